/*
 * Connects to a Bluetooth barcode scanner through BluetoothChatService and forwards scanned text
 * and connection changes to registered listeners. Callers run get(Context), then
 * initialize(Activity), which finds the adapter and either asks the user to enable Bluetooth or
 * creates the chat service. connect() then tries the last saved address or opens a device picker,
 * and handleActivityResult completes both requests. The service reports through mHandler, which
 * turns read bytes into trimmed barcode strings and state codes into toasts and onConnected calls.
 * A broadcast receiver, registered while connected listeners exist, reports a disconnect when
 * Bluetooth turns off, and stop() tears everything down.
 */
package com.talvanix.scm.euclid.mobileconnect.manager;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.talvanix.scm.euclid.mobileconnect.R;
import com.talvanix.scm.euclid.mobileconnect.defined.RequestCode;

import java.util.ArrayList;
import java.util.List;

import net.synolor.pmsync.BluetoothChatService;
import net.synolor.pmsync.DeviceListActivity;
import net.synolor.pmsync.MainActivity;

public class ScannerManager {

    private static final String TAG = ScannerManager.class.getSimpleName();

    private static final String SCANNER = "scanner";
    private static final String KEY_LAST_CONNECTED_ADDRESS = "lastConnectedAddress";

    /**
     * Replaced on every get call, so toasts and a newly created chat service use the latest
     * context.
     */
    private static Context sContext;
    /**
     * Set only while null, so the first activity passed to initialize is kept until stop clears
     * it; it launches the enable and picker screens and registers the receiver.
     */
    private static Activity sActivity;
    /**
     * The "scanner" preferences, which hold only the last connected address.
     */
    private static SharedPreferences sSp;

    private static ScannerManager sScannerManager;

    private BluetoothAdapter mBluetoothAdapter = null;
    private BluetoothChatService mChatService = null;

    private List<OnScanListener> onScanListeners;
    private List<OnConnectedListener> onConnectedListeners;

