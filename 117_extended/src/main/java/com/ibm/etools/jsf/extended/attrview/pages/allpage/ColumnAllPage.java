/*
 * Turns the background attribute of a column into a dialog field. When the dialog button is used
 * with the Url type, a file chooser opens on the button's shell and its result becomes the value;
 * other dialog types go to the superclass.
 */
package com.ibm.etools.jsf.extended.attrview.pages.allpage;

import com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllPage;
import com.ibm.etools.webedit.utils.DocumentUtil;

import org.w3c.dom.Node;

public class ColumnAllPage extends ExtendedAllPage {

    private static final String DIALOG_URL = "Url"; //$NON-NLS-1$
	private DocumentUtil docUtil;

    protected void fillAttributeDataMap(Node aspect, String name) {
        if (name.equals("background")) { //$NON-NLS-1$
        	attrDataMap.put("Type", "Dialog"); //$NON-NLS-1$ //$NON-NLS-2$
        	attrDataMap.put("DialogType", DIALOG_URL); //$NON-NLS-1$
        } else {
            super.fillAttributeDataMap(aspect, name);
        }
    }


    public String openDialogBox() {
        String propertyName = getAllPart().getDialogType();
        if (propertyName.equals(DIALOG_URL)) {
            return openSelectUrlDialog();
        } else {
            return super.openDialogBox();
        }
    }
    
	/**
	 * docUtil is fetched on the first call and reused on later calls.
	 */
	private String openSelectUrlDialog() {
		if (docUtil == null)
			docUtil = getDocumentUtil();
		return docUtil.getFileUtil().selectFile(getAllPart().getButton2().getParent().getShell(),"IMG", "src", 2 ); //$NON-NLS-1$ //$NON-NLS-2$
	}

 
}
