package unnamed

object ef2
