/*
 * Creates a service application project through a wizard that supports three interface modes
 * chosen on its first page: a new empty WSDL, an imported WSDL, or a WSDL built from a BPM
 * integration service found through a connector. getNextPage and canFinish route between the pages
 * according to that choice. performFinish runs one workspace operation that creates the project,
 * produces the WSDL, generates the main message flow and its subflows, and writes
 * service.descriptor. It then opens the descriptor in an editor and selects the project in the
 * navigator. The steps pass results through shared fields (wsdlFile, wsdlDefinition, mainFlowFile,
 * subflows, serviceDescriptorFile), and later steps assert on them, so the WSDL step must run
 * before createMainFlow, and createMainFlow before createServiceDescriptor. All EMF saves and
 * reloads go through one shared ResourceSet.
 */
package com.ibm.etools.mft.quickstartwizards.service;

import com.ibm.etools.mft.bpm.integration.model.IntegrationService;
import com.ibm.etools.mft.bpm.integration.twx.impexp.TWXException;
import com.ibm.etools.mft.bpm.integration.twx.utils.TWXLabelProvider;
import com.ibm.etools.mft.bpm.utils.TWXUtils;
import com.ibm.etools.mft.connector.base.ConnectorModelManager;
import com.ibm.etools.mft.connector.bpm.ConfigUtility;
import com.ibm.etools.mft.connector.bpm.Messages;
import com.ibm.etools.mft.connector.bpm.eclipse.TWXConstants;
import com.ibm.etools.mft.connector.bpm.model.beans.Discovery;
import com.ibm.etools.mft.connector.ui.plugin.LogFacility;
import com.ibm.etools.mft.connector.ui.wizard.simple.SelectConnectorObjectPage;
import com.ibm.etools.mft.flow.wsdlUtilities.WSDLUtils;
import com.ibm.etools.mft.navigator.internal.libandapp.wizards.AbstractProjectDetailsAndReferenceWizardPage;
import com.ibm.etools.mft.navigator.internal.libandapp.wizards.ApplicationLibraryProjectReferenceWizardPage;
import com.ibm.etools.mft.navigator.internal.wizards.NewApplicationProjectWizard;
import com.ibm.etools.mft.navigator.patterninstance.actions.AddRemoveProjectReferencesOperation;
import com.ibm.etools.mft.navigator.resource.viewer.NamespaceNavigator;
import com.ibm.etools.mft.navigator.workingsets.BrokerWorkingSetUtils;
import com.ibm.etools.mft.navigator.workingsets.InvalidWSNameException;
import com.ibm.etools.mft.navigator.workingsets.WorkingSetMessages;
import com.ibm.etools.mft.quickstartwizards.QuickStartWizardsPluginMessages;
import com.ibm.etools.mft.quickstartwizards.QuickstartwizardsPlugin;
import com.ibm.etools.mft.service.model.DocumentRoot;
import com.ibm.etools.mft.service.model.Errors;
import com.ibm.etools.mft.service.model.Flow;
import com.ibm.etools.mft.service.model.FlowType;
import com.ibm.etools.mft.service.model.Flows;
import com.ibm.etools.mft.service.model.Operations;
import com.ibm.etools.mft.service.model.ServiceFactory;
import com.ibm.etools.mft.service.model.Services;
import com.ibm.etools.mft.service.ui.gen.ServiceMainFlowGenerator;
import com.ibm.etools.mft.util.ui.MFTUtilUIMessages;
import com.ibm.etools.mft.util.ui.UIPlugin;
import com.ibm.etools.mft.util.ui.editors.ILocationEditor;
import com.ibm.etools.msg.coremodel.utilities.CoreModelUtilitiesPlugin;
import com.ibm.etools.msg.coremodel.utilities.ICoreModelUtilitiesNLConstants;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.namespace.URIToPackageGeneratorHelper;
import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.coremodel.utilities.report.MSGReport;
import com.ibm.etools.msg.importer.framework.IGenMsgDefinitionConstants;
import com.ibm.etools.msg.importer.framework.wizards.GenMsgDefinitionWizard;
import com.ibm.etools.msg.importer.wsdl.WsdlImporterDefinitionConstants;
import com.ibm.etools.msg.importer.wsdl.operation.NewDeployableWSDLOperation;
import com.ibm.etools.msg.importer.wsdl.operation.NewMSDFromWSDLOperation;
import com.ibm.etools.msg.importer.wsdl.operation.RemoveUnusedXSDImportsFromWSDL;
import com.ibm.etools.msg.importer.wsdl.pages.GenWSDLBindingSelectionPage;
import com.ibm.etools.msg.importer.wsdl.pages.GenWSDLMsgErrorPage;
import com.ibm.etools.msg.importer.wsdl.pages.WSDLImportOptions;
import com.ibm.etools.msg.msgmodel.utilities.importhelpers.XGenSchemaFile;
import com.ibm.etools.msg.msgmodel.utilities.importhelpers.XGenSchemaFileList;
import com.ibm.etools.msg.msgmodel.utilities.wsdlhelpers.DeployableWSDLHelper;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;
import com.ibm.etools.msg.wsdl.helpers.WSDLBindingsHelper;
import com.ibm.etools.msg.wsdl.helpers.WSDLHelper;
import com.ibm.etools.msg.wsdl.helpers.WSDLServiceHelper;
import com.ibm.etools.msg.wsdl.ui.WSDLUiPlugin;
import com.ibm.etools.msg.wsdl.ui.internal.utils.IEUtil;
import com.ibm.mb.connector.discovery.framework.impl.ConnectorException;
import com.ibm.mb.connector.discovery.framework.resources.IConnectorGeneratedResource;
import com.ibm.wbit.model.utils.NamespaceUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.wsdl.Operation;
import javax.wsdl.OperationType;
import javax.wsdl.PortType;
import javax.wsdl.Service;

import org.apache.xerces.util.URI;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.ide.IDE;
import org.eclipse.wst.wsdl.Binding;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Port;

/**
 * <p>This class provides the Wizard for Creating Service Projects.</p>
 */
public class NewServiceProjectWizard extends NewApplicationProjectWizard {
	
	public static String SERVICE_IMAGE_DESCRIPTOR = "icons/full/obj16/service_app_obj.gif"; //$NON-NLS-1$

	
	/**
	 * Passed to the BPM connector page as its auto-expand level in addPages, so that page's tree
	 * starts expanded two levels deep.
	 */
	protected int customAutoExpand = 2;
	/**
	 * Handed to SelectConnectorObjectPage in addPages; the constructor fills it from
	 * TWXConstants.BPM_OBJECT_TYPE.
	 */
	protected List<String> objectTypesEnablingDetails = null;

	//
	// Fields
	//
	private NamespaceNavigator fNamespaceNavigator;
	/**
	 * Built by getProjectDetailsPage in addPages; routing, canFinish and the option checks all
	 * read the selected interface type from it, so addPages must run before any of them.
	 */
	private ServiceProjectDetailsAndReferenceWizardPage mainPage = null;
	/**
	 * Shares fImportOptions with the binding and error pages, so a choice made on one page is seen
	 * by the others.
	 */
	private ServiceInterfaceImportPage fServiceInterfaceImportPage = null;

	
	/**
	 * Stays null if its constructor throws ConnectorException in addPages.
	 */
	protected SelectConnectorObjectPage bpmIntegrationPage;
	
