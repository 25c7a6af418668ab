/*
 * Checks that creating category_child_new with its extra columns at once, and creating it bare and
 * then running addCompanyColumns, end with the same 12 columns and indexes, and compares the
 * values a row gets on each path.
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
public class CategoryChildSchemaTest {

    @Test
    public void freshAndUpgradedTablesEndAlike() {
        SQLiteDatabase fresh = SQLiteDatabase.create(null);
        CategoryChildSchema.createTableWithExtras(fresh);
        fresh.execSQL("INSERT INTO category_child_new(category_child_id) VALUES (1)");

        SQLiteDatabase upgraded = SQLiteDatabase.create(null);
        CategoryChildSchema.createTableBase(upgraded);
        upgraded.execSQL("INSERT INTO category_child_new(category_child_id) VALUES (1)");
        // The row is inserted before the upgrade, so the asserts below read what the new columns
        // hold for an existing row.
        CategoryChildSchema.addCompanyColumns(upgraded, 12, "com.acme-books", "my reader");

        Tables.assertSameSchema(fresh, upgraded, "category_child_new", 12);
        assertEquals(12, Tables.longValue(upgraded, "SELECT category_child_company_id FROM category_child_new"));
        assertEquals(1458711029, Tables.longValue(upgraded, "SELECT category_child_app_id FROM category_child_new"));
        assertEquals(1, Tables.longValue(upgraded, "SELECT category_child_company_identifier = 'com.acme-books' AND category_child_app_identifier = 'my reader' FROM category_child_new"));
        // A fresh row gets app id 0, while the upgraded row got 1458711029 with no app id passed
        // in.
        assertEquals(0, Tables.longValue(fresh, "SELECT category_child_app_id FROM category_child_new"));
    }

    @Test
    public void addCompanyColumnsThrowsAfterFreshCreate() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        CategoryChildSchema.createTableWithExtras(db);

        // The add step is not repeatable: after the full create it throws SQLException.
        assertThrows(SQLException.class, () -> CategoryChildSchema.addCompanyColumns(db, 12, "com.acme-books", "my reader"));
    }
}
