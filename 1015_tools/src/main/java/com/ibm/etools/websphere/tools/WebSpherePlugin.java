/*
 * Plugin activator that sets up logging, localized strings, per-workspace default files and icons
 * on start, and terminates server instances and saves debug state on stop. The constructor records
 * the instance in a static field, so the static helpers (getInstance, getInstallLocation,
 * ensureDefaultConfig, the image class) only work once the platform has created the plugin. start
 * runs startup after super.start, and stop runs shutdown before super.stop. Static helpers also
 * resolve resource-bundle strings, a project's output folder name and editor pages contributed
 * through this plugin's configEditorPage extension point.
 */
package com.ibm.etools.websphere.tools;

import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.logging.util.AbstractMessageLogger;
import com.ibm.etools.logging.util.AbstractMessageLoggerFactory;
import com.ibm.etools.logging.util.IPluginHelper;
import com.ibm.etools.logging.util.MsgLogger;
import com.ibm.etools.logging.util.PluginHelperImpl;
import com.ibm.etools.server.tools.ServerCore;
import com.ibm.etools.server.tools.model.IServerInstance;
import com.ibm.etools.websphere.tools.util.FileUtil;
import com.ibm.etools.websphere.tools.util.LastJspSrcDebugLookupTable;
import com.ibm.etools.websphere.tools.util.Logger;
import com.ibm.etools.websphere.tools.util.Tracer;
import com.ibm.etools.websphere.tools.util.WebSpherePluginDynamicPathFactory;
import com.ibm.itp.wt.nature.WebNatureRuntime;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.PluginVersionIdentifier;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * Implements IPluginHelper so getMsgLogger can hand this object to the logger factory alongside
 * the logger name.
 */
public class WebSpherePlugin extends AbstractUIPlugin implements IPluginHelper {

	public final static String copyright = "(c) Copyright IBM Corporation 2001.";

	/**
	 * Set by the constructor and never cleared, so it still refers to the last created plugin
	 * after stop.
	 */
	protected static WebSpherePlugin singleton;

	/**
	 * Stays null until startup loads the bundle, and stays null if the bundle is missing, in which
	 * case every getResourceStr overload returns its key unchanged.
	 */
	private static ResourceBundle resourceStrs = null;

	/**
	 * Computed on the first getInstallLocation call and reused afterwards.
	 */
	private static IPath installLocationPath = null;

	private static MsgLogger msgLogger = null;

	/**
	 * Filled lazily with this class by the static methods and reused as the Logger target; the
	 * Class.forName lookup names this same class.
	 */
	static Class webSpherePluginClass;


	public WebSpherePlugin() {
		super();
		singleton = this;
		// The logger is static, so getMsgLogger creates it only for the first instance; the write
		// that follows records the expected version string at level 1.
		msgLogger = getMsgLogger();
		((AbstractMessageLogger) msgLogger).write(
			1,
			"1.0.20011115");
	}

	
	/**
	 * Returns null when the calling thread has no Display, so icons are registered only from the
	 * UI thread; startup calls it and discards the result, relying on initialize filling the
	 * descriptor map.
	 */
	protected ImageRegistry createImageRegistry() {
		ImageRegistry registry = null;
		if (Display.getCurrent() != null)
			registry = WebSpherePluginGraphicResources.initialize();
		return registry;
	}


