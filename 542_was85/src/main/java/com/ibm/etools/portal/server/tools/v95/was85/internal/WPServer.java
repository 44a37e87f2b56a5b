package com.ibm.etools.portal.server.tools.v95.was85.internal;

import com.ibm.etools.portal.runtime.core.internal.WPSRuntime;
import com.ibm.etools.portal.server.tools.common.core.IWPServer;
import com.ibm.etools.portal.server.tools.common.core.admin.WPSRemoteAdmin;
import com.ibm.etools.portal.server.tools.common.core.admin.WebSphereJmxConnection;
import com.ibm.etools.portal.server.tools.common.core.xmlaccess.delegate.XMLAccessDelegate;
import com.ibm.etools.portal.server.tools.common.core.xmlaccess.delegate.XMLAccessDelegateManager;
import com.ibm.etools.portal.server.tools.common.core.xmlaccess.request.RetrieveServerVersionXmlRequest;
import com.ibm.etools.portal.server.tools.v95.was85.WpsToolsV95Was85Plugin;
import com.ibm.ws.ast.st.common.core.internal.config.IWASConfigModelHelper;
import com.ibm.ws.ast.st.core.internal.provisional.WasToolsUtils;
import com.ibm.ws.ast.st.core.internal.util.IMemento;
import com.ibm.ws.ast.st.core.internal.util.J2EEUtil;
import com.ibm.ws.ast.st.core.internal.util.XMLMemento;
import com.ibm.ws.ast.st.v85.core.internal.WASServer;
import com.ibm.ws.ast.st.v85.core.internal.config.WASConfigHelper;
import com.ibm.ws.ast.st.v85.core.internal.jmx.WASConfigModelHelper;
import com.ibm.wsspi.profile.registry.Profile;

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
 * Portal Server
 */
public class WPServer extends WASServer implements IWPServer {

	public static final String SERVER_TYPE_ID = "com.ibm.ws.ast.st.v9.server.base.portal.was85.v95"; //$NON-NLS-1$
	public static final String WAS8_EJB30_FEATUREPACK = "com.ibm.websphere.EJB3FeaturePackProductVersion"; //$NON-NLS-1$

	protected XMLAccessDelegate[] xmlDelegates = null;
	protected String xmlAccessURLHost = null;
	protected URL xmlAccessURL = null;
	private static final int AUTHENTICATION_TYPE_BASIC = 1;
	private String profileName = null;
	private String version = null;

	private final String PORTAL_PROP = "portal."; //$NON-NLS-1$
	private final String PROP_PORTAL_ADMIN_ID = "portal.adminID"; //$NON-NLS-1$
	private final String PROP_PORTAL_ADMIN_PASSWORD = "portal.adminPassword"; //$NON-NLS-1$
	private final String PROP_PORTAL_CONTEXT_ROOT = "portal.contextRoot"; //$NON-NLS-1$
	private final String PROP_PORTAL_DEFAULT_HOME = "portal.defaultHome"; //$NON-NLS-1$
	private final String PROP_PORTAL_PERSONALISED_HOME = "portal.personalisedHome"; //$NON-NLS-1$
	private final String PROP_PORTAL_INSTALL_LOCATION = "portal.installLocation"; //$NON-NLS-1$
	private final String PROP_PORTAL_AUTO_LOGIN = "portal.autoLogin"; //$NON-NLS-1$
	private final String PROP_PORTAL_LOGIN_ID = "portal.loginID"; //$NON-NLS-1$
	private final String PROP_PORTAL_LOGIN_PASSWORD = "portal.loginPassword"; //$NON-NLS-1$
	private final String PROP_PORTAL_FAMILY = "portal.family"; //$NON-NLS-1$
	private final String PROP_PORTAL_DB2PASSWORD = "portal.db2Password"; //$NON-NLS-1$
	private final String PROP_PORTAL_DB2USERID = "portal.db2UserId"; //$NON-NLS-1$
	private final String PROP_PORTAL_ARTIFACT_SELECTED = "portal.artifact"; //$NON-NLS-1$

	public static final String PROFILE_NAME = "ProfileName"; //$NON-NLS-1$
	public static final String PROFILE_DIR = "ProfileDirectory"; //$NON-NLS-1$

	private final String PROP_LABEL_TITLE = "portal.labelTitle"; //$NON-NLS-1$
	private final String PROP_LABEL_ORDINAL = "portal.labelOrdinal"; //$NON-NLS-1$
	private final String PROP_MULTIPLE_PAGE = "portal.multiplePage"; //$NON-NLS-1$

	public String[] getProfileNames(){
		String curWasInstallPath = getWebSphereInstallPath();
		Profile[] curProfiles = null;
		if (curWasInstallPath != null) {
			IRuntime curRuntime = serverState.getRuntime();
			if(curRuntime != null && curRuntime.isStub()==false){
				curProfiles = WASConfigModelHelper.getProfiles(curWasInstallPath);
			}
		}
		if (curProfiles == null){
			return new String[0];
		}
		List profileList = new ArrayList();
		for (int i =0; i<curProfiles.length; i++){
			String profilePath = curProfiles[i].getPath().getPath();	
			File wpsPath = new File(profilePath+File.separator+"PortalServer"+File.separator+"wps.properties"); //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
			if (wpsPath.exists()){
				profileList.add(curProfiles[i].getName());
			}
		}
		String[] profileNames = new String[0];
		return (String[]) profileList.toArray(profileNames);
	}
	
