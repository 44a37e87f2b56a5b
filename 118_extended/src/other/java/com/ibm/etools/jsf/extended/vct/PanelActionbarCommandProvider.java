/*
 * Approves a panelActionbar source on a TD element whatever its children, using the same
 * three-part test as the panel providers and returning null when any part fails.
 */
package com.ibm.etools.jsf.extended.vct;

import com.ibm.etools.jsf.support.vct.AbstractJsfCommandProvider;
import com.ibm.etools.webedit.extension.EditHint;

import org.w3c.dom.Node;

/**
 * Provides edit hint for panelActionbar.
 */
public class PanelActionbarCommandProvider extends AbstractJsfCommandProvider
{
	protected EditHint getEditHintForNode(Node srcMasterNode, Node destMasterNode)
	{
		if (srcMasterNode.getLocalName().equalsIgnoreCase("panelActionbar") && destMasterNode.getNodeType() == Node.ELEMENT_NODE && destMasterNode.getNodeName().equalsIgnoreCase("TD"))
			return createHint();
		return null;
	}
}
