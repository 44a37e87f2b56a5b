/*
 * Serves the convertDateTime all-attributes page by asking its section first, both for attribute
 * data and for help text, and falling back to RiAllPage when the section returns false or null.
 */
package com.ibm.etools.jsf.ri.attrview.pages.allpage;

import com.ibm.etools.jsf.ri.attrview.framework.RiAllPage;

import org.w3c.dom.Node;

public class ConvertDateTimeAllPage extends RiAllPage {
	ConvertDateTimeAllSection section = new ConvertDateTimeAllSection(this);
	public ConvertDateTimeAllPage() {
		super();
		tagName = "convertDateTime";
	}
	protected void fillAttributeDataMap(Node node, String attrName) {
		if (!section.fillAttributeDataMap(attrName)) {
			super.fillAttributeDataMap(node, attrName);
		}
	}
	public String getAttributeHelp(String attrName) {
		String helpText = section.getHelpText(attrName);
		if (helpText!=null) return helpText;
		return super.getAttributeHelp(attrName);
	}
}
