/*
 * Attribute page for the tree tag: rootVisibleFlag and enableSelect are shown as boolean choices,
 * width and height are checked as lengths or percentages, and every other attribute is passed on
 * to the base page.
 */
package com.ibm.etools.jsf.client.attrview.pages;

public class ODCTreeAllPage extends ODCAllPage
{
	public ODCTreeAllPage()
	{
		super();
		tagName = "tree";
	}

	protected void fillAttributeDataMap(org.w3c.dom.Node node, String attr)
	{
		// These two attributes get an enum of boolean values and display labels instead of the
		// default data.
		if (attr.equals("rootVisibleFlag") || attr.equals("enableSelect")) {
			attrDataMap.put("Type", "ENUM");
			attrDataMap.put("AttrValues", BOOLEAN_CHOICES_VALUES);
			attrDataMap.put("DispValues", BOOLEAN_CHOICES);
		} else {
			super.fillAttributeDataMap(node, attr);
		}
	}

	public boolean validateAttrValue(String attr, String value)
	{
		// width and height go through the same length-or-percent check.
		if (attr.equals("height")) {
			return validateValueChangeLengthPercent(attr, value);
		} else if (attr.equals("width")) {
			return validateValueChangeLengthPercent(attr, value);
		} else {
			return super.validateAttrValue(attr, value);
		}
	}
}
