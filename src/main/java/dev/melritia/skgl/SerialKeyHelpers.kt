/*
 * Packs license data into a base-26 key and unpacks it. encode builds one decimal number from the
 * creation date, the duration, the feature bits and r. It puts the hash8 digits of that number in
 * front, optionally shifts each digit of the number by a digit of the secret's hash25, and
 * converts the result to base 26. decode converts back to decimal and, given a secret, un-shifts
 * every digit after the first nine.
 */
package dev.melritia.skgl

import dev.melritia.skgl.MathHelpers.base10To26
import dev.melritia.skgl.MathHelpers.base26To10
import dev.melritia.skgl.MathHelpers.hash25
import dev.melritia.skgl.MathHelpers.hash8
import dev.melritia.skgl.MathHelpers.modulo
import dev.melritia.skgl.MathHelpers.modulo10
import java.math.BigInteger
import java.time.LocalDate
import java.time.format.DateTimeFormatter

internal object SerialKeyHelpers {
    val DATE_FORMATTER = DateTimeFormatter.ofPattern("yyyyMMdd")
    fun decode(key: String, secret: String): String {
        val info = key.base26To10().toString()
        if(secret.isEmpty()) return info
        // Throws if the decoded number has fewer than nine digits.
        val slice = info.substring(9)
        val secretHash25 = secret.hash25()
        var decodedSlice = ""
        for (i in slice.indices) {
            val decodedPart = slice[i].toString().toInt()
            // The secret-hash digits repeat in a cycle when the slice is longer than the hash.
            val secretPart = secretHash25[i modulo secretHash25.length].toString().toInt()
            // Subtracting undoes the digit addition that encode performs.
            decodedSlice += (decodedPart - secretPart).modulo10().toString()
        }
        return info.take(9) + decodedSlice
    }
    fun encode(secret: String, createdOn: LocalDate, duration: Int, features: Set<Int>, r: Int): String {
        var result = 0L
        val formatted = DATE_FORMATTER.format(createdOn)
        result += formatted.toInt()
        result *= 1000L
        // The duration takes three decimal digits, so a value of 1000 or more would carry into the
        // date digits.
        result += duration
        result *= 1000L
        // each feature number sets one bit, counted down from bit 8
        result += features.fold(0) { acc, i ->
            acc or (1 shl (8 - i))
        }
        // Feature 1 adds 128 and feature 8 adds 1, so features 1 to 8 fit the three digits
        // reserved above.
        result *= 100000L
        // r fills the last five digits and must stay below 100000.
        result += r
        val resultHash = result.toString().hash8()
        // With an empty secret, the hash digits and the unshifted number are joined directly.
        return BigInteger(if(secret.isEmpty()) (resultHash + result.toString())
        else {
            val secretHash = secret.hash25()
            var slice = ""
            val resultString = result.toString()
            for (i in resultString.indices) {
                val resultPart = resultString[i].toString().toInt()
                val secretPart = secretHash[i modulo secretHash.length].toString().toInt()
                slice += (resultPart + secretPart).modulo10().toString()
            }
            resultHash + slice
        }).base10To26()
    }
}
