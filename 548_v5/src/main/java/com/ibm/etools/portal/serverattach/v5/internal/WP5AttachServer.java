/*
 * Connects the workbench to a remote portal server: it supplies the host, base URL and
 * file-transfer settings, decides whether an enterprise application module holds portal or portlet
 * projects to publish, and publishes them. publishConfiguration gathers those projects from the
 * EAR mappings of every server module. It deploys portal projects through
 * WpsPortalDeployConfigurator, then portlet projects through PreviewPortletActionDelegate, and
 * stores any failure text in publishError, which publishStop and publish later turn into their
 * statuses. initialize must run first: it assigns the server state object the other methods read,
 * and registers a workspace listener that marks the configuration for republish when a mapped
 * project changes. Static helpers query the portal's XML access interface for its version and for
 * exported WSRP producers.
 */
package com.ibm.etools.portal.serverattach.v5.internal;

import com.ibm.etools.ear.earproject.EARNatureRuntime;
import com.ibm.etools.portal.server.tools.common.configurator.WpsResponseXml;
import com.ibm.etools.portal.server.tools.common.configurator.WpsXmlAccess;
import com.ibm.etools.portal.server.tools.common.wpsinfo.WPSInfo;
import com.ibm.etools.portal.serverattach.v5.internal.deploy.configurator.Messages;
import com.ibm.etools.portal.serverattach.v5.internal.deploy.configurator.WpsConfiguratorUtil;
import com.ibm.etools.portal.serverattach.v5.internal.deploy.configurator.WpsPortalDeployConfigurator;
import com.ibm.etools.portal.serverattach.v5.internal.deploy.configurator.WpsXmlAccessDocumentFactory;
import com.ibm.etools.portal.serverattach.v5.internal.deploy.configurator.WpsXmlAccessLoginException;
import com.ibm.etools.portal.serverattach.v5.internal.deploy.portlet.PortletPreviewException;
import com.ibm.etools.portal.serverattach.v5.internal.deploy.portlet.PortletPreviewResult;
import com.ibm.etools.portal.serverattach.v5.internal.deploy.portlet.PortletPreviewUtil;
import com.ibm.etools.portal.serverattach.v5.internal.deploy.portlet.PreviewPortletActionDelegate;
import com.ibm.etools.portal.serverattach.v5.internal.rft.PortalRFTConnectionData;
import com.ibm.etools.rft.api.IConnectionData;
import com.ibm.etools.rft.internal.provisional.impl.RFTConnectionData;
import com.ibm.etools.rft.internal.provisional.impl.copy.CopyConnectionData;
import com.ibm.etools.rft.internal.provisional.impl.ftp.FTPConnectionData;
import com.ibm.etools.serverattach.internal.AttachServer;
import com.ibm.etools.serverattach.internal.IAttachServer;
import com.ibm.etools.serverattach.internal.IAttachServerConfiguration;
import com.ibm.etools.serverattach.internal.RemoteServerAttachPlugin;
import com.ibm.wtp.j2ee.servers.EnterpriseApplicationDeployable;
import com.ibm.wtp.server.core.IServerState;
import com.ibm.wtp.server.core.model.IModule;
import com.ibm.wtp.server.core.model.IPublisher;
import com.ibm.wtp.server.core.model.IServerConfigurationDelegate;
import com.ibm.wtp.server.core.resources.IModuleFolder;
import com.ibm.wtp.server.core.resources.IModuleResource;
import com.ibm.wtp.server.core.resources.IRemoteFolder;
import com.ibm.wtp.server.core.resources.IRemoteResource;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.webbrowser.WebBrowser;
import org.eclipse.webbrowser.WebBrowserEditorInput;

/**
 * Implements IPublisher by returning itself from getPublisher, so the same instance that runs
 * publishConfiguration also answers publish, delete, deleteAll and the remote-resource queries.
 */
public class WP5AttachServer extends AttachServer implements IAttachServer, IPublisher, IResourceChangeListener, IWPRemoteServer{
		
	/**
	 * start appends a dot and the host name to this to build the browser id, so each attached host
	 * gets its own id.
	 */
	public static final String PORTAL_BROWSER_ID = "com.ibm.etools.portal.browser"; //$NON-NLS-1$
    
	/**
	 * Null means the last publishConfiguration succeeded or has not run yet. It is reset at the
	 * start of every publishConfiguration and read by publishStop and publish to build their
	 * statuses.
	 */
	private String publishError = null;
    
    /**
     * Searched for in the raw response of the fallback version query; the version is the text
     * between the end of this prefix and the next space.
     */
    private static final String PRE_VERSION_STRING = "IBM WebSphere Portal/"; //$NON-NLS-1$

    /**
     * Created lazily by getPortalRFTConnectionData and kept for later calls; its contents are
     * refreshed from the server attribute on every call.
     */
    protected PortalRFTConnectionData rftConnectionData = null;

    
    public WP5AttachServer() {
        super();
    }
        
    public String getHostname() {
        return server.getHostname();
    }
    /**
     * Callers such as canDeployPortals and publishConfiguration rely on this being a
     * PortalRFTConnectionData, which the delegate call always returns.
     */
    public RFTConnectionData getRFTConnectionData() {
        return getPortalRFTConnectionData();
    }
    public PortalRFTConnectionData getPortalRFTConnectionData(){
            
        if (rftConnectionData == null){
            rftConnectionData = new PortalRFTConnectionData();
        }
            
        // The attribute is stored as a list. An empty default leaves the cached object as it was,
        // so a newly created object keeps its own defaults until the attribute holds data.
        List data = (List) server.getAttribute("rft_connection_data", new ArrayList()); //$NON-NLS-1$
        if (data.size() > 0) {
            rftConnectionData.setConnectionDataFromAttribute(data);
        }
            
        return rftConnectionData;            
    }
    
