/*
 * Turns the WebSphere v5.1 test server into a portal test server. It lazily builds or reloads a
 * WPServerConfiguration from the server's configuration folder, importing from the runtime when
 * that folder is empty, and reads and writes portal settings through the WPSInfo held by that
 * configuration. URLs for module browsing, XML access and WAR locations are assembled from the
 * server host, the configuration's port and WPSInfo values. modifyModules changes deployables on
 * the cached configuration, saves it, and marks the behaviour for restart while the server is
 * running. Several interface methods simply return null, -1 or a fixed message.
 */
package com.ibm.etools.portal.server.tools.v51;

import com.ibm.etools.portal.runtime.core.internal.WPSRuntime;
import com.ibm.etools.portal.server.tools.common.IWPServer;
import com.ibm.etools.portal.server.tools.common.WPSDebugUtil;
import com.ibm.etools.portal.server.tools.common.rft.PortalRFTConnectionData;
import com.ibm.etools.portal.server.tools.common.wpsinfo.WPSInfo;
import com.ibm.etools.portal.server.tools.common.xmlaccess.delegate.XMLAccessDelegate;
import com.ibm.etools.websphere.tools.internal.util.FileUtil;
import com.ibm.etools.websphere.tools.v5.common.model.IWASV5CommonServer;
import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.v51.internal.WASTestServer;
import com.ibm.etools.websphere.tools.v51.internal.util.DBG;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.server.core.IEnterpriseApplication;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.ServerUtil;
import org.eclipse.wst.server.core.model.IModuleResourceDelta;
import org.eclipse.wst.server.core.model.IURLProvider;

/**
 * For WebSphere Portal 5.1
 * 
 *  
 */
public class WPTestServer extends WASTestServer implements IWASV5CommonServer, IWPServer,IURLProvider 
{

	/*
	 * Used to verify the fileKey specified is a portal server being deployed Portal Test
	 * Environment
	 */
	protected static final String FILE_KEY_TEST_ENVIRONMENT = Messages.WPTestServer_0;

	/**
	 * Subdirectory of the server's temp directory under which temp-published WAR modules are
	 * located by getWarURL.
	 */
	protected static final String PORTLET_DEPLOYABLES_DIR = "deployables"; //$NON-NLS-1$

	protected static final String WAR_EXTENSION = ".war"; //$NON-NLS-1$

	/**
	 * The no-argument form passes true, so it is treated the same as creating a new server.
	 */
	public WPTestServer() {
		this(true);
	}

	public WPTestServer(boolean newServer) {
		super(newServer);
	}

	/**
	 * Reads the portal location from the WPSRuntime adapter of the server's runtime; returns null
	 * when there is no runtime or it does not adapt to WPSRuntime.
	 */
	public IPath getWPRuntimeLocation() {
		IRuntime runtime = getServer().getRuntime();
		if (runtime != null) {
			WPSRuntime wpsRuntime = (WPSRuntime)runtime.getAdapter(WPSRuntime.class);
			if (wpsRuntime != null) {
				return wpsRuntime.getWpsLocation();
			}
		}

		return null;
	}

	public byte getMementoServerType() {
		return 26;
	}

	public String getBaseURL()
	{
    	WASServerConfiguration config = getWPServerConfiguration();
    	if (config == null)
    		return null;
    	
		String url = new StringBuffer("http://").append(getServer().getHost()).toString(); //$NON-NLS-1$
    	
    	Integer portInt = config.getPortNum();
    	
    	if (portInt != null)
    		url = new StringBuffer(url).append(":").append(portInt.intValue()).toString();		
    	
    	return url;
	}

	/**
	 * A key is accepted only when it equals one of two keys, the message constant or the resource
	 * string; null is always rejected.
	 */
	protected boolean verifyFileKey(String fileKey) {
		if (fileKey == null
				|| (!fileKey.equals(FILE_KEY_TEST_ENVIRONMENT) && !fileKey.equals(WPSDebugPluginV51.getResourceStr("L-PortalV50ServerFileKey")))) { //$NON-NLS-1$
			return false;
		}

		return true;
	}

