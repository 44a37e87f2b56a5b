/*
 * Models a WebSphere server that runs on a remote host and publishes to it over a remote file
 * transfer connection. Instance settings (host, install path, deploy directory, DB2 location,
 * connection data file, plugin-config flag, platform) are persisted through a memento, and each
 * setter change fires an event that also re-syncs the referenced server configuration. The
 * connection is one static field shared by every instance. publishStart opens it after validating
 * the configuration, publishConfiguration and the project publishers use it, and publishStop
 * closes it. publishConfiguration rewrites the configuration for remote paths, stages it in a temp
 * directory, backs up the remote copies and uploads the result.
 */
package com.ibm.etools.websphere.tools;

import com.ibm.ejs.models.base.config.applicationserver.ApplicationRef;
import com.ibm.ejs.models.base.config.applicationserver.Domain;
import com.ibm.ejs.models.base.config.applicationserver.gen.ApplicationRefGen;
import com.ibm.ejs.models.base.resources.gen.ResourceProviderRefGen;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.java.server.J2EEUtil;
import com.ibm.etools.rft.ConnectionDataCreationManager;
import com.ibm.etools.rft.ResourceManager;
import com.ibm.etools.rft.api.IConnection;
import com.ibm.etools.rft.api.IConnectionData;
import com.ibm.etools.rft.api.IRemoteFileTransfer;
import com.ibm.etools.server.tools.Reference;
import com.ibm.etools.server.tools.ServerCore;
import com.ibm.etools.server.tools.ServerException;
import com.ibm.etools.server.tools.model.IProjectPublisher;
import com.ibm.etools.server.tools.model.IServerConfiguration;
import com.ibm.etools.server.core.util.ProgressUtil;
import com.ibm.etools.websphere.tools.servers.CommonServerLauncher;
import com.ibm.etools.websphere.tools.servers.ModelActionEvent;
import com.ibm.etools.websphere.tools.servers.RemoteServerLauncher;
import com.ibm.etools.websphere.tools.util.FileUtil;
import com.ibm.etools.websphere.tools.util.GenerateUTCWebExt;
import com.ibm.etools.websphere.tools.util.Logger;
import com.ibm.etools.websphere.tools.util.ManifestFileModifier;
import com.ibm.etools.websphere.tools.util.WASConfigurationModifier;
import com.ibm.etools.websphere.tools.validation.WASConfigurationServerListenerValidator;
import com.ibm.itp.wt.nature.WebNatureRuntime;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Calendar;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.ui.IMemento;

/**
 * Represents a WebSphere server instance hosted on a remote machine.
 */
public class WebSphereRemoteServerInstance extends UnitTestServerInstance {
	public static final String copyright = "(c) Copyright Sample Vendor 2001.";
	private String hostAddress = ""; //$NON-NLS-1$
	/**
	 * The launcher gets this path with one trailing separator removed, and publishConfiguration
	 * builds the log root under it when it generates the plugin config.
	 */
	private String webSphereInstallPath = ""; //$NON-NLS-1$
	/**
	 * createServerLauncher derives the launcher config directory from this path as deployPath +
	 * "/config", and publishConfiguration derives the remote installedApps directory from it.
	 */
	private String appDeployDir = ""; //$NON-NLS-1$
	/**
	 * When non-empty, prepareRemoteConfig sets it as the classpath of the configuration's DB2
	 * resource provider; when empty, that provider is left untouched.
	 */
	private String db2Location = ""; //$NON-NLS-1$
	/**
	 * publishStart uses this key both to load the connection data and to find the transfer factory
	 * that opens the shared connection.
	 */
	private String connectDataFileName = ""; //$NON-NLS-1$
	/**
	 * When true, publishConfiguration generates plugin-cfg.xml into the staging directory before
	 * it uploads that directory.
	 */
	private boolean isGeneratePluginCfg = false;
	/**
	 * Passed as-is to the launcher; it is persisted as a decimal string, and a missing or
	 * unparsable stored value loads as 0.
	 */
	private int remotePlatform = 0;

	/**
	 * Property names carried by the change events that the setters fire; firePropertyChangeEvent
	 * also pushes each change into the referenced configuration.
	 */
	public static final String HOST_ADDRESS_PROPERTY = "hostAddress";
	public static final String WEBSPHERE_INSTALL_PATH_PROPERTY = "webSphereInstallPath";
	public static final String APP_DEPLOY_DIR_PROPERTY = "appDeployDir";
	public static final String DB2_LOCATION_PROPERTY = "db2Location";
	public static final String CONNECT_DATA_FILE_NAME_PROPERTY = "connectDataFileName";
	public static final String SET_IS_GENERATE_PLUGIN_CONFIG_PROPERTY = "generatePluginCfg";
	public static final String REMOTE_PLATFORM_PROPERTY = "remotePlatform";

	// backup configuration file token
	public static final String CONFIG_BACKUP_DIR = "wasTools_bkup";
	/**
	 * Separates the base name from the date stamp in backup names; for example server-cfg.xml
	 * becomes server-cfg_bk_<stamp>.xml inside the CONFIG_BACKUP_DIR subdirectory.
	 */
	public static final String CONFIG_BACKUP_TOKEN = "_bk_";
	// The connection object used for RFT publishing to remote server.
	private static IConnection connection = null;

	/**
	 * loadFromDisk is handed unchanged to the superclass constructor; the remote fields keep their
	 * empty defaults until they are set or loaded.
	 */
	public WebSphereRemoteServerInstance(boolean loadFromDisk) {
		super(loadFromDisk);
	}
	
