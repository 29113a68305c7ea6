/*
 * An empty marker interface; PageSession.query takes a list of these values.
 */
package unnamed

interface QueryValue
