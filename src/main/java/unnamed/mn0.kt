package unnamed

/** AnswerCallback, the callback that takes the value of a finished call, under the name some files use. */
typealias mn0 = AnswerCallback
