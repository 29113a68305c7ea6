/*
 * Declares v, which takes a ym0 source and an AnswerCallback and returns nothing.
 */
package unnamed

interface lv0 {
    fun v(source: ym0, callback: AnswerCallback)
}
