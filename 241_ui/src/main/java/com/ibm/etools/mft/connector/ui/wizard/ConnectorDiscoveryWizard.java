/*
 * Runs connector discovery in the workbench. It builds a list of connector configurations from the
 * connector discovery registry, creating and registering a configuration for each connector the
 * adapter registry does not already return, and shows that list on the category page. init chooses
 * between a normal launch and iterative discovery by reading a session property on the selected
 * file; createWizardPages then restores a saved flow model from an archive file before the
 * superclass builds its pages. Generation runs the resource writer inside a workspace operation,
 * and the flow model is serialized as namespaced XML into an in-memory buffer that is handed to
 * ConnectorUtils. Finish and cancel both reset the shared ConnectorModelManager and clear the
 * static values cached in ConnectorUtils.
 */
package com.ibm.etools.mft.connector.ui.wizard;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IDiscoveryAgent;
import com.ibm.adapter.framework.IResourceWriter;
import com.ibm.adapter.framework.registry.IConfiguration;
import com.ibm.adapter.framework.registry.IRegistry;
import com.ibm.adapter.framework.registry.RegistryFactory;
import com.ibm.adapter.framework.spi.registry.ConfigurationImpl;
import com.ibm.adapter.framework.util.QNameHelper;
import com.ibm.ccl.discovery.ui.api.IDiscoveryFlowModel;
import com.ibm.ccl.discovery.ui.handlers.FlowModelContentHandler;
import com.ibm.ccl.discovery.ui.internal.data.DiscoveryFlowModel;
import com.ibm.ccl.discovery.ui.internal.messages.DiscUIMessageBundle;
import com.ibm.ccl.discovery.ui.internal.utilities.DiscUIHelper;
import com.ibm.ccl.discovery.ui.wizards.DiscWizard_InitializePage;
import com.ibm.ccl.discovery.ui.wizards.DiscWizard_ParametersPage;
import com.ibm.ccl.discovery.ui.wizards.DiscWizard_QueryPage;
import com.ibm.etools.mft.connector.base.ConnectorModelManager;
import com.ibm.etools.mft.connector.base.registry.ConnectorDiscoveryRegistry;
import com.ibm.etools.mft.connector.base.registry.ConnectorRegObject;
import com.ibm.etools.mft.connector.ui.messages.MessageResource;
import com.ibm.etools.mft.connector.ui.messages.UIMessageBundle;
import com.ibm.etools.mft.connector.ui.plugin.ConnectorUiPlugin;
import com.ibm.etools.mft.connector.ui.plugin.ConnectorUtils;
import com.ibm.etools.mft.connector.ui.plugin.LogFacility;
import com.ibm.etools.mft.connector.ui.registry.MBConnectorConfigurationImpl;
import com.ibm.etools.mft.navigator.AbstractTreeElement;
import com.ibm.etools.mft.navigator.resource.element.MSGAbstractFile;
import com.ibm.etools.mft.util.ui.tooltip.TooltipUtils;
import com.ibm.j2c.ui.internal.datastore.ConnectionStore;
import com.ibm.j2c.ui.internal.model.ResourceAdapterElement;
import com.ibm.j2c.ui.internal.wizards.J2CWizard_CategoryPage;
import com.ibm.j2c.ui.internal.wizards.J2CWizard_ConnectionPage;
import com.ibm.j2c.ui.internal.wizards.J2CWizard_ImportRARPage;
import com.ibm.j2c.ui.internal.wizards.J2CWizard_InboundOutboundSelectionPage;
import com.ibm.j2c.ui.internal.wizards.J2CWizard_WorkspaceResourceWriterPage;
import com.ibm.j2c.ui.wizards.J2CWizard;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamWriter;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * This class provides the functionality needed to perform Discovery Wizard operations on
 * an assembly file within an Adapter Project.
 */
public class ConnectorDiscoveryWizard extends J2CWizard implements INewWizard {
    
    /** Key set on the page container */
    public static final String PAGE_CONTAINER_KEY = "EMD_WIZARD_PAGE_CONTAINER";

    /** Wizard page names */
    public static final String CATEGORY_PAGE_NAME = "com.ibm.etools.mft.adapter.emd.ui.wizards.EMDWizard_CategoryPage";
    /**
     * Name given to the import RAR page that getImportRARPage creates lazily.
     */
    public static final String IMPORTRAR_PAGE_NAME = "com.ibm.etools.mft.adapter.emd.ui.wizards.EMDWizard_ImportRARPage";
    public static final String PUBLISHING_PROPERTIES_PAGE_NAME = "com.ibm.etools.mft.adapter.emd.ui.wizards.EMDWizard_PublishingPropertiesPage";
    /**
     * Name given to the inbound/outbound selection page that getInboundOutboundSelectionPage
     * creates lazily.
     */
    public static final String IBOB_PAGE_NAME = "com.ibm.etools.mft.adapter.emd.ui.wizards.EMDWizard_InboundOutboundSelectionPage";
    /**
     * Name given to the initialize page that getDiscInitializePage creates lazily.
     */
    public static final String INITIALIZE_PAGE_NAME = "com.ibm.ccl.discovery.ui.wizards.DiscWizard_InitializePage";
    /**
     * Name given to the parameters page that getDiscParametersPage creates lazily.
     */
    private static final String DISCOVERY_PARAMETERS_PAGE_NAME = "com.ibm.ccl.discovery.ui.wizards.DiscWizard_ParametersPage";

