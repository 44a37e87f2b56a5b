/*
 * Keeps a WebSphere Portal 5.1 test server configuration on top of the WAS 5.1 configuration base
 * class. It loads a configuration model, a memento map and wps-info.xml from a folder or path, and
 * edits the model as enterprise applications and their child modules are added or removed. It
 * writes everything back along with copies of the runtime's repository, templates, resources and
 * wps application folders. The memento store maps installed application and module names to module
 * ids, and getModules turns those entries back into workspace modules. Edits set isMementoDirty
 * and isConfigModelDirty, which decide what the folder-based save writes. The runtime path lives
 * in a static field that the loads, importFromRuntime and the saves all read, so a load must set
 * it before a save or setupDefaultWPSModule relies on it.
 */
package com.ibm.etools.portal.server.tools.v51;

import com.ibm.etools.j2ee.common.XMLResource;
import com.ibm.etools.portal.runtime.core.internal.WPSRuntime;
import com.ibm.etools.portal.server.tools.common.WPSDebugUtil;
import com.ibm.etools.portal.server.tools.common.internal.WpsEarManager;
import com.ibm.etools.portal.server.tools.common.wpsinfo.WPSInfo;
import com.ibm.etools.portal.server.tools.v51.internal.wpsconfig.WPSConfigurationModel;
import com.ibm.etools.websphere.tools.internal.util.FileUtil;
import com.ibm.etools.websphere.tools.v5.common.internal.util.MqEmbeddedInstallInfo;
import com.ibm.etools.websphere.tools.v51.internal.ModuleDeployable;
import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.v51.internal.util.DBG;
import com.ibm.etools.websphere.tools.v51.internal.util.DefaultServerConfigPaths;
import com.ibm.etools.websphere.tools.v51.internal.util.HostAliasInfo;
import com.ibm.etools.websphere.tools.v51.internal.util.HttpTransportInfo;
import com.ibm.etools.websphere.tools.v51.internal.wasconfig.WASConfigurationModel;
import com.ibm.etools.websphere.tools.v51.model.IWASV51ServerConfiguration;
import com.ibm.etools.websphere.tools.v51.util.ApplicationDeploymentInfo;
import com.ibm.websphere.models.config.appdeployment.ApplicationDeployment;
import com.ibm.websphere.models.config.appdeployment.DeploymentTargetMapping;
import com.ibm.websphere.models.config.appdeployment.ModuleDeployment;
import com.ibm.websphere.models.config.classloader.ClassLoadingMode;
import com.ibm.websphere.models.config.host.VirtualHost;
import com.ibm.websphere.models.config.libraries.Library;
import com.ibm.ws.ast.st.core.internal.MementoStore;
import com.ibm.ws.ast.st.core.internal.WebSphereCorePlugin;
import com.ibm.ws.ast.st.core.internal.util.J2EEProjectsUtil;
import com.ibm.ws.ast.st.core.internal.util.J2EEUtil;
import com.ibm.ws.ast.st.core.internal.util.ModuleUtil;
import com.ibm.ws.ast.st.core.internal.util.ProgressUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.apache.xerces.parsers.DOMParser;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.Serializer;
import org.apache.xml.serialize.SerializerFactory;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jst.j2ee.componentcore.util.EARArtifactEdit;
import org.eclipse.jst.j2ee.internal.deployables.J2EEFlexProjDeployable;
import org.eclipse.jst.server.core.IEnterpriseApplication;
import org.eclipse.jst.server.core.IJ2EEModule;
import org.eclipse.jst.server.core.IWebModule;
import org.eclipse.wst.common.componentcore.internal.util.ComponentUtilities;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IModuleType;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.ServerUtil;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class WPServerConfiguration extends WASServerConfiguration
		implements IWASV51ServerConfiguration {
	public static final String TYPE_ID = "com.ibm.websphere.portal.v51.configuration";

	/**
	 * Cached deployment of the runtime's "wps" application, shared by all instances and filled by
	 * loadDefaultWPSInfo; once set it is never replaced, because that method only assigns while it
	 * is null.
	 */
	protected static ApplicationDeployment defaultWPSAppDeploy = null;

	public static final String WEBSPHERE_JMS_PROVIDER_REF_ID = "builtin_jmsprovider";

	/**
	 * Portal settings read from and written to wps-info.xml. getWpsInfo creates it lazily, but
	 * getModuleURL, getIsUseSeparatePage, the instance loads, the saves and the import steps read
	 * it directly, so it must be built before they run.
	 */
	protected WPSInfo wpsInfo;

	protected IVirtualComponent selectedComponent = null;

	/**
	 * Static, so every configuration instance shares one runtime path; each load or
	 * setWASRuntimePath call replaces it for all of them.
	 */
	protected static IPath wasRuntimePath = null;

	public static final String SET_IS_BASE_PORTLETS_PROPERTY = "isEnabledBasePortlets";

	/**
	 * These names are passed to firePropertyChangeEvent by the add, remove and swap methods for
	 * the test environment shared library.
	 */
	public static final String ADD_SHARED_LIBRARY_PROPERTY = "addSharedLibEntry";

	public static final String REMOVE_SHARED_LIBRARY_PROPERTY = "removeSharedLibEntry";

	public static final String SWAP_SHARED_LIBRARY_PROPERTY = "swapSharedLibEntries";

	/**
	 * Records server type 26 in the memento store; importFromRuntime maps that type to the
	 * "base_v51" target when choosing which applications to strip.
	 */
	public WPServerConfiguration() {
		super();

		mementoStore.setServerType((byte) 26);
	}

	/**
	 * The server must be assigned before getWpsInfo runs, because getWpsInfo only reads the
	 * server's wps-info.xml when server is non-null.
	 */
	public WPServerConfiguration(WPTestServer wps) {
		this();

		server = wps;
		wpsInfo = getWpsInfo();
	}

	/**
	 * Loads the model, memento and wps-info from the folder straight away; a load failure is only
	 * printed by loadConfigModel, so construction still completes.
	 */
	public WPServerConfiguration(WPTestServer wps, IFolder path) {
		this(wps);

		configPath = path;
		loadConfigModel();
	}

	/**
	 * Only enterprise applications are handled; other modules are ignored without setting the
	 * dirty flags. An EAR already installed under its name is not added again, but the dirty flags
	 * are still set and the wps folder is still copied.
	 */
	public void addDeployable(IModule curDeployable) {
		if (curDeployable == null) {
			return;
		}

		try {
			if (J2EEUtil.isEnterpriseApplication(curDeployable)) {
				IEnterpriseApplication curEar = (IEnterpriseApplication) curDeployable
						.loadAdapter(IEnterpriseApplication.class, null);
				String earName = curDeployable.getName();
				// Remove the default wps module if we find the wps module.
				if ("wps".equals(curDeployable
						.getName())) {
					removeDeployable(curDeployable, false);
				}

				// This copy runs for every EAR, not only "wps", whenever getServerConfiguration
				// returns a folder.
				if (getServerConfiguration() != null){
					// restore the wps application directory from the runtime config
					WPSDebugUtil.copyWpsAppDir(getWASRuntimePath().append("config"),getServerConfiguration().getFullPath());
				}

				if (getConfigModel().getInstalledApp(earName) == null) {
					// For an EAR named "MyApp" the archive URL becomes ${WS_EAR_MyApp}, a variable
					// reference rather than a file path.
					String archiveURL = new StringBuffer("${WS_EAR_")
							.append(earName).append('}').toString();

					getConfigModel().addEarModule(earName,
							archiveURL, null);

					getConfigModel().setApplicationClassLoaderMode(earName,
							ClassLoadingMode.get(1));

					// Maps the application name to the module id so getModules can resolve the
					// module again from the installed-application names.
					mementoStore.addMementoMapEntry(earName,
							curDeployable.getId());

					// Set up the module deployable data structure for the
					// application deployable.
					IPath dPath = getDeployableDirectory();
					DBG.dbg(this,
							"addDeployable::dPath =" +
							dPath);
					// The ModuleDeployable is always registered in moduleDeployableMap, which
					// mapModuleDeployLocation reads by EAR name. create() only runs when the EAR
					// holds no portal modules or is the "wps" EAR.
					ModuleDeployable deploy = new ModuleDeployable(curDeployable,dPath);
					if (WPSDebugUtil.getPortalModules(ComponentUtilities
							.getComponent(earName)).size() == 0 || 
							earName.equals("wps")){
						deploy.create();
					}
					moduleDeployableMap.put(earName, deploy);

					// Set up the child modules under the application deployable.
					IModule[] childModuleLst = curEar.getModules();
					if (childModuleLst != null) {
						for (int i = 0; i < childModuleLst.length; i++) {
							IJ2EEModule j2eeModule = (IJ2EEModule) childModuleLst[i].loadAdapter(IJ2EEModule.class, null);
							if (j2eeModule != null){
								addChildModule(curDeployable, curEar,
										childModuleLst[i]);
							}
						}
					}
				}
			
			// Mark config model and memento store dirty
			isMementoDirty = true;
			isConfigModelDirty = true;
			}
		} catch (Exception e) {
			Logger.println(1, this, "addDeployable()",
					"Cannot add the deployable: " + curDeployable, e);
		}
	}

	/**
	 * Adds one child module to the model under the EAR's name, according to its kind: web, EJB,
	 * application client or connector. Each kind is tested in its own try block, so a failure in
	 * one test does not stop the others, and every failure is ignored. Each added module's URI is
	 * mapped to its id in the memento store.
	 */
	public void addChildModule(IModule curModule,
			IEnterpriseApplication earDeployable, IModule childModule) {
		if ((childModule == null) || (earDeployable == null)) {
			return;
		}
		// curModule is not null-checked here, so callers must pass the EAR module itself.
		String earName = curModule.getName();
		String archiveURL = null;
		try {
			// For example, EAR "MyApp" gives ${APP_INSTALL_ROOT}/MyApp; the same URL is used for
			// all four module kinds.
			archiveURL = new StringBuffer("${APP_INSTALL_ROOT}/")
					.append(earName).toString();
		} catch (Exception e) {
		}
		try {
			if (J2EEUtil.isWebModule(childModule)) {
				String uri = J2EEProjectsUtil.getModuleURI(earDeployable,
						childModule);
				getConfigModel().addWebModule(earName,
						archiveURL, uri, null);
				mementoStore.addMementoMapEntry(uri, childModule.getId());
				ApplicationDeploymentInfo appInfo = getConfigModel()
						.getInstalledApp(earName);
				if (appInfo != null) {
					ApplicationDeployment deployment = appInfo
							.getApplicationDeployment();
					if (deployment != null) {
						// Only web modules get a class-loader mode, and only when the
						// application's deployment can be found in the model after the add.
						getConfigModel().setWebModuleClassLoaderMode(deployment,
								uri, ClassLoadingMode.get(1));
					}
				}
			}
		} catch (Exception e) {
		}
		try {
			if (J2EEUtil.isEJBModule(childModule)) {
				String uri = J2EEProjectsUtil.getModuleURI(earDeployable,
						childModule);
				getConfigModel().addEJBModule(earName,
						archiveURL, uri);
				mementoStore.addMementoMapEntry(uri, childModule.getId());
			}
		} catch (Exception e) {
		}
		try {
			if (J2EEUtil.isApplicationClientModule(childModule)) {
				String uri = J2EEProjectsUtil.getModuleURI(earDeployable,
						childModule);
				getConfigModel().addJavaClientModule(earName,
						archiveURL, uri);
				mementoStore.addMementoMapEntry(uri, childModule.getId());
			}
		} catch (Exception e) {
		}
		try {
			if (J2EEUtil.isConnectorModule(childModule)) {
				String uri = J2EEProjectsUtil.getModuleURI(earDeployable,
						childModule);
				// Connector modules are always added with a null archive path.
				String archivePath = null;
				getConfigModel().addConnectorModule(earName,
						archiveURL, uri, archivePath);
				mementoStore.addMementoMapEntry(uri, childModule.getId());
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Accepts only EARs that isEarSupported approves; every other module type returns false, and
	 * canRemoveModule applies the same test.
	 */
	public boolean canAddModule(IModule curModule) {
		boolean result = false;
		if (J2EEUtil.isEnterpriseApplication(curModule)) {
			result = isEarSupported(curModule);
		}
		return result;
	}

	public boolean canRemoveModule(IModule curModule) {
		return canAddModule(curModule);
	}

	/**
	 * Returns the shared static path. It stays null until a load, importFromRuntime or
	 * setWASRuntimePath sets it.
	 */
	public IPath getWASRuntimePath() {
		return wasRuntimePath;
	}

	public String getFactoryId() {
		return "com.ibm.websphere.portal.v51.configuration.base";
	}

	/**
	 * For portlet or portal projects the URL is the portal base URI followed by the home page; for
	 * example, base "B" and home "H" give "BH". With automatic login, the login path and the
	 * debugger id and password are appended as query parameters. Plain web modules return their
	 * context root, and anything else returns an empty string.
	 */
	public String getModuleURL(IModule curModule) {
		String projectURL = null;
		IProject project = ModuleUtil.getProject(curModule);
		if (WPSDebugUtil.isPortletProject(project)
				|| WPSDebugUtil.isPortalProject(project)) {
			// String.valueOf turns a null base URI into the text "null" rather than failing.
			projectURL = new StringBuffer(String.valueOf(wpsInfo.getPortalBaseURI())).append(
					wpsInfo.getPortalHomePage()).toString();
			if (wpsInfo.getIsUseAutomaticLogin()) {
				projectURL = new StringBuffer(projectURL).append(
						WPSDebugUtilV51.getLoginURL()).append("?userid=")
						.append(wpsInfo.getDebuggerId()).append(
								"&password=").append(
								wpsInfo.getDebuggerPassword()).toString();
			}
		} else if (J2EEUtil.isWebModule(curModule)) {
			projectURL = ((IWebModule) curModule
					.getAdapter(IWebModule.class)).getContextRoot();
		}
		if (projectURL == null) {
			projectURL = "";
		}
		return projectURL;
	}

	public IVirtualComponent getSelectedComponent() {
		return selectedComponent;
	}

	public boolean getIsUseSeparatePage() {
		return wpsInfo.getIsUseSeparatePage();
	}

	/**
	 * Modules without the flexible-project adapter, or without an EAR artifact edit, return false.
	 * getJ2EEVersion reports versions as whole numbers, so 12 and 13 are compared. The read edit
	 * is disposed in the finally block even when the version test returns early.
	 */
	public static boolean isEarSupported(IModule module) {
		J2EEFlexProjDeployable deployable = (J2EEFlexProjDeployable) module
				.loadAdapter(J2EEFlexProjDeployable.class, null);
		if (deployable != null) {
			EARArtifactEdit earAE = EARArtifactEdit
					.getEARArtifactEditForRead(deployable.getProject());
			if (earAE != null) {
				try {
					int version = earAE.getJ2EEVersion();
					// J2EE 1.2 or 1.3
					if ((version == 12)
							|| (version == 13)) {
						return true;
					}
				} finally {
					earAE.dispose();
				}
			}
		}
		return false;
	}

	/**
	 * Builds a new configuration from a directory string. It returns null instead of throwing when
	 * the directory is null, on cancellation or on any Throwable. Only the model load is required;
	 * failures reading memento.xml or wps-info.xml are just logged, so the result may lack them.
	 */
	public static WASServerConfiguration load(String dir,
			IProgressMonitor monitor) {
		if (Logger.isLog())
			Logger.println(1,
					WPServerConfiguration.class, "load()",
					"Loading the server configuration: " + dir);

		if (dir == null) {
			Logger.println(4,
					WPServerConfiguration.class, "load()",
					"Cannot load the server configuration: dir=" + dir);
			return null;
		}

		try {
			monitor = ProgressUtil.getMonitorFor(monitor);

			monitor.beginTask(WebSphereCorePlugin
					.getResourceStr("L-LoadingServerConfiguration"), 100);

			// Makes sure dir ends in a separator, so "C:\cfg" becomes "C:\cfg\" and file names can
			// be appended directly. Backslashes are turned into slashes only for the test; dir
			// keeps its own form.
			if (!dir.replace('\\', '/').endsWith("/")) {
				dir = dir + File.separator;
			}

			// The first two work steps are reported before anything is read, so the monitor shows
			// 70 of 100 before the model loads. The later steps add 20 and 10.
			monitor.worked(10);
			if (monitor.isCanceled()) {
				return null;
			}

			monitor.worked(60);
			if (monitor.isCanceled()) {
				return null;
			}

			// Uses the no-argument constructor, so server is null and getWpsInfo below creates an
			// empty WPSInfo without reading any server file.
			WPServerConfiguration config = new WPServerConfiguration();

			WASConfigurationModel curConfigModel = new WPSConfigurationModel();

			curConfigModel.load(dir);
			config.setConfigModel(curConfigModel);

			monitor.worked(20);
			if (monitor.isCanceled()) {
				return null;
			}

			MementoStore curMementoStore = config.getMementoStore();
			try {
				Logger.println(
						1,
						WPServerConfiguration.class,
						"load()",
						"Load the configuration memento map: file:" + dir
								+ "memento.xml");

				curMementoStore.load(new URL("file:" + dir
						+ "memento.xml"), monitor);
			} catch (Exception e) {
				Logger
						.println(
								1,
								WPServerConfiguration.class,
								"load()",
								"Cannot load the configuration memento map: "
										+ dir + "memento.xml",
								e);
			}

			try {
				Logger
						.println(
								1,
								WPServerConfiguration.class,
								"load()",
								"Load the configuration file: " + dir
										+ "wps-info.xml");

				IPath path = new Path(dir);

				// When wps-info.xml exists, the runtime path is the WAS home that
				// ConfigServiceProperties reads under the portal install location. Otherwise the
				// parent of dir is used; for example, "/rt/config/" gives "/rt/".
				if (path
						.append("wps-info.xml")
						.toFile().exists()) {
					config.getWpsInfo().loadFile(
							new URL("file:" + dir
									+ "wps-info.xml"));
					ConfigServiceProperties configServiceProperties = new ConfigServiceProperties(
							new Path(config.getWpsInfo()
									.getPortalInstallLocation()));
					// Because the runtime path is static, this also changes it for every other
					// configuration instance.
					config.setWASRuntimePath(new Path(configServiceProperties
							.getWasHome()));
				} else {
					config.setWASRuntimePath(path.removeLastSegments(1));
				}
			} catch (Exception e) {
				Logger.println(1,
						WPServerConfiguration.class, "load()",
						"Cannot load the configuration file: " + dir
								+ "wps-info.xml", e);
			}

			monitor.worked(10);
			if (monitor.isCanceled()) {
				return null;
			}

			monitor.done();
			if (Logger.isLog())
				Logger.println(1,
						WPServerConfiguration.class, "load()",
						"The server configuration is loaded successfully: "
								+ config, null);

			return config;
		} catch (Throwable t) {
			Logger.println(4,
					WPServerConfiguration.class, "load()",
					"Cannot load the server configuration: dir=" + dir, t);
		}
		return null;
	}

	/**
	 * Loads this instance in place, with the same steps and progress weights as the static load.
	 * Unlike the static load, a null path or a cancellation just returns and may leave a partly
	 * loaded state. Other failures are wrapped in a CoreException with error severity. wpsInfo is
	 * used directly, so it must already exist.
	 */
	public void load(IPath path, IProgressMonitor monitor)
			throws CoreException {
		if (Logger.isLog())
			Logger.println(1,
					WPServerConfiguration.class, "load()",
					"Loading the server configuration: " + path);

		if (path == null) {
			Logger.println(4,
					WPServerConfiguration.class, "load()",
					"Cannot load the server configuration: path=" + path);
			return;
		}

		try {
			monitor = ProgressUtil.getMonitorFor(monitor);

			monitor.beginTask(WebSphereCorePlugin
					.getResourceStr("L-LoadingServerConfiguration"), 100);

			monitor.worked(10);
			if (monitor.isCanceled()) {
				return;
			}

			monitor.worked(60);
			if (monitor.isCanceled()) {
				return;
			}

			WASConfigurationModel curConfigModel = new WPSConfigurationModel();

			curConfigModel.load(path.toOSString());
			setConfigModel(curConfigModel);

			monitor.worked(20);
			if (monitor.isCanceled()) {
				return;
			}

			MementoStore curMementoStore = getMementoStore();
			try {
				Logger
						.println(
								1,
								WPServerConfiguration.class,
								"load()",
								"Load the configuration memento map: file:"
										+ path);

				// Here the memento store reads straight from the IPath rather than from a file
				// URL.
				curMementoStore.load(path, monitor);
			} catch (Exception e) {
				Logger
						.println(
								1,
								WPServerConfiguration.class,
								"load()",
								"Cannot load the configuration memento map: "
										+ path, e);
			}

			try {
				Logger.println(1,
						WPServerConfiguration.class, "load()",
						"Load the configuration file: " + path);

				if (path
						.append("wps-info.xml")
						.toFile().exists()) {
					wpsInfo.loadFile(path
							.append("wps-info.xml")
							.toFile());
					ConfigServiceProperties configServiceProperties = new ConfigServiceProperties(
							new Path(wpsInfo.getPortalInstallLocation()));
					setWASRuntimePath(new Path(configServiceProperties
							.getWasHome()));
				} else {
					// Without wps-info.xml, the runtime path falls back to the parent of the
					// loaded path.
					setWASRuntimePath(path.removeLastSegments(1));
				}
			} catch (Exception e) {
				Logger.println(1,
						WPServerConfiguration.class, "load()",
						"Cannot load the configuration file: " + path, e);
			}

			monitor.worked(10);
			if (monitor.isCanceled()) {
				return;
			}

			monitor.done();
			if (Logger.isLog())
				Logger.println(1,
						WPServerConfiguration.class, "load()",
						"The server configuration is loaded successfully: "
								+ this, null);
		} catch (Throwable t) {
			Logger.println(4,
					WPServerConfiguration.class, "load()",
					"Cannot load the server configuration: path=" + path, t);

			// Severity 4 is IStatus.ERROR; the original Throwable is kept as the cause.
			throw new CoreException(new Status(4,
					"com.ibm.etools.portal.server.tools.v51", 0, WebSphereCorePlugin
							.getResourceStr("E-CouldNotLoadConfiguration"), t));
		}
	}

	/**
	 * Loads from a workspace folder. Cancellation throws a CoreException with info severity and
	 * the user-cancelled message. The outer handler then catches it and rethrows it as an
	 * error-severity load failure that wraps it. Progress is reported as 10, 60 and then 30 after
	 * the wps-info step.
	 */
	public void load(IFolder folder, IProgressMonitor monitor)
			throws CoreException {
		if (folder == null) {
			return;
		}

		try {
			monitor = ProgressUtil.getMonitorFor(monitor);
			monitor.beginTask(WebSphereCorePlugin
					.getResourceStr("L-LoadingServerConfiguration"), 100);

			monitor.worked(10);
			if (monitor.isCanceled()) {
				throw new CoreException(new Status(1,
						"com.ibm.etools.portal.server.tools.v51", 0,
						WebSphereCorePlugin
								.getResourceStr("L-ReloadCAncelledByUser"),
						null));
			}

			monitor.worked(60);
			if (monitor.isCanceled()) {
				throw new CoreException(new Status(1,
						"com.ibm.etools.portal.server.tools.v51", 0,
						WebSphereCorePlugin
								.getResourceStr("L-ReloadCAncelledByUser"),
						null));
			}

			WASConfigurationModel curConfigModel = new WPSConfigurationModel();

			// The model reads from the folder's file-system location, while the memento and
			// wps-info below are read through the workspace folder.
			curConfigModel.load(folder.getLocation().toOSString());
			setConfigModel(curConfigModel);

			MementoStore curMementoStore = getMementoStore();
			try {
				curMementoStore.load(folder, monitor);
			} catch (Exception e) {
				Logger
						.println(
								1,
								WPServerConfiguration.class,
								"reload()",
								"Cannot load the configuration memento map: "
										+ folder, e);
			}

			try {
				Logger.println(1,
						WPServerConfiguration.class, "load()",
						"Load the configuration file: " + folder);

				if (folder.getFile("wps-info.xml").exists()) {
					wpsInfo.loadFile(folder,
							"wps-info.xml");
					ConfigServiceProperties configServiceProperties = new ConfigServiceProperties(
							new Path(wpsInfo.getPortalInstallLocation()));
					setWASRuntimePath(new Path(configServiceProperties
							.getWasHome()));
				} else {
					// Without wps-info.xml in the folder, the runtime path becomes the parent of
					// the folder's location.
					setWASRuntimePath(folder.getLocation()
							.removeLastSegments(1));
				}
			} catch (Exception e) {
				Logger.println(1,
						WPServerConfiguration.class, "load()",
						"Cannot load the configuration file: " + folder, e);
			}

			monitor.worked(30);
			if (monitor.isCanceled()) {
				throw new CoreException(new Status(1,
						"com.ibm.etools.portal.server.tools.v51", 0,
						WebSphereCorePlugin
								.getResourceStr("L-ReloadCAncelledByUser"),
						null));
			}

			monitor.done();
		} catch (Exception e) {
			Logger.println(4, this, "reload()", "!", e);
			throw new CoreException(new Status(4,
					"com.ibm.etools.portal.server.tools.v51", 0, WebSphereCorePlugin
							.getResourceStr("E-CouldNotLoadConfiguration"), e));
		}
	}

	/**
	 * Writes the whole configuration to a file-system path regardless of the dirty flags, and
	 * leaves the flags unchanged. The portal properties are republished first. Then come the
	 * model, the .repository copy, memento.xml, the templates copy, wps-info.xml, resources.xml
	 * and the wps application folder, and last the admin-portlet and deployment.xml edits. Each
	 * copy step logs its own failure and continues.
	 */
	public void save(IPath path, IProgressMonitor monitor)
			throws CoreException {
		if (Logger.isLog())
			Logger.println(1,
					this, "save()",
					"Saving a server configuration: path=" + path, null);

		// This call sits outside the try, so an exception from it reaches the caller unwrapped.
		modifyConfigServiceProperties();

		try {
			File fullPath = path.toFile();
			if (!fullPath.exists()) {
				fullPath.mkdirs();
			}

			getConfigModel().save(path.toOSString());

			try {
				// The .repository folder is created even when there is no runtime path to copy
				// from.
				String curServerConfigRepositoryDir = path.append(
						".repository").toOSString();
				FileUtil.makeDir(curServerConfigRepositoryDir);

				IPath wasRuntimeLocation = getWASRuntimePath();
				if (wasRuntimeLocation != null) {
					String orgRepositoryDir = wasRuntimeLocation.append(
							"config").append(
							".repository").toOSString();
					FileUtil.copyDir(orgRepositoryDir,
							curServerConfigRepositoryDir);
				}
			} catch (Exception e) {
				Logger.println(2, this, "save()",
						"Cannot save the repository directory.", e);
			}

			try {
				mementoStore.save(path.append("memento.xml")
						.toOSString(), monitor);
			} catch (Exception e) {
				Logger.println(2,
						WPServerConfiguration.class, "save()",
						"Cannot save the configuration memento map: " + path
								+ "memento.xml", e);
			}

			try {
				// Templates are copied only when the memento store asks for them and the templates
				// folder is missing, so an existing folder is never refreshed.
				if (mementoStore.isMakeTemplateExist()) {
					String configTemplateDir = path.append(
							"templates").toOSString();
					File fp = new File(configTemplateDir);
					if (!fp.exists()) {
						IPath wasRuntimeLocation = getWASRuntimePath();
						if (wasRuntimeLocation != null) {
							String orgTemplatesDir = wasRuntimeLocation.append(
									"config").append(
									"templates")
									.toOSString();
							FileUtil.makeDir(configTemplateDir);
							FileUtil.copyDir(orgTemplatesDir,
									configTemplateDir);
						}
					}
				}
			} catch (Exception e) {
				Logger.println(2, this, "save()",
						"Cannot make sure the template directory exist.", e);
			}

			String wpsInfoFileName = path.append(
					"wps-info.xml").toOSString();

			File wpsInfoFile = new File(wpsInfoFileName);

			try {
				wpsInfo.saveFile(wpsInfoFile);

			} catch (Exception e) {
				Logger.println(2,
						WPServerConfiguration.class, "save()",
						"Cannot save the wps-info: "
								+ wpsInfoFileName.toString(), e);
			}

			// The runtime path is dereferenced outside an inner try. With no runtime path, the
			// save ends in a CoreException before the admin-portlet and deployment.xml steps.
			IPath orgConfigPath = getWASRuntimePath().append(
					"config");
			try {
				WPSDebugUtil.copyResourcesXml(orgConfigPath, path);

			} catch (Exception e) {
				Logger.println(2,
						WPServerConfiguration.class, "save()",
						"Cannot save the resources.xml.", e);
			}
			try {
				WPSDebugUtil.copyWpsAppDir(orgConfigPath, path);

			} catch (Exception e) {
				Logger.println(2,
						WPServerConfiguration.class, "save()",
						"Cannot save the wps application directory.", e);
			}
			// Edits the serverindex.xml of the copy just written under path.
			disableAdminPortlets(path);
			// Works on the server configuration folder, not on path.
			updateWpsDeploymentXml();
			if (Logger.isLog())
				Logger.println(1, this, "save()",
						"The server configuration is saved successfully.");
		} catch (Throwable t) {
			Logger.println(4, this, "save()",
					"Cannot save the server configuration to "
							+ path, t);
			// Uses the localized message, then the plain message, then toString, so the error
			// status always carries some text.
			String errMsg = t.getLocalizedMessage();
			if (errMsg == null) {
				errMsg = t.getMessage();
				if (errMsg == null)
					errMsg = t.toString();
			}
			throw new CoreException(new Status(4,
					"com.ibm.etools.portal.server.tools.v51", 0, WebSphereCorePlugin
							.getResourceStr("E-CouldNotSaveConfiguration",
									errMsg), t));
		}
	}

	/**
	 * Workspace-folder variant of save. The model and memento are written only when their dirty
	 * flags are set. The copies, wps-info and the two XML edits run every time. A null folder
	 * returns before the portal properties are touched.
	 */
	public void save(IFolder folder, IProgressMonitor monitor)
			throws CoreException {
		if (Logger.isLog())
			Logger.println(1,
					this, "save()",
					"Saving a server configuration: folder=" + folder, null);

		if (folder == null) {
			return;
		}
		modifyConfigServiceProperties();
		
		// make the server folders
		String serverCfgDirName = null;

		try {
			// Creates the folder with force and local history when missing, so the file-system
			// writes below have a target.
			if (!folder.exists()) {
				folder.create(true, true, monitor);
			}
			serverCfgDirName = folder.getLocation().toString();

			// save our server configs to disk
			if (isConfigModelDirty) {
				getConfigModel().save(serverCfgDirName);
			}
			try {
				// These paths are built with '/' from the folder location string rather than
				// through IPath.
				String curServerConfigRepositoryDir = serverCfgDirName + '/'
						+ ".repository";
				FileUtil.makeDir(curServerConfigRepositoryDir);

				IPath wasRuntimeLocation = getWASRuntimePath();
				if (wasRuntimeLocation != null) {
					String orgRepositoryDir = wasRuntimeLocation.append(
							"config").append(
							".repository").toOSString();
					FileUtil.copyDir(orgRepositoryDir,
							curServerConfigRepositoryDir);
				}
			} catch (Exception e) {
				Logger.println(2, this, "save()",
						"Cannot save the repository directory.", e);
			}
			try {
				// memento store
				if (isMementoDirty) {
					mementoStore.save(folder, monitor);
				}
			} catch (Exception e) {
				Logger.println(2,
						WPServerConfiguration.class, "save()",
						"Cannot save the configuration memento map: " + folder,
						e);
			}
			try {
				if (mementoStore.isMakeTemplateExist()) {
					String configTemplateDir = serverCfgDirName + '/'
							+ "templates";
					File fp = new File(configTemplateDir);
					if (!fp.exists()) {
						IPath wasRuntimeLocation = getWASRuntimePath();
						if (wasRuntimeLocation != null) {
							String orgTemplatesDir = wasRuntimeLocation.append(
									"config").append(
									"templates")
									.toOSString();
							FileUtil.makeDir(configTemplateDir);
							FileUtil.copyDir(orgTemplatesDir,
									configTemplateDir);
						}
					}
				}
			} catch (Exception e) {
				Logger.println(2, this, "save()",
						"Cannot make sure the template directory exist.", e);
			}
			try {
				wpsInfo.saveFile(folder,
						"wps-info.xml");
			} catch (Exception e) {
				Logger.println(2,
						WPServerConfiguration.class, "save()",
						"Cannot save the wps-info: " + folder, e);
			}
			// As in the path variant, the runtime path must be set or the save fails here with a
			// CoreException.
			IPath orgConfigPath = getWASRuntimePath().append(
					"config");
			try {
				WPSDebugUtil.copyResourcesXml(orgConfigPath, folder
						.getLocation());
			} catch (Exception e) {
				Logger.println(2,
						WPServerConfiguration.class, "save()",
						"Cannot save the resources.xml.", e);
			}
			try {
				WPSDebugUtil.copyWpsAppDir(orgConfigPath, folder
						.getLocation());
			} catch (Exception e) {
				Logger.println(2,
						WPServerConfiguration.class, "save()",
						"Cannot save the wps application directory.", e);
			}
			// Edits the serverindex.xml inside the folder just written.
			disableAdminPortlets(folder.getLocation());
			
			updateWpsDeploymentXml();

			// refresh with infinite depth
			folder.refreshLocal(2, monitor);

			// The flags are cleared only after every step succeeds, so a failed save leaves them
			// set and the next save writes again.
			isMementoDirty = false;
			isConfigModelDirty = false;
			if (Logger.isLog())
				Logger.println(1, this, "save()",
						"The server configuration is saved successfully.");
		} catch (Throwable t) {
			Logger.println(4, this, "save()",
					"Cannot save the server configuration to "
							+ serverCfgDirName, t);
			String errMsg = t.getLocalizedMessage();
			if (errMsg == null) {
				errMsg = t.getMessage();
				if (errMsg == null)
					errMsg = t.toString();
			}
			throw new CoreException(new Status(4,
					"com.ibm.etools.portal.server.tools.v51", 0, WebSphereCorePlugin
							.getResourceStr("E-CouldNotSaveConfiguration",
									errMsg), t));
		}
	}

	/**
	 * Replaces the static runtime path for all instances, not just this one.
	 */
	public void setWASRuntimePath(IPath curWasRuntimePath) {
		wasRuntimePath = curWasRuntimePath;
	}

	/**
	 * Returns a list of wps-core application names.
	 */
	public String[] getWpsCoreApplicationNames() {
		// Each name is the name attribute of a "wpsCoreEarName" configuration element. Callers use
		// these names as regular expressions with String.matches.
		IConfigurationElement[] elements = WPSDebugUtilV51.getConfigurationElements("wpsCoreEarName");
		String[] applications = new String[elements.length];
		for (int i = 0; i < elements.length; ++i) {
			applications[i] = elements[i].getAttribute("name");
		}
		return applications;
	}

	/**
	 * Reads the applications listed in the runtime's serverindex.xml under
	 * cells/localhost/nodes/localhost. It then drops names from "removedEarName" elements whose
	 * target contains this server type's target: "ee_v51" for type 27 and "base_v51" for any
	 * other. The runtime path must be set.
	 */
	public List getWpsApplicationNameLst() {
		// Get the application names from server xml file.
		IPath serverXml = getWASRuntimePath().append("config")
				.append("cells").append("localhost")
				.append("nodes").append("localhost")
				.append("serverindex.xml");
		List applicationLst = WPSDebugUtil.getDeployedApplications(serverXml
				.toOSString());
		// remove the ones in removedEarName extension point
		IConfigurationElement[] elements = WPSDebugUtilV51.getConfigurationElements("removedEarName");

		String targetType = getServerType() == 27 ? "ee_v51"
				: "base_v51";
		for (int i = 0; i < elements.length; i++) {
			String target = elements[i].getAttribute("target");
			// This is a substring test, so a target of "base_v51,ee_v51" matches both types;
			// elements without a target are kept.
			if (target != null && target.indexOf(targetType) >= 0) {
				applicationLst.remove(elements[i].getAttribute("name"));
			}
		}
		return applicationLst;
	}

	/**
	 * Returns a list of wps application names.
	 */
	public String[] getWpsApplicationNames() {
		List applicationLst = getWpsApplicationNameLst();
		String[] applications = (String[]) applicationLst
				.toArray(new String[applicationLst.size()]);
		return applications;
	}

	/**
	 * Returns a list of wps application names except core.
	 */
	public String[] getWpsRemovableApplicationNames() {
		// For each core pattern, only the first matching application name is removed before moving
		// on, so a pattern that fits two names leaves the second in the result. String.matches
		// needs the whole name to fit; for example, pattern "wps.*" removes "wpsAdmin", but
		// pattern "wps" would not.
		List applicationLst = getWpsApplicationNameLst();
		String[] wpsCoreName = getWpsCoreApplicationNames();
		for (int i = 0; i < wpsCoreName.length; i++) {

			Iterator iterator = applicationLst.iterator();
			while (iterator.hasNext()) {
				String applicationName = (String) iterator.next();
				if (applicationName.matches(wpsCoreName[i])) {
					iterator.remove();
					break;
				}
			}
		}
		String[] applications = (String[]) applicationLst
				.toArray(new String[applicationLst.size()]);
		return applications;
	}

	/**
	 * Returns the wpsInfo property of this object.
	 * 
	 * @return WPSInfo, the wpsInfo property of this object.
	 */
	public WPSInfo getWpsInfo() {
		// Built on first use. With a bound server, wps-info.xml from the server's configuration
		// folder is read, and an IOException leaves the defaults of a new WPSInfo. Without a
		// server it stays empty until a load fills it.
		if (wpsInfo == null) {
			wpsInfo = new WPSInfo();
			if (server != null)
				try {
					wpsInfo.loadFile(server.getServer()
							.getServerConfiguration(),
							"wps-info.xml");
				} catch (IOException e) {
				}
		}
		return wpsInfo;
	}

	/**
	 * Gets the shared library of Portal.
	 */
	public Library getRequiredProjectSharedLibrary() {
		// Linear search for the library named "ReferedLib", the name
		// addReferencedProjectSharedLibrary gives it; returns null when absent.
		List sharedLibraryLst = getConfigModel().getSharedLibraries();
		for (int i = 0; i < sharedLibraryLst.size(); i++) {
			Library library = (Library) sharedLibraryLst.get(i);
			if (library.getName().equals(
					"ReferedLib"))
				return library;
		}
		return null;
	}

	/**
	 * Adds the output folders of the given referenced projects to the list.
	 */
	protected void getReferencedFolders(IProject[] referencedModuleProjs,
			List folderLst) {
		// A null array counts as empty.
		int referencedModuleProjLen = referencedModuleProjs == null ? 0
				: referencedModuleProjs.length;
		IProject referencedModuleProj = null;
		for (int i = 0; i < referencedModuleProjLen; i++) {
			referencedModuleProj = referencedModuleProjs[i];

			// The output location is workspace-relative and starts with the project name. Its
			// first segment is dropped and the rest is joined to the project's file-system
			// location; for example, output /proj/bin with location /ws/proj gives /ws/proj/bin.
			IJavaProject javaProject = JavaCore.create(referencedModuleProj);
			try {
				IPath path = javaProject.getOutputLocation();
				String location = referencedModuleProj.getLocation().append(
						path.removeFirstSegments(1)).toOSString();
				folderLst.add(location);
			} catch (CoreException e) {
				// A project whose Java output location cannot be read is skipped.
				continue;
			}
		}
	}

	/**
	 * Returns the output folders of the projects referenced by the modules
	 * of the enterprise applications on this configuration.
	 */
	protected String[] getReferencedFolders() {
		// Walks each EAR from getModules, then each child module's project and the projects it
		// references, adding each referenced project's output folder. Duplicates are kept, so a
		// project referenced by two modules appears twice. A CoreException skips the rest of that
		// EAR and moves to the next module.
		List folderLst = new ArrayList();
		String[] folders = null;
		IModule[] modules = getModules();
		for (int i = 0; i < modules.length; i++) {
			try {
				if (J2EEUtil.isEnterpriseApplication(modules[i])) {
					IEnterpriseApplication curEar = (IEnterpriseApplication) modules[i];
					IModule[] childModules = curEar.getModules();
					int childModuleLen = childModules == null ? 0
							: childModules.length;
					IModule curModule = null;
					for (int j = 0; j < childModuleLen; j++) {
						curModule = childModules[j];
						IProject curModuleProject = null;
						curModuleProject = curModule.getProject();
						if (curModuleProject != null) {
							IProject[] referencedModuleProjs = curModuleProject
									.getReferencedProjects();
							getReferencedFolders(referencedModuleProjs,
									folderLst);
						}
					}
				}
			} catch (CoreException e) {
				continue;
			}
		}
		// The result is never null; it is an empty array when nothing is found.
		folders = new String[folderLst.size()];
		folderLst.toArray(folders);
		return folders;
	}

	/**
	 * Create or update the shared library of Portal.
	 */
	public void addReferencedProjectSharedLibrary() {
		// getReferencedFolders never returns null, so the null checks here always pass. With no
		// library, one is created holding the folders. Otherwise the existing classpath is cleared
		// and refilled in order, so folders no longer referenced are dropped. configModel must be
		// a WPSConfigurationModel, as the loads create.
		String folders[] = getReferencedFolders();

		Library library = getRequiredProjectSharedLibrary();
		if (library == null) {
			if (folders != null) {
				String name = "ReferedLib";
				String description = WPSDebugConstantsV51.REFERED_LIBRARY_DESCRIPTION;
				((WPSConfigurationModel) configModel).setSharedLibrary(name,
						description, folders, null);
			}
		} else {
			EList classpathLst = library.getClassPath();
			if (classpathLst == null) {
				return;
			}
			classpathLst.clear();

			if (folders != null) {
				for (int i = 0; i < folders.length; i++) {
					classpathLst.add(folders[i]);
				}
			}
		}
	}

	/**
	 * When loading finds nothing, the cache stays null and each later call tries again.
	 */
	protected ApplicationDeployment getDefaultWPSAppDeployInfo() {
		if (defaultWPSAppDeploy == null) {
			loadDefaultWPSInfo();
		}
		return defaultWPSAppDeploy;
	}

	/**
	 * Loads the default wps.ear deployment info from the runtime's config
	 * directory.
	 */
	private void loadDefaultWPSInfo() {
		// Loads a separate WAS configuration from the runtime's config folder and keeps the
		// deployment of its "wps" application. Nothing happens without a runtime path, and
		// failures are logged with the cache left null.
		IPath curRuntimePath = getWASRuntimePath();
		if (curRuntimePath != null) {
			String defaultWasConfigDir = curRuntimePath.append(
					"config").toString();
			try {
				WASServerConfiguration config = WASServerConfiguration.load(
						defaultWasConfigDir, server, null);
				// The extra null check means a value already cached is never replaced.
				if (config != null && config.getConfigModel() != null
						&& defaultWPSAppDeploy == null) {
					ApplicationDeploymentInfo curAppDeployInfo = config
							.getConfigModel().getInstalledApp(
									"wps");
					if (curAppDeployInfo != null) {
						defaultWPSAppDeploy = curAppDeployInfo
								.getApplicationDeployment();
					}
				}
			} catch (Exception e) {
				Logger.println(1, this, "loadDefaultWPSInfo()",
						"Cannot loaded default WPS info.", e);
			}
			Logger.println(1, this, "loadDefaultWPSInfo()",
					"The loaded default WPS application deployment info is: "
							+ defaultWPSAppDeploy);
		}
	}

	/**
	 * True exactly when an application named "rpholder" is installed in the model; false when
	 * there is no model.
	 */
	public boolean getIsEnabledPlaceHolder() {
		if (getConfigModel() == null) {
			return false;
		}
		ApplicationDeploymentInfo placeHolderAppInfo = getConfigModel()
				.getInstalledApp("rpholder");
		if (placeHolderAppInfo != null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Edits serverindex.xml under the given config path in place. Inside each serverEntries
	 * element whose serverName is "WebSphere_Portal", deployedApplications entries whose name
	 * matches one of two fixed names are removed. The document is then written back as UTF-8. A
	 * missing file or a parse failure returns with no change.
	 */
	protected void disableAdminPortlets(IPath configPath) {
		IPath serverXmlPath = configPath.append("cells").append(
				"localhost").append("nodes")
				.append("localhost").append(
						"serverindex.xml");
		if (!serverXmlPath.toFile().exists()) {
			return;
		}

		String serverXmlFileName = serverXmlPath.toOSString();
		NodeList serverEntriesLst = null;
		Document doc = null;
		try {
			DOMParser parser = new DOMParser();
			// External entities are switched off, so parsing does not read files that entity
			// declarations point to.
			parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			parser.parse(serverXmlFileName);
			doc = parser.getDocument();
			serverEntriesLst = doc.getElementsByTagName("serverEntries");
		} catch (Exception e) {
			return;
		}
		String application, appName;
		int nodeCount = (serverEntriesLst != null) ? serverEntriesLst
				.getLength() : 0;
		for (int i = 0; i < nodeCount; i++) {
			Element entries = (Element) serverEntriesLst.item(i);
			if ("WebSphere_Portal".equals(entries.getAttribute("serverName"))) {
				NodeList nodeLst = entries
						.getElementsByTagName("deployedApplications");
				for (int j = 0; j < nodeLst.getLength(); j++) {
					Element element = (Element) nodeLst.item(j);
					Node node = element.getFirstChild();
					if (node != null && node.getNodeType() == Node.TEXT_NODE) {
						application = node.getNodeValue();
						if (application != null) {
							// The name is the text before ".ear/"; for example,
							// "App_1.ear/deployments/App_1" gives "App_1".
							appName = application.substring(0, application
									.indexOf(".ear/"));
							if (appName.equals("Manage Vir_al Portals_PA_1_0_3S")
									|| appName
											.equals("WebScanner_PA_1_0_3V")) {
								element.getParentNode().removeChild(element);
							}
						}
					}
				}
			}
		}

		// The file is rewritten even when no entry was removed; write failures are ignored.
		try {
			// Serialize the output and generate the file.
			FileOutputStream stream = new FileOutputStream(serverXmlPath
					.toFile(), false);
			OutputStreamWriter writer = new OutputStreamWriter(stream, "utf-8");
			OutputFormat format = new OutputFormat();
			Serializer serializer = SerializerFactory.getSerializerFactory(
					"xml").makeSerializer(writer, format);
			serializer.asDOMSerializer().serialize(doc);
			writer.close();
		} catch (Exception e) {
			return;
		}
	}
	protected void modifyConfigServiceProperties() {
		String portalVersion = WPSDebugUtil.getPortalVersion(wpsInfo.getPortalInstallLocation());
		if (	portalVersion != null &&
				portalVersion.equals("5.1.0.0")) {
			ConfigServiceProperties serviceProps = new ConfigServiceProperties(new Path(wpsInfo.getPortalInstallLocation()));
			serviceProps.setHostPortHttp(getPortNum().toString());
			serviceProps.setHostName("localhost");
			try {
				serviceProps.publish();
			} catch (IOException e) {
			}			
		}
	}
	/**
	 * Acts only when a workspace project "wps" exists, the portal component is found and one of
	 * this configuration's modules belongs to that project. It then edits the wps deployment.xml
	 * in the server configuration folder. The first deployedObject gets binariesURL
	 * "${WS_EAR_wps}" and useMetadataFromBinaries "true", and modules with uri "wps_facade.war"
	 * are removed. The file is rewritten only if something changed.
	 */
	protected void updateWpsDeploymentXml() {
        IProject wpsProject = ResourcesPlugin.getWorkspace().getRoot().getProject("wps");
        if (wpsProject == null || !wpsProject.exists())return;
        
        // check if a module from the wps project is still associated with this configuration
        IVirtualComponent portalComponent = WpsEarManager.getWpsPortalComponent();
        if (portalComponent == null)return;
        
        boolean associated = false;
        IModule[] modules = getModules();
        for (int i = 0; i < modules.length ; i++){
        	if (wpsProject.equals(modules[i].getProject())){
        		associated=true;
        		break;        		
        	}        		
        }
        if (!associated)return;
        
		IPath deploymentXml = ResourcesPlugin
			.getWorkspace().getRoot().getLocation()
		    .append(this.getServerConfiguration().getFullPath()); 
		// The fixed relative path is appended to the workspace location plus the configuration
		// folder's full path, which gives the file on disk.
		deploymentXml = deploymentXml.append("/cells/localhost/applications/wps.ear/deployments/wps/deployment.xml");
		if (!deploymentXml.toFile().exists()){
			// copy it from the runtime config directory
			WPSDebugUtil.copyWpsAppDir(
	                     this.getWASRuntimePath().append("config"),
	                     this.getServerConfiguration().getFullPath());
		}

		boolean dirty = false;
		Document doc = null;
		try {
			DOMParser parser = new DOMParser();
			parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// A missing file or a parse error returns with no change, after the copy attempt
			// above.
			InputStream fileIn = new FileInputStream(deploymentXml.toFile());
			parser.parse(new InputSource(fileIn));

			doc = parser.getDocument();

		} catch (FileNotFoundException e) {

			return;
		} catch (IOException e) {
			return;
		} catch (SAXException e) {
			return;
		}

		NodeList nodeList = doc.getElementsByTagName("deployedObject");

		// Without a deployedObject element nothing is edited; only the first one is considered.
		if (nodeList.getLength()==0)
			return;
		
		Node deployedObject = nodeList.item(0);
		Node attr = deployedObject.getAttributes().getNamedItem("binariesURL");
		// restore the binaries URL pattern in deployment.xml
		if (attr != null && !attr.getNodeValue().equals("${WS_EAR_wps}")){
			attr.setNodeValue("${WS_EAR_wps}");			
			dirty=true;
		}
		// make sure the metadata is taken from the binaries
		attr = deployedObject.getAttributes().getNamedItem("useMetadataFromBinaries");
		if (attr != null && !attr.getNodeValue().equals((new Boolean(true)).toString())){
			attr.setNodeValue((new Boolean(true)).toString());			
			dirty=true;
		}
		
		nodeList = doc.getElementsByTagName("modules");
		Node module, uriNode = null;
		String uri = null;
		for (int i = 0; i < nodeList.getLength(); i++) {
			module = nodeList.item(i);
			uriNode = module.getAttributes().getNamedItem("uri");
			if (uriNode != null) {
				uri = uriNode.getNodeValue();
				if (uri.equals("wps_facade.war")) {
					module.getParentNode().removeChild(module);
					dirty = true;
				}
			}
		}

		if (dirty) {
			try {
				// Serialize the output and generate the file.
				FileOutputStream stream = new FileOutputStream(deploymentXml
						.toFile(), false);
				OutputStreamWriter writer = new OutputStreamWriter(stream,
						"utf-8");
				OutputFormat format = new OutputFormat();
				Serializer serializer = SerializerFactory.getSerializerFactory(
						"xml").makeSerializer(writer, format);
				serializer.asDOMSerializer().serialize(doc);
				writer.close();
			} catch (Exception e) {
				return;
			}
		}
	}

	/**
	 * Removing through this form reinstates the default "wps" module when the removed EAR is
	 * "wps".
	 */
	public void removeDeployable(IModule deployable) {
		removeDeployable(deployable, true);
	}

	/**
	 * Removes the EAR by name. For "wps", enableWpsApp true re-adds the default module and maps
	 * "wps.war" to a non-deploy memento, while false just drops that entry. Both dirty flags are
	 * set for any non-null module, even if nothing was installed under that name.
	 */
	public void removeDeployable(IModule deployable, boolean enableWpsApp) {
		if (deployable == null) {
			return;
		}
		removeEarModule(deployable.getName());
		if ("wps".equals(deployable.getName())) {
			if (enableWpsApp) {
				setupDefaultWPSModule();
				mementoStore.addMementoMapEntry(
						"wps.war", "NON_DEPLOY_PROJECT:wps");
			} else {
				mementoStore
						.removeMementoMapEntry("wps.war");
			}
		}
		// Mark config model and memento store dirty
		isMementoDirty = true;
		isConfigModelDirty = true;
	}

	/**
	 * Adds the default wps module and copies the deployment settings of the
	 * runtime's wps application into it.
	 */
	public void setupDefaultWPSModule() {
		// Adds "wps.war" in an EAR at the fixed installed-apps URL. When the cached runtime
		// deployment and the new entry both exist, it copies the id map, deployment id, starting
		// weight, reload interval, the first target mapping's config, the configs and the first
		// module's deployment id onto the new entry. It also turns distribution and MBean creation
		// on and reloading off.
		String wpsURL = "$(WAS_INSTALL_ROOT)/installedApps/localhost/wps.ear";
		getConfigModel().addWebModule(
				"wps", wpsURL,
				"wps.war", wasRuntimePath);

		ApplicationDeployment curDefaultWPSAppDeploy = getDefaultWPSAppDeployInfo();
		ApplicationDeploymentInfo wpsDeployInfo = getConfigModel()
				.getInstalledApp("wps");

		if (curDefaultWPSAppDeploy != null && wpsDeployInfo != null) {
			ApplicationDeployment orgAppDeploy = wpsDeployInfo
					.getApplicationDeployment();
			if (orgAppDeploy != null) {
				try {

					// Copies the runtime resource's object-to-id entries into the new deployment's
					// resource; a failure here is ignored and the field copies still run.
					Map orgRefIdMap = ((XMLResource) orgAppDeploy.eResource())
							.getEObjectToIDMap();
					Map defaultAdminRefIdMap = ((XMLResource) curDefaultWPSAppDeploy
							.eResource()).getEObjectToIDMap();
					orgRefIdMap.putAll(defaultAdminRefIdMap);
				} catch (Exception e) {
				}

				// deploymentID
				orgAppDeploy.setDeploymentId(curDefaultWPSAppDeploy
						.getDeploymentId());
				// setStartingWeight
				orgAppDeploy.setStartingWeight(curDefaultWPSAppDeploy
						.getStartingWeight());
				// setEnableDistribution
				orgAppDeploy.setEnableDistribution(true);
				// setCreateMBeansForResources
				orgAppDeploy.setCreateMBeansForResources(true);
				// setReloadInterval
				orgAppDeploy.setReloadInterval(curDefaultWPSAppDeploy
						.getReloadInterval());
				// setReloadEnabled
				orgAppDeploy.setReloadEnabled(false);
				// setConfig of DeploymentTargetMapping
				DeploymentTargetMapping orgDeployTargetMap = (DeploymentTargetMapping) orgAppDeploy
						.getTargetMappings().get(0);
				// get(0) requires both deployments to have at least one target mapping.
				DeploymentTargetMapping curDefaultAdminDeployTargetMap = (DeploymentTargetMapping) curDefaultWPSAppDeploy
						.getTargetMappings().get(0);
				if ((orgDeployTargetMap != null)
						&& (curDefaultAdminDeployTargetMap != null)) {
					orgDeployTargetMap
							.setConfig(curDefaultAdminDeployTargetMap
									.getConfig());
				}

				// configs
				List adminConfigLst = curDefaultWPSAppDeploy.getConfigs();
				if (adminConfigLst != null && orgAppDeploy.getConfigs() != null)
					orgAppDeploy.getConfigs().addAll(adminConfigLst);

				// deploymentId of ModuleDeployment
				EList defaultWPSModuleLst = curDefaultWPSAppDeploy.getModules();
				EList orgModuleLst = orgAppDeploy.getModules();

				if (defaultWPSModuleLst != null
						&& defaultWPSModuleLst.size() > 0 && orgModuleLst != null
						&& orgModuleLst.size() > 0) {

					((ModuleDeployment) orgModuleLst.get(0)).setDeploymentId(
							((ModuleDeployment) defaultWPSModuleLst.get(0))
									.getDeploymentId());
				}

				defaultAdminConsoleAppDeploy = null;
			}
		}
	}

	/**
	 * Reads from configPath through load(IFolder); a CoreException is printed and not rethrown.
	 */
	protected void loadConfigModel() {
		try {
			load(configPath, new NullProgressMonitor());
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}

	public void importFromPath(IPath path, IProgressMonitor monitor)
			throws CoreException {
		// update the config model
		load(path, monitor);
	}

	/**
	 * Seeds this configuration from a runtime: it loads the runtime's config folder, resets the
	 * model to defaults, then customizes it. All steps after initDefaultConfig share one try, so
	 * the first failure logs and skips the rest. Failures removing a single application are
	 * ignored one by one.
	 */
	public void importFromRuntime(IRuntime runtime, IProgressMonitor monitor)
			throws CoreException {
		IPath currRunTimeLocation = runtime.getLocation();
		WPSRuntime wpsRuntime = (WPSRuntime) runtime.loadAdapter(
				WPSRuntime.class, null);
		IPath currWPSLocation = null;

		if (wpsRuntime != null) {
			currWPSLocation = wpsRuntime.getWpsLocation();
		}
		// update the config model
		load(currRunTimeLocation.append("config"), monitor);

		
		getConfigModel().initDefaultConfig(getServerType(),false,currRunTimeLocation);
		
		// remove the applications
		try {
			// Without a WPSRuntime adapter, currWPSLocation stays null, this line throws, and the
			// outer handler skips the whole customization.
			wpsInfo.setPortalInstallLocation(currWPSLocation.toString());

			IConfigurationElement[] elements = WPSDebugUtilV51
					.getConfigurationElements("removedEarName");
			// Type 26 gives "base_v51" and type 27 gives "ee_v51". Any other type keeps "", which
			// indexOf finds at 0, so every listed application is removed.
			String target = "";

			if (getServerType() == 26) {
				target = "base_v51";
			} else if (getServerType() == 27) {
				target = "ee_v51";
			}

			// Remove the listed applications from "server1"
			setPortalServerName("server1");
			int size = elements.length;
			for (int i = 0; i < size; i++) {
				try {
					if (elements[i].getAttribute("target").indexOf(target) >= 0) {
						removeEarModule(elements[i].getAttribute("name"));
					}
				} catch (Throwable e) {
				}
			}
			// and from the portal server
			setPortalServerName(WPSDebugConstantsV51.PORTAL_SERVER_NAME);
			for (int i = 0; i < elements.length; i++) {
				try {
					if (elements[i].getAttribute("target").indexOf(target) >= 0) {
						removeEarModule(elements[i].getAttribute("name"));
					}
				} catch (Throwable e) {
				}
			}

			// set admin portlets false
			setIsEnabledAdminClient(false);
			// change admin application properties.
			modifyInstalledAppsProperties();

			modifyDefaultHostHostAlias();

			// Base portlets
			setIsEnabledBasePortlets(false);

			// Modify JDBC provider
			int numOfJdbcProvider = getConfigModel()
					.getJDBCProviderResources(2).size();

			// Removing index 0 once per provider empties the list, because each removal shifts the
			// rest down.
			for (int i = 0; i < numOfJdbcProvider; i++) {
				removeDatabase(2, 0);
			}

			addDatabase(
					2,
					"Cloudscape JDBC Driver",// Default Cloudscape
					// JDBCProvider
					"Cloudscape JDBC Provider",
					"com.ibm.db2j.jdbc.DB2jConnectionPoolDataSource",
					null,
					null );

					addDatabase(2, "Default DB2 JDBC Provider", // DB2
							// JDBCProvider
							"DB2 JDBC Provider", // DB2JdbcProviderName
							"COM.ibm.db2.jdbc.DB2ConnectionPoolDataSource",
							new String[] { "${DB2_JDBC_DRIVER_PATH}"
									+ "/db2java.zip" }, /* classPathStr */null);

			if (MqEmbeddedInstallInfo.getInstance().getIsInstalledMqEmbedded(
					getServerType())) {
				setVariableMapEntry(
						1,
						"MQ_INSTALL_ROOT",
						"${MQ_INSTALL_ROOT_PATH_MAP}",
						null);
				setVariableMapEntry(
						1,
						"WAS_PUBSUB_ROOT",
						"${WAS_PUBSUB_ROOT_PATH_MAP}",
						null);

			} else {
				setVariableMapEntry(
						1,
						"MQ_INSTALL_ROOT",
						"${WAS_INSTALL_ROOT}/mqjms",
						null);
			}

			// Security
			setIsEnabledJava2Security(false);

			// Remove the HTTP transports on the default admin ports
			Vector httpTransportLst = getHttpTransportLst();
			// Walks backwards so removeHttpTransport(i) does not shift the indexes still to be
			// visited; isFound stops the port search at the first match.
			for (int i = httpTransportLst.size() - 1; i >= 0; i--) {
				HttpTransportInfo curHttpTransportInfo = (HttpTransportInfo) httpTransportLst
						.get(i);
				int[] defaultAdminPorts = getDefaultAdminPorts();
				if (defaultAdminPorts != null) {
					int curPort = curHttpTransportInfo.getPort();
					boolean isFound = false;
					for (int j = 0; !isFound && j < defaultAdminPorts.length; j++) {
						if (curPort == defaultAdminPorts[j]) {
							removeHttpTransport(i);
							isFound = true;
						}
					}
				}
			}
		} catch (Throwable t) {
			Logger.println(4, this, "create()",
					"There are problems when customizing the server configuration.",
					t);
		}
	}

	/**
	 * Does nothing for a null or unchanged name, or when the model is not a WPSConfigurationModel.
	 * The event fires only when the model reports that it changed the name.
	 */
	public void setPortalServerName(String serverName) {
		if (serverName == null)
			return;

		String oldDefaultServerName = getDefaultServerName();
		if (serverName.equals(oldDefaultServerName))
			return;

		if (getConfigModel() instanceof WPSConfigurationModel) {

			if (((WPSConfigurationModel) getConfigModel())
					.setPortalServerName(serverName)) {
				firePropertyChangeEvent("setDefaulServerName",
						oldDefaultServerName, serverName);
			}
		}
	}

	/**
	 * Replaces the aliases of the default host with one alias per HTTP
	 * transport port.
	 */
	public void modifyDefaultHostHostAlias() {
		// Removes index 0 once per existing alias, which empties the list. It then adds a "*"
		// alias for each HTTP transport port; for example, transports on 9080 and 9081 give two
		// aliases, for ports "9080" and "9081". Aliases are added even when default_host is
		// missing.
		VirtualHost virtualHost = getConfigModel().getVirtualHost(
				"default_host");
		if (virtualHost != null) {
			// Remove the existing aliases
			int size = virtualHost.getAliases().size();
			for (int i = 0; i < size; i++) {
				removeHostAlias(0);
			}
		}
		// Add portal port to the default host aliases
		Iterator httpTransportIter = getHttpTransportLst().iterator();
		HttpTransportInfo curHttpTransportInfo = null;
		while (httpTransportIter.hasNext()) {
			curHttpTransportInfo = (HttpTransportInfo) httpTransportIter.next();
			String port = String.valueOf(curHttpTransportInfo.getPort());
			addHostAlias(new HostAliasInfo(
					"*", port));
		}

	}

	/**
	 * Makes two passes over the installed applications, each setting useMetadataFromBinaries on
	 * every one. In the first pass, an application equal to a removable portal name gets binaries
	 * URL <portal install>/installedApps/<name>.ear, and each .war in that folder gets a
	 * non-deploy memento entry. In the second pass, applications matching a core pattern are
	 * rebuilt under $(WAS_INSTALL_ROOT)/installedApps/localhost only if their URL contains
	 * $(APP_INSTALL_ROOT).
	 */
	public void modifyInstalledAppsProperties() {
		class warFilenameFilter implements FilenameFilter {
			public boolean accept(File dir, String name) {
				// The test lowercases the name, so ".WAR" files are accepted as well.
				return (name.toLowerCase().endsWith(".war"));
			}
		}
		String[] appName = getWpsRemovableApplicationNames();

		Iterator installedAppIter = getInstalledApps().iterator();
		while (installedAppIter.hasNext()) {
			ApplicationDeploymentInfo appDeployInfo = (ApplicationDeploymentInfo) installedAppIter
					.next();
			ApplicationDeployment appDeploy = (ApplicationDeployment) appDeployInfo
					.getApplicationDeployment();
			appDeploy.setUseMetadataFromBinaries(true);
			for (int i = 0; i < appName.length; ++i) {
				String clientAppName = appName[i];
				if (appDeployInfo.getName().equals(clientAppName)) {
					String clientURL = new StringBuffer().append(
							new Path(wpsInfo.getPortalInstallLocation())
									.append("installedApps")).append("/")
							.append(clientAppName).append(".ear").toString();
					appDeploy.setBinariesURL(clientURL);
					File fp = new File(clientURL.toString());
					// File.list returns null when the folder does not exist, and then no memento
					// entries are added.
					String[] list = fp.list(new warFilenameFilter());
					if (list != null) {
						for (int j = 0; j < list.length; j++) {
							getMementoStore().addMementoMapEntry(list[j],
									"NON_DEPLOY_PROJECT:"
											+ clientAppName);
						}
					}
					// Only the first matching name counts for each application.
					break;
				}
			}
		}

		appName = getWpsCoreApplicationNames();
		installedAppIter = getInstalledApps().iterator();
		while (installedAppIter.hasNext()) {
			ApplicationDeploymentInfo appDeployInfo = (ApplicationDeploymentInfo) installedAppIter
					.next();
			ApplicationDeployment appDeploy = (ApplicationDeployment) appDeployInfo
					.getApplicationDeployment();
			appDeploy.setUseMetadataFromBinaries(true);
			for (int i = 0; i < appName.length; ++i) {
				String clientAppName = appName[i];
				if (appDeployInfo.getName().matches(clientAppName)) {
					String clientURL = null;
					if (appDeploy.getBinariesURL().indexOf("$(APP_INSTALL_ROOT)") >= 0) {
						// The pattern text itself is used as the file name, so pattern "wps" gives
						// .../localhost/wps.ear.
						clientURL = new StringBuffer().append(
								"$(WAS_INSTALL_ROOT)/installedApps/localhost/")
								.append(clientAppName).append(".ear").toString();
					} else {
						clientURL = appDeploy.getBinariesURL();
					}
					appDeploy.setBinariesURL(clientURL);

					File fp = new File(clientURL.toString());
					String[] list = fp.list(new warFilenameFilter());
					if (list != null) {
						for (int j = 0; j < list.length; j++) {
							getMementoStore().addMementoMapEntry(list[j],
									"NON_DEPLOY_PROJECT:"
											+ clientAppName);
						}
					}
					break;
				}
			}
		}
	}

	/**
	 * Enabling installs each removable portal application not yet in the model. It looks for
	 * <portal install>/installedApps/<name>.ear, falling back to
	 * <runtime>/installedApps/localhost/<name>.ear when that is missing. Each .war found becomes a
	 * parent-last web module with a non-deploy memento. Disabling removes all removable
	 * applications. Either way the choice goes to wpsInfo and both dirty flags are set.
	 */
	public void setIsEnabledBasePortlets(boolean curIsEnabledBasePortlets) {
		if (curIsEnabledBasePortlets) {
			String[] appName = getWpsRemovableApplicationNames();
			int size = appName.length;
			for (int i = 0; i < size; ++i) {
				String clientAppName = appName[i];
				ApplicationDeploymentInfo clientAppInfo = getConfigModel()
						.getInstalledApp(clientAppName);
				if (clientAppInfo == null) {
					IPath portalLocation = new Path(wpsInfo
							.getPortalInstallLocation());
					IPath clientURL = portalLocation.append("installedApps")
							.append(clientAppName + ".ear");
					File fp = new File(clientURL.toString());
					if (!fp.exists() && this.wasRuntimePath != null) {
						// Nulling portalLocation records that the fallback was used; only
						// applications found under the portal install get the SDOMediatorsLib
						// reference below.
						portalLocation = null;
						clientURL = this.wasRuntimePath
								.append("installedApps").append("localhost")
								.append(clientAppName + ".ear");
						fp = new File(clientURL.toString());
					}

					class warFilenameFilter implements FilenameFilter {
						public boolean accept(File dir, String name) {
							return (name.toLowerCase().endsWith(".war"));
						}
					}
					String[] list = fp.list(new warFilenameFilter());
					// A missing folder gives a null list, and then the application is not added at
					// all.
					if (list != null) {
						for (int j = 0; j < list.length; j++) {
							String clientWarName = list[j];
							getConfigModel().addWebModule(clientAppName,
									clientURL.toString(), clientWarName, null);
							// The lookup is repeated after the add, because the application did
							// not exist before the first module was added.
							clientAppInfo = getConfigModel().getInstalledApp(
									clientAppName);

							getConfigModel().setWebModuleClassLoaderMode(
									clientAppInfo.getApplicationDeployment(),
									clientWarName,
									ClassLoadingMode.PARENT_LAST_LITERAL);
							getMementoStore().addMementoMapEntry(clientWarName,
									"NON_DEPLOY_PROJECT:"
											+ clientAppName);
						}
						if (portalLocation != null) {
							getConfigModel().addEarLibraryRef(clientAppName,
									"SDOMediatorsLib");
						}

						getConfigModel().setApplicationClassLoaderMode(
								clientAppName,
								ClassLoadingMode.PARENT_LAST_LITERAL);
					}
				}
			}
		} else {
			// Removed the existing base portlets
			removeBasePortlets();
		}

		// set the value to wpsInfo
		if (wpsInfo != null) {
			wpsInfo.setIsEnabledBasePortlets(curIsEnabledBasePortlets);
		}

		isMementoDirty = true;
		isConfigModelDirty = true;
	}

	/**
	 * Removes every removable portal application by name; core applications matched by the core
	 * patterns stay.
	 */
	public void removeBasePortlets() {
		// Removed the existing base portlets
		String[] appName = getWpsRemovableApplicationNames();
		int size = appName.length;
		for (int i = 0; i < size; ++i) {
			removeEarModule(appName[i]);
		}
	}

	/**
	 * For each installed EAR name that has a memento, the whole memento string is resolved through
	 * ServerUtil.getModule. Names without a memento, or whose module cannot be found, are left out
	 * of the result.
	 */
	public IModule[] getModules() {
		List list = new ArrayList();

		// Get the name of the ears installed
		Iterator moduleIter = getConfigModel().getInstalledAppEarNames()
				.iterator();
		while (moduleIter.hasNext()) {
			String curModuleName = (String) moduleIter.next();

			// Get the associated module (if can)
			String memento = mementoStore.getMemento(curModuleName);
			if (memento != null) {
				// The split at the first ":" feeds only the log line; for example, "f:m" logs "f"
				// and "m".
				int index = memento.indexOf(":");
				String factoryId = memento.substring(0, index);
				String mem = memento.substring(index + 1);

				IModule deployable = ServerUtil.getModule(memento);
				Logger.println(1, this, "getDeployables()",
						"getDeployables: " + factoryId + " " + mem + " "
								+ deployable);
				if (deployable != null) {
					list.add(deployable);
				}
			}

		}

		IModule[] s = new IModule[list.size()];
		list.toArray(s);
		return s;
	}

	/**
	 * Finds the library named "TestEnvironmentLib" that addTestEnvironmentSharedLibEntry creates;
	 * returns null if none exists.
	 */
	public Library getTestEnvironmentSharedLibrary() {
		List sharedLibraryLst = getSharedLibraries();
		for (int i = 0; i < sharedLibraryLst.size(); i++) {
			Library library = (Library) sharedLibraryLst.get(i);
			if (library.getName().equals(
					"TestEnvironmentLib"))
				return library;
		}
		return null;
	}

	/**
	 * With no library yet, one is created holding only path and index is ignored. Otherwise path
	 * goes at index when 0 <= index < size, and is appended otherwise; for example, index 3 on a
	 * two-entry list appends. The event carries a null old value for a negative index and the
	 * index itself otherwise.
	 */
	public void addTestEnvironmentSharedLibEntry(int index, String path) {
		Library library = getTestEnvironmentSharedLibrary();
		if (library == null) {
			String name = "TestEnvironmentLib";
			String description = WPSDebugConstantsV51.TEST_ENVIRONMENT_LIBRARY_DESCRIPTION;
			((WPSConfigurationModel) configModel).setSharedLibrary(name,
					description, new String[] { path }, null);
		} else {
			EList classpathLst = library.getClassPath();
			if (classpathLst != null) {
				if (index >= 0 && index < classpathLst.size()) {
					classpathLst.add(index, path);
				} else {
					classpathLst.add(path);
				}
			}
		}

		if (index < 0) {
			firePropertyChangeEvent(ADD_SHARED_LIBRARY_PROPERTY, null, path);
		} else {
			firePropertyChangeEvent(ADD_SHARED_LIBRARY_PROPERTY, new Integer(
					index), path);
		}
	}

	/**
	 * Removes the first entry equal to path and returns its index, or -1 when the library, the
	 * path or the entry is missing. The event fires whenever library and path exist, even if
	 * nothing was removed.
	 */
	public int removeTestEnvironmentSharedLibEntry(String path) {
		int removedIndex = -1;
		Library library = getTestEnvironmentSharedLibrary();

		if (library == null || path == null) {
			return removedIndex;
		}

		EList classpathLst = library.getClassPath();
		if (classpathLst != null) {
			removedIndex = classpathLst.indexOf(path);
			if (removedIndex != -1) {
				classpathLst.remove(removedIndex);
			}
		}

		firePropertyChangeEvent(REMOVE_SHARED_LIBRARY_PROPERTY, path, null);

		return removedIndex;
	}

	/**
	 * A missing library or an index out of range returns without an event. Slot i first holds "x",
	 * then j takes the old i value and i takes the old j value; for example, [a,b,c] with i=0 and
	 * j=2 ends as [c,b,a]. With i equal to j the list ends unchanged.
	 */
	public void swapTestEnvironmentSharedLibEntries(int i, int j) {
		Library library = getTestEnvironmentSharedLibrary();
		if (library == null || (i < 0) || (j < 0)) {
			return;
		}

		EList classpathLst = library.getClassPath();
		if (classpathLst != null) {
			int size = classpathLst.size();
			if (i >= size || j >= size) {
				return;
			}

			Object temp1 = classpathLst.get(i);
			Object temp2 = classpathLst.get(j);
			classpathLst.set(i, "x");
			classpathLst.set(j, temp1);
			classpathLst.set(i, temp2);
		}

		firePropertyChangeEvent(SWAP_SHARED_LIBRARY_PROPERTY,
				new Integer(i), new Integer(j));
	}

    /**
     * Returns at once when the state already matches. Enabling adds "rpholder.war" from
     * <placeHolderDir>/rpholder.ear with a non-deploy memento, where a null directory gives
     * "null/rpholder.ear". Disabling removes the "rpholder" EAR. Unlike the other setters, it sets
     * no dirty flag and fires no event.
     */
    public void setIsEnabledPlaceHolder(boolean curIsEnabledPlaceHolder, String placeHolderDir) {
        boolean oldIsEnabledPlaceHolder = getIsEnabledPlaceHolder();
        if (oldIsEnabledPlaceHolder == curIsEnabledPlaceHolder) {
            return;
        }
        if (curIsEnabledPlaceHolder) {
            ApplicationDeploymentInfo placeHolderAppInfo = getConfigModel().getInstalledApp("rpholder");
            if (placeHolderAppInfo == null) {
                String placeHolderURL = new StringBuffer(String.valueOf(placeHolderDir)).append(
                        File.separator).append(
                        "rpholder").append(
                        ".ear").toString();
                getConfigModel().addWebModule("rpholder",
                        placeHolderURL,
                        "rpholder.war",
                        null);
                mementoStore.addMementoMapEntry(
                        "rpholder.war",
                        "NON_DEPLOY_PROJECT:rpholder");
            }
        } else {
            removeEarModule("rpholder");
        }
    }

    /**
     * Compares this configuration's paths with the defaults for this server type at the runtime's
     * location; returns false when the server has no runtime.
     */
    public boolean isValidDefaultPaths() {
        DefaultServerConfigPaths curConfigPaths = new DefaultServerConfigPaths(this);

        IRuntime runtime = server.getOriginalServer().getRuntime();
        if (runtime == null) {
            return false;
        }
        DefaultServerConfigPaths defaultConfigPaths = new DefaultServerConfigPaths(true,
                getServerType(),
                runtime.getLocation());
        return curConfigPaths.equals(defaultConfigPaths, false);
    }


    /**
     * Finds where a module is deployed by locating its EAR and passing both to the two-argument
     * overload. A utility module uses its single EAR, or, when none is found, the EAR of its only
     * web module; anything other than exactly one EAR gives null. An EAR looks up its
     * ModuleDeployable registered by addDeployable, and an unregistered one yields null. Any
     * Throwable is printed and null returned.
     */
    public IPath mapModuleDeployLocation(IModule module){
        IPath rp = null;
		ModuleDeployable moduleDeploy = null;

		if (module == null)
			return null;

		try {
			IModuleType moduleType = module.getModuleType();
			if ( moduleType.getId().equalsIgnoreCase("jst.utility")){
		        IModule[] earModule = J2EEUtil.getEnterpriseApplications(module,new NullProgressMonitor());
		        
		        // in case we did not find any earModule ...
		        if (earModule == null || earModule.length == 0){
			        IModule[] webModule = org.eclipse.jst.server.core.internal.J2EEUtil.getWebModules(module,new NullProgressMonitor());
			        if (webModule != null && webModule.length == 1){
			        	earModule = J2EEUtil.getEnterpriseApplications(webModule[0],new NullProgressMonitor());			        	
			        }
		        }
		        
		        if (earModule != null && earModule.length == 1){
		        	rp = mapModuleDeployLocation(earModule[0], module);
		        }
			} else {
			    if ( !moduleType.getId().equalsIgnoreCase("jst.ear")) {
			        IModule earModule = null;
			        
			        IModule[] earModules = J2EEUtil.getEnterpriseApplications(module,new NullProgressMonitor());
			        // Other non-EAR modules take their only EAR. When there are several, the first
			        // one, in the server's module order, that is also on the server is used.
			        if (earModules != null){
			        	if (earModules.length == 1){
			        		earModule=earModules[0]; 
			        	} else if ( (earModules.length>0) && (server!=null) && (server.getOriginalServer()!=null)){
			        		IModule[] serverModules = server.getOriginalServer().getModules();
			        		if (serverModules != null)
				        	  done:		        	
				        	for (int i=0;i<serverModules.length;i++){
			        			for (int j=0;j<earModules.length;j++){
						        	if ( earModules[j].equals(serverModules[i])){
						        		earModule = earModules[j];
						        		// The labeled break leaves both loops at the first match,
						        		// so the server's module order decides among several EARs.
						        		break done;
						        	}
			        			}
				        	}
			        	}			        	
			        }
			        if (earModule != null)
			        	rp = mapModuleDeployLocation(earModule, module);
			    } else {
				    String key = module.getName();
			        moduleDeploy = (ModuleDeployable) moduleDeployableMap.get(key);
					rp = moduleDeploy.getEarDeployableLocation();
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return rp;
    	
    }

}
