/*
 * Attribute field whose multi-browse button offers Browse and Edit. Browse asks the document's
 * file utility for a file of fileType and stores a non-empty result as the new value, marks the
 * part modified and fires a change. Edit opens the file named by the current value and leaves the
 * value unchanged.
 */
package com.ibm.etools.webedit.editor.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.utils.DocumentUtil;
import com.ibm.etools.webedit.viewer.utils.LinkUtilBase;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;

public class FileBrowseEditPart extends FileMultiBrowsePart {

	private static final String BROWSE = ResourceHandler.UI_PROPPAGE_PARTS_Browse____1;
	private static final String EDIT = ResourceHandler.UI_PROPPAGE_PARTS_Edit____3;
	private static final String[] MENU_ITEMS = { BROWSE, EDIT };

	/**
	 * Positions of the entries in MENU_ITEMS, which browse(int) receives.
	 */
	protected static final int INDEX_BROWSE = 0;
	protected static final int INDEX_EDIT = 1;

	protected int fileType;

	public FileBrowseEditPart(AVData data, Composite parent, String label, int type) {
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
				if (filename != null && 0 < filename.length()) {
					setString(filename);
					this.setModified(true);
					fireValueChange();
				}
				break;
			case INDEX_EDIT :
			// Any index other than INDEX_BROWSE falls through to edit.
			default :
				// The model's base location is read as a workspace path, and the current value is
				// resolved against that file's location into the name passed to editFile(); if no
				// file results, filename stays null.
				String baseURL = ((IDOMDocument)getDocument()).getModel().getBaseLocation();
				IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(baseURL));
				if (file != null) {
					filename = LinkUtilBase.getAbsURL(file.getLocation(), file.getLocation(), getValue(), true);
				}
				docUtil.getFileUtil().editFile(filename);
				break;
		}
	}
}