    public static final String LAST_IBOB_PAGE_SELECTION_KEY = null;
    public static final String LAST_IBOB_PAGE_SELECTION_OUTBOUND = null;

    /** Resource writer and agent */
    private static final String CONNECTOR_RESOURCE_WRITER_QNAME = "com/ibm/etools/mft/connector:ConnectorWorkspaceResourceWriter";
    /**
     * Both QNames use a "namespace:localName" form that QNameHelper.createQName parses.
     * getConfigList looks up a prototype agent and a prototype writer under these names and clones
     * them for each connector that has no configuration yet.
     */
    private static final String CONNECTOR_DISCOVERY_AGENT_QNAME = "com/ibm/etools/mft/connector:ConnectorDiscoveryAgent";

    /** Common constants */
    private static final String WIZARD_WIN_ERRTITLE = "WIZARD_WIN_ERRTITLE";

    /**
     * The same string is used as both qualifier and local name of the session property that marks
     * a file for iterative discovery in init.
     */
    private static final String ITERATIVE_DISCOVERY = "ITERATIVE_DISCOVERY";

    /**
     * Plugin-relative path resolved through ConnectorUiPlugin.getImageDescriptor; it is used as
     * the default page image and as the category page image.
     */
    private static final String CONNECTOR_DISCOVERY_WIZARD_ICON_PATH = "icons/wizban/connector_wiz.gif";
    /**
     * Path that starts with the plugin id and is passed as the icon of every
     * ResourceAdapterElement built in getConfigList.
     */
    private static final String CONNECTOR_OBJECT_ICON_PATH = "com.ibm.etools.mft.connector.ui/icons/obj16/conn_obj.gif";

    /** Paths to use for category containment */
    static String CONFIGURATION_CLASSIFICATION = "MB_CONNECTOR";
    /**
     * Classification under which getConfigList registers new configurations; doInit builds its
     * classification from the same string.
     */
    static IPath CONFIGURATION_CLASSIFICATION_PATH = new Path(
            CONFIGURATION_CLASSIFICATION);

    /** Indicates whether the finish button should be enabled */
    private boolean canFinish_ = false;
    
    /** Indicates whether wizard was launched from the editor */
    private boolean calledFromEditor_ = false;

    /** Indicates that the contents of what is passed as the edit model has been already set. */
    protected boolean editModelInitialized_ = false;
    
    /**
     * When false, init clears the quick-start flag in ConnectorUtils for a normal launch; this
     * class only reads the field.
     */
    protected boolean initFormQuickStart = false;
    /**
     * Set by init when the selected file carries the iterative-discovery session property;
     * createWizardPages reads it to restore the flow model, and createPageControls reads it to
     * enlarge the shell.
     */
    protected boolean initFromIterativeDiscovery = false;
    
    /**
     * An empty string means no error; any other value makes createWizardPages show it in an error
     * box and close the dialog. It must stay non-null because equals is called on it.
     */
    protected String errorMessage = "";
    
    /**
     * Constructor
     */
    public ConnectorDiscoveryWizard() {
        // With a NullProgressMonitor, the worked calls in getConfigList report to nothing.
        this(new UIMessageBundle(), new NullProgressMonitor());
    }
    
    /**
     * Constructor
     */
    public ConnectorDiscoveryWizard(UIMessageBundle messageBundle, IProgressMonitor progressMonitor) {
        super(messageBundle);
        // Asks the dialog for a progress area; performGeneration runs its write through
        // getContainer().run.
        setNeedsProgressMonitor(true);
        setForcePreviousAndNextButtons(true);
        // The list is built at construction time, so registry lookups and any new registrations
        // happen before a single page exists.
        configList_ = getConfigList(progressMonitor);        
    }

    /**
     * Constructor used when the wizard is launched from the editor.
     * 
     * @param connectorQname - The QName of the connector.
     * @param isOutbound - Whether the adapter style is outbound.
     * @param progressMonitor
     */
    public ConnectorDiscoveryWizard(
        String connectorQname,
        boolean isOutbound,
        IProgressMonitor progressMonitor) {

        // The delegating constructor has already built configList_; the list is rebuilt below
        // after calledFromEditor_ is set, and the new list replaces the first.
        this(new UIMessageBundle(), progressMonitor);
        calledFromEditor_ = true;

        configList_ = getConfigList(progressMonitor);

        // Sets the adapter style from isOutbound: 2 for outbound, 1 for inbound.
        filterConfigList(configList_, connectorQname, isOutbound);
    }
    
