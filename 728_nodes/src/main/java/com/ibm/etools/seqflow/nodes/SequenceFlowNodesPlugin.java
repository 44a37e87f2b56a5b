package com.ibm.etools.seqflow.nodes;

import com.ibm.etools.mft.esql.EsqlPlugin;
import com.ibm.etools.mft.util.MFTImageRegistry;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The main plugin class to be used in the desktop.
 */
public class SequenceFlowNodesPlugin extends AbstractUIPlugin {

	public static final String copyright = "Licensed Materials - Property of IBM AIMCSFM00 (C) Copyright IBM Corp. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	//The Plugin ID
	public static final String PLUGIN_ID = "com.ibm.etools.seqflow.nodes"; //$NON-NLS-1$

	//The shared instance.
	private static SequenceFlowNodesPlugin plugin;
	
	//Resource bundle.
	private ResourceBundle resourceBundle;
	
	/**
	 * The constructor.
	 */
	public SequenceFlowNodesPlugin() {
		super();
		// The shared instance is published from the constructor, so getDefault returns null until
		// the platform has built this plugin.
		plugin = this;
		try {
			// A missing bundle is tolerated and leaves the field null; the string accessors below
			// must cope with that.
			resourceBundle = ResourceBundle.getBundle("com.ibm.etools.seqflow.nodes.SequenceFlowNodesPluginResources"); //$NON-NLS-1$

		} catch (MissingResourceException x) {
			resourceBundle = null;
		}
	}


	/**
	 * This method is called upon plug-in activation
	 * 
	 * @param context
	 * @throws Exception
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
	}

	/**
	 * This method is called when the plug-in is stopped
	 * 
	 * @param context
	 * @throws Exception
	 */
	public void stop(BundleContext context) throws Exception {
		super.stop(context);
	}

	/**
	 * Returns the shared instance.
	 */
	public static SequenceFlowNodesPlugin getDefault() {
		return plugin;
	}

	
	
	/* =====================================
	 * Resource bundle accessors
	 * ===================================== */


	/**
	 * Returns the string for the key from the resource bundle, or the key itself if none is found.
	 */
	public static String getResourceString(String key) {
		// Throws NullPointerException if called before the plugin is constructed, because
		// getDefault is then null.
		ResourceBundle resources = getDefault().getResourceBundle();
		try {
			// With no bundle loaded, or no entry for the key, the key itself comes back, so
			// callers always get a non-null string for a non-null key.
			return (resources != null) ? resources.getString(key) : key;
		}
		catch (MissingResourceException e) {
			return key;
		}
	}
	
	
	public ResourceBundle getResourceBundle() {			
		return resourceBundle;
	}

	/**
	 * Unlike getResourceString, this does not check for a null bundle, so it throws
	 * NullPointerException when the bundle failed to load; a missing key returns the raw key
	 * unformatted.
	 */
	public final String getString(String key, Object[] params) {
		String format;
		try {
			format = getResourceBundle().getString(key);
			MessageFormat formatter = new MessageFormat(format);
			// Placeholders follow MessageFormat rules, e.g. format "Node {0}" with params {"A"}
			// gives "Node A".
			return formatter.format(params);
		}
		catch (MissingResourceException e) {
			return key; 
		}
	}
	
	/**
	 * Return descriptor for the specified icon file
	 * @param imageFilePathRelative
	 */
	public  ImageDescriptor getImageDescriptor(String imageFilePathRelative) {
		try {
			// Icons are resolved against the root of the ESQL plugin's bundle, not this one, so
			// the files must live under that bundle's icons folder.
			URL installURL = ((AbstractUIPlugin) EsqlPlugin.getDefault()).getBundle().getEntry("/");
			String icon = "icons/";
			URL imageURL = new URL(installURL, icon + imageFilePathRelative);
			return ImageDescriptor.createFromURL(imageURL);
		} catch (MalformedURLException e) {
			// A bad path yields the platform's missing-image descriptor rather than an exception.
			return ImageDescriptor.getMissingImageDescriptor();
		}
	}

	/**
	 * Return image for the specified icon file
	 * @param imageFilePathRelative
	 */
	public  Image getImage(String imageFilePathRelative) {
		ImageDescriptor descriptor = getImageDescriptor(imageFilePathRelative);
		// Images come from the shared registry, which owns them; callers should not dispose the
		// returned image.
		return MFTImageRegistry.getInstance().get(descriptor);
	}
	
}
