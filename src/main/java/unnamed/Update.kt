/*
 * A store state that carries one value of any type, possibly null.
 */
package unnamed

class Update(val value: Any?) : StoreState
