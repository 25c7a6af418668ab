/*
 * Checks that the series table created fresh, and an older 15-column layout taken through the add
 * steps, end with the same 22 columns and two indexes, and which steps fail when run out of place.
 */
package app.db.schema;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SeriesSchemaTest {

    /** The older series layout: the columns that no add method adds, with its series_id index. */
    private static SQLiteDatabase olderSeriesTable() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE series(series_id INTEGER DEFAULT 0,series_identifier TEXT DEFAULT '',"
                + "series_company_id INTEGER DEFAULT 0,series_company_identifier TEXT DEFAULT '',"
                + "series_name TEXT DEFAULT '',series_type INTEGER DEFAULT 0,series_cover TEXT DEFAULT '',"
                + "series_book_id TEXT DEFAULT '',series_sell_status INTEGER DEFAULT 0,"
                + "series_current_price REAL DEFAULT 0,series_original_price REAL DEFAULT 0,"
                + "series_url TEXT DEFAULT '',series_channel_cover TEXT DEFAULT '',"
                + "series_thumb TEXT DEFAULT '',update_time INTEGER DEFAULT 0)");
        // With this index, the upgraded table reaches the same two indexes once createPageIndex
        // adds the other.
        db.execSQL("CREATE INDEX tbl_series_si on series(series_id)");
        db.execSQL("INSERT INTO series(series_id) VALUES (1)");
        return db;
    }

    @Test
    public void freshAndUpgradedTablesEndAlike() {
        SQLiteDatabase fresh = SQLiteDatabase.create(null);
        SeriesSchema.createTable(fresh);
        fresh.execSQL("INSERT INTO series(series_id) VALUES (1)");

        SQLiteDatabase upgraded = olderSeriesTable();
        // These six add calls must bring the 15 older columns up to 22, adding seven.
        SeriesSchema.addValidPeriodColumn(upgraded);
        SeriesSchema.addSecondaryStatusColumn(upgraded);
        SeriesSchema.addCoverShowStatusColumn(upgraded);
        SeriesSchema.addIntroAndPageIdColumns(upgraded);
        // The page index runs after addIntroAndPageIdColumns; the second test shows it fails on
        // the older table before then.
        SeriesSchema.createPageIndex(upgraded);
        SeriesSchema.addShortNameColumn(upgraded);
        SeriesSchema.addAppIdColumn(upgraded);

        Tables.assertSameSchema(fresh, upgraded, "series", 22);
        assertEquals(2, Tables.indexes(fresh, "series").size());
        // The upgraded row holds app id 1458711029, the fresh row 0.
        assertEquals(1458711029, Tables.longValue(upgraded, "SELECT series_app_id FROM series"));
        assertEquals(0, Tables.longValue(fresh, "SELECT series_app_id FROM series"));
    }

    @Test
    public void createPageIndexNeedsPageIdAndNoIndexYet() {
        SQLiteDatabase fresh = SQLiteDatabase.create(null);
        SeriesSchema.createTable(fresh);
        // On a fresh table the page index and the valid period column already exist, so both calls
        // throw.
        assertThrows(SQLException.class, () -> SeriesSchema.createPageIndex(fresh));
        assertThrows(SQLException.class, () -> SeriesSchema.addValidPeriodColumn(fresh));

        SQLiteDatabase older = olderSeriesTable();
        // Without the add steps, the older table rejects the page index as well.
        assertThrows(SQLException.class, () -> SeriesSchema.createPageIndex(older));
    }
}
