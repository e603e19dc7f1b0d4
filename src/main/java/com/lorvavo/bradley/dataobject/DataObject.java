package com.lorvavo.bradley.dataobject;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.lorvavo.bradley.dataobject.exception.DataTagNotFoundException;
import com.lorvavo.bradley.dataobject.exception.IllegalCharacterException;
import com.lorvavo.bradley.dataobject.exception.ParsingException;
import com.lorvavo.bradley.dataobject.node.DataElement;
import com.lorvavo.bradley.dataobject.node.XMLAttribute;

import org.w3c.dom.CDATASection;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * An ordered list of tagged elements; a tag may repeat. Read from JSON or XML text, a Gson tree or
 * any object Gson can serialise; written back as JSON (repeated tags become arrays) or XML.
 */
public class DataObject {
    private final List<DataElement> elements = new ArrayList<>();

    public DataObject() {
    }

    /**
     * Takes JSON or XML text (null or blank gives an empty object), a Gson JsonElement, a single
     * DataElement, or any other object through Gson.
     */
    public DataObject(Object source) {
        if (source instanceof String) parse(((String) source).trim());
        else if (source instanceof JsonElement) addJson((JsonElement) source);
        else if (source instanceof DataElement) elements.add((DataElement) source);
        else if (source != null) addJson(new Gson().toJsonTree(source));
    }

    public DataObject(String source, boolean[] options) {
        this(source);
    }

    private void parse(String s) {
        if (s.isEmpty()) return;
        try {
            if (s.charAt(0) == '{' || s.charAt(0) == '[') addJson(JsonParser.parseString(s));
            else if (s.charAt(0) == '<') {
                if (s.startsWith("<?")) s = s.substring(s.indexOf("?>") + 2);
                DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                builder.setErrorHandler(new DefaultHandler());
                readXml(builder.parse(new InputSource(new StringReader("<r>" + s + "</r>"))).getDocumentElement());
            } else throw new ParsingException("Neither JSON nor XML: " + s);
        } catch (ParsingException e) {
            throw e;
        } catch (Exception e) {
            throw new ParsingException("Cannot parse: " + s, e);
        }
    }

