package com.talvanix.scm.euclid.mobileconnect;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talvanix.scm.euclid.mobileconnect.activity.common.ActMain;
import com.talvanix.scm.euclid.mobileconnect.fragment.common.FragTrack;

import net.synolor.pmsync.DeviceListActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/**
 * The Bluetooth scanner of delivery and inner users: connecting it, and scans reaching the screen
 * in front. The scanner is the test runner's Bluetooth adapter, device and socket.
 */
public class ScannerJobsTest extends AppTestBase {

    private BluetoothAdapter adapter;

    @Before
    public void pair() {
        adapter = pairScanner();
    }

    /** The text of the drawer's connect row. */
    private static String connectRow(ActMain main) {
        ListView menus = (ListView) main.findViewById(R.id.lvMenus);
        ListAdapter rows = menus.getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            if (rows.getItemId(i) == R.string.connect) {
                return ((TextView) rows.getView(i, null, menus)).getText().toString();
            }
        }
        throw new AssertionError("no connect row");
    }

    private static void connected(ActMain main) throws InterruptedException {
        until(() -> main.getString(R.string.connected).equals(connectRow(main)));
    }

    /** The scanner sends a barcode as plain text; waits until the field shows it. */
    private static void scan(String barcode, EditText field) throws Exception {
        send((barcode + "\r\n").getBytes("US-ASCII"), shows(barcode, field));
    }

    private static BooleanSupplier shows(String barcode, EditText field) {
        return () -> barcode.equals(field.getText().toString());
    }

    /** No frames are drawn under the test runner: runs the drawer's slide to its end. */
    private static void slide(ActMain main) {
        idle(1000);
        main.findViewById(R.id.dl).computeScroll();
        idle();
    }

    @Test
    public void connectPicksAPairedDeviceThatTheNextStartConnectsAgain() throws Exception {
        ActMain main = login("driver01", "driver01");
        IntentForResult asked = shadowOf(main).peekNextStartedActivityForResult();
        assertEquals(DeviceListActivity.class.getName(), asked.intent.getComponent().getClassName());
        assertEquals(21, asked.requestCode);
        pickScanner(main);
        connected(main);
        assertEquals(main.getString(R.string.toast_scanner_connected), ShadowToast.getTextOfLatestToast());
        assertEquals(SCANNER, main.getSharedPreferences("scanner", Context.MODE_PRIVATE)
                .getString("lastConnectedAddress", null));

        // logging out finishes the main screen, and its end drops the connection; the next start
        // connects to the kept address without asking (the runner's device hands out a new socket)
        menu(main, R.string.logout);
        new Instrumentation().callActivityOnDestroy(main);
        ShadowBluetoothDevice.reset();
        main = login("driver01", "driver01");
        for (IntentForResult left; (left = shadowOf(main).getNextStartedActivityForResult()) != null; ) {
            assertEquals(-1, left.requestCode);
        }
        connected(main);
    }

    @Test
    public void bluetoothOffAsksToTurnItOn() {
        shadowOf(adapter).setEnabled(false);
        ActMain main = login("hub01", "hub01");
        IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, asked.intent.getAction());
        assertEquals(20, asked.requestCode);
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        assertEquals(main.getString(R.string.toast_scanner_cancel), ShadowToast.getTextOfLatestToast());

        // the drawer's connect row asks again; once it is on, the device list opens
        menu(main, R.string.connect);
        asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(20, asked.requestCode);
        shadowOf(adapter).setEnabled(true);
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, null);
        assertEquals(21, shadowOf(main).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void scanFillsTheDrawerTrackFieldOrTheShownScreen() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("scanner", Context.MODE_PRIVATE)
                .edit().putString("lastConnectedAddress", SCANNER).commit();
        ActMain main = login("hub01", "hub01");
        connected(main);

        main.onBackPressed();
        slide(main);
        EditText etTrack = (EditText) ((ListView) main.findViewById(R.id.lvMenus)).getAdapter()
                .getView(0, null, null).findViewById(R.id.etTrack);
        scan("101001-000001", etTrack);

        menu(main, R.string.track);
        slide(main);
        FragTrack track = (FragTrack) shown(main);
        EditText number = (EditText) track.getView().findViewById(R.id.etWaybillNumber);
        scan("101001-000002", number);
        assertEquals("101001-000001", etTrack.getText().toString());

        // a framed packet: STX, length (payload + 2), 'N' notice, payload from index 5, ETX
        byte[] frame = new byte[19];
        frame[0] = 0x02;
        frame[1] = 15;
        frame[3] = 'N';
        System.arraycopy("101001-000003".getBytes("US-ASCII"), 0, frame, 5, 13);
        frame[18] = 0x03;
        send(frame, shows("101001-000003", number));
    }
}
