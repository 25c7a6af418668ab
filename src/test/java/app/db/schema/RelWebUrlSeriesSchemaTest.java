/*
 * Checks that rel_web_url_series created with its extras at once, and created bare then given
 * addExtraColumns, end with the same seven columns and indexes.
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
public class RelWebUrlSeriesSchemaTest {

    @Test
    public void freshAndUpgradedTablesEndAlike() {
        SQLiteDatabase fresh = SQLiteDatabase.create(null);
        RelWebUrlSeriesSchema.createTableWithExtras(fresh);
        fresh.execSQL("INSERT INTO rel_web_url_series(web_url_id) VALUES (1)");

        SQLiteDatabase upgraded = SQLiteDatabase.create(null);
        RelWebUrlSeriesSchema.createTableBase(upgraded);
        upgraded.execSQL("INSERT INTO rel_web_url_series(web_url_id) VALUES (1)");
        // The row exists before the columns are added, so app_id shows the value an upgrade gives
        // old rows.
        RelWebUrlSeriesSchema.addExtraColumns(upgraded);

        Tables.assertSameSchema(fresh, upgraded, "rel_web_url_series", 7);
        // Unlike the category and series tables, here the fresh row holds app_id 1458711029 and
        // the upgraded row 0.
        assertEquals(1458711029, Tables.longValue(fresh, "SELECT app_id FROM rel_web_url_series"));
        assertEquals(0, Tables.longValue(upgraded, "SELECT app_id FROM rel_web_url_series"));
    }

    @Test
    public void addExtraColumnsThrowsAfterFreshCreate() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        RelWebUrlSeriesSchema.createTableWithExtras(db);

        // Running addExtraColumns on a fully created table throws SQLException.
        assertThrows(SQLException.class, () -> RelWebUrlSeriesSchema.addExtraColumns(db));
    }
}
