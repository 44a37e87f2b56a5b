/*
 * Shows the replace-template wizard for a Facelet page, then turns the user's choice into a
 * FaceletReplaceTemplateCommand. That command receives the new template URL, the mapping of old to
 * new content-area names, the command target and, when the selection is a composition or decorate
 * element, that element.
 */
package com.ibm.etools.jsf.facelet.template.internal.command;

import com.ibm.etools.jsf.facelet.template.internal.wizards.FaceletReplaceTemplateWizard;
import com.ibm.etools.webedit.links.util.FileURL;

import java.util.Map;

import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Node;

public class FaceletReplaceTemplateActionCommand extends
		FaceletTemplateActionCommand {
	/**
	 * A null client node defers the choice to the focused node at execution time.
	 */
	public FaceletReplaceTemplateActionCommand(IDOMModel targetModel) {
		this(targetModel, null);
	}

	public FaceletReplaceTemplateActionCommand(IDOMModel targetModel,
			Node clientNode) {
		super(targetModel, clientNode,
				"pagetemplate.replacetemplate");
	}

	protected void doExecute() {
		FaceletReplaceTemplateWizard wizard = new FaceletReplaceTemplateWizard();
		wizard.init(getTargetModel());
		// The same check runs twice; the first call may cache the focused node, so both the wizard
		// and the command get the same element.
		if (isActiveNodeTemplateClient()) {
			wizard.setActiveClientNode(getClientNode());
		}
		WizardDialog dialog = new WizardDialog(getActiveShell(), wizard);
		dialog.create();
		// Only a completed wizard leads to any document change.
		if (dialog.open() == Window.CANCEL)
			return;
		Map map = wizard.getMap();
		FileURL newTemplateFileURL = new FileURL(wizard.getTemplateLocation());
		FaceletReplaceTemplateCommand command = new FaceletReplaceTemplateCommand();
		command.setNewTemplateFileURL(newTemplateFileURL);
		command.setContentsMap(map);

		if (isActiveNodeTemplateClient()) {
			command.setActiveClientNode(getClientNode());
		}
		command.setCommandTarget(getCommandTarget());
		command.execute();
	}
}
