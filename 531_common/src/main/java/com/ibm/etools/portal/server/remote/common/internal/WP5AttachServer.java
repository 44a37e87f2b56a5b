package com.ibm.etools.portal.server.remote.common.internal;

import com.ibm.etools.portal.server.tools.common.IWPRemoteServer;
import com.ibm.etools.portal.server.tools.common.IWPServer;
import com.ibm.etools.portal.server.tools.common.WPSDebugPlugin;
import com.ibm.etools.portal.server.tools.common.admin.WPSRemoteAdmin;
import com.ibm.etools.portal.server.tools.common.rft.PortalRFTConnectionData;
import com.ibm.etools.portal.server.tools.common.wpsinfo.WPSInfo;
import com.ibm.etools.portal.server.tools.common.xmlaccess.delegate.XMLAccessDelegate;
import com.ibm.etools.rft.api.IConnectionData;
import com.ibm.etools.rft.internal.provisional.impl.RFTConnectionData;
import com.ibm.etools.rft.internal.provisional.impl.copy.CopyConnectionData;
import com.ibm.etools.rft.internal.provisional.impl.ftp.FTPConnectionData;
import com.ibm.etools.serverattach.AttachServer;
import com.ibm.etools.serverattach.IAttachServer;
import com.ibm.etools.websphere.tools.v5.common.model.IWASV5CommonRemoteServer;
import com.ibm.ws.ast.st.core.internal.util.ProductInfoEntry;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.j2ee.componentcore.util.EARArtifactEdit;
import org.eclipse.jst.j2ee.internal.deployables.J2EEFlexProjDeployable;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IServer;

/**
 * Wrapper class for our internal remote server attributes
 */