	/**
	 * Backup the configuration file.
	 * @param remoteConfigDir
	 * @param baseServerCfgName
	 */
	private void backupRemoteConfig(String remoteConfigDir, String baseServerCfgName) {
		// With no connection yet (publishStart not run, or its setup failed), no backup is
		// attempted and publishing goes on regardless.
		if (remoteConfigDir==null || baseServerCfgName==null || connection==null)
			return;
		
		if (Logger.isLog())
			Logger.println(1, this, "backupRemoteConfig()", "Backing up the configuration file: remoteConfigDir=" + remoteConfigDir + ", baseServerCfgName=" + baseServerCfgName);

		// Remote paths are always built with forward slashes, so a directory given with the local
		// separator is converted first and one slash is ensured at the end; for example "config"
		// becomes "config/".
		String separatorChar = "/";
		
		remoteConfigDir = remoteConfigDir.replace(File.separatorChar, '/');
		if (!remoteConfigDir.endsWith(separatorChar))
			remoteConfigDir += separatorChar;
		
		// An IOException from the existence check leaves b false, so an unreadable remote file is
		// treated like a missing one and no backup is made.
		boolean b = false;
		String filename = remoteConfigDir + baseServerCfgName;
		try {
			b = connection.exists(filename);
		} catch (IOException e) {
		}
		if (!b) {
			if (Logger.isLog())
				Logger.println(1, this, "backupRemoteConfig()", "Config file is not backed up because file does not exist.");
			return;
		}

		// The stamp is the year, the zero-based Calendar month and the day, appended without
		// padding; "config/" with "server-cfg.xml" gives
		// config/wasTools_bkup/server-cfg_bk_<year><month><day>.xml.
		Calendar cal = Calendar.getInstance();
		StringBuffer bkupFileNameBuf = new StringBuffer(remoteConfigDir);
		bkupFileNameBuf.append(CONFIG_BACKUP_DIR);
		String bkupDir = bkupFileNameBuf.toString();
		// The base name must contain a dot, because an index of -1 would make substring throw;
		// both callers pass .xml names.
		int index = baseServerCfgName.lastIndexOf('.');
		bkupFileNameBuf.append(separatorChar).append(baseServerCfgName.substring(0, index));
		bkupFileNameBuf.append(CONFIG_BACKUP_TOKEN).append(cal.get(Calendar.YEAR)).append(cal.get(Calendar.MONTH)).append(cal.get(Calendar.DATE));
		bkupFileNameBuf.append(baseServerCfgName.substring(index));
				
		// When a backup with today's stamp already exists, nothing is copied, so only the first
		// backup of each day is kept and later publishes that day leave it as it is.
		b = false;
		try {
			b = connection.exists(bkupFileNameBuf.toString());
		} catch (IOException e) {
		}
		
		if (!b) {
			try {
				// Errors while creating the backup directory are swallowed; in that case the copy
				// below fails and is reported at level 2.
				b = connection.exists(bkupDir);
				if (!b) {
					connection.createDirectory(bkupDir, true);
				}
			} catch (IOException e) {
			}
			
			try {
				String sourceFileName = remoteConfigDir + baseServerCfgName;
				// The copy runs between two remote paths, and its boolean result decides between
				// the success and failure log lines; failures are logged without the
				// Logger.isLog() guard.
				b = connection.copyRemoteFile(sourceFileName, bkupFileNameBuf.toString());
				if (b) {
					if (Logger.isLog())
						Logger.println(1, this, "backupRemoteConfig()", 
							"Backup remote config file success: " + remoteConfigDir);
				} else {
					Logger.println(2, this, "backupRemoteConfig()", 
							"Cannot backup remote config file: " + remoteConfigDir);
				}
			} catch (IOException e) {
				Logger.println(2, this, "backupRemoteConfig()", 
						"Cannot backup remote config file: " + remoteConfigDir, e);
			}
		}
	}
	
	/**
	 * Returns a configured server launcher.
	 */
	public CommonServerLauncher createServerLauncher(boolean isDebugMode, Integer drAdminPort) {
		// Exactly one trailing separator is removed so the joined paths get no doubled slash; for
		// example "/opt/apps/" gives deployPath "/opt/apps" and serverConfigDir
		// "/opt/apps/config".
		String deployPath = appDeployDir;
		if (appDeployDir.replace(File.separatorChar, '/').endsWith("/"))
			deployPath = appDeployDir.substring(0, appDeployDir.length() - 1);
		String installPath = webSphereInstallPath;
		if (webSphereInstallPath.replace(File.separatorChar, '/').endsWith("/"))
			installPath = webSphereInstallPath.substring(0, webSphereInstallPath.length() - 1);
		
		// serverConfigDir and serverLauncher are inherited fields that each call overwrites;
		// reportServerHasStarted later uses the launcher stored here.
		serverConfigDir = deployPath + "/" + "config";

		serverLauncher = new RemoteServerLauncher(isDebugMode, serverConfigDir, isEnableProfiling, installPath, deployPath, hostAddress);
		// The casts are needed because serverLauncher is declared as CommonServerLauncher; every
		// instance setting the remote launcher needs is copied onto it before it is returned.
		String classPath = getRuntimeClasspathString();
		((RemoteServerLauncher) serverLauncher).setExtraClasspath(classPath);
		((RemoteServerLauncher) serverLauncher).setExtraPathStr(getPath());
		((RemoteServerLauncher) serverLauncher).setExtraPathOption(getPathType());		
		((RemoteServerLauncher) serverLauncher).setSysProps(getSysPropsStr());
		((RemoteServerLauncher) serverLauncher).setDrAdminPort(drAdminPort);			
		((RemoteServerLauncher ) serverLauncher).setIsJspSrcDebug(isEnableJspSrcDebug);
		((RemoteServerLauncher ) serverLauncher).setDebugPortNum(getDebugPortNum());		
		((RemoteServerLauncher ) serverLauncher).setExtraWsExtDirsAppendFlag(getExtraWsExtDirsAppendFlag());	
		((RemoteServerLauncher ) serverLauncher).setExtraWsExtDirsStr(getRuntimeWsExtDirsStr());				
		((RemoteServerLauncher) serverLauncher).setServerProcessLabel(WebSpherePlugin.getResourceStr("L-WebSphereProcess", getName()));
		((RemoteServerLauncher) serverLauncher).setDb2Location(this.db2Location);
		((RemoteServerLauncher ) serverLauncher).setRemotePlatform(remotePlatform);
		// The returned launcher is the same object kept in serverLauncher.
		return serverLauncher;
	}
	
	/**
	 * PropertyChangedEvent implementation
	 */
	protected void firePropertyChangeEvent(String propertyName, Object oldValue, Object newValue)
	{
		// Listeners are notified first. Then, if the configuration reference resolves,
		// updateConfiguration brings that configuration in line with the changed setting; this
		// also runs for every setter called while loading from a memento.
		super.firePropertyChangeEvent(propertyName, oldValue, newValue);
		IServerConfiguration config = Reference.getServerConfigurationByRef(configurationRef);
		if (config != null)
			updateConfiguration(config);
	}
	
	public String getAppDeployDir() {
		return this.appDeployDir;
	}
	
	/**
	 * Returns the base URL of this server instance.
	 */
	public String getBaseURL() {
		// Returns null when the configuration reference does not resolve, and the cast assumes the
		// referenced configuration is a ServerConfiguration.
		ServerConfiguration config = (ServerConfiguration) Reference.getServerConfigurationByRef(configurationRef);
		if (config == null)
			return null;
		
		String baseUrl = "http://" + hostAddress; //$NON-NLS-1$
		Integer portNum = config.getPortNum();
		if (portNum != null) {
			baseUrl += ":" + portNum.intValue(); //$NON-NLS-1$
		}
		return baseUrl;
	}
	
	public String getConnectDataFileName() {
		return connectDataFileName;
	}
	
	public String getDb2Location() {
		return db2Location;
	}
	
	/**
	 * Return the editor id used for this server instance.
	 */
	public String getEditorId() {
		return "com.ibm.etools.websphere.tools.editor.remoteinstance";
	}	
	
