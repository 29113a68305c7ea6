/*
 * A HotFlow type that declares no members of its own.
 */
package unnamed

interface MutableStateFlow<T> : HotFlow<T>
