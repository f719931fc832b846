package com.velrivik.tsmart

import com.google.gson.Gson

object JsonUtil {
    private val gson = Gson()

    /** Reads json into a clazz; throws JsonSyntaxException when json is not of that shape. */
    @JvmStatic
    fun <T> parse(json: String?, clazz: Class<T>): T = gson.fromJson(json, clazz)

    /** The object as JSON ("null" for null). */
    @JvmStatic
    fun toJsonString(obj: Any?): String = gson.toJson(obj)
}
