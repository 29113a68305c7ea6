/*
 * Declares finish, taking a long code and returning nothing.
 */
package unnamed

interface Finalizable {
    fun finish(code: Long)
}
