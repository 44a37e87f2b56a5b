/*
 * Makes the pagerSimple tag's buttonImageSrc attribute open a URL file chooser and leaves every
 * other attribute to the parent. fillAttributeDataMap records the URL dialog type for that row.
 * openDialogBox reads the type back to pick the chooser. The DocumentUtil is fetched on first use.
 */
package com.ibm.etools.jsf.extended.attrview.pages.allpage;

import com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllPage;
import com.ibm.etools.webedit.utils.DocumentUtil;

/**
 * ExtendedAllPage  for pagerSimple.
 */
public class PagerSimpleAllPage extends ExtendedAllPage{

	protected static final String DIALOG_URL = "Url"; //$NON-NLS-1$

	/**
	 * Null until the first URL dialog fills it.
	 */
	private DocumentUtil docUtil;

	public void fillAttributeDataMap(org.w3c.dom.Node node, String name) {
		if(name.equals("buttonImageSrc")){ //$NON-NLS-1$
			attrDataMap.put("Type","Dialog"); //$NON-NLS-1$
			attrDataMap.put("DialogType", DIALOG_URL); //$NON-NLS-1$
		}
		else {
			super.fillAttributeDataMap(node, name);
		}

	}

	public String openDialogBox() {
		String url;
		// Only rows marked with DIALOG_URL reach the chooser; every other dialog type goes to the
		// parent.
		if (getAllPart().getDialogType().equals(DIALOG_URL)) {
			url = openSelectUrlDialog();
		}
		else {
			url = super.openDialogBox();
		}
		return url;
	}

	private String openSelectUrlDialog() {
		if(docUtil == null){
			docUtil = getDocumentUtil();
		}
		return docUtil.getFileUtil().selectFile(getAllPart().getButton2().getParent().getShell(), "IMG", "src", 2); //$NON-NLS-1$ //$NON-NLS-2$
	}	

}
