package com.ibm.etools.jsf.palette.commands;

import org.eclipse.wst.html.core.internal.modelquery.DocumentQuery;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.common.commands.utils.FragmentQuery;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class ReparentViewCommand extends ReparentNodeCommand {

	// Override to use the insertion point that contains the HTML tag
	// If node exists
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.jsf.palette.commands.ReparentNodeCommand#findCommonAncestor()
	 */
	protected Node findCommonAncestor() {
		Document document = getDocument();
		EditModelQuery query = EditQueryUtil.getEditQuery(document);
		// If the document is a fragment then return the fragment container as the root node
		if (((FragmentQuery) query).isFragment(document)) {
			// A fragment has no HTML element, so its render root is the destination.
			return ((DocumentQuery) query).getRenderRootNode(document, false);
		} else {
			Node htmlCorrespondent = ((DocumentQuery) query).getHtmlCorrespondentNode(document, false);
			if (htmlCorrespondent != null) {
				// When an element corresponds to the HTML tag, the view goes there regardless of
				// the range; otherwise the shared-ancestor search is used.
				return htmlCorrespondent;
			}
		}

		return super.findCommonAncestor();
	}

	/**
	 * Constructor for ReparentViewCommand.
	 * 
	 * @param nodeToReparent
	 */
	public ReparentViewCommand(Node nodeToReparent) {
		super(nodeToReparent);
	}

	protected void doReparenting() {
		super.doReparenting();

		// Runs after the move so that portlet tags are placed relative to the view's new position.
		JsfCommandUtil.fixPortletTagLocations(getNodeToReparent());
	}
}
