package com.ibm.etools.team.sclm.bwb.connector.plugin;

import com.ibm.etools.team.sclm.bwb.SCLMException;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMConnections;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMConnector;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMConnectorPlugin;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocationPage;
import com.ibm.etools.team.sclm.bwb.connector.HttpConnection.SCLMConnections;
import com.ibm.etools.team.sclm.bwb.connector.HttpConnection.SCLMConnector;
import com.ibm.etools.team.sclm.bwb.connector.HttpConnection.SCLMLocation;
import com.ibm.etools.team.sclm.bwb.connector.HttpConnection.SCLMLocationPage;
import com.ibm.etools.team.sclm.bwb.operations.SCLMOperation;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.TraceHelper;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * A plugin for the HTTP connection.
 *
 */
public class SCLMHttpConnectorPlugin extends AbstractUIPlugin implements
		ISCLMConnectorPlugin {

	/**
	 * Plug-in ID
	 */
	public static final String ID = "com.ibm.etools.team.sclm.bwb.connector.plugin.SCLMHttpConnectorPlugin";//$NON-NLS-1$

	/**
	 * Copyright notice
	 */
	public static final String copyright = "Licensed Materials - Property of IBM 5655-R37 (C) Copyright IBM Corp. 2005, 2006 " //$NON-NLS-1$
		+ "All Rights Reserved. US Government Users Restricted Rights - Use, "//$NON-NLS-1$
		+ "duplication or disclosure restricted by GSA ADP Schedule Contract "//$NON-NLS-1$
		+ "with IBM Corp." ; //$NON-NLS-1$


	// The shared instance.
	private static SCLMHttpConnectorPlugin plugin = null;
	// Resource bundle.
	private ResourceBundle resourceBundle = null;
	// The SCLM connections.
	private SCLMConnections connections= null;

	// Flag to prevent a multiple initializations.
	private static boolean initialized = false;

	/**
	 * Plug-in class constructor.
	 */
	public SCLMHttpConnectorPlugin() {
		// Only the first constructed instance becomes the shared one returned by getDefault().
		if (plugin == null) {
			plugin = this;
		}
		if (resourceBundle == null) {
			try {
				resourceBundle = ResourceBundle
					.getBundle("SCLMConnectionPluginProject.SCLMConnectionPluginProjectPluginResources"); //$NON-NLS-1$
			} catch (MissingResourceException x) {
				// A missing bundle leaves the field null, and getResourceString then fails with a
				// NullPointerException rather than returning the key.
				resourceBundle = null;
			}
		}
	}

	/**
	 * Gets the plugin reference.
	 *
	 * @return the plugin 's reference
	 */
	public static SCLMHttpConnectorPlugin getDefault() {
		return plugin ;
	}

	/**
	 * Get the workspace.
	 *
	 * @return The workspace object.
	 */
	public static IWorkspace getWorkspace() {
		return ResourcesPlugin.getWorkspace();
	}

	/**
	 * Returns the string from the resource bundle.
	 *
	 * @param key the string used to get the corresponding resource value
	 * @return the resource value
	 */
	public static String getResourceString(String key) {
		// Depends on getDefault() having been set by the constructor.
		ResourceBundle bundle = getDefault().getResourceBundle();
		try {
			return bundle.getString(key);
		} catch (MissingResourceException e) {
			// An unknown key is returned unchanged, so callers still get displayable text.
			return key;
		}
	}

	/**
	 * Returns the plugin 's resource bundle.
	 *
	 * @return the resource bundle
	 */
	public ResourceBundle getResourceBundle() {
		return resourceBundle;
	}


	/**
	 * Get a connector object.
	 *
	 * @param operation The actual SCLM operation.
	 * @return The connector.
	 * @throws SCLMException
	 */
	public ISCLMConnector getConnector(SCLMOperation operation)
		throws SCLMException {
		return new SCLMConnector(operation);
	}

	/**
	 * Get a connector object.
	 *
	 * @param operation The actual SCLM operation.
	 * @param startLog Flag to start the connection log file.
	 * @return The connector.
	 * @throws SCLMException
	 */
	public ISCLMConnector getConnector(SCLMOperation operation, boolean startLog)
		throws SCLMException {
		return new SCLMConnector(operation, startLog);
	}

	/**
	 * Get the connections object.
	 *
	 * @return The connections object.
	 */
	public ISCLMConnections getConnections(){
		// Lazily created once per plug-in instance and reused. There is no synchronization, so
		// concurrent first calls may create more than one.
		if (connections == null){
			connections = new SCLMConnections();
		}
		return connections;
	}

	/**
	 * Gets the location page object.
	 *
	 * @param enableLocationEntry Flag to enable the location entry.
	 * @return The location page.
	 */
	public ISCLMLocationPage getLocationPage(boolean enableLocationEntry){
		SCLMLocationPage page = new SCLMLocationPage(enableLocationEntry);
		return page;
	}

	/**
	 * Gets the plugin specific location.
	 *
	 * @param location The location string (i.e. port number, "XXXXX" )
	 * @return The plugin location object.
	 */
	public ISCLMLocation getSCLMLocation(String location){
		return new SCLMLocation(location);
	}

	/**
	 * Gets the plugin specific location associated with the specified resource.
	 *
	 * @param res An associated resource.
	 * @return The associated location.
	 */
	public ISCLMLocation getSCLMLocation(IResource res){
		return new SCLMLocation(res);
	}

	/**
	 * Cleanup the plugin when terminating the Plugin.
	 * 
	 * @see Plugin#stop(BundleContext)
	 */
	@Override
	public void stop(BundleContext context) throws Exception {
		TraceHelper.trace("Trace", ID + " " +NLS.getString("TraceHelper.PluginEnd")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		super.stop(context);
	}
	/**
	 * Get the plugin state location. This location is localized ONLY to
	 * the current user.
	 * @return the path to the plugin area on the file system. This path
	 *      is in the native format for the current user.
	 */
	public static IPath getPath(){
		// Fails with a NullPointerException if no instance has been constructed yet.
		return plugin.getStateLocation();
	}

	/**
	 * Gets a location object from a string. The string represents a location
	 * object returned by calling <code>getSCLMLocation().getString()</code>.
	 *
	 * @param locationAsString The string representing the location.
	 * @return The location or null if no location could be created from the
	 * specified string.
	 */
	public ISCLMLocation createLocationFromString(String locationAsString){
		if (locationAsString == null){
			return null;
		}
		// Splits at the first colon, so "host:80" gives host "host" and port "80", and "a:b:c"
		// gives host "a" and port "b:c". Both parts are trimmed and may be empty, as in ":80".
		int separatorIndex = locationAsString.indexOf(":"); //$NON-NLS-1$
		// Without a colon the string is not a location string and null is returned.
		if (separatorIndex < 0){
			// No valid string.
			return null;
		}
		String host = locationAsString.substring(0, separatorIndex).trim();
		String port = locationAsString.substring(separatorIndex+1,
			locationAsString.length()).trim();
		SCLMLocation location = new SCLMLocation(host, port);
		return location;
	}

	/**
	 * Initializes the plugin when it loads up.
	 *
	 * @see Plugin#start(BundleContext)
	 */
	@Override
	public void start(BundleContext context)
		throws Exception {
		// The flag is static, so only the first start on any instance logs, starts the superclass
		// and registers with the team plug-in. Later starts do nothing.
		if (isInitialized() == false){
			initialized = true;
			log(IStatus.INFO, ID, NLS.getString("TraceHelper.PluginStart")); //$NON-NLS-1$
			TraceHelper.trace("Trace", ID + " " + NLS.getString("TraceHelper.PluginStart")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

			// The superclass start runs after the start message is logged. log reaches getLog()
			// through the shared instance set in the constructor.
			super.start(context);
			// Notify the team plugin
			SCLMTeamPlugin.setConnectionPlugin(this, "http"); //$NON-NLS-1$
		}
	}

	/**
	 * Returns whether this plugin has been initialized successfully.
	 * @return True for success.
	 */
	private boolean isInitialized() {
		return initialized;
	}

	/**
	 * Write a status message to the log file.
	 *
	 * @param type The status severity.
	 * @param error The error ID (i.e. message key).
	 * @param detail Detailed message.
	 */
	public static void log(int type, String error, String detail){
		// A non-null error is followed by a newline, so error "E1" and detail "x" log as "E1\nx".
		// A null part contributes nothing.
		String Ferror = (error==null)?"":error+"\n"; //$NON-NLS-1$ //$NON-NLS-2$
		String Fdetail = (detail==null)?"":detail; //$NON-NLS-1$
		String message = Ferror + Fdetail;
		// The trimmed check treats whitespace-only text as empty. With both arguments null,
		// message is "", so the caller's method name is logged instead.
		if (!SCLMHttpConnectorPlugin.isNonEmptyString(message)) {
			Exception e = new Exception();
			StackTraceElement[] stack = e.getStackTrace();
			// stack[0] is this log method itself, so index 1 names the method that called log.
			message = stack[1].getMethodName();
		}
		// The status always carries code 8 and the plug-in ID, whatever the severity.
		Status status = new Status(type,ID,8,message,null);
		try {
			// Logging failures are swallowed so a log call never throws into the caller; this also
			// covers calling it before a default instance exists.
			getDefault().getLog().log(status);
		} catch (Exception e){
			//NOP
		}
	}


	/**
	 * Write a status message to the log file.
	 *
	 * @param type The status severity.
	 * @param error The error ID (i.e. message key).
	 * @param e The exeption.
	 */
	public static void log(int type, String error, Exception e){
		String message = error;
		if (!SCLMHttpConnectorPlugin.isNonEmptyString(message)) {
			// Here stack[0] is where the exception was created, not this method. A null e with an
			// empty error throws a NullPointerException, since it is outside the try block.
			StackTraceElement[] stack = e.getStackTrace();
			message = stack[0].getMethodName();
		}
		Status status = new Status(type,ID,8,message,e);
		try {
			getDefault().getLog().log(status);
		} catch (Exception ex){
			// NOP
		}
	}

	/**
	 * Gets whether the specified String is null, empty, or only contains whitespace.
	 *
	 * A String is "empty" when it is null, has zero length, or contains only whitespace.
	 * This is like the Java 1.6 method String.isEmpty() with the added condition to consider
	 * whitespace-only strings empty.
	 *
	 * @param str String to be evaluated
	 * @return <code>true</code> if the String is null, empty, or only contains whitespace.
	 */
	public static final boolean isEmptyString(String str) {
		return !SCLMHttpConnectorPlugin.isNonEmptyString(str);
	}

	/**
	 * Gets whether the specified String is not null and non empty after having any whitespace removed.
	 *
	 * @param str String to be evaluated
	 * @return <code>true</code> if the String is not null and non empty.
	 */
	public static final boolean isNonEmptyString(String str) {
		// Null, "", and "  " all give false. The equals("") test is already covered by the trimmed
		// length check.
		return ((null == str) || (str.trim().length() <= 0) || str.equals("") ) ? false : true; // $NON-NLS-1$
	}
}
