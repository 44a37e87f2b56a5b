/*
 * Builds the wizard page with a "Transaction type" group of two radio buttons, Container selected
 * at first, and turns the selection into the text "Container" or "Bean". createControl gets the
 * page's control from createTopLevelComposite. Subclasses override that method, call it first, and
 * add their own groups to the composite it returns.
 */
package com.ibm.etools.ejb.creation.wizard;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

/**
 * A bean creation page with the bean's transaction type (container or bean managed).
 */
public class EJBTransTypeSettingPage extends WizardPage {

	public Button containerTransRadioButton;
	public Button beanTransRadioButton;

	public EJBTransTypeSettingPage(String pageName) {
		super(pageName);
		setTitle("Enterprise Bean Details"); //$NON-NLS-1$
	}

	public void createControl(Composite parent) {
		// createTopLevelComposite may be overridden, so the control includes the subclass's extra
		// groups; JFace needs setControl before the page can be shown.
		Composite composite = createTopLevelComposite(parent);
		setControl(composite);
	}

	protected Composite createTopLevelComposite(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		// A single-column GridLayout stacks this group and any group a subclass adds one below the
		// other.
		composite.setLayout(new GridLayout());
		Group group = new Group(composite, SWT.NONE);
		group.setText("Transaction type"); //$NON-NLS-1$
		group.setLayout(new GridLayout(2, false));
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		containerTransRadioButton = new Button(group, SWT.RADIO);
		containerTransRadioButton.setText("Container"); //$NON-NLS-1$
		containerTransRadioButton.setSelection(true);
		beanTransRadioButton = new Button(group, SWT.RADIO);
		beanTransRadioButton.setText("Bean"); //$NON-NLS-1$
		return composite;
	}

	/** "Container" or "Bean". */
	public String getTransactionType() {
		// Before the page's control exists the buttons are null, and the answer is "Container",
		// matching the default selection.
		return beanTransRadioButton != null && beanTransRadioButton.getSelection() ? "Bean" : "Container"; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
