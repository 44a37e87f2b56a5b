/*
 * Single page of the directory import wizard, collecting a source directory, a workspace
 * container, a coefficient mode and value, a transformation method and a modeler. The method and
 * modeler combos are filled from two extension points in registry order, with the first entry
 * selected when any exist. The page registers itself as the container group's listener, so
 * container changes arrive in handleEvent, which recomputes completion and refreshes the wizard
 * buttons. The two radio buttons keep the coeffAuto and coeffManuel flags opposite, and the wizard
 * reads the flags, the spinner and the combos straight from the protected fields on finish.
 */
package com.ibm.etools.pacdesign.common.wizards;

import com.ibm.etools.pacdesign.common.Activator;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.preference.DirectoryFieldEditor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.internal.ide.misc.ContainerSelectionGroup;

public class ImportWizardDirectoryPage extends WizardPage implements Listener {
	
	public static final String copyright = "Licensed Materials - Property of Sample Vendor\n5725-H03\n(C) Copyright Sample Vendor Corp. 2015.   All rights reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Corp.";

	/**
	 * Height and width hints passed to the container selection group.
	 */
	private static final int SIZING_CONTAINER_GROUP_HEIGHT = 250;
    private static final int SIZING_TEXT_FIELD_WIDTH = 250;
    
	protected Spinner spinnerEditor;
	protected Combo comboMethod; // Listbox of model converters
	protected Combo comboModeler; // Listbox of modelers

	protected ContainerSelectionGroup containerGroup;
	/**
	 * Closed projects are listed in the container group as well.
	 */
	private boolean showClosedProjects = true;
	protected DirectoryFieldEditor directoryEditor;
	protected IStructuredSelection currentSelection;
    private Button checkButtonCoeffAuto;
    private Button checkRadioCoeffManuel;
    /**
     * These flags mirror the radio buttons: automatic is the starting choice, and exactly one flag
     * is true after any radio click.
     */
    private boolean coeffAuto = true;
    private boolean coeffManuel = false;

	public ImportWizardDirectoryPage(String pageName, IStructuredSelection selection) {
		super(pageName);
		this.setTitle(pageName);
		this.setDescription(Messages.getString("ImportWizardDirectoryPage.IMPORT_DIRECTORY_WIZARD_DESCRIPTION")); //$NON-NLS-1$
		currentSelection = selection;
	}
	
