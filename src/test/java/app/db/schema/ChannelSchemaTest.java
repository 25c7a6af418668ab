/*
 * Checks that the channel table reaches the same 40 columns built fresh or upgraded from a
 * nine-column older layout, that the net.sqlcipher path builds the same table, and that create and
 * add steps cannot be repeated.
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
public class ChannelSchemaTest {

    /** The older channel layout: the columns that no add method adds. */
    private static SQLiteDatabase olderChannelTable() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        // Nine columns here; with 40 expected, the nine add calls applied to this table must add
        // the other 31.
        db.execSQL("CREATE TABLE channel(channel_id INTEGER DEFAULT 0,channel_name TEXT DEFAULT '',"
                + "channel_show_type INTEGER DEFAULT 0,channel_show_in_client INTEGER DEFAULT 0,"
                + "channel_type INTEGER DEFAULT 0,channel_order INTEGER DEFAULT 0,"
                + "channel_series_id TEXT DEFAULT '',channel_location INTEGER DEFAULT 0,"
                + "channel_identifier TEXT DEFAULT '')");
        // One row exists before any column is added, so the asserts read the values an upgrade
        // gives old rows.
        db.execSQL("INSERT INTO channel(channel_id) VALUES (1)");
        return db;
    }

    /** Every plain add method but the two that have SQLCipher twins. */
    private static void addPlainOnlyColumns(SQLiteDatabase db) {
        ChannelSchema.addPageLineCountColumn(db);
        ChannelSchema.addPageLayoutColumns(db);
        ChannelSchema.addPositionColumn(db);
        ChannelSchema.addSplitColumns(db);
        ChannelSchema.addJsonColumn(db);
        ChannelSchema.addInsideSplitColumns(db);
        // The two identifiers and the company 3 are checked back from the row after the upgrade.
        ChannelSchema.addAppColumns(db, "com.acme.reader", "acme-books", 3);
    }

    @Test
    public void freshAndUpgradedTablesEndAlike() {
        SQLiteDatabase fresh = SQLiteDatabase.create(null);
        ChannelSchema.createChannelSchema(fresh);

        SQLiteDatabase upgraded = olderChannelTable();
        addPlainOnlyColumns(upgraded);
        ChannelSchema.addOrgAndImageColumns(upgraded);
        ChannelSchema.addStyleColumns(upgraded);

        assertEquals(40, Tables.columns(fresh, "channel").size());
        assertEquals(Tables.columns(fresh, "channel"), Tables.columns(upgraded, "channel"));
        // The fresh create also makes index tbl_channel_l_o_ci, with channel_location as its first
        // column.
        assertEquals("channel_location", Tables.indexColumns(fresh, "tbl_channel_l_o_ci").get(0));
        assertEquals(3, Tables.longValue(upgraded, "SELECT channel_company FROM channel"));
        // No app id is passed to addAppColumns, yet the upgraded row holds 1458711029.
        assertEquals(1458711029, Tables.longValue(upgraded, "SELECT channel_app_id FROM channel"));
        assertEquals(1, Tables.longValue(upgraded, "SELECT channel_app_identifier = 'com.acme.reader' AND channel_company_identifier = 'acme-books' FROM channel"));
    }

    @Test
    public void cipherPathGivesTheSameSchema() {
        SQLiteDatabase plain = SQLiteDatabase.create(null);
        ChannelSchema.createChannelSchema(plain);

        SQLiteDatabase cipherFresh = SQLiteDatabase.create(null);
        // The wrapper's execSQL forwards each statement to the wrapped database, so the same
        // helpers read the result.
        ChannelSchema.createChannelSchemaCipher(new net.sqlcipher.database.SQLiteDatabase(cipherFresh));

        SQLiteDatabase cipherUpgraded = olderChannelTable();
        addPlainOnlyColumns(cipherUpgraded);
        net.sqlcipher.database.SQLiteDatabase cipher = new net.sqlcipher.database.SQLiteDatabase(cipherUpgraded);
        ChannelSchema.addOrgAndImageColumnsCipher(cipher);
        ChannelSchema.addStyleColumnsCipher(cipher);

        assertEquals(Tables.columns(plain, "channel"), Tables.columns(cipherFresh, "channel"));
        // Indexes are compared for the fresh cipher create; the upgraded cipher table is compared
        // by columns only.
        assertEquals(Tables.indexes(plain, "channel"), Tables.indexes(cipherFresh, "channel"));
        assertEquals(Tables.columns(plain, "channel"), Tables.columns(cipherUpgraded, "channel"));
    }

    @Test
    public void createAndAddMethodsThrowOnAFreshTable() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        ChannelSchema.createChannelSchema(db);

        // Creating again fails once the table exists, and so does adding a column the fresh create
        // already made.
        assertThrows(SQLException.class, () -> ChannelSchema.createChannelSchema(db));
        assertThrows(SQLException.class, () -> ChannelSchema.addJsonColumn(db));
    }
}
