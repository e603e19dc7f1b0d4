package com.lorvavo.bradley.dataobject.node;

import com.lorvavo.bradley.dataobject.DataObject;
import com.lorvavo.bradley.dataobject.exception.ParsingException;

import java.util.Arrays;
import java.util.Objects;

/**
 * A tag with a value: text, a number, a boolean, a DataObject of children, or null. With cdata
 * the value is written to XML as a CDATA section.
 */
public class DataElement {
    public String tag;
    public Object value;
    public boolean cdata;
    private final XMLAttribute[] attributes;

    public DataElement(String tag) {
        this(tag, null);
    }

    public DataElement(String tag, Object value) {
        this(tag, value, false);
    }

    public DataElement(String tag, Object value, boolean cdata, XMLAttribute... attributes) {
        this.tag = tag;
        this.value = value;
        this.cdata = cdata;
        this.attributes = attributes;
    }

    public boolean isObject() {
        return value instanceof DataObject;
    }

    /** The object value, or text holding JSON or XML read into one; otherwise the default. */
    public DataObject getValueAsObject(DataObject defaultValue) {
        if (isObject()) return (DataObject) value;
        try {
            if (value instanceof String && !((String) value).isBlank()) return new DataObject(value);
        } catch (ParsingException ignored) {
        }
        return defaultValue;
    }

    public String getValueAsString(String defaultValue) {
        return value == null ? defaultValue : value.toString();
    }

    public int getValueAsInteger(int defaultValue) {
        if (value instanceof Number) return ((Number) value).intValue();
        try {
            return Integer.parseInt(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public float getValueAsFloat(float defaultValue) {
        if (value instanceof Number) return ((Number) value).floatValue();
        try {
            return Float.parseFloat(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    private DataObject children() {
        if (!isObject()) value = getValueAsObject(new DataObject());
        return (DataObject) value;
    }

    /** Adds a child; a value that is not an object becomes one. */
    public DataElement insert(DataElement child) {
        children().insert(child);
        return this;
    }

    /** Replaces the child with the same tag, or adds it. */
    public DataElement update(DataElement child) {
        children().update(child);
        return this;
    }

    public boolean contains(String tag) {
        return isObject() && ((DataObject) value).contains(tag);
    }

    public XMLAttribute[] getAttributesAsArray() {
        return attributes.clone();
    }

    public String toJSON(String... arrayTags) {
        return new DataObject(this).toJSON(arrayTags);
    }

    public String toXML() {
        return new DataObject(this).toXML();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DataElement && tag.equals(((DataElement) o).tag) && Objects.equals(value, ((DataElement) o).value)
                && Arrays.equals(attributes, ((DataElement) o).attributes);
    }

    @Override
    public int hashCode() {
        return Objects.hash(tag, value, Arrays.hashCode(attributes));
    }
}
