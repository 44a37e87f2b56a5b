/*
 * Clipboard and drag transfer for free-layout tables, carried as UTF-8 bytes of a string shaped
 * "width,height:src". setTdSize builds that string by prefixing the rendered figure size of a
 * table node in the active design view. getTdSize and getTableSource parse the string back into a
 * Dimension and the source text. The type id is registered once at class load, and a single
 * instance is created lazily by getInstance.
 */
package com.ibm.etools.webedit.transfers;

import com.ibm.etools.webedit.common.page.DesignPart;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.editor.HTMLEditor;
import com.ibm.etools.webedit.editor.internal.page.design.HTMLDesignPage;
import com.ibm.etools.webedit.editor.util.Logger;
import com.ibm.etools.webedit.editparts.HTMLGraphicalViewer;

import java.io.UnsupportedEncodingException;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.swt.dnd.ByteArrayTransfer;
import org.eclipse.swt.dnd.TransferData;
import org.eclipse.ui.IEditorPart;
import org.w3c.dom.Node;

public class FlmTableTransfer extends ByteArrayTransfer {
	private static final String CF_FORMAT_NAME = "HTML Freelayout Table Format"; //$NON-NLS-1$
	protected static final int TYPE_ID = registerType(CF_FORMAT_NAME);

	private static FlmTableTransfer _instance = null;

	// for Dimension and source of a table
	// format is "width,height:src"
	private static char separator = ':';
	private static char delim = ',';

	private FlmTableTransfer() {}

	public static FlmTableTransfer getInstance() {
		if (_instance == null)
			_instance = new FlmTableTransfer();
		return _instance;
	}

	protected int[] getTypeIds() {
		return new int[] { TYPE_ID };
	}

	public String[] getTypeNames() {
		return new String[] { CF_FORMAT_NAME };
	}

	/**
	 * object must be a String, which is encoded as UTF-8.
	 */
	public void javaToNative(Object object, TransferData transferData) {
		try {
			super.javaToNative(((String) object).getBytes("UTF8"), transferData); //$NON-NLS-1$
		} catch (UnsupportedEncodingException e) {
			Logger.log(e);
		}
	}
	/**
	 * Returns null when no data is present or decoding fails.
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

	/**
	 * For "120,45:<table>", i=3 gives w=120 and j=6 gives h=parseInt("45")=45. Without a comma, i
	 * is -1, so "45:x" gives w=0 and h=45. A field that is not numeric stays 0.
	 */
	public static Dimension getTdSize(String str) {
		int w = 0;
		int h = 0;
		if (str != null) {
			int i = str.indexOf(delim);
			if (i >= 0) {
				try {
					w = Integer.parseInt(str.substring(0, i));
				} catch (NumberFormatException e) {
				}
			}
			int j = str.indexOf(separator);
			if (j >= 0) {
				try {
					h = Integer.parseInt(str.substring(i + 1, j));
				} catch (NumberFormatException e) {
				}
			}
		}
		return new Dimension(w, h);
	}

	/**
	 * Splits at the first colon, so a colon in the source is kept; "120,45:" with nothing after
	 * the colon gives null.
	 */
	public static String getTableSource(String str) {
		if (str != null) {
			int i = str.indexOf(':');
			if (i >= 0 && i < str.length() - 1) {
				return str.substring(i + 1);
			}
		}
		return null;
	}
	
	/**
	 * Returns str unchanged unless an HTMLEditor with an HTMLDesignPage is active; otherwise the
	 * table's edit part figure size is prepended.
	 */
	public static String setTdSize(String str, Node table) {
		IEditorPart editor = ActionUtil.getActiveEditorPart();
		if(!(editor instanceof HTMLEditor))
			return str;
		DesignPart design = ((HTMLEditor)editor).getDesignPart();
		if(!(design instanceof HTMLDesignPage))
			return str;
		HTMLGraphicalViewer viewer = (HTMLGraphicalViewer)((HTMLDesignPage)design).getActiveViewer();
		GraphicalEditPart editPart = (GraphicalEditPart)viewer.getActiveEditPartFor(table);
		
		final Dimension dim = editPart.getFigure().getSize();
		return new StringBuilder(Integer.toString(dim.width)).append(delim).append(Integer.toString(dim.height)).append(separator).append(str).toString();
	}
}
