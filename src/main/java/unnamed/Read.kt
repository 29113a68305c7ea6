/*
 * A class with no members of its own that implements StoreState.
 */
package unnamed

class Read : StoreState
