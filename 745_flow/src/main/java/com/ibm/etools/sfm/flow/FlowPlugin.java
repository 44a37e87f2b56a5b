package com.ibm.etools.sfm.flow;

import com.ibm.etools.esb.ui.MediationBasePlugin;
import com.ibm.etools.sfm.msgs.MsgsPlugin;

import java.net.URL;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The main plugin class to be used in the desktop.
 */
public class FlowPlugin extends AbstractUIPlugin {

	public static final String copyright = Copyright.COPYRIGHT;	
	//The shared instance.
	private static FlowPlugin plugin;
	//Resource bundle.
	private ResourceBundle resourceBundle;	

	public static final String FLOWEDITOR_CONTEXTID = "com.ibm.etools.seqflow.editor.context.SequenceFlowEditor";    //$NON-NLS-1$

	
	/**
	 * The constructor.
	 */
	public FlowPlugin() {
		super();
		// The last constructed instance becomes the shared one returned by getDefault.
		plugin = this;
		try {
			resourceBundle = ResourceBundle.getBundle("com.ibm.etools.sfm.flow.FlowPluginResources"); //$NON-NLS-1$
		} catch (MissingResourceException x) {
			// A missing bundle is tolerated; getResourceBundle then returns null, so callers must
			// check for it.
			resourceBundle = null;
		}
	}


	/**
	 * This method is called upon plug-in activation
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
	}

	/**
	 * This method is called when the plug-in is stopped
	 */
	public void stop(BundleContext context) throws Exception {
		super.stop(context);
	}
	/**
	 * Returns the shared instance.
	 */
	public static FlowPlugin getDefault() {
		return plugin;
	}
	/**
	 * Returns the string for the given key from the messages plugin.
	 */
	public static String getResourceString(String key) {
		// Messages come from the messages plugin, not from this plugin's own resource bundle.
		return MsgsPlugin.getResourceString(key);
	}
	/**
	 * Returns the plugin's resource bundle,
	 */
	public ResourceBundle getResourceBundle() {
		return resourceBundle;
	}
	/**
	 * GET A TRANSLATED MESSAGE.
	 * 
	 * @param key The key to look up in the messages file.
	 */
	public static String getString(String key) {
		return getResourceString(key);
	}
	/**
	 * * GET A TRANSLATED MESSAGE.
	 * 
	 * @param key The key to look up in the messages file.
	 * @param rep1 Replaces "{0}" in the message.
	 */
	public static String getString(String key, Object rep1) {
		// Wraps the single replacement so it fills {0} through the array form.
		Object[] reps = {rep1};
		return getString(key, reps);
	}
	/**
	 * GET A TRANSLATED MESSAGE.
	 * 
	 * @param key The key to look up in the messages file.
	 * @param rep1 Replaces "{0}" in the message.
	 * @param rep2 Replaces "{1}" in the message.
	 */
	public static String getString(String key, Object rep1, Object rep2) {
		Object[] reps = {rep1, rep2};
		return getString(key, reps);
	}
	/**
	 * Formats a message. {i} elements in the message will be replaced
	 * by the corresponding reps[i] elements.
	 * 
	 * @param key The key of the message to format.
	 * @param reps The replacement objects to use for {x} elements.
	 */
	public static String getString(String key, Object[] reps) {
		// MessageFormat treats single quotes as escapes, so a message containing an apostrophe
		// must write it as two quotes to show one.
		MessageFormat text = new MessageFormat(getResourceString(key));
		return text.format(reps);
	}
	
	/**
	 * Returns an image for the plugin.
	 * 
	 * @param s file name
	 */
	public static Image getImage(String s) {
		return MsgsPlugin.getImage(s);
	}

	public static ImageDescriptor createImageDescriptor(String imageName) {
		try {
			// The image name is resolved relative to the root of the messages plugin bundle, not
			// this one.
			return ImageDescriptor.createFromURL(new URL(MsgsPlugin.getDefault().getBundle().getEntry("/"), imageName)); //$NON-NLS-1$
		}
		catch (Exception e) {
			MediationBasePlugin.writeMsg(IStatus.ERROR, e.getMessage(), e);
			// Any failure to build the URL is logged and shown as the standard missing image
			// rather than thrown.
			return ImageDescriptor.getMissingImageDescriptor();
		}
	}
	
	/**
	 * Initializes individual preference attributes.
	 */
	protected void initializeDefaultPreferences(IPreferenceStore prefStore) {
		// Thumbnails are on by default; the editor reads this key when it is constructed.
		prefStore.setDefault("FLOW_EDITOR_DISPLAY_SCREEN_THUMBNAILS", true); //$NON-NLS-1$
	}
}
