/*
 * Concrete administration-console plugin that supplies the plug-in ID and error dialog its base
 * class needs. It seeds the preference defaults. On start it brings up tracing, the configuration
 * manager API settings and the elements model's preference listening, and on stop it tears them
 * down. The static svPlugin field inherited from the base class holds the shared instance that
 * getDefault reads.
 */
package com.ibm.etools.mft.admin;

import com.ibm.etools.mft.admin.model.BAElementsModel;
import com.ibm.etools.mft.admin.model.cmp.ConfigManagerAdapter;
import com.ibm.etools.mft.admin.preferences.MBDABasicPreferencePage;
import com.ibm.etools.mft.admin.preferences.MBDAConfigMgrProxyPreferencePage;
import com.ibm.etools.mft.admin.preferences.MBDAEventLogPreferencePage;
import com.ibm.etools.mft.admin.preferences.MBDATracePreferencePage;
import com.ibm.etools.mft.admin.ui.StatusLineLongOperationManager;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;
import com.ibm.etools.mft.admin.util.Trace;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.preference.IPreferenceStore;

/**
 * The main plugin class to be used in the desktop.
 * 
 *  
 */
public class AdminConsolePlugin extends AbstractBAPlugin {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; /*$NON-NLS-1$*/

	public static final String PLUGIN_ID = "com.ibm.etools.mft.admin"; //$NON-NLS-1$

	/**
	 * Hides the base class's static getPluginId rather than overriding it. Instance code in the
	 * base reaches this ID through getPluginIdFromInstance instead.
	 */
	public static String getPluginId() {
		return PLUGIN_ID;
	}

	/** The plug-in instance (the last one constructed). */
	public static AdminConsolePlugin getDefault() {
		return (AdminConsolePlugin) svPlugin;
	}

	/**
	 * The constructor.
	 */
	public AdminConsolePlugin() {
		super();
		// Reassigns the shared instance that the base constructor has already set, so getDefault
		// returns this object.
		svPlugin = this;
}


	/**
	 * @see com.ibm.etools.mft.admin.AbstractBAPlugin#openErrorOnException(java.lang.Throwable)
	 */
	protected void openErrorOnException(Throwable exc) {
		// Called by the base class's getImage when image creation throws an SWTException and
		// showError is true.
		AdminConsolePluginUtil.openErrorOnException(exc);
	}	

	protected void initializeDefaultPluginPreferences() {
		IPreferenceStore store = getPreferenceStore();
		// All four preference pages write their defaults into this one store, so each key must be
		// distinct across the pages.
		MBDABasicPreferencePage.initDefaults(store);
		MBDAEventLogPreferencePage.initDefaults(store);	
		MBDATracePreferencePage.initDefaults(store);
		MBDAConfigMgrProxyPreferencePage.initDefaults(store);
	}
	
	public void start(org.osgi.framework.BundleContext context) throws Exception {
		super.start(context);
		Trace.init();
		initCMPAPI();
		// Register the elements model as a listener for preference changes
		getPreferenceStore().addPropertyChangeListener(BAElementsModel.getInstance());        
	}

	public void stop(org.osgi.framework.BundleContext context) throws Exception {
		super.stop(context);
		StatusLineLongOperationManager.stop();
		// Disposes the same singleton that start registered as a listener on the preference store.
		BAElementsModel.getInstance().dispose();
		Trace.dump();
	}	
	
	private void initCMPAPI() {
		// initialize the retry characteristics and the logger of the config manager API
		ConfigManagerAdapter.setRetryCharacteristics();
		ConfigManagerAdapter.setLogger();
	}
	
	/**
	 * Overrides corresponding method previously defined in AbstractBAPlugin
	 * @see com.ibm.etools.mft.admin.AbstractBAPlugin#getPluginIdFromInstance()
	 */
	public String getPluginIdFromInstance() {
		// Lets base-class instance methods such as getClassLoader obtain this plugin's ID through
		// dynamic dispatch.
		return getPluginId();
	}

}
