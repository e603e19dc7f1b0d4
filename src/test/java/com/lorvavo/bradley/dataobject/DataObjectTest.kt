/*
 * Unit tests for DataObject's conversion to and from JSON and XML, its tag-based editing and its
 * error cases. Each test builds data from a literal, reads values back through typed getters and
 * checks that a round trip reproduces the input.
 */
package com.lorvavo.bradley.dataobject

import com.google.gson.JsonParser
import com.lorvavo.bradley.dataobject.exception.DataTagNotFoundException
import com.lorvavo.bradley.dataobject.exception.IllegalCharacterException
import com.lorvavo.bradley.dataobject.exception.ParsingException
import com.lorvavo.bradley.dataobject.gson.DataObjectGsonAdapter
import com.lorvavo.bradley.dataobject.node.DataElement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

class DataObjectTest {

    @Test
    fun jsonRoundTripKeepsTypesAndRepeatedTags() {
        // Mixes a string, a number, a nested object and an array of two objects, so the round trip
        // covers each kind.
        val json = """{"task":"Fix","poi":5,"address":{"from_lat":"1.5"},"excess":[{"amount":10},{"amount":20}]}"""
        val data = DataObjectGsonAdapter().deserialize(JsonParser.parseString(json), null, null)
        assertEquals(5, data["poi"]!!.getValueAsInteger(0))
        // The second argument lets the lookup find from_lat inside address, which is not a
        // top-level tag.
        assertEquals("1.5", data["from_lat", true]!!.getValueAsString(""))
        assertEquals(2, data.getList("excess").size)
        // JsonElement equality compares structure, so whitespace and formatting do not matter.
        assertEquals(JsonParser.parseString(json), DataObjectGsonAdapter().serialize(data, null, null))
        // One element serialised under its tag comes out as an array, even though it holds a
        // single object.
        assertEquals("""{"address":[{"from_lat":"1.5"}]}""", DataObject(data["address"]).toJSON("address"))
    }

    @Test
    fun xmlRoundTripKeepsAttributesAndText() {
        // Covers an attribute, an escaped ampersand, a CDATA section and an empty element.
        val xml = """<?xml version="1.0"?><xml><job id="7"><name>A &amp; B</name><note><![CDATA[<b>]]></note></job><job><name/></job></xml>"""
        val data = DataObject(xml)
        assertEquals("xml", data.firstElement().tag)
        val jobs = data["xml"]!!.getValueAsObject(null).getList("job")
        assertEquals("A & B", jobs[0].getValueAsObject(null)["name"]!!.value)
        assertEquals("<b>", jobs[0].getValueAsObject(null)["note"]!!.value)
        assertEquals("7", jobs[0].attributesAsArray[0].value)
        val again = DataObject(data.toXML())
        // Equal data and identical XML after parsing again show that reading and writing lose
        // nothing.
        assertEquals(data, again)
        assertEquals(data.toXML(), again.toXML())
    }

    @Test
    fun insertUpdateAndMergeByTag() {
        val data = DataObject().insert("state", 1).insert("note", "a").insert("note", "b")
        data.update("state", 2).update(DataElement("job_report", "done", true))
        // The state value was replaced in place, both notes were kept, and the element flagged
        // true is written as CDATA.
        assertEquals("<state>2</state><note>a</note><note>b</note><job_report><![CDATA[done]]></job_report>", data.toXML())
        data.getOrCreate("geyser").update(DataElement("type", "new")).update(DataElement("type", "old"))
        data.updateMerge(DataObject("""{"geyser":{"size":"150"},"note":"c"}"""))
        // updateMerge replaced both notes with the single "c", kept job_report, and added size
        // next to geyser's type. The second update overwrote "new" with "old".
        assertEquals("""{"state":2,"note":"c","job_report":"done","geyser":{"type":"old","size":"150"}}""", data.toJSON())
        assertFalse(data.remove("missing"))
    }

    @Test
    fun badTagsAndTextAreRejected() {
        val data = DataObject("""{"a":"x"}""")
        // With both flags false, updating a missing tag throws instead of adding it, and the null
        // check that follows confirms nothing was added.
        assertThrows(DataTagNotFoundException::class.java) { data.update("b", "y", false, false) }
        assertNull(data["b"])
        assertThrows(ParsingException::class.java) { DataObject("plain text") }
        assertThrows(ParsingException::class.java) { DataObject("<a>") }
        // Parsing succeeds; only toXML fails, because a space cannot appear in an XML tag name and
        // a control character cannot appear in XML text.
        assertThrows(IllegalCharacterException::class.java) { DataObject("""{"a b":"x"}""").toXML() }
        assertThrows(IllegalCharacterException::class.java) { DataObject().insert("a", "\u0001").toXML() }
    }
}
