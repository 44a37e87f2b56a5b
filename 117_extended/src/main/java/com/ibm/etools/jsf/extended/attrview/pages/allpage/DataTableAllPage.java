/*
 * Sets up the data table attributes: summary opens a text-area dialog, and the numeric size
 * attributes are checked on entry.
 */
package com.ibm.etools.jsf.extended.attrview.pages.allpage;

import com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllPage;

import org.w3c.dom.Node;

public class DataTableAllPage extends ExtendedAllPage {

	protected void fillAttributeDataMap(Node aspect, String name) {
		if (name.equals("summary")) { //$NON-NLS-1$ //$NON-NLS-1$
			attrDataMap.put("Type", "Dialog"); //$NON-NLS-1$ //$NON-NLS-2$
			attrDataMap.put("DialogType", "TextArea"); //$NON-NLS-1$
		} else {
			super.fillAttributeDataMap(aspect, name);
		}
	}

        
	public boolean validateAttrValue(String name, String value) {
		// cellpadding, cellspacing, rows, first and border are checked as plain lengths, while
		// width also accepts a percent form; any other name goes to the superclass check.
		if (name.equals("cellpadding") ||//$NON-NLS1$//$NON-NLS1$
		    name.equals("cellspacing") ||//$NON-NLS1$//$NON-NLS1$
		    name.equals("rows") || //$NON-NLS1$ //$NON-NLS1$
			name.equals("first") || //$NON-NLS1$ //$NON-NLS1$
			name.equals("border")) {//$NON-NLS-1$ //$NON-NLS-1$
			return validateValueChangeLength(name, value);
		}else if (name.equals("width")) {
			return validateValueChangeLengthPercent(name, value);
		} else
			return super.validateAttrValue(name, value);
	}

}
