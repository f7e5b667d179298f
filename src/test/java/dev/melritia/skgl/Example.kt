/*
 * Encodes a key from the args (date, number, feature numbers), the SECRET variable and a random
 * value under 100000, then prints the key and its decoding.
 */
package dev.melritia.skgl

import java.time.LocalDate
import kotlin.random.Random

fun main(args: Array<String>) {
    val secret = System.getenv("SECRET") ?: ""
    val createdOn = LocalDate.parse(args[0], SerialKeyHelpers.DATE_FORMATTER)
    val features = args.drop(2).map { it.toInt() }.toSet()
    val key = SerialKeyHelpers.encode(secret, createdOn, args[1].toInt(), features, Random.nextInt(100000))
    println(key)
    println(SerialKeyHelpers.decode(key, secret))
}
