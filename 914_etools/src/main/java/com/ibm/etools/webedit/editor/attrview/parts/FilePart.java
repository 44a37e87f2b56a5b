/*
 * Plain browse field: the button opens the document's file selection dialog, and a non-empty
 * result becomes the value, marks the part modified and fires a change.
 */
package com.ibm.etools.webedit.editor.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.utils.DocumentUtil;

import org.eclipse.swt.widgets.Composite;

public class FilePart extends FileBrowsePart {

	protected static final int INDEX_BROWSE = 0;

	public FilePart(AVData data, Composite parent, String label) {
		super(data, parent, label);
	}
	
	protected void browse() {
		DocumentUtil docUtil = getDocumentUtil();
		if (docUtil == null)
			return;
		String tagName = getTagName();
		String attrName = getAttributeName();
		String filename = null;

		// Unlike the menu-based parts, no file type is passed.
		filename = docUtil.getFileUtil().selectFile(getParent().getShell(), tagName, attrName);
		if (filename != null && 0 < filename.length()) {
			setString(filename);
			this.setModified(true);
			fireValueChange();
		}
	}
}
