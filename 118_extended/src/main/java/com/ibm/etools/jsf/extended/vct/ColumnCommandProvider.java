/*
 * Decides whether a columnEx source node may go into a destination node: getEditHintForNode
 * filters on the source's local name, canContainRealNode judges the destination, and a hint from
 * the inherited createHint is returned only when both pass.
 */
package com.ibm.etools.jsf.extended.vct;

import com.ibm.etools.jsf.support.vct.AbstractJsfCommandProvider;
import com.ibm.etools.webedit.extension.EditHint;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Provides edit hint for columnEx.
 */
public class ColumnCommandProvider extends AbstractJsfCommandProvider
{
	protected EditHint getEditHintForNode(Node srcMasterNode, Node destMasterNode)
	{
		if (srcMasterNode == null || destMasterNode == null || !srcMasterNode.getLocalName().equalsIgnoreCase("columnEx"))
			return null;

		if (canContainRealNode(srcMasterNode, destMasterNode))
			return createHint();
		return null;
	}
	
	/**
	 * JsfVisualizer of ColumnExTag instance can contain this node.
	 * @param srcMasterNode
	 * @param destMasterNode
	 * @return whether this node can contain srcNode.
	 */
	private boolean canContainRealNode(Node srcMasterNode, Node destMasterNode)
	{
		if (srcMasterNode == null || destMasterNode == null)
			return false;
		
		if (destMasterNode.getNodeType() == Node.ELEMENT_NODE)
		{
			if (destMasterNode.getNodeName().equalsIgnoreCase("SPAN"))
				return true;
			else if (destMasterNode.getNodeName().equalsIgnoreCase("TD"))
			{
				NodeList children = destMasterNode.getChildNodes();
				// A TD qualifies only when a SPAN is its sole child: <td><span/></td> passes,
				// while an empty TD or one with a whitespace text node beside the SPAN (two
				// children) fails.
				if (children.getLength() == 1)
				{
					Node child = children.item(0);
					if (child != null && child.getNodeName().equalsIgnoreCase("SPAN"))
						return true;
				}
			}
			else if (destMasterNode.getNodeName().equalsIgnoreCase("TH"))
				return true;
		}
		return false;
	}
}
