/*
 * Produces TOTP codes by turning the current time into a step number and reusing HOTP generation.
 */
package app.entries2

/**
 * Time-based codes (RFC 6238 TOTP): the HOTP code of the number of whole periods since the epoch.
 */
class TotpGenerator(entryData: EntryData) : EntryWrapper(entryData) {

    override fun refresh() {
        // Whole seconds are divided by the period: with a period of 30, second 59 is step 1 and
        // second 60 is step 2. A period of 0 throws ArithmeticException.
        val step = System.currentTimeMillis() / 1000L / entryData.period
        code = HotpGenerator.generate(entryData.secret, algorithmId, step, entryData.digits)
    }

    override fun isValid(): Boolean = true
}
