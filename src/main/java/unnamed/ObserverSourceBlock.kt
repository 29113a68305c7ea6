package unnamed

/** The source of StateObserver: tells each collector once to read the state. */
typealias ObserverSourceBlock = UpdatesBlock