	/**
	 * Load extra properties.
	 * 
	 * @param memento org.eclipse.ui.IMemento
	 * @param inst UnitTestServerInstance
	 * @param monitor org.eclipse.core.runtime.IProgressMonitor
	 */
	void getExtraPropertyValues(IMemento memento, UnitTestServerInstance inst, IProgressMonitor monitor) throws ServerException {
		// Nothing is loaded when either argument is null or when inst is not a remote instance.
		if (memento == null || inst == null)
			return;
		WebSphereRemoteServerInstance instance = null;
		try {
			instance = (WebSphereRemoteServerInstance) inst;
		} catch (ClassCastException e) {
			return;
		}

		// The keys must match the ones putExtraPropertyValues writes. Each value goes through its
		// setter, so each change fires a property event and updates the configuration.
		String hostAddress = UnitTestServerInstance.getPropertyValue(memento, "INSTANCE_HOST_ADDRESS", true);
		String webSphereInstallPath = UnitTestServerInstance.getPropertyValue(memento, "INSTANCE_WEBSPHERE_INSTALL_PATH", true);
		String appDeployDir = UnitTestServerInstance.getPropertyValue(memento, "INSTANCE_APP_DEPLOY_DIR", true);
		String db2Location = UnitTestServerInstance.getPropertyValue(memento, "INSTANCE_DB2_LOCATION_ID", true);
		UnitTestServerInstance.getPropertyValue(memento, "INSTANCE_PUBLISH_DIR", true);
		String configurationRef = UnitTestServerInstance.getPropertyValue(memento, "INSTANCE_CONFIG_REF", true);
		String profileProcess = UnitTestServerInstance.getPropertyValue(memento, "INSTANCE_PROFILE_PROCESS", true);
		String isJspSrcDebug = UnitTestServerInstance.getPropertyValue(memento, "INSTANCE_JSP_SRC_DEBUG_ID", true);
		String isGeneratePluginCfg = UnitTestServerInstance.getPropertyValue(memento, "INSTANCE_GENERATE_PLUGIN_CONFIG_ID", true);
		String connectDataFileName = UnitTestServerInstance.getPropertyValue(memento, "INSTANCE_CONNECT_DATA_FILE_NAME", true);
	
		String strDebugPortNum = UnitTestServerInstance.getPropertyValue(memento, "INSTANCE_DEBUG_PORT_NUM_ID", true);
		String strExtraWsExtDirsAppendFlag = UnitTestServerInstance.getPropertyValue(memento, "INSTANCE_EXTRA_WS_EXT_DIRS_APPEND_FLAG_ID", true);		
		String strRemotePlatform = UnitTestServerInstance.getPropertyValue(memento, "INSTANCE_REMOTE_PLATFORM_ID", true);	
		
		instance.setHostAddress(hostAddress);
		instance.setWebSphereInstallPath(webSphereInstallPath);
		instance.setAppDeployDir(appDeployDir);
		instance.setDb2Location(db2Location);
		instance.setConfigurationRef(configurationRef);
		// Only the text "true", in any case, enables a flag; a missing or different value gives
		// false.
		instance.setIsEnableProfiling("true".equalsIgnoreCase(profileProcess));
		instance.setIsEnableJspSrcDebug("true".equalsIgnoreCase(isJspSrcDebug));
		instance.setIsGeneratePluginCfg("true".equalsIgnoreCase(isGeneratePluginCfg));
		instance.setConnectDataFileName(connectDataFileName);
		
		// Integer.parseInt throws NumberFormatException for null or non-numeric text, so a missing
		// value falls back to the default: -1 for the debug port, and 0 for the append flag and
		// the platform.
		int nDebugPortNum = -1;
   		try
   	 	{ 
   	 		nDebugPortNum = Integer.parseInt(strDebugPortNum); 
   	 	}
   	 	catch(Exception e)
   	 	{}
   	 	instance.setDebugPortNum(nDebugPortNum);   	 	
   	 	
		int nExtraWsExtDirsAppendFlag = 0;
   		try
   	 	{ 
   	 		nExtraWsExtDirsAppendFlag = Integer.parseInt(strExtraWsExtDirsAppendFlag); 
   	 	}
   	 	catch(Exception e)
   	 	{}
   	 	instance.setExtraWsExtDirsAppendFlag(nExtraWsExtDirsAppendFlag);   	 		 	
   	 	
		int nRemotePlatform = 0;
   		try
   	 	{ 
   	 		nRemotePlatform = Integer.parseInt(strRemotePlatform); 
   	 	}
   	 	catch(Exception e)
   	 	{}
   	 	instance.setRemotePlatform(nRemotePlatform);   	 		 	
	}

	public String getHostAddress() {
		return this.hostAddress;
	}
	
	public ImageDescriptor getImageDescriptor()
	{
		return WebSpherePluginGraphicResources.getImageDescriptor("remoteInstance");
	}

	/**
	 * Return the instance file key used for this server instance.
	 */
	public String getInstanceFileKey() {
		return WebSpherePlugin.getResourceStr("L-WebSphereRemoteInstanceFileKey");
	}
	
	public boolean getIsGeneratePluginCfg() {
		return isGeneratePluginCfg;
	}
	
	/**
	 * Returns the publisher used for the given project.
	 */
	public IProjectPublisher getProjectPublisher(IProject project) {
		// Every publisher receives the shared static connection as it stands at call time, so it
		// holds whatever publishStart opened, or null if none is open.
		ServerConfiguration serverConfiguration = (ServerConfiguration) Reference.getServerConfigurationByRef(configurationRef);
		return new WebSphereRemoteProjectPublisher(project, connection, serverConfiguration, getTempDirectory().toString());
	}
	
	/**
	 * Returns the root URL for a project within this server.
	 */
	public URL getProjectRootURL(IProject project) {
		// Any exception, such as a failed cast or a malformed URL, yields null instead of
		// propagating.
		try {
			if (project == null)
				return null;
			
			ServerConfiguration config = (ServerConfiguration) Reference.getServerConfigurationByRef(configurationRef);
			if (config == null)
				return null;
	
			String baseUrl = getBaseURL();
			String projectUrl = config.getProjectURL(project);
			if (projectUrl != null && projectUrl.length() > 0 && !projectUrl.startsWith("/"))
				projectUrl = "/" + projectUrl;
			String url = baseUrl + projectUrl;
			if (!url.endsWith("/"))
				url += "/";
			return new URL(url);
		} catch (Exception e) {
			return null;
		}
	}
	
	public int getRemotePlatform() {
		return remotePlatform;
	}
	
	public String getWebSphereInstallPath() {
		return webSphereInstallPath;
	}
	
	public IWizard getWizard(IWizard existingWizard) {
		// A new wizard is built on every call, bound to this instance and to the wizard passed in.
		return new RemoteInstanceWizard(this, existingWizard);
	}

