/*
 * Moves the DOM nodes of a list of ODCControl objects under one target node when the command runs.
 * Both setTargetNode and setChildControls must be called first, or doExecute does nothing.
 */
package com.ibm.etools.jsf.client.vct.command;

import com.ibm.etools.jsf.client.vct.model.ODCControl;
import com.ibm.etools.webedit.common.commands.EditRangeCommand;

import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Node;

public class AppendChildNodesCommand extends EditRangeCommand {

	private Node fTargetNode;
	private List fChildList;
	
	public AppendChildNodesCommand(String label)
	{
		super(label);
	}


	protected void doExecute() {
		if (fTargetNode == null || fChildList == null)
			return;
		for (Iterator it = fChildList.iterator(); it.hasNext();)
		{
			// Every list entry must be an ODCControl or the cast throws, and controls whose node
			// is null are skipped.
			ODCControl cont = (ODCControl)it.next();
			Node node = cont.getNode();
			if (node != null)
			{
				fTargetNode.appendChild(node);
			}
		}
	}

	public void setTargetNode(Node node) {
		fTargetNode = node;
	}

	public void setChildControls(List list) {
		fChildList = list;
	}

}
