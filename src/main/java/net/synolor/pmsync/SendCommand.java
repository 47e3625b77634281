/*
 * Decodes bytes received from the device, reports them through a Handler, and waits for protocol
 * replies. PacketData reads frames whose byte 1 is a length and byte 3 a type. For 'N' frames it
 * posts the payload as MESSAGE_READ, and for 'R' frames it stores byte 6 in the shared
 * MainActivity.ProtocolResult. ResponseMSG polls that field until it holds success or failure, or
 * times out.
 */
package net.synolor.pmsync;

import android.os.Handler;
import android.os.SystemClock;

public class SendCommand {
	
	static Handler mHandler;
	public static final int RECEIVE_TIMEOUT = 3000;

	
	public static void NotiASCII(byte[] ReceiveBuffer,Handler mHandler)
	{
		// Decoded with the platform default charset.
		String ReceiveMsg = new String(ReceiveBuffer,0,ReceiveBuffer.length);

		int nIndex = ReceiveMsg.indexOf('n');
		
		/* Strip a leading "null" prefix from the received data */
		if (nIndex == 0)
		{
			int uIndex = ReceiveMsg.indexOf('u');
			if (uIndex == 1)
			{
				int lIndex = ReceiveMsg.indexOf('l');
				if (lIndex == 2 && ReceiveMsg.length() > 3){
					int fourthChar = ReceiveMsg.charAt(3);
					if (fourthChar == 'l')
					{
						// Drops the first four bytes, so "null12" becomes "12".
						String RemoveNull = new String(ReceiveBuffer,4,
								ReceiveBuffer.length - 4);
						ReceiveBuffer = RemoveNull.getBytes();
					}	
				}
			}
		}

		mHandler.obtainMessage(MainActivity.MESSAGE_READ, ReceiveBuffer.length, -1, ReceiveBuffer).sendToTarget();
	}
	
	public static void PacketData(byte[] ReceiveBuffer,Handler mHandler)
	{
		byte[] PacketData = ReceiveBuffer;
		
		// Without index 3 there is no type byte, so it posts what code 10 with no data.
		if (PacketData.length < 4) {
			mHandler.obtainMessage(10, -1, -1, null).sendToTarget();
			return;
		}
		
		switch (PacketData[3])
		{
		case 'N':
			// A length byte of 6 gives a four-byte payload at indexes 5 to 8 and needs the 0x03
			// terminator at index 9.
			if (PacketData[1] < 2 || PacketData[1] + 3 >= PacketData.length) {
				mHandler.obtainMessage(10, -1, -1, null).sendToTarget();
				break;
			}
			byte[] NotiBuffer = new byte[PacketData[1]-2];
			if (PacketData[PacketData[1]+3] == 0x03) {
				for (int i = 0; i < PacketData[1]-2; i++) {
					NotiBuffer[i] = PacketData[i + 5];
				}
				
				mHandler.obtainMessage(MainActivity.MESSAGE_READ, NotiBuffer.length, -1, NotiBuffer).sendToTarget();
			} else {		
				// With no terminator it posts code 10 with the still-zeroed buffer.
				mHandler.obtainMessage(10, NotiBuffer.length, -1, NotiBuffer).sendToTarget();
			}
			break;
			
		case 'R':
			try {
				// A frame shorter than seven bytes throws here and posts code 10.
				MainActivity.ProtocolResult = PacketData[6];
			} catch (Exception e) {
				mHandler.obtainMessage(10, -1, -1, null).sendToTarget();
			}
			break;
		}
	}

	
	public static int ResponseMSG() {

		int result = MainActivity.Response_Success;
		
		int i = 0, timeoutresponse = 0;
		boolean appcancel = false;

		while (true) {
			// The outer loop sleeps 1 ms a pass, so it waits at least RECEIVE_TIMEOUT milliseconds.
			for (i = 0; i <= RECEIVE_TIMEOUT + 1; i++) {
				if (MainActivity.ProtocolResult == MainActivity.Response_Success) {
					result = MainActivity.Response_Success;
					appcancel = true;

					break;
				} else if (MainActivity.ProtocolResult == MainActivity.Response_Fail) {
					result = MainActivity.Response_Fail;
					appcancel = true;

					break;
				}
			}
			if (timeoutresponse > RECEIVE_TIMEOUT) {
				// 2 means no reply came within the timeout.
				result = 2;
				break;
			}
			if (appcancel)
				break;
			SystemClock.sleep(1);
			timeoutresponse++;
		}
		
		// Cleared to -1 so the next call waits for a new reply.
		MainActivity.ProtocolResult = -1;
		return result;
	}
}
