/*
 * Reads public.xml from the source tree and matches each pinned name and hex id. For every pair it
 * checks both StringResourceIds and ResourceIds: the table field of that name must equal the
 * pinned id, Resources must map the id back to that entry name, and the string must not be empty.
 */
package app.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.core.StringResourceIds;

/** Every string pinned in public.xml is found through the literal ids of both tables. */
@RunWith(RobolectricTestRunner.class)
public class PinnedStringIdsTest {
    @Test
    public void tableIdsResolveToTheirStrings() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // The path is relative to the working directory, so the test must run from the module
        // directory.
        String pins = new String(Files.readAllBytes(Paths.get("src/main/res/values/public.xml")), "UTF-8");
        // The pattern only matches entries where name comes before id.
        Matcher m = Pattern.compile("name=\"(\\w+)\" id=\"0x(\\w+)\"").matcher(pins);
        int resolved = 0;
        while (m.find()) {
            for (Class<?> table : new Class<?>[]{StringResourceIds.class, ResourceIds.class}) {
                // getField throws if either table lacks the name, which fails the test;
                // getInt(null) reads the static field.
                int id = table.getField(m.group(1)).getInt(null);
                assertEquals(m.group(1), Integer.parseInt(m.group(2), 16), id);
                assertEquals(m.group(1), res.getResourceEntryName(id));
                assertFalse(m.group(1), res.getString(id).isEmpty());
                resolved++;
            }
        }
        // Each pinned entry counts twice, once per table, so 800 means at least 400 entries.
        assertTrue(resolved >= 800);
        assertEquals("%d minutes ago", res.getString(StringResourceIds.xrefreshview_refresh_minutes_ago));
        assertEquals("Cell OV release", res.getString(ResourceIds.cell_OV_release));
    }
}
