/*
 * Attribute page whose data and validation both come straight from the base attribute page.
 */
package com.ibm.etools.jsf.client.attrview.pages;

public class ODCTreeColumnAllPage extends ODCAllPage {

	protected void fillAttributeDataMap(org.w3c.dom.Node node, String attr)
	{
		super.fillAttributeDataMap(node, attr);
	}
  
	public boolean validateAttrValue(String attr, String value)
	{
		return super.validateAttrValue(attr,value);
	}
}
