package com.ibm.etools.sfm.obws;

import com.ibm.etools.sfm.obws.builders.OBWSReferenceSerializer;
import com.ibm.etools.terminal.model.util.ServiceFlowModelerUtils;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The main plugin class to be used in the desktop.
 */

public class OBWSPlugin extends AbstractUIPlugin {

	public static final java.lang.String copyright = "Licensed Materials - Property of IBM " + //$NON-NLS-1$
		"AIMCSFM00 5724T07 " + //$NON-NLS-1$
		"(C) Copyright IBM Corp. 2006, 2008 " + //$NON-NLS-1$
																													"All Rights Reserved. " + //$NON-NLS-1$
		"US Government Users Restricted Rights - " + //$NON-NLS-1$
		"Use, duplication or disclosure restricted " + //$NON-NLS-1$
		"by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	// The plugin id
	public static final String PLUGIN_ID = "com.ibm.etools.sfm.obws"; //$NON-NLS-1$
	// The custom invoke id
	public static final String CUSTOMINVOKE_ID = "com.ibm.etools.sfm.obws"; //$NON-NLS-1$
	
	// The shared instance.
	private static OBWSPlugin plugin;

	/**
	 * Resource bundle.
	 */
	private ResourceBundle resourceBundle;
	/**
	 * The constructor.
	 */
	public OBWSPlugin() {
		super();
		// The static field holds the latest constructed instance; stop() clears it, so
		// getDefault() returns null after the plugin stops.
		plugin = this;
		try {
			// A missing bundle is not fatal: resourceBundle stays null and getResourceString then
			// hands back the key itself.
			resourceBundle= ResourceBundle.getBundle("com.ibm.etools.sfm.obws.obwsMessages");  //$NON-NLS-1$
		
		} catch (MissingResourceException ex) {
			resourceBundle = null;
		}
	}
	


	/**
	 * @see org.osgi.framework.BundleActivator#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// load ref table file
		try {
			// Only projects whose custom invoke id equals CUSTOMINVOKE_ID get their reference
			// table loaded from the reference file at startup.
			IProject[] projects = ServiceFlowModelerUtils.getAllSFMProjectsFromWorkspace(); 
			for (int i = 0;i < projects.length;i++) {
				if (ServiceFlowModelerUtils.isCustomInvokeProject(projects[i])) {
					if (ServiceFlowModelerUtils.getCustomInvokeIdFromProject(projects[i]).equals(CUSTOMINVOKE_ID)) {
						OBWSReferenceSerializer ser = new OBWSReferenceSerializer(projects[i]);
						ser.load();
					}
				}
			}
		} catch (CoreException ignore) {
		}
	}

	/**
	 * @see org.osgi.framework.BundleActivator#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext context) throws Exception {
		// save ref table file
		try {
			// The reference tables are saved before super.stop() runs and before the shared
			// instance is cleared, while the workspace is still reachable.
			IProject[] projects = ServiceFlowModelerUtils.getAllSFMProjectsFromWorkspace(); 
			for (int i = 0;i < projects.length;i++) {
				if (ServiceFlowModelerUtils.isCustomInvokeProject(projects[i])) {
					if (ServiceFlowModelerUtils.getCustomInvokeIdFromProject(projects[i]).equals(CUSTOMINVOKE_ID)) {
						OBWSReferenceSerializer ser = new OBWSReferenceSerializer(projects[i]);
						ser.save();
					}
				}
			}
		} catch (CoreException ignore) {
		}
		super.stop(context);
		// After this, getDefault() returns null, so getResourceString would fail on a later call.
		plugin = null;
	}

	/**
	 * Returns the shared instance.
	 */
	public static OBWSPlugin getDefault() {
		return plugin;
	}

	/**
	 * Returns an image descriptor for the image file at the given
	 * plug-in relative path.
	 *
	 * @param path the path
	 * @return the image descriptor
	 */
	public static ImageDescriptor getImageDescriptor(String path) {
		return AbstractUIPlugin.imageDescriptorFromPlugin("com.ibm.etools.sfm.obws", path); //$NON-NLS-1$
	}
	
	/**
	 * Returns the plugin's resource bundle.
	 */
	 public ResourceBundle getResourceBundle(){
		return resourceBundle;
	}

	/**
	 * Returns the resource string corresponding to the specified key.
	 * If the resource string for the given key cannot be found, returns the key.
	 */
	public static String getResourceString(String key) {
		String resourceString = null;
		// This relies on getDefault() being non-null, so it only works while the plugin is active.
		ResourceBundle string = getDefault().getResourceBundle();
		try {
			// A null bundle or an unknown key both give back the key, so a missing message shows
			// as its key and does not throw.
			resourceString = (string != null) ? string.getString(key) : key;
		} catch (MissingResourceException e) {
		resourceString= key;
		}
		return resourceString;
	}

	/**
	 * Returns the string corresponding to the input key.
	 * This is just a convenience method, calls getResourceString, actual 
	 * work is done in getResourceString.
	 */
	public static String getString(String key) {
		return getResourceString(key);
	}

	/**
	 * Returns the string defined by MessageFormat corresponding 
	 * to the string defined as the formated resource string
	 * indicated by the key whose substitution values are Object[] 
	 * @param key, cannot be null
	 * @param substitutionValues, cannot be null
	 */
	public static String getString(String key, Object[] substitutionValues) {
		// The resource string is used as a MessageFormat pattern, so each {0}, {1}, ... is filled
		// from substitutionValues in order.
		MessageFormat formatter = new MessageFormat(getResourceString(key));
		return formatter.format(substitutionValues);
	}
}
