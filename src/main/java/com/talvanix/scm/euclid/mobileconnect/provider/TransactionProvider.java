package com.talvanix.scm.euclid.mobileconnect.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

public class TransactionProvider extends ContentProvider {
	private static final String TAG = TransactionProvider.class.getSimpleName();
	
	/**
	 * The authority is used both to build the public content URIs and to register patterns with
	 * the matcher, which keeps the two in step.
	 */
	private static final String PROVIDER = "com.talvanix.scm.euclid.mobileconnect.provider";
	private static final String CONTENT_PROVIDER = "content://" + PROVIDER + "/";
	/**
	 * Match codes: each odd value addresses a whole table, and the even value after it addresses
	 * one row of that table by _id.
	 */
	private static final int SCHEMA_DELIVERY_LOAD = 1;
	private static final int SCHEMA_DELIVERY_LOAD_ID = 2;
	private static final int SCHEMA_DELIVERY_UNLOAD = 3;
	private static final int SCHEMA_DELIVERY_UNLOAD_ID = 4;
	private static final int SCHEMA_WHSE_LOAD = 5;
	private static final int SCHEMA_WHSE_LOAD_ID = 6;
	private static final int SCHEMA_WHSE_UNLOAD = 7;
	private static final int SCHEMA_WHSE_UNLOAD_ID = 8;

	/**
	 * getType appends the table name directly to these. For example, the dir type plus
	 * deliveryLoad gives vnd.android.cursor.dir/vnd.transactiondeliveryLoad.
	 */
	private static final String MIME_TYPE = "vnd.android.cursor.dir/vnd.transaction";
	private static final String SHORTCUT_MIME_TYPE = "vnd.android.cursor.item/vnd.transaction";
	
	public static final String DELIVERY_LOAD_TABLE = "deliveryLoad";
	public static final Uri CONTENT_DELIVERY_LOAD_URI = Uri.parse(CONTENT_PROVIDER + TransactionProvider.DELIVERY_LOAD_TABLE);
	public static final String DELIVERY_UNLOAD_TABLE = "deliveryUnload";
	public static final Uri CONTENT_DELIVERY_UNLOAD_URI = Uri.parse(CONTENT_PROVIDER + TransactionProvider.DELIVERY_UNLOAD_TABLE);
	public static final String WHSE_LOAD_TABLE = "whseLoad";
	public static final Uri CONTENT_WHSE_LOAD_URI = Uri.parse(CONTENT_PROVIDER + TransactionProvider.WHSE_LOAD_TABLE);
	public static final String WHSE_UNLOAD_TABLE = "whseUnload";
	public static final Uri CONTENT_WHSE_UNLOAD_URI = Uri.parse(CONTENT_PROVIDER + TransactionProvider.WHSE_UNLOAD_TABLE);

	/**
	 * match returns NO_MATCH for an unregistered URI, and every switch below sends that to its
	 * default branch.
	 */
	private static final UriMatcher mUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
	static {
		mUriMatcher.addURI(PROVIDER, DELIVERY_LOAD_TABLE, SCHEMA_DELIVERY_LOAD);
		// The # wildcard matches only a numeric segment. So deliveryLoad/42 matches here, while
		// deliveryLoad/abc matches no pattern.
		mUriMatcher.addURI(PROVIDER, DELIVERY_LOAD_TABLE + "/#", SCHEMA_DELIVERY_LOAD_ID);
		mUriMatcher.addURI(PROVIDER, DELIVERY_UNLOAD_TABLE, SCHEMA_DELIVERY_UNLOAD);
		mUriMatcher.addURI(PROVIDER, DELIVERY_UNLOAD_TABLE + "/#", SCHEMA_DELIVERY_UNLOAD_ID);
		mUriMatcher.addURI(PROVIDER, WHSE_LOAD_TABLE, SCHEMA_WHSE_LOAD);
		mUriMatcher.addURI(PROVIDER, WHSE_LOAD_TABLE + "/#", SCHEMA_WHSE_LOAD_ID);
		mUriMatcher.addURI(PROVIDER, WHSE_UNLOAD_TABLE, SCHEMA_WHSE_UNLOAD);
		mUriMatcher.addURI(PROVIDER, WHSE_UNLOAD_TABLE + "/#", SCHEMA_WHSE_UNLOAD_ID);
	}
	/**
	 * Opened once in onCreate and then used by every query, insert, update and delete.
	 */
	private SQLiteDatabase mDatabase;

