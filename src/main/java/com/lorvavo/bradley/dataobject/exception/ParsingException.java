/*
 * Unchecked exception; the second constructor keeps the underlying throwable as its cause, so its
 * stack trace is preserved.
 */
package com.lorvavo.bradley.dataobject.exception;

public class ParsingException extends RuntimeException {
    public ParsingException(String message) {
        super(message);
    }

    public ParsingException(String message, Throwable throwable) {
        super(message, throwable);
    }
}
