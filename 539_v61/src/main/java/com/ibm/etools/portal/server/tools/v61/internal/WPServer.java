package com.ibm.etools.portal.server.tools.v61.internal;

import com.ibm.etools.portal.runtime.core.internal.WPSRuntime;
import com.ibm.etools.portal.server.tools.common.IWPServer;
import com.ibm.etools.portal.server.tools.common.admin.WPSRemoteAdmin;
import com.ibm.etools.portal.server.tools.common.admin.WebSphereJmxConnection;
import com.ibm.etools.portal.server.tools.common.rft.PortalCopyConnectionData;
import com.ibm.etools.portal.server.tools.common.xmlaccess.delegate.XMLAccessDelegate;
import com.ibm.etools.portal.server.tools.common.xmlaccess.delegate.XMLAccessDelegateManager;
import com.ibm.etools.portal.server.tools.common.xmlaccess.request.RetrieveServerVersionXmlRequest;
import com.ibm.etools.portal.server.tools.v61.WpsToolsV61Plugin;
import com.ibm.etools.portal.server.ui.v61.internal.rft.PortalRFTConnectionData;
import com.ibm.ws.ast.st.common.core.internal.config.IWASConfigModelHelper;
import com.ibm.ws.ast.st.core.internal.util.IMemento;
import com.ibm.ws.ast.st.core.internal.util.J2EEUtil;
import com.ibm.ws.ast.st.core.internal.util.XMLMemento;
import com.ibm.ws.ast.st.v61.core.internal.WASServer;
import com.ibm.ws.ast.st.v61.core.internal.config.WASConfigHelper;
import com.ibm.ws.ast.st.v61.core.internal.jmx.WASConfigModelHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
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
import org.eclipse.core.runtime.IStatus;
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

/**
 * Contains the server implementation for Portal
 * and holds server configuration attributes 
 */
public class WPServer extends WASServer implements IWPServer {

	// The new WP server type ID, which extends the WAS server type ID
	public static final String SERVER_TYPE_ID = "com.ibm.ws.ast.st.v61.server.base.portal"; //$NON-NLS-1$
	public static final String WAS61_EJB30_FEATUREPACK = "com.ibm.websphere.EJB3FeaturePackProductVersion"; //$NON-NLS-1$

	protected XMLAccessDelegate[] xmlDelegates = null;
	/*package*/ protected PortalRFTConnectionData rft = null;
	/*package*/ protected String xmlAccessURLHost = null;
	/*package*/ protected URL xmlAccessURL = null;

	private String profileName = null;
	private String portalProfileDir = null;
	private String version = null;

	private final String PORTAL_PROP = "portal."; //$NON-NLS-1$
	private final String PROP_PORTAL_ADMIN_ID = PORTAL_PROP + "adminID"; //$NON-NLS-1$
	private final String PROP_PORTAL_ADMIN_PASSWORD = PORTAL_PROP + "adminPassword"; //$NON-NLS-1$
	private final String PROP_PORTAL_CONTEXT_ROOT = PORTAL_PROP + "contextRoot"; //$NON-NLS-1$
	private final String PROP_PORTAL_DEFAULT_HOME = PORTAL_PROP + "defaultHome"; //$NON-NLS-1$
	private final String PROP_PORTAL_PERSONALISED_HOME = PORTAL_PROP + "personalisedHome"; //$NON-NLS-1$
	private final String PROP_PORTAL_INSTALL_LOCATION = PORTAL_PROP + "installLocation"; //$NON-NLS-1$

	private final String PROP_PORTAL_AUTO_LOGIN = PORTAL_PROP + "autoLogin"; //$NON-NLS-1$
	private final String PROP_PORTAL_LOGIN_ID = PORTAL_PROP + "loginID";//$NON-NLS-1$
	private final String PROP_PORTAL_LOGIN_PASSWORD = PORTAL_PROP + "loginPassword";//$NON-NLS-1$

	private final String PROP_PORTAL_FAMILY = PORTAL_PROP + "family"; //$NON-NLS-1$
	private final String PROP_PORTAL_DB2PASSWORD = PORTAL_PROP + "db2Password"; //$NON-NLS-1$
	private final String PROP_PORTAL_DB2USERID = PORTAL_PROP + "db2UserId"; //$NON-NLS-1$

