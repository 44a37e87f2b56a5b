/*
 * Stand-in for the maker's z/OS property group UI (com.ibm.ftt.ui.properties), which no registry
 * serves. Only the members the project calls are present.
 */
package com.ibm.ftt.ui.properties.wizards;

import com.ibm.ftt.properties.IPropertyGroup;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/** Shows a property group (its name and description; the categories are not edited here). */
public class EditPropertiesWizard extends Wizard {
	private final IPropertyGroup group;

	public EditPropertiesWizard(IPropertyGroup group) {
		this.group = group;
		setWindowTitle("Edit Property Group"); //$NON-NLS-1$
	}

	public void addPages() {
		addPage(new WizardPage("editPropertyGroup") { //$NON-NLS-1$
			public void createControl(Composite parent) {
				Composite c = new Composite(parent, SWT.NONE);
				c.setLayout(new GridLayout(2, false));
				new Label(c, SWT.NONE).setText("Name:"); //$NON-NLS-1$
				new Label(c, SWT.NONE).setText(group.getName());
				new Label(c, SWT.NONE).setText("Description:"); //$NON-NLS-1$
				new Label(c, SWT.NONE).setText(group.getDescription() == null ? "" : group.getDescription()); //$NON-NLS-1$
				setControl(c);
			}
		});
	}

	public boolean performFinish() {
		return true;
	}
}
