package dao;

import session.DbSession;

/**
 * series_channel_name 表的写操作。
 */
public class DbWriter {

    /**
     * Gives the rows that have no target app yet (target_app_id 0) the given app id.
     */
    public static void updateForApp(DbSession session, int appId) {
        session.getDatabase().execSQL("UPDATE series_channel_name SET target_app_id = ? WHERE target_app_id = 0",
                new Object[]{appId});
    }
}
