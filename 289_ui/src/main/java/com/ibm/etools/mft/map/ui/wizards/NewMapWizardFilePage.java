package com.ibm.etools.mft.map.ui.wizards;

import com.ibm.broker.config.appdev.RestApi;
import com.ibm.broker.config.appdev.RestApiException;
import com.ibm.broker.rest.Operation;
import com.ibm.broker.rest.Response;
import com.ibm.etools.mft.builder.model.SymbolTable;
import com.ibm.etools.mft.flow.MsgFlowStrings;
import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;
import com.ibm.etools.mft.map.api.json.json2xsdUtils;
import com.ibm.etools.mft.map.assembly.AssemblyHeader;
import com.ibm.etools.mft.map.assembly.MessageHandle;
import com.ibm.etools.mft.map.assembly.MessageKind;
import com.ibm.etools.mft.map.predefined.PredefinedMessage;
import com.ibm.etools.mft.map.predefined.PredefinedMessageCollection;
import com.ibm.etools.mft.map.ui.MapUIPluginMessages;
import com.ibm.etools.mft.map.ui.dialogs.mappable.viewer.MappableDialogRootTreeNode;
import com.ibm.etools.mft.map.ui.handles.BlobJsonMessageHandle;
import com.ibm.etools.mft.map.ui.handles.JSONRestApiMessageHandle;
import com.ibm.etools.mft.map.ui.util.JsonUIUtils;
import com.ibm.etools.mft.map.ui.util.MapProjectReferenceUtil;
import com.ibm.etools.mft.msl.protocol.MSLMapProtocolComposer;
import com.ibm.etools.mft.navigator.AbstractVirtualFolder;
import com.ibm.etools.mft.navigator.internal.wizards.NewApplicationProjectWizard;
import com.ibm.etools.mft.navigator.internal.wizards.NewLibraryProjectWizard;
import com.ibm.etools.mft.navigator.internal.wizards.NewMessageBrokerProjectWizard;
import com.ibm.etools.mft.navigator.resource.element.FlowNamespace;
import com.ibm.etools.mft.navigator.resource.element.MessageSetFolder;
import com.ibm.etools.mft.navigator.resource.element.lib.AbstractLibraryVirtualFolder;
import com.ibm.etools.mft.navigator.resource.element.lib.LibraryNamespace;
import com.ibm.etools.mft.navigator.resource.element.lib.NewShortcut;
import com.ibm.etools.mft.navigator.utils.NavigatorFlowUtils;
import com.ibm.etools.mft.navigator.utils.NavigatorUtils;
import com.ibm.etools.mft.navigator.utils.RestApiUtils;
import com.ibm.etools.mft.navigator.utils.VirtualFolderUtils;
import com.ibm.etools.mft.navigator.workingsets.WorkingSetActionGroup;
import com.ibm.etools.mft.navigator.workingsets.WorkingSetHelper;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.util.ui.MFTUtilUIMessages;
import com.ibm.etools.mft.util.ui.wizards.NewWizardUtils;
import com.ibm.etools.mft.util.ui.workingsets.WorkingSetFilterToggleControl;
import com.ibm.etools.mft.util.ui.workingsets.WorkingSetFilterToggleListener;
import com.ibm.etools.mft.util.ui.workingsets.WorkingSetFilterToggleSelectionListener;
import com.ibm.etools.mft.util.workingsets.WorkingSetUtil;
import com.ibm.msl.mapping.internal.ui.MappingUIPlugin;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkingSet;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * The File Creation Page
 */
public class NewMapWizardFilePage extends WizardPage implements SelectionListener, ModifyListener {

	public static final String copyright="Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";//$NON-NLS-1$

	private String EMPTY_STRING = "";

	/*
	 * Collection of controls which appears in the first page of this wizard
	 */
	private IStructuredSelection fSelection;
	private IProject fInitialProject = null;
	private Combo fProjCombo;
	private Button fProjButton;
	private Composite projectComp;
	private Text fNameText;
	
	protected IProject mapPhysicalProject = null;
	protected IProject mapLogicalProject = null;
	private String namespace;
	private String mapName;
	
	protected Button restOperationButton;
	protected Button assemblyButton;
	protected Button submapButton;
	
	/**
	 * Is not <code> null </code> if and only if the wizard's context subflow
	 * implements an operation of the REST API of the context project.
	 */
	protected String restAPIOperationName;
	
	/**
	 * REST API descriptor is in an open editor and has changes which have not been saved.
	 */
	protected boolean isRestApiEditorOpenAndDirty = false;
	
	/**
	 * Swagger document (REST API) is in an open editor and has changes which have not been saved.
	 */
	protected boolean isSwaggerDocumentInEditorAndDirty = false;
	
	/*
	 * Combo holding the namespace of the new map.
	 */
	protected Combo fSchemaText;
	protected boolean useDefault;
	protected Button useDefaultsButton;
	protected Label schemaLabel;
	
	protected NewMapWizardFilePage(String pageName, IStructuredSelection selection, String ns, String name) {
		super(pageName);
		setPageComplete(false);
		fSelection = selection;
		setTitle(MapUIPluginMessages.NewMapWizard_FilePage_description);
		setDescription(MapUIPluginMessages.NewMapWizard_FilePage_message);
		this.namespace = ns;
		this.mapName = name;
	}
	
	
	public void createControl(Composite parent) {
		
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, 
	    "com.ibm.etools.mft.map.ui.NewMapWizard");  					//$NON-NLS-1$
		
		NewMapWizard nmw = (NewMapWizard)getWizard();
		boolean canCreateMainMap = nmw.isMainMapOnly() || nmw.isInitiallyLaunchedAsBothMapsAllowed();
		boolean canCreateSubMap = nmw.isSubmapOnly() || nmw.isInitiallyLaunchedAsBothMapsAllowed();
		
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout compositeGrid = new GridLayout();
		compositeGrid.numColumns = 1;
		composite.setLayout(compositeGrid);
		composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
	
		projectComp = new Composite(composite, SWT.NONE);
		GridData g = new GridData(SWT.FILL, SWT.FILL, true, true);
		projectComp.setLayoutData(g);
		GridLayout grid = new GridLayout();
		grid.numColumns = 3;
		grid.marginHeight = 0;
		grid.marginWidth = 0;
		projectComp.setLayout(grid);
		
        Group usageGroup = new Group(projectComp, SWT.SHADOW_NONE);
        GridLayout usageGroupGridLayout = new GridLayout();
        
        GridData usageGridData = new GridData(GridData.FILL_HORIZONTAL);
        usageGridData.horizontalSpan = 3;
        usageGroup.setLayout(usageGroupGridLayout);
        usageGroup.setLayoutData(usageGridData);
        usageGroup.setText(MapUIPluginMessages.NewMapWizard_MappablePage_usage);

        if (restAPIOperationName != null){
			restOperationButton = new Button(usageGroup, SWT.RADIO);
			String message = NLS.bind(MapUIPluginMessages.NewMapWizard_FilePage_RestApiOperation, restAPIOperationName);
			restOperationButton.setText(message);
			restOperationButton.setSelection(true);
			restOperationButton.setEnabled(true);
			restOperationButton.addSelectionListener(new SelectionListener() {
				public void widgetDefaultSelected(SelectionEvent e) {
					// not used - only implemented because of SelectionListener
				}
	
				public void widgetSelected(SelectionEvent e) {
					if (e.getSource().equals(restOperationButton)){
						processRestOperationButtonSelection(restOperationButton.getSelection(), true);

						setPageComplete(isInputValid());
					}
				}
				
			});
		}
		
