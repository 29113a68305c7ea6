/*
 * Implements ObjectFactory by switching create() on a kind byte fixed at construction, so one
 * class supplies many unrelated results. Depending on kind it returns a PackageInfoReader built
 * from the app's PackageManager and package name, fixed lists of surface combinations, a
 * VariantFactory, a brand check, a state holder for the STOP command, or a set of integers decoded
 * from a comma-separated system property. No state besides kind is kept between calls.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.os.Build;

import androidx.camera.core.internal.compat.quirk.BackportedFixQuirk;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.ListIterator;
import kotlin.collections.SetsKt;

public final class ConfigProvider implements ObjectFactory {
    /**
     * Selects the branch of create(); every value outside 0 to 10 falls to the default branch.
     */
    public final byte kind;

    /**
     * Fixes kind at 10, the system property branch; the request argument is not read or stored.
     */
    public ConfigProvider(FixListRequest request) {
        kind = 10;
    }

    @Override
    public final Object create() {
        switch (this.kind) {
            case 0:
                PackageManager packageManager = AppHolder.getContext().getPackageManager();
                // getClass() throws NullPointerException on a null receiver, so a missing package
                // manager or package name fails here rather than inside PackageInfoReader.
                packageManager.getClass();
                String packageName = AppHolder.getContext().getPackageName();
                packageName.getClass();
                return new PackageInfoReader(packageManager, packageName);
            case 1:
                QuirkId backportedQuirk = BackportedFixQuirk.a;
                return new QuirkResult();
            case 2:
                return new DefaultValue();
            case 3:
                QuirkId combinationQuirk = QuirkCombinations.ID;
                // Entries keep the order of the add calls: single-surface PRIV combinations at
                // 1080p and 720p 16:9 first, then whatever QuirkCombinations.combinationsFor
                // returns for each size pair below.
                ArrayList arrayList = new ArrayList();
                SurfaceCombination combination1080 = new SurfaceCombination();
                SurfaceLimit defaultLimit = SurfaceDefaults.LIMIT;
                StreamFormat privFormat = StreamFormat.PRIV;
                StreamSize size1080p = StreamSize.S1080P_16_9;
                combination1080.addSurface(SurfaceConfigs.of(privFormat, size1080p, SurfaceDefaults.LIMIT));
                arrayList.add(combination1080);
                SurfaceCombination combination720 = new SurfaceCombination();
                StreamSize size720p = StreamSize.S720P_16_9;
                combination720.addSurface(SurfaceConfigs.of(privFormat, size720p, SurfaceDefaults.LIMIT));
                arrayList.add(combination720);
                StreamSize maximum169 = StreamSize.MAXIMUM_16_9;
                arrayList.addAll(QuirkCombinations.combinationsFor(size1080p, maximum169));
                StreamSize uhd = StreamSize.UHD;
                arrayList.addAll(QuirkCombinations.combinationsFor(size1080p, uhd));
                arrayList.addAll(QuirkCombinations.combinationsFor(size1080p, StreamSize.S1440P_16_9));
                arrayList.addAll(QuirkCombinations.combinationsFor(size1080p, size1080p));
                arrayList.addAll(QuirkCombinations.combinationsFor(size720p, maximum169));
                arrayList.addAll(QuirkCombinations.combinationsFor(size720p, uhd));
                arrayList.addAll(QuirkCombinations.combinationsFor(size720p, size1080p));
                StreamSize xVga = StreamSize.X_VGA;
                StreamSize maximum43 = StreamSize.MAXIMUM_4_3;
                arrayList.addAll(QuirkCombinations.combinationsFor(xVga, maximum43));
                arrayList.addAll(QuirkCombinations.combinationsFor(StreamSize.S1080P_4_3, maximum43));
                return arrayList;
            case 4:
                ArrayList arrayList2 = new ArrayList();
                SurfaceCombination baseCombination = new SurfaceCombination();
                SurfaceLimit baseLimit = SurfaceDefaults.LIMIT;
                StreamFormat privStream = StreamFormat.PRIV;
                StreamSize fullHd = StreamSize.S1080P_16_9;
                StreamFormat yuvStream = StreamFormat.YUV;
                GeneralUtils.addPair(baseCombination, SurfaceConfigs.of(privStream, fullHd, SurfaceDefaults.LIMIT), privStream, fullHd, SurfaceDefaults.LIMIT);
                // baseCombination is handed to GeneralUtils.addAndCreate, and the combination it
                // returns then receives the PRIV 1080p and 1440p surfaces.
                SurfaceCombination combination1440 = GeneralUtils.addAndCreate(arrayList2, baseCombination);
                combination1440.addSurface(SurfaceConfigs.of(privStream, fullHd, SurfaceDefaults.LIMIT));
                combination1440.addSurface(SurfaceConfigs.of(privStream, StreamSize.S1440P_16_9, SurfaceDefaults.LIMIT));
                arrayList2.add(combination1440);
                SurfaceCombination combinationUhd = new SurfaceCombination();
                combinationUhd.addSurface(SurfaceConfigs.of(privStream, fullHd, SurfaceDefaults.LIMIT));
                combinationUhd.addSurface(SurfaceConfigs.of(privStream, StreamSize.UHD, SurfaceDefaults.LIMIT));
                arrayList2.add(combinationUhd);
                SurfaceCombination combinationYuv = new SurfaceCombination();
                combinationYuv.addSurface(SurfaceConfigs.of(privStream, fullHd, SurfaceDefaults.LIMIT));
                GeneralUtils.addPair(combinationYuv, SurfaceConfigs.of(yuvStream, fullHd, SurfaceDefaults.LIMIT), privStream, fullHd, SurfaceDefaults.LIMIT);
                arrayList2.add(combinationYuv);
                return arrayList2;
            case 5:
                // Kinds 5, 8, 9 and the default branch each build a VariantFactory, with bytes 3,
                // 1, 0 and 2 respectively.
                return new VariantFactory((byte) 3);
            case 6:
                // Returns a boxed Boolean; equals is case-sensitive, so a brand of "Google" yields
                // false.
                return Build.BRAND.equals("google");
            case 7:
                ControlCommand command = ControlCommand.STOP;
                return StateHelpers.toHolder(StateHelpers.forCommand(command));
            case 8:
                return new VariantFactory((byte) 1);
            case 9:
                return new VariantFactory((byte) 0);
            case 10:
                // Stays empty when the reflective call throws, because every exception is
                // swallowed, which leads to an empty result below.
                String str = "";
                try {
                    Class<?> cls = Class.forName("android.os.SystemProperties");
                    // SystemProperties is reached by reflection; its static get(key, default) is
                    // invoked with the empty string as the default.
                    Object value = cls.getMethod("get", String.class, String.class).invoke(cls, "ro.build.backported_fixes.alias_bitset.long_list", "");
                    // A null result keeps the empty string
                    if (value != null) {
                        str = (String) value;
                    }
                } catch (Exception ignored) {
                }
                GrowableList parsed = new GrowableList(10);
                // Each comma-separated part becomes one 64-bit word; the first part that is not a
                // valid long ends parsing and keeps only the words before it, so "5,x,7" yields
                // [5].
                for (String part : StringSplitter.split(str, ",")) {
                    try {
                        parsed.add(Long.parseLong(part));
                    } catch (NumberFormatException ignored) {
                        break;
                    }
                }
                GrowableList frozen = ListUtils.freeze(parsed);
                frozen.getClass();
                // Copies the frozen list into a long array in iteration order, word 0 first.
                long[] words = new long[frozen.count()];
                ListIterator iterator = frozen.listIterator(0);
                for (int pos = 0; ((ListCursor) iterator).hasNext(); pos++) {
                    words[pos] = ((Number) ((ListCursor) iterator).next()).longValue();
                }
                // Bit n of word k becomes bit 64 * k + n, so the words "5,2" set bits 0, 2 and 65.
                BitSet bitSet = BitSet.valueOf(words);
                // size() is the bit capacity, not the count of set bits; valueOf drops trailing
                // zero words, so it is zero only when no nonzero word was parsed.
                int size = bitSet.size();
                if (size == 0) {
                    return SetsKt.emptySet();
                }
                IntHashSet result = new IntHashSet(size);
                int bit = 0;
                // Starts at bit 0, which may be clear, hence the get check; nextSetBit then
                // returns -1 after the last set bit, which ends the loop.
                while (bit >= 0) {
                    if (bitSet.get(bit)) {
                        result.add(bit);
                    }
                    // Stops before bit + 1 would overflow into a negative index.
                    if (bit == Integer.MAX_VALUE) {
                        break;
                    }
                    bit = bitSet.nextSetBit(bit + 1);
                }
                BackingTable table = result.backing;
                table.normalize();
                // If the table is empty after normalize, the shared EMPTY set is returned in place
                // of the new one.
                return table.size > 0 ? result : IntHashSet.EMPTY;
            default:
                return new VariantFactory((byte) 2);
        }
    }

    /**
     * Accepts any byte without a range check; unknown values reach the default branch.
     */
    public ConfigProvider(byte kind) {
        this.kind = kind;
    }
}
