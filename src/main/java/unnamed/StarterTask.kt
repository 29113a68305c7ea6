package unnamed

import kotlin.jvm.internal.Ref

/** Starts the owner with the target the box holds. */
class StarterTask(val target: Ref.ObjectRef<Any?>, val owner: Starter, val kind: Int) : Runnable {
    override fun run() = owner.start(target.element)
}
