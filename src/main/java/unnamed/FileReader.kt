/*
 * Reads and parses a file into FileData until the reader is closed. If opening fails with
 * FileNotFoundException, the file is tried once more, but only if it exists by then; otherwise the
 * result is FileData(true).
 */
package unnamed

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.util.concurrent.atomic.AtomicBoolean

open class FileReader(
    private val file: File
) : ClosableScope {

    private val closed = AtomicBoolean(false)

    open suspend fun readFile(): FileData {
        // Read fails here once close has run.
        check(!closed.get()) { "This scope has already been closed." }
        return try {
            FileInputStream(file).use {
                it.parseData()
            }
        } catch (e: FileNotFoundException) {
            // The file can appear between the failed open and this call.
            readMissing()
        }
    }

    // Retries once if the file exists, otherwise returns an empty result.
    private suspend fun readMissing(): FileData {
        if (file.exists()) {
            return FileInputStream(file).use {
                it.parseData()
            }
        }

        return FileData(true)
    }

    override fun close() {
        // A read already past the check still finishes.
        closed.set(true)
    }
}
