/*
 * A marker interface with no members for implementers to define.
 */
package unnamed

interface Listener