	public static final String PROFILE_NAME = "ProfileName"; //$NON-NLS-1$
	public static final String PROFILE_DIR = "ProfileDirectory"; //$NON-NLS-1$

/**
 * Override getRootModules to filter out modules to the Portal 'wps' project which is in the
 * server configuration.  
 * 
 * @param module
 * @return
 * @throws CoreException
 */
public IModule[] getRootModules(IModule module) throws CoreException {
	IModule[] parentModules = super.getRootModules(module);

	// With zero or one parent module this method skips the filter and returns the array unchanged.
	// A single module belonging to the 'wps' project is therefore kept.
	if (parentModules.length > 1){
		// modules that are not the Portal project
		int totalModules = 0;
		for (int i=0; i<parentModules.length; i++){
			if (!parentModules[i].getProject().getName().equals("wps")){ //$NON-NLS-1$
				totalModules++;
			} else {
				// Matches are set to null in place inside the array returned by the superclass.
				// The second pass below then copies only the non-null entries.
				parentModules[i] = null;
			}
		}
		
		// new module array with filtered out Portal Project modules
		IModule[] rootModules = new IModule[totalModules];
		int x=0;
		for (int j=0; j<parentModules.length; j++){
			if (parentModules[j] != null){
				rootModules[x] = parentModules[j];
				x++;
			}
		}
			
		return rootModules;
	}

	// At most one parent module, nothing to filter
	return parentModules;
}

/**
 * Returns the name of Portal profile.
 * 
 * @return  String[]
 *  a single-element array holding the Portal profile name
 */
public String[] getProfileNames() {
	// profileName is only filled in as a side effect of getPortalProfileDir, which reads
	// wps.properties. It can still be null afterwards, giving a single null element.
	if (profileName == null){
		getPortalProfileDir();
	}
	String[] profileNames = new String[1];
	profileNames[0] = getProfName();
	return profileNames;
}

/**
 * 
 * @return String
 */
public String getHost()
{
	return getServer().getHost();
}

public void saveConfiguration(IProgressMonitor monitor) throws CoreException
{
	super.saveConfiguration(monitor);
	
	// xmlaccess.xml is written only when the delegates were loaded or created in this session.
	// Otherwise the file on disk is left alone.
	if (xmlDelegates != null)
	{
		IFile file = getServer().getServerConfiguration().getFile("xmlaccess.xml"); //$NON-NLS-1$
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		XMLAccessDelegateManager.saveSettings(getXMLAccessDelegates(), bout);
		if (file.exists())
			file.setContents(new ByteArrayInputStream(bout.toByteArray()), true, false, null);
		else
			file.create(new ByteArrayInputStream(bout.toByteArray()), true, null);
	}
}

public void initialize()
{
	super.initialize();
}

/**
* @return IServer
*/
public IServer getIServer()
{
	return getServer();
}

public XMLAccessDelegate[] getXMLAccessDelegates()
{
	// Delegates are built once and cached. Each one is cloned from the shared manager set so that
	// enabling it here does not change the defaults for other servers.
	if (xmlDelegates == null)
	{
		boolean isLocalhost = SocketUtil.isLocalhost(getHost());
		XMLAccessDelegate[] delegates = XMLAccessDelegateManager.getXMLAccessDelegates(getServer().getServerType().getId());
		xmlDelegates = new XMLAccessDelegate[delegates.length];
		for (int i=0; i<delegates.length; i++)
		{
			xmlDelegates[i] = (XMLAccessDelegate) delegates[i].clone();
			// The default enabled state depends on whether the host is local. Saved settings in
			// xmlaccess.xml, if present, then override these defaults.
			if (isLocalhost)
				xmlDelegates[i].setEnabled(xmlDelegates[i].isDefaultLocal());
			else
				xmlDelegates[i].setEnabled(xmlDelegates[i].isDefaultRemote());
		}

		try
		{
			IFile file = getServer().getServerConfiguration().getFile("xmlaccess.xml"); //$NON-NLS-1$
			FileInputStream fileIn = new FileInputStream(file.getLocation().toFile());

			XMLAccessDelegateManager.loadSettings(xmlDelegates, fileIn);
		}
		catch (FileNotFoundException e)
		{
			// file not found
		}
	}
	return xmlDelegates;
}


public URL getXmlAccessURL()
{
	String host = getHost();
	// The cached URL is rebuilt when the host changes. setPortalContextRoot also clears it, so the
	// context root is reread.
	if(xmlAccessURL==null || !host.equals(xmlAccessURLHost))
	{	
		try{
			String baseURL = getWPServerBehaviour().getBaseURL();
			baseURL+=this.getPortalContextRoot();
			baseURL+="/config"; //$NON-NLS-1$
			xmlAccessURL = new URL(baseURL);
			xmlAccessURLHost = host;
		} catch(Exception e){
			// Any failure, including a missing server behaviour, leaves the URL null so the next
			// call tries again.
			xmlAccessURL=null;
		}
	}
	return xmlAccessURL;
}

public String getURLAddress()
{
	String hostAddress = getServer().getHost();
	// A host containing ':' is taken to be an IPv6 literal and is bracketed so it can appear in a
	// URL, for example "::1" becomes "[::1]".
	if (hostAddress != null && hostAddress.contains(":")){ //$NON-NLS-1$
		hostAddress = new StringBuilder("[").append(hostAddress).append("]").toString(); //$NON-NLS-1$ //$NON-NLS-2$
	}
	return hostAddress;
}

/**
 * Retrieves the value of the configured Portal administrator ID.
 * 
 * @return	Portal administrator ID as a string
 */
public String getAdminID() {
	String val = getAttribute(PROP_PORTAL_ADMIN_ID, "*** unset ***"); //$NON-NLS-1$
	// "*** unset ***" marks a missing attribute. Only a local server falls back to
	// wkplc.properties, and a value found there is stored so later calls skip the file.
	if (val.equals("*** unset ***") && SocketUtil.isLocalhost(getHost())) {
		Properties wpConfig = getWpConfigProperties();
		if (wpConfig != null) {
			String propVal = wpConfig.getProperty("PortalAdminId"); //$NON-NLS-1$
			if (propVal != null) {
				val = propVal;
				this.setAdminID(val);
			}
		}
	}
	// Callers never see the marker; an unset ID becomes "". canDeployPortlets tests for exactly
	// "".
	if (val.equals("*** unset ***")) //$NON-NLS-1$
		val = ""; //$NON-NLS-1$
	return val;
}

/**
 * Sets the Portal administrator ID.
 * 
 * @param adminID	Portal administrator ID
 */
public void setAdminID(String adminID) {
	setAttribute(PROP_PORTAL_ADMIN_ID, adminID);
}

/**
 * Retrieves the Portal administrator password.
 * 
 * @return		Portal administrator password as a string
 */
public String getAdminPassword() {
	String val = getAttribute(PROP_PORTAL_ADMIN_PASSWORD, "*** unset ***"); //$NON-NLS-1$
	if (val.equals("*** unset ***") && SocketUtil.isLocalhost(getHost())) { //$NON-NLS-1$
		Properties wpConfig = getWpConfigProperties();
		if (wpConfig != null) {
			String propVal = wpConfig.getProperty("PortalAdminPwd"); //$NON-NLS-1$
			if (propVal != null) {
				val = propVal;
				this.setAdminPassword(val);
			}
		}
	}
	if (val.equals("*** unset ***")) //$NON-NLS-1$
		val = ""; //$NON-NLS-1$
	return val;
}

/**
 * Sets the Portal administrator password.
 * 
 * @param adminPassword Portal administrator password to set
 */
public void setAdminPassword(String adminPassword) {
	setAttribute(PROP_PORTAL_ADMIN_PASSWORD, adminPassword);
}

/**
 * @return		Portal context root as a string
 */
public String getPortalContextRoot() {
	String val = getAttribute(PROP_PORTAL_CONTEXT_ROOT, "*** unset ***"); //$NON-NLS-1$
	if (val.equals("*** unset ***") && SocketUtil.isLocalhost(getHost())) { //$NON-NLS-1$
		Properties wpConfig = getWpConfigProperties();
		if (wpConfig != null) {
			String propVal = wpConfig.getProperty("WpsContextRoot"); //$NON-NLS-1$
			if (propVal != null) {
				// Unlike the other getters, the context root read from wkplc.properties is not
				// stored back as an attribute, so it is reread on each call.
				val = propVal;
				// A leading '/' is added so the value can be appended directly after the base URL,
				// for example "wps" becomes "/wps".
				if (!val.startsWith("/")) //$NON-NLS-1$
					val = "/"+val; //$NON-NLS-1$
			}
		}
	}
	if (val.equals("*** unset ***")) //$NON-NLS-1$
		val = "/wps"; //$NON-NLS-1$
	return val;
}

/**
 * Sets the Portal context root.
 * 
 * @param portalContextRoot 	Portal context root to set.
 */
public void setPortalContextRoot(String portalContextRoot) {
	setAttribute(PROP_PORTAL_CONTEXT_ROOT, portalContextRoot);
	xmlAccessURL =  null;
}

/**
 * @return		Portal default home page URL as a string
 */
public String getPortalDefaultHome() {
	String val = getAttribute(PROP_PORTAL_DEFAULT_HOME, "*** unset ***");; //$NON-NLS-1$
	if (val.equals("*** unset ***") && SocketUtil.isLocalhost(getHost())) { //$NON-NLS-1$
		Properties wpConfig = getWpConfigProperties();
		if (wpConfig != null) {
			String propVal = wpConfig.getProperty("WpsDefaultHome"); //$NON-NLS-1$
			if (propVal != null) {
				val = propVal;
				if (!val.startsWith("/")) //$NON-NLS-1$
					val = "/"+val; //$NON-NLS-1$
				this.setPortalDefaultHome(val);
			}
		}
	}
	if (val.equals("*** unset ***")) //$NON-NLS-1$
		val = "/portal"; //$NON-NLS-1$
	return val;
}

/**
 * Sets the Portal default home page URL.
 * 
 * @param portalDefaultHome		Portal default home page URL to set
 */
public void setPortalDefaultHome(String portalDefaultHome) {
	setAttribute(PROP_PORTAL_DEFAULT_HOME, portalDefaultHome);
}

/**
 * @return		Portal personalised home page URL as a string
 */
public String getPortalPersonalisedHome() {
	String val = getAttribute(PROP_PORTAL_PERSONALISED_HOME, "*** unset ***"); //$NON-NLS-1$
	if (val.equals("*** unset ***") && SocketUtil.isLocalhost(getHost())) { //$NON-NLS-1$
		Properties wpConfig = getWpConfigProperties();
		if (wpConfig != null) {
			String propVal = wpConfig.getProperty("WpsPersonalizedHome"); //$NON-NLS-1$
			if (propVal != null) {
				val = propVal;
				if (!val.startsWith("/")) //$NON-NLS-1$
					val = "/"+val; //$NON-NLS-1$
				this.setPortalPersonalisedHome(val);
			}
		}
	}
	if (val.equals("*** unset ***")) //$NON-NLS-1$
		val = "/myportal"; //$NON-NLS-1$
	return val;
}

/**
 * Sets the Portal personalised home page URL.
 * 
 * @param portalPersonalisedHome	Portal personalised home page URL to set
 */
public void setPortalPersonalisedHome(String portalPersonalisedHome) {
	setAttribute(PROP_PORTAL_PERSONALISED_HOME, portalPersonalisedHome);
}

/**
 * @return		DB2 password as a string
 */
public String getDB2Password() {
	// Returns the "*** unset ***" marker itself when no value is stored, not "".
	return getAttribute(PROP_PORTAL_DB2PASSWORD, "*** unset ***"); //$NON-NLS-1$
}

/**
 * Sets the DB2 password.
 * 
 * @param db2Password	DB2 password to set
 */
public void setDB2Password(String db2Password) {
	setAttribute(PROP_PORTAL_DB2PASSWORD, db2Password);
}

/**
 * @return		DB2 user ID as a string
 */
public String getDB2UserId() {
	return getAttribute(PROP_PORTAL_DB2USERID, "*** unset ***"); //$NON-NLS-1$
}

/**
 * Sets the DB2 user ID.
 * 
 * @param db2UserId	DB2 user ID to set
 */
public void setDB2UserId(String db2UserId) {
	setAttribute(PROP_PORTAL_DB2USERID, db2UserId);
}

/**
 * Retrieves the Portal install location as a string.
 * 
 * @return		Portal installation location
 */
public String getPortalInstallLocation() {
	String portalLocation = ""; //$NON-NLS-1$
	WPSRuntime runtime = getWPSRuntime();
	if (runtime != null) {
		IPath location = runtime.getWpsLocation();
		if (location != null)
			portalLocation = location.toString();
	}
	
	String val = getAttribute(PROP_PORTAL_INSTALL_LOCATION, "*** unset ***"); //$NON-NLS-1$
	if (SocketUtil.isLocalhost(getHost())) {
		// On a local host the attribute always follows the runtime location. A stored value that
		// differs is overwritten, and the profile name is pushed again when the location is
		// non-empty.
		if (val.equals("*** unset ***") || !val.equals(portalLocation)) { //$NON-NLS-1$
			val = portalLocation;
			this.setPortalInstallLocation(val);
			if (!val.equals("")) //$NON-NLS-1$
				setWebSphereProfileName(getProfName());
		}
	} else {
		// On a remote host a value equal to the local runtime location is treated as not really
		// configured and reported as "".
		if (val.equals("*** unset ***") || val.equals(portalLocation)) //$NON-NLS-1$
			return ""; //$NON-NLS-1$
	}
	return val;
}

/**
 * Retrieves the Portal family name.
 * 
 * @return		Portal family name as a string
 */
public String getFamilyName() {
	String val = getAttribute(PROP_PORTAL_FAMILY, "*** unset ***"); //$NON-NLS-1$
	if (val.equals("*** unset ***") && SocketUtil.isLocalhost(getHost())) { //$NON-NLS-1$
		// With no install location the path resolves to just "wps.properties", which normally does
		// not exist, so null is returned.
		IPath wpsProperties = new Path(getPortalInstallLocation());
		wpsProperties = wpsProperties.append("wps.properties"); //$NON-NLS-1$
		File propsFile = wpsProperties.toFile();

		if (!propsFile.exists() || !propsFile.isFile())
			return null;

		Properties props = new Properties();
		try {
			props.load(new FileInputStream(propsFile));
		} catch (FileNotFoundException ignore) {
			return null;
		} catch (IOException ignore) {
			return null;
		}
		if (props != null) {
			val = props.getProperty("WPFamilyName"); //$NON-NLS-1$
			// WPFamilyName may be absent from the file. In that case null is stored and returned,
			// and the final equals call then throws.
			this.setFamilyName(val);
		}
	}
	if (val.equals("*** unset ***")) //$NON-NLS-1$
		val = ""; //$NON-NLS-1$
	return val;
}

/**
 * Set the Portal family name.
 * 
 * @param family	Portal family name
 */
public void setFamilyName(String family) {
	setAttribute(PROP_PORTAL_FAMILY, family);
}

/**
 * Set the Portal installation location.
 * 
 * @param portalInstallLocation		Portal installation location
 */
public void setPortalInstallLocation(String portalInstallLocation) {
	setAttribute(PROP_PORTAL_INSTALL_LOCATION, portalInstallLocation);
}

/**
 * @return		Boolean indicating whether auto login is enabled
 */
public boolean isUseAutoLogin() {
	return getAttribute(PROP_PORTAL_AUTO_LOGIN, true);
}

/**
 * Sets auto login to the provided boolean value.
 * 
 * @param useAutoLogin		Boolean indicating whether auto login is enabled
 */
public void setUseAutoLogin(boolean useAutoLogin) {
	setAttribute(PROP_PORTAL_AUTO_LOGIN, useAutoLogin);
}


/**
 * @return		Log in ID as a string
 */
public String getLoginID() {
	// The login ID falls back to the admin ID, which may itself come from wkplc.properties.
	return getAttribute(PROP_PORTAL_LOGIN_ID, getAdminID());
}

/**
 * Sets the Log in ID to the provided value.
 * 
 * @param loginID	Log in ID to set
 */
public void setLoginID(String loginID) {
	setAttribute(PROP_PORTAL_LOGIN_ID, loginID);
}

/**
 * @return		Log in password as a string
 */
public String getLoginPassword() {
	return getAttribute(PROP_PORTAL_LOGIN_PASSWORD, getAdminPassword());
}

/**
 * Sets the Log in password to the provided value.
 * 
 * @param loginPassword	Log in password to set
 */
public void setLoginPassword(String loginPassword) {
	setAttribute(PROP_PORTAL_LOGIN_PASSWORD, loginPassword);
}


public void setDefaults(IProgressMonitor monitor) {
	setServerConnectionType("SOAP"); //$NON-NLS-1$
	setOrbBootstrapPortNum(10031);
	setIsSecurityEnabled(true);
	// Running with workspace resources, and zero binary below, default to on only for a local
	// host. Remote start is enabled only for a remote host.
	setIsRunServerWithWorkspaceResources(SocketUtil.isLocalhost(serverState.getHost()));
	setAutoPublishDefault(1);
	setIsZeroBinaryEnabled(isRunServerWithWorkspaceResources());
	setIsHotMethodReplace(true);
	setUpdateServerStateInterval(5*1000);
	setIsUTCEnabled(false);
	setIsOptimizedForDevelopmentEnv(true);
	setIsTerminateServerOnExit(false);
	setBaseServerName("WebSphere_Portal"); //$NON-NLS-1$
	setWebSphereProfileName(getProfName());
	setIsAliveTimeout(180*1000); // default setting of 180 seconds

	// get the runtime port numbers from our server
	if (SocketUtil.isLocalhost(serverState.getHost()))
		refreshPorts();
	setIsRemoteServerStartEnabled(!SocketUtil.isLocalhost(serverState.getHost()));
}

/**
 * Retrieve the wkplc.properties from the WebSphere Portal Server's profile folder
 * 
 * @return	Properties
 *  	the loaded properties, or null if they cannot be read
 */
protected Properties getWpConfigProperties() {

	WPSRuntime wpRuntime = getWPSRuntime();
	// wkplc.properties is consulted only for a test-environment runtime whose profile directory
	// can be found.
	if (wpRuntime != null && wpRuntime.isTestEnvironment() && getPortalProfileDir() != null) {
		
		IPath profilePath = new Path(getPortalProfileDir()); 
		profilePath = profilePath.append("/ConfigEngine/properties/wkplc.properties"); //$NON-NLS-1$

		File propsFile = profilePath.toFile();
		if (propsFile.exists() && propsFile.isFile()) {
			Properties props = new Properties();
			try {
				props.load(new FileInputStream(propsFile));
				return props;
			} catch (FileNotFoundException e) {
				return null;
			} catch (IOException e) {
				return null;
			}
		}
	}	
	return null;
}

/**
 * Retrieve the WP runtime, loading adapter for IServer
 * 
 * @return WPSRuntime
 */
public WPSRuntime getWPSRuntime() {
	IRuntime runtime = getServer().getRuntime();
	if (runtime == null)
		return null;
	return (WPSRuntime) runtime.loadAdapter(WPSRuntime.class, null);
}

/**
 * Retrieve the temporary directory location
 * 
 * @return IPath
 */
public IPath getTempDirectory() {
	WPServerBehaviour behaviour = (WPServerBehaviour) getServer().loadAdapter(WPServerBehaviour.class, null);
	if (behaviour == null)
		return null;
	return behaviour.getTempDirectory();
}

/**
 * builds URL for logging into portal
 * 
 * @return URL
 */
public URL getLoginURL()
{
	String baseURL = getWPServerBehaviour().getBaseURL();
	String loginCmd = getPortalContextRoot();
	try
	{
		// With auto login on, the admin ID and password are appended to the URL as query
		// parameters.
		if (isUseAutoLogin())
		{
			loginCmd += getPortalDefaultHome();
			loginCmd += "/cxml/04_SD9ePMtCP1I800I_KydQvyHFUBADPmuQy"; //$NON-NLS-1$
			loginCmd += "?userid="; //$NON-NLS-1$
			loginCmd += getAdminID();
			loginCmd += "&password="; //$NON-NLS-1$
			loginCmd += getAdminPassword();
		}
		else
			loginCmd += getPortalDefaultHome();

		// getWPServerBehaviour may return null, in which case the earlier getBaseURL call throws a
		// NullPointerException that is not caught here.
		return new URL(baseURL+loginCmd);
	}
	catch (MalformedURLException e) {
		//do nothing
	}
	return null;
}

/**
 * builds URL of the portal login page
 * 
 * @return URL
 */
public URL getLoginPageURL()
{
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
		//do nothing
	}
	return null;
}

