/*
 * Checks that a store built from BeanSchema.buildSchema() writes ChangeNameBean, BaoCuoBean and
 * BleBean rows and reads them back with their fields intact. Each test builds its own store in a
 * fresh temporary folder and closes it in finally. That way no rows or open store carry over
 * between tests, even when an assertion fails.
 */
package app.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.ixreno.lib_base.bean.BaoCuoBean;
import com.ixreno.lib_base.bean.BleBean;
import com.ixreno.lib_base.bean.ChangeNameBean;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Under Robolectric like every other test, so that ObjectBox runs in the one sandbox class loader. */
@RunWith(RobolectricTestRunner.class)
public class BeanSchemaTest {
    /**
     * JUnit gives each test a new directory and deletes it afterwards, so every store starts
     * empty.
     */
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void putThroughCursorThenReadBack() throws Exception {
        BoxStore store = BeanSchema.buildSchema().directory(dir.newFolder("objectbox")).build();
        try {
            Box<ChangeNameBean> box = store.boxFor(ChangeNameBean.class);
            ChangeNameBean first = new ChangeNameBean();
            first.mac = "AA:BB:CC:DD:EE:01";
            first.name = "Pack A";
            // put returns the new id and also writes it into the bean's id field, which the next
            // line checks.
            long id = box.put(first);
            assertEquals(id, first.id);

            ChangeNameBean second = new ChangeNameBean();
            second.mac = "AA:BB:CC:DD:EE:02";
            box.put(second);
            // A second new bean gets its own id rather than reusing the first one.
            assertNotEquals(id, second.id);

            // A put with the assigned id replaces that row.
            first.name = "Pack B";
            // Because first already carries its id, this put returns that same id and updates the
            // row instead of adding one; the count of 2 below confirms it.
            assertEquals(id, box.put(first));

            ChangeNameBean read = box.get(id);
            assertEquals("AA:BB:CC:DD:EE:01", read.getMac());
            assertEquals("Pack B", read.getName());
            assertEquals(2, box.getAll().size());
            // The check expects second at index 1, after first.
            assertEquals(second.id, box.getAll().get(1).id);
        } finally {
            // Closing in finally releases the store even when an assertion above throws.
            store.close();
        }
    }

    @Test
    public void errorRecordsAndDevicesAreReadBack() throws Exception {
        BoxStore store = BeanSchema.buildSchema().directory(dir.newFolder("objectbox")).build();
        try {
            store.boxFor(BaoCuoBean.class).put(new BaoCuoBean("AA:BB:CC:DD:EE:01", "BAT-01", 7, 8, true, "2024-01-05 06:07:08"));
            BaoCuoBean error = store.boxFor(BaoCuoBean.class).getAll().get(0);
            assertEquals("BAT-01", error.getBleName());
            // Expects the fourth constructor argument, 8, back from getNameShort.
            assertEquals(8, error.getNameShort());
            assertTrue(error.isErr());

            store.boxFor(BleBean.class).put(new BleBean("BAT-02", "AA:BB:CC:DD:EE:02", -60));
            BleBean device = store.boxFor(BleBean.class).getAll().get(0);
            assertEquals("AA:BB:CC:DD:EE:02", device.getMac());
            assertEquals(-60, device.getRssi());
        } finally {
            store.close();
        }
    }
}
