/*
 * Builds a wizard page where the user picks one of four project layouts (a service, a single
 * application, an application with a referenced library, or a single library), names the projects,
 * and creates them. Every radio or text change runs updateEnabledControls and validatePage, which
 * enable only the chosen fields and show an error in the message area. The name getters map the
 * selected radio to the fields holding target names. createResources uses them to run the project
 * operations, add a default message flow, then reveal the projects and open the flow on the UI
 * thread. Its service path needs isServiceSelection or dispose to have run first.
 */
package com.ibm.etools.mft.quickstartwizards.quickstartbasic;

import com.ibm.etools.mft.applib.operation.NewAppOrLibOperation;
import com.ibm.etools.mft.applib.operation.NewApplicationOperation;
import com.ibm.etools.mft.applib.operation.NewLibraryOperation;
import com.ibm.etools.mft.navigator.resource.viewer.NamespaceNavigator;
import com.ibm.etools.mft.navigator.utils.ServiceUtils;
import com.ibm.etools.mft.quickstartwizards.QuickStartWizardsPluginMessages;
import com.ibm.etools.mft.quickstartwizards.QuickstartwizardsPlugin;
import com.ibm.etools.mft.quickstartwizards.UIMnemonics;
import com.ibm.etools.mft.quickstartwizards.operations.CreateMessageFlowOperation;
import com.ibm.etools.mft.quickstartwizards.service.NewServiceOperation;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.Collection;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.wizards.newresource.BasicNewResourceWizard;

/**
 * Holds every widget as a field so the listeners, validators and name getters can read the current
 * radio and text values. The four radio buttons share one parent, so SWT lets the user have only
 * one of them selected at a time.
 */
public class QuickStartv8BasicWizardPage1 extends WizardPage {
    
    /**
     * Default names come from the plugin's message bundle. The service, application and library
     * fields are prefilled with them, and DEFAULT_FLOW_NAME is both the flow that gets created and
     * the name later looked up as flowName plus .msgflow.
     */
    protected static final String DEFAULT_SERVICE_NAME          = QuickStartWizardsPluginMessages.QuickStartv8DefaultServiceName;
    protected static final String DEFAULT_APPLICATION_NAME      = QuickStartWizardsPluginMessages.QuickStartv8DefaultApplicationName;
    protected static final String DEFAULT_LIBRARY_NAME          = QuickStartWizardsPluginMessages.QuickStartv8DefaultLibraryName;
    protected static final String DEFAULT_FLOW_NAME             = QuickStartWizardsPluginMessages.QuickStartv8DefaultFlowName;
    
    /**
     * Three-column grid that holds every control. addLineBreak adds to it, so it must exist before
     * that helper is called.
     */
    protected Composite                 fComposite;

    protected Button                    fCreateServiceApplication;
    protected Label                     fServiceApplicationLabel;
    protected Text                      fServiceApplicationName;
    
    protected Label                     fServiceDescriptionLabel;
    protected Text						fServiceDescriptionName;
    
    protected Button                    fCreateSingleApplication;
    protected Label                     fSingleApplicationLabel;
    protected Text                      fSingleApplicationName;
    
    protected Button                    fCreateAppLib;
    protected Label                     fApplicationLabel;
    protected Text                      fApplicationName;
    
    protected Label                     fLibraryLabel;
    protected Text                      fLibraryName;
    
    protected Button                    fCreateSingleLibrary;
    protected Label                     fSingleLibraryLabel;
    protected Text                      fSingleLibraryName;
    
    protected Button                    fCreateFlow;
    
    /**
     * Copy of the service radio's state, taken by isServiceSelection. createResources and its
     * deferred UI runnable read this field rather than the radio, so it stays false until
     * isServiceSelection or dispose has run.
     */
    private boolean						fisServiceSelection = false;
    
