/*
 * A JFace wizard with home, UDDI and URL pages that lets the user browse for a WSDL and then
 * generates a web service client proxy into a workspace project. The Previous and Next buttons are
 * not used. Instead, pages are moved between through a NavigationHelper history of page state
 * maps, each keyed by PAGE_ID. Finish is enabled only on the URL page. performFinish runs a
 * runnable in the owning dialog that picks a client runtime and a server type, builds an
 * IWebServiceClient, and runs develop and deploy fragments through a command engine. It records
 * success in proxyBeanGenerationStatus_ and the proxy class name in the ProxyBeanData.
 * setOwningDialog must be called before finishing, navigating or disposing, since those paths call
 * getOwningDialog() and use its result directly.
 */
package com.ibm.etools.webservice.discovery.ui;

import com.ibm.etools.webservice.discovery.core.datamodel.SOAPAddressPortInfo;
import com.ibm.etools.webservice.discovery.core.registry.DiscoveryDialogClientGenerator;
import com.ibm.etools.webservice.discovery.core.registry.WebServiceClientGeneratorRegistry;
import com.ibm.etools.webservice.discovery.ui.home.HomePage;
import com.ibm.etools.webservice.discovery.ui.plugin.WebServiceDiscoveryUIPlugin;
import com.ibm.etools.webservice.discovery.ui.uddi.UDDIPage;
import com.ibm.etools.webservice.discovery.ui.url.URLPage;
import com.ibm.etools.webtools.flatui.WidgetFactory;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.wizard.IWizardContainer;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jst.server.core.FacetUtil;
import org.eclipse.jst.ws.internal.common.J2EEUtils;
import org.eclipse.jst.ws.internal.consumption.common.FacetUtils;
import org.eclipse.jst.ws.internal.consumption.common.RequiredFacetVersion;
import org.eclipse.jst.ws.internal.consumption.ui.plugin.WebServiceConsumptionUIPlugin;
import org.eclipse.jst.ws.internal.consumption.ui.preferences.PersistentServerRuntimeContext;
import org.eclipse.jst.ws.internal.consumption.ui.wsrt.ClientRuntimeDescriptor;
import org.eclipse.jst.ws.internal.consumption.ui.wsrt.WebServiceRuntimeExtensionUtils2;
import org.eclipse.jst.ws.internal.data.LabelsAndIds;
import org.eclipse.wst.command.internal.env.context.PersistentResourceContext;
import org.eclipse.wst.command.internal.env.core.data.DataFlowManager;
import org.eclipse.wst.command.internal.env.core.data.DataMappingRegistryImpl;
import org.eclipse.wst.command.internal.env.core.fragment.SequenceFragment;
import org.eclipse.wst.command.internal.env.eclipse.EclipseEnvironment;
import org.eclipse.wst.command.internal.env.ui.eclipse.EclipseStatusHandler;
import org.eclipse.wst.command.internal.env.ui.widgets.SimpleCommandEngineManager;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.environment.EnvironmentService;
import org.eclipse.wst.common.environment.ILog;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.IServerType;
import org.eclipse.wst.server.core.ServerCore;
import org.eclipse.wst.ws.internal.extensions.DeployClientFragment;
import org.eclipse.wst.ws.internal.extensions.DevelopClientFragment;
import org.eclipse.wst.ws.internal.wsrt.IContext;
import org.eclipse.wst.ws.internal.wsrt.IWebServiceClient;
import org.eclipse.wst.ws.internal.wsrt.IWebServiceRuntime;
import org.eclipse.wst.ws.internal.wsrt.SimpleContext;
import org.eclipse.wst.ws.internal.wsrt.WebServiceClientInfo;
import org.eclipse.wst.ws.internal.wsrt.WebServiceScenario;
import org.eclipse.wst.ws.internal.wsrt.WebServiceState;

public class WebServiceDiscoveryWizard extends Wizard {

	/**
	 * Key under which every page state map stores its page id as a Byte; showPageImpl reads it
	 * back to choose which page to show.
	 */
	public static final String PAGE_ID = "NavigationHelper.PAGE_ID";

