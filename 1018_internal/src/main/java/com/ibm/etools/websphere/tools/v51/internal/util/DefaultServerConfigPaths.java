/*
 * Builds and holds a Properties table of server path-map entries for a WebSphere 5.1 test server,
 * mapping keys such as WAS_INSTALL_ROOT_PATH_MAP to concrete paths or to ${NAME} references that
 * other entries point at. The table is filled in one of three ways: computed from a runtime
 * install location, read from a configuration model, or loaded from a file. When a test server is
 * given, per-EAR WS_EAR_ entries are added after the computed defaults. Every typed getter and
 * setter goes through getPath and setPath over the one shared table, save writes it back out, and
 * equals compares a fixed subset of entries.
 */
package com.ibm.etools.websphere.tools.v51.internal.util;

import com.ibm.ejs.models.base.resources.J2EEResourceProvider;
import com.ibm.etools.websphere.runtime.core.WASRuntimeLocator;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;
import com.ibm.etools.websphere.tools.internal.util.Db2LocationFinder;
import com.ibm.etools.websphere.tools.internal.util.FileUtil;
import com.ibm.etools.websphere.tools.model.IPredefinedEAR;
import com.ibm.etools.websphere.tools.model.IPredefinedEARFactory;
import com.ibm.etools.websphere.tools.model.PredefinedEAREntry;
import com.ibm.etools.websphere.tools.v5.common.internal.util.MqEmbeddedInstallInfo;
import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.v51.internal.WASTestServer;
import com.ibm.etools.websphere.tools.v51.internal.WebSpherePluginV51;
import com.ibm.etools.websphere.tools.v51.internal.wasconfig.WASConfigurationModel;
import com.ibm.etools.websphere.tools.v51.util.ApplicationDeploymentInfo;
import com.ibm.websphere.models.config.appdeployment.ApplicationDeployment;
import com.ibm.wtp.server.core.model.IModule;
import com.ibm.wtp.server.j2ee.IEnterpriseApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.eclipse.core.runtime.IPath;

public class DefaultServerConfigPaths {
	// The default server config paths
	private Properties defaultConfigPaths = null;
	/**
	 * The *_KEY names are variable names used inside ${...} references in the values built below,
	 * e.g. WAS_LIBS_DIR_PATH_MAP holds "${WAS_INSTALL_ROOT}/lib"; of these, only LOG_ROOT_KEY is
	 * also stored as a table key, by setLogRoot.
	 */
	public static final String WAS_INSTALL_ROOT_KEY = "WAS_INSTALL_ROOT";
	public static final String USER_INSTALL_ROOT_KEY = "USER_INSTALL_ROOT";
	public static final String WAS_LIBS_DIR_KEY = "WAS_LIBS_DIR";
	public static final String WAS_PROPS_DIR_KEY = "WAS_PROPS_DIR";
	public static final String WAS_TEMP_DIR_KEY = "WAS_TEMP_DIR";
	public static final String APP_INSTALL_ROOT_KEY = "APP_INSTALL_ROOT";
	public static final String LOG_ROOT_KEY = "LOG_ROOT";
	public static final String TRANLOG_ROOT_KEY = "TRANLOG_ROOT";
	public static final String DRIVER_PATH_KEY = "DRIVER_PATH";
	public static final String JAVA_HOME_KEY = "JAVA_HOME";
	public static final String PREDEFINED_EAR_ROOT_KEY = "PREDEFINED_EAR_ROOT";
	public static final String WAS_TOOLS_PLUGIN_STATE_LOCATION_KEY = "WAS_TOOLS_PLUGIN_STATE_LOCATION";
	public static final String SERVER_TEMP_DIR_KEY = "SERVER_TEMP_DIR";
	public static final String EXTRA_VM_ARGUMENTS = "EXTRA_VM_ARGUMENTS";

