package com.ibm.etools.seqflow.editor.internal.promotion;

import org.eclipse.swt.dnd.ByteArrayTransfer;
import org.eclipse.swt.dnd.TransferData;

/**
 * This class is used to create a data transfer class which can be used
 * to pass an Object around a swt Drag and Drop sequence.
 * 
 * 
 */
public class LocalTransfer extends ByteArrayTransfer {
	
	public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. All Rights Reserved.";

	protected static final String TYPE_NAME = "local-transfer-format";
	/**
	 * The type is registered once when the class loads, so all uses share the same native type id.
	 */
	protected static final int TYPE_ID = registerType(TYPE_NAME);
	
	protected static LocalTransfer instance;
	
	// Timestamp used to check if the drag and drop operation is within this instance or another.
	protected long startTime;
	
	 // Holder for the source data dragged.
	protected Object object;

	/**
	 * Creates an instance of the class.
	 */
	protected LocalTransfer() {
	}
	
	/**
	 * @return the singleton instance of this <code>LocalTransfer</code>.
	 */
	public static LocalTransfer getInstance() {
		// Lazy creation without synchronisation; it is meant to be called from the UI thread.
		if(instance == null) {
			instance = new LocalTransfer();
		}
		return instance;
	}

		/**
	 * @see org.eclipse.swt.dnd.Transfer#getTypeIds()
	 */
	protected int[] getTypeIds() {
		return new int[] {TYPE_ID};
	}

	/**
	 * @see org.eclipse.swt.dnd.Transfer#getTypeNames()
	 */
	public String[] getTypeNames() {
		return new String[] {TYPE_NAME};
	}

	/**
	 * @see org.eclipse.swt.dnd.Transfer#javaToNative(Object, TransferData)
	 */
	public void javaToNative(Object object, TransferData transferData) {
		// The object itself stays in this Java instance; only the timestamp, written as decimal
		// text bytes, goes through the native transfer.
		startTime = System.currentTimeMillis();
		this.object = object;
		if (transferData != null) {
			super.javaToNative(String.valueOf(startTime).getBytes(), transferData);	
		}
	}

	/**
	 * @see org.eclipse.swt.dnd.Transfer#nativeToJava(TransferData)
	 */
	public Object nativeToJava(TransferData transferData) {
		// Parses the timestamp text back into a long; for example "1700000000000" becomes
		// 1700000000000L.
		long currentTime = Long.valueOf((new String((byte[])super.nativeToJava(transferData)))).longValue();
		// A timestamp that differs from the last one set here means the drag started elsewhere, so
		// null is returned instead of a stale object.
		return startTime == currentTime ? object : null;
	}

}