    public void createControl(Composite parent) {
        
		initializeDialogUnits(parent);
		
		// top level group
		Composite topLevel = new Composite(parent, SWT.NONE);
		topLevel.setLayout(new GridLayout());
		topLevel.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL));
		topLevel.setFont(parent.getFont());

		// Set up the context identifier
		PlatformUI.getWorkbench().getHelpSystem().setHelp(
				topLevel,
				"org.eclipse.ui.ide.new_file_wizard_page_context"); //$NON-NLS-1$

		// resource group
		Composite directorySelectionArea = new Composite(topLevel, SWT.NONE);
		GridData directorySelectionData = new GridData(GridData.FILL_HORIZONTAL);
		directorySelectionArea.setLayoutData(directorySelectionData);

		GridLayout directorySelectionLayout = new GridLayout();
		directorySelectionLayout.numColumns = 3;
		directorySelectionLayout.makeColumnsEqualWidth = false;
		directorySelectionLayout.marginWidth = 0;
		directorySelectionLayout.marginHeight = 0;
		directorySelectionArea.setLayout(directorySelectionLayout);
		
		// The editor creates its label, text field and browse button in this area, which is why
		// its layout has three columns.
		directoryEditor = new DirectoryFieldEditor(
                "directorySelect",  //$NON-NLS-1$
                Messages.getString("ImportWizardDirectoryPage.PACDESIGN_DIRECTORY") ,   //$NON-NLS-1$
                directorySelectionArea);
		
		directoryEditor.getTextControl((Composite) directorySelectionArea).addModifyListener(new ModifyListener(){
			public void modifyText(ModifyEvent e) {
				IPath path = new Path(directoryEditor.getStringValue());
			}
		});
		
		// moveAbove(null) makes the directory row the first of topLevel's children, so it is laid
		// out at the top.
		directorySelectionArea.moveAbove(null);
		
		Font font = parent.getFont();
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		composite.setFont(font);	
		
		
		// Passing this as the listener routes container selection events to handleEvent; true lets
		// the user type a container name that does not exist yet.
		containerGroup = new ContainerSelectionGroup(topLevel,
				this,
				true,
				null, 
				showClosedProjects,
				SIZING_CONTAINER_GROUP_HEIGHT,
				SIZING_TEXT_FIELD_WIDTH);
		
        
        // Selection space coeff
		Group coeffSpaceGroup = new Group(topLevel, SWT.NONE);
		coeffSpaceGroup.setText(Messages.getString("ImportWizardDirectoryPage.SPACE_COEFF")); //$NON-NLS-1$
		coeffSpaceGroup.setLayout(new GridLayout(2, false));
		
		//Listbox to Coeff Space
		checkRadioCoeffManuel = new Button(coeffSpaceGroup, SWT.RADIO);
		checkRadioCoeffManuel.setText(Messages.getString("ImportWizardDirectoryPage.MANUAL_COEFF")); //$NON-NLS-1$
		checkRadioCoeffManuel.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				setCoeffManuel();
			}
		});
		
		spinnerEditor = new Spinner(coeffSpaceGroup,SWT.BORDER);
		// The spinner starts at the last manual value stored under coeffDilat, even though
		// automatic is selected.
		spinnerEditor.setSelection(Activator.getDefault()
				.getPluginPreferences()
				.getInt("coeffDilat"));  //$NON-NLS-1$
		
		checkButtonCoeffAuto = new Button(coeffSpaceGroup, SWT.RADIO);
		checkButtonCoeffAuto.setText(Messages.getString("ImportWizardDirectoryPage.AUTO_COEFF")); //$NON-NLS-1$
		checkButtonCoeffAuto.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				setCoeffAuto();
			}});
		// This matches the coeffAuto default; setSelection does not fire the selection listener,
		// so the flags are not touched here.
		checkButtonCoeffAuto.setSelection(true);
		
		String pluginId = "com.ibm.etools.pacdesign.common.method"; //$NON-NLS-1$
		IConfigurationElement[] elements = Platform.getExtensionRegistry().getConfigurationElementsFor(pluginId);
		
		//--------------------------------------------------------
		// Listbox of Method
		Composite operatorComposite = new Composite(topLevel,SWT.NORMAL);
		operatorComposite.setLayout(new GridLayout(2,true));
		
		Label comboLabel = new Label(operatorComposite, 0);
		comboLabel.setText(Messages.getString("ImportWizardDirectoryPage.METHOD")); //$NON-NLS-1$
		comboMethod = new Combo(operatorComposite, SWT.NONE);
		
		// Entries follow registry order, which any index-based lookup into the same extension
		// point relies on.
		for (int i = 0; i < elements.length; i++) { 
			comboMethod.add(elements[i].getAttribute("methodName"));
		}
		
		// With no extensions registered the combo stays empty and nothing is selected.
		if(elements.length > 0)
		{
			comboMethod.select(0);
		}
		
		//--------------------------------------------------------
		// Listbox to select Modelers
		pluginId = "com.ibm.etools.pacdesign.common.modeler"; //$NON-NLS-1$
		elements = Platform.getExtensionRegistry().getConfigurationElementsFor(pluginId);
		
		comboLabel = new Label(operatorComposite, 0);
		comboLabel.setText(Messages.getString("ImportWizardPage.MODELER"));
		comboModeler = new Combo(operatorComposite, SWT.NONE);
		
		for (int i = 0; i < elements.length; i++) { 
			// Modelers are listed by their modelerId attribute; the wizard passes the selected
			// text to UMLModeler.setCurrentModelerImplementation.
			comboModeler.add(elements[i].getAttribute("modelerId"));
		}
		
		if(elements.length > 0)
		{
			comboModeler.select(0);
		}
		//--------------------------------------------------------
		
		setErrorMessage(null);
		setMessage(null);
		setControl(topLevel);    		
	}

	@Override
	public void handleEvent(Event event) {
		setPageComplete(isPageComplete());
		getWizard().getContainer().updateButtons();
	}
	
	public IPath getContainerFullPath() {
		return containerGroup.getContainerFullPath();
	}

	/**
	 * The page is complete only when a container path is chosen and the directory editor reports
	 * itself valid.
	 */
	public boolean isPageComplete() {
		
		if (containerGroup.getContainerFullPath() == null)
			return false;
		if (!directoryEditor.isValid())
			return false;
		
		return true;
	}
	
    /**
     * Invoked by the manual radio; both setters assign the two flags as a pair, so they never hold
     * together.
     */
    private void setCoeffManuel() {
    	coeffAuto = false;
    	coeffManuel = true;
	}
	
	private void setCoeffAuto() {
		coeffAuto = true;
    	coeffManuel = false;
	}

	public boolean isCoeffAuto() {
    	return coeffAuto;
	}
	
	public boolean isCoeffManuel() {
    	return coeffManuel;
	}
}
