/*
 * Opens the apply-template wizard on the target model and, unless the user cancels, gives the
 * chosen template and content mapping to a FaceletApplyTemplateCommand run on this command's
 * target. When the active node is a template client, that node goes to both the wizard and the
 * apply command.
 */
package com.ibm.etools.jsf.facelet.template.internal.command;

import com.ibm.etools.jsf.facelet.template.internal.wizards.FaceletApplyTemplateWizard;
import com.ibm.etools.webedit.links.util.FileURL;

import java.util.Map;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Node;

public class FaceletApplyTemplateActionCommand extends FaceletTemplateActionCommand {

	public FaceletApplyTemplateActionCommand(IDOMModel targetModel) {
		// Without a client node, the apply command builds a new composition instead of reusing
		// one.
		this(targetModel, null);
	}

	public FaceletApplyTemplateActionCommand(IDOMModel targetModel, Node clientNode) {
		super(targetModel, clientNode, "pagetemplate.applytemplate");//$NON-NLS-1$
	}

	protected void doExecute() {

		// Bring up the wizard
		FaceletApplyTemplateWizard wizard = new FaceletApplyTemplateWizard(getTargetModel());
		if (isActiveNodeTemplateClient()) {
			wizard.setActiveClientNode(this.getClientNode());
		}
		//create the dialog
		WizardDialog dialog = new WizardDialog(getActiveShell(),wizard);
		dialog.create();
		// Cancelling leaves the document untouched, since nothing has been changed up to here.
		if(dialog.open() == Dialog.CANCEL)  //lauched the wizard and user hit cancel
			return;

		//create the command to apply the template using the results from the wizard
		Map map = wizard.getContentsMap();
		// The wizard's template object is cast to IPath and wrapped as a FileURL for the apply
		// command.
		FileURL newTemplateFileURL = new FileURL((IPath)wizard.getTemplate());

		FaceletApplyTemplateCommand command = new FaceletApplyTemplateCommand();
		command.setNewTemplateFileURL(newTemplateFileURL);
		command.setContentsMap(map);
		if (isActiveNodeTemplateClient()) {
			command.setActiveClientNode(getClientNode());
		}
		// The apply command takes its client model from this target, so it edits the page the
		// action was invoked on.
		command.setCommandTarget(getCommandTarget());
		command.execute();
	}

}