    /**
     * Only STATE_OFF is acted on, telling listeners the scanner is disconnected; other adapter
     * states are ignored.
     */
    private BroadcastReceiver mStateChangeBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action) && intent.hasExtra(BluetoothAdapter.EXTRA_STATE)) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                if (state == BluetoothAdapter.STATE_OFF) {
                    onConnected(false);
                }
            }
        }
    };

    /**
     * The context is updated on every call, but the returned object is always the same holder
     * instance.
     */
    public static ScannerManager get(Context context) {
        ScannerManager.sContext = context;
        if (sScannerManager == null) {
            sScannerManager = SingletonHolder.holder;
        }

        if (sSp == null) {
            sSp = sContext.getSharedPreferences(SCANNER, Context.MODE_PRIVATE);
        }

        return sScannerManager;
    }

    /**
     * Does nothing and returns true while connecting or connected. Returns false when the device
     * has no Bluetooth or Bluetooth is off. Example: with Bluetooth off, an enable request goes
     * out with SCANNER_ENABLE and false is returned; handleActivityResult later runs setUp and
     * connect once the user agrees.
     */
    public boolean initialize(Activity activity) {
        boolean result = true;

        if (!isConnected()) {
            if (mBluetoothAdapter == null) {
                mBluetoothAdapter = isAvailable();
                if (mBluetoothAdapter == null) {
                    return false;
                }
            }

            boolean isEnable = mBluetoothAdapter.isEnabled();

            if (sActivity == null) {
                sActivity = activity;
            }

            if (!isEnable) {
                // request code for enabling Bluetooth
                requestEnable(RequestCode.SCANNER_ENABLE);
                result = false;
            } else {
                setUp();
            }
        }

        return result;
    }

    /**
     * Skipped when initialize found no adapter or when already connecting or connected, which
     * shows a toast. An empty saved address, or one that fails the format check, opens the device
     * picker instead.
     */
    public void connect() {
        if (mBluetoothAdapter != null && !isConnected(true)) {
            String address = getLastConnectedAddress();
            if(address.isEmpty() || !connect(address)) {
                // request code for picking a device
                requestDeviceList(RequestCode.SCANNER_DEVICE_LIST);
            }
        }
    }

    /**
     * Starts the service only from STATE_NONE; a service that is listening, connecting or
     * connected is left alone.
     */
    public void start() {
        if (mChatService != null) {
            // no connection state
            if (mChatService.getState() == BluetoothChatService.STATE_NONE) {
                mChatService.start();
            }
        }
    }

    /**
     * Stops the service, drops every listener and nulls the adapter, service, activity and
     * context. Afterwards get and initialize must run again before connecting; the preferences and
     * saved address remain.
     */
    public void stop() {
        if (mChatService != null) {
            mChatService.stop();
        }

        if (onScanListeners != null) {
            for (OnScanListener listener : onScanListeners) {
            }
            onScanListeners.clear();
        }

        if (onConnectedListeners != null) {
            for (OnConnectedListener listener : onConnectedListeners) {
            }
            // Follows the registration rule, under which the receiver is registered while the
            // connected list is non-empty.
            if (sActivity != null && !onConnectedListeners.isEmpty()) {
                sActivity.unregisterReceiver(mStateChangeBroadcastReceiver);
            }
            onConnectedListeners.clear();
        }

        onScanListeners = null;
        onConnectedListeners = null;
        mChatService = null;
        mBluetoothAdapter = null;
        sActivity = null;
        sContext = null;
    }

    /**
     * Returns the default adapter, or null with a toast when the device has no Bluetooth.
     */
    public BluetoothAdapter isAvailable() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            if (sContext != null) {
                Toast.makeText(sContext, R.string.toast_scanner_unavilable, Toast.LENGTH_LONG).show();
            }
        }
        return bluetoothAdapter;
    }

    public boolean isConnected() {
        return isConnected(false);
    }

    /**
     * CONNECTING and CONNECTED count as connected, while LISTEN, NONE or a missing service count
     * as not connected; isToastAlert shows a toast naming which of the two connected states
     * applies.
     */
    public boolean isConnected(boolean isToastAlert) {
        boolean result = false;
        if (mChatService != null) {
            switch (mChatService.getState()) {
                case BluetoothChatService.STATE_CONNECTING: // connecting
                    if (isToastAlert) {
                        if (sContext != null) {
                            Toast.makeText(sContext, R.string.toast_scanner_connecting, Toast.LENGTH_SHORT).show();
                        }
                    }
                    result = true;
                    break;
                case BluetoothChatService.STATE_CONNECTED: // connected
                    if (isToastAlert) {
                        if (sContext != null) {
                            Toast.makeText(sContext, R.string.toast_scanner_already_connected, Toast.LENGTH_SHORT).show();
                        }
                    }
                    result = true;
                    break;
            }
        }
        return result;
    }

    /**
     * Returns false only for request codes this class did not send, so the caller can handle those
     * itself. A picked device is connected only when the adapter and service already exist; an
     * accepted enable request creates the service and then runs connect.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        boolean result = true;
        switch (requestCode) {
            case RequestCode.SCANNER_DEVICE_LIST: // device picked
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null && data.hasExtra(DeviceListActivity.EXTRA_DEVICE_ADDRESS)) {
                        if (mBluetoothAdapter != null && mChatService != null) {
                            String address = data.getStringExtra(DeviceListActivity.EXTRA_DEVICE_ADDRESS);
                            connect(address);
                        }
                    }
                }
                break;
            case RequestCode.SCANNER_ENABLE: // Bluetooth enable request
                if (resultCode == Activity.RESULT_OK) {
                    setUp();
                    connect();
                } else {
                    if (sContext != null) {
                        Toast.makeText(sContext, R.string.toast_scanner_cancel, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    /**
     * The list is created on first use; null or an already registered listener returns false.
     */
    public boolean registerScanListener(OnScanListener listener) {
        boolean result = false;
        if (listener != null) {
            if (onScanListeners == null) {
                onScanListeners = new ArrayList<>();
            }
            if (!onScanListeners.contains(listener)) {
                result = onScanListeners.add(listener);
            }
        }
        return result;
    }

    public boolean unregisterScanListener(OnScanListener listener) {
        boolean result = false;
        if (listener != null && onScanListeners != null && !onScanListeners.isEmpty()) {
            if (onScanListeners.contains(listener)) {
                result = onScanListeners.remove(listener);
            }
        }
        return result;
    }

    /**
     * Null or an already registered listener returns false, without registering the receiver.
     */
    public boolean registerConnectedListener(OnConnectedListener listener) {
        boolean result = false;
        if (listener != null) {
            if (onConnectedListeners == null) {
                onConnectedListeners = new ArrayList<>();
            }
            if (!onConnectedListeners.contains(listener)) {
                // The one receiver serves every listener: registered with the first one.
                if (sActivity != null && onConnectedListeners.isEmpty()) {
                    sActivity.registerReceiver(mStateChangeBroadcastReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
                }
                result = onConnectedListeners.add(listener);
            }
        }
        return result;
    }

    public boolean unregisterConnectedListener(OnConnectedListener listener) {
        boolean result = false;
        if (listener != null && onConnectedListeners != null && !onConnectedListeners.isEmpty()) {
            if (onConnectedListeners.contains(listener)) {
                // The receiver goes with the last listener.
                if (sActivity != null && onConnectedListeners.size() == 1) {
                    sActivity.unregisterReceiver(mStateChangeBroadcastReceiver);
                }
                result = onConnectedListeners.remove(listener);
            }
        }
        return result;
    }

    /**
     * Ignored when no activity is held, so no enable screen appears before initialize.
     */
    private void requestEnable(int requestCode) {
        if (sActivity != null) {
            Intent requestEnableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            sActivity.startActivityForResult(requestEnableIntent, requestCode);
        }
    }

    /**
     * The picked address comes back through handleActivityResult under
     * DeviceListActivity.EXTRA_DEVICE_ADDRESS.
     */
    private void requestDeviceList(int requestCode) {
        if (sActivity != null) {
            Intent requestConnectDeviceIntent = new Intent(sActivity, DeviceListActivity.class);
            sActivity.startActivityForResult(requestConnectDeviceIntent, requestCode);
        }
    }

    /**
     * Needs sContext; if get has not run since stop, the service stays null.
     */
    private void setUp() {
        if (sContext != null) {
            mChatService = new BluetoothChatService(sContext, mHandler);
        }
    }

    /**
     * checkBluetoothAddress only checks the address format, so false here makes connect() fall
     * back to the picker. The address is saved as soon as the attempt starts, before the
     * connection result is known.
     */
    private boolean connect(String address) {
        boolean result = BluetoothAdapter.checkBluetoothAddress(address);
        if (result) {
            BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
            mChatService.connect(device);
            setLastConnectedAddress(address);
        }
        return result;
    }

    /**
     * Listeners are called in registration order, and null entries are skipped.
     */
    private void onScan(String barcode) {
        if (onScanListeners != null && !onScanListeners.isEmpty()) {
            for (OnScanListener listener : onScanListeners) {
                if (listener != null) {
                    listener.onScan(barcode);
                }
            }
        }
    }

    private void onConnected(boolean isConnected) {
        if (onConnectedListeners != null && !onConnectedListeners.isEmpty()) {
            for (OnConnectedListener listener : onConnectedListeners) {
                if (listener != null) {
                    listener.onConnected(isConnected);
                }
            }
        }
    }

    /**
     * Created with the singleton on the first get call, so it is bound to that thread's looper,
     * and all listener calls run on that thread.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MainActivity.MESSAGE_STATE_CHANGE: // connection state change
                    Log.d(TAG, "MESSAGE_STATE_CHANGE: " + msg.arg1);
                    switch (msg.arg1) {
                        case BluetoothChatService.STATE_CONNECTED: // connected
                            if (sContext != null) {
                                Toast.makeText(sContext, R.string.toast_scanner_connected, Toast.LENGTH_SHORT).show();
                            }
                            onConnected(true);
                            break;
                        case BluetoothChatService.STATE_CONNECTING: // connecting
                            if (sContext != null) {
                                Toast.makeText(sContext, R.string.toast_scanner_connecting, Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case BluetoothChatService.STATE_LISTEN: // listening
                            onConnected(false);
                            break;
                        case BluetoothChatService.STATE_NONE: // none
                            if (sContext != null) {
                                Toast.makeText(sContext, R.string.toast_scanner_not_connected, Toast.LENGTH_SHORT).show();
                            }
                            onConnected(false);
                            break;
                    }
                    break;
                case MainActivity.MESSAGE_WRITE: // data written
                    // Written data is only logged.
                    byte[] writeBuf = (byte[]) msg.obj;
                    String writeMessage = new String(writeBuf);
                    Log.d("ScannerManager", "handleMessage >>> writeMessage : " + writeMessage);
                    break;
                case MainActivity.MESSAGE_READ: // data read
                    byte[] readBuf = (byte[]) msg.obj;
                    // arg1 holds how many bytes were read, so only that part of the buffer is
                    // decoded; trim removes surrounding whitespace and line breaks. Example: a
                    // buffer with "123\r\n" and arg1 5 gives "123".
                    String readMessage = new String(readBuf, 0, msg.arg1);
                    Log.d("ScannerManager", "handleMessage >>> readMessage : " + readMessage);
                    onScan(readMessage.trim());
                    break;
                case MainActivity.MESSAGE_TOAST: // toast
                    if (sContext != null) {
                        Toast.makeText(sContext, msg.getData().getString(MainActivity.TOAST), Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well.
            return false;
        }
    });

    /**
     * apply saves in the background; the value is read back by connect() on a later attempt.
     */
    private void setLastConnectedAddress(String address) {
        sSp.edit().putString(KEY_LAST_CONNECTED_ADDRESS, address).apply();
    }

    /**
     * An empty string means no address was ever saved, and connect() then opens the picker.
     */
    private String getLastConnectedAddress() {
        return sSp.getString(KEY_LAST_CONNECTED_ADDRESS, "");
    }

    private static final class SingletonHolder {
        private static final ScannerManager holder = new ScannerManager();
    }

    public interface OnScanListener {
        void onScan(String barcode);
    }

    public interface OnConnectedListener {
        void onConnected(boolean isConnected);
    }
}
