/*
 * Applies the registered AttributeAdapter objects to a set of element nodes. The targets are given
 * directly, either as a node list or as one element turned into a list. If none were given, they
 * are taken from the command's own selection on first use and then cached. Text and other
 * non-element nodes are skipped. Each adapter decides for itself whether it can change a given
 * element.
 */
package com.ibm.etools.webedit.common.commands;

import com.ibm.etools.webedit.common.commands.adapters.AttributeAdapter;
import com.ibm.etools.webedit.common.utils.SelectionUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Updates an Attribute.
 */
public class AttributesCommand extends RangeCommand {

	/**
	 * Once set or extracted, this list is reused by every later canDoExecute and doExecute call.
	 */
	private NodeList targetNodeList = null;

	private List adapters = null;

	/**
	 * Constructor for AttributesCommand.
	 */
	public AttributesCommand(String name) {
		super(name);
	}

	public void setTargetElement(Element elem) {
		// Passes false as the last argument, while the lazy path in getTargetNodeList passes true.
		targetNodeList = SelectionUtil.extractNodeList(null, null, elem, false);
	}

	public void setTargetNodeList(NodeList nl) {
		targetNodeList = nl;
	}

	/**
	 * add attribute change adapters that determines major action of this command.
	 */
	public void addAttributeChangeAdapter(AttributeAdapter changer) {
		// The list is created on the first add, so adapters stays null until an adapter is
		// registered.
		if (adapters == null)
			adapters = new ArrayList(1);
		adapters.add(changer);
	}

	public void removeAttributeChangeAdapter(AttributeAdapter changer) {
		if (adapters != null && adapters.contains(changer))
			adapters.remove(changer);
	}

	private NodeList getTargetNodeList() {
		// The extraction uses the node list, range and focused node current at the time of the
		// first call, and is not redone later.
		if (targetNodeList == null) {
			targetNodeList = SelectionUtil.extractNodeList(getNodeList(), getRange(), getFocusedNode(), true);
		}
		return targetNodeList;
	}

	protected boolean canDoExecute() {
		NodeList targetNodes = getTargetNodeList();
		if (targetNodes == null)
			return false;
			
		for (int i = 0; i < targetNodes.getLength(); i++) {
			Node node = targetNodes.item(i);
			if (node.getNodeType() != Node.ELEMENT_NODE)
				continue;
			Iterator itr = adapters.iterator();
			if (itr != null) {
				while (itr.hasNext()) {
					AttributeAdapter registeredChanger = (AttributeAdapter) itr.next();
					// One element that any adapter can update is enough, so the command is allowed
					// even if other nodes would be left unchanged.
					if (registeredChanger.canUpdateAttribute((Element) node))
						return true;
				}
			}
		}
		return false;
	}

	protected void doExecute() {
		NodeList targetNodes = getTargetNodeList();
		if (targetNodes == null)
			return;
			
		for (int i = 0; i < targetNodes.getLength(); i++) {
			Node node = targetNodes.item(i);
			if (node.getNodeType() != Node.ELEMENT_NODE)
				continue;
			Iterator itr = adapters.iterator();
			if (itr != null) {
				while (itr.hasNext()) {
					AttributeAdapter registeredChanger = (AttributeAdapter) itr.next();
					// Every adapter that can update an element gets to update it, in the order the
					// adapters were registered.
					if (registeredChanger.canUpdateAttribute((Element) node))
						registeredChanger.updateAttribute((Element) node);
				}
			}
		}
	}
}
