/*
 * Maps a template action ID to a command for a Facelet page, either for the whole model or for one
 * client element. IDs are compared without regard to case. Apply is offered only where no template
 * is applied; fix-unmatched-content-area and replace-template are offered only where one is. A
 * null input, a non-Facelet document or any other ID gives null.
 */
package com.ibm.etools.jsf.facelet.template.internal.command;

import com.ibm.etools.jsf.facelet.internal.common.FaceletTemplateUtil;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.webpage.template.commands.ITemplateActionCommandProvider;

import org.eclipse.gef.commands.Command;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Node;

public class FaceletTemplateActionCommandProvider implements
		ITemplateActionCommandProvider {
	public Command getCommandForExecute(IDOMModel target, String actionID) {
		if (target == null)
			return null;

		if (JsfComponentUtil.isFacelet(target.getDocument())) {
			if (!FaceletTemplateUtil.hasFaceletTemplateApplied(target)) {
				if (actionID
						.equalsIgnoreCase("pagetemplate.applytemplate")) {
					return new FaceletApplyTemplateActionCommand(target);
				}
			} else { // template has applied in the Facelet file
				if (actionID
						.equalsIgnoreCase("pagetemplate.fixunmatchedcontentarea")) {
					return new FaceletFixUnmatchedContentAreaActionCommand(
							target);
				} else if (actionID
						.equalsIgnoreCase("pagetemplate.replacetemplate")) {
					return new FaceletReplaceTemplateActionCommand(target);

				}
			}
		}

		return null;
	}

	/**
	 * Update lookups on a model give the same command as execute.
	 */
	public Command getCommandForUpdate(IDOMModel target, String actionID) {
		return getCommandForExecute(target, actionID);
	}

	public Command getCommandForExecute(Node targetClientNode, String actionID) {
		if (targetClientNode == null)
			return null;

		// The cast expects the owner document to be a WST DOM document, since its model is needed
		// below.
		IDOMDocument document = (IDOMDocument) targetClientNode
				.getOwnerDocument();
		if (JsfComponentUtil.isFacelet(document)) {
			IDOMModel target = document.getModel();
			// This name test ignores case, unlike isActiveNodeTemplateClient, which needs an exact
			// match.
			if ((targetClientNode.getLocalName()
					.equalsIgnoreCase("composition"))
					|| (targetClientNode.getLocalName()
							.equalsIgnoreCase("decorate"))) {
				// A template counts as applied at this element only if the attribute exists and is
				// not blank after trimming. For example, template=" " takes the apply path.
				if ((targetClientNode.getAttributes().getNamedItem("template") != null)
						&& (targetClientNode.getAttributes().getNamedItem(
								"template").getNodeValue() != null)
						&& !targetClientNode.getAttributes()
								.getNamedItem("template").getNodeValue()
								.trim().isEmpty()) { // template applied at this
														// level.
					if (actionID
							.equalsIgnoreCase("pagetemplate.fixunmatchedcontentarea")) {
						return new FaceletFixUnmatchedContentAreaActionCommand(
								target, targetClientNode);
					} else if (actionID
							.equalsIgnoreCase("pagetemplate.replacetemplate")) {
						return new FaceletReplaceTemplateActionCommand(target,
								targetClientNode);

					}
				} else {
					if (actionID
							.equalsIgnoreCase("pagetemplate.applytemplate")) {
						return new FaceletApplyTemplateActionCommand(target,
								targetClientNode);
					}
				}
			}
		}

		return null;
	}

	/**
	 * Update lookups on a client node always give null, whatever the action ID.
	 */
	public Command getCommandForUpdate(Node targetClientNode, String actionID) {
		return null;
	}
}