	/**
	 * The *_PATH_MAP names are the keys under which the table stores its values; each typed getter
	 * and setter below is bound to one of them.
	 */
	public static final String WAS_INSTALL_ROOT_PATH_MAP = "WAS_INSTALL_ROOT_PATH_MAP";
	public static final String USER_INSTALL_ROOT_PATH_MAP = "USER_INSTALL_ROOT_PATH_MAP";
	public static final String WAS_LIBS_DIR_PATH_MAP = "WAS_LIBS_DIR_PATH_MAP";
	public static final String WAS_PROPS_DIR_PATH_MAP = "WAS_PROPS_DIR_PATH_MAP";
	public static final String WAS_TEMP_DIR_PATH_MAP = "WAS_TEMP_DIR_PATH_MAP";
	public static final String APP_INSTALL_ROOT_PATH_MAP = "APP_INSTALL_ROOT_PATH_MAP";
	public static final String LOG_ROOT_PATH_MAP = "LOG_ROOT_PATH_MAP";
	public static final String TRANLOG_ROOT_PATH_MAP = "TRANLOG_ROOT_PATH_MAP";
	public static final String DRIVER_PATH_MAP = "DRIVER_PATH_MAP";
	public static final String JAVA_HOME_PATH_MAP = "JAVA_HOME_PATH_MAP";
	public static final String PREDEFINED_EAR_ROOT_PATH_MAP = "PREDEFINED_EAR_ROOT_PATH_MAP";
	public static final String WAS_TOOLS_PLUGIN_STATE_LOCATION_PATH_MAP = "WAS_TOOLS_PLUGIN_STATE_LOCATION_PATH_MAP";
	public static final String SERVER_TEMP_DIR_PATH_MAP = "SERVER_TEMP_DIR_PATH_MAP";
	/**
	 * Private, so only the computed and model-based initialisers write this entry, and equals may
	 * compare it.
	 */
	private static final String UTC_URL_PATH_MAP = "UTC_URL_PATH_MAP";
	
	/** This key is used for MQ embedded location. */
	public static final String MQ_INSTALL_ROOT_PATH_MAP = "MQ_INSTALL_ROOT_PATH_MAP";

	/** This key is used for WAS PubSub location. */
	public static final String WAS_PUBSUB_ROOT_PATH_MAP = "WAS_PUBSUB_ROOT_PATH_MAP";

	/** This key is used for the published user root directory. */
	public static final String PUBLISHED_USER_ROOT_PATH_MAP = "PUBLISHED_USER_ROOT_PATH_MAP";
	
	/** The DB2 driver location property name. */
	public static final String DB2_DRIVER_LOCATION = "DB2_JDBC_DRIVER_PATH";

	/** Whether is used the path variables. */
	private transient boolean isUsePathVariables = false;
	/** The WebSphere test server. */
	private transient WASTestServer server = null;
	
	/**
	 * Uses the "run" start mode, no test server and the runtime location registered for
	 * serverType; with no server, no WS_EAR_ entries are added.
	 */
	public DefaultServerConfigPaths(boolean curIsUsePathVariables, byte serverType) {
		this(curIsUsePathVariables, (WASTestServer)null, "run", serverType, null);
	}
	
	public DefaultServerConfigPaths(boolean curIsUsePathVariables, byte serverType, IPath curRuntimeLocation) {
		this(curIsUsePathVariables, (WASTestServer)null, "run", serverType, curRuntimeLocation);
	}
	
	public DefaultServerConfigPaths(boolean curIsUsePathVariables, WASTestServer curServer, String curStartMode, byte serverType) {
		this(curIsUsePathVariables, curServer, curStartMode, serverType, null);
	}
	
	/**
	 * Falls back first to the location registered for serverType, then to that of its stub server
	 * type; if both are null the table stays null, so every getter returns null and only
	 * setCustomPathMaps can start a new table.
	 */
	public DefaultServerConfigPaths(boolean curIsUsePathVariables, WASTestServer curServer, String curStartMode, byte serverType, IPath curRuntimeLocation) {
		isUsePathVariables = curIsUsePathVariables;
		server = curServer;
		
		if (curRuntimeLocation == null) {
			curRuntimeLocation = WASRuntimeLocator.getRuntimeLocation(serverType);
		}
		if (curRuntimeLocation == null) {
			curRuntimeLocation = WASRuntimeLocator.getRuntimeLocation(WASRuntimeLocator.getStubServerType(serverType));
		}
		
		if (curRuntimeLocation != null) {
			// Order matters: computeDefaultConfigPaths replaces the table with a new Properties,
			// so running it after computeCustomServerPathMaps would wipe the WS_EAR_ entries.
			computeDefaultConfigPaths(isUsePathVariables, curRuntimeLocation);
			computeCustomServerPathMaps(curStartMode, curRuntimeLocation);
		}
	}
	
	/**
	 * Unlike the other constructors, this one does no lookup by server type: a null location
	 * leaves the table null.
	 */
	public DefaultServerConfigPaths(boolean curIsUsePathVariables, WASTestServer curServer, String curStartMode, IPath curRuntimeLocation) {
		isUsePathVariables = curIsUsePathVariables;
		server = curServer;
		
		if (curRuntimeLocation != null) {
			computeDefaultConfigPaths(isUsePathVariables, curRuntimeLocation);
			computeCustomServerPathMaps(curStartMode, curRuntimeLocation);
		}
	}
	
