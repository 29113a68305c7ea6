package unnamed

/** The caller's callback that receives the answer. */
interface AnswerCallback {
    fun onAnswer(value: Any?)
}
