/*
 * Checks that category_new built at once with its extras, and built bare then upgraded, end with
 * the same 13 columns and indexes, and compares the values each path gives a row.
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
public class CategorySchemaTest {

    @Test
    public void freshAndUpgradedTablesEndAlike() {
        SQLiteDatabase fresh = SQLiteDatabase.create(null);
        CategorySchema.createTableWithExtras(fresh);
        fresh.execSQL("INSERT INTO category_new(category_id) VALUES (1)");

        SQLiteDatabase upgraded = SQLiteDatabase.create(null);
        CategorySchema.createTableBase(upgraded);
        upgraded.execSQL("INSERT INTO category_new(category_id) VALUES (1)");
        // Both add steps run on the bare table, cover columns first, after the row is inserted so
        // its upgraded values can be read.
        CategorySchema.addCoverColumns(upgraded);
        CategorySchema.addCompanyColumns(upgraded, 7, "com.acme-books", "");

        Tables.assertSameSchema(fresh, upgraded, "category_new", 13);
        assertEquals(7, Tables.longValue(upgraded, "SELECT category_company_id FROM category_new"));
        assertEquals(1458711029, Tables.longValue(upgraded, "SELECT category_app_id FROM category_new"));
        assertEquals(1, Tables.longValue(upgraded, "SELECT category_company_identifier = 'com.acme-books' AND category_app_identifier = '' FROM category_new"));
        // A fresh row gets 0 for company id and app id; the upgraded row holds the passed 7 and an
        // app id of 1458711029.
        assertEquals(0, Tables.longValue(fresh, "SELECT category_company_id FROM category_new"));
        assertEquals(0, Tables.longValue(fresh, "SELECT category_app_id FROM category_new"));
    }

    @Test
    public void addMethodsThrowAfterFreshCreate() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        CategorySchema.createTableWithExtras(db);

        // Each add step throws SQLException once the full create has made its columns.
        assertThrows(SQLException.class, () -> CategorySchema.addCoverColumns(db));
        assertThrows(SQLException.class, () -> CategorySchema.addCompanyColumns(db, 7, "com.acme-books", ""));
    }
}
