/*
 * Builds an abstract wizard page that offers two radio choices: create a new web project through
 * the base class's name group and advanced composite, or pick an existing project from a read-only
 * combo. Subclasses supply the texts, help ids, data model and the list of eligible projects.
 * Radio and combo events run setControlsState and decide page completion; while Select is chosen,
 * a placeholder project name is stored in the model and flagged, and choosing Create again removes
 * it. Each time the page is shown the combo is refilled and the name saved on the last hide is
 * restored. getProjectName and getSelectedProject answer from whichever choice is active, and
 * isWebFacingProject tests a project for config/configuration.xml.
 */
package com.ibm.etools.webfacing.wizard.project;

import com.ibm.etools.webfacing.core.extensions.ExtensionPointManager;
import com.ibm.etools.webfacing.core.extensions.IAuthenticationType;
import com.ibm.etools.webfacing.core.extensions.IProjectCreationAction;
import com.ibm.etools.webfacing.wizard.util.WFHelp;
import com.ibm.iwt.webproject.operations.WebProjectCreationDataModel;
import com.ibm.wtp.j2ee.ui.J2EEUIMessages;
import com.ibm.wtp.j2ee.ui.wizard.NewProjectGroup;
import com.ibm.wtp.j2ee.ui.wizard.ServerEarAndStandaloneGroup;
import com.ibm.wtp.web.ui.wizard.WEBProjectCreationPage;

import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.dialogs.ISelectionValidator;

public abstract class WebFacingProjectPage extends WEBProjectCreationPage implements ModifyListener {
	public final static String copyRight = new String("(C) Copyright IBM Corporation 2004 all rights reserved");
	private boolean changesMade = false;

	//flag to indicate creation of new project, default true

	Button rbCreate = null;
	private NewProjectGroup wtNewProjectGroup = null;
	Button rbSelect = null;
	Combo cbProject = null;
	


	/**
	 * Returned by getProjectName when neither the model nor the combo yields a name.
	 */
	protected String initialProjectName; //initial project name specified by input model
	
	/**
	 * Set to the platform workspace location in the constructor.
	 */
	protected IPath initialLocation = null;
	
	private IPath webProjectLocation;

	private boolean removeAll = false;

	private String currentEARProjectName = null;
	
	/**
	 * Saved when the page is hidden and written back into the combo the next time it is populated.
	 */
	private String lastSelectedProjectName = null;
 
	/**
	 * Cached combo choice; set on a combo selection, on the first populate, or lazily by
	 * getSelectedProject.
	 */
	IProject lastSelectedProject = null;
	
	private Label wtTypeDescText;
	private Text wtFeatureDescText;

	private Vector displayProjectActions;

	protected Button[] cxOption = null;

	private Vector projectActions;
	
	//A validator to validate the name of the project.
	protected ISelectionValidator wtNewNameValidator;
	
	protected int VALID_LENGTH_FOR_PUBLISH = 110;

	private ServerEarAndStandaloneGroup earGroup;

	
	protected NewProjectGroup projectNameGroup;
	private Composite cProject;
	private Composite detail;
	/**
	 * Text of the label placed above the existing-project combo.
	 */
	private String defProjectNameLabel = J2EEUIMessages.getResourceString("94"); //$NON-NLS-1$

	
	