	public String toString()
	{
		return new StringBuffer(String.valueOf(Messages.WPTestServer_1)).append(getName()).append(Messages.WPTestServer_2).toString();
	}

	public int getStartTimeout() {
		return 100000;
	}
	
	public int getStopTimeout() {
		return 60000;
	}

	public URL getModuleRootURL(IModule deployable) 
	{		
		IProject project = deployable.getProject();				
		if ( project != null && (WPSDebugUtil.isPortalProject(project) || WPSDebugUtil.isPortletProject(project)) )
		{		  
			try
			{
				WPSInfo wpsInfo = getWpsInfo();
				String projectURL = new StringBuffer(String.valueOf(getBaseURL())).append(wpsInfo.getPortalBaseURI()).append(wpsInfo.getPortalHomePage()).toString();
				if (wpsInfo.getIsUseAutomaticLogin())
				{
				    projectURL = new StringBuffer(projectURL).append(WPSDebugUtilV51.getLoginURL()).append("?userid=")
				    		.append(wpsInfo.getDebuggerId()).append("&password=").append(wpsInfo.getDebuggerPassword()).toString();
				}
				return new URL(projectURL);				             
						
			} catch (MalformedURLException e) 
			{
			}
				
		}
		return super.getModuleRootURL(deployable);
	}
	
	/**
	 * Returns the cached configuration when one exists; otherwise it creates one and caches it in
	 * the inherited field. A null configuration folder returns null and caches nothing, so the
	 * next call tries again.
	 */
	public WPServerConfiguration getWPServerConfiguration()
	{
		DBG.enter(this, "getWASServerConfiguration");
		DBG.dbg(this,new StringBuffer("getWASServerConfiguration lc/gc =").append(lc).append("/").append(gc).toString());
		if(configuration == null) {
		    IFolder folder = getServer().getServerConfiguration();
		    if (folder == null)
		        return null;
		    
		    try {
			    IResource[] members = folder.members();
		    	DBG.dbg(this,new StringBuffer("getWASServerConfiguration::members length = ").append(members.length).toString());		    	
		    	// An empty folder means no saved configuration yet, so the configuration is
		    	// imported from the server's runtime instead of read from the folder.
		    	if (members!=null && members.length <1) {
		    		IRuntime runtime = getServer().getRuntime();
		    		configuration = new WPServerConfiguration(this);
		    		((WPServerConfiguration)configuration).importFromRuntime(runtime,null);
		    	} else {
		    		configuration = new WPServerConfiguration(this, folder);		    	
		    	}
		    	// The deployable map is built for both creation paths, after the configuration
		    	// exists.
		    	configuration.createModuleDeployableMap();
		    } catch (CoreException e) {
		    	// On CoreException the stack trace is printed and execution continues; whatever
		    	// configuration was assigned before the failure is still cast and returned.
		    	e.printStackTrace();
		    }
			DBG.dbg(this," create a new configuation!!");
		}
	
		DBG.dbg(this,new StringBuffer("configuration's lc/gc =").append(configuration.lc).append("/").append(WASServerConfiguration.gc).toString());
		DBG.exit(this, "getWASServerConfiguration");		
		return (WPServerConfiguration)configuration;		
	}
	/**
	 * Overridden so that code in the superclass asking for the WebSphere configuration receives
	 * the portal subclass instance.
	 */
	public WASServerConfiguration getWASServerConfiguration()
	{
		return getWPServerConfiguration();
	}

	/**
	 * Module updates are deliberately ignored here; no per-module work happens.
	 */
	public void updateModule(IModule module, IModuleResourceDelta delta) {
	}
	
	public WPSInfo getWpsInfo() {
		return getWPServerConfiguration().getWpsInfo();
	}

