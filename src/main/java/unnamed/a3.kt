package unnamed

/** A camera error: its kind [a], code [b] and cause [c]; [flags] keeps the call's shape. */
class a3(@JvmField val a: sl, @JvmField val b: ve?, @JvmField val c: Throwable?, flags: Int)
