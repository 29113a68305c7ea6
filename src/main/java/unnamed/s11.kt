package unnamed

import kotlinx.coroutines.selects.SelectBuilder

/** A select's state while clauses are registered: the clauses so far. */
class s11 : ArrayList<SelectBuilder<Any?>.() -> Unit>()
