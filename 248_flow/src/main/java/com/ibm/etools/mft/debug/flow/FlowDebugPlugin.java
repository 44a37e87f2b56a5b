package com.ibm.etools.mft.debug.flow;

import com.ibm.etools.mft.debug.flow.breakpoints.FlowPointManager;
import com.ibm.etools.mft.debug.internal.model.MBDebugTarget;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Platform;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * Plugin activator. fInstance is set in the constructor, so getDefault is null until the platform
 * instantiates the plugin.
 */
public class FlowDebugPlugin extends AbstractUIPlugin {
	public static final String copyright = "Licensed Material - Property of Acme Ltd 5724-E11, 5724-E26 (c)Copyright Acme Ltd 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd."; //$NON-NLS-1$
	// static variables
	private static FlowDebugPlugin fInstance = null;
	public static final String IMG_WIZARD_FLOW_SELECT = "IMG_WIZARD_FLOW_SELECT"; //$NON-NLS-1$
	public static final String FLOW_MODEL_IDENTIFIER = "com.ibm.etools.mft.debug.flow.model.FlowModelPresentation";//$NON-NLS-1$
	public static final String FLOW_EDITOR_ID = "com.ibm.etools.mft.flow.editor";//$NON-NLS-1$
	public static final String MESSAGE_FLOW_EXT = "msgflow";//$NON-NLS-1$
	private FlowPointManager flowpointManager = null;

	/**
	 * @return the shared plugin instance
	 */
	public static FlowDebugPlugin getDefault() {
		return fInstance;
	}

	/**
	 * @return workspace
	 */
	public static IWorkspace getWorkspace() {
		return ResourcesPlugin.getWorkspace();
	}

	public FlowDebugPlugin() {
		super();
		fInstance = this;
	}

	/**
	 * @return {IWorkbenchWindow} the current active workbench window
	 */
	public IWorkbenchWindow getActiveWorkbenchWindow() {
		// Returns null when no workbench window is active, for example when called from a non-UI
		// thread.
		return getDefault().getWorkbench().getActiveWorkbenchWindow();
	}

	/**
	 * @return flowpointManager
	 */
	public FlowPointManager getFlowpointManager() {
		// Null before start() has run.
		return flowpointManager;
	}

	/**
	 * @return the unique identifier
	 */
	public String getPluginId() {
		return getDefault().getBundle().getSymbolicName();
	}

	/*
	 * get the message of specific key
	 * @param {String} key
	 * @return {String}
	 */
	public String getResourceString(String key) {
		ResourceBundle bundle = Platform.getResourceBundle(getBundle());
		try {
			return bundle.getString(key);
		} catch (MissingResourceException e) {
			// A missing key returns the key itself, so the UI shows the key rather than failing.
			return key;
		}
	}

	/**
	 * clean up before destory
	 * @param context
	 * @exception Exception
	 */
	public void stop(BundleContext context) throws Exception {
		//	 clean up the registered mfb targets when the plugin is stopped
		IDebugTarget[] launchedTargets = DebugPlugin.getDefault()
				.getLaunchManager().getDebugTargets();
		for (int i = 0; i < launchedTargets.length; i++) {
			IDebugTarget target = launchedTargets[i];
			if (target instanceof MBDebugTarget)
				((MBDebugTarget) (target)).disconnect();
		}

		super.stop(context);
	}

	/**
	 * initilize the debug plugin
	 * @param context
	 * @exception Exception
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// The flowpoint manager exists only after start, so getFlowpointManager returns null
		// before then.
		flowpointManager = new FlowPointManager();
		flowpointManager.startup();
	}
}
