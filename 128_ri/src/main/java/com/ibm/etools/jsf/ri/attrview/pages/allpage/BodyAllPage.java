/*
 * Gives the body tag's all-attributes page a language choice list for lang and leaves every other
 * attribute to RiAllPage.
 */
package com.ibm.etools.jsf.ri.attrview.pages.allpage;

import com.ibm.etools.jsf.ri.attrview.framework.RiAllPage;

import org.w3c.dom.Node;

public class BodyAllPage extends RiAllPage{
	public BodyAllPage() {
		super();
	}	
	
	protected void fillAttributeDataMap(Node node, String attrName) {
		if (attrName.equals("lang")) { //$NON-NLS-1$
			attrDataMap.put(TYPE, ENUM);
			attrDataMap.put(ATTRIBUTEVALUES, LANGUAGES);
		} else {
			super.fillAttributeDataMap(node, attrName);
		}
	}
}