    private void readXml(Node parent) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (!(n instanceof Element)) continue;
            boolean object = false, cdata = false;
            for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling()) {
                object |= c instanceof Element;
                cdata |= c instanceof CDATASection;
            }
            DataObject child = new DataObject();
            if (object) child.readXml(n);
            NamedNodeMap a = n.getAttributes();
            XMLAttribute[] attributes = new XMLAttribute[a.getLength()];
            for (int i = 0; i < attributes.length; i++)
                attributes[i] = new XMLAttribute(a.item(i).getNodeName(), a.item(i).getNodeValue());
            elements.add(new DataElement(((Element) n).getTagName(), object ? child : n.getTextContent(), cdata && !object, attributes));
        }
    }

    private void addJson(JsonElement json) {
        if (json.isJsonObject())
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) add(e.getKey(), e.getValue());
        else if (json.isJsonArray())
            for (JsonElement e : json.getAsJsonArray()) addJson(e);
    }

    private void add(String tag, JsonElement json) {
        if (json.isJsonArray()) {
            for (JsonElement e : json.getAsJsonArray()) add(tag, e);
        } else if (json.isJsonPrimitive()) {
            JsonPrimitive p = json.getAsJsonPrimitive();
            elements.add(new DataElement(tag, p.isString() ? p.getAsString() : p.isBoolean() ? (Object) p.getAsBoolean() : p.getAsNumber()));
        } else elements.add(new DataElement(tag, json.isJsonObject() ? new DataObject(json) : null));
    }

    /** The first element with this tag, or null. */
    public DataElement get(String tag) {
        return get(tag, false);
    }

    /** With deep, object values are searched too, after this level. */
    public DataElement get(String tag, boolean deep) {
        for (DataElement e : elements) if (e.tag.equals(tag)) return e;
        if (deep)
            for (DataElement e : elements)
                if (e.isObject()) {
                    DataElement found = ((DataObject) e.value).get(tag, true);
                    if (found != null) return found;
                }
        return null;
    }

    public boolean contains(String tag) {
        return get(tag, false) != null;
    }

    public boolean contains(String tag, boolean deep) {
        return get(tag, deep) != null;
    }

    /** A copy of all elements, in order. */
    public List<DataElement> getList() {
        return new ArrayList<>(elements);
    }

    /** Every element with this tag, in order; empty when there is none. */
    public List<DataElement> getList(String tag) {
        List<DataElement> list = new ArrayList<>();
        for (DataElement e : elements) if (e.tag.equals(tag)) list.add(e);
        return list;
    }

    public DataElement getOrCreate(String tag) {
        DataElement e = get(tag);
        if (e == null) elements.add(e = new DataElement(tag, new DataObject()));
        return e;
    }

    public DataElement firstElement() {
        return elements.isEmpty() ? null : elements.get(0);
    }

    public boolean isEmpty() {
        return elements.isEmpty();
    }

    public DataObject insert(DataElement element) {
        elements.add(element);
        return this;
    }

    public DataObject insert(List<DataElement> list) {
        elements.addAll(list);
        return this;
    }

    public DataObject insert(String tag, Object value, XMLAttribute... attributes) {
        return insert(new DataElement(tag, value, false, attributes));
    }

    /** With cdata the value is written to XML as a CDATA section. */
    public DataObject insert(String tag, Object value, boolean cdata) {
        return insert(new DataElement(tag, value, cdata));
    }

    /** Replaces the first element with the same tag, or adds the element when there is none. */
    public DataObject update(DataElement element) {
        return update(element, true);
    }

    public DataObject update(String tag, Object value) {
        return update(new DataElement(tag, value), true);
    }

    public DataObject update(String tag, Object value, boolean cdata) {
        return update(new DataElement(tag, value, cdata), true);
    }

    /** Without insertIfMissing, a missing tag throws DataTagNotFoundException. */
    public DataObject update(String tag, Object value, boolean cdata, boolean insertIfMissing) {
        return update(new DataElement(tag, value, cdata), insertIfMissing);
    }

    private DataObject update(DataElement element, boolean insertIfMissing) {
        int i = elements.indexOf(get(element.tag));
        if (i >= 0) elements.set(i, element);
        else if (insertIfMissing) elements.add(element);
        else throw new DataTagNotFoundException("Tag not found: " + element.tag);
        return this;
    }

    /**
     * Writes the source (a DataObject or anything the constructor takes) over this one: a tag
     * that is a single object on both sides is merged recursively, any other tag of the source
     * replaces all elements with that tag here, and new tags are added.
     */
    public DataObject updateMerge(Object source) {
        DataObject other = source instanceof DataObject ? (DataObject) source : new DataObject(source);
        Set<String> tags = new LinkedHashSet<>();
        for (DataElement e : other.elements) tags.add(e.tag);
        for (String tag : tags) {
            List<DataElement> theirs = other.getList(tag), mine = getList(tag);
            if (theirs.size() == 1 && mine.size() == 1 && theirs.get(0).isObject() && mine.get(0).isObject()) {
                ((DataObject) mine.get(0).value).updateMerge(theirs.get(0).value);
            } else {
                int i = mine.isEmpty() ? elements.size() : elements.indexOf(mine.get(0));
                elements.removeIf(e -> e.tag.equals(tag));
                elements.addAll(Math.min(i, elements.size()), theirs);
            }
        }
        return this;
    }

    /** Removes the first element with this tag; false when there is none. */
    public boolean remove(String tag) {
        return remove(tag, false);
    }

    /** With deep, the first match in an object value is removed when this level has none. */
    public boolean remove(String tag, boolean deep) {
        DataElement e = get(tag);
        if (e != null) return elements.remove(e);
        if (deep)
            for (DataElement o : elements)
                if (o.isObject() && ((DataObject) o.value).remove(tag, true)) return true;
        return false;
    }

    /** Removes the first element with this tag and exactly these attributes. */
    public boolean remove(String tag, XMLAttribute... attributes) {
        for (DataElement e : elements)
            if (e.tag.equals(tag) && Arrays.equals(e.getAttributesAsArray(), attributes)) return elements.remove(e);
        return false;
    }

    /**
     * Removes what the JSON object names: its objects are followed into object elements of the
     * same tag, any other entry removes every element with that tag.
     */
    public DataObject recursiveRemove(JsonObject json) {
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            DataElement e = get(entry.getKey());
            if (e != null && e.isObject() && entry.getValue().isJsonObject())
                ((DataObject) e.value).recursiveRemove(entry.getValue().getAsJsonObject());
            else elements.removeIf(x -> x.tag.equals(entry.getKey()));
        }
        return this;
    }

    /** Repeated tags, and every tag named in arrayTags at any depth, are written as arrays. */
    public String toJSON(String... arrayTags) {
        return toJsonTree(Arrays.asList(arrayTags)).toString();
    }

    /** toJSON with line breaks and indents. */
    public String toFormattedJSON(String... arrayTags) {
        return new GsonBuilder().setPrettyPrinting().create().toJson(toJsonTree(Arrays.asList(arrayTags)));
    }

    private JsonObject toJsonTree(List<String> arrayTags) {
        JsonObject json = new JsonObject();
        for (DataElement e : elements) {
            Object v = e.value;
            JsonElement value = v instanceof DataObject ? ((DataObject) v).toJsonTree(arrayTags) : v == null ? JsonNull.INSTANCE
                    : v instanceof Number ? new JsonPrimitive((Number) v) : v instanceof Boolean ? new JsonPrimitive((Boolean) v)
                    : new JsonPrimitive(v.toString());
            JsonElement old = json.get(e.tag);
            if (old == null && !arrayTags.contains(e.tag)) json.add(e.tag, value);
            else {
                JsonArray array = old != null && old.isJsonArray() ? old.getAsJsonArray() : new JsonArray();
                if (old != null && !old.isJsonArray()) array.add(old);
                array.add(value);
                json.add(e.tag, array);
            }
        }
        return json;
    }

    /** The elements one after another, with no root; IllegalCharacterException for what XML cannot hold. */
    public String toXML() {
        StringBuilder xml = new StringBuilder();
        for (DataElement e : elements) {
            xml.append('<').append(name(e.tag));
            for (XMLAttribute a : e.getAttributesAsArray())
                xml.append(' ').append(name(a.name())).append("=\"").append(text(a.value())).append('"');
            xml.append('>');
            if (e.isObject()) xml.append(((DataObject) e.value).toXML());
            else if (e.value != null && e.cdata)
                xml.append("<![CDATA[").append(check(e.value.toString()).replace("]]>", "]]]]><![CDATA[>")).append("]]>");
            else if (e.value != null) xml.append(text(e.value.toString()));
            xml.append("</").append(e.tag).append('>');
        }
        return xml.toString();
    }

    private static final Pattern NAME = Pattern.compile("[\\p{L}_:][\\p{L}\\p{N}_:.-]*");
    private static final Pattern ILLEGAL = Pattern.compile("[\\x00-\\x08\\x0B\\x0C\\x0E-\\x1F\\uFFFE\\uFFFF]");

    private static String name(String name) {
        if (name == null || !NAME.matcher(name).matches()) throw new IllegalCharacterException("Not an XML name: " + name);
        return name;
    }

    private static String check(String text) {
        if (ILLEGAL.matcher(text).find()) throw new IllegalCharacterException("Character XML cannot hold in: " + text);
        return text;
    }

    private static String text(String text) {
        return check(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    public String toXML(String rootTag) {
        return new DataElement(rootTag, this).toXML();
    }

    public <T> T GSON_FromJSON(Class<T> type) {
        return new Gson().fromJson(toJSON(), type);
    }

    @Override
    public String toString() {
        return toJSON();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DataObject && elements.equals(((DataObject) o).elements);
    }

    @Override
    public int hashCode() {
        return elements.hashCode();
    }
}
