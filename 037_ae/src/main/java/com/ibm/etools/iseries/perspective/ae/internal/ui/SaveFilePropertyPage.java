package com.ibm.etools.iseries.perspective.ae.internal.ui;

import com.ibm.etools.iseries.perspective.ae.ISeriesPerspectiveAEPlugin;
import com.ibm.etools.iseries.perspective.internal.ui.UIUtil;
import com.ibm.etools.iseries.perspective.internal.util.IWorkspaceModifyOperationInstance;
import com.ibm.etools.iseries.perspective.internal.util.SWTUtil;
import com.ibm.etools.iseries.perspective.internal.util.Util;
import com.ibm.etools.iseries.perspective.model.AbstractISeriesNativeObject;
import com.ibm.etools.iseries.perspective.model.AbstractISeriesResource;
import com.ibm.etools.iseries.perspective.model.IISeriesPropertiesModel;
import com.ibm.etools.iseries.perspective.model.util.ISeriesModelUtil;
import com.ibm.etools.iseries.perspective.model.util.ISeriesNativeObjectUtil;
import com.ibm.etools.systems.core.messages.SystemMessageException;
import com.ibm.etools.systems.core.ui.Mnemonics;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.PropertyPage;

/**
 * Property page for editing the description of a save file
 */

public class SaveFilePropertyPage extends PropertyPage {

	// CONSTANTS
	public static final String copyright = "© Copyright IBM Corp. 2006.  All Rights Reserved.";
	private static final String SAVE_FILE_PROPERTY_PAGE = "com.ibm.etools.iseries.perspective.aeSaveFilePropertyPage"; //$NON-NLS-1$
		
	// INSTANCE VARIABLES
	protected AbstractISeriesNativeObject saveFileObject = null;
		
	// DIALOG CONTROLS
	private Text descriptionTextField = null;

	/**
	 * Constructor for SaveFilePropertyPage.
	 */
	public SaveFilePropertyPage() {		
		super();
	}

	/**
	 * Creates the page contents for a save file, or an empty label otherwise.
	 */
	protected Control createContents(Composite parent) {
		// Obtain the selected file.
		IFile file = (IFile) getElement().getAdapter(IFile.class);
		
		// Obtain iSeries resource from the file.
		AbstractISeriesResource iseriesRes = ISeriesModelUtil.findISeriesResource(file);
		
		// Both checks are needed: the file must be a save file and its model resource must be a
		// native object for the cast below.
		if (ISeriesNativeObjectUtil.isSaveFile(file) && iseriesRes instanceof AbstractISeriesNativeObject) {
			saveFileObject = (AbstractISeriesNativeObject)iseriesRes;
			Composite properties = createGUI(parent);
			
			// Apply mnemonics
			Mnemonics m = new Mnemonics();
			// Mnemonics are applied to the parent, so they cover every control created under it,
			// not just this page's pane.
			m.setOnPreferencePage(true).setMnemonics(parent);
			
			// Fills the text field from stored properties; must follow createGUI, since
			// initializeDefaults writes to descriptionTextField.
			performDefaults();
			
			// Associate property page with context help
			ISeriesPerspectiveAEPlugin.getDefault().getWorkbench().getHelpSystem().setHelp(parent, SAVE_FILE_PROPERTY_PAGE);
			
			return properties;
		} else return new Label(parent, SWT.NONE);
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.preference.PreferencePage#performDefaults()
	 */
	protected void performDefaults() {
		super.performDefaults();
		initializeDefaults();
	}
	
	/**
	 * Set dialog control values to defaults
	 */
	private void initializeDefaults() {
		// Nothing to show when the selection is not a save file
		if (saveFileObject == null) {
			// saveFileObject stays null for non-save-file selections, where only a label was
			// created and descriptionTextField is null.
			return;
		}
		// Read stored properties
		IISeriesPropertiesModel propertyModel = saveFileObject.getPropertiesModel();
		// An absent description shows as an empty string rather than null.
		String descProperty = propertyModel.getProperty("com.ibm.etools.iseries.perspective.savf-description",""); //$NON-NLS-1$
		descriptionTextField.setText(descProperty);
	}
	
	/**
	 *  Create the property page 
	 */
	private Composite createGUI(Composite parent) {
		// outermost container
		Composite pane = new Composite(parent, SWT.NULL);
		    		
		// 2 columns (label and value)
		pane.setLayout(new GridLayout(2,false));
		pane.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL | GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));
		
		// Add Description widgets
		String suffix = "SaveFilePropertyPage"; //$NON-NLS-1$
		// Gives the resource key "SaveFilePropertyPage.textDescription.label"; getResourceString
		// returns the key itself if it is missing.
		String savfDescId = suffix+".textDescription.label"; //$NON-NLS-1$
		new Label(pane, SWT.NONE).setText(ISeriesPerspectiveAEPlugin.getResourceString(savfDescId));
		descriptionTextField = SWTUtil.createTextField(pane);
		// The field accepts at most 50 characters, so longer descriptions cannot be typed or
		// pasted in.
		descriptionTextField.setTextLimit(50);
			
		return pane;
	}
	
	/**
	 * Overridden to store the value to the file.
	 */
	public boolean performOk() {
		IWorkspaceModifyOperationInstance workspaceAction = 
			new IWorkspaceModifyOperationInstance() {
				public void executeOperation(IProgressMonitor monitor) throws SystemMessageException {
					// Runs inside the workspace-modify operation so the property save happens
					// under the progress dialog below.
					doStoreValues(monitor);
				}
			};
		
		// Run the operation on the workspace with a progress dialog
		Shell shell = getShell();
		ProgressMonitorDialog monitorDlg = new ProgressMonitorDialog(shell);
		// "IPSP3001" is passed alongside the operation; the page's validity, not the operation's
		// outcome, decides the return value.
		Util.performWorkspaceModifyOperationWithUI(monitorDlg, workspaceAction, "IPSP3001", shell);
		return isValid();
	}
	
	/**
	 * Stores the description in the save file's properties model.
	 */
	protected void doStoreValues(IProgressMonitor monitor) {
		// Nothing to store when the selection is not a save file
		if (saveFileObject == null) {
			// Same guard as initializeDefaults: without a save file there is no text field or
			// model to write.
			return;
		}
		// Read stored properties
		IISeriesPropertiesModel propertyModel = saveFileObject.getPropertiesModel();		
		String newDescription = descriptionTextField.getText();		
		// The typed text is passed through massageDescriptionString before it is stored.
		newDescription = UIUtil.massageDescriptionString(newDescription);
		propertyModel.setProperty("com.ibm.etools.iseries.perspective.savf-description",newDescription);				
		// Save results if dirty
		if (propertyModel.isDirty()) {
			propertyModel.save(monitor);
		}
	}
}
