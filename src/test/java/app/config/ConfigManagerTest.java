/*
 * Checks that config keys read their registered defaults first, then switch to values from a JSON
 * file once a fetch-and-activate completes. The file reaches the config only through the
 * remote.config system property. The activation result comes back on the main looper, so the test
 * idles the looper before it reads anything.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The remote config as the splash sets it up: defaults, then a fetch from the file named by remote.config. */
@RunWith(RobolectricTestRunner.class)
public class ConfigManagerTest {

    @After
    public void tearDown() {
        // The property is cleared before the fetch, so that fetch is not pointed at this test's
        // temporary file. remoteConfig is static and is shared with later tests.
        System.clearProperty("remote.config");
        ConfigManager.remoteConfig.fetchAndActivate();
    }

    @Test
    public void keyReadsItsDefaultThenTheFetchedAndActivatedValue() throws Exception {
        // Defaults must be set before any read: with them free_days reads 3 and splash_inter reads
        // false.
        ConfigManager.remoteConfig.setDefaultsAsync(RemoteConfigDefaults.defaults);
        assertEquals(3L, ConfigManager.getLong("free_days"));
        assertFalse(ConfigManager.getBoolean("splash_inter"));

        File file = File.createTempFile("remote-config", ".json");
        file.deleteOnExit();
        // The file sets only two keys, so subscribe_version must still come from the defaults
        // afterwards.
        Files.write(file.toPath(), "{\"free_days\": 7, \"splash_inter\": true}".getBytes(StandardCharsets.UTF_8));
        System.setProperty("remote.config", file.getPath());
        AtomicReference<Boolean> activated = new AtomicReference<>();
        ConfigManager.remoteConfig.fetchAndActivate().addOnSuccessListener(activated::set);
        shadowOf(Looper.getMainLooper()).idle();

        // activated stays null until the success listener runs during the idle, so TRUE here
        // proves the callback ran and reported an activation.
        assertEquals(Boolean.TRUE, activated.get());
        assertEquals(7L, ConfigManager.getLong("free_days"));
        assertTrue(ConfigManager.getBoolean("splash_inter"));
        // A key the file leaves out keeps its default.
        assertEquals(0L, ConfigManager.getLong("subscribe_version"));
    }
}
