/*
 * An attribute part for a frame src value, with a two-item menu. The first item opens a file
 * selector for the FRAME tag, and the second picks a servlet mapping. A non-empty result is
 * written into the part, which is then marked modified, and a value change is fired. The servlet
 * item is enabled only for J2EE projects.
 */
package com.ibm.etools.struts.jspeditor.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.editor.attrview.parts.FileMultiBrowsePart;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.proppage.dialogs.ServletLinkManager;
import com.ibm.etools.webedit.utils.DocumentUtil;

import org.eclipse.swt.widgets.Composite;

/**
 * File multi-browsing part for the frame src attribute. 
 */
public class StrutsFrameSrcPart extends FileMultiBrowsePart{

	/** MENU ITEMS */
	private static final String BROWSE = ResourceHandler._UI_FRSP_0;
	private static final String SERVLET = ResourceHandler._UI_FRSP_1;
	/**
	 * The order here must match INDEX_BROWSE and INDEX_SERVLET, since browse and enableMenuItems
	 * use those indexes.
	 */
	private static final String[] MENU_ITEMS ={ BROWSE, SERVLET };

	protected static final int INDEX_BROWSE = 0;
	protected static final int INDEX_SERVLET = 1;

	public StrutsFrameSrcPart(AVData data, Composite parent, String title) {
		super(data, parent, title, MENU_ITEMS);
	}
	protected void browse(int index) {
		DocumentUtil docUtil = getDocumentUtil();
		if (docUtil == null)
			return;

		String attrName = getAttributeName();
		String fileName = null;
		// Any index other than INDEX_BROWSE takes the servlet mapping branch.
		if (index ==  INDEX_BROWSE) {
			fileName = docUtil.getFileUtil().selectFile(getParent().getShell(), "FRAME", attrName, 0);
		} else {
			fileName = ServletLinkManager.getServletMapping(getParent().getShell(), docUtil, "FRAME", attrName);
		}
		// A null or empty result leaves the value as it was and fires nothing.
		if (fileName != null && fileName.length() > 0) {
			setString(fileName);
			setModified(true);
			fireValueChange();
		}			
	}

	protected void enableMenuItems() {

		DocumentUtil docUtil = getDocumentUtil();		
		// With no DocumentUtil the servlet item is disabled.
		menu.getItem(INDEX_SERVLET).setEnabled((docUtil != null && docUtil.isJ2EEProject()));
	}
}
