/*
 * Unchecked exception that only passes its message on to RuntimeException.
 */
package net.symetra.mobile.droid.network.volley.error;

public class InvalidParamsException extends RuntimeException {
    public InvalidParamsException(String message) {
        super(message);
    }
}
