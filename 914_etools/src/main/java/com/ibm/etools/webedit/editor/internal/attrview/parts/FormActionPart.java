/*
 * Attribute-view part for a form action value that offers one menu entry, which picks a servlet
 * mapping. browse asks ServletLinkManager for a mapping for the current tag and attribute.
 * enableMenuItems enables that entry only when a DocumentUtil exists and reports a J2EE project.
 */
package com.ibm.etools.webedit.editor.internal.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.editor.attrview.parts.FileMultiBrowsePart;
import com.ibm.etools.webedit.proppage.dialogs.ServletLinkManager;
import com.ibm.etools.webedit.utils.DocumentUtil;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.eclipse.swt.widgets.Composite;

public class FormActionPart extends FileMultiBrowsePart {
	static private final String SERVLET = ResourceHandler._UI_FAP_0;
	static private final String[] MENU_ITEMS = {SERVLET};
	/**
	 * インデックス
	 */
	protected static final int INDEX_SERVLET = 0;

	/**
	 * コンストラクタ
	 */
	public FormActionPart(AVData data, Composite parent, String title) {
		super(data, parent, title, MENU_ITEMS);
	}
	/**
	 * 選択されたメニュー項目に応じてサーブレットマッピングを選択する
	 */
	protected void browse(int index) {
		DocumentUtil docUtil = getDocumentUtil();
		// Without a document helper there is nothing to pass to the mapping dialog, so the call
		// returns with no change.
		if (docUtil == null) return;

		String tagname = getTagName();
		String attrname = getAttributeName();
		String fileUrl = null;

		if (index == INDEX_SERVLET)
			fileUrl = ServletLinkManager.getServletMapping(getParent().getShell(), docUtil, tagname, attrname);

		// A null or empty result leaves the value alone and fires no change; otherwise listeners
		// are notified only after the new string is stored and marked modified.
		if (fileUrl != null && fileUrl.length() > 0) {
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
