package com.ibm.etools.jsf.extended.vct;

import com.ibm.etools.jsf.support.vct.AbstractJsfCommandProvider;
import com.ibm.etools.webedit.extension.EditHint;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Provides edit hint for dataTableEx.
 */
public class DataTableCommandProvider extends AbstractJsfCommandProvider
{
	/**
	 * Offers a hint only when a dataTableEx node is dropped onto an empty TD element.
	 */
	protected EditHint getEditHintForNode(Node srcMasterNode, Node destMasterNode)
	{
		// A null local name on the source node would throw here.
		if (srcMasterNode == null || destMasterNode == null || !srcMasterNode.getLocalName().equalsIgnoreCase("dataTableEx"))
			return null;

		if (canContainRealNode(srcMasterNode, destMasterNode))
			return createHint();
		return null;
	}

	/**
	 * JsfVisualizer of DataTableExTag instance can contain this node.
	 * @param srcMasterNode
	 * @param destMasterNode
	 * @return whether this node can contain srcNode.
	 */
	private boolean canContainRealNode(Node srcMasterNode, Node destMasterNode)
	{
		if (srcMasterNode == null || destMasterNode == null)
			return false;
		
		// Only a TD element qualifies; a TH or any other tag returns false.
		if (destMasterNode.getNodeType() == Node.ELEMENT_NODE && destMasterNode.getNodeName().equalsIgnoreCase("TD"))
		{
			NodeList children = destMasterNode.getChildNodes();
			// Any child, including whitespace text, counts, so a TD holding only a space is
			// rejected.
			if (children.getLength() > 0)
				return false;
			else
				return true;
		}
		return false;
	}
}
