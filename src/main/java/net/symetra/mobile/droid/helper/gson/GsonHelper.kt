/*
 * Top-level shortcuts that build a reflected Type from a reified type argument and parse JSON into
 * it with a fresh default Gson. The JSON comes from a string, or from a DataObject or DataElement
 * rendered by its toJSON. Because each call creates a new plain Gson, adapters registered on other
 * Gson builders are not used here.
 */
package net.symetra.mobile.droid.helper.gson

import com.lorvavo.bradley.dataobject.DataObject
import com.lorvavo.bradley.dataobject.node.DataElement
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * Helper Type Function
 * Fetch Type
 */
inline fun<reified T> genericType(): Type = object: TypeToken<T>() {}.type

/**
 * Gson Instance From Json
 */
inline fun<reified T> gsonFromJson(json: String): T =
    Gson().fromJson(json, genericType<T>())

inline fun<reified T> gsonFromJson(dataObject: DataObject): T =
    Gson().fromJson(dataObject.toJSON(), genericType<T>())

/**
 * The tag names are passed unchanged to toJSON, and whatever JSON it returns is parsed.
 */
inline fun<reified T> gsonFromJson(dataObject: DataObject, vararg arrayTags: String): T =
    Gson().fromJson(dataObject.toJSON(*arrayTags), genericType<T>())

inline fun<reified T> gsonFromJson(dataElement: DataElement): T =
    Gson().fromJson(dataElement.toJSON(), genericType<T>())

inline fun<reified T> gsonFromJson(dataElement: DataElement, vararg arrayTags: String): T =
    Gson().fromJson(dataElement.toJSON(*arrayTags), genericType<T>())
