/*
 * Transfer for script object strings, stored as NUL-terminated bytes in the platform default
 * charset under a registered format name. A single instance is created eagerly and handed out by
 * getInstance.
 */
package com.ibm.etools.webedit.transfers;

import org.eclipse.swt.dnd.ByteArrayTransfer;
import org.eclipse.swt.dnd.TransferData;

public class HpbScriptObjectTransfer extends ByteArrayTransfer {
	private static final String CF_SCRLIB_NAME = "HPB Script Object Format"; //$NON-NLS-1$
	private static final int CF_SCRLIB = registerType(CF_SCRLIB_NAME);

	private static HpbScriptObjectTransfer _instance = new HpbScriptObjectTransfer();

	public HpbScriptObjectTransfer() {
	}

	public static HpbScriptObjectTransfer getInstance() {
		return _instance;
	}

	protected int[] getTypeIds() {
		return new int[] { CF_SCRLIB };
	}

	public String[] getTypeNames() {
		return new String[] { CF_SCRLIB_NAME };
	}

	public void javaToNative(Object object, TransferData transferData) {

		// Null or non-String input is ignored, so nothing is written.
		if (object == null || !(object instanceof String))
			return;

		// The trailing NUL marks where the text ends, and nativeToJava cuts at it.
		String text = (String)object + '\0';
		super.javaToNative(text.getBytes(), transferData);
	}

	public Object nativeToJava(TransferData transferData) {
		Object object = super.nativeToJava(transferData);
		if (object == null)
			return null;

		String text = new String((byte[]) object);
		// Anything after the first NUL is dropped, including padding from the native side.
		int idx = text.indexOf("\0");
		if(idx >= 0)
			text = text.substring(0, idx);
		return text;
	}
}
