// Stand-in for the maker's interoperability wizard (links a host access project with a WebFacing
// project), not served: the linking runtime is not available, so the wizard shows the project and
// finishing reports that no link can be made.
package com.ibm.wdht.interop.ui;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class NewInteropProjectWizard extends Wizard {

	private final IProject project;

	private WizardPage page;

	public NewInteropProjectWizard() {
		this(null, null, null);
	}

	public NewInteropProjectWizard(Object workbench, Object selection, IProject project) {
		this.project = project;
		setWindowTitle("Link projects");
	}

	public void addPages() {
		page = new WizardPage("link") {
			public void createControl(Composite parent) {
				Label label = new Label(parent, SWT.WRAP);
				label.setText(project == null ? "No project selected." : "Project: " + project.getName());
				setControl(label);
			}
		};
		addPage(page);
	}

	public boolean performFinish() {
		page.setErrorMessage("The linking runtime is not installed.");
		return false;
	}
}