	/**
	 * Created at the start of importWSDLFile(); a summary is added and the report is closed only
	 * after the import operation completes without an exception.
	 */
	private IMSGReport fMSGReport = null;

	/**
	 * Created in addPages, then replaced in getNextPage by the import page's options;
	 * createMainFlow and createServiceDescriptor read the selected binding from it.
	 */
	private WSDLImportOptions fImportOptions;

	/**
	 * Saved in init so that addPages can pass it to the WSDL page constructors.
	 */
	private IStructuredSelection selection;

	protected GenWSDLBindingSelectionPage fGenWSDLBindingSelectionPage;

	private GenWSDLMsgErrorPage fGenWSDLMsgErrorPage;

	
	/**
	 * Computed inside the import runnable from the root schema; importWSDLFile() uses it only to
	 * build error messages and trace text.
	 */
	private IFile msdFile = null;
	
	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(GenMsgDefinitionWizard.class, "WBIMessageModel"); //$NON-NLS-1$
    
	/**
	 * One resource set for the wizard's lifetime, so a file saved through it can be reloaded
	 * through the same set by DeployableWSDLHelper.loadWSDL.
	 */
	protected ResourceSet resourceSet = null;

	/**
	 * Set by whichever WSDL step runs; the main flow and descriptor both record its
	 * project-relative path.
	 */
	private IFile wsdlFile = null;

	/**
	 * Definition matching wsdlFile; createMainFlow and createServiceDescriptor read its target
	 * namespace, bindings and port types.
	 */
	private Definition wsdlDefinition = null;

	/**
	 * Set by createMainFlow to gen/<project>.msgflow and recorded as the service implementation in
	 * the descriptor.
	 */
	private IFile mainFlowFile = null;

	/**
	 * Maps a subflow type literal to its generated file; createMainFlow replaces the whole map
	 * with the generator's output.
	 */
	private Map<String,IFile> subflows = new HashMap<String,IFile>();

	/**
	 * Set by createServiceDescriptor; performFinish asserts it exists before opening it.
	 */
	private IFile serviceDescriptorFile = null;
	
	/**
	 * Optional override set through setProjectName; while it is null, getProjectName uses the main
	 * page's name.
	 */
	private String fProjName;
	
	
	/**
	 * Captured in prePerformFinish; a non-null value makes performFinish call
	 * ConnectorModelManager.resetInstance after the operation.
	 */
	protected ConnectorModelManager connectorManager = null;
	

	/**
	 * Operation name used both for the BPM WSDL's service and for every operation in the BPM
	 * descriptor.
	 */
	protected String bpmIntegrationServiceName = null;
	
	/**
	 * Namespace for the BPM WSDL, taken from the integration service or derived from the project
	 * name.
	 */
	protected String bpmTargetNamespace = null;
	
	/**
	 * <p>Constructs the Wizard.</p>
	 */
	public NewServiceProjectWizard() {
		super();
		// Needed because performFinish and importWSDLFile run workspace operations through
		// getContainer().run with progress.
		setNeedsProgressMonitor(true);
		
        // Wrapped in an ArrayList so the list can be modified, unlike the fixed-size view that
        // Arrays.asList returns.
        this.objectTypesEnablingDetails = new ArrayList( Arrays.asList(TWXConstants.BPM_OBJECT_TYPE));
        
        resourceSet = new ResourceSetImpl();
        
	}

	/**
	 * 
	 */
	@Override
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		super.init(workbench, selection);
		this.selection = selection;
		