    /**
     * Constructor used to launch the wizard from within the editor.
     * 
     * @param connectorQname - The QName of the connector.
     * @param progressMonitor
     */
    public ConnectorDiscoveryWizard(
        String connectorQname,
        IProgressMonitor progressMonitor) {

        this(new UIMessageBundle(), progressMonitor);
        calledFromEditor_ = true;

        configList_ = getConfigList(progressMonitor);

        filterConfigList(configList_, connectorQname);
        
    }
    

	@Override
	protected ArrayList<IWizardPage> createWizardPages() {
		// The flow model is restored before super.createWizardPages runs, so the restored model is
		// already set when the pages are created.
		if (initFromIterativeDiscovery) {
            ConnectorUtils.fromQuickStart(false);
            if (context_ != null) {
            	// Only a three-element context is handled here. Any other length turns preview
            	// write off, and a three-element context whose third element is not an IFile
            	// changes nothing.
            	if (context_.length == 3) {
	                Object o = context_[2];
	            	if (o instanceof IFile) {
	            		try {            		
		                    // The content handler is seeded with the default flow model. The cast
		                    // throws ClassCastException unless that model is a DiscoveryFlowModel,
		                    // and that exception is shown by the catch block below.
		                    IDiscoveryFlowModel restoredFlowModel = restoreDiscoveryFlowModelFromDisk((IFile)o, 
		                                                                                              getFlowModelSchema(),
		                                                                                              new FlowModelContentHandler((DiscoveryFlowModel)getDefaultDiscoveryFlowModel()));
		                    
		                    if (restoredFlowModel != null) {
		                    	setFlowModel(restoredFlowModel);
		                        
		                        // Remember the archive file
		                        ConnectorUtils.setArchiveFile((IFile)o);
		                    } else {
		                    	// A null result means the archive could not be restored. The user
		                    	// sees an error and the dialog is closed, but execution still
		                    	// continues to super.createWizardPages below.
		                    	String message = MessageResource.EMD_ITERATIVE_DISCOVERY_ERROR_MESSAGE;
                                MessageBox msgWin = new MessageBox(getShell(), SWT.ICON_ERROR | SWT.OK);
                                msgWin.setText(MessageResource.EMD_ITERATIVE_DISCOVERY_ERROR_TITLE);
                                msgWin.setMessage(message);
                                msgWin.open();
                                
                                ((WizardDialog)getContainer()).close();
		                    }
	            		} catch (Exception e) {
	            			// Any failure during the restore is reported in a dialog, and page
	            			// creation continues with the flow model that was in place before.
	            			DiscUIHelper.getDiscUIHelper().showExceptionMessage(e, getShell(),
                                    messageBundle_.getMessage(WIZARD_WIN_ERRTITLE),
                                    e.getLocalizedMessage());
	            		}
	            		
	            	}
            	} else {
            		ConnectorUtils.setPreviewWrite(false);
            	}
            }
		}		
		// Pages are built by the superclass after the optional restore; this method only adjusts
		// the category page afterwards.
		ArrayList pages = super.createWizardPages();
		
		// errorMessage is checked after the pages exist, so the dialog closes only once page
		// creation has finished.
		if (!errorMessage.equals("")) {
        	String message = errorMessage;
            MessageBox msgWin = new MessageBox(getShell(), SWT.ICON_ERROR | SWT.OK);
            msgWin.setText(MessageResource.ERROR_TITLE);
            msgWin.setMessage(message);
            msgWin.open();
            
            ((WizardDialog)getContainer()).close();
        }
        
        // Adjust the registry page.
        j2cCategoryPage_.showTopology(false);
        // The category tree shows only the connectors gathered by getConfigList; the topology and
        // view-by controls are hidden and the tree title is cleared.
        j2cCategoryPage_.setTreeViewInput(configList_);
        j2cCategoryPage_.showViewBy(false);        
        j2cCategoryPage_.setTreeViewerTitle(null);
        
		return pages;
	}
    
