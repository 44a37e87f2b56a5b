/*
 * An image src attribute part: index 0 selects an existing file and any other index imports one.
 * Both use the tag name, the attribute name and the inherited fileType. A non-empty result is
 * stored, the part is marked modified and a value change is fired.
 */
package com.ibm.etools.struts.jspeditor.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.editor.attrview.parts.FileBrowseImportPart;
import com.ibm.etools.webedit.utils.DocumentUtil;

import org.eclipse.swt.widgets.Composite;

/**
 * File browse import part for the src attribute of img.
 * 
 */
public class StrutsImageFilePart extends FileBrowseImportPart{

	
	public StrutsImageFilePart(AVData data, Composite parent, String title) {
		super(data, parent, title, 2);
	}

	protected void browse(int index) {
		DocumentUtil docUtil = getDocumentUtil();
		// Without a DocumentUtil there is no file utility to ask, so nothing happens.
		if (docUtil == null)
			return;

		String tagName = getTagName();
		String attrName = getAttributeName();
		String fileName = null;
		if (index == 0) {
			fileName = docUtil.getFileUtil().selectFile(getParent().getShell(), tagName, attrName, fileType);
		} else {
			fileName = docUtil.getFileUtil().importFile(getParent().getShell(), tagName, attrName, fileType);
		}
		// A null or empty name leaves the current value unchanged.
		if (fileName != null && fileName.length() > 0) {
			setString(fileName);
			setModified(true);
			fireValueChange();
		}			
	}
	
}
