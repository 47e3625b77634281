/*
 * Creates and versions the local SQLite file that TransactionProvider reads and writes. The file
 * holds four tables: delivery load, delivery unload, warehouse load and warehouse unload. The two
 * delivery tables share one column set that includes type and workerName. The two warehouse tables
 * share another set that has whseNo in their place. All four tables have an autoincrement _id and
 * a date that defaults to the current date. SQLiteOpenHelper calls onCreate when the file has no
 * schema yet, and calls onUpgrade when DATABASE_VERSION is higher than the stored version.
 */
package com.talvanix.scm.euclid.mobileconnect.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class TransactionHelper extends SQLiteOpenHelper {
	/**
	 * The file lives in the app's database directory. Renaming it makes the helper open a new,
	 * empty database under the new name.
	 */
	private static final String DATABASE_NAME = "transaction.db";
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade. Here onUpgrade drops all four
	 * tables, so every stored row is lost.
	 */
	private static final int DATABASE_VERSION = 1;
	
	/***************************************************************************
	 * Load/Unload Table 생성 문장 - date 컬럼은 생성 시 현재 날짜로 등록
	 **************************************************************************/
	private static final String DELIVERY_UNLOAD_CREATE =
		"create table " + TransactionProvider.DELIVERY_UNLOAD_TABLE
		+ "("
		+ DeliveryLoadUnloadColumns._ID + " integer primary key autoincrement, "
		+ DeliveryLoadUnloadColumns.TYPE + " text, "
		+ DeliveryLoadUnloadColumns.WORKER_NAME + " text, "
		+ DeliveryLoadUnloadColumns.DELIVERY_BRANCH_NUMBER + " text, "
		+ DeliveryLoadUnloadColumns.CODE + " text, "
		+ DeliveryLoadUnloadColumns.CREATE_TYPE + " text, "
		+ DeliveryLoadUnloadColumns.DATE + " date not null default current_date, "
		+ DeliveryLoadUnloadColumns.PACKING_TYPE + " text, "
		+ DeliveryLoadUnloadColumns.DELIVERY_TYPE + " text, "
		+ DeliveryLoadUnloadColumns.WAYBILL_NUMBER + " text, "
		+ DeliveryLoadUnloadColumns.SENDER_CUSTOMER_ID + " text, "
		+ DeliveryLoadUnloadColumns.SENDER_BRAND_ID + " text, "
		+ DeliveryLoadUnloadColumns.SENDER_STORE_ID + " text, "
		+ DeliveryLoadUnloadColumns.SENDER_STORE_NAME + " text, "
		+ DeliveryLoadUnloadColumns.RECIPIENT_CUSTOMER_ID + " text, "
		+ DeliveryLoadUnloadColumns.RECIPIENT_BRAND_ID + " text, "
		+ DeliveryLoadUnloadColumns.RECIPIENT_STORE_ID + " text, "
		+ DeliveryLoadUnloadColumns.RECIPIENT_STORE_NAME + " text"
		+ ");";
	/**
	 * Same columns as the delivery unload table; only the table name differs, so a column change
	 * must be made in both strings. If an insert omits date, SQLite fills in current_date, which
	 * is the UTC day formatted as YYYY-MM-DD.
	 */
	private static final String DELIVERY_LOAD_CREATE = 
		"create table " + TransactionProvider.DELIVERY_LOAD_TABLE
		+ "("
		+ DeliveryLoadUnloadColumns._ID + " integer primary key autoincrement, "
		+ DeliveryLoadUnloadColumns.TYPE + " text, "
		+ DeliveryLoadUnloadColumns.WORKER_NAME + " text, "
		+ DeliveryLoadUnloadColumns.DELIVERY_BRANCH_NUMBER + " text, "
		+ DeliveryLoadUnloadColumns.CODE + " text, "
		+ DeliveryLoadUnloadColumns.CREATE_TYPE + " text, "
		+ DeliveryLoadUnloadColumns.DATE + " date not null default current_date, "
		+ DeliveryLoadUnloadColumns.PACKING_TYPE + " text, "
		+ DeliveryLoadUnloadColumns.DELIVERY_TYPE + " text, "
		+ DeliveryLoadUnloadColumns.WAYBILL_NUMBER + " text, "
		+ DeliveryLoadUnloadColumns.SENDER_CUSTOMER_ID + " text, "
		+ DeliveryLoadUnloadColumns.SENDER_BRAND_ID + " text, "
		+ DeliveryLoadUnloadColumns.SENDER_STORE_ID + " text, "
		+ DeliveryLoadUnloadColumns.SENDER_STORE_NAME + " text, "
		+ DeliveryLoadUnloadColumns.RECIPIENT_CUSTOMER_ID + " text, "
		+ DeliveryLoadUnloadColumns.RECIPIENT_BRAND_ID + " text, "
		+ DeliveryLoadUnloadColumns.RECIPIENT_STORE_ID + " text, "
		+ DeliveryLoadUnloadColumns.RECIPIENT_STORE_NAME + " text"
		+ ");";
	/**
	 * Warehouse variant of the table: whseNo replaces the type and workerName columns, and the
	 * remaining columns match the delivery tables. Not every key in LoadUnloadColumns is a column
	 * here: senderStore and recipientStore appear in none of the four tables.
	 */
	private static final String WHSE_LOAD_CREATE =
		"create table " + TransactionProvider.WHSE_LOAD_TABLE
		+ "("
		+ DeliveryLoadUnloadColumns._ID + " integer primary key autoincrement, "
		+ WhseLoadUnloadColumns.WHSE_NO + " text, "
		+ DeliveryLoadUnloadColumns.DELIVERY_BRANCH_NUMBER + " text, "
		+ DeliveryLoadUnloadColumns.CODE + " text, "
		+ DeliveryLoadUnloadColumns.CREATE_TYPE + " text, "
		+ DeliveryLoadUnloadColumns.DATE + " date not null default current_date, "
		+ DeliveryLoadUnloadColumns.PACKING_TYPE + " text, "
		+ DeliveryLoadUnloadColumns.DELIVERY_TYPE + " text, "
		+ DeliveryLoadUnloadColumns.WAYBILL_NUMBER + " text, "
		+ DeliveryLoadUnloadColumns.SENDER_CUSTOMER_ID + " text, "
		+ DeliveryLoadUnloadColumns.SENDER_BRAND_ID + " text, "
		+ DeliveryLoadUnloadColumns.SENDER_STORE_ID + " text, "
		+ DeliveryLoadUnloadColumns.SENDER_STORE_NAME + " text, "
		+ DeliveryLoadUnloadColumns.RECIPIENT_CUSTOMER_ID + " text, "
		+ DeliveryLoadUnloadColumns.RECIPIENT_BRAND_ID + " text, "
		+ DeliveryLoadUnloadColumns.RECIPIENT_STORE_ID + " text, "
		+ DeliveryLoadUnloadColumns.RECIPIENT_STORE_NAME + " text"
		+ ");";
	/**
	 * Must stay identical to WHSE_LOAD_CREATE apart from the table name, because the provider
	 * handles the two warehouse tables the same way.
	 */
	private static final String WHSE_UNLOAD_CREATE =
		"create table " + TransactionProvider.WHSE_UNLOAD_TABLE
		+ "("
		+ DeliveryLoadUnloadColumns._ID + " integer primary key autoincrement, "
		+ WhseLoadUnloadColumns.WHSE_NO + " text, "
		+ DeliveryLoadUnloadColumns.DELIVERY_BRANCH_NUMBER + " text, "
		+ DeliveryLoadUnloadColumns.CODE + " text, "
		+ DeliveryLoadUnloadColumns.CREATE_TYPE + " text, "
		+ DeliveryLoadUnloadColumns.DATE + " date not null default current_date, "
		+ DeliveryLoadUnloadColumns.PACKING_TYPE + " text, "
		+ DeliveryLoadUnloadColumns.DELIVERY_TYPE + " text, "
		+ DeliveryLoadUnloadColumns.WAYBILL_NUMBER + " text, "
		+ DeliveryLoadUnloadColumns.SENDER_CUSTOMER_ID + " text, "
		+ DeliveryLoadUnloadColumns.SENDER_BRAND_ID + " text, "
		+ DeliveryLoadUnloadColumns.SENDER_STORE_ID + " text, "
		+ DeliveryLoadUnloadColumns.SENDER_STORE_NAME + " text, "
		+ DeliveryLoadUnloadColumns.RECIPIENT_CUSTOMER_ID + " text, "
		+ DeliveryLoadUnloadColumns.RECIPIENT_BRAND_ID + " text, "
		+ DeliveryLoadUnloadColumns.RECIPIENT_STORE_ID + " text, "
		+ DeliveryLoadUnloadColumns.RECIPIENT_STORE_NAME + " text"
		+ ");";
	
	/**
	 * Passing a null CursorFactory selects the default cursor. The file is opened only on the
	 * first getWritableDatabase or getReadableDatabase call, not here.
	 */
	public TransactionHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}
	@Override
	public void onCreate(SQLiteDatabase db) {
		// These statements have no IF NOT EXISTS clause, so each one throws SQLException if its
		// table is already present. That is why they run only from a fresh file or after the drops
		// in onUpgrade.
		db.execSQL(DELIVERY_UNLOAD_CREATE);
		db.execSQL(DELIVERY_LOAD_CREATE);
		db.execSQL(WHSE_LOAD_CREATE);
		db.execSQL(WHSE_UNLOAD_CREATE);
	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// There is no data migration: every table is dropped whatever oldVersion and newVersion
		// are. IF EXISTS keeps a drop from failing when a table was never created.
		db.execSQL("DROP TABLE IF EXISTS " + TransactionProvider.DELIVERY_LOAD_TABLE);
		db.execSQL("DROP TABLE IF EXISTS " + TransactionProvider.DELIVERY_UNLOAD_TABLE);
		db.execSQL("DROP TABLE IF EXISTS " + TransactionProvider.WHSE_LOAD_TABLE);
		db.execSQL("DROP TABLE IF EXISTS " + TransactionProvider.WHSE_UNLOAD_TABLE);
		// Rebuilds all four tables, empty, with the current schema.
		onCreate(db);
	}

}
