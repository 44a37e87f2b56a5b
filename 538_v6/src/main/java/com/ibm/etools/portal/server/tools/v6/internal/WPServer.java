/*
 * Adapts the inherited application-server model to a portal server and keeps portal settings as
 * server attributes: admin and login credentials, context root, home paths, install location and
 * file-transfer connection data. Most getters read an attribute with an "unset" marker as its
 * default. When the marker comes back and the host is local, they fall back to the runtime's
 * wpconfig.properties, and most of them store the value they find. The install location leads to
 * wps.properties, which supplies the profile name and directory that drive refreshPorts,
 * getPortalProfileDir and getWarURL. XML access delegates and RFT connection data are built lazily
 * and cached in fields, and saveConfiguration writes the delegate settings to xmlaccess.xml.
 */
package com.ibm.etools.portal.server.tools.v6.internal;

import com.ibm.etools.portal.runtime.core.internal.WPSRuntime;
import com.ibm.etools.portal.server.tools.common.IWPServer;
import com.ibm.etools.portal.server.tools.common.admin.WPSRemoteAdmin;
import com.ibm.etools.portal.server.tools.common.admin.WebSphereJmxConnection;
import com.ibm.etools.portal.server.tools.common.rft.PortalCopyConnectionData;
import com.ibm.etools.portal.server.tools.common.xmlaccess.delegate.XMLAccessDelegate;
import com.ibm.etools.portal.server.tools.common.xmlaccess.delegate.XMLAccessDelegateManager;
import com.ibm.etools.portal.server.tools.v6.internal.rft.PortalRFTConnectionData;
import com.ibm.ws.ast.st.common.core.internal.util.Logger;
import com.ibm.ws.ast.st.core.internal.util.IMemento;
import com.ibm.ws.ast.st.core.internal.util.XMLMemento;
import com.ibm.ws.ast.st.v6.core.internal.WASServer;
import com.ibm.ws.ast.st.v6.core.internal.jmx.WASConfigModelHelper;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jst.j2ee.componentcore.util.EARArtifactEdit;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponent;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.ServerUtil;
import org.eclipse.wst.server.core.util.SocketUtil;

public class WPServer extends WASServer implements IWPServer {

	public static final String SERVER_TYPE_ID = "com.ibm.ws.ast.st.v6.server.base.portal";

	/**
	 * Built by getXMLAccessDelegates. saveConfiguration writes xmlaccess.xml only when this is
	 * non-null, so a server whose delegates were never read leaves its file untouched.
	 */
	protected XMLAccessDelegate[] xmlDelegates = null;
	/**
	 * Filled on the first getPortalRFTConnectionData call and replaced by
	 * setPortalRFTConnectionData, which also persists it.
	 */
	protected PortalRFTConnectionData rft = null;
	/**
	 * Host that xmlAccessURL was built for. getXmlAccessURL rebuilds the URL when getHost() no
	 * longer matches it.
	 */
	protected String xmlAccessURLHost = null;
	protected URL xmlAccessURL = null;
	/**
	 * Default passed to getAttribute so a missing attribute can be told apart from a stored empty
	 * string. Each getter that reads with it swaps it for a real default before returning.
	 */
	private final String UNSET_STRING = "*** unset ***";
	/**
	 * Set as a side effect of getProfileData or getPortalProfileDir from the ProfileName key in
	 * wps.properties. It stays null while that file is unreadable or lacks the key.
	 */
	private String profileName = null;
	/**
	 * Taken from ProfileDirectory, but only after a ProfileName line has been seen earlier in
	 * wps.properties.
	 */
	private String portalProfileDir = null;

	/**
	 * Prefix for every portal attribute key, e.g. the admin ID is stored under "portal.adminID".
	 */
	private final String PORTAL_PROP = "portal.";
	private final String PROP_PORTAL_ADMIN_ID = PORTAL_PROP + "adminID";
	private final String PROP_PORTAL_ADMIN_PASSWORD = PORTAL_PROP + "adminPassword";
	private final String PROP_PORTAL_CONTEXT_ROOT = PORTAL_PROP + "contextRoot";
	private final String PROP_PORTAL_DEFAULT_HOME = PORTAL_PROP + "defaultHome";
	private final String PROP_PORTAL_PERSONALISED_HOME = PORTAL_PROP + "personalisedHome";
	private final String PROP_PORTAL_INSTALL_LOCATION = PORTAL_PROP + "installLocation";
	private final String PROP_PORTAL_AUTO_LOGIN = PORTAL_PROP + "autoLogin";
	private final String PROP_PORTAL_LOGIN_ID = PORTAL_PROP + "loginID";
	private final String PROP_PORTAL_LOGIN_PASSWORD = PORTAL_PROP + "loginPassword";

	/**
	 * Always returns a one-element array, and the element is null when wps.properties supplied no
	 * profile name.
	 */
	public String[] getProfileNames() {
		if (profileName == null) {
			getProfileData();
		}
		String[] profileNames = new String[1];
		profileNames[0] = getProfName();
		return profileNames;
	}