	private IProject webProject_;
	private String component_;
	/**
	 * Starts false and becomes true when a finish run yields a status below ERROR; performFinish
	 * returns it after the runnable completes.
	 */
	protected boolean proxyBeanGenerationStatus_;
	/**
	 * Receives the proxy bean class name chosen on the URL page when a client runtime is found
	 * during finish.
	 */
	private ProxyBeanData proxyBeanData_;

	private HomePage homePage_;
	private UDDIPage uddiPage_;
	protected URLPage urlPage_;
	private WebServiceDiscoveryDialog owningDialog;
	private NavigationHelper navigationHelper;
	private EclipseStatusHandler dialogStatusMonitor_;
	/**
	 * Page ids given to the page constructors and matched in showPage; HOME_PAGE 0, UDDI_PAGE 1
	 * and URL_PAGE 2.
	 */
	public static final byte HOME_PAGE = 0;
	public static final byte UDDI_PAGE = 1;
	public static final byte URL_PAGE = 2;

	protected WidgetFactory widgetFactory = new WidgetFactory();
	/* discovery dialog wsdl proxy bean generator */
	DiscoveryDialogClientGenerator generator_;

	/**
	 * Creates the discovery wizard for the given project and component.
	 */

	public WebServiceDiscoveryWizard(IProject webProject, String component, ProxyBeanData proxyBeanData) {
		super();
		webProject_ = webProject;
		component_ = component;
		proxyBeanData_ = proxyBeanData;
		proxyBeanGenerationStatus_ = false;

		navigationHelper = new NavigationHelper();
		setWindowTitle(DiscoveryUIMessages.TITLE);
		setNeedsProgressMonitor(true);
		dialogStatusMonitor_ = new EclipseStatusHandler(getShell());
		homePage_ = new HomePage(HOME_PAGE);
		uddiPage_ = new UDDIPage(UDDI_PAGE);
		urlPage_ = new URLPage(URL_PAGE);

		// The order of addPage calls sets the wizard page order, so the home page is the first
		// page and the starting page.
		addPage(homePage_);
		addPage(uddiPage_);
		addPage(urlPage_);

		generator_ = WebServiceClientGeneratorRegistry.getInstance().getFirstGenerator();
	}

	public WebServiceDiscoveryWizard(IProject webProject, ProxyBeanData proxyBeanData) {
		// With no explicit component, the project name is used as the component (module) name.
		this(webProject, webProject.getName(), proxyBeanData);
	}

	public EclipseStatusHandler getStatusMonitor() {
		return dialogStatusMonitor_;
	}

	public NavigationHelper getNavigationHelper() {
		return this.navigationHelper;

	}

	public boolean canFinish() {
		// Finish is offered only while the URL page is showing and reports that its selection can
		// be added to the project; on the home or UDDI page this always returns false.
		if ((urlPage_ == getContainer().getCurrentPage()) && (urlPage_.canAddToProject())) {
			return true;
		}
		return false;
	}

	/**
	 * Performs any actions appropriate in response to the user having pressed the Finish button, or refuse if finishing
	 * now is not permitted.
	 */
	public boolean performFinish() {

		IRunnableWithProgress runnable = new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {

				// Reads the URL page selection on the thread running the runnable; the dialog runs
				// it without forking (see below), so this is the UI thread.
				SOAPAddressPortInfo soapAddressPortInfo = urlPage_.getSelectedSoapAddress();
				String proxyBeanClassName = soapAddressPortInfo.getProxyBeanClassName();
				IProject webProject = getWebProject();
				String wsdlURL = urlPage_.getProcessedURL();
				String projectName = webProject.getName();
				// A null id means no default client runtime exists for the project; the block is
				// skipped and proxyBeanGenerationStatus_ keeps its current value.
				String clientRuntimeId = getClientRuntimeId(webProject);

				if (clientRuntimeId != null) {
					IWebServiceRuntime wsrt = WebServiceRuntimeExtensionUtils2.getClientRuntime(clientRuntimeId);
					WebServiceClientInfo wscInfo = new WebServiceClientInfo();
					wscInfo.setState(WebServiceState.UNKNOWN_LITERAL);
					ClientRuntimeDescriptor desc = WebServiceRuntimeExtensionUtils2.getClientRuntimeDescriptorById(clientRuntimeId);
					// The runtime id stored in the client info comes from the descriptor's
					// runtime, which is a different id from the client runtime id.
					wscInfo.setWebServiceRuntimeId(desc.getRuntime().getId());
					wscInfo.setWsdlURL(wsdlURL);

					// May be null when no server type matches; it is passed on unchanged.
					String serverTypeId = calculateServerTypeId(projectName, clientRuntimeId);

					wscInfo.setServerFactoryId(serverTypeId);

					IWebServiceClient wsc = wsrt.getWebServiceClient(wscInfo);

					IStatus status = developWebServiceClient(clientRuntimeId, wsc, projectName, component_);
					// Only ERROR counts as failure, so a WARNING or INFO result still reports
					// success. The class name is recorded whether or not generation succeeded.
					proxyBeanGenerationStatus_ = status.getSeverity() != IStatus.ERROR;
					getProxyBeanData().setProxyBeanFullClassName(proxyBeanClassName);
				}
			}
		};

