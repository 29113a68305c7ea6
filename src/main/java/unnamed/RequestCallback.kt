/*
 * An empty marker interface; ProxyHandle.execute takes one as its callback argument.
 */
package unnamed

interface RequestCallback
