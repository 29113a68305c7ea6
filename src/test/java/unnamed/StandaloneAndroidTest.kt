/*
 * Covers small Android-facing helpers under Robolectric: area ordering of sizes, listing a
 * package's components, a codepoint trie node, and WindowLayoutInfo value semantics.
 */
package unnamed

import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.ServiceInfo
import android.util.Size
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StandaloneAndroidTest {
    @Test
    fun sizesOrderByAreaWithoutOverflow() {
        // 50000 × 50000 is 2.5 billion, above Int.MAX_VALUE, so an Int product would wrap negative
        // and order this size below the small one.
        val big = Size(50000, 50000)
        val small = Size(100, 200)
        assertEquals(1, SizeAreaComparator(false).compare(big, small))
        assertEquals(-1, SizeAreaComparator(true).compare(big, small))
        // Equal areas, 16 and 16, compare as 0 even though the shapes differ.
        assertEquals(0, SizeAreaComparator(true).compare(Size(2, 8), Size(4, 4)))
    }

    @Test
    fun packageComponentsListInOrderWithMissingArraysEmpty() {
        val info = PackageInfo()
        info.activities = arrayOf(ActivityInfo().apply { name = "a.Main" })
        info.services = arrayOf(ServiceInfo().apply { name = "a.Service" })
        info.receivers = arrayOf(ActivityInfo().apply { name = "a.Receiver" })
        // Services come first, then activities, then receivers; the other component arrays are
        // left null and add nothing.
        assertEquals(listOf("a.Service", "a.Main", "a.Receiver"), PackageServiceLoader(info).load().toList())
    }

    @Test
    fun routeNodeHoldsOneLevelPerCodepoint() {
        val root = RouteNode(4)
        val path = object : CodepointEntry {
            override fun codepointAt(index: Int) = "abc".codePointAt(index)
        }
        // Inserts the codepoints at indices 0 through 2, one child level each, and only the node
        // for the last one holds the entry.
        root.insert(path, 0, 2)
        val last = root.children.get('a'.code).children.get('b'.code).children.get('c'.code)
        assertSame(path, last.value)
        assertNull(root.children.get('a'.code).value)
    }

    @Test
    fun windowLayoutInfoComparesItsFeatures() {
        val info = WindowLayoutInfo(listOf("a", "b"))
        assertEquals(WindowLayoutInfo(listOf("a", "b")), info)
        assertEquals(listOf("a", "b").hashCode(), info.hashCode())
        assertNotEquals(WindowLayoutInfo(listOf("a")), info)
        assertEquals("WindowLayoutInfo{ DisplayFeatures[a, b] }", info.toString())
    }
}
