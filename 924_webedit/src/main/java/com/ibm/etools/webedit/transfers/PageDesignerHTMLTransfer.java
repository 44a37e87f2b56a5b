package com.ibm.etools.webedit.transfers;

import com.ibm.etools.webedit.editor.util.Logger;

import java.io.UnsupportedEncodingException;

import org.eclipse.swt.dnd.ByteArrayTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.dnd.TransferData;

/**
 * This class encapsulates the information to be copied/pasted as Page Designer html format.
 * The HTML data type is used to copy contents that is considered "html-ish", that is, contents
 * that is expected to be copied/pasted from one Page Designer to another.
 */
public class PageDesignerHTMLTransfer extends ByteArrayTransfer {
	
	/** The name of the PageDesignerHTML format */
	private static final String CF_PD_HTML_NAME = "PageDesigner HTML Format"; //$NON-NLS-1$
	
	/** The PageDesignerHTML type */
	private static final int CF_PD_HTML = Transfer.registerType (CF_PD_HTML_NAME);
	
	/** Singleton instance */
	private static PageDesignerHTMLTransfer _instance = new PageDesignerHTMLTransfer ();

	/**
	 * Constructor
	 */
	private PageDesignerHTMLTransfer () {
		super ();
	}
	
	/**
	 * Returns the singleton.
	 * @return PageDesignerHTMLTransfer
	 */
	public static PageDesignerHTMLTransfer getInstance () {
		// The instance is created when the class loads, and all callers share it.
		return _instance;
	}

	/**
	 * @see org.eclipse.swt.dnd.Transfer#getTypeIds()
	 */
	protected int [] getTypeIds () {
		return new int [] {CF_PD_HTML};
	}

	/**
	 * @see org.eclipse.swt.dnd.Transfer#getTypeNames()
	 */
	public String [] getTypeNames () {
		return new String [] {CF_PD_HTML_NAME};
	}

	/**
	 * @param object Object
	 * @param transferData TransferData
	 */
	public void javaToNative (Object object, TransferData transferData) {
		//	get the data to send
		String data = (String) object;
		try {
			// The object must be a String. It is encoded as UTF-8 because nativeToJava decodes
			// with the same charset, so the two must change together.
			byte [] bytes = data.getBytes ("UTF8"); //$NON-NLS-1$
			super.javaToNative (bytes, transferData);
		}
		catch (UnsupportedEncodingException e) {
			// An encoding failure is only logged, and no native data is set.
			Logger.log (e);
		}
	}

	/**
	 * @param transferData TransferData
	 * @return Object
	 */
	public Object nativeToJava (TransferData transferData) {
		byte [] bytes = (byte []) super.nativeToJava (transferData);
		// No data in this format yields null, not an empty string.
		if (bytes == null)
				return null;
		try {
			// Decoded with the same charset that javaToNative used to encode.
			return new String (bytes, "UTF8"); //$NON-NLS-1$
		}
		catch (UnsupportedEncodingException e) {
			Logger.log (e);
			return null;
		}
	}
}
