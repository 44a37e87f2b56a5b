package com.ibm.etools.webedit.transfers;

import org.eclipse.swt.dnd.ByteArrayTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.dnd.TransferData;

/**
 * Transfers an object within the same process. Only a time stamp goes through
 * the native transfer; the object itself is kept in this instance.
 */

public class LocalTransfer extends ByteArrayTransfer {
	
	/**
	 * The type name must not change: the receiver finds this data by this name, and TYPE_ID is
	 * registered from it when the class loads.
	 */
	protected static final String TYPE_NAME = "page-designer-local-transfer-format";
	protected static final int TYPE_ID = Transfer.registerType(TYPE_NAME);
	
	protected static LocalTransfer instance = null;
	
	protected long startTime; // used to identify whether the transfer is internal or external
	protected Object object; // object being passed internally

	/**
	 * Constructor
	 */
	protected LocalTransfer() {
	}
	
	/**
	 * Returns the single instance of the LocalTransfer
	 * @return LocalTransfer
	 */
	public static LocalTransfer getInstance() {
		// Created on first use. All callers then share one instance, and so share one held object
		// and one time stamp.
		if (instance == null)
			instance = new LocalTransfer();
		return instance;
	}
	
	/**
	 * @see Transfer#getTypeIds()
	 */
	protected int[] getTypeIds() {
		return new int[] {TYPE_ID};
	}

	/**
	 * @see Transfer#getTypeNames()
	 */
	public String[] getTypeNames() {
		return new String[] {TYPE_NAME};
	}

	/**
	 * Keeps the object locally and sends the current time stamp as the
	 * native data. The receiver compares the time stamp with its own to
	 * decide whether the transfer is internal.
	 */
	public void javaToNative(Object object, TransferData transferData) {
		this.startTime = System.currentTimeMillis();
		this.object = object;
		// With no transfer data the object is only kept here, and nothing is written to the native
		// side.
		if(transferData != null){
			super.javaToNative(String.valueOf(startTime).getBytes(), transferData);								
		}
	}

	/**
	 * @see org.eclipse.swt.dnd.Transfer#nativeToJava(TransferData)
	 */
	public Object nativeToJava(TransferData transferData) {
		byte[] b = (byte[]) super.nativeToJava(transferData);
		// Absent or empty native data still yields the held object.
		if(b == null || b.length == 0){
			return object;
		}
		// The bytes are the decimal time stamp text written by javaToNative. A match means they
		// came from the last javaToNative call on this instance.
		long l = Long.valueOf(new String(b)).longValue();
		if(startTime == l){
			return object;
		}
		return null;
	}

	/**
	 * Sets the "local object" of this class.
	 * @param object the "local object" that will be received by drop
	 */
	public void setLocalObject(Object object){
		this.object = object;
	}
}