    /* 
     * (non-Javadoc)
     * @see org.eclipse.ui.IWorkbenchWizard#init(org.eclipse.ui.IWorkbench, org.eclipse.jface.viewers.IStructuredSelection)
     */
    public void init(IWorkbench workbench, IStructuredSelection currentSelection) {
        // Note: the currentSelection could be an Assembly file
        super.init(workbench, currentSelection);
        
        // Banner image for every page that does not set its own image.
        setDefaultPageImageDescriptor(ConnectorUiPlugin
                .getImageDescriptor(CONNECTOR_DISCOVERY_WIZARD_ICON_PATH));
        
    	// Check for iterative discovery
        if (currentSelection != null && currentSelection.getFirstElement() instanceof MSGAbstractFile) {
    		MSGAbstractFile assemblyFile = (MSGAbstractFile)currentSelection.getFirstElement();
    		IResource file = assemblyFile.getFile();
            QualifiedName qn = new QualifiedName(ITERATIVE_DISCOVERY, ITERATIVE_DISCOVERY);
       		try {
                // getSessionProperties can throw CoreException, for example when the resource does
                // not exist; the error is logged and the launch is treated as a normal one.
                if (file.getSessionProperties().get(qn)!= null) {
                	initFromIterativeDiscovery = true;
                	file.setSessionProperty(qn, null);
                }
	        } catch (CoreException e) {
	            LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
	        }
       	}
        
        // Set the title according to which launch path.
        if (!initFromIterativeDiscovery) {
        	// Normal launch: the generic connector title is used.
        	setWindowTitle(MessageResource.CONNECTOR_WIZARD_TITLE);
        	
        	if(!initFormQuickStart) {
	            ConnectorUtils.fromQuickStart(false);
	            
	            if (currentSelection != null){
	                if (currentSelection.getFirstElement() instanceof IProject) {
	                    IProject project = (IProject) currentSelection.getFirstElement();
	                } else {
	                    IProject project = getProject(currentSelection.getFirstElement());
	                } 
	            }
        	}
        }
        else {
        	// Iterative launch: the quick-start flag is cleared and preview write is turned on.
        	// createWizardPages later turns preview write off again if context_ is non-null and
        	// does not have three elements.
        	ConnectorUtils.fromQuickStart(false);
        	
        	if (currentSelection.getFirstElement() instanceof MSGAbstractFile) {
        		IFile file = ((MSGAbstractFile) currentSelection.getFirstElement()).getFile();
                ConnectorUtils.setPreviewWrite(true);
        		// The iterative title replaces the generic one only when the first selected
        		// element is an assembly file.
        		setWindowTitle(MessageResource.EMD_WIZARD_ITERATIVE_TITLE);
        		initContextForIterativeDiscovery(file);
        	}
        }        
    }
    
	private void initContextForIterativeDiscovery(IFile iterativeDiscoveryArchiveFile) {
		return;	// Nothing to do here now		
	}

	public void dispose() {        
        // An SWTException thrown while disposing the superclass is swallowed; any other exception
        // still propagates.
        try {
            super.dispose();
        }
        catch (SWTException e) {
        }
    }


    /* (non-Javadoc)
     * @see com.ibm.j2c.ui.wizards.J2CWizard#createPageControls(Composite)
     * 
     * Marks the page container and initializes the edit model. When launched
     * for iterative discovery, the shell is resized.
     */
    public void createPageControls(Composite pageContainer) {
        pageContainer_ = pageContainer;
        // The container is marked before the superclass creates page controls, so the marker is
        // already present while the pages build their controls.
        pageContainer_.setData(ConnectorDiscoveryWizard.PAGE_CONTAINER_KEY, Boolean.TRUE);
        
        super.createPageControls(pageContainer_);
        
        // Runs after the superclass creates the controls, so a flow model set during
        // createWizardPages is visible here.
        initializeEditModel();
        // Iterative discovery enlarges the dialog shell to 600 by 700 pixels.
        if (initFromIterativeDiscovery) {
        ((WizardDialog)getContainer()).getShell().setSize(600, 700);
        }
    }
    
    /**
     * This method is called when 'Finish' button is pressed in
     * the wizard.
     */
    public boolean performFinish() {
        int i = 1;
         
        // The value from the superclass finish is returned as is. The tooltip, the model manager
        // reset and the cache clearing below all run whether or not finish completed.
        boolean complete = super.performWizardFinish();
        
        if (!calledFromEditor_) {
        	// The next-steps tooltip appears only when the wizard was not launched from the
        	// editor.
        	TooltipUtils.showTooltip(MessageResource.EMD_NEXT_STEPS_TIP_message,"");
        }
        
		// Clear the model manager. We now prohibit re-use by calling resetInstance.
		ConnectorModelManager.resetInstance();
		
		// Clear any static values stored in ConnectorUtils
		ConnectorUtils.clearCachedValues();
        
        return complete;
    }


    /**
     * The Finish button depends only on this flag, which starts false and changes only through
     * setCanFinish; the page states are not consulted.
     */
    public boolean canFinish() {
        return canFinish_;
    }
    
    public void setCanFinish(boolean finish) {
        canFinish_ = finish;
    }    

