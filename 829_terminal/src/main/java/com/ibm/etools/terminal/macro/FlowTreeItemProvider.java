/*
 * Produces the tree labels for the flow outline. Items wrapped in a DataTreeObject are first
 * unwrapped, then the label is chosen by the item's runtime type. The grouping wrappers get fixed
 * captions, and anything unrecognized is passed to the DialogTreeItemProvider superclass.
 */
package com.ibm.etools.terminal.macro;

import com.ibm.etools.terminal.FlowNode;
import com.ibm.etools.terminal.SequenceNode;

import java.util.ArrayList;

/**
 * <p>
 * Supplies the labels for the items of the flow tree.
 * </p>
 */
public class FlowTreeItemProvider extends DialogTreeItemProvider {
	public final static String copyright = "Licensed Materials - Property of Example Vendor AIMCSFM00 "
			+ "(C) Copyright Example Vendor 2005 "
			+ "All Rights Reserved. "
			+ "US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with Example Vendor.";

	public FlowTreeItemProvider() {
		super();
	}

	public String getText(Object source) {
		String text = null;

		// Unwrapping first lets the type checks below see the payload rather than the tree
		// wrapper.
		if (source instanceof DataTreeObject)
			source = ((DataTreeObject) source).getData();

		if (source instanceof FlowNode)
			text = ((FlowNode) source).getName();
		else if (source instanceof SequenceNode)
			text = ((SequenceNode) source).getPeerNode().getDisplayName();
		else if (source instanceof FlowOutlinePage.NextNode) {
			// A next-node entry shows its target's name when the target is a flow node, otherwise
			// the display name of the target's peer node.
			if (((FlowOutlinePage.NextNode) source).getNode() instanceof FlowNode)
				text = ((FlowNode) ((FlowOutlinePage.NextNode) source).getNode()).getName();
			else
				text = ((FlowOutlinePage.NextNode) source).getNode().getPeerNode().getDisplayName();
		} else if (source instanceof FlowOutlinePage.NextNodesWrapper)
			text = "Next Nodes";
		else if (source instanceof FlowOutlinePage.FlowNodesWrapper)
			text = "Nodes";
		else if (source instanceof ArrayList)
			text = "Flow";
		else
			text = super.getText(source);
		return text;
	}
}
