/*
 * Returns an edit hint only for a TD element inside a panelActionbar container, and null for any
 * other pair.
 */
package com.ibm.etools.jsf.extended.vct;

import com.ibm.etools.jsf.support.vct.AbstractJsfCommandProvider;
import com.ibm.etools.webedit.extension.EditHint;

import org.w3c.dom.Node;

public class PanelActionbarCommandProvider extends AbstractJsfCommandProvider {

	protected EditHint getEditHintForNode(Node containerNode, Node node) {
		// The container name and the TD tag are both compared case-insensitively, so
		// PANELACTIONBAR or td also match.
		if(containerNode.getLocalName().equalsIgnoreCase("panelActionbar")){ //$NON-NLS-1$
			if (node.getNodeType() == Node.ELEMENT_NODE && node.getNodeName().equalsIgnoreCase("TD")){ //$NON-NLS-1$
				return createHint();
			}
		}
		return null;
	}
}
