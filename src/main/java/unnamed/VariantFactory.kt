/*
 * Collects unrelated interface implementations in one class whose instances differ only by a
 * variant byte. getSummary, get, toString and v branch on that byte, while the other methods act
 * the same for every instance. The companion holds shared instances, including six output-type
 * markers that buildOutputConfiguration tells apart by reference. That static builder turns camera
 * output parameters into a wrapped OutputConfiguration and checks the API level at each step.
 * Other members copy byte ranges, register encoders, build a scheduler config with one entry per
 * priority, and pick a preference summary.
 */
package unnamed

import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.SurfaceTexture
import android.hardware.camera2.params.DynamicRangeProfiles
import android.hardware.camera2.params.OutputConfiguration
import android.media.MediaCodec
import android.media.MediaRecorder
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.util.Size
import android.view.Surface
import android.view.SurfaceHolder
import androidx.preference.EditTextPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import com.silverpine.app.R
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.Executors

/**
 * The variant byte is set once in the constructor and never changes, so each shared instance in
 * the companion keeps one fixed behavior for its whole life.
 */
class VariantFactory(@JvmField val variant: Byte) : ByteRangeCopier, ValueFunction, gp, EncoderConfigurator, InstanceProvider, va, lv0, v80, av0 {
    companion object {
        @JvmField
        var firstInstance: VariantFactory? = null

        @Volatile
        @JvmField
        var cachedValue: r40? = null

        @JvmField
        var secondInstance: VariantFactory? = null

        @JvmField
        var thirdInstance: VariantFactory? = null

        @JvmField
        var fourthInstance: VariantFactory? = null

        /**
         * The VARIANT_n instances are built once when the companion is first loaded and are then
         * shared, so callers should not expect a fresh object from these fields.
         */
        @JvmField
        val VARIANT_1 = VariantFactory(1)

        @JvmField
        val VARIANT_2 = VariantFactory(2)

        @JvmField
        val VARIANT_3 = VariantFactory(3)

        @JvmField
        val VARIANT_4 = VariantFactory(4)

        @JvmField
        val VARIANT_5 = VariantFactory(5)

        // Output types, compared by identity in buildOutputConfiguration
        @JvmField
        val OUTPUT_TYPE_SURFACE = VariantFactory(6)

        /**
         * All six output types carry the same byte 6, so their variant cannot tell them apart.
         * Adding a type needs its own field here and its own !== branch in
         * buildOutputConfiguration, or it ends in the unsupported-type warning.
         */
        @JvmField
        val OUTPUT_TYPE_SURFACE_VIEW = VariantFactory(6)

        @JvmField
        val OUTPUT_TYPE_SURFACE_TEXTURE = VariantFactory(6)

        @JvmField
        val OUTPUT_TYPE_IMAGE_FORMAT = VariantFactory(6)

        @JvmField
        val OUTPUT_TYPE_MEDIA_CODEC = VariantFactory(6)

        @JvmField
        val OUTPUT_TYPE_MEDIA_RECORDER = VariantFactory(6)

        @JvmField
        val VARIANT_7 = VariantFactory(7)

        @JvmField
        val VARIANT_8 = VariantFactory(8)

        // defaultsMask bits select defaults: 2 -> no format, 4 -> plain surface output,
        // 0x200 -> no surface sharing, 0x400 -> no surface group id
        @JvmStatic
        fun buildOutputConfiguration(
            surface: Surface?,
            format: Int?,
            outputType: VariantFactory?,
            mirrorMode: MirrorMode?,
            dynamicRange: DynamicRangeProfile?,
            streamUseCase: StreamUseCase?,
            sensorPixelModes: List<*>,
            size: Size?,
            surfaceSharing: Boolean,
            surfaceGroupId: Int,
            physicalCameraId: String?,
            defaultsMask: Int
        ): OutputConfigurationWrapper? {
            // Each mask bit replaces one argument with a default. With mask 0x606 (bits 2, 4,
            // 0x200 and 0x400 all set), format becomes null, the type becomes OUTPUT_TYPE_SURFACE,
            // sharing becomes false and groupId becomes SURFACE_GROUP_ID_NONE, whatever the caller
            // passed.
            val formatValue = if ((defaultsMask and 2) != 0) null else format
            // If bit 4 is clear and outputType is null, the !! throws a NullPointerException
            // instead of returning null as the other input checks do.
            val type = if ((defaultsMask and 4) != 0) OUTPUT_TYPE_SURFACE else outputType!!
            val sharing = if ((defaultsMask and 0x200) != 0) false else surfaceSharing
            // SURFACE_GROUP_ID_NONE is -1 on Android, which is the value the surface branch below
            // tests for before it picks a constructor.
            val groupId = if ((defaultsMask and 0x400) != 0) OutputConfiguration.SURFACE_GROUP_ID_NONE else surfaceGroupId
            val configuration: OutputConfiguration
            // The image-format route is taken only for OUTPUT_TYPE_IMAGE_FORMAT on API 35 or
            // higher. On API 30, for example, IMAGE_FORMAT enters this branch, fails the SURFACE
            // test and takes the deferred path. If the size is set, it matches none of the class
            // cases there and returns null after the unsupported-type warning.
            if (type !== OUTPUT_TYPE_IMAGE_FORMAT || Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                if (type !== OUTPUT_TYPE_SURFACE) {
                    val sdkInt = Build.VERSION.SDK_INT
                    // Every non-surface type needs a deferred configuration, which requires API
                    // 26. A lower level warns and returns null before the size or type is checked.
                    if (sdkInt < Build.VERSION_CODES.O) {
                        CameraWarnings.warn(GeneralUtils.concatIntStrings(sdkInt, "Deferred OutputConfigurations are not supported on API ", " (requires API 26)"))
                        return null
                    }
                    if (size == null) {
                        CameraWarnings.warn("Size must defined when creating a deferred OutputConfiguration.")
                        return null
                    }
                    // Maps the marker to the class whose surface the deferred configuration will
                    // later receive. SURFACE_TEXTURE maps to SurfaceTexture, SURFACE_VIEW to
                    // SurfaceHolder, MEDIA_CODEC to MediaCodec and MEDIA_RECORDER to
                    // MediaRecorder.
                    val surfaceClass: Class<*>
                    if (type !== OUTPUT_TYPE_SURFACE_TEXTURE) {
                        if (type !== OUTPUT_TYPE_SURFACE_VIEW) {
                            if (type !== OUTPUT_TYPE_MEDIA_CODEC) {
                                if (type !== OUTPUT_TYPE_MEDIA_RECORDER) {
                                    CameraWarnings.warn("Unsupported OutputType: ", type)
                                    return null
                                }
                                // MEDIA_RECORDER and MEDIA_CODEC each need API 35, in addition to
                                // the API 26 check above. SURFACE_TEXTURE and SURFACE_VIEW need
                                // only API 26.
                                if (sdkInt < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                                    CameraWarnings.warn("OutputType.MEDIA_RECORDER requires API 35 or higher.")
                                    return null
                                }
                                surfaceClass = MediaRecorder::class.java
                            } else {
                                if (sdkInt < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                                    CameraWarnings.warn("OutputType.MEDIA_CODEC requires API 35 or higher.")
                                    return null
                                }
                                surfaceClass = MediaCodec::class.java
                            }
                        } else {
                            surfaceClass = SurfaceHolder::class.java
                        }
                    } else {
                        surfaceClass = SurfaceTexture::class.java
                    }
                    // The deferred configuration is built from the size and the class alone, so no
                    // surface is needed on this path and the surface argument is ignored.
                    configuration = PlatformCalls.deferredConfiguration(size, surfaceClass)
                } else {
                    // Only the plain-surface type reaches this branch, and it is the one path that
                    // needs an actual Surface. A null surface warns and returns null.
                    if (surface == null) {
                        CameraWarnings.warn("non-null surface!")
                        return null
                    }
                    configuration = try {
                        // A group id other than -1 goes to the two-argument constructor that puts
                        // the surface in that group. With -1, the single-argument constructor is
                        // used and no group is set.
                        if (groupId != -1) OutputConfiguration(groupId, surface) else OutputConfiguration(surface)
                    } catch (e: Throwable) {
                        // Any Throwable from the constructor is logged under the CXCP tag together
                        // with the surface, and the method returns null instead of rethrowing.
                        Log.w("CXCP", "Failed to create an OutputConfiguration for $surface!", e)
                        return null
                    }
                }
            } else {
                // The image-format path needs both a format and a size. Setting mask bit 2 makes
                // the format null and so always ends here with a warning and a null result.
                if (formatValue == null) {
                    CameraWarnings.warn("Required value was null.")
                    return null
                }
                if (size == null) {
                    CameraWarnings.warn("Required value was null.")
                    return null
                }
                configuration = Api35Calls.imageFormatConfiguration(formatValue, size)
            }
            // On levels below API 26 a true sharing request is dropped without any warning, and
            // the configuration is returned without sharing.
            if (sharing && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                configuration.enableSurfaceSharing()
            }
            // Unlike the input checks above, a physical camera id below API 28 throws
            // IllegalStateException instead of warning and returning null, so callers must catch
            // it or check the API level first.
            if (physicalCameraId != null) {
                val sdkInt = Build.VERSION.SDK_INT
                if (sdkInt < Build.VERSION_CODES.P) {
                    val message = GeneralUtils.concatIntStrings(sdkInt, "physicalCameraId is not supported on API ", " (requires API 28)").toString()
                    throw IllegalStateException(message)
                }
                if (sdkInt >= Build.VERSION_CODES.P) {
                    configuration.setPhysicalCameraId(physicalCameraId)
                }
            }
            // Below API 33 the mirror mode is never applied. A warning is logged only when the
            // request differs from MIRROR_MODE_AUTO, so asking for AUTO on an older device passes
            // silently.
            if (mirrorMode != null) {
                val mode = mirrorMode.value
                val sdkInt = Build.VERSION.SDK_INT
                if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                    configuration.setMirrorMode(mode)
                } else if (mode != OutputConfiguration.MIRROR_MODE_AUTO) {
                    Log.w(
                        "CXCP",
                        "Cannot set mirrorMode to a non-default value on API " + sdkInt +
                            ". This may result in unexpected behavior. Requested " + MirrorMode.describe(mode)
                    )
                }
            }
            // Below API 33 the dynamic range profile is never applied. A warning is logged only
            // when the requested profile is not STANDARD, so a STANDARD request passes silently.
            if (dynamicRange != null) {
                val profile = dynamicRange.value
                val sdkInt = Build.VERSION.SDK_INT
                if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                    configuration.setDynamicRangeProfile(profile)
                } else if (profile != DynamicRangeProfiles.STANDARD) {
                    Log.w(
                        "CXCP",
                        "Cannot set dynamicRangeProfile to a non-default value on API " + sdkInt +
                            ". This may result in unexpected behavior. Requested " + DynamicRangeProfile.describe(profile)
                    )
                }
            }
            // Unlike mirror mode and dynamic range, a stream use case below API 33 is dropped with
            // no warning at all.
            if (streamUseCase != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                configuration.setStreamUseCase(streamUseCase.value)
            }
            if (!sensorPixelModes.isEmpty()) {
                val sdkInt = Build.VERSION.SDK_INT
                if (sdkInt >= Build.VERSION_CODES.S) {
                    val iterator = sensorPixelModes.iterator()
                    if (iterator.hasNext()) {
                        throw GeneralUtils.nextClassCastFailure(iterator)
                    }
                } else {
                    // Below API 31 a non-empty list is only logged, with its contents printed, and
                    // the configuration is still returned.
                    Log.w(
                        "CXCP",
                        "Cannot add sensorPixelModeUsed value on API " + sdkInt +
                            ". This may result in unexpected behavior. Requested " + sensorPixelModes
                    )
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                configuration.getMaxSharedSurfaceCount()
            }
            // A non-null result always carries the configuration with every setting the running
            // API level allowed. Any failure before this point returns null, except the
            // physical-id case, which throws.
            return OutputConfigurationWrapper(configuration)
        }

