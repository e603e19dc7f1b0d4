/*
 * Throws AssertionError with the given message when obj is null, whether or not JVM assertions are
 * enabled.
 */
package net.symetra.mobile.droid.util;

/**
 * Methods that extend Java functionality
 */
public class JavaUtil {
    public static void assertNotNull (String msg, Object obj) throws AssertionError {
        if (obj == null) {
            throw new AssertionError(msg);
        }
    }

}
