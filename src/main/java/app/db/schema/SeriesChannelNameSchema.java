/*
 * Creates the series_channel_name table with an index on page_id and target_app_id, and starts a
 * background sync whose callback writes through DbWriter for a fixed app id.
 * syncSeriesChannelNames passes syncItem to SyncFlow.create, subscribes on
 * SchedulerProvider.background() and sends errors to ErrorLogger.log.
 */
package app.db.schema;

import android.annotation.SuppressLint;
import android.database.sqlite.SQLiteDatabase;
import dao.DbWriter;
import flow.SyncFlow;
import flow.SyncItem;
import logging.ErrorLogger;
import scheduler.SchedulerProvider;
import session.DbSession;
import session.DbSessionManager;

public class SeriesChannelNameSchema {

    public static void createSeriesChannelNameTable(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("CREATE TABLE series_channel_name(" +
                "page_id INTEGER DEFAULT 0," +
                "target_app_id INTEGER DEFAULT 0," +
                "name_text TEXT DEFAULT ''" +
                ")");
        sqLiteDatabase.execSQL("CREATE INDEX tbl_series_channel_name_pi_tai on series_channel_name(page_id,target_app_id)");
    }

    private static void syncItem(SyncItem item) {
        // The session is closed in finally, so it is released whether updateForApp returns or
        // throws. An Exception from updateForApp is logged here and is not passed on to the flow.
        DbSession session = DbSessionManager.getInstance().openSession();
        try {
            DbWriter.updateForApp(session, 1458711029);
        } catch (Exception exp) {
            ErrorLogger.log(exp);
        } finally {
            DbSessionManager.getInstance().closeSession();
        }
    }

    private static void onSyncDone() {
    }

    @SuppressLint("CheckResult")
    public static void syncSeriesChannelNames() {
        SyncFlow.create(SeriesChannelNameSchema::syncItem)
                .subscribeOn(SchedulerProvider.background())
                .subscribe(SeriesChannelNameSchema::onSyncDone,
                        ErrorLogger::log);
    }
}
