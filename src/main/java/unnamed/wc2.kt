package unnamed

object wc2
