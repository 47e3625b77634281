/*
 * Keeps process-wide state: onCreate saves the application context in a static field that the
 * static toast helpers use, and disables HTTP keep-alive before any request runs. Screens read the
 * static flags and userType, for example to pick a test account on the login screen.
 */
package com.talvanix.scm.euclid.mobileconnect;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import com.talvanix.scm.euclid.mobileconnect.defined.Type;

public class App extends Application {
    private static Context context;

    @SuppressWarnings("PointlessBooleanExpression")
    private static boolean DEBUG = BuildConfig.DEBUG && false;

    @SuppressWarnings("PointlessBooleanExpression")
    private static boolean DUMMY = BuildConfig.DEBUG && false;

    @SuppressWarnings("PointlessBooleanExpression")
    private static boolean TYPE = BuildConfig.DEBUG && false;

    private static boolean TEST_UI = false;

    public static Type.UserType userType = Type.UserType.CUSTOMER;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();

        patchEOFException();
    }

    private void patchEOFException() {
        // A system property affects every later connection in the process, so each request opens a
        // fresh connection.
        System.setProperty("http.keepAlive", "false");
    }

    public static boolean isDebug() {
        return DEBUG;
    }

    public static boolean isDummy() {
        return DUMMY;
    }

    public static boolean isTestUI() {
        return TEST_UI;
    }

    public static boolean isType() {
        return TYPE;
    }

    public static void showToastDebug(Context context, CharSequence text) {
        if(isDebug()) {
            Toast.makeText(context, text, Toast.LENGTH_LONG).show();
        }
    }

    public static void showToastDebug(Exception e) {
        if(isDebug()) {
            // Uses the context saved in onCreate, so it must not run before the application is
            // created.
            Toast.makeText(context, e.getMessage() + " / ", Toast.LENGTH_LONG).show();
        }
    }

    public static void showToast(int id) {
        Toast.makeText(context, id, Toast.LENGTH_LONG).show();
    }
}
