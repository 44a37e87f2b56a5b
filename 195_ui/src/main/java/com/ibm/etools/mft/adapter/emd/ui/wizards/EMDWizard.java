/*
 * Runs the adapter discovery wizard for connector projects, built on the generic J2C wizard, by
 * supplying its own pages, a filtered list of resource adapters and saving and restoring of the
 * discovery flow model. The init method decides between a normal start and an iterative-discovery
 * start. A normal start runs an adapter version check that stores an error text; an iterative
 * start builds a three-element context from a selected map file. The createWizardPages method then
 * either shows that error and closes the dialog, or restores the saved flow model from the file in
 * context. When generation runs, the flow model is written as namespaced XML into an in-memory
 * byte map handed to AdapterUtils, and the schema-checked parser reads it back on a later
 * iterative start.
 */
package com.ibm.etools.mft.adapter.emd.ui.wizards;

import com.ibm.adapter.emd.util.EMDUtil;
import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IDiscoveryAgent;
import com.ibm.adapter.framework.registry.Configuration;
import com.ibm.adapter.framework.registry.IConfiguration;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.adapter.j2ca.IResourceAdapterRegistry;
import com.ibm.adapter.j2ca.RegistryFactory;
import com.ibm.adapter.j2ca.internal.ResourceAdapterRegistry;
import com.ibm.adapter.j2ca.spi.util.ConnectorProjectHelper;
import com.ibm.ccl.discovery.ui.api.IDiscoveryFlowModel;
import com.ibm.ccl.discovery.ui.handlers.FlowModelContentHandler;
import com.ibm.ccl.discovery.ui.handlers.IFlowModelContentHandler;
import com.ibm.ccl.discovery.ui.internal.data.DiscoveryFlowModel;
import com.ibm.ccl.discovery.ui.internal.messages.DiscUIMessageBundle;
import com.ibm.ccl.discovery.ui.internal.utilities.DiscUIHelper;
import com.ibm.ccl.discovery.ui.wizards.DiscWizard_InitializePage;
import com.ibm.ccl.discovery.ui.wizards.DiscWizard_ParametersPage;
import com.ibm.ccl.discovery.ui.wizards.DiscWizard_QueryPage;
import com.ibm.etools.mft.adapter.emd.ui.AdapterUtils;
import com.ibm.etools.mft.adapter.emd.ui.EMDUIPlugin;
import com.ibm.etools.mft.adapter.emd.ui.ImportExportFileLoader;
import com.ibm.etools.mft.adapter.emd.ui.messages.EMDUIMessageBundle;
import com.ibm.etools.mft.adapter.emd.ui.messages.MessageResource;
import com.ibm.etools.mft.navigator.AbstractTreeElement;
import com.ibm.etools.mft.navigator.resource.element.MSGAbstractFile;
import com.ibm.etools.mft.util.ui.tooltip.TooltipUtils;
import com.ibm.j2c.ui.internal.datastore.ConnectionStore;
import com.ibm.j2c.ui.internal.model.RAConnectionElement;
import com.ibm.j2c.ui.internal.model.ResourceAdapterElement;
import com.ibm.j2c.ui.internal.wizards.J2CWizard_CategoryPage;
import com.ibm.j2c.ui.internal.wizards.J2CWizard_ConnectionPage;
import com.ibm.j2c.ui.internal.wizards.J2CWizard_ImportRARPage;
import com.ibm.j2c.ui.internal.wizards.J2CWizard_InboundOutboundSelectionPage;
import com.ibm.j2c.ui.internal.wizards.J2CWizard_PublishingPropertiesPage;
import com.ibm.j2c.ui.internal.wizards.J2CWizard_WorkspaceResourceWriterPage;
import com.ibm.j2c.ui.wizards.J2CWizard;

import commonj.connector.metadata.MetadataConfigurationType;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import javax.xml.XMLConstants;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.jst.j2ee.jca.modulecore.util.ConnectorArtifactEdit;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.xml.sax.SAXException;

/**
 * Acts as a new-resource wizard; state set in the constructors and in init (config list,
 * direction, iterative flag, error text, context) is read later by createWizardPages and
 * createPageControls, so the dialog must call init before it builds pages.
 */
public class EMDWizard extends J2CWizard implements INewWizard {

	/*
	 * Variables related to select adapter page
	 */
	public static final String	PAGE_CONTAINER_KEY				= "EMD_WIZARD_PAGE_CONTAINER"; //$NON-NLS-1$

	/*
	 * User interface page names
	 */
	// Wizard Pages
	public static final String CATEGORY_PAGE_NAME = "com.ibm.etools.mft.adapter.emd.ui.wizards.EMDWizard_CategoryPage"; 									//$NON-NLS-1$
	/**
	 * Page names are handed to the lazily created page subclasses in the getters below.
	 */
	public static final String IMPORTRAR_PAGE_NAME = "com.ibm.etools.mft.adapter.emd.ui.wizards.EMDWizard_ImportRARPage"; 											//$NON-NLS-1$
	public static final String PUBLISHING_PROPERTIES_PAGE_NAME = "com.ibm.etools.mft.adapter.emd.ui.wizards.EMDWizard_PublishingPropertiesPage"; 			//$NON-NLS-1$
	public static final String INITIALIZE_PAGE_NAME = "com.ibm.etools.mft.adapter.emd.ui.wizards.EMDWizard_InitializePage"; 											//$NON-NLS-1$
	public static final String IBOB_PAGE_NAME = "com.ibm.etools.mft.adapter.emd.ui.wizards.EMDWizard_InboundOutboundSelectionPage";		                    //$NON-NLS-1$

	/*
	 * Constants
	 */
	private static final String[]	eisType_	= {
			"SAP", //$NON-NLS-1$
			"PeopleSoft", //$NON-NLS-1$
			"Siebel", //$NON-NLS-1$
			"TwineBall", //$NON-NLS-1$ 
			"JD Edwards EnterpriseOne"}; //$NON-NLS-1$

	/*
	 * Used to keep the user selections when choosing between In and Out service
	 */
	public static final String		LAST_IBOB_PAGE_SELECTION_KEY	= null;
	public static final String		LAST_IBOB_PAGE_SELECTION_OUTBOUND	= null;