	/**
	 * Takes the paths already stored in the configuration model rather than computing them;
	 * isUsePathVariables stays false and no server is kept. A null config leaves the table null.
	 */
	public DefaultServerConfigPaths(WASServerConfiguration config) {
		if (config != null) {
			computeDefaultConfigPaths(config.getConfigModel());
		}
	}

	/**
	 * Compare two string for equality.
	 * 
	 * @param str1 the string to be compared
	 * @param str2 the other string to be compared
	 * @return return true if the two is equal or both are null, otherwise
	 *         return false.
	 */
	private boolean compareString(String str1, String str2) {
		boolean result = false;

		// Reference equality covers the both-null and same-instance cases; the equals branch then
		// handles distinct but equal strings, and a null str1 against a non-null str2 yields
		// false.
		if (str1 == str2) {
			result = true;
		} else if (str1 != null && str1.equals(str2)) {
			result = true;
		}

		return result;
	}

	/**
	 * From the server configuration parameters, check the EARs such as test
	 * client and admin console and compute the default path for such EAR
	 * 
	 * @param curStartMode String the curStartMode
	 */
	private void computeCustomServerPathMaps(String curStartMode, IPath curRuntimeLocation) {
		if (server == null) {
			return;
		}

		WASServerConfiguration config = server
				.getWASServerConfigurationDelegate();
		if (config == null) {
			return;
		}

		// Each enterprise application module gets a key "WS_EAR_" plus its name, mapped to its
		// OS-specific location, e.g. a module named Shop at C:\ws\Shop gives
		// WS_EAR_Shop=C:\ws\Shop. A later module with the same name overwrites the earlier entry.
		IModule[] deployables = config.getModules();
		if (deployables != null) {
			int deployableLen = deployables.length;
			IModule curDeployable = null;

			for (int i = 0; i < deployableLen; i++) {
				curDeployable = deployables[i];

				if (curDeployable instanceof IEnterpriseApplication) {
					String curEarName = curDeployable.getName();
					String curEarPath = ((IEnterpriseApplication) curDeployable)
							.getLocation().toOSString();

					if (curEarName != null && curEarPath != null) {
						setCustomPathMaps(
								"WS_EAR_" + curEarName, curEarPath);
					}
				}
			}
		}

		// The WS_EAR_IBMUTC entry set here is what the UTC_URL_PATH_MAP value "${WS_EAR_IBMUTC}"
		// from computeDefaultConfigPaths refers to.
		if (config.getIsEnabledTestClient()) {
			IPath utcUrl = server.getTempDirectory().append("IBMUTC")
					.append("IBMUTC.ear");
			setCustomPathMaps(
					"WS_EAR_IBMUTC", utcUrl.toString());
		}

		if (config.getIsEnabledAdminClient()) {
			// For a runtime at /opt/was and a cell named c1 this yields
			// /opt/was/installedApps/c1/adminconsole.ear.
			String adminClientURL = curRuntimeLocation.append("installedApps").append(
					config.getCellName()).append("adminconsole.ear").toString();
			setCustomPathMaps("WS_EAR_adminconsole", adminClientURL);
		}

		// Walk through the predefined EAR table and get any EAR
		// customPathMapkeys out give the key a default value
		Iterator predefinedEarIter = WebSpherePlugin.getPredefinedEarLst(
				"5.1").iterator();
		while (predefinedEarIter.hasNext()) {
			PredefinedEAREntry curEarEntry = (PredefinedEAREntry) predefinedEarIter
					.next();
			try {
				Object o = curEarEntry.getClassEntry().newInstance();
	
				// Non-static entries name a factory whose getEARs list holds further entries, each
				// instantiated as an IPredefinedEAR; static entries are themselves the
				// IPredefinedEAR. Only EARs whose shouldEnable returns true get a WS_EAR_ entry.
				if (!curEarEntry.isStatic()) {
					List earList = ((IPredefinedEARFactory)o).getEARs();
					for(int i=0; i<earList.size(); i++) {
						PredefinedEAREntry pe = (PredefinedEAREntry)earList.get(i);
						IPredefinedEAR ear = (IPredefinedEAR)pe.getClassEntry().newInstance();
						if (ear.shouldEnable())
							setCustomPathMaps("WS_EAR_" + pe.getEarName(), ear.getPredefinedEARPath());
					}
				}
				else {
					IPredefinedEAR ear = (IPredefinedEAR)o;
					if (ear.shouldEnable())
						setCustomPathMaps("WS_EAR_" + curEarEntry.getEarName(),
								ear.getPredefinedEARPath());
				}
			} catch (Exception e) {
				// A failure while instantiating or casting one entry is logged and that entry
				// skipped, so the remaining predefined entries are still processed.
				Logger.println(2, this,
						"computeCustomServerPathMaps()",
						"Cannot add the predefined ear entry default path: "
						+ curEarEntry.getEarName(), e);
			}	
		}
	}

