/*
 * Handles the attributes of data table sub-tags: seven image attributes open a file chooser
 * through the Url dialog type, tabindexStartAt is checked as a length, and everything else goes to
 * the superclass. The dialog type set in fillAttributeDataMap is read back in openDialogBox to
 * choose the chooser.
 */
package com.ibm.etools.jsf.extended.attrview.pages.allpage;

import com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllPage;
import com.ibm.etools.webedit.utils.DocumentUtil;

import org.w3c.dom.Node;

public class DataTableSubTagsAllPage extends ExtendedAllPage {

    protected static final String DIALOG_URL = "Url"; //$NON-NLS-1$

    /**
     * Fetched on first use and then reused.
     */
    private DocumentUtil docUtil;

    protected void fillAttributeDataMap(Node aspect, String name) {
    	if(name.equals("collapsedImage") || //$NON-NLS-1$
        	    name.equals("expandedImage") ||//$NON-NLS-1$
                name.equals("srcAll") || //$NON-NLS-1$ 
                name.equals("srcNone") ||//$NON-NLS-1$
                name.equals("srcInverse") ||//$NON-NLS-1$
                name.equals("srcSelected") ||//$NON-NLS-1$
                name.equals("srcUnselected")){ //$NON-NLS-1$
            attrDataMap.put("Type", "Dialog"); //$NON-NLS-1$ //$NON-NLS-2$
            attrDataMap.put("DialogType",DIALOG_URL); //$NON-NLS-1$  
        }
    	else {  
            super.fillAttributeDataMap(aspect, name);
        }
    	
    }
    
    public boolean validateAttrValue(String name, String value) {
    	if(name.equals("tabindexStartAt")){//$NON-NLS-1$ 
    		return validateValueChangeLength(name, value);
    	}else
    		return super.validateAttrValue(name, value);
    }
	/**
	 * propertyName holds the dialog type; the Url type opens the file chooser, and any other type
	 * is handled by the superclass.
	 */
	public String openDialogBox() {
        String propertyName = getAllPart().getDialogType();
        if (propertyName.equals(DIALOG_URL)) {
            return openSelectUrlDialog();
        } else {
            return super.openDialogBox();
        }
    }

    private String openSelectUrlDialog() {
        if (docUtil == null)
            docUtil = getDocumentUtil();
        // The chooser opens on the shell that holds the dialog button, and its result is returned
        // as the new value.
        return docUtil.getFileUtil().selectFile(
                getAllPart().getButton2().getParent().getShell(), "IMG", "src",  //$NON-NLS-1$ //$NON-NLS-2$
                2);
    }

}
