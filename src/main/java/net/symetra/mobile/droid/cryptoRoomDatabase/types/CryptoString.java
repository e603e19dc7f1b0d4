/*
 * Wraps one mutable string and converts it through caller-supplied Encryptor and Decryptor
 * objects. encrypt returns the ciphertext and leaves the object unchanged, while decrypt
 * overwrites the held value and returns the same instance. Equality and hashCode follow the held
 * string, so two instances holding the same text are equal. The nested adapter writes the plain
 * value to JSON and builds a new instance when reading.
 */
package net.symetra.mobile.droid.cryptoRoomDatabase.types;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Objects;

import net.symetra.mobile.droid.cryptoRoomDatabase.interfaces.Decryptor;
import net.symetra.mobile.droid.cryptoRoomDatabase.interfaces.Encryptor;

/**
 * A text value that is kept in plain in memory and stored encrypted by CryptoStringTypeConverter.
 * Gson reads and writes it as a plain JSON string.
 */
@JsonAdapter(CryptoString.GsonAdapter.class)
public class CryptoString {
    private String value;

    public CryptoString() {
        // The default value is the empty string, not null.
        this("");
    }

    public CryptoString(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setValue(CryptoString other) {
        // Copying from a null CryptoString sets the value to null.
        this.value = other == null ? null : other.value;
    }

    public String encrypt(Encryptor encryptor) {
        // A null value is encrypted as the empty string, so null and "" produce the same stored
        // text.
        return encryptor.encrypt(value == null ? "" : value);
    }

    public CryptoString decrypt(String encryptedValue, Decryptor decryptor) {
        // Mutates this instance and returns it, so a call can be chained onto a new
        // CryptoString().
        value = decryptor.decrypt(encryptedValue);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CryptoString && Objects.equals(value, ((CryptoString) o).value);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(value);
    }

    @Override
    public String toString() {
        // Returns null when the value is null.
        return value;
    }

    public static class GsonAdapter extends TypeAdapter<CryptoString> {
        @Override
        public void write(JsonWriter out, CryptoString cs) throws IOException {
            // Writes JSON null both for a null instance and for a null value.
            out.value(cs == null ? null : cs.value);
        }

        @Override
        public CryptoString read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                // JSON null reads back as an empty-string instance, so a null value written here
                // does not come back as null.
                return new CryptoString();
            }
            return new CryptoString(in.nextString());
        }
    }
}
