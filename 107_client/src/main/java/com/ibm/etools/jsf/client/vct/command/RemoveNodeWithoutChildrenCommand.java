package com.ibm.etools.jsf.client.vct.command;

import com.ibm.etools.webedit.common.commands.EditRangeCommand;
import com.ibm.etools.webedit.common.commands.utils.RemoveTag;

import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

/**
 * Remove the specified node from the document.
 */
public class RemoveNodeWithoutChildrenCommand extends EditRangeCommand {

	private static String DEFAULT_COMMAND_NAME = "Remove node without children";
	private Node fNode;

	/**
	 * Default constructor.
	 */
	public RemoveNodeWithoutChildrenCommand() {
		this(DEFAULT_COMMAND_NAME);
	}

	/**
	 * Constructor with command name.
	 */
	public RemoveNodeWithoutChildrenCommand(String label) {
		this(label, null);
	}
	/**
	 * Node constructor.
	 * 
	 * @param label
	 *             The label for the command
	 * @param node
	 *             Node to be removed or <code><b>null</b></code> if uses the
	 *             focused node
	 */
	public RemoveNodeWithoutChildrenCommand(String label, Node node) {
		super(label);
		fNode = node;
	}

	/**
	 * With no node given, the focused node is removed. It is cached in fNode, so later runs reuse
	 * it.
	 */
	protected void doExecute() {
		if (fNode == null) fNode = getFocusedNode();
		if (fNode == null) return;

		Range range = getRange();
		if (range == null) return;
		// Removes the tag while keeping its children in place, as the class name states. Without a
		// range nothing is removed.
		RemoveTag removeTag = new RemoveTag(range, false);
		removeTag.removeNode(fNode, true);
	}
}
