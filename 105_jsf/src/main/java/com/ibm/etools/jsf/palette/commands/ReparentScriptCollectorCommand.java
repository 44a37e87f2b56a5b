package com.ibm.etools.jsf.palette.commands;

import org.eclipse.wst.html.core.internal.modelquery.DocumentQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webpage.template.model.util.TemplateTypeUtil;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class ReparentScriptCollectorCommand extends ReparentNodeCommand {

	/**
	 * Constructor for ReparentScriptCollectorCommand.
	 * @param nodeToReparent
	 */
	public ReparentScriptCollectorCommand(Node nodeToReparent) {
		super(nodeToReparent);
	}

	protected void doReparenting() {
		Node nodeToReparent = getNodeToReparent();

		// Find the body or body equivalent for the document type
		// Collector is to be placed within this location
		
		Document document = getDocument();
		DocumentQuery query = (DocumentQuery) EditQueryUtil.getEditQuery(document);
		Node explicitBody = null;
		// In templates the target is the content area that holds the node; otherwise it is the
		// document's render root.
		if(TemplateTypeUtil.isInstance(((IDOMNode)nodeToReparent).getModel()))
			explicitBody = JsfCommandUtil.getContainingContentAreaNode(nodeToReparent);
		else
			explicitBody = query.getRenderRootNode(document, false);
		Node destAncestor = null;
		// Only perform this ordinal test when an explicit body is present in the document
		if (explicitBody != null) {
			// If the render root is editable target the root
			// Otherwise drop into the common ancestor
			if (((IDOMNode) explicitBody).isChildEditable())
				destAncestor = explicitBody;
			else
				destAncestor = findCommonAncestor();

			// Do no allow drop into any ancestor of the <body> tag.
			Node ancestor = explicitBody.getParentNode();
			// If the chosen target is the body's parent or any ancestor above it, the command does
			// nothing, so the collector never ends up outside the body.
			while (ancestor != null) {
				if (ancestor == destAncestor)
					return;
				ancestor = ancestor.getParentNode();
			}
		} else {
			// No explicit or default body is present just use common ancestor
			destAncestor = findCommonAncestor();
		}

		if (destAncestor == null)
			return;

		// Transfer the node to the new location
		Node oldParent = nodeToReparent.getParentNode();

		doMove(oldParent, destAncestor);
		JsfCommandUtil.fixTaglibLocations(getNodeToReparent());
		JsfCommandUtil.fixPageDirectiveLocation(getNodeToReparent());
	}

}
