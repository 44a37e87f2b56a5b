package com.ibm.etools.webedit.transfers;

import org.eclipse.swt.dnd.ByteArrayTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.dnd.TransferData;

/**
 * Transfer for the "HPB Script Object Format" clipboard type. Strings travel as NUL-terminated
 * bytes in the default charset.
 */
public class HpbScriptObjectTransfer extends ByteArrayTransfer {
	// Clipboard constants
	static final private String CF_SCRLIB_NAME = "HPB Script Object Format"; //$NON-NLS-1$

	static final private int CF_SCRLIB = Transfer.registerType(CF_SCRLIB_NAME);
	/**
	 * Shared instance. The default constructor stays visible, so other instances can also be
	 * created.
	 */
	private static HpbScriptObjectTransfer _instance = new HpbScriptObjectTransfer();
	public static HpbScriptObjectTransfer getInstance() {
		return _instance;
	}
	/**
	* Returns the platform ids that can be converted using this transfer agent.
	*
	* @return int[] the platform ids that can be converted using this transfer agent
	*
	*/
	protected int[] getTypeIds() {
		return new int[] {CF_SCRLIB};
	}
	/**
	* Returns the platform names that can be converted using this transfer agent.
	*
	* @return String[] the platform names that can be converted using this transfer agent
	*
	*/
	public String[] getTypeNames() {
		return new String[] {CF_SCRLIB_NAME};
	}
	/**
	 * Ignores null and non-String objects without writing anything.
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
		// Text is truncated at the first NUL, so a string containing '\0' does not round-trip.
		int zeroIndex = s.indexOf("\0"); //$NON-NLS-1$
		if (zeroIndex >= 0) {
			s = s.substring(0, zeroIndex);
		}

		return s;
	}
}