	@Override
	public IModule[] getRootModules(IModule module) throws CoreException {
		// Root modules that belong to the portal's own "wps" project are dropped from the
		// inherited result.
		String wpsRootModuleName = "wps";  //$NON-NLS-1$
		IModule[] iRootModules = super.getRootModules(module);
		// Filtering runs only with two or more roots, so a lone root is returned even if it is
		// wps. Example: roots [wps, MyEAR] give a count of 1 in the first pass, and the second
		// pass copies MyEAR into a one-slot array.
		if (iRootModules.length > 1) {
			int totalModules = 0;
			for (int i=0; i<iRootModules.length; i++) {
				if (!iRootModules[i].getProject().getName().equals(wpsRootModuleName)) {
					totalModules++;
				} else {
					// Nulling the slot marks it for the copy loop below, which skips null entries.
					iRootModules[i] = null;
				}
			}

			IModule[] rootModules = new IModule[totalModules];
			int x = 0;
			for (int j=0; j<iRootModules.length; j++) {
				if (iRootModules[j] != null) {
					rootModules[x] = iRootModules[j];
					x++;
				}
			}

			return rootModules;
		}

		return iRootModules;
	}

	public String getHost() {
		return getServer().getHost();
	}

    @Override
		public void saveConfiguration(IProgressMonitor monitor) throws CoreException {
            // The base configuration is saved before the portal-specific file.
            super.saveConfiguration(monitor);
    
            // Delegate settings are written only when the delegates were loaded in this session.
            if(xmlDelegates != null){        
                IFile file = getServer().getServerConfiguration().getFile("xmlaccess.xml");
                ByteArrayOutputStream bout = new ByteArrayOutputStream();
                
                XMLAccessDelegateManager.saveSettings(getXMLAccessDelegates(), bout);
                // setContents forces the write and keeps no local history; create also forces, for
                // a file that does not exist yet.
                if (file.exists())
                   file.setContents(new ByteArrayInputStream(bout.toByteArray()), true, false, null);
                else {
                   file.create(new ByteArrayInputStream(bout.toByteArray()), true, null);
               }  
            }
           
        }
        
   
	@Override
	public void initialize() {
			super.initialize();
					
		}
    
    public IServer getIServer(){
        return getServer();
    }
        
	public XMLAccessDelegate[] getXMLAccessDelegates() {
		if (xmlDelegates == null) {
			// Whether the host is local decides each delegate's default enabled state; saved
			// settings may override it below.
			boolean isLocalhost = SocketUtil.isLocalhost(getHost());
			XMLAccessDelegate[] delegates = XMLAccessDelegateManager.getXMLAccessDelegates(getServer().getServerType().getId());
			xmlDelegates = new XMLAccessDelegate[delegates.length];
			
            for (int i = 0; i < delegates.length; i++) {
                // Clones the registry's delegates, so enabling them and loading settings change
                // only this server's copies.
                xmlDelegates[i] = (XMLAccessDelegate) delegates[i].clone();
                if (isLocalhost)
                    xmlDelegates[i].setEnabled(xmlDelegates[i].isDefaultLocal());
                else
                    xmlDelegates[i].setEnabled(xmlDelegates[i].isDefaultRemote());
            }

            // Settings saved in xmlaccess.xml override the defaults just set. A missing file is
            // ignored and leaves the defaults in place.
            try {
              IFile file = getServer().getServerConfiguration().getFile("xmlaccess.xml");
              FileInputStream fileIn = new FileInputStream(file.getLocation().toFile());
              XMLAccessDelegateManager.loadSettings(xmlDelegates, fileIn);
            } 
            catch (FileNotFoundException e) {
               // OK, file not found error
            }
            
		}
		
		return xmlDelegates;
	}
	
	public URL getXmlAccessURL() {
		String host = getHost();
		// The cached URL is reused unless it was never built or the host has changed. Example:
		// context root "/wps" yields the behaviour's base URL followed by "/wps/config".
		if (xmlAccessURL == null || !host.equals(xmlAccessURLHost)) {
			try {
				String baseURL = getWPServerBehaviour().getBaseURL();
				baseURL += getPortalContextRoot();
				baseURL += "/config";
	        	xmlAccessURL = new URL(baseURL);
	        	xmlAccessURLHost = host;
			}
			catch (Exception e) {
				// Any failure leaves the URL null, so the next call tries to build it again.
				xmlAccessURL = null;
			}
		}
		return xmlAccessURL;
	}
	
	public String getURLAddress() {
		String hostAddress = getServer().getHost();
		// An IPv6 literal is bracketed for use in a URL, e.g. "::1" becomes "[::1]"; host names
		// and IPv4 addresses pass through unchanged.
		if (hostAddress != null && hostAddress.contains(":")) {
			hostAddress = "[" + hostAddress + "]";
		}
		return hostAddress;
	}
	
