package com.ibm.etools.jsf.facelet.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.jsf.attrview.pairs.JsfPair;
import com.ibm.etools.webedit.common.attrview.data.StringData;
import com.ibm.etools.webedit.editor.attrview.parts.FileBrowsePart;
import com.ibm.etools.webedit.utils.DocumentUtil;

import org.eclipse.swt.widgets.Composite;

/**
 * The template file of a Facelets template client (ui:composition/ui:decorate template="..."):
 * a text field and Browse, which picks a file through the page editor's file selection and writes
 * its link (written in; in no part).
 */
public class FaceletTemplateFilePair extends JsfPair {

	public FaceletTemplateFilePair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		data = new StringData(page, tagNames, attrName);
		part = new FileBrowsePart(data, parent, title) {
			protected void browse() {
				DocumentUtil docUtil = getDocumentUtil();
				if (docUtil == null)
					return;
				String file = docUtil.getFileUtil().selectFile(getParent().getShell(), getTagName(), getAttributeName());
				if (file != null && file.length() > 0) {
					setString(file);
					setModified(true);
					fireValueChange();
				}
			}
		};
	}
}
