package net.sqlcipher.database;

/**
 * Stand-in for SQLCipher's database; it does no encryption. SQLCipher's served package holds only
 * native code built for Android, which cannot load on the JVM, so this runs the SQL on a plain
 * Android SQLite database.
 */
public class SQLiteDatabase {

    private final android.database.sqlite.SQLiteDatabase database;

    public SQLiteDatabase(android.database.sqlite.SQLiteDatabase database) {
        this.database = database;
    }

    public void execSQL(String sql) {
        database.execSQL(sql);
    }
}
