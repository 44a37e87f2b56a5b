/*
 * Carries HTML table fragments as UTF-8 strings in one registered native format, through a shared
 * instance created on the first getInstance call. The static helpers put a numeric part type in
 * front of the source and strip it again. setTableType writes the type, a colon and the source;
 * getTableType reads the number before the first colon, and getTableSource returns the text after
 * it.
 */
package com.ibm.etools.webedit.transfers;

import com.ibm.etools.webtools.webedit.common.internal.utils.Logger;

import java.io.UnsupportedEncodingException;

import org.eclipse.swt.dnd.ByteArrayTransfer;
import org.eclipse.swt.dnd.TransferData;

public class TableTransfer extends ByteArrayTransfer {
	private static final String CF_FORMAT_NAME = "HTML Table Format";
	protected static final int TYPE_ID = registerType(CF_FORMAT_NAME);

	private static TableTransfer _instance = null;

	private static char separator = ':';

	public static final int UNKNOWN = 0;
	public static final int TABLE = 1;
	public static final int TBODY = 2;
	public static final int ROW = 3;
	public static final int COLUMN = 4;
	public static final int CELL = 5;

	private TableTransfer() {
	}

	public static TableTransfer getInstance() {
		if (_instance == null)
			_instance = new TableTransfer();
		return _instance;
	}

	protected int[] getTypeIds() {
		return new int[] { TYPE_ID };
	}

	public String[] getTypeNames() {
		return new String[] { CF_FORMAT_NAME };
	}

	public void javaToNative(Object object, TransferData transferData) {
		try {
			byte[] bytes = ((String) object).getBytes("UTF8");
			super.javaToNative(bytes, transferData);
		} catch (UnsupportedEncodingException ex) {
			Logger.log(ex);
		}
	}

	public Object nativeToJava(TransferData transferData) {
		byte[] bytes = (byte[]) super.nativeToJava(transferData);
		if (bytes == null)
			return null;

		try {
			String s = new String(bytes, "UTF8");
			return s;
		} catch (UnsupportedEncodingException ex) {
			Logger.log(ex);
			return null;
		}
	}

	public static String setTableType(String src, int type) {
		if (!isValidType(type))
			return src;
		// For example, ROW with source <tr> gives 3:<tr>; a type outside TABLE to CELL returns the
		// source unchanged, with no prefix.
		return Integer.toString(type) + separator + src;
	}

	/**
	 * Gives UNKNOWN for null, for text without a colon, for a non-numeric part before the colon,
	 * and for a number outside TABLE to CELL, such as in 9:x.
	 */
	public static int getTableType(String src) {
		if (src != null) {
			int idx = src.indexOf(':');
			if (idx >= 0) {
				try {
					int tblType = Integer.parseInt(src.substring(0, idx));
					if (isValidType(tblType))
						return tblType;
					return UNKNOWN;
				} catch (NumberFormatException ex) {
				}
			}
		}
		return UNKNOWN;
	}

	public static String getTableSource(String src) {
		if (src != null) {
			int idx = src.indexOf(':');
			// Any text with a colon is cut, even if setTableType did not tag it. The source comes
			// back unchanged when there is no colon or nothing follows it, so 3: returns 3:.
			if (0 <= idx && idx < src.length() - 1) {
				return src.substring(idx + 1);
			}
		}
		return src;
	}

	static boolean isValidType(int tblType) {
		if (tblType != TABLE && tblType != TBODY && tblType != ROW && tblType != COLUMN && tblType != CELL)
			return false;
		return true;
	}
}
