package com.ibm.etools.vfd.wft;

import java.util.ResourceBundle;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Plug-in class for the WFT tools, using the older descriptor-based plug-in lifecycle.
 */
public class WFTPlugin extends AbstractUIPlugin {

  public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
	public static final String PLUGIN_ID = "com.ibm.etools.mft.vfd.mft"; //$NON-NLS-1$

	private static WFTPlugin instance;
	private WFTCommandSender commandSender;
	
	/**
	 * Create this plugin. A single instance of this plugin exists.
	 */
	public WFTPlugin(IPluginDescriptor descriptor) {
		super(descriptor);
		// Keeps the instance the platform creates, so getDefault does not have to ask the platform
		// again.
		instance = this;
	}
	
	/**
	 * Get the plugin id for this plugin.
	 */
	public static String getPluginId() {
		return getDefault().getDescriptor().getUniqueIdentifier();
	}

	/**
	 * The command sender only exists after startup, so it is null until the platform has started
	 * this plug-in.
	 */
	public void startup() throws CoreException {
		commandSender = new WFTCommandSender();
	}
	
		/**
	 * Gets the default instance for the WFT plug-in, looking it up if necessary.
	 * 
	 * @return the WFTPlugin for this plug-in
	 */
	public static WFTPlugin getDefault() {
		// Falls back to a registry lookup by PLUGIN_ID when the constructor has not run yet. That
		// id must match the plug-in's declared id, or the result is null.
		if (instance == null) {
			instance = (WFTPlugin) Platform.getPlugin(PLUGIN_ID);
		}
		return instance;
	}
	
	/**
	 * Returns the workspace.
	 */
	public static IWorkspace getWorkspace() {
		return ResourcesPlugin.getWorkspace();
	}
   /**
    * Answers the localized default resource bundle associated with the receiver.
    */
   public ResourceBundle getDefaultResourceBundle(){
	 // Resource bundle from the plug-in descriptor. Action labels and tooltips read their keys
	 // from this bundle.
	 return getDescriptor().getResourceBundle();
   }
  
}
