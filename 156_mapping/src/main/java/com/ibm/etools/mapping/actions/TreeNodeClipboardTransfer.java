package com.ibm.etools.mapping.actions;

import org.eclipse.swt.dnd.ByteArrayTransfer;
import org.eclipse.swt.dnd.TransferData;

/**
 * Clipboard transfer for copied editor tree nodes within this workbench: Copy puts the selection
 * of nodes on the clipboard through it; the selection itself is kept here and the native data
 * only carries the type, so Paste reads the same selection back.
 */
public class TreeNodeClipboardTransfer extends ByteArrayTransfer {

	private static final String TYPE_NAME = TreeNodeClipboardTransfer.class.getName();
	private static final int TYPE_ID = registerType(TYPE_NAME);
	private static final TreeNodeClipboardTransfer INSTANCE = new TreeNodeClipboardTransfer();

	private Object contents;

	private TreeNodeClipboardTransfer() {
		super();
	}

	public static TreeNodeClipboardTransfer getInstance() {
		return INSTANCE;
	}

	protected int[] getTypeIds() {
		return new int[] { TYPE_ID };
	}

	protected String[] getTypeNames() {
		return new String[] { TYPE_NAME };
	}

	protected void javaToNative(Object object, TransferData transferData) {
		contents = object;
		super.javaToNative(TYPE_NAME.getBytes(), transferData);
	}

	protected Object nativeToJava(TransferData transferData) {
		return super.nativeToJava(transferData) != null ? contents : null;
	}
}
