package com.ibm.etools.struts;

import com.ibm.etools.image.IImage;
import com.ibm.etools.image.ImagePlugin;
import com.ibm.etools.model2.base.Logger;
import com.ibm.etools.struts.index.jdt.JDTHandleFactory;
import com.ibm.etools.struts.preference.StrutsPreferences;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * Images reads getDefault() in its static initializers, so that class must not load before this
 * plugin is constructed.
 */
public class StrutsPlugin extends AbstractUIPlugin {

	// The plugin's instance.
	private static StrutsPlugin plugin;

	/**
	 * <p>
	 * Returns the plugin instance.
	 */
	public static StrutsPlugin getDefault() {
		return plugin;
	}

	/**
	 * <p>
	 * Returns the plugin's logger.
	 */
	public static Logger getLogger() {
		// logger stays null until start has run. After stop, this call throws because plugin is
		// null.
		return plugin.logger;
	}

	/**
	 * <p>
	 * Returns the plug-in ID for this plug-in.
	 */
	public static String getPluginId() {
		return plugin.getBundle().getSymbolicName();
	}

	// The plugin's preferences.
	private StrutsPreferences strutsPreferences;

	// The plugin's logger.
	private Logger logger;

	/**
	 * <p>
	 * Constructor for StrutsPlugin.
	 */
	public StrutsPlugin() {
		super();
		// Set in the constructor rather than in start, so getDefault works as soon as the plugin
		// object exists.
		plugin = this;
	}

	// The image, once asked for.
	private IImage uberIndex;

	/**
	 * Returns the handle image; on the first call the Java class handle factory is added to it, so
	 * the image answers JavaClassHandles for ITypes.
	 */
	public synchronized IImage getUberIndex() {
		if (uberIndex == null) {
			uberIndex = ImagePlugin.getImage();
			ImagePlugin.addHandleFactory(new JDTHandleFactory());
		}
		return uberIndex;
	}

	/**
	 * <p>
	 * Returns the struts preferences.
	 */
	public StrutsPreferences getStrutsPreferences() {
		// Preferences are created lazily on first request.
		if (strutsPreferences == null)
			initializeDefaultPluginPreferences();
		return strutsPreferences;
	}

	/**
	 * <p>
	 * Sets the default values for the preferences.
	 */
	protected void initializeDefaultPluginPreferences() {
		strutsPreferences = new StrutsPreferences(this);
		strutsPreferences.initializeDefaultPluginPreferences(getPluginPreferences());
	}

	/**
	 * @see AbstractUIPlugin#start(BundleContext)
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		logger = new Logger(this);
	}

	/**
	 * @see AbstractUIPlugin#stop(BundleContext)
	 */
	public void stop(BundleContext context) throws Exception {
		super.stop(context);
		// After stop, getDefault returns null.
		plugin = null;
	}
}
