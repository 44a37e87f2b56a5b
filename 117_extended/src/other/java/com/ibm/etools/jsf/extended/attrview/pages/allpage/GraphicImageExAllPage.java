/*
 * Sets up graphicImageEx attributes: value and url open a file chooser through the Url dialog
 * type, longdesc opens a text area, and five size attributes are checked as lengths. Other names,
 * dialog types and checks go to the superclass.
 */
package com.ibm.etools.jsf.extended.attrview.pages.allpage;

import com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllPage;

import org.w3c.dom.Node;

public class GraphicImageExAllPage extends ExtendedAllPage {

	protected static final String DIALOG_URL = "Url"; //$NON-NLS-1$

	public GraphicImageExAllPage() {
		super();
		tagName = "graphicImageEx"; //$NON-NLS-1$
	}

	protected void fillAttributeDataMap(Node aspect, String name) {
		if(name.equals("value") || name.equals("url")){ //$NON-NLS-1$  //$NON-NLS-2$ 
			attrDataMap.put("Type", "Dialog"); //$NON-NLS-1$ //$NON-NLS-2$
			attrDataMap.put("DialogType", DIALOG_URL); //$NON-NLS-1$
		} else if (name.equals("longdesc")) {
			attrDataMap.put("Type", "Dialog"); //$NON-NLS-1$ //$NON-NLS-2$
			attrDataMap.put("DialogType", "TextArea"); //$NON-NLS-1$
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
	 * This page fetches the document utility on every call instead of caching it.
	 */
	private String openSelectUrlDialog() {
		return getDocumentUtil().getFileUtil().selectFile(
							getAllPart().getButton2().getParent().getShell(), "IMG", "src", 2); //$NON-NLS-1$ //$NON-NLS-2$
	}

	
	 public boolean validateAttrValue(String name, String value) {
		    // width and height are checked as plain lengths here, with no percent form.
		    if (name.equals("width") ||//$NON-NLS-1$
		    		name.equals("height") || //$NON-NLS-1$
		            name.equals("border") || //$NON-NLS-1$
		            name.equals("hspace") || //$NON-NLS-1$
		            name.equals("vspace")) { //$NON-NLS-1$
		        return validateValueChangeLength(name, value);
		    } else
		        return super.validateAttrValue(name, value);
		}
}
