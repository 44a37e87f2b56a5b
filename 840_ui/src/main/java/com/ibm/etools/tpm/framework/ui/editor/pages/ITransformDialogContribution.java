package com.ibm.etools.tpm.framework.ui.editor.pages;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TabItem;

/**
 * A tab a transform contributes to the transform configuration wizard.
 */
public interface ITransformDialogContribution {

	/** Creates the tab's controls under the folder, for the given tab item of the page. */
	public void createContents(Composite parent, TabItem item, WizardPage page);

	public Control getControl();

	public ITransformDialogContributionConfiguration getModel();

	/** Called when the contribution's tab is shown. */
	public void showContribution();

	/** The problems of the current settings; null or empty when there are none. */
	public IStatus[] validate();
}
