/*
 * Converts byte arrays to and from Base64 text through Android's Base64 streams with the DEFAULT
 * flags. It also fills the start of a caller's byte array from a small counter loop, writing into
 * that same array.
 */
package net.symetra.mobile.droid.lib.types;

import android.util.Base64;
import android.util.Base64InputStream;
import android.util.Base64OutputStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import net.symetra.mobile.droid.App;

/** Class used to support base64 related routines */
public class Base64Util
{
    private static final String LOG = "Base64Util";

    public static byte[] encode(byte[] byteArray) throws Exception
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The DEFAULT flags add padding and break the output into lines. The close is required
        // because it flushes the final partial group and its padding, which would otherwise be
        // missing from baos.
        OutputStream encodingStream = new Base64OutputStream(baos, Base64.DEFAULT);
        encodingStream.write(byteArray);
        encodingStream.close();
        byte[] data = baos.toByteArray();
        return data;
    }

    public static byte[] decode(byte[] byteArray) throws Exception
    {
        byte[] decodeData = null;

        ByteArrayInputStream bais = new ByteArrayInputStream(byteArray);
        InputStream decodingStream = new Base64InputStream(bais, Base64.DEFAULT);
        // The buffer is sized to the input, which is larger than the decoded output. Empty input
        // gives a zero-length buffer, so read returns 0, the loop ends and an empty array comes
        // back.
        byte[] temp = new byte[byteArray.length];
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int len;
        while ((len = decodingStream.read(temp)) > 0)
        {
            baos.write(temp, 0, len);
        }
        decodeData = baos.toByteArray();
        return decodeData;
    }

    public static byte[] GetKEY(byte[] KEY)
    {
        try
        {
            // Writes the first five entries in place and returns the same array. Each entry is the
            // product of two counters that each rise by one per step. An array shorter than five
            // throws; the exception is caught and logged, and the entries written before it are
            // kept.
            for (int i = 0, iKeyVal = 1, iPassKey = 3; i < 5; i++, iKeyVal += 1, iPassKey += 1)
            {
                KEY[i] = Byte.valueOf(iKeyVal * iPassKey + "");
            }
        } catch (Exception ex)
        {
            App.Log.d(LOG, "", ex);
        }
        return KEY;
    }
}
