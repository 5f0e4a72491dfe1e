/*
 * Creates a folder, a .json file and a .txt file in the external storage root, grants the write
 * permission, then starts ImportActivity and reads its list rows as text. The root lists the
 * folder and the .json file but not the .txt file. Tapping the folder replaces the rows with the
 * single parent row "/..", because the folder holds nothing.
 */
package com.app.authentictor._import;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The import file browser: folders and .json files, a folder opened by a tap. */
@RunWith(RobolectricTestRunner.class)
public class ImportActivityTest {
    private static List<String> rows(RecyclerView list) {
        // Reads only the rows that are laid out as children, each cast to TextView.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    @Test
    public void anEmptyFolderOpensToItsParentRowAlone() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        new File(root, "empty").mkdirs();
        new File(root, "accounts.json").createNewFile();
        new File(root, "notes.txt").createNewFile();
        // Granted before the activity is built, so the listing done at startup already has the
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ImportActivity activity = Robolectric.buildActivity(ImportActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = (RecyclerView) activity.rvPath.getValue();
        // Sorted, since the test does not fix the order in which entries are listed.
        assertEquals(List.of("accounts.json", "empty"), rows(list).stream().sorted().toList());

        // The tap goes to whichever child shows "empty".
        list.getChildAt(rows(list).indexOf("empty")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("/.."), rows(list));
    }
}
