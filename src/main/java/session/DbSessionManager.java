/*
 * Keeps the database passed to init in a process-wide singleton; openSession takes a SQLite
 * reference before wrapping it and closeSession drops one, so each open needs one close.
 */
package session;

import android.database.sqlite.SQLiteDatabase;

/**
 * 管理应用打开的数据库的会话；每个会话持有数据库的一个引用，最后一个使用者释放后数据库才关闭。
 */
public class DbSessionManager {

    private static final DbSessionManager INSTANCE = new DbSessionManager();

    private volatile SQLiteDatabase database;

    public static DbSessionManager getInstance() {
        return INSTANCE;
    }

    /**
     * The app hands its open database over once, at start-up.
     */
    public void init(SQLiteDatabase database) {
        this.database = database;
    }

    public DbSession openSession() {
        // init must run first, or database is null here.
        database.acquireReference();
        return new DbSession(database);
    }

    public void closeSession() {
        database.releaseReference();
    }
}
