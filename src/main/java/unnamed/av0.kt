/*
 * An empty interface that declares no members.
 */
package unnamed

interface av0