		// The navigator lookup is best effort: with no active window, page or open navigator view
		// the method returns early and fNamespaceNavigator stays null, which performFinish checks
		// before selecting the project.
		IWorkbenchWindow win = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		if (win == null)
			return;
		IWorkbenchPage p = win.getActivePage();
		if (p == null)
			return;
		IViewPart ip = p.findView("com.ibm.etools.mft.navigator.resource"); //$NON-NLS-1$
		if (ip == null)
			return;
		fNamespaceNavigator = (NamespaceNavigator) ip;
		
	
	}
	
	/**
	 * <p>Add all wizard pages to the wizard.</p>
	 */
	public void addPages() {
		//
		// Create the project page
		//
		mainPage = (ServiceProjectDetailsAndReferenceWizardPage) getProjectDetailsPage();
		// The main page gets the same help context id that getHelpContextID returns.
		mainPage.setHelpContextID(getHelpContextID());
		addPage(mainPage);

		// Options are flagged as a broker project and pointed at the handle of a project that does
		// not exist yet; getNextPage later sets the selected project again.
		fImportOptions = new WSDLImportOptions();
		fImportOptions.setMessageBrokerProject(true);
		fImportOptions.setSelectedProject(mainPage.getProjectHandle());

		// The import, binding and error pages are all built on the same fImportOptions instance.
		fServiceInterfaceImportPage = new ServiceInterfaceImportPage("genFromWSDL.id", selection, fImportOptions); //$NON-NLS-1$
		fServiceInterfaceImportPage.setTitle(MFTUtilUIMessages.NewServiceWizard_ImportPage_title);
		fServiceInterfaceImportPage.setDescription(MFTUtilUIMessages.NewServiceWizard_ImportPage_description);
		addPage(fServiceInterfaceImportPage);
		
	    //
        // Create the binding choice page
        //
        this.fGenWSDLBindingSelectionPage = new GenWSDLBindingSelectionPage("GenWSDLBindingSelection.id", selection, fImportOptions); //$NON-NLS-1$
        this.fGenWSDLBindingSelectionPage.setTitle(NLS.bind(QuickStartWizardsPluginMessages.QuickStartWizardWSDLXSD_BindingPageTitle, (Object[])null));
        this.fGenWSDLBindingSelectionPage.setDescription(WsdlImporterDefinitionConstants._UI_WIZARD_PAGE_WSDL_BINDING_CHOICE_DESC);
        // Single selection matches createMainFlow and createServiceDescriptor, which read only the
        // first selected binding.
        this.fGenWSDLBindingSelectionPage.setSingleBindingSelection(true);
        this.fGenWSDLBindingSelectionPage.setService(true);
        addPage(this.fGenWSDLBindingSelectionPage);
        

		//
        // Create the WSDL error page
        //
        this.fGenWSDLMsgErrorPage = new GenWSDLMsgErrorPage("GenWSDLMsgErrorPage.id", selection, fImportOptions);                   //$NON-NLS-1$
        this.fGenWSDLMsgErrorPage.setTitle(NLS.bind(WsdlImporterDefinitionConstants._UI_WIZARD_PAGE_WSDL_TITLE, (Object[])null));
        this.fGenWSDLMsgErrorPage .setDescription(NLS.bind(WsdlImporterDefinitionConstants._UI_WIZARD_PAGE_WSDL_ERROR_PAGE, (Object[])null));
        addPage(this.fGenWSDLMsgErrorPage);
		
        // If the connector page cannot be built, the error is logged and the wizard goes on
        // without it; getNextPage then returns a null bpmIntegrationPage for the BPM option.
        try {
        	bpmIntegrationPage = new SelectConnectorObjectPage("bpmIntegrationPage", //$NON-NLS-1$
					Messages.BPMServiceDialog_Title, getImageForFirstPage(), "com/ibm/etools/mft/connector/bpm:TWXConnector", //$NON-NLS-1$
					objectTypesEnablingDetails);
			bpmIntegrationPage.setDescription(Messages.BPMServiceDialog_Description);
			bpmIntegrationPage.setTitle(Messages.BPMServiceDialog_Title);
			bpmIntegrationPage.setAutoExpandLevel(customAutoExpand);
			bpmIntegrationPage.setObjectImages(TWXLabelProvider.imageMap);
			bpmIntegrationPage.setTreeLabelText(Messages.BPMServiceDialog_IntegrationService);
			addPage(bpmIntegrationPage);
        } catch (ConnectorException e) {
        	LogFacility.logErrorMessage(e.getMessage(), e);
        }




	}
	

    @Override
	public IWizardPage getNextPage(IWizardPage page) {
        IWizardPage newPage = null;
       
        // A null page means the container is asking for the first page.
        if (page == null) { // go app name
            newPage = mainPage;
        } else if (page == mainPage) {
            
            if (mainPage. isPageComplete()) {
            	IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(mainPage.getProjectName());
            	// The create option has no further pages, so Finish is enabled from the main page
            	// through canFinish.
            	if (mainPage.getSelectedInterfaceType().equalsIgnoreCase(ServiceProjectDetailsAndReferenceWizardPage.INTERFACE_CREATE_OPTION)) {
                	newPage = null;
                } else if (isBPMImportInterfaceOption()) {
                	newPage = this.bpmIntegrationPage;
                }
                else {
                    fServiceInterfaceImportPage.setProjectText(project.getName());
                    fServiceInterfaceImportPage.setMessage(MFTUtilUIMessages.NewServiceWizard_ImportPage_description);
                    newPage = fServiceInterfaceImportPage;
                }
            }
        } else if (page == fServiceInterfaceImportPage) {
        
        	// Options are taken back from the import page, which may return a different object
        	// than the one created in addPages, and then the chosen workspace file or external
        	// path is recorded on them.
        	fImportOptions = (WSDLImportOptions) fServiceInterfaceImportPage.getImportOptions();
			fImportOptions.setSourceFile(fServiceInterfaceImportPage.getSelectedWorkspaceFile());
			fImportOptions.setExternalResourcePath(fServiceInterfaceImportPage.getSelectedExternalPath());

			// Bindings are computed from the chosen definition before populate, so the binding
			// page can list them.
			fImportOptions.setAvailableBindings(WSDLBindingsHelper.getInstance().getAllAvailableBindings(fImportOptions.getWSDLDefinition()));
            
            // The project does not exist yet, so getNewProject returns a handle by name.
            fImportOptions.setSelectedProject(getNewProject());
            
            fGenWSDLBindingSelectionPage.populate();
        	newPage = fGenWSDLBindingSelectionPage;
        
        } else if (page == fGenWSDLBindingSelectionPage) {
            
            
            // The error page is shown only when validation produced messages and the WS-I
            // validation action is non-zero; otherwise newPage stays null and the binding page is
            // the last page.
            if (fGenWSDLBindingSelectionPage.validatePage()) {
            	
                if (!fImportOptions.getValidationErrorMessages().isEmpty() && fImportOptions.getWSIValidationAction() != 0) {
                	
                    // The flag passed to the error page depends on whether the collected messages
                    // include errors.
                    if (fImportOptions.hasErrors()) {
                        
                        fGenWSDLMsgErrorPage.showValidationErrorMessages(false);
                    } else {
                        fGenWSDLMsgErrorPage.showValidationErrorMessages(true);
                    }
                    
                    newPage = fGenWSDLMsgErrorPage;
                }
               
                
            }
           
        } else if (page == fGenWSDLMsgErrorPage || page == bpmIntegrationPage) {
            
            // The error page and the BPM page end the wizard.
            newPage = null;
        }




        return newPage;
    }
	

	protected void addProjectReferences() {
		// Combines the references chosen on the main page with getNewBrokerProject when it is
		// non-null, and adds them all as references of the new project.
		List<IProject> referenceProjectsList = new ArrayList<IProject>(Arrays.asList(getMainPage().getReferencedProjects()));
		if (getNewBrokerProject() != null) {
			referenceProjectsList.add(getNewBrokerProject());
		}
		AddRemoveProjectReferencesOperation.addProjectRef(referenceProjectsList.toArray(new IProject[0]), getMainPage().getProjectHandle());
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.mft.navigator.internal.libandapp.wizards.AbstractNewProjectWizard#createNewProjectOperation(org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected void createNewProjectOperation(IProgressMonitor monitor) throws CoreException {
		// After the base creation, newProject is taken from the main page handle and the
		// application nature is added to it.
		super.createNewProjectOperation(monitor);
		newProject = getMainPage().getProjectHandle();
		// Add WMB nature
		if (newProject != null) {
			addProjectNature(newProject, "com.ibm.etools.msgbroker.tooling.applicationNature", monitor); //$NON-NLS-1$
		}
	}

	protected void setProjectNatureID() {
		// Stored in the inherited natureID field; the same id is passed to the details page in
		// getProjectDetailsPage.
		natureID = "com.ibm.etools.msgbroker.tooling.serviceApplicationNature"; //$NON-NLS-1$
	}

	protected String getHelpContextID() {
		return "com.ibm.etools.mft.util.ui.NewApplicationProjectWizard"; //$NON-NLS-1$
	}

	protected String getTitleOfWizard() {
		return MFTUtilUIMessages.NewServiceWizard_ServiceProjectPage_title;
	}
	
	protected ImageDescriptor getImageForFirstPage() {
		return UIPlugin.getDefault().getImageDescriptor("icons/full/wizban/service_wiz.gif");
	}
	
	protected String getTitleOfReferencePage() {
		return MFTUtilUIMessages.NewServiceWizard_refPage_title;
	}

	protected String getDescriptionOfReferencePage() {
		return MFTUtilUIMessages.NewServiceWizard_refPage_description;
	}

	protected String getTitleOfErrorDialog() {
		return MFTUtilUIMessages.NewServiceWizard_exceptionTitle;
	}

	protected AbstractProjectDetailsAndReferenceWizardPage getProjectDetailsPage() {
		// Anonymous subclass whose only change is the label shown for the project name.
		ServiceProjectDetailsAndReferenceWizardPage mainPage = new ServiceProjectDetailsAndReferenceWizardPage("mainPage", "com.ibm.etools.msgbroker.tooling.serviceApplicationNature") { //$NON-NLS-1$ //$NON-NLS-2$
			public String getProjectNameLabel() {
				return MFTUtilUIMessages.NewServiceWizard_ServiceProjectPage_service_name;
			}
		};
		mainPage.setTitle(MFTUtilUIMessages.NewServiceWizard_ServiceProjectPage_title);
		mainPage.setDescription(MFTUtilUIMessages.NewServiceWizard_ServiceProjectPage_description);
		return mainPage;
	}

	/**
	 * The reference page is the same object as the main details page.
	 */
	protected ApplicationLibraryProjectReferenceWizardPage getDetailsPage() {
		return mainPage;
	}
	
	protected void prePerformFinish() {
		// Called from performFinish before the workspace operation starts; the fields it sets are
		// what the operation later passes to createWSDL and createServiceDescriptor.
		this.connectorManager =  bpmIntegrationPage.getManager(); 
		
		IntegrationService  integrationService = ConfigUtility.getIntegrationService((Discovery)connectorManager.getDiscoveryConfiguration().getJaxbConnectorObject());
		// The integration service name is turned into a valid WSDL operation name before it is
		// used for both the WSDL and the descriptor.
		this.bpmIntegrationServiceName = TWXUtils.getValidWSDLOperationName(integrationService.getName());
		try {
			this.bpmTargetNamespace = TWXUtils.getNamespaceFor(integrationService);
		} catch (TWXException e) {
			LogFacility.logErrorMessage(e.getMessage(), e);
			this.bpmTargetNamespace = NamespaceUtils.convertUriToNamespace("http://" + getProjectName());
		}		
	}

	
	/**
	 * <p>Invoked when the user clicks on the Finish button of the Wizard dialog.</p>
	 * <p>Creates the project, its WSDL interface, the main flow and the service descriptor,
	 * then opens the service descriptor in an editor.</p>
	 */
	public boolean performFinish() {
		// A non-null newProject means createNewProjectOperation has already run for this wizard,
		// so Finish returns false instead of creating again.
		if (newProject != null) {
			return false;
		}
		// Project name duplication validation
		IProject toBeCreateProject = mainPage.getProjectHandle();
		try {
			// If the name is rejected as a working set name, the user is asked to confirm
			// replacing the working set; Cancel keeps the wizard open.
			BrokerWorkingSetUtils.getInstance().validateWSName(toBeCreateProject.getName());
		} catch (InvalidWSNameException ex) {
			if (!MessageDialog.openConfirm(Display.getCurrent().getActiveShell(), WorkingSetMessages.confirm, NLS.bind(WorkingSetMessages.replaceWorkingSet, toBeCreateProject.getName()))) {
				return false;
			}
		}
		
		// BPM values are read from the connector page before the operation runs.
		if (isBPMImportInterfaceOption()) {
			prePerformFinish();
		}
		// Order matters: project first, then the WSDL, then the main flow, then the descriptor,
		// because each later step asserts on fields the earlier ones set.
		WorkspaceModifyOperation o = new WorkspaceModifyOperation() {		
			protected void execute(IProgressMonitor monitor) throws CoreException {
				
				// 1. Create the project
				createNewProjectOperation(monitor);
				
				// 2. Generate the WSDL file
				if (isImportInterfaceOption()) {
					importWSDLFile();
					
				} else if (isBPMImportInterfaceOption()) {
					createWSDL(bpmTargetNamespace, bpmIntegrationServiceName);
					createXSDFile(connectorManager,monitor);
				}else {
					createEmptyWSDL();
				}
				
				// 3. Generate the main flow if any
				createMainFlow();
				
				// 4. Generate the service descriptor
				if (isBPMImportInterfaceOption()) {
					createServiceDescriptor(true, bpmIntegrationServiceName);
				} else {
					createServiceDescriptor(false, null);
				}
						
				
				
			}
		};
		try {
			// Runs on the calling thread (fork false) and can be cancelled.
			getContainer().run(false, true, o);
		} catch (InterruptedException e) {
			// Cancellation returns true, which closes the wizard without the editor, perspective
			// or selection steps below.
			return true;
		} catch (InvocationTargetException e) {
			// On a failure the error is logged and shown, the new project and its contents are
			// deleted, and the wizard closes; if the delete itself fails, false keeps the wizard
			// open.
			try {
				QuickstartwizardsPlugin.log(e);
				MessageDialog.openError(Display.getCurrent().getActiveShell(), QuickStartWizardsPluginMessages.QuickStartServiceCreationError_title, NLS.bind(QuickStartWizardsPluginMessages.QuickStartServiceCreationError_message, getProjectName()));
				newProject.delete(true, true, null);
				return true;
			} catch (CoreException ex) {
				return false;
			}
		}

		if (this.connectorManager != null) {
			// The connector singleton is reset only when the BPM path captured a manager.
			ConnectorModelManager.resetInstance();
		}
		try {
				// Only PartInitException is caught here, so a failed assertion propagates out of
				// performFinish.
				Assert.isTrue(serviceDescriptorFile != null && serviceDescriptorFile.exists());
				IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
				if (page != null) {
					// For the create and BPM options the editor is also moved to the WSDL file
					// when it implements ILocationEditor.
					IEditorPart editor = IDE.openEditor(page, serviceDescriptorFile, true);
					// Set focus on wsdl if editor supports it
					if (editor instanceof ILocationEditor && !isImportInterfaceOption()) {
						((ILocationEditor) editor).gotoLocation(wsdlFile);
					}
				}	
		} catch (PartInitException e) {
			// If the editor cannot be opened, the wizard still closes but skips the perspective
			// change and the navigator selection.
			return true;
		}			

		// Force to open service perspective
		updatePerspective();	
	
		// Select the new project in service perspective
		getShell().getDisplay().asyncExec(new Runnable() {
			public void run() {
				// The navigator is only known when its view was open at init time
				if (fNamespaceNavigator != null) {
					// Reveals the new project with its service tree expanded two levels.
					fNamespaceNavigator.getTreeViewer().selectRevealAndExpandService(newProject, 2);
				}
			}
		});

		return true;
	}

	
	/**
	 * Sets the name override that getProjectName returns in place of the main page's name.
	 */
	public void setProjectName(String name) {
		this.fProjName = name;
	}
	
	public void setWSDLfile(IFile file) {
		this.wsdlFile = file;
	}
	
	public void setWSDLDefn(Definition defn) {
		this.wsdlDefinition = defn;
	}
	
	public void setImportOptions(WSDLImportOptions options) {
		this.fImportOptions =options;
	}
	
	public IFile getWSDLfile() {
		return this.wsdlFile;
	}

	
	/**
	 * For example, after setProjectName("Orders") this returns Orders whatever the main page
	 * shows.
	 */
	public String getProjectName() {
		
		if (fProjName == null) {
			return this.getMainPage().getProjectName();
		} 
		return fProjName;
	}
	
	public IProject getNewProject() {
			
		// Before the project is created the inherited value is null, so a workspace handle is
		// built from the name; a handle does not require the resource to exist.
		if (super.getNewProject() != null) {
			return super.getNewProject();
		}
		return ResourcesPlugin.getWorkspace().getRoot().getProject(this.getProjectName());
	}
	
	
	/**
	 * Builds the property map that ServiceMainFlowGenerator reads from the WSDL state, generates
	 * the main flow file, and keeps the generated subflows for createServiceDescriptor.
	 */
	public boolean createMainFlow() throws CoreException  {
		
		IProject newProject = this.getNewProject();
		
		String projectName = getProjectName();
		
		// For a project named Orders this is gen/Orders.msgflow inside the project.
		mainFlowFile = newProject.getFile("/gen/" +projectName + ".msgflow");
		
		
		Assert.isNotNull(wsdlFile);
		Assert.isNotNull(wsdlDefinition);
		Assert.isNotNull(mainFlowFile);
		
		Map<String,Object> properties = new HashMap<String,Object>();

		// Project-relative, for example Orders.wsdl for a WSDL at the project root.
		properties.put("wsdlFileName", wsdlFile.getProjectRelativePath().toString());
		properties.put("useHTTPTransport", Boolean.TRUE);
		properties.put("allowQueryWSDL", Boolean.TRUE);			
		properties.put("targetNamespace", wsdlDefinition.getTargetNamespace());
		properties.put("extractSOAPBody", Boolean.TRUE);
		
		
		// Find and set the binding
		 String selectedBindingName = null;
		    
		    
	        // set the selected binding if there is a selection . . .           
	            if (fImportOptions != null && fImportOptions.getSelectedBindings() != null && fImportOptions.getSelectedBindings().size() > 0)
	                {
	                // The first selected binding wins; when nothing is selected, the local name of
	                // the definition's first binding is used instead.
	                selectedBindingName = (String)fImportOptions.getSelectedBindings().get(0);
	                } 
	                else                 {
	                    	selectedBindingName = ((Binding)(wsdlDefinition.getEBindings().get(0))).getQName().getLocalPart();
	                }	                  	            	            
		
		
		
		
		
	        // Build map of selected port type, port and selected binding details . . .
	        List bindingList = WSDLBindingsHelper.getInstance().getAllAvailableBindings(wsdlDefinition);
	    	
	        // An empty binding list or an empty service list aborts with a CoreException, which
	        // performFinish reports and answers by deleting the project.
	        if (bindingList.size() == 0)
	        {
	            throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.mft.quickstartwizards", "Unable to resolve bindings in the WSDL file.")); //$NON-NLS-1$
	        }
	        // Iterate thru' the services in the definition and retrieve the ports bound to each binding . . .
	        
	        List services = WSDLServiceHelper.getInstance().getAllServicesInDefinition(wsdlDefinition);
	    	
	        if (services.size() == 0)
	        {
	            throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.mft.quickstartwizards", "Unable to resolve services in the WSDL file.")); //$NON-NLS-1$
	        }
	        
	        for (Iterator i =bindingList.iterator(); i.hasNext(); ) {
	        
	            javax.wsdl.Binding binding = (javax.wsdl.Binding)i.next();
	            
	            List matchedServices = new ArrayList();
	            
	            for (Iterator j = services.iterator(); j.hasNext();)
	            {
	                Service s = (Service)j.next();
	                
	                Map ports = s.getPorts();
	                
	                for (Iterator p = ports.values().iterator(); p.hasNext();)
	                {	                    
	                    Port port = (Port)p.next();
	                    
	                    // A port matches by object equality or by equal QName local part and
	                    // namespace, so a port whose binding is a different object with QName
	                    // namespace N and local part B still matches binding {N}B.
	                    if (binding.equals(port.getBinding()) || ( binding.getQName().getLocalPart().equals(port.getBinding().getQName().getLocalPart()) && binding.getQName().getNamespaceURI().equals(port.getBinding().getQName().getNamespaceURI()) ) )
	                    {
	                        matchedServices.add(port);
	                    }
	                    
	                }
	                
	  
	            }
	            
	            // Only the binding whose local name equals the selected name fills the selected*
	            // entries; the loop breaks on the first match, so later bindings with the same
	            // local name are ignored, and with no match those keys are never set.
	            if (binding.getQName().getLocalPart().equals(selectedBindingName))
	            { 
	            	
	                // XXX For now we assume a single service/port per binding
	                properties.put("selectedPortType", binding.getPortType().getQName().getLocalPart());	            //$NON-NLS-1$
	                properties.put("selectedBinding", binding.getQName().getLocalPart());       	                //$NON-NLS-1$
	                // At least one matching port is needed here, and the first one is used.
	                properties.put("selectedPort", ((Port)matchedServices.get(0)).getName());                	//$NON-NLS-1$
	               
	              
	                try {
	                    properties.put("urlSelector", WSDLUtils.getURLFromPort((Port)matchedServices.get(0), true));			//$NON-NLS-1$
	                } catch (URI.MalformedURIException ex) {
	                    // A malformed port URL is stored as a null urlSelector instead of stopping
	                    // generation.
	                    properties.put("urlSelector", null );		//$NON-NLS-1$
	                }
	                break;
	                
	            }
	        
	        }
	        
	        try  {
				ServiceMainFlowGenerator maingenerator = new ServiceMainFlowGenerator(mainFlowFile, properties);
				maingenerator.generate();
				// The generator's subflow map replaces the field and later becomes the
				// descriptor's error flows.
				subflows = maingenerator.getGeneratedSubflows();
				
			} catch (Exception ex) {
				// Any generator exception is wrapped in a CoreException so that performFinish's
				// failure handling applies.
				throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.mft.quickstartwizards", "Error generating the main message flow.", ex)); //$NON-NLS-1$
			}
			
			return true;
	}
	

	protected boolean importWSDLFile(Definition definition)
	{
		try
		{
			// Called from createWSDL and createEmptyWSDL while performFinish's operation is
			// running, so this container run is nested inside it.
			WorkspaceModifyOperation op = IEUtil.getImportWSDLOperation(IEUtil.setupOptions(definition, false));

			getContainer().run(false, true, op);
		}
		catch (InvocationTargetException e)
		{
			WSDLUiPlugin.getDefault().getLog().log( new Status(IStatus.ERROR, "com.ibm.etools.msg.wsdl.ui", 0, "Failed to import WSDL file.", e) ); //$NON-NLS-1$ //$NON-NLS-2$
			// Failure and cancellation are only logged; both return false, which the callers shown
			// here do not check.
			return false;
		}
		catch (InterruptedException e)
		{
			WSDLUiPlugin.getDefault().getLog().log( new Status(IStatus.ERROR, "com.ibm.etools.msg.wsdl.ui", 0, "Failed to import WSDL file.", e) ); //$NON-NLS-1$ //$NON-NLS-2$
			return false;
		}

		return true;
	}	
	
	
	protected boolean importWSDLFile()
	{
		
		// The report must exist before the runnable, because the deployable WSDL, message
		// definition and import clean-up operations all write to it.
		this.fMSGReport = this.initializeReport();

		class wizardWSDLWithRunnable extends WorkspaceModifyOperation
		{
			@SuppressWarnings("unchecked")
			public void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException 
			{
				// Three units of work, one for each of the three operations below.
				final int work = 3;
				try
				{

					monitor.beginTask("", work); //$NON-NLS-1$
					WSDLHelper helper = WSDLHelper.getInstance();
					IProject project = fImportOptions.getSelectedProject();
					
					// Assigns the outer wsdlDefinition field, so createMainFlow and
					// createServiceDescriptor see the imported definition.
					wsdlDefinition  = (Definition) fImportOptions.getWSDLDefinition();
					
					if ((project != null) && (wsdlDefinition != null))
					{
						// Schemas are traversed only when the definition has a base URI; the root
						// schema is looked up by the WSDL file name and target namespace unless
						// the options already hold one.
						if (wsdlDefinition.getDocumentBaseURI() != null)
						{
							XGenSchemaFileList schemas = helper.traverse(wsdlDefinition, fImportOptions.getMsdFileName(), project, null, false);
							IPath wsdlPath = new Path(WorkbenchUtil.getWSDLNameFromRemoteURL(wsdlDefinition.getDocumentBaseURI()));
							XGenSchemaFile wsdlDef = null;
							if (fImportOptions.getWSDLDefinitionSchema() == null)
							{
								wsdlDef = schemas.getItem(wsdlPath.lastSegment(), wsdlDefinition.getTargetNamespace());
								// Fall back to a schema named after the WSDL with an xsd or mxsd extension
								if ((wsdlDef == null) && ("wsdl".equals(wsdlPath.getFileExtension()))) { //$NON-NLS-1$
									// For example, Orders.wsdl falls back to Orders.xsd for a
									// broker project and to Orders.mxsd otherwise.
									wsdlDef = schemas.getItem(wsdlPath.removeFileExtension().addFileExtension(((fImportOptions.isMessageBrokerProject()) ? "xsd" : "mxsd")).lastSegment(), wsdlDefinition.getTargetNamespace()); //$NON-NLS-1$ //$NON-NLS-2$
								}
								fImportOptions.setWSDLDefinitionSchema(wsdlDef);
							} else {
								wsdlDef = fImportOptions.getWSDLDefinitionSchema();
							}
							fImportOptions.setWSDLDefinitionSchema(wsdlDef);
							fImportOptions.setSchemaList(schemas);
						}
					}
					
					XGenSchemaFile rootXSDFile = fImportOptions.getWSDLDefinitionSchema();

					// Determine the target msgdef name and file
					IPath path = rootXSDFile.getProject().getFullPath();
					if (rootXSDFile.getFolder() != null) {
						path = path.append(rootXSDFile.getFolder().getProjectRelativePath());
					}
					path = path.append(rootXSDFile.getSerializedFileName());                
					msdFile = WorkbenchUtil.getFile(path);
					
					// Create a WSDL file
					NewDeployableWSDLOperation newDeployableWSDLOp = new NewDeployableWSDLOperation(fMSGReport, fImportOptions);
					// Clean up any processed xsd and msd files from NewDeployableWSDLOperation
					NewDeployableWSDLOperation.cleanProcessedFiles();
					newDeployableWSDLOp.run(new SubProgressMonitor(monitor, 1));

					monitor.worked(1);

					Definition wsdlDefinition = (Definition) fImportOptions.getWSDLDefinition();
					// Get the file name and location of serialized WSDL
					wsdlFile = (IFile) newDeployableWSDLOp.getWsdlToSerialize().get(wsdlDefinition);
					
					if (fImportOptions.isExecutingTestCase() == false) {
						fImportOptions.setToImportResource(false);
					}
					NewMSDFromWSDLOperation newMsgOp = new NewMSDFromWSDLOperation(fMSGReport, fImportOptions);
					
					// Finish creating the resources.
					newMsgOp.run(new SubProgressMonitor(monitor, 1));

					monitor.worked(1);
					
					// Now that the files have been created, get rid of the xsd imports from the wsdl file
					RemoveUnusedXSDImportsFromWSDL removeUnusedXSDImportsFromWSDLOp = new RemoveUnusedXSDImportsFromWSDL(fMSGReport, fImportOptions);
					// Runs last, once the message definition files exist, so the unused XSD
					// imports can be removed from the WSDL.
					removeUnusedXSDImportsFromWSDLOp.run(new SubProgressMonitor(monitor, 1));

					monitor.worked(1);					
				}
				finally
				{
					monitor.done();
				}
			}
		}

		WorkspaceModifyOperation op = new wizardWSDLWithRunnable();

		try 
		{
			getContainer().run(false, true, op);

			if (fMSGReport != null) 
			{
				String[] importTypes = { IGenMsgDefinitionConstants.IMPORT_REPORT_SUMMARY_ERROR_COUNT, 
						IGenMsgDefinitionConstants.IMPORT_REPORT_SUMMARY_WARNING_COUNT, 
						IGenMsgDefinitionConstants.IMPORT_REPORT_SUMMARY_OBJECT_COUNT, 
						IGenMsgDefinitionConstants.IMPORT_REPORT_SUMMARY_ELAPSED_TIME };
				fMSGReport.addSummary(importTypes);
				fMSGReport.close(IGenMsgDefinitionConstants.IMPORT_REPORT_SUMMARY_FILE_COUNT);
			}
		}
		catch (InvocationTargetException e) 
		{
			// Failures are posted with error code 116 and the message definition path, then
			// traced; the method still returns true, so performFinish goes on to createMainFlow.
			if ( e.getTargetException() instanceof CoreException )
			{
				CoreException coreException = (CoreException) e.getTargetException();
				String blockedMessages = NLS.bind(ICoreModelUtilitiesNLConstants._CREATE_NEW_MSG_DEF_ERROR_TITLE, (Object [])null);
				String s = msdFile.getFullPath().toOSString(); 
				Object[] inserts = { s };
				CoreModelUtilitiesPlugin.getPlugin().postError(116, blockedMessages,
						null, inserts, e, coreException.getStatus() );		    
			}
			else
			{
				String blockedMessages = NLS.bind(ICoreModelUtilitiesNLConstants._CREATE_NEW_MSG_DEF_ERROR_TITLE, (Object [])null);
				String s = msdFile.getFullPath().toOSString(); 
				Object[] inserts = { s };
				CoreModelUtilitiesPlugin.getPlugin().postError(116, blockedMessages,
						null, inserts, e );		    		
			}
			tc.error("performFinish(), Error creating Message Collection resource " + msdFile.getFullPath().toOSString(), new Object[] {e.getTargetException()}); //$NON-NLS-1$
		}
		catch (Exception e)
		{
			String blockedMessages = NLS.bind(ICoreModelUtilitiesNLConstants._CREATE_NEW_MSG_DEF_ERROR_TITLE, (Object [])null);
			String s = msdFile.getFullPath().toOSString(); 
			Object[] inserts = { s };
			CoreModelUtilitiesPlugin.getPlugin().postError(116, blockedMessages,
					null, inserts, e );		    

			tc.error("performFinish(), Error creating Message Collection resource " + msdFile.getFullPath().toOSString(), new Object[] {e}); //$NON-NLS-1$
		}
		
		return true;
	}	
	
	
	
	
	
	/**
	 * Writes <project>.wsdl at the project root from a definition built with the given namespace
	 * and service name, reloads it, stores it as wizard state, and then imports it.
	 */
	protected boolean createWSDL(String targetNamespace , String serviceName) throws CoreException {
		
		IProject newProject = this.getNewProject();
		
		String projectName = getMainPage().getProjectName();
		
		// This local shadows the wsdlFile field; the field is set through setWSDLfile further
		// down.
		IFile wsdlFile = newProject.getFile(projectName + ".wsdl");
		
			try {
				
				Definition wDefn = IEUtil.createWsdlDefinition(projectName, targetNamespace, serviceName);
				// The base URI is set to the file's location before the definition is saved.
				wDefn.setDocumentBaseURI(wsdlFile.getLocationURI().toString());

			
				
				org.eclipse.emf.common.util.URI uri = org.eclipse.emf.common.util.URI.createPlatformResourceURI(wsdlFile.getFullPath().toString());
				Resource resource = this.resourceSet.createResource(uri);
				
				resource.getContents().add(wDefn);
			
				resource.save(Collections.EMPTY_MAP);

				// The reloaded definition, not wDefn, becomes the wizard's wsdlDefinition.
				wsdlDefinition = DeployableWSDLHelper.loadWSDL(wsdlFile, resourceSet);
				
				this.setWSDLfile(wsdlFile);
				this.setWSDLDefn(wsdlDefinition);
				
				// The boolean result is ignored; an import failure is only logged.
				importWSDLFile(wsdlDefinition);
				
				return true;
			} catch (IOException ex) {
				// Only IOException from the save is converted to a CoreException here.
				throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.mft.quickstartwizards", "Error generating the WSDL file.", ex)); //$NON-NLS-1$
			}
		}

	
	/**
	 * Asks the discovery connector to generate resources for a one-element profile holding the
	 * project name, and writes each one into the new project.
	 */
	protected void createXSDFile(ConnectorModelManager manager, IProgressMonitor monitor) {
		IProject newProject = this.getNewProject();
		String projectName = getProjectName();
		
		try {
			
			String[] profile = new String[]{projectName};

			IConnectorGeneratedResource[] result = manager.getDiscoveryConnector().generate(profile);
			if (result != null) {
				for (int r=0; r < result.length; r++) {
					IConnectorGeneratedResource gen = result[r];
					byte[] content = gen.getContentsAsBytes();
					String path = gen.getDescriptor().getPath();
					String filename = gen.getDescriptor().getName();
					String extension = gen.getDescriptor().getFileExtension();
					// The extension is added only when the name lacks it: "Orders" with extension
					// "xsd" becomes "Orders.xsd", while "Orders.xsd" stays unchanged.
					if (extension != null
							&& filename != null
							&& !filename.endsWith("." + extension)) //$NON-NLS-1$
						filename += "." + extension; //$NON-NLS-1$
						// A null path becomes "", so the file goes to the project root as "/" plus
						// its file name.
						if (path == null)
							path = ""; //$NON-NLS-1$
							IFile f = newProject.getFile(path + '/' + filename);
							// An existing file is deleted first, because IFile.create fails when
							// the resource already exists.
							if (f.exists()) {
								f.delete(true, monitor);
							}
							f.create(new ByteArrayInputStream(content), true, monitor);
					}
			}	
		} catch (Exception e) {
			// Exceptions are only printed, never thrown, so performFinish goes on to
			// createMainFlow even if no file was written.
			System.err.println(e.getMessage());
			e.printStackTrace();
		}
	}
	
	
	protected boolean createEmptyWSDL() throws CoreException {
		
		IProject newProject = this.getNewProject();
		
		String projectName = getMainPage().getProjectName();
		
		wsdlFile = newProject.getFile(projectName + ".wsdl");
		
		try {
			
			org.eclipse.emf.common.util.URI uri = org.eclipse.emf.common.util.URI.createPlatformResourceURI(wsdlFile.getFullPath().toString());
				
			// Create a default WSDL definition for the project
			wsdlDefinition = IEUtil.createEmptyWsdlDefinition(projectName, NamespaceUtils.convertUriToNamespace("http://"+projectName));
			wsdlDefinition.setDocumentBaseURI(wsdlFile.getLocationURI().toString());
			
			Resource resource = resourceSet.createResource(uri);
			
			resource.getContents().add(wsdlDefinition);
			
			resource.save(Collections.EMPTY_MAP);

			// The reloaded definition replaces the one built above, matching what createWSDL does.
			wsdlDefinition = DeployableWSDLHelper.loadWSDL(wsdlFile, resourceSet);

			importWSDLFile(wsdlDefinition);
			
			return true;
			
		} catch (Exception ex) {
			// Any exception, not only an IOException, becomes a CoreException, which makes
			// performFinish delete the project.
			throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.mft.quickstartwizards", "Error generating the WSDL file.", ex)); //$NON-NLS-1$
			
		}


	}
	
	
	public boolean createServiceDescriptor(boolean twxMode, String operationName) throws CoreException {
		
		// The WSDL step and createMainFlow must both have run, and the generator must have
		// produced at least one subflow.
		Assert.isNotNull(wsdlDefinition);
		Assert.isTrue( wsdlFile != null && wsdlFile.exists());
		Assert.isNotNull(mainFlowFile);
		Assert.isTrue(subflows != null && !subflows.isEmpty());
		
		IProject newProject = this.getNewProject();
		
		String projectName = getProjectName();
		
		// Assigned before the model is built, so performFinish's existence check depends on the
		// save below succeeding.
		serviceDescriptorFile = newProject.getFile("service.descriptor");
						
		PortType exposedPortType = null;
		
		 String selectedBindingName = null;
		    
		   
	        // set the selected binding if there is a selection . . .           
	            if (fImportOptions != null && fImportOptions.getSelectedBindings() != null && fImportOptions.getSelectedBindings().size() > 0)
	                {
	                selectedBindingName = (String)fImportOptions.getSelectedBindings().get(0);
	                } 
	                else                 {
	                    	selectedBindingName = ((Binding)(wsdlDefinition.getEBindings().get(0))).getQName().getLocalPart();
	                }	                  	            	            
		
		
		// Retrieve the available bindings and iterate thru the list to identify the selected binding . . .
		Vector availableBindings = WSDLBindingsHelper.getInstance().getAllAvailableBindings(wsdlDefinition);
		
		// There is no break, so if several bindings share the selected local name, the last one's
		// port type is used.
		for (Iterator iter = availableBindings.iterator(); iter.hasNext();)
		{
			javax.wsdl.Binding cur = (javax.wsdl.Binding)iter.next();
			if (cur.getQName().getLocalPart().equals(selectedBindingName))
			{
				exposedPortType = cur.getPortType();
			}
		}
		
		// Identify the first portType in the list if the selected binding has no portType . . .
		if (exposedPortType == null)
		{
			// Fallback is the definition's first port type.
			exposedPortType = (PortType)wsdlDefinition.getEPortTypes().get(0);
		}
		
		Assert.isNotNull(exposedPortType);
		
		try {

			// Same location as serviceDescriptorFile: service.descriptor at the project root.
			org.eclipse.emf.common.util.URI uri = org.eclipse.emf.common.util.URI.createPlatformResourceURI(newProject.getFullPath().toString() + "/service.descriptor");
			Resource resource = this.resourceSet.createResource(uri);
			
			com.ibm.etools.mft.service.model.Service sd = ServiceFactory.eINSTANCE.createService();
			
			sd.setName(projectName);
			
			sd.setImplementation(mainFlowFile.getProjectRelativePath().toString());
			sd.setWsdlFileName(wsdlFile.getProjectRelativePath().toString());
			sd.setPortType(exposedPortType.getQName().getLocalPart());
			
			Operations operations = ServiceFactory.eINSTANCE.createOperations();
			sd.setOperations(operations);
			
			for (Iterator iter = exposedPortType.getOperations().iterator(); iter.hasNext();) {
				Operation operation = (Operation) iter.next();
				com.ibm.etools.mft.service.model.Operation op = ServiceFactory.eINSTANCE.createOperation();
				// In BPM mode every operation of the port type gets the same name, operationName.
				if (twxMode) {
					op.setName(operationName);
				} else {
					op.setName(operation.getName());
				}
				// Any style other than request-response, such as notification, is recorded as
				// one-way.
				if (operation.getStyle() == OperationType.REQUEST_RESPONSE) {
					op.setType(com.ibm.etools.mft.service.model.OperationType.REQUEST_RESPONSE);
				} else {
					op.setType(com.ibm.etools.mft.service.model.OperationType.ONE_WAY);
				}
				op.setFlows(ServiceFactory.eINSTANCE.createFlows());
				operations.getOperations().add(op);
			}
			
			// Register the generated catch, failure and timeout subflows as error flows
			Errors errors = ServiceFactory.eINSTANCE.createErrors();
			sd.setErrors(errors);	
				
			Flows global = ServiceFactory.eINSTANCE.createFlows();
			errors.setFlows(global);
				
			Iterator it = subflows.keySet().iterator();
			while (it.hasNext()) {
				String subflowType = (String)it.next();
				
				Flow subFlow = ServiceFactory.eINSTANCE.createFlow();
				subFlow.setLocation(subflows.get(subflowType).getProjectRelativePath().toString());
				// Subflow keys are matched case-insensitively against the FlowType literals; a key
				// that matches none is still added, without a type.
				if (subflowType.equalsIgnoreCase(FlowType.CATCH.getLiteral())){
					subFlow.setType(FlowType.CATCH);
				} else if (subflowType.equalsIgnoreCase(FlowType.FAILURE.getLiteral())){
					subFlow.setType(FlowType.FAILURE);
				} else if  (subflowType.equalsIgnoreCase(FlowType.TIMEOUT.getLiteral())){
					subFlow.setType(FlowType.TIMEOUT);
				}
				
				global.getFlows().add(subFlow);			
			
			}			
						
			Services services = ServiceFactory.eINSTANCE.createServices();			
			services.getServices().add(sd);
			
			// The saved model nests as DocumentRoot, then Services, then the single Service built
			// above.
			DocumentRoot sdRoot = ServiceFactory.eINSTANCE.createDocumentRoot();
			sdRoot.setServices(services);
			
			resource.getContents().add(sdRoot);
			
			resource.save(Collections.EMPTY_MAP);
			
			return true;
		} catch (IOException ex) {
			throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.mft.quickstartwizards", "Error generating the integration service descriptor.", ex)); //$NON-NLS-1$
		}					
	}
	
	public IFile getServiceDescriptor() {
		return serviceDescriptorFile; 
	}
	
	
	/**
	 * Builds a report in the main page's project at the path derived from the WSDL target
	 * namespace, named after the import source, for example Orders.wsdl.report.txt for a source
	 * ending in Orders.wsdl.
	 */
	protected IMSGReport initializeWSDLReport(WSDLImportOptions importOptions )
	{
		IMSGReport msgReport = null;
        IPath importSourceResource = importOptions.getSourceResourceAbsolutePath();
        IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(mainPage.getProjectName());
        IPath path =URIToPackageGeneratorHelper.getPathFromNamespaceURI(importOptions.getWSDLDefinition().getTargetNamespace());
        path = path.append(new Path(importSourceResource.lastSegment() + ".report.txt")); //$NON-NLS-1$
	
        if (project != null && path != null) {  
	            
            msgReport = new MSGReport(true, project, path);
	            
            if (msgReport != null && importSourceResource != null) {
                msgReport.addInfoExternalFile(IGenMsgDefinitionConstants.IMPORT_REPORT_IMPORT_FILE, importSourceResource.toOSString()); 
            }
	            
        }
        return msgReport;
	    }

	public IMSGReport initializeReport() 
	{

		IMSGReport msgReport = null;

		IPath sourceResourceAbsolutePath = null;
		IPath reportPath = null;
		
		// A remote import names the report after the WSDL name taken from its URL; a local import
		// uses the last segment of the absolute source path.
		if (fImportOptions.isToUseRemoteResource())
		{
			
			String wsdlName = WorkbenchUtil.getWSDLNameFromRemoteURL(fImportOptions.getRemoteResourceUrl());
			
			sourceResourceAbsolutePath = new Path(wsdlName);
					
		}
		else
		{
			sourceResourceAbsolutePath = fImportOptions.getSourceResourceAbsolutePath();
		}
		
		reportPath =URIToPackageGeneratorHelper.getPathFromNamespaceURI(fImportOptions.getWSDLDefinition().getTargetNamespace());
		
		reportPath = reportPath.append(new Path(sourceResourceAbsolutePath.lastSegment() + ".report.txt")); //$NON-NLS-1$
      		
		// The report goes in the options' selected project; when that is null no report is created
		// and the import runs without one.
		IProject project = fImportOptions.getSelectedProject();
		
        if (project != null && reportPath != null) {
        	
                msgReport = new MSGReport(true, project, reportPath); 
                
                if (msgReport != null && sourceResourceAbsolutePath != null) {
                    msgReport.addInfoExternalFile(IGenMsgDefinitionConstants.IMPORT_REPORT_IMPORT_FILE, sourceResourceAbsolutePath.toOSString()); 
                }
            }
		return msgReport;
		
	}

	public AbstractProjectDetailsAndReferenceWizardPage getMainPage() {
		
		return mainPage;
	}
	
	/**
	 * Override to allow sub-classes to determine when the Finish button can be enabled.
	 * @return
	 */
	public boolean canFinish() {
		IWizardPage currentPage = getContainer().getCurrentPage();
		//To use the finish button to finish if in the first page and the page is complete and the interface type is create
		if ((currentPage == mainPage) && mainPage.isPageComplete()) {
			if (!isImportInterfaceOption() && !isBPMImportInterfaceOption()) {
				return true;
			}
		} else if ((currentPage == fGenWSDLBindingSelectionPage) && fGenWSDLBindingSelectionPage.isPageComplete()) {
			return true;
		} else if ((currentPage == fGenWSDLMsgErrorPage) && (getNextPage(fGenWSDLMsgErrorPage) == null)) {
			return true;
		} else if ((currentPage == bpmIntegrationPage ) && bpmIntegrationPage.isPageComplete()) {
			return true;
		}
		return false;
	}
	
	protected boolean isImportInterfaceOption() {
		// Case-insensitive comparison of the main page's selected interface type; mainPage must
		// already exist.
		return mainPage.getSelectedInterfaceType().equalsIgnoreCase(ServiceProjectDetailsAndReferenceWizardPage.INTERFACE_IMPORT_OPTION) ;
	}
	
	public NamespaceNavigator getNamespaceNavigator(){
		return fNamespaceNavigator;
	}
	
	// --------------- Helper methods to get various state from the wizard --------------------------
	
	protected boolean isBPMImportInterfaceOption() {
		// Same case-insensitive check as isImportInterfaceOption, made against the BPM import
		// option.
		return mainPage.getSelectedInterfaceType().equalsIgnoreCase(ServiceProjectDetailsAndReferenceWizardPage.INTERFACE_BPM_IMPORT_OPTION) ;
	}


}
