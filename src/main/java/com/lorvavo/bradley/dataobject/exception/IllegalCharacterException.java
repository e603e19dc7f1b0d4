/*
 * Unchecked exception holding just a message, passed unchanged to RuntimeException.
 */
package com.lorvavo.bradley.dataobject.exception;

public class IllegalCharacterException extends RuntimeException {

    public IllegalCharacterException(String message) {
        super(message);
    }
}