    /**
     * Returns this only for an EAR module whose mapped projects include a portlet project while
     * portlet deployment is enabled, or a portal project while portal deployment is enabled. Any
     * other module, and any instance of WP5DeployServer, gets null, so nothing is published
     * through this path.
     */
    public IPublisher getPublisher(java.util.List list, IModule module){
        if (this instanceof WP5DeployServer) return null;
        if (module instanceof EnterpriseApplicationDeployable){        
            IProject project = ((EnterpriseApplicationDeployable)module).getProject();
            // check for portlets        
            if (getWPRemoteServerConfiguration().getWpsInfo().getIsDeployPortlets()){
                // Uses the static lookups that inspect only this EAR, not the no-argument versions
                // that scan every module on the server.
                List portletProjectList = getPortletProjects(project);
                if (portletProjectList != null)
                    if (portletProjectList.size() > 0)
                        return this;            
            }
            // check for portals
            if (getWPRemoteServerConfiguration().getWpsInfo().getIsDeployPortals()){
                List portalProjectList = getPortalProjects(project);
                if (portalProjectList != null)
                    if (portalProjectList.size() > 0)
                        return this;
            }
        }        
        return null;
    }
    
    
    /**
     * Portal deployment runs before portlet deployment. The first failure sets publishError and
     * returns an ERROR status, so later steps are skipped and the sync state stays as it was. Only
     * when each enabled step passes, or has no projects, is the configuration marked in sync.
     */
    public IStatus publishConfiguration(IProgressMonitor monitor){
        
        // Cleared first so an error from an earlier run does not reach publishStop or publish
        // after this run.
        publishError = null;
        
        // get server configuration
        IWPRemoteServerConfiguration configuration = getWPRemoteServerConfiguration();            
        if (configuration == null){                
            // configuration is null when the server configuration delegate is not a
            // WP5AttachServerConfiguration.
            return new Status(IStatus.ERROR,"com.ibm.etools.portal.serverattach.v5", IStatus.ERROR, Messages.getString("WP5AttachServer.0"), null); //$NON-NLS-1$ //$NON-NLS-2$
        }
        // get wps info
        WPSInfo wpsInfo = configuration.getWpsInfo();
        if (wpsInfo == null){
            return new Status(IStatus.ERROR,"com.ibm.etools.portal.serverattach.v5", IStatus.ERROR, Messages.getString("WP5AttachServer.0"), null); //$NON-NLS-1$ //$NON-NLS-2$
        }
        
        // ===========================//
        // deploy portals
        // ===========================//
        if (wpsInfo.getIsDeployPortals()){
            // get list of portal projects to deploy
            List portalProjectList = getPortalProjects();
            // A null list and an empty list both become null, and the check below then skips
            // portal deployment. A non-empty list with incomplete settings fails with an error
            // instead of being skipped.
            if (portalProjectList != null){
                if (portalProjectList.size() > 0){
                    // check if current configuration allows portal deployment
                    if (!canDeployPortals()) {
                        publishError = Messages.getString("WP5AttachServer.5"); //$NON-NLS-1$
                        return new Status(IStatus.ERROR,"com.ibm.etools.portal.serverattach.v5", IStatus.ERROR,publishError, null);                     //$NON-NLS-1$ 
                    }
                } else {
                    // no portal projects to deploy - skip portal deployment
                    portalProjectList = null;
                }      
                } else {
                    // no portal projects to deploy - skip portal deployment
                portalProjectList = null;
            }      
        
            // Only the first portal project is deployed; with two portal projects mapped, the
            // second is not deployed in this run. The list comes from a HashSet, so this code does
            // not fix which project comes first.
            if (portalProjectList != null){            
                // export portals for 1st project in list and attempt import
                IProject project = (IProject)portalProjectList.get(0);
                // set WPS version for document factory
                WpsXmlAccessDocumentFactory.setWpsVersion(5);
            
                // create configurator input parameter
                String errorString = null;
                String baseUrl = null;
                RFTConnectionData data = null;
                try{                
                    baseUrl = getBaseURL() + wpsInfo.getPortalBaseURI();
                    data = getRFTConnectionData();
                }catch(ClassCastException ex){
                    errorString = Messages.getString("WP5AttachServer.1"); //$NON-NLS-1$
                }
                // wpsInfo was already checked above. The instanceof test guards the cast in the
                // configurator constructor.
                if (errorString == null && wpsInfo != null && baseUrl != null && data != null && data instanceof PortalRFTConnectionData){                
                    // The configurator gets the chosen portal project together with the portlet
                    // projects mapped into that same project, and is set to full deploy with the
                    // caller's progress monitor.
                    WpsPortalDeployConfigurator configurator = new WpsPortalDeployConfigurator(null,server.getId(),baseUrl,wpsInfo.getAdminId(),wpsInfo.getAdminPassword(),getWpsTargetVersion(),(PortalRFTConnectionData)data,project);
                    // set list of portlet projects to deploy
                    configurator.setPortletProjects(WpsConfiguratorUtil.getPortletProjectList(project));
                    // set progress monitor
                    configurator.setProgressMonitor(monitor);
                    // set overwrite logic for web modules
                    configurator.setPortletOverwriteLogic(1);
                    // set full deploy
                    configurator.setFullDeploy(true);
                    // deploy for portlets
                    try{
                        // A false result without an exception still counts as failure and is
                        // reported with the generic message.
                        boolean deployed = configurator.deploy();
                        if (!deployed) {
                            publishError = Messages.getString("WP5AttachServer.1"); // this is the "unknown error string" found in all exceptions //$NON-NLS-1$
                            return new Status(IStatus.ERROR,"com.ibm.etools.portal.serverattach.v5", IStatus.ERROR, publishError, null); //$NON-NLS-1$ 
                        }
                    } catch(PortletPreviewException ex){
                        // Uses the exception's localized message as publishError, falling back to
                        // the generic message when it has none.
                        publishError = ex.getLocalizedMessage();
                        if (publishError == null)
                            publishError = Messages.getString("WP5AttachServer.1"); // this is the "unknown error string" found in all exceptions //$NON-NLS-1$
                        return new Status(IStatus.ERROR,"com.ibm.etools.portal.serverattach.v5",IStatus.ERROR, ex.getLocalizedMessage(),null); //$NON-NLS-1$ 
                    }
                } else {
                    // Reached when the ClassCastException was caught, the base URL was not built,
                    // or the connection data is not the portal-specific type.
                    publishError = Messages.getString("WP5AttachServer.1"); // this is the "unknown error string" found in all exceptions //$NON-NLS-1$
                    return new Status(IStatus.ERROR,"com.ibm.etools.portal.serverattach.v5", IStatus.ERROR, publishError, null); //$NON-NLS-1$ 
                }
            }        
        }
        
        // ===========================//
        // deploy portlets
        // ===========================//
        
        if (wpsInfo.getIsDeployPortlets()){
            // get list of portlet projects to deploy
            List portletProjectList = getPortletProjects();
            boolean deployed = false;
            if (portletProjectList != null){
                if (portletProjectList.size() > 0){
                    // deploy portlet projects
                    // build dialog
                    PreviewPortletActionDelegate delegate = new PreviewPortletActionDelegate();
                    delegate.setPreferenceParam(this);
                    delegate.setProjectLst(Arrays.asList(portletProjectList.toArray()));
                    // Runs the portlet preview deployment for every collected project, with this
                    // server as the source of preferences. Both this boolean and the shared
                    // PortletPreviewUtil result decide success.
                    deployed = delegate.performFinish();
                    // get result of deployment
                    PortletPreviewResult result = PortletPreviewUtil.getPreviewResult();
                    // The shared result is checked first. A failed result reports its dialog
                    // message when there is one, otherwise the generic message. A successful
                    // result with performFinish returning false still fails with the generic
                    // message.
                    if (!result.getResult()){
                        publishError = result.getDlgMessage();
                        if (publishError != null)
                            return new Status(IStatus.ERROR,"com.ibm.etools.portal.serverattach.v5", IStatus.ERROR, publishError, null); //$NON-NLS-1$                     
                        else
                            publishError = Messages.getString("WP5AttachServer.1"); // this is the "unknown error string" found in all exceptions //$NON-NLS-1$
                        return new Status(IStatus.ERROR,"com.ibm.etools.portal.serverattach.v5",IStatus.ERROR, publishError,null); //$NON-NLS-1$ 
                    } else {
                        if (!deployed){
                            publishError = Messages.getString("WP5AttachServer.1"); // this is the "unknown error string" found in all exceptions //$NON-NLS-1$
                            return new Status(IStatus.ERROR,"com.ibm.etools.portal.serverattach.v5",IStatus.ERROR, publishError,null); //$NON-NLS-1$ 
                        }
                    }
                }
            }
        }        
                
        // done: configuration is in sync
        server.setConfigurationSyncState((byte) 1);
        // Reached when neither step is enabled, when no projects were found, or when every enabled
        // step succeeded.
        return new Status(IStatus.OK,"com.ibm.etools.portal.serverattach.v5", IStatus.OK, Messages.getString("WP5AttachServer.2"), null); //$NON-NLS-1$ //$NON-NLS-2$
    }
    
    
    /**
     * Re-reports the outcome of the last publishConfiguration from the stored publishError and
     * recomputes nothing.
     */
    public IStatus publishStop(IProgressMonitor monitor){
        if (publishError == null){
            return new Status(IStatus.OK,"com.ibm.etools.portal.serverattach.v5", IStatus.OK, Messages.getString("WP5AttachServer.2"), null); //$NON-NLS-1$ //$NON-NLS-2$
        } else {
            return new Status(IStatus.ERROR,"com.ibm.etools.portal.serverattach.v5", IStatus.ERROR, publishError, null); //$NON-NLS-1$ //$NON-NLS-2$            
        }
    }
        
    
    /**
     * A missing host and any later failure both end in a CoreException with the could-not-start
     * message, because the catch-all also wraps the missing-host exception. The monitor is marked
     * done in every case.
     */
    public void start(ILaunch launch, String mode, IProgressMonitor monitor) throws CoreException {
        try {
            // need to check for null host
            String theHost = server.getHostname();
            // A null or empty host sets the server state before the exception is thrown, so the
            // server does not keep its previous state.
            if (theHost == null || theHost.equals("")) { //$NON-NLS-1$
                // mark server as stopped
                server.setServerState((byte) 6);
                throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.serverattach", 0, RemoteServerAttachPlugin.getResource("%errorMissingHost"), null)); //$NON-NLS-1$ //$NON-NLS-2$                                
            }
            // Debug mode goes through the inherited start. Any other mode only sets the state
            // value that stop later checks for.
            if (mode.equals("debug")) //$NON-NLS-1$
				super.start(launch, mode, monitor);
			else
				// mark server as started
				server.setServerState((byte) 2);
            
            // Check for automatically opening the Home Page
            URL homePageURL = getLoginURL();
            if(homePageURL != null) {
	            String browserID = PORTAL_BROWSER_ID + "." + server.getHostname(); //$NON-NLS-1$
	            WebBrowser.openURL(new WebBrowserEditorInput(homePageURL,70,browserID));
            }
            
        } catch (Exception e) {
            throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.serverattach", 0, RemoteServerAttachPlugin.getResource("%errorCouldNotStart"), e)); //$NON-NLS-1$ //$NON-NLS-2$
        } finally {
			monitor.done();                        
        }
    }
		
