package com.ibm.etools.webedit.transfers;

import org.eclipse.swt.dnd.ByteArrayTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.dnd.TransferData;

/**
 * Transfer for the attributes of a BODY element (background and text colors) copied in the page
 * editor, pasted onto the BODY of another page. The format is private to the page editor, so its
 * type is registered under this class's name. The data is a String (the BODY element's source),
 * stored as NUL-terminated bytes in the default charset like the other formats here.
 */
public class HTMLBodyAttributeTransfer extends ByteArrayTransfer {
	private static final String TYPE_NAME = HTMLBodyAttributeTransfer.class.getName();
	private static final int TYPE_ID = Transfer.registerType(TYPE_NAME);
	private static HTMLBodyAttributeTransfer _instance = new HTMLBodyAttributeTransfer();

	private HTMLBodyAttributeTransfer() {
	}

	public static HTMLBodyAttributeTransfer getInstance() {
		return _instance;
	}

	protected int[] getTypeIds() {
		return new int[]{TYPE_ID};
	}

	public String[] getTypeNames() {
		return new String[]{TYPE_NAME};
	}

	public void javaToNative(Object object, TransferData transferData) {
		if (!(object instanceof String))
			return;
		byte[] bytes = ((String) object + '\0').getBytes();
		super.javaToNative(bytes, transferData);
	}

	public Object nativeToJava(TransferData transferData) {
		byte[] bytes = (byte[]) super.nativeToJava(transferData);
		if (bytes == null)
			return null;
		String s = new String(bytes);
		int end = s.indexOf('\0');
		return (end >= 0) ? s.substring(0, end) : s;
	}
}
