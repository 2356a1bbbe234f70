/*
 * Holds one untyped value, and each interface method casts it to the type it needs, throwing
 * ClassCastException if it does not match. a and b resume it as a coroutine continuation: a with
 * the body, or with a failure when the body is null or response.a.k() is false; b with the thrown
 * error. e builds an empty EnumMap from a reflective Type. get builds f2.b_2 from a clock taken
 * from a provider and three per-priority f2.c entries.
 */
package net.melsatia

import com.google.gson.m_2
import f8.i_2
import f8.w_2
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.Arrays
import java.util.Collections
import java.util.EnumMap
import java.util.HashMap
import java.util.HashSet
import kotlinx.coroutines.CancellableContinuation
import app.instantiate.l_2

/**
 * Holds a single value that serves three roles: the continuation resumed with a call's
 * result, the EnumMap type to construct, or the clock provider for the scheduler config.
 */
class ResponseCallback(@JvmField val continuation: Any) : b2.b_2<Any>, f8.d<Any?>, l_2<Any> {

    constructor() : this(i2.b_2.a_2.a)

    override fun a(call: f8.b_2<Any?>, response: w_2<Any?>) {
        @Suppress("UNCHECKED_CAST")
        val continuation = this.continuation as CancellableContinuation<Any?>
        if (response.a.k()) {
            val body = response.b
            // A null body becomes a KotlinNullPointerException naming the declaring class and
            // method from the call's f8.k_2 tag. The !! throws if that tag is absent.
            if (body == null) {
                val invocation = call.d().tag(f8.k_2::class.java)!!
                val method = invocation.a
                val e = KotlinNullPointerException("Response from ${method.declaringClass.name}.${method.name} was null but response body type was declared as non-null")
                continuation.resumeWith(Result.failure(e))
            } else continuation.resumeWith(Result.success(body))
        } else continuation.resumeWith(Result.failure(i_2(response)))
    }

    /**
     * b passes the throwable through unchanged as the failure.
     */
    @Suppress("UNCHECKED_CAST")
    override fun b(call: f8.b_2<Any?>, t: Throwable) { (continuation as CancellableContinuation<Any?>).resumeWith(Result.failure(t)) }

    @Suppress("UNCHECKED_CAST")
    override fun e(): Any {
        // Throws m_2 unless the value is a ParameterizedType whose first type argument is a Class.
        // For example, EnumMap<Color, String> yields an empty EnumMap keyed by Color.class.
        val type = continuation as Type
        if (type !is ParameterizedType) {
            throw m_2("Invalid EnumMap type: " + type.toString())
        }
        val keyType = type.actualTypeArguments[0]
        if (keyType !is Class<*>) {
            throw m_2("Invalid EnumMap type: " + type.toString())
        }
        return EnumMap<Nothing, Any?>(keyType as Class<Nothing>)
    }

    override fun get(): Any {
        // The value must be an r6.a_2, and its get() result is used as the clock; a null clock is
        // rejected further down.
        val clock = (continuation as r6.a_2<*>).get() as i2.a_2?
        val configs = HashMap<w1.e, f2.e.a_2>()
        val defaultFlags = Collections.emptySet<f2.e.b_2>()
        if (defaultFlags == null) {
            throw NullPointerException("Null flags")
        }
        // DEFAULT gets 30,000 ms and 86,400,000 ms (30 s and 24 h) with no flags, and HIGHEST gets
        // 1,000 ms and 86,400,000 ms.
        configs[w1.e.DEFAULT] = f2.c(30000L, 86400000L, defaultFlags)
        val highestFlags = Collections.emptySet<f2.e.b_2>()
        if (highestFlags == null) {
            throw NullPointerException("Null flags")
        }
        configs[w1.e.HIGHEST] = f2.c(1000L, 86400000L, highestFlags)
        if (Collections.emptySet<f2.e.b_2>() == null) {
            throw NullPointerException("Null flags")
        }
        val veryLowFlags = Collections.unmodifiableSet(HashSet(Arrays.asList(f2.e.b_2.DEVICE_IDLE)))
        if (veryLowFlags == null) {
            throw NullPointerException("Null flags")
        }
        // VERY_LOW gets 86,400,000 ms for both values and carries the single flag DEVICE_IDLE.
        configs[w1.e.VERY_LOW] = f2.c(86400000L, 86400000L, veryLowFlags)
        if (clock == null) {
            throw NullPointerException("missing required property: clock")
        }
        // With three keys set, this passes only when w1.e declares at most three constants.
        if (configs.keys.size < w1.e.values().size) {
            throw IllegalStateException("Not all priorities have been configured")
        }
        HashMap<Any?, Any?>()
        return f2.b_2(clock, configs)
    }
}
