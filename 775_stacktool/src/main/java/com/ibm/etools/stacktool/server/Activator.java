package com.ibm.etools.stacktool.server;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.IStartup;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle
 */
public class Activator extends Plugin implements IStartup {

	// The plug-in ID
	public static final String PLUGIN_ID = "com.ibm.etools.stacktool"; //$NON-NLS-1$
	public static final String RDPOWER_DIR = "rdpower"; //$NON-NLS-1$

	// The shared instance
	private static Activator plugin;

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext context) throws Exception {
		// Deleting the properties file on stop keeps clients from connecting to a port that no
		// longer belongs to this workspace.
		if (cleanupClientProperties()) {
			super.getLog().log(new Status(IStatus.OK, PLUGIN_ID, "plugin is stopped and cleaned up the stack tool properties file.")); //$NON-NLS-1$
		}
		
		plugin = null;
		super.stop(context);
	}

	/**
	 * Clean up the stackTool.properties file from the workspace
	 * @return True if clean up successful, False otherwise
	 */
	private boolean cleanupClientProperties() {
		String propertiesFileName = getClientPropFileName(); 
		if (propertiesFileName != null) {
			try {
				File propertiesFile = new File(propertiesFileName);
				if (propertiesFile != null && propertiesFile.exists() && propertiesFile.isFile()) {
					// Returns false when the file is absent or is not a regular file, so the
					// success message in stop is logged only when a file was actually removed.
					return propertiesFile.delete();
				}
			} catch (Exception e) {
				super.getLog().log(new Status(IStatus.ERROR, PLUGIN_ID, "Plugin is stopping, but failed to remove stack tool client properties file.", e)); //$NON-NLS-1$
			}
		}
		return false;
	}
	
	/**
	 * Returns the shared instance
	 * @return The instance.
	 */
	public static Activator getDefault() {
		return plugin;
	}
	/**
	 * Get the absolute path to the Stack Trace Tool properties file, which is in the workspace
	 * @return the abs path to the prop file
	 */
	private String getClientPropFileName() {
		// This path must match the one the client builds: workspace root, then .metadata, then
		// stackTool.properties.
		IPath workspace = ResourcesPlugin.getWorkspace().getRoot().getLocation();
		workspace = workspace.append(".metadata"); //$NON-NLS-1$
		workspace = workspace.append("stackTool.properties"); //$NON-NLS-1$
		return workspace.toOSString();
	}

 	/**
	 * Get a fresh, empty Properties for the client side
	 * @return the Properties to hold the key-value pairs
	 */
	private Properties getClientProperties() {
		Properties props = new Properties();
		return props;
	}
	
	/**
	 * Save the properties in the client properties file
	 * @param clientProperties the Properties to be saved
	 */
	private void saveClientProperties(Properties clientProperties) {
		String stackToolPropertiesFile = getClientPropFileName();
		if (stackToolPropertiesFile != null) {
			FileOutputStream outS = null;
			try {
				// The file is overwritten each time, so only the newest port is kept.
				outS = new FileOutputStream(stackToolPropertiesFile);
			} catch (FileNotFoundException e) {
				super.getLog().log(new Status(IStatus.ERROR, PLUGIN_ID, "There is a FileNotFoundException occurs during stack tool saves client properties", e)); //$NON-NLS-1$
			}
			if (outS != null) {
				try {
					clientProperties.store(outS, "portNumber is set by server at runtime"); //$NON-NLS-1$
					outS.flush();
					super.getLog().log(new Status(IStatus.OK, PLUGIN_ID, "Save the stack tool properties file.")); //$NON-NLS-1$

				} catch (IOException e) {
					super.getLog().log(new Status(IStatus.ERROR, PLUGIN_ID, "There is an IOException occurs during stack tool flushs client properties contents", e)); //$NON-NLS-1$
				} finally {
					try {
						outS.close();
					} catch (IOException e) {
						super.getLog().log(new Status(IStatus.ERROR, PLUGIN_ID, "There is an IOException occurs during stack tool closes client properties FileOutputStream", e)); //$NON-NLS-1$
					}
				}
			}
		}

	}

	/**
	 * Save the portNumber into the stackTool.properties file from the workspace
	 * @param portNum the port number to save
	 */
	private void putPortNumToClient(String portNum) {
		Properties clientProperties = getClientProperties();
		clientProperties.setProperty("portNumber", portNum); //$NON-NLS-1$
		saveClientProperties(clientProperties);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IStartup#earlyStartup()
	 */
	public void earlyStartup() {
		super.getLog().log(new Status(IStatus.OK, PLUGIN_ID, "plugin is early starting...")); //$NON-NLS-1$
		/* Start up the command server on a dynamic port number (port number 0 means to find an unused port number) */
		startByDynamicPort();
	}

	/**
	 * Start up the stack trace tool server by dynamic port (find an unused port number and assigned to this server) 
	 */
	private void startByDynamicPort() {
		try {
			// Port 0 makes the ServerSocket take any free port; the port actually bound is read
			// back next and published to the client through stackTool.properties.
			Server.getInstance().start(0);
			int dynamicPortNum = Server.getInstance().getPortNum();
			// The properties file is written only after the server socket is bound, so a client
			// never reads a port nobody is listening on.
			putPortNumToClient(dynamicPortNum + ""); //$NON-NLS-1$
		} catch (IOException e) {
			super.getLog().log(new Status(IStatus.ERROR, PLUGIN_ID, "There is an error occurs during stack tool server starts up", e)); //$NON-NLS-1$
		}
	}
}
