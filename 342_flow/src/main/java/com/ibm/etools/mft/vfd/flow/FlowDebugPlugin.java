package com.ibm.etools.mft.vfd.flow;

import com.ibm.etools.mft.vfd.flow.breakpoints.FlowPointManager;
import com.ibm.etools.vfd.model.VFDDebugTarget;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The UI plugin class for the FlowDebug plug in.
 * Responsible for providing singleton access to the FlowDebug plugin, access to the Command sender,
 * and the FlowPointManager.
 *
 */
public class FlowDebugPlugin extends AbstractUIPlugin {
	
	private static FlowDebugPlugin fInstance;
	public static final String PLUGIN_ID = "com.ibm.etools.mft.vfd.flow"; //$NON-NLS-1$
	private MFTCommandSender fCommandSender;
	private FlowPointManager flowpointManager = null;
	/**
	 * Returns the default instance of the plugin
	 */
	public static FlowDebugPlugin getDefault() {
		// Falls back to a platform lookup if the constructor has not yet stored the instance.
		if (fInstance == null)
			fInstance = (FlowDebugPlugin) Platform.getPlugin(PLUGIN_ID);
		
		return fInstance;
	}
	
	/**
	 * Returns the workspace instance.
	 */
	public static IWorkspace getWorkspace() {
		return ResourcesPlugin.getWorkspace();	
	}
	
	/**
	 * Create an instance of the plugin
	 */
	public FlowDebugPlugin() {
		
		super();
		// Stored here so getDefault works from the moment the plugin is built, before startup
		// runs.
		fInstance = this;
	}
	
	/**
	 * Returns the currently active workbench window
	 */
	public IWorkbenchWindow getActiveWorkbenchWindow() {
		return getDefault().getWorkbench().getActiveWorkbenchWindow();
	}
	
	/**
	 * Get the command sender from the plugin. The command sender's responsibility is to provide methods for sending
	 * commands to the VFD engine framework.
	 */
	public MFTCommandSender getCommandSender() {
		// Null until startup has run.
		return fCommandSender;
	}	
	
	/**
	 * Get the global flow point manager.
	 */
	public FlowPointManager getFlowpointManager() {
		return flowpointManager;
	}	
	
	public String getPluginId() {
		return FlowDebugPlugin.getDefault().getBundle().getSymbolicName();
	}
	
	/**
	 * Returns the string for the key from the plugin's resource bundle, or the key itself if it is missing.
	 */
	public String getResourceString(String key) {
		// Any missing key returns the key itself, so callers always get a non-null string when the
		// bundle is present.
		ResourceBundle bundle = org.eclipse.core.runtime.Platform.getResourceBundle(getBundle());
		
		try {
			return bundle.getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}
	
	/**
	 * Set the Global flow point manager for this uiplugin instance.
	 */
	public void setFlowpointManager(FlowPointManager manager) {
		this.flowpointManager = manager;
	}

	/**
	 * Disconnects all VFD debug targets before the plugin shuts down.
	 */
	public void stop(org.osgi.framework.BundleContext context) throws Exception {		
		
		// Only VFD targets are disconnected, and this happens before super.shutdown() so they
		// close while the plugin is still active.
		IDebugTarget[] oldtargets = DebugPlugin.getDefault().getLaunchManager().getDebugTargets();
		for (int i = 0; i < oldtargets.length; i++) {
			IDebugTarget target = oldtargets[i];
			if (target instanceof VFDDebugTarget)
				((VFDDebugTarget)target).disconnect();
		}
		
		super.stop(context);
	}
	
	/**
	 * Creates the command sender and starts the flow point manager.
	 */
	public void start(org.osgi.framework.BundleContext context) throws Exception {
		// The platform startup runs first, then the sender and flow point manager are created. The
		// manager is replaced on every call, so any manager set earlier through
		// setFlowpointManager is lost.
		super.start(context);
		fCommandSender = new MFTCommandSender();
		flowpointManager = new FlowPointManager();
		flowpointManager.startup();
	}

}
