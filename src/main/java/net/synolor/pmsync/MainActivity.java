package net.synolor.pmsync;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

public class MainActivity extends Activity {
	// Debugging
	private static final String TAG = "MainActivity";
	private static final boolean D = true;

	// Message types sent from the BluetoothChatService Handler
	public static final int MESSAGE_STATE_CHANGE = 1;
	public static final int MESSAGE_READ = 2;
	public static final int MESSAGE_WRITE = 3;
	public static final int MESSAGE_DEVICE_NAME = 4;
	public static final int MESSAGE_TOAST = 5;
	public static final int MESSAGE_DISPLAY = 6;
	public static final int MESSAGE_SEND = 7;
	/**
	 * SendCommand also posts type 10 for malformed packets, which has no constant here.
	 */
	public static final int MESSAGE_RECEIVEDEBUG = 12;

	// Key names received from the BluetoothChatService Handler
	public static final String DEVICE_NAME = "device_name";
	public static final String TOAST = "toast";

	//Response
	public static final int Response_Success = 0;
	/**
	 * ResponseMSG waits for ProtocolResult to equal one of these and returns 2 if neither arrives.
	 * ProtocolResult starts at 0, so it reads as success until first reset to -1.
	 */
	public static final int Response_Fail = 1;
	
	// Intent request codes
	private static final int BT_REQUEST_CONNECT_DEVICE = 1;
	private static final int BT_REQUEST_ENABLE = 2;

	private ListView mConversationView;

	private ArrayAdapter<String> mConversationArrayAdapter;

	// String buffer for outgoing messages
	private StringBuffer mOutStringBuffer;

	// Local Bluetooth adapter
	private BluetoothAdapter mBluetoothAdapter = null;

	// Member object for the chat services
	private BluetoothChatService mChatService = null;

	// The destination Bluetooth device
	private String mConnectedDeviceName = null;

	// Button
	public static Button mLockUnlockButton;

	private TextView mTitle;

	// Flag
	public static boolean LockUnlockToggle = false;
	public static boolean AutoScanToggle = false;
	
	// Protocol
	public static volatile int ProtocolResult;

}
