package com.ibm.etools.portal.server.tools.v5.server;

import com.ibm.etools.portal.server.tools.common.WPSDebugUtil;
import com.ibm.etools.portal.server.tools.v5.Logger;
import com.ibm.etools.portal.server.tools.v5.WPSDebugUtilV5;
import com.ibm.etools.portal.server.tools.v5.configurator.WpsConfigurator;
import com.ibm.etools.server.core.Reference;
import com.ibm.etools.server.core.ServerCore;
import com.ibm.etools.server.core.model.IDeployable;
import com.ibm.etools.server.core.model.IPublishable;
import com.ibm.etools.server.core.model.IPublisher;
import com.ibm.etools.server.core.model.IServerConfiguration;
import com.ibm.etools.server.core.resources.IDeployableResourceDelta;
import com.ibm.etools.server.core.util.Server;
import com.ibm.etools.server.j2ee.IEnterpriseApplication;
import com.ibm.etools.server.java.JavaServer;
import com.ibm.etools.websphere.tools.WsExtDirsServer;
import com.ibm.etools.websphere.tools.internal.servers.CommonServerLauncher;
import com.ibm.etools.websphere.tools.internal.util.DeployableUtil;
import com.ibm.etools.websphere.tools.internal.util.FileUtil;
import com.ibm.etools.websphere.tools.internal.util.J2EEUtil;
import com.ibm.etools.websphere.tools.internal.util.ProductInfoEntry;
import com.ibm.etools.websphere.tools.internal.util.WasProductInfo;
import com.ibm.etools.websphere.tools.v5.ServerConfiguration;
import com.ibm.etools.websphere.tools.v5.UnitTestServer;
import com.ibm.etools.websphere.tools.v5.WebSpherePluginV5;
import com.ibm.etools.websphere.tools.v5.internal.util.WasProductInfoV5;

import java.net.URL;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.debug.core.ILaunch;

/**
 * Provides common server functionality for test environment server.<br>
 */
public class UnitTestPortalServer extends UnitTestServer {

	protected static final String FILE_KEY_TEST_ENVIRONMENT = "WebSphere Portal v5.0 Test Environment Server"; //$NON-NLS-1$
	protected static final String FILE_KEY_REMOTE_SERVER = "WebSphere Portal v5.0 Remote Server"; //$NON-NLS-1$

	protected WpsConfigurator wpsConfigurator = new WpsConfigurator(this);

	/**
	 * Server constructor. Should instantiate a server class and set some data.
	 *
	 * @param isLocal the server type (local or remote)
	 */
	public UnitTestPortalServer(boolean isLocal) {
		super(isLocal);
	}

	/**
	 * Server constructor. Should instantiate a server class and set some data.
	 *
	 * @param isLocal the server type (local or remote)
	 */
	public UnitTestPortalServer(boolean isLocal, byte serverType) {
		super(isLocal, serverType);
	}