	/**
	 * Compute the default paths.
	 */
	private void computeDefaultConfigPaths(boolean isUseVariablePath, IPath curRuntimeLocation) {
		// Starts from an empty table, discarding anything loaded or set before.
		defaultConfigPaths = new Properties();
		String wasInstallRoot = curRuntimeLocation.toString();
		try {
			// Trims one trailing separator so appended segments do not double it, e.g. "C:\WAS\"
			// becomes "C:\WAS"; the replace lets a backslash count as a separator on Windows.
			if (wasInstallRoot.replace(File.separatorChar, '/').endsWith("/")) {
				wasInstallRoot = wasInstallRoot.substring(0, wasInstallRoot.length() - 1);
			}
		} catch (Exception e) {
			Logger.println(1, this,
					"computeDefaultConfigPaths()",
					"Cannot get the websphere runtime plugin directory. "
							+ "The default WAS install root and product install root cannot be computed correctly.",
					e);
		}
		
		// The relative entries below are stored as literal ${...} references and are not resolved
		// here, e.g. the libs dir stays "${WAS_INSTALL_ROOT}/lib" and the user install root is
		// just "${WAS_INSTALL_ROOT}".
		setWASInstallRootPathMap(wasInstallRoot);
		setWASLibsDirPathMap("${" + WAS_INSTALL_ROOT_KEY + "}/lib");
		setWASPropsDirPathMap("${" + USER_INSTALL_ROOT_KEY + "}/properties");
		setWASTempDirPathMap("${" + SERVER_TEMP_DIR_PATH_MAP + "}/temp");
		setTranLogRootPathMap("${" + USER_INSTALL_ROOT_KEY + "}/tranlog");
		setUserInstallRootPathMap("${" + WAS_INSTALL_ROOT_KEY + "}");

		setPublishedUserRootPathMap("${" + SERVER_TEMP_DIR_PATH_MAP + "}");

		// Initialize the directory for server runtime temp directory.
		String curServerTempDirPath = null;
		// Without a server, the temp dir entry holds a reference to its own key instead of a
		// concrete path, and the log root built next inherits that reference.
		if( server != null )
			curServerTempDirPath = server.getTempDirectory().toOSString();
		setServerTempDirPathMap(curServerTempDirPath == null
				? "${" + SERVER_TEMP_DIR_PATH_MAP + "}"
				: curServerTempDirPath);

		// With a server whose temp directory is /tmp/s, LOG_ROOT becomes /tmp/s/logs; without one
		// it becomes "${SERVER_TEMP_DIR_PATH_MAP}/logs".
		String curLogRoot = curServerTempDirPath == null
				? "${" + SERVER_TEMP_DIR_PATH_MAP + "}"
				: curServerTempDirPath;
		setLogRoot(curLogRoot + "/logs");

		// Get the application install root.
		String appInstallRoot = FileUtil.getPlatformLocation();
		// If the workspace location is unknown, the app install root entry is left unset, so its
		// getter returns null.
		if (appInstallRoot == null) {
			Logger.println(1, this,
					"computeDefaultConfigPaths()",
					"Cannot get the workspace directory.The default app install root cannot be computed correctly.");
		} else {
			setAppInstallRootPathMap(appInstallRoot);
		}
		setLogRootPathMap("${" + SERVER_TEMP_DIR_PATH_MAP + "}/logs");
		setDriverPathMap("${" + WAS_INSTALL_ROOT_KEY + "}");
		setJavaHomePathMap("${" + WAS_INSTALL_ROOT_KEY + "}" + "/java");

		// Set up preloaded EAR installation root
		String predefinedEarRoot = null;
		// Preloaded EARs are rooted in the server temp directory when a server is known, otherwise
		// in the plugin's install location.
		if (server == null) {
			predefinedEarRoot = WebSpherePluginV51.getInstallLocation()
					.toString();
		} else {
			predefinedEarRoot = server.getTempDirectory().toString();
		}

		try {
			if (predefinedEarRoot.replace(File.separatorChar, '/').endsWith("/")) {
				predefinedEarRoot = predefinedEarRoot.substring(0,
						predefinedEarRoot.length() - 1);
			}
		} catch (Exception e) {
			Logger.println(1, this,
					"computeDefaultConfigPaths()",
					"Cannot get the websphere tools plugin installation directory. "
							+ "The default predefined EAR root cannot be computed correctly.",
					e);
		}
		
		setPredefinedEarRootPathMap(predefinedEarRoot);

		// Set up websphere tools plugin location
		setWasToolsPluginStateLocationPathMap(WebSpherePluginV51.getPluginStateLocationString());
		
		setUTCUrlPathMap("${WS_EAR_IBMUTC}");
		
		// A null finder result is stored as an empty string by the setter, so the DB2 key is
		// present after this step even when no driver was found.
		setDB2DriverLocationPathMap(getInstalledDB2DriverLocation());
		
		// Set up MQ embedded installation directory.
		MqEmbeddedInstallInfo curMqInstallInfo = MqEmbeddedInstallInfo
				.getInstance();
		// MQ and PubSub entries are set only when embedded MQ is installed under this runtime and
		// the respective location lookup is non-null; otherwise those keys stay absent.
		if (curMqInstallInfo.getIsInstalledMqEmbedded(curRuntimeLocation)) {
			String curMqInstallRoot = curMqInstallInfo
					.getMqEmbeddedInstallRoot(curRuntimeLocation);
			if (curMqInstallRoot != null) {
				setMqEmbeddedInstallRootPathMap(curMqInstallRoot);
			}

			// Set up WAS Publish and Subscribe embedded installation directory.
			String curWasPubSubRoot = curMqInstallInfo
					.getWasPubSubRoot(curRuntimeLocation);
			if (curWasPubSubRoot != null) {
				setWasPubSubRootPathMap(curWasPubSubRoot);
			}
		}

		// Runs last so it overrides the concrete values set above; entries not listed here, such
		// as the libs and props dirs, keep the ${...} forms assigned earlier.
		if (isUsePathVariables) {
			// Always reset the map value for PathMap itself to be its keys
			setWASInstallRootPathMap("${" + WAS_INSTALL_ROOT_PATH_MAP + "}");
			setWASTempDirPathMap("${" + WAS_TEMP_DIR_PATH_MAP + "}");
			setAppInstallRootPathMap("${" + APP_INSTALL_ROOT_PATH_MAP + "}");
			setPredefinedEarRootPathMap("${" + PREDEFINED_EAR_ROOT_PATH_MAP + "}");
			setWasToolsPluginStateLocationPathMap("${" + WAS_TOOLS_PLUGIN_STATE_LOCATION_PATH_MAP + "}");
			// Server temporary directory path.
			setServerTempDirPathMap("${" + SERVER_TEMP_DIR_PATH_MAP + "}");
			setLogRootPathMap("${" + SERVER_TEMP_DIR_PATH_MAP + "}/logs");
			setTranLogRootPathMap("${" + SERVER_TEMP_DIR_PATH_MAP + "}/tranlog");
		}
	}

