package com.ibm.etools.portal.server.tools.common.core;

import com.ibm.etools.portal.server.tools.common.core.internal.util.trace.Logger;
import com.ibm.ws.ast.st.core.internal.util.FileUtil;

import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.IScopeContext;
import org.eclipse.osgi.service.debug.DebugOptionsListener;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleException;
import org.osgi.framework.ServiceReference;
import org.osgi.service.http.HttpService;

public class WPSCommonCorePlugin extends Plugin {

	//The shared instance.
	protected static WPSCommonCorePlugin singleton;

	//Resource bundle.
	private static ResourceBundle resourceStrs = null;

	//the install directory path
	private static IPath installLocationPath = null;
	//The plugin id
	public static String PLUGIN_ID = "com.ibm.etools.portal.server.tools.common.core";

	private BundleContext context = null;
	private HttpService httpService = null;

	/**
	 * The constructor.
	 */
	public WPSCommonCorePlugin() {
		super();
		// Every construction overwrites the shared instance, so getInstance and getDefault return
		// the most recently built plugin, and null before any is built.
		singleton = this;

	}

	/**
	 * Returns the shared instance.
	 */
	public static WPSCommonCorePlugin getInstance() {
		return singleton;
	}
	
	/**
	 * Returns the shared instance.
	 */
	public static WPSCommonCorePlugin getDefault() {
		return singleton;
	}

	// for getting resource string
	public static String getResourceStr(String curKey) {
		// Falls back to the key itself when the bundle is not loaded or the key is missing, so
		// callers always get a displayable string; a null key yields null.
		String valueStr = curKey;
		if ((getResourceStrs() != null) && (curKey != null)) {
			try {

				valueStr = getResourceStrs().getString(curKey);
			} catch (MissingResourceException e) {
				// leave the string unchanged if resource key is not found
			}
		}
		return valueStr;
	}

	public static String getResourceStr(String curBaseStrKey, String subsituteStrKey) {
		String valueStr = curBaseStrKey;
		if (valueStr != null) {
			try {
				valueStr = getResourceStr(curBaseStrKey);
				String subsituteStr = getResourceStr(subsituteStrKey);
				// The base text is used as a MessageFormat pattern with the looked-up substitute
				// as argument {0}; e.g. "Cannot find {0}" with substitute "wps" gives "Cannot find
				// wps". A missing key is already absorbed by the one-argument lookup, so this
				// catch only guards the formatting path.
				valueStr = MessageFormat.format(valueStr, new String[] { subsituteStr });
			} catch (MissingResourceException e) {
				// leave the string unchanged if resource key is not found
			}
		}
		return valueStr;
	}

	public static String getResourceStr(String curBaseStrKey, String subsituteStrKey1, String subsituteStrKey2) {
		String valueStr = curBaseStrKey;
		if (valueStr != null) {
			try {
				valueStr = getResourceStr(curBaseStrKey);
				String subsituteStr1 = getResourceStr(subsituteStrKey1);
				String subsituteStr2 = getResourceStr(subsituteStrKey2);
				// Same as the one-substitute form, with the two substitutes filling {0} and {1} in
				// that order.
				valueStr = MessageFormat.format(valueStr, new String[] { subsituteStr1, subsituteStr2 });
			} catch (MissingResourceException e) {
				// leave the string unchanged if resource key is not found
			}
		}
		return valueStr;
	}

	/**
	 * Gets the resourceStrs.
	 * 
	 * @return Returns a ResourceBundle
	 */
	public static ResourceBundle getResourceStrs() {
		return resourceStrs;
	}

	/**
	 * This method is called when the plug-in is stopped
	 */

	public void stop(BundleContext context) throws Exception {
		if (Logger.INFO) {
			Logger.println("/debug/info", this, "stop()", "Shutting down the plugin: com.ibm.etools.portal.server.tools.common.core");
		}
		super.stop(context);
		if (Logger.INFO) {
			Logger.println("/debug/info", this, "stop()", "Finished shutting down the plugin: com.ibm.etools.portal.server.tools.common.core");
		}
	}

	/**
	 * This method is called upon plug-in activation
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);

		// Set up the debug options listener for WPS common core plugin.
		Hashtable props = new Hashtable(4);
		props.put("listener.symbolic.name", PLUGIN_ID);
		// The debug options listener is registered under this plugin's symbolic name, which ties
		// the Logger's flags to this plugin's debug options.
		context.registerService(DebugOptionsListener.class.getName(), new Logger(), props);

		// The context is kept for getHttpService, which fails if called before start has run.
		this.context = context;

		if (Logger.INFO) {
			Logger.println("/debug/info", this, "start()", "Initializing the plugin: com.ibm.etools.portal.server.tools.common.core");
		}

		// set up resource file

		try {
			// A missing bundle leaves resourceStrs null, and all getResourceStr calls then return
			// their keys unchanged.
			resourceStrs = Platform.getResourceBundle(getBundle());
		} catch (MissingResourceException e) {
			// leave resourceStrs as null if resource file could not be
			// loaded
		}

		if (resourceStrs == null) {
			Logger.println("/debug/error", this, "start()", "Error: cannot find the plugin resource file.");
		}

		if (Logger.INFO) {
			Logger.println("/debug/info", this, "start()", "Finished initializing the plugin: com.ibm.etools.portal.server.tools.common.core");
		}

	}

	/**
	 * Utility method that constructs an IPath that points to the install location
	 * of this plug-in's bundle.
	 */
	public static IPath getInstallLocation() {
		// The path is computed once and cached for the whole session; this needs the shared
		// instance to exist, that is, the plugin must already be constructed.
		if (installLocationPath == null) {
			String installLocation = FileUtil
					.getBundleFullLocationPath(getInstance().getBundle());
			installLocationPath = new Path(installLocation);
		}
		return installLocationPath;
	}

	public static void log(int severity, String message, Throwable exception) {
		// The shared instance must exist; calling this before construction fails.
		singleton.getLog().log(new Status(severity, PLUGIN_ID, 0, message, exception));
	}

	/**
	 * Returns the preference store for this WPS Project.
	 * 
	 * @param project the project to get preference for.
	 */
	@SuppressWarnings("deprecation")
	public IEclipsePreferences getProjectPreferences(IProject project) {
		// Only the project scope node for this plugin's id is returned; the caller must call flush
		// for changes to persist.
		IScopeContext projectScope = new ProjectScope(project.getProject());
		IEclipsePreferences projectNode = projectScope.getNode(PLUGIN_ID);

		return projectNode;
	}

	public HttpService getHttpService() {
		if (httpService == null) {
			try {
				// The first bundle named org.eclipse.equinox.http is started so its HttpService
				// can be registered. A failed start is ignored, and the service lookup below then
				// decides the result.
				Bundle[] bundles = context.getBundles();

				for (int i = 0; i < bundles.length; i++) {
					if (bundles[i].getSymbolicName().equals("org.eclipse.equinox.http")) {
						bundles[i].start();
						break;
					}
				}
			} catch (BundleException e) {
			}
			
			ServiceReference ref = context.getServiceReference(HttpService.class.getName());
			// Nothing is cached when no service is registered, so a later call tries again.
			if (ref == null)
				return null;
			
			httpService = (HttpService)context.getService(ref);
		}
		
		return httpService;
	}	
}