/**
 * Constructs the location of the installed portlet WAR Module. 
 * 
 * @param ear					IVirtualComponent
 * @param war					IVirtualComponent
 * @return String
 */
public String getWarURL(IVirtualComponent ear, IVirtualComponent war) {

	IPath path;

	String warURI = null;
	EARArtifactEdit earAE = null;
	try {
		earAE = EARArtifactEdit.getEARArtifactEditForRead(ear);
		warURI = earAE.getModuleURI(war);
	}
        finally {
            if(earAE!=null)
        	earAE.dispose();
	}
	
	// Local servers that run from the workspace point at the published copy, either the temp
	// publish folder or the WAR's own root folder.
	if (SocketUtil.isLocalhost(getHost()) && isRunServerWithWorkspaceResources()) {
		IModule[] earModules = ServerUtil.getModules(ear.getProject());
		IModule warModule = ServerUtil.getModule(war.getProject());
		WPServerBehaviour behaviour = (WPServerBehaviour) getServer().loadAdapter(WPServerBehaviour.class, null);
		if (behaviour.isTempPublish(earModules, warModule)) {
			path = getTempDirectory();
			path = path.append(new StringBuilder("/").append(war.getName()).toString());
		} else {
			path = war.getRootFolder().getUnderlyingFolder().getLocation();
		}
		// A null temp directory or folder location gives a null URL.
		if (path == null)
			return null;
		if (ear == null)
			return null;
	} else {
		WPSRemoteAdmin admin = WPSRemoteAdmin.getInstance();
		String cell = getHost();
		// The cell name from remote admin replaces the host; the result of the earlier assignment
		// is discarded.
		cell = admin.getCell(this);

		path = new Path(getPortalProfileLocation());
		path = path.append("installedApps");
		path = path.append(cell);
		path = path.append(ear.getName().concat(".ear"));
		path = path.append(warURI);
	}

	// Paths that do not begin with a '/' need one after the host part
	if (path.toString().startsWith("/"))
		return new StringBuilder("file://localhost").append(path.toString()).toString();
	return new StringBuilder("file://localhost/").append(path.toString()).toString();
}


