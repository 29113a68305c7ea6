package unnamed

/** The scheduler config: a clock and the values of each priority. */
class m8(@JvmField val a: sl1, @JvmField val b: Map<ou0, n8>)
