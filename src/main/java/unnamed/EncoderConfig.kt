package unnamed

/** The encoder config that encoders are registered with. */
interface EncoderConfig {
    fun registerEncoder(type: Class<*>, encoder: ValueEncoder)
}
