package com.ibm.etools.webpage.template.commands;

import org.eclipse.gef.commands.Command;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Node;

/**
 * Supplies the command of a page template action (action ids such as "pagetemplate.applytemplate",
 * "pagetemplate.replacetemplate", "pagetemplate.fixunmatchedcontentarea",
 * "pagetemplate.configurecontentarea") for pages of its kind, e.g. Facelets template clients;
 * null when the page or the action is not its own. Contributed on the extension point
 * com.ibm.etools.webpage.template.templateActionCommandProvider and read by
 * TemplateActionCommandProviderRegistry.
 */
public interface ITemplateActionCommandProvider {
	/** The command that runs the action on the page model. */
	Command getCommandForExecute(IDOMModel target, String actionID);

	/** The command the action offers for its enablement on the page model. */
	Command getCommandForUpdate(IDOMModel target, String actionID);

	/** The command that runs the action on one template client node of a page. */
	Command getCommandForExecute(Node targetClientNode, String actionID);

	/** The command the action offers for its enablement on one template client node. */
	Command getCommandForUpdate(Node targetClientNode, String actionID);
}