	/**
	 * Open the manifest file of the module,
	 * update manifest classpath (webapp, ejb)
	 * and save it for publishing to the server.
	 */
	private static void prepareManifestClasspath(String appDeployDir, IProject project, String webSphereInstallPath) {
		if (appDeployDir == null || project == null || webSphereInstallPath == null)
			return;
		
		// The module directory is taken as the workspace root location plus the project name, so a
		// project stored outside the workspace root is not found here.
		IPath moduledir = ResourcesPlugin.getWorkspace().getRoot().getLocation().append(project.getName());
		
		String name = project.getName();
		StringBuffer projectName = new StringBuffer(name);
		
		boolean isWebProject = J2EEUtil.isWebProject(project);
		WebNatureRuntime webNatureRuntime = null;
		// A web project gets ".war" on its target name and its module server root appended to the
		// module path. An EJB project gets ".jar" and its Java output folder. A web project whose
		// name already ends in ".war" falls through to the EJB test instead.
		if (isWebProject && !name.endsWith(".war"))
		{
			projectName.append(".war");
			try
			{
				webNatureRuntime = (WebNatureRuntime) project.getNature("com.ibm.etools.j2ee.WebNature");
				IResource moduleServerRoot = webNatureRuntime.getModuleServerRoot();
				if (moduleServerRoot != null)
					moduledir = moduledir.append(moduleServerRoot.getName());				
			}
			catch (CoreException e) {}			
		}
		else if (J2EEUtil.isEJBProject(project))
		{
			if (!name.endsWith(".jar"))
				projectName.append(".jar");
			
			try
			{
				EJBNatureRuntime runtime = (EJBNatureRuntime) project.getNature("com.ibm.etools.j2ee.EJBNature");
				IResource javaOutputFolder = runtime.getJavaOutputFolder();
				if (javaOutputFolder != null)
					moduledir = moduledir.append(javaOutputFolder.getName());				
			}
			catch (CoreException e) {}
		}
		
		// The manifest is read from META-INF under the module directory; if load returns false,
		// the method ends with no changes.
		IPath metainfdir = moduledir.append("META-INF");
		
		try
		{
			ManifestFileModifier mfm = new ManifestFileModifier();
			boolean b = mfm.load(metainfdir.toString());
			
			if (b)
			{
				// update manifest classpath
				String[] classpathLst = mfm.getClasspathLst();
				boolean hasModified = false;
				if (classpathLst != null && classpathLst.length > 0)
				{
					IWorkspaceRoot wsRoot = ResourcesPlugin.getWorkspace().getRoot();
					
					// Each classpath entry's first path segment is taken as the name of a
					// workspace project. Entries naming projects that are neither web nor EJB
					// projects are left as they are and do not set hasModified.
					for (int i=0; i<classpathLst.length; i++) {
						String projectPath = classpathLst[i];
						int index = projectPath.replace(File.separatorChar, '/').indexOf('/');
						String libProjectName = null;
						if (index == -1) {
							// The whole entry is the project name
							libProjectName = projectPath;							
						} else {
							// The first path segment is the project name
							libProjectName = projectPath.substring(0, index);
						}
						IProject libProject = wsRoot.getProject(libProjectName);
						if (libProject == null)
							continue;
						
						String dst = libProject.getName();
						if (J2EEUtil.isWebProject(libProject))
						{
							try
							{
								webNatureRuntime = (WebNatureRuntime) libProject.getNature("com.ibm.etools.j2ee.WebNature");
								IResource moduleServerRoot = webNatureRuntime.getModuleServerRoot();
								if (moduleServerRoot != null)
								{
									// The search uses the slash-normalised entry while the
									// substring uses the original, which is fine because replace
									// keeps the length. "MyWeb/webApplication/lib/x.jar", with
									// server root "webApplication", finds "MyWeb/webApplication"
									// at 0 and becomes "MyWeb.war/lib/x.jar".
									String libName = new StringBuffer(dst).append("/").append(moduleServerRoot.getName()).toString();								
									int i2 = projectPath.replace(File.separatorChar, '/').indexOf(libName);
									
									if (!dst.endsWith(".war"))
										dst += ".war";
									if (i2 != -1)
										classpathLst[i] = new StringBuffer(dst).append(projectPath.substring(i2+libName.length())).toString();
									else
										classpathLst[i] = new StringBuffer(dst).append(projectPath.substring(index+1)).toString();												
								}
								else
								{
									if (!dst.endsWith(".war"))
										dst += ".war";
									classpathLst[i] = new StringBuffer(dst).append(projectPath.substring(index+1)).toString();
								}								
								hasModified = true;								
							}
							catch (CoreException e) {}							
						}
						else if (J2EEUtil.isEJBProject(libProject))
						{
							try
							{
								EJBNatureRuntime runtime = (EJBNatureRuntime) libProject.getNature("com.ibm.etools.j2ee.EJBNature");
								IResource javaOutputFolder = runtime.getJavaOutputFolder();
								if (javaOutputFolder != null)
								{
									// Same rewrite as for web projects, but using the EJB Java
									// output folder and ".jar"; "MyEJB/bin/util" with output
									// folder "bin" becomes "MyEJB.jar/util".
									String libName = new StringBuffer(dst).append("/").append(javaOutputFolder.getName()).toString();									
									int i2 = projectPath.replace(File.separatorChar, '/').indexOf(libName);
									
									if (!dst.endsWith(".jar"))
										dst += ".jar";
									if (i2 != -1)
										classpathLst[i] = new StringBuffer(dst).append(projectPath.substring(i2+libName.length())).toString();
									else
										classpathLst[i] = new StringBuffer(dst).append(projectPath.substring(index+1)).toString();									
								}
								else
								{
									if (!dst.endsWith(".jar"))
										dst += ".jar";
									classpathLst[i] = new StringBuffer(dst).append(projectPath.substring(index+1)).toString();
								}
								hasModified = true;								
							}
							catch (CoreException e) {}							
						}
					}					
				}
				
				// Save the updated manifest
				if (hasModified)
				{
					// The manifest is saved only when some entry was rewritten, and it goes to the
					// install path, then the deploy directory, then the module name and META-INF
					// rather than back into the workspace. "/opt/was", "apps" and "MyWeb" give
					// /opt/was/apps/MyWeb.war/META-INF.
					mfm.setClasspathLst(classpathLst);
					IPath manifestPath = new Path(webSphereInstallPath).append(appDeployDir).append(projectName.toString()).append("META-INF");
					// make sure the directory is there
					FileUtil.makeDir(manifestPath.toString());
					mfm.save(manifestPath.toString());
				}
			}			
		}
		catch (Exception e) {}
	}
	
