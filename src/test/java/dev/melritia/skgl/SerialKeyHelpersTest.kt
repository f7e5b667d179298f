/*
 * Checks that decoding with the encoding secret returns the expected digits prefixed by their
 * hash8, that another secret gives something else, and that an empty secret still round-trips.
 */
package dev.melritia.skgl

import dev.melritia.skgl.MathHelpers.hash8
import java.time.LocalDate
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNotEquals
import kotlin.test.assertTrue

class SerialKeyHelpersTest {
    private val date = LocalDate.of(2026, 12, 16)
    private val digits = "2026121603012912345"
    /**
     * Expected decode output: nine hash digits followed by the digit string itself.
     */
    private val info = digits.hash8() + digits

    @Test
    fun makesAndReadsKey() {
        val key = SerialKeyHelpers.encode("s3cret", date, 30, setOf(1, 8), 12345)
        assertTrue(key.matches(Regex("[A-Z]{20}")))
        assertEquals(info, SerialKeyHelpers.decode(key, "s3cret"))
        assertNotEquals(info, SerialKeyHelpers.decode(key, "other"))
    }

    @Test
    fun emptySecretLeavesDigitsUnmixed() {
        val key = SerialKeyHelpers.encode("", date, 30, setOf(1, 8), 12345)
        assertEquals(info, SerialKeyHelpers.decode(key, ""))
    }
}