	/**
	 * Changes the state only when it holds the value start sets outside debug mode, then always
	 * delegates to the inherited stop.
	 */
	public void stop () {
		// started -> stopped
		if (server.getServerState() == 2)
			server.setServerState((byte) 6);
		super.stop();
	}        
    
    
    /**
     * Builds http, host, HTTP port and a file part made of the portal base URI and home page. With
     * automatic login, it also appends the login command chosen by the security setting and the
     * debugger id and password as query parameters. Example: base URI /wps/portal, home page /p,
     * login command /c, id u and password x give /wps/portal/p/c?userid=u&password=x.
     */
    protected URL getLoginURL() throws CoreException{
        
        WP5AttachServerConfiguration config = null;
        IAttachServerConfiguration nonTypedconfig = getAttachServerConfiguration();
        if (nonTypedconfig instanceof WP5AttachServerConfiguration){
            config = (WP5AttachServerConfiguration) nonTypedconfig;
        }
        if (config == null){
            throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.serverattach", 0, Messages.getString("WP5AttachServer.3"), null));        //$NON-NLS-1$                                              
        }
        
        // get WPS info object
        WPSInfo wpsInfo = config.getWpsInfo();
        // get portal base uri
        String baseURI = wpsInfo.getPortalBaseURI();
        
        String fileName;
        
        // check whether the user wants to automatically login
        if (!wpsInfo.getIsUseAutomaticLogin()){
            fileName = baseURI +wpsInfo.getPortalHomePage();
        }else{
            String channelCmd = baseURI +wpsInfo.getPortalHomePage() + PortletPreviewUtil.getLoginCmd(wpsInfo.getIsUseWebSphereSecurity());
            String str0 = channelCmd +"?userid="; //$NON-NLS-1$
            String str1 = str0 +wpsInfo.getDebuggerId();
            String str2 = str1 +"&password="; //$NON-NLS-1$
            String str3 = str2 +wpsInfo.getDebuggerPassword();
            fileName = str3;
        }
            
        URL url = null;
        try {
            // A MalformedURLException leaves url null, which start treats as no page to open.
            url = new URL("http", getHostname(), getHttpPort(), fileName); //$NON-NLS-1$
        } catch (MalformedURLException e) {
            // Ignore.
        }
        return url;
    }
    
    
    /**
     * Returns the first IProject among the EAR's mapped projects without checking its nature, so
     * the map's iteration order decides which one is returned. Returns null when the EAR nature
     * cannot be read or is not an EARNatureRuntime.
     */
    protected IProject getProjectFromEar(IProject earProject){
        IProjectNature earFacetRuntime = null;
        try{
            earFacetRuntime = (IProjectNature) earProject.getNature("com.ibm.wtp.j2ee.EARNature"); //$NON-NLS-1$
        }catch (CoreException ex){
            return null;
        }        
        // get associated project labels
        if (earFacetRuntime instanceof EARNatureRuntime){
            EARNatureRuntime runtime = (EARNatureRuntime)earFacetRuntime;
            Map projectMap = runtime.getAllMappedProjects();
            Iterator projectIt = projectMap.keySet().iterator();
            while(projectIt.hasNext()){
                Object key = projectIt.next();
                Object obj = projectMap.get(key);
                if (obj instanceof IProject)
                    return (IProject)obj;
            }
        }
        return null;
    }
    
    
    /**
     * Scans every module on the server and collects the mapped projects of EAR modules that carry
     * the portlet project nature. The HashSet drops duplicates, so a portlet project mapped into
     * two EARs appears once. A CoreException on one module or project skips only that item.
     */
    public List getPortletProjects(){
    
        Set list = new HashSet();
    
        // get active modules of this server
        IModule[] moduleList = server.getModules();
        for (int i = 0;i < moduleList.length;i++){
            try{
                // Cast module to EnterpriseApplicationDeployable if possible
                if (moduleList[i] instanceof EnterpriseApplicationDeployable){
                    // get ear runtime nature of the project
                    IProjectNature ear = ((EnterpriseApplicationDeployable)moduleList[i]).getProject().getNature("com.ibm.wtp.j2ee.EARNature"); //$NON-NLS-1$
                    
                    if (ear instanceof EARNatureRuntime){
                        // get EAR runtime nature and list of associated projects
                        EARNatureRuntime earRuntime = (EARNatureRuntime)ear;
                        Map projectMap = earRuntime.getAllMappedProjects();
                        Iterator projectIt = projectMap.keySet().iterator();
                        while(projectIt.hasNext()){
                            Object key = projectIt.next();
                            Object obj = projectMap.get(key);
                            if (obj instanceof IProject){
                                IProject prj = (IProject)obj;
                                try{
                                    if (prj.hasNature("com.ibm.etools.portal.tools.PortletProjectNature")) //$NON-NLS-1$
                                        list.add(prj);
                                }catch(CoreException ex){
                                }                                
                            }
						}
					}
				}
			}catch(CoreException ex){
			}  
		}        
		// Arrays.asList over the array gives a fixed-size list, which is why resourceChanged
		// copies the result into its own ArrayList before adding to it.
		return Arrays.asList(list.toArray());        
    }