	/**
	 * Changes the configuration's domain in place and returns the same object, so in
	 * publishConfiguration the caller's configuration also carries the remote paths afterwards.
	 */
	private ServerConfiguration prepareRemoteConfig(ServerConfiguration config, String installPath, String installedAppsDir) {
		Domain domain = config.getDomain();
		// A configuration with no domain is returned unchanged.
		if (domain == null)
			return config;

		// Prepare paths
		if (installedAppsDir.replace(File.separatorChar, '/').endsWith("/"))
			installedAppsDir = installedAppsDir.substring(0, installedAppsDir.length() - 1);
		if (installPath.replace(File.separatorChar, '/').endsWith("/"))
			installPath = webSphereInstallPath.substring(0, webSphereInstallPath.length() - 1);
		// The log and transaction-log paths are written as ${WAS_ROOT}-based placeholders rather
		// than resolved paths; for example logDir is "${WAS_ROOT}/logs".
		String installRoot = "${WAS_ROOT}";
		String appsPrefix = installedAppsDir;
		String logDir = installRoot + "/logs";
		String cellLogdir = installRoot + "/tranlog";
		String installedAppsRoot = installRoot;
		String remoteInstallPath = installPath;
		String remoteInstallApps = installedAppsDir;
		String appserverRoot = installRoot;
		
		// Set the remote server paths
		domain = WASConfigurationModifier.setServerPathMaps(domain, appsPrefix, logDir, cellLogdir, installedAppsRoot, remoteInstallPath, remoteInstallApps, appserverRoot);
		
		// Set the transactionLogDir settings
		String transactionLogDir = "${TRANLOG_ROOT}";
		domain = WASConfigurationModifier.setTransactionLogDir(domain, transactionLogDir);
		
		// Set the traceServiceDir settings
		String traceServiceDir = "${LOG_ROOT}";
		domain = WASConfigurationModifier.setTraceServiceDir(domain, traceServiceDir);
		
		// change app archive url
		// to be ${APP_INSTALL_ROOT}/myfoo.ear
		ApplicationRefGen installedApp = null;
		// Archive URLs are pointed at ${APP_INSTALL_ROOT}. IBMUTC becomes
		// "${APP_INSTALL_ROOT}/IBMUTC.ear", "Server Administration Application" is left alone, and
		// any other name is appended as-is, so "Shop.ear" gives "${APP_INSTALL_ROOT}/Shop.ear".
		// Every element must be an ApplicationRef for the cast.
		for (Iterator i = WASConfigurationModifier.getInstalledApps(domain).iterator(); i.hasNext();)
		{
			installedApp = (ApplicationRef) i.next();
					
			if ("IBMUTC".equals(installedApp.getName()))
			{
				installedApp.setArchiveURL(new StringBuffer("${APP_INSTALL_ROOT}/").append(installedApp.getName()).append(".ear").toString());
			}
			else if (!"Server Administration Application".equals(installedApp.getName()))
			{
				installedApp.setArchiveURL(new StringBuffer("${APP_INSTALL_ROOT}/").append(installedApp.getName()).toString());
			}
		}
				
		if (db2Location != null && db2Location.length() > 0)
		{
			ResourceProviderRefGen db2Refg = WASConfigurationModifier.getDb2ResourceProvider(domain);			
			if (db2Refg != null)
				db2Refg.setClasspath(db2Location);
		}		
		
		// Stores the possibly replaced domain back, so the configuration that is saved next
		// reflects all the rewrites above.
		config.setDomain(domain);
		
		return config;
	}

