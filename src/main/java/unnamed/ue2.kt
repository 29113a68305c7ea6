package unnamed

class ue2
