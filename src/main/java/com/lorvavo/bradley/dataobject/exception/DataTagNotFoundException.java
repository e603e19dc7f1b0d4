/*
 * Unchecked, message-only exception, so methods that throw it need no throws clause.
 */
package com.lorvavo.bradley.dataobject.exception;

public class DataTagNotFoundException extends RuntimeException {

    public DataTagNotFoundException(String message) {
        super(message);
    }
}