	public String getAdminID() {
		// The stored attribute comes first. If it is unset and the host is local, PortalAdminId
		// from wpconfig.properties is used and stored, so later reads skip the file. Remote hosts
		// never consult the local file, and a value still unset becomes "".
		String val = getAttribute(PROP_PORTAL_ADMIN_ID, UNSET_STRING);
		if (val.equals(UNSET_STRING) && SocketUtil.isLocalhost(getHost())) {
			Properties wpConfig = getWpConfigProperties();
			if (wpConfig != null) {
				String propVal = wpConfig.getProperty("PortalAdminId");
				if (propVal != null) {
					val = propVal;
					
					setAdminID(val);
				}
			}
		}
		
		if (val.equals(UNSET_STRING))
			val = "";
			
		return val;
	}
	
	public void setAdminID(String adminID) {
		setAttribute(PROP_PORTAL_ADMIN_ID, adminID);
	}
	
	public String getAdminPassword() {
		// Same lookup as getAdminID, but reads PortalAdminPwd and stores the result through
		// setAdminPassword.
		String val = getAttribute(PROP_PORTAL_ADMIN_PASSWORD, UNSET_STRING);
		if (val.equals(UNSET_STRING) && SocketUtil.isLocalhost(getHost())) {
			Properties wpConfig = getWpConfigProperties();
			if (wpConfig != null) {
				String propVal = wpConfig.getProperty("PortalAdminPwd");
				if (propVal != null) {
					val = propVal;
					
					setAdminPassword(val);
				}
			}
		}

		if (val.equals(UNSET_STRING))
			val = "";
			
		return val;
	}
	
	public void setAdminPassword(String adminPassword) {
		setAttribute(PROP_PORTAL_ADMIN_PASSWORD, adminPassword);
	}
	
	public String getPortalContextRoot() {
		// Falls back to WpsContextRoot and adds a leading slash ("wps" becomes "/wps"). This value
		// is not stored, so while the attribute is unset the file is read again on each call. The
		// default is "/wps".
		String val = getAttribute(PROP_PORTAL_CONTEXT_ROOT, UNSET_STRING);
		if (val.equals(UNSET_STRING) && SocketUtil.isLocalhost(getHost())) {
			Properties wpConfig = getWpConfigProperties();
			if (wpConfig != null) {
				String propVal = wpConfig.getProperty("WpsContextRoot");
				if (propVal != null) {
					val = propVal;
					if (!val.startsWith("/")) {
						val = "/" + val;
					}
					
					// Do not set context root value automatically
				}
			}
		}
		
		if (val.equals(UNSET_STRING))
			val = "/wps";
		
		return val;
	}
	
	public void setPortalContextRoot(String portalContextRoot) {
		setAttribute(PROP_PORTAL_CONTEXT_ROOT, portalContextRoot);
		// Dropping the cached URL makes getXmlAccessURL rebuild it with the new context root.
		xmlAccessURL = null;
	}
	
	public String getPortalDefaultHome() {
		// Falls back to WpsDefaultHome, adds a leading slash and stores the result; the default is
		// "/portal".
		String val = getAttribute(PROP_PORTAL_DEFAULT_HOME, UNSET_STRING);
		if (val.equals(UNSET_STRING) && SocketUtil.isLocalhost(getHost())) {
			Properties wpConfig = getWpConfigProperties();
			if (wpConfig != null) {
				String propVal = wpConfig.getProperty("WpsDefaultHome");
				if (propVal != null) {
					val = propVal;
					if (!val.startsWith("/")) {
						val = "/" + val;
					}
					
					setPortalDefaultHome(val);
				}
			}
		}
		
		if (val.equals(UNSET_STRING))
			val = "/portal";
		
		return val;
	}
	
	public void setPortalDefaultHome(String portalDefaultHome) {
		setAttribute(PROP_PORTAL_DEFAULT_HOME, portalDefaultHome);
	}
	
	public String getPortalPersonalisedHome() {
		// Falls back to WpsPersonalizedHome, adds a leading slash and stores the result; the
		// default is "/myportal".
		String val = getAttribute(PROP_PORTAL_PERSONALISED_HOME, UNSET_STRING);
		if (val.equals(UNSET_STRING) && SocketUtil.isLocalhost(getHost())) {
			Properties wpConfig = getWpConfigProperties();
			if (wpConfig != null) {
				String propVal = wpConfig.getProperty("WpsPersonalizedHome");
				if (propVal != null) {
					val = propVal;
					if (!val.startsWith("/")) {
						val = "/" + val;
					}
					setPortalPersonalisedHome(val);
				}
			}
		}
		
		if (val.equals(UNSET_STRING))
			val = "/myportal";

		return val;
	}
	
	public void setPortalPersonalisedHome(String portalPersonalisedHome) {
		setAttribute(PROP_PORTAL_PERSONALISED_HOME, portalPersonalisedHome);
	}
	
