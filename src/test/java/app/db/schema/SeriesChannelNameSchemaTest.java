/*
 * Checks the series_channel_name table and its two-column index, and that a sync gives rows with
 * target_app_id 0 the value 1458711029, leaves other rows alone, logs a failure through
 * ErrorLogger and releases its hold on the database either way.
 */
package app.db.schema;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import scheduler.SchedulerProvider;
import session.DbSessionManager;

@RunWith(RobolectricTestRunner.class)
public class SeriesChannelNameSchemaTest {

    private static void syncAndWait() throws Exception {
        SeriesChannelNameSchema.syncSeriesChannelNames();
        // The background executor has one thread, so this empty task finishes only after tasks
        // queued before it.
        SchedulerProvider.background().submit(() -> { }).get();
    }

    @Test
    public void createsTableAndItsIndex() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        SeriesChannelNameSchema.createSeriesChannelNameTable(db);

        assertEquals(3, Tables.columns(db, "series_channel_name").size());
        assertEquals(Arrays.asList("page_id", "target_app_id"),
                Tables.indexColumns(db, "tbl_series_channel_name_pi_tai"));
    }

    @Test
    public void syncGivesUnassignedRowsTheAppAndClosesItsSession() throws Exception {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        SeriesChannelNameSchema.createSeriesChannelNameTable(db);
        // Pages 1 and 2 are unassigned; page 3 already has 42 and must keep it.
        db.execSQL("INSERT INTO series_channel_name(page_id, target_app_id) VALUES (1, 0), (2, 0), (3, 42)");
        DbSessionManager.getInstance().init(db);

        syncAndWait();

        assertEquals(2, Tables.longValue(db, "SELECT count(*) FROM series_channel_name WHERE target_app_id = 1458711029"));
        assertEquals(42, Tables.longValue(db, "SELECT target_app_id FROM series_channel_name WHERE page_id = 3"));
        db.close();
        // SQLite closes only when its last reference is released, so isOpen false means the sync
        // released its session.
        assertFalse("the session kept a reference on the database", db.isOpen());
    }

    @Test
    public void failedUpdateIsLoggedAndTheNextSyncStillRuns() throws Exception {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        // No table exists yet, so the sync's update fails.
        DbSessionManager.getInstance().init(db);

        syncAndWait();

        // The tag matches ErrorLogger's TAG.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ErrorLogger");
        assertEquals(1, logs.size());
        assertEquals(Log.ERROR, logs.get(0).type);
        assertTrue(logs.get(0).throwable instanceof android.database.SQLException);
        assertTrue(db.isOpen());

        SeriesChannelNameSchema.createSeriesChannelNameTable(db);
        db.execSQL("INSERT INTO series_channel_name(page_id) VALUES (1)");
        syncAndWait();

        assertEquals(1458711029, Tables.longValue(db, "SELECT target_app_id FROM series_channel_name"));
        db.close();
        // Closed only if the failed and the successful sync both released their references.
        assertFalse(db.isOpen());
    }
}
