package com.ibm.etools.iseries.rse.ui.view.objtable;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.rse.core.IRSESystemType;
import org.eclipse.rse.ui.wizards.RSEDialogPageMessageLine;
import org.eclipse.swt.widgets.Composite;

/**
 * The page of the easy new-connection wizard: the connection form (host name, connection name,
 * verify host name), which decides when the page is complete.
 */
public class NewIbmiEasyConnectionWizardMainPage extends WizardPage {

	private final NewIbmiEasyConnectionForm form;
	private IRSESystemType systemType;

	public NewIbmiEasyConnectionWizardMainPage(IWizard wizard, String title, String description) {
		super("NewIbmiEasyConnectionWizardMainPage"); //$NON-NLS-1$
		setWizard(wizard);
		setTitle(title);
		setDescription(description);
		form = new NewIbmiEasyConnectionForm(new RSEDialogPageMessageLine(this), this);
	}

	public void setSystemType(IRSESystemType systemType) {
		this.systemType = systemType;
	}

	public IRSESystemType getSystemType() {
		return systemType;
	}

	public NewIbmiEasyConnectionForm getConnectionForm() {
		return form;
	}

	public void createControl(Composite parent) {
		setControl(form.createContents(parent, false, null));
	}

	public boolean isPageComplete() {
		return form.isPageComplete();
	}
}
