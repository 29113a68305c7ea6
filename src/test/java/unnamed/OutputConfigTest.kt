/*
 * Exercises VariantFactory.buildOutputConfiguration across output types, option bit masks and
 * faked API levels. build() supplies fixed mirror mode, dynamic range profile and stream use case
 * values, plus overridable type, format, size, sensor pixel modes, camera id and mask, and always
 * passes a null first argument. sdk() rewrites Build.VERSION.SDK_INT, and restore() resets it to
 * 35 after every test. A null result marks a configuration that cannot be built for those inputs.
 */
package unnamed

import android.graphics.ImageFormat
import android.os.Build
import android.util.Size
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class OutputConfigTest {
    private val size = Size(640, 480)

    private fun build(
        type: VariantFactory? = VariantFactory.OUTPUT_TYPE_SURFACE_TEXTURE,
        format: Int? = null,
        size: Size? = this.size,
        modes: List<*> = emptyList<Any>(),
        cameraId: String? = null,
        mask: Int = 0,
    ) = VariantFactory.buildOutputConfiguration(
        null, format, type, MirrorMode(1), DynamicRangeProfile(2L), StreamUseCase(3L), modes, size, true, 5, cameraId, mask
    )

    /**
     * Writes the static field through reflection, so the code under test sees the faked level for
     * the rest of the test.
     */
    private fun sdk(level: Int) = ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", level)

    @After
    fun restore() = sdk(35)

    @Test
    fun deferredOutputTakesEveryOptionOnApi35() {
        val config = build(cameraId = "2", mask = 0x400)!!.configuration
        assertEquals(1, config.mirrorMode)
        assertEquals(2L, config.dynamicRangeProfile)
        assertEquals(3L, config.streamUseCase)
        // Although build() passes 5, the surface group reads back as -1 with this mask.
        assertEquals(-1, config.surfaceGroupId)
        assertEquals("2", config.physicalCameraId)
        assertEquals(true, config.isDeferredConfiguration)
    }

    @Test
    fun imageFormatNeedsFormatAndApi35() {
        val config = build(VariantFactory.OUTPUT_TYPE_IMAGE_FORMAT, ImageFormat.JPEG)!!.configuration
        assertEquals(size, config.configuredSize)
        // bit 2 drops the format
        assertNull(build(VariantFactory.OUTPUT_TYPE_IMAGE_FORMAT, ImageFormat.JPEG, mask = 2))
        sdk(34)
        assertNull(build(VariantFactory.OUTPUT_TYPE_IMAGE_FORMAT, ImageFormat.JPEG))
    }

    @Test
    fun missingInputsAndOldApisGiveNull() {
        assertNull(build(size = null))
        // bit 4 picks the plain surface output, which needs a surface
        assertNull(build(type = null, mask = 4))
        sdk(34)
        assertNull(build(VariantFactory.OUTPUT_TYPE_MEDIA_CODEC))
        assertNull(build(VariantFactory.OUTPUT_TYPE_MEDIA_RECORDER))
        sdk(25)
        assertNull(build(VariantFactory.OUTPUT_TYPE_SURFACE_VIEW))
    }

    @Test
    fun oldApisLogOptionsButRejectPhysicalCameraId() {
        sdk(30)
        val config = build(VariantFactory.OUTPUT_TYPE_SURFACE_VIEW, modes = listOf(1))!!.configuration
        // On API 30 the stream use case is not applied, so the default 0 reads back, while the
        // sensor pixel modes are accepted.
        assertEquals(0L, config.streamUseCase)
        sdk(27)
        assertEquals(
            "physicalCameraId is not supported on API 27 (requires API 28)",
            runCatching { build(cameraId = "1") }.exceptionOrNull()!!.message
        )
    }

    @Test(expected = ClassCastException::class)
    fun sensorPixelModesFailOnApi31AndUp() {
        build(modes = listOf(1))
    }
}
