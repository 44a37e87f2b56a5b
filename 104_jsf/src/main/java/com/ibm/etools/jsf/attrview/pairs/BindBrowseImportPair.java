package com.ibm.etools.jsf.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.jsf.attrview.parts.BindToPart;
import com.ibm.etools.jsf.internal.nls.Messages;
import com.ibm.etools.webedit.common.attrview.data.StringData;
import com.ibm.etools.webedit.editor.attrview.parts.FileMultiBrowsePart;
import com.ibm.etools.webedit.utils.DocumentUtil;
import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.Node;

/**
 * A file attribute with Browse, Import and Bind to page data
 * (written for the build: in no part; only the members callers use).
 */
public class BindBrowseImportPair extends JsfPair {
	private int fileType;
	private Node targetNode = null;

	/** fileType: the page editor's file type offered by Browse and Import. */
	public BindBrowseImportPair(AVPage page, String[] tagNames, Composite parent, String title, String attrName, int fileType) {
		this.fileType = fileType;
		data = new StringData(page, tagNames, attrName);
		part = new FileMultiBrowsePart(data, parent, title, new String[] { Messages.UI_PROPPAGE_PARTS_Browse____1,
				Messages.UI_PROPPAGE_PARTS_Import____2, Messages.UI_PROPPAGE_PARTS_Bind____4 }) {
			protected void browse(int index) {
				if (index == 2) {
					BindToPart.bind(this, null, targetNode);
					return;
				}
				DocumentUtil docUtil = getDocumentUtil();
				if (docUtil == null)
					return;
				String file = index == 0
						? docUtil.getFileUtil().selectFile(getParent().getShell(), getTagName(), getAttributeName(), BindBrowseImportPair.this.fileType)
						: docUtil.getFileUtil().importFile(getParent().getShell(), getTagName(), getAttributeName(), BindBrowseImportPair.this.fileType);
				if (file != null && file.length() > 0) {
					setString(file);
					setModified(true);
					fireValueChange();
				}
			}
		};
	}

	public void setFileType(int fileType) {
		this.fileType = fileType;
	}

	/** The node Bind binds; when none is set, the page's selected node. */
	public void setTargetNode(Node node) {
		this.targetNode = node;
	}
}
