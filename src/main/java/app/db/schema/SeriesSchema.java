/*
 * Creates the series table with indexes on series_id and series_page_id, and offers one ALTER step
 * per later column group. createTable already includes every column the ALTER methods add, so
 * those steps fit only a table built before the columns existed, and running any of them on a
 * table that has the column fails. createTable reuses createPageIndex, so the page index is
 * defined in one place.
 */
package app.db.schema;

import android.database.sqlite.SQLiteDatabase;

/**
 * 数据库表 series 的创建与列迁移。
 */
public class SeriesSchema {

    /**
     * With no IF NOT EXISTS, this throws if tbl_series_pi already exists, including after
     * createTable, which calls it.
     */
    public static void createPageIndex(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("CREATE INDEX tbl_series_pi on series(series_page_id)");
    }

    public static void createTable(SQLiteDatabase sqLiteDatabase) {
        // The prices are stored as REAL; every other numeric column is INTEGER.
        sqLiteDatabase.execSQL("CREATE TABLE series(" +
                "series_id INTEGER DEFAULT 0," +
                "series_app_id INTEGER DEFAULT 0," +
                "series_identifier TEXT DEFAULT ''," +
                "series_company_id INTEGER DEFAULT 0," +
                "series_company_identifier TEXT DEFAULT ''," +
                "series_name TEXT DEFAULT ''," +
                "series_short_name TEXT DEFAULT ''," +
                "series_type INTEGER DEFAULT 0," +
                "series_cover TEXT DEFAULT ''," +
                "series_book_id TEXT DEFAULT ''," +
                "series_sell_status INTEGER DEFAULT 0," +
                "series_current_price REAL DEFAULT 0," +
                "series_original_price REAL DEFAULT 0," +
                "series_url TEXT DEFAULT ''," +
                "series_channel_cover TEXT DEFAULT ''," +
                "series_thumb TEXT DEFAULT ''," +
                "update_time INTEGER DEFAULT 0," +
                "series_valid_period INTEGER DEFAULT 0," +
                "series_intro TEXT DEFAULT ''," +
                "series_page_id INTEGER DEFAULT 0," +
                "secondary_status INTEGER DEFAULT 0," +
                "cover_show_status INTEGER DEFAULT 0" +
                ")");
        sqLiteDatabase.execSQL("CREATE INDEX tbl_series_si on series(series_id)");
        SeriesSchema.createPageIndex(sqLiteDatabase);
    }

    public static void addValidPeriodColumn(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("ALTER TABLE series ADD series_valid_period INTEGER DEFAULT 0");
    }

    public static void addSecondaryStatusColumn(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("ALTER TABLE series ADD secondary_status INTEGER DEFAULT 0");
    }

    public static void addCoverShowStatusColumn(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("ALTER TABLE series ADD cover_show_status INTEGER DEFAULT 0");
    }

    /**
     * createPageIndex needs series_page_id to exist, so on a migrated table it can run only after
     * this step.
     */
    public static void addIntroAndPageIdColumns(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("ALTER TABLE series ADD series_intro TEXT DEFAULT ''");
        sqLiteDatabase.execSQL("ALTER TABLE series ADD series_page_id INTEGER DEFAULT 0");
    }

    public static void addShortNameColumn(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("ALTER TABLE series ADD series_short_name TEXT DEFAULT ''");
    }

    /**
     * In createTable, series_app_id defaults to 0, but this step gives existing and later rows the
     * fixed literal as their app id.
     */
    public static void addAppIdColumn(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("ALTER TABLE series ADD series_app_id INTEGER  DEFAULT 1458711029");
    }
}
