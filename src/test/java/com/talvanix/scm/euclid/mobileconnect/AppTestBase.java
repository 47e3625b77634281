package com.talvanix.scm.euclid.mobileconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.talvanix.scm.euclid.mobileconnect.activity.common.ActLogin;
import com.talvanix.scm.euclid.mobileconnect.activity.common.ActMain;
import com.talvanix.scm.euclid.mobileconnect.activity.common.ActSplash;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import com.talvanix.scm.euclid.mobileconnect.manager.AuthManager;
import com.talvanix.scm.euclid.mobileconnect.manager.DialogManager;
import com.talvanix.scm.euclid.mobileconnect.manager.ScannerManager;
import com.talvanix.scm.euclid.mobileconnect.manager.StoreManager;
import com.talvanix.scm.euclid.mobileconnect.util.UtilSound;

import net.synolor.pmsync.BluetoothChatService;

import java.lang.reflect.Field;
import java.time.Duration;

import standin.StandInServer;

/**
 * Runs the app as its launcher starts it, against the in-process stand-in service on this machine.
 * Requests run on the calling thread, so a click finishes its service call before the test goes on.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected StandInServer server;

    @Before
    public void startService() throws Exception {
        newProcess();
        server = StandInServer.start(8080);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Each test is a new start of the app's process: the managers' process-wide state, which the
     * test runner keeps between tests, is dropped.
     */
    private static void newProcess() throws Exception {
        Object scanner = holder(ScannerManager.class);
        BluetoothChatService chat = (BluetoothChatService) field(ScannerManager.class, "mChatService").get(scanner);
        if (chat != null) chat.stop();
        for (String name : new String[] {"mBluetoothAdapter", "mChatService", "onScanListeners", "onConnectedListeners"}) {
            field(ScannerManager.class, name).set(scanner, null);
        }
        for (String name : new String[] {"sContext", "sActivity", "sSp", "sScannerManager"}) field(ScannerManager.class, name).set(null, null);
        field(AuthManager.class, "sSp").set(null, null);
        field(AuthManager.class, "userId").set(null, -1);
        field(AuthManager.class, "securityAuthKey").set(null, null);
        field(AuthManager.class, "userAuthenticationdata").set(holder(AuthManager.class), null);
        field(StoreManager.class, "sSp").set(null, null);
        field(StoreManager.class, "sStores").set(holder(StoreManager.class), null);
        field(DialogManager.class, "sProgressDialog").set(null, null);
        field(DialogManager.class, "storeAdapter").set(null, null);
        UtilSound.sound = null;
    }

    private static Field field(Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private static Object holder(Class<?> type) throws Exception {
        return field(Class.forName(type.getName() + "$SingletonHolder"), "holder").get(null);
    }

    @After
    public void stopService() {
        server.stop();
    }

    /** Runs what is due on the main thread, including delayed posts up to the given time. */
    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idle() {
        idle(0);
    }

    /** Starts the launcher activity and returns the activity it leads to. */
    protected static Activity start() {
        Activity splash = Robolectric.buildActivity(ActSplash.class).setup().get();
        return next(splash);
    }

    /** Waits out the splash delay and starts the activity that the given one asked for. */
    protected static Activity next(Activity from) {
        idle(2500);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), intent);
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity act = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return act;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** From the app's start: the login screen, the given login, then the main screen. */
    protected static ActMain login(String id, String pw) {
        Activity act = start();
        assertEquals(ActLogin.class, act.getClass());
        type(act, R.id.etId, id);
        type(act, R.id.etPw, pw);
        click(act, R.id.btnLogin);
        Activity main = next(act);
        assertEquals(ActMain.class, main.getClass());
        return (ActMain) main;
    }

    protected static void type(Activity act, int id, String text) {
        ((EditText) act.findViewById(id)).setText(text);
    }

    protected static void click(Activity act, int id) {
        act.findViewById(id).performClick();
        idle();
    }

    /** Picks the drawer row whose string id is given. */
    protected static void menu(ActMain main, int stringId) {
        ListView menus = (ListView) main.findViewById(R.id.lvMenus);
        ListAdapter adapter = menus.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItemId(i) == stringId) {
                View row = adapter.getView(i, null, menus);
                menus.performItemClick(row, i, stringId);
                idle();
                return;
            }
        }
        throw new AssertionError("no drawer row " + main.getString(stringId));
    }

    /** The fragment shown in the main screen. */
    protected static Fragment shown(ActMain main) {
        idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.flFragment);
    }
}
