package com.ibm.etools.webtools.debug.jsdi.crossfire;

import com.ibm.etools.webtools.debug.FireclipsePlugin;
import com.ibm.etools.webtools.debug.FirefoxExtensionInstaller;
import com.ibm.etools.webtools.debug.jsdi.crossfire.tools.ICrossfireTool;

import java.io.InputStream;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.core.ILaunchesListener;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.IProcess;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * The plugin class for the CrossfireJSDI debug model plug-in
 * plugin is responsible for starting and stopping the plug-in, 
 * adding ourselves as a Launch listener, and adding the Crossfire
 * plug-in to the firefox profile (if it's a newer version)
 */
public class CrossfireJSDIPlugin extends AbstractUIPlugin implements
		ILaunchesListener, FirefoxExtensionInstaller.FirefoxExtensionInstallListener,
		IPropertyChangeListener {

	private static final String EXTENSION_NAME = "crossfire";
	private static final String EXTENSION_ID = "crossfire@almaden.ibm.com";
	/**
	 * The unique identifier of this plug-in.
	 */
	public static final String PLUGIN_ID = "com.ibm.etools.webtools.debug.jsdi.crossfire"; //$NON-NLS-1$

	//The shared instance

	private static CrossfireJSDIPlugin plugin;

	/**
	 * Checks whether heartbeat tracing is enabled
	 * @return true if heartbeat tracing is enabled
	 */
	private static boolean traceHeartbeat() {
		// Reads the option of the Fireclipse plug-in, not this one, and needs that plug-in in
		// debugging mode too.
		String debugOption = "com.ibm.etools.webtools.debug/debug/heartbeatTrace"; //$NON-NLS-1$
		String optionValue = Platform.getDebugOption(debugOption);
		if (FireclipsePlugin.getDefault() != null
				&& FireclipsePlugin.getDefault().isDebugging())
			if ("true".equalsIgnoreCase(optionValue)) {
				return true;
			}
		return false;
	}

	/**
	 * Runs super.start first; a second start on an already-registered instance returns early so
	 * listeners are never added twice.
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		if (plugin != null)
			return;
		DebugPlugin debugPlugin = DebugPlugin.getDefault();
		ILaunchManager launchManager = debugPlugin.getLaunchManager();
		launchManager.addLaunchListener(this); // listen for firefox launches
		FirefoxExtensionInstaller.getInstance().addInstallListener(this); // listen
																			// for
																			// extension
																			// installs
		plugin = this;
		// Only logs bundle state; needs plugin already set, since debug() returns false while
		// plugin is null.
		if (debug()) {
			Bundle bundle = Platform.getBundle(PLUGIN_ID);
			System.out.println("start crossfirejsdi id:" + bundle.getBundleId() //$NON-NLS-1$
					+ " state: " + bundle.getState() + " symbolic " + bundle.getSymbolicName() ); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}
	
	/**
	 * Removes only the install listener; the launch listener added in start stays registered with
	 * the launch manager.
	 */
	public void stop(BundleContext context) throws Exception {
		FirefoxExtensionInstaller.getInstance().removeInstallListener(this);
		plugin = null;
		super.stop(context);
	}

	/**
	 * Returns the shared plugin instance.
	 */
	public static CrossfireJSDIPlugin getDefault() {
		return plugin;
	}

	/**
	 * Check the launch, and if it's our Firefox launch, return its working
	 * copy configuration
	 * @param launch the launch
	 * 
	 * @return The launch configuration for firefox, or null if
	 *         the given launch is not for firefox
	 * @throws CoreException if this attempt fails
	 */
	private ILaunchConfigurationWorkingCopy getFirefoxConfiguration(
			ILaunch launch) throws CoreException {
		ILaunchConfiguration lc = launch.getLaunchConfiguration();
		// Only working copies can be edited, so launches with a saved configuration are skipped.
		if (lc == null || !(lc instanceof ILaunchConfigurationWorkingCopy)) {
			return null;
		}
		ILaunchConfigurationWorkingCopy configuration = (ILaunchConfigurationWorkingCopy) lc;
		// is it firefox tool (not necessarily Fireclipse)
		if (!configuration
				.getType()
				.getIdentifier()
				.contentEquals(
						"com.ibm.etools.webtools.debug.launch.configurationType")) { //$NON-NLS-1$
			return null;
		}
		return configuration;
	}

	
	/**
	 * The currently active Firefox launch, if any
	 */
	private ILaunch firefoxLaunch;
	
	/**
	 * Appends the Crossfire server port to the tool arguments, then records the launch and returns
	 * at the first Firefox launch, so later launches in the same batch are ignored.
	 */
	public void launchesAdded(ILaunch[] launches) {
		for (ILaunch launch : launches) {
			try {
				ILaunchConfiguration lc = launch.getLaunchConfiguration();
				if (lc == null || !(lc instanceof ILaunchConfigurationWorkingCopy)) {
					continue;
				}
				ILaunchConfigurationWorkingCopy configuration = getFirefoxConfiguration(launch);
				if (configuration == null) {
					continue;
				}	
				// Same value as DEFAULT_SOCKET_PORT, kept as a string for the argument line.
				String port = "65432"; //$NON-NLS-1$
				String args = configuration.getAttribute(
						"org.eclipse.ui.externaltools.ATTR_TOOL_ARGUMENTS", //$NON-NLS-1$
						(String) null);
				// Keeps any existing arguments, e.g. "-P dev" becomes "-P dev
				// -crossfire-server-port 65432"; with no arguments it is just
				// "-crossfire-server-port 65432".
				args = (args == null ? "" : args + " ") + "-crossfire-server-port " + port;
				configuration
						.setAttribute(
								"org.eclipse.ui.externaltools.ATTR_TOOL_ARGUMENTS", //$NON-NLS-1$
								args);
				// A different launch arriving while one is tracked replaces it after cleanup.
				if (firefoxLaunch != null && launch != firefoxLaunch) {
					cleanup();
					if (debug()) {
						System.err
							.println("CrossfireJSDIPlugin inconsistent state: firefoxLaunch when one is already active"); //$NON-NLS-1$
					}
				}
				firefoxLaunch = launch;
				return;
			} catch (CoreException ce) {
				if (debug()) {
					ce.printStackTrace();
				}

			}
		}
	}

	/**
	 * Only logs; does nothing unless debug() is on.
	 */
	public void launchesChanged(ILaunch[] launches) {
		if (debug())
			for (ILaunch launch : launches) {
				try {
					if (launch.getLaunchConfiguration()
							.getType()
							.getIdentifier()
							.contentEquals(
									"com.ibm.etools.webtools.debug.launch.configurationType")) { //$NON-NLS-1$
						IProcess[] processes = launch.getProcesses();
						System.out
								.println("Fireclipse debug launch changed. " + launch.toString() + " with " + processes.length + " processes") ; //$NON-NLS-1$
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
	}

	public void launchesRemoved(ILaunch[] launches) {
		for (ILaunch launch : launches) {
			// Launches other than the tracked one are ignored.
			if (launch == firefoxLaunch) {
				if (debug())
					System.out
							.println("Fireclipse debug launch removed. " + launch.toString()); //$NON-NLS-1$
				cleanup();
			}
		}
	}

	private void cleanup() {
	}

	
	/**
	 * Installs the bundled crossfire XPI into the internal Firefox Profile
	 * when it is newer than the installed one.
	 */
	public void extensionsInstalled() {
		FirefoxExtensionInstaller installer = FirefoxExtensionInstaller
				.getInstance();
		Boolean isInternalProfile = installer.isInternalProfile();
		// A null answer is treated as no internal profile, so nothing is installed.
		if (isInternalProfile == null || !isInternalProfile.booleanValue()) {
			return;
		}
		InputStream inputStream = null;
		Bundle bundle = getBundle();
		FirefoxExtensionInstaller.VersionInfo installedVersion = installer.findInstalledVersion(
				installer.getInternalProfilePath(), EXTENSION_ID);
		Enumeration en = bundle.getEntryPaths("extensions"); //$NON-NLS-1$
		while (en.hasMoreElements()) {
			// Bundled archives are expected to be named like "extensions/crossfire-1.2.xpi",
			// giving version "1.2" from the text between the first '-' and ".xpi".
			String ext = en.nextElement().toString();
			if (ext.startsWith("extensions/crossfire")) //$NON-NLS-1$
			{
				try {
					FirefoxExtensionInstaller.VersionInfo bundledVersion = new FirefoxExtensionInstaller.VersionInfo(ext.substring(
							ext.indexOf('-') + 1, ext.indexOf(".xpi"))); //$NON-NLS-1$
					// Installs only when the bundled version is strictly newer; an equal version
					// is left alone.
					if (bundledVersion.compareTo(installedVersion) > 0) {
						inputStream = FileLocator.openStream(bundle, new Path(
								ext), false);
						installer.installFirefoxExtension(EXTENSION_ID,
								inputStream, null);
					}
				} catch (Exception e) {
					if (debug()) {
						e.printStackTrace();
					}
				}
				// Only the first matching crossfire entry is considered, whether or not it was
				// installed.
				break;
			}
		}
	}
	
	/**
	 * True only when the plugin is started, in debugging mode, and the "/debug" option is "true"
	 * in any case.
	 */
	public static boolean debug() {
		if (plugin != null && plugin.isDebugging()
				&& Boolean
					.valueOf(Platform
							.getDebugOption(CrossfireJSDIPlugin.PLUGIN_ID + "/debug"))) {
			return true;
		}
		return false;
	}

	// heartbeat support
	private boolean connected = false;
	private boolean connecting = false;

	public static final int DEFAULT_SOCKET_PORT = 65432;
	
	private int socketPort;
	
	public int getSocketPort() {
		return this.socketPort;
	}

	/**
	 * The Crossfire tools by name; the event queue hands them the packets they ask for.
	 */
	private final Map<String, ICrossfireTool> registeredTools = new ConcurrentHashMap<String, ICrossfireTool>();

	public Map<String, ICrossfireTool> getRegisteredTools() {
		return registeredTools;
	}

	/**
	 * The running Crossfire debug target among the launches, or null.
	 */
	public CrossfireDebugTarget getDebugTarget() {
		IDebugTarget[] targets = DebugPlugin.getDefault().getLaunchManager().getDebugTargets();
		for (IDebugTarget target : targets) {
			if (target instanceof CrossfireDebugTarget && !target.isTerminated()) {
				return (CrossfireDebugTarget) target;
			}
		}
		return null;
	}

	/**
	 * The browser has quit: the connection is over.
	 */
	public void disconnect() {
		connected = false;
		FireclipsePlugin.getDefault().setCrossfireConnected(false);
	}

	public void transportStopped() {
	}
	
	public void propertyChange(PropertyChangeEvent event) {
	}

}
