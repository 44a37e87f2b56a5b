/*
 * Abstract attribute field whose menu offers Browse and Import; both ask the document's file
 * utility for a file of fileType and differ only in calling selectFile() or importFile().
 */
package com.ibm.etools.webedit.editor.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.utils.DocumentUtil;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.eclipse.swt.widgets.Composite;

public abstract class FileBrowseImportPart extends FileMultiBrowsePart {

	private static final String BROWSE = ResourceHandler.UI_PROPPAGE_PARTS_Browse____1;
	private static final String IMPORT = ResourceHandler.UI_PROPPAGE_PARTS_Import____2;
	private static final String[] MENU_ITEMS = { BROWSE, IMPORT };

	protected static final int INDEX_BROWSE = 0;
	protected static final int INDEX_IMPORT = 1;

	protected int fileType;

	public FileBrowseImportPart(AVData data, Composite parent, String label, int type) {
		super(data, parent, label, MENU_ITEMS);
		this.fileType = type;
	}

	protected void browse(int index) {
		DocumentUtil docUtil = getDocumentUtil();
		if (docUtil == null)
			return;
		String tagName = getTagName();
		String attrName = getAttributeName();
		String filename = null;

		switch (index) {
			case INDEX_BROWSE :
				filename = docUtil.getFileUtil().selectFile(getParent().getShell(), tagName, attrName, fileType);
				break;
			case INDEX_IMPORT :
			// Any index other than INDEX_BROWSE is treated as import.
			default :
				filename = docUtil.getFileUtil().importFile(getParent().getShell(), tagName, attrName, fileType);
				break;
		}
		// A null or empty result leaves the value unchanged; otherwise it becomes the field's
		// string, the part is marked modified and listeners are notified.
		if (filename != null && 0 < filename.length()) {
			setString(filename);
			this.setModified(true);
			fireValueChange();
		}
	}
}
