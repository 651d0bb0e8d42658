/*
 * Turns React Native bridge data into Gson trees. toJsonObject reads each key as a Dynamic. The
 * private Dynamic.toJson chooses the JSON element from the value's ReadableType and calls back
 * into toJsonObject for nested maps, so the two recurse until they reach plain values.
 */
package com.obvovel.libs.reactnative.utils

import com.facebook.react.bridge.Dynamic
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableType
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

/**
 * Walks the map by type, so nested maps and arrays become JSON too.
 */
fun ReadableMap.toJsonObject(): JsonObject = JsonObject().also { json ->
    val keys = keySetIterator()
    while (keys.hasNextKey()) {
        val key = keys.nextKey()
        // A null value is still added under its key, as JsonNull, so no key is dropped.
        json.add(key, getDynamic(key).toJson())
    }
}

private fun Dynamic.toJson(): JsonElement = when (type) {
    ReadableType.Null -> JsonNull.INSTANCE
    ReadableType.Boolean -> JsonPrimitive(asBoolean())
    // Every number is read as a double, so an id sent as 7 is stored as 7.0.
    ReadableType.Number -> JsonPrimitive(asDouble())
    ReadableType.String -> JsonPrimitive(asString())
    // A map that reads back as null becomes JSON null, not an empty object.
    ReadableType.Map -> asMap()?.toJsonObject() ?: JsonNull.INSTANCE
    ReadableType.Array -> JsonArray().also { json ->
        asArray()?.let { array -> for (index in 0 until array.size()) json.add(array.getDynamic(index).toJson()) }
    }
}
