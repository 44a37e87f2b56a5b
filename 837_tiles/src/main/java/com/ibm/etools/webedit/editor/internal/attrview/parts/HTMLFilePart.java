package com.ibm.etools.webedit.editor.internal.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.utils.FileUtil;
import com.ibm.etools.webedit.editor.attrview.parts.FileBrowsePart;
import com.ibm.etools.webedit.utils.DocumentUtil;

import org.eclipse.swt.widgets.Composite;

/**
 * A file reference field whose Browse button picks a page file (HTML/JSP) of the project, as the
 * include directive's file and jsp:include's page take.
 */
public class HTMLFilePart extends FileBrowsePart {

	public HTMLFilePart(AVData data, Composite parent, String label) {
		super(data, parent, label);
	}

	protected void browse() {
		DocumentUtil docUtil = getDocumentUtil();
		if (docUtil == null)
			return;
		String fileName = docUtil.getFileUtil().selectFileInProject(getParent().getShell(), getTagName(), getAttributeName(), FileUtil.FTYPE_HTML, true);
		if (fileName != null && fileName.length() > 0) {
			setString(fileName);
			setModified(true);
			fireValueChange();
		}
	}
}
