/*
 * Adds progress bar attribute rules: auto, outward and initHidden become true/false combos, and
 * two attributes get extra value checks before the superclass check applies.
 */
package com.ibm.etools.jsf.extended.attrview.pages.allpage;

import com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllPage;

public class ProgressBarAllPage extends ExtendedAllPage {
	
	public ProgressBarAllPage() {
	}
	
	public void fillAttributeDataMap(org.w3c.dom.Node node, String attrName) {
		if (attrName.equals("auto") //$NON-NLS-1$
			|| attrName.equals("outward") //$NON-NLS-1$
			|| attrName.equals("initHidden")) { //$NON-NLS-1$			  
			  attrDataMap.put("Type", "ENUM"); //$NON-NLS-1$ //$NON-NLS-2$
			  attrDataMap.put("AttrValues", BOOLEAN_CHOICES_VALUES); //$NON-NLS-1$
			  attrDataMap.put("DispValues", BOOLEAN_CHOICES); //$NON-NLS-1$
		} else {
			super.fillAttributeDataMap(node, attrName);
		}
	}

	public boolean validateAttrValue(String name, String value) {
		  // timeInterval gets the plain length check and proportion gets the percent variant; only
		  // these two names bypass the superclass validator.
		  if (name.equals("timeInterval"))
			  return validateValueChangeLength(name, value);
		  else if (name.equals("proportion"))
			  return validateValueChangeLengthPercent(name, value);
		  else
			  return super.validateAttrValue(name, value);
	}
}
