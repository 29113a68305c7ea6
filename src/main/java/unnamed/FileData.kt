package unnamed

import java.io.InputStream

/** The bytes read from a store file; empty is set when there was no file. */
class FileData(val empty: Boolean, val bytes: ByteArray = ByteArray(0))

fun InputStream.parseData(): FileData = FileData(false, readBytes())
