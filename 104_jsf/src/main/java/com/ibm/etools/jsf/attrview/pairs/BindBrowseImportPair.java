package com.ibm.etools.jsf.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.jsf.attrview.parts.BindBrowseImportPart;
import com.ibm.etools.jsf.internal.nls.Messages;
import com.ibm.etools.webedit.common.attrview.data.StringData;
import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.Node;

/**
 * A file attribute with Browse, Import and Bind to page data
 * (written for the build: in no part; only the members callers use).
 */
public class BindBrowseImportPair extends JsfPair {

	/** fileType: the page editor's file type offered by Browse and Import. */
	public BindBrowseImportPair(AVPage page, String[] tagNames, Composite parent, String title, String attrName, int fileType) {
		data = new StringData(page, tagNames, attrName);
		part = new BindBrowseImportPart(data, parent, title, new String[] { Messages.UI_PROPPAGE_PARTS_Browse____1,
				Messages.UI_PROPPAGE_PARTS_Import____2, Messages.UI_PROPPAGE_PARTS_Bind____4 }, fileType);
	}

	public void setFileType(int fileType) {
		((BindBrowseImportPart) part).setFileType(fileType);
	}

	/** The node Bind binds; when none is set, the page's selected node. */
	public void setTargetNode(Node node) {
		((BindBrowseImportPart) part).setTargetNode(node);
	}
}
