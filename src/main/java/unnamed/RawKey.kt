/*
 * An empty marker interface; PageSession.query takes its keys as a list of these.
 */
package unnamed

interface RawKey