	/**
	 * Initialize the default paths from the configuration model.
	 */
	private void computeDefaultConfigPaths(WASConfigurationModel curConfigModel) {
		// A null model leaves an empty table rather than a null one, so setters still take effect
		// afterwards.
		defaultConfigPaths = new Properties();
		if (curConfigModel == null) {
			return;
		}

		// The model receives this object and fills its stored server path maps into it.
		curConfigModel.getServerPathMaps(this);

		ApplicationDeploymentInfo testClientAppInfo = curConfigModel
				.getInstalledApp("IBMUTC");

		if (testClientAppInfo != null) {
			ApplicationDeployment testClientApp = testClientAppInfo
					.getApplicationDeployment();
			if (testClientApp != null) {
				// The test client URL comes from the binaries URL of an installed application
				// named IBMUTC, and only when that application has a deployment.
				setUTCUrlPathMap(testClientAppInfo
						.getApplicationDeployment().getBinariesURL());
			}
		}
		
		// The DB2 location is the provider's classpath string; without a provider the DB2 key
		// stays absent, unlike the computed case, which stores an empty string.
		J2EEResourceProvider db2ResourceProvider = curConfigModel.getDb2ResourceProvider(2);
		if(db2ResourceProvider != null) {
			setDB2DriverLocationPathMap(WASConfigurationModel.getResourceProviderClasspathStr(db2ResourceProvider));
		}
	}