    /**
     * Same scan as getPortletProjects, but it keeps projects with the portal project nature; it
     * returns an empty list, never null.
     */
    public List getPortalProjects(){
        
        Set list = new HashSet();
        
        // get active modules of this server
        IModule[] moduleList = server.getModules();
        for (int i = 0;i < moduleList.length;i++){
        	try{
	        	// Cast module to EnterpriseApplicationDeployable if possible
	        	if (moduleList[i] instanceof EnterpriseApplicationDeployable){
		        	// get ear runtime nature of the project
		        	IProjectNature ear = ((EnterpriseApplicationDeployable)moduleList[i]).getProject().getNature("com.ibm.wtp.j2ee.EARNature"); //$NON-NLS-1$
		        	
		        	if (ear instanceof EARNatureRuntime){
		        	    // get EAR runtime nature and list of associated projects
		        	    EARNatureRuntime earRuntime = (EARNatureRuntime)ear;
		        	    Map projectMap = earRuntime.getAllMappedProjects();
		        	    Iterator projectIt = projectMap.keySet().iterator();
		        	    while(projectIt.hasNext()){
		        	        Object key = projectIt.next();
		        	        Object obj = projectMap.get(key);
		        	        if (obj instanceof IProject){
		        	            IProject prj = (IProject)obj;
		        	            try{
									if (prj.hasNature("com.ibm.etools.portaledit.portalprojectnature")){ //$NON-NLS-1$
									     list.add(prj);                                    
								    }
		        	            }catch(CoreException ex){
		        	            }                                
					        }
					    }
		        	}
		        }
        	}catch(CoreException ex){
        	}  
        }      
        return Arrays.asList(list.toArray());        
    }
    

    
	/**
	 * Returns null when the delegate is of another type. publishConfiguration checks for this, and
	 * getPublisher reads deployment flags from the result.
	 */
	public IWPRemoteServerConfiguration getWPRemoteServerConfiguration(){
        IServerConfigurationDelegate config = server.getServerConfiguration().getDelegate();
	    if (config instanceof WP5AttachServerConfiguration)
	        return (WP5AttachServerConfiguration)config;
	    return null;	        	
	}    

