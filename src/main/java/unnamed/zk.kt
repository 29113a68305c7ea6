package unnamed

/** A channel result: Unit on success, else an [xk] or [yk]. */
class zk(@JvmField val a: Any?)
