package com.ibm.etools.systems.pushtoclient.ui.wizards;

import com.ibm.etools.systems.pushtoclient.core.extensions.ConfigurationRoot;
import com.ibm.etools.systems.pushtoclient.ui.PushToClientResources;
import com.ibm.etools.systems.pushtoclient.ui.forms.PushToClientConfigurationsForm;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.PlatformUI;

/**
 * This class is the first page of our wizard, and contains all
 * our basic selection buttons for selecting what to include in
 * the update history.
 */
public class PushToClientExportWizardSelectionPage extends WizardPage {
	 
    private PushToClientConfigurationsForm _form;
    private ConfigurationRoot _root;
    
	/**
	 * Create the basic page.
	 * @param pageName
	 */
	protected PushToClientExportWizardSelectionPage(String pageName, ConfigurationRoot root)
	{
		super(pageName);
		
		setTitle(PushToClientResources.WizardPageConfigurationTitle);
		setDescription(PushToClientResources.WizardPageConfigurationDescription);
		
		_root = root;
	}
	
	/**
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		Composite container = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		container.setLayout(layout);

		Label label1 = new Label(container, SWT.NULL);
		label1.setText(PushToClientResources.GlobalConfiguration);

		// The form edits the shared ConfigurationRoot directly, so changes reach the export
		// without being copied back.
		_form = new PushToClientConfigurationsForm(container, SWT.NULL);
		layout = new GridLayout();		
		layout.numColumns = 1;
		_form.setLayout(layout);

		setControl(container);
		initializeForm();

		PlatformUI.getWorkbench().getHelpSystem().setHelp(container, "com.ibm.etools.systems.pushtoclient.ui.selection_wizard_page"); //$NON-NLS-1$
	}
	
	/**
	 * Initialize the form on this page with the configuration root.
	 */
	private void initializeForm()
	{
		_form.setInput(_root);
		setPageComplete(validatePage());
	}
	
	/**
	 * Validate the page as currently displayed.
	 * 
	 * @return  true if the page is complete, false otherwise
	 */
	private boolean validatePage()
	{
		// Always valid at this point
		return true;
	}
}