		ILog log = EnvironmentService.getEclipseLog();
        try {
			WebServiceDiscoveryDialog dialog = getOwningDialog();
			// fork=false and cancelable=false, so the runnable runs on the calling thread and the
			// user cannot cancel it.
			dialog.run(false, false, runnable);
			return proxyBeanGenerationStatus_;
		} catch (InvocationTargetException e) {
		    // The user sees the cause unwrapped from the InvocationTargetException, while the log
		    // entry keeps the wrapper.
		    Throwable actualException = e.getTargetException();
		    dialogStatusMonitor_.reportError(new Status(IStatus.ERROR, "com.ibm.etools.webservice.discovery.ui", 0, DiscoveryUIMessages.MSG_ERROR_PROXY_GENERATION, actualException));
			log.log(ILog.ERROR, 5075, this, "performFinish", e);
		} catch (InterruptedException e) {
		    dialogStatusMonitor_.reportError(new Status(IStatus.ERROR, "com.ibm.etools.webservice.discovery.ui", 0, DiscoveryUIMessages.MSG_ERROR_PROXY_GENERATION, e));
		    log.log(ILog.ERROR, 5076, this, "performFinish", e);
		}

		// Returning false after either exception tells the wizard not to close, so the user stays
		// on the page.
		return false;
	}

	/**
	 * Uses the first registered client type, so at least one must exist because ids[0] is read.
	 * ClientRuntimeDefaultingCommand then picks that type's default runtime for the project, or
	 * null.
	 */
	private String getClientRuntimeId(IProject project) {
		LabelsAndIds labelsAndIds = WebServiceRuntimeExtensionUtils2.getClientTypeLabels();
		String[] ids = labelsAndIds.getIds_();
		String clientTypeId = ids[0];
		
		ClientRuntimeDefaultingCommand clientRTDef = new ClientRuntimeDefaultingCommand();
		return clientRTDef.getDefaultClientRuntimeId(project, clientTypeId);
		
	}
	
	
	/**
	 * Chooses a server type in two ways. If the project's facet runtime resolves to a server
	 * runtime, it returns the first candidate server type whose runtime type matches, or null if
	 * none does; there is no fallback in that case. Otherwise it prefers the server type saved in
	 * preferences if it is a candidate, then the first candidate, and returns null when the
	 * candidate list is empty. Example: candidates [A, B] with preference B returns B; with
	 * preference C it returns A.
	 */
	private String calculateServerTypeId(String projectName, String clientRuntimeId) {
		// 1. Check the if Server Runtime that target Project is targeted to
		// 2. Check if we have Server Runtimes that match Client Runtime
		IRuntime runtime = null;
		String serverTypeId = null;
		
		// A CoreException leaves runtime null, which sends the lookup down the preference branch.
		try {
			IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
			IFacetedProject fProject = ProjectFacetsManager.create(project);
			if (fProject != null) {
				org.eclipse.wst.common.project.facet.core.runtime.IRuntime fRuntime = fProject.getRuntime();
				if(fRuntime != null)
					runtime = FacetUtil.getRuntime(fRuntime);
			}
		} catch (CoreException e) {
			// do nothing
		}
		// Candidate server types are those the given client runtime supports; both branches only
		// return ids from this array.
		String[] serverTypeIds = WebServiceRuntimeExtensionUtils2.getServerFactoryIdsByClientRuntime( clientRuntimeId);
		
		if (runtime != null) {
			String runtimeTypeId= runtime.getRuntimeType().getId();
			for (int i = 0; i < serverTypeIds.length; i++) {
					IServerType st = ServerCore.findServerType(serverTypeIds[i]);
					// Each candidate's runtime type is compared by id with the project's runtime
					// type; the first match wins.
					if(st.getRuntimeType().getId().equals(runtimeTypeId)) {
						serverTypeId = serverTypeIds[i];
						break;
					}
					
			}		
			return serverTypeId;
		} else {
			// 1. Check preference for this client type
			// 2. Check if any available against this client type
		PersistentServerRuntimeContext context = WebServiceConsumptionUIPlugin.getInstance().getServerRuntimeContext();
		// The preferred id is compared by equals against each candidate, so an exact string match
		// is required.
		String preferredServerTypeId =context.getServerFactoryId();
			for (int i = 0; i < serverTypeIds.length; i++) {
				if(preferredServerTypeId.equals(serverTypeIds[i])) {
					serverTypeId=preferredServerTypeId;
					break;
				}
			}
			if (serverTypeId == null){
				if (serverTypeIds.length > 0) {
					serverTypeId = serverTypeIds[0];
				} 
			}
		}
		return serverTypeId;
	}
 
	/**
	 * Builds a fresh Eclipse environment, data flow manager and command engine for each call. It
	 * resolves the EAR, adds the facets the client runtime requires, then runs the develop and
	 * deploy client fragments in sequence. It returns the engine's ERROR status, or OK_STATUS
	 * otherwise.
	 */
	private IStatus developWebServiceClient(String clientRuntimeId, IWebServiceClient wsc, String projectName, String componentName) {

		PersistentResourceContext context = PersistentResourceContext.getInstance();
		EclipseStatusHandler handler = new EclipseStatusHandler();
		EclipseEnvironment environment = new EclipseEnvironment(null, context, handler);

		DataMappingRegistryImpl dataRegistry_ = new DataMappingRegistryImpl();
		DataFlowManager dataManager = new DataFlowManager(dataRegistry_, environment);
		SimpleCommandEngineManager scem = new SimpleCommandEngineManager(environment, dataManager);

		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
		IVirtualComponent[] ears = J2EEUtils.getReferencingEARComponents(project);
		String earProjectName = null;
		String earComponentName = null;

		// Only the first referencing EAR is used; with none, both EAR names stay null.
		if (ears != null && ears.length > 0) {
			IVirtualComponent earC = ears[0];
			earProjectName = earC.getProject().getName();
			earComponentName = earC.getName();
		}
		//Add required Facets
		RequiredFacetVersion[] rfv =WebServiceRuntimeExtensionUtils2.getClientRuntimeDescriptorById(clientRuntimeId).getRequiredFacetVersions();
		// Facets are added before any fragment runs; if that fails, the error is reported and
		// returned at once, and no code is generated.
		if (rfv.length!=0) {
			IStatus status = FacetUtils.addRequiredFacetsToProject(project, rfv, null);		
			if (status.getSeverity() == IStatus.ERROR) {
				environment.getStatusHandler().reportError(status);
				return status;
			}
		}
		
		DevelopClientFragment devFragment = new DevelopClientFragment();
		WebServiceScenario scenario = WebServiceScenario.CLIENT_LITERAL;

		// One context object is shared by both fragments so that they run under the same scenario
		// and settings.
		IContext wscontext = new SimpleContext(true, true, true, true, true, true, false, false, scenario, true, true, true);

		devFragment.setContext(wscontext);
		devFragment.setEar(earComponentName);
		devFragment.setEarProject(earProjectName);
		devFragment.setEnvironment(environment);
		devFragment.setModule(componentName);
		devFragment.setProject(projectName);
		devFragment.setWebService(wsc);

		DeployClientFragment depFragment = new DeployClientFragment();
		depFragment.setContext(wscontext);

		// The deploy fragment gets no EAR information.
		depFragment.setEar(null);
		depFragment.setEarProject(null);
		depFragment.setEnvironment(environment);
		depFragment.setModule(componentName);
		depFragment.setProject(projectName);
		depFragment.setWebService(wsc);

		// The sequence runs development before deployment, so deployment sees the client the
		// develop step produced.
		SequenceFragment fragment = new SequenceFragment();
		fragment.add(devFragment);
		fragment.add(depFragment);

		scem.setRootFragment(fragment);
		// The engine runs forward until its next stop point; anything other than ERROR collapses
		// to OK_STATUS below, so warnings are not passed on.
		IStatus status = scem.runForwardToNextStop(null);
		if (status.getSeverity() == IStatus.ERROR) {
			return status;
		}
		return org.eclipse.core.runtime.Status.OK_STATUS;
	}

	/**
	 * Returns the map associated with the current page.
	 */
	private Map getCurrentPageMap() {
		IWizardContainer wizardContainer = getContainer();
		// Every page in this wizard must be a WebServiceDiscoveryWizardPage; its saved state map
		// is what the navigation history stores.
		return ((WebServiceDiscoveryWizardPage) wizardContainer.getCurrentPage()).saveState();
	}

	/**
	 * Given the current page and the one being popped off from the backward navigation stack, this method checks with
	 * the two pages whether to skip back further, whether the page should be used, or whether no further traversal is
	 * permitted.
	 * 
	 * @return the page which should be navigated to, or null if no further traversal is permitted.
	 */
	private Map getPreferredMap(Map current, Map back) {
		IWizardContainer wizardContainer = getContainer();
		// A null back entry means there is no history, so null signals that traversal stops.
		// Otherwise the decision goes to the page currently showing, whichever maps are passed.
		if (back == null)
			return null;
		else
			return ((WebServiceDiscoveryWizardPage) wizardContainer.getCurrentPage()).getPreferredMap(current, back);
	}

	/**
	 * Pushes the current page information on the navigation history.
	 */
	public void pushCurrentPage() {
		Map current = getCurrentPageMap();
		// Records the current page state on the history without changing the page shown.
		navigationHelper.pushNavigation(current, true);
	}

	/**
	 * Records the navigation from the current page to the given page map and shows it, so that both pages stay
	 * navigable.
	 */
	public void navigate(Map pageMap) {
		// The current state is saved into the history before the target is shown, so navigating
		// back can restore it.
		navigationHelper.navigateTo(getCurrentPageMap(), pageMap);
		showPageImpl(pageMap);
	}

	/**
	 * Navigates back if possible.
	 */
	public void navigateBack() {
		Map current = getCurrentPageMap();
		Map back = null;
		Map keep = null;
		// Skips back over history entries the showing page declines. Each time getPreferredMap
		// returns a map, that entry is popped and the returned map becomes current for the next
		// check. The loop stops at an empty history or a null answer. Example: with history [H, U]
		// and the page returning a map for U, U is popped and the loop then asks about H.
		while (true) {
			back = navigationHelper.peekNavigationBack();
			if (back == null)
				break;
			keep = getPreferredMap(current, back);
			if (keep == null)
				break;
			else
				navigationHelper.popNavigationBack();
			current = keep;
		}
		// If history remains, the helper moves back from the possibly replaced current map and
		// shows the result; otherwise listeners are only notified of the current map and the page
		// stays.
		if (navigationHelper.canNavigateBack()) {
			Map pageMap = navigationHelper.navigateBack(current);
			showPageImpl(pageMap);
		} else {
			navigationHelper.notifyListeners(current);
		}
	}

	/**
	 * Navigates forward if possible.
	 */
	public void navigateForward() {
		Map current = getCurrentPageMap();
		Map forward = null;
		Map keep = null;
		while (true) {
			forward = navigationHelper.peekNavigationForward();
			if (forward == null || navigationHelper.peekNavigationForward() == null)
				break;
			// The argument order is reversed from navigateBack: the forward entry is passed as the
			// current map and the current map as the back map.
			keep = getPreferredMap(forward, current);
			if (keep == null)
				break;
			else
				navigationHelper.popNavigationForward();
			current = keep;
		}
		// This mirrors the back case: show the forward entry if one remains, otherwise only notify
		// listeners.
		if (navigationHelper.canNavigateForward()) {
			Map pageMap = navigationHelper.navigateForward(current);
			showPageImpl(pageMap);
		} else {
			navigationHelper.notifyListeners(current);
		}
	}

	/*
	 * Shows the given map.
	 */
	private void showPageImpl(Map pageMap) {
		// The map must hold a Byte under PAGE_ID; a missing key or a value of another type fails
		// here.
		byte pageId = ((Byte) pageMap.get(PAGE_ID)).byteValue();
		showPage(pageId);
		// State is restored into whichever page is now current; for an id that showPage does not
		// match, that is the page that was already showing.
		WebServiceDiscoveryWizardPage currentPage = (WebServiceDiscoveryWizardPage) getContainer().getCurrentPage();
		currentPage.restoreState(pageMap);
		// The buttons are refreshed after the page changes, so canFinish is evaluated again for
		// the new page.
		getOwningDialog().updateButtons();
	}

	/*
	 * Shows the page based on the page id.
	 */
	private void showPage(byte pageId) {
		IWizardContainer wizardContainer = getContainer();
		// An id matching none of the three cases leaves the container on its current page.
		switch (pageId) {
		case HOME_PAGE:
			wizardContainer.showPage(homePage_);
			break;
		case UDDI_PAGE:
			wizardContainer.showPage(uddiPage_);
			break;
		case URL_PAGE:
			wizardContainer.showPage(urlPage_);
			break;
		}
	}
	/**
	 * Stop loading the web page
	 */
	public void stop() {
		WebServiceDiscoveryWizardPage currentPage = (WebServiceDiscoveryWizardPage) getContainer().getCurrentPage();
		// This acts on the browser of whichever page is currently showing.
		currentPage.getBrowserControl().stop();
	}

	/**
	 * Checks if the current web page can be refreshed.
	 */
	public boolean canRefresh() {
		WebServiceDiscoveryWizardPage currentPage = (WebServiceDiscoveryWizardPage) getContainer().getCurrentPage();
		return currentPage.getBrowserControl().canRefresh();
	}

	/**
	 * Refresh the current web page
	 */
	public void refresh() {
		WebServiceDiscoveryWizardPage currentPage = (WebServiceDiscoveryWizardPage) getContainer().getCurrentPage();
		currentPage.getBrowserControl().refresh();
	}

	/**
	 * no help support
	 */
	public boolean isHelpAvailable() {
		return false;
	}

	/**
	 * The wizard will provide backward/forward navigation and no need for previous/next buttons.
	 */
	public boolean needsPreviousAndNextButtons() {
		// Movement between pages comes from navigate, navigateBack and navigateForward instead.
		return false;
	}

	/**
	 * @return the URL page
	 */
	public URLPage getWsdlPage() {
		return urlPage_;
	}

	/*
	 * @see IWizard#getDialogSettings()
	 */
	@Override
	public IDialogSettings getDialogSettings() {
		// Dialog settings come from the plugin rather than being set on this wizard, so they are
		// the plugin's own settings object.
		return WebServiceDiscoveryUIPlugin.getInstance().getDialogSettings();
	}

	/**
	 * Gets the project .
	 * 
	 * @return Returns a IProject
	 */
	public IProject getWebProject() {
		return webProject_;
	}

	/**
	 * Gets the proxyBeanData.
	 * 
	 * @return Returns a ProxyBeanData
	 */
	public ProxyBeanData getProxyBeanData() {
		return proxyBeanData_;
	}

	/**
	 * @return Returns the owningDialog.
	 */
	public WebServiceDiscoveryDialog getOwningDialog() {
		return owningDialog;
	}

	/**
	 * @param owningDialog
	 *            The owningDialog to set.
	 */
	public void setOwningDialog(WebServiceDiscoveryDialog owningDialog) {
		this.owningDialog = owningDialog;
	}

	public WidgetFactory getWidgetFactory() {
		return widgetFactory;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.wizard.Wizard#dispose()
	 */
	@Override
	public void dispose() {
		// The widget factory and the owning dialog are disposed before the superclass disposes the
		// pages.
		widgetFactory.dispose();
		getOwningDialog().dispose();
		super.dispose();
	}
}
