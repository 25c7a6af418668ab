/*
 * Builds a working database the way the app would: getWritableDatabase calls onCreate to make all
 * six tables, DbSessionManager receives the database, and a sync runs on the background executor
 * before the rows are printed.
 */
package example;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.db.schema.CategoryChildSchema;
import app.db.schema.CategorySchema;
import app.db.schema.ChannelSchema;
import app.db.schema.RelWebUrlSeriesSchema;
import app.db.schema.SeriesChannelNameSchema;
import app.db.schema.SeriesSchema;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import scheduler.SchedulerProvider;
import session.DbSessionManager;

/**
 * The app's part, as an example: make every table, hand the database over, sync, print the rows.
 * Run with: mvn -B test -Dtest=SchemaExample
 */
@RunWith(RobolectricTestRunner.class)
public class SchemaExample {

    static class AppDatabaseHelper extends SQLiteOpenHelper {

        AppDatabaseHelper(Context context) {
            // A null name makes an in-memory database, which starts empty, so onCreate runs and
            // onUpgrade does not.
            super(context, null, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            CategorySchema.createTableWithExtras(db);
            CategoryChildSchema.createTableWithExtras(db);
            ChannelSchema.createChannelSchema(db);
            RelWebUrlSeriesSchema.createTableWithExtras(db);
            SeriesSchema.createTable(db);
            SeriesChannelNameSchema.createSeriesChannelNameTable(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    @Test
    public void run() throws Exception {
        SQLiteDatabase db = new AppDatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        // DbSessionManager must hold the database before any session is opened.
        DbSessionManager.getInstance().init(db);
        // Page 1 starts unassigned with 0; page 2 is already assigned 42.
        db.execSQL("INSERT INTO series_channel_name(page_id, target_app_id, name_text) VALUES (1, 0, 'news'), (2, 42, 'sport')");

        SeriesChannelNameSchema.syncSeriesChannelNames();
        // Waits for the sync: the single-thread executor runs this empty task only after it.
        SchedulerProvider.background().submit(() -> { }).get();

        try (Cursor cursor = db.rawQuery("SELECT page_id, target_app_id, name_text FROM series_channel_name", null)) {
            while (cursor.moveToNext()) {
                // By the sync test's asserts, page 1 should print target_app_id=1458711029 and
                // page 2 still 42.
                System.out.println("page_id=" + cursor.getLong(0) + " target_app_id=" + cursor.getLong(1)
                        + " name_text=" + cursor.getString(2));
            }
        }
    }
}