        assemblyButton = new Button(usageGroup, SWT.RADIO);
        if (restAPIOperationName == null){
			assemblyButton.setText(MapUIPluginMessages.NewMapWizard_MappablePage_usage_assembly);
        }
        else {
        	assemblyButton.setText(MapUIPluginMessages.NewMapWizard_MappablePage_usage_assembly_alt);
        }
        assemblyButton.setSelection(restAPIOperationName == null && canCreateMainMap);
        assemblyButton.setEnabled(canCreateMainMap);
        assemblyButton.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
				// not used - only implemented because of SelectionListener
			}

			public void widgetSelected(SelectionEvent e) {
				if (e.getSource().equals(assemblyButton)){
					if (assemblyButton.getSelection()){
						((NewMapWizard)getWizard()).setIsMainMap(true);
					}
					setPageComplete(isInputValid());
				}
			}
			
		});
		
        submapButton = new Button(usageGroup, SWT.RADIO);
        submapButton.setText(MapUIPluginMessages.NewMapWizard_MappablePage_usage_submap);
        submapButton.setSelection(restAPIOperationName == null && !canCreateMainMap && canCreateSubMap);
		submapButton.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
				// not used - only implemented because of SelectionListener
			}

			public void widgetSelected(SelectionEvent e) {
				if (e.getSource().equals(submapButton)) {
					if (submapButton.getSelection()){
						((NewMapWizard)getWizard()).setIsMainMap(false);
					}
				}
			}
			
		});
        submapButton.setEnabled(canCreateSubMap);

        Label projLabel = new Label(projectComp, SWT.NULL);
		projLabel.setText(MFTUtilUIMessages.container);

		fProjCombo = new Combo(projectComp, SWT.BORDER | SWT.READ_ONLY);
		GridData projData = new GridData(SWT.FILL, SWT.BEGINNING, true, false);
		projData.widthHint = 200;
		fProjCombo.setLayoutData(projData);
		initializeDialogUnits(projectComp);

		fProjButton = new Button(projectComp, SWT.PUSH);
		fProjButton.setText(MapUIPluginMessages.NewMapWizard_FilePage_new);
		GridData gd = new GridData();
		gd.widthHint = getButtonWidthHint(fProjButton);
		fProjButton.setLayoutData(gd);
		
		Label nameLabel = new Label(projectComp, SWT.NULL);
		nameLabel.setText(MapUIPluginMessages.NewMapWizard_FilePage_nameLabel);

		fNameText = new Text(projectComp, SWT.BORDER);
		fNameText.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, false));
		
		// Create Map Organization Group		
		Font font = composite.getFont();
		
		Group mapOrganizationGroup = new Group(projectComp, SWT.NONE);
		GridData gd1 = new GridData(GridData.FILL_HORIZONTAL);
		gd1.horizontalSpan = 3;
		GridLayout groupLayout = new GridLayout();
		groupLayout.numColumns = 3;
		mapOrganizationGroup.setLayout(groupLayout);
		mapOrganizationGroup.setLayoutData(gd1);
		mapOrganizationGroup.setFont(font);
		mapOrganizationGroup.setText(MapUIPluginMessages.NewMapWizard_MapOrganization);
		
		
		useDefaultsButton = new Button(mapOrganizationGroup, SWT.CHECK | SWT.RIGHT);
		useDefaultsButton.setText(MsgFlowStrings.MFTFileCreationWizardPage_useDefaultLabel);
		useDefaultsButton.setSelection(true);	 // Check the "Use default" box		
		useDefaultsButton.setFont(font);
		GridData gridData2 = new GridData();
		gridData2.horizontalSpan = 3;
		useDefaultsButton.setLayoutData(gridData2);
		
		schemaLabel = new Label(mapOrganizationGroup, SWT.NONE);
		schemaLabel.setText(MsgFlowStrings.MFTFileCreationWizardPage_schemaLabel);
		schemaLabel.setEnabled(false); // Set to enabled when "use default" checkbox is unchecked

		Composite comboGroup = new Composite(mapOrganizationGroup, SWT.NULL);
		gridData2 = new GridData(GridData.FILL_HORIZONTAL);
		gridData2.horizontalSpan = 2;
		comboGroup.setLayoutData(gridData2);
		
		GridLayout comboLayout = new GridLayout();
		comboLayout.numColumns = 2;
		comboLayout.marginHeight = 0;
		comboLayout.marginWidth = 0;
		comboGroup.setLayout(comboLayout);

		fSchemaText = new Combo(comboGroup, SWT.BORDER);
		fSchemaText.setFont(font);
		fSchemaText.setText(MsgFlowStrings.MFTFileCreationWizardPage_defaultSchema);
		fSchemaText.setEnabled(false); // Set to enabled when "use default" checkbox is unchecked
		fSchemaText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		useDefault = useDefaultsButton.getSelection();
		
		fInitialProject = getSelectedProject(fSelection);
		
		refreshProjects(false);		
		
		// Toggle control for filtering context combo choices
		WorkingSetFilterToggleControl wsToggle = new WorkingSetFilterToggleControl();
		
		// React to toggle control events to perform context filtering (or not)
		WorkingSetFilterToggleListener filterListener =
			new WorkingSetFilterToggleListener() {

			public void workingSetFilterEnabled() {
				// the filter was just turned on
				String currentSelection = fProjCombo.getText();
				refreshProjects(false);
				fProjCombo.setText(currentSelection);
			}
			public void workingSetFilterDisabled() {
				// the working set filter was just turned off, so fill the combo
				// regardless of the current filter.
				String currentSelection = fProjCombo.getText();
				refreshProjects(true);
				fProjCombo.setText(currentSelection);
			}
		};
		wsToggle.addToggleListener(filterListener);
		
		// Establish the selection listener which is controlled by the filter toggle
		WorkingSetFilterToggleSelectionListener selectionListener = 
			new WorkingSetFilterToggleSelectionListener(wsToggle) {

				public void widgetSelected(SelectionEvent e) {

					Combo contextProcCombo = (Combo)e.getSource();
					String selection = contextProcCombo.getText();
	
					// Enable or disable the restOperationButton according to
					// whether the selection specifies the project that actually contains the REST operation.
					checkRestOperationButton(selection);
					
					NewMapWizardMappablePage mappablePage = getMappablePage();
					if (selection != null && mappablePage != null && !mappablePage.isPageComplete()){
						String originalProjectName = null;
						
						if (mappablePage.getRequiredSourceProjectName() != null){
							if (mappablePage.getRequiredTargetProjectName() != null){
								if (mappablePage.getRequiredSourceProjectName().equals(mappablePage.getRequiredTargetProjectName())){
									// same project required for source and target!
									originalProjectName = mappablePage.getRequiredSourceProjectName();
								}
							}
							else {
								originalProjectName = mappablePage.getRequiredSourceProjectName();
							}
						}
						else {
							originalProjectName = mappablePage.getRequiredTargetProjectName();
						}
						
						getMappablePage().setErrorMessage(null);
						getMappablePage().setPageComplete(true);
						if (!selection.equals(originalProjectName) &&
							getWizard() instanceof NewMapWizard){
							NewMapWizard wizard = (NewMapWizard) getWizard();
							// I only need to get the trees again
							getMappablePage().populateMappableViewers(wizard.isMainMapOnly());
						}
						setPageComplete(true);
					}
	
					if (WorkingSetUtil.getHelper().hasWorkingSetEnabled()) {
						if (!wsToggle.isFilteringEnabled()) {
							IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(contextProcCombo.getText());
							checkIResource(project);
						}
	
					}
				}		
		};
		
		fProjCombo.addSelectionListener(selectionListener);

		Composite wsToggleParent = wsToggle.create(mapOrganizationGroup);
		if (wsToggleParent != null) {
			GridData wsToggleData = new GridData(GridData.FILL_HORIZONTAL);
			wsToggleData.horizontalSpan = 3;
			wsToggleParent.setLayoutData(wsToggleData);
		}
		
		// Set initial selection based on fInitialProject
		// which was previously determined by this class.
		updatePhysicalAndLogicalProject(null, fInitialProject==null?null:fInitialProject.getName());
		
		// If the fInitialProject is not null, then initialize the schema combo
		if (fInitialProject != null) {
			if (isValidProject(fInitialProject)){
				IProject lcontainer = NewWizardUtils.getLogicalContainer(getProjectForSelection(fInitialProject).makeRelative().toString());
			    fProjCombo.setText(lcontainer.getName());
		        initSchemaCombo(lcontainer);
			}
			fNameText.setFocus();
		}

		if ((namespace==null || namespace.isEmpty() || "default".equals(namespace)) //$NON-NLS-1$
				&& fSelection != null){
			getSelectedNamespace(fSelection);
		}
		
		if (mapName != null && !mapName.isEmpty()){
			fNameText.setText(mapName);
		}
		handleUseDefaultButtonSelected();
		SelectionAdapter selectionAdaptor = new SelectionAdapter()
		{
            public void widgetSelected(SelectionEvent event)
            {
            	handleUseDefaultButtonSelected();
            }
		};
		
		initSourceViewerInput();
		
		if (namespace != null && !namespace.isEmpty()) {
			fSchemaText.setText(namespace);
			useDefaultsButton.setSelection(false);
			useDefault = useDefaultsButton.getSelection();
			fSchemaText.setEnabled(true);
		}
		useDefaultsButton.addSelectionListener(selectionAdaptor);
		fNameText.addModifyListener(this);
		fSchemaText.addModifyListener(this);
		fNameText.addModifyListener(this);
		fProjButton.addSelectionListener(this);
		fProjCombo.addSelectionListener(this);
		fProjCombo.addModifyListener(this);

		setControl(composite);		
		
		// Set initial wizard buttons
		ValidationResult validationResult = new ValidationResult();
		isInputValid(validationResult);
		if (restAPIOperationName != null){
			processRestOperationButtonSelection(true, false); // second parameter is 'false' since ((NewMapWizard)getWizard()).getContainer() is not set yet.
		}
		((NewMapWizard)getWizard()).setIsMainMap(assemblyButton.getSelection());  // this must follow processRestOperationButtonSelection()
		if (!validationResult.isForceErrorMessage()){
			setErrorMessage(null);
		}
		setPageComplete(validationResult.isInputValid());
		
	} // END - createControl()
	
	/**
	 * Return the active working set.  Return null if the feature is not active.
	 */
	protected IWorkingSet getActiveWorkingSet(){
		IWorkingSet result = null;
		if (WorkingSetActionGroup.getInstance() != null){
			result = WorkingSetActionGroup.getInstance().getWorkingSet(
					     WorkingSetActionGroup.getInstance().getActiveNavigator());
		}
		return result;
	}
	
	/**
	 * If there is an active working set then remove any elements which are not IProjects or
	 * which are IProjects which are not in the context of the working set.
	 * @param projects
	 */
	private  List<IProject> filter_list_against_current_working_set_if_any(List<IProject> projects){
		
		List<IProject> rtrnList = projects;  // by default
		
		IWorkingSet ws = getActiveWorkingSet();
		if (ws != null){
			IAdaptable[] elements = ws.getElements();
			if (elements != null && elements.length > 0){
				List<IProject> workingSetContentList = new ArrayList<IProject>();
				IProject projOfWs = null;
				for (int i = 0; i < elements.length; ++i){
					if (elements[i] instanceof IProject){
						projOfWs = (IProject) elements[i];
						if (projOfWs.exists() && projOfWs.isOpen()){
							workingSetContentList.add(projOfWs);
						}
					}
				}
				// at this point, the list workingSetContentList has a list of 
				// qualifying projects
				rtrnList = new ArrayList<IProject>();
				for (IProject project : projects) {
					if (workingSetContentList.contains(project)){
						rtrnList.add(project);
					}
				}
			}
		}
		return rtrnList;
	}
	
	private void fill_projects_all_appropriate_projects_from_workspace(boolean disregardFilter){
		
		if (fProjCombo.getItemCount() > 0){
			fProjCombo.removeAll();
		}
		
		List<IProject> msgrb_and_library_and_application_projects_list = get_MB_and_Application_and_Library_projects();
		if (!disregardFilter){
			msgrb_and_library_and_application_projects_list = filter_list_against_current_working_set_if_any(msgrb_and_library_and_application_projects_list);
		}
		
		if (msgrb_and_library_and_application_projects_list != null &&
			msgrb_and_library_and_application_projects_list.size() > 0){
			// there are projects in this list, now I will place them
			// into the combo, sequenced by their name.
			Collections.sort(msgrb_and_library_and_application_projects_list,
				             new Comparator<IProject>(){
				                 public int compare(IProject proj1, IProject proj2) {
				                    return proj1.getName().compareTo(proj2.getName());
				                 }
				             }
			                );
			
			IProject currProject = null;
			String projectName = null;
			for (int i = 0; i < msgrb_and_library_and_application_projects_list.size() ; ++i) {
				currProject = msgrb_and_library_and_application_projects_list.get(i);
				projectName = currProject.getName();
			    fProjCombo.add(projectName);
			}			
		}
		
	}
	
	
	private void fill_projects_scoped_on_initial_project(boolean disregardFilter){
		
		if (fProjCombo.getItemCount() > 0){
			fProjCombo.removeAll();
		}
		
		List<IProject> proj_list_to_iterate_over = new ArrayList<IProject>();
		if (fInitialProject != null) {			
			// First: I need to get a list of the scoped projects.
			// If the fInitialProject is a Library then add all referenced libraries
			// as well.
			proj_list_to_iterate_over = new ArrayList<IProject>();
			boolean isProjectLibrary = NavigatorUtils.projectHasThisNature(fInitialProject,
					                       "com.ibm.etools.msgbroker.tooling.libraryNature", true); //$NON-NLS-1$
			boolean isProjectApplication = NavigatorUtils.projectHasThisNature(fInitialProject,
					                                              "com.ibm.etools.msgbroker.tooling.applicationNature", true); //$NON-NLS-1$
			if ((isProjectLibrary) || (isProjectApplication)){
				proj_list_to_iterate_over = get_Library_projects_in_scope_plus_starting_project(fInitialProject);
			}
			else { // not a library
				proj_list_to_iterate_over = get_MB_and_Library_projects_in_scope_plus_starting_project(fInitialProject);
			}
			
			if (!disregardFilter){
				proj_list_to_iterate_over = filter_list_against_current_working_set_if_any(proj_list_to_iterate_over);
			}
			
			if (proj_list_to_iterate_over != null &&
					proj_list_to_iterate_over.size() > 0 ){ 
				// there are projects in this list, now I will place them
				// into the combo.
				Collections.sort(proj_list_to_iterate_over,
			                     new Comparator<IProject>(){
			                         public int compare(IProject proj1, IProject proj2) {
			                        	 return proj1.getName().compareTo(proj2.getName());
			                         }
			                     }
					            );
				
				IProject currProject = null;
				String projectName = null;
				for (int i = 0; i < proj_list_to_iterate_over.size() ; ++i) {
					currProject = proj_list_to_iterate_over.get(i);
					projectName = currProject.getName();
				    fProjCombo.add(projectName);
				}
			}
		}		
	}
	
	/**
	 * Visible project is any project with a Message Broker or Library nature
	 * and is optionally filtered by working set (retrieval of all references through 
	 * libraries is allowed too!).  Forget filtering if the toggle is off.
	 * 
	 * @param disregardFilter  set this to true if you are supposed to disregard the workingSet filter.
	 */
	protected void refreshProjects(boolean disregardFilter){
	
		// Remove all contents first.
		if (fProjCombo.getItemCount() > 0){
			fProjCombo.removeAll();
		}

		final NewMapWizard nmw = (NewMapWizard)getWizard();
		if (nmw.isInitiallyLaunchedAsBothMapsAllowed()){
			fill_projects_all_appropriate_projects_from_workspace(disregardFilter);
		}
		else if ((nmw.isMainMapOnly())){
			fill_projects_scoped_on_initial_project(disregardFilter);
		}
		else if ((nmw.isSubmapOnly())){
			fill_projects_scoped_on_initial_project(disregardFilter);
		}
	}
	
	/**
	 * Valid method which is supposed to return a list of library-IProjects which
	 * are projects in the context of the passed-in proj parameter, plus proj itself.
	 */
	protected List<IProject> get_Library_projects_in_scope_plus_starting_project(IProject proj){
		
		List<IProject> cantBeNullNorZeroLength_library_projData_list  = new ArrayList<IProject>();
		
		// build up a list of library-natured projects
		HashSet<IProject> allReferencedProjectSet = (HashSet<IProject>) WorkspaceHelper.getAllReferencedProjects(proj);
		if (allReferencedProjectSet != null && allReferencedProjectSet.size() > 0){
			IProject localProject = null;
            for (Iterator<IProject> it = allReferencedProjectSet.iterator(); it.hasNext();){
            	localProject = it.next();
            	if (NavigatorUtils.projectHasThisNature(localProject, "com.ibm.etools.msgbroker.tooling.libraryNature", true) //$NON-NLS-1$
            	    && !cantBeNullNorZeroLength_library_projData_list.contains(localProject)){
            		cantBeNullNorZeroLength_library_projData_list.add(localProject);
            	}
            }
		} // end if size > 0
		
		// Add the passed-in proj itself
		if (!cantBeNullNorZeroLength_library_projData_list.contains(proj)){
			cantBeNullNorZeroLength_library_projData_list.add(proj);
		}

		return cantBeNullNorZeroLength_library_projData_list;  // return the collection
	}
	
	
	/**
	 * Valid method which is supposed to return a list of msgbroker- and library- 
	 * IProjects which are projects in the context of the passed-in proj parameter.<br><br>
	 * 
	 * NOTE!<br>
	 * Shared libraries are not included here.  The reasoning is that 
	 * commonly referenced libraries under target design should NOT be included here; this is to
	 * encourage the de facto culture of disciplined target design rather than 
	 * simply dumping things into shared libraries.  Allow the user to use
	 * the library browse feature if s/he needs access to shared libraries.
	 */
	protected List<IProject> get_MB_and_Library_projects_in_scope_plus_starting_project(IProject proj){
		
		List<IProject> resultList  = new ArrayList<IProject>();
		
		// build up a list of library- and message broker-natured projects
		HashSet<IProject> allReferencedProjectSet = (HashSet<IProject>) WorkspaceHelper.getAllReferencedProjects(proj);
		if (allReferencedProjectSet != null && allReferencedProjectSet.size() > 0){
			IProject localProject = null;
            for (Iterator<IProject> it = allReferencedProjectSet.iterator(); it.hasNext();){
            	localProject = it.next();
            	if (NavigatorUtils.projectHasThisNature(localProject, "com.ibm.etools.msgbroker.tooling.libraryNature", true)){ //$NON-NLS-1$
            		if (!WorkspaceHelper.isSharedLibraryProject(localProject)){
	            	    if (!resultList.contains(localProject)){ // local libraries only
	            		    resultList.add(localProject);
	            	    }
            	    }
            	}
            	else if(NavigatorUtils.projectHasThisNature(localProject, "com.ibm.etools.msgbroker.tooling.messageBrokerProjectNature", true)){ //$NON-NLS-1$
                	if (!NavigatorUtils.projectHasThisNature(localProject, "com.ibm.etools.msgbroker.tooling.applicationNature", true)){ //$NON-NLS-1$
                		resultList.add(localProject);
                	}
            	}
            }
		} // end if size > 0
		
		// Add the passed-in proj itself
		if (!resultList.contains(proj)){
			resultList.add(proj);
		}

		return resultList;  // return the collection
	}
	
	
	/**
	 * Method which should fetch all Message Broker Projects, Application Projects,
	 * and Library Projects of the workspace.
	 */
	protected List<IProject> get_MB_and_Application_and_Library_projects(){
		
		List<IProject> projects_of_interest_list = new ArrayList<IProject>();

		List<IProject> proj_list = WorkingSetHelper.getInstance().getAllProjects();
		if (proj_list != null && proj_list.size() > 0){
			// we iterate over the list here and collect MessageFlow projects only.
			// if it is plain java, or some other non-messageflow project, they are
			// to be ignored.
			IProject currProject = null;
			for (Iterator<IProject> it = proj_list.iterator(); it.hasNext();) {
				currProject = it.next();
				if (NavigatorUtils.projectHasThisNature(currProject, "com.ibm.etools.msgbroker.tooling.libraryNature", true) //$NON-NLS-1$
				    || NavigatorUtils.projectHasThisNature(currProject, "com.ibm.etools.msgbroker.tooling.applicationNature", true)){ //$NON-NLS-1$
				    if (!projects_of_interest_list.contains(currProject)){
				    	projects_of_interest_list.add(currProject);	
				    }
			    }
				else if (NavigatorUtils.projectHasThisNature(currProject, "com.ibm.etools.msgbroker.tooling.messageBrokerProjectNature", true)){ //$NON-NLS-1$
				    projects_of_interest_list.add(currProject);
				}
			}
		}
		return projects_of_interest_list;
	}

	public void widgetSelected(SelectionEvent e) {
		if (e.getSource().equals(fProjButton)) {
			
			INewWizard fProjWizard = null;
            NewMapWizard nmw = (NewMapWizard)getWizard();
            if (nmw.isInitiallyLaunchedAsBothMapsAllowed()){
            	NewWizardUtils.setAvailableOptionsForNewContainer(true, true, true);
				int appOrLib = NewWizardUtils.isCreatingApp();
				if (appOrLib == 0){ // application
					fProjWizard = new NewApplicationProjectWizard() {
						protected void selectAndReveal(Object newProject)
						{
							updateProjectCombo(newProject);
							IResource projectIResource = (IResource) getNewProject();
							super.selectAndReveal(projectIResource);
						}
					};					
				}
				else if (appOrLib == 1){ // library
					fProjWizard = new NewLibraryProjectWizard() {
						protected void selectAndReveal(Object obj)
						{
							updateProjectCombo(obj);
							IResource projectIResource = (IResource) getNewProject();
							super.selectAndReveal(projectIResource);
						}
					};					
				}
				else if (appOrLib == 2){ // message broker project
					fProjWizard =
						new NewMessageBrokerProjectWizard() {
							protected void selectAndReveal(Object obj)
							{
								updateProjectCombo(obj);
								IResource projectIResource = (IResource) getNewProject();
								super.selectAndReveal(projectIResource);
							}
						
						};
				}
				else {
					return; // hit cancel or x
				}
            }
			else if ((nmw.isMainMapOnly())
					|| nmw.isSubmapOnly()){

				// Find fInitialProject, the 'context project' and if it is a Library
				// or an Application, then offer just the Library creation wizard.  Otherwise, offer the
				// choice of Library or Message Broker project creation wizards.
				boolean isProjectLibrary = NavigatorUtils.projectHasThisNature(fInitialProject,
						                       "com.ibm.etools.msgbroker.tooling.libraryNature", true); //$NON-NLS-1$
				boolean isProjectApplication = NavigatorUtils.projectHasThisNature(fInitialProject,
						                                              "com.ibm.etools.msgbroker.tooling.applicationNature", true); //$NON-NLS-1$
				
				if ((isProjectLibrary) || (isProjectApplication)){ // Library and Application library
					fProjWizard = new NewLibraryProjectWizard() {
						protected void selectAndReveal(Object newProject)
						{
							updateProjectCombo(newProject);
							IResource projectIResource = (IResource) getNewProject();
							super.selectAndReveal(projectIResource);
						}
					};					
				}
				else { // not a library so, offer creation of MB project as well as library project
					
					NewWizardUtils.setAvailableOptionsForNewContainer(false, true, true);
					int docOrApp = NewWizardUtils.isCreatingApp();
					if (docOrApp == 1){ // library
						fProjWizard = new NewLibraryProjectWizard() {
							protected void selectAndReveal(Object newProject)
							{
								updateProjectCombo(newProject);
								IResource projectIResource = (IResource) getNewProject();
								super.selectAndReveal(projectIResource);
							}
						};					
					}
					else if (docOrApp == 2){ // message broker project
						fProjWizard = new NewMessageBrokerProjectWizard() {
							protected void selectAndReveal(Object newProject)
							{
								updateProjectCombo(newProject);

								IResource projectIResource = (IResource) getNewProject();
								super.selectAndReveal(projectIResource);
							}
						};
					}
					else {
						return; // hit cancel or X
					}
				}
			}
			
			if (fProjWizard != null){
				fProjWizard.init(PlatformUI.getWorkbench(), null);
				WizardDialog dialog = new WizardDialog(this.getShell(), fProjWizard);
				dialog.create();
				dialog.setBlockOnOpen(true);				
				dialog.open();
				if (dialog.getReturnCode() == IDialogConstants.CANCEL_ID){
					return;
				}
			}
		}
	}
	
	protected void updateProjectCombo(Object newProject){
		
		if ((fInitialProject != null)
		     && (newProject != null)
		     && (newProject instanceof IProject)){
			IProject theNewProject = (IProject) newProject;
			
			NewMapWizard nmw = (NewMapWizard)getWizard();
			if (nmw.isMainMapOnly()
			    || nmw.isSubmapOnly()){
				// Make sure that we set up a Project Reference from the initial project to
				// the new project!			
				MapProjectReferenceUtil util = new MapProjectReferenceUtil();
				if (!util.isReferenced(fInitialProject, theNewProject)) {
					util.setProjectReference(fInitialProject, theNewProject);
				}
			}			
		}
		
		refreshProjects(false);
		
		mapPhysicalProject = (IProject)newProject;

		fProjCombo.setText(NewWizardUtils.getLogicalContainer(mapPhysicalProject.getName()).getName());
	}

	public void widgetDefaultSelected(SelectionEvent e) {
		// Don't do anything here, cast off event
	}
	
	private void initSourceViewerInput() {
		if(mapPhysicalProject != null) {
			NewMapWizard nmw = (NewMapWizard)getWizard();
			if (nmw.isSubmapOnly()){
				new MappableDialogRootTreeNode(56, mapPhysicalProject, false);
			}
			else {
				new MappableDialogRootTreeNode(7, mapPhysicalProject, false);
			}
		}
	}
	
	public void modifyText(ModifyEvent e) {
		if (e.getSource().equals(fProjCombo)) {
			// only doing this on project changes to avoid having to deal with
			// having to do this every time a character is typed when 
			// entering the project name.
			updatePhysicalAndLogicalProject(null, fProjCombo.getText());
			if (mapLogicalProject == null) {
				return;
			}
			if (fProjCombo != null && fProjCombo.getText() != null && fProjCombo.getText().length() > 0) {
				initSchemaCombo(ResourcesPlugin.getWorkspace().getRoot().getProject(fProjCombo.getText()));
			}
			// reset 'useDefault' checkbox - this will set the schema combo
			useDefaultsButton.setSelection(true);
			handleUseDefaultButtonSelected();
			
		} else if (e.getSource() == fNameText){
			mapName = fNameText.getText();
		}
		else if (e.getSource().equals(fSchemaText)) {
			namespace = fSchemaText.getText();
		}
		setErrorMessage(null);
		setPageComplete(isInputValid());
	}
	
	protected IPath getProjectForSelection(IProject selection) {
		
		IPath fullPath;
		// OK, have a selection, but need the logical server project name.
		
		// Physical project - may want it below when 
		// handling project resources.
		IProject pproject = NewWizardUtils.getPhysicalContainer(selection, false);
		if (pproject != null) {
			fullPath = pproject.getFullPath();
			return fullPath;
		}
		return null;
	}
	
	protected IProject getSelectedProject(IStructuredSelection sel) {
		IProject proj = null;
		
		if (sel!=null && sel.size()>0) {			
			Object selObj = fSelection.getFirstElement();
			if (selObj instanceof LibraryNamespace) {
				Object parent = ((LibraryNamespace)selObj).getParent();
				if (parent instanceof IProject) proj = (IProject)parent;
				else if (parent instanceof AbstractVirtualFolder) proj = (IProject)((AbstractVirtualFolder)parent).getParent();
				
			} else if (selObj instanceof FlowNamespace) {
				Object parent = ((FlowNamespace)selObj).getParent();
				if (parent instanceof IProject) proj = (IProject)parent;
				else if (parent instanceof AbstractVirtualFolder) proj = (IProject)((AbstractVirtualFolder)parent).getParent();
			
			} else if (selObj instanceof AbstractVirtualFolder) {
				proj = getProjectOfAbstractVirtualFolder((AbstractVirtualFolder)selObj);
				
			} else if (selObj instanceof NewShortcut) {
				Object parent = ((NewShortcut)selObj).getParent();
				if (parent instanceof IProject) proj = (IProject)parent;
				
			} else if (selObj instanceof IAdaptable) {
				IResource  res = NavigatorUtils.getAdaptedResource(selObj);
				if (res!=null) proj = res.getProject();
			}
			
			return proj;
			
		} else {
			return null;
		}
	}
	
	/**
	 * Returns the namespace of the selection, or null if nothing is selected.
	 */
	protected String getSelectedNamespace(IStructuredSelection sel){
		
		if (sel != null && sel.size() > 0) {

			Object firstElement = fSelection.getFirstElement();
			
			if (firstElement instanceof LibraryNamespace) { 
				Object parent = ((LibraryNamespace)firstElement).getParent();
				if (parent instanceof AbstractLibraryVirtualFolder) {
					namespace = ((LibraryNamespace)firstElement).getNamespace();
				}

			// A Map file was selected in the current project
			} else if (firstElement instanceof IAdaptable) {
				IResource res = NavigatorUtils.getAdaptedResource(firstElement);

				if (res != null && res instanceof IFile) {
					IFile file = (IFile)res;

					if ("map".equals(file.getFileExtension()) && file.exists()) { //$NON-NLS-1$

						// Get the selection's symbols for the current workspace
						SymbolTable symbolTable = (SymbolTable) URIPlugin.getInstance().getDependencyGraphSchema()
								.getTable("Builder.SymbolTable"); //$NON-NLS-1$

						Object[] symbolList = symbolTable.selectColumn(
								new String[] { "OBJ_ABSOLUTE_URI" }, //$NON-NLS-1$
								new Object[] { new StringBuilder("platform:/resource") //$NON-NLS-1$
								.append(file.getFullPath().toString()).toString() },
								"PUBLIC_SYMBOL"); //$NON-NLS-1$

						if (symbolList.length  == 1){
							// This is the symbol we want
							MSLMapProtocolComposer mapProtocolComposer = new MSLMapProtocolComposer();
							
							namespace = mapProtocolComposer.getNamespace(symbolList[0].toString());	
							
						}
					}
				}
			}
		
			// we were selected over the root of a project, not a namespace.
			if (namespace == null) {
				namespace = EMPTY_STRING;	
			} else if ("default".equals(namespace) || MsgFlowStrings.MFTFileCreationWizardPage_defaultSchema.equals(namespace)) { //$NON-NLS-1$
				namespace = EMPTY_STRING;
			} 
			
			return namespace;
			
		} // end if sel is valid
		else {
			return null;
		}
	} // end of -- protected String getSelectedNamespace(IStructuredSelection sel)
	
	protected IProject getProjectOfAbstractVirtualFolder(AbstractVirtualFolder vf) {
		Object parent = vf.getParent();
		if (parent instanceof AbstractVirtualFolder) return getProjectOfAbstractVirtualFolder((AbstractVirtualFolder) parent);
		else if (parent instanceof MessageSetFolder) return (IProject)((MessageSetFolder)parent).getParent(); 
		else if (parent instanceof IProject) return (IProject)parent;

		return null;
	}

	private IContainer getSelectedContainer() {
		String project = fProjCombo.getText();
		if (!validateProject(project)) {
			return null;
		}
			
		String name = project;
		String pname = NewWizardUtils.getPhysicalContainer(
			ResourcesPlugin.getWorkspace().getRoot().getProject(name), false).getName();
		
		String schema = fSchemaText.getText();
		if (validateSchema(schema) != null) {
			return null;
		}
		
		try {
			if (useDefault) schema = EMPTY_STRING;

			IPath p = new Path(pname);
			p = p.append(schema.replace('.', '/'));

			IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
			if (p.segmentCount() > 1) {	
				return root.getFolder(p);
			} else {
				return root.getProject(p.segments()[0]);
			}
		} catch(Exception e) {
			return null;
		}
	}
	
	protected IProject getProject() {
		String project = fProjCombo.getText();
		if (!validateProject(project)) {
			return null;
		}
		
		try {
			IPath p = new Path(project);
			IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
			return root.getProject(p.segments()[0]);
		} catch(Exception e) {
			return null;
		}
	}
	
	/**
	 * Gets a width hint for the button, so it can be standardized to a decent
	 * size across the pages.
	 */
	private int getButtonWidthHint(Button button) {
		int widthHint = convertHorizontalDLUsToPixels(IDialogConstants.BUTTON_WIDTH);
		return Math.max(widthHint, button.computeSize(SWT.DEFAULT, SWT.DEFAULT, true).x);
	}
	
    private boolean isValidProject(IProject project) 
    {
    	boolean validity = false;
    	
    	if (project != null) {
    	   validity = WorkspaceHelper.isMessageBrokerProject(NewWizardUtils.getPhysicalContainer(project, false));
    	}
    	
    	// Determine if the project is a valid message broker project
    	return validity;
	}
	
	public String getContextID() {
		return "com.ibm.etools.mft.map.ui.NewMapWizard";//$NON-NLS-1$
	}

	public IFile getSelectedFile() {
		String sSuffix = ".map"; //$NON-NLS-1$
		String name = getMapName();
		if (name != null && !name.endsWith(sSuffix))
			name += sSuffix;
		
		if (getSelectedContainer() != null) {
			IPath filePath = getSelectedContainer().getFullPath().append(name);
			return ResourcesPlugin.getWorkspace().getRoot().getFile(filePath);
		}
		return null;
	}
	
	public IProject getMapProject() {
		return mapPhysicalProject;
	}
	
	public String getNamespace() {
		if (MsgFlowStrings.MFTFileCreationWizardPage_defaultSchema.equals(namespace)) namespace = "default";
		else if (namespace != null && !EMPTY_STRING.equals(namespace.trim())) namespace = namespace.trim();
		else namespace = "default";

		return namespace;
	}
	
	public void setNamespace(String aNamespace) {
		this.namespace = aNamespace;
	}

		
	/*
	 * Check if the project is null.  Used for the early-detection of null strings.
	 */
	protected boolean validateProject(String project) {
	
		if (project == null || project.equals(EMPTY_STRING) || project.equals("/")) { //$NON-NLS-1$
			setErrorMessage(MapUIPluginMessages.NewMapWizard_FilePage_error_invalidProjectPath);
			return false;
		}
		
		if (project.startsWith("/")) project = project.substring(1, project.length()); //$NON-NLS-1$
		if (project.endsWith("/")) project = project.substring(0, project.length() - 1); //$NON-NLS-1$
		
		IStatus projStatus = ResourcesPlugin.getWorkspace().validateName(project, IResource.PROJECT);
		if (!projStatus.isOK()) {
			String message = projStatus.getMessage();
			if (message != null && !message.isEmpty()){
				setErrorMessage(message);
				return false;
			}
		}
		
		// this test is becoming obsolete because the project combo is no longer free-form
		// this method can now be used to quickly test for invalidity of the passed-in project string.
		IProject resource = ResourcesPlugin.getWorkspace().getRoot().getProject(project);
		if (resource == null || !resource.exists()) {
			setErrorMessage(MapUIPluginMessages.NewMapWizard_FilePage_error_invalidProjectPath);
			return false;
		}
		
		return true;
	}
			
	
	/**
	 * Validate the name, setting the page's error message when it is invalid.
	 * @param name
	 */
	protected boolean validateName(String name){
		boolean validated = false;
		if (name.isEmpty() || name.trim().equalsIgnoreCase(".map")) //$NON-NLS-1$
		{
			setErrorMessage(MapUIPluginMessages.NewMapWizard_FilePage_emptyName);
		}
		else {
			// check for duplication of all file names within the folder
			String errMessage = validateResourceName(name, ".map", getSelectedContainer()); //$NON-NLS-1$				
			if (errMessage != null && !errMessage.isEmpty()){
				setErrorMessage(errMessage);
			}
			else {
				validated = true;
			}
		}
		
		return validated;
	}
	
	/**
	 * Returns an error message for invalid resource name.
	 */
	private String validateResourceName(String resourceName, String extension, IContainer container)
	{
		int end = resourceName.indexOf(extension);

		if (resourceName.endsWith(extension))
			resourceName = resourceName.substring(0, end);

		for (int i = 0; i < resourceName.length(); i++) {
			if (i == 0) {
				if (!Character.isJavaIdentifierStart(resourceName.charAt(0))) {
						return MapUIPluginMessages.NewMapWizard_FilePage_error_invalidFileName;
				}
			}
			else {
				if (!Character.isJavaIdentifierPart(resourceName.charAt(i))) {
					return MapUIPluginMessages.NewMapWizard_FilePage_error_invalidFileName;
				}
			}
		}

		String nameWithExtension = resourceName+extension;
		IStatus validate = ResourcesPlugin.getWorkspace().validateName(nameWithExtension, IResource.FILE);
		if (!validate.isOK()) {
			return validate.getMessage();
		}
		
		// if container is null (like the application container) then 
		// we have no way of checking, so return.
		if (container == null) {
		   return null;
		}
		
		if (!container.exists()) {
			return null;
		}

		IResource[] members = null;
		try {
			members = container.members();
		} catch (Exception e) {
			return null;
		}
	
		IResource file;
		for (int i = 0; i < members.length; i++) {
			file = members[i];
			if ((file instanceof IFile) && file.getName().compareTo(nameWithExtension) == 0) {
				if (fNameText.isEnabled()) {
					return NLS.bind(MapUIPluginMessages.NewMapWizard_FilePage_error_duplicateName, new Object[]{nameWithExtension, container.getFullPath().toPortableString()});
				} else {
					return NLS.bind(MapUIPluginMessages.NewMapWizard_FilePage_error_duplicateName2, new Object[]{nameWithExtension, container.getFullPath().toPortableString()});	
				}
			}
		}
		return null;
	}
	
	public String getMapName() {
		return mapName;
	}

	
	/**
	 * This method should be trying to handle either a logical or a physical 
	 * project name is passed in.
	 * @param physicalName
	 * @param logicalName (can be logical or physical, but not both!)
	 */
	public void updatePhysicalAndLogicalProject(String physicalName, String logicalName){
		try {
			if (physicalName != null){
				
				IWorkspaceRoot wsRoot = ResourcesPlugin.getWorkspace().getRoot();
	
					// have a physical Project Name, now get logical
					mapPhysicalProject = NewWizardUtils.getPhysicalContainer(wsRoot.getProject(physicalName), false);
					mapLogicalProject = NewWizardUtils.getLogicalContainer(mapPhysicalProject);
	
			}
			else if (logicalName != null) {
				IWorkspaceRoot wsRoot = ResourcesPlugin.getWorkspace().getRoot();
				mapLogicalProject = NewWizardUtils.getLogicalContainer(wsRoot.getProject(logicalName));
				mapPhysicalProject = NewWizardUtils.getPhysicalContainer(mapLogicalProject, false);
			}
		} catch(Throwable t) {
			// Error - do nothing
		}
	}
	
	private boolean isInputValid() {
		ValidationResult validationResult = new ValidationResult();
		isInputValid(validationResult);
		return validationResult.isInputValid();
	}
	
	private class ValidationResult {
		private boolean inputValid = true;
		private boolean forceErrorMessage = false;
		
		public boolean isInputValid() {
			return inputValid;
		}
		public void setInputValid(boolean inputValid) {
			this.inputValid = inputValid;
		}
		public boolean isForceErrorMessage() {
			return forceErrorMessage;
		}
		public void setForceErrorMessage(boolean forceErrorMessage) {
			this.forceErrorMessage = forceErrorMessage;
		}		
	}
	
	private void isInputValid(ValidationResult validationResult) {

		// Call super to make sure we didn't leave any messages around
		setErrorMessage(null);
		validationResult.setInputValid(true);
		validationResult.setForceErrorMessage(false);
		
		/*
		 * Check for and remove blank space from the project name, and return if the project name is invalid, i.e. blank
		 */
		if (!validateProject(fProjCombo.getText().trim())) {
			validationResult.setInputValid(false);  // not complete, not valid
			return;
		}
		/*
		 * Return if the project is closed
		 */
		if(!getProject().isOpen()) {
			setErrorMessage(NLS.bind(MapUIPluginMessages.NewMapWizard_FilePage_error_projectClosed, getProject().getName()));
			validationResult.setInputValid(false);  // not complete, not valid
			return;
		}
		
		mapName = fNameText.getText().trim();
		
		if (!validateName(mapName)) {
			validationResult.setInputValid(false);  // not complete, not valid
			return;
		}
		
		// Reject it if the wizard was launched from a REST API editor and has unsaved changes.
		if ((restOperationButton != null)
			&& restOperationButton.getSelection()){
			if (isRestApiEditorOpenAndDirty){
				setErrorMessage(MapUIPluginMessages.NewMapWizard_FilePage_info_restApiEditorDirty);
				validationResult.setInputValid(false);  // not complete, not valid
				validationResult.setForceErrorMessage(true);  
				return;
			}
			else if (isSwaggerDocumentInEditorAndDirty){
				setErrorMessage(MapUIPluginMessages.NewMapWizard_FilePage_info_swaggerEditorDirty);
				validationResult.setInputValid(false);  // not complete, not valid
				validationResult.setForceErrorMessage(true);  
				return;
			}
		}
		
		String errString;
		if ((errString = validateSchema(fSchemaText.getText())) != null) {
			setErrorMessage(errString);
			validationResult.setInputValid(false);  // not complete, not valid
			return;
		}

	} // END -- private void isInputValid(ValidationResult validationResult)
	
	@Override
	public void setVisible(boolean visible) {
		
		if (visible && getMappablePage() != null
			&& !getMappablePage().isPageComplete()){
			// attempt to re-populate the viewers of the Mappable Page
			if((getMappablePage().getRequiredSourceProjectName() == null
				|| getMappablePage().getRequiredSourceProjectName().equals(
				                                           getMappablePage().getRequiredTargetProjectName()))){
				   setErrorMessage(getMappablePage().getErrorMessage());
				   setPageComplete(false);
			}
			else {
				if (getWizard() instanceof NewMapWizard){
					NewMapWizard wizard = (NewMapWizard) getWizard();
					getMappablePage().populateMappableViewers(wizard.isMainMapOnly());
					getMappablePage().setErrorMessage(null);
					getMappablePage().setPageComplete(true);
				}
			}
		}
		
		super.setVisible(visible);
	}
	
	protected NewMapWizardMappablePage getMappablePage(){
		
		NewMapWizardMappablePage result = null;
		
		IWizardPage[] pageArray = getWizard().getPages();
		for (IWizardPage page : pageArray) {
			if (page instanceof NewMapWizardMappablePage) {
				result = (NewMapWizardMappablePage) page;
				break;
			}
		}
		return result;
	}
	
    // Enable or disable the namespace combo according to the 'use default' checkbox.
	protected void handleUseDefaultButtonSelected() {
		useDefault = useDefaultsButton.getSelection();
		fSchemaText.setEnabled(!useDefault);
		schemaLabel.setEnabled(!useDefault);
		if(useDefault) {
			fSchemaText.setText(MsgFlowStrings.MFTFileCreationWizardPage_defaultSchema);
		} else {
			fSchemaText.setText(EMPTY_STRING);
		}
	}

	// Returns an error message for an invalid namespace, or null.
	protected String validateSchema(String schemaName) {
		if (!EMPTY_STRING.equals(schemaName) && !useDefault) {
			 String errMsg = NavigatorFlowUtils.validateSchemaName(schemaName);
			 if (errMsg != null) {
				return errMsg;
			 }
		} else if(EMPTY_STRING.equals(schemaName) && !useDefault) {
			return MsgFlowStrings.MFTFileCreationWizardPage_error_emptySchema;
		}
		return null;
	}

    /**
	 * Initialize the Schema Combo Box with the namespaces of the selected project
	 **/
	private void initSchemaCombo(IProject selectedProject) {
		IProject pproject = NewWizardUtils.getPhysicalContainer(selectedProject, false);
		List<Object> schemaNames = new ArrayList<Object>();
		if (isValidProject(pproject)) {
			Object[] projectNames = VirtualFolderUtils.getNamespacePathsForFlowProjMinusUnwanted(pproject);
			
			for (int i=0; i<projectNames.length; i++) {
				schemaNames.add(projectNames[i]);
			}
		}

		String[] items = new String[schemaNames.size()];
		schemaNames.toArray(items);
		fSchemaText.setItems(items);
		fSchemaText.setText(MsgFlowStrings.MFTFileCreationWizardPage_defaultSchema);
	}
		
	
	@Override
	public boolean canFlipToNextPage(){
		boolean currentPageComplete = isPageComplete();
		if (this.restOperationButton != null){
			currentPageComplete = currentPageComplete && !this.restOperationButton.getSelection();
		}
		return currentPageComplete;
	}

	@Override
	public void setWizard(IWizard newWizard) {
		super.setWizard(newWizard);
		initializeRestApiInformation();
	}


	private void initializeRestApiInformation() {
		
		if (getWizard() instanceof NewMapWizard) {
			NewMapWizard wizard = (NewMapWizard) getWizard();
			if (wizard.getContextProject() != null &&
				wizard.getContextSubFlow() != null ){
				IProject candidateProject = wizard.getContextProject();
				if (candidateProject != null &&
					JsonUIUtils.isRestApiProject(candidateProject)){
					IFile candidateSubflow = wizard.getContextSubFlow();
					RestApi restApi = RestApiUtils.getRestApiProject(wizard.getContextProject());
					if (restApi != null){
						Iterator<String> opNames = restApi.getImplementedOperations().keySet().iterator();
						while (opNames.hasNext()){
							String candidateOpName = opNames.next();
							if (candidateSubflow.getName().equals(candidateOpName + '.' + "subflow")){ //$NON-NLS-1$
								restAPIOperationName = candidateOpName;
								break;
							}
						}
					}
					if (restAPIOperationName == null){
						return;
					}

					// now for the Swagger document
					String swagFileName = restApi.getApi().getFileName();
					IEditorReference[] editors = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getEditorReferences();
					if (editors != null){
						IFile restApiSwagFile = candidateProject.getFile(swagFileName);
						IFile restApiDescriptor = candidateProject.getFile("restapi.descriptor"); //$NON-NLS-1$
						if (restApiSwagFile != null && restApiDescriptor != null){
							
							for (IEditorReference reference : editors){
								IEditorPart editor = reference.getEditor(false);
								if (editor != null){
									IEditorInput editorInput = editor.getEditorInput();
									if (editorInput instanceof FileEditorInput){
										FileEditorInput fileInput = (FileEditorInput) editorInput;
										IFile editorInFile = fileInput.getFile();
										if (restApiDescriptor.getFullPath().equals(editorInFile.getFullPath())){
											// this is the file, now check for isDirty()
											if (editor.isDirty()){
												isRestApiEditorOpenAndDirty = true;
												break;
											}
										}
										else if (restApiSwagFile.getFullPath().equals(editorInFile.getFullPath())){
											if (editor.isDirty()){
												isSwaggerDocumentInEditorAndDirty = true;
												break;
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		
		
	}
	
	/**
	 * Enable or disable the project controls according to the REST API operation selection.
	 * @param selected whether the REST API operation option is selected
	 * @param validate whether the wizard buttons are to be updated
	 */
	private void processRestOperationButtonSelection(boolean selected, boolean validate){
		
		if (fProjCombo != null){
			fProjCombo.setEnabled(!selected);
		}
		if (fProjButton != null){
			fProjButton.setEnabled(!selected);
		}
		
		if(validate){
			((WizardDialog)((NewMapWizard)getWizard()).getContainer()).updateButtons();
		}
	}

	/**
	 * Enable or disable the restOperationButton.
	 */
	private void checkRestOperationButton(String selection){
		boolean enable = false;
		
		NewMapWizard nmw = (NewMapWizard)getWizard();
		((WizardDialog)nmw.getContainer()).updateButtons();
		if (nmw.getContextProject() != null
			&& nmw.getContextProject().getName().equals(selection)){
			enable = true;
		}
		if (restOperationButton != null){
			restOperationButton.setEnabled(enable);
		}
	}

	/**
	 * @return true if the REST API operation option is selected.
	 */
	public boolean isJsonOperation(){
		
		if (restOperationButton != null){
			return restOperationButton.getSelection();
		}
		return false;
	}
	
	/**
	 * Determine which input and output message handles to use when creating the map file.
	 * The map file will be processed by JSON specific code.
	 * 
	 * This method returns the jsonAssemblyType of the output assembly message.
	 */
	public String getJsonInputsAndOutputs(List<MessageHandle> inputHandles, List<MessageHandle> outputHandles){
		
		String jsonAssemblyType = null;
		if (isJsonOperation()){
			if (getWizard() instanceof NewMapWizard) {
				NewMapWizard wizard = (NewMapWizard) getWizard();
				if (wizard.getContextProject() != null &&
					wizard.getContextSubFlow() != null ){
					try {
						RestApi restApi = RestApiUtils.getRestApiProject(wizard.getContextProject());
						if (restAPIOperationName != null && restApi != null){
							List<Operation> operations = restApi.getOperations();
							if (operations != null){
								for (Operation op : operations) {
									if (restAPIOperationName.equals(op.getName())) {
										jsonAssemblyType = getJsonInputsAndOutputs(op, wizard, inputHandles, outputHandles);
										break;
									}
								}
							}
						}
					} catch (RestApiException e) {
						MappingUIPlugin.log(e);
					}
					catch (IOException e) {
						MappingUIPlugin.log(e);
					}
				}
			}
		}
		return jsonAssemblyType;
	}
	
	/**
	 * 
	 * Determine which input and output message handles to use when creating
	 * the map file. The map file will be processed by JSON specific code.
	 * 
	 * This method returns the jsonAssemblyType of the output assembly message.
	 * 
	 * @throws IOException
	 */
	private String getJsonInputsAndOutputs(Operation op, NewMapWizard wizard, List<MessageHandle> inputHandles, List<MessageHandle> outputHandles) throws IOException{
		String jsonAssemblyType = null;
		String responseTypeName = null;
		String requestTypeName = json2xsdUtils.getOperationRequestSchemaTypeName(op, json2xsdUtils.SchemaTargetType.XML);
		
		// Identify input type (if any) and output type (if any)
		List<Response> responses = op.getResponses();
		if (responses != null){
			// First look for a response with the standard HTTP 200 status code. 
			for (Response r : responses) {
				if (r.getStatusCode() == 200){
					responseTypeName = json2xsdUtils.getOperationResponseSchemaTypeName(op, r, json2xsdUtils.SchemaTargetType.XML);
					break;
				}
			}
			// Second look for a "default" response
			if (responseTypeName == null && responses.size() > 0
				&& !"UseBlobMessageAssembly".equals(responseTypeName)) { //$NON-NLS-1$
				for (Response r : responses) {
					if (r.getStatusCode() == 0) {
						responseTypeName = json2xsdUtils.getOperationResponseSchemaTypeName(op, r, json2xsdUtils.SchemaTargetType.XML);
						break;
					}
				}

				// Last take a gamble in picking the first response.
				if (responseTypeName == null && responses.size() > 0
					&& !"UseBlobMessageAssembly".equals(responseTypeName)) { //$NON-NLS-1$
					responseTypeName = json2xsdUtils.getOperationResponseSchemaTypeName(op, responses.get(0), json2xsdUtils.SchemaTargetType.XML);
				}
			}
		}
		
		IProject restApiProject = wizard.getContextProject();
		
		List pathAndQueryParams = JsonUIUtils.getPathAndQueryParameters(op);

		// Blob message is created if:
		// 1) there is no request json object
		// 2) ... or "UseBlobMessageAssembly" was returned as the type of the request object!
		if (requestTypeName == null
			|| "UseBlobMessageAssembly".equals(requestTypeName)){ //$NON-NLS-1$
			BlobJsonMessageHandle inputMessageHandle = BlobJsonMessageHandle.getBlobJsonMessageHandle(op.getName(), restApiProject, pathAndQueryParams);	
			inputMessageHandle.getHeaders().add(new AssemblyHeader("LocalEnvironment")); //$NON-NLS-1$
			inputHandles.add(inputMessageHandle);
		}
		
		if (responseTypeName == null
		    || "UseBlobMessageAssembly".equals(responseTypeName)){ //$NON-NLS-1$
			// We can simply use a Blob message
			String pdMsgName = "BLOB";  //$NON-NLS-1$
			for (Iterator<?> it = PredefinedMessageCollection.instance().getPredefinedMessages().iterator(); it.hasNext();) {
				PredefinedMessage msgObj = (PredefinedMessage) it.next();
				if (msgObj.getSimpleName().equals(pdMsgName)) {
					outputHandles.add(new MessageHandle(msgObj));
					jsonAssemblyType = "BLOB"; //$NON-NLS-1$
					break;
				}
			}

		}
		if (requestTypeName != null || responseTypeName != null){
			// Model both the request and response using a JSON message!
			XSDSchema jsonSchema = json2xsdUtils.getSchemaFromSwaggerDocument(restApiProject.getName(), null, null);
			if (jsonSchema != null){
				// Find the types for the request and the response.
				boolean requestTypeExists = false;
				boolean responseTypeExists = false;
				
				for (Iterator<XSDTypeDefinition> it = jsonSchema.getTypeDefinitions().iterator(); it.hasNext();) {
					
					XSDTypeDefinition type = it.next();
					
					if (type.getName().equals(requestTypeName)) {
						requestTypeExists = true;
					}
					if (type.getName().equals(responseTypeName)){
						responseTypeExists = true;
					}
					if (requestTypeExists && responseTypeExists){
						break;
					}
				}
				if (!requestTypeExists){
					// make it the array type
					requestTypeName = "JSONArray_" + requestTypeName; //$NON-NLS-1$
				}
				if (!responseTypeExists){
					// make it the array type
					responseTypeName = "JSONArray_" + responseTypeName; //$NON-NLS-1$
				}
				// Now look again, with the array names where the plain types were not found
				requestTypeExists = false;
				responseTypeExists = false;

                for (Iterator<XSDTypeDefinition> it = jsonSchema.getTypeDefinitions().iterator(); it.hasNext();) {
					
					XSDTypeDefinition type = it.next();
					
					if (type.getName().equals(requestTypeName)) {
						JSONRestApiMessageHandle input = new JSONRestApiMessageHandle(restApiProject,
								jsonSchema.eResource().getURI().toString(), type,
								MessageKind.ASSEMBLY_LITERAL, restApiProject.getName(),
								"JSON", op.getName(), pathAndQueryParams); //$NON-NLS-1$
						input.getHeaders().add(new AssemblyHeader("LocalEnvironment")); //$NON-NLS-1$
						inputHandles.add(input);
						requestTypeExists = true;
					}
					if (type.getName().equals(responseTypeName)){
						JSONRestApiMessageHandle output = new JSONRestApiMessageHandle(restApiProject,
								jsonSchema.eResource().getURI().toString(), type,
								MessageKind.ASSEMBLY_LITERAL, restApiProject.getName(),
								"JSON", op.getName()); //$NON-NLS-1$
						outputHandles.add(output);
						jsonAssemblyType = "JSON"; //$NON-NLS-1$
						responseTypeExists = true;
					}
				}
				if (requestTypeName != null && !requestTypeExists && !"UseBlobMessageAssembly".equals(requestTypeName)){ //$NON-NLS-1$
					String message = NLS.bind(MapUIPluginMessages.NewMapWizard_NoType_InSchemaFor_RestApiProj,
							requestTypeName, restApiProject.getName());
					MappingUIPlugin.log(new Exception(message), IStatus.ERROR);
				}
				if (responseTypeName != null && !responseTypeExists && !"UseBlobMessageAssembly".equals(responseTypeName)){ //$NON-NLS-1$
					String message = NLS.bind(MapUIPluginMessages.NewMapWizard_NoType_InSchemaFor_RestApiProj,
							responseTypeName, restApiProject.getName());
					MappingUIPlugin.log(new Exception(message), IStatus.ERROR);
				}
			}
			else {
				String message = NLS.bind(MapUIPluginMessages.NewMapWizard_FailedLoad_JsonSchema_RestApiProj, restApiProject.getName());
				MappingUIPlugin.log(new Exception(message), IStatus.ERROR);
			}
			
			
		} // end if there are response to worry about...
		return jsonAssemblyType;
	}
	  

}
