/*
 * Gives the image and icon attributes of commandExButton a URL dialog that opens a file chooser,
 * and leaves other attributes and dialog types to the superclass.
 */
package com.ibm.etools.jsf.extended.attrview.pages.allpage;

import com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllPage;
import com.ibm.etools.webedit.utils.DocumentUtil;

import org.eclipse.swt.widgets.TreeItem;
import org.w3c.dom.Node;

public class CommandButtonExAllPage extends ExtendedAllPage {
	protected static final String DIALOG_URL = "url"; //$NON-NLS-1$
	private DocumentUtil docUtil = null;
	public CommandButtonExAllPage() {
		super();
		tagName = "commandExButton";
	}

	protected void fillAttributeDataMap(Node aspect, String name) {
		// Each of these eight names gets the same dialog; any name not listed falls through to the
		// superclass.
		if (name.equals("image") || name.equals("dimage") || name.equals("himage") || name.equals("pimage") || name.equals("iconDepressed") || name.equals("iconDisabled") || name.equals("iconMoused") || name.equals("iconNormal")) { //$NON-NLS-7$
			attrDataMap.put("Type", "Dialog"); //$NON-NLS-1$ //$NON-NLS-2$
			attrDataMap.put("DialogType", DIALOG_URL); //$NON-NLS-1$
		} else {
			super.fillAttributeDataMap(aspect, name);
		}
	}

	/**
	 * Overrides with an empty body, so this page changes no combo lists when rows are updated.
	 */
	public void updateComboList(TreeItem item) {

	}
	
	public String openDialogBox() {
		
		String dialogType = getAllPart().getDialogType();
		if (dialogType.equals(DIALOG_URL)) {
			return openSelectUrlDialog();
		} else {
			return super.openDialogBox();
		}
	}


	private String openSelectUrlDialog() {
		if (docUtil == null)
			docUtil = getDocumentUtil();
		return docUtil.getFileUtil().selectFile(getAllPart().getButton2().getParent().getShell(),"IMG", "src", 2 ); //$NON-NLS-1$ //$NON-NLS-2$
	}


}
