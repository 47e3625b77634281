/*
 * Static storage for barcode bytes: a 2048-byte array and two position counters.
 */
package net.synolor.pmsync;

public class PMSyncData{
	
	public static byte[] BarcodeBuffer = new byte[2048];
	public static int BufferRead = 0, BufferWrite = 0;
}
