/*
 * Declares a suspending retry that takes nothing and returns nothing.
 */
package unnamed

interface RetryTarget {
    suspend fun retry()
}
