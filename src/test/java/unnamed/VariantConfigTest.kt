/*
 * Checks that VariantFactory and ConfigProvider choose their behaviour by the number passed to the
 * constructor, and also checks the GeneralUtils helpers. The same VariantFactory method answers
 * differently per variant, and a ConfigProvider kind decides what create builds. Robolectric
 * supplies the Application, package manager, Trace and the system-properties shadow. fails
 * captures the thrown exception so its type and message can be checked.
 */
package unnamed

import android.content.pm.PackageManager
import android.graphics.SurfaceTexture
import android.os.Build
import android.os.Trace
import android.view.Surface
import androidx.preference.EditTextPreference
import androidx.preference.ListPreference
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSystemProperties
import java.io.IOException
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class VariantConfigTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * If the block does not throw, casting null to T throws. A throwable of another type raises
     * ClassCastException. Either way the test fails.
     */
    private inline fun <reified T : Throwable> fails(block: () -> Unit): T =
        runCatching(block).exceptionOrNull() as T

    @Test
    fun plainSurfaceOutputKeepsGroupId() {
        val surface = Surface(SurfaceTexture(0))
        // A plain surface output with group id 7 and every optional argument empty or null.
        val out = VariantFactory.buildOutputConfiguration(
            surface, null, VariantFactory.OUTPUT_TYPE_SURFACE, null, null, null, emptyList<Any>(), null, false, 7, null, 0
        )
        assertEquals(7, out!!.configuration.surfaceGroupId)
        // Releasing the Surface frees the SurfaceTexture it wraps.
        surface.release()
    }

    @Test
    fun configureRegistersEveryTypeAndUnsupportedEncoderThrows() {
        val registered = LinkedHashMap<Class<*>, ValueEncoder>()
        VariantFactory(0).configure(object : EncoderConfig {
            override fun registerEncoder(type: Class<*>, encoder: ValueEncoder) { registered[type] = encoder }
        })
        // Map keys are distinct, so 141 means 141 different types were registered.
        assertEquals(141, registered.size)
        assertSame(i12.a, registered[yb2::class.java])
        assertSame(n42.a, registered[ef2::class.java])
        val e = fails<IllegalArgumentException> { UnsupportedEncoder.INSTANCE.encode("x", null) }
        // The message names the runtime class of the value that could not be encoded.
        assertEquals("Couldn't find encoder for type java.lang.String", e.message)
    }

    @Test
    fun summaryIsTheValueOrNotSetByPreferenceKind() {
        // Variant 14 reads an EditTextPreference's text and variant 0 a ListPreference's entry. An
        // unset value gives "Not set".
        assertEquals("Not set", VariantFactory(14).getSummary(EditTextPreference(app)))
        assertEquals("Not set", VariantFactory(0).getSummary(ListPreference(app)))
        // Variant 14 casts to EditTextPreference, so a ListPreference is rejected.
        fails<ClassCastException> { VariantFactory(14).getSummary(ListPreference(app)) }
        assertEquals("proxy", VariantFactory(14).getSummary(EditTextPreference(app).apply { text = "proxy" }))
        assertEquals("Rule", VariantFactory(0).getSummary(ListPreference(app).apply { entry = "Rule" }))
    }

    @Test
    fun getGivesExecutorHolderOrSchedulerConfig() {
        // Variant 15 gives an executor holder, while variant 0 gives per-priority scheduling
        // values.
        assertTrue(VariantFactory(15).get() is ExecutorHolder)
        val map = (VariantFactory(0).get() as SchedulerConfig).values
        // Millisecond values: 30000 is 30 seconds and 86400000 is one day.
        assertEquals(listOf(30000L, 86400000L), map[Priority.DEFAULT]!!.let { listOf(it.delta, it.maxAllowedDelay) })
        assertEquals(1000L, map[Priority.HIGHEST]!!.delta)
        val low = map[Priority.VERY_LOW]!!
        assertEquals(86400000L, low.delta)
        // VERY_LOW work needs an unmetered network and an idle device. DEFAULT has no constraints.
        assertEquals(setOf(JobConstraint.NETWORK_UNMETERED, JobConstraint.DEVICE_IDLE), low.flags)
        assertTrue(map[Priority.DEFAULT]!!.flags.isEmpty())
    }

    @Test
    fun otherMembers() {
        val f = VariantFactory(27)
        // The last argument is a length. Four bytes from index 2 are 2, 3 and 4, then 0 where the
        // five-byte source ends.
        assertEquals(listOf<Byte>(2, 3, 4, 0), f.copyRange(byteArrayOf(0, 1, 2, 3, 4), 2, 4).toList())
        val o = Any()
        assertSame(o, f.apply(o))
        assertSame(emptyMap<Any?, Any?>(), f.b(object : qy0 {}))
        assertTrue(f.createViewModel(object : ModelClass {}, object : CreationExtras {}) is ViewModel)
        // This variant cannot build a model from a bare class.
        fails<UnsupportedOperationException> { f.create(String::class.java, object : CreationExtras {}) }
        // 64 is PackageManager.GET_SIGNATURES, so the count must match what the package manager
        // reports.
        assertEquals(app.packageManager.getPackageInfo(app.packageName, 64).signatures?.size,
            f.getSignatures(app.packageManager, app.packageName)?.size)
        // An unknown package name lets NameNotFoundException escape.
        fails<PackageManager.NameNotFoundException> { f.getSignatures(app.packageManager, "no.such") }
        assertEquals("ab", runBlocking { f.callSuspend("a", "b") })
        // Variant 27 has its own toString, while variant 3 falls back to the default class@hash
        // form.
        assertEquals("SharingStarted.Lazily", f.toString())
        assertTrue(VariantFactory(3).toString().startsWith("unnamed.VariantFactory@"))
        var answered: Any? = 1
        f.v(object : ym0 {}, object : AnswerCallback { override fun onAnswer(value: Any?) { answered = value } })
        assertEquals(null, answered)
        VariantFactory.initInstance()
        val first = VariantFactory.firstInstance
        // A second initInstance keeps the first instance.
        VariantFactory.initInstance()
        assertSame(first, VariantFactory.firstInstance)
    }

    /**
     * The kind byte chooses what create builds.
     */
    private fun make(kind: Int) = ConfigProvider(kind.toByte()).create()

    @Test
    fun configProviderByKind() {
        assertEquals(app.packageName, (make(0) as PackageInfoReader).packageName)
        assertTrue(make(1) is QuirkResult && make(2) is DefaultValue)
        assertEquals(20, (make(3) as List<*>).size)
        val four = make(4) as List<*>
        assertEquals(listOf(2, 2, 2, 3), four.map { (it as SurfaceCombination).size })
        assertEquals(StreamFormat.YUV, (four[3] as SurfaceCombination)[1].format)
        // Kinds 5, 8, 9, 11 and -1 map to variants 3, 1, 0, 2 and 2.
        assertEquals(listOf(3, 1, 0, 2, 2), listOf(5, 8, 9, 11, -1).map { (make(it) as VariantFactory).variant.toInt() })
        // Kind 6 yields a Boolean that is true only on builds whose brand is "google".
        assertEquals(Build.BRAND == "google", make(6))
        // Kind 7 is a StateFlow starting at STOP.
        assertEquals(ControlCommand.STOP, (make(7) as StateFlow<*>).value)
    }

    @Test
    fun backportedFixesAreBitsOfTheProperty() {
        val key = "ro.build.backported_fixes.alias_bitset.long_list"
        // Each entry is a 64-bit word. 5 sets bits 0 and 2 of word 0, and 1 sets bit 0 of word 1,
        // which is fix 64. Nothing from "3", after the unparseable "x", appears.
        ShadowSystemProperties.override(key, "5,1,x,3")
        val set = ConfigProvider(object : FixListRequest {}).create() as IntHashSet
        // Reads the set's backing values in storage order up to its size.
        assertEquals(listOf(0, 2, 64), set.backing.let { t -> (0 until t.size).map { t.values[it] } })
        ShadowSystemProperties.override(key, "0")
        assertSame(emptySet<Any?>(), make(10))
        ShadowSystemProperties.override(key, "")
        // An empty property gives the shared empty set, the same as "0".
        assertSame(emptySet<Any?>(), make(10))
    }

    @Test
    fun generalUtilsHelpers() {
        // The number lands between the two strings.
        assertEquals("a1b", GeneralUtils.concatIntStrings(1, "a", "b"))
        assertEquals("p2x3", GeneralUtils.concatMixed("p", 2, "x", 3))
        // Only 1.5 is formatted, giving 1.50, and it is appended after the builder's "a". The 9 is
        // unused.
        assertEquals("a1.50", GeneralUtils.formatInto(arrayOf<Any?>(1.5, 9), 1, java.util.Locale.US, "%.2f", StringBuilder("a")))
        assertEquals(2468, GeneralUtils.combineHash(3, 2, true))
        // Opens a section so the end call has one to close. With start 0, the elapsed time is
        // positive.
        Trace.beginSection("t")
        assertTrue(GeneralUtils.endTraceAndElapsedSince(0L) > 0)
        var runs = 0
        val holder = ProviderHolder(ObjectPair(null, ComponentFactory { object : ProvidedInstance {} }))
        // The flow runs the init block once and caches the result, so the second get does not run
        // it again.
        val flow = GeneralUtils.launchFlow(holder, InitBlock { _, i -> runs++; i }, 4)
        assertEquals(4, flow.get()); flow.get()
        assertEquals(1, runs)
        // The source is applied to 8, giving 9.
        assertEquals(9, GeneralUtils.launchAsync(OnceSource { it + 1 }, 8).get())
        val handle = object : ServiceHandle {
            override suspend fun stop() = null
            override fun invokable() = null
            override fun stopAction() = null
        }
        assertEquals(mapOf(String::class.java to handle), GeneralUtils.singletonMap(String::class.java, handle))
        var message: String? = null
        GeneralUtils.emitMessage(object : SessionResult {
            override fun emit(event: MessageEvent) { message = event.message }
            override fun complete(value: Any?) = TODO()
            override fun completeExceptionally(exception: Throwable) = TODO()
            override suspend fun await() = TODO()
        }, "hi")
        assertEquals("hi", message)
        // Null passes quietly, while any other value throws NonNullFailure.
        GeneralUtils.throwIfNotNull(null)
        fails<NonNullFailure> { GeneralUtils.throwIfNotNull(1) }
        fails<NullPointerException> { GeneralUtils.classCastFailure(null) }
        val it = listOf(1, 2).iterator()
        // One element is consumed to build the exception, so the next element read is 2.
        assertTrue(GeneralUtils.nextClassCastFailure(it) is ClassCastException)
        assertEquals(2, it.next())
    }

    @Test
    fun closingByType() {
        var closed = 0
        // Both calls close their argument, so closed reaches 2.
        GeneralUtils.closeResource { closed++ }
        GeneralUtils.closeQuietly(AutoCloseable { closed++ })
        assertEquals(2, closed)
        fails<IllegalArgumentException> { GeneralUtils.closeResource(null) }
        // A type that cannot be closed is refused with IllegalArgumentException.
        fails<IllegalArgumentException> { GeneralUtils.closeQuietly("text") }
        val pool = Executors.newSingleThreadExecutor()
        GeneralUtils.closeQuietly(pool)
        // The pool is already terminated on return, so closeQuietly waits for the executor to end,
        // not just for the shutdown request.
        assertTrue(pool.isTerminated)
        // An IOException thrown by close propagates instead of being swallowed.
        val e = fails<IOException> { GeneralUtils.closeQuietly(AutoCloseable { throw IOException("io") }) }
        assertEquals("io", e.message)
    }
}
