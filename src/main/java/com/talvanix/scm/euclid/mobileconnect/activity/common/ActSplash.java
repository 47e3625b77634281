/*
 * Splash screen that picks the next screen. With a stored login, it verifies the credentials,
 * stores the returned user, then loads that user's stores; if both succeed it opens ActMain,
 * otherwise ActLogin. Without a stored login it goes straight to ActLogin. goToNext delays each
 * switch so the splash lasts Constant.SPLASH_DURATION, less the time already spent before the last
 * pause, and onPause removes any pending switch.
 */
package com.talvanix.scm.euclid.mobileconnect.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.os.AsyncTaskCompat;
import android.util.Log;

import com.talvanix.scm.euclid.mobileconnect.R;
import com.talvanix.scm.euclid.mobileconnect.defined.Constant;
import com.talvanix.scm.euclid.mobileconnect.defined.VO;
import com.talvanix.scm.euclid.mobileconnect.manager.AuthManager;
import com.talvanix.scm.euclid.mobileconnect.manager.StoreManager;
import com.talvanix.scm.euclid.mobileconnect.model.UserAuthenticationdata;
import com.talvanix.scm.euclid.mobileconnect.model.VectorStoreMasterByUserData;
import com.talvanix.scm.euclid.mobileconnect.net.request.access.RequestVerifyUser;
import com.talvanix.scm.euclid.mobileconnect.net.request.master.RequestGetStoreBasicInfoByUser;
import com.talvanix.scm.euclid.mobileconnect.util.Utils;

public class ActSplash extends Activity {

	/**
	 * The start time is fixed at creation; the pause time is updated on each pause, and their gap
	 * is the time goToNext subtracts.
	 */
	private long mStartTime;
	private long mPauseTime;

	private boolean isRequest = false;

	private Runnable mGotoLoginRunnable = new Runnable() {

		@Override
		public void run() {
			goToLogin();
		}
	};

	private Runnable mGotoMainRunnable = new Runnable() {

		@Override
		public void run() {
			goToMain();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.act_splash);
		Log.d("DEVTAG", Utils.getVersionName(getApplicationContext()));
		// Both times start equal, so before any pause the full splash duration is waited, however
		// long the requests took.
		mPauseTime = mStartTime = System.currentTimeMillis();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Runs on every resume, so a switch cancelled in onPause is scheduled again here.
		VO.Login login = AuthManager.get(this).getLogin();
		Log.e(ActSplash.class.getSimpleName(), "login: " + (login != null));
		if (login == null) {
			goToNext(mGotoLoginRunnable);
		} else {
			requestLogin(login.id, login.pw);
		}
	}

	@Override
	protected void onPause() {
		mPauseTime = System.currentTimeMillis();
		getWindow().getDecorView().removeCallbacks(mGotoLoginRunnable);
		getWindow().getDecorView().removeCallbacks(mGotoMainRunnable);
		super.onPause();
	}

	private void goToNext(Runnable r) {
		// For example, with a duration of 2000 ms and a last pause 1500 ms after creation, the
		// delay is 500 ms; a pause after 2500 ms gives -500, which is clamped to 0.
		long delayTime = Constant.SPLASH_DURATION - (mPauseTime - mStartTime);
		delayTime = (delayTime < 0L) ? 0L : delayTime;
		getWindow().getDecorView().postDelayed(r, delayTime);
	}

	private void goToLogin() {
		Intent it = new Intent(this, ActLogin.class);
		it.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(it);
		finish();
	}

	private void goToMain() {
		Intent it = new Intent(this, ActMain.class);
		it.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(it);
		finish();
	}

	private void requestLogin(String id, String pass) {
		// Stops a repeated resume from starting a second verification while one is still running.
		if (isRequest == false) {
			isRequest = true;
			RequestVerifyUser req = new RequestVerifyUser(id, pass) {

				@Override
				public void onError(Exception e) {
					super.onError(e);
					// onPostExecute then gets null and opens the login screen.
					isRequest = false;
				}
				@Override
				protected void onPostExecute(Object result) {
					super.onPostExecute(result);
					isRequest = false;
					if (result != null && result instanceof UserAuthenticationdata) {
						UserAuthenticationdata user = (UserAuthenticationdata) result;
						AuthManager.get(getApplicationContext()).setUser(user);
						// The store request is chained only after the user has been saved to
						// AuthManager.
						requestGetStoreBasicInfoByUser(user.userID);
					} else {
						// A refused stored login or a failed request falls back to the login screen.
						goToNext(mGotoLoginRunnable);
					}
				}
			};
			// Runs on the parallel executor, so other tasks do not queue ahead of this one.
			AsyncTaskCompat.executeParallel(req);
		}
	}

	private void requestGetStoreBasicInfoByUser(int user_id) {
		RequestGetStoreBasicInfoByUser req = new RequestGetStoreBasicInfoByUser(
				String.valueOf(user_id)) {

			@Override
			public void onError(Exception e) {
				super.onError(e);
			}
			@Override
			protected void onPostExecute(Object result) {
				super.onPostExecute(result);
				// The stores are saved before the main screen is scheduled; anything else,
				// including an error, leads to login.
				if (result != null && result instanceof VectorStoreMasterByUserData) {
					VectorStoreMasterByUserData stores = (VectorStoreMasterByUserData) result;
					StoreManager.get(getApplicationContext()).set(stores);
					goToNext(mGotoMainRunnable);
				} else {
					goToNext(mGotoLoginRunnable);
				}
			}
		};
		AsyncTaskCompat.executeParallel(req);
	}
}
