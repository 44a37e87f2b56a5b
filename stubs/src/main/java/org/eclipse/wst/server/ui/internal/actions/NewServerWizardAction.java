/* Stand-in for Eclipse Web Tools server tools UI's NewServerWizardAction (org.eclipse.wst.server.ui), which no registry serves at the release the project builds against.
 * Running it opens the New Server wizard in a dialog on the active workbench window; the task model ids/values are kept for
 * the wizard (the stand-in wizard has no task model). Only the members the project calls. */
package org.eclipse.wst.server.ui.internal.actions;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.server.ui.internal.wizard.NewServerWizard;

public class NewServerWizardAction extends Action {
	protected String[] ids;
	protected String[] values;

	public NewServerWizardAction() {
		super();
	}

	public NewServerWizardAction(String[] ids, String[] values) {
		this();
		this.ids = ids;
		this.values = values;
	}

	public void run() {
		IWorkbench workbench = PlatformUI.getWorkbench();
		NewServerWizard wizard = new NewServerWizard();
		wizard.init(workbench, StructuredSelection.EMPTY);
		WizardDialog dialog = new WizardDialog(workbench.getActiveWorkbenchWindow().getShell(), wizard);
		dialog.open();
	}
}
