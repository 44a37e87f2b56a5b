/*
 * Defines separator attribute choices: noshade and escape are true/false combos, align lists left,
 * center and right, and height and width get length checks. Other names go to the superclass.
 */
package com.ibm.etools.jsf.extended.attrview.pages.allpage;

import com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllPage;

public class SeparatorAllPage extends ExtendedAllPage {
	
	public void fillAttributeDataMap(org.w3c.dom.Node node, String attrName) {
		if (attrName.equals("noshade") //$NON-NLS-1$
			|| attrName.equals("escape") ) { //$NON-NLS-1$
			attrDataMap.put("Type", "ENUM"); //$NON-NLS-1$ //$NON-NLS-2$
			attrDataMap.put("AttrValues", BOOLEAN_CHOICES_VALUES); //$NON-NLS-1$
			attrDataMap.put("DispValues", BOOLEAN_CHOICES); //$NON-NLS-1$
		} else if (attrName.equals("align")) { //$NON-NLS-1$
			attrDataMap.put("Type", "ENUM"); //$NON-NLS-1$ //$NON-NLS-2$
			// This list has no Strings.DEFAULT entry and no DispValues, so the combo data holds
			// only the three raw values.
			attrDataMap.put("AttrValues", new String[] { //$NON-NLS-1$ 
					"left", //$NON-NLS-1$
					"center", //$NON-NLS-1$
					"right" }); //$NON-NLS-1$
		} else {
			super.fillAttributeDataMap(node, attrName);
		}
	}
	
	public boolean validateAttrValue(String name, String value) {
		  // height gets the plain length check and width gets the percent variant.
		  if (name.equals("height"))
			  return validateValueChangeLength(name, value);
		  else if (name.equals("width"))
			  return validateValueChangeLengthPercent(name, value);
		  else
			  return super.validateAttrValue(name, value);
	}

}
