/*
 * Extension helpers for non-negative modulo, a 25-digit decimal prefix of a SHA-256 digest, a
 * nine-digit hashCode string, and A-to-Z base-26 conversion with A as zero.
 */
package dev.melritia.skgl

import java.math.BigInteger
import java.security.MessageDigest

internal object MathHelpers {
    infix fun Int.modulo(m: Int) = mod(m)
    fun Int.modulo10() = this modulo 10
    fun String.hash25() = BigInteger(1, MessageDigest.getInstance("SHA-256").digest(toByteArray())).toString().take(25)
    /**
     * mod gives 0..899999999, so the result always lies in 100000000..999999999.
     */
    fun String.hash8() = (hashCode().mod(900000000) + 100000000).toString()
    fun String.base26To10() = BigInteger(map { (it - 'A').digitToChar(26) }.joinToString(""), 26)
    fun BigInteger.base10To26() = toString(26).map { 'A' + it.digitToInt(26) }.joinToString("")
}
