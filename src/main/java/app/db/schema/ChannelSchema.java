/*
 * Defines the channel table and its index for both the Android SQLite database and the SQLCipher
 * database, plus ALTER steps that each add a group of channel columns. The two create methods
 * share the private SQL builders, so a fresh table is identical on either driver. The ALTER
 * methods hold their SQL inline, and only the org/image and style groups have SQLCipher twins,
 * which repeat the same statements. The full CREATE already contains every column the ALTER
 * methods add, so those steps fit only a table built before the columns existed. Running any of
 * them twice fails on the duplicate column.
 */
package app.db.schema;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

/**
 * 数据库表 channel 的创建与列迁移。
 */
public class ChannelSchema {

    /**
     * The table must exist before the index statement, which references channel.
     */
    public static void createChannelSchema(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(channelTableSql());
        sqLiteDatabase.execSQL(channelIndexSql());
    }

    /**
     * Issues the same two statements through SQLCipher's database type, so an encrypted database
     * gets the same schema as a plain one.
     */
    public static void createChannelSchemaCipher(net.sqlcipher.database.SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(channelTableSql());
        sqLiteDatabase.execSQL(channelIndexSql());
    }

    /**
     * Key order location, order, id lets a query with an equality on channel_location read rows
     * already sorted by channel_order.
     */
    private static String channelIndexSql() {
        return "CREATE INDEX tbl_channel_l_o_ci on channel(channel_location,channel_order,channel_id)";
    }

    /**
     * On a fresh table each column takes the default written here, so channel_app_id defaults to
     * 0, whereas addAppColumns gives migrated rows the fixed literal app id.
     */
    private static String channelTableSql() {
        return "CREATE TABLE channel(" +
                "channel_id INTEGER DEFAULT 0," +
                "channel_company INTEGER DEFAULT 0," +
                "channel_app_id INTEGER DEFAULT 0," +
                "channel_app_identifier TEXT DEFAULT ''," +
                "channel_company_identifier TEXT DEFAULT ''," +
                "channel_name TEXT DEFAULT ''," +
                "channel_show_type INTEGER DEFAULT 0," +
                "channel_show_in_client INTEGER DEFAULT 0," +
                "channel_type INTEGER DEFAULT 0," +
                "channel_order INTEGER DEFAULT 0," +
                "channel_series_id TEXT DEFAULT ''," +
                "channel_location INTEGER DEFAULT 0," +
                "channel_identifier TEXT DEFAULT ''," +
                "channel_page_line_count INTEGER DEFAULT 0," +
                "channel_second_name TEXT DEFAULT ''," +
                "channel_inside_split INTEGER DEFAULT 0," +
                "channel_top_split_phone INTEGER DEFAULT 0," +
                "channel_top_split_pad INTEGER DEFAULT 0," +
                "channel_top_split_pad_land INTEGER DEFAULT 0," +
                "channel_inside_split_phone INTEGER DEFAULT 0," +
                "channel_inside_split_pad INTEGER DEFAULT 0," +
                "channel_inside_split_pad_land INTEGER DEFAULT 0," +
                "view_count INTEGER DEFAULT 0," +
                "view_count_status INTEGER DEFAULT 0," +
                "channel_show_style INTEGER DEFAULT 0," +
                "in_page INTEGER DEFAULT 0," +
                "top_split INTEGER DEFAULT 0," +
                "model_pc INTEGER DEFAULT 0," +
                "model_phone INTEGER DEFAULT 0," +
                "color_phone INTEGER DEFAULT 0," +
                "picture_position INTEGER DEFAULT 0," +
                "logo_phone TEXT DEFAULT ''," +
                "channel_org_id INTEGER DEFAULT 0," +
                "channel_bg_img TEXT DEFAULT ''," +
                "channel_logo TEXT DEFAULT ''," +
                "channel_bg_color INTEGER DEFAULT 0," +
                "channel_view_style INTEGER DEFAULT 0," +
                "channel_cover_radius INTEGER DEFAULT 0," +
                "channel_slide_style INTEGER DEFAULT 0," +
                "channel_json TEXT DEFAULT ''" +
                ")";
    }

    /**
     * Existing rows read 0 for the new column.
     */
    public static void addPageLineCountColumn(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("ALTER TABLE channel ADD channel_page_line_count INTEGER DEFAULT 0");
    }

    /**
     * Adds six layout columns; picture_position is not among them and comes from
     * addPositionColumn.
     */
    public static void addPageLayoutColumns(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("ALTER TABLE channel ADD in_page INTEGER DEFAULT 0");
        sqLiteDatabase.execSQL("ALTER TABLE channel ADD top_split INTEGER DEFAULT 0");
        sqLiteDatabase.execSQL("ALTER TABLE channel ADD model_pc INTEGER DEFAULT 0");
        sqLiteDatabase.execSQL("ALTER TABLE channel ADD model_phone INTEGER DEFAULT 0");
        sqLiteDatabase.execSQL("ALTER TABLE channel ADD color_phone INTEGER DEFAULT 0");
        sqLiteDatabase.execSQL("ALTER TABLE channel ADD logo_phone TEXT DEFAULT ''");
    }

    public static void addPositionColumn(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("ALTER TABLE channel ADD picture_position INTEGER DEFAULT 0");
    }

