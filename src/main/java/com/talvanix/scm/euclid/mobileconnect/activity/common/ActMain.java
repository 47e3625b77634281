/*
 * Runs the signed-in main screen. It has a navigation drawer whose list depends on the user type,
 * one fragment container that drawer choices replace, and a barcode scanner link. Drawer item ids
 * are string resource ids, which onMenuSelect maps to a fragment or an action, while load and
 * unload open a context menu that picks the LoadUnloadType. Scans go to the drawer's track field
 * while the drawer is open, and otherwise to the fragment currently shown if it is a FragBase.
 * Delivery and inner users connect the scanner in onCreate; listeners are attached in onResume,
 * detached in onPause, and the scanner is stopped in onDestroy.
 */
package com.talvanix.scm.euclid.mobileconnect.activity.common;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.DrawerLayout.DrawerListener;
import android.support.v7.app.ActionBarDrawerToggle;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talvanix.scm.euclid.mobileconnect.App;
import com.talvanix.scm.euclid.mobileconnect.R;
import com.talvanix.scm.euclid.mobileconnect.activity.ActHasActionBar;
import com.talvanix.scm.euclid.mobileconnect.adapter.AdapterDrawer;
import com.talvanix.scm.euclid.mobileconnect.adapter.AdapterDrawerForDelivery;
import com.talvanix.scm.euclid.mobileconnect.adapter.AdapterDrawerForInner;
import com.talvanix.scm.euclid.mobileconnect.defined.Type.LoadUnloadType;
import com.talvanix.scm.euclid.mobileconnect.defined.Type.UserType;
import com.talvanix.scm.euclid.mobileconnect.fragment.FragBase;
import com.talvanix.scm.euclid.mobileconnect.fragment.common.FragNotices;
import com.talvanix.scm.euclid.mobileconnect.fragment.common.FragTrack;
import com.talvanix.scm.euclid.mobileconnect.fragment.customer.FragDelivery;
import com.talvanix.scm.euclid.mobileconnect.fragment.customer.FragLabel;
import com.talvanix.scm.euclid.mobileconnect.fragment.customer.FragWaybillRegistration;
import com.talvanix.scm.euclid.mobileconnect.fragment.delivery.FragDeliveryToRegistration;
import com.talvanix.scm.euclid.mobileconnect.fragment.delivery.FragLoadUnloadRegistration;
import com.talvanix.scm.euclid.mobileconnect.fragment.delivery.FragPickupEx;
import com.talvanix.scm.euclid.mobileconnect.manager.AuthManager;
import com.talvanix.scm.euclid.mobileconnect.manager.ScannerManager;
import com.talvanix.scm.euclid.mobileconnect.manager.ScannerManager.OnConnectedListener;
import com.talvanix.scm.euclid.mobileconnect.model.UserAuthenticationdata;
import com.talvanix.scm.euclid.mobileconnect.util.UtilDeviceInfo;
import com.talvanix.scm.euclid.mobileconnect.util.UtilSound;

public class ActMain extends ActHasActionBar implements FragBase.Callbacks {

	private DrawerLayout mDrawerLayout;
	private LinearLayout mDrawer;
	private ListView mMenus;
	private ActionBarDrawerToggle mDrawerToggle;

