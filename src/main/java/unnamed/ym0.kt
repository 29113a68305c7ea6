/*
 * An empty interface; lv0.v takes one as its source.
 */
package unnamed

interface ym0
