package com.ibm.etools.webedit.transfers;

import org.eclipse.swt.dnd.ByteArrayTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.dnd.TransferData;

/**
 * Transfer for the "HPB Text Attribute Format" clipboard type. A String is stored as
 * NUL-terminated bytes in the default charset.
 */
public class HpbTextAttributeTransfer extends ByteArrayTransfer {
	// Clipboard constants
		static final private String CF_HPBTEXTATTR_NAME = "HPB Text Attribute Format"; //$NON-NLS-1$

	static final private int CF_HPBTEXTATTR = Transfer.registerType(CF_HPBTEXTATTR_NAME);
	private static HpbTextAttributeTransfer _instance = new HpbTextAttributeTransfer();
private HpbTextAttributeTransfer() {
	super();
	}
	public static HpbTextAttributeTransfer getInstance() {
		return _instance;
	}
	/**
	* Returns the platform ids that can be converted using this transfer agent.
	*
	* @return int[] the platform ids that can be converted using this transfer agent
	*
	*/
	protected int[] getTypeIds() {
		return new int[] {CF_HPBTEXTATTR};
	}
	/**
	* Returns the platform names that can be converted using this transfer agent.
	*
	* @return String[] the platform names that can be converted using this transfer agent
	*
	*/
	public String[] getTypeNames() {
		return new String[] {CF_HPBTEXTATTR_NAME};
	}
	/**
	 * Only non-null Strings are placed on the clipboard. Other objects leave transferData
	 * untouched.
	 */
	public void javaToNative(Object object, TransferData transferData) {
		if (object == null || !(object instanceof String))	 return;

		// put data to 0-terminated byte array

		String s = (String)object + '\0';
		byte [] bytes = s.getBytes();
		
		super.javaToNative(bytes, transferData);
	}
	public Object nativeToJava(TransferData transferData) {
		byte[] bytes = (byte[]) super.nativeToJava(transferData);
		if (bytes == null) return null;

		// convert to java string, remove extra 0-termination

		String s = new String(bytes);
		// Stops at the first NUL, so a string holding '\0' comes back shortened.
		int zeroIndex = s.indexOf("\0"); //$NON-NLS-1$
		if (zeroIndex >= 0) {
			s = s.substring(0, zeroIndex);
		}
		
		return s;
	}
}
