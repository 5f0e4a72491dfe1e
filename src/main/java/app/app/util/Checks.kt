/*
 * Holds null and state checks that throw, plus small helpers for coroutine channels, jobs, results
 * and resumption, a Play services Task await, a QR matrix run penalty, hex encoding and stream
 * reading. Every throwing null check except checkProvidedNotNull builds its exception and passes
 * it to sanitizeStackTrace, which drops each frame up to the last one of this object, so the trace
 * starts at the calling code. The coroutine helpers share one failure encoding: createFailure and
 * recoverResult turn errors into Result.Failure values, resume hands such values to a
 * continuation, and throwOnFailure turns them back into exceptions. The short aliases at the end
 * forward to the same checks and add one more frame of this object, which the trimming and the
 * frame walk in checkNotNullParameter both pass over.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "DEPRECATION_ERROR")

package app.util

import kotlin.UninitializedPropertyAccessException
import kotlinx.coroutines.internal.UndeliveredElementException
import com.google.android.gms.common.Feature
import callbacks.IndexedCallback
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ConflatedBufferedChannel
import com.google.android.gms.internal.ads.eb0
import com.google.android.gms.internal.ads.q51
import com.google.android.gms.internal.ads.t91
import com.google.android.gms.internal.ads.tr0
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.updateUndispatchedCompletion
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.internal.bindCancellationFun
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.JobNode
import kotlinx.coroutines.JobSupport
import com.google.zxing.qrcode.encoder.ByteMatrix
import kotlin.Result.Failure
import kotlin.time.DurationUnit
import java.io.InputStreamReader
import java.io.StringWriter
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.logging.Level

// The generic library types under the names that the members below use.
private typealias Key = kotlin.coroutines.CoroutineContext.Key<*>
private typealias Continuation = kotlin.coroutines.Continuation<Any?>
private typealias DispatchedContinuation = kotlinx.coroutines.internal.DispatchedContinuation<Any?>
/**
 * Fixes the handler shape to Any? -> Unit, the type that bindCancellation and
 * callUndeliveredElement take for onUndelivered.
 */
private typealias Function1 = kotlin.jvm.functions.Function1<Any?, Unit>
private typealias ObjectRef = kotlin.jvm.internal.Ref.ObjectRef<Any?>
private typealias DispatchedTask = kotlinx.coroutines.DispatchedTask<*>
private typealias Task = com.google.android.gms.tasks.Task<*>

object Checks {
    @JvmField
    var sharedHolder: ObjectRef? = null

    @JvmField
    var adWidth: Int = 360

    @JvmField
    val adsHandler = tr0(12)

    @JvmField
    val secondaryAdsHandler = tr0(26)

    @JvmField
    val adsListener = eb0(10)

    @JvmField
    val secondaryAdsListener = eb0(24)

    @JvmField
    val defaultCallback = IndexedCallback(16)

    // One shared ObjectRef whose element starts as null, so a write through any user is visible to
    // all others.
    @JvmField
    val emptyHolder = ObjectRef()

    @JvmField
    val clientTelemetryFeature = Feature("CLIENT_TELEMETRY", 1L)

    // Holds the same Feature instance as clientTelemetryFeature, not a copy.
    @JvmField
    val telemetryFeatures = arrayOf(clientTelemetryFeature)

    // These int arrays are @JvmField vals, so the references are fixed, but any caller can still
    // overwrite their entries.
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

    // Mode 1 takes the short path at the bottom. Any other mode passes unless q51.a() is true and
    // the Conscrypt check then reports false or fails.
    @JvmStatic
    fun isFipsCompatible(mode: Int): Boolean {
        if (mode - 1 != 0) {
            if (q51.a()) {
                val conscryptFips: Boolean? = try {
                    // Looked up by reflection, so the class need not be on the classpath when
                    // compiling; a missing class or method lands in the catch below.
                    Class.forName("org.conscrypt.Conscrypt").getMethod("isBoringSslFIPSBuild")
                        .invoke(null) as Boolean?
                } catch (e: Exception) {
                    q51.a.logp(
                        Level.INFO, "com.google.crypto.tink.config.internal.TinkFipsUtil",
                        "checkConscryptIsAvailableAndUsesFipsBoringSsl",
                        "Conscrypt is not available or does not support checking for FIPS build."
                    )
                    // Logging at INFO and yielding false makes an unavailable check count as not
                    // compatible.
                    false
                }
                if (!conscryptFips!!) {
                    return false
                }
            }
            return true
        }
        return !q51.a()
    }

