/*
 * A StoreState holding the Throwable that caused the failure.
 */
package unnamed

class Failure(val cause: Throwable) : StoreState