    /**
     * Method performCancel.
     * 
     * This is invoked whenever a user clicks "Cancel" in the wizard. Note that the
     * agentParameter_ field may be null.
     * 
     * @see org.eclipse.jface.wizard.Wizard#performCancel()
     */
    public boolean performCancel() {
    	// Clear the model manager.  We now prohibit re-use by calling resetInstance
    	ConnectorModelManager.resetInstance();
    	
        // A BaseException from closing the agent parameter is ignored, so cancel always returns
        // true and the wizard closes.
        if (agentParameter_ != null) {
        	try {
        		agentParameter_.close();
            } catch (BaseException e) {
            	// Do nothing
            }
        }
        
        // Clear any static values stored in ConnectorUtils
        ConnectorUtils.clearCachedValues();
        
        return true;
    }    
    
    
    /**
     * Supplies the plugin that getConfigList passes to the ConnectionStore it creates.
     */
    public AbstractUIPlugin getDataPersistPlugin() {
        return ConnectorUiPlugin.getPlugin();
    }
    
    
    /**
     * Builds one ResourceAdapterElement for each registered connector whose configuration can be
     * found or created. The monitor receives 10, 20, 40, 10 and 10 units, 90 in total, with no
     * beginTask call made here.
     */
    private ArrayList getConfigList(IProgressMonitor monitor) {
        ConnectionStore connectionStore = new ConnectionStore(getDataPersistPlugin());

        monitor.worked(10);

        IRegistry registry = RegistryFactory.getFactory().getRegistry();

        monitor.worked(20);

        ArrayList configs = new ArrayList();

        ConnectorRegObject[] connectors = ConnectorDiscoveryRegistry.getRegistry().getRegisteredConnectors();

        monitor.worked(40);

        IDiscoveryAgent discoveryAgent = null;
        IResourceWriter resourceWriter = null;

        try {
            // If either lookup throws, the exception is swallowed and both prototypes stay null,
            // or only the agent is set. New configurations are then not created, and connectors
            // the registry already knows are still listed.
            discoveryAgent = (IDiscoveryAgent)registry.getDiscoveryAgent(QNameHelper.createQName(CONNECTOR_DISCOVERY_AGENT_QNAME));
            resourceWriter = (IResourceWriter)registry.getResourceWriter(QNameHelper.createQName(CONNECTOR_RESOURCE_WRITER_QNAME));               
        } catch (BaseException exception) {
            // If the discovery agent or resource writer are not registered (e.g. due to classpath problems), we continue.
        }

        monitor.worked(10);

        for (int i = 0; i < connectors.length; i++) {
            ConnectorRegObject connector = connectors[i];

            IConfiguration config = null;
                     
            try {
                config = (IConfiguration) registry.getConfiguration(QNameHelper.createQName(connector.getQName()));

                // A configuration is created only when the registry has none for this connector
                // and both prototypes were found.
                if ((config == null) && (resourceWriter != null) && (discoveryAgent != null)) {
                
                    // The prototypes are replaced by their clones, so the next connector clones
                    // from the previous connector's instances, and each new configuration gets its
                    // own agent and writer.
                    discoveryAgent = (IDiscoveryAgent) discoveryAgent.newInstance();
	                resourceWriter = (IResourceWriter) resourceWriter.newInstance();

	                // The display name and description come from the connector's discovery entry
	                // in the connector registry.
	                config = new MBConnectorConfigurationImpl(QNameHelper.createQName(connector
	                        .getQName()), discoveryAgent, resourceWriter, connector.getDiscovery()
	                        .getDisplayName(), connector.getDiscovery().getDescription());

	                ((ConfigurationImpl) config).addDiscoveryAgentConfigurationProperty(connector
	                        .getQName());
	                ((ConfigurationImpl) config).addResourceWriterConfigurationProperty(connector
	                        .getQName());

	                // Update the registry.
	                RegistryFactory.getFactory()
	                        .getSPIRegistry()
	                        .registerConfiguration(
	                                (IConfiguration) config,
	                                new IPath[] { CONFIGURATION_CLASSIFICATION_PATH });
	            }
                    
                // A BaseException from the lookup, the cloning or the registration skips only this
                // connector; the loop goes on with the rest.
                configs.add(new ResourceAdapterElement(config, CONNECTOR_OBJECT_ICON_PATH, null, null, null));
            } catch (BaseException exception) {
                // Skip this connector
            }
        }
        
        monitor.worked(10);
        
        return configs;
    }

	protected IWizardPage getPageNextToResourceWriterPage(
			J2CWizard_WorkspaceResourceWriterPage resourceWriterPage) {
		// The page after the resource writer page is whatever the superclass's generic next-page
		// logic returns.
		return super.getWizardNextPage(resourceWriterPage);
	}

	@Override
	protected void doInit() {
		// Runs after the superclass init, so the connector classification replaces whatever
		// classification the superclass set; the wizard and J2CUIInfo_ share the same array.
		super.doInit();
		
        // Re-apply the connector classification to the wizard and its UI info.
        classifications_ = new IPath[] { new Path(ConnectorDiscoveryWizard.CONFIGURATION_CLASSIFICATION) };
        J2CUIInfo_.classifications_ = classifications_;		
	}

    
    private void filterConfigList(ArrayList configList, String connectorQname) {
        // We assume that the connectorQname has already been checked against the connector
    	// project, so nothing more need be done here.
    }


    private void filterConfigList(ArrayList configList, String connectorQname, boolean isOutbound) {
        // We assume that the connectorQname has already been checked against the connector
    	// project, so nothing more need be done here.
    	// Set the adapterStyle.
        if (isOutbound) {
        	// Adapter style codes used here: 2 for outbound, 1 for inbound.
        	getUIInfo().adapterStyle_ = 2;
        
        } else { // inbound
        	getUIInfo().adapterStyle_ = 1;
        }
    }
    
