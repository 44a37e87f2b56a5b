/*
 * Adjusts the generic all-attributes table for the tabbed panel. Four attributes are shown as
 * boolean choice lists, and seven size or count attributes are validated as length values. Any
 * other attribute falls through to the parent behavior.
 */
package com.ibm.etools.jsf.client.attrview.pages;

import org.w3c.dom.Node;

public class ODCTabbedPanelAllPage extends ODCAllPage {

	protected void fillAttributeDataMap(Node node, String name) {
		if (name.equals("variableTabLength")||name.equals("showBackNextButton")
				|| name.equals("showTabs")|| name.equals("onFinishSubmit")) {
			
			attrDataMap.put("Type", "ENUM");
			attrDataMap.put("AttrValues", BOOLEAN_CHOICES_VALUES);
			attrDataMap.put("DispValues", BOOLEAN_CHOICES);
		} else 
			super.fillAttributeDataMap(node,name);
	}

	public boolean validateAttrValue(String name, String value) {
		if (name.equals("height")||name.equals("width")||name.equals("numOfTabs")||
				name.equals("slantActiveLeft")||name.equals("slantActiveRight")||
				name.equals("slantInactiveLeft")||name.equals("slantInactiveRight"))
			return validateValueChangeLength(name,value);
		return super.validateAttrValue(name,value);
	}
	
}
