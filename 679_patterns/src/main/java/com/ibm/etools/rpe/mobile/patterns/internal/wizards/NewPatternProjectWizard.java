/*
 * Wizard that collects the settings for a new pattern project in a data model and shows them on
 * one page. The workbench calls init to set the window title. The data model framework asks
 * getDefaultProvider for the model, and doAddPages then builds the single page over that same
 * model.
 */
package com.ibm.etools.rpe.mobile.patterns.internal.wizards;

import com.ibm.etools.rpe.mobile.patterns.internal.data.NewPatternProjectDataModelProvider;
import com.ibm.etools.rpe.mobile.patterns.internal.nls.Messages;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizard;

/**
 * 
 *         Mobile Patterns wizard that creates a mobile pattern project and all
 *         the associated files.
 */
public class NewPatternProjectWizard extends DataModelWizard implements
		INewWizard {

	public NewPatternProjectWizard() {

	}

	/**
	 * Initialize the wizard when created via desktop
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {

		setWindowTitle(Messages.NewPatternProjectWizardPage_new_pattern_project_title);
	}

	@Override
	protected IDataModelProvider getDefaultProvider() {

		// Supplies the provider whose properties the page binds its fields to and validates.
		return new NewPatternProjectDataModelProvider();
	}

	@Override
	protected void doAddPages() {

		addPage(new NewPatternProjectWizardPage(getDataModel(),
				"main")); //$NON-NLS-1$
	}

}
