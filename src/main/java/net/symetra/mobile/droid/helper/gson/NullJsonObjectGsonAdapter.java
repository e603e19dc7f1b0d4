/*
 * Makes a JSON null that is read as a JsonObject come back as an empty object, so callers don't
 * have to check for null.
 */
package net.symetra.mobile.droid.helper.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * {@link JsonDeserializer} that converts a null {@link JsonObject} into an empty {@link JsonObject}
 */
public class NullJsonObjectGsonAdapter implements JsonDeserializer<JsonObject> {
    @Override
    public JsonObject deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json.isJsonNull()) {
            return new JsonObject();
        } else {
            // Anything that is not null is handed back to the context unchanged, with the same
            // requested type.
            return context.deserialize(json, typeOfT);
        }
    }
}
