/*
 * Configures the attribute page for the panelFormBox tag: a boolean choice for showInPopup, one
 * shared position list for label and help positions, and length checks on spacing and widths, with
 * every other attribute passed to ExtendedAllPage.
 */
package com.ibm.etools.jsf.extended.attrview.pages.allpage;

import com.ibm.etools.jsf.attrview.Strings;
import com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllPage;
import com.ibm.etools.jsf.extended.internal.nls.Messages;

public class FormBoxAllPage extends ExtendedAllPage {
    /**
     * Paired by index with POSITION_CHOICES, so "over" at index 3 is shown as
     * Messages.FormBox_Over_1.
     */
    private final static String[] POSITION_CHOICES_VALUES =
        new String[] { Strings.DEFAULT, "left", "right", "over", "under"};
    private final static String[] POSITION_CHOICES = new String[] {
        Strings.DEFAULT,
        Messages._Left_1,
        Messages._Right_1,
        Messages.FormBox_Over_1,
        Messages.FormBox_Under_2};
        
	public FormBoxAllPage() {
		super();
		tagName = "panelFormBox";
	}

	public void fillAttributeDataMap(org.w3c.dom.Node node, String attrName) {
		if (attrName.equals("showInPopup")) {
			attrDataMap.put("Type", "ENUM");
			attrDataMap.put("AttrValues", BOOLEAN_CHOICES_VALUES);			
			attrDataMap.put("DispValues", BOOLEAN_CHOICES);			
		} else if (attrName.equals("labelPosition") || attrName.equals("helpPosition")) {
			attrDataMap.put("Type", "ENUM");
			attrDataMap.put("AttrValues", POSITION_CHOICES_VALUES); 
			attrDataMap.put("DispValues", POSITION_CHOICES);
		} else
			super.fillAttributeDataMap(node, attrName);
	};

	public boolean validateAttrValue(String name, String value) {
		// interItemSpacing goes through the plain length check, while the three width attributes
		// use the percent-aware check.
		if (name.equals("interItemSpacing")) {
			return validateValueChangeLength(name, value);
		} else if (name.equals("widthLabel") || name.equals("widthHelp") || name.equals("widthContent")){
			return validateValueChangeLengthPercent(name, value);
		} else {
			return super.validateAttrValue(name, value);
		}
	}
}