    /**
     * Unlike the no-argument version, this inspects one EAR only and collects into an ArrayList,
     * so nothing removes duplicates. It returns an empty list, never null, when the nature cannot
     * be read.
     */
    protected static List getPortletProjects(IProject earProject){
        
        List portletProjectList = new ArrayList();        
        IProjectNature earFacetRuntime = null;
        try{
            earFacetRuntime = (IProjectNature) earProject.getNature("com.ibm.wtp.j2ee.EARNature"); //$NON-NLS-1$
        }catch (CoreException ex){
            return portletProjectList;
        }
        // get associated project labels
        if (earFacetRuntime instanceof EARNatureRuntime){
            EARNatureRuntime runtime = (EARNatureRuntime)earFacetRuntime;
            Map projectMap = runtime.getAllMappedProjects();
            Iterator projectIt = projectMap.keySet().iterator();
            while(projectIt.hasNext()){
                Object key = projectIt.next();
                Object obj = projectMap.get(key);
                if (obj instanceof IProject){
                    IProject project = (IProject)obj;
            		try{
            			if (project.hasNature("com.ibm.etools.portal.tools.PortletProjectNature")){ //$NON-NLS-1$
            			    portletProjectList.add(project);                                    
            			}
            		}catch(CoreException ex){
            		}                                
            	}                                
    	    }
	    }
    	return portletProjectList;
    }
    
    
    /**
     * Portal-nature counterpart of getPortletProjects(IProject), with the same per-EAR scan and
     * the same empty-list result on failure.
     */
    protected static List getPortalProjects(IProject earProject){
        
        List portletProjectList = new ArrayList();        
        IProjectNature earFacetRuntime = null;
        try{
            earFacetRuntime = (IProjectNature) earProject.getNature("com.ibm.wtp.j2ee.EARNature"); //$NON-NLS-1$
        }catch (CoreException ex){
            return portletProjectList;
        }
        // get associated project labels
        if (earFacetRuntime instanceof EARNatureRuntime){
            EARNatureRuntime runtime = (EARNatureRuntime)earFacetRuntime;
            Map projectMap = runtime.getAllMappedProjects();
            Iterator projectIt = projectMap.keySet().iterator();
            while(projectIt.hasNext()){
                Object key = projectIt.next();
                Object obj = projectMap.get(key);
                if (obj instanceof IProject){
                    IProject project = (IProject)obj;
            		try{
						if (project.hasNature("com.ibm.etools.portaledit.portalprojectnature")){ //$NON-NLS-1$
            			    portletProjectList.add(project);                                    
            			}
            		}catch(CoreException ex){
            		}                                
            	}                                
    	    }
	    }
    	return portletProjectList;
    }
    
    /**
     * Passed to WpsPortalDeployConfigurator as the target version during portal deployment.
     */
    public String getWpsTargetVersion(){
		return "5.0.2.2"; //$NON-NLS-1$
    }          
	public String getBaseURL(){
        String baseURL = "http://" + server.getHostname(); //$NON-NLS-1$
        baseURL += ":"; //$NON-NLS-1$
        baseURL += getHttpPort();
        return baseURL;
    }
    
  
    /**
     * Builds the URL from the configured base URI and uses the configured admin id and password;
     * getWPRemoteServerConfiguration must return a configuration here.
     */
    public String getRemoteServerVersion() throws PortletPreviewException,WpsXmlAccessLoginException{
        IWPRemoteServerConfiguration config = getWPRemoteServerConfiguration();
        String baseURL = getBaseURL();
        baseURL += config.getPortalBaseURI();
        
        return getRemoteServerVersion(baseURL,config.getAdminId(),config.getAdminPassword());        
    } 

