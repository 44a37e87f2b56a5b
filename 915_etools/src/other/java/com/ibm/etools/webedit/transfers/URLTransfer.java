/*
 * Transfers a URL string through three registered native formats that all carry the same data:
 * default-charset bytes with a trailing NUL, cut at the first NUL when read back. One shared
 * instance is created at class load.
 */
package com.ibm.etools.webedit.transfers;

import org.eclipse.swt.dnd.ByteArrayTransfer;
import org.eclipse.swt.dnd.TransferData;

public class URLTransfer extends ByteArrayTransfer {
	private static final String CF_URL_NAME = "UniformResourceLocator";
	private static final int CF_URL = registerType(CF_URL_NAME);

	private static final String CF_NS_BOOKM_NAME = "Netscape Bookmark";
	private static final int CF_NS_BOOKM = registerType(CF_NS_BOOKM_NAME);

	private static final String CF_RDFITEM_NAME = "moz/rdfitem";
	private static final int CF_RDFITEM = registerType(CF_RDFITEM_NAME);

	private static URLTransfer _instance = new URLTransfer();
	
	public static URLTransfer getInstance() {
		return _instance;
	}

	/**
	 * Ids are listed in the same order as the names in getTypeNames, and the two arrays must stay
	 * aligned.
	 */
	protected int[] getTypeIds() {
		return new int[]{CF_URL, CF_NS_BOOKM, CF_RDFITEM};
	}

	public String[] getTypeNames() {
		return new String[]{CF_URL_NAME, CF_NS_BOOKM_NAME, CF_RDFITEM_NAME};
	}

	public void javaToNative(Object object, TransferData transferData) {
		if (object == null || !(object instanceof String))
			return;

		// Input that is null or not a String writes nothing.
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