	public String getPortalInstallLocation() {
		// Starts from the runtime's portal location, or "" when there is no runtime or no
		// location.
		String portalLocation = "";
		WPSRuntime runtime = getWPSRuntime();
		if (runtime != null) {
			IPath location = runtime.getWpsLocation();
			if (location != null) {
				portalLocation = location.toString();
			}
		}
		
		String val = getAttribute(PROP_PORTAL_INSTALL_LOCATION, UNSET_STRING);
		
		// For a remote host the stored value is kept, unless it is unset or equals the local
		// runtime path; both of those become "". A remote server therefore never reports this
		// machine's path.
		if (!SocketUtil.isLocalhost(getHost())) {
			if (val.equals(UNSET_STRING) || val.equals(portalLocation)) {
				val = "";	// Note: do not use portal local location !
			}
		} else {
			// On localhost the runtime location always wins. Example: a stored "/old" with runtime
			// "/opt/wp" returns "/opt/wp" and overwrites the attribute.
			if (val.equals(UNSET_STRING) || !val.equals(portalLocation)) {
				val = portalLocation;
				setPortalInstallLocation(val);
				
				// The profile name comes from wps.properties under the install location, so it is
				// skipped while the location is empty.
				if (!val.equals("")) {	// If runtime is not setup, can not get profName !
					setWebSphereProfileName(getProfName());
				}
			}
		}
		
		return val;
	}
	
	public void setPortalInstallLocation(String portalInstallLocation) {
		setAttribute(PROP_PORTAL_INSTALL_LOCATION, portalInstallLocation);
	}
	
	public boolean isUseAutoLogin() {
		// Auto-login is on unless it was turned off explicitly.
		return getAttribute(PROP_PORTAL_AUTO_LOGIN, true);
	}
	
	public void setUseAutoLogin(boolean useAutoLogin) {
		setAttribute(PROP_PORTAL_AUTO_LOGIN, useAutoLogin);
	}
	
	public String getLoginID() {
		// Falls back to the admin ID when no login ID is stored. getAdminID is evaluated on every
		// call, even when a login ID exists.
		return getAttribute(PROP_PORTAL_LOGIN_ID, getAdminID());
	}
	
	public void setLoginID(String loginID) {
		setAttribute(PROP_PORTAL_LOGIN_ID, loginID);
	}
	
	public String getLoginPassword() {
		// Falls back to the admin password the same way, so getAdminPassword runs on every call.
		return getAttribute(PROP_PORTAL_LOGIN_PASSWORD, getAdminPassword());
	}
	
	public void setLoginPassword(String loginPassword) {
		setAttribute(PROP_PORTAL_LOGIN_PASSWORD, loginPassword);
	}
	
	/**
	 * Applies the initial settings for a new portal server; values set here can later be replaced
	 * by refreshPorts.
	 */
	public void setDefaults(IProgressMonitor monitor) {
		setServerConnectionType("SOAP");
		setOrbBootstrapPortNum(10031);
		setIsSecurityEnabled(true);
		setIsRunServerWithWorkspaceResources(SocketUtil
				.isLocalhost(serverState.getHost()));
		setAutoPublishDefault(1);
		setIsZeroBinaryEnabled(isRunServerWithWorkspaceResources());
		setIsZeroBinaryEnabled(false);
		setIsHotMethodReplace(true);
		setUpdateServerStateInterval(5000);
		setIsUTCEnabled(false);
		setIsOptimizedForDevelopmentEnv(true);
		setIsTerminateServerOnExit(false);
		setBaseServerName("WebSphere_Portal");
		// getProfName reaches wps.properties through getPortalInstallLocation, which on localhost
		// may also store the install location and profile name.
		setWebSphereProfileName(getProfName());
		setIsAliveTimeout(180000);
		
		// Comes after the fixed port defaults, because refreshPorts overwrites a port only when it
		// finds one in serverindex.xml.
		if (SocketUtil.isLocalhost(serverState.getHost())) {
			// Use host ports instead of default ports on localhost
			refreshPorts();
		}
	}
	
	/**
	 * Returns null unless the runtime is a test environment and config/wpconfig.properties exists
	 * as a regular file; read errors also give null. Every caller treats null as "no fallback".
	 */
	protected Properties getWpConfigProperties() {
		WPSRuntime wpRuntime = getWPSRuntime();
		if (wpRuntime != null && wpRuntime.isTestEnvironment()) {
			IPath path = wpRuntime.getWpsLocation().append("config/wpconfig.properties");
			File propsFile = path.toFile();
			if (propsFile.exists() && propsFile.isFile()) {
				Properties props = new Properties();
				try {
					props.load(new FileInputStream(propsFile));
					return props;
				} catch (FileNotFoundException e) {
				} catch (IOException e) {
				}
			}
		}
		return null;
	}
	