    /**
     * Sends a locate request that names the 1.3 schema and reads the version attribute of the
     * response's root element. If parsing returns a message, an authentication or authorization
     * exception name in it aborts with WpsXmlAccessLoginException. Otherwise the request is sent
     * again naming the 1.2 schema, and the version is cut from the raw response text. Known
     * failures become PortletPreviewException with their own messages.
     */
    public static String getRemoteServerVersion(String baseURL,String adminId,String adminPassword) throws PortletPreviewException,WpsXmlAccessLoginException{   
        
        // Class names matched as substrings of the parse message; a match stops processing instead
        // of trying the fallback request.
        String[] exceptionIds = new String[]{"com.ibm.wps.command.xml.XmlCommandServlet$AuthenticationException","com.ibm.wps.command.xml.XmlCommandServlet$AuthorizationException"}; //$NON-NLS-1$ //$NON-NLS-2$
        String version = null;
        
        // create and initialize wps xml access object
        WpsXmlAccess access = new WpsXmlAccess();
        if (access != null){
            access.setAdminId(adminId);
            access.setAdminPassword(adminPassword);
            access.setBaseUrl(baseURL);
        } 
                
        // query the portal for its version
        try{
            String pmCmd = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>" //$NON-NLS-1$
                            +"<request xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"" //$NON-NLS-1$
                            +" xsi:noNamespaceSchemaLocation=\"PortalConfig_1.3.xsd\" type=\"export\" export-users=\"false\">" //$NON-NLS-1$
                            +"<portal action=\"locate\" />" //$NON-NLS-1$
                            +"</request>"; //$NON-NLS-1$
		    
		    // Fallback request used when the first response does not parse cleanly; it differs
		    // from pmCmd only in the schema file it names.
		    String pmCmdPre6 = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>" //$NON-NLS-1$
                            +"<request xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"" //$NON-NLS-1$
                            +" xsi:noNamespaceSchemaLocation=\"PortalConfig_1.2.xsd\" type=\"export\" export-users=\"false\">" //$NON-NLS-1$
                            +"<portal action=\"locate\" />" //$NON-NLS-1$
                            +"</request>"; //$NON-NLS-1$
            
                            
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            try {
                outStream.write(pmCmd.getBytes());
            } catch (IOException e) {
                ServerAttachV5Plugin.getInstance().log(e);
                throw new PortletPreviewException(Messages.getString("_UI_WpsPortalConfigurator.56"), e.getLocalizedMessage()); //$NON-NLS-1$
            }
            InputStream inStream = null;
            inStream = access.getResponse(outStream);
            if (inStream != null){
                WpsResponseXml wpsResponseXml = new WpsResponseXml();
                // parse returns null on success; any returned message sends control to the
                // exception check and then to the fallback request.
                String message = wpsResponseXml.parse(inStream);
                if (message == null){                   
                    version = wpsResponseXml.getDocument().getDocumentElement().getAttribute("version"); //$NON-NLS-1$
                } else {
                    // bad response or an exception occurred
                    // check for exceptions
                    for (int i=0;i<exceptionIds.length;i++){
                        if (message.indexOf(exceptionIds[i]) != -1){
                            // authentication or authorization exception - stop processing...
                            throw new WpsXmlAccessLoginException(Messages.getString("WP5AttachServer.4"));                 //$NON-NLS-1$ 
                        }
                    }
                    // The output buffer is reused, so it must be cleared before the fallback
                    // request is written; otherwise both requests would be sent together.
                    outStream.reset();
                    // check for WP 5 (pre-version 6)
                    outStream.write(pmCmdPre6.getBytes());
                    inStream.close(); // need to reset the instream
                    inStream = access.getResponse(outStream);
                    if (inStream != null){
                        // Reads the whole fallback response into memory in chunks of 10000 bytes
                        // before searching it.
                        int bufferSize = 10000;
                        byte[] readBytes = new byte[bufferSize];
                        OutputStream byteArrayStream = new ByteArrayOutputStream(bufferSize);
                        int readNum;
                        while ((readNum = inStream.read(readBytes)) != -1) {
                            byteArrayStream.write(readBytes, 0, readNum);
                        }  
                        String responseString = byteArrayStream.toString();
                        int versionIndex = responseString.indexOf(PRE_VERSION_STRING)+PRE_VERSION_STRING.length();
                        // Example: if the text after the prefix reads 5.1 build, the substring
                        // runs from just after the prefix up to the space and yields 5.1.
                        version = responseString.substring(versionIndex,responseString.indexOf(' ',versionIndex));
                    }                    
                }
            }
            inStream.close();
            outStream.close();
            return version;
        } catch(UnknownHostException ex){
            ServerAttachV5Plugin.getInstance().log(ex);
            throw new PortletPreviewException(Messages.getString("_UI_WpsPortalConfigurator.57"), Messages.getString("_UI_WpsPortalConfigurator.58")); //$NON-NLS-1$ //$NON-NLS-2$
        } catch(FileNotFoundException ex){
            // admin id or password are invalid
            ServerAttachV5Plugin.getInstance().log(ex);
            throw new PortletPreviewException(Messages.getString("_UI_WpsPortalConfigurator.59"), Messages.getString("_UI_WpsPortalConfigurator.60")); //$NON-NLS-1$ //$NON-NLS-2$
        } catch(WpsXmlAccessLoginException ex){
            ServerAttachV5Plugin.getInstance().log(ex);
            // Rethrown unchanged after logging so callers can tell a rejected login from other
            // errors; this catch has to stand before the general Exception catch.
            throw ex;
        } catch (Exception ex) {
            // unknown error
            ServerAttachV5Plugin.getInstance().log(ex);
            throw new PortletPreviewException(Messages.getString("_UI_WpsPortalConfigurator.61"), ex.getMessage()); //$NON-NLS-1$
        } 
    }
    