/**
 * @return The WebSphere Portal version as a string
 */
public String getTargetPortalVersion(){
	return "6.1";
}

/**
 * @return The WebSphere Application Server version as a string
 */
public String getTargetWASVersion(){
	return "6.1";
}

/**
 * Retrieve the WPServerBehaviour adapter.
 * 
 * @return
 */
public WPServerBehaviour getWPServerBehaviour()
{
	return (WPServerBehaviour) getServer().loadAdapter(WPServerBehaviour.class, null);
}

public String getWebSphereAdminID() {
	return getSecurityUserId();
}

public String getWebSphereAdminPassword() {
	return getSecurityPasswd();
}

public com.ibm.etools.portal.server.tools.common.rft.PortalRFTConnectionData getPortalRFTConnectionData() {
	if (rft == null) {
		rft = new PortalRFTConnectionData();
		List rftAttribs = getAttribute("rft_connection_data", new ArrayList()); //$NON-NLS-1$
		if (rftAttribs != null && rftAttribs.size() > 0) {
			rft.setConnectionDataFromAttribute(rftAttribs);
		} else if (SocketUtil.isLocalhost(getHost())) {
			// When no RFT data is saved, local servers default to a local copy from the
			// "shared/app" folder under the install location.
			IPath path = getWPSRuntime().getWpsLocation();
			path=path.append("shared/app");
			PortalCopyConnectionData copy = (PortalCopyConnectionData)rft.getConnectionData("Local copy"); //$NON-NLS-1$
			copy.setPropsDir(path.toString());					
			rft.setActiveConnectionData("Local copy"); //$NON-NLS-1$
		}
	}
	return rft;
}