	public WPSRuntime getWPSRuntime() {
		IRuntime runtime = getServer().getRuntime();
		if (runtime == null)
			return null;
		// Null when the server has no runtime, or when the runtime cannot be adapted to
		// WPSRuntime.
		return (WPSRuntime) runtime.loadAdapter(WPSRuntime.class, null);
	}
	
	public IPath getTempDirectory(){
		// Null when the server cannot be adapted to WPServerBehaviour.
		WPServerBehaviour behaviour = (WPServerBehaviour) getServer().loadAdapter(WPServerBehaviour.class, null);
		if(behaviour == null)
			return null;
		return behaviour.getTempDirectory();
	}
	
	public URL getLoginURL() {
		// Builds base URL + context root + default home, e.g. base + "/wps/portal". With
		// auto-login on, a fixed path and the admin ID and password are appended as query
		// parameters.
		String baseURL = getWPServerBehaviour().getBaseURL();
		String loginCmd = getPortalContextRoot();
		
		try {
			if (isUseAutoLogin()) {
				loginCmd += getPortalDefaultHome();
				loginCmd += "/cxml/04_SD9ePMtCP1I800I_KydQvyHFUBADPmuQy";
				loginCmd += "?userid=";
				loginCmd += getAdminID();
	            loginCmd += "&password=";
	            loginCmd += getAdminPassword();
			} else {
				loginCmd += getPortalDefaultHome();
			}
			return new URL(baseURL + loginCmd);
		} catch (MalformedURLException e) {
			return null;
		}
	}
	/**
	 * Builds the same URL as getLoginURL without auto-login. The NullPointerException catch turns
	 * a missing behaviour adapter into null.
	 */
	public URL getLoginPageURL() {
		try {
			String url = getWPServerBehaviour().getBaseURL();
			url += getPortalContextRoot();
			url += getPortalDefaultHome();
			try {
				return new URL(url);
			} catch (MalformedURLException e) {
				return null;
			}
		} catch (NullPointerException e) {
			return null;
		}
	}
	/**
	 * Returns a file URL to the WAR's content. On a local host using workspace resources, this is
	 * the temp publish folder or the WAR's workspace folder. Otherwise it is a path under the
	 * profile's installedApps directory for the cell and EAR.
	 */
	public String getWarURL(IVirtualComponent ear, IVirtualComponent war) {
		String warURI = null;
		EARArtifactEdit earAE = null;
		IPath path;
		
		try {
			// Reads the WAR's URI inside the EAR. The edit is released in the finally block, even
			// when the lookup throws.
			earAE = EARArtifactEdit.getEARArtifactEditForRead(ear);
			warURI = earAE.getModuleURI(war);
		} finally {
			if (earAE != null) {
				earAE.dispose();
			}
		}
		
		//if server is external, do not deploy from workspace
		if(SocketUtil.isLocalhost(getHost()) && isRunServerWithWorkspaceResources()){	
			IModule[] earModules = ServerUtil.getModules(ear.getProject());
			IModule warModule = ServerUtil.getModule(war.getProject());
			
			WPServerBehaviour behaviour = (WPServerBehaviour) getServer().loadAdapter(WPServerBehaviour.class, null);
			// A temp-published module is served from the behaviour's temp directory, under the
			// WAR's name.
			if(behaviour.isTempPublish(earModules, warModule)){
				//if the war or ear has been temp published, use the temp location
				path = getTempDirectory();
				path = path.append("/"+ war.getName());
			}
			else{
				//otherwise use the workspace resources
				path = war.getRootFolder().getUnderlyingFolder().getLocation();
			}
			
			if(path == null) {
				return null;
			}
			if(ear == null) {
				return null;
			}
		}
		else{
			String cell = getHost();
			// The cell name comes from the remote admin lookup and names a folder under
			// installedApps.
			cell = WPSRemoteAdmin.getCell(this);
						
			// Example: profile "/p", cell "c1", EAR "MyEAR" and URI "My.war" give
			// "/p/installedApps/c1/MyEAR.ear/My.war".
			path = new Path(getPortalProfileLocation());
			path = path.append("installedApps");
			path = path.append(cell);
			path = path.append(ear.getName().concat(".ear"));
			path = path.append(warURI);
		}
		
		if (path.toString().startsWith("/")) {
			return "file://localhost" + path.toString();
		}
		else {
			return "file://localhost/" + path.toString();
		}
	}
	
	public String getTargetPortalVersion() {
		// canDeployProject compares this string with project facet versions.
		return "6.0";
	}
	
	public WPServerBehaviour getWPServerBehaviour() {
		return (WPServerBehaviour) getServer().loadAdapter(WPServerBehaviour.class, null);
	}
	public String getWebSphereAdminID() {
		// The admin credentials come from the security getters, which can fall back to
		// wpconfig.properties.
		return getSecurityUserId();
	}

	public String getWebSphereAdminPassword() {
		return getSecurityPasswd();
	}
	
