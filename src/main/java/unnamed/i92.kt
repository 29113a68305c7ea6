package unnamed

object i92
