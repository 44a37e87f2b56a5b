/*
 * Turns a String array into bytes for SWT clipboard and drag-and-drop under one registered type,
 * and reads the bytes back. The shared INSTANCE is the one to pass to a clipboard or drag source;
 * its type id is registered in the static initializer, before INSTANCE is created.
 */
package com.ibm.etools.webedit.css.edit.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.eclipse.swt.dnd.ByteArrayTransfer;
import org.eclipse.swt.dnd.TransferData;

/**
 * Clipboard and drag-and-drop transfer of CSS rules as a String[] (pairs of origin path and rule
 * text).
 */
public class CSSTransfer extends ByteArrayTransfer {
	private static final String TYPE_NAME = "com.ibm.etools.webedit.css.CSSTransfer"; //$NON-NLS-1$
	private static final int TYPE_ID = registerType(TYPE_NAME);
	private static final CSSTransfer INSTANCE = new CSSTransfer();

	public static CSSTransfer getInstance() {
		return INSTANCE;
	}

	protected String[] getTypeNames() {
		return new String[] {TYPE_NAME};
	}

	protected int[] getTypeIds() {
		return new int[] {TYPE_ID};
	}

	protected boolean validate(Object object) {
		return object instanceof String[];
	}

	protected void javaToNative(Object object, TransferData transferData) {
		if (!validate(object) || !isSupportedType(transferData))
			return;
		String[] strings = (String[]) object;
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			// The layout is an int count, then for each element a boolean presence flag and, when
			// the flag is true, the string in modified UTF-8. For example, {"a", null} gives count
			// 2, true, length 1, 'a', false.
			out.writeInt(strings.length);
			for (int i = 0; i < strings.length; i++) {
				out.writeBoolean(strings[i] != null);
				if (strings[i] != null)
					out.writeUTF(strings[i]);
			}
			out.close();
			super.javaToNative(bytes.toByteArray(), transferData);
		} catch (IOException e) {
			// nothing is put on the clipboard
		}
	}

	protected Object nativeToJava(TransferData transferData) {
		byte[] bytes = (byte[]) super.nativeToJava(transferData);
		if (bytes == null)
			return null;
		try {
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
			// If the data ends early, a read throws EOFException, which is an IOException, so the
			// result is null.
			String[] strings = new String[in.readInt()];
			for (int i = 0; i < strings.length; i++)
				strings[i] = in.readBoolean() ? in.readUTF() : null;
			return strings;
		} catch (IOException e) {
			return null;
		}
	}
}
