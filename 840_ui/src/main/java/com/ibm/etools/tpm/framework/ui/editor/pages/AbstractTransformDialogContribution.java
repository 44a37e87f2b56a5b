/*
 * Supplies the tab's root composite, a one-column grid that the subclass fills through
 * createCustomContents, and passes validate() straight to customValidate(). The WizardPage
 * argument is not used here.
 */
package com.ibm.etools.tpm.framework.ui.editor.pages;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TabItem;

/**
 * A transform dialog contribution whose subclass fills its tab and checks its
 * own settings.
 */
public abstract class AbstractTransformDialogContribution implements ITransformDialogContribution {

	private Composite control;

	public void createContents(Composite parent, TabItem item, WizardPage page) {
		// getControl returns null until createContents has run.
		control = new Composite(parent, SWT.NONE);
		control.setLayout(new GridLayout(1, false));
		createCustomContents(control, item);
	}

	public Control getControl() {
		return control;
	}

	public IStatus[] validate() {
		return customValidate();
	}

	public abstract void createCustomContents(Composite parent, TabItem item);

	public abstract IStatus[] customValidate();
}