	public String getHost() {
		return getServer().getHost();
	}

	public IModule[] getRootModules(IModule module) throws CoreException{
		IModule[] parentModules=super.getRootModules(module);
		// leave out the portal's own "wps" module when several roots exist
		if(parentModules.length>1){
			int totalModules=0;
			for(int i=0;i<parentModules.length;i++){
				if(!(parentModules[i].getProject().getName().equals("wps"))){
					totalModules++;
				}
				else{
					parentModules[i]=null;
				}
			}
			IModule[] rootModules=new IModule[totalModules];
			int x=0;
			for(int j=0;j<parentModules.length;j++){
				if(parentModules[j]!=null){
					rootModules[x]=parentModules[j];
					x++;
				}
			}
			return rootModules;
		}
		return parentModules;
	}

    public void saveConfiguration(IProgressMonitor monitor) throws CoreException
    {
        super.saveConfiguration(monitor);
        if(xmlDelegates != null)
        {
                IFile file = getServer().getServerConfiguration().getFile("xmlaccess.xml"); //$NON-NLS-1$
                ByteArrayOutputStream bout = new ByteArrayOutputStream();
                XMLAccessDelegateManager.saveSettings(getXMLAccessDelegates(), bout);
                if(file.exists())
                    file.setContents(new ByteArrayInputStream(bout.toByteArray()), true, false, null);
                else
                    file.create(new ByteArrayInputStream(bout.toByteArray()), true, null);
        }
    }

	public void initialize() {
    	super.initialize();
    }
    
    public IServer getIServer() {
    	return getServer();
    }
    
