package com.ibm.etools.mft.mad.export;

import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.jface.resource.ImageDescriptor;
import org.osgi.framework.BundleContext;

/**
 *  Main plugin class to be used in the desktop
 */

public class MADExportPlugin extends Plugin {

	/* ------------------------------------------------------- */
	// COPYRIGHT

	public static final String COPYRIGHT =

	"\n" +
	"\n" +
	"Licensed Materials - Property of IBM\n" +
	"5724-I66\n" +
	"(C) Copyright IBM Corporation 2009. All Rights Reserved.\n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure\n" +
	"restricted by GSA ADP Schedule Contract with IBM Corp.\n\n".intern() ;

	/* ------------------------------------------------------- */

	// Plugin ID
	public static final String PLUGIN_ID = "com.ibm.etools.mft.mad.export";

	// Wizard banner
	public static final String IMAGE_EXPORT_MAD_WIZARD_BANNER = "icons/wizban/newfile_wizban.gif";

	// The shared instance.
	private static MADExportPlugin fPlugin;

	// For string translation
	private ResourceBundle fResourceBundle;

	// The plugin's logger.
	private static Logger logInstance;

	/* ------------------------------------------------------- */

	public static MADExportPlugin getDefault() {
		// Null before the constructor has run and again after stop().
		return fPlugin;
	}

	/**
	 * The constructor.
	 */
	public MADExportPlugin() {
		// Records the shared instance as soon as the framework creates the plugin, before start()
		// is called.
		fPlugin = this;
		try {
			fResourceBundle = ResourceBundle.getBundle("com.ibm.etools.mft.mad.export.messages");
		} catch (MissingResourceException x) {
			// A missing bundle is not fatal; callers of getResourceBundle() must handle null.
			fResourceBundle = null;
		}
	}

	/* ------------------------------------------------------- */

	/**
	 * This method is called upon plugin activation
	 */
	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
	}

	/**
	 * This method is called when the plugin is stopped
	 */
	@Override
	public void stop(BundleContext context) throws Exception {
		// Cleared before super.stop so that getDefault() gives null once shutdown starts.
		fPlugin = null;
		super.stop(context);
	}

	public ResourceBundle getResourceBundle() {
		return fResourceBundle;
	}

	/**
	 * Returns an image descriptor for the image file at the given
	 * plug-in relative path
	 *
	 * @param path the path
	 * @return the image descriptor
	 */
	public ImageDescriptor getImageDescriptor(String path) {
		// Uses the shared instance rather than this, so it fails with a NullPointerException after
		// stop(). A path not found in the bundle gives a null URL to createFromURL.
		return ImageDescriptor.createFromURL(FileLocator.find(getDefault().getBundle(), new Path(path), null));
	}

	/**
	 * @return The plugin's logger.
	 */
	public final static Logger getLogger() {
		// Lazy creation without synchronization; a race at worst calls Logger.getLogger twice, and
		// that returns the same named logger.
		if( logInstance == null ) {
			logInstance = Logger.getLogger(PLUGIN_ID);
		}
		return logInstance;
	}
}
