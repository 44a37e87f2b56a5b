/*
 * Collects a server's default configuration paths in a Properties map under fixed string keys. The
 * no-argument constructor builds them from the workspace and plugin locations, and the Domain
 * constructor reads them from a server domain model. Every getter and setter goes through getPath
 * or setPath, which ignore null keys and values. equals(otherPaths, checkUTC) compares eight of
 * the paths and, when asked, the UTC URL. The DB2 driver location is looked up once by scanning
 * the available RDB drivers and is cached in a static field that all instances share.
 */
package com.ibm.etools.websphere.tools.util;

import com.ibm.ejs.models.base.config.applicationserver.Domain;
import com.ibm.ejs.models.base.config.applicationserver.gen.ApplicationRefGen;
import com.ibm.ejs.models.base.resources.gen.ResourceProviderRefGen;
import com.ibm.etools.rdblib.RDBConnectionAPI;
import com.ibm.etools.rdblib.RDBDriver;
import com.ibm.etools.websphere.tools.WebSpherePlugin;

import java.io.File;
import java.util.Properties;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;


public class DefaultServerConfigPaths {
public static final String copyright = "(c) Copyright Acme Software 2001.";
/**
 * Each compute method replaces this with a new Properties, so its entries come only from the
 * latest computation; a key that was never set reads back as null.
 */
private Properties 		defaultConfigPaths = null;

private static final String APP_INSTALL_ROOT = "APP_INSTALL_ROOT";
private static final String TRANS_LOG_DIR = "TRANS_LOG_DIR";
private static final String TRACE_LOG_DIR = "TRACE_LOG_DIR";
private static final String UTC_URL = "UTC_URL";
private static final String LOG_ROOT_PATH_MAP = "LOG_ROOT_PATH_MAP";
private static final String TRANLOG_ROOT_PATH_MAP = "TRANLOG_ROOT_PATH_MAP";
private static final String PRODUCT_INSTALL_ROOT_PATH_MAP = "PRODUCT_INSTALL_ROOT_PATH_MAP";
private static final String WAS_ROOT_PATH_MAP = "WAS_ROOT_PATH_MAP";
private static final String PREDEFINED_EAR_ROOT_PATH_MAP = "PREDEFINED_EAR_ROOT_PATH_MAP";
private static final String PLUGIN_STATE_LOCATION_PATH_MAP = "PLUGIN_STATE_LOCATION_PATH_MAP";
private static final String DB2_DRIVER_LOCATION = "DB2_DRIVER_LOCATION";

/**
 * This stays null until a matching driver is found, so a failed lookup runs again on the next
 * no-argument construction.
 */
private static String installedDb2DriverLocation = null;

public DefaultServerConfigPaths() { 
	computeDefaultConfigPaths();
}
public DefaultServerConfigPaths(Domain domain) {
	computeDefaultConfigPaths(domain);
}
/**
 * Equality that allows nulls: two nulls match, and a null never matches a non-null string.
 */
private boolean compareString(String value1, String value2) {
	boolean match = false;
	
	if(value1 == value2) {
		match = true; 
	} else if(value1 != null && value1.equals(value2)) {
		match = true;
	}
	
	return match;	
}
private void computeDefaultConfigPaths() {

	defaultConfigPaths = new Properties();

	String workspaceDir = Platform.getLocation().toOSString();
	// When the workspace path is null, the app install root key is left unset and
	// getAppInstallRoot returns null.
	if(workspaceDir == null) {
		Logger.println(2, this, "computeDefaultConfigPaths()", 
						"Cannot get the workspace directory." +
						"The default app install root cannot be computed correctly.");
	} else {
		setAppInstallRoot(workspaceDir);
	}
	
	// Stored as unexpanded variable references such as "${TRANLOG_ROOT}"; this class never
	// resolves them.
	setTransactionLogRoot("${TRANLOG_ROOT}");
	
	setTraceLogDir("${LOG_ROOT}");

	setUTCUrl("${PREDEFINED_EAR_ROOT}/IBMUTC/IBMUTC.ear");
	
	// The separator depends on the platform, for example "${WAS_TOOLS_PLUGIN_STATE_LOCATION}/logs"
	// where File.separator is '/'.
	setLogRootPathMap(
		new StringBuffer("${WAS_TOOLS_PLUGIN_STATE_LOCATION}").append(File.separator).
												append("logs").toString());

	setTranlogRootPathMap(
		new StringBuffer("${WAS_TOOLS_PLUGIN_STATE_LOCATION}").append(File.separator).
												append("tranlog").toString());

	String runtimePluginWSRoot = 
		WebSpherePluginDynamicPathFactory.getWebSphereRuntimePluginLocation();
	// Strip a trailing separator from the runtime plugin location
	try {
		// Converting separators to '/' lets one check catch a trailing separator of either kind,
		// so "C:\rt\" becomes "C:\rt". If the location is null, the exception is logged and the
		// null passed on leaves both path maps unset.
		if(runtimePluginWSRoot.replace(File.separatorChar, '/').endsWith("/"))
			runtimePluginWSRoot = runtimePluginWSRoot.substring(0, runtimePluginWSRoot.length()-1);
	} catch (Exception ex) {
		Logger.println(2, this, "computeDefaultConfigPaths()",
							"Cannot get the websphere runtime plugin directory. " +
							"The default WAS root and product install root cannot be computed correctly.", ex);
	}
	
	setProductInstallRootPathMap(runtimePluginWSRoot);
	setWasRootPathMap(runtimePluginWSRoot);

	String WSToolsPluginLoc = WebSpherePlugin.getInstallLocation().toString();
	// Strip a trailing separator from the tools plugin install location
	try {
		// Same trailing-separator trim as above, this time for the tools plugin install location
		// that becomes the predefined EAR root.
		if(WSToolsPluginLoc.replace(File.separatorChar, '/').endsWith("/"))
			WSToolsPluginLoc = WSToolsPluginLoc.substring(0, WSToolsPluginLoc.length()-1);
	} catch (Exception ex) {
		Logger.println(2, this, "computeDefaultConfigPaths()",
							"Cannot get the websphere tools plugin installation directory. " +
							"The default predefined EAR root cannot be computed correctly.", ex);
	}
	
	setPredefinedEarRootPathMap(WSToolsPluginLoc);
	
	Plugin plugin = (Plugin)WebSpherePlugin.getInstance();
	org.eclipse.core.runtime.IPath wsToolsPluginStateLocation = plugin.getStateLocation();
	setPluginStateLocationPathMap(wsToolsPluginStateLocation.toOSString());
	
	// Uses the cached static lookup; if no driver was found, the null result leaves the DB2 key
	// unset.
	setDB2DriverLocation(getInstalledDB2DriverLocation());	
}
private void computeDefaultConfigPaths(Domain domain) {

	// The map is created before the null check, so a null domain gives an object whose getters all
	// return null.
	defaultConfigPaths = new Properties();
	
	if (domain == null) {
		return;
	}
	
	setTransactionLogRoot(WASConfigurationModifier.getTransactionLogDir(domain));
	
	setTraceLogDir(WASConfigurationModifier.getTraceServiceDir(domain));
	
	// Passes this object itself, and outside code can change the private map only through the
	// public setters.
	WASConfigurationModifier.getServerPathMaps(domain, this);
	
	ApplicationRefGen appRef = 
		WASConfigurationModifier.getInstalledApp(domain,"IBMUTC");
	// The UTC URL and DB2 location are set only when the domain has an IBMUTC application or a DB2
	// resource provider; otherwise those keys stay absent.
	if (appRef != null) {
		setUTCUrl(appRef.getArchiveURL());		
	}
	
	ResourceProviderRefGen db2Prov = 
		WASConfigurationModifier.getDb2ResourceProvider(domain);
	if(db2Prov != null) {
		setDB2DriverLocation(db2Prov.getClasspath());
	}
}
/**
 * This overload does not override Object.equals, since its parameters differ. The DB2 driver
 * location and predefined EAR root are never compared.
 */
public boolean equals(DefaultServerConfigPaths otherPaths, boolean checkUTC) {

	if (otherPaths == null) {
		return false;
	}
	
	boolean match = compareString(getAppInstallRoot(), otherPaths.getAppInstallRoot()) &&
						compareString(getTraceLogDir(), otherPaths.getTraceLogDir()) &&
						compareString(getTransactionLogRoot(), otherPaths.getTransactionLogRoot()) &&
						compareString(getLogRootPathMap(), otherPaths.getLogRootPathMap()) &&
						compareString(getTranlogRootPathMap(), otherPaths.getTranlogRootPathMap()) &&
						compareString(getProductInstallRootPathMap(), otherPaths.getProductInstallRootPathMap()) &&
						compareString(getWasRootPathMap(), otherPaths.getWasRootPathMap()) &&
						compareString(getPluginStateLocationPathMap(), otherPaths.getPluginStateLocationPathMap());
						
	if(checkUTC)
		match = match && compareString(getUTCUrl(), otherPaths.getUTCUrl());
		
	return match;	
}
public String getAppInstallRoot() {
	return getPath(APP_INSTALL_ROOT);
}
public String getDB2DriverLocation() {
	return getPath(DB2_DRIVER_LOCATION);
}
private static String getInstalledDB2DriverLocation() {
	// Only the first call that finds a driver pays for the scan; later calls return the cached
	// static value.
	if(installedDb2DriverLocation == null) {
		if(Logger.isLog()) Logger.println(1, DefaultServerConfigPaths.class, 
			"getDB2DriverLocation()",
		 "Finding DB2 driver location...");

		RDBDriver[] drivers = null;
		Throwable th = null;
		try {
			drivers = RDBConnectionAPI.getInstance().getAvailableDrivers();
			if(drivers != null) {
				// Checking the cache in the loop condition stops the scan at the first driver
				// whose class name matches either DB2 driver. A match whose class location is null
				// lets the scan go on.
				for(int i=0; installedDb2DriverLocation == null && i<drivers.length; i++) {
					if( "COM.ibm.db2.jdbc.app.DB2Driver".equals(drivers[i].getClassName()) ||
						"COM.ibm.db2.jdbc.net.DB2Driver".equals(drivers[i].getClassName())
					) {
						installedDb2DriverLocation = drivers[i].getClassLocation();			
						if(Logger.isLog()) Logger.println(1, DefaultServerConfigPaths.class, 
							"getDB2DriverLocation()",
						 "DB2 driver location found: " + installedDb2DriverLocation);
					}
				}
			}
		} catch(Throwable t) {
			// Any Throwable, including errors from the driver API, is kept so it can be attached
			// to the failure log below instead of propagating.
			th = t;
		}
		
		if(installedDb2DriverLocation == null) {
			// Tells apart a non-empty driver list with no DB2 match from a null or empty list or a
			// thrown exception; only the latter log includes the throwable.
			if(drivers != null && drivers.length > 0) {
				Logger.println(2, DefaultServerConfigPaths.class, 
					"getDB2DriverLocation()",
			 "Cannot find DB2 driver location because no matching DB2 driver.");
			} else {
				Logger.println(2, DefaultServerConfigPaths.class, 
					"getDB2DriverLocation()",
			 "Cannot find DB2 driver location because no driver available from AvailableDrivers.getAvailableDrivers().", th);
			}
		}
			
	}	
	
	return installedDb2DriverLocation;
}
public String getLogRootPathMap() {
	return getPath(LOG_ROOT_PATH_MAP);
}
/**
 * Returns null for a null key, before any compute has run, or when the key was never stored.
 */
private String getPath(String key) {
	String path = null;

	if(key != null && defaultConfigPaths != null) {
		path = defaultConfigPaths.getProperty(key);
	} 
	
	return path;
}
public String getPluginStateLocationPathMap() {
	return getPath(PLUGIN_STATE_LOCATION_PATH_MAP);
}
public String getPredefinedEarRootPathMap() {
	return getPath(PREDEFINED_EAR_ROOT_PATH_MAP);
}
public String getProductInstallRootPathMap() {
	return getPath(PRODUCT_INSTALL_ROOT_PATH_MAP);
}
public String getTraceLogDir() {
	return getPath(TRACE_LOG_DIR);
}
public String getTranlogRootPathMap() {
	return getPath(TRANLOG_ROOT_PATH_MAP);
}
public String getTransactionLogRoot() {
	return getPath(TRANS_LOG_DIR);
}
public String getUTCUrl() {
	return getPath(UTC_URL);
}
public String getWasRootPathMap() {
	return getPath(WAS_ROOT_PATH_MAP);
}
public void setAppInstallRoot(String _value) {	
	setPath(APP_INSTALL_ROOT, _value);
}
/**
 * The DB2, trace, transaction log and UTC setters are private, so those values change only during
 * computation.
 */
private void setDB2DriverLocation(String _value) {	
	setPath(DB2_DRIVER_LOCATION, _value);
}
public void setLogRootPathMap(String _value) {	
	setPath(LOG_ROOT_PATH_MAP, _value);
}
private void setPath(String key, String value) {
	// Properties rejects null keys and values, and this guard skips them instead. As a result, a
	// setter cannot clear a value by passing null.
	if(defaultConfigPaths != null && key != null && value != null) { 
		defaultConfigPaths.setProperty(key, value);
	}
}
public void setPluginStateLocationPathMap(String _value) {	
	setPath(PLUGIN_STATE_LOCATION_PATH_MAP, _value);
}
public void setPredefinedEarRootPathMap(String _value) {
	setPath(PREDEFINED_EAR_ROOT_PATH_MAP, _value);
}
public void setProductInstallRootPathMap(String _value) {	
	setPath(PRODUCT_INSTALL_ROOT_PATH_MAP, _value);
}
private void setTraceLogDir(String _value) {
	setPath(TRACE_LOG_DIR, _value);
}
public void setTranlogRootPathMap(String _value) {	
	setPath(TRANLOG_ROOT_PATH_MAP, _value);
}
private void setTransactionLogRoot(String _value) {
	setPath(TRANS_LOG_DIR, _value);
}
private void setUTCUrl(String value) {
	setPath(UTC_URL, value);
}
public void setWasRootPathMap(String _value) {	
	setPath(WAS_ROOT_PATH_MAP, _value);
}
}