	/*
	 * Conversation fields
	 */

	private boolean							importService_			= false;
	/**
	 * Finish enablement depends only on this flag, which starts false and changes only through
	 * setCanFinish.
	 */
	private boolean							canFinish_				= false;

	/**
	 * Set by the editor constructors; performFinish uses it to skip the next-steps tooltip.
	 */
	private boolean							calledFromEditor_	= false;

	/**
	 * Guards initializeEditModel so the restored flow model is pushed into the pages once; it
	 * stays false when that setup fails.
	 */
	protected boolean						editModelInitialized_	= false;
	/**
	 * May be set before page creation; when still null, initializeEditModel looks it up from the
	 * flow model's connector project.
	 */
	protected IResourceAdapterDescriptor	editDescriptor_			= null;

	protected boolean            initFormQuickStart = false;
	/**
	 * Set in init when the selected file carries the iterative-discovery session property.
	 */
	protected boolean            initFromIterativeDiscovery = false;
	/**
	 * Empty means no problem; checkAdapterVersion fills it and createWizardPages shows it and
	 * closes the dialog.
	 */
	protected String             errorMessage = "";

	/*
	 * Constructor
	 */
	public EMDWizard() {
		// Uses a null progress monitor, so registry work during construction reports progress
		// nowhere.
		this(new EMDUIMessageBundle(), new NullProgressMonitor());
	}

	/*
	 * Constructor
	 * 
	 * @param msgBundle
	 */
	public EMDWizard(
		EMDUIMessageBundle msgBundle, IProgressMonitor monitor) {

		super(msgBundle);
		// Forcing the Previous and Next buttons keeps them visible even when the wizard starts
		// with a single page.
		this.setNeedsProgressMonitor(true);

		this.setForcePreviousAndNextButtons(true);

		// The adapter list is built at construction time, before init runs, so the category page
		// must be able to work without a selection.
		this.configList_ = getAdapterConfigList(monitor);
	}

	/**
	 * Editor entry point: the delegated constructor already built configList_, which is rebuilt
	 * here and then narrowed to one EIS type with the direction preset.
	 */
	public EMDWizard(String eisType, boolean outbound, 
		IProgressMonitor monitor) {
		this(new EMDUIMessageBundle(), monitor);
		// This constructor is used when the wizard is invoked from the editor.
		calledFromEditor_ = true;

		this.configList_ = getAdapterConfigList(monitor);
		filterConfigList(configList_, eisType, outbound);
	}
	
	/**
	 * Editor entry point that narrows the list to one EIS type but leaves the inbound or outbound
	 * style untouched.
	 */
	public EMDWizard(String eisType, 
	    IProgressMonitor monitor) {
	    this(new EMDUIMessageBundle(), monitor);
	    // This constructor is used when the wizard is invoked from the editor.
	    calledFromEditor_ = true;
	    
	    this.configList_ = getAdapterConfigList(monitor);
	    filterConfigList(configList_, eisType);
	}

	protected ArrayList<IWizardPage> createWizardPages() {
		// Iterative path: context_ was filled by initContextForIterativeDiscovery, and its third
		// element is the map file whose saved flow model is restored here.
		if (initFromIterativeDiscovery) {
			AdapterUtils.fromQuickStart(false);

			if (context_ != null) {

				// Only the three-element context built from a map file leads to a restore; any
				// other non-null context just switches preview writing off.
				if (context_.length == 3) {
					Object obj = context_[2];

					if (obj instanceof IFile) {
						try {
							// Parsing fills a handler seeded with the default flow model; a null
							// result means the file had no stored discovery data.
							IDiscoveryFlowModel model = restoreDiscoveryFlowModelFromDisk(
								(IFile) obj, getFlowModelSchema(),
								new FlowModelContentHandler(
									(DiscoveryFlowModel) getDefaultDiscoveryFlowModel()));

							if (model != null) {
								setFlowModel(model);
								AdapterUtils.setArchiveFile((IFile) obj);

								// The restored model names its connector project; if that project
								// is gone the wizard cannot continue, so an error is shown and the
								// dialog closes.
								IProject project = ResourcesPlugin.getWorkspace()
									.getRoot().getProject(
									getFlowModel().getConnectorProjectName());
								if (!project.exists()) {
									MessageBox box = new MessageBox(
										getShell(),
										SWT.ICON_ERROR | SWT.OK);
									box.setText(MessageResource.EMD_CONNECTOR_PROJECT_MIGRATION_ERROR_TITLE);
									box
										.setMessage(NLS
											.bind(
												MessageResource.EMD_CONNECTOR_PROJECT_NOT_EXIST_ERROR,
												new String[] { project
													.getName() }));
									box.open();
									((WizardDialog) getContainer()).close();
								}
							}
							else {
								// No stored flow model for this file: an error box is shown and
								// the dialog is closed.
								MessageBox box = new MessageBox(getShell(),
									SWT.ICON_ERROR | SWT.OK);
								box
									.setText(MessageResource.EMD_ITERATIVE_DISCOVERY_ERROR_TITLE);
								box
									.setMessage(MessageResource.EMD_ITERATIVE_DISCOVERY_ERROR_MESSAGE);
								box.open();
								((WizardDialog) getContainer()).close();
							}
						}
						catch (Exception ex) {
							// Parse, schema and workspace failures are reported in a dialog, but
							// the wizard keeps running without a restored model.
							DiscUIHelper
								.getDiscUIHelper()
								.showExceptionMessage(
									ex,
									getShell(),
									messageBundle_.getMessage("WIZARD_WIN_ERRTITLE"), //$NON-NLS-1$
									ex.getLocalizedMessage());
						}
					}
				}
				else {
					AdapterUtils.setPreviewWrite(false);
				}
			}
		}

		// Pages must exist before the category page can be configured below; the page getters in
		// this class make the super call create the adapter-specific subclasses.
		ArrayList pages = super.createWizardPages();

		// Shows the error text recorded by checkAdapterVersion during init, e.g. an adapter at
		// version 6.x, then closes the dialog so no pages are used.
		if (!errorMessage.equals("")) {
			MessageBox box = new MessageBox(getShell(),
				SWT.ICON_ERROR | SWT.OK);
			box.setText(MessageResource.EMD_CONNECTOR_PROJECT_MIGRATION_ERROR_TITLE);
			box.setMessage(errorMessage);
			box.open();
			((WizardDialog) getContainer()).close();
		}

		// The category tree shows only the filtered configList_, without topology or view-by
		// controls.
		j2cCategoryPage_.showTopology(false);
		j2cCategoryPage_.setTreeViewInput(this.configList_);
		j2cCategoryPage_.showViewBy(false);
		j2cCategoryPage_.setTreeViewerTitle(null);
		((EMDWizard_CategoryPage) j2cCategoryPage_)
			.setHelpContextId("com.ibm.etools.mft.adapter.emd.ui.adapterSelection");

		return pages;
	}


