/*
 * Attribute page for the event tag, built on CommandAllPage. type becomes a fixed list of event
 * names with no display labels, and listener becomes a method binding that must return void and
 * take a javax.faces.event.ComponentSystemEvent. Everything else goes to CommandAllPage.
 */
package com.ibm.etools.jsf.ri.attrview.pages.allpage;

import org.w3c.dom.Node;

public class EventAllPage extends CommandAllPage
{
	public EventAllPage()
	{
		super();
		tagName = "event";		 //$NON-NLS-1$
	}

	protected void fillAttributeDataMap(Node node, String attrName)
	{
		if (attrName.equals("type"))  //$NON-NLS-1$
		{
			attrDataMap.put("Type", "ENUM");  //$NON-NLS-1$  //$NON-NLS-2$
			attrDataMap.put("AttrValues", new String[] { //$NON-NLS-1$ 
				"PostAddToView",  //$NON-NLS-1$
				"postValidate",  //$NON-NLS-1$
				"preRenderComponent",  //$NON-NLS-1$
				"preRenderView", //$NON-NLS-1$
				"preValidate"}); //$NON-NLS-1$
		}
		else if (attrName.equals("listener"))  //$NON-NLS-1$
		{
			attrDataMap.put("Type", "Method");  //$NON-NLS-1$  //$NON-NLS-2$
			attrDataMap.put("MethodReturn", "void");   //$NON-NLS-1$  //$NON-NLS-2$
			attrDataMap.put("MethodParams", "javax.faces.event.ComponentSystemEvent event"); //$NON-NLS-1$						 //$NON-NLS-1$
		}
		else
		{
			super.fillAttributeDataMap(node, attrName);
		}
	}
}
