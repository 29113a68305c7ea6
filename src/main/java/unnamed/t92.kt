package unnamed

class t92