	/**
	 * Publish the fixed version of server configuration to the remote server.
	 * @return org.eclipse.core.runtime.IStatus
	 * @param monitor org.eclipse.core.runtime.IProgressMonitor
	 */
	public IStatus publishConfiguration(IProgressMonitor monitor) {
		if (Logger.isLog())
			Logger.println(1, this, "publishConfiguration()", "Publishig the server configuration");
	
		try {
			// publishStart must have opened the shared connection first; a null or closed
			// connection, or an exception from isOpen, returns an error before any progress is
			// reported.
			if (connection == null || !connection.isOpen())
				throw new Exception();
		} catch (Exception e) {
			return new Status(IStatus.ERROR, "com.ibm.etools.websphere.tools", 0, WebSpherePlugin.getResourceStr("E-PublishNoRFTConnection"), null);
		}
		
		monitor = ProgressUtil.getMonitorFor(monitor);
		// The steps below report 2, 3, 5, 10, 10, 20 and 20 units, which is 70 of the 100
		// declared, and done() closes the task out.
		monitor.beginTask(WebSpherePlugin.getResourceStr("L-ProgressPublishRemoteConfig"), 100);
		
		// Find the project references.
		monitor.subTask(WebSpherePlugin.getResourceStr("L-ProgressFindProjects"));
		// Each cancellation check returns an INFO status right away, so later steps, including the
		// upload and the sync-state update, are skipped.
		if (monitor.isCanceled()) {
			return new Status(IStatus.INFO, "com.ibm.etools.websphere.tools", 0, WebSpherePlugin.getResourceStr("L-PublishCancelledByUser"), null);
		}
		IServerConfiguration config = Reference.getServerConfigurationByRef(configurationRef);
		// A missing configuration, a null list of project references or a configuration of another
		// type is treated as a caller error and throws rather than returning a status.
		if (config == null || config.getProjectRefs() == null || !(config instanceof ServerConfiguration)) {
			monitor.done();
			throw new IllegalArgumentException();
		}
		// Use the private copy of the configuration if available.
		ServerConfiguration originalServerConfiguration = (ServerConfiguration) config;
		try {
			// Prefers the copy loaded from the configuration's server resource location. If
			// loading fails, the referenced configuration is used instead and a level-2 log entry
			// is written.
			IResource resource = ServerCore.getResourceManager().getServerResourceLocation(getServerConfiguration());
			if (resource != null) {
				URL url = resource.getLocation().toFile().toURL();
				originalServerConfiguration = ServerConfiguration.load(url, null);
			}
		} catch (Exception e) {
			// Fall back to the original configuration.
			Logger.println(2, this, "publishConfiguration()", "Cannot load private version of server configuration.", e);
		}
		if (monitor.isCanceled()) {
			return new Status(IStatus.INFO, "com.ibm.etools.websphere.tools", 0, WebSpherePlugin.getResourceStr("L-PublishCancelledByUser"), null);
		}
		monitor.worked(2);
		
		// Validate project references.
		monitor.subTask(WebSpherePlugin.getResourceStr("L-ProgressValidateProjects"));
		validateConfiguration(originalServerConfiguration, true, false, monitor);
		if (monitor.isCanceled()) {
			return new Status(IStatus.INFO, "com.ibm.etools.websphere.tools", 0, WebSpherePlugin.getResourceStr("L-PublishCancelledByUser"), null);
		}		
		monitor.worked(3);

		// Generate plugin-cfg.xml		
		monitor.subTask(WebSpherePlugin.getResourceStr("L-ProgressSavePluginConfig"));
		// Local staging directory: server-cfg.xml and, when enabled, plugin-cfg.xml are written
		// here and the whole directory is uploaded.
		String configDir = getTempDirectory().getAbsolutePath() + File.separator + "config";
		FileUtil.makeDir(configDir);		
		if (isGeneratePluginCfg) {
			try {
				// Fix up the log root directory.
				String logsDirName = "logs";
				// Joins the log folder to the install path with one slash, so "/opt/was" and
				// "/opt/was/" both give "/opt/was/logs".
				if (!webSphereInstallPath.replace(File.separatorChar, '/').endsWith("/"))
					logsDirName = "/" + logsDirName;
				Domain domain = WASConfigurationModifier.setLogRootPathMap(originalServerConfiguration.getDomain(), webSphereInstallPath + logsDirName);

				originalServerConfiguration.setDomain(domain);
				try {
					// Save the configuration so the plugin config can be generated from it.
					originalServerConfiguration.saveToDirectory(configDir);
				} catch (ServerException e) {
					Logger.println(0, this, "publishConfiguration()", "Cannot save the temporary server configuration (for plugin config generation) to: " + configDir, e);
				}
				originalServerConfiguration.savePluginCfg(configDir, new File(configDir), null);
				Logger.println(1, this, "publishConfiguration()", "Plugin server plugin configuration saved succesfully to: " + configDir);
			} catch (Exception e) {
				Logger.println(2, this, "publishConfiguration()", "Cannot save server plugin configuration to: " + configDir, e);
			}
		}
		if (monitor.isCanceled()) {
			return new Status(IStatus.INFO, "com.ibm.etools.websphere.tools", 0, WebSpherePlugin.getResourceStr("L-PublishCancelledByUser"), null);
		}
		monitor.worked(5);

		// Prepare remote configuration
		monitor.subTask(WebSpherePlugin.getResourceStr("L-ProgressPrepareRemoteConfig"));
		// Ensures one trailing slash before joining, so "/opt/apps" gives the installed-apps
		// directory "/opt/apps/installedApps".
		String deployPath = appDeployDir.replace(File.separatorChar, '/');
		if (!deployPath.endsWith("/"))
			deployPath += "/";
		String installedAppsDir = deployPath + "installedApps";
		ServerConfiguration remoteConfig = prepareRemoteConfig(originalServerConfiguration, webSphereInstallPath, installedAppsDir);
		if (monitor.isCanceled()) {
			return new Status(IStatus.INFO, "com.ibm.etools.websphere.tools", 0, WebSpherePlugin.getResourceStr("L-PublishCancelledByUser"), null);
		}
		monitor.worked(10);
		
		// Save the temp configuration to file system.
		monitor.subTask(WebSpherePlugin.getResourceStr("L-ProgressSaveConfig"));		
		try {
			// A failed save is only logged, and the upload below still sends whatever the staging
			// directory holds.
			remoteConfig.saveToDirectory(configDir);
		} catch (ServerException e) {
			Logger.println(0, this, "publishConfiguration()", "Cannot save server configuration to: " + configDir, e);
		}

		Status status = null;
		try {
			if (monitor.isCanceled()) {
				return new Status(IStatus.INFO, "com.ibm.etools.websphere.tools", 0, WebSpherePlugin.getResourceStr("L-PublishCancelledByUser"), null);
			}			
			// Connect to the remote server.
			monitor.worked(10);
			// This step only reports progress; the connection was opened earlier by publishStart.
			monitor.subTask(WebSpherePlugin.getResourceStr("L-ProgressConnectRemoteServer"));

			if (monitor.isCanceled()) {
				return new Status(IStatus.INFO, "com.ibm.etools.websphere.tools", 0, WebSpherePlugin.getResourceStr("L-PublishCancelledByUser"), null);
			}
						
			monitor.worked(20);
			// Upload the configuration to the remote server.
			monitor.subTask(WebSpherePlugin.getResourceStr("L-ProgressPublishRemoteConfig"));
			// The remote copies of both files are backed up before the directory upload overwrites
			// them.
			String curDir = "config";
			backupRemoteConfig(curDir, "server-cfg.xml");
			backupRemoteConfig(curDir, "plugin-cfg.xml");
			// Smart transfer is turned off for this upload so every staged file is sent, and the
			// previous setting is restored once the send returns.
			boolean isSmartFileTransfer = connection.getIsSmartFileTransfer();
			connection.setIsSmartFileTransfer(false);
			connection.sendDirectory(configDir, curDir, true, true, monitor);
			connection.setIsSmartFileTransfer(isSmartFileTransfer);
			if (monitor.isCanceled()) {
				return new Status(IStatus.INFO, "com.ibm.etools.websphere.tools", 0, WebSpherePlugin.getResourceStr("L-PublishCancelledByUser"), null);
			}
			
			monitor.worked(20);

			// UTC
			// If UTC is enabled, publish IBMUTC ear project
			if (remoteConfig.getIsEnabledTestClient()) {       			
				monitor.subTask(WebSpherePlugin.getResourceStr("L-ProgressPublishEJBTestClient"));
				String sourceZip = WebSpherePlugin.getInstallLocation().append("/IBMUTC/IBMUTC.ear").toString();

				boolean bsmartTransfer = connection.getIsSmartFileTransfer();
				connection.setIsSmartFileTransfer(true);
				connection.setIsAllowSmartDelete(false);
				connection.sendDirectory(sourceZip, "installedApps/IBMUTC.ear", true, true, monitor);
				connection.setIsAllowSmartDelete(false);
				connection.setIsSmartFileTransfer(bsmartTransfer);				
			}

			// The listener jar is uploaded on every configuration publish, whether or not the test
			// client is enabled.
			String sourceFileName =
				WebSpherePlugin.getInstallLocation()
					.append("/wasTools_lib/wasListener.jar")
					.toString();

			connection.sendFiles(
				new String[] { sourceFileName },
				new String[] { "wasTools_lib/wasListener.jar" },
				true);
			
			// Mark the configuration as published.
			setConfigurationSyncState((byte) 1);
		
			if (monitor.isCanceled()) {
				return new Status(IStatus.INFO, "com.ibm.etools.websphere.tools", 0, WebSpherePlugin.getResourceStr("L-PublishCancelledByUser"), null);
			}
			monitor.done();
		} catch (IOException e) {
			Logger.println(0, this, "publishConfiguration()", WebSpherePlugin.getResourceStr("L-PublishError"), e);
			status = new Status(IStatus.ERROR, "com.ibm.etools.websphere.tools", 0, WebSpherePlugin.getResourceStr("L-PublishError") + e.getMessage(), e);
		} catch (Exception e) {
			Logger.println(0, this, "publishConfiguration()", WebSpherePlugin.getResourceStr("L-PublishError"), e);
			status = new Status(IStatus.ERROR, "com.ibm.etools.websphere.tools", 0, WebSpherePlugin.getResourceStr("L-PublishError") + e.getMessage(), e);		
		} finally {
			// The finally block also runs for the cancellation returns inside the try. It always
			// turns smart delete off and deletes the local plugin-cfg.xml, ignoring any failure to
			// delete it.
			connection.setIsAllowSmartDelete(false);
			try {
				String fn = configDir + "/" + "plugin-cfg.xml";
				File file = new File(fn);
				file.delete();
			} catch (Exception e) {
			}
		}
		
		// A null status means no exception was caught, so the result is OK.
		if (status == null) {
			status =
				new Status(
					IStatus.OK,
					"com.ibm.etools.websphere.tools",
					0,
					WebSpherePlugin.getResourceStr("L-PublishConfigSuccess"),
					null);
			monitor.done();
		}

		return status;
	}