    /** Bit 1 of [mask] selects the default capacity, bit 2 the default overflow strategy. */
    @JvmStatic
    fun createChannel(capacity: Int, onBufferOverflow: BufferOverflow, mask: Int): BufferedChannel<Any?> {
        var size = capacity
        var overflow = onBufferOverflow
        if ((mask and 1) != 0) {
            size = 0
        }
        if ((mask and 2) != 0) {
            overflow = BufferOverflow.SUSPEND
        }
        // The special sizes are the kotlinx Channel constants: -2 BUFFERED, -1 CONFLATED, 0
        // RENDEZVOUS, Int.MAX_VALUE UNLIMITED. For example, createChannel(5, DROP_LATEST, 2)
        // forces SUSPEND and returns BufferedChannel(5), while mask 1 forces size 0 and a
        // rendezvous channel.
        return when (size) {
            -2 -> if (overflow == BufferOverflow.SUSPEND) {
                // Under SUSPEND, BUFFERED uses the library's default capacity. With any other
                // strategy it becomes a one-slot channel that applies that strategy.
                BufferedChannel(Channel.CHANNEL_DEFAULT_CAPACITY, null)
            } else {
                ConflatedBufferedChannel(1, overflow, null)
            }
            -1 -> {
                // Any strategy other than SUSPEND throws IllegalArgumentException here. CONFLATED
                // itself always means one slot that drops the oldest element.
                require(overflow == BufferOverflow.SUSPEND) {
                    "CONFLATED capacity cannot be used with non-default onBufferOverflow"
                }
                ConflatedBufferedChannel(1, BufferOverflow.DROP_OLDEST, null)
            }
            0 -> if (overflow == BufferOverflow.SUSPEND) {
                BufferedChannel(0, null)
            } else {
                ConflatedBufferedChannel(1, overflow, null)
            }
            // An unlimited buffer never overflows, so onBufferOverflow is ignored.
            Int.MAX_VALUE -> BufferedChannel(Int.MAX_VALUE, null)
            else -> if (overflow == BufferOverflow.SUSPEND) {
                BufferedChannel(size, null)
            } else {
                ConflatedBufferedChannel(size, overflow, null)
            }
        }
    }

    /** Penalty for runs of five or more equal cells along the rows or the columns. */
    @JvmStatic
    fun countRunPenalty(matrix: ByteMatrix, horizontal: Boolean): Int {
        // ByteMatrix.array is indexed [y][x], so horizontal mode scans each row across its width
        // and vertical mode scans each column down its height.
        val outerLimit = if (horizontal) matrix.height else matrix.width
        val innerLimit = if (horizontal) matrix.width else matrix.height
        @Suppress("UNCHECKED_CAST")
        val cells = matrix.array
        var penalty = 0
        for (outer in 0 until outerLimit) {
            // Each line starts a fresh run, so runs never carry over from one row or column to the
            // next.
            var previous: Byte = -1
            var run = 0
            for (inner in 0 until innerLimit) {
                val cell = if (horizontal) cells[outer][inner] else cells[inner][outer]
                if (cell == previous) {
                    run++
                } else {
                    if (run >= 5) {
                        // A run of n >= 5 adds n - 2. Example: a row 0,0,0,0,0,0,1,1 has a run of
                        // six zeros, adding 3 + 1 = 4. The run of two ones adds nothing.
                        penalty += run - 5 + 3
                    }
                    run = 1
                    previous = cell
                }
            }
            // Catches a run that reaches the end of the line, which the change-of-value branch
            // never sees.
            if (run >= 5) {
                penalty += run - 5 + 3
            }
        }
        return penalty
    }

    // Returns the task's value directly if the task is already done. Otherwise it suspends the
    // caller until the task completes and returns what getResult gives.
    @JvmStatic
    fun awaitTask(task: Task, continuation: ContinuationImpl): Any? {
        // The exception is checked before cancellation, so a task that has an exception always
        // throws that exception rather than a CancellationException.
        if (task.isComplete()) {
            val exception = task.getException()
            if (exception != null) {
                throw exception
            }
            if (task.isCanceled) {
                throw CancellationException("Task $task was cancelled normally.")
            }
            return task.getResult()
        }
        // intercepted() makes the resumption go through the caller's dispatcher.
        // initCancellability ties the wait to the caller's job before suspending, so cancelling
        // the caller ends the wait.
        val cancellable = CancellableContinuationImpl(continuation.intercepted(), 1)
        cancellable.initCancellability()
        // The executor runs the listener on whatever thread completes the task. The listener only
        // resumes the continuation, so no extra thread switch happens here.
        task.addOnCompleteListener(Executor { it.run() }) {
            val exception = it.exception
            if (exception != null) cancellable.resumeWith(Result.failure(exception))
            else if (it.isCanceled) cancellable.cancel(null)
            else cancellable.resumeWith(Result.success(it.result))
        }
        // Returns the value at once if the listener already resumed. Otherwise it returns the
        // suspension marker.
        return cancellable.getResult()
    }