    /**
     * Must be called before the other methods because it assigns the server state object. It also
     * registers this for post-change workspace events, which drive resourceChanged.
     */
    public void initialize(IServerState parentServer) {
		server = parentServer;
		ResourcesPlugin.getWorkspace().addResourceChangeListener(this, IResourceChangeEvent.POST_CHANGE);
	}
    
	/**
	 * Maps only a module's .project file, at its own path; every other resource maps to null.
	 */
	public org.eclipse.core.runtime.IPath getMappedLocation(com.ibm.wtp.server.core.resources.IModuleResource resource)
	{
		if (resource.getPath().lastSegment().equals(".project")){ //$NON-NLS-1$
			return resource.getPath();
			}
		else
			return null;
		}

	public boolean shouldMapMembers(IModuleFolder folder) {
		return false;
	}
	
	/**
	 * Reports one remote resource with no name, path or parent and a timestamp of 0.
	 */
	public IRemoteResource[] getRemoteResources(IProgressMonitor monitor) {
		return new IRemoteResource[] { new IRemoteResource() {
			public String getName() { return null; }
			public IPath getPath() { return null; }
			public IRemoteFolder getParent() { return null; }
			public long getTimestamp() { return 0; }
		}};
	}

	public IStatus[] delete(IRemoteResource[] resources, IProgressMonitor monitor) {
		return null;
	}

	/**
	 * Publishes nothing itself. It returns one status that mirrors publishError from the preceding
	 * publishConfiguration.
	 */
	public IStatus[] publish(IModuleResource[] resources, IProgressMonitor monitor) {
		IStatus[] status = new IStatus[1];
		if(this.publishError==null) {
			status[0] = new Status(IStatus.OK,"com.ibm.etools.portal.serverattach.v5", IStatus.OK, Messages.getString("WP5AttachServer.2"), null); //$NON-NLS-1$ //$NON-NLS-2$
		}
		else {
			status[0] = new Status(IStatus.ERROR,"com.ibm.etools.portal.serverattach.v5", IStatus.ERROR, this.publishError, null); //$NON-NLS-1$ //$NON-NLS-2$ 
		}
		return status;
		} 

	public IStatus deleteAll(IProgressMonitor monitor) {
		return null;
	}
	
	/**
	 * On every post-change workspace event it rebuilds the portal and portlet project lists from
	 * all server modules. If the change touched one of them, it sets the sync state; only a
	 * successful publishConfiguration sets it back.
	 */
	public void resourceChanged(IResourceChangeEvent event) {
		
		// A new ArrayList is needed because the lists returned by the two getters are fixed-size
		// and cannot be added to.
		List projectList = new ArrayList();
		projectList.addAll(getPortalProjects());
		projectList.addAll(getPortletProjects());
		
		if(isAssociatedProjectAffected(projectList, event.getDelta())) {
			// configuration needs to be republished
			server.setConfigurationSyncState((byte) 2);
		}
	}

	/**
	 * For a delta with children, the first loop checks this delta's own resource: if it belongs to
	 * a project, whether that project is in the list decides the result at once. Only when no
	 * project is found does it recurse into each child. Example: the workspace root's getProject
	 * returns null, so the check moves down to the project deltas, and a project delta with
	 * changed children returns true if its project is associated.
	 */
	private boolean isAssociatedProjectAffected(List associatedProjects, IResourceDelta delta) {
		
		IResourceDelta[] deltas = delta.getAffectedChildren();
		if(deltas==null)return false;
				
		IResource res;
		IProject proj;
		for(int i=0;i<deltas.length;i++) {
			res = delta.getResource();
			if(res!=null) {
				proj = res.getProject();
				if(proj!=null) {
					if(associatedProjects.contains(proj)) {
						return true;
					}
					else
						return false;
				}
			}
		}
		
		for(int i=0;i<deltas.length;i++) {
			if(isAssociatedProjectAffected(associatedProjects, deltas[i])) {
				return true;
			}
		}
		
		return false;
	}
   