	@Override
	public com.ibm.etools.portal.server.tools.common.rft.PortalRFTConnectionData getPortalRFTConnectionData() {
		// Built once. A saved attribute list restores it. With nothing saved on localhost, the
		// "Local copy" connection points at shared/app under the portal location and is made
		// active. A remote host with nothing saved keeps the fresh defaults.
		if (rft == null) {
			rft = new PortalRFTConnectionData();
			
			List rftAttribs = getAttribute("rft_connection_data", new ArrayList());
			
			if (rftAttribs != null && rftAttribs.size() > 0) {
				rft.setConnectionDataFromAttribute(rftAttribs);
			} else if (SocketUtil.isLocalhost(getHost())) {
				IPath path = getWPSRuntime().getWpsLocation();
				path = path.append("shared/app");
				PortalCopyConnectionData copy = (PortalCopyConnectionData) rft.getConnectionData("Local copy");
				copy.setPropsDir(path.toString());
				rft.setActiveConnectionData("Local copy");
			}
		}
		return rft;
	}
	
	@Override
	public void setPortalRFTConnectionData(com.ibm.etools.portal.server.tools.common.rft.PortalRFTConnectionData rft) {
		// Updates both the cache and the stored attribute so that later getter calls and saved
		// configurations agree. The cast requires the v6 subclass.
		this.rft = (PortalRFTConnectionData) rft;
		setAttribute("rft_connection_data", rft.getConnectionDataAttributes());
	}
	
	@Override
	public int getSoapConnectorPortNum() {
		int port = super.getSoapConnectorPortNum();
		
		// -1 from the base class is treated as unset. On localhost WpsSoapPort is parsed and
		// stored. A missing or unparsable value ends at the default 10033.
		if (port == -1 && SocketUtil.isLocalhost(getHost())) {
			Properties wpConfig = getWpConfigProperties();
			if (wpConfig != null) {
				String val = wpConfig.getProperty("WpsSoapPort");
				if (val != null) {
					try {
						port = Integer.parseInt(val);
						setServerProperty("serverSoapConnectorPortNum", port);
					} catch (NumberFormatException e) {
						port = -1;
					}
				}
			}
		}
		if (port == -1)
			port = 10033;
		
		return port;
	}
	
	public String getSecurityUserId() {
		// Falls back to WasUserid on localhost, but writes it back only when the server state is a
		// working copy; the default is "".
		String val = getAttribute("securityUserId", UNSET_STRING);
		if (val.equals(UNSET_STRING) && SocketUtil.isLocalhost(getHost())) {
			Properties wpConfig = getWpConfigProperties();
			if (wpConfig != null) {
				String propVal = wpConfig.getProperty("WasUserid");
				if (propVal != null) {
					val = propVal;
					if (serverState.isWorkingCopy()) {
						setServerProperty("securityUserId", val);
					}
				}
			}
		}
		
		if (val.equals(UNSET_STRING))
			val = "";
		return val;
	}

	public String getSecurityPasswd() {
		// Passwords are stored encoded and decoded on read. A WasPassword fallback is encoded
		// before it is stored, and the placeholder value "ReplaceWithYourWASUserPwd" counts as no
		// password.
		String val = getAttribute("securityPasswd", UNSET_STRING);
		if (val.equals(UNSET_STRING) && SocketUtil.isLocalhost(getHost())) {
			Properties wpConfig = getWpConfigProperties();
			if (wpConfig != null) {
				String propVal = wpConfig.getProperty("WasPassword");
				if (propVal != null && !propVal.equals("ReplaceWithYourWASUserPwd")) {
					val = propVal;
					if (serverState.isWorkingCopy()) {
						setServerProperty("securityPasswd", encodeString(val));
					}
				}
			}
		}
		else {
			// Runs whenever the fallback condition fails, so a stored encoded value is decoded
			// here.
			val = decodeString(val);
		}
		
		if (val.equals(UNSET_STRING))
			val = "";
		return val;
	}
	
	/**
	 * Returns the first message for an empty context root, admin ID or admin password; null means
	 * deployment may proceed. The context root is empty only when "" was stored, since the unset
	 * default is "/wps".
	 */
	public String canDeployPortlets() {
		if(getPortalContextRoot().equals("")){
			return com.ibm.etools.portal.server.tools.v6.internal.Messages.WPServer_5;
		}
		if(getAdminID().equals("")){
			return com.ibm.etools.portal.server.tools.v6.internal.Messages.WPServer_6;
		}
		if(getAdminPassword().equals("")){
			return com.ibm.etools.portal.server.tools.v6.internal.Messages.WPServer_8;
		}

		return null;
	}
	
	/**
	 * The portal export, import and deploy checks all route through here to the same three checks.
	 */
	public String canDeployPortletEARs() {
		String msg = canDeployPortlets();
		if(msg != null){
			return msg;
		}
		
		return null;
	}
	
	public String canExportPortals() {
		return canDeployPortletEARs();
	}
	
	public String canImportPortals() {
		return canDeployPortletEARs();
	}

	public String canDeployPortals() {
		return canDeployPortletEARs();
	}
	
