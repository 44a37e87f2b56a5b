/*
 * Gives the command button's all-attributes page an image attribute edited through a URL dialog:
 * fillAttributeDataMap tags image with DIALOG_URL, and openDialogBox opens an image file chooser
 * when that type is active, deferring to RiAllPage otherwise.
 */
package com.ibm.etools.jsf.ri.attrview.pages.allpage;

import com.ibm.etools.jsf.ri.attrview.framework.RiAllPage;
import com.ibm.etools.jsf.ri.internal.nls.Messages;
import com.ibm.etools.webedit.utils.DocumentUtil;

import org.w3c.dom.Node;

public class CommandButtonAllPage extends RiAllPage {
	protected static final String DIALOG_URL = Messages.CommandButtonAllPage_Url;
	private DocumentUtil docUtil = null;

	protected void fillAttributeDataMap(Node node, String attrName) {
		if (attrName.equals("image")) { //$NON-NLS-1$
			attrDataMap.put(TYPE, "Dialog"); //$NON-NLS-1$
			attrDataMap.put(DIALOGTYPE, DIALOG_URL); 
		}
		else {
			super.fillAttributeDataMap(node, attrName);
		}
	}
	public String openDialogBox() {
		if (getAllPart().getDialogType().equals(DIALOG_URL))
			return openSelectUrlDialog();
		return super.openDialogBox();
	}	
	private String openSelectUrlDialog() {
		// The DocumentUtil is fetched on the first dialog and kept for later ones.
		if (docUtil == null)  {
			docUtil = getDocumentUtil();
		}
		return docUtil.getFileUtil().selectFile(getAllPart().getButton2().getParent().getShell(), "IMG", "src", 2);
	}
}
