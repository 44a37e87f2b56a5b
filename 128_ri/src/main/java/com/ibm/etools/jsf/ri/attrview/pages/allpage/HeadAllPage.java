/*
 * Offers the head tag's lang attribute as a choice from the inherited LANGUAGES list, without
 * display labels; other attributes go to RiAllPage.
 */
package com.ibm.etools.jsf.ri.attrview.pages.allpage;

import com.ibm.etools.jsf.ri.attrview.framework.RiAllPage;

import org.w3c.dom.Node;

public class HeadAllPage extends RiAllPage
{
	protected void fillAttributeDataMap(Node node, String attrName)
	{
		if (attrName.equals("lang")) //$NON-NLS-1$
		{
			attrDataMap.put("Type", "ENUM");	 //$NON-NLS-1$  //$NON-NLS-2$
			attrDataMap.put("AttrValues", LANGUAGES); //$NON-NLS-1$
		}
		else
			super.fillAttributeDataMap(node, attrName);
	}
}
