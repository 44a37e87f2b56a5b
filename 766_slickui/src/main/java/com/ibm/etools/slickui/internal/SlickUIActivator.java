package com.ibm.etools.slickui.internal;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The plugin class for the Slick UI plugin.
 */
public class SlickUIActivator extends AbstractUIPlugin {
	
	/** Slick UI plugin identifier */
	public static final String PLUGIN_ID = "com.ibm.etools.slickui"; //$NON-NLS-1$
	
	/** Slick UI plugin instance */
	private static SlickUIActivator plugin;	

	/** OK status object */
	public static final IStatus OK_STATUS =	new Status(IStatus.OK, PLUGIN_ID, IStatus.OK, "OK", null);  //$NON-NLS-1$

	/**
	 * Constructor
	 */
	public SlickUIActivator() {
		super();
		// The singleton is set on construction and cleared in stop, so getDefault returns null
		// before construction and after stop.
		plugin = this;
	}

	/**
	 * Returns the plugin instance
	 * 
	 * @return SlickUIActivator the plugin instance
	 */
	public static SlickUIActivator getDefault() {
		return plugin;
	}

	/**
	 * Returns an image descriptor for the image file at the given
	 * plug-in relative path
	 *
	 * @param path the path
	 * @return ImageDescriptor instance
	 */
	public static ImageDescriptor getImageDescriptor(String path) {
		// The path is resolved against this plugin's bundle; the JFace helper returns null when no
		// image can be found there.
		return AbstractUIPlugin.imageDescriptorFromPlugin(PLUGIN_ID, path);
	}
	
	/**
	 * Starts the plugin
	 * 
	 * @see AbstractUIPlugin#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
	}

	/**
	 * Stops the plugin
	 */
	public void stop(BundleContext context) throws Exception {
		// The instance is cleared before the superclass shuts down.
		plugin = null;
		super.stop(context);
	}

}
