/*
 * Passes objects within this process by keeping the Java object on the transfer and putting only
 * the drag's start time into the native data. nativeToJava returns the stored object only when the
 * bytes parse back to that same time, and null otherwise.
 */
package com.ibm.etools.portal.internal.dnd;

import org.eclipse.swt.dnd.ByteArrayTransfer;
import org.eclipse.swt.dnd.TransferData;

public class PortalLocalTransfer extends ByteArrayTransfer {

	private static final String CF_PTD_EMF_NAME = "PortalDesigner EMF"; //$NON-NLS-1$

	private static final int CF_PTD_EMF = registerType(CF_PTD_EMF_NAME);

	private static PortalLocalTransfer instance;

	static PortalLocalTransfer getInstance() {
		if (instance == null) {
			instance = new PortalLocalTransfer();
		}
		return instance;
	}

	protected int[] getTypeIds() {
		return new int[] { CF_PTD_EMF };
	}

	protected String[] getTypeNames() {
		return new String[] { CF_PTD_EMF_NAME };
	}

	protected long startTime;

	protected Object object;

	public void javaToNative(Object o, TransferData transferData) {
		// The timestamp ties the native data to this stored object, so a stale or foreign payload
		// does not match and yields null.
		startTime = System.currentTimeMillis();
		object = o;
		if (transferData != null)
			super.javaToNative(String.valueOf(startTime).getBytes(),
					transferData);
	}

	public Object nativeToJava(TransferData transferData) {
		byte[] bytes = (byte[]) super.nativeToJava(transferData);
		if (bytes == null) {
			return null;
		}
		try {
			long sTime = Long.valueOf(new String(bytes)).longValue();
			return startTime == sTime ? object : null;
		} catch (NumberFormatException e) {
			return null;
		}
	}
}