	public void init(IWorkbench aWorkbench, IStructuredSelection aSelection) {

		super.init(aWorkbench, aSelection);


		setDefaultPageImageDescriptor(EMDUIPlugin
			.getImageDescriptor("icons/wizban/emd_wiz.gif")); //$NON-NLS-1$

		// The iterative-discovery marker is a session property on the selected file; clearing it
		// right away makes it apply to this one wizard launch only.
		if (aSelection != null
			&& aSelection.getFirstElement() instanceof MSGAbstractFile) {
			IResource resource = ((MSGAbstractFile) aSelection
				.getFirstElement()).getFile();
			QualifiedName propName = new QualifiedName("ITERATIVE_DISCOVERY", "ITERATIVE_DISCOVERY"); //$NON-NLS-1$ //$NON-NLS-2$
			try {
				if (resource.getSessionProperties().get(propName) != null) {
					initFromIterativeDiscovery = true;
					resource.setSessionProperty(propName, null);
				}
			}
			catch (CoreException e) {
				e.printStackTrace();
			}
		}

		// A normal start: the window title is set and, unless started as quick start, the selected
		// project is checked for an old adapter version.
		if(!initFromIterativeDiscovery){
			this.setWindowTitle(MessageResource.EMD_WIZARD_TITLE);
			
			if (!initFormQuickStart) {
				AdapterUtils.fromQuickStart(false);
	
				IProject project = null; 
				if (aSelection != null) {
					// For locations where multiple projects can be selected pick a project as follows:
					// 1. If the first element in the selection is an IProject pick it.
					// 2. Pick the project from the first element in the selection
					
					if(aSelection.getFirstElement() instanceof IProject) {
						project = (IProject)aSelection.getFirstElement();
					} else {
						// Non-project first elements are resolved to their project through
						// getProject, which walks tree-element parents.
						project = getProject(aSelection.getFirstElement());
					}
				}
				
				// Proceed with the version checks only if the adapter is started from a valid selection
				if(project != null) {
					// A failure reading the project description is only printed, leaving
					// errorMessage as it was.
					try{
					  // check adapter version
						checkAdapterVersion(project);
					}catch(CoreException e) {
						e.printStackTrace();
					}
				}
			}
		}else{
			// The selection is known to be non-null here, since the iterative flag is set only
			// after that check succeeded.
			AdapterUtils.fromQuickStart(false);

			if (aSelection.getFirstElement() instanceof MSGAbstractFile) {
				IFile file = ((MSGAbstractFile) aSelection.getFirstElement())
					.getFile();
				// Preview writing is on for iterative runs; performGeneration turns it off again
				// before writing.
				AdapterUtils.setPreviewWrite(true);

				setWindowTitle(MessageResource.EMD_WIZARD_ITERATIVE_TITLE);
				
				initContextForIterativeDiscovery(file);
			}
		}
	}

	/**
	 * Builds the context as {EIS map element, project, map file}; createWizardPages relies on
	 * exactly this order and length.
	 */
	private void initContextForIterativeDiscovery(IFile file) {
    EObject eismapElement = (EObject)ImportExportFileLoader.getEISBindingModel(file);
		// The binding model loaded from the file is replaced by its container, so the context
		// holds the enclosing map element.
		eismapElement = eismapElement.eContainer();
		
		IProject project = file.getProject();

		// EIS Map
		// project
		// map file
		context_ = new Object[] { eismapElement, project, file};
	}

	public void dispose() {
		super.dispose();
	}


	/**
	 * Tags the page container with PAGE_CONTAINER_KEY before the pages are created.
	 */
	public void createPageControls(Composite pageContainer) {

		pageContainer_ = pageContainer;
		this.pageContainer_.setData(PAGE_CONTAINER_KEY, Boolean.TRUE);

		super.createPageControls(pageContainer);

		// Runs after the pages exist, because initializeEditModel feeds the restored flow model
		// into the initialize page.
		this.initializeEditModel();

		// The iterative dialog is resized to 600 by 700 pixels.
		if (initFromIterativeDiscovery) {
			((WizardDialog) getContainer()).getShell().setSize(600, 700);
		}
	}

	public boolean performFinish() {

		boolean result = false;

		// Finish delegates to the superclass and returns its result, whether or not the tooltip
		// below is shown.
		result = super.performWizardFinish();

		if (!calledFromEditor_) {
			// If this was called from the editor to add a node, do not show the next steps tips.
			TooltipUtils.showTooltip(MessageResource.EMD_NEXT_STEPS_TIP_message, ""); //$NON-NLS-1$
		}

		return result;
	}

	public boolean isImportService() {
		return importService_;
	}

	public void setImportService(boolean importService) {
		importService_ = importService;
	}

	public boolean canFinish() {
		return canFinish_;
	}

	public void setCanFinish(boolean canFinish) {
		canFinish_ = canFinish;
	}

	public boolean performCancel() {

		// The discovery agent parameters are closed only for an import service; a BaseException on
		// close is ignored so the cancel still goes ahead.
		if (isImportService() && agentParameter_ != null) {
			try {
				agentParameter_.close();
			}
			catch (BaseException e) {
			}
		}

		// Cached adapter values are cleared on every cancel, and true is always returned, so the
		// dialog always closes.
		AdapterUtils.clearCachedValues();

		return true;
	}

	public AbstractUIPlugin getDataPersistPlugin() {
		return EMDUIPlugin.getDefault();
	}

