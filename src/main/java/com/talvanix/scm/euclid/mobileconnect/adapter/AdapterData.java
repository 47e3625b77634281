/*
 * Base list adapter that keeps an optional pinned header row ahead of the data rows. Every row is
 * an Item whose type, ITEM or SECTION, serves as the ListView view type and also as the pinned
 * flag. Because of that, subclasses can style headers in getView and a header view is never
 * recycled as a data row. addItem and addItems first put a single SECTION row at index 0, then
 * write each row to both mOriginalItems and the ArrayAdapter's own list, so the two stay aligned.
 */
package com.talvanix.scm.euclid.mobileconnect.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.talvanix.scm.euclid.mobileconnect.R;
import com.talvanix.scm.euclid.mobileconnect.view.ViewPinnedSectionList;

import java.util.ArrayList;
import java.util.List;

public abstract class AdapterData<T extends AdapterData.Item> extends ArrayAdapter<AdapterData.Item> implements ViewPinnedSectionList.PinnedSectionListAdapter {
	/**
	 * Row wrapper; type must stay 0 or 1 because it is returned directly as the view type.
	 */
	public static class Item {

		public int type;
		public Object data;

		public Item(int type, Object data) {
			this.type = type;
			this.data = data;
		}

		public Item(Object data) {
			this.type = ITEM;
			this.data = data;
		}

		public static final int ITEM = 0;
		public static final int SECTION = 1;

	}

	/**
	 * Parallel record of every row added through this class, header included; refreshItem indexes
	 * into it.
	 */
	protected List<Item> mOriginalItems = new ArrayList<Item>();

	public AdapterData(Context context, int resource) {
		// ArrayAdapter's getView looks up the android.R.id.empty view inside each row layout to
		// place the item's text.
		super(context, resource, android.R.id.empty);
	}

	public AdapterData(Context context, int resource, List<Item> objects) {
		super(context, resource, android.R.id.empty, objects);

		mOriginalItems.addAll(objects);
	}

	@Override
	public int getViewTypeCount() {
		// Matches the two Item types, ITEM 0 and SECTION 1.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		Item item = getItem(position);
		return item.type;
	}

	@Override
	public boolean isEmpty() {
		// With a header present, a list holding only the header counts as empty: a count of 1
		// gives true, 2 or more gives false.
		return hasSection() ? getCount() > 1 ? false : true : super.isEmpty();
	}

	@Override
	public boolean isEnabled(int position) {
		AdapterData.Item item = getItem(position);
		return item.type == AdapterData.Item.SECTION ? false : super.isEnabled(position);
	}

	@Override
	public boolean isItemViewTypePinned(int viewType) {
		return viewType == Item.SECTION;
	}

	/**
	 * Only position 0 is checked, since addSection is the one method here that inserts a header
	 * and it always inserts at index 0.
	 */
	public boolean hasSection() {
		if (0 < getCount()) {
			Item item = getItem(0);
			return null != item ? item.type == Item.SECTION : false;
		} else {
			return false;
		}
	}

	public void addSection() {
		if (!hasSection()) {
			Item item = new Item(Item.SECTION, null);
			mOriginalItems.add(0, item);
			insert(item, 0);
		}
	}

	/**
	 * The returned adapter position counts the header, so the first item added to a new adapter
	 * lands at 1.
	 */
	public int addItem(Object data) {
		addSection();

		Item item = new Item(data);

		mOriginalItems.add(item);
		add(item);
		return getPosition(item);
	}

	/**
	 * location indexes mOriginalItems, header included: with rows header, A, B, refreshItem(2, x)
	 * replaces B. If the old item is not in the shown list, getPosition returns -1 and only
	 * mOriginalItems changes.
	 */
	public void refreshItem(int location, Object data) {
		Item item = new Item(data);
		Item old = mOriginalItems.set(location, item);
		// The shown row that held the old item takes the new one in its place.
		int position = getPosition(old);
		if (position >= 0) {
			remove(old);
			insert(item, position);
		}
	}

	public void addItems(List<Object> list) {
		addSection();

		List<Item> items = new ArrayList<Item>(list.size());

		for (Object item : list) {
			items.add(new Item(item));
		}

		mOriginalItems.addAll(items);
		// addAll adds the whole batch in one call instead of one add per item.
		addAll(items);
	}

	/**
	 * Paints a section row: teal background, white bold text.
	 */
	protected void paintSection(View v, TextView... tvs) {
		v.setBackgroundColor(getContext().getResources().getColor(R.color.teal_500));
		for (TextView tv : tvs) {
			tv.setTextColor(Color.WHITE);
			tv.setTypeface(Typeface.DEFAULT_BOLD);
		}
	}
}
