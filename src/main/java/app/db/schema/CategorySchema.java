/*
 * Creates category_new with its index in a full or a base layout, and brings a base table up to
 * the full column set by adding cover columns and company/app columns. Migrated columns are
 * appended at the end, and the company/app defaults come from the caller rather than 0 or ''. No
 * statement uses IF NOT EXISTS, so each call needs its table, index or columns to be absent.
 */
package app.db.schema;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

/**
 * 数据库表 category_new 的创建与列迁移。
 */
public class CategorySchema {

    public static void createTableWithExtras(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("CREATE TABLE category_new(" +
                "category_id INTEGER DEFAULT 0," +
                "category_company_id INTEGER DEFAULT 0," +
                "category_company_identifier TEXT DEFAULT ''," +
                "category_app_id INTEGER DEFAULT 0," +
                "category_app_identifier TEXT DEFAULT ''," +
                "category_channel_id INTEGER DEFAULT 0," +
                "category_name TEXT DEFAULT ''," +
                "category_book_count INTEGER DEFAULT 0," +
                "category_open_book_count INTEGER DEFAULT 0," +
                "category_order INTEGER DEFAULT 0," +
                "category_cover_url TEXT DEFAULT ''," +
                "category_cover_pad TEXT DEFAULT ''," +
                "category_cover_phone TEXT DEFAULT ''" +
                ")");
        // The index key order is id, channel, order, so a query filtered on category_channel_id
        // alone cannot seek through it.
        sqLiteDatabase.execSQL("CREATE INDEX tbl_category_new_id_ci_or on category_new(category_id,category_channel_id,category_order)");
    }

    public static void createTableBase(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("CREATE TABLE category_new(" +
                "category_id INTEGER DEFAULT 0," +
                "category_channel_id INTEGER DEFAULT 0," +
                "category_name TEXT DEFAULT ''," +
                "category_book_count INTEGER DEFAULT 0," +
                "category_open_book_count INTEGER DEFAULT 0," +
                "category_order INTEGER DEFAULT 0," +
                "category_cover_url TEXT DEFAULT ''" +
                ")");
        sqLiteDatabase.execSQL("CREATE INDEX tbl_category_new_id_ci_or on category_new(category_id,category_channel_id,category_order)");
    }

    /**
     * Both cover columns default to '', so existing rows read an empty string rather than null.
     */
    public static void addCoverColumns(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("ALTER TABLE category_new ADD category_cover_pad TEXT DEFAULT ''");
        sqLiteDatabase.execSQL("ALTER TABLE category_new ADD category_cover_phone TEXT DEFAULT ''");
    }

    /**
     * companyId is an int, so concatenating it yields a plain numeric literal, while the two text
     * defaults are quoted by sqlEscapeString. Each ALTER runs on its own, so a failure after the
     * first leaves the earlier columns in place unless the caller holds a transaction.
     */
    public static void addCompanyColumns(SQLiteDatabase sqLiteDatabase, int companyId, String companyIdentifier, String appIdentifier) {
        sqLiteDatabase.execSQL("ALTER TABLE category_new ADD category_company_id INTEGER  DEFAULT " + companyId);
        sqLiteDatabase.execSQL("ALTER TABLE category_new ADD category_company_identifier TEXT  DEFAULT " + DatabaseUtils.sqlEscapeString(companyIdentifier));
        sqLiteDatabase.execSQL("ALTER TABLE category_new ADD category_app_id INTEGER  DEFAULT 1458711029");
        sqLiteDatabase.execSQL("ALTER TABLE category_new ADD category_app_identifier TEXT  DEFAULT " + DatabaseUtils.sqlEscapeString(appIdentifier));
    }
}
