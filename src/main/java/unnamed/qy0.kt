/*
 * An empty interface; gp.b takes one as its argument.
 */
package unnamed

interface qy0
