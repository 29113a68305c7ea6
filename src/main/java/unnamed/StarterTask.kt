package unnamed

/** Starts the owner with the target the box holds. */
class StarterTask(val target: fx0<Any?>, val owner: Starter, val kind: Int) : Runnable {
    override fun run() = owner.start(target.V)
}