	/**
	 * Start the publishing.
	 * Setup data connection to remote server and validate the server configuration.
	 * @return org.eclipse.core.runtime.IStatus
	 */
	public IStatus publishStart(IProgressMonitor monitor) {
		monitor = ProgressUtil.getMonitorFor(monitor);
		monitor.beginTask(WebSpherePlugin.getResourceStr("L-ProgressSettingUpPublish"), 100);
		// Validation messages pile up here, and each later message is put on a new line using the
		// platform line separator.
		StringBuffer errors = null;
		
		// If getServerConfiguration returns null, the EAR, datasource and listener checks are all
		// skipped.
		ServerConfiguration config = getServerConfiguration();
		// Validate the EAR project mappings
		if (config != null)
			errors = config.validateEarProjectMappings();
		if (monitor.isCanceled()) {
			return new Status(IStatus.INFO, "com.ibm.etools.websphere.tools", 0, WebSpherePlugin.getResourceStr("L-PublishCancelledByUser"), null);
		}
		monitor.worked(20);		

		// Validate EJB Datasource
		monitor.subTask(WebSpherePlugin.getResourceStr("L-ProgressValidateEJBDatasource"));
		if (config != null) {
			StringBuffer msg2 = config.validateEJBDatasource();
			if (msg2 != null) {
				if (errors == null)
					errors = new StringBuffer();
				else
					errors.append(System.getProperty("line.separator"));
				errors.append(msg2.toString());
			}

			if (config.getDomain() != null) {
				boolean result = WASConfigurationServerListenerValidator.validateServerListenerConfiguration(config.getDomain());
				if (!result) {
					if (errors == null) {
						errors = new StringBuffer();
					} else {
						errors.append(System.getProperty("line.separator"));
					}
					errors.append(WebSpherePlugin.getResourceStr("E-InvalidServerConfigServerListener"));
				}
			}
		}
		if (monitor.isCanceled()) {
			return new Status(IStatus.INFO, "com.ibm.etools.websphere.tools", 0, WebSpherePlugin.getResourceStr("L-PublishCancelledByUser"), null);
		}
		monitor.worked(20);			
		// Any validation message stops the publish before a connection is tried, and the combined
		// text becomes the ERROR status message.
		if (errors != null) { 
			Logger.println(0, this, "publishStart", "Publish start error: " + errors.toString(), null);
			return new Status(IStatus.ERROR, "com.ibm.etools.websphere.tools", 0, errors.toString(), null);
		}		

		try {
			// Set up RFT connection
			monitor.subTask(WebSpherePlugin.getResourceStr("L-ProgressConnectRemoteServer"));
			// Load the connection data
			IConnectionData connectionData = ResourceManager.getInstance().getConnectionData(connectDataFileName);
			monitor.worked(10);
			// Find the connection factory
			IRemoteFileTransfer factory = ConnectionDataCreationManager.getInstance().findFactoryByConnectDataFileName(connectDataFileName);
			monitor.worked(10);
			connection = factory.openConnection(connectionData);
		
			if (monitor.isCanceled()) {
				return new Status(IStatus.INFO, "com.ibm.etools.websphere.tools", 0, WebSpherePlugin.getResourceStr("L-PublishCancelledByUser"), null);
			}
			monitor.worked(30);					

			// When the test client is enabled, an ibm-web-ext.xmi listing the extra classpath
			// entries is generated in a temp subdirectory. It is uploaded to
			// installedApps/IBMUTC.ear/UTC.war/WEB-INF, with the path built using the local
			// File.separator.
			if (connection != null && config.getIsEnabledTestClient()) {				
				String[] checkedProjectsArray = getUTCExtraClasspathLst();
				String sep = File.separator;
				String configdir = getTempDirectory() + sep + "tmpUTCConfig";
				FileUtil.makeDir(configdir);
				String fullPath = configdir + sep + "ibm-web-ext.xmi";
				GenerateUTCWebExt webext = new GenerateUTCWebExt(fullPath);
				webext.setClasspath(checkedProjectsArray);
				webext.generate();
				
				StringBuffer ibmWebExtPath = new StringBuffer("installedApps");
				ibmWebExtPath.append(sep).append("IBMUTC").append(".ear");
				ibmWebExtPath.append(sep).append("UTC").append(".war");
				ibmWebExtPath.append(sep).append("WEB-INF").append(sep).append("ibm-web-ext.xmi");
				
				connection.sendFiles(new String[] { fullPath }, new String[] { ibmWebExtPath.toString() }, true);
			}
			monitor.done();			
		} catch (Exception e) {
			// On any setup failure, a connection that was already opened is closed and cleared, so
			// publishConfiguration then reports that there is no connection. The error text
			// includes the connection data file name and the exception.
			if (connection != null) {
				try {
					connection.close();
				} catch (IOException ex) {}
				connection = null;
			}
			return new Status(
				IStatus.ERROR,
				"com.ibm.etools.websphere.tools",
				0,
				WebSpherePlugin.getResourceStr("E-PublishCannotSetupRFTConnection", connectDataFileName, e.toString()),
				e);
		}

		return new Status(
			IStatus.OK,
			"com.ibm.etools.websphere.tools",
			0,
			WebSpherePlugin.getResourceStr("L-PublishStartSuccess"),
			null);
	}
	
	/**
	 * Stop the publishing.
	 * Close the RFT connection to remote server.
	 * @return org.eclipse.core.runtime.IStatus
	 */
	public IStatus publishStop(IProgressMonitor monitor) {
		// Close the connection
		if (connection != null) {
			// The field is cleared only after close succeeds; if close throws, the connection
			// stays in the field and an ERROR status is returned.
			try {
				connection.close();
				connection = null;
			} catch (java.io.IOException e) {
				return new Status(
					IStatus.ERROR,
					"com.ibm.etools.websphere.tools",
					0,
					WebSpherePlugin.getResourceStr("E-PublishCannotCloseRFTConnection"),
					e);
			}
		}

		// OK is returned both after a successful close and when there was no connection to close.
		return new Status(
			IStatus.OK,
			"com.ibm.etools.websphere.tools",
			0,
			WebSpherePlugin.getResourceStr("L-PublishStopSuccess"),
			null);
	}
	
