/*
 * Builds the connection-selection step of the relational database import wizard on top of the
 * inherited general connection page. createControl lays out a two-column composite, adds the
 * existing-connections group only when showExistingCons allows it, and then adds the type and
 * new-connection groups. It then runs the inherited help, listener, default and completion steps.
 * getNextPage sets the wizard's window title again before moving on.
 */
package com.ibm.etools.mft.rdb.wizards.rdbimport;

import com.ibm.etools.mft.rdb.plugin.RdbPlugin;
import com.ibm.etools.rsc.core.ui.util.RSCCoreUIWidgetFactory;
import com.ibm.etools.rsc.core.ui.wizards.NewCWGeneralPage;
import com.ibm.etools.rsc.core.ui.wizards.NewConnectionWizard;

import java.util.ResourceBundle;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * Wizard page for selecting an existing connection or creating a new connection
 */
public class ImportRDBDefinitionsWizardPage2 extends NewCWGeneralPage { 
	
	private final ResourceBundle fBundle	= RdbPlugin.getInstance().getResourceBundle();
	private ImportRDBDefinitionsWizard fWizard;

	protected ImportRDBDefinitionsWizardPage2(String pageName, IStructuredSelection selection) {
		super(pageName);
	}
	
	/**
	 * Override NewCWGeneralPage createControl so we can set wizard context information
	 * @see com.ibm.etools.rsc.core.ui.wizards.NewCWGeneralPage#createControl(Composite)
	 */
	public void createControl(Composite parent) {
		// Establish the main pointer
		fWizard = (ImportRDBDefinitionsWizard) getWizard();
		RSCCoreUIWidgetFactory fFactory = NewConnectionWizard.getUIFactory();
	
		Composite pageComposite = fFactory.createComposite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.horizontalSpacing = 5;
		layout.verticalSpacing = 5;
		pageComposite.setLayout(layout);
		pageComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		initializeDialogUnits(pageComposite);

		if (showExistingCons())
			createExistingGroup(pageComposite, fFactory);
		createTypeGroup(pageComposite, fFactory);
		createNewGroup(pageComposite, fFactory);
		// The inherited connection-name label and field are hidden because the name is taken from
		// the first page's text field, which that page passes to the wizard in its getNextPage.
		newConLabel.setVisible(false);
		newConText.setVisible(false);

		addWorkbenchHelp(parent);
		addListeners();
		setPageDefaults();

		// Completion is worked out only after setPageDefaults, so the first state of the Next
		// button reflects the default values rather than empty widgets.
		setPageComplete(determinePageCompletion());
		setControl(pageComposite);

	}


	public IWizardPage getNextPage() {
		
		// The title is set on every forward step, so whatever a later dialog changed it to is
		// replaced with the bundle's import title.
		fWizard.setWindowTitle(fBundle.getString("RDBImportWizard.WindowTitle"));
		
	    return super.getNextPage();
	}
}
