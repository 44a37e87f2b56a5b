package com.ibm.etools.portlet.peopleawareness.commands;

import com.ibm.etools.portlet.designtime.commands.InsertPortletNodeCommand;
import com.ibm.etools.webedit.common.commands.factories.NodeFactory;

import org.w3c.dom.Node;

/**
 * 
 * This class contains methods required for inserting a person
 * tag on the Page Designer palette into certain runtime containers
 * 
 */
public class InsertPersonTagCommand extends InsertPortletNodeCommand {
	
	public InsertPersonTagCommand(NodeFactory factory) {
		super(factory);
	}


	/**
	 * Data tables and their column tags are always accepted as containers for the person tag;
	 * every other target falls back to the portlet container rules.
	 */
	protected boolean canContain(Node targetNode, Node newNode) {
		if ("dataTable".equals(targetNode.getLocalName()) ||
		    "column".equals(targetNode.getLocalName())) {
			// person tag can be used in data tables and within column tags
			return true;
		}
		return super.canContain(targetNode, newNode);
	}
	
	
}
