/*
 * An immutable name and value pair; record equality compares both fields.
 */
package com.lorvavo.bradley.dataobject.node;

public record XMLAttribute(String name, String value) {
}