	/**
	 * Takes the adapter list the category page builds and keeps only supported adapters through
	 * filterSupportedList; the monitor argument is not used here.
	 */
	private ArrayList<ResourceAdapterElement> getAdapterConfigList(IProgressMonitor monitor) {

		J2CWizard_CategoryPage catPage = (J2CWizard_CategoryPage) getCategoryPage();
		catPage.setWizard(this);
		ArrayList<ResourceAdapterElement> vList = catPage.populateRAList();
		filterSupportedList(vList);
		return vList;
	}
	
	/**
	 * Builds adapter tree elements from the J2C registry: it waits for registry processing,
	 * gathers configurations already provided by adapter descriptors, then adds the remaining
	 * configurations whose discovery agent has import type 0, each with its saved connections as
	 * children. The progress steps add up to 10+20+40+10+10+10 = 100. Returns null after showing
	 * an error if the registry throws.
	 */
	private ArrayList getConfigList(IProgressMonitor monitor) {

		// Get the Configurations PropertySet and converts into list.  
		ConnectionStore store = new ConnectionStore(getDataPersistPlugin());
		Configuration[] configs = null;
		IResourceAdapterDescriptor[] descFor10s = null;
		IResourceAdapterDescriptor[] descForAbove10s = null;
		ResourceAdapterElement config = null;

		try {
			
			//try to start the registry collecting the metadata first
			monitor.worked(10);
				
			IResourceAdapterRegistry niner = RegistryFactory.getFactory()
					.getAPIResourceAdapterRegistry();
			// Blocks until the registry has finished collecting metadata so the queries below see
			// every adapter.
			niner.waitForRegistryProcessing();

			// J2C Configurations
			configs = com.ibm.adapter.framework.registry.RegistryFactory
					.getFactory().getRegistry().getAllConfigurations(
							classifications_, false);

			// Get the resource adapters from metadata only RA descriptors
			descFor10s = niner.getAllNonImportAdapters();

			// Get the resource adapters that are metadata enabled.
			descForAbove10s = niner.getAllImportEnabledAdapters();

		}
		catch (BaseException e) {
			
			DiscUIHelper.getDiscUIHelper().showExceptionMessage(
				e,
				getShell(),
				messageBundle_.getMessage("WIZARD_WIN_ERRTITLE"), //$NON-NLS-1$
				DiscUIHelper.getDiscUIHelper().getMessageFromCoreException(e));

			return null;
		}

		monitor.worked(20);

		// Create the tree leaf for Viewby model list
		J2CWizard_CategoryPage catPage = (J2CWizard_CategoryPage) getCategoryPage();
		catPage.setWizard(this);
		ArrayList<ResourceAdapterElement> vList = catPage.populateRAList();

		// Collect the names of configurations already provided by the adapter descriptors
		ArrayList<String> overridenConfigNames = new ArrayList<String>();

		monitor.worked(40);
		// Names from metadata-enabled adapters and from metadata-only adapters are collected so
		// that configurations they already cover are not listed twice below.
		if (descForAbove10s != null) {
			for (int p = 0; p < descForAbove10s.length; p++) {

				Configuration[] checkThrough = EMDUtil
						.getAllSupportedConfigurations(descForAbove10s[p],
								classifications_, false);
				if (checkThrough != null) {
					for (int i = 0; i < checkThrough.length; i++) {
						overridenConfigNames.add(((IConfiguration) checkThrough[i]).getName());
					}
				}
			}
		}

		monitor.worked(10);
		if (descFor10s != null) {
			for (int p = 0; p < descFor10s.length; p++) {
				Configuration[] checkThrough = EMDUtil
						.getSupportedDataConfigurations(descFor10s[p],
								classifications_, false);
				if (checkThrough != null) {
					for (int i = 0; i < checkThrough.length; i++) {
						overridenConfigNames.add(((IConfiguration) checkThrough[i]).getName());
					}
				}

			}
		}
		
		monitor.worked(10);
		
		for (int i = 0; i < configs.length; i++) {

			// Add the remaining configurations whose discovery agent has import type 0.
			if (!overridenConfigNames.contains(((IConfiguration) configs[i])
					.getName())) {

				// Each remaining configuration gets a new discovery agent just to read its import
				// type.
				if (((IConfiguration) configs[i]).createDiscoveryAgent().getMetaData()
						.getImportType() == 0) {
					config = new ResourceAdapterElement(
						configs[i],
						"com.ibm.j2c.ui/icons/obj16/discovagent_obj.gif", null,	 					 //$NON-NLS-1$
						null, null);

					// Connection names saved for this adapter's display name become child nodes of
					// the element.
					store.loadConnectionNames(config.getDisplayName());
					if (store.connectionNames_ != null) {
						for (int j = 0; j < store.connectionNames_.size(); ++j) {
							RAConnectionElement conn = new RAConnectionElement(
								config, (String) store.connectionNames_.get(j));
							config.addChild(conn);
						}
					}

					vList.add(config);
				}
			}
		}

		monitor.worked(10);
		return vList;
	}
	

	protected IWizardPage getPageNextToResourceWriterPage(J2CWizard_WorkspaceResourceWriterPage page)
	{
		// The page after the resource writer is whatever the superclass's normal next-page logic
		// returns.
		return super.getWizardNextPage(page);
	}

	/*
	 * Initialize the custom properties
	 */
	protected void doInit() {
		super.doInit();
		// Limits registry lookups to a single classification path and copies it into J2CUIInfo_ so
		// both use the same filter.
		classifications_ = new IPath[] { new Path("WID") }; //$NON-NLS-1$ 
		J2CUIInfo_.classifications_ = classifications_;
	}