        /**
         * Synchronized on the companion, so concurrent first calls create only one variant-0
         * instance. Later calls leave the existing instance in place.
         */
        @JvmStatic
        @Synchronized
        fun initInstance() {
            if (firstInstance == null) {
                firstInstance = VariantFactory(0)
            }
        }
    }

    /**
     * The third argument is a length, not an end index. With start 2 and length 3, the copy holds
     * bs[2], bs[3] and bs[4]. A negative length throws IllegalArgumentException, and an end past
     * the array pads the copy with zeros.
     */
    override fun copyRange(bs: ByteArray, start: Int, length: Int): ByteArray {
        return Arrays.copyOfRange(bs, start, length + start)
    }
    /**
     * Returns its argument unchanged, including null.
     */
    override fun apply(o: Any?): Any? {
        return o
    }
    /**
     * Ignores its argument and always returns a new empty map.
     */
    override fun b(value: qy0): Map<*, *> {
        return emptyMap<Any?, Any?>()
    }
    /**
     * Ignores both arguments and returns a new ViewModel on each call.
     */
    fun createViewModel(modelClass: ModelClass, extras: CreationExtras): ViewModel {
        return ViewModel()
    }
    /**
     * Binds each message class to the a field of its matching object, one call per pair. A new
     * type is encoded only after its own line is added here.
     */
    override fun configure(config: EncoderConfig) {
        config.registerEncoder(yb2::class.java, i12.a)
        config.registerEncoder(rg2::class.java, z62.a)
        config.registerEncoder(bc2::class.java, l12.a)
        config.registerEncoder(mc2::class.java, r12.a)
        config.registerEncoder(hc2::class.java, o12.a)
        config.registerEncoder(kc2::class.java, u12.a)
        config.registerEncoder(t92::class.java, vy1.a)
        config.registerEncoder(r92::class.java, sy1.a)
        config.registerEncoder(bb2::class.java, q02.a)
        config.registerEncoder(gg2::class.java, h62.a)
        config.registerEncoder(p92::class.java, qy1.a)
        config.registerEncoder(m92::class.java, oy1.a)
        config.registerEncoder(id2::class.java, w22.a)
        config.registerEncoder(bi2::class.java, a02.a)
        config.registerEncoder(ua2::class.java, i02.a)
        config.registerEncoder(na2::class.java, xz1.a)
        config.registerEncoder(kd2::class.java, y22.a)
        config.registerEncoder(bg2::class.java, b62.a)
        config.registerEncoder(cg2::class.java, d62.a)
        config.registerEncoder(zf2::class.java, z52.a)
        config.registerEncoder(wc2::class.java, g22.a)
        config.registerEncoder(zh2::class.java, cx1.a)
        config.registerEncoder(zc2::class.java, i22.a)
        config.registerEncoder(ee2::class.java, r32.a)
        config.registerEncoder(le2::class.java, a42.a)
        config.registerEncoder(je2::class.java, x32.a)
        config.registerEncoder(he2::class.java, u32.a)
        config.registerEncoder(gf2::class.java, y42.a)
        config.registerEncoder(if2::class.java, a52.a)
        config.registerEncoder(im0::class.java, g52.a)
        config.registerEncoder(kf2::class.java, d52.a)
        config.registerEncoder(uc2::class.java, e22.a)
        config.registerEncoder(nf2::class.java, i52.a)
        config.registerEncoder(pf2::class.java, l52.a)
        config.registerEncoder(rf2::class.java, o52.a)
        config.registerEncoder(tf2::class.java, q52.a)
        config.registerEncoder(xf2::class.java, t52.a)
        config.registerEncoder(vf2::class.java, w52.a)
        config.registerEncoder(ef2::class.java, n42.a)
        config.registerEncoder(ob2::class.java, c12.a)
        config.registerEncoder(af2::class.java, t42.a)
        config.registerEncoder(ye2::class.java, q42.a)
        config.registerEncoder(cf2::class.java, w42.a)
        config.registerEncoder(eg2::class.java, f62.a)
        config.registerEncoder(dh2::class.java, p72.a)
        config.registerEncoder(m82::class.java, px1.a)
        config.registerEncoder(h82::class.java, lx1.a)
        config.registerEncoder(hm::class.java, jx1.a)
        config.registerEncoder(j82::class.java, nx1.a)
        config.registerEncoder(r82::class.java, vx1.a)
        config.registerEncoder(o82::class.java, sx1.a)
        config.registerEncoder(t82::class.java, xx1.a)
        config.registerEncoder(w82::class.java, zx1.a)
        config.registerEncoder(y82::class.java, by1.a)
        config.registerEncoder(b92::class.java, dy1.a)
        config.registerEncoder(d92::class.java, gy1.a)
        config.registerEncoder(fo1::class.java, tw1.a)
        config.registerEncoder(bu1::class.java, xw1.a)
        config.registerEncoder(yt1::class.java, vw1.a)
        config.registerEncoder(kb2::class.java, x02.a)
        config.registerEncoder(v92::class.java, yy1.a)
        config.registerEncoder(jr1::class.java, gu1.a)
        config.registerEncoder(hr1::class.java, ju1.a)
        config.registerEncoder(ja2::class.java, oz1.a)
        config.registerEncoder(nr1::class.java, lu1.a)
        config.registerEncoder(mr1::class.java, nu1.a)
        config.registerEncoder(cs1::class.java, dv1.a)
        config.registerEncoder(as1::class.java, fv1.a)
        config.registerEncoder(tr1::class.java, pu1.a)
        config.registerEncoder(qr1::class.java, ru1.a)
        config.registerEncoder(ys1::class.java, qv1.a)
        config.registerEncoder(ws1::class.java, sv1.a)
        config.registerEncoder(dt1::class.java, yv1.a)
        config.registerEncoder(ct1::class.java, aw1.a)
        config.registerEncoder(tt1::class.java, nw1.a)
        config.registerEncoder(qt1::class.java, qw1.a)
        config.registerEncoder(ht1::class.java, dw1.a)
        config.registerEncoder(ft1::class.java, fw1.a)
        config.registerEncoder(nt1::class.java, iw1.a)
        config.registerEncoder(kt1::class.java, kw1.a)
        config.registerEncoder(ph2::class.java, n62.a)
        config.registerEncoder(fh2::class.java, az1.a)
        config.registerEncoder(kh2::class.java, c22.a)
        config.registerEncoder(ih2::class.java, a22.a)
        config.registerEncoder(e41::class.java, c02.a)
        config.registerEncoder(oh2::class.java, l62.a)
        config.registerEncoder(mh2::class.java, j62.a)
        config.registerEncoder(rh2::class.java, p62.a)
        config.registerEncoder(hh2::class.java, t02.a)
        config.registerEncoder(xh2::class.java, t72.a)
        config.registerEncoder(vh2::class.java, w72.a)
        config.registerEncoder(th2::class.java, r72.a)
        config.registerEncoder(lr0::class.java, s62.a)
        config.registerEncoder(ib2::class.java, v02.a)
        config.registerEncoder(rb2::class.java, f12.a)
        config.registerEncoder(e82::class.java, ex1.a)
        config.registerEncoder(wa2::class.java, l02.a)
        config.registerEncoder(mb2::class.java, z02.a)
        config.registerEncoder(la2::class.java, rz1.a)
        config.registerEncoder(ca2::class.java, gz1.a)
        config.registerEncoder(fa2::class.java, iz1.a)
        config.registerEncoder(aa2::class.java, dz1.a)
        config.registerEncoder(ha2::class.java, lz1.a)
        config.registerEncoder(rc2::class.java, y12.a)
        config.registerEncoder(pc2::class.java, w12.a)
        config.registerEncoder(er1::class.java, eu1.a)
        config.registerEncoder(xg2::class.java, g72.a)
        config.registerEncoder(bh2::class.java, l72.a)
        config.registerEncoder(zg2::class.java, i72.a)
        config.registerEncoder(b82::class.java, zw1.a)
        config.registerEncoder(k92::class.java, my1.a)
        config.registerEncoder(i92::class.java, ky1.a)
        config.registerEncoder(f92::class.java, iy1.a)
        config.registerEncoder(bd2::class.java, q22.a)
        config.registerEncoder(gd2::class.java, u22.a)
        config.registerEncoder(ed2::class.java, s22.a)
        config.registerEncoder(yr1::class.java, yu1.a)
        config.registerEncoder(vr1::class.java, av1.a)
        config.registerEncoder(nd2::class.java, a32.a)
        config.registerEncoder(ud2::class.java, i32.a)
        config.registerEncoder(pd2::class.java, d32.a)
        config.registerEncoder(sd2::class.java, f32.a)
        config.registerEncoder(os1::class.java, hv1.a)
        config.registerEncoder(ms1::class.java, jv1.a)
        config.registerEncoder(lg2::class.java, x62.a)
        config.registerEncoder(jg2::class.java, u62.a)
        config.registerEncoder(tg2::class.java, b72.a)
        config.registerEncoder(vg2::class.java, e72.a)
        config.registerEncoder(ne2::class.java, d42.a)
        config.registerEncoder(we2::class.java, k42.a)
        config.registerEncoder(pe2::class.java, f42.a)
        config.registerEncoder(ue2::class.java, h42.a)
        config.registerEncoder(bt1::class.java, uv1.a)
        config.registerEncoder(zs1::class.java, wv1.a)
        config.registerEncoder(za2::class.java, n02.a)
        config.registerEncoder(pa2::class.java, f02.a)
        config.registerEncoder(wd2::class.java, k32.a)
        config.registerEncoder(be2::class.java, p32.a)
        config.registerEncoder(zd2::class.java, n32.a)
        config.registerEncoder(ts1::class.java, lv1.a)
        config.registerEncoder(rs1::class.java, nv1.a)
    }
    /**
     * Always throws, whatever the class or extras, so this factory cannot create ViewModels
     * through this overload.
     */
    fun create(clazz: Class<*>, extras: CreationExtras): ViewModel {
        throw UnsupportedOperationException("`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error.")
    }
    /**
     * Returns the signatures field of the PackageInfo, which may be null. A package that is not
     * installed makes getPackageInfo throw NameNotFoundException, which is passed on to the
     * caller.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(manager: PackageManager, packageName: String): Array<Signature>? {
        return manager.getPackageInfo(packageName, 64).signatures
    }
    /**
     * Variant 14 casts the preference to EditTextPreference, and every other variant casts it to
     * ListPreference. Passing the other kind of preference throws ClassCastException.
     */
    fun getSummary(preference: Preference): CharSequence? {
        return when (variant.toInt()) {
            14 -> {
                val editTextPreference = preference as EditTextPreference
                // TextUtils.isEmpty is true for both null and zero-length text, so a cleared field
                // shows the not_set string instead of a blank summary.
                if (TextUtils.isEmpty(editTextPreference.text)) {
                    editTextPreference.V.getString(R.string.not_set)
                } else {
                    editTextPreference.text
                }
            }

            else -> {
                val listPreference = preference as ListPreference
                if (TextUtils.isEmpty(listPreference.entry)) {
                    listPreference.V.getString(R.string.not_set)
                } else {
                    listPreference.entry
                }
            }
        }
    }
    /**
     * Variant 15 and every other variant return unrelated objects, so callers must know which
     * variant they hold before they cast the result.
     */
    override fun get(): Any? {
        when (variant.toInt()) {
            // Each call creates a new single-thread executor, so repeated calls do not share a
            // thread.
            15 -> return ExecutorHolder(Executors.newSingleThreadExecutor())
            else -> {
                val clock = Clock()
                val map = HashMap<Priority, PriorityConfig>()
                val set = Collections.EMPTY_SET
                var obj: SchedulerConfig? = null
                if (set != null) {
                    // DEFAULT and HIGHEST get the empty constraint set. Only VERY_LOW, below, is
                    // given job constraints.
                    map.put(Priority.DEFAULT, PriorityConfig(30000L, 86400000L, set))
                    if (set != null) {
                        map.put(Priority.HIGHEST, PriorityConfig(1000L, 86400000L, set))
                        if (set != null) {
                            // VERY_LOW requires both an unmetered network and an idle device. The
                            // set is made unmodifiable so later changes cannot alter the stored
                            // config.
                            val unmodifiableSet = Collections.unmodifiableSet(
                                HashSet(
                                    listOf(
                                        JobConstraint.NETWORK_UNMETERED,
                                        JobConstraint.DEVICE_IDLE
                                    )
                                )
                            )
                            if (unmodifiableSet != null) {
                                map.put(Priority.VERY_LOW, PriorityConfig(86400000L, 86400000L, unmodifiableSet))
                                // Every priority must have an entry, or no SchedulerConfig is built
                                // and null is returned. A priority added to Priority without a put
                                // above lands here.
                                if (map.keys.size < Priority.values().size) {
                                    CameraWarnings.warn("Not all priorities have been configured")
                                } else {
                                    HashMap<Any, Any>()
                                    // Reached only when the map has a key for every priority. It
                                    // then holds exactly the three entries put above, and the
                                    // config keeps that map together with the new clock.
                                    obj = SchedulerConfig(clock, map)
                                }
                            } else {
                                ThrowHelpers.throwNullPointer("Null flags")
                            }
                        } else {
                            ThrowHelpers.throwNullPointer("Null flags")
                        }
                    } else {
                        ThrowHelpers.throwNullPointer("Null flags")
                    }
                } else {
                    ThrowHelpers.throwNullPointer("Null flags")
                }
                // Null here means the priority check failed and only a warning was logged. Callers
                // must handle a null result for the non-15 variants.
                return obj
            }
        }
    }
    /**
     * Passes both strings to StringConcat.concat in the order they are given.
     */
    suspend fun callSuspend(first: String, second: String) = StringConcat.concat(first, second)
    /**
     * m and n do nothing, and n ignores both of its arguments.
     */
    override fun m() {}
    override fun n(i: Int, o: Any?) {}
    /**
     * Only variant 27 returns a fixed name. Every other variant falls back to the default Object
     * string of class name and hash.
     */
    override fun toString(): String {
        return when (variant.toInt()) {
            27 -> "SharingStarted.Lazily"
            else -> super.toString()
        }
    }
    override fun v(source: ym0, callback: AnswerCallback) {
        when (variant.toInt()) {
            // Every variant answers at once with callback.onAnswer(null) and never reads source.
            10 -> callback.onAnswer(null)
            else -> callback.onAnswer(null)
        }
    }
}