	/**
	 * Builds the plugin's state-location layout: a defaultConfig directory, then, when the runtime
	 * plugin location is known, temp/properties, temp/config, tranlog and logs directories with
	 * product.xml, plgConf.xml and trace.log copied in. The inner catch covers the
	 * runtime-location and copy steps, the outer one the directory creation; both log at level 2
	 * and never rethrow.
	 */
	public static void ensureDefaultConfig() {
		getInstance();
		IPath masterConfig = getInstallLocation().append("masterConfig");
		IPath defaultConfig = WebSpherePlugin.getInstance().getStateLocation().append("defaultConfig");
	    
		try {
			java.io.File defaultConfigDir = new java.io.File(defaultConfig.toOSString());
			// mkdir creates only the last path segment and its false result is ignored, so a
			// missing state location leaves this directory uncreated without an exception.
			defaultConfigDir.mkdir();
			try {
				// When this returns null only defaultConfig is created and no files are copied.
				String websphereLoc = WebSpherePluginDynamicPathFactory.getWebSphereRuntimePluginLocation();
				if (websphereLoc != null) {
					//properties folder
					IPath websphereProperties = (new Path(websphereLoc)).append("properties").append("com").append("ibm").append("websphere");
					IPath pluginRoot = WebSpherePlugin.getInstance().getStateLocation();
					IPath tempPropDir = pluginRoot.append("temp").append("properties").append("com").append("ibm").append("websphere");
					FileUtil.makeDir(tempPropDir.toOSString());
					String productXML = tempPropDir.append("product.xml").toOSString();
					// Each copy runs only when the target is absent, so a file already in the
					// state location is kept across restarts.
					if (!(new File(productXML)).exists())
						FileUtil.copyFile(websphereProperties.append("product.xml").toOSString(), productXML);
					IPath tempConfigDir = pluginRoot.append("temp").append("config");
					FileUtil.makeDir(tempConfigDir.toOSString());
					String plgConfXML = tempConfigDir.append("plgConf.xml").toOSString();
					if (!(new File(plgConfXML)).exists())
						FileUtil.copyFile(masterConfig.append("plgConf.xml").toOSString(), plgConfXML);
					//tranlog folder
					IPath websphereTranlog = (new Path(websphereLoc)).append("tranlog");
					IPath tranlogDir = pluginRoot.append("tranlog");
					FileUtil.makeDir(tranlogDir.toOSString());
					//logs folder
					IPath logsDir = pluginRoot.append("logs");
					FileUtil.makeDir(logsDir.toOSString());
					IPath websphereLogs = new Path(websphereLoc).append("logs");
					String traceLogLoc = logsDir.append("trace.log").toOSString();
					if (!(new File(traceLogLoc)).exists())
						FileUtil.copyFile(websphereLogs.append("trace.log").toOSString(), traceLogLoc);
				}
			} catch (Exception e) {
				Class target = webSpherePluginClass;
				if (target == null) {
					try {
						target = Class.forName("com.ibm.etools.websphere.tools.WebSpherePlugin");
					} catch (ClassNotFoundException cnfe) {
						throw new NoClassDefFoundError(cnfe.getMessage());
					}
					webSpherePluginClass = target;
				}
				Logger.println(2, target, "ensureDefaultConfig()", "Error occurred while setting up default config files", e);
			}
		} catch (Exception e) {
			Class target = webSpherePluginClass;
			if (target == null) {
				try {
					target = Class.forName("com.ibm.etools.websphere.tools.WebSpherePlugin");
				} catch (ClassNotFoundException cnfe) {
					throw new NoClassDefFoundError(cnfe.getMessage());
				}
				webSpherePluginClass = target;
			}
			Logger.println(2, target, "ensureDefaultConfig()", "Error occurred while setting up default config dir", e);
		}
	}

	
	/**
	 * getActiveWorkbenchWindow returns null off the UI thread or with no open window, so this must
	 * be called from the UI thread while a window is active.
	 */
	public static Shell getActiveWorkbenchShell() {
		return ((AbstractUIPlugin) getInstance()).getWorkbench().getActiveWorkbenchWindow().getShell();
	}


	public static IPath getInstallLocation() {
		if (installLocationPath == null) {
			// getInstance must already be set, since the path is derived from the plugin object.
			String fullPath = FileUtil.getPluginFullLocationPath(getInstance());
			installLocationPath = new Path(fullPath);
		}
		return installLocationPath;
	}


	public static WebSpherePlugin getInstance() {
		return singleton;
	}