	/**
	 * Check if server config setting is equal.
	 * 
	 * @return true if server config setting is equal
	 */
	public boolean equals(DefaultServerConfigPaths curConfigPaths, boolean isCompareUTCUrl) {
		// Overloads rather than overrides Object.equals, so equals(Object) calls and collections
		// do not use it. A null argument gives false.
		boolean result = false;

		if(curConfigPaths == null)
			return false;
		
		// Only these ten entries are compared, each null-safely; WS_EAR_, DB2, MQ, PubSub, server
		// temp, predefined EAR root, published user root and plugin state entries play no part.
		result = compareString(getWASInstallRootPathMap(), curConfigPaths.getWASInstallRootPathMap())
				&& compareString(getUserInstallRootPathMap(), curConfigPaths.getUserInstallRootPathMap())
				&& compareString(getWASLibsDirPathMap(), curConfigPaths.getWASLibsDirPathMap())
				&& compareString(getWASPropsDirPathMap(), curConfigPaths.getWASPropsDirPathMap())
				&& compareString(getWASTempDirPathMap(), curConfigPaths.getWASTempDirPathMap())
				&& compareString(getAppInstallRootPathMap(), curConfigPaths.getAppInstallRootPathMap())
				&& compareString(getLogRootPathMap(), curConfigPaths.getLogRootPathMap())
				&& compareString(getTranLogRootPathMap(), curConfigPaths.getTranLogRootPathMap())
				&& compareString(getDriverPathMap(), curConfigPaths.getDriverPathMap())
				&& compareString(getJavaHomePathMap(), curConfigPaths.getJavaHomePathMap());

		// The &= means the test client URL can only turn a true result into false, never the
		// reverse.
		if (isCompareUTCUrl)
			result &= compareString(getUTCUrlPathMap(), curConfigPaths.getUTCUrlPathMap());

		return result;
	}
	
	public String getAppInstallRootPathMap() {
		return getPath(APP_INSTALL_ROOT_PATH_MAP);
	}

	/**
	 * Get the custom path map value for the given key.
	 */
	public String getCustomPathMap(String pathMapKey) {
		// Reads any key, including WS_EAR_ entries, by the same lookup the typed getters use.
		return getPath(pathMapKey);
	}

	/**
	 * Gets the location of DB2 JDBC driver.
	 * 
	 * @return location of DB2 JDBC driver, null if not set.
	 */
	public String getDB2DriverLocation() {
		return getPath(DB2_DRIVER_LOCATION);
	}
	
	public String getLogRootPathMap() {
		return getPath(LOG_ROOT_PATH_MAP);
	}

	public String getDriverPathMap() {
		return getPath(DRIVER_PATH_MAP);
	}

	/**
	 * Get the installed db2 driver directory, without a trailing db2java.zip.
	 */
	private static String getInstalledDB2DriverLocation() {
		String installedDb2DriverLocation = Db2LocationFinder
				.getInstalledDB2DriverLocation();

		// Matching is case-insensitive and treats both separators alike, e.g.
		// "C:\SQLLIB\java\DB2JAVA.ZIP" becomes "C:\SQLLIB\java"; the cut keeps the original
		// separators. A null from the finder is returned unchanged.
		if (installedDb2DriverLocation != null) {
			String db2ZipFileSection = "/db2java.zip";
			if (installedDb2DriverLocation.replace('\\', '/').toLowerCase()
					.endsWith(db2ZipFileSection)) {
				installedDb2DriverLocation = installedDb2DriverLocation
						.substring(0, installedDb2DriverLocation.length()
								- db2ZipFileSection.length());
			}
		}
		return installedDb2DriverLocation;
	}
	
	public String getJavaHomePathMap() {
		return getPath(JAVA_HOME_PATH_MAP);
	}
	
	private String getPath(String key) {
		String pathStr = null;
		// Returns null when the key is null, the table was never created, or the key is absent.
		if(key != null && defaultConfigPaths != null)
			pathStr = defaultConfigPaths.getProperty(key);
		return pathStr;
	}

	public String getPredefinedEarRootPathMap() {
		return getPath(PREDEFINED_EAR_ROOT_PATH_MAP);
	}

	public String getPublishedUserRootPathMap() {
		return getPath(PUBLISHED_USER_ROOT_PATH_MAP);
	}

