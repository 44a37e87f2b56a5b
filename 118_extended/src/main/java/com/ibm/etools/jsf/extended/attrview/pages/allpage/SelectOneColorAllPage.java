/*
 * Configures the selectOneColor attribute page: showLabels is a true/false combo and buttonBorder
 * is checked with the length validator. Other attributes follow the superclass.
 */
package com.ibm.etools.jsf.extended.attrview.pages.allpage;

import com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllPage;

public class SelectOneColorAllPage extends ExtendedAllPage {

	/**
	 * Constructor for SelectOneColorAllPage
	 */
	public SelectOneColorAllPage() {
		super();
		tagName = "selectOneColor"; //$NON-NLS-1$
	}

	public void fillAttributeDataMap(org.w3c.dom.Node node, String attrName) {
		if (attrName.equals("showLabels")) { //$NON-NLS-1$
			  attrDataMap.put("Type", "ENUM"); //$NON-NLS-1$ //$NON-NLS-2$
			  attrDataMap.put("AttrValues", BOOLEAN_CHOICES_VALUES); //$NON-NLS-1$
			  attrDataMap.put("DispValues", BOOLEAN_CHOICES); //$NON-NLS-1$
		} else {
			super.fillAttributeDataMap(node, attrName);
		}
	}

	public boolean validateAttrValue(String name, String value) {
		  // buttonBorder uses the three-argument length check with true as the last argument,
		  // unlike the two-argument calls in the other pages.
		  if (name.equals("buttonBorder"))
			  return validateValueChangeLength(name, value, true);
		  else
			  return super.validateAttrValue(name, value);
	}

	
}