	@Override
	public boolean onCreate() {
		TransactionHelper helper = new TransactionHelper(getContext());
		// The first call makes TransactionHelper create or upgrade the file. It throws if the file
		// cannot be opened for writing.
		mDatabase = helper.getWritableDatabase();
		return (mDatabase == null) ? false:true;
	}

	@Override
	public String getType(Uri uri) {
		String returnValue = null;
		switch(mUriMatcher.match(uri)) {
		case SCHEMA_DELIVERY_LOAD:
			returnValue = MIME_TYPE + TransactionProvider.DELIVERY_LOAD_TABLE;
			break;
		case SCHEMA_DELIVERY_LOAD_ID:
			returnValue = SHORTCUT_MIME_TYPE + TransactionProvider.DELIVERY_LOAD_TABLE;
			break;
		case SCHEMA_DELIVERY_UNLOAD:
			returnValue = MIME_TYPE + TransactionProvider.DELIVERY_UNLOAD_TABLE;
			break;
		case SCHEMA_DELIVERY_UNLOAD_ID:
			returnValue = SHORTCUT_MIME_TYPE + TransactionProvider.DELIVERY_UNLOAD_TABLE;
			break;
		case SCHEMA_WHSE_LOAD:
			returnValue = MIME_TYPE + TransactionProvider.WHSE_LOAD_TABLE;
			break;
		case SCHEMA_WHSE_LOAD_ID:
			returnValue = SHORTCUT_MIME_TYPE + TransactionProvider.WHSE_LOAD_TABLE;
			break;
		case SCHEMA_WHSE_UNLOAD:
			returnValue = MIME_TYPE + TransactionProvider.WHSE_UNLOAD_TABLE;
			break;
		case SCHEMA_WHSE_UNLOAD_ID:
			returnValue = SHORTCUT_MIME_TYPE + TransactionProvider.WHSE_UNLOAD_TABLE;
			break;
		default:
			// An unrecognised URI throws here instead of returning null, so callers must pass one
			// of the eight registered forms.
			throw new IllegalArgumentException("Unsupported URI :: " + uri);
		}
		return returnValue;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// A fresh builder on each call holds the table and, for id URIs, the _id filter that it
		// combines with the caller's selection.
		SQLiteQueryBuilder sqliteQueryBuilder = new SQLiteQueryBuilder();
		switch(mUriMatcher.match(uri)) {
		case SCHEMA_DELIVERY_LOAD:
			sqliteQueryBuilder.setTables(DELIVERY_LOAD_TABLE);
			break;
		case SCHEMA_DELIVERY_LOAD_ID:
			sqliteQueryBuilder.setTables(DELIVERY_LOAD_TABLE);
			// Path segment 0 is the table name and segment 1 is the row id. The id is concatenated
			// into the SQL rather than bound, and the # pattern limits it to digits. The builder
			// ANDs this filter with any caller selection.
			sqliteQueryBuilder.appendWhere(DeliveryLoadUnloadColumns._ID + "=" + uri.getPathSegments().get(1));
			break;
		case SCHEMA_DELIVERY_UNLOAD:
			sqliteQueryBuilder.setTables(DELIVERY_UNLOAD_TABLE);
			break;
		case SCHEMA_DELIVERY_UNLOAD_ID:
			sqliteQueryBuilder.setTables(DELIVERY_UNLOAD_TABLE);
			sqliteQueryBuilder.appendWhere(DeliveryLoadUnloadColumns._ID + "=" + uri.getPathSegments().get(1));
			break;
		case SCHEMA_WHSE_LOAD:
			sqliteQueryBuilder.setTables(WHSE_LOAD_TABLE);
			break;
		case SCHEMA_WHSE_LOAD_ID:
			sqliteQueryBuilder.setTables(WHSE_LOAD_TABLE);
			// WhseLoadUnloadColumns._ID and DeliveryLoadUnloadColumns._ID are both the inherited
			// BaseColumns._ID, so either name refers to the same _id column.
			sqliteQueryBuilder.appendWhere(WhseLoadUnloadColumns._ID + "=" + uri.getPathSegments().get(1));
			break;
		case SCHEMA_WHSE_UNLOAD:
			sqliteQueryBuilder.setTables(WHSE_UNLOAD_TABLE);
			break;
		case SCHEMA_WHSE_UNLOAD_ID:
			sqliteQueryBuilder.setTables(WHSE_UNLOAD_TABLE);
			sqliteQueryBuilder.appendWhere(WhseLoadUnloadColumns._ID + "=" + uri.getPathSegments().get(1));
			break;
		default:
			throw new IllegalArgumentException("Unsupproted URI :: " + uri);
		}
		String orderBy;
		// With no sort order, rows are ordered by _id ascending, which for autoincrement keys is
		// insertion order. A caller value such as "date DESC" replaces that order.
		if(TextUtils.isEmpty(sortOrder)) {
			orderBy = DeliveryLoadUnloadColumns._ID;
		}else {
			orderBy = sortOrder;
		}
		Cursor c = sqliteQueryBuilder.query(mDatabase, projection, selection, selectionArgs, null, null, orderBy);
		// Ties the cursor to this URI so that the notifyChange calls in insert, update and delete
		// reach it.
		c.setNotificationUri(getContext().getContentResolver(), uri);
		return c;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// mDatabase.insert returns -1 on failure, and autoincrement ids start at 1, so any rowId
		// that is not above 0 is treated as a failure below.
		long rowId = 0;
		Uri returnUri = uri;
		switch(mUriMatcher.match(uri)) {
		case SCHEMA_DELIVERY_LOAD:
		// A row URI is also accepted, but its id is not used: the row goes into the table and
		// receives a new id.
		case SCHEMA_DELIVERY_LOAD_ID:
			// _ID is the null-column hack. If values is empty, SQLite receives an insert with _id
			// set to NULL, which still creates a row with a fresh id.
			rowId = mDatabase.insert(DELIVERY_LOAD_TABLE, DeliveryLoadUnloadColumns._ID, values);
			if(rowId > 0) {
				returnUri = ContentUris.withAppendedId(CONTENT_DELIVERY_LOAD_URI, rowId);
			}
			break;
		case SCHEMA_DELIVERY_UNLOAD:
		case SCHEMA_DELIVERY_UNLOAD_ID:
			rowId = mDatabase.insert(DELIVERY_UNLOAD_TABLE, DeliveryLoadUnloadColumns._ID, values);
			if(rowId > 0) {
				returnUri = ContentUris.withAppendedId(CONTENT_DELIVERY_UNLOAD_URI, rowId);
			}
			break;
		case SCHEMA_WHSE_LOAD:
		case SCHEMA_WHSE_LOAD_ID:
			rowId = mDatabase.insert(WHSE_LOAD_TABLE, DeliveryLoadUnloadColumns._ID, values);
			if(rowId > 0) {
				returnUri = ContentUris.withAppendedId(CONTENT_WHSE_LOAD_URI, rowId);
			}
			break;
		case SCHEMA_WHSE_UNLOAD:
		case SCHEMA_WHSE_UNLOAD_ID:
			rowId = mDatabase.insert(WHSE_UNLOAD_TABLE, DeliveryLoadUnloadColumns._ID, values);
			if(rowId > 0) {
				returnUri = ContentUris.withAppendedId(CONTENT_WHSE_UNLOAD_URI, rowId);
			}
			break;
		default:
			throw new IllegalArgumentException("Unsupproted URI :: " + uri);
		}
		// Observers are notified only when a positive row id came back. Otherwise the method
		// throws SQLException rather than returning a URI.
		if(rowId > 0){
			getContext().getContentResolver().notifyChange(returnUri, null);
		}else{
			throw new SQLException("Failed to insert row into :: " + uri);
		}
		return returnUri;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		int count = 0;
		switch(mUriMatcher.match(uri)) {
		case SCHEMA_DELIVERY_LOAD:
			// Whole-table form: selection and selectionArgs reach SQLite as given, and a null
			// selection updates every row.
			count = mDatabase.update(DELIVERY_LOAD_TABLE, values, selection, selectionArgs);
			break;
		case SCHEMA_DELIVERY_LOAD_ID:
			{
				String id = uri.getPathSegments().get(1);
				// Row form: the _id condition is ANDed with any caller selection in parentheses.
				// For example, id 7 and "type=?" give "_id=7 AND (type=?)", and selectionArgs
				// still bind only the caller's placeholders.
				count = mDatabase.update(
					DELIVERY_LOAD_TABLE, values,
					DeliveryLoadUnloadColumns._ID + "=" + id
						+ (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")":""),
					selectionArgs
				);
			}
			break;
		case SCHEMA_DELIVERY_UNLOAD:
			count = mDatabase.update(DELIVERY_UNLOAD_TABLE, values, selection, selectionArgs);
			break;
		case SCHEMA_DELIVERY_UNLOAD_ID:
			{
				String id = uri.getPathSegments().get(1);
				count = mDatabase.update(
					DELIVERY_UNLOAD_TABLE, values,
					DeliveryLoadUnloadColumns._ID + "=" + id
						+ (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")":""),
					selectionArgs
				);
			}
			break;
		case SCHEMA_WHSE_LOAD:
			count = mDatabase.update(WHSE_LOAD_TABLE, values, selection, selectionArgs);
			break;
		case SCHEMA_WHSE_LOAD_ID:
			{
				String id = uri.getPathSegments().get(1);
				count = mDatabase.update(
					WHSE_LOAD_TABLE, values,
					DeliveryLoadUnloadColumns._ID + "=" + id
						+ (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")":""),
					selectionArgs
				);
			}
			break;
		case SCHEMA_WHSE_UNLOAD:
			count = mDatabase.update(WHSE_UNLOAD_TABLE, values, selection, selectionArgs);
			break;
		case SCHEMA_WHSE_UNLOAD_ID:
			{
				String id = uri.getPathSegments().get(1);
				count = mDatabase.update(
					WHSE_UNLOAD_TABLE, values,
					DeliveryLoadUnloadColumns._ID + "=" + id
						+ (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")":""),
					selectionArgs
				);
			}
			break;
		default:
			throw new IllegalArgumentException("Unsupproted URI :: " + uri);
		}
		// Observers on the passed URI are notified even when count is 0.
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int count = 0;
		switch(mUriMatcher.match(uri)) {
		case SCHEMA_DELIVERY_LOAD:
			// A null selection deletes every row of the table.
			count = mDatabase.delete(DELIVERY_LOAD_TABLE, selection, selectionArgs);
			break;
		case SCHEMA_DELIVERY_LOAD_ID:
			{
				String id = uri.getPathSegments().get(1);
				// Builds the condition the same way as the row form of update, so an empty
				// selection leaves just "_id=" plus the id.
				count = mDatabase.delete(
					DELIVERY_LOAD_TABLE,
					DeliveryLoadUnloadColumns._ID + "=" + id
						+ (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")":""),
					selectionArgs
				);
			}
			break;
		case SCHEMA_DELIVERY_UNLOAD:
			count = mDatabase.delete(DELIVERY_UNLOAD_TABLE, selection, selectionArgs);
			break;
		case SCHEMA_DELIVERY_UNLOAD_ID:
			{
				String id = uri.getPathSegments().get(1);
				count = mDatabase.delete(
					DELIVERY_UNLOAD_TABLE,
					DeliveryLoadUnloadColumns._ID + "=" + id
						+ (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")":""),
					selectionArgs
				);
			}
			break;
		case SCHEMA_WHSE_LOAD:
			count = mDatabase.delete(WHSE_LOAD_TABLE, selection, selectionArgs);
			break;
		case SCHEMA_WHSE_LOAD_ID:
			{
				String id = uri.getPathSegments().get(1);
				count = mDatabase.delete(
					WHSE_LOAD_TABLE,
					WhseLoadUnloadColumns._ID + "=" + id
						+ (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")":""),
					selectionArgs
				);
			}
			break;
		case SCHEMA_WHSE_UNLOAD:
			count = mDatabase.delete(WHSE_UNLOAD_TABLE, selection, selectionArgs);
			break;
		case SCHEMA_WHSE_UNLOAD_ID:
			{
				String id = uri.getPathSegments().get(1);
				count = mDatabase.delete(
					WHSE_UNLOAD_TABLE,
					WhseLoadUnloadColumns._ID + "=" + id
						+ (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")":""),
					selectionArgs
				);
			}
			break;
		default:
			throw new IllegalArgumentException("Unsupproted URI :: " + uri);
		}
		// Notifies on the URI as passed, even when no row was deleted.
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}
}
