package unnamed

object b92
