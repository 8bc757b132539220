/*
 * Singleton SQLite helper for the Baidu recharge records, kept in tw_baidu.db at schema version 1
 * with one row per product id. updateRechargeRecord updates the row for a product and inserts one
 * only when no row matched, so a product id never gets a second row.
 */
package com.qualatec.securitypay.bdpx;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 百度充值记录表：每个商品一行
 */
public class DemoDBDao extends SQLiteOpenHelper {
	static final String TABLE = "recharge_record";
	private static DemoDBDao instance;

	private DemoDBDao(Context context) {
		// Uses the application context, so the singleton holds no reference to an activity.
		super(context.getApplicationContext(), "tw_baidu.db", null, 1);
	}

	public static synchronized DemoDBDao getInstance(Context context) {
		if (instance == null) {
			instance = new DemoDBDao(context);
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE
				+ " (product_id TEXT PRIMARY KEY, price TEXT, type TEXT, original_price TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * 更新商品的充值记录，没有时插入
	 */
	public void updateRechargeRecord(DemoRecordData data) {
		ContentValues values = new ContentValues();
		values.put("price", data.price);
		values.put("type", data.type);
		values.put("original_price", data.originalPrice);
		SQLiteDatabase db = getWritableDatabase();
		// update returns the number of rows changed. A result of 0 means there is no row for this
		// product, so product_id is added and the row is inserted.
		if (db.update(TABLE, values, "product_id = ?", new String[] { data.productId }) == 0) {
			values.put("product_id", data.productId);
			db.insert(TABLE, null, values);
		}
	}
}
