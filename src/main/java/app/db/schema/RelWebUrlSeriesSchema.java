/*
 * Creates rel_web_url_series with its index, either with or without the app_id and
 * series_secondary_status columns, and addExtraColumns brings the short table up to the same
 * column set. Both create paths use the same index definition.
 */
package app.db.schema;

import android.database.sqlite.SQLiteDatabase;

/**
 * 数据库表 rel_web_url_series 的创建与列迁移。
 */
public class RelWebUrlSeriesSchema {

    public static void createTableWithExtras(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("CREATE TABLE rel_web_url_series(" +
                "web_url_id INTEGER DEFAULT 0," +
                "series_id INTEGER DEFAULT 0," +
                "web_order INTEGER DEFAULT 0," +
                "service_type INTEGER DEFAULT 0," +
                "service_id INTEGER DEFAULT 0," +
                "series_secondary_status INTEGER DEFAULT 0," +
                "app_id INTEGER  DEFAULT 1458711029" +
                ")");
        // The index covers web_url_id, series_id, service_id and service_type; web_order is not in
        // it.
        sqLiteDatabase.execSQL("CREATE INDEX tbl_rel_web_url_series_id_ty_or_st_si on rel_web_url_series(web_url_id,series_id,service_id,service_type)");
    }

    public static void createTableBase(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("CREATE TABLE rel_web_url_series(" +
                "web_url_id INTEGER DEFAULT 0," +
                "series_id INTEGER DEFAULT 0," +
                "web_order INTEGER DEFAULT 0," +
                "service_type INTEGER DEFAULT 0," +
                "service_id INTEGER DEFAULT 0" +
                ")");
        sqLiteDatabase.execSQL("CREATE INDEX tbl_rel_web_url_series_id_ty_or_st_si on rel_web_url_series(web_url_id,series_id,service_id,service_type)");
    }

    /**
     * Existing rows get app_id 0 here, whereas a table from createTableWithExtras defaults app_id
     * to the fixed literal.
     */
    public static void addExtraColumns(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("ALTER TABLE rel_web_url_series ADD app_id INTEGER DEFAULT 0");
        sqLiteDatabase.execSQL("ALTER TABLE rel_web_url_series ADD series_secondary_status INTEGER DEFAULT 0");
    }
}