    // Bare NullPointerException with no message; the trace is trimmed to start at the caller.
    @JvmStatic
    fun checkNotNull(value: Any?) {
        if (value == null) {
            val exception = NullPointerException()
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

    // The message is the expression text plus a fixed suffix, e.g. "user.name" gives "user.name
    // must not be null".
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
            // The second loop also passes over the extra frame added when the call comes through
            // checkParameterNotNull. The first frame after this object's frames is the method
            // whose parameter was null.
            while (stackTrace[index].className != className) {
                index++
            }
            while (stackTrace[index].className == className) {
                index++
            }
            val element = stackTrace[index]
            // Example: a null "id" in com.x.Repo.load gives "Parameter specified as non-null is
            // null: method com.x.Repo.load, parameter id".
            val message = StringBuilder().append(
                "Parameter specified as non-null is null: method ",
                element.className, ".", element.methodName, ", parameter "
            ).append(paramName).toString()
            val exception = NullPointerException(message)
            sanitizeStackTrace(Checks::class.java.name, exception)
            throw exception
        }
    }

    // Copies in chunks of Kotlin's default buffer size until read returns -1. A read of 0 writes
    // nothing and loops again. The reader is left open for the caller to close.
    @JvmStatic
    fun readText(reader: InputStreamReader): String =
        StringWriter().also {
            val buffer = CharArray(DEFAULT_BUFFER_SIZE)
            var n: Int
            while (reader.read(buffer).also { n = it } >= 0)
                it.write(buffer, 0, n)
        }.toString()

