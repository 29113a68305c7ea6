/*
 * An empty interface; StoreFactory.bind takes one as its updater.
 */
package unnamed

interface Updater