	/**
	 * @param model the project creation data model
	 */
	protected WebFacingProjectPage(WebProjectCreationDataModel model) {
		super(model, "WebFacingProjectPage");//$NON-NLS-1$
		// The page starts incomplete; a radio or combo selection is what later sets completion.
		setPageComplete(false);
		initialLocation = Platform.getLocation();
	}
	
	
	protected void createServerEarAndStandaloneGroup(Composite parent) {
		// The EAR/server group is bound to the subclass's data model.
		earGroup = new ServerEarAndStandaloneGroup(parent, getWebFacingProjectCreationDataModel());
	}
	protected abstract WebProjectCreationDataModel getWebFacingProjectCreationDataModel();


	
	/**
	 * Builds the page: the new/existing project choices, an optional separator
	 * and the advanced composite.
	 */
	protected final Composite createTopLevelComposite(Composite parent) {
		Composite parentComposite = new Composite(parent, SWT.NONE);
		GridLayout topLayout = new GridLayout();
		parentComposite.setLayout(topLayout);
		topLayout.numColumns = 1;
		GridData pData = new GridData(GridData.FILL_HORIZONTAL);
		parentComposite.setData(pData);
		
	  Composite cProjectGroup = new Composite(parentComposite,SWT.NONE);
      cProjectGroup.setLayout(new GridLayout());
      // The name group is created first, so the Create radio and name fields sit above the Select
      // radio.
      createProjectNameGroup(cProjectGroup);

      GridData gdLabel;
      Label placeHolder = null;
      
      rbSelect = new Button(cProjectGroup,SWT.RADIO);
      GridData gdRBExisting = new GridData(GridData.FILL_HORIZONTAL);
      rbSelect.setLayoutData(gdRBExisting);
      rbSelect.setText(getSelectButtonText());
      rbSelect.setSelection(false);     

      Label projectLabel = new Label(cProjectGroup,SWT.NONE);
      projectLabel.setText(defProjectNameLabel);
      gdLabel = new GridData(GridData.FILL_HORIZONTAL);
      // The indent of 18 places the label under the radio's text; the combo below reuses this same
      // GridData.
      gdLabel.horizontalIndent = 18;
      projectLabel.setLayoutData(gdLabel

      );

	  WFHelp.setHelp(rbSelect, getSelectButtonHelpContext());
      
      cbProject = new Combo(cProjectGroup, SWT.READ_ONLY);
      cbProject.setLayoutData(gdLabel);
      // Empty label that reserves a row below the combo for error text.
      placeHolder = new Label(cProjectGroup,SWT.NONE); //place holder for error text below combobox
      
      WFHelp.setHelp(cbProject, getExistingProjectComboBoxHelpContext());

	  // The separator appears only when the extension manager reports at least one project
	  // creation action.
	  if (ExtensionPointManager.getInstance().getProjectCreationActions().size() > 0) {
		  Label lineSeperator = new Label(parentComposite, SWT.SEPARATOR | SWT.HORIZONTAL);
		  GridData gdSeperator = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_END);
		  gdSeperator.verticalSpan = 6;
		  lineSeperator.setLayoutData(gdSeperator);  
	  }

	  //Create all required listeners
      attachListenersAndHandleEvents();
      
	  WFHelp.setHelp(parentComposite, getProjectPageHelpContext());

	  
	
	  
		// Set top level composite
		setControl(parentComposite);
		
		detail = new Composite(parentComposite, SWT.NONE);
		detail.setLayout(new GridLayout());
		GridData gd = new GridData(GridData.FILL_BOTH);
		detail.setData(gd);
		detail.setLocation(36, 50);
		// setControlsState later enables or disables advancedButton and the children of
		// advancedComposite according to the Create radio.
		createAdvancedComposite(detail);

