/*
 * Switches input on or off across a view tree, and caps a text field's length at the waybill digit
 * count.
 */
package com.talvanix.scm.euclid.mobileconnect.util;

import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.talvanix.scm.euclid.mobileconnect.defined.Constant;

public class UtilView {

	public static void setReadOnly(View view) {
		setReadOnly(view, false);
	}

	/**
	 * The flag is used directly as the focusable and clickable value, so the one-argument
	 * overload, which passes false, turns them off. A ViewGroup recurses into every child and then
	 * falls through, so the group itself is set as well.
	 */
	public static void setReadOnly(View view, boolean isReadOnly) {
		if (view instanceof ViewGroup) {
			ViewGroup vg = (ViewGroup) view;
			for (int i = 0; i < vg.getChildCount(); i++) {
				setReadOnly(vg.getChildAt(i), isReadOnly);
			}
		} else if (view instanceof EditText) {
			view.setFocusable(isReadOnly);
			view.setFocusableInTouchMode(isReadOnly);
		} else if (view instanceof CompoundButton) {
			// compound buttons fall through to the clickable settings below
		} else if (view instanceof Button) {
			// Only plain Buttons reach this return unchanged, because CompoundButton, a Button
			// subclass, is caught by the branch above.
			return;
		}
		view.setClickable(isReadOnly);
		view.setLongClickable(isReadOnly);
	}

	
	public static void setMaxLength(TextView view) {
		InputFilter[] FilterArray = new InputFilter[1];
		// Fits the longest waybill form, ######-######.
		FilterArray[0] = new InputFilter.LengthFilter(Constant.SCANCODE_DIGIT_COUNT_WAYBILL);
		// setFilters replaces any filters already on the view.
		view.setFilters(FilterArray);
	}
}
