@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util

import kotlin.Result.Failure
import java.io.InputStreamReader
import java.io.StringWriter
import java.util.Arrays
import java.util.Collections

object Checks {

    @JvmField
    var adWidth: Int = 360

    @JvmField
    val vectorAttributes = intArrayOf(
        16842755, 16843041, 16843093, 16843097, 16843551, 16843754, 16843771, 16843778,
        16843779
    )

    @JvmField
    val groupAttributes = intArrayOf(16842755, 16843189, 16843190, 16843556, 16843557, 16843558, 16843866, 16843867)

    @JvmField
    val pathAttributes = intArrayOf(
        16842755, 16843780, 16843781, 16843782, 16843783, 16843784, 16843785, 16843786,
        16843787, 16843788, 16843789, 16843979, 16843980, 16844062
    )

    @JvmField
    val clipPathAttributes = intArrayOf(16842755, 16843781, 16844062)

    @JvmField
    val animatedVectorAttributes = intArrayOf(16843161)

    @JvmField
    val animatedTargetAttributes = intArrayOf(16842755, 16843213)

    @JvmStatic
    fun checkNotNull(value: Any?) {
        if (value == null) {
            val exception = NullPointerException()
            // Frames from this class are stripped, so the trace starts at the caller.
            sanitizeStackTrace(Checks::class.java.name, exception)
            throw exception
        }
    }

    @JvmStatic
    fun checkNotNullWithMessage(value: Any?, message: String?) {
        if (value == null) {
            val exception = NullPointerException(message)
            sanitizeStackTrace(Checks::class.java.name, exception)
            throw exception
        }
    }

    @JvmStatic
    fun checkNotNullExpressionValue(value: Any?, expression: String) {
        if (value == null) {
            val exception = NullPointerException(expression + " must not be null")
            sanitizeStackTrace(Checks::class.java.name, exception)
            throw exception
        }
    }

    @JvmStatic
    fun checkNotNullParameter(value: Any?, paramName: String?) {
        if (value == null) {
            val stackTrace = Thread.currentThread().stackTrace
            val className = Checks::class.java.name
            // Skip the frames up to and including this class; the next one is the caller.
            var index = 0
            while (stackTrace[index].className != className) {
                index++
            }
            while (stackTrace[index].className == className) {
                index++
            }
            val element = stackTrace[index]
            // The message has the form "...null: method com.x.Foo.bar, parameter name".
            val message = StringBuilder("Parameter specified as non-null is null: method ")
                .append(element.className).append(".").append(element.methodName).append(", parameter ")
                .append(paramName).toString()
            val exception = NullPointerException(message)
            sanitizeStackTrace(Checks::class.java.name, exception)
            throw exception
        }
    }

    @JvmStatic
    fun readText(reader: InputStreamReader): String =
        StringWriter().also {
            val buffer = CharArray(DEFAULT_BUFFER_SIZE)
            var n: Int
            // read returns -1 only at end of stream. A read of zero chars writes nothing and the
            // loop continues.
            while (reader.read(buffer).also { n = it } >= 0)
                it.write(buffer, 0, n)
        }.toString()

    @JvmStatic
    fun throwUninitializedProperty(propertyName: String?) {
        val message = "lateinit property " + propertyName + " has not been initialized"
        val exception = UninitializedPropertyAccessException(message)
        sanitizeStackTrace(Checks::class.java.name, exception)
        throw exception
    }

    /** Maps 0..13 to 1..14 and every other value to 0. */
    @JvmStatic
    fun toOneBased(value: Int): Int {
        return when (value) {
            0 -> 1
            1 -> 2
            2 -> 3
            3 -> 4
            4 -> 5
            5 -> 6
            6 -> 7
            7 -> 8
            8 -> 9
            9 -> 10
            10 -> 11
            11 -> 12
            12 -> 13
            13 -> 14
            else -> 0
        }
    }

    @JvmStatic
    fun toHexString(bytes: ByteArray): String {
        val builder = StringBuilder(2 * bytes.size)
        for (b in bytes) {
            // Masking turns a negative byte into 0..255, so byte -1 becomes 255 and prints as
            // "ff". Each byte always gives two lowercase characters.
            val i = b.toInt() and 0xff
            builder.append("0123456789abcdef"[i shr 4])
            builder.append("0123456789abcdef"[i and 0xf])
        }
        return builder.toString()
    }

    @JvmStatic
    fun checkProvidedNotNull(value: Any?) {
        if (value == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
    }

    @JvmStatic
    fun checkBuilderRequirement(value: Any?, requirement: Class<*>) {
        if (value == null) {
            throw IllegalStateException("${requirement.canonicalName} must be set")
        }
    }

    @JvmStatic
    fun areEqual(first: Any?, second: Any?): Boolean {
        // When first is null, equality holds only for a null second. Otherwise first.equals
        // decides.
        return if (first == null) second == null else first.equals(second)
    }

    @JvmStatic
    fun createFailure(exception: Throwable): Any {
        return Failure(exception)
    }

    @JvmStatic
    fun lastIndex(list: List<*>): Int {
        return list.size - 1
    }

    @JvmStatic
    fun listOfSingle(element: Any?): List<Any?> {
        return Collections.singletonList(element)
    }

    @JvmStatic
    fun listOfElements(vararg elements: Any?): List<Any?> {
        // Zero arguments return the shared EmptyList instead of wrapping an empty array.
        return if (elements.size > 0) elements.asList() else emptyList()
    }

    /** Removes the frames up to and including the last one of [className]. */
    @JvmStatic
    fun sanitizeStackTrace(className: String, exception: RuntimeException) {
        val stackTrace = exception.stackTrace
        val length = stackTrace.size
        var lastIndex = -1
        // Every frame is scanned so that the last frame of the class wins, not the first.
        for (index in 0 until length) {
            if (className == stackTrace[index].className) {
                lastIndex = index
            }
        }
        // If the class never appears, the index becomes 0 and the whole trace is kept.
        lastIndex++
        exception.stackTrace = Arrays.copyOfRange(stackTrace, lastIndex, length)
    }

    @JvmStatic
    fun concatWithPrefix(value: Any?, prefix: String?): String {
        return buildString {
            append(prefix)
            append(value)
        }
    }

    @JvmStatic
    fun throwOnFailure(value: Any?) {
        if (value is Failure) {
            // Only a Failure throws. Any other value, null included, passes through silently.
            throw value.exception
        }
    }

    // The names that callers use for the checks above.
    @JvmStatic
    fun checkNotNullMustNotBeNull(value: Any?, expression: String) = checkNotNullExpressionValue(value, expression)

    @JvmStatic
    fun checkNotNullValue(value: Any?, expression: String) = checkNotNullExpressionValue(value, expression)

    @JvmStatic
    fun checkExpressionNotNull(value: Any?, expression: String) = checkNotNullExpressionValue(value, expression)

    @JvmStatic
    fun checkParameterNotNull(value: Any?, paramName: String?) = checkNotNullParameter(value, paramName)

    @JvmStatic
    fun areEqualNullSafe(first: Any?, second: Any?) = areEqual(first, second)

    @JvmStatic
    fun throwUninitialized(propertyName: String?) = throwUninitializedProperty(propertyName)

    /** A list that the caller may change, unlike [listOfElements]. */
    @JvmStatic
    fun listOfAll(vararg elements: Any?): MutableList<Any?> = mutableListOf(*elements)
}
