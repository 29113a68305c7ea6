package unnamed

/** Registers encoders with an encoder config. */
interface EncoderConfigurator {
    fun configure(config: EncoderConfig)
}