	private void filterSupportedList(ArrayList<ResourceAdapterElement> configList) {
		ArrayList<ResourceAdapterElement> filteredConfigList_ = new ArrayList<ResourceAdapterElement>();
		for (ResourceAdapterElement elem : configList) {
			if (elem.getConnector() != null) {
				for (int i = 0; i < eisType_.length; i++) {
					if (eisType_[i].equals(elem.getConnector().getEisType())) {
						if (elem.getConnector().getVersion().startsWith("7"))//$NON-NLS-1$
						{
							//check if higher version exists in filtered Connector list
							boolean exists = false;
							for (ResourceAdapterElement filteredElem : filteredConfigList_) {
								if (eisType_[i].equals(filteredElem.getConnector().getEisType())) {
									if (compareVersion(filteredElem.getConnector().getVersion(),elem.getConnector().getVersion())<0) {
										// The break right after removal ends the inner loop, so
										// the list is not iterated again after being changed.
										filteredConfigList_.remove(filteredElem);
									} else {
									  //a higher version exists in list
										exists = true;
									}
									break;
								}
							}
							if(!exists) {
								filteredConfigList_.add(elem);
							}
						}
						// Once the EIS type matched, no other type name needs checking for this
						// element.
						break;
					}
				}
			}
		}
		
		if(!filteredConfigList_.isEmpty()){
			configList.clear();
			configList.addAll(filteredConfigList_);
		}
	}

  private int compareVersion(String str1, String str2) {
		String[] str1Strs = str1.split("[_]");//$NON-NLS-1$
		String versionStr1 = str1Strs[0];
		String qualifierStr1 = "";			 //$NON-NLS-1$
		if (str1Strs.length > 1) {
			qualifierStr1 = str1Strs[1].toUpperCase();
		}
		String[] str2Strs = str2.split("[_]"); //$NON-NLS-1$
		String versionStr2 = str2Strs[0];
		String qualifierStr2 = "";			 //$NON-NLS-1$
		if (str2Strs.length > 1) {
			qualifierStr2 = str2Strs[1].toUpperCase();
		}
		
		String[] versionStr1Arr = versionStr1.split("[.]");  //$NON-NLS-1$
		String[] versionStr2Arr = versionStr2.split("[.]");  //$NON-NLS-1$
		int qResult;
		int i;
		for (i = 0; i < (versionStr1Arr.length <= versionStr2Arr.length ? versionStr1Arr.length
				: versionStr2Arr.length); i++) {
			if ((qResult = versionStr1Arr[i]
					.compareToIgnoreCase(versionStr2Arr[i])) != 0)
				return qResult;
		}
		if (versionStr1Arr.length > versionStr2Arr.length)
			return 1;
		else if (versionStr1Arr.length < versionStr2Arr.length)
			return -1;
		else
			return qualifierStr1.compareTo(qualifierStr2);
	}
		
	/**
	 * Keeps only elements whose connector has exactly the given EIS type; an element without a
	 * connector is dropped, and if none match the list is left unchanged.
	 */
	private void filterConfigList(ArrayList configList, String eisType) {
    ArrayList filteredConfigList = new ArrayList();
    for (Object elem: configList) {
      if ((((ResourceAdapterElement) elem).getConnector() != null) && 
              ((eisType.equals(((ResourceAdapterElement) elem).getConnector().getEisType())))) {
        filteredConfigList.add(((ResourceAdapterElement) elem));
      }           
    }
    
    if(!filteredConfigList.isEmpty()){
      configList.clear();
      configList.addAll(filteredConfigList);
    }
	}
	
	private void filterConfigList(ArrayList configList, String eisType, boolean outbound) {
		ArrayList filteredConfigList = new ArrayList();
		for (Object elem: configList) {
			if ((((ResourceAdapterElement) elem).getConnector() != null) && 
					((eisType.equals(((ResourceAdapterElement) elem).getConnector().getEisType())))) {
				filteredConfigList.add(((ResourceAdapterElement) elem));
			}					
		}
		
		if(!filteredConfigList.isEmpty()){
			configList.clear();
			configList.addAll(filteredConfigList);
		}
		
		// Set the direction of the EIS selection: 2 is outbound, 1 is inbound
		if (outbound) {
			this.getUIInfo().adapterStyle_ = 2;
		} else {
			this.getUIInfo().adapterStyle_ = 1;
		}

	}


	/**
	 * Returns the metadata configuration attributes this wizard asks adapters for: the
	 * generic-records value and a custom value, each both as a string and as the typed object. The
	 * anonymous subclasses exist only to provide their toString text.
	 */
	protected ArrayList getDesiredConfigurationAttributes() {
		MetadataConfigurationType asyncConfigValue = new MetadataConfigurationType() {
			public  String toString() {
				return "ASYNCHRONOUS".intern(); //$NON-NLS-1$
			}
		};
		MetadataConfigurationType genericRecordsValue = new MetadataConfigurationType() {
			public  String toString() {
				return "WEBSPHERE_MESSAGE_BROKER".intern(); //$NON-NLS-1$
			}
		};

		ArrayList attrs = new ArrayList();
		attrs.add(MetadataConfigurationType.GENERIC_RECORDS.toString());
		attrs.add(genericRecordsValue.toString());
		attrs.add(MetadataConfigurationType.GENERIC_RECORDS);
		attrs.add(genericRecordsValue);

		return attrs;
	}

	public J2CWizard_CategoryPage getJ2CCategoryPage() {
		if (j2cCategoryPage_ == null) {
			// The page getters create adapter-specific page subclasses on first use and cache them
			// in the superclass fields; the casts require messageBundle_ to be of the bundle type
			// each page expects.
			j2cCategoryPage_ = new EMDWizard_CategoryPage(CATEGORY_PAGE_NAME, 
					(EMDUIMessageBundle)messageBundle_);
		}
		return j2cCategoryPage_;
	}

	public J2CWizard_ImportRARPage getImportRARPage() {
		if (importRARPage_ == null) {
			importRARPage_ = new EMDWizard_ImportRARPage(IMPORTRAR_PAGE_NAME,
				(EMDUIMessageBundle) messageBundle_);
		}
		return importRARPage_;
	}

	public J2CWizard_PublishingPropertiesPage getPublishingPropertiesPage() {
		if (publishingPage_ == null) {
			publishingPage_ = new EMDWizard_PublishingPropertiesPage(
				PUBLISHING_PROPERTIES_PAGE_NAME,
				(EMDUIMessageBundle) messageBundle_);
		}
		return publishingPage_;
	}

	public DiscWizard_InitializePage getDiscInitializePage() {
		if (initializePage_ == null) {
			initializePage_ = new EMDWizard_InitializePage("com.ibm.ccl.discovery.ui.wizards.DiscWizard_InitializePage", //$NON-NLS-1$
				(DiscUIMessageBundle) messageBundle_);
		}
		return initializePage_;
	}