    /**
     * canDeployPortals
     * check if server instance has all required properties set
     * @return true if everything is ok, false otherwise
     */
    public boolean canDeployPortals(){
        
        // get server configuration
        WPSInfo wpsInfo = null;
        
        // Any exception while fetching the configuration is reported as not deployable rather than
        // being passed on.
        try{
            IServerConfigurationDelegate config = server.getServerConfiguration().getDelegate();
            if (config instanceof WP5AttachServerConfiguration){
       	        wpsInfo = ((WP5AttachServerConfiguration)config).getWpsInfo();
            }
        } catch(Exception ex){
            return false;
        }
                
        if (wpsInfo == null)
            return false;
                        
        // The home page, the personalized home page and the install location must each be
        // non-empty.
        if (wpsInfo.getPortalHomePage().equals("")) //$NON-NLS-1$
            return false;
            
        if (wpsInfo.getPortalPersonalizedHomePage().equals("")) //$NON-NLS-1$
            return false;

		if (wpsInfo.getPortalInstallLocation().equals("")) //$NON-NLS-1$
	        return false;
	        
		// check rft target        
		IConnectionData rftConnectionData = getRFTConnectionData().getActiveConnectionData();
		
		// The active transfer target must be usable. A copy target needs a non-blank target
		// directory; an FTP target needs a non-blank URL, target directory and user login. Any
		// other connection type fails.
		boolean valid = false;
		if (rftConnectionData instanceof CopyConnectionData){
			if (!((CopyConnectionData)rftConnectionData).getTargetDir().trim().equals(""))  //$NON-NLS-1$
				valid = true;
		} else if (rftConnectionData instanceof FTPConnectionData){
			FTPConnectionData data = (FTPConnectionData)rftConnectionData;
			
			if (!data.getUrl().trim().equals("") && !data.getTargetDir().trim().equals("") && !data.getUserLogin().trim().equals("")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				valid = true;
		}
        if (!valid)
            return false;
        
        // everything is ok, return true
        return true;
        
    }

    /**
     * canImportPortals
     * check if server instance has all required properties set
     * @return true if everything is ok, false otherwise
     */
    public boolean canImportPortals(){
        // Import uses exactly the deploy checks, including the file-transfer target.
        return canDeployPortals();
    }


    /**
     * canExportPortals
     * check if server instance has all required properties set
     * @return true if everything is ok, false otherwise
     */
    public boolean canExportPortals(){
        
        // get server configuration
        WPSInfo wpsInfo = null;
        
        // Same configuration checks as canDeployPortals without the file-transfer target check, so
        // export can be allowed where deploy is refused.
        try{
            IServerConfigurationDelegate config = server.getServerConfiguration().getDelegate();
            if (config instanceof WP5AttachServerConfiguration){
       	        wpsInfo = ((WP5AttachServerConfiguration)config).getWpsInfo();
            }
        } catch(Exception ex){
            return false;
        }
                
        if (wpsInfo == null)
            return false;
                        
        if (wpsInfo.getPortalHomePage().equals("")) //$NON-NLS-1$
            return false;
            
        if (wpsInfo.getPortalPersonalizedHomePage().equals("")) //$NON-NLS-1$
            return false;

		if (wpsInfo.getPortalInstallLocation().equals("")) //$NON-NLS-1$
	        return false;
	        
        // everything is ok, return true
        return true;
        
    }
    
    /**
     * Determines if there is a WSRP Producer on this system
     * 
     * @return <code>true</code> if exists, <code>false</code> otherwise
     * @throws PortletPreviewException
     * @throws WpsXmlAccessLoginException
     */
    public static boolean getNumberOfWSRPortlets(final String baseURL, final String adminID, final String adminPW) throws PortletPreviewException, WpsXmlAccessLoginException{   
        
        // create and initialize wps xml access object
        WpsXmlAccess access = new WpsXmlAccess();
        
        if (access != null){
            access.setAdminId(adminID);
            access.setAdminPassword(adminPW);
            access.setBaseUrl(baseURL);
        } 
                
        // export the wsrp producers and look for one in the response
        try{
            // Asks the portal to export every WSRP producer, using objectid *, inside a locate
            // request that names the 1.3 schema.
            String pmCmd = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?><request " + //$NON-NLS-1$
                           "xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:noNamespaceSchemaLocation=\"PortalConfig_1.3.xsd\"" + //$NON-NLS-1$
                           " type=\"export\" export-users=\"false\"><portal action=\"locate\"><wsrp-producer action=\"export\" objectid=\"*\"/></portal></request>"; //$NON-NLS-1$
                            
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            try {
                outStream.write(pmCmd.getBytes());
            } catch (IOException e) {
                ServerAttachV5Plugin.getInstance().log(e);
                throw new PortletPreviewException(Messages.getString("_UI_WpsPortalConfigurator.56"), e.getLocalizedMessage()); //$NON-NLS-1$
            }
            InputStream inStream = access.getResponse(outStream);
            int bufferSize = 10000;
            int results = -1;
            if (inStream != null){                
                byte[] readBytes = new byte[bufferSize];
                OutputStream byteArrayStream = new ByteArrayOutputStream(bufferSize);
                int readNum;
                while ((readNum = inStream.read(readBytes)) != -1) {
                    byteArrayStream.write(readBytes, 0, readNum);
                }  
                String responseString = byteArrayStream.toString();
                // Nothing is parsed or counted. indexOf returns -1 when the text is missing, which
                // maps to false below, and any position, even 0, maps to true.
                results = responseString.indexOf("wsrp-producer"); //$NON-NLS-1$
            }
            inStream.close();
            outStream.close();
            if (results < 0)
            	return false;
            else
            	return true;
        } catch(UnknownHostException ex){
            ServerAttachV5Plugin.getInstance().log(ex);
            throw new PortletPreviewException(Messages.getString("_UI_WpsPortalConfigurator.57"), Messages.getString("_UI_WpsPortalConfigurator.58")); //$NON-NLS-1$ //$NON-NLS-2$
        } catch(FileNotFoundException ex){
            // admin id or password are invalid
            ServerAttachV5Plugin.getInstance().log(ex);
            throw new PortletPreviewException(Messages.getString("_UI_WpsPortalConfigurator.59"), Messages.getString("_UI_WpsPortalConfigurator.60")); //$NON-NLS-1$ //$NON-NLS-2$
        } catch(WpsXmlAccessLoginException ex){
            ServerAttachV5Plugin.getInstance().log(ex);
            throw ex;
        } catch (Exception ex) {
            // unknown error
            ServerAttachV5Plugin.getInstance().log(ex);
            throw new PortletPreviewException(Messages.getString("_UI_WpsPortalConfigurator.61"), ex.getMessage()); //$NON-NLS-1$
        } 
    }
    
}