	public MsgLogger getMsgLogger() {
		if (msgLogger == null) {
			AbstractMessageLoggerFactory factory =
				MsgLogger.getFactory();
	
			IPluginHelper pluginHelper = new PluginHelperImpl();
	
			msgLogger =
				(MsgLogger) factory.getLogger(
					PluginHelperImpl.getMsgLoggerName(this),
					this);
		}
		return msgLogger;
	}


	public Hashtable getMsgLoggerConfig() {
		return getMsgLoggerConfig(this);
	}


	public Hashtable getMsgLoggerConfig(Plugin plugin) {
		PluginHelperImpl pluginHelper = new PluginHelperImpl();
		return pluginHelper.getMsgLoggerConfig(plugin);
	}


	/**
	 * Tries the web nature and then the EJB nature, swallowing any failure of either, such as a
	 * missing nature making getNature return null. When both succeed the EJB output folder name
	 * wins because it is assigned second; a project with neither nature yields null.
	 */
	public static String getOutputFolderName(IProject project) {
		String returnStr = null;
		if (project == null)
			return null;
		try {
			WebNatureRuntime webNatureRuntime =
				(WebNatureRuntime) project.getNature("com.ibm.etools.j2ee.WebNature");
			IResource webFolder = (IResource) webNatureRuntime.getModuleServerRoot();
			returnStr = webFolder.getName();
		} catch (Exception e) {
		}

		try {
			EJBNatureRuntime ejbNatureRuntime =
				(EJBNatureRuntime) project.getNature("com.ibm.etools.j2ee.EJBNature");
			// The Java output location is a workspace-relative path, so it is resolved through the
			// workspace root and only its last segment is returned.
			IResource ejbOutputFolder = (IResource) project.getWorkspace().getRoot().getFolder(ejbNatureRuntime.getJavaProject().getOutputLocation()); // 1012's nature has no getJavaOutputFolder()
			returnStr = ejbOutputFolder.getName();
		} catch (Exception e) {
		}
		return returnStr;
	}


	/**
	 * Falls back to the key itself when the bundle is not loaded, the key is null or the key is
	 * absent, e.g. an unknown "foo" returns "foo".
	 */
	public static String getResourceStr(String keyStr) {
		String returnStr = keyStr;
	
		if (getResourceStrs() != null && keyStr != null) {
			try {
				returnStr = getResourceStrs().getString(keyStr);
			} catch (MissingResourceException e) {
			}
		}
		return returnStr;
	}


	/**
	 * The argument is also looked up as a key, so a value that is not a key passes through
	 * unchanged; e.g. a pattern "Server {0} started" with argument "srv1" gives "Server srv1
	 * started", and a null argument is formatted as "null".
	 */
	public static String getResourceStr(String keyStr, String firstArg) {
		String returnStr = keyStr;
	
		if (keyStr != null) {
			try {
				String tmp1 = getResourceStr(keyStr);
				String tmp2 = getResourceStr(firstArg);
				returnStr = MessageFormat.format(tmp1, tmp2);
			} catch (MissingResourceException e) {
			}
		}
		return returnStr;
	}


	/**
	 * Same lookup as the one-argument form, with each argument resolved as a key before filling
	 * {0} and {1}.
	 */
	public static String getResourceStr(String keyStr, String firstArg, String secondArg) {
		String returnStr = keyStr;
	
		if (keyStr != null) {
			try {
				String tmp1 = getResourceStr(keyStr);
				String tmp2 = getResourceStr(firstArg);
				String tmp3 = getResourceStr(secondArg);
				returnStr = MessageFormat.format(tmp1, tmp2, tmp3);
			} catch (MissingResourceException e) {
			}
		}
		return returnStr;
	}


	public static ResourceBundle getResourceStrs() {
		return resourceStrs;
	}


