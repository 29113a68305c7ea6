package unnamed

/** An edit of the store: runs the action on a copy of the snapshot and gives the copy back. */
class EditTransform(
    private val action: ContextLookup,
    completion: kotlin.coroutines.Continuation<*>?,
    val variant: Int,
) {
    suspend fun invoke(values: Map<Any?, Any?>): Map<Any?, Any?> {
        val edited = LinkedHashMap(values)
        action.invoke(edited)
        return edited
    }
}