    /**
     * Paired with addOrgAndImageColumnsCipher, which issues the same three statements, so an edit
     * here needs the same change there.
     */
    public static void addOrgAndImageColumns(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("ALTER TABLE channel ADD channel_org_id INTEGER DEFAULT 0");
        sqLiteDatabase.execSQL("ALTER TABLE channel ADD channel_bg_img TEXT DEFAULT ''");
        sqLiteDatabase.execSQL("ALTER TABLE channel ADD channel_logo TEXT DEFAULT ''");
    }

    /**
     * Issues the same four statements as addStyleColumnsCipher, so the two must change together.
     */
    public static void addStyleColumns(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("ALTER TABLE channel ADD channel_view_style INTEGER DEFAULT 0");
        sqLiteDatabase.execSQL("ALTER TABLE channel ADD channel_bg_color INTEGER DEFAULT 0");
        sqLiteDatabase.execSQL("ALTER TABLE channel ADD channel_cover_radius INTEGER DEFAULT 0");
        sqLiteDatabase.execSQL("ALTER TABLE channel ADD channel_slide_style INTEGER DEFAULT 0");
    }

    /**
     * Adds the second name, the three top-split columns and only the base channel_inside_split;
     * the per-device inside-split columns come from addInsideSplitColumns.
     */
    public static void addSplitColumns(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("ALTER TABLE channel ADD channel_second_name TEXT DEFAULT ''");
        sqLiteDatabase.execSQL("ALTER TABLE channel ADD channel_inside_split INTEGER DEFAULT 0");
        sqLiteDatabase.execSQL("ALTER TABLE channel ADD channel_top_split_phone INTEGER DEFAULT 0");
        sqLiteDatabase.execSQL("ALTER TABLE channel ADD channel_top_split_pad INTEGER DEFAULT 0");
        sqLiteDatabase.execSQL("ALTER TABLE channel ADD channel_top_split_pad_land INTEGER DEFAULT 0");
    }

    public static void addJsonColumn(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("ALTER TABLE channel ADD channel_json TEXT DEFAULT ''");
    }

    /**
     * Besides the three per-device inside-split columns, it also adds view_count,
     * view_count_status and channel_show_style, all defaulting to 0.
     */
    public static void addInsideSplitColumns(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("ALTER TABLE channel ADD channel_inside_split_phone INTEGER DEFAULT 0");
        sqLiteDatabase.execSQL("ALTER TABLE channel ADD channel_inside_split_pad INTEGER DEFAULT 0");
        sqLiteDatabase.execSQL("ALTER TABLE channel ADD channel_inside_split_pad_land INTEGER DEFAULT 0");
        sqLiteDatabase.execSQL("ALTER TABLE channel ADD view_count INTEGER DEFAULT 0");
        sqLiteDatabase.execSQL("ALTER TABLE channel ADD view_count_status INTEGER DEFAULT 0");
        sqLiteDatabase.execSQL("ALTER TABLE channel ADD channel_show_style INTEGER DEFAULT 0");
    }

    /**
     * Each ALTER is separate, so a failure on the second or third leaves the earlier columns in
     * place unless the caller wraps the call in a transaction.
     */
    public static void addOrgAndImageColumnsCipher(net.sqlcipher.database.SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("ALTER TABLE channel ADD channel_org_id INTEGER DEFAULT 0");
        sqLiteDatabase.execSQL("ALTER TABLE channel ADD channel_bg_img TEXT DEFAULT ''");
        sqLiteDatabase.execSQL("ALTER TABLE channel ADD channel_logo TEXT DEFAULT ''");
    }

    /**
     * Parameters run app identifier, company identifier, company id, the reverse of
     * addCompanyColumns in the category schemas, so swapped string arguments land in each other's
     * column. Text defaults are quoted by sqlEscapeString, and channel_app_id gets the fixed
     * literal rather than a parameter.
     */
    public static void addAppColumns(SQLiteDatabase sqLiteDatabase, String appIdentifier, String companyIdentifier, int companyId) {
        sqLiteDatabase.execSQL("ALTER TABLE channel ADD channel_company INTEGER  DEFAULT " + companyId);
        sqLiteDatabase.execSQL("ALTER TABLE channel ADD channel_company_identifier TEXT  DEFAULT " + DatabaseUtils.sqlEscapeString(companyIdentifier));
        sqLiteDatabase.execSQL("ALTER TABLE channel ADD channel_app_id INTEGER  DEFAULT 1458711029");
        sqLiteDatabase.execSQL("ALTER TABLE channel ADD channel_app_identifier TEXT  DEFAULT " + DatabaseUtils.sqlEscapeString(appIdentifier));
    }

    public static void addStyleColumnsCipher(net.sqlcipher.database.SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("ALTER TABLE channel ADD channel_view_style INTEGER DEFAULT 0");
        sqLiteDatabase.execSQL("ALTER TABLE channel ADD channel_bg_color INTEGER DEFAULT 0");
        sqLiteDatabase.execSQL("ALTER TABLE channel ADD channel_cover_radius INTEGER DEFAULT 0");
        sqLiteDatabase.execSQL("ALTER TABLE channel ADD channel_slide_style INTEGER DEFAULT 0");
    }
}
