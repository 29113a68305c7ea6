/*
 * A store state that carries no data.
 */
package unnamed

class Write : StoreState