	public String getDiscoveryFlowModelSerializationFileName(URI adapterBndURI){
		// The serialization name is fixed, whatever URI is passed in; it serves as the key of the
		// in-memory map built below.
		return "temp.portx";
	}

	/**
	 * Switches preview and selective overwrite off, stores the discovery flow, then writes the
	 * generated resources in a workspace operation on the UI thread that cannot be cancelled,
	 * keeping the returned URI in writerURI_.
	 */
	protected boolean performGeneration(final IProgressMonitor parent) throws Exception {

		final DiscWizard_QueryPage queryPage 			= getDiscQueryPage();
		if (queryPage != null) {

			AdapterUtils.setPreviewWrite(false); 
			AdapterUtils.setSelectiveOverwrite(false);
			serializeDiscoveryFlow(writerURI_);
			
			WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
				protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
					writerURI_ = queryPage.getResourceWriter().performWrite(getImportEnvironment(), getPublishingSet());
				}
			};
			getContainer().run(false, false, op);
		}
		return true;
	}
	
	/**
	 * The fixed file name becomes a relative file URI; the passed path is not used in building it.
	 */
	public URI getSerializeFileURI(URI serPath){
		URI retURI = null;
		String tmp = getDiscoveryFlowModelSerializationFileName(serPath);
		retURI = URI.createFileURI(tmp);
		return retURI;
	}
	
	/**
	 * Nothing is written to disk here: the XML ends up in a byte map that AdapterUtils keeps.
	 */
	public void writeDiscoveryFlowModelToDisk(IDiscoveryFlowModel model, URI uri){
		writeDiscoveryFlowModelToOutputStream(model, uri);
	}
	
	/**
	 * Writes the flow model as indented XML under one namespace: the adapter identity, direction,
	 * the property-group strings of each page, the query location map and, when not empty, the
	 * sensitive property map. Optional parts are left out when null. A null map value is written
	 * as an empty string. The bytes are stored keyed by the serialization name; on any exception
	 * an error dialog appears and nothing is stored.
	 */
	public void writeDiscoveryFlowModelToOutputStream(IDiscoveryFlowModel baseModel, URI uri) {
		
		String serializeFileName = getDiscoveryFlowModelSerializationFileName(uri);
		
		if(serializeFileName == null) return;
		
		try{
			ByteArrayOutputStream bout = new ByteArrayOutputStream();
			
			XMLOutputFactory xof = XMLOutputFactory.newInstance();
			// Buffering in memory means a failure part-way leaves no partial output behind.
			XMLStreamWriter xsw = xof.createXMLStreamWriter(bout, "UTF-8");
			
			String defaultNamespace = "http://discovery.ccl.ibm.com/FlowModel"; //$NON-NLS-1$
			String defaultPrefix = "tns"; //$NON-NLS-1$
			xsw.setDefaultNamespace(defaultNamespace);
			xsw.setPrefix(defaultPrefix, defaultNamespace);
	        
	        xsw.writeStartDocument("UTF-8", "1.0"); //$NON-NLS-1$ //$NON-NLS-2$
	        	        
	        xsw.writeCharacters("\n");
	        
	        // Root flowModel
	        xsw.writeStartElement(defaultPrefix, "flowModel", defaultNamespace);
	        // The namespace is declared on the root element so the prefixed children resolve
	        // against it.
	        xsw.writeNamespace(defaultPrefix, defaultNamespace);
	        xsw.writeCharacters("\n");
	        
	        // resourceAdapter
			xsw.writeCharacters("\t");
	        xsw.writeStartElement(defaultPrefix, "resourceAdapter", defaultNamespace);
	        // Each adapter attribute is written only when the model has a value for it.
	        if(baseModel.getConnectorProjectName() != null){
	        	xsw.writeAttribute("connectorProject", baseModel.getConnectorProjectName());
	        }
	        if(baseModel.getAdapterDisplayName() != null){
	        	xsw.writeAttribute("displayName", baseModel.getAdapterDisplayName());
	        }
	        if(baseModel.getEisType() != null){
	        	xsw.writeAttribute("eisType", baseModel.getEisType());
	        }
	        if(baseModel.getAdapterVersion() != null){
	        	xsw.writeAttribute("version", baseModel.getAdapterVersion());
	        }
	        xsw.writeEndElement();
	        xsw.writeCharacters("\n");
	        
	        // isOutbound
	        xsw.writeCharacters("\t");
	        xsw.writeStartElement(defaultPrefix, "isOutbound", defaultNamespace);
	        xsw.writeCharacters(Boolean.toString(baseModel.isOutbound()));
	        xsw.writeEndElement();
	        xsw.writeCharacters("\n");
	        
	        // initializePage
	        xsw.writeCharacters("\t");
	        xsw.writeStartElement(defaultPrefix, "initializePage", defaultNamespace);
	        xsw.writeAttribute("pgString", baseModel.getInitializePagePropertyGroup());
	        xsw.writeEndElement();
	        xsw.writeCharacters("\n");
	        
	        if(baseModel.getQueryPageLastQueryPropertyGroup() != null){
	        	xsw.writeCharacters("\t");
	        	xsw.writeStartElement(defaultPrefix, "lastQuery", defaultNamespace);
	        	xsw.writeAttribute("pgString", baseModel.getQueryPageLastQueryPropertyGroup());
	        	xsw.writeEndElement();
	        	xsw.writeCharacters("\n");
	        }
	        
	        xsw.writeCharacters("\t");
	        xsw.writeStartElement(defaultPrefix, "queryPageLocationToPGMap", defaultNamespace);
	        xsw.writeCharacters("\n");
	        // One mapEntry element is written per query-page location, holding that location's
	        // property-group string.
	        Map<String, String> map = baseModel.getQueryPageLocationToConfigurationParameterMap();
	        for (Iterator<Entry<String, String>> iter = map.entrySet().iterator(); iter.hasNext();) {
	        	Map.Entry <String, String> entry=(Map.Entry <String,String>) iter.next();
	        	
	        	String key = entry.getKey();
	        	String value;
	        	if(entry.getValue() == null){
	        		value = "";
	        	}else{
	        		value = entry.getValue();
	        	}
	        	
	        	// writeEntry
	        	xsw.writeCharacters("\t\t");
				xsw.writeStartElement(defaultPrefix, "mapEntry", defaultNamespace);
	        	xsw.writeAttribute("key", key);
	        	xsw.writeAttribute("pgString", value);
				xsw.writeEndElement();	
				xsw.writeCharacters("\n");
			}
			xsw.writeCharacters("\t");
			xsw.writeEndElement();	
			xsw.writeCharacters("\n");
	        if(baseModel.getParametersPagePropertyGroup() != null){	
	        	xsw.writeCharacters("\t");
	        	xsw.writeStartElement(defaultPrefix, "parametersPage", defaultNamespace);
	        	xsw.writeAttribute("pgString", baseModel.getParametersPagePropertyGroup());
	        	xsw.writeEndElement();
	        	xsw.writeCharacters("\n");
	        }

	        xsw.writeCharacters("\t");
	        xsw.writeStartElement(defaultPrefix, "publishingObjectConfigParamsPage", defaultNamespace);
	        xsw.writeAttribute("pgString", baseModel.getPublishingObjectConfigurationParametersPagePropertyGroup());
	        xsw.writeEndElement();
	        xsw.writeCharacters("\n");

	        xsw.writeCharacters("\t");
	        xsw.writeStartElement(defaultPrefix, "publishingPropertiesPage", defaultNamespace);
	        xsw.writeAttribute("pgString", baseModel.getPublishingPropertiesPagePropertyGroup());
	        xsw.writeEndElement();
	        xsw.writeCharacters("\n");


	        Map<String, String> map2 = baseModel.getSensitivePropertyMap();
	        // The sensitive map element is left out entirely when the map is empty.
	        if(!map2.isEmpty()){
		        xsw.writeCharacters("\t");
		        xsw.writeStartElement(defaultPrefix, "sensitivePropMap", defaultNamespace);
		        xsw.writeCharacters("\n");
		        for (Iterator<Entry<String, String>> iter = map2.entrySet().iterator(); iter.hasNext();) {
		        	Map.Entry <String, String> entry=(Map.Entry <String,String>) iter.next();
		        	
		        	String key = entry.getKey();
		        	String value;
		        	if(entry.getValue() == null){
		        		value = "";
		        	}else{
		        		value = entry.getValue();
		        	}
		        	
		        	// writeEntry
		        	xsw.writeCharacters("\t\t");
		        	xsw.writeStartElement(defaultPrefix, "sensitiveMapEntry", defaultNamespace);
					xsw.writeAttribute("key", key);
	        		xsw.writeAttribute("value", value);
					xsw.writeEndElement();	
					xsw.writeCharacters("\n");
				}
				xsw.writeCharacters("\t");
				xsw.writeEndElement();	
				xsw.writeCharacters("\n");
	        }

			// Closes the root flowModel element opened at the top.
			xsw.writeEndElement();
			
			xsw.writeCharacters("\n");
			xsw.writeEndDocument();
			
			xsw.flush();
			xsw.close();
			bout.close();
			
			// The map holds one entry, serialization name to XML bytes, for AdapterUtils to pick
			// up.
			Map map3 = new HashMap();
			map3.put(serializeFileName, bout.toByteArray());
			AdapterUtils.setSerializedDiscoveryFile(map3);
			
		}catch(Exception e){
			DiscUIHelper.getDiscUIHelper().showExceptionMessage(e, getShell(), messageBundle_.getMessage("WIZARD_WIN_ERRTITLE"), e.getLocalizedMessage()); //$NON-NLS-1$
		}

		return;
	}
	
	/**
	 * Reads the stored discovery data for the file, validates it against the schema during a
	 * namespace-aware SAX parse, and lets the handler build the flow model. Returns null when
	 * AdapterUtils has no stream for the file; parse and schema errors propagate to the caller.
	 */
	public static IDiscoveryFlowModel restoreDiscoveryFlowModelFromDisk(IFile adapterBndFile, URL modelSchemaURL, IFlowModelContentHandler discoveryFlowModelContentHandler) throws SAXException, ParserConfigurationException, CoreException, IOException {
		IDiscoveryFlowModel discoveryFlowModel = null;

        InputStream in = null;
		
		in = AdapterUtils.getDiscoveryFileAsInputStream(adapterBndFile);
		
		if (in != null) {
			SchemaFactory sf = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
			Schema schema = sf.newSchema(modelSchemaURL);
			SAXParserFactory spf = SAXParserFactory.newInstance();
			spf.setNamespaceAware(true);
			// DTD validation stays off; checking comes from the schema attached below.
			spf.setValidating(false);
			// Do not resolve external entities from the discovery file
			spf.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
			spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
			spf.setSchema(schema);
			SAXParser parser = spf.newSAXParser();
			parser.parse(in,  discoveryFlowModelContentHandler);

			in.close();
			in = null;
			discoveryFlowModel = discoveryFlowModelContentHandler.getFlowModel();
		}
		
		return discoveryFlowModel;
	}
	
	/**
	 * Runs only when a flow model has been restored and not yet applied. It resolves the adapter
	 * descriptor, builds the discovery agent, marks the edit scenario, restores the direction,
	 * limits the agent's configurations and fills the initialize page. A BaseException shows an
	 * error and returns before the guard flag is set, so a later call tries again.
	 */
	protected void initializeEditModel() {

		if (this.getFlowModel() != null && !editModelInitialized_) {

			DiscWizard_InitializePage initPage = getDiscInitializePage();
			J2CWizard_CategoryPage catPage;
			IDiscoveryAgent agent;
			String[] configNames;
			
			try {
                catPage = getJ2CCategoryPage();

                
                if (editDescriptor_ == null ) {
 
                    IWorkspace ws = ResourcesPlugin.getWorkspace();
                    IProject modProj_ = ws.getRoot().getProject(getFlowModel().getConnectorProjectName());
                
                    // The descriptor comes from the registry entry for the connector project named
                    // in the restored flow model.
                    editDescriptor_ = ResourceAdapterRegistry.getRegistry().getResourceAdapterForProject(modProj_);

                }
                
                agent = catPage.setupDiscoveryModel(editDescriptor_);
                
                boolean isOutbound = getFlowModel().isOutbound();
                // Scenario 2 is the edit scenario
                getUIInfo().scenarioType_ = 2;
                
                // Restore the direction setting: 2 is outbound, 1 is inbound
				if (isOutbound) {
					this.getUIInfo().adapterStyle_ = 2;
				} else {
					this.getUIInfo().adapterStyle_ = 1;
				}

				// The agent's supported configurations are narrowed by the adapter style; a null
				// result leaves the agent's configuration as it was.
				configNames = setAgentCapabilites( agent.getSupportedConfiguration(), this.getUIInfo().adapterStyle_ );
				if (null != configNames) {
				  agent.setConfiguration(configNames);
				}
				initPage.initPage(agent, this.getContext(), getFlowModel());
			}
			catch (BaseException bEx) {     
	 				DiscUIHelper duh = DiscUIHelper.getDiscUIHelper();
	 				duh.showExceptionMessage(bEx, this.getShell(), this.messageBundle_.getMessage("WIZARD_WIN_ERRTITLE"), duh.getMessageFromCoreException(bEx)); //$NON-NLS-1$
	 				return;
	 			}

			editModelInitialized_ = true;

		}
	}
	/**
	 * Stores the flow only for adapters of major version 7 or later: "6.1.0" parses to 6 and
	 * returns, while "7.5.0" goes on to the superclass.
	 */
	public void serializeDiscoveryFlow(URI basePath) {

		IResourceAdapterDescriptor descriptor = null;
		descriptor = ((J2CWizard_CategoryPage)getCategoryPage()).getSelectedResourceAdapter();
		
		String adapterVersion = descriptor.getConnector().getVersion();
		int adapterLevel = Integer.parseInt(adapterVersion.split("[.]")[0]);
		
		if(adapterLevel < 7){
			return;
		}
		
		super.serializeDiscoveryFlow(basePath);
	}

	/**
	 * Maps a selected item to its project: resources give their own project, tree elements are
	 * resolved through their parent chain, and anything else or a null parent yields null.
	 */
	private IProject getProject(Object selectedElement) {
	  
	  IProject project = null;
        
      if (selectedElement != null) {
		  if(selectedElement instanceof IProject) {
		    project = (IProject)selectedElement;		         
	      } else if(selectedElement instanceof IFolder) {
	    	project = ((IFolder)selectedElement).getProject();
	      } else if (selectedElement instanceof IFile){
	        project = ((IFile)selectedElement).getProject();
	      } else if(selectedElement instanceof AbstractTreeElement){
	        // When called from the EMD object model in the editor
	        project = getProject(((AbstractTreeElement)selectedElement).getParent());
		  } 
      }
	  return project;
	}

	/**
	 * Only records errorMessage; createWizardPages shows it later. A project that is itself a
	 * connector project is checked directly. Otherwise each referenced project is checked, and a
	 * referenced project that is not a connector is searched recursively while no connector has
	 * been found yet. A major version below 7, e.g. "6.2.0" giving 6, records the error.
	 */
	public void checkAdapterVersion(IProject project) throws CoreException {
		
		// Records an error message if the connector project, or a referenced connector project, holds an adapter older than version 7.
		IVirtualComponent component = ConnectorProjectHelper.isConnectorProject(project);

		IProject connectorProject = null;

			ConnectorArtifactEdit ca;
			if (component == null) {
				IProject[] referencedProjects = project.getDescription()
					.getReferencedProjects();
				IProject[] projects = referencedProjects;
				int length = projects.length;
				for (int i = 0; i < length; i++) {
					IProject refProj = projects[i];

					IVirtualComponent onecomponent = ConnectorProjectHelper
						.isConnectorProject(refProj);

					if (onecomponent != null) {
						connectorProject = refProj;
						ca = ConnectorArtifactEdit
							.getConnectorArtifactEditForRead(onecomponent);

						if (ca != null) {
							String adapterVersion = ca.getConnector()
								.getVersion();
							// Only the text before the first dot is parsed as the major level.
							int adapterLevel = Integer.parseInt(adapterVersion
								.split("[.]")[0]);

							if (adapterLevel < 7) {
								{
									this.errorMessage = NLS
										.bind(
											MessageResource.EMD_PROJECT_MIGRATION_ERROR,
											new String[] { project.getName(),
												connectorProject.getName(),
												adapterVersion });
								}
							}
						}
					}

					// connectorProject is never reset inside the loop, so once a referenced
					// connector has been found the remaining references are not searched
					// recursively.
					if (connectorProject == null) {
						checkAdapterVersion(refProj);
					}
				}
			}

			else {
				ca = ConnectorArtifactEdit
					.getConnectorArtifactEditForRead(component);
				if (ca != null) {

					String adapterVersion = ca.getConnector().getVersion();
					int adapterLevel = Integer.parseInt(adapterVersion
						.split("[.]")[0]);

					if (adapterLevel < 7) {
						this.errorMessage = NLS
							.bind(
								MessageResource.EMD_CONNECTOR_PROJECT_MIGRATION_ERROR,
								new String[] { project.getName(), adapterVersion });
					}
				}
			}
	}

	/**
	 * Lazily creates the adapter-specific parameters page the same way as the other page getters.
	 */
	public  DiscWizard_ParametersPage getDiscParametersPage() {
		if (parametersPage_ == null) {
			parametersPage_ = new EMDWizard_ParametersPage("com.ibm.ccl.discovery.ui.wizards.DiscWizard_ParametersPage", //$NON-NLS-1$
					(DiscUIMessageBundle)messageBundle_);
		}
		return parametersPage_;
	}

	public J2CWizard_InboundOutboundSelectionPage getInboundOutboundSelectionPage() {
		if (ibobPage_ == null) {
			ibobPage_ = new EMDWizard_InboundOutboundSelectionPage(
			    IBOB_PAGE_NAME, (EMDUIMessageBundle)messageBundle_);
		}
		return ibobPage_;
	}
	
	public J2CWizard_ConnectionPage getConnectionPage() {
	  // This wizard supplies no connection page instance.
	  return null;
	}
}
