package com.ibm.etools.webedit.transfers;

import org.eclipse.swt.dnd.ByteArrayTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.dnd.TransferData;

/**
 * This class transfers URLs as null-terminated strings in the
 * UniformResourceLocator, Netscape Bookmark and moz/rdfitem formats.
 */
public class URLTransfer extends ByteArrayTransfer {

	/** Moz URL data flavour */
	private static final String CF_URL_NAME = "UniformResourceLocator"; //$NON-NLS-1$
	/** CF_URL UniformResourceLocator */
	private static final int CF_URL = Transfer.registerType (CF_URL_NAME);
	/** Netscape Bookmark list item data flavour */
	private static final String CF_NS_BOOKM_NAME = "Netscape Bookmark"; //$NON-NLS-1$
	/** CF_NS_BOOKM Netscape Bookmark list item */
	private static final int CF_NS_BOOKM = Transfer.registerType (CF_NS_BOOKM_NAME);
	/** Moz Bookmark list items data flavour */
	private static final String CF_RDFITEM_NAME = "moz/rdfitem"; //$NON-NLS-1$
	/** CF_RDFITEM Moz Bookmark list items */
	private static final int CF_RDFITEM = Transfer.registerType (CF_RDFITEM_NAME);
	
	/** Singleton instance */
	private static URLTransfer _instance = new URLTransfer ();

	/**
	 * Returns the singleton.
	 * @return URLTransfer
	 */
	public static URLTransfer getInstance () {
		return _instance;
	}

	/**
	 * @see org.eclipse.swt.dnd.Transfer#getTypeIds()
	 */
	protected int [] getTypeIds () {
		// The ids are in the same order as the names in getTypeNames. The two arrays must stay
		// parallel.
		return new int [] {CF_URL, CF_NS_BOOKM, CF_RDFITEM};
	}

	/**
	 * @see org.eclipse.swt.dnd.Transfer#getTypeNames()
	 */
	public String [] getTypeNames () {
		return new String [] {CF_URL_NAME, CF_NS_BOOKM_NAME, CF_RDFITEM_NAME};
	}

	/**
	 * @param object Object
	 * @param transferData TransferData
	 */
	public void javaToNative (Object object, TransferData transferData) {
		//	get the data to send
		if (object == null || !(object instanceof String))
			return;
		String data = (String) object;
		// A null or non-String object sets nothing. A trailing NUL terminates the string in these
		// formats. The bytes use the platform default charset, as nativeToJava does.
		super.javaToNative (new StringBuffer (data).append ('\0').toString ().getBytes (), transferData);
	}

	/**
	 * @param transferData TransferData
	 * @return Object
	 */
	public Object nativeToJava (TransferData transferData) {
		byte [] bytes = (byte []) super.nativeToJava (transferData);
		if (bytes == null)
				return null;
		String data = new String (bytes);
		// The first NUL and everything after it are dropped. Data without a NUL is returned whole.
		int index = data.indexOf ("\0"); //$NON-NLS-1$
		if (index >= 0)
			data = data.substring (0, index);
		return data;
	}
}
