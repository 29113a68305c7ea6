package unnamed

import kotlinx.coroutines.selects.SelectBuilder

/** A select's state while clauses are registered: the clauses so far. */
class SelectClauses : ArrayList<SelectBuilder<Any?>.() -> Unit>()