	public String getTargetWASVersion(){
		return "6.0";
	}
	
	/**
	 * Walks the project's primary facet runtime components, and versions are compared as strings
	 * against "6.0". Example: a portal component at "6.1" fails for a web project ("6.0" < "6.1"),
	 * and a portal project needs exactly "6.0". A CoreException is printed and the project is
	 * accepted.
	 */
	public boolean canDeployProject(IVirtualComponent comp, boolean isPortal){
		//make sure the portal runtime is installed on the project
		try {
	        org.eclipse.wst.common.project.facet.core.runtime.IRuntime runtime = ProjectFacetsManager.create(comp.getProject()).getPrimaryRuntime();
	        Iterator componentsIter = runtime.getRuntimeComponents().iterator();
	       
	        //look through the installed components, find the portal runtime and check versions
	        while(componentsIter.hasNext()){	        	
	        	//check portal version		            
	        	IRuntimeComponent component = (IRuntimeComponent) componentsIter.next();
	            if("com.ibm.etools.portal.runtime".equals(component.getRuntimeComponentType().getId())) {
	            	String serverVersion = getTargetPortalVersion();
	            	String projectVersion = component.getRuntimeComponentVersion().getVersionString();
	            	if (!isPortal && serverVersion.compareTo(projectVersion) < 0){// if deploying a web project, the project version can be <= server version
	            		return false;
	            	}	            	
	            	if (isPortal && serverVersion.compareTo(projectVersion) != 0){// if deploying a portal project, the project version must be == server version
	            		return false;
	            	}	            	
	            }
	            
	            //check WAS version
	            if("com.ibm.ws.ast.st.runtime".equals(component.getRuntimeComponentType().getId())) {	           		            	
	            	String was_serverVersion = getTargetWASVersion();
	            	String was_projectVersion = component.getRuntimeComponentVersion().getVersionString();
	            	if (was_serverVersion.compareTo(was_projectVersion) < 0){
	            		return false;
	            	}	            	          	
	            }
	        }	
	    } catch (CoreException e) {
	        e.printStackTrace();
	    }

	    return true;

	}
	
	public String getPortalProfileLocation(){
		// The staging location comes from the JMX connection. Backslashes become slashes, then a
		// trailing "temp" and then "config" segment are removed, ignoring case. Example:
		// "C:\p\config\temp" gives "C:/p".
		WebSphereJmxConnection connection = WPSRemoteAdmin.getInstance().generateWebSphereJmxConnection(this);		
		String stagingLocation = connection.getStagingLocation();
		
		if(stagingLocation == null){
			return null;
		}
		
		IPath path =  new Path(stagingLocation.replace('\\', '/'));
		
		if (path.lastSegment().equalsIgnoreCase("temp")) {
			path = path.removeLastSegments(1);
		}
		
		if(path.lastSegment().equalsIgnoreCase("config")){
			path = path.removeLastSegments(1);					
		}
		
		return path.toString();
	}
	/**
	 * No family name is kept, and the setter ignores its argument.
	 */
	public String getFamilyName() {
		return null;
	}
	public void setFamilyName(String familyName) {
	}
	
    // Replaces ':' in the server name, as IPv6 host names contain it
    @Override
    public void checkIPv6Name() {
    	String name = getServerWorkingCopy().getName();
    	// Example: "portal at ::1" becomes "portal at __1".
    	name = name.replaceAll(":","_");
    	getServerWorkingCopy().setName(name);
    }
 
    public Vector getSupportedConnectionTypes() {
        // The inherited list is filled once, with SOAP first and then RMI.
        if (supportedConnectionTypes == null) {
            supportedConnectionTypes = new Vector(2);
            supportedConnectionTypes.add("SOAP");
            supportedConnectionTypes.add("RMI");
        }
        return supportedConnectionTypes;
    }

	public boolean isEJB30Installed() {
		return false;
	}
	