public void setPortalRFTConnectionData(com.ibm.etools.portal.server.tools.common.rft.PortalRFTConnectionData rft) {
	this.rft = (PortalRFTConnectionData)rft;
	// Stores the attribute form so the data survives a restart and getPortalRFTConnectionData can
	// rebuild it.
	setAttribute("rft_connection_data", rft.getConnectionDataAttributes()); //$NON-NLS-1$
}

/**
 * Falls back to the SOAP port from wkplc.properties, then to 10033.
 */
public int getSoapConnectorPortNum() {
	int port = super.getSoapConnectorPortNum();
	if (port == -1 && SocketUtil.isLocalhost(getHost())) {
		Properties wpConfig = getWpConfigProperties();
		if (wpConfig != null) {
			String val = wpConfig.getProperty("WpsSoapPort"); //$NON-NLS-1$
			if (val != null) {
				try {
					// A port read from the file is saved as a server property so later calls get
					// it from the superclass. An unparsable value falls through to 10033.
					port = Integer.parseInt(val);
					setServerProperty("serverSoapConnectorPortNum", port); //$NON-NLS-1$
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
	String val = getAttribute("securityUserId", "*** unset ***"); //$NON-NLS-1$ //$NON-NLS-2$
	if (val.equals("*** unset ***") && SocketUtil.isLocalhost(getHost())) { //$NON-NLS-1$
		Properties wpConfig = getWpConfigProperties();
		if (wpConfig != null) {
			String propVal = wpConfig.getProperty("WasUserid"); //$NON-NLS-1$
			if (propVal != null) {
				val = propVal;
				setServerProperty("securityUserId", val); //$NON-NLS-1$
			}
		}
	}
	if (val.equals("*** unset ***")) //$NON-NLS-1$
		val = ""; //$NON-NLS-1$
	return val;
}

public String getSecurityPasswd() {
	String val = getAttribute("securityPasswd", "*** unset ***"); //$NON-NLS-1$ //$NON-NLS-2$
	if (val.equals("*** unset ***") && SocketUtil.isLocalhost(getHost())) { //$NON-NLS-1$
		Properties wpConfig = getWpConfigProperties();
		if (wpConfig != null) {
			String propVal = wpConfig.getProperty("WasPassword"); //$NON-NLS-1$
			// skip the placeholder value shipped in wkplc.properties
			if (propVal != null && !propVal.equals("ReplaceWithYourWASUserPwd")) { //$NON-NLS-1$
				val = propVal;
				// The password is saved encoded. Stored values are decoded in the else branch on
				// the next read.
				setServerProperty("securityPasswd", encodeString(val)); //$NON-NLS-1$
			}
		}
	} else {
		// Stored values are decoded here. The "*** unset ***" marker also passes through decoding,
		// so the check below depends on the marker surviving decodeString unchanged.
		val = decodeString(val);
	}
	if (val.equals("*** unset ***")) //$NON-NLS-1$
		val = ""; //$NON-NLS-1$
	return val;
}

public String canDeployPortlets() {
	if (getPortalContextRoot().equals("")) //$NON-NLS-1$
		return Messages.WPServer_5;
	if (getAdminID().equals("")) //$NON-NLS-1$
		return Messages.WPServer_6;
	if (getAdminPassword().equals("")) //$NON-NLS-1$
		return Messages.WPServer_8;
	return null;
}

/**
 * Can deploy portalEARs to a server.
 * 
 * @return	String
 * 	portalEAR can be deployed if null
 */
public String canDeployPortletEARs() {
	String msg = canDeployPortlets();
	if (msg != null)
		return msg;
	return null;
}

/**
 * Can export Portal EAR to the server
 * 
 * @return	String
 * 	PortalEAR can be exported if null
 */
public String canExportPortals() {
	return canDeployPortletEARs();
}

/**
 * Can import Portal EAR to the server
 * 
 * @return String
 * 	PortalEAR can be imported if null
 */
public String canImportPortals() {
	return canDeployPortletEARs();
}

/**
 * Can deploy an Portal EAR to the server
 * 
 * @return String
 * 	PortalEAR can be deployed if null
 */
public String canDeployPortals() {
	return canDeployPortletEARs();
}


/**
 * Can deploy a JSR project to this server.
 * 
 * @param comp			IVirtualComponent
 * @param isPortal		boolean
 * 
 * @return boolean
 * 		if this server can deploy the project
 */
public boolean canDeployProject(IVirtualComponent comp, boolean isPortal) {
	
	try {
		org.eclipse.wst.common.project.facet.core.runtime.IRuntime runtime = ProjectFacetsManager.create(comp.getProject()).getPrimaryRuntime();
		Iterator componentsIter = runtime.getRuntimeComponents().iterator();
		while (componentsIter.hasNext()) {
			IRuntimeComponent component = (IRuntimeComponent) componentsIter.next();
			if( "com.ibm.etools.portal.runtime".equals(component.getRuntimeComponentType().getId()) ) {	 //$NON-NLS-1$
				String serverVersion = getTargetPortalVersion();
				String projectVersion=component.getRuntimeComponentVersion().getVersionString();
				// can deploy everything to versions of the server greater than the project
				if(!isPortal && serverVersion.compareTo(projectVersion)<0){
					return false;
				}
				// but can only deploy exact version matches for Portals
				if(isPortal && serverVersion.compareTo(projectVersion)!=0){
					return false;
				}
			}
			if( "com.ibm.ws.ast.st.runtime".equals(component.getRuntimeComponentType().getId()) ) {//$NON-NLS-1$
				String was_serverVersion = getTargetWASVersion();
				String was_projectVersion=component.getRuntimeComponentVersion().getVersionString();
				// The WAS runtime component follows the same ordering rule as non-Portal projects.
				// The server version must not sort below the project version.
				if(was_serverVersion.compareTo(was_projectVersion)<0){
					return false;
				}
			}
		}
		return true;
	} catch (CoreException e) {
		e.printStackTrace();
	}
	// If the facets cannot be read, deployment is still allowed, after the stack trace is printed.
	return true;
}

/**
 * The result is cached after the first success. Failures are not cached, so wps.properties is read
 * again on the next call.
 */
public String getPortalProfileDir(){
	
	if(portalProfileDir!=null)
		return portalProfileDir;
	
	IPath wpsProperties = new Path(getPortalInstallLocation());
	wpsProperties = wpsProperties.append("wps.properties"); //$NON-NLS-1$
	File propsFile = wpsProperties.toFile();

	if (!propsFile.exists() || !propsFile.isFile())
		return null;

	Properties props = new Properties();
	try {
		props.load(new FileInputStream(propsFile));
	} catch (FileNotFoundException ignore) {
		return null;
	} catch (IOException ignore) {
		return null;
	}
	if (props != null) {
		profileName = props.getProperty(PROFILE_NAME);
		// ProfileDirectory is taken only when ProfileName is present. Otherwise both stay null.
		if(profileName != null){
			portalProfileDir = props.getProperty(PROFILE_DIR);
		}
	}
	return portalProfileDir;
}

public String getPortalProfileLocation()
{
	WPSRemoteAdmin admin = WPSRemoteAdmin.getInstance();
	WebSphereJmxConnection connection = admin.generateWebSphereJmxConnection(this);
	String stagingLocation = connection.getStagingLocation();
	if (stagingLocation == null)
		return null;
	IPath path = new Path(stagingLocation.replace('\\', '/'));
	// A trailing "temp" and then "config" segment are removed, for example
	// ".../profile/config/temp" becomes ".../profile".
	if (path.lastSegment().equalsIgnoreCase("temp"))
		path = path.removeLastSegments(1);
	if (path.lastSegment().equalsIgnoreCase("config"))
		path = path.removeLastSegments(1);
	return path.toString();
}

public boolean isEarSupported(IModule curEar){

	boolean result = false; 
	if(J2EEUtil.isEnterpriseApplication(curEar)){
		// check Level Versions 1.2, 1.3, 1.4, 5.0
		String earSpecLevel = J2EEUtil.getModuleSpecificationVersion(curEar);
		// Only EAR spec levels 1.2, 1.3, 1.4 and 5.0 are accepted. A null level is rejected.
		if( (earSpecLevel !=null) && (earSpecLevel.equals("1.4") //$NON-NLS-1$
				|| earSpecLevel.equals("1.3") //$NON-NLS-1$
				|| earSpecLevel.equals("1.2") //$NON-NLS-1$
				|| earSpecLevel.equals("5.0") //$NON-NLS-1$
		) ) {
			result = true;
		}
	}
	return result;		 								
}

/**
 * Replaces ':' characters in the server name with '_'.
 */
public void checkIPv6Name() {
	String name = getServerWorkingCopy().getName();
	// Colons from an IPv6 host in the name are replaced, for example "srv@::1" becomes "srv@__1".
	name = name.replaceAll(":", "_");
	getServerWorkingCopy().setName(name);
}

public Vector getSupportedConnectionTypes() {
	if (supportedConnectionTypes == null) {
		supportedConnectionTypes = new Vector(2);
		supportedConnectionTypes.add("SOAP"); //$NON-NLS-1$
		supportedConnectionTypes.add("RMI"); //$NON-NLS-1$
	}
	return supportedConnectionTypes;
}

public boolean isEJB30Installed() {
	if (isFeaturePackInstalled(WAS61_EJB30_FEATUREPACK))
		return true;
	return false;
}

/**
 * Reads the ORB bootstrap and SOAP connector ports of the WebSphere_Portal server
 * from the profile's serverindex.xml and stores them in the server settings.
 */
public void refreshPorts() {
	int orbBootstrapPort = -1;
	int soapConnectorPort = -1;
	String[] nodeLevelLocations = WASConfigModelHelper.getNodeLevelLocations(getPortalProfileDir());
	if(nodeLevelLocations.length>0){
		String serverIndexFile = WASConfigModelHelper.getServerIndexFile(nodeLevelLocations,getProfName());
		XMLMemento serverIndexXmlMemento;
		IMemento matchedServerEntry;
		try{
			serverIndexXmlMemento = (XMLMemento) XMLMemento.loadMemento(serverIndexFile);
			if (serverIndexXmlMemento != null) {
				IMemento[] serverEntries = serverIndexXmlMemento.getChildren("serverEntries"); //$NON-NLS-1$
				matchedServerEntry = null;
				if (serverEntries != null && serverEntries.length > 0) {
					for (int i = 0; matchedServerEntry == null && i<serverEntries.length; i++) {
						// Stops at the first server entry named WebSphere_Portal. An entry without
						// a serverName attribute throws here, and the catch below swallows it, so
						// neither port is changed.
						if ( ((IMemento)serverEntries[i]).getString("serverName").equals("WebSphere_Portal")) { //$NON-NLS-1$
							matchedServerEntry = serverEntries[i];
						}
					}
				}
				// If no entry matched, matchedServerEntry is still null and this throws. The catch
				// below absorbs it and the current port settings stay as they are.
				IMemento[] specialEndPoints = matchedServerEntry.getChildren("specialEndpoints"); //$NON-NLS-1$
				IMemento matchedEndPoint = null;
				if ( specialEndPoints != null) {
					int specialEndPointLen = specialEndPoints.length;
					// matchedEndPoint is never assigned, so the loop visits every endpoint. If a
					// name repeats, the last BOOTSTRAP_ADDRESS or SOAP_CONNECTOR_ADDRESS seen
					// wins.
					for (int i = 0; matchedEndPoint == null && i<specialEndPointLen; i++) {
						IMemento curSpecialEndPoint = (IMemento)specialEndPoints[i];
						if ("BOOTSTRAP_ADDRESS".equals(curSpecialEndPoint.getString("endPointName"))){ //$NON-NLS-1$
							orbBootstrapPort = ((IMemento)curSpecialEndPoint.getChild("endPoint")).getInteger("port"); //$NON-NLS-1$
						}
						if ("SOAP_CONNECTOR_ADDRESS".equals(curSpecialEndPoint.getString("endPointName"))){ //$NON-NLS-1$
							soapConnectorPort = ((IMemento)curSpecialEndPoint.getChild("endPoint")).getInteger("port"); //$NON-NLS-1$
						}
					}
				}
			}
		}
		catch(Exception e){
			// recover gracefully
		}
	}
	// -1 means the port was not found in serverindex.xml, so the stored setting is left untouched.
	if(orbBootstrapPort!=-1){
		setOrbBootstrapPortNum(orbBootstrapPort);
	}
	if(soapConnectorPort != -1){
		setSoapConnectorPortNum(soapConnectorPort);
	}
}

public String getProfName(){
	if(profileName==null){
		getPortalProfileDir();
	}
	return profileName;
}

/**
 * Find the version of the portal server 
 */
public void findVersion() {
	// This only works on a started Portal server, validate that it is running
	try
	{
		// Version lookup needs a started server. In any other state the cached version is left
		// unchanged.
		if (getIServer().getServerState() == IServer.STATE_STARTED) {
			if (SocketUtil.isLocalhost(getHost())) {
				String portalInstallLoc = this.getPortalInstallLocation();
				IPath wpsProperties = new Path(portalInstallLoc);
				wpsProperties = wpsProperties.append("wps.properties"); //$NON-NLS-1$
				File propsFile = wpsProperties.toFile();
				Properties props = new Properties();
				// A missing wps.properties throws here, and the catch below logs the error.
				props.load(new FileInputStream(propsFile));
				if (props != null) {
					version = props.getProperty("version");
				}
			} else {
				// This is a remote connection that can be running, so pull the version off the server
				RetrieveServerVersionXmlRequest req = new RetrieveServerVersionXmlRequest();
				// Setting the attempt restore to false in this case is important 
				// it prevents recursively hitting the findVersion on login if 
				//  login fails
				req.setAttemptRestore(false);
				req.executeWithLogging(this);
				this.version = req.getServerVersion();
			}
		}
	}
	catch (Exception e)
	{
		WpsToolsV61Plugin.log(IStatus.ERROR,e.getMessage(), e);
	}
}

public String getVersion() {
	return version;
}

/**
 * 
 * @return	boolean
 * 	always 'false'
 */
public boolean isUseProjectSpecificSchedulingRuleOnPublish(){
	return false;
}

public IWASConfigModelHelper createLocalWASConfigHelper() {
	return new WASConfigHelper(getWebSphereInstallPath(), getProfileName(), true);
}

public String getLabelOrdinal() {
	// Not implemented for this version
	return null;
}

public String getLabelTitle() {
	// Not implemented for this version
	return null;
}

public void setLabelOrdinal(String value) {
	// Not implemented for this version
	
}

public void setLabelTitle(String value) {
	// Not implemented for this version
	
}

/**
 * Get the Multiple Page
 */
public String getMultiplePage(){
	return null;
}

/**
 * Set the multiple page
 */
public void setMultiplePage(String value){
}

public int getArtifact() {
	// Not implemented for this version
	return 0;
}

public int getCSAMode(String artifact) {
	// Not implemented for this version
	return 0;
}

/**
 * Set the artifact not supported for this version
 */
@Override
   public void setArtifact(int val){
}

public void setCSAMode(String artifact, int val) {
	// Not implemented for this version
	
}

}