	/**
	 * Instantiates each configEditorPage extension's class attribute as an editor page. When
	 * pageDescList is given, each loaded page adds its name attribute (empty if absent), so the
	 * two lists pair up by position. Any Throwable while loading one element is logged at level 1
	 * and that element is skipped in both lists.
	 */
	public static List loadExtraConfigurationEditorPages(List pageDescList) {
		Class target = webSpherePluginClass;
		if (target == null) {
			try {
				target = Class.forName("com.ibm.etools.websphere.tools.WebSpherePlugin");
			} catch (ClassNotFoundException cnfe) {
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
			webSpherePluginClass = target;
		}
		Logger.println(
			1,
			target,
			"loadConfigurationEditorPages()",
			"Loading configuration editor page extension point...");
		IConfigurationElement[] elements = Platform.getExtensionRegistry().getConfigurationElementsFor("com.ibm.etools.websphere.tools", "configEditorPage");
		int n = elements.length;
		// Sized for every element, but the result is shorter when some pages fail to load.
		List pageList = new ArrayList(n);
		for (int i = 0; i < n; i ++) {
			try {
				pageList.add((org.eclipse.ui.IEditorPart) elements[i].createExecutableExtension("class")); // IConfigurationEditorPage (an IEditorPart) is left out with ServerConfiguration
				if (pageDescList != null) {
					String str = elements[i].getAttribute("name");
					if (str == null)
						str = "";
					pageDescList.add(str);
				}
				target = webSpherePluginClass;
				if (target == null) {
					try {
						target = Class.forName("com.ibm.etools.websphere.tools.WebSpherePlugin");
					} catch (ClassNotFoundException cnfe) {
						throw new NoClassDefFoundError(cnfe.getMessage());
					}
					webSpherePluginClass = target;
				}
				Logger.println(
					1,
					target,
					"loadConfigurationEditorPages()",
					"Loaded configuration editor page: " + elements[i].getAttribute("class"));
			} catch (java.lang.Throwable t) {
				target = webSpherePluginClass;
				if (target == null) {
					try {
						target = Class.forName("com.ibm.etools.websphere.tools.WebSpherePlugin");
					} catch (ClassNotFoundException cnfe) {
						throw new NoClassDefFoundError(cnfe.getMessage());
					}
					webSpherePluginClass = target;
				}
				Logger.println(
					1,
					target,
					"loadConfigurationEditorPages()",
					"Could not load the configuration editor page: " + elements[i].getAttribute("class"),
					t);
			}
		}
		target = webSpherePluginClass;
		if (target == null) {
			try {
				target = Class.forName("com.ibm.etools.websphere.tools.WebSpherePlugin");
			} catch (ClassNotFoundException cnfe) {
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
			webSpherePluginClass = target;
		}
		Logger.println(
			1,
			target,
			"loadConfigurationEditorPages()",
			"Finished loading configuration editor page extension point...");
		return pageList;
	}


	/**
	 * Ignores null arguments and only sets the variable when the path differs from the current
	 * value, so an unchanged path causes no update.
	 */
	private static void setJavaPathVariables(String variableName, IPath variablePath) throws CoreException {
		if (variableName == null || variablePath == null)
			return;
		IPath oldPath = JavaCore.getClasspathVariable(variableName);
		if (!variablePath.equals(oldPath))
			JavaCore.setClasspathVariable(variableName, variablePath, null);
	}


	public void setMsgLoggerConfig(Hashtable hashTable) {
		MsgLogger msgLogger = getMsgLogger();
		((AbstractMessageLogger) msgLogger).setMsgLoggerConfig(hashTable);
	}


	/**
	 * The loop catches each instance's failure on its own so one failing termination does not stop
	 * the rest. The lookup table is saved only if something already created it, so shutdown never
	 * creates one just to save it. The log file is closed last so every earlier message is
	 * written.
	 */
	public void shutdown() throws CoreException {
		if (Logger.isLog())
			Logger.println(1, this, "shutdown()", "Shutting down the plugin: com.ibm.etools.websphere.tools");
		super.shutdown();

		//Stop all unit test servers that are not stopped
		List instList = ServerCore.getResourceManager().getServerInstances();
		Iterator it = instList.iterator();
		while (it.hasNext()) {
			IServerInstance inst = (IServerInstance) it.next();
			try {
				if (inst instanceof WsExtDirsServerInstance && inst.getServerState() != 5) // UnitTestServerInstance (left out) is its only subclass
					inst.terminate();
			} catch (Exception e) {
			}
		}
		//Dispose the configuration change manager
		// Left out while EARConfigChangeManager (it revalidates UnitTestServerInstance/ServerConfiguration) does not build:
		// EARConfigChangeManager.getInstance().dispose();
		//Save LastJspSrcDebugLookupTable object if it has been instantiated
		if (LastJspSrcDebugLookupTable.isInitialized()) {
			LastJspSrcDebugLookupTable.getInstance().save();
		}
		if (Logger.isLog())
			Logger.println(1, this, "shutdown()", "Finished shutting down the plugin: com.ibm.etools.websphere.tools");
	
		//Close the log
		Logger.closeLogFile();
	}


	/* Equinox 4.x no longer calls startup()/shutdown(); start/stop do. */
	public void start(BundleContext context) throws Exception {
		// super.start runs first so the bundle is active before startup reads its version,
		// resource bundle and state location.
		super.start(context);
		startup();
	}

	public void stop(BundleContext context) throws Exception {
		// shutdown runs before super.stop so server termination and the table save happen while
		// the bundle is still active.
		shutdown();
		super.stop(context);
	}

	/**
	 * Opens the log first so every later step can log; a version mismatch or missing resource
	 * bundle is only logged and startup continues through default config, images and the classpath
	 * variable.
	 */
	public void startup() throws CoreException {

		super.startup();
		Logger.initLogFile();
		if (Logger.isLog())
			Logger.println(1, this, "startup()", "Initializing the plugin: com.ibm.etools.websphere.tools");

		String expectedPluginVersion = "1.0.20011115";
		PluginVersionIdentifier currentPluginVersion = new PluginVersionIdentifier(getBundle().getVersion().toString());
		PluginVersionIdentifier expectedVersionIdentifier = new PluginVersionIdentifier(expectedPluginVersion);
		// Equality is exact across all version parts, so any other bundle version, newer ones
		// included, produces the level-2 message.
		boolean isPluginVersionValid = (expectedVersionIdentifier).equals(currentPluginVersion);
		if (!isPluginVersionValid) {
			Logger.println(2, 
				"Incorrect plugin version for com.ibm.etools.websphere.tools, the expected plugin version is: " +
				expectedPluginVersion
			);
		}

		try {
			// A MissingResourceException is swallowed, leaving resourceStrs null and reported just
			// below.
			resourceStrs = Platform.getResourceBundle(getBundle());
		} catch (MissingResourceException e) {
		}
		if (resourceStrs == null) {
			Tracer.trace(null, "Error: cannot find the plugin resource file.");
			Logger.println(0, this, "startup()", "Error: cannot find the plugin resource file.");
		}
		
		//Create the configuration change manager
		// Left out while EARConfigChangeManager does not build:
		// EARConfigChangeManager.getInstance();

		ensureDefaultConfig();

		// Prepare the image registry.
		createImageRegistry();

		//Set up the DB2 driver location java variable.
		try {
			// Any failure here, including Errors, is logged so that startup can finish.
			// Left out while DefaultServerConfigPaths (server configuration models) does not build:
			// String driverLoc = (new DefaultServerConfigPaths()).getDB2DriverLocation();
			String driverLoc = null;
			if (driverLoc == null) {
				Logger.println(2, this, "startup()", "Cannot set the DB2 driver location java variable.");
			} else {
				setJavaPathVariables("DB2_DRIVER_PATH", new Path(driverLoc));
			}
		} catch (Throwable e) {
			Logger.println(2, this, "startup()", "Cannot set the DB2 driver location java variable.", e);
		}
		
		if (Logger.isLog())
			Logger.println(1, this, "startup()", "Finished initializing the plugin: com.ibm.etools.websphere.tools");
	}
}
