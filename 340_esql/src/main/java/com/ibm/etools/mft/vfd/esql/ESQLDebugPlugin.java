package com.ibm.etools.mft.vfd.esql;

import com.ibm.etools.mft.vfd.esql.breakpoints.ESQLInstanceBreakpointManager;
import com.ibm.etools.mft.vfd.esql.comm.ESQLDebugEngine;
import com.ibm.etools.mft.vfd.esql.model.ESQLDebugTarget;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Plug-in for ESQL debugging
 */
public class ESQLDebugPlugin extends AbstractUIPlugin {
    public static final String copyright = "Licensed Material - Property of Acme Ltd 5724-E11, 5724-E26 (c)Copyright Acme Ltd 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

	// The plugin ID
	public static final String PLUGIN_ID = "com.ibm.etools.mft.vfd.esql";

	// The one and only instance of this class, set in the constructor.
	private static ESQLDebugPlugin fInstance;

	// The debugging engine for ESQL.
	private ESQLDebugEngine fDebugEngine;

	// The breakpoint manager for ESQL
	private ESQLInstanceBreakpointManager fInstanceBreakpointManager;

	/**
	 * Creates the ESQL debug plugin.
	 */
	public ESQLDebugPlugin() {
		super();
		fInstance = this;
	}

	/**
	 * Returns the default plugin.
	 */
	public static ESQLDebugPlugin getDefault() {
		return fInstance;
	}
	/** Eclipse 4 no longer calls startup()/shutdown(): the bundle life cycle does. */
	public void start(org.osgi.framework.BundleContext context) throws Exception {
		super.start(context);
		startup();
	}

	public void stop(org.osgi.framework.BundleContext context) throws Exception {
		shutdown();
		super.stop(context);
	}

	/**
	 * Called automatically when the plugin is started.
	 */
	public void startup() throws CoreException {
		fDebugEngine = new ESQLDebugEngine();

		fInstanceBreakpointManager = new ESQLInstanceBreakpointManager();
		fInstanceBreakpointManager.startup();
	}

	/**
	 * Called automatically when the plugin is shutdown.
	 */
	public void shutdown() throws CoreException {
		IDebugTarget[] targets = DebugPlugin.getDefault().getLaunchManager().getDebugTargets();
		for (int i = 0; i < targets.length; i++) {
			IDebugTarget target = targets[i];
			if (target instanceof ESQLDebugTarget)
				((ESQLDebugTarget) target).disconnect();
		}
		fInstanceBreakpointManager.shutdown();

		super.shutdown();
	}

	/**
	 * Returns the unique ID for this plugin.
	 */
	public String getPluginId() {
		return ((Plugin) getDefault()).getBundle().getSymbolicName();
	}

	/**
	 * Returns the current workspace
	 */
	public static IWorkspace getWorkspace() {
		return ResourcesPlugin.getWorkspace();
	}

	/**
	 * Returns the resources bundle string for the specified key.
	 * 
	 * @param key the key to be transmatched
	 * @return the translated resources bundle string.
	 */
	public String getResourceString(String key) {
		ResourceBundle resourceBundle = Platform.getResourceBundle(getBundle());
		try {
			return resourceBundle.getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}

	/**
	 * Returns the instance breakpoint manager for the plugin.
	 * 
	 * @return the instance breakpoint manager; not <code>null</code>
	 */
	public ESQLInstanceBreakpointManager getInstanceBreakpointManager() {
		return fInstanceBreakpointManager;
	}

	/**
	 * @return ESQLDebugEngine instance
	 */
	public ESQLDebugEngine getESQLDebugEngine() {
		return fDebugEngine;
	}
}
