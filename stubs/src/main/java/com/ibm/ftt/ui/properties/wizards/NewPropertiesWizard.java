/*
 * Stand-in for the maker's z/OS property group UI (com.ibm.ftt.ui.properties), which no registry
 * serves. Only the members the project calls are present.
 */
package com.ibm.ftt.ui.properties.wizards;

import com.ibm.ftt.properties.IPropertyGroupContainer;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/** Creates a property group in a container: a name (unique in the container) and a description. */
public class NewPropertiesWizard extends Wizard {
	private final IPropertyGroupContainer container;
	private Text name;
	private Text description;

	public NewPropertiesWizard(IPropertyGroupContainer container) {
		this.container = container;
		setWindowTitle("New Property Group"); //$NON-NLS-1$
	}

	public void addPages() {
		addPage(new WizardPage("newPropertyGroup") { //$NON-NLS-1$
			public void createControl(Composite parent) {
				Composite c = new Composite(parent, SWT.NONE);
				c.setLayout(new GridLayout(2, false));
				new Label(c, SWT.NONE).setText("Name:"); //$NON-NLS-1$
				name = new Text(c, SWT.BORDER);
				name.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
				new Label(c, SWT.NONE).setText("Description:"); //$NON-NLS-1$
				description = new Text(c, SWT.BORDER);
				description.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
				setControl(c);
			}
		});
	}

	public boolean performFinish() {
		try {
			container.createPropertyGroup(name.getText().trim(), description.getText());
			return true;
		} catch (Exception e) {
			((WizardPage) getPages()[0]).setErrorMessage(e.getMessage());
			return false;
		}
	}
}