	private EditText etTrack;
	/**
	 * Only one of these two adapters is set, chosen by user type in onCreate, and the other stays
	 * null; onConnectedListener checks both for null for that reason.
	 */
	private AdapterDrawerForDelivery adapter;
	private AdapterDrawerForInner adapterInner;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_main);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		UtilSound.getInstance().Load(getApplicationContext());

		// The user's actual name is read from this object a few lines below, so getUser() must
		// return a user here or onCreate throws.
		UserAuthenticationdata user = AuthManager.get(getApplicationContext()).getUser();
		UserType userType = AuthManager.get(getApplicationContext()).getUserType();

		String username = user.userActualName;
		mDrawerLayout = (DrawerLayout) findViewById(R.id.dl);
		mDrawer = (LinearLayout) findViewById(R.id.llDrawer);
		mMenus = (ListView) findViewById(R.id.lvMenus);
		mDrawerLayout.setDrawerListener(drawerListener);
		mDrawerLayout.setDrawerTitle(Gravity.START, getString(R.string.title));
		mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);

		// The track header holds the search field and button; it is added as not selectable, so
		// tapping the row itself reaches no item listener.
		View drawer_header = LayoutInflater.from(this).inflate(
				R.layout.item_drawer_track, mMenus, false);
		mMenus.addHeaderView(drawer_header, null, false);

		etTrack = (EditText)drawer_header.findViewById(R.id.etTrack);
		drawer_header.findViewById(R.id.btnTrack).setOnClickListener(onTrackClickListener);


		// A second, category-style header greets the user by name; both headers shift list
		// positions, which is harmless because item clicks are dispatched by id, not position.
		drawer_header = LayoutInflater.from(this).inflate(
				android.R.layout.preference_category, mMenus, false);
		((TextView) drawer_header).setText(getString(R.string.welcome, username));
		mMenus.addHeaderView(drawer_header, null, false);

		// Only delivery and inner users get a context menu on the list, which load and unload
		// need, and a scanner connection; other users get the plain drawer and no scanner connect
		// here.
		if (UserType.DELIVERY == userType) {
			registerForContextMenu(mMenus);
			mMenus.setAdapter(adapter = new AdapterDrawerForDelivery());
			doConnectScanner();
		}
		else if (UserType.INNER == userType) {
			registerForContextMenu(mMenus);
			mMenus.setAdapter(adapterInner = new AdapterDrawerForInner());
			doConnectScanner();
		}
		else {
			mMenus.setAdapter(new AdapterDrawer());
		}
		mMenus.setOnItemClickListener(drawerItemClickListener);

		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.title, R.string.title);
		String version = UtilDeviceInfo.getAppVersion(this);
		// Release builds drop everything from the last dot, so "1.2.3" shows as "1.2"; this
		// expects the version to contain at least one dot.
		if (App.isDebug() == false) {
			((TextView)findViewById(R.id.tvVersion)).setText(version.substring(0, version.lastIndexOf(".")));
		} else {
			((TextView)findViewById(R.id.tvVersion)).setText(version);
		}
		// Opens on the notices screen; doTransitionScene also closes the drawer.
		doTransitionScene(getString(R.string.notices), new FragNotices());
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Syncs the toggle's indicator with the drawer state restored after onCreate.
		mDrawerToggle.syncState();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// If the scanner is already connected, the scan listener is attached at once; otherwise
		// the adapters are told it is disconnected so the drawer shows that state.
		ScannerManager.get(this).registerConnectedListener(onConnectedListener);
		ScannerManager.get(this).start();

		if (ScannerManager.get(this).isConnected()) {
			ScannerManager.get(this).registerScanListener(onScanListener);
		} else {
			onConnectedListener.onConnected(false);
		}
	}

	@Override
	protected void onPause() {
		// Mirrors onResume: the connection listener is always removed, and the scan listener only
		// when connected.
		ScannerManager.get(this).unregisterConnectedListener(onConnectedListener);

		if (ScannerManager.get(this).isConnected()) {
			ScannerManager.get(this).unregisterScanListener(onScanListener);
		} else {
			onConnectedListener.onConnected(false);
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		ScannerManager.get(this).stop();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// The first back press opens the drawer; only a back press while it is open reaches the
		// default handling. Fragments calling backPressed() follow the same path.
		if (!isDrawerOpened()) {
			mDrawerLayout.openDrawer(mDrawer);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
		// The scanner manager consumes the results it recognizes; any others go on to the default
		// handling.
		boolean result = ScannerManager.get(this).handleActivityResult(requestCode, resultCode, resultIntent);
		if (!result) {
			super.onActivityResult(requestCode, resultCode, resultIntent);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// While the drawer is open, the options menu is emptied; otherwise it gets the refresh
		// item.
		if (isDrawerOpened()) {
			menu.clear();
		} else {
			getMenuInflater().inflate(R.menu.refresh, menu);
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toggle consumes the home button tap to open or close the drawer.
		if (mDrawerToggle.onOptionsItemSelected(item)) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenuInfo menuInfo) {
		// The cast holds because only the drawer ListView is registered for context menus; the id
		// is the tapped item's string resource id.
		AdapterContextMenuInfo adapterContextMenuInfo = (AdapterContextMenuInfo) menuInfo;

		switch ((int) adapterContextMenuInfo.id) {
			case R.string.load:
			case R.string.unload:
				getMenuInflater().inflate(R.menu.load_and_unload, menu);
				break;
			default:
				super.onCreateContextMenu(menu, v, menuInfo);
				break;
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// The chosen menu item picks the kind: contextSub gives delivery load or unload, and
		// contextHub gives warehouse load or unload. For example, an unload row with contextHub
		// gives WhseUnload. If the row is neither load nor unload, f stays null, nothing changes,
		// and true is still returned.
		AdapterContextMenuInfo adapterContextMenuInfo = (AdapterContextMenuInfo) item.getMenuInfo();

		Fragment f = null;
		CharSequence title = item.getTitle();

		switch (item.getItemId()) {
			case R.id.contextSub:
				if (adapterContextMenuInfo.id == R.string.load) {
					f = FragLoadUnloadRegistration.newInstance(LoadUnloadType.DeliveryLoad);
				} else if (adapterContextMenuInfo.id == R.string.unload) {
					f = FragLoadUnloadRegistration.newInstance(LoadUnloadType.DeliveryUnload);
				}
				break;
			case R.id.contextHub:
				if (adapterContextMenuInfo.id == R.string.load) {
					f = FragLoadUnloadRegistration.newInstance(LoadUnloadType.WhseLoad);
				} else if (adapterContextMenuInfo.id == R.string.unload) {
					f = FragLoadUnloadRegistration.newInstance(LoadUnloadType.WhseUnload);
				}
				break;
			default:
				return super.onContextItemSelected(item);
		}

		doTransitionScene(title, f);

		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The menu key toggles the drawer.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			if (isDrawerOpened()) {
				mDrawerLayout.closeDrawer(mDrawer);
			} else {
				mDrawerLayout.openDrawer(mDrawer);
			}
		}

		// The menu key still passes to the default handling after toggling the drawer.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	public void replace(Fragment fragment) {
		doTransitionScene(fragment);
	}

	@Override
	public void replaceWithStack(Fragment fragment) {
		doTransitionSceneWithStack(fragment);
	}

	@Override
	public void backPressed() {
		onBackPressed();
	}

	private boolean isDrawerOpened() {
		// Returns false until onCreate has found the layout, so early scanner callbacks see the
		// drawer as closed.
		return (mDrawerLayout != null) && mDrawerLayout.isDrawerOpen(mDrawer);
	}

	/**
	 * The id is both the menu key and the title resource. Pickup and pickupEx both open
	 * FragPickupEx. Unknown ids are ignored. Load and unload open the context menu on the tapped
	 * row, which works only where onCreate registered it.
	 */
	private void onMenuSelect(View v, int id) {
		switch (id) {
			case R.string.connect:
				doConnectScanner();
				break;
			case R.string.delivery:
				doTransitionScene(getString(id), new FragDelivery());
				break;
			case R.string.delivery_to:
				doTransitionScene(getString(id), new FragDeliveryToRegistration());
				break;
			case R.string.label:
				doTransitionScene(getString(id), new FragLabel());
				break;
			case R.string.load:
				openContextMenu(v);
				break;

			case R.string.logout:
				goToLogin();
				break;
			case R.string.notices:
				doTransitionScene(getString(id), new FragNotices());
				break;
			case R.string.pickup:
				doTransitionScene(getString(id), new FragPickupEx());
				break;
			case R.string.pickupEx:
				doTransitionScene(getString(id), new FragPickupEx());
				break;
			case R.string.track:
				doTransitionScene(getString(id), new FragTrack());
				break;
			case R.string.unload:
				openContextMenu(v);
				break;
			case R.string.waybill:
				doTransitionScene(getString(id), new FragWaybillRegistration());
				break;
			default:
				break;
		}
	}

	/**
	 * Replaces the content without a back stack entry. commitAllowingStateLoss lets the
	 * replacement run even after state was saved, at the cost of the replacement being lost on
	 * restore. An empty title keeps the current action bar title, and a null fragment leaves
	 * everything, the open drawer included, as it was.
	 */
	private void doTransitionScene(CharSequence title, Fragment fragment) {
		if (fragment != null) {
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.flFragment, fragment).commitAllowingStateLoss();
			if (!TextUtils.isEmpty(title)) {
				mActionBar.setTitle(title);
			}
			mDrawerLayout.closeDrawer(mDrawer);
		}
	}

	private void doTransitionScene(Fragment fragment) {
		doTransitionScene("", fragment);
	}

	/**
	 * Each entry is named after the fragment's class; unlike doTransitionScene, it changes neither
	 * the title nor the drawer.
	 */
	private void doTransitionSceneWithStack(Fragment fragment) {
		if (fragment != null) {
			getSupportFragmentManager().beginTransaction()
					.addToBackStack(fragment.getClass().getSimpleName())
					.replace(R.id.flFragment, fragment).commitAllowingStateLoss();
		}
	}

	/**
	 * The typed number is passed as is, even when empty, under the key FragTrack reads; the empty
	 * title keeps the current action bar title.
	 */
	private void doTrack(String number) {
		Bundle args = new Bundle();
		args.putString("WAYBILL_NUMBER", number);

		FragTrack fragTrack = new FragTrack();
		fragTrack.setArguments(args);
		doTransitionScene(fragTrack);
	}

	/**
	 * Connects and listens only when initialization succeeds. onResume attaches the same scan
	 * listener again once connected.
	 */
	private void doConnectScanner() {
		if (ScannerManager.get(this).initialize(this)) {
			ScannerManager.get(this).connect();
			ScannerManager.get(this).registerScanListener(onScanListener);
		}
	}

	/**
	 * Logs out before opening login, and finishes so back cannot return to this screen.
	 */
	private void goToLogin() {
		AuthManager.get(this).logout();

		Intent it = new Intent(this, ActLogin.class);
		startActivity(it);
		finish();
	}

	/**
	 * Forwards every drawer event to the toggle, and open and close events also to the action bar.
	 */
	private DrawerListener drawerListener = new DrawerLayout.DrawerListener() {

		@Override
		public void onDrawerOpened(View drawerView) {
			mDrawerToggle.onDrawerOpened(drawerView);
			mActionBar.onDrawerOpened();
		}

		@Override
		public void onDrawerClosed(View drawerView) {
			mDrawerToggle.onDrawerClosed(drawerView);
			mActionBar.onDrawerClosed();
		}

		@Override
		public void onDrawerSlide(View drawerView, float slideOffset) {
			mDrawerToggle.onDrawerSlide(drawerView, slideOffset);
		}

		@Override
		public void onDrawerStateChanged(int newState) {
			mDrawerToggle.onDrawerStateChanged(newState);
		}
	};

	private OnItemClickListener drawerItemClickListener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// The row id is the string resource id the adapters assign, narrowed back to int for
			// onMenuSelect.
			onMenuSelect(view, (int) id);
		}
	};

	private OnClickListener onTrackClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			mDrawerLayout.closeDrawer(mDrawer);
			// The drawer is closed before tracking; doTrack would not close it anyway, because its
			// null check only skips a null fragment.
			doTrack(etTrack.getText().toString());
		}

	};

	private ScannerManager.OnScanListener onScanListener = new ScannerManager.OnScanListener() {

		@Override
		public void onScan(String codeData) {
			// While the drawer is open, a scan fills the track field for a later search; otherwise
			// it goes to the current fragment, and fragments that are not FragBase ignore it.
			boolean drawerOpen = isDrawerOpened();

			if (drawerOpen) {
				if (etTrack != null) {
					etTrack.setText(codeData);
				}
			} else {
				Fragment f = getSupportFragmentManager().findFragmentById(R.id.flFragment);
				if (f instanceof FragBase) {
					FragBase fb = (FragBase) f;
					fb.onScan(codeData);
				}
			}
		}
	};

	private OnConnectedListener onConnectedListener = new OnConnectedListener() {

		@Override
		public void onConnected(boolean isConnected) {
			// Only the adapter that matches the user type is set, so at most one of these updates
			// the drawer.
			if (adapter != null) {
				adapter.setScannerConnected(isConnected);
			}
			if (adapterInner != null) {
				adapterInner.setScannerConnected(isConnected);
			}
		}
	};

}
