/*
 * Replaces the file chooser of a file-browse attribute field with the document's taglib picker,
 * and stores the URI of the chosen taglib as the field value.
 */
package com.ibm.etools.webedit.editor.internal.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.taglib.util.ITagLib;
import com.ibm.etools.webedit.taglib.util.TagLibUtil;
import com.ibm.etools.webedit.utils.DocumentUtil;

import org.eclipse.swt.widgets.Composite;

public class TaglibURIPart extends com.ibm.etools.webedit.editor.attrview.parts.FileBrowsePart {

	public TaglibURIPart(AVData data, Composite parent, String title) {
		super(data, parent,title);
	}

	protected void browse() {
		DocumentUtil docUtil = getDocumentUtil();
		if (docUtil == null)
			return;
		Object[] result = docUtil.getTaglibUtil().addTaglib(getParent().getShell(), true);
		if (result != null) {
			String uri = null;
			// Only result[0] is used; without an ITagLib instance, uri stays null and null is
			// still stored and reported as a change.
			ITagLib jtlUtil = TagLibUtil.getInstance().getIClass();
			if (jtlUtil != null) {
				uri = jtlUtil.getTagLibRecordWrapperURI(result[0]);
			}
			setString(uri);
			setModified(true);
			fireValueChange();
		}
	}
}