    /**
     * @return J2C Category Page (a ConnectorWizard_CategoryPage)
     */
    public J2CWizard_CategoryPage getJ2CCategoryPage() {
        // The page is created on first request and reused afterwards; it uses the
        // connector-specific category page subclass and is bound to this wizard.
        if (j2cCategoryPage_ == null) {
            j2cCategoryPage_ = new ConnectorWizard_CategoryPage(CATEGORY_PAGE_NAME, (UIMessageBundle)messageBundle_);
            j2cCategoryPage_.setWizard(this);
            j2cCategoryPage_.setTitle(MessageResource.CONNECTOR_WIZARD_TITLE);
            j2cCategoryPage_.setDescription(MessageResource.CONNECTOR_WIZARD_CATEGORY_PAGE_REGISTRY_DESC);
            j2cCategoryPage_.setImageDescriptor(ConnectorUiPlugin.getImageDescriptor(CONNECTOR_DISCOVERY_WIZARD_ICON_PATH));
        }
        
        return j2cCategoryPage_;
    }

    
    /**
     * Returns the Import RAR Page.
     */
    public J2CWizard_ImportRARPage getImportRARPage() {
        // Created once on first request; the cast holds because every constructor passes a
        // UIMessageBundle.
        if (importRARPage_ == null) {
            importRARPage_ = new J2CWizard_ImportRARPage(IMPORTRAR_PAGE_NAME, (UIMessageBundle)messageBundle_);
        }
        
        return importRARPage_;
    }

    
    public DiscWizard_InitializePage getDiscInitializePage() {
        if (initializePage_ == null) {
            // The cast succeeds only if the bundle given to the constructor is also a
            // DiscUIMessageBundle.
            initializePage_ = new ConnectorWizard_InitializePage(INITIALIZE_PAGE_NAME, (DiscUIMessageBundle)messageBundle_);
        }
        
        return initializePage_;
    }

    /**
     *
     * Method getDiscoveryFlowModelSerializationFileName.
     * 
     * This is used to obtain the path in which the discovery flow
     * model will be written when it is serialized.
     * 
     * @param writerURI
     * @return String - The path and file of the temp link file.
     * 
     * @see com.ibm.ccl.discovery.ui.wizards.DiscWizard#getDiscoveryFlowModelSerializationFileName(org.eclipse.emf.common.util.URI)
     */
    public String getDiscoveryFlowModelSerializationFileName(URI writerURI) {       
        // The same relative name is returned whatever writerURI is. It is the key under which the
        // serialized flow model is stored, and the base for getSerializeFileURI.
        return "temp.portx";
    }
    
    
    protected boolean performGeneration(IProgressMonitor progressMonitor) throws Exception {
        // If there is no query page, nothing is written and the method still returns true.
        final DiscWizard_QueryPage page = getDiscQueryPage();
        
        if (page != null) {
        	// Perform a regular write, returning the writerURI.
        	ConnectorUtils.setPreviewWrite(false);
        	ConnectorUtils.setSelectiveOverwrite(false);
        	WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
        		protected void execute(IProgressMonitor monitor)
        		throws CoreException, InvocationTargetException, InterruptedException {
        			// The URI returned by the writer is kept in writerURI_ for later steps.
        			writerURI_ = page.getResourceWriter().performWrite(getImportEnvironment(), getPublishingSet());
        		}
        	};
        	
        	// Runs in the UI thread and cannot be cancelled (fork false, cancelable false);
        	// exceptions from the operation reach the caller through the throws clause.
        	getContainer().run(false, false, op);
        }
        
