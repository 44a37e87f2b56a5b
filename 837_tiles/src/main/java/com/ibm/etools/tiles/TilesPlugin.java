package com.ibm.etools.tiles;

import com.ibm.etools.webpage.template.TemplatePlugin;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Preferences;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.eclipse.wst.xml.core.internal.XMLCorePlugin;
import org.osgi.framework.BundleContext;

public class TilesPlugin extends AbstractUIPlugin {

	
	/**
	 * ID for the web project template wizard from the project feature.
	 */
	public static final String TILES_WEB_PROJECT_FEATURE = "com.ibm.etools.tiles.wizards.project.feature";

	
	
	
	//The shared instance.
	private static TilesPlugin plugin;
	/**
	 * The constructor.
	 */
	public TilesPlugin() {
		super();
		// The shared instance is set on construction and cleared in stop, so getDefault returns
		// null before activation and after shutdown.
		plugin = this;
	}

	/**
	 * This method is called when the plug-in is stopped
	 */
	public void stop(BundleContext context) throws Exception {
		super.stop(context);
		plugin = null;
	}
	
	
	/**
	 * @return whether to add a prefix to links (absolute) at generation time
	 */
	public boolean getTilesLinkEncode() {
		return TemplatePlugin.getDefault().getContextpathPreference();
	}

	/**
	 * Returns the shared instance.
	 */
	public static TilesPlugin getDefault() {
		return plugin;
	}
	
	public static String getPluginId() {
		// Throws NullPointerException if called while the plug-in is not active, because plugin is
		// then null.
		return plugin.getBundle().getSymbolicName();
	}	
	
	public static String getPreferredXMLEncoding() {
		Preferences preferences = XMLCorePlugin.getDefault().getPluginPreferences();
		String encoding = preferences.getString("outputCodeset");
		// An empty XML core setting means no output codeset was chosen, so the workspace encoding
		// is used instead.
		if (encoding.length() > 0) {
			return encoding;
		} 
		return getDefaultXMLEncoding();
	}
	public static String getDefaultXMLEncoding() {
		ResourcesPlugin resourcePlugin = ResourcesPlugin.getPlugin();
		String enc = resourcePlugin.getPluginPreferences().getString(ResourcesPlugin.PREF_ENCODING);
		return enc;
	}
	
	
	
	
	/**
	 * This method is called upon plug-in activation
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);


	}

}
