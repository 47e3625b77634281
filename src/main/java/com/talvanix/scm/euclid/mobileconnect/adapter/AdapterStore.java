/*
 * Lists stores and filters them by name. A data row shows the store name followed by the brand id
 * and store id in parentheses. The filter rebuilds the shown rows from mOriginalItems, keeping
 * section rows and the stores whose name contains the typed text.
 */
package com.talvanix.scm.euclid.mobileconnect.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import com.talvanix.scm.euclid.mobileconnect.R;
import com.talvanix.scm.euclid.mobileconnect.model.StoreMasterByUserData;

import java.util.ArrayList;
import java.util.List;

/**
 * 지점 검색 : 리스트 아답터. tv1 shows the store name with brand and store ids.
 */
public class AdapterStore<T> extends AdapterData<AdapterData.Item> {
	/**
	 * Made on the first getFilter call and reused after that.
	 */
	private Filter mFilter;

	public AdapterStore(Context context, int resource) {
		super(context, resource);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = super.getView(position, convertView, parent);
		TextView tv1 = (TextView) v.findViewById(R.id.tv1);

		Item item = getItem(position);

		if (item.type == Item.ITEM) {
			StoreMasterByUserData data = (StoreMasterByUserData) item.data;
			// The two ids are joined with no separator, so name "Main", brand "B1" and store "007"
			// show as "Main(B1007)".
			tv1.setText(data.storeName + "(" + data.brandId + data.storeId + ")");
		} else {
			tv1.setText(R.string.hint_store);
			paintSection(v, tv1);
		}

		return v;
	}

	/**
	 * Filters mOriginalItems on storeName containing the text. The section row is always kept.
	 */
	@Override
	public Filter getFilter() {
		if (mFilter == null) {
			mFilter = new Filter() {
				@Override
				protected FilterResults performFiltering(CharSequence constraint) {
					List<Item> values = new ArrayList<Item>();

					// Iterates a copy of mOriginalItems, because Filter calls performFiltering on
					// a worker thread.
					for (Item item : new ArrayList<Item>(mOriginalItems)) {
						if (item.type == Item.SECTION || constraint == null || constraint.length() == 0) {
							values.add(item);
						} else {
							String storeName = ((StoreMasterByUserData) item.data).storeName;
							// contains is case sensitive, so "Gang" keeps "Gangnam" but not
							// "gangnam". A store with a null name is dropped whenever text is
							// typed.
							if (storeName != null && storeName.contains(constraint)) {
								values.add(item);
							}
						}
					}

					FilterResults results = new FilterResults();
					results.values = values;
					results.count = values.size();
					return results;
				}

				@SuppressWarnings("unchecked")
				@Override
				protected void publishResults(CharSequence constraint, FilterResults results) {
					// clear and addAll change only the shown rows, not mOriginalItems.
					setNotifyOnChange(false);
					clear();
					addAll((List<Item>) results.values);
					// Sends one change notification after the whole swap.
					notifyDataSetChanged();
				}
			};
		}
		return mFilter;
	}
}
