/*
 * Builds and seeds a local SQLite database through the platform's open-helper lifecycle. The
 * constructors only record a name and a version, and nothing touches the disk until the helper is
 * asked for a readable or writable database. On first creation the framework calls onCreate, which
 * hands the handle to initDB. initDB creates three tables: one of courier companies, and two of
 * recorded queries that share the company name, query_nu, time and description columns. It then
 * inserts a fixed list of 71 company rows inside one transaction. A version change in either
 * direction ends in onUpgrade, which prints a line and leaves the tables and rows as they are.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Extends SQLiteOpenHelper so that the framework decides when to call onCreate, onUpgrade or
 * onDowngrade, by comparing the version stored in the file with the version passed to the
 * constructor.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
	/**
	 * Version used by the two-argument constructor. Opening a file already stored at this value
	 * calls neither onUpgrade nor onDowngrade. Raising it only reaches the print in onUpgrade, so
	 * the schema and seed rows stay as first created.
	 */
	private static final int VERSION = 1;

	/**
	 * Passes everything straight to SQLiteOpenHelper, which rejects a version below 1 with
	 * IllegalArgumentException. For a null name it keeps the database in memory, so the tables are
	 * rebuilt and reseeded on every fresh open. The other two constructors both end here.
	 */
	public DatabaseHelper(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	/**
	 * Always asks for version 1 through VERSION. It chains through the three-argument form, so
	 * (ctx, name) becomes (ctx, name, 1) and then (ctx, name, null, 1).
	 */
	public DatabaseHelper(Context context, String name) {
		this(context, name, VERSION);
	}

	/**
	 * Supplies a null cursor factory, which SQLiteOpenHelper treats as its default factory. The
	 * given version decides what happens when an existing file is opened: onUpgrade if it is
	 * higher than the stored one, onDowngrade if it is lower.
	 */
	public DatabaseHelper(Context context, String name, int version) {
		this(context, name, null, version);
	}

	/**
	 * The framework calls this only when the file has no version yet, that is on the first open of
	 * a new database. It is not called again for an existing file, so rows added to initDB later
	 * never reach databases that were already created.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		initDB(db);
	}

	/**
	 * Creates the three tables and seeds express_company. It is protected so a subclass can change
	 * the setup. Each CREATE uses IF NOT EXISTS, and every seed row carries a fixed company_id, so
	 * running this again on a filled database leaves the tables unchanged. Each repeated insert
	 * then fails on the primary key, which SQLiteDatabase.insert reports by returning -1 rather
	 * than throwing.
	 */
	protected void initDB(SQLiteDatabase myDatabase) {
		// company_id is a plain integer primary key without AUTOINCREMENT, so ids come only from
		// the seed values below. SQLite does not enforce the varchar lengths; they only give these
		// columns text affinity.
		myDatabase
				.execSQL("CREATE TABLE IF NOT EXISTS express_company(company_id integer primary key, company_name varchar(50), company_little_name varchar(20), company_phone_no varchar(50), company_url varchar(100), iscommon integer)");

		// query_id comes from AUTOINCREMENT, so ids keep increasing and are not reused after
		// deletes. query_time is text, so sorting on it compares strings character by character,
		// not as numbers.
		myDatabase
				.execSQL("CREATE TABLE IF NOT EXISTS query_history(query_id integer primary key AUTOINCREMENT, company_name varchar(50), query_nu varchar(100), query_time varchar(20), query_desc varchar(100))");

		// Same columns as query_history plus company_little_name, the short name that
		// express_company also holds. Its AUTOINCREMENT sequence is kept separately from
		// query_history's, so the two tables can hand out the same query_id.
		myDatabase
				.execSQL("CREATE TABLE IF NOT EXISTS query_info(query_id integer primary key AUTOINCREMENT,company_little_name varchar(20), company_name varchar(50), query_nu varchar(100), query_time varchar(20), query_desc varchar(100))");

		// Seed the list of known express companies; iscommon marks the frequently used ones
		myDatabase.beginTransaction();
		// One ContentValues object is reused for every row, and each put replaces the value
		// already held under that key. Every block below sets all six keys; a block that left one
		// out would silently insert the previous company's value for that column.
		ContentValues values = new ContentValues();
		// Ids are given explicitly and run 1 to 19, then 21 to 72, since id 20 is never inserted.
		// That gives 71 rows whose largest company_id is 72, so the row count and the highest id
		// differ by one.
		values.put("company_id", 1);
		values.put("company_name", "圆通快递");
		// company_little_name has no unique constraint. Lookups by it depend on the seed values
		// being distinct, which they are across all 71 rows.
		values.put("company_little_name", "yuantong");
		// company_phone_no is free text rather than a single number. Several rows hold two numbers
		// separated by a space, id 23 uses a slash and id 69 a comma, so code that dials or splits
		// this value cannot assume one number per row.
		values.put("company_phone_no", "021-69777888 69777999");
		values.put("company_url", "http://www.yto.net.cn");
		// iscommon is 1 for ids 1 to 10 and for id 71, and 0 for every other row. A filter on
		// iscommon = 1 therefore returns 11 rows.
		values.put("iscommon", 1);
		// The null second argument of insert only matters for an empty ContentValues, which never
		// happens here because all six columns are set. The returned row id is not checked, so a
		// failed insert passes silently and the loop of blocks continues.
		myDatabase.insert("express_company", null, values);

		values.put("company_id", 2);
		values.put("company_name", "申通快递");
		values.put("company_little_name", "shentong");
		values.put("company_phone_no", "0571-82122222");
		values.put("company_url", "http://www.sto-express.com.cn");
		values.put("iscommon", 1);
		myDatabase.insert("express_company", null, values);

		values.put("company_id", 3);
		values.put("company_name", "顺丰快递");
		values.put("company_little_name", "shunfeng");
		values.put("company_phone_no", "4008-111-111");
		values.put("company_url", "http://www.sf-express.com");
		values.put("iscommon", 1);
		myDatabase.insert("express_company", null, values);

		values.put("company_id", 4);
		values.put("company_name", "中通快递");
		values.put("company_little_name", "zhongtong");
		values.put("company_phone_no", "021-39777777");
		values.put("company_url", "http://www.zto.cn");
		values.put("iscommon", 1);
		myDatabase.insert("express_company", null, values);

		values.put("company_id", 5);
		values.put("company_name", "韵达快递");
		values.put("company_little_name", "yunda");
		values.put("company_phone_no", "021-39207888");
		values.put("company_url", "http://www.yundaex.com");
		values.put("iscommon", 1);
		myDatabase.insert("express_company", null, values);

		values.put("company_id", 6);
		values.put("company_name", "EMS快递");
		values.put("company_little_name", "ems");
		values.put("company_phone_no", "11185");
		values.put("company_url", "http://www.ems.com.cn");
		values.put("iscommon", 1);
		myDatabase.insert("express_company", null, values);

		values.put("company_id", 7);
		values.put("company_name", "汇通快递");
		values.put("company_little_name", "huitongkuaidi");
		values.put("company_phone_no", "021-52967798 52967933");
		values.put("company_url", "http://www.htky365.com");
		values.put("iscommon", 1);
		myDatabase.insert("express_company", null, values);

		values.put("company_id", 8);
		values.put("company_name", "天天物流");
		values.put("company_little_name", "tiantian");
		values.put("company_phone_no", "021-67662333");
		values.put("company_url", "http://www.ttkdex.com");
		values.put("iscommon", 1);
		myDatabase.insert("express_company", null, values);

		values.put("company_id", 9);
		values.put("company_name", "宅急送");
		values.put("company_little_name", "zhaijisong");
		values.put("company_phone_no", "400-6789-000");
		values.put("company_url", "http://www.zjs.com.cn");
		values.put("iscommon", 1);
		myDatabase.insert("express_company", null, values);

		values.put("company_id", 10);
		values.put("company_name", "德邦物流");
		values.put("company_little_name", "debangwuliu");
		values.put("company_phone_no", "400-830-5555");
		values.put("company_url", "http://www.deppon.com");
		values.put("iscommon", 1);
		myDatabase.insert("express_company", null, values);

		values.put("company_id", 11);
		values.put("company_name", "AAE快递");
		values.put("company_little_name", "aae");
		values.put("company_phone_no", "400-6100-400");
		values.put("company_url", "http://cn.aaeweb.com");
		// First row seeded with iscommon 0; every block from here through id 70 uses 0.
		values.put("iscommon", 0);
		myDatabase.insert("express_company", null, values);

		values.put("company_id", 12);
		values.put("company_name", "艾吉快递");
		values.put("company_little_name", "anjiekuaidi");
		values.put("company_phone_no", "4000565656");
		values.put("company_url", "http://www.anjelex.com");
		values.put("iscommon", 0);
		myDatabase.insert("express_company", null, values);

		values.put("company_id", 13);
		values.put("company_name", "安信达快递");
		values.put("company_little_name", "anxindakuaixi");
		values.put("company_phone_no", "021-54224681 54224682");
		values.put("company_url", "http://www.anxinda.com");
		values.put("iscommon", 0);
		myDatabase.insert("express_company", null, values);

		values.put("company_id", 14);
		values.put("company_name", "百福东方");
		values.put("company_little_name", "baifudongfang");
		values.put("company_phone_no", "010-57169000");
		values.put("company_url", "http://www.ees.com.cn");
		values.put("iscommon", 0);
		myDatabase.insert("express_company", null, values);

		values.put("company_id", 15);
		values.put("company_name", "彪记快递");
		values.put("company_little_name", "biaojikuaidi");
		values.put("company_phone_no", "022-5623-533");
		values.put("company_url", "http://www.pewkee.com");
		values.put("iscommon", 0);
		myDatabase.insert("express_company", null, values);

		values.put("company_id", 16);
		values.put("company_name", "BHT");
		values.put("company_little_name", "bht");
		values.put("company_phone_no", "010-58633508");
		values.put("company_url", "http://www.bht-exp.com");
		values.put("iscommon", 0);
		myDatabase.insert("express_company", null, values);

		values.put("company_id", 17);
		values.put("company_name", "COE快递");
		values.put("company_little_name", "coe");
		values.put("company_phone_no", "0755-83575000");
		values.put("company_url", "http://www.coe.com.hk");
		values.put("iscommon", 0);
		myDatabase.insert("express_company", null, values);

		values.put("company_id", 18);
		values.put("company_name", "长宇物流");
		values.put("company_little_name", "changyuwuliu");
		values.put("company_phone_no", "4007-161-262");
		values.put("company_url", "http://www.cyexp.com");
		values.put("iscommon", 0);
		myDatabase.insert("express_company", null, values);

		values.put("company_id", 19);
		values.put("company_name", "大田物流");
		values.put("company_little_name", "datianwuliu");
		values.put("company_phone_no", "400-626-1166");
		values.put("company_url", "http://www.dtw.com.cn");
		values.put("iscommon", 0);
		myDatabase.insert("express_company", null, values);

		// Here the id jumps from 19 to 21, leaving a gap at 20 that later inserts with an explicit
		// company_id could fill.
		values.put("company_id", 21);
		values.put("company_name", "DPEX快递");
		values.put("company_little_name", "dpex");
		values.put("company_phone_no", "021-64659883");
		values.put("company_url", "http://www.szdpex.com.cn");
		values.put("iscommon", 0);
		myDatabase.insert("express_company", null, values);

		values.put("company_id", 22);
		values.put("company_name", "DHL快递");
		values.put("company_little_name", "dhl");
		values.put("company_phone_no", "400-810-8000");
		values.put("company_url", "http://www.cn.dhl.com");
		values.put("iscommon", 0);
		myDatabase.insert("express_company", null, values);

		values.put("company_id", 23);
		values.put("company_name", "D速快递");
		values.put("company_little_name", "dsukuaidi");
		values.put("company_phone_no", "0531-87927766/7788");
		values.put("company_url", "http://www.d-exp.cn");
		values.put("iscommon", 0);
		myDatabase.insert("express_company", null, values);

		values.put("company_id", 24);
		values.put("company_name", "Fedex联邦快递");
		values.put("company_little_name", "fedex");
		values.put("company_phone_no", "800-988-1888 400-886-1888");
		values.put("company_url", "http://fedex.com/cn");
		values.put("iscommon", 0);
		myDatabase.insert("express_company", null, values);

		values.put("company_id", 25);
		values.put("company_name", "飞康达快递");
		values.put("company_little_name", "feikangda");
		values.put("company_phone_no", "");
		values.put("company_url", "http://www.fkd.com.cn");
		values.put("iscommon", 0);
		myDatabase.insert("express_company", null, values);

		values.put("company_id", 26);
		values.put("company_name", "凤凰快递");
		values.put("company_little_name", "fenghuangkuaidi");
		values.put("company_phone_no", "010-85826200");
		values.put("company_url", "http://www.phoenixexp.com");
		values.put("iscommon", 0);
		myDatabase.insert("express_company", null, values);

		values.put("company_id", 27);
		values.put("company_name", "广州能达快递");
		values.put("company_little_name", "ganzhongnengda");
		values.put("company_phone_no", "021-60739320 60829858");
		values.put("company_url", "http://www.nd56.com");
		values.put("iscommon", 0);
		myDatabase.insert("express_company", null, values);

		values.put("company_id", 28);
		values.put("company_name", "广东邮政");
		// This short name is 22 characters, longer than the varchar(20) declared for
		// company_little_name. SQLite stores it whole because the declared length is not enforced.
		values.put("company_little_name", "guangdongyouzhengwuliu");
		values.put("company_phone_no", "020-38181677");
		values.put("company_url", "http://www.ep183.cn");
		values.put("iscommon", 0);
		myDatabase.insert("express_company", null, values);

		values.put("company_id", 29);
		values.put("company_name", "GLS快递");
		values.put("company_little_name", "gls");
		values.put("company_phone_no", "877-914-5465");
		values.put("company_url", "http://www.cn-gls.com");
		values.put("iscommon", 0);
		myDatabase.insert("express_company", null, values);

		values.put("company_id", 30);
		values.put("company_name", "恒路物流");
		values.put("company_little_name", "hengluwuliu");
		values.put("company_phone_no", "400-182-6666");
		values.put("company_url", "http://www.e-henglu.com");
		values.put("iscommon", 0);
		myDatabase.insert("express_company", null, values);

		values.put("company_id", 31);
		values.put("company_name", "华夏龙物流");
		values.put("company_little_name", "huaxialongwuliu");
		values.put("company_phone_no", "0755-61211999");
		values.put("company_url", "http://www.chinadragon56.com");
		values.put("iscommon", 0);
		myDatabase.insert("express_company", null, values);

		values.put("company_id", 32);
		values.put("company_name", "京广速递");
		values.put("company_little_name", "jinguangsudikuaijian");
		values.put("company_phone_no", "400-660-6488");
		values.put("company_url", "http://www.kke.com.hk");
		values.put("iscommon", 0);
		myDatabase.insert("express_company", null, values);

		values.put("company_id", 33);
		values.put("company_name", "急先达物流");
		values.put("company_little_name", "jixianda");
		values.put("company_phone_no", "4006-941-256");
		values.put("company_url", "http://www.joust.cn");
		values.put("iscommon", 0);
		myDatabase.insert("express_company", null, values);

		values.put("company_id", 34);
		values.put("company_name", "佳吉物流");
		values.put("company_little_name", "jiajiwuliu");
		values.put("company_phone_no", "400-820-5566");
		values.put("company_url", "http://www.jiaji.com");
		values.put("iscommon", 0);
		myDatabase.insert("express_company", null, values);

		values.put("company_id", 35);
		values.put("company_name", "佳怡物流");
		values.put("company_little_name", "jiayiwuliu");
		values.put("company_phone_no", "400-660-5656");
		values.put("company_url", "http://www.jiayi56.com");
		values.put("iscommon", 0);
		myDatabase.insert("express_company", null, values);

		values.put("company_id", 36);
		values.put("company_name", "加运美物流");
		values.put("company_little_name", "jiayunmeiwuliu");
		values.put("company_phone_no", "0769-85515555");
		values.put("company_url", "http://www.tms56.com");
		values.put("iscommon", 0);
		myDatabase.insert("express_company", null, values);

		values.put("company_id", 37);
		values.put("company_name", "快捷速递");
		values.put("company_little_name", "kuaijiesudi");
		values.put("company_phone_no", "400-8304-888");
		values.put("company_url", "http://www.fastexpress.com.cn");
		values.put("iscommon", 0);
		myDatabase.insert("express_company", null, values);

		values.put("company_id", 38);
		values.put("company_name", "联昊通物流");
		values.put("company_little_name", "lianhaowuliu");
		values.put("company_phone_no", "0769-88620000 85116666");
		values.put("company_url", "http://www.lts.com.cn");
		values.put("iscommon", 0);
		myDatabase.insert("express_company", null, values);

		values.put("company_id", 39);
		values.put("company_name", "龙邦物流");
		values.put("company_little_name", "longbanwuliu");
		values.put("company_phone_no", "0769-88921111");
		values.put("company_url", "http://www.lbex.com.cn");
		values.put("iscommon", 0);
		myDatabase.insert("express_company", null, values);

		values.put("company_id", 40);
		values.put("company_name", "蓝镖快递");
		values.put("company_little_name", "lanbiaokuaidi");
		values.put("company_phone_no", "0769-82898317");
		values.put("company_url", "http://www.bluedart.cn");
		values.put("iscommon", 0);
		myDatabase.insert("express_company", null, values);

		values.put("company_id", 41);
		values.put("company_name", "民航快递");
		values.put("company_little_name", "minghangkuaidi");
		values.put("company_phone_no", "4008-17-4008");
		values.put("company_url", "http://www.cae.com.cn");
		values.put("iscommon", 0);
		myDatabase.insert("express_company", null, values);

		values.put("company_id", 42);
		values.put("company_name", "配思货运快递");
		values.put("company_little_name", "peisihuoyunkuaidi");
		values.put("company_phone_no", "010-65489928");
		values.put("company_url", "http://www.peisi.cn");
		values.put("iscommon", 0);
		myDatabase.insert("express_company", null, values);

		values.put("company_id", 43);
		values.put("company_name", "全晨快递");
		values.put("company_little_name", "quanchenkuaidi");
		values.put("company_phone_no", "0769-82026703");
		values.put("company_url", "http://www.qckd.net");
		values.put("iscommon", 0);
		myDatabase.insert("express_company", null, values);

		values.put("company_id", 44);
		values.put("company_name", "全际通");
		values.put("company_little_name", "quanjitong");
		values.put("company_phone_no", "021-62966050");
		values.put("company_url", "http://www.quanjt.com");
		values.put("iscommon", 0);
		myDatabase.insert("express_company", null, values);

		values.put("company_id", 45);
		values.put("company_name", "全日通快运");
		values.put("company_little_name", "quanritongkuaidi");
		values.put("company_phone_no", "020-86298999");
		values.put("company_url", "http://www.atexpress.cn");
		values.put("iscommon", 0);
		myDatabase.insert("express_company", null, values);

		values.put("company_id", 46);
		values.put("company_name", "全一快递");
		values.put("company_little_name", "quanyikuaidi");
		values.put("company_phone_no", "400-678-1515");
		values.put("company_url", "http://www.apex100.com");
		values.put("iscommon", 0);
		myDatabase.insert("express_company", null, values);

		values.put("company_id", 47);
		values.put("company_name", "盛辉物流");
		values.put("company_little_name", "shenghuiwuliu");
		values.put("company_phone_no", "0591-83657777 83677588");
		values.put("company_url", "http://www.shenghui56.com");
		values.put("iscommon", 0);
		myDatabase.insert("express_company", null, values);

		values.put("company_id", 48);
		values.put("company_name", "速尔物流");
		values.put("company_little_name", "suer");
		values.put("company_phone_no", "4008822168");
		values.put("company_url", "http://www.sure56.com");
		values.put("iscommon", 0);
		myDatabase.insert("express_company", null, values);

		values.put("company_id", 49);
		values.put("company_name", "盛丰物流");
		values.put("company_little_name", "shengfengwuliu");
		values.put("company_phone_no", "0591-83621111");
		values.put("company_url", "http://www.sfwl.com.cn");
		values.put("iscommon", 0);
		myDatabase.insert("express_company", null, values);

		values.put("company_id", 50);
		values.put("company_name", "上大国际物流");
		values.put("company_little_name", "shangda");
		values.put("company_phone_no", "021-54477891 54477892");
		values.put("company_url", "http://www.sundapost.net");
		values.put("iscommon", 0);
		myDatabase.insert("express_company", null, values);

		values.put("company_id", 51);
		values.put("company_name", "天地华宇");
		values.put("company_little_name", "tiandihuayu");
		values.put("company_phone_no", "400-808-6666");
		values.put("company_url", "http://www.hoau.net");
		values.put("iscommon", 0);
		myDatabase.insert("express_company", null, values);

		values.put("company_id", 52);
		values.put("company_name", "TNT国际快递");
		values.put("company_little_name", "tnt");
		values.put("company_phone_no", "800-820-9868 400-820-9868");
		values.put("company_url", "http://www.tnt.com.cn");
		values.put("iscommon", 0);
		myDatabase.insert("express_company", null, values);

		values.put("company_id", 53);
		values.put("company_name", "UPS国际快递");
		values.put("company_little_name", "ups");
		values.put("company_phone_no", "800-820-8388 400-820-8388");
		values.put("company_url", "http://www.ups.com/cn");
		values.put("iscommon", 0);
		myDatabase.insert("express_company", null, values);

		values.put("company_id", 54);
		values.put("company_name", "万家物流");
		values.put("company_little_name", "wanjiawuliu");
		values.put("company_phone_no", "021-51592928");
		values.put("company_url", "http://manco2009.id666.com");
		values.put("iscommon", 0);
		myDatabase.insert("express_company", null, values);

		values.put("company_id", 55);
		values.put("company_name", "伍圆速递");
		values.put("company_little_name", "wuyuansudi");
		values.put("company_phone_no", "0592-0505");
		values.put("company_url", "http://www.f5xm.com");
		values.put("iscommon", 0);
		myDatabase.insert("express_company", null, values);

		values.put("company_id", 56);
		values.put("company_name", "万象物流");
		values.put("company_little_name", "wanxiangwuliu");
		values.put("company_phone_no", "4008208088");
		values.put("company_url", "http://www.ewinshine.com");
		values.put("iscommon", 0);
		myDatabase.insert("express_company", null, values);

		values.put("company_id", 57);
		values.put("company_name", "新邦物流");
		values.put("company_little_name", "xinbangwuliu");
		values.put("company_phone_no", "400-880-8188");
		values.put("company_url", "http://www.xbwl.cn");
		values.put("iscommon", 0);
		myDatabase.insert("express_company", null, values);

		values.put("company_id", 58);
		values.put("company_name", "信丰物流");
		values.put("company_little_name", "xinfengwuliu");
		values.put("company_phone_no", "4008-306-333");
		values.put("company_url", "http://www.xf-express.com.cn");
		values.put("iscommon", 0);
		myDatabase.insert("express_company", null, values);

		values.put("company_id", 59);
		values.put("company_name", "星晨急便");
		values.put("company_little_name", "xingchengjibian");
		values.put("company_phone_no", "400-6688-400");
		values.put("company_url", "http://www.4006688400.com");
		values.put("iscommon", 0);
		myDatabase.insert("express_company", null, values);

		values.put("company_id", 60);
		values.put("company_name", "鑫飞鸿快递");
		values.put("company_little_name", "xinhongyukuaidi");
		values.put("company_phone_no", "021-69781999");
		values.put("company_url", "http://www.xfhex.cn");
		values.put("iscommon", 0);
		myDatabase.insert("express_company", null, values);

		values.put("company_id", 61);
		values.put("company_name", "亚风速递");
		values.put("company_little_name", "yafengsudi");
		values.put("company_phone_no", "400-628-0018");
		values.put("company_url", "http://www.broad-asia.net");
		values.put("iscommon", 0);
		myDatabase.insert("express_company", null, values);

		values.put("company_id", 62);
		values.put("company_name", "一邦物流");
		values.put("company_little_name", "yibangwuliu");
		values.put("company_phone_no", "4008-000-666");
		values.put("company_url", "http://www.ebon-express.com");
		values.put("iscommon", 0);
		myDatabase.insert("express_company", null, values);

		values.put("company_id", 63);
		values.put("company_name", "优速物流");
		values.put("company_little_name", "youshuwuliu");
		values.put("company_phone_no", "400-1111-119");
		values.put("company_url", "http://www.uc56.com");
		values.put("iscommon", 0);
		myDatabase.insert("express_company", null, values);

		values.put("company_id", 64);
		values.put("company_name", "远成物流");
		values.put("company_little_name", "yuanchengwuliu");
		values.put("company_phone_no", "400-820-1646");
		values.put("company_url", "http://www.ycgwl.com");
		values.put("iscommon", 0);
		myDatabase.insert("express_company", null, values);

		values.put("company_id", 65);
		values.put("company_name", "源伟丰快递");
		values.put("company_little_name", "yuanweifeng");
		values.put("company_phone_no", "400-601-2228");
		values.put("company_url", "http://www.ywfex.com");
		values.put("iscommon", 0);
		myDatabase.insert("express_company", null, values);

		values.put("company_id", 66);
		values.put("company_name", "元智捷诚快递");
		values.put("company_little_name", "yuanzhijiecheng");
		values.put("company_phone_no", "400-08-12345");
		values.put("company_url", "http://www.yjkd.com");
		values.put("iscommon", 0);
		myDatabase.insert("express_company", null, values);

		values.put("company_id", 67);
		values.put("company_name", "越丰物流");
		values.put("company_little_name", "yuefengwuliu");
		values.put("company_phone_no", "85-223909969");
		values.put("company_url", "http://www.yfexpress.com.hk");
		values.put("iscommon", 0);
		myDatabase.insert("express_company", null, values);

		values.put("company_id", 68);
		values.put("company_name", "源安达快递");
		values.put("company_little_name", "yuananda");
		values.put("company_phone_no", "0769-85021875");
		values.put("company_url", "http://www.yadex.com.cn");
		values.put("iscommon", 0);
		myDatabase.insert("express_company", null, values);

		values.put("company_id", 69);
		values.put("company_name", "原飞航物流");
		values.put("company_little_name", "yuanfeihangwuliu");
		values.put("company_phone_no", "0755-29778899,29778100");
		values.put("company_url", "http://www.yfhex.com");
		values.put("iscommon", 0);
		myDatabase.insert("express_company", null, values);

		values.put("company_id", 70);
		values.put("company_name", "运通中港物流");
		values.put("company_little_name", "yuntongkuaidi");
		values.put("company_phone_no", "0769-81156999");
		values.put("company_url", "http://www.ytkd168.com");
		values.put("iscommon", 0);
		myDatabase.insert("express_company", null, values);

		values.put("company_id", 71);
		values.put("company_name", "中铁快运");
		values.put("company_little_name", "zhongtiewuliu");
		values.put("company_phone_no", "95572");
		values.put("company_url", "http://www.cre.cn");
		// Only row after id 10 marked as common, which brings the count of iscommon = 1 rows to
		// 11.
		values.put("iscommon", 1);
		myDatabase.insert("express_company", null, values);

		values.put("company_id", 72);
		values.put("company_name", "中邮物流");
		values.put("company_little_name", "zhongyouwuliu");
		// Same phone value as id 6; company_phone_no has no unique constraint, so repeated values
		// are accepted.
		values.put("company_phone_no", "11185");
		values.put("company_url", "http://www.cnpl.com.cn");
		values.put("iscommon", 0);
		myDatabase.insert("express_company", null, values);

		// Marks this batch as successful. endTransaction commits only if this call was made first,
		// so without it all 71 inserts would be rolled back.
		myDatabase.setTransactionSuccessful();
		// When reached through onCreate, this transaction is nested inside the one the framework
		// opens around onCreate. Its rows therefore become permanent only when that outer
		// transaction commits after onCreate returns, together with the stored version number.
		myDatabase.endTransaction();
	}

	/**
	 * Called when the constructor's version is higher than the one stored in the file. It only
	 * writes a line to standard output, and the framework then records the new version, so the
	 * schema and seed rows stay exactly as initDB made them.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		System.out.println("update a Database");
	}

	/**
	 * The screens open the database at version 1 and the inserts at version 2, so the version
	 * goes both ways; a downgrade is treated as an upgrade and changes nothing either.
	 */
	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Without this override, SQLiteOpenHelper's default onDowngrade throws SQLiteException
		// when a file is opened with a lower version. Delegating here lets the open succeed, and
		// the lower version is then stored in the file.
		onUpgrade(db, oldVersion, newVersion);
	}
}
