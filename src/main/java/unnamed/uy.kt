package unnamed

/** The encoder config that encoders are registered with. */
interface uy {
    fun registerEncoder(type: Class<*>, encoder: ValueEncoder)
}
