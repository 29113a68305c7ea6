package unnamed

/** Registers encoders with an encoder config. */
interface eo {
    fun configure(config: uy)
}
