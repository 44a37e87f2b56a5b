package com.ibm.etools.webedit.transfers;

import org.eclipse.swt.dnd.ByteArrayTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.dnd.TransferData;

/**
 * Transfer for the "HPB HTML Format" clipboard type. It carries a String as NUL-terminated bytes
 * in the default charset.
 */
public class HpbClipboardTransfer extends ByteArrayTransfer {
	// HTML Clipboard constants
	static final private String CF_HPB_NAME = "HPB HTML Format"; //$NON-NLS-1$

	static final private int CF_HPB = Transfer.registerType(CF_HPB_NAME);
	private static HpbClipboardTransfer _instance = new HpbClipboardTransfer();
	private HpbClipboardTransfer() {
		super();
	}
	public static HpbClipboardTransfer getInstance() {
		return _instance;
	}
	/**
	* Returns the platform ids that can be converted using this transfer agent.
	*
	* @return int[] the platform ids that can be converted using this transfer agent
	*
	*/
	protected int[] getTypeIds() {
		return new int[] {CF_HPB};
	}
	/**
	* Returns the platform names that can be converted using this transfer agent.
	*
	* @return String[] the platform names that can be converted using this transfer agent
	*
	*/
	public String[] getTypeNames() {
		return new String[] {CF_HPB_NAME};
	}
	/**
	 * Only non-null Strings are written. Anything else is silently dropped and nothing is placed
	 * in transferData.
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
		// Cuts at the first NUL. Any text after an embedded NUL is therefore lost on reading.
		int zeroIndex = s.indexOf("\0"); //$NON-NLS-1$
		if (zeroIndex >= 0) {
			s = s.substring(0, zeroIndex);
		}
		return s;
	}
}
