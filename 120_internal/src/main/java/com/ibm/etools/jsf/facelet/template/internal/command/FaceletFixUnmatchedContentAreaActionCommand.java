/*
 * Opens a wizard that remaps the content areas of a Facelet page's applied template. Unless the
 * wizard is cancelled, it hands the chosen template location and the area-name map to a
 * FaceletReplaceTemplateCommand that runs against the same command target. The client node goes to
 * both the wizard and that command only when it is a composition or decorate element.
 */
package com.ibm.etools.jsf.facelet.template.internal.command;

import com.ibm.etools.jsf.facelet.template.internal.wizards.FaceletUnmatchedContentAreaWizard;
import com.ibm.etools.webedit.links.util.FileURL;

import java.util.Map;

import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Node;

public class FaceletFixUnmatchedContentAreaActionCommand extends
		FaceletTemplateActionCommand {
	/**
	 * With no client node, isActiveNodeTemplateClient falls back to the editor's focused node.
	 */
	public FaceletFixUnmatchedContentAreaActionCommand(IDOMModel targetModel) {
		this(targetModel, null);
	}

	public FaceletFixUnmatchedContentAreaActionCommand(IDOMModel targetModel,
			Node clientNode) {
		super(targetModel, clientNode,
				"pagetemplate.fixunmatchedcontentarea");
	}

	protected void doExecute() {
		FaceletUnmatchedContentAreaWizard wizard = new FaceletUnmatchedContentAreaWizard();
		wizard.init(getTargetModel());
		// This check may store the focused node as the client node, so getClientNode returns it
		// here and again below.
		if (isActiveNodeTemplateClient()) {
			wizard.setActiveClientNode(getClientNode());
		}
		WizardDialog dialog = new WizardDialog(getActiveShell(), wizard);
		dialog.create();
		// Cancelling ends the command with the document untouched.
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
		// The replace command reads the active model from this target and does nothing without
		// one.
		command.setCommandTarget(getCommandTarget());
		command.execute();
	}
}