	/**
	 * Creates the server launcher for the given serverType.
	 *
	 * @param launch the launch instance
	 * @param serverType the server type
	 * @return CommonServerLauncher, the server launcher for this type of
	 * server
	 */
	public CommonServerLauncher createServerLauncher(ILaunch launch, byte serverType) {
		// The superclass launcher is built first so that a launcher is still returned when no
		// configuration folder is found; otherwise it is replaced by the portal launcher below.
		super.createServerLauncher(launch,serverType);
		ServerConfiguration serverConfig = getServerConfiguration();
		IResource configDir = ServerCore.getResourceManager().getServerResourceLocation(serverConfig);
		if(configDir != null){
			String looseConfigFilePath = configDir.getLocation().toString();
			// Server type 1 and 2 are passed as the two boolean launcher flags; any other type
			// leaves both false.
			super.serverLauncher = new PortalServletEngineLauncher(launch, serverType == 1, looseConfigFilePath, serverType == 2, isBSFDebugModeOn);
			IPath tempDirPath = getTempDirectory();
			((PortalServletEngineLauncher)serverLauncher).setExtraClasspath(getRuntimeClasspathString());
			((PortalServletEngineLauncher)serverLauncher).setExtraPathStr(getPath());
			((PortalServletEngineLauncher)serverLauncher).setExtraPathOption(getPathType());
			((PortalServletEngineLauncher)serverLauncher).setExtraVMArguments(getVMArguments());
			((PortalServletEngineLauncher)serverLauncher).setSysProps(getSysPropsStr());
			((PortalServletEngineLauncher)serverLauncher).setSasServerPropFile(tempDirPath.append("properties").append("sas.server.props").toString()); //$NON-NLS-1$ //$NON-NLS-2$
			((PortalServletEngineLauncher)serverLauncher).setDebugPortNum(getDebugPortNum());
			((PortalServletEngineLauncher)serverLauncher).setExtraWsExtDirsAppendFlag(getExtraWsExtDirsAppendFlag());
			((PortalServletEngineLauncher)serverLauncher).setExtraWsExtDirsStr(getRuntimeWsExtDirsStr());
			((PortalServletEngineLauncher)serverLauncher).setServerProcessLabel(getName());
			((PortalServletEngineLauncher)serverLauncher).setServerType(super.serverType);
			((PortalServletEngineLauncher)serverLauncher).setRemotePlatform(FileUtil.getCurrentPlatform());
			((PortalServletEngineLauncher)serverLauncher).setJspCacheDir(tempDirPath.append("cache").toString()); //$NON-NLS-1$
			((PortalServletEngineLauncher)serverLauncher).setIsForcePrependJavaLibPath(getIsForcePrependJavaLibPath());
			// A local copy is kept so the field is never changed; only the value handed to the
			// launcher is turned off for older installs.
			boolean isNeedsHotMethodReplaceSupport = this.isHotMethodReplace;
			if (isNeedsHotMethodReplaceSupport) {
				WasProductInfo wasVersionInfo = new WasProductInfoV5(getWebSphereInstallPath());
				// With no product entries the version cannot be read, so hot method replace stays
				// as requested.
				if (wasVersionInfo.getProductInfoLst().size()>0) {
					ProductInfoEntry wasProdInfo = wasVersionInfo.getFinalProductInfo();
					String wasVersion = wasProdInfo.getVersion();
					// Installs older than 5.0.2 have hot method replace turned off before the
					// launcher gets the flag.
					if ((WasProductInfo.isSmallerVersion("5.0.2",wasVersion)) ) { //$NON-NLS-1$
						isNeedsHotMethodReplaceSupport = false;
						Logger.println(1, this, "createServerLauncher()", "Disable J9 server support since the test environment server does not support J9: version=" +  wasVersion); //$NON-NLS-1$ //$NON-NLS-2$
					}
				}
			}
			((PortalServletEngineLauncher)serverLauncher).setIsHotMethodReplace(isNeedsHotMethodReplaceSupport);
			((PortalServletEngineLauncher)serverLauncher).setJmsProvider(this.jmsProvider);
			((PortalServletEngineLauncher)serverLauncher).setIsEnabledJava2Security(serverConfig.getIsEnabledJava2Security());
			((PortalServletEngineLauncher)serverLauncher).setIsJspSrcDebug(isEnableJspSrcDebug);
			((PortalServletEngineLauncher)serverLauncher).setLooseConfigFile((tempDirPath.append("looseconfig.xmi")).toOSString()); //$NON-NLS-1$
			((PortalServletEngineLauncher)serverLauncher).setCellName(serverConfig.getCellName());
			((PortalServletEngineLauncher)serverLauncher).setNodeName(serverConfig.getConfigModel().getNodeName());
			((PortalServletEngineLauncher)serverLauncher).setServerName(serverConfig.getConfigModel().getServerName());
			((PortalServletEngineLauncher)serverLauncher).setPathMapsFile((tempDirPath.append("pathMaps.properties")).toOSString()); //$NON-NLS-1$
			((PortalServletEngineLauncher)serverLauncher).setServerTempDirectory(tempDirPath.toString());
			((PortalServletEngineLauncher)serverLauncher).setWebSphereInstallPath(getWebSphereInstallPath());
		}else{
			// In this branch the launcher from the superclass call is returned unchanged, without
			// the portal settings.
			Logger.println(0, this, "createServerLauncher()", "Cannot create the server launcher since cannot find the server configuration."); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return super.serverLauncher;
	}

	/**
	 * Returns the base url for this server.
	 *
	 * @return the base url - e.g. <code>http://localhost:9080</code>
	 */
	public String getBaseURL() {
		// A configuration that can no longer be found by its reference gives no URL at all, not a
		// partial one.
		ServerConfiguration serverConfig = (ServerConfiguration)Reference.getServerConfigurationByRef(configurationRef);
		if (serverConfig == null)
			return null;
		String hostName = WPSDebugUtilV5.getHostName();
		// A null or empty host name from the debug utility falls back to the host address.
		if(hostName == null || hostName.length()==0)
			hostName = getHostAddress();
		String baseURL = "http://" + hostName; //$NON-NLS-1$

		Integer num = serverConfig.getPortNum();
		// Without a port number the URL has no port part, so the scheme default applies.
		if (num != null)
			baseURL += ":" + num.intValue(); //$NON-NLS-1$
		return baseURL;
	}

	/**
	 * Returns the given deployable's state on this server.
	 *
	 * @param deployable the deployable
	 * @return the deployable's state - see STATE_* constants
	 */
	public byte getDeployableState(IDeployable deployable) {
		// Stays 0 when there is no status table, no project, or the project is neither in an
		// enterprise application nor a module.
		byte deployableStatus = 0;
		IProject project = DeployableUtil.getProject(deployable);

		if (this.deployableStatus != null && project != null) {
			// The enterprise application's validation severity takes precedence over the module's
			// own.
			IPublishable ear = J2EEUtil.getEnterpriseApplication(project);
			if (ear != null) {
				// The severity is narrowed to a byte, so it must fit the STATE_* range.
				deployableStatus = (byte) ear.getValidationStatus().getSeverity();
			}
			else if (J2EEUtil.isJ2EEModule(deployable)) {
				IPublishable module = (IPublishable) J2EEUtil.getJ2EEModule(project);
				deployableStatus = (byte) module.getValidationStatus().getSeverity();
			}
		}
		return deployableStatus;
	}

	/**
	 * Returns the factory id associated with this server.
	 *
	 * @return the factory id
	 */
	public String getFactoryId() {
		// currently, we support only the local server.
		if (isLocal()) {
			switch (getServerType()) {
				// Server type 18 maps to the ee factory; every other local type maps to base.
				case 18:
					return "com.ibm.etools.portal.server.websphere.v5.server.ee"; // $NON-NLS-1$
				default:
					return "com.ibm.etools.portal.server.websphere.v5.server.base"; // $NON-NLS-1$
			}
		} else {
			// Remote servers return an empty id rather than null.
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * Checks whether the given key is a valid server file key.
	 *
	 * @param key the file key to check
	 * @return true if the key identifies this server type
	 */
	protected boolean verifyFileKey(String key) {
		// Both the fixed test environment key and the localized resource key are accepted, so
		// files saved under either name still load.
		return key != null && (key.equals(FILE_KEY_TEST_ENVIRONMENT)
			|| key.equals(WebSpherePluginV5.getResourceStr("L-WebSphereV5ServerFileKey") )); //$NON-NLS-1$
	}
	
	public String getInstanceFileKey() {
		return getFileKey();
	}

	/**
	 * Returns the server file key.<br>
	 * It can be used to determine the server type.
	 *
	 * @return the server file key
	 */
	public String getFileKey() {
		return FILE_KEY_TEST_ENVIRONMENT;
	}

	/**
	 * Returns or creates the publisher for this server.
	 *
	 * @param changeInfos the change information
	 * @param publishable the resource to publish
	 * @return the publisher, if any
	 */
	public IPublisher getPublisher(List changeInfos, IPublishable publishable) {
		if (isLocal() && (publishable instanceof PortalServerConfiguration))
			return new PortalServerConfigurationPublisher(this, (ServerConfiguration) publishable, true, getTempDirectory().append("looseconfig.xmi").toOSString()); //$NON-NLS-1$
		return null;
	}

	/**
	 * Returns a URL to the deployable on the server.
	 *
	 * @param deployable the deployable
	 * @return the URL
	 */
	public URL getRootURL(IDeployable deployable) {
		try{
			IProject project = DeployableUtil.getProject(deployable);
			if(project != null){
				PortalServerConfiguration serverConfig = (PortalServerConfiguration)Reference.getServerConfigurationByRef(configurationRef);
				if (serverConfig == null)
					return null;
				String baseURL = getBaseURL();
				String deployableURL = serverConfig.getDeployableURL(deployable);
				// A leading slash is added so the path joins the base URL correctly; an empty or
				// null path is left alone.
				if(deployableURL!=null && deployableURL.length()>0 && !deployableURL.startsWith("/") ){ //$NON-NLS-1$
					deployableURL = "/" + deployableURL; //$NON-NLS-1$
				}
				// A null deployable URL is appended as the text "null".
				String fullyQualifiedURL = baseURL + deployableURL;
				// Non-portlet projects get a trailing slash; portlet URLs are used as they are.
				if(!WPSDebugUtil.isPortletProject(project) && !fullyQualifiedURL.endsWith("/")){ //$NON-NLS-1$
					fullyQualifiedURL += "/"; //$NON-NLS-1$
				}
				return new URL(fullyQualifiedURL);
			}else{
				return null;
			}
		}catch(Exception e){
			// Any failure, including a malformed URL or a configuration of another class, yields
			// null instead of an exception.
			return null;
		}
	}

	/**
	 * Notification that the server state changed to the given state.
	 *
	 * @param state the new state - see IServer.STATE_* constants
	 * @param mode the new mode - see IServer.MODE_* constants
	 */
	public void handleServerStateChanged(int state, String mode) {
		//Set/Reset the server configuration once the server has started
		if(state == 2 ){
			if( this.wpsConfigurator != null ){
				// Reset always runs first; set runs only if reset succeeded, and any failure stops
				// the server.
				boolean isOK = wpsConfigurator.resetConfiguration();
				 isOK = isOK && wpsConfigurator.setConfiguration();
				if(!isOK)
					terminate();
			}
		}
		// The superclass is notified last, after the portal configuration has been applied.
		super.handleServerStateChanged(state, mode);
	}

	/**
	 * Returns whether the given configuration is supported by this server class.
	 *
	 * @param configuration the configuration
	 * @return true if the configuration is supported - false otherwise
	 */
	public boolean isSupportedConfiguration(IServerConfiguration configuration) {
		// Only portal configurations are accepted; the superclass checks are applied on top of
		// that.
		if (!(configuration instanceof PortalServerConfiguration))
			return false;
		return super.isSupportedConfiguration(configuration);
	}

	/**
	 * Returns debug info on this resource.
	 *
	 * @return a debug string
	 */
	public String toString() {
		return "UnitTestPortalServer [" + getName() + "]"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Updates the deployable on the server.<br>
	 * When an application is updated, its configuration should be also marked as
	 * out of sync.
	 *
	 * @param deployable the deployable to update
	 * @param deployableResource the deployable resource to update, if any
	 */
	public void updateDeployable(IDeployable deployable, IDeployableResourceDelta deployableResource) {
		try{
			// Only enterprise application updates mark the configuration out of sync, using state
			// 2.
			if(deployable != null && deployable instanceof IEnterpriseApplication)
				setConfigurationSyncState((byte) 2);
		}catch(Exception e){
		}
	}

}
