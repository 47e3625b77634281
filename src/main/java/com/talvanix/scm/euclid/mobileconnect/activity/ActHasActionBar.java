/*
 * Base activity that wraps the support action bar in an inner helper created during onCreate;
 * subclasses reach it through the protected field or getActionBarHelper. The helper swaps title
 * and subtitle when a navigation drawer opens or closes, and up navigation is routed to the back
 * action.
 */
package com.talvanix.scm.euclid.mobileconnect.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;

import com.talvanix.scm.euclid.mobileconnect.R;

public class ActHasActionBar extends ActionBarActivity {
    protected ActionBarHelper mActionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built after super.onCreate so the action bar it captures in its constructor belongs to
        // the initialised activity.
        mActionBar = new ActionBarHelper();
        mActionBar.init();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up behaves like back; the super call's return value is what is reported.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    public ActionBarHelper getActionBarHelper() {
        return mActionBar;
    }

    public class ActionBarHelper {
        private final ActionBar mActionBar;
        private CharSequence mTitle;
        private CharSequence mDrawerTitle;

        ActionBarHelper() {
            mActionBar = getSupportActionBar();
        }

        public void init() {
            mActionBar.setDisplayHomeAsUpEnabled(true);
            mActionBar.setDisplayShowHomeEnabled(false);
            // Both titles start as the activity title; setTitle later changes only mTitle, which
            // shows on the next onDrawerClosed.
            mTitle = mDrawerTitle = getTitle();
            mActionBar.setSubtitle(R.string.title);
        }

        public void setHasDrawer(boolean isHasDrawer) {
            mActionBar.setDisplayShowHomeEnabled(!isHasDrawer);
            mActionBar.setSubtitle(null);
        }

        public void onDrawerClosed() {
            mActionBar.setTitle(mTitle);
            mActionBar.setSubtitle(null);
            supportInvalidateOptionsMenu();
        }

        public void onDrawerOpened() {
            mActionBar.setTitle(mDrawerTitle);
            mActionBar.setSubtitle(R.string.title);
            supportInvalidateOptionsMenu();
        }

        public void setTitle(CharSequence title) {
            mTitle = title;
        }

        public void setTitle(int resId) {
            mTitle = getText(resId);
        }
    }
}
