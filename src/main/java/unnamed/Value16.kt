package unnamed

interface Value16