	// Reads the bootstrap and SOAP connector ports from the profile's serverindex.xml
	public void refreshPorts() {
		// -1 means "not found". Only ports actually found overwrite the current settings.
		int orbBootstrapPort = -1;
		int soapConnectorPort = -1;
		
		// Node-level directories under the profile directory from wps.properties are searched for
		// the profile's serverindex.xml.
		final String[] nodeLevelLocations = WASConfigModelHelper.getNodeLevelLocations(getPortalProfileDir());
		if (nodeLevelLocations.length > 0) {
			String serverIndexFile = WASConfigModelHelper.getServerIndexFile(nodeLevelLocations, getProfName());
			
			try {                                               
				XMLMemento serverIndexXmlMemento = (XMLMemento)XMLMemento.loadMemento(serverIndexFile);
				if (serverIndexXmlMemento != null) {
					IMemento[] serverEntries = serverIndexXmlMemento.getChildren("serverEntries");
					IMemento matchedServerEntry = null;
					if (serverEntries != null && serverEntries.length > 0) {
						// Stops at the first entry whose serverName is WebSphere_Portal.
						for (int i = 0; matchedServerEntry == null && i < serverEntries.length; i++){
							if (serverEntries[i].getString("serverName").equals("WebSphere_Portal")) {
								matchedServerEntry = serverEntries[i];	
							}
						}
					}
					
					IMemento[] specialEndPoints = matchedServerEntry.getChildren("specialEndpoints");
					IMemento matchedEndPoint = null;
					if (specialEndPoints != null) {
						// find BOOTSTRAP_ADDRESS and SOAP_CONNECTOR_ADDRESS 
						int specialEndPointLen = specialEndPoints.length;
						// matchedEndPoint is never assigned, so every endpoint is scanned, and a
						// later entry with the same name overrides an earlier port.
						for (int i = 0; matchedEndPoint == null && i < specialEndPointLen; i++) {
							IMemento curSpecialEndPoint = specialEndPoints[i];
							if ("BOOTSTRAP_ADDRESS".equals(curSpecialEndPoint.getString("endPointName"))) {							
								//get child Port attribute							
								orbBootstrapPort = curSpecialEndPoint.getChild("endPoint").getInteger("port");
							}
							if ("SOAP_CONNECTOR_ADDRESS".equals(curSpecialEndPoint.getString("endPointName"))) {						
								//get child Port attribute							
								soapConnectorPort = curSpecialEndPoint.getChild("endPoint").getInteger("port");
							}							
						}
					}
				}
			} catch (Exception e) {
				// Ports read before a failure stay in the local variables and are still applied
				// below.
				Logger.println(0, WPServer.class, "refreshPorts()",
						"serverindex.xml file operation failed.", e);
			}
		}
		
		if (orbBootstrapPort != -1)
			setOrbBootstrapPortNum(orbBootstrapPort);
		
		if (soapConnectorPort != -1)
			setSoapConnectorPortNum(soapConnectorPort);
	}
	
	/**
	 * Cached after the first success. Each "key=value" line is split at its first "=", keys are
	 * matched ignoring case, and values are not trimmed. Example: "ProfileName=wp" then
	 * "ProfileDirectory=/x/wp" sets the name to "wp" and the directory to "/x/wp".
	 */
	public String getPortalProfileDir(){
		if (portalProfileDir == null) {
			// getPortalInstallLocation can store attributes on localhost as a side effect.
			IPath wpsProperties = new Path(getPortalInstallLocation());
			wpsProperties = wpsProperties.append("wps.properties");
			File propsFile = wpsProperties.toFile();
			
			if (propsFile != null && propsFile.exists() && propsFile.isFile()) {
				try {
					BufferedReader in = new BufferedReader(new FileReader(wpsProperties.toFile()));
					String line;
					Boolean profileFound=false;
					String propertyName;
					String propertyValue;
				
					while ((line = in.readLine()) != null) {
						if (line.indexOf("=")>=0) {
							propertyName = line.substring(0, line.indexOf("="));
							propertyValue = line.substring(line.indexOf("=")+1,line.length());
							if (propertyName.equalsIgnoreCase("ProfileName")) {
								profileFound=true;
								profileName = propertyValue;
							}
							if (profileFound) {
								if (propertyName.equalsIgnoreCase("ProfileDirectory")) {
									portalProfileDir = propertyValue;
									in.close();
								}
							}					
						}	
					}			
					in.close();
				
				} 
				catch (IOException e) {
				}	
			}
		}
		
		return portalProfileDir;
	}
	
	/**
	 * Uses the same parsing as getPortalProfileDir but runs on every call and refreshes both
	 * fields. A missing file or an IOException leaves the fields as they were.
	 */
	public void getProfileData() {
		IPath wpsProperties = new Path(getPortalInstallLocation());
		wpsProperties = wpsProperties.append("wps.properties");
		File propsFile = wpsProperties.toFile();
		
		if (propsFile != null && propsFile.exists() && propsFile.isFile()) {
			try {
				BufferedReader in = new BufferedReader(new FileReader(wpsProperties.toFile()));
				String line;
				Boolean profileFound=false;
				String propertyName;
				String propertyValue;

				while ((line = in.readLine()) != null) {
					if (line.indexOf("=")>=0) {
						propertyName = line.substring(0, line.indexOf("="));
						propertyValue = line.substring(line.indexOf("=")+1,line.length());
						if (propertyName.equalsIgnoreCase("ProfileName")) {
							profileFound=true;
							profileName = propertyValue;
						}
						if (profileFound) {
							if (propertyName.equalsIgnoreCase("ProfileDirectory")) {
								portalProfileDir = propertyValue;
								in.close();
							}
						}					
					}	
				}			
				in.close();

			} 
			catch (IOException e) {
			}	
		}

	}

	/**
	 * Loads lazily. While no name is found, each call reads wps.properties again.
	 */
	public String getProfName() {
		if (profileName == null) {
			getProfileData();
		}
		return profileName;
	}
	
}
