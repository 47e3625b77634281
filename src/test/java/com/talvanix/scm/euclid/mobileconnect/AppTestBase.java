package com.talvanix.scm.euclid.mobileconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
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
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import com.talvanix.scm.euclid.mobileconnect.manager.AuthManager;
import com.talvanix.scm.euclid.mobileconnect.manager.DialogManager;
import com.talvanix.scm.euclid.mobileconnect.manager.ScannerManager;
import com.talvanix.scm.euclid.mobileconnect.manager.StoreManager;
import com.talvanix.scm.euclid.mobileconnect.util.UtilSound;

import net.synolor.pmsync.BluetoothChatService;
import net.synolor.pmsync.DeviceListActivity;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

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
    protected static void newProcess() throws Exception {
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

    /** The address of the scanner: the test runner's Bluetooth device. */
    protected static final String SCANNER = "00:11:22:AA:BB:CC";

    /** Turns the test runner's Bluetooth on with one paired device, the scanner. */
    protected static BluetoothAdapter pairScanner() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice scanner = adapter.getRemoteDevice(SCANNER);
        shadowOf(scanner).setName("Scanner");
        shadowOf(adapter).setBondedDevices(Collections.singleton(scanner));
        return adapter;
    }

    /** Picks the paired scanner in the device list that the main screen asked for, and waits for the link. */
    protected static void pickScanner(ActMain main) throws InterruptedException {
        IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        Activity list = Robolectric.buildActivity(DeviceListActivity.class, asked.intent).setup().get();
        ListView paired = (ListView) list.findViewById(net.synolor.pmsync.R.id.paired_devices);
        paired.performItemClick(paired.getAdapter().getView(0, null, paired), 0, 0);
        shadowOf(main).receiveResult(asked.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        until(() -> ScannerManager.get(main).isConnected());
    }

    /** The scanner's threads post to the main thread: runs their posts until done holds, for up to 5 s. */
    protected static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * The scanner sends the bytes on the socket the app connected (the runner hands out one);
     * runs the main thread until the app has read them all and done holds.
     */
    protected static void send(byte[] bytes, BooleanSupplier done) throws Exception {
        BluetoothSocket socket = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(SCANNER)
                .createRfcommSocketToServiceRecord(null);
        OutputStream scanner = shadowOf(socket).getInputStreamFeeder();
        scanner.write(bytes);
        scanner.flush();
        until(() -> {
            try {
                return socket.getInputStream().available() == 0;
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });
        Thread.sleep(100); // the read posts its scan right after
        until(done);
    }

    /** The fragment shown in the main screen. */
    protected static Fragment shown(ActMain main) {
        idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.flFragment);
    }
}
