package net.symetra.mobile.droid.lib.types.base

import com.google.gson.Gson

/** JSON round trips for stored values; [toObject] reads JSON as the class of the example it is given. */
class ConvertUtil<T> {
    fun toJson(value: T): String = Gson().toJson(value)

    fun <R : Any> toObject(example: R, json: String?): R = Gson().fromJson(json, example.javaClass)
}
