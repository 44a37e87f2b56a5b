/*
 * Editor command that turns a layout element back into a content area by removing its content
 * attribute and naming it body, the reverse of the change-to-shared command.
 */
package com.ibm.etools.siteedit.layout.commands;

import com.ibm.etools.webedit.common.commands.HTMLCommand;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

	/**
	 * Change target to content area
	 */
public class LayoutChangeToUnsharedCommand extends HTMLCommand {
	private static final String COMMAND_SHARE = "Change to content area";
	private Node node = null;
	public LayoutChangeToUnsharedCommand() {
		super(COMMAND_SHARE);
	}
	public LayoutChangeToUnsharedCommand(Node node) {
		super(COMMAND_SHARE);
		this.node = node;
	}


	protected void doExecute() {
		// A null node, as left by the no-argument constructor, makes execution do nothing.
		if(node!=null) {
			node.getAttributes().removeNamedItem("content");
			((Element) node).setAttribute("name", "body");
		}
	}

}
