/*
 * Sets the clock through SystemClock for each test time, then builds a TOTP generator for each
 * algorithm and checks its code. The instrumentedPackages setting makes the app.entries2 classes
 * read that clock. CODES is indexed by time row first, then by algorithm column.
 */
package app.entries2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** TOTP codes from the app's own generator against the RFC 6238 test vectors (8 digits, 30 s). */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "app.entries2")
public class OtpGeneratorTest {
    /**
     * The lower-case "sha512" still has to produce its vector, so algorithm names are matched
     * regardless of case.
     */
    private static final String[] ALGORITHMS = {"SHA1", "SHA256", "sha512"};
    // RFC 6238 seeds in Base32: 20, 32 and 64 ASCII bytes of "1234567890..."
    private static final String[] SECRETS = {
            "GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQ",
            "GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQGEZA====",
            "GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQGEZDGNA="};
    private static final long[] TIMES = {59L, 1111111109L, 1111111111L, 1234567890L, 2000000000L};
    private static final String[][] CODES = {
            {"94287082", "46119246", "90693936"},
            {"07081804", "68084774", "25091201"},
            {"14050471", "67062674", "99943326"},
            {"89005924", "91819424", "93441116"},
            {"69279037", "90698825", "38618901"}};

    @Test
    public void totpCodesMatchRfc6238Vectors() {
        for (int t = 0; t < TIMES.length; t++) {
            // TIMES are in seconds and the clock takes milliseconds.
            SystemClock.setCurrentTimeMillis(TIMES[t] * 1000L);
            for (int a = 0; a < ALGORITHMS.length; a++) {
                // Index a picks the algorithm and the secret of matching length together; each
                // entry has 8 digits, a 30 s period and counter 0.
                EntryWrapper generator = new EntryData("id" + a, "totp", SECRETS[a], 8, 30, 0, "Issuer", "user", ALGORITHMS[a], "").createGenerator();
                assertTrue(generator.isValid());
                generator.refresh();
                // The message names the time and algorithm, so a failure shows which pair broke.
                assertEquals("T=" + TIMES[t] + " " + ALGORITHMS[a], CODES[t][a], generator.getCode());
            }
        }
    }
}
