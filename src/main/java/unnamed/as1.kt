package unnamed

class as1
