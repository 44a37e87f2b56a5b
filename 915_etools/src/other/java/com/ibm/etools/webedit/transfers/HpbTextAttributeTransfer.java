/*
 * Moves a string through the clipboard or drag and drop as one registered native format, using a
 * single shared instance. Text is written as default-charset bytes with a trailing NUL, and
 * reading cuts at the first NUL.
 */
package com.ibm.etools.webedit.transfers;

import org.eclipse.swt.dnd.ByteArrayTransfer;
import org.eclipse.swt.dnd.TransferData;

public class HpbTextAttributeTransfer extends ByteArrayTransfer {
	private static final String CF_HPBTEXTATTR_NAME = "HPB Text Attribute Format";
	private static final int CF_HPBTEXTATTR = registerType(CF_HPBTEXTATTR_NAME);

	private static HpbTextAttributeTransfer _instance = new HpbTextAttributeTransfer();

	private HpbTextAttributeTransfer() {
	}

	public static HpbTextAttributeTransfer getInstance() {
		return _instance;
	}

	protected int[] getTypeIds() {
		return new int[]{CF_HPBTEXTATTR};
	}

	public String[] getTypeNames() {
		return new String[]{CF_HPBTEXTATTR_NAME};
	}

	public void javaToNative(Object object, TransferData transferData) {
		if (object == null || !(object instanceof String))
			return;

		// Input that is null or not a String writes nothing; nativeToJava cuts at the appended
		// NUL, so text that already holds a NUL comes back truncated.
		String s = (String)object + '\0';
		super.javaToNative(s.getBytes(), transferData);
	}

	public Object nativeToJava(TransferData transferData) {
		byte[] bytes = (byte[])super.nativeToJava(transferData);
		if (bytes == null)
			return null;

		String s = new String(bytes);
		int end = s.indexOf("\0");
		if (0 <= end)
			s = s.substring(0, end);
		return s;
	}
	
}
