/*
 * Produces HOTP codes for counter-based entries. refresh generates the code for the current
 * counter, moves the counter forward and saves the entry in the background. generate is shared
 * with TotpGenerator, which passes a time step in place of the counter. decodeBase32 turns the
 * stored secret into the HMAC key.
 */
package app.entries2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Counter-based codes (RFC 4226 HOTP). Each refresh shows the code of the stored counter, then
 * advances the counter and saves the entry without a change notification.
 */
class HotpGenerator(entryData: EntryData) : EntryWrapper(entryData) {

    override fun refresh() {
        // The code uses the counter as it is before the increment. The next refresh then yields
        // the next code.
        code = generate(entryData.secret, algorithmId, entryData.counter, entryData.digits)
        // The counter is raised before the save is launched, so the stored entry carries the new
        // counter.
        entryData.counter++
        GlobalScope.launch(Dispatchers.IO) { UpdateEntryJob(entryData, false, null).run() }
    }

    override fun isValid(): Boolean = false

    companion object {
        private const val BASE32 = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567"

        /** RFC 4226: HMAC of the 8-byte counter, dynamic truncation, the last `digits` decimal digits. */
        @JvmStatic
        fun generate(secret: String, algorithmId: Int, counter: Long, digits: Int): String {
            // algorithmId indexes the array: 0 is SHA-1, 1 is SHA-256 and 2 is SHA-512. Any other
            // value throws ArrayIndexOutOfBoundsException.
            val mac = Mac.getInstance(arrayOf("HmacSHA1", "HmacSHA256", "HmacSHA512")[algorithmId])
            mac.init(SecretKeySpec(decodeBase32(secret), "RAW"))
            // The counter is written big-endian into 8 bytes, as RFC 4226 requires.
            val hash = mac.doFinal(ByteBuffer.allocate(8).putLong(counter).array())
            // The low 4 bits of the last byte pick the offset. A last byte of 0x5a gives offset
            // 10, so bytes 10 to 13 are read, which always stays inside the hash.
            val offset = hash[hash.size - 1].toInt() and 0x0f
            // Masking the top byte with 0x7f keeps the 31-bit result non-negative.
            val binary = ((hash[offset].toInt() and 0x7f) shl 24) or
                ((hash[offset + 1].toInt() and 0xff) shl 16) or
                ((hash[offset + 2].toInt() and 0xff) shl 8) or
                (hash[offset + 3].toInt() and 0xff)
            var modulus = 1L
            repeat(digits) { modulus *= 10 }
            // For 6 digits the modulus is 1,000,000, so 1357872921 gives 872921. A smaller
            // remainder is zero-padded, so 123 becomes "000123".
            return (binary % modulus).toString().padStart(digits, '0')
        }

        /** Base32 (RFC 4648) in either case; spaces and '=' padding are skipped. */
        @JvmStatic
        fun decodeBase32(secret: String): ByteArray {
            val out = ByteArrayOutputStream()
            var buffer = 0
            var bits = 0
            for (c in secret.uppercase()) {
                if (c == ' ' || c == '=') continue
                val value = BASE32.indexOf(c)
                require(value >= 0) { "Invalid Base32 character: $c" }
                // Each character adds 5 bits. Only the low bits of buffer are ever read, so the
                // higher bits shifted out do not matter.
                buffer = (buffer shl 5) or value
                bits += 5
                if (bits >= 8) {
                    bits -= 8
                    // A byte is written whenever 8 bits have collected. For "MY", 12 and 24 give
                    // buffer 408 and 10 bits, so the byte 102 is written and 2 bits remain.
                    // Leftover bits at the end are dropped.
                    out.write((buffer shr bits) and 0xff)
                }
            }
            return out.toByteArray()
        }
    }
}
