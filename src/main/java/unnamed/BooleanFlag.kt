package unnamed

class BooleanFlag {
    @JvmField
    var value = false
}
