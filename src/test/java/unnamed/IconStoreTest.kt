/*
 * Runs icon caching, store access, the fetch, loader and finalizer coroutines, a file reader and a
 * typed dispatcher against a Robolectric application with native graphics. Icons go under
 * cacheDir/icons, and install registers a package with lastUpdateTime 1234 and an 8x8 bitmap icon,
 * so file names are predictable. The store is the one ContextProvider returns for the app, and put
 * writes a key into it through EditTransform. Host counts its load calls, so tests can tell a
 * store hit from a fresh load.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import java.io.File
import java.io.IOException
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class IconStoreTest {
    private val app = RuntimeEnvironment.getApplication()
    private val pm = app.packageManager
    private val icons = File(app.cacheDir, "icons")
    /**
     * Read on every access, so each use gets whatever ContextProvider.get returns for the app at
     * that moment.
     */
    private val store get() = ContextProvider.get(app)

    /**
     * load returns "loaded" followed by the config list's string form and increments loads.
     */
    class Host : PluginHost {
        override lateinit var context: Context
        var loads = 0
        override fun load(configs: List<*>): Any? = "loaded$configs".also { loads++ }
    }

    private fun host() = Host().apply { context = app }

    /**
     * Wraps key in a PackageRequest and applies the edit through the store's update, blocking
     * until it ends.
     */
    private fun put(key: String, value: Any?) =
        runBlocking { store.update(EditTransform(ContextLookup(PackageRequest(key), value, null), null, 1)) }

    private fun install(name: String) {
        shadowOf(pm).installPackage(PackageInfo().apply {
            packageName = name
            lastUpdateTime = 1234
            applicationInfo = ApplicationInfo().apply { packageName = name }
        })
        shadowOf(pm).setApplicationIcon(name, BitmapDrawable(app.resources, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)))
    }

    @Test
    fun iconIsWrittenAsWebpAndOlderOnesDeleted() {
        install("com.x")
        icons.mkdirs()
        // The older icon of the same package is deleted, while com.xy_1.webp, which starts with
        // com.x but belongs to com.xy, is kept.
        val old = File(icons, "com.x_1.webp").apply { writeText("old") }
        val other = File(icons, "com.xy_1.webp").apply { writeText("other") }
        val path = runBlocking { loadIcon(pm, "com.x") }
        assertEquals(File(icons, "com.x_1234.webp").absolutePath, path)
        val bytes = File(path).readBytes()
        // Bytes 0 to 3 "RIFF" and 8 to 11 "WEBP" form the WebP container header, and the image
        // decodes back to its 8-pixel width.
        assertEquals("RIFF", String(bytes, 0, 4))
        assertEquals("WEBP", String(bytes, 8, 4))
        assertEquals(8, BitmapFactory.decodeByteArray(bytes, 0, bytes.size).width)
        assertFalse(old.exists())
        assertTrue(other.exists())
    }

    @Test
    fun iconIsReusedForADayAndUnknownPackagesShareTheDefault() {
        install("com.x")
        icons.mkdirs()
        // A file with the expected name is reused unchanged while it is fresh; once its
        // modification time is a day and a minute old, it is rewritten as WebP.
        val icon = File(icons, "com.x_1234.webp").apply { writeText("cached") }
        runBlocking { loadIcon(pm, "com.x") }
        assertEquals("cached", icon.readText())
        icon.setLastModified(System.currentTimeMillis() - 86400000L - 60000)
        runBlocking { loadIcon(pm, "com.x") }
        assertEquals("RIFF", String(icon.readBytes(), 0, 4))
        // Unknown packages share default_icon.webp, and once that file exists it is returned for
        // other unknown packages without being overwritten.
        val fallback = runBlocking { loadIcon(pm, "com.none") }
        assertEquals(File(icons, "default_icon.webp").absolutePath, fallback)
        File(fallback).writeText("shared")
        assertEquals(fallback, runBlocking { loadIcon(pm, "com.other") })
        assertEquals("shared", File(fallback).readText())
    }

    @Test
    fun collectItemsAsWritten() {
        // A non-empty list returns null and raises the shared counter by one, while an empty list
        // returns the third argument; a list that starts with null throws NullPointerException.
        val before = ProgressTracker.items.get()
        assertNull(runBlocking { collectItems(listOf("a", null), ArrayList(), "in") })
        assertEquals(before + 1, ProgressTracker.items.get())
        assertEquals("in", runBlocking { collectItems(emptyList(), ArrayList(), "in") })
        assertThrows(NullPointerException::class.java) { runBlocking { collectItems(listOf(null), ArrayList(), "in") } }
        assertThrows(NullPointerException::class.java) { runBlocking { EmptySuspendLambda().invoke() } }
    }

    /**
     * Returns what FetchRequestCoroutine put into the holder; the assertion requires invoke to
     * finish without suspending.
     */
    private fun fetch(host: PluginHost, key: String, variant: Int): Any? {
        val holder = object : ValueHolder { override var value: Any? = null }
        val done = object : Continuation<Any?> {
            override val context = EmptyCoroutineContext
            override fun resumeWith(result: Result<Any?>) {}
        }
        val run = FetchRequestCoroutine(key, host, holder, done, variant.toByte())
        assertEquals(Unit, run.invoke(CoroutineScope(EmptyCoroutineContext), done))
        return holder.value
    }

    @Test
    fun fetchPutsTheStoredValueInTheHolder() {
        put("k", "v")
        // Variants 0, 2 and 3 read the stored value, and an absent key leaves the holder null.
        assertEquals(listOf("v", "v", "v"), listOf(0, 2, 3).map { fetch(host(), "k", it) })
        assertNull(fetch(host(), "none", 0))
    }

    @Test
    fun fetchCacheLoadAsksTheOwnerOnceAndNeedsAContext() {
        val host = host()
        // Variant 1 loads through the host on a miss and stores the result under the key, so the
        // second call is served from the store and loads stays 1.
        assertEquals("loaded[PackageRequest(name=m)]", fetch(host, "m", 1))
        assertEquals("loaded[PackageRequest(name=m)]", fetch(host, "m", 1))
        assertEquals(1, host.loads)
        assertEquals("loaded[PackageRequest(name=m)]", store[PackageRequest("m")])
        // A Host whose context was never set fails on the lateinit access.
        assertThrows(UninitializedPropertyAccessException::class.java) { fetch(Host(), "k", 0) }
    }

    @Test
    fun loaderTakesConfigsFromTheStoreOrTheHost() {
        put("a", 1)
        put("b", 2)
        val configs = listOf(PackageRequest("a"))
        // Variant 0 maps each config to its stored value; variant 1 returns the host's load
        // result.
        assertEquals(mapOf(PackageRequest("a") to 1), runBlocking { LoaderContinuation(host(), configs, 0).invoke(this) })
        assertEquals("loaded[PackageRequest(name=a)]", runBlocking { LoaderContinuation(host(), configs, 1).invoke(this) })
    }

    class Owner : Finalizable {
        var code: Long? = null
        override fun finish(code: Long) { this.code = code }
    }

    @Test
    fun finalizerFinishesAfterItsDelayOrEditsTheStore() {
        val owner = Owner()
        // With a number and an owner the finalizer calls finish(0) after its delay; with a key, a
        // host and a number it stores the number as a Long under that key.
        runBlocking { DelayedFinalizer(5, owner).invoke(this) }
        assertEquals(0L, owner.code)
        runBlocking { DelayedFinalizer("p", host(), 7).invoke(this) }
        assertEquals(7L, store[PackageRequest("p")])
    }

    @Test
    fun cancelledFinalizerNeverFinishes() {
        val owner = Owner()
        runBlocking {
            // yield lets the launched finalizer reach its one-minute delay before cancel, so
            // finish is never called.
            val job = launch { DelayedFinalizer(60000, owner).invoke(this) }
            yield()
            job.cancel()
        }
        assertNull(owner.code)
    }

    @Test
    fun fileReaderParsesMissingAndClosedFiles() {
        // readFile returns the written bytes with empty false. A missing file gives empty data,
        // and a read after close throws IllegalStateException.
        val reader = FileReader(File(app.cacheDir, "s.pb").apply { writeBytes(byteArrayOf(1, 2, 3)) })
        val data = runBlocking { reader.readFile() }
        assertArrayEquals(byteArrayOf(1, 2, 3), data.bytes)
        assertFalse(data.empty)
        assertTrue(runBlocking { FileReader(File(app.cacheDir, "none")).readFile() }.empty)
        reader.close()
        assertThrows(IllegalStateException::class.java) { runBlocking { reader.readFile() } }
    }

    /**
     * Receives each value the dispatcher passes on.
     */
    private val got = ArrayList<Any?>()
    /**
     * Dispatches arg through a SuspendDispatch of the given kind whose target appends to got.
     */
    private fun send(kind: Int, arg: Any?) = runBlocking {
        SuspendDispatch(object : SuspendFn1 {
            override suspend fun emit(arg: Any?): Any? = got.add(arg)
        }, kind.toByte()).emit(arg)
    }

    private fun pipe(name: String) = object : PipeInfo { override val id = name }

    @Test
    fun dispatchConvertsEachKind() {
        // Kind 0 unwraps Update(1) to 1, and kind 1 drops null but passes 2. Kind 2 maps screen-on
        // and screen-off intents to true and false. Kind 3 turns pipe ids into CameraIdentifiers
        // and skips the blank one, and kind 4 reduces a snapshot to its key set.
        send(0, Update(1))
        send(1, null)
        send(1, 2)
        send(2, Intent(Intent.ACTION_SCREEN_ON))
        send(2, Intent(Intent.ACTION_SCREEN_OFF))
        send(3, listOf(pipe("0"), pipe(" "), pipe("2")))
        send(4, object : PreferenceSnapshot { override fun asMap() = mapOf("a" to 1) })
        val ids = listOf(CameraIdentifier("0", null, null), CameraIdentifier("2", null, null))
        assertEquals(listOf(1, 2, true, false, ids, setOf("a")), got)
    }

    @Test
    fun dispatchStoreStateErrors() {
        // Kind 0 rethrows the IOException held in a Failure, rejects Read and Write with an
        // IllegalStateException, and throws NoWhenBranchMatchedException for any other StoreState;
        // none of these reach got.
        assertEquals("x", assertThrows(IOException::class.java) { send(0, Failure(IOException("x"))) }.message)
        for (state in listOf(Read(), Write())) {
            val e = assertThrows(IllegalStateException::class.java) { send(0, state) }
            assertTrue(e.message!!.startsWith("This is a bug in DataStore."))
        }
        assertThrows(NoWhenBranchMatchedException::class.java) { send(0, object : StoreState {}) }
        assertTrue(got.isEmpty())
    }
}
