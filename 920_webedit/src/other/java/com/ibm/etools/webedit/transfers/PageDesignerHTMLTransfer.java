/*
 * Transfer for Page Designer HTML fragments, carried as UTF-8 bytes under one registered format
 * name. A single eagerly created instance is shared through getInstance, and the private
 * constructor keeps it the only one.
 */
package com.ibm.etools.webedit.transfers;

import com.ibm.etools.webedit.editor.util.Logger;

import java.io.UnsupportedEncodingException;

import org.eclipse.swt.dnd.ByteArrayTransfer;
import org.eclipse.swt.dnd.TransferData;

public class PageDesignerHTMLTransfer extends ByteArrayTransfer {
	// Page Designer Transfer
	private static final String CF_PD_HTML_NAME = "PageDesigner HTML Format"; //$NON-NLS-1$
	private static final int CF_PD_HTML = registerType(CF_PD_HTML_NAME);

	private static PageDesignerHTMLTransfer _instance = new PageDesignerHTMLTransfer();

	private PageDesignerHTMLTransfer() {}

	public static PageDesignerHTMLTransfer getInstance() {
		return _instance;
	}

	protected int[] getTypeIds() {
		return new int[] { CF_PD_HTML };
	}

	public String[] getTypeNames() {
		return new String[] { CF_PD_HTML_NAME };
	}

	/**
	 * object must be a String; an encoding failure is logged and nothing is written.
	 */
	public void javaToNative(Object object, TransferData transferData) {
		try {
			super.javaToNative(((String) object).getBytes("UTF8"), transferData); //$NON-NLS-1$
		} catch (UnsupportedEncodingException e) {
			Logger.log(e);
		}
	}
	/**
	 * Returns null when no native data is present or UTF-8 decoding fails.
	 */
	public Object nativeToJava(TransferData transferData) {
		Object object = super.nativeToJava(transferData);
		if (object == null)
			return null;
		try {
			return new String((byte[]) object,"UTF8"); //$NON-NLS-1$
		} catch (UnsupportedEncodingException e) {
			Logger.log(e);
		}
		return null;
	}

}
