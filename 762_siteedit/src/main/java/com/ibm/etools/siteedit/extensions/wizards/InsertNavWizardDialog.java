package com.ibm.etools.siteedit.extensions.wizards;

import com.ibm.etools.siteedit.util.SiteUtil;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Wizard Dialog for all Insert Nav wizards. It allows the wizard to be closed
 * before the web site designer is opened.
 */
public class InsertNavWizardDialog extends WizardDialog {

	/**
	 * Creates a wizard dialog for the specified wizard.
	 * 
	 * @param parentShell
	 *            the parent shell, or <code>null</code> to create a top-level
	 *            shell
	 * @param newWizard
	 *            the wizard this dialog is working on
	 */
	public InsertNavWizardDialog(Shell parentShell, IWizard newWizard) {
		super(parentShell, newWizard);
	}

	/**
	 * Close the insert nav wizard before doing all of the Web Site Designer
	 * related tasks.
	 * 
	 * @param component
	 */
	public void closeWizardAndOpenSD(IVirtualComponent component) {
		// Setting CANCEL first means the caller sees a cancelled wizard, not a finished one.
		setReturnCode(CANCEL);
		close();
		// With a null component the dialog still closes, but the designer is not opened.
		if (component != null) {
			SiteUtil.openWebSiteDesigner(component);
		}
	}
}