public class WP5AttachServer extends AttachServer implements IAttachServer,
		IWPRemoteServer, IWASV5CommonRemoteServer, IWPServer {

	// attributes each remote server has
	protected PortalRFTConnectionData rftConnectionData = null;

	protected WPSInfo wpsInfo = null;

	private static final String AuthCmd = "/!ut/p/.cmd/LoginUserAuth";
	private static final String NoAuthCmd = "/!ut/p/.cmd/LoginUserNoAuth";
	private static final String AutoDetectCmd = "!ut/p/.cmd/li";

	private static final String WPS_LOGIN = "wpsLogin";
	private static final String WPS_CMD = "cmd";
	private static final String WPS_FORCE = "force";

	public WP5AttachServer() {
		wpsInfo = new WPSInfo();
	}
	public String getHostname() {	
		return this.getServer().getHost();
	}	
	public RFTConnectionData getRFTConnectionData() {
		return (RFTConnectionData) getPortalRFTConnectionData();
	}
	public PortalRFTConnectionData getPortalRFTConnectionData() {
		if ( rftConnectionData == null )
			rftConnectionData = new PortalRFTConnectionData();	

		List attribList = this.getAttribute("rft_connection_data", new ArrayList());
		// if we have one, set it
		if (attribList.size() > 0) {
			rftConnectionData.setConnectionDataFromAttribute(attribList);
		}
		return rftConnectionData;
	}
	
	public String getWpsTargetVersion() {
		return "5.0.2.2"; //$NON-NLS-1$
	}

	// build up the base url for this server
	public String getBaseURL() {
		String url = "http://"; //$NON-NLS-1$
		url += this.getServer().getHost();
		url += ":";
		url += this.getHttpPort();
		return url;
	}


	public WPSInfo getWpsInfo() {
	 if (wpsInfo == null) {
	  wpsInfo = new WPSInfo();
	 }
	 
	 try {
	  wpsInfo.loadFile(this.getServer().getServerConfiguration(),
	                  "wps-info.xml");
	 } catch (IOException e) {
	  // ignored, the defaults are kept
	 }
	 
	 return wpsInfo;
	}
	
	/**
	 * Can deploy portal application and portlets for this server
	 */
	public String canDeployPortals() {
		// check if wps info exists
		WPSInfo wpsInfo = getWpsInfo();
		if (wpsInfo == null) {
			return Messages.WP5AttachServer_3;
		} else if (wpsInfo.getPortalHomePage().equals(""))//$NON-NLS-1$
		{
			return Messages.WP5AttachServer_12;
		} else if (wpsInfo.getPortalPersonalizedHomePage().equals(""))//$NON-NLS-1$
		{
			return Messages.WP5AttachServer_10;
		} else if (wpsInfo.getPortalInstallLocation().equals(""))//$NON-NLS-1$
		{
			return Messages.WP5AttachServer_0;
		} else {
			RFTConnectionData rft = this.getPortalRFTConnectionData();
			IConnectionData connectionData = rft.getActiveConnectionData();
			boolean validRFT = false;
			if ( connectionData instanceof CopyConnectionData ) { 
				CopyConnectionData copy = (CopyConnectionData) connectionData;
				validRFT = !copy.getTargetDir().trim().equals("");
			}
			else if ( connectionData instanceof FTPConnectionData ) {
				FTPConnectionData ftp = (FTPConnectionData) connectionData;
				validRFT = (!ftp.getUrl().trim().equals("") && !ftp.getTargetDir().trim().equals("") && !ftp.getUserLogin().trim().equals(""));
			}
			if ( !validRFT )
				return Messages.WP5AttachServer_7;
		}
		// no problem found
		return null;
	}

	/**
	 * Can import portal application and portlets for this server 
	 */
	public String canImportPortals() {
		return canDeployPortals();
	}

	/**
	 * Can export portal application and portlets for this server 
	 */
	public String canExportPortals() {
		// check if wps info exists
		WPSInfo wpsInfo = getWpsInfo();
		if (wpsInfo != null) {
			if (wpsInfo.getPortalHomePage().equals(""))//$NON-NLS-1$
			{
				return Messages.WP5AttachServer_9;
			} else if (wpsInfo.getPortalPersonalizedHomePage().equals(""))//$NON-NLS-1$
			{
				return Messages.WP5AttachServer_10;
			} else if (wpsInfo.getPortalInstallLocation().equals(""))//$NON-NLS-1$
			{
				return Messages.WP5AttachServer_11;
			}
		} else {
			return Messages.WP5AttachServer_8;
		}
		// no problem found
		return null;
	}

	public void setJVMPort(int port)
	{
		this.setAttribute("jvm_port", port); //$NON-NLS-1$
	}
	
	public void setHttpPort(int port)
	{
		this.setAttribute("http_port", port); //$NON-NLS-1$
	}
	public void setBSFPort(int port)
	{
		this.setAttribute("bsf_port", port); //$NON-NLS-1$
	}
	public void setBSFEnabled(boolean enabled)
	{
		this.setAttribute("bsf_enabled", enabled); //$NON-NLS-1$
	}
	public void setSwitchToDebugPerspective(boolean enabled)
	{
		this.setAttribute("debug_perspective", enabled); //$NON-NLS-1$
	}

	public void setDefaults()
	{
		setJVMPort(7777);
		setHttpPort(9081);
		setBSFPort(4444);
		setBSFEnabled(false);
		setSwitchToDebugPerspective(true);
	}
	
	public void setRFTConnectionData(RFTConnectionData rftConnectionData) {
		// not in use
	}
	
	public void setPortalRFTConnectionData(
        PortalRFTConnectionData rftConnectionData) {
		this.rftConnectionData = rftConnectionData;

	}
	
	public void saveRFTConnectionDataAttribute() {
		try {
			// if we don't have data then just create a blank one.
			if ( this.rftConnectionData == null )	{				
				this.rftConnectionData = new PortalRFTConnectionData();
			}
			// server name is not necessarilly loaded by the object it has to be set
			// specifically.
			this.rftConnectionData.setServerUrl( getHostname() );
			// get a list of attributes from the RFT object
            List attrib = rftConnectionData.getConnectionDataAttributes();
			// set the attribute to a list which has them all as serializable objects
			this.setAttribute ("rft_connection_data", attrib); //$NON-NLS-1$		
		} catch (Throwable th) {
			th.printStackTrace();
		}
	}
	
	public void setQueryMode(int curQueryMode) {
		// nop
	}
	public int getQueryMode() {
		return 0;
	}
	public void setRacPortNum(int curRacPortNum) {
		// nop
	}

	public String getAppDeployDir() {
		return getAttribute("appDeployDir", "");
	}

	public boolean getIsExpressServer() {
		return false;
	}
	
	public int getRemotePlatform() {
		return getAttribute("remotePlatformId", 0);
	}


	public void setAppDeployDir(String curAppDeployDir) {
		setAttribute("appDeployDir", curAppDeployDir);
	}

	public void setDb2Location(String curDb2Location) {
		// nop
	}
	
	public void setAdminConsoleDefaultCellName(String curAdminConsoleDefaultCellName) {
		setAttribute("adminConsoleDefaultName", curAdminConsoleDefaultCellName);
	}
	
	public void setRemotePlatform(int curRemotePlatform) {
		setAttribute("remotePlatformId",  curRemotePlatform);
	}

	public void setWasServerInstanceName(String curServerInstanceName) {
		setAttribute("wasServerInstanceNameId", curServerInstanceName);
	}

	public void setWebSphereInstallPath(String curWebSphereInstallPath) {
		setAttribute("wasInstallPath", curWebSphereInstallPath);
	}

	public void setWasProductInfoEntry(ProductInfoEntry curWasProductInfoEntry) {
		// nop
	}

	public void setConnectDataFileName(String curConnectDataFileName) {
		setAttribute("connectDataFileName", curConnectDataFileName);
	}

	public String getName() {
		return getServer().getName();
	}
	
    public void saveConfiguration(IProgressMonitor monitor) throws CoreException {
		super.saveConfiguration(monitor);
		try {
			wpsInfo.saveFile(this.getServer().getServerConfiguration(), "wps-info.xml");
		} catch (CoreException e) {
			ServerAttachV5Plugin.getInstance().getLog().log(e.getStatus());
		}
    }
    
    protected void initialize() {
    	super.initialize();
		try {
			wpsInfo.loadFile(this.getServer().getServerConfiguration(), "wps-info.xml");
		} catch (IOException e) {
			ServerAttachV5Plugin.getInstance().getLog().log(new Status(
					IStatus.WARNING,"com.ibm.etools.portal.server.remote.common",0,
					"Could not load wps-info.xml file",e));
		}
   }

	public IStatus canModifyModules(IModule[] add, IModule[] remove) {
		IStatus status = new Status(IStatus.OK, pluginID, IStatus.OK,
				canAddModule, null);
		if (add != null) {
			int size = add.length;
			for (int i = 0; i < size; i++) {
				IModule module = add[i];
				if (!canAddModule(module)) {
					status = new Status(IStatus.ERROR, pluginID,
							0, ProjectTypeNotSupported, null);
				}
			}
		}
		return status;
	}

	static Class cachedDeployableClass;
	public boolean canAddModule(IModule module) {
		Class deployableType = cachedDeployableClass;
		if (deployableType == null) {
			try{
				deployableType = Class.forName("org.eclipse.jst.j2ee.internal.deployables.J2EEFlexProjDeployable");
			}catch(ClassNotFoundException e){
				throw new NoClassDefFoundError(e.getMessage());
			}
			cachedDeployableClass = deployableType;
		}
		J2EEFlexProjDeployable deployable = (J2EEFlexProjDeployable)module.loadAdapter(deployableType, null);
		if (deployable != null) {
			EARArtifactEdit earAE = EARArtifactEdit.getEARArtifactEditForRead(deployable.getProject());
			if (earAE != null) {
				try {
					int version = earAE.getJ2EEVersion();
					if (version==12 || version==13)
						return true;
				} finally {
					earAE.dispose();
				}
			}
		}
		return false;
	}

	public void modifyModules(IModule[] add, IModule[] remove,
			IProgressMonitor monitor) throws CoreException {
		// nop
	}

	public URL getLoginURL() {
		String urlFile;	     
		// get the info
		WPSInfo wpsInfo = this.getWpsInfo();
        // the base uri is something like /wps/portal
		urlFile = wpsInfo.getPortalBaseURI();	     	     
		// is automatic login off?
		if ( !wpsInfo.getIsUseAutomaticLogin() ) {
			urlFile += wpsInfo.getPortalHomePage();
		}
		// than we append the automatic login cmd
		else {
			// and we append the default home page to the context root  /wps/portal/Welcome
			urlFile += wpsInfo.getPortalHomePage();
		
			// then the login command.
			urlFile += getLoginCmd( wpsInfo.getIsUseWebSphereSecurity() );
		
			// and the user id and password
			//    /wps/portal/Welcome/!ut/p/.cmd/LoginUserAuth?userid=wpsadmin&password=wpsadmin
			//
			urlFile += "?userid="; //$NON-NLS-1$
			urlFile += wpsInfo.getDebuggerId();
			urlFile += "&password="; //$NON-NLS-1$
			urlFile += wpsInfo.getDebuggerPassword();
		}		
		try {
			URL url = new URL("http",this.getServer().getHost(),this.getHttpPort(),urlFile);
			return url;
		} catch (MalformedURLException e) {
			return null;
		}
	}


	/**
	 * Return the url for the login page
	 */
	public URL getLoginPageURL() {
		String urlFile;	     
		// get the info
		WPSInfo wpsInfo = this.getWpsInfo();
		// build the url
		urlFile = wpsInfo.getPortalBaseURI();	     	     
		urlFile += wpsInfo.getPortalHomePage();
		
		try {
			URL url = new URL("http",this.getServer().getHost(),this.getHttpPort(),urlFile);
			return url;
		} catch (MalformedURLException e) {
			return null;
        }
     }
	private String getLoginCmd(boolean securityEnabled) {	    
		   
		// check for a force
		String force = getRegLoginCmdForce();
		// if the login is being forced _AND_"true" it won't even tell us about security so have
		// that calculation done on the fly.
		if (( force !=null) && ( force.equalsIgnoreCase("true") ) ) {
         // check the command as we need to pick that up along with the "true"
         String userCmd = getRegLoginCmd();
         // this shouldn't fail if "true" was set but do a null check to be sure
         if ( userCmd!= null ) {
             return userCmd; 
         }
         else {
          // fall back to the login command without authentication
         	return NoAuthCmd;
         }
    }
 
    // otherwise the security setting decides which login command is used
    if ( securityEnabled == true ) {
       return AuthCmd;
    }
    else {
       return NoAuthCmd;
    }
    }

	private static String getRegLoginCmd() {
		// returns the command for logging in, this can be an empty string to trigger
		// the same processing that setting the force value would
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IConfigurationElement[] elements = 
			registry.getConfigurationElementsFor(
					WPSDebugPlugin.PLUGIN_ID, WPS_LOGIN);			
		int size = elements.length;
		for ( int i = 0; i < size; i++ ) {
			try {	
				String cmdStr = elements[i].getAttribute(WPS_CMD);
				if ( cmdStr == null ) {
					continue;
				}
				return cmdStr;
			} catch ( Throwable e ) { 
			}	
		}
		return null;
	}
	
	private static String getRegLoginCmdForce() {
		// returns the value of the command force, if it is set to "true" then the authentication
		// value will not be checked
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IConfigurationElement[] elements = 
			registry.getConfigurationElementsFor(
					WPSDebugPlugin.PLUGIN_ID, WPS_LOGIN);			
		int size = elements.length;
		for ( int i = 0; i < size; i++ ) {
			try {	
				String forceStr = elements[i].getAttribute(WPS_FORCE);
				if ( forceStr == null ) {
					continue;
				}
				return forceStr;
			} catch ( Throwable e ) { 
			}	
		}
		return null;
	}

	public String getHost() {
		return getHostname();
	}

	public IServer getIServer() {
		return getServer();
	}

	public XMLAccessDelegate[] getXMLAccessDelegates() {
		return null;
	}

	public void setSoapConnectorPortNum(int port) {
		// nop
	}

	public IPath getTempDirectory() {
		return null;
	}
	public String getAdminID() {
		return this.getWpsInfo().getAdminId();
	}

	public void setAdminID(String adminID) {
		this.getWpsInfo().setAdminId(adminID);
	}

	public String getAdminPassword() {
		return this.getWpsInfo().getAdminPassword();
	}

	public void setAdminPassword(String adminPassword) {
		// nop
	}

	public String getPortalContextRoot() {
		return this.getWpsInfo().getPortalBaseURI();
	}

	public void setPortalContextRoot(String portalContextRoot) {
		// nop
	}

	public String getPortalDefaultHome() {
		return this.getWpsInfo().getPortalHomePage();
	}

	public void setPortalDefaultHome(String portalDefaultHome) {
		// nop
	}

	public String getPortalPersonalisedHome() {
		return this.getWpsInfo().getPortalPersonalizedHomePage();
	}

	public void setPortalPersonalisedHome(String portalPersonalisedHome) {
		// nop
	}

	public String getPortalInstallLocation() {
		return this.getWpsInfo().getPortalInstallLocation();
	}

	public void setPortalInstallLocation(String portalInstallLocation) {
		// nop
	}

	public boolean isUseAutoLogin() {
		return this.getWpsInfo().getIsUseAutomaticLogin();
	}

	public void setUseAutoLogin(boolean useAutoLogin) {
		// nop
	}

	public String getLoginID() {
		return this.getWpsInfo().getDebuggerId();
	}

	public void setLoginID(String loginID) {
		// nop
	}

	public String getLoginPassword() {
		return this.getWpsInfo().getDebuggerPassword();
	}

	public void setLoginPassword(String loginPassword) {
		// nop
	}
    
    public String getWebSphereInstallLocation() {
        // nop for wp 5
        return null;
    }
    
    public void setWebSphereInstallLocation(String webSphereInstallLocation) {
        // nop for wp 5
    }
    
    public String getWarURL(IVirtualComponent ear, IVirtualComponent war) {
        String cell = WPSRemoteAdmin.getCell(this);
        if (cell == null)
            return null;
        IPath remotePath = new Path(getWebSphereInstallLocation());
        remotePath = remotePath.append("installedApps"); //$NON-NLS-1$
        remotePath = remotePath.append(cell);
        remotePath = remotePath.append(ear.getName()+".ear"); //$NON-NLS-1$
        remotePath = remotePath.append(war.getName() + ".war"); //$NON-NLS-1$
        
        
        if (remotePath.toString().startsWith("/")) //$NON-NLS-1$
            return "file://localhost" + remotePath.toString(); //$NON-NLS-1$
        return "file://localhost/" + remotePath.toString(); //$NON-NLS-1$
    }

    public String canDeployPortletEAR() {
        String wasInstallLocation = getWebSphereInstallLocation();
        if (wasInstallLocation == null || wasInstallLocation.trim().equals("")) //$NON-NLS-1$
            return Messages.WP5AttachServer_6;

        return null;
    }

    public boolean isSecurityEnabled() {
		return this.getWpsInfo().getIsUseWebSphereSecurity();
	}

	public String canDeployPortlet() {
	    if (getPortalContextRoot().equals(""))//$NON-NLS-1$
	    {
	      return Messages.WP5AttachServer_15;
	    }

	    return null;
	}

	public String canDeployPortlets() {
	    return null;
	}

	public String canDeployPortletEARs() {
        return canDeployPortals();
	}

	public String getPortalProfileLocation() {
		return null;
	}

	public String getTargetPortalVersion() {
		return "5.1"; //$NON-NLS-1$
	}
	
	/**
	 * Get the XMLAccess url
	 * @return URL for XMLAccess servlet
	 */
	public URL getXmlAccessURL() {
		try {
			// get baseurl and append context root
	        String url = getBaseURL();
	        url += getWpsInfo().getPortalBaseURI();	     	     
	        url += "/config";	     	    
			return new URL(url);
			
		} catch (MalformedURLException e) {
			return null;
		}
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

}
