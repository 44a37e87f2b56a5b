/*
 * Attribute-view part for a frame source value with two menu entries. One opens a file chooser
 * from the document's file helper, and the other picks a servlet mapping. browse stores a
 * non-empty result, marks the part modified and fires a value change. Only the servlet entry is
 * gated: it is enabled when a DocumentUtil exists and reports a J2EE project.
 */
package com.ibm.etools.webedit.editor.internal.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.editor.attrview.parts.FileMultiBrowsePart;
import com.ibm.etools.webedit.proppage.dialogs.ServletLinkManager;
import com.ibm.etools.webedit.utils.DocumentUtil;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.eclipse.swt.widgets.Composite;

public class FrameSrcPart extends FileMultiBrowsePart {
	static private final String BROWSE = ResourceHandler._UI_FRSP_0;
	static private final String SERVLET = ResourceHandler._UI_FRSP_1;
	static private final String[] MENU_ITEMS = {BROWSE,SERVLET};
	/**
	 * インデックス
	 */
	protected static final int INDEX_BROWSE = 0;
	/**
	 * Both indexes match positions in MENU_ITEMS, browse at 0 and servlet at 1.
	 */
	protected static final int INDEX_SERVLET = 1;

	/**
	 * コンストラクタ
	 */
	public FrameSrcPart(AVData data, Composite parent, String title) {
		super(data, parent, title, MENU_ITEMS);
	}

	protected void browse(int index) {
		DocumentUtil docUtil = getDocumentUtil();
		if (docUtil == null) return;

		String tagname = getTagName();
		String attrname = getAttributeName();
		String fileUrl = null;

		if (index == INDEX_BROWSE) {
			fileUrl = docUtil.getFileUtil().selectFile(getParent().getShell(), tagname, attrname, 0);
		} else {
			fileUrl = ServletLinkManager.getServletMapping(getParent().getShell(), docUtil, tagname, attrname);
		}

		// A null or empty result keeps the current value and sends no notification.
		if (fileUrl != null && fileUrl.length()>0){
			setString(fileUrl);
			setModified(true);
			fireValueChange();
		}
	}
	protected void enableMenuItems() {
		DocumentUtil docUtil = getDocumentUtil();
		menu.getItem(INDEX_SERVLET).setEnabled((docUtil != null && docUtil.isJ2EEProject()));
	}
}
