/*
 * Throws Kotlin's standard error for reading a lateinit property before it is set.
 */
package unnamed

object LateinitChecks {
    @JvmStatic
    fun throwUninitialized(name: String): Nothing =
        throw UninitializedPropertyAccessException("lateinit property $name has not been initialized")
}