    /**
     * Read once in createControl, so setHelpContext only affects the page if it is called before
     * the control is created.
     */
    protected String             fHelpContextToSet = "com.ibm.etools.mft.quickstartwizards.StartFromScratchWizard"; //$NON-NLS-1$
    
    
    /**
     * Registers the page under the fixed name quickstartcontainer and passes the title and image
     * to WizardPage. The description is set separately because that superclass constructor takes
     * none.
     */
    public QuickStartv8BasicWizardPage1(String title, ImageDescriptor titleImage, String description) {
        super("quickstartcontainer", title, titleImage); //$NON-NLS-1$
        setDescription(description);
    }

    /**
     * Builds the rows in grid order. Each radio spans all three columns. Each name row is a spacer
     * cell, a label and a text field that fills the rest. addLineBreak inserts a full-width empty
     * row between groups.
     */
    public void createControl(Composite parent) {

        fComposite = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.numColumns = 3;
        fComposite.setLayout(layout);
        GridData componentGridData = new GridData(GridData.FILL_HORIZONTAL);
        fComposite.setLayoutData(componentGridData);

        /*
         * Create listeners and controls
         */
        SelectionListener selectionListener = new SelectionListener() {
            public void widgetDefaultSelected(SelectionEvent e) {
            }
            
            // Any radio change re-enables the matching fields and revalidates, because which name
            // fields are active and which rules apply both depend on the selected radio.
            public void widgetSelected(SelectionEvent e) {
                updateEnabledControls();
                setPageComplete(validatePage());
            }
        };
            
        ModifyListener modifyListener = new ModifyListener() {
            // Typing in any name field revalidates, so page completeness and the error message
            // follow the current text.
            public void modifyText(ModifyEvent e) {
                updateEnabledControls();
                setPageComplete(validatePage());
            }
        };
            
        /* Row 0: Create Service Application Radio */
        fCreateServiceApplication = new Button(fComposite, SWT.RADIO);
        fCreateServiceApplication.setText(QuickStartWizardsPluginMessages.QuickStartv8ContainerCreateServiceApp);
        componentGridData = new GridData(GridData.FILL_HORIZONTAL);
        componentGridData.horizontalSpan = 3;
        fCreateServiceApplication.setLayoutData(componentGridData);
        fCreateServiceApplication.addSelectionListener(selectionListener); 
        
        /* Row 1: Service Name Text */
        Label indent1 = new Label(fComposite, SWT.NONE);
        GridData indentGridData = new GridData();
        indentGridData.widthHint = 30;
        indent1.setLayoutData(indentGridData);
       
        fServiceApplicationLabel = new Label(fComposite, SWT.NONE);
        // applyMnemonic marks the given letter as the label's keyboard mnemonic. Each label gets
        // its own letter, and the two labels built from the same application or library message
        // use A and p, or L and i, so they do not clash.
        fServiceApplicationLabel.setText(UIMnemonics.applyMnemonic(QuickStartWizardsPluginMessages.QuickStartv8ContainerAskService, 'S'));
        
        fServiceApplicationName = new Text(fComposite, SWT.BORDER);
        fServiceApplicationName.setText(DEFAULT_SERVICE_NAME);
        componentGridData = new GridData(GridData.FILL_BOTH);
        fServiceApplicationName.setLayoutData(componentGridData);        
        fServiceApplicationName.addModifyListener(modifyListener);
        
        addLineBreak(); 

        /* Row 2: Create Single Application Radio */
        fCreateSingleApplication = new Button(fComposite, SWT.RADIO);
        fCreateSingleApplication.setText(QuickStartWizardsPluginMessages.QuickStartv8ContainerCreateSingleApp);
        componentGridData = new GridData(GridData.FILL_HORIZONTAL);
        componentGridData.horizontalSpan = 3;
        fCreateSingleApplication.setLayoutData(componentGridData);
        fCreateSingleApplication.addSelectionListener(selectionListener); 
        
        /* Row 3: Single Application Name Text */
        Label indent2 = new Label(fComposite, SWT.NONE);
        indentGridData = new GridData();
        indentGridData.widthHint = 30;
        indent2.setLayoutData(indentGridData);
       
        fSingleApplicationLabel = new Label(fComposite, SWT.NONE);
        fSingleApplicationLabel.setText(UIMnemonics.applyMnemonic(QuickStartWizardsPluginMessages.QuickStartv8ContainerAskApplication, 'A'));
        
        fSingleApplicationName = new Text(fComposite, SWT.BORDER);
        fSingleApplicationName.setText(DEFAULT_APPLICATION_NAME);
        componentGridData = new GridData(GridData.FILL_BOTH);
        fSingleApplicationName.setLayoutData(componentGridData);        
        fSingleApplicationName.addModifyListener(modifyListener);

        addLineBreak(); 

        /* Row 4: Create App/Lib Project Radio */
        fCreateAppLib = new Button(fComposite, SWT.RADIO);
        fCreateAppLib.setText(QuickStartWizardsPluginMessages.QuickStartv8ContainerCreateAppLib);
        componentGridData = new GridData(GridData.FILL_HORIZONTAL);
        componentGridData.horizontalSpan = 3;
        fCreateAppLib.setLayoutData(componentGridData);       
        fCreateAppLib.addSelectionListener(selectionListener); 
        
        /* Row 5: Application Name */       
        new Label(fComposite, SWT.NONE);
        
        // The empty label just before this fills the first column. Without it, the label and field
        // would shift one column left and break the row alignment.
        fApplicationLabel = new Label(fComposite, SWT.NONE);
        fApplicationLabel.setText(UIMnemonics.applyMnemonic(QuickStartWizardsPluginMessages.QuickStartv8ContainerAskApplication, 'p'));
        
        fApplicationName = new Text(fComposite, SWT.BORDER);
        fApplicationName.setText(DEFAULT_APPLICATION_NAME);
        componentGridData = new GridData(GridData.FILL_BOTH);
        fApplicationName.setLayoutData(componentGridData);        
        fApplicationName.addModifyListener(modifyListener);
        
        /* Row 6: Library Name */       
        new Label(fComposite, SWT.NONE);
        
        // The library row follows the application row with no line break, so both fields sit under
        // the one app/lib radio and are enabled together.
        fLibraryLabel = new Label(fComposite, SWT.NONE);
        fLibraryLabel.setText(UIMnemonics.applyMnemonic(QuickStartWizardsPluginMessages.QuickStartv8ContainerAskLibrary, 'L'));
        
        fLibraryName = new Text(fComposite, SWT.BORDER);
        fLibraryName.setText(DEFAULT_LIBRARY_NAME);
        componentGridData = new GridData(GridData.FILL_BOTH);
        fLibraryName.setLayoutData(componentGridData);        
        fLibraryName.addModifyListener(modifyListener);
        
        /* Row 7: Create Single-Library Radio */       
        addLineBreak();       
        // A line break precedes this radio so the single-library group is visually separated from
        // the application and library pair above.
        fCreateSingleLibrary = new Button(fComposite, SWT.RADIO);
        fCreateSingleLibrary.setText(QuickStartWizardsPluginMessages.QuickStartv8ContainerCreateSingleLib);
        componentGridData = new GridData(GridData.FILL_HORIZONTAL);
        componentGridData.horizontalSpan = 3;
        fCreateSingleLibrary.setLayoutData(componentGridData);
        fCreateSingleLibrary.addSelectionListener(selectionListener); 

        /* Row 8: Library Name */       
        new Label(fComposite, SWT.NONE);
        
        fSingleLibraryLabel = new Label(fComposite, SWT.NONE);
        fSingleLibraryLabel.setText(UIMnemonics.applyMnemonic(QuickStartWizardsPluginMessages.QuickStartv8ContainerAskLibrary, 'i'));
        
        fSingleLibraryName = new Text(fComposite, SWT.BORDER);
        fSingleLibraryName.setText(DEFAULT_LIBRARY_NAME);
        componentGridData = new GridData(GridData.FILL_BOTH);
        fSingleLibraryName.setLayoutData(componentGridData);        
        fSingleLibraryName.addModifyListener(modifyListener);
        
        /* Row 9: New Flow Checkbox */       
        new Label(fComposite, SWT.NONE);
        
        // The checkbox follows an empty cell and spans the remaining two columns. It is enabled
        // only for the single-library choice, and createResources consults it only in that case.
        fCreateFlow = new Button(fComposite, SWT.CHECK);
        fCreateFlow.setText(QuickStartWizardsPluginMessages.QuickStartv8ContainerAskFlow);
        componentGridData = new GridData(GridData.FILL_HORIZONTAL);
        componentGridData.horizontalSpan = 2;
        fCreateFlow.setLayoutData(componentGridData);
        
        /*
         * Set initial state
         */
        fCreateFlow.setSelection(true);
        // Initial selections are set in code, which in SWT does not fire selection listeners.
        // updateEnabledControls and validatePage are therefore called explicitly afterwards, and
        // they must come after setSelection because both read the radio states.
        fCreateServiceApplication.setSelection(true);
        fServiceApplicationName.setFocus();        
        updateEnabledControls();
        setPageComplete(validatePage());
        // Hands the composite to the wizard as this page's control.
        setControl(fComposite);
       
        // Attaches the help context to the parent, using whatever value fHelpContextToSet holds at
        // this moment.
        PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, fHelpContextToSet);
    }
    
    /**
     * Adds an empty label spanning all three columns, giving a blank row that separates radio
     * groups without disturbing the column order.
     */
    protected void addLineBreak() {
        Label padding = new Label(fComposite, SWT.NONE);
        GridData paddingGridData = new GridData(GridData.FILL_HORIZONTAL);
        paddingGridData.horizontalSpan = 3;
        padding.setLayoutData(paddingGridData);        
    }

    /**
     * Enables each label and text field only while its own radio is on. Disabled fields keep their
     * text but cannot be edited. The application and library pair both follow fCreateAppLib, and
     * the flow checkbox follows the single-library radio.
     */
    protected void updateEnabledControls() {
        /* First row, service application section */
        fServiceApplicationLabel.setEnabled(fCreateServiceApplication.getSelection());
        fServiceApplicationName.setEnabled(fCreateServiceApplication.getSelection());
        /* Second row, single application */
        fSingleApplicationLabel.setEnabled(fCreateSingleApplication.getSelection());
        fSingleApplicationName.setEnabled(fCreateSingleApplication.getSelection());
        /* Third row, application and library projects */
        fApplicationLabel.setEnabled(fCreateAppLib.getSelection());
        fApplicationName.setEnabled(fCreateAppLib.getSelection());
        fLibraryLabel.setEnabled(fCreateAppLib.getSelection());
        fLibraryName.setEnabled(fCreateAppLib.getSelection());
        /* Fourth row, single library */
        fSingleLibraryLabel.setEnabled(fCreateSingleLibrary.getSelection());
        fSingleLibraryName.setEnabled(fCreateSingleLibrary.getSelection());
        /* Create flow checkbox, only used with a single library */
        fCreateFlow.setEnabled(fCreateSingleLibrary.getSelection());    
    }
    
    /**
     * Picks the validator for the selected radio and feeds it the trimmed name from the getters.
     * The final else assumes the single-library radio because the other three are checked first.
     * Example: in app-lib mode with application X and library X, both validators may pass, but the
     * same-name check then sets QuickStartv8AppLibSame. A null message means the page is complete.
     */
    protected boolean validatePage() {
        String error_message = null;       
        if (fCreateServiceApplication.getSelection() == true) {
            error_message = validateServiceName(getServiceDestinationProjectName());
        }
        else if (fCreateSingleApplication.getSelection() == true) {
            error_message = validateApplicationName(getFlowDestinationProjectName());
        }
        else if (fCreateAppLib.getSelection() == true) {
            error_message = validateApplicationName(getFlowDestinationProjectName());
            if (error_message == null) {
                error_message = validateLibraryName(getDataArtifactDestinationProjectName());
            }                    
            // application and library must not have the same name
            if(getDataArtifactDestinationProjectName()!=null && getDataArtifactDestinationProjectName().equals(getFlowDestinationProjectName()))
            {
            	error_message = QuickStartWizardsPluginMessages.QuickStartv8AppLibSame;
            }
        }
        else { // fCreateSingleLibrary.getSelection() == true
            error_message = validateLibraryName(getFlowDestinationProjectName());        
        }   

        // Put error message in message area.
        setErrorMessage(error_message);
       
        // Return whether page is complete or not...
        if (error_message == null) {
            return true;
        }
        else {
            return false;
        }
    }
    
    /**
     * Checks in order: empty name, then project-name syntax through IWorkspace.validateName, then
     * an existing project with that name, and only then ServiceUtils' service rules. It returns
     * the message from the first failing check, or null when all pass. Callers pass trimmed text,
     * so a name made only of spaces counts as empty.
     */
    public String validateServiceName(String fileName) {
        String error_message = null;
        if (fileName.length() < 1) {
            error_message = NLS.bind(QuickStartWizardsPluginMessages.QuickStartv8ServiceEmpty,fileName);
        }
        else {
            IWorkspace workspace = ResourcesPlugin.getWorkspace();
            IStatus nameStatus = workspace.validateName(fileName, IResource.PROJECT);
            if (!nameStatus.isOK()) {
                error_message = NLS.bind(QuickStartWizardsPluginMessages.QuickStartv8ServiceInvalid,fileName);
            }                     
            else {
                // check to see if the project already exists
                IProject myProject = ResourcesPlugin.getWorkspace().getRoot().getProject(fileName);
                // exists() tells a real project apart from the handle that getProject returns for
                // any valid name.
                if (myProject != null && myProject.exists() == true) {
                    error_message = NLS.bind(QuickStartWizardsPluginMessages.QuickStartv8ServiceExists,fileName);
                }
                else {
                    // apply the service-specific name rules
                    error_message = ServiceUtils.validateServiceName(fileName);
                }
                
            }
        }
        return error_message;
    }
   
    /**
     * Runs the same empty, syntax and existing-project checks as validateServiceName, without the
     * service-specific rules, and reports with the application messages. Null means valid.
     */
    public String validateApplicationName(String fileName) {
        String error_message = null;
        if (fileName.length() < 1) {
            error_message = NLS.bind(QuickStartWizardsPluginMessages.QuickStartv8AppEmpty,fileName);
        }
        else {
            IWorkspace workspace = ResourcesPlugin.getWorkspace();
            IStatus nameStatus = workspace.validateName(fileName, IResource.PROJECT);
            if (!nameStatus.isOK()) {
                error_message = NLS.bind(QuickStartWizardsPluginMessages.QuickStartv8AppInvalid,fileName);
            }                     
            else {
                // check to see if the project already exists
                IProject myProject = ResourcesPlugin.getWorkspace().getRoot().getProject(fileName);
                if (myProject != null && myProject.exists() == true) {
                    error_message = NLS.bind(QuickStartWizardsPluginMessages.QuickStartv8AppExists,fileName);
                }
            }
        }
        return error_message;
    }
   
    /**
     * Same three checks as the application validator, reported with the library messages. It
     * serves both the app/lib library field and the single-library field.
     */
    public String validateLibraryName(String fileName) {
        String error_message = null;
        if (fileName.length() < 1) {
            error_message = NLS.bind(QuickStartWizardsPluginMessages.QuickStartv8LibEmpty,fileName);
        }
        else {
            IWorkspace workspace = ResourcesPlugin.getWorkspace();
            IStatus nameStatus = workspace.validateName(fileName, IResource.PROJECT);
            if (!nameStatus.isOK()) {
                error_message = NLS.bind(QuickStartWizardsPluginMessages.QuickStartv8LibInvalid,fileName);
            }                     
            else {
                // check to see if the project already exists
                IProject myProject = ResourcesPlugin.getWorkspace().getRoot().getProject(fileName);
                if (myProject != null && myProject.exists() == true) {
                    error_message = NLS.bind(QuickStartWizardsPluginMessages.QuickStartv8LibExists,fileName);
                }
            }
        }
        return error_message;
    }
    
    public void setHelpContext(String context) {
        fHelpContextToSet = context;
    }  
    
    /**
     * Returns the trimmed name of the project that createResources creates first: the service, the
     * single application, the library of the pair, or the single library.
     */
    public String getDataArtifactDestinationProjectName() {
        if (fCreateServiceApplication.getSelection() == true) {
            return fServiceApplicationName.getText().trim();
        }
        if (fCreateSingleApplication.getSelection() == true) {
            return fSingleApplicationName.getText().trim();
        }        
        if (fCreateAppLib.getSelection() == true) {
            return fLibraryName.getText().trim();
        }
        else { // fCreateSingleLibrary.getSelection() == true
            return fSingleLibraryName.getText().trim();
        }           
    }
    
    /**
     * Returns the trimmed name of the project that receives the message flow. It has no service
     * branch, so with the service radio on it returns the single-library field text. For single
     * application and single library it matches getDataArtifactDestinationProjectName, and
     * createResources uses that equality to skip the referencing application.
     */
    public String getFlowDestinationProjectName() {
        if (fCreateSingleApplication.getSelection() == true) {
            return fSingleApplicationName.getText().trim();
        }        
        if (fCreateAppLib.getSelection() == true) {
            return fApplicationName.getText().trim();
        }
        else { // fCreateSingleLibrary.getSelection() == true
            return fSingleLibraryName.getText().trim();
        }           
    }

    /**
     * Returns an empty string rather than null when another radio is on. validatePage calls it
     * only while the service radio is selected.
     */
    public String getServiceDestinationProjectName() {
        if(fCreateServiceApplication.getSelection() == true ){
            return fServiceApplicationName.getText().trim();
        }
        return "";
    }
    
    /**
     * Allots three work units, one each for the first project, the referencing application and the
     * flow. Paths that skip steps leave units unused. Traces: single application App gives equal
     * handles, so one application plus its flow. App-lib App and Lib creates library Lib, then App
     * referencing Lib, then the flow in App. Single library creates only the library, adding the
     * flow when the checkbox is ticked. Service creates only the service project.
     */
    public void createResources(IProgressMonitor monitor) throws InterruptedException, InvocationTargetException {
    	int numberOfProjects = 3;
       
        monitor.beginTask("", numberOfProjects); //$NON-NLS-1$
      
        /* Step 1. Create the projects */
        IProject flowDestinationProjectHandle =
            ResourcesPlugin.getWorkspace().getRoot().getProject(getFlowDestinationProjectName());
        IProject dataDestinationProjectHandle =
            ResourcesPlugin.getWorkspace().getRoot().getProject(getDataArtifactDestinationProjectName());       
        
        final String flowName = DEFAULT_FLOW_NAME;
        NewAppOrLibOperation op = null;       
        // Uses the stored flag, not the radio, for the service branch. For app-lib the final else
        // creates the library first, so the application created later can reference it.
        if (fisServiceSelection) {
            op = new NewServiceOperation(dataDestinationProjectHandle, null);
        }
        else if (fCreateSingleApplication.getSelection() == true) {           
            // a) create application
            op = new NewApplicationOperation(dataDestinationProjectHandle, null);
        }
        else {
            // a) create library                
            op = new NewLibraryOperation(dataDestinationProjectHandle, null);
        }        
        if (op != null) {
            op.run(new SubProgressMonitor(monitor, 1));
        }
       
        if (!fisServiceSelection) {
            // Handles are equal for single application and single library, whose project step a
            // already created. Only app-lib names two projects, so it alone gets a second
            // application whose reference list holds the library.
            if (flowDestinationProjectHandle.equals(dataDestinationProjectHandle) == false) {
                // b) create application referencing library                           
                final IProject dataDestinationProjectFinal = dataDestinationProjectHandle;                  
                @SuppressWarnings("unchecked")
                Collection<IProject> referenceCollection = Arrays.asList(new IProject[] { dataDestinationProjectFinal });
                NewApplicationOperation op1 = new NewApplicationOperation(flowDestinationProjectHandle, referenceCollection);
                op1.run(new SubProgressMonitor(monitor, 1));
            }
        }
        
        /* Create Message Flow */
        if (!fisServiceSelection) {
	        // The checkbox matters only for a single library. Every other non-service choice
	        // always gets the default flow.
	        if (fCreateSingleLibrary.getSelection() == false || fCreateFlow.getSelection() == true) {
	            CreateMessageFlowOperation op2 = new CreateMessageFlowOperation(DEFAULT_FLOW_NAME,flowDestinationProjectHandle);
	            op2.run(new SubProgressMonitor(monitor, 1));        
	        }
        }
        
        // Navigator and editor work is queued on the UI thread with asyncExec. It runs after this
        // method returns and reads fisServiceSelection at that later time.
        Display.getDefault().asyncExec(new Runnable() {           
            @Override
            public void run() {       
                IWorkbenchWindow Iwindow = PlatformUI.getWorkbench().getActiveWorkbenchWindow();                   
                // Looks up the navigator view by id in the active page. Expansion is skipped when
                // that view is not open there.
                IViewPart ipart = (Iwindow.getActivePage().findView("com.ibm.etools.mft.navigator.resource"));
                NamespaceNavigator part = (NamespaceNavigator)ipart;  
                if ((ipart!= null) && (ipart instanceof NamespaceNavigator)) { 
                    // Expands three levels below each new project so the created contents show.
                    // The flow project is skipped for a service, since nothing was made there.
                    part.expandToLevel(dataDestinationProjectHandle, 3);                        
                    if (!fisServiceSelection) {
                       part.expandToLevel(flowDestinationProjectHandle, 3);
                    }
                }           
                // Open flow
                try {
                    if (!fisServiceSelection) {
                        // Looks for the flow file at the project root under the same default name
                        // used to create it. Opening happens only if the file exists, so an
                        // unticked single-library checkbox opens nothing.
                        IResource iResource = flowDestinationProjectHandle.findMember(flowName+".msgflow"); //$NON-NLS-1$ 
                        if (iResource instanceof IFile && ((IFile) iResource).exists()) {                     
                            IWorkbenchWindow window = WorkbenchUtil.getActiveWorkbenchWindow();
                            if (window != null) {
                                IWorkbenchPage activePage = window.getActivePage();
                                if (activePage != null){
                                    // Opens the flow in its editor and activates it, then selects
                                    // and reveals it in the workbench window's views.
                                    IDE.openEditor(activePage, (IFile) iResource, true);   
                                    BasicNewResourceWizard.selectAndReveal(iResource,activePage.getWorkbenchWindow());
                                }                             
                            }
                        }
                    }
                } catch (PartInitException e) {
                    // Editor failures are logged, not rethrown, because this runs after
                    // createResources has already returned.
                    QuickstartwizardsPlugin.log(e);
                }               
            } });           
    }
    
    /**
     * Refreshes fisServiceSelection from the radio and returns the same value. createResources
     * relies on this side effect.
     */
    public boolean isServiceSelection(){
    	fisServiceSelection = fCreateServiceApplication.getSelection();
    	return fCreateServiceApplication.getSelection();
    }
    
    public void dispose() {
    	// Captures the radio state while the widget still exists. After super.dispose the controls
    	// are gone, so the field keeps the last choice.
    	fisServiceSelection = isServiceSelection();
    	super.dispose();
    }
}
