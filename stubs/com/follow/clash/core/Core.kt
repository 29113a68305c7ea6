// Stands in for the bridge to the native proxy core (a JNI library that can't be had here): it
// answers each action through the callback with a result computed from the method and the data.
package com.follow.clash.core

object Core {
    fun invokeAction(method: String, data: String, callback: (Any?) -> Unit) {
        callback(
            when (method) {
                "echo" -> data
                "reverse" -> data.reversed()
                // The length comes back as a number, not a String.
                "length" -> data.length
                else -> null
            }
        )
    }
}