	public String getServerTempDirPathMap() {
		return getPath(SERVER_TEMP_DIR_PATH_MAP);
	}

	public String getTranLogRootPathMap() {
		return getPath(TRANLOG_ROOT_PATH_MAP);
	}

	public String getUserInstallRootPathMap() {
		return getPath(USER_INSTALL_ROOT_PATH_MAP);
	}

	/**
	 * @return Returns the UTCUrlPathMap.
	 */
	public String getUTCUrlPathMap() {
		return getPath(UTC_URL_PATH_MAP);
	}

	public String getWASInstallRootPathMap() {
		return getPath(WAS_INSTALL_ROOT_PATH_MAP);
	}

	public String getWASLibsDirPathMap() {
		return getPath(WAS_LIBS_DIR_PATH_MAP);
	}

	public String getWASPropsDirPathMap() {
		return getPath(WAS_PROPS_DIR_PATH_MAP);
	}

	public String getWASTempDirPathMap() {
		return getPath(WAS_TEMP_DIR_PATH_MAP);
	}

	public String getWasToolsPluginStateLocationPathMap() {
		return getPath(WAS_TOOLS_PLUGIN_STATE_LOCATION_PATH_MAP);
	}

	/**
	 * Load paths from the path map file.
	 * 
	 * @param pathMapFile String
	 */
	public void load(String pathMapFile) {
		if (pathMapFile == null) {
			return;
		}

		// The table is replaced before reading, so a missing or unreadable file leaves it empty or
		// partly filled instead of keeping the older values; a null path leaves the table
		// untouched.
		defaultConfigPaths = new Properties();
		FileInputStream fin = null;
		try {
			fin = new FileInputStream(pathMapFile);
			defaultConfigPaths.load(fin);
		} catch (IOException e) {
			Logger.println(0, this, "load()",
					"Cannot load the path map file." + pathMapFile, e);
		} finally {
			if (fin != null) {
				try {
					// Close failures are ignored, since the data has already been read by this
					// point.
					fin.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * Save path map.
	 * 
	 * @param pathMapFile String the pathMapFile
	 */
	public void save(String pathMapFile) {
		// Nothing is written if no table exists; an empty table still produces a file holding only
		// the header comment and the timestamp line written by Properties.store.
		if (defaultConfigPaths == null || pathMapFile == null) {
			return;
		}

		FileOutputStream fout = null;
		try {
			// Overwrites any existing file at that path.
			fout = new FileOutputStream(pathMapFile);
			defaultConfigPaths
					.store(fout,
							"This file is generated by the websphere tools. Do not modify.");
		} catch (IOException e) {
			Logger.println(0, this, "save()",
					"Cannot save the path map file." + pathMapFile, e);
		} finally {
			if (fout != null) {
				try {
					fout.close();
				} catch (IOException e) {
				}
			}
		}
	}

	public void setAppInstallRootPathMap(String appInstallRootPathMap) {
		setPath(APP_INSTALL_ROOT_PATH_MAP, appInstallRootPathMap);
	}
	
	/**
	 * Unlike setPath, this creates the table when it is missing, so WS_EAR_ entries can be added
	 * even when no runtime location was found. A null key or value is ignored, and a duplicate key
	 * replaces the earlier value.
	 */
	public void setCustomPathMaps(String pathMapKey, String pathMapValue) {
		if (pathMapKey == null || pathMapValue == null)
			return;
		if (defaultConfigPaths == null) 
			defaultConfigPaths = new Properties();
		defaultConfigPaths.put(pathMapKey, pathMapValue);
	}
	
	/**
	 * Set the location of DB2 JDBC driver.
	 * 
	 * @param db2DriverLocation location of DB2 JDBC driver
	 */
	public void setDB2DriverLocationPathMap(String db2DriverLocation) {
		if (db2DriverLocation == null) {
			// Storing an empty string instead of skipping keeps the DB2 key present, so a lookup
			// of it yields "" rather than null.
			db2DriverLocation = "";
		}
		setPath(DB2_DRIVER_LOCATION, db2DriverLocation);
	}
	
	/**
	 * @param driverPathMap String The driverPathMap to set
	 */
	public void setDriverPathMap(String driverPathMap) {
		setPath(DRIVER_PATH_MAP, driverPathMap);
	}

	/**
	 * Stores under LOG_ROOT rather than a _PATH_MAP key, and no getter here reads it back.
	 */
	private void setLogRoot(String logRoot) {
		setPath(LOG_ROOT_KEY, logRoot);
	}
	
	public void setLogRootPathMap(String logRootPathMap) {
		setPath(LOG_ROOT_PATH_MAP, logRootPathMap);
	}
	
	/**
	 * @param javaHomePathMap The javaHomePathMap to set
	 */
	public void setJavaHomePathMap(String javaHomePathMap) {
		setPath(JAVA_HOME_PATH_MAP, javaHomePathMap);
	}

	public void setMqEmbeddedInstallRootPathMap(String mqEmbeddedInstallRootPathMap) {
		setPath(MQ_INSTALL_ROOT_PATH_MAP, mqEmbeddedInstallRootPathMap);
	}
	
	/**
	 * @param predefinedEarRootPathMap The predefinedEarRootPathMap to set
	 */
	public void setPredefinedEarRootPathMap(String predefinedEarRootPathMap) {
		setPath(PREDEFINED_EAR_ROOT_PATH_MAP, predefinedEarRootPathMap);
	}

	/**
	 * @param publishedUserRootPathMap The publishedUserRootPathMap to set
	 */
	public void setPublishedUserRootPathMap(String publishedUserRootPathMap) {
		setPath(PUBLISHED_USER_ROOT_PATH_MAP, publishedUserRootPathMap);
	}

	/**
	 * @param serverTempDirPathMap The serverTempDirPathMap to set
	 */
	public void setServerTempDirPathMap(String serverTempDirPathMap) {
		setPath(SERVER_TEMP_DIR_PATH_MAP, serverTempDirPathMap);
	}

	/**
	 * @param userInstallRootPathMap The userInstallRootPathMap to set
	 */
	public void setUserInstallRootPathMap(String userInstallRootPathMap) {
		setPath(USER_INSTALL_ROOT_PATH_MAP, userInstallRootPathMap);
	}

	/**
	 * @param tranLogRootPathMap String the tranLogRootPathMap
	 */
	public void setTranLogRootPathMap(String tranLogRootPathMap) {
		setPath(TRANLOG_ROOT_PATH_MAP, tranLogRootPathMap);
	}

	/**
	 * @param wasInstallRootPathMap String
	 */
	public void setWASInstallRootPathMap(String wasInstallRootPathMap) {
		setPath(WAS_INSTALL_ROOT_PATH_MAP, wasInstallRootPathMap);
	}

	/**
	 * @param wasLibsDirPathMap String the wasLibsDirPathMap
	 */
	public void setWASLibsDirPathMap(String wasLibsDirPathMap) {
		setPath(WAS_LIBS_DIR_PATH_MAP, wasLibsDirPathMap);
	}

	/**
	 * @param wasPropsDirPathMap String the wasPropsDirPathMap
	 */
	public void setWASPropsDirPathMap(String wasPropsDirPathMap) {
		setPath(WAS_PROPS_DIR_PATH_MAP, wasPropsDirPathMap);
	}

	/**
	 * Set the WAS PubSub location.
	 * 
	 * @param wasPubSubRootPathMap WAS PubSub location.
	 */
	public void setWasPubSubRootPathMap(String wasPubSubRootPathMap) {
		setPath(WAS_PUBSUB_ROOT_PATH_MAP, wasPubSubRootPathMap);
	}

	/**
	 * @param wasTempDirPathMap String the wasTempDirPathMap
	 */
	public void setWASTempDirPathMap(String wasTempDirPathMap) {
		setPath(WAS_TEMP_DIR_PATH_MAP, wasTempDirPathMap);
	}

	/**
	 * @param wasToolsPluginStateLocationPathMap The wasToolsPluginStateLocationPathMap to set
	 */
	public void setWasToolsPluginStateLocationPathMap(String wasToolsPluginStateLocationPathMap) {
		setPath(WAS_TOOLS_PLUGIN_STATE_LOCATION_PATH_MAP, wasToolsPluginStateLocationPathMap);
	}
	
	/**
	 * @param utcUrlPathMap String the Test Client Configured Url
	 */
	private void setUTCUrlPathMap(String utcUrlPathMap) {
		setPath(UTC_URL_PATH_MAP, utcUrlPathMap);
	}
	
	/**
	 * Silently ignores null values and does nothing before a table exists, so the public setters
	 * take effect only after a constructor, load or setCustomPathMaps has created one.
	 */
	private void setPath(String key, String value) {
		if(defaultConfigPaths != null && key != null && value != null)
			defaultConfigPaths.setProperty(key, value);
	}
}
