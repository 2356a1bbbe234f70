/*
 * Holds a span of time packed into one Long. The lowest bit tells whether the remaining bits count
 * nanoseconds or milliseconds, and two reserved raw values stand for positive and negative
 * infinity. convertTo unpacks a raw value into any TimeUnit2, and compareTo orders values even
 * when they are stored in different units. toString uses convertTo to split a value into parts,
 * producing text such as 1d 2h 3m 4.5s, and appendFractional writes each fractional number.
 */
package app.time

import n7.q_2

@JvmInline
value class Duration @PublishedApi internal constructor(private val rawValue: Long) : Comparable<Duration> {
    companion object {
        val ZERO: Duration = Duration(0L)
        val INFINITE: Duration = Duration(Long.MAX_VALUE)
        val NEG_INFINITE: Duration = Duration(-9223372036854775805L)

        internal fun isInfinite(value: Long) = value == Long.MAX_VALUE || value == -9223372036854775805L

        /**
         * Infinite raw values map straight to Long.MAX_VALUE or Long.MIN_VALUE. Any other value is
         * unpacked first: raw 7 has its low bit set, so it holds 3 ms, which are then converted to
         * unit.
         */
        fun convertTo(value: Long, unit: TimeUnit2): Long {
            return when(value) {
                Long.MAX_VALUE -> kotlin.Long.Companion.MAX_VALUE
                -9223372036854775805L -> kotlin.Long.Companion.MIN_VALUE
                else -> {
                    // The lowest bit marks the stored unit: 0 for nanoseconds, 1 for milliseconds
                    val v = value shr 1
                    val toDurationUnit = if ((value.toInt() and 1) == 0) TimeUnit2.NANOSECONDS else TimeUnit2.MILLISECONDS
                    return unit.timeUnit.convert(v, toDurationUnit.timeUnit)
                }
            }
        }

        /**
         * Writes whole, then the fraction digits with trailing zeros cut off, rounded up to a
         * multiple of three once three or more remain: 4 significant digits keep 6 characters,
         * while 2 keep just 2.
         */
        internal fun appendFractional(sb: StringBuilder, whole: Int, fractional: Int, fracDigits: Int, unitAbbr: String) {
            sb.apply {
                append(whole)
                if (fractional != 0) {
                    append('.')
                    val data = q_2.r0(fracDigits, fractional.toString())
                    // Counts the digits up to and including the last non-zero one, or 0 when every
                    // digit is zero.
                    val nonZeroDigits = ((data.length - 1 downTo 0).firstOrNull { data[it] != '0' } ?: -1) + 1

                    if (nonZeroDigits < 3) {
                        append(data, 0, nonZeroDigits)
                    } else {
                        append(data, 0, ((nonZeroDigits + 2) / 3) * 3)
                    }
                }
                append(unitAbbr)
            }
        }
    }

    override fun compareTo(other: Duration): Int {
        val otherValue = other.rawValue
        val bits = rawValue xor otherValue
        // Same sign but different storage units: the value stored in milliseconds has the larger magnitude
        if (bits >= 0L && (bits.toInt() and 1) != 0) {
            // For example, 5 ns is stored as 10 and 1 ms as 3. Since 10 xor 3 is 9, the result is
            // 0 - 1 = -1 and 5 ns sorts first; the result flips for negative values.
            val result = (rawValue.toInt() and 1) - (otherValue.toInt() and 1)
            return if (rawValue < 0L) -result else result
        }
        // When both values share a unit, or their signs differ, the raw order already matches the
        // time order.
        return rawValue.compareTo(otherValue)
    }

    override fun toString(): String {
        val v = rawValue
        if (v == 0L) return "0s"
        if (v == Long.MAX_VALUE) return "Infinity"
        if (v == -9223372036854775805L) return "-Infinity"

        val isNegative = v < 0
        val sb = StringBuilder()
        if (isNegative) sb.append('-')
        // Negate the magnitude while keeping the unit bit
        val absoluteValue = if (v < 0) (v.toInt() and 1) + ((-(v shr 1)) shl 1) else v

        // Negation example: raw -3 holds -2 ms, so absoluteValue is 1 + (2 shl 1) = 5, which is 2
        // ms.
        return sb.apply {
            val days: Long = convertTo(absoluteValue, TimeUnit2.DAYS)
            // Each smaller part is taken modulo the next larger unit, so 26 hours gives days 1 and
            // hours 2.
            val hours: Int = if (isInfinite(absoluteValue)) 0 else (convertTo(absoluteValue, TimeUnit2.HOURS) % 24).toInt()
            val minutes: Int = if (isInfinite(absoluteValue)) 0 else (convertTo(absoluteValue, TimeUnit2.MINUTES) % 60).toInt()
            val seconds: Int = if (isInfinite(absoluteValue)) 0 else (convertTo(absoluteValue, TimeUnit2.SECONDS) % 60).toInt()
            val nanoseconds: Int = if (isInfinite(absoluteValue)) 0 else {
                // A millisecond value keeps only its sub-second milliseconds, scaled to
                // nanoseconds; a nanosecond value keeps its sub-second nanoseconds.
                if ((absoluteValue.toInt() and 1) == 1)
                    (((absoluteValue shr 1) % 1000).toInt()) * 1_000_000
                else
                    ((absoluteValue shr 1) % 1000_000_000).toInt()
            }

            val hasDays = days != 0L
            val hasHours = hours != 0
            val hasMinutes = minutes != 0
            val hasSeconds = seconds != 0 || nanoseconds != 0

            var components = 0

            if (hasDays) {
                append(days).append('d')
                components = 1
            }
            // Zero hours and minutes are still written when they sit between shown parts, so 1 day
            // plus 5 seconds becomes 1d 0h 0m 5s.
            if (hasHours || (hasDays && (hasMinutes || hasSeconds))) {
                if (components++ > 0) append(' ')
                append(hours).append('h')
            }
            if (hasMinutes || (hasSeconds && (hasHours || hasDays))) {
                if (components++ > 0) append(' ')
                append(minutes).append('m')
            }

            if (hasSeconds) {
                if (components++ > 0) append(' ')
                // A lone sub-second value picks ms, us or ns by its size. For example, 1_500_000
                // ns goes to appendFractional as whole 1 and fraction 500000, with 6 digits and
                // unit ms.
                if (seconds != 0 || hasDays || hasHours || hasMinutes)
                    appendFractional(sb, seconds, nanoseconds, 9, "s")
                else if (nanoseconds >= 1_000_000)
                    appendFractional(sb, nanoseconds / 1_000_000, nanoseconds % 1_000_000, 6, "ms")
                else if (nanoseconds >= 1_000)
                    appendFractional(sb, nanoseconds / 1_000, nanoseconds % 1_000, 3, "us")
                else
                    append(nanoseconds).append("ns")
            }

            // Negative values with more than one part are wrapped in parentheses after the minus
            // sign, as in -(1h 30m).
            if (isNegative && components > 1) insert(1, '(').append(')')
        }.toString()
    }
}
