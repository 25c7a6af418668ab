/*
 * Builds the category_child_new table and its composite index, either in full or in a base form,
 * and adds the company and app columns to a base-form table. createTableWithExtras yields every
 * column at once. createTableBase followed by addCompanyColumns reaches the same column set, but
 * the added columns sit at the end of the row and take the caller's defaults instead of 0 or ''.
 * No statement uses IF NOT EXISTS, so each method expects its table, index or columns to be
 * absent.
 */
package app.db.schema;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

/**
 * 数据库表 category_child_new 的创建与列迁移。
 */
public class CategoryChildSchema {

    /**
     * App and company columns follow category_child_id here, while a migrated table has them last,
     * so code that reads by column position sees two different layouts.
     */
    public static void createTableWithExtras(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("CREATE TABLE category_child_new(" +
                "category_child_id INTEGER DEFAULT 0," +
                "category_child_app_id INTEGER DEFAULT 0," +
                "category_child_app_identifier TEXT DEFAULT ''," +
                "category_child_company_id INTEGER DEFAULT 0," +
                "category_child_company_identifier TEXT DEFAULT ''," +
                "category_channel_id INTEGER DEFAULT 0," +
                "category_parent_id INTEGER DEFAULT 0," +
                "category_name TEXT DEFAULT ''," +
                "category_book_count INTEGER DEFAULT 0," +
                "category_open_book_count INTEGER DEFAULT 0," +
                "category_order INTEGER DEFAULT 0," +
                "category_cover_url TEXT DEFAULT ''" +
                ")");
        // The index leads with category_child_id, so SQLite can seek through it only when a query
        // constrains that column first.
        sqLiteDatabase.execSQL("CREATE INDEX tbl_category_child_new_id_ci_pi_or on category_child_new(category_child_id,category_channel_id,category_parent_id,category_order)");
    }

    public static void createTableBase(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("CREATE TABLE category_child_new(" +
                "category_child_id INTEGER DEFAULT 0," +
                "category_channel_id INTEGER DEFAULT 0," +
                "category_parent_id INTEGER DEFAULT 0," +
                "category_name TEXT DEFAULT ''," +
                "category_book_count INTEGER DEFAULT 0," +
                "category_open_book_count INTEGER DEFAULT 0," +
                "category_order INTEGER DEFAULT 0," +
                "category_cover_url TEXT DEFAULT ''" +
                ")");
        sqLiteDatabase.execSQL("CREATE INDEX tbl_category_child_new_id_ci_pi_or on category_child_new(category_child_id,category_channel_id,category_parent_id,category_order)");
    }

    /**
     * Existing rows take each DEFAULT value. sqlEscapeString wraps the text in single quotes and
     * doubles inner quotes, so a'b becomes 'a''b'. Running this twice fails on the duplicate
     * column.
     */
    public static void addCompanyColumns(SQLiteDatabase sqLiteDatabase, int companyId, String companyIdentifier, String appIdentifier) {
        sqLiteDatabase.execSQL("ALTER TABLE category_child_new ADD category_child_company_id INTEGER  DEFAULT " + companyId);
        sqLiteDatabase.execSQL("ALTER TABLE category_child_new ADD category_child_company_identifier TEXT  DEFAULT " + DatabaseUtils.sqlEscapeString(companyIdentifier));
        sqLiteDatabase.execSQL("ALTER TABLE category_child_new ADD category_child_app_id INTEGER  DEFAULT 1458711029");
        sqLiteDatabase.execSQL("ALTER TABLE category_child_new ADD category_child_app_identifier TEXT  DEFAULT " + DatabaseUtils.sqlEscapeString(appIdentifier));
    }
}