	public String getSysPropsStr() {
		// System env list that must be set before launching
		List sysPropLst = getSystemProperties();
		String[] sysPropStrLst = new String[sysPropLst.size()];
		
		return FileUtil.getEnvironmentStr(sysPropStrLst, false);		
	}

	/**
	 * Reads the server attribute "wdDirsAppendFlagId", giving 0 when it has never been set.
	 */
	public int getExtraWsExtDirsAppendFlag() {
		return getAttribute("wdDirsAppendFlagId", 0);
	}
	
	/**
	 * return if the jsp source debug is enabled
	 * @return
	 */
	public boolean getIsEnableJspSrcDebug()
	{
		return isEnableJspSrcDebug;
	}

	/**
	 * save the configuration
	 * @param monitor IProgressMonitor
	 */
	public void saveConfiguration(IProgressMonitor monitor) throws CoreException
	{
		// Fails with an error status when no configuration is available; otherwise it writes into
		// the server's configuration folder.
		WPServerConfiguration config = getWPServerConfiguration();
		if (config == null)
			throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.websphere.tools.v51", 0,	"%errorCouldNotSaveConfiguration", null));
		config.save(getServer().getServerConfiguration(), monitor);		
	}
	
	/**
	 * A null runtime clears the cached configuration. A non-null runtime imports only when nothing
	 * is cached, so an existing configuration is kept unchanged.
	 */
	public void importRuntimeConfiguration(IRuntime runtime, IProgressMonitor monitor)
	{
		if (runtime == null) {
			configuration = null;
			return;
		}
		if (configuration == null) {
			configuration = new WPServerConfiguration(this);
			try {
				((WPServerConfiguration)configuration).importFromRuntime(runtime, monitor);
			} catch (CoreException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Unlike getWPServerConfiguration, this always rebuilds the configuration and replaces the
	 * cached one, using the same empty-folder rule to choose between runtime import and folder
	 * load.
	 */
	public WASServerConfiguration loadWASServerConfiguration()
	{
		DBG.enter(this, "loadWASServerConfiguration");
		DBG.dbg(this,new StringBuffer("loadWASServerConfiguration lc/gc =").append(lc).append("/").append(gc).toString());

		IFolder folder = getServer().getServerConfiguration();
		try {
    		IResource[] members = folder.members();
	    	DBG.dbg(this,new StringBuffer("getWASServerConfiguration::members length = ").append(members.length).toString());
    		if (members!=null && members.length <1) {
    			IRuntime runtime = getServer().getRuntime();
    			configuration = new WPServerConfiguration(this);
    			((WPServerConfiguration)configuration).importFromRuntime(runtime, null);
    		} else {
    			configuration = new WPServerConfiguration(this, folder);
    		}
    		configuration.createModuleDeployableMap();		    
		} catch (CoreException e) {		    	
			e.printStackTrace();
		}				
		DBG.dbg(this," create a new configuation!");
		DBG.dbg(this,new StringBuffer("configuration's  lc/gc =").append(configuration.lc).append("/").append(WASServerConfiguration.gc).toString());
	
		DBG.exit(this, "loadWASServerConfiguration");	
	
		return configuration;
	}
	
    /**
	 * Add and remove the specified WPS deployables on the server.
	 * 
	 * @param addModules IModule[] in add list
	 * @param removeModules IModule[] in remove list
	 * @param monitor IProgressMonitor
	 * @see IServer#modifyModules(IModule[], IModule[], IProgressMonitor)
	 */
	public void modifyModules(IModule[] addModules , IModule[] removeModules,
			IProgressMonitor monitor ) throws CoreException {
		// Work proceeds only when canModifyModules returns an OK status; any other status is
		// thrown as a CoreException before the configuration is touched.
		IStatus status = canModifyModules( addModules, removeModules);
	    
		if( status != null && status.isOK() ){
		     WPServerConfiguration scwc = getWPServerConfiguration();
	         boolean change = false; 
	         if (addModules != null) {
	            int size = addModules.length;
	            for (int i = 0; i < size; i++) {
	               IModule module = addModules[i];
	               scwc.addDeployable(module);
	               change = true;
	            }
	         }
	         if (removeModules != null) {
	               int size = removeModules.length;
	               for (int i = 0; i < size; i++) {
	                  IModule module = removeModules[i];
	                  scwc.removeDeployable(module);
	                  change = true;
	               }
	         }
	         // change is true when either array held at least one module. The placeholder is
	         // enabled only when the server still has portal modules, using the "rpholder"
	         // directory under the server's temp directory. The configuration is then saved, and a
	         // started server is marked as needing restart.
	         if (change) {
		            // determine if we need any installed place holders
		            boolean isPortalAssociated = (WPSDebugUtil.getPortalModules(getServer()).size() > 0);
		            IPath tmpPlaceHolderDir = getTempDirectory().append("rpholder"); //$NON-NLS-1$
		            scwc.setIsEnabledPlaceHolder(isPortalAssociated, tmpPlaceHolderDir.toString());
		         	scwc.save(getServer().getServerConfiguration(), null);
		         	if (getServer().getServerState()== IServer.STATE_STARTED) {
		         		getWPTestServerBehaviour().setRestartState(true);
		         	}
	         }
		}else{
		   throw new CoreException(status);
		}
	}
	
	/**
	 * Same full reload as loadWASServerConfiguration, cast to the portal type.
	 */
	public WPServerConfiguration loadWPServerConfiguration() {
		return (WPServerConfiguration)loadWASServerConfiguration();
	}	
   
    /**
     * The behaviour is obtained as an adapter of the underlying IServer, loaded if needed.
     */
    public WPTestServerBehaviour getWPTestServerBehaviour() {
    	IServer server = getServer();
		return (WPTestServerBehaviour) server.loadAdapter(WPTestServerBehaviour.class, null);
	}    
	
	public String getHost() {
		return getServer().getHost();
	}
	
	public IServer getIServer() {
		return getServer();
	}    
	
	public XMLAccessDelegate[] getXMLAccessDelegates() {
		return null;
	}

	public WPSRuntime getWPSRuntime() {
		IRuntime runtime = getServer().getRuntime();
		return (WPSRuntime)runtime.loadAdapter(WPSRuntime.class, null);
	}

	public URL getLoginURL() {
		return null;
	}

	public void setSoapConnectorPortNum(int portNum) {
	}

	/**
	 * When the project's modules are temp-published, the path is the temp directory +
	 * "/deployables/" + the URI the first module's enterprise application gives the WAR's module.
	 * Otherwise it is the location of the WAR's root folder.
	 */
	public String getWarURL(IVirtualComponent component, IVirtualComponent warcomponent) {
		IModule[] moduleArray = ServerUtil.getModules(component.getProject());
		IPath fPath;
        if (getWPTestServerBehaviour().isTempPublish(moduleArray)) {
        	
        	IModule module = moduleArray[0];
        	IEnterpriseApplication ear = (IEnterpriseApplication)module.loadAdapter(IEnterpriseApplication.class, null);
            fPath = getTempDirectory();
            fPath = fPath.append("/" + PORTLET_DEPLOYABLES_DIR + "/" + ear.getURI(ServerUtil.getModule(warcomponent.getProject())));

        } else {	
			fPath = warcomponent.getRootFolder().getUnderlyingFolder()
					.getLocation();
		}
        if (fPath == null)
            return null;
        
        if( fPath.toString().startsWith("/") )
	        return new StringBuffer("file://localhost").append(fPath.toString()).toString();
	    else
	    	return new StringBuffer("file://localhost/").append(fPath.toString()).toString();
	}

	/**
	 * Each of the following portal accessors calls getWpsInfo afresh, which goes through
	 * getWPServerConfiguration, so all reads and writes use the cached configuration's WPSInfo.
	 */
	public String getAdminID() {
		return getWpsInfo().getAdminId();
	}
	
	public void setAdminID(String adminID) {
		getWpsInfo().setAdminId(adminID);
	}

	public String getAdminPassword() {
		return getWpsInfo().getAdminPassword();
	}

	public void setAdminPassword(String adminPassword) {
		getWpsInfo().setAdminPassword(adminPassword);
	}

	public String getPortalContextRoot() {
		return getWpsInfo().getPortalBaseURI();
	}

	public void setPortalContextRoot(String portalContextRoot) {
		getWpsInfo().setPortalBaseURI(portalContextRoot);
	}

	public String getPortalDefaultHome() {
		return getWpsInfo().getPortalHomePage();
	}

	public void setPortalDefaultHome(String portalDefaultHome) {
		getWpsInfo().setPortalHomePage(portalDefaultHome);
	}

	public String getPortalPersonalisedHome() {
		return getWpsInfo().getPortalPersonalizedHomePage();
	}

	public void setPortalPersonalisedHome(String portalPersonalisedHome) {
		getWpsInfo().setPortalPersonalizedHomePage(portalPersonalisedHome);
	}

	public String getPortalInstallLocation() {
		return getWpsInfo().getPortalInstallLocation();
	}

	public void setPortalInstallLocation(String portalInstallLocation) {
		getWpsInfo().setPortalInstallLocation(portalInstallLocation);
	}

	public boolean isUseAutoLogin() {
		return getWpsInfo().getIsUseAutomaticLogin();
	}

	public void setUseAutoLogin(boolean useAutoLogin) {
		getWpsInfo().setIsUseAutomaticLogin(useAutoLogin);
	}	

	public String getLoginID() {
		return getWpsInfo().getDebuggerId();
	}

	public void setLoginID(String loginID) {
		getWpsInfo().setDebuggerId(loginID);
	}

	public String getLoginPassword() {
		return getWpsInfo().getDebuggerPassword();
	}

	public void setLoginPassword(String loginPassword) {
		getWpsInfo().setDebuggerPassword(loginPassword);
	}

	public String getWebSphereInstallLocation() {
		return null;
	}

	public void setWebSphereInstallLocation(String webSphereInstallLocation) {
	}	

	public String canDeployPortletEAR() {
		return null;
	}

	public String getTargetPortalVersion() {
		return "5.1";
	}

	public URL getXmlAccessURL() {
		try {
			String url = getBaseURL();
			url += getWpsInfo().getPortalBaseURI();
			url += "/config";  //$NON-NLS-1$
			return new URL(url);
		} catch (MalformedURLException e) {
		}
		return null;
	}

	public int getServerAdminPortNum() {
		return -1;
	}

	public String getServerConnectionType() {
		return null;
	}

	public String getWebSphereAdminID() {
		return null;
	}

	public String getWebSphereAdminPassword() {
		return null;
	}

	/**
	 * Security is reported from WPSInfo's WebSphere-security flag, not from a server attribute.
	 */
	public boolean isSecurityEnabled() {
		return getWpsInfo().getIsUseWebSphereSecurity();
	}

	public PortalRFTConnectionData getPortalRFTConnectionData() {
		return null;
	}

	public void setPortalRFTConnectionData(PortalRFTConnectionData portalRFTConnectionData) {
	}

	/**
	 * Returns a fixed message; the EAR, export, import and portal deployment checks below all
	 * reuse it.
	 */
	public String canDeployPortlets() {
		return Messages.WPTestServer_14;
	}

	public String canDeployPortletEARs() {
		return canDeployPortlets();
	}

	public String canExportPortals() {
		return canDeployPortlets();
	}

	public String canImportPortals() {
		return canDeployPortlets();
	}

	public String canDeployPortals() {
		return canDeployPortlets();
	}

	public String getPortalProfileLocation() {
		return null;
	}
	
	public URL getLoginPageURL()
	{
		return null;
	}
}
