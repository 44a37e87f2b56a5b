/*
 * All-attributes page for the rich text editor. It shows rendered and readOnly as enumerations of
 * OPTIONAL_BOOLEAN_CHOICES, validates width and height as a length or a percentage, and leaves
 * every other attribute to the base page.
 */
package com.ibm.etools.jsf.client.vct.attrview;

import org.eclipse.swt.custom.TableTreeItem;

public class ODCRichTextEditorAllAttrPage extends ODCAllAttributesPage {

	/**
	 * Returns true for the two enumerated attributes. For any other name the base page's result is
	 * returned.
	 */
	protected boolean fillAttributeData(TableTreeItem item, String attrName) {
		if(attrName.equals("rendered") || attrName.equals("readOnly")) { //$NON-NLS-1$ //$NON-NLS-2$
			item.setData("Type", "ENUM"); //$NON-NLS-1$ //$NON-NLS-2$
			item.setData("ENUMValues", OPTIONAL_BOOLEAN_CHOICES); //$NON-NLS-1$
		}
		else {
			return super.fillAttributeData(item, attrName);
		}
		return true;
	}
	
    protected boolean validateAttrValue(String attrName, String newValue) {
    	// The names are matched case-sensitively. For example, "Width" falls through to the base
    	// validation.
    	if(attrName.equals("width")||attrName.equals("height"))//$NON-NLS-1$ //$NON-NLS-2$
    		return validateValueChangeLengthPercent(attrName, newValue);
    	else
        	return super.validateAttrValue(attrName, newValue);
    }

}
