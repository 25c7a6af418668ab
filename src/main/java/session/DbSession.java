/*
 * Wraps an open SQLiteDatabase; the package-private constructor leaves DbSessionManager to create
 * sessions.
 */
package session;

import android.database.sqlite.SQLiteDatabase;

/**
 * 一个打开的数据库上的会话。
 */
public class DbSession {

    private final SQLiteDatabase database;

    DbSession(SQLiteDatabase database) {
        this.database = database;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }
}