        return true;
    }
    
    
    public URI getSerializeFileURI(URI writerURI) {
        // Builds a file URI from the fixed relative name, for example "temp.portx", without
        // resolving it against any project.
        return URI.createFileURI(getDiscoveryFlowModelSerializationFileName(writerURI));
    }
    
    
    /**
     * Nothing is written to the file system here; the call only fills the in-memory buffer handed
     * to ConnectorUtils.
     */
    public void writeDiscoveryFlowModelToDisk(IDiscoveryFlowModel flowModel, 
                                              URI writerURI) {
    	
        // This allows us to run another variation of the write method.
        writeDiscoveryFlowModelToOutputStream(flowModel, writerURI);
    }
    
    
    /**
     * Writes, in order: resourceAdapter, isOutbound, initializePage, an optional lastQuery,
     * queryPageLocationToPGMap, an optional parametersPage, the two publishing pages, and an
     * optional sensitivePropMap, all inside a tns:flowModel root.
     */
    public void writeDiscoveryFlowModelToOutputStream(IDiscoveryFlowModel flowModel, 
                                                      URI writerURI) {
        
        String portxFile = getDiscoveryFlowModelSerializationFileName(writerURI);
        // Returning null from getDiscoveryFlowModelSerializationFileName turns serialization off.
        if (portxFile == null) {
            return;                             // Don't save anything if file not given
        }
        
        try {          
            // Create an XML Stream writer which will write to an in-memory buffer
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            XMLOutputFactory factory = XMLOutputFactory.newInstance();
            // UTF-8 is given both to the writer and to writeStartDocument, so the declared
            // encoding matches the bytes produced.
            XMLStreamWriter streamWriter = factory.createXMLStreamWriter(bo, "UTF-8");        
            String nsURI = "http://discovery.ccl.ibm.com/FlowModel";
            String nsPrefix = "tns";
            
            // Set the namespace and prefix
            streamWriter.setDefaultNamespace(nsURI);
            // setPrefix only binds the prefix inside the writer; writeNamespace below is what puts
            // the xmlns:tns declaration on the root element.
            streamWriter.setPrefix(nsPrefix, nsURI);
            
            streamWriter.writeStartDocument("UTF-8", "1.0");
            // Newlines and tabs are written by hand to indent the output; the writer adds no
            // formatting of its own.
            streamWriter.writeCharacters("\n");    
            streamWriter.writeStartElement(nsPrefix, "flowModel", nsURI);
            streamWriter.writeNamespace(nsPrefix, nsURI);
            streamWriter.writeCharacters("\n");
                   
            streamWriter.writeCharacters("\t");
            streamWriter.writeStartElement(nsPrefix, "resourceAdapter", nsURI);
            // Each resourceAdapter attribute is left out when its value is null.
            if (flowModel.getConnectorProjectName() != null) {
                streamWriter.writeAttribute("connectorProject", flowModel.getConnectorProjectName());
            }
            if (flowModel.getAdapterDisplayName() != null) {
                streamWriter.writeAttribute("displayName", flowModel.getAdapterDisplayName());
            }
            if (flowModel.getEisType() != null) {
                streamWriter.writeAttribute("eisType", flowModel.getEisType());
            }
            if (flowModel.getAdapterVersion() != null) {
                streamWriter.writeAttribute("version", flowModel.getAdapterVersion());
            }
            streamWriter.writeEndElement();
            streamWriter.writeCharacters("\n");
            
            streamWriter.writeCharacters("\t");
            streamWriter.writeStartElement(nsPrefix, "isOutbound", nsURI);
            // Written as the text "true" or "false".
            streamWriter.writeCharacters(Boolean.toString(flowModel.isOutbound()));
            streamWriter.writeEndElement();
            streamWriter.writeCharacters("\n");
             
            // For now, we just write the property group strings for each page.
            streamWriter.writeCharacters("\t");
            streamWriter.writeStartElement(nsPrefix, "initializePage", nsURI);
            streamWriter.writeAttribute("pgString", flowModel.getInitializePagePropertyGroup());
            streamWriter.writeEndElement();
            streamWriter.writeCharacters("\n");
            
            // lastQuery is written only when a last query property group exists.
            if (flowModel.getQueryPageLastQueryPropertyGroup() != null) {
                streamWriter.writeCharacters("\t");
                streamWriter.writeStartElement(nsPrefix, "lastQuery", nsURI);
                streamWriter.writeAttribute("pgString", flowModel.getQueryPageLastQueryPropertyGroup());
                streamWriter.writeEndElement();
                streamWriter.writeCharacters("\n");
            }
            
            streamWriter.writeCharacters("\t");
            streamWriter.writeStartElement(nsPrefix, "queryPageLocationToPGMap", nsURI);
            streamWriter.writeCharacters("\n");
            // The map must be non-null, and its keys and values are cast to String.
            Map locationToConfigurationParamsMap = flowModel.getQueryPageLocationToConfigurationParameterMap();
            Iterator mapIterator = locationToConfigurationParamsMap.entrySet().iterator();
            while (mapIterator.hasNext()) {
            	Map.Entry mapEntry = (Map.Entry)mapIterator.next();
            	String key = (String)mapEntry.getKey();
            	// A null value becomes an empty attribute; for example, key "loc1" with a null
            	// value gives mapEntry key="loc1" pgString="". An empty map still produces the
            	// enclosing element, holding only whitespace.
            	String pgString = (mapEntry.getValue() == null) ? "" : (String)mapEntry.getValue();
            	
            	streamWriter.writeCharacters("\t\t");
            	streamWriter.writeStartElement(nsPrefix, "mapEntry", nsURI);
            	streamWriter.writeAttribute("key", key);
            	streamWriter.writeAttribute("pgString", pgString);
            	streamWriter.writeEndElement();
            	streamWriter.writeCharacters("\n");
            }
            streamWriter.writeCharacters("\t");
            streamWriter.writeEndElement();
            streamWriter.writeCharacters("\n");
            
            // parametersPage is written only when its property group is non-null.
            if (flowModel.getParametersPagePropertyGroup() != null) {
                streamWriter.writeCharacters("\t");
                streamWriter.writeStartElement(nsPrefix, "parametersPage", nsURI);
                streamWriter.writeAttribute("pgString", flowModel.getParametersPagePropertyGroup());
                streamWriter.writeEndElement();
                streamWriter.writeCharacters("\n");
            }

            streamWriter.writeCharacters("\t");
            streamWriter.writeStartElement(nsPrefix, "publishingObjectConfigParamsPage", nsURI);
            streamWriter.writeAttribute("pgString", flowModel.getPublishingObjectConfigurationParametersPagePropertyGroup());
            streamWriter.writeEndElement();
            streamWriter.writeCharacters("\n");
            
            streamWriter.writeCharacters("\t");
            streamWriter.writeStartElement(nsPrefix, "publishingPropertiesPage", nsURI);
            streamWriter.writeAttribute("pgString", flowModel.getPublishingPropertiesPagePropertyGroup());
            streamWriter.writeEndElement();
            streamWriter.writeCharacters("\n");
            
            // Unlike the query map element, the sensitive map element is left out completely when
            // the map is empty.
            if (!flowModel.getSensitivePropertyMap().isEmpty()) {
	            streamWriter.writeCharacters("\t");
	            streamWriter.writeStartElement(nsPrefix, "sensitivePropMap", nsURI);
	            streamWriter.writeCharacters("\n");
	            Map sensitiveMap = flowModel.getSensitivePropertyMap();
	            mapIterator = sensitiveMap.entrySet().iterator();
	            while (mapIterator.hasNext()) {
	            	Map.Entry mapEntry = (Map.Entry)mapIterator.next();
	            	String key = (String)mapEntry.getKey();
	            	// A null value is written as an empty value attribute.
	            	String value = (mapEntry.getValue() == null) ? "" : (String)mapEntry.getValue();
	            	
	            	streamWriter.writeCharacters("\t\t");
	            	streamWriter.writeStartElement(nsPrefix, "sensitiveMapEntry", nsURI);
	            	streamWriter.writeAttribute("key", key);
	            	streamWriter.writeAttribute("value", value);
	            	streamWriter.writeEndElement();
	            	streamWriter.writeCharacters("\n");
	            }
	            streamWriter.writeCharacters("\t");
	            streamWriter.writeEndElement();
	            streamWriter.writeCharacters("\n");
            }
            
            // Closes the flowModel root element.
            streamWriter.writeEndElement();
            streamWriter.writeCharacters("\n");
            streamWriter.writeEndDocument();
            
            // Flushing before toByteArray makes sure all buffered output has reached the byte
            // stream.
            streamWriter.flush();
            streamWriter.close();
            bo.close();
            
            // The result is a one-entry map from the serialization file name to the UTF-8 bytes,
            // handed to ConnectorUtils for whoever writes it out later.
            Map fileMap = new HashMap();
            fileMap.put(portxFile, bo.toByteArray());
            ConnectorUtils.setSerializedDiscoveryFile(fileMap);
            
        } catch (Exception e) {
            // Any failure is shown in a dialog, and nothing is passed to ConnectorUtils.
            DiscUIHelper.getDiscUIHelper().showExceptionMessage(
                    e,
                    getShell(),
                    messageBundle_.getMessage(WIZARD_WIN_ERRTITLE),
                    e.getLocalizedMessage());
        }
    }

	public void serializeDiscoveryFlow(URI connectorProjectURI) {
	}
	
	/**
	 * Sets the flag the first time a flow model exists; later calls change nothing.
	 */
	protected void initializeEditModel() {
        if (getFlowModel() != null) {
            if (!editModelInitialized_) {
                editModelInitialized_ = true;
            }
        }   
    }
    
    
       
    public DiscWizard_ParametersPage getDiscParametersPage() {
        // Created once on first request and reused afterwards.
        if (parametersPage_ == null) {
            parametersPage_ = new DiscWizard_ParametersPage(DISCOVERY_PARAMETERS_PAGE_NAME, (DiscUIMessageBundle)messageBundle_);
        }
        return parametersPage_;
    }

   
    public J2CWizard_InboundOutboundSelectionPage getInboundOutboundSelectionPage() {
        // Created once on first request; the cast holds because every constructor passes a
        // UIMessageBundle.
        if (ibobPage_ == null) {
            ibobPage_ = new J2CWizard_InboundOutboundSelectionPage(IBOB_PAGE_NAME, (UIMessageBundle)messageBundle_);
        }
        
        return ibobPage_;
    }

    /**
     * Resolves a selection to its project: a project directly, a folder or file through
     * getProject, and a navigator tree element by recursing on its parent until a resource is
     * reached. For example, a tree element whose parent is an IFolder yields that folder's
     * project; null or any other type yields null.
     */
    private IProject getProject(Object file) {
        IProject project = null;
        Object projects[] = null;
        if (file != null) {
            if (file instanceof IProject) {
                project = (IProject) file;
            } else if (file instanceof IFolder) {
                project = ((IFolder) file).getProject();
            } else if (file instanceof IFile) {
                project = ((IFile) file).getProject();
            } else if (file instanceof AbstractTreeElement) {
                project = getProject(((AbstractTreeElement) file).getParent());
            }
        }
            
        return project;
    }
    
    
    /**
     * No connection page object is supplied; callers receive null.
     */
    public J2CWizard_ConnectionPage getConnectionPage() {
    	return null;
    }
}