	  return parentComposite;
		
	}

	protected void createProjectNameGroup(Composite parent) {
		GridData gd;
		
		/*
		 * Project Label
		 *   Project Label text
		 *   Create New button
		 */
	  Label placeHolder = null;
	  
	  Composite cProjectLabel = new Composite(parent,SWT.NONE);
	  cProjectLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	  cProjectLabel.setLayout(new GridLayout());
	  
	  Label lblProjectLabel = new Label(cProjectLabel,SWT.WRAP);
	  // A GC measures the label font and is disposed right away because it holds a native
	  // resource.
	  GC gc = new GC(lblProjectLabel);
	  gc.setFont(lblProjectLabel.getFont());
	  FontMetrics fm = gc.getFontMetrics();
	  // With an average char width of 6 and leading of 1, labelWidth is 7 and the wrapping label's
	  // widthHint becomes 490 pixels.
	  int labelWidth = fm.getAverageCharWidth() + fm.getLeading();
	  gc.dispose();
	  
	  gd = new GridData(GridData.FILL_HORIZONTAL);
	  gd.widthHint = labelWidth * 70;
	  lblProjectLabel.setLayoutData(gd);
	  lblProjectLabel.setText(getPageSubjectText());
	  
	  
	  rbCreate = new Button(parent,SWT.RADIO);
	  gd = new GridData(GridData.FILL_HORIZONTAL);
	  rbCreate.setLayoutData(gd);
	  rbCreate.setText(getCreateButtonText());
	  // Create is selected by default, so the page opens in new-project mode.
	  rbCreate.setSelection(true);     
	  WFHelp.setHelp(rbCreate, getCreateButtonHelpContext());
	  
	  
	  
	  //make a composite to hold the project name
	  cProject = new Composite(parent,SWT.NONE);
	  gd = new GridData();
	  gd.horizontalIndent = 18;
	  cProject.setLayoutData(gd);
	  
	  // Three columns for the name controls the base class adds to cProject.
	  GridLayout nLayout = new GridLayout(3,false);
	  cProject.setLayout(nLayout);
	  
	  // setControlsState enables or disables the children the base class places in cProject.
	  super.createProjectNameGroup(cProject);
      
	}	
    private void attachListenersAndHandleEvents() {
    	SelectionAdapter adapter = new SelectionAdapter() {
    		public void widgetSelected(SelectionEvent e) {
    			// Push-button events go to the buttonSelected hook before the radio and combo
    			// checks run.
    			if ((e.widget.getStyle() & SWT.PUSH) != 0) {
    		 		 buttonSelected(e);
    		 	}
    			if (e.widget == rbCreate) { 
					setErrorMessage(null);
    		 		// SWT fires radio events for both the button gaining and the one losing
    		 		// selection, so rbCreate is set as the opposite of rbSelect.
    		 		rbCreate.setSelection(!rbSelect.getSelection());
					setControlsState();
					// A placeholder name set while Select was chosen is cleared, so the user must
					// enter a real name.
					if (getModel().getBooleanProperty("WebFacingProjectCreationDataModel.IS_DUMMY_PROJECT_NAME") ) {//$NON-NLS-1$
						getModel().setProperty("EditModelOperationDataModel.PROJECT_NAME", null);//$NON-NLS-1$
					    getModel().setBooleanProperty("WebFacingProjectCreationDataModel.IS_DUMMY_PROJECT_NAME", false);//$NON-NLS-1$
				    }    

    				
					// Completion needs both the Create choice and a valid model.
					if (rbCreate.getSelection() && model.isValid()) {
						setPageComplete(true); 
					}
					else {
						setPageComplete(false); //Disable Next and Finish button
					}
    			}
    			else if (e.widget == rbSelect) {
					setErrorMessage(null);
    		 		setControlsState();
				    // With Select chosen and no name in the model, a placeholder name is stored
				    // and flagged so the Create branch can remove it later.
				    if (getModel().getProperty("EditModelOperationDataModel.PROJECT_NAME") == null) {//$NON-NLS-1$
    						getModel().setProperty("EditModelOperationDataModel.PROJECT_NAME", "PROJECT NAME");//$NON-NLS-1$ //$NON-NLS-2$
    						getModel().setBooleanProperty("WebFacingProjectCreationDataModel.IS_DUMMY_PROJECT_NAME", true);//$NON-NLS-1$
				    }
				    			
					// The page is complete only when the combo shows a project name.
					setPageComplete(cbProject.getText().length() > 0);    				
    				
    			}
				else if (e.widget == cbProject) {
					if (rbSelect.getSelection()) {
						// The combo data maps each project name to its IProject, as stored by
						// populateExistingProjectCombo.
						lastSelectedProject = (IProject) cbProject.getData(cbProject.getText());
						setPageComplete(true);
					}
				}
				
    		}
    	};

    	
    	
    	rbCreate.addSelectionListener(adapter);
        rbSelect.addSelectionListener(adapter);
        cbProject.addSelectionListener(adapter);
		
        //focus listener that is created but not attached to any control
        FocusListener focusListener = new FocusAdapter() {
        	public void focusLost(FocusEvent e) {
        	}
        };        
        
    }
	
    
	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	protected void buttonSelected(SelectionEvent e) {
		// Hook for push-button selections; here it only reads the widget.
		Widget w = e.widget;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
	 */
	public void modifyText(ModifyEvent e) {
		// ModifyListener callback; here it only reads the widget.
		Widget w = e.widget;
	}

	final void setControlsState() {
		this.setErrorMessage(null);
		// Enable the project name group only when the Select button is not checked.
		this.cProject.setEnabled(!rbSelect.getSelection());
		Control[] children = this.cProject.getChildren();
		for (int i=0;i<children.length;i++) {
			// Name-group children follow rbCreate, so they are disabled while Select is chosen.
			children[i].setEnabled(rbCreate.getSelection());
		}
		advancedButton.setEnabled(rbCreate.getSelection());
		Control[] advancedChildren = advancedComposite.getChildren();
		for (int i=0;i<advancedChildren.length;i++) {
			advancedChildren[i].setEnabled(rbCreate.getSelection());
		}
		
		// Enable the list of existing projects only when the Create button is not checked.
		this.cbProject.setEnabled(!rbCreate.getSelection());
	}

	/**
	 * Answers the project name: the new project name or the selected existing project.
	 */
	
		
	public String getProjectName() {
		String projectName = null;
		// Before the controls exist, and when the chosen source gives null, the name falls back to
		// initialProjectName; for example, Select with combo text "Web1" returns "Web1".
		if (isControlCreated()) {			
			if (getCreateNewProject()) {
				projectName = (String)getWebFacingProjectCreationDataModel().getProperty("EditModelOperationDataModel.PROJECT_NAME");//$NON-NLS-1$
			}
			else {
				projectName = cbProject.getText();
			}
		}
		
		//initialProjectName if still null
		if (projectName == null) {
			projectName = initialProjectName;
		}
		
		return projectName;
		
	}
	
	
	public String getEARProjectName() {
		return currentEARProjectName;
	}
	
	public Button getExtensionOption(int index) {
		// Indexes at or past cxOption's length return null; cxOption must be assigned before this
		// is called.
		if (index < cxOption.length)
			return cxOption[index];
		else
			return null; 
	}
	
	public boolean getCreateNewProject(){
		return rbCreate.getSelection();
	}
	
	public IProject getSelectedProject() {
		if (lastSelectedProject == null) {
			// Lazy lookup by the combo text; returns null when no project is stored under that
			// text.
			lastSelectedProject =  (IProject) cbProject.getData(cbProject.getText());
		}	
	  return lastSelectedProject; 
	}
	
	
	public void setVisible(boolean visible) {
		// On show the combo is refilled and control states reapplied; on hide the current project
		// name is remembered for the next refill.
		if (visible) {
			setErrorMessage(null);
			initializeContent();
			setControlsState();
		}
		else {
			if (this.getSelectedProject() != null){
				lastSelectedProjectName = this.getSelectedProject().getName();
			}
		}
        
		super.setVisible(visible);
		// Focus moves to the name field only when the group and its field exist.
		if(projectNameGroup != null) {
			if(projectNameGroup.projectNameField != null) {
				projectNameGroup.projectNameField.setFocus();
			}
		}
		    	
	}



	protected void populateExistingProjectCombo() {
		Object[] projects = getExistingProjectList().toArray();    
		String currentText = "";//$NON-NLS-1$
		
		//remove existing items
		if (cbProject.getItemCount() > 0) {
			// The combo is cleared first so repeated calls do not duplicate entries.
			cbProject.removeAll();
		}
		String projectName;
		for (int i = 0; i < projects.length; i++) {
			projectName = ((IProject) projects[i]).getName();
			cbProject.add(projectName);
			cbProject.setData(projectName, projects[i]);
		}

		if (projects.length > 0) {
			if (lastSelectedProjectName != null){
				// Restores the name saved when the page was last hidden instead of defaulting to
				// the first entry.
				cbProject.setText(lastSelectedProjectName);
			}	
			else {
				// With no saved name, the first project is selected and cached as
				// lastSelectedProject.
				cbProject.select(0);
				lastSelectedProject = (IProject) cbProject.getData(cbProject.getText());
			}
		} 
		// With no eligible projects the Select radio is disabled, leaving only the Create choice.
		rbSelect.setEnabled(projects.length > 0);
	}

	private void initializeContent() {
		populateExistingProjectCombo();
	}
	
	
	protected abstract String getPageSubjectText();
	
	protected abstract String getCreateButtonText();
	
	protected abstract String getSelectButtonText();
	
	protected abstract String getCreateButtonHelpContext();
	
	protected abstract String getSelectButtonHelpContext();
	
	protected abstract String getProjectPageHelpContext();

	protected abstract String getExistingProjectComboBoxHelpContext();
	
	protected abstract List getExistingProjectList();
	
	
	public static boolean isWebFacingProject(IProject project) {
		// The project counts as WebFacing only if it is open and config/configuration.xml exists
		// and is accessible; any exception yields false.
		if (project == null) return false;
		try {
			if (!project.isOpen()) return false;
			IFolder configFolder = project.getFolder("config");//$NON-NLS-1$
			if (configFolder == null) return false;
			if (!configFolder.exists()) return false;
			if (!configFolder.isAccessible()) return false;
			IFile configFile = configFolder.getFile("configuration.xml");//$NON-NLS-1$
			if (configFile == null) return false;
			if (!configFile.exists()) return false;
			if (!configFile.isAccessible()) return false;
		}
		catch (Exception e) {
			e.printStackTrace(System.out);
			return false;
		}
		return true;
	}
	 

	public void setWebProjectName(String projectName) {
		// Writes the name into the same model property that getProjectName reads in create mode.
		getWebFacingProjectCreationDataModel().setProperty(
				"EditModelOperationDataModel.PROJECT_NAME", projectName);//$NON-NLS-1$
	}

	/**
	 * Does nothing here; subclasses may override it.
	 */
	public void processDone(Object obj) {
	}
	
	public void setEARProjectName(String projectName){
		this.currentEARProjectName = projectName;
	}

	public void setWebProjectLocation(IPath projectLocation) {
		this.webProjectLocation = projectLocation;
	}

	public IPath getWebProjectLocation() {
		return this.webProjectLocation;
	}

	public void handleBrowseButtonValidation(){
		//overriding this method so that validation is not performed automatically
	}
	
	public void handleFileComboValidation(){
		// see description above
	}
	
	/**
	 * @return true if a checked project creation action matches an authentication type
	 */
	public static boolean isAuthenticationExtensionChecked() {
		// Both loops stop once status is true; a checked action whose display text equals an
		// authentication type's option description text gives true.
		boolean status = false;
		Vector extensions = ExtensionPointManager.getInstance().getProjectCreationActions();
		Vector authTypes = ExtensionPointManager.getInstance().getAuthenticationTypes();

		for (int i=0; i<extensions.size() && !status; i++) {
			IProjectCreationAction extension = (IProjectCreationAction) extensions.elementAt(i);
			if (extension.getCheckStatus()) {
				for (int j=0; j<authTypes.size() && !status; j++) {
					IAuthenticationType authType = (IAuthenticationType) authTypes.elementAt(j);
					if (extension.getDisplayText().equals(authType.getOptionDescriptionText())) {
						status = true;
					}
				}
			}
		}
		return status;
	}
	

	
	
	/**
	 * Model property names handed to the base page for validation.
	 */
	protected String[] getValidationPropertyNames() {
		return new String[] { "EditModelOperationDataModel.PROJECT_NAME",//$NON-NLS-1$
				"EditModelOperationDataModel.PROJECT_NAME",//$NON-NLS-1$
				"ProjectCreationDataModel.PROJECT_LOCATION",//$NON-NLS-1$
				"J2EEModuleCreationDataModel.J2EE_MODULE_VERSION",//$NON-NLS-1$
				"WTPOperationDataModel.NESTED_MODEL_VALIDATION_HOOK",//$NON-NLS-1$
				"J2EEModuleCreationDataModel.EAR_PROJECT_NAME",//$NON-NLS-1$
				"J2EEModuleCreationDataModel.EAR_CREATE",//$NON-NLS-1$
		        "AddWebModuleToEARDataModel.CONTEXT_ROOT"//$NON-NLS-1$
		};
	}
}