    // Never returns normally. The message is built by t91.j from the property name.
    @JvmStatic
    fun throwUninitializedProperty(propertyName: String?) {
        val message = t91.j("lateinit property ", propertyName, " has not been initialized")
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

    // Writes two lowercase digits per byte, high nibble first, so the output is twice the array
    // length and an empty array gives "".
    @JvmStatic
    fun toHexString(bytes: ByteArray): String {
        val builder = StringBuilder(2 * bytes.size)
        for (b in bytes) {
            // Masking undoes sign extension: the byte -1 becomes 255 and gives "ff", and 0x0A
            // gives "0a".
            val i = b.toInt() and 0xff
            builder.append("0123456789abcdef"[i shr 4])
            builder.append("0123456789abcdef"[i and 0xf])
        }
        return builder.toString()
    }

    // Unlike the checks above, this one does not trim the stack trace.
    @JvmStatic
    fun checkProvidedNotNull(value: Any?) {
        if (value == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
    }

    // canonicalName is null for local and anonymous classes, which makes the message "null must be
    // set".
    @JvmStatic
    fun checkBuilderRequirement(value: Any?, requirement: Class<*>) {
        if (value == null) {
            throw IllegalStateException("${requirement.canonicalName} must be set")
        }
    }

    // When first is not null, its equals decides, so an asymmetric equals can give different
    // answers for swapped arguments.
    @JvmStatic
    fun areEqual(first: Any?, second: Any?): Boolean {
        return if (first == null) second == null else first.equals(second)
    }

    // Delegates to the kotlinx internal helper, which turns onUndelivered into a cancellation
    // handler for this element and context.
    @JvmStatic
    fun bindCancellation(
        onUndelivered: Function1,
        element: Any?,
        context: CoroutineContext
    ): (Throwable) -> Unit {
        return onUndelivered.bindCancellationFun<Any?>(element, context)
    }

    // Returns null when the handler succeeds and no earlier exception was passed in. This lets a
    // caller fold failures over several elements into one exception.
    @JvmStatic
    fun callUndeliveredElement(onUndelivered: Function1, element: Any?, undeliveredException: UndeliveredElementException?): UndeliveredElementException? {
        try {
            onUndelivered.invoke(element)
        } catch (e: Throwable) {
            // The first failure creates the exception. A failure that differs from the stored
            // cause is added as suppressed, and the same exception object is returned.
            if (undeliveredException == null || undeliveredException.cause === e) {
                return UndeliveredElementException("Exception in undelivered element handler for $element", e)
            }
            undeliveredException.addSuppressed(e)
        }
        return undeliveredException
    }

    // Uses TimeUnit.convert, which truncates toward zero and clamps at Long bounds. For example,
    // 1500 milliseconds to seconds gives 1.
    @JvmStatic
    fun convertDurationUnit(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
        return targetUnit.timeUnit.convert(value, sourceUnit.timeUnit)
    }

    @JvmStatic
    fun createFailure(exception: Throwable): Failure {
        return Failure(exception)
    }

    // Handles a context made of one element: it returns the element only if its key equals the key
    // asked for. minusKey below is the inverse.
    @JvmStatic
    fun getElement(element: Element, key: Key): Element? {
        return if (element.key != key) null else element
    }

    // Returns -1 for an empty list.
    @JvmStatic
    fun lastIndex(list: List<*>): Int {
        return list.size - 1
    }

    // Mask bit 1 forces onCancelling to false. invokeImmediately is true only when bit 2 is set.
    // The job must be a JobSupport, or the cast throws ClassCastException.
    @JvmStatic
    fun invokeOnCompletionDefault(job: Job, onCancelling: Boolean, handler: JobNode, mask: Int): DisposableHandle {
        val cancelling = if ((mask and 1) != 0) false else onCancelling
        val invokeImmediately = (mask and 2) != 0
        return (job as JobSupport).invokeOnCompletion(cancelling, invokeImmediately, handler)
    }

    // The list holds exactly one element, null allowed, and cannot be resized.
    @JvmStatic
    fun listOfSingle(element: Any?): List<Any?> {
        return Collections.singletonList(element)
    }

    // asList wraps the vararg array without copying it, so later writes to that array show through
    // the list.
    @JvmStatic
    fun listOfElements(vararg elements: Any?): List<Any?> {
        return if (elements.size > 0) elements.asList() else emptyList()
    }

    @JvmStatic
    fun minusKey(element: Element, key: Key): CoroutineContext {
        return if (element.key == key) EmptyCoroutineContext else element
    }

    /** Hook invoked when a coroutine suspends; it does nothing. */
    @JvmStatic
    fun probeSuspended(frame: Continuation) {
    }

    // Turns an exceptional job state into a Result.Failure that throwOnFailure can rethrow. Any
    // other state passes through unchanged.
    @JvmStatic
    fun recoverResult(state: Any?): Any? {
        return if (state is CompletedExceptionally) createFailure(state.cause) else state
    }

    // Reads the task's state once. takeState may clear it, so the state is not read again.
    @JvmStatic
    fun resume(task: DispatchedTask, delegate: Continuation, undispatched: Boolean) {
        val state = task.takeState()
        val exception = task.getExceptionalResult(state)
        val result = if (exception != null) {
            createFailure(exception)
        } else {
            task.getSuccessfulResult<Any?>(state)
        }
        if (undispatched) {
            // The undispatched path needs delegate to be a DispatchedContinuation, or the cast
            // throws.
            val dispatched = delegate as DispatchedContinuation
            val continuation = dispatched.continuation
            val context = continuation.context
            // Installs the context's thread-local elements before resuming inline on the current
            // thread. The undispatched completion is tracked only when elements were actually
            // installed.
            val oldValue = updateThreadContext(context, dispatched.countOrElement)
            val undispatchedCompletion = if (oldValue !== NO_THREAD_ELEMENTS) {
                continuation.updateUndispatchedCompletion(context, oldValue)
            } else {
                null
            }
            try {
                dispatched.continuation.resumeWith(Result(result))
            } finally {
                // Runs even if resumeWith throws, so the thread's previous values come back. It is
                // skipped only when the undispatched completion still holds the context and will
                // restore it later.
                if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                    restoreThreadContext(context, oldValue)
                }
            }
        } else {
            delegate.resumeWith(Result(result))
        }
    }

    /** Removes the frames up to and including the last one of [className]. */
    @JvmStatic
    fun sanitizeStackTrace(className: String, exception: RuntimeException) {
        // Example: if frames 0 and 1 belong to className and frame 2 is the caller, lastIndex ends
        // at 1, and the copy starts at frame 2.
        val stackTrace = exception.stackTrace
        val length = stackTrace.size
        var lastIndex = -1
        for (index in 0 until length) {
            if (className == stackTrace[index].className) {
                lastIndex = index
            }
        }
        // If no frame matches, -1 becomes 0 and the whole trace is kept.
        lastIndex++
        exception.stackTrace = Arrays.copyOfRange(stackTrace, lastIndex, length)
    }

    // The prefix comes first, e.g. value 5 with prefix "n=" gives "n=5". A null prefix or value is
    // appended as "null".
    @JvmStatic
    fun concatWithPrefix(value: Any?, prefix: String?): String {
        return buildString {
            append(prefix)
            append(value)
        }
    }

    // Any value that is not a Failure, null included, returns normally.
    @JvmStatic
    fun throwOnFailure(value: Any?) {
        if (value is Failure) {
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
    fun <T> listOfAll(vararg elements: T): MutableList<T> = mutableListOf(*elements)
}
