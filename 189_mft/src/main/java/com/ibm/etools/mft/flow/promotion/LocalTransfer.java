/*
 * Passes a dragged object within one JVM: javaToNative keeps the object and a millisecond
 * timestamp in the shared instance, and writes only that timestamp's digits as bytes. nativeToJava
 * reads the digits back and returns the kept object only if they match the stored timestamp.
 */
package com.ibm.etools.mft.flow.promotion;

import org.eclipse.swt.dnd.ByteArrayTransfer;
import org.eclipse.swt.dnd.TransferData;

public class LocalTransfer extends ByteArrayTransfer {
public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	protected static final String TYPE_NAME = "local-transfer-format"; //$NON-NLS-1$
	/**
	 * registerType maps the name to a platform type id, which getTypeIds reports.
	 */
	protected static final int TYPE_ID = registerType(TYPE_NAME);
	
	protected static LocalTransfer instance;
	
	protected long startTime;
	protected Object object;
	protected LocalTransfer() {
		super();
	}

	/**
	 * Both ends of a transfer read the fields of this one lazily created instance.
	 */
	public static LocalTransfer getInstance () {
		if (instance == null) {
			instance = new LocalTransfer();
		}
		return instance;
	}

	/**
	 * Method declared on Transfer.
	 */
	protected int[] getTypeIds() {
		return new int[] {TYPE_ID};
	}
	/**
	 * Method declared on Transfer.
	 */
	public String[] getTypeNames() {
		return new String[] {TYPE_NAME};
	}
	/* (non-Javadoc)
	 * @see org.eclipse.swt.dnd.Transfer#javaToNative(java.lang.Object, org.eclipse.swt.dnd.TransferData)
	 */
	public void javaToNative(Object object, TransferData transferData) {
				
		// Only a timestamp is transferred; the object itself is kept locally.
		this.startTime = System.currentTimeMillis();
		this.object = object;
		// With null transferData only the local fields change and no bytes are written.
		if (transferData != null) {
			super.javaToNative(String.valueOf(startTime).getBytes(), transferData);
			
		}
	}
	/* (non-Javadoc)
	 * @see org.eclipse.swt.dnd.Transfer#nativeToJava(org.eclipse.swt.dnd.TransferData)
	 */
	public Object nativeToJava(TransferData transferData) {
		
		Object result = null;
		byte[] buffer = (byte[])super.nativeToJava(transferData);
		// For example, bytes "1700" parse to 1700; an older drag's timestamp fails the match,
		// giving null.
		long startAt = Long.valueOf(new String(buffer)).longValue();
		if (this.startTime == startAt) {
			result = this.object;
		}
		return result;
	}

}
