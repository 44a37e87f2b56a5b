package com.ibm.etools.webtools.debug.dojo;

import com.ibm.etools.webtools.debug.FirefoxExtensionInstaller;

import java.io.InputStream;
import java.util.Enumeration;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * The main plugin class to be used in the desktop.
 */
public class DojoFirebugPlugin extends AbstractUIPlugin implements FirefoxExtensionInstaller.FirefoxExtensionInstallListener {

	public static final boolean DOJO_FIREBUG_EXTENSION_ENABLED_FLAG = true;
	
	public static final String PLUGIN_ID = "com.ibm.etools.webtools.debug.dojo";
	
	private static DojoFirebugPlugin plugin;

	/** your extension name as specified in your XPI installer file */
	private static final String EXTENSION_NAME="dojo@silvergate.ar.ibm.com"; 
	/** your extension id as specified in your XPI installer file */
	private static final String EXTENSION_ID="dojo@silvergate.ar.ibm.com"; 
		
	private static boolean debug() {
		if (plugin!=null && plugin.isDebugging()) {
			// Debug output needs both the plug-in debugging switch and the "/debug" option set to
			// "true"; a missing option reads as false.
			if (Boolean.valueOf(Platform.getDebugOption(PLUGIN_ID+"/debug")).booleanValue()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * This method is called upon plug-in activation
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// The shared instance is published only after the superclass start completes, so
		// getDefault returns null until then.
		plugin = this;
		
		// register a extension installer listener 
		FirefoxExtensionInstaller.getInstance()
			.addInstallListener(this);
	}

	/**
	 * This method is called when the plug-in is stopped
	 */
	public void stop(BundleContext context) throws Exception {
		// The shared instance is cleared before the superclass stop, so debug() reports false
		// while shutdown runs.
		plugin = null;
		super.stop(context);
	}

	/**
	 * Returns the shared instance.
	 */
	public static DojoFirebugPlugin getDefault() {
		return plugin;
	}

	/*
	 * @see FirefoxExtensionInstallListener#extensionsInstalled()
	 */
	public void extensionsInstalled() {
		// if internal profile, install the bundled Dojo extension when it is newer
		FirefoxExtensionInstaller firefoxExtensionInstaller =
			FirefoxExtensionInstaller.getInstance();	
		Boolean isInternalProfile = firefoxExtensionInstaller.isInternalProfile();
		// A null result is treated like an external profile, and nothing is installed.
		if (isInternalProfile!=null && isInternalProfile.booleanValue()) {
			InputStream  stream = null;
			Bundle       bundle = this.getBundle();
			
			// the name string is used to filter plugin resources
			String       name   = "extensions/" + EXTENSION_NAME;				
			
			FirefoxExtensionInstaller.VersionInfo installedVersionInfo = 
				firefoxExtensionInstaller.findInstalledVersion(
						firefoxExtensionInstaller.getInternalProfilePath(), 
						EXTENSION_ID);
			Enumeration extensions = bundle.getEntryPaths("extensions");
			while (extensions.hasMoreElements()) {
				Object next = extensions.nextElement();
				String fileName = next.toString();				
				if (fileName.startsWith(name)) {
					// find the version info
					try {
						// The version is the text between the first '-' and ".xpi"; a file ending
						// "-1.2.3.xpi" gives "1.2.3". A name without these markers throws and
						// lands in the catch below.
						FirefoxExtensionInstaller.VersionInfo bundleVersionInfo =
							new FirefoxExtensionInstaller.VersionInfo(fileName.substring(
										fileName.indexOf('-')+1,fileName.indexOf(".xpi")));
						// Installs only when the bundled version is strictly newer, so an equal
						// version is never reinstalled.
						if (bundleVersionInfo.compareTo(installedVersionInfo) > 0) {
							Path path = new Path(fileName);					
							stream = FileLocator.openStream(bundle, path, false);
							firefoxExtensionInstaller.installFirefoxExtension(
										EXTENSION_ID, stream, null);
						}
					} 
					catch (Exception e) {
						// Failures are printed only in debug mode and otherwise ignored.
						if (debug()) {
							e.printStackTrace();
						}
						// just continue if there is an error
					}
					// Only the first matching entry is considered, even if it failed.
					break;
				}
				
			}
		}
	}
}
