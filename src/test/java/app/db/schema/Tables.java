package app.db.schema;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Reads a table's columns and index definitions back from a database.
 */
final class Tables {

    static Set<String> columns(SQLiteDatabase db, String table) {
        // Column 1 of table_info holds the column name; the TreeSet sorts names, so column order
        // is ignored.
        return new TreeSet<>(strings(db, "PRAGMA table_info(" + table + ")", 1));
    }

    /** The fresh table has the given number of columns, and the upgraded one the same columns and indexes. */
    static void assertSameSchema(SQLiteDatabase fresh, SQLiteDatabase upgraded, String table, int columnCount) {
        assertEquals(columnCount, columns(fresh, table).size());
        assertEquals(columns(fresh, table), columns(upgraded, table));
        assertEquals(indexes(fresh, table), indexes(upgraded, table));
    }

    static Set<String> indexes(SQLiteDatabase db, String table) {
        // Compares whole CREATE INDEX statements, so index names, columns and their order must all
        // match.
        return new TreeSet<>(strings(db, "SELECT sql FROM sqlite_master WHERE type = 'index' AND tbl_name = ?", 0, table));
    }

    static List<String> indexColumns(SQLiteDatabase db, String index) {
        // Column 2 of index_info holds the indexed column's name, kept in the order rows come
        // back.
        return strings(db, "PRAGMA index_info(" + index + ")", 2);
    }

    static long longValue(SQLiteDatabase db, String sql) {
        try (Cursor cursor = db.rawQuery(sql, null)) {
            cursor.moveToFirst();
            // Reads the first column of the first row; the query is expected to give one row.
            return cursor.getLong(0);
        }
    }

    private static List<String> strings(SQLiteDatabase db, String sql, int column, String... args) {
        List<String> values = new ArrayList<>();
        try (Cursor cursor = db.rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                values.add(cursor.getString(column));
            }
        }
        return values;
    }
}