    public XMLAccessDelegate[] getXMLAccessDelegates()
    {
        if(xmlDelegates == null)
        {
            boolean isLocalhost = SocketUtil.isLocalhost(getHost());
            XMLAccessDelegate delegates[] = XMLAccessDelegateManager.getXMLAccessDelegates(getServer().getServerType().getId());
            xmlDelegates = new XMLAccessDelegate[delegates.length];
            for(int i = 0; i < delegates.length; i++)
            {
                xmlDelegates[i] = (XMLAccessDelegate)delegates[i].clone();
                if(isLocalhost)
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
            catch(FileNotFoundException _ex) { }
        }
        return xmlDelegates;
    }

    public URL getXmlAccessURL()
    {
        String host = getHost();
        if(xmlAccessURL == null || !host.equals(xmlAccessURLHost))
            try
            {
                String baseURL = getBaseURL(true);
                baseURL = baseURL + getPortalContextRoot();
                baseURL = baseURL + "/config"; //$NON-NLS-1$
                xmlAccessURL = new URL(baseURL);
                xmlAccessURLHost = host;
            }
            catch(Exception _ex)
            {
                xmlAccessURL = null;
            }
        return xmlAccessURL;
    }	

    private String getBaseURL(boolean isUseHttps)
    {
        String url;
        if(isUseHttps)
            url = "https://"; //$NON-NLS-1$
        else
            url = "http://"; //$NON-NLS-1$
        url = url + WasToolsUtils.getURLHostAddress(getServer().getHost());
        Integer portInt = getWPServerBehaviour().getHttpsPort();
        if(portInt != null)
        {
            final int curPort = isUseHttps ? portInt.intValue() : ServerUtil.getMonitoredPort(getServer(), portInt.intValue(), "web"); //$NON-NLS-1$
            url = url + ":" + curPort; //$NON-NLS-1$
        }
        return url;
    }
    
    /**
     * If the host address is an IPv6 address, this will return it enclosed in brackets.  This
     * makes the hostname URI compliant.
     * 
     * @return the host address, bracketed if it contains a colon
     */
    public String getURLAddress() {
    	String hostAddress = getServer().getHost();
    	if (hostAddress != null && hostAddress.contains(":")) { //$NON-NLS-1$
    		return "[" + hostAddress + "]"; //$NON-NLS-1$ //$NON-NLS-2$
    	} else {
    		return hostAddress;
    	}
    		
    }
    /**
     * Returns the admin ID for the web sphere portal server.
     * This will return the value of the adminID attribute.
     * 
     * @return the admin ID
     */
    public String getAdminID() {
    	String val = getAttribute(PROP_PORTAL_ADMIN_ID, "*** unset ***"); //$NON-NLS-1$
    	if( val.equals("*** unset ***") && SocketUtil.isLocalhost(getHost())) { //$NON-NLS-1$
    		// attempt to get this value from local wkplc.properties file
        	Properties wpConfig = getWpConfigProperties();
        	if( wpConfig != null ) {
    			String propVal = wpConfig.getProperty("PortalAdminId"); //$NON-NLS-1$
    			if( propVal != null ) {
    				val = propVal;
    				setAdminID(val);
    			}
        	}
    	}
    	if( val.equals("*** unset ***") ) //$NON-NLS-1$
    		val = ""; //$NON-NLS-1$
    	return val;
    }    

    /**
     * Sets the admin ID for the web sphere portal server.
     * This method will set the value of the adminID attribute.
     * @param adminID the admin ID of the web sphere portal server.
     */
    public void setAdminID(String adminID) {
    	setAttribute(PROP_PORTAL_ADMIN_ID, adminID);
    }
    
    /**
     * Returns the admin password for the web sphere portal server.
     * This will return the value of the adminPassword attribute.
     * 
     * @return the admin password
     */
    public String getAdminPassword() {
    	String val = getAttribute(PROP_PORTAL_ADMIN_PASSWORD, "*** unset ***"); //$NON-NLS-1$
    	if( val.equals("*** unset ***") ) { //$NON-NLS-1$
    		val = ""; //$NON-NLS-1$
    	} else {
    		val = decodeString(val);
    	}
    	return val;
    }    

    /**
     * Sets the admin password for the web sphere portal server.
     * This method will set the value of the password attribute.
     * @param adminPassword the admin password of the web sphere portal server.
     */
    public void setAdminPassword(String adminPassword) {
    	setAttribute(PROP_PORTAL_ADMIN_PASSWORD, encodeString(adminPassword));
    }

    /**
     * Returns the context root of the web sphere portal server.
     * This will return the value of the contextRoot attribute.
     * 
     * @return the context root
     */
    public String getPortalContextRoot() {
    	String val = getAttribute(PROP_PORTAL_CONTEXT_ROOT, "*** unset ***"); //$NON-NLS-1$
    	if( val.equals("*** unset ***") && SocketUtil.isLocalhost(getHost())) { //$NON-NLS-1$
    		// attempt to get this value from local wkplc.properties file
        	Properties wpConfig = getWpConfigProperties();
        	if( wpConfig != null ) {
    			String propVal = wpConfig.getProperty("WpsContextRoot"); //$NON-NLS-1$
    			if( propVal != null ) {
    				val = propVal;
    				if( ! val.startsWith("/") ) //$NON-NLS-1$
    					val = "/" + val; //$NON-NLS-1$
    			}
        	}
    	}
    	if( val.equals("*** unset ***") ) //$NON-NLS-1$
    		val = "/wps"; //$NON-NLS-1$
    	return val;
    }    

    /**
     * Sets the context root of the web sphere portal server.
     * This method will set the value of the contextRoot attribute.
     * @param portalContextRoot the context root of the web sphere portal server.
     */
    public void setPortalContextRoot(String portalContextRoot) {
    	setAttribute(PROP_PORTAL_CONTEXT_ROOT, portalContextRoot);
    	
    	// Unset the stored URLs to force them to be recalculated
    	// using the new context root.
    	xmlAccessURL = null;
    }

    /**
     * Returns the portal default home of the web sphere portal server.
     * This will return the value of the portalDefaultHome attribute.
     * 
     * @return the portal default home
     */
    public String getPortalDefaultHome() {
    	String val = getAttribute(PROP_PORTAL_DEFAULT_HOME, "*** unset ***"); //$NON-NLS-1$
    	if( val.equals("*** unset ***") && SocketUtil.isLocalhost(getHost())) { //$NON-NLS-1$
    		// attempt to get this value from local wkplc_comp.properties file
        	Properties wpConfig = getWpConfigCompProperties();
        	if( wpConfig != null ) {
    			String propVal = wpConfig.getProperty("WpsDefaultHome"); //$NON-NLS-1$
    			if( propVal != null ) {
    				val = propVal;
    				if( ! val.startsWith("/") ) //$NON-NLS-1$
    					val = "/" + val; //$NON-NLS-1$
    				setPortalDefaultHome(val);
    			}
        	}
    	}
    	if( val.equals("*** unset ***") ) //$NON-NLS-1$
    		val = "/portal"; //$NON-NLS-1$
    	return val;
    }
 
    /**
     * Sets the portal default home of the web sphere portal server.
     * This method will set the value of the portalDefaultHome attribute.
     * @param portalDefaultHome the portal default home of the web sphere portal server.
     */
    public void setPortalDefaultHome(String portalDefaultHome) {
    	setAttribute(PROP_PORTAL_DEFAULT_HOME, portalDefaultHome);
    } 

    
    /**
     * Returns the portal personalised home of the web sphere portal server.
     * This will return the value of the portalPersonalisedHome attribute.
     * 
     * @return the portal personalised home
     */
    public String getPortalPersonalisedHome() {
    	String val = getAttribute(PROP_PORTAL_PERSONALISED_HOME, "*** unset ***"); //$NON-NLS-1$
    	if( val.equals("*** unset ***") && SocketUtil.isLocalhost(getHost())) { //$NON-NLS-1$
    		// attempt to get this value from local wkplc_comp.properties file
    		Properties wpConfig = getWpConfigCompProperties();
        	if( wpConfig != null ) {
    			String propVal = wpConfig.getProperty("WpsPersonalizedHome"); //$NON-NLS-1$
    			if( propVal != null ) {
    				val = propVal;
    				if( ! val.startsWith("/") ) //$NON-NLS-1$
    					val = "/" + val; //$NON-NLS-1$
    				setPortalPersonalisedHome(val);
    			}
        	}
    	}
    	if( val.equals("*** unset ***") ) //$NON-NLS-1$
    		val = "/myportal"; //$NON-NLS-1$
    	return val;
    }
    
    public String getDB2Password() {
    	String val = getAttribute(PROP_PORTAL_DB2PASSWORD, "*** unset ***"); //$NON-NLS-1$
		return val;
    }
    
    public void setDB2Password(String db2Password) {
    	setAttribute(PROP_PORTAL_DB2PASSWORD, db2Password);
    }
    
    public String getDB2UserId() {
    	String val = getAttribute(PROP_PORTAL_DB2USERID, "*** unset ***"); //$NON-NLS-1$
    	return val;
    }
    
    public void setDB2UserId(String db2UserId) {
    	setAttribute(PROP_PORTAL_DB2USERID, db2UserId);
    }
    
    /**
     * Sets the portal personalised home of the web sphere portal server.
     * This method will set the value of the portalPersonalisedHome attribute.
     * @param portalPersonalisedHome the portal  personalised home of the web sphere portal server.
     */
    public void setPortalPersonalisedHome(String portalPersonalisedHome) {
    	setAttribute(PROP_PORTAL_PERSONALISED_HOME, portalPersonalisedHome);
    } 


    /**
     * Returns the Portal Install Location of the web sphere portal server.
     * This will return the value of the portalInstallLocation attribute.
     * 
     * @return the portal install location
     */
    public String getPortalInstallLocation() {
    	String val = getAttribute(PROP_PORTAL_INSTALL_LOCATION, "*** unset ***"); //$NON-NLS-1$
    	if( val.equals("*** unset ***") && SocketUtil.isLocalhost(getHost())) { //$NON-NLS-1$
    		// attempt to get this value from the portal runtime
        	WPSRuntime runtime = getWPSRuntime();
        	if(runtime != null){
        		IPath location = runtime.getWpsLocation();
        		if(location != null){
        			val = location.toString();
        			setPortalInstallLocation(val);
        		}
        	}
    	}
    	if( ! SocketUtil.isLocalhost(getHost()) ){
    		if( val.equals("*** unset ***") ) //$NON-NLS-1$
    			val = ""; //$NON-NLS-1$
    	}
    	return val;
    }
    
    /**
     * Returns the Family Name of the web sphere portal server.
     * This will return the value of the family attribute.
     * 
     * @return the family name
     */
    public String getFamilyName() {
    	String val = getAttribute(PROP_PORTAL_FAMILY, "*** unset ***"); //$NON-NLS-1$
    	if( val.equals("*** unset ***") && SocketUtil.isLocalhost(getHost())) { //$NON-NLS-1$
    		// attempt to get this value from local wps.properties file
    		IPath wpsProperties = new Path(getPortalInstallLocation());
    		wpsProperties = wpsProperties.append("wps.properties"); //$NON-NLS-1$
    		File propsFile = wpsProperties.toFile();
    		if (!propsFile.exists() || !propsFile.isFile()) return null;
    		Properties props = new Properties();
    		try {
    			props.load(new FileInputStream(propsFile));
    		} catch (FileNotFoundException e) {
    			return null;
    		} catch (IOException e) {
    			return null;
    		}
    		if (props!= null ) {
    			//the "WPFamilyName" property may not exist
    			val = props.getProperty("WPFamilyName");  //$NON-NLS-1$
    			setFamilyName(val);
    		}
    	}
    	if( val.equals("*** unset ***") ) //$NON-NLS-1$
    		val = ""; //$NON-NLS-1$
    	return val;
    }
    
    /**
     * Sets the family name of the web sphere portal server.
     * This method will set the value of the family attribute.
     * @param family the family name of the web sphere portal server.
     */
    public void setFamilyName(String family) {
    	setAttribute(PROP_PORTAL_FAMILY, family);
    } 


    /**
     * Sets the portal install location of the web sphere portal server.
     * This method will set the value of the portalInstallLocation attribute.
     * @param portalInstallLocation the portal install location of the web sphere portal server.
     */
    public void setPortalInstallLocation(String portalInstallLocation) {
    	setAttribute(PROP_PORTAL_INSTALL_LOCATION, portalInstallLocation);
    } 

    /**
     * Indicates whether or not to use automatic credential login in the URL.
     * This will return the value of the autoLogin attribute.
     * 
     * @return automatic credential login
     */
	public boolean isUseAutoLogin() {
		return getAttribute(PROP_PORTAL_AUTO_LOGIN,true);
	}
	
    /**
     * Sets whether or not to use automatic credential login in the URL.
     * This method will set the value of the autoLogin attribute.
     * @param useAutoLogin the automatic credential login
     */
    public void setUseAutoLogin(boolean useAutoLogin) {
    	setAttribute(PROP_PORTAL_AUTO_LOGIN,useAutoLogin);
    }

    /**
     * Returns the login ID.
     * This will return the value of the loginId attribute.
     * If the value is not set, the admin ID will be returned.
     * 
     * @return the login ID
     */
	public String getLoginID() {
		return getAttribute(PROP_PORTAL_LOGIN_ID, getAdminID());
	}

    /**
     * Sets the login ID.
     * This will set the value of the loginId attribute.
     * 
     * @param loginID the login ID.
     */
    public void setLoginID(String loginID) {
    	setAttribute(PROP_PORTAL_LOGIN_ID, loginID);
    }

    /**
     * Returns the login password.
     * This will return the value of the loginPassword attribute.
     * If the value is not set, the admin password will be returned.
     * 
     * @return the login password
     */
	public String getLoginPassword() {		
		return decodeString(getAttribute(PROP_PORTAL_LOGIN_PASSWORD, getAdminPassword()));
	}
	
    /**
     * Sets the login password.
     * This will set the value of the loginPassword attribute.
     * 
     * @param loginPassword the login password.
     */
    public void setLoginPassword(String loginPassword) {
		setAttribute(PROP_PORTAL_LOGIN_PASSWORD, encodeString(loginPassword));
    }

	public void setDefaults(IProgressMonitor monitor) {

		// is a local server ?
		boolean curIsLocalhost = SocketUtil.isLocalhost(serverState.getHost());

		setIsAutoConnectionTypeEnabled(curIsLocalhost);
		Vector vector = getSupportedConnectionTypes();
		Iterator iterator = vector.iterator();
		while(iterator.hasNext())
		{ 
			String connType = (String)iterator.next();
			updateServerSelectedConnectionTypes(connType, true);	
		}

		setOrbBootstrapPortNum(10025);	
		setSoapConnectorPortNum(10035);

		setIsSecurityEnabled(true);		

        setIsRunServerWithWorkspaceResources(SocketUtil.isLocalhost(serverState.getHost()));  

		setAutoPublishDefault(1);
		setIsZeroBinaryEnabled(isRunServerWithWorkspaceResources()); 
		setIsHotMethodReplace(true);

	    setUpdateServerStateInterval(5000); // 5 seconds
	    
	    setIsUTCEnabled(false);
	    setIsOptimizedForDevelopmentEnv(true);
	    
	    setIsTerminateServerOnExit(false);
	    setBaseServerName("WebSphere_Portal"); //$NON-NLS-1$
	    setWebSphereProfileName(getProfName());
        
        setIsAliveTimeout(180000); // 3 minutes
 		
		if (SocketUtil.isLocalhost(serverState.getHost())) {
			refreshPorts();
		}  
		
		setIsRemoteServerStartEnabled(!SocketUtil.isLocalhost(serverState.getHost()));
		
		setAttribute("PORTLET", 2); //$NON-NLS-1$
		setAttribute("IWIDGET", 1); //$NON-NLS-1$
		setAttribute("PORTLET_IWIDGET", 1); //$NON-NLS-1$
		        
	}

	protected Properties getWpConfigProperties() {
    	WPSRuntime wpRuntime = getWPSRuntime();
		if (wpRuntime == null || !wpRuntime.isTestEnvironment() || getPortalProfileDir() == null)
			return null;
		IPath profilePath = new Path(getPortalProfileDir());
		profilePath = profilePath.append("/ConfigEngine/properties/wkplc.properties"); //$NON-NLS-1$
    	File propsFile = profilePath.toFile();
    	if( ! propsFile.exists() || ! propsFile.isFile() )
    		return null;

		Properties props = new Properties();
		try {
			props.load(new FileInputStream(propsFile));
		} catch (FileNotFoundException e) {
			return null;
		} catch (IOException e) {
			return null;
		}
		return props;
	}

	protected Properties getWpConfigCompProperties() {
    	WPSRuntime wpRuntime = getWPSRuntime();
		if (wpRuntime == null || !wpRuntime.isTestEnvironment() || getPortalProfileDir() == null)
			return null;
		IPath profilePath = new Path(getPortalProfileDir());
		profilePath = profilePath.append("/ConfigEngine/properties/wkplc_comp.properties"); //$NON-NLS-1$
    	File propsFile = profilePath.toFile();
    	if( ! propsFile.exists() || ! propsFile.isFile() )
    		return null;

		Properties props = new Properties();
		try {
			props.load(new FileInputStream(propsFile));
		} catch (FileNotFoundException e) {
			return null;
		} catch (IOException e) {
			return null;
		}
		return props;
	}

	
	public WPSRuntime getWPSRuntime() {
		IRuntime runtime = getServer().getRuntime();
		if (runtime == null) {
			return null;
		}
		return (WPSRuntime) runtime.loadAdapter(WPSRuntime.class, null);
	}

	public IPath getTempDirectory() {
		WPServerBehaviour behaviour = (WPServerBehaviour) getServer().loadAdapter(WPServerBehaviour.class, null);
		if (behaviour == null) {
			return null;
		}
		return behaviour.getTempDirectory();
	}	
	
	public URL getLoginURL() {
		setIsUseHttpsOnSecureServer(false);
		String baseURL = getWPServerBehaviour().getBaseURL();
		String loginCmd = getPortalContextRoot(); 		
		try {
			if( isUseAutoLogin() ) {
				loginCmd += getPortalDefaultHome();
				loginCmd += "/cxml/04_SD9ePMtCP1I800I_KydQvyHFUBADPmuQy";			 //$NON-NLS-1$
				loginCmd += "?userid="; //$NON-NLS-1$
				loginCmd += getLoginID();
				loginCmd += "&password="; //$NON-NLS-1$
				loginCmd += getLoginPassword();
			} else {
				loginCmd += getPortalDefaultHome();
			}		
			return new URL( baseURL + loginCmd);
		} catch (MalformedURLException e) {
			return null;
		}		
	}
	
public URL getLoginPageURL() {
		
		try{
			String url = getWPServerBehaviour().getBaseURL();
			url += getPortalContextRoot(); 
			url += getPortalDefaultHome(); 
			
			try {
				return new URL(url);
			} catch (MalformedURLException e) {
				return null;
			}
		}catch (NullPointerException npe){
			return null;
		}
	}
	
	public String getWarURL(IVirtualComponent ear, IVirtualComponent war) {
        // Get the URI for the WAR included in the EAR.
        String warURI = null;
        
		EARArtifactEdit earAE = null;
		
		try {
			earAE = EARArtifactEdit.getEARArtifactEditForRead(ear);
			warURI = earAE.getModuleURI(war);
		} finally {
			if (earAE != null)
				earAE.dispose();			
		}
		IPath path;
		if (SocketUtil.isLocalhost(getHost()) && isRunServerWithWorkspaceResources()) {
			IModule[] earModules = ServerUtil.getModules(ear.getProject());
			IModule warModule = ServerUtil.getModule(war.getProject());
			WPServerBehaviour behaviour = (WPServerBehaviour) getServer().loadAdapter(WPServerBehaviour.class, null);
			if (behaviour.isTempPublish(earModules, warModule)) {
				path = getTempDirectory();
				path = path.append("/" + war.getName()); //$NON-NLS-1$
			} else {
				path = war.getRootFolder().getUnderlyingFolder().getLocation();
			}
			if (path == null)
				return null;
			if (ear == null)
				return null;
		} else {
			String cell = getHost();
			
			WPSRemoteAdmin.getInstance();
			cell = WPSRemoteAdmin.getCell(this);
			
			path = new Path(getPortalProfileLocation());
			path = path.append("installedApps"); //$NON-NLS-1$
			path = path.append(cell);
			path = path.append(ear.getName().concat(".ear")); //$NON-NLS-1$
			path = path.append(warURI);
		}
		
		if (path.toString().startsWith("/")) //$NON-NLS-1$
			return "file://localhost" + path.toString(); //$NON-NLS-1$
		else
			return "file://localhost/" + path.toString(); //$NON-NLS-1$
	}
	
	public String getTargetPortalVersion() {
		return "9.5.85"; //$NON-NLS-1$
	}	
    
	public WPServerBehaviour getWPServerBehaviour() {
		return (WPServerBehaviour) getServer().loadAdapter(WPServerBehaviour.class, null);
	}
    public String getWebSphereAdminID() {
    	return getSecurityUserId();
    }
    public String getWebSphereAdminPassword() {
    	return getSecurityPasswd();
    }
    
    public int getSoapConnectorPortNum() {
    	int port = super.getSoapConnectorPortNum();
	if( port == -1 && SocketUtil.isLocalhost(getHost())) {
		// this should only be needed on the first reference to the SoapConnectorPortNum attribute
		// attempt to get this value from local wkplc.properties file
		Properties wpConfig = getWpConfigProperties();
    	if( wpConfig != null ) {
			String val = wpConfig.getProperty("WpsSoapPort"); //$NON-NLS-1$
			if( val != null ) {
				try {
					port = Integer.parseInt(val);
					setServerProperty("serverSoapConnectorPortNum", port); //$NON-NLS-1$
				} catch( NumberFormatException e ) {
					port = -1;
				}
			}
    	}
	}
	if( port == -1 )
	    	port = 10033;
    	return port;
    }

    public String getSecurityUserId() {
    	String val = getAttribute("securityUserId", "*** unset ***"); //$NON-NLS-1$ //$NON-NLS-2$
	if( val.equals("*** unset ***") && SocketUtil.isLocalhost(getHost())) { //$NON-NLS-1$
		// attempt to get this value from local wkplc.properties file
		Properties wpConfig = getWpConfigProperties();
    	if( wpConfig != null ) {
			String propVal = wpConfig.getProperty("WasUserid"); //$NON-NLS-1$
			if( propVal != null ) {
				val = propVal;
				setServerProperty("securityUserId", val); //$NON-NLS-1$
			}
    	}
	}
	if( val.equals("*** unset ***") ) //$NON-NLS-1$
		val = ""; //$NON-NLS-1$
    	return val;
    }

    public String getSecurityPasswd() {
    	String val = getAttribute("securityPasswd", "*** unset ***"); //$NON-NLS-1$ //$NON-NLS-2$
	if( val.equals("*** unset ***") && SocketUtil.isLocalhost(getHost())) { //$NON-NLS-1$
		// attempt to get this value from local wkplc.properties file
		Properties wpConfig = getWpConfigProperties();
    	if( wpConfig != null ) {
			String propVal = wpConfig.getProperty("WasPassword"); //$NON-NLS-1$
			if( propVal != null ) {
				if (propVal.equals("ReplaceWithYourWASUserPwd")) //$NON-NLS-1$
					propVal = null;
			}
			if( propVal != null ) {
				val = propVal;
				setServerProperty("securityPasswd", encodeString(val)); //$NON-NLS-1$
			}
    	}
	} else {
		val = decodeString(val);
	}
	if( val.equals("*** unset ***") ) //$NON-NLS-1$
		val = ""; //$NON-NLS-1$
    	return val;
    }

	public String canDeployPortlets() {
		if (getPortalContextRoot().equals("")) { //$NON-NLS-1$
			return Messages.WPServer_5;
		}
		if (getAdminID().equals("")) { //$NON-NLS-1$
			return Messages.WPServer_6;
		}
		if (getAdminPassword().equals("")) { //$NON-NLS-1$
			return Messages.WPServer_8;
		}		
		return null;
	}
	
	public String canDeployPortletEARs() {
		String msg = canDeployPortlets();
		if (msg != null) {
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
	
	public boolean canDeployProject(IVirtualComponent comp, boolean isPortal) {
		try {
			org.eclipse.wst.common.project.facet.core.runtime.IRuntime runtime = ProjectFacetsManager.create(comp.getProject()).getPrimaryRuntime();
			Iterator componentsIter = runtime.getRuntimeComponents().iterator();
			while (componentsIter.hasNext()) {
				IRuntimeComponent component = 
					(IRuntimeComponent)componentsIter.next();
				if ("com.ibm.etools.portal.runtime".equals(component.getRuntimeComponentType().getId())) { //$NON-NLS-1$
					String serverVersion = getTargetPortalVersion(); 
					String projectVersion = component.getRuntimeComponentVersion().getVersionString();
					if (!isPortal && serverVersion.compareTo(projectVersion) < 0) {
						return false;
					}
					if (isPortal && serverVersion.compareTo(projectVersion) != 0){
						return false;
					}
				}
			}
			return true;
		} catch (CoreException e) {
			e.printStackTrace();
		}
		return true;
	}
	
	public String getPortalProfileDir(){
		profileName = getProfileName();	
		if (profileName.equals("")){ //$NON-NLS-1$
			profileName = getDefaultProfileName();
		}
		return getProfileLocation(profileName);
	}
	
	public String getPortalProfileLocation() {
		WebSphereJmxConnection connection = WPSRemoteAdmin.getInstance().generateWebSphereJmxConnection(this);
		String stagingLocation = connection.getStagingLocation();
		if(stagingLocation == null){
			return null;
		}
		IPath path = new Path(stagingLocation.replace('\\', '/'));
		
		if (path.lastSegment().equalsIgnoreCase("temp")) { //$NON-NLS-1$
			path = path.removeLastSegments(1);
		}
		if (path.lastSegment().equalsIgnoreCase("config")) { //$NON-NLS-1$
			path = path.removeLastSegments(1);
		}
		
		return path.toString();
	}	
	
	public boolean isEarSupported(IModule curEar){
		boolean result = false;
		if (J2EEUtil.isEnterpriseApplication(curEar)){
			//check spec level of ear project;
			String earSpecLevel = J2EEUtil.getModuleSpecificationVersion(curEar);
			if (earSpecLevel!= null && (earSpecLevel.equals("1.4") || earSpecLevel.equals("1.3") || earSpecLevel.equals("1.2") || earSpecLevel.equals("5.0")|| earSpecLevel.equals("6.0"))){ //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$ //$NON-NLS-4$  //$NON-NLS-5$
				result = true;
			}
		}
		return result;
	}

	public void checkIPv6Name(){
		String name = getServerWorkingCopy().getName();
		name = name.replaceAll(":", "_"); //$NON-NLS-1$ //$NON-NLS-2$
		getServerWorkingCopy().setName(name);
	}

	public Vector getSupportedConnectionTypes() 
	{
		if (supportedConnectionTypes == null)
		{
			supportedConnectionTypes = new Vector(3);
			supportedConnectionTypes.add("SOAP");  //$NON-NLS-1$
			supportedConnectionTypes.add("RMI");   //$NON-NLS-1$
			supportedConnectionTypes.add("JSR160RMI");   //$NON-NLS-1$
		}


		return supportedConnectionTypes;
	}

	public boolean isEJB30Installed() {
		if (isFeaturePackInstalled(WAS8_EJB30_FEATUREPACK)) { // feature pack installed
			return true;
		}
		return false;
	}

	/**
	 * set orb_bootstrap and soap connector ports from serverindex.xml. 
	 */
	public void refreshPorts(){
		int orbBootstrapPort = -1;
		int soapConnectorPort = -1;
		String[] nodeLevelLocations = WASConfigModelHelper.getNodeLevelLocations(getPortalProfileDir());
		if (nodeLevelLocations.length > 0) { // check for overridden values from serverindex.xml
    		String serverIndexFile = WASConfigModelHelper.getServerIndexFile(nodeLevelLocations, getProfName());	
			try{
				XMLMemento serverIndexXmlMemento = (XMLMemento) XMLMemento.loadMemento(serverIndexFile);
				IMemento[] serverEntries = null;
				if (serverIndexXmlMemento != null) {
					serverEntries = serverIndexXmlMemento.getChildren("serverEntries"); //$NON-NLS-1$
					IMemento matchedServerEntry = null;
	 
					if ((serverEntries != null) && (serverEntries.length > 0)) {
						for(int i = 0;matchedServerEntry == null && i < serverEntries.length;i++){
			 				if ( ((IMemento)(serverEntries[i])).getString("serverName").equals("WebSphere_Portal")){
								matchedServerEntry = serverEntries[i];
							}
						}
					}
					if (matchedServerEntry != null) {
						IMemento specialEndPoints[] = matchedServerEntry.getChildren("specialEndpoints"); //$NON-NLS-1$
						IMemento matchedEndPoint = null;
						if (specialEndPoints != null) {
							int specialEndPointLen = specialEndPoints.length;
							for (int i = 0; matchedEndPoint == null && i < specialEndPointLen; i++) {
								IMemento curSpecialEndPoint = specialEndPoints[i];
								if ("BOOTSTRAP_ADDRESS".equals(curSpecialEndPoint.getString("endPointName"))) { //$NON-NLS-1$ //$NON-NLS-2$
									orbBootstrapPort = curSpecialEndPoint.getChild("endPoint").getInteger("port"); //$NON-NLS-1$ //$NON-NLS-2$
								}
								if ("SOAP_CONNECTOR_ADDRESS".equals(curSpecialEndPoint.getString("endPointName"))) { //$NON-NLS-1$ //$NON-NLS-2$
									soapConnectorPort = curSpecialEndPoint.getChild("endPoint").getInteger("port"); //$NON-NLS-1$ //$NON-NLS-2$
								}
							}
						}
					}
				}
			}catch (Exception e){
			}
		}
		
		
		if( orbBootstrapPort != -1 )
			setOrbBootstrapPortNum(orbBootstrapPort);
		if( soapConnectorPort != -1)
			setSoapConnectorPortNum(soapConnectorPort);
	}

	public String getProfName() {
		getPortalProfileDir();
		return profileName;
	}

	public void findVersion(){
		FileInputStream inputStream = null;
		File propsFile = null;
		try {
			Properties props;
			if(getIServer().getServerState()==IServer.STATE_STARTED){
				if(SocketUtil.isLocalhost(getHost())){
					String portalInstallLoc = getPortalInstallLocation();
					IPath wpsProperties = new Path(portalInstallLoc);
		    		wpsProperties = wpsProperties.append("wps.properties"); //$NON-NLS-1$
		    		propsFile = wpsProperties.toFile();
		    		props = new Properties();
					inputStream = new FileInputStream(propsFile);
					props.load(inputStream);
					if (props!= null) {
						version = props.getProperty("version"); //$NON-NLS-1$ 
					}
				}else{
					RetrieveServerVersionXmlRequest req = new RetrieveServerVersionXmlRequest(getSchemaVersion());
					req.setAttemptRestore(false);
					req.executeWithLogging(this);
					version = req.getServerVersion();
				}
			}else{
				version = null;
			}
		} catch (Exception e) { // FileNotFoundException ||IOException
			WpsToolsV95Was85Plugin.log(IStatus.ERROR, e.getMessage(), e);
		}finally{	
			if (inputStream != null){
				try {
					inputStream.close();
				} catch (IOException e) {
					WpsToolsV95Was85Plugin.log(IStatus.ERROR, e.getMessage(), e);
				}
			}
		}
	}
	
	public String getVersion(){
		return version;
	}

	public IWASConfigModelHelper createLocalWASConfigHelper() {
		return new WASConfigHelper(this.getWebSphereInstallPath(), this.getProfileName(), true);
	}

	
	public void setCSAMode(String artifact, int mode){
		setAttribute(artifact, mode);
	}
	
	public int getCSAMode(String artifact){
		return getAttribute(artifact, 0);
	}
	
	public void setArtifact(int artifact){
		setAttribute(PROP_PORTAL_ARTIFACT_SELECTED, artifact);
	}
	
	public int getArtifact(){
		return getAttribute(PROP_PORTAL_ARTIFACT_SELECTED, 0);
	}
	
	public String getLabelOrdinal(){
		return getAttribute(PROP_LABEL_ORDINAL, "first");
	}

	public String getLabelTitle(){
		return getAttribute(PROP_LABEL_TITLE, "Rational Components");
	}
	
	public String getMultiplePage(){
		return getAttribute(PROP_MULTIPLE_PAGE, "true");
	}
	
	public void setLabelOrdinal(String value){
		setAttribute(PROP_LABEL_ORDINAL, value);
	}

	public void setLabelTitle(String value){
		setAttribute(PROP_LABEL_TITLE, value);
	}
	
	public void setMultiplePage(String value){
		setAttribute(PROP_MULTIPLE_PAGE, value);
	}
	
	public String getServerDefaultConnectionType(boolean isLocalhost) 
	{
		if (isLocalhost)
		{
			return "RMI"; //$NON-NLS-1$
		}
		else
		{
			return "SOAP"; //$NON-NLS-1$
		}
	}
	
	public String getSchemaVersion()
	{
		return "PortalConfig_8.0.0.xsd"; //$NON-NLS-1$
	}

	public int getAuthenticationType()
	{
		return AUTHENTICATION_TYPE_BASIC;
	}   
	
	public boolean hasFullPageProfile(){ 
		return false; 
	}
	
	public boolean hasIBMThemeSupport(){
		return false;
	}   
	
	public boolean isPortalExpServer() {
		boolean isExpServer = false;
		String familyName = getFamilyName();
		
		if (familyName != null && familyName.equalsIgnoreCase("express")) {
			isExpServer = true;		
		}
		
		return isExpServer;
	}
}
