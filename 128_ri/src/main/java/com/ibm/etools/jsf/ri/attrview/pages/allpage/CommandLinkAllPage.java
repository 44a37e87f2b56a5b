/*
 * Reuses the command all-attributes page for commandLink, except that type is plain text instead
 * of the submit/reset choice.
 */
package com.ibm.etools.jsf.ri.attrview.pages.allpage;

import org.w3c.dom.Node;

public class CommandLinkAllPage extends CommandAllPage {
	public CommandLinkAllPage() {
		tagName = "commandLink"; //$NON-NLS-1$	
	}

	protected void fillAttributeDataMap(Node node, String attrName) {
		if (attrName.equals("type")){//$NON-NLS-1$
			attrDataMap.put(TYPE, TEXT);	
		}	
		else {
			super.fillAttributeDataMap(node, attrName);
		}
	}
}