	/**
	 * Put extra properties.
	 * 
	 * @param memento
	 *            org.eclipse.ui.IMemento
	 */
	void putExtraPropertyValues(IMemento memento, IProgressMonitor monitor) throws ServerException {
		// Writes the same keys getExtraPropertyValues reads. Flags are stored as "true" or "false"
		// and numbers with String.valueOf, so they round-trip through parseInt.
		UnitTestServerInstance.putPropertyValue(memento, "INSTANCE_HOST_ADDRESS", hostAddress, true);
		UnitTestServerInstance.putPropertyValue(memento, "INSTANCE_WEBSPHERE_INSTALL_PATH", webSphereInstallPath, true);
		// monitor is used directly, so callers must pass a non-null one; the three worked calls
		// add up to 30 units.
		monitor.worked(10);
		UnitTestServerInstance.putPropertyValue(memento, "INSTANCE_APP_DEPLOY_DIR", appDeployDir, true);
		UnitTestServerInstance.putPropertyValue(memento, "INSTANCE_DB2_LOCATION_ID", db2Location, true);

		UnitTestServerInstance.putPropertyValue(memento, "INSTANCE_CONFIG_REF", configurationRef, true);
		monitor.worked(10);

		String profileProcess = isEnableProfiling ? "true" : "false";
		String isJspSrcDebug = isEnableJspSrcDebug ? "true" : "false";
		String isGeneratePluginCfg = this.isGeneratePluginCfg ? "true" : "false";		
		String strDebugPortNum = String.valueOf(debugPortNum);		
		String strExtraWsExtDirsAppendFlag = String.valueOf(extraWsExtDirsAppendFlag);		
		String strRemotePlatform = String.valueOf(remotePlatform);			
				
		UnitTestServerInstance.putPropertyValue(memento, "INSTANCE_PROFILE_PROCESS", profileProcess, true);
		UnitTestServerInstance.putPropertyValue(memento, "INSTANCE_JSP_SRC_DEBUG_ID", isJspSrcDebug, true);
		UnitTestServerInstance.putPropertyValue(memento, "INSTANCE_GENERATE_PLUGIN_CONFIG_ID", isGeneratePluginCfg, true);
		UnitTestServerInstance.putPropertyValue(memento, "INSTANCE_CONNECT_DATA_FILE_NAME", connectDataFileName, true);

		UnitTestServerInstance.putPropertyValue(memento, "INSTANCE_DEBUG_PORT_NUM_ID", strDebugPortNum, true);		
		UnitTestServerInstance.putPropertyValue(memento, "INSTANCE_EXTRA_WS_EXT_DIRS_APPEND_FLAG_ID", strExtraWsExtDirsAppendFlag, true);				
		UnitTestServerInstance.putPropertyValue(memento, "INSTANCE_REMOTE_PLATFORM_ID", strRemotePlatform, true);			
		monitor.worked(10);
	}
	
	/**
	 * Notifies the server launcher that the server has started.
	 */
	protected void reportServerHasStarted() {
		// Nothing happens until createServerLauncher has created a launcher; otherwise that
		// launcher is sent a ModelActionEvent built with code 30.
		if (serverLauncher != null) {
			ModelActionEvent mae = new ModelActionEvent(this, 30);
			serverLauncher.handleModelActionEvent(mae);
		}	
	}
	
	public void setAppDeployDir(String appDeployDir) {
		// The identity test covers two nulls or the same object and the equals test covers equal
		// strings. An event is fired only on a real change, carrying the old and new values.
		if (this.appDeployDir == appDeployDir)
			return;
		else if (appDeployDir != null && appDeployDir.equals(this.appDeployDir))
			return;
		String oldValue = this.appDeployDir;
		this.appDeployDir = appDeployDir;
		firePropertyChangeEvent(APP_DEPLOY_DIR_PROPERTY, oldValue, this.appDeployDir);
	}
	
	public void setConnectDataFileName(String connectDataFileName) {
		// Skips equal values like the other setters, and fires CONNECT_DATA_FILE_NAME_PROPERTY
		// with the old and new names before the field is assigned a second time.
		if (this.connectDataFileName == connectDataFileName)
			return;
		else if (connectDataFileName != null && connectDataFileName.equals(this.connectDataFileName))
			return;		
		String oldValue = this.connectDataFileName;
		this.connectDataFileName = connectDataFileName;
		firePropertyChangeEvent(CONNECT_DATA_FILE_NAME_PROPERTY, oldValue, this.connectDataFileName);
		this.connectDataFileName = connectDataFileName;
	}
	
	public void setDb2Location(String db2Location) {
		// Skips equal values; a real change fires DB2_LOCATION_PROPERTY, which through
		// firePropertyChangeEvent also updates the referenced configuration.
		if (this.db2Location == db2Location)
			return;
		else if (db2Location != null && db2Location.equals(this.db2Location))
			return;
		String oldValue = this.db2Location;
		this.db2Location = db2Location;
		firePropertyChangeEvent(DB2_LOCATION_PROPERTY, oldValue, this.db2Location);
	}
	
	public void setHostAddress(String hostAddress) {
		// Skips equal values; a real change fires HOST_ADDRESS_PROPERTY, which also updates the
		// configuration, and the new host shows up in getBaseURL on its next call.
		if (this.hostAddress == hostAddress)
			return;
		else if (hostAddress != null && hostAddress.equals(this.hostAddress))
			return;
		String oldValue = this.hostAddress;
		this.hostAddress = hostAddress;
		firePropertyChangeEvent(HOST_ADDRESS_PROPERTY, oldValue, this.hostAddress);
	}
	
	public void setIsGeneratePluginCfg(boolean isGeneratePluginCfg) {
		// The event is fired before the field is assigned, so anything run by the event that reads
		// getIsGeneratePluginCfg still sees the old value.
		boolean oldValue = getIsGeneratePluginCfg();
		if (oldValue == isGeneratePluginCfg)
			return;
		firePropertyChangeEvent(SET_IS_GENERATE_PLUGIN_CONFIG_PROPERTY, new Boolean(oldValue), new Boolean(isGeneratePluginCfg));
		this.isGeneratePluginCfg = isGeneratePluginCfg;
	}
	
	public void setRemotePlatform(int remotePlatform) {
		// Plain int comparison; the old and new values are boxed as Integer for the event.
		if (this.remotePlatform == remotePlatform)
			return;
			
		int oldValue = this.remotePlatform;
		this.remotePlatform = remotePlatform;
		firePropertyChangeEvent(REMOTE_PLATFORM_PROPERTY, new Integer(oldValue), new Integer(this.remotePlatform));
	}
	
	public void setWebSphereInstallPath(String webSphereInstallPath) {
		// Skips equal values; a real change fires WEBSPHERE_INSTALL_PATH_PROPERTY and updates the
		// referenced configuration.
		if (this.webSphereInstallPath == webSphereInstallPath)
			return;
		else if (webSphereInstallPath != null && webSphereInstallPath.equals(this.webSphereInstallPath))
			return;
		String oldValue = this.webSphereInstallPath;
		this.webSphereInstallPath = webSphereInstallPath;
		firePropertyChangeEvent(WEBSPHERE_INSTALL_PATH_PROPERTY, oldValue, this.webSphereInstallPath);
	}
	/**
	 * toString implementation.
	 */
	public String toString() {
		// The name comes from the inherited getName, wrapped as "WebSphereRemoteServerInstance
		// [name]".
		return "WebSphereRemoteServerInstance [" + getName() + "]"; //$NON-NLS-1$ $NON-NLS-2$
	}
}
