package com.ibm.etools.fcb.outline.editparts;

import com.ibm.etools.eflow.Connection;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.InTerminal;
import com.ibm.etools.eflow.Node;
import com.ibm.etools.eflow.OutTerminal;
import com.ibm.etools.eflow.TerminalToNodeLink;
import com.ibm.etools.eflow.TerminalToTerminalLink;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.editpolicies.FCBComponentEditPolicy;
import com.ibm.etools.fcb.outline.FCBDecorationHelper;
import com.ibm.etools.fcb.plugin.FCBUtils;

import java.util.Iterator;

import org.eclipse.gef.EditPolicy;
import org.eclipse.swt.graphics.Image;

public class FCBConnectionTreeEditPart extends FCBVisibleTreeEditPart {
	public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";

	public FCBConnectionTreeEditPart(Connection model) {
		super(model);
	}

	protected void createEditPolicies() {
		installEditPolicy(EditPolicy.COMPONENT_ROLE,
				new FCBComponentEditPolicy());
	}

	protected Image getImage() {
		return FCBDecorationHelper
				.getDecoratedImage(
						FCBUtils
								.getImageDescriptor("platform:/plugin/com.ibm.etools.mft.fcb/icons/full/elcl16/controlConnection.gif"),
						getModel());
	}

	/**
	 * Determines whether another outbound link of the source node uses the
	 * same source terminal, in which case the link is shown below a terminal
	 * entry in the tree.
	 * 
	 * @param model the link to check
	 * @return if the connection's parent in the tree is a terminal.
	 */
	protected boolean isParentATerminal(TerminalToNodeLink model) {
		// A link counts as under a terminal entry when at least one other outbound link of the
		// same node shares its source terminal; this mirrors the grouping in FCBNodeTreeEditPart.
		Node sourceNode = model.getSourceNode();
		OutTerminal sourceTerminal = model.getSourceTerminal();

		// if the source node or terminal is not set, the parent can not be
		// a terminal.
		if (sourceNode == null || sourceTerminal == null) {
			return false;
		}
		// else find other links from this source node and
		// compare the terminal references.
		Iterator iter = sourceNode.getOutbound().iterator();
		while (iter.hasNext()) {
			Object oLink = iter.next();
			// The link itself is skipped, otherwise every link would match its own terminal.
			if (oLink instanceof TerminalToNodeLink && oLink != model) {
				TerminalToNodeLink oModel = (TerminalToNodeLink) oLink;
				OutTerminal oSourceTerminal = oModel.getSourceTerminal();
				if (oSourceTerminal != null
						&& oSourceTerminal == sourceTerminal) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Example: a single link from terminal "out" to node "B" shows "out -> B"; when grouped under
	 * a terminal entry it shows just "B", and a terminal-to-terminal link adds ".in" for target
	 * terminal "in".
	 */
	protected String getText() {
		StringBuffer buffer = new StringBuffer();
		// the terminal name is not displayed for the child if the parent
		// is a terminal entry.
		boolean bParentIsTerminal =false; 
		if (((Connection) getModel()) instanceof TerminalToNodeLink) {
			TerminalToNodeLink model = (TerminalToNodeLink) ((Connection) getModel());
			bParentIsTerminal = isParentATerminal(model);
			if (model.getSourceTerminal() != null && model.getSourceNode() != null) {
				if (!bParentIsTerminal) // don't display outTerminal name of the link if the parent is a terminal entry
					buffer.append(MOF.getTerminalDisplayName(model.getSourceTerminal()));
			}
		}
		// Links that are not terminal-to-node links always get the arrow, with no source terminal
		// name in front.
		if (!bParentIsTerminal)// displays the arrow between source and target if the parent is not a terminal entry
			buffer.append(" -> ");

		FCMNode target;
		target = (FCMNode) ((Connection) getModel()).getTargetNode();
		if (target != null)
			buffer.append(target.getDisplayName());

		if (((Connection) getModel()) instanceof TerminalToTerminalLink) {
			InTerminal targetTerminal = ((TerminalToTerminalLink) ((Connection) getModel()))
					.getTargetTerminal();
			if (targetTerminal != null)
				buffer.append("."
						+ MOF.getTerminalDisplayName(targetTerminal));
		}

		return buffer.toString();
	}
}
