/*
 * Fills attribute data for a button's all-attributes page: image is edited through a URL file
 * chooser, includeViewParams becomes a default/true/false choice, and the rest go to RiAllPage.
 */
package com.ibm.etools.jsf.ri.attrview.pages.allpage;

import com.ibm.etools.jsf.ri.attrview.framework.RiAllPage;
import com.ibm.etools.jsf.ri.internal.nls.Messages;
import com.ibm.etools.webedit.utils.DocumentUtil;

import org.w3c.dom.Node;

public class ButtonAllPage extends RiAllPage {
	protected static final String DIALOG_URL = Messages.CommandButtonAllPage_Url;
	private DocumentUtil docUtil = null;
	
	protected void fillAttributeDataMap(Node node, String attrName) {
		if (attrName.equals("image")){ //$NON-NLS-1$
			attrDataMap.put(TYPE, "Dialog"); //$NON-NLS-1$
			attrDataMap.put(DIALOGTYPE, DIALOG_URL);
		} else if (attrName.equals("includeViewParams")) {
			attrDataMap.put(TYPE, ENUM);
			attrDataMap.put(ATTRIBUTEVALUES, BOOLEAN_CHOICES_VALUES);
			attrDataMap.put(DISPLAYVALUES, BOOLEAN_CHOICES);
		} else {
			super.fillAttributeDataMap(node, attrName);
		}
	}
	public String openDialogBox() {
		// image stores DIALOG_URL as its dialog type, so this comparison routes that attribute to
		// the file chooser.
		if (getAllPart().getDialogType().equals(DIALOG_URL))
			return openSelectUrlDialog();
		return super.openDialogBox();
	}
	private String openSelectUrlDialog() {
		// The DocumentUtil is fetched on the first dialog and reused for later ones.
		if (docUtil == null)  {
			docUtil = getDocumentUtil();
		}
		return docUtil.getFileUtil().selectFile(getAllPart().getButton2().getParent().getShell(), "IMG", "src", 2);

	}	
}
