package com.ibm.etools.jsf.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.StringData;
import com.ibm.etools.webedit.editor.attrview.parts.FileBrowseImportPart;
import org.eclipse.swt.widgets.Composite;

/**
 * A file attribute with Browse and Import (written for the build: in no part; only the members callers use).
 */
public class FileBrowseImportPair extends JsfPair {
	/** fileType: the page editor's file type (2 = image). */
	public FileBrowseImportPair(AVPage page, String[] tagNames, Composite parent, String title, String attrName, int fileType) {
		data = new StringData(page, tagNames, attrName);
		part = new FileBrowseImportPart(data, parent, title, fileType) {
		};
	}
}
