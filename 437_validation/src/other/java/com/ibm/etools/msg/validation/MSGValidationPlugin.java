package com.ibm.etools.msg.validation;

import com.ibm.etools.msg.coremodel.utilities.MSGAbstractPlugin;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MessageSetCacheManager;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.jface.preference.IPreferenceStore;

/**
 * Plugin class for message validation. It supplies the externalized strings, the default
 * preferences for the validation rules and the shutdown hook for the message set cache.
 */
public class MSGValidationPlugin extends MSGAbstractPlugin {

	/**
	 * The plugin id; this must match the id in the plugin manifest file and
	 * other declarations
	 */
	public static final String _PLUGIN_ID = "com.ibm.etools.sfm.msg.validation"; //$NON-NLS-1$

	/**
	 * Constant for string for copyright statment.
	 */
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	/**
	 * The shared instance
	 */
	private static MSGValidationPlugin fPlugin;
	
	/**
	 * Get an externalized string from the plugin's resource bundle.
	 * 
	 * @param key
	 * @return String
	 */
	public static String getMSGString(String key) {
		return getPlugin().getString(key);
	}

	/**
	 * Returns the shared instance.
	 * 
	 * @return MSGValidationPlugin
	 */
	public static MSGValidationPlugin getPlugin() {
		// The shared instance is looked up lazily, by plugin id, on first use and then reused. No
		// lock is taken, so two threads arriving first may both do the lookup.
		if (fPlugin == null) {
			fPlugin = (MSGValidationPlugin) getPlugin(MSGValidationPlugin._PLUGIN_ID);		    
		}
		return fPlugin;
	}	

	/**
	 * The constructor.
	 */
	public MSGValidationPlugin(IPluginDescriptor descriptor) {
		super(descriptor);
	}
	
	/**
	 * @see com.ibm.etools.msg.coremodel.utilities.MSGAbstractPlugin#initializeDefaultPreferences(org.eclipse.jface.preference.IPreferenceStore)
	 */
	protected void initializeDefaultPreferences(IPreferenceStore store) {
		

		// Each validation rule gets a default severity and priority under keys of the form
		// "Preference.Validation.<RULE>.Severity" and ".Priority". All rules default to
		// SEVERITY_WARNING. Only USE_DEP_CONSTRUCTS defaults to PRIORITY_LOW, and the rest use
		// PRIORITY_HIGH.
		store.setDefault(
			"Preference.Validation.USE_DEP_CONSTRUCTS.Severity", "SEVERITY_WARNING"); //$NON-NLS-1$ //$NON-NLS-2$
			
		store.setDefault(
			"Preference.Validation.USE_DEP_CONSTRUCTS.Priority", "PRIORITY_LOW"); //$NON-NLS-1$ //$NON-NLS-2$
			
			
		store.setDefault(
			"Preference.Validation.MESSAGES_WITH_ABSTRACT_ELEMENTS.Severity", "SEVERITY_WARNING"); //$NON-NLS-1$ //$NON-NLS-2$
		
		store.setDefault(
			"Preference.Validation.MESSAGES_WITH_ABSTRACT_ELEMENTS.Priority", "PRIORITY_HIGH"); //$NON-NLS-1$ //$NON-NLS-2$
		
        
        store.setDefault(
            "Preference.Validation.FACET_RUNTIME_VALIDATION_DIFF.Severity", "SEVERITY_WARNING"); //$NON-NLS-1$ //$NON-NLS-2$
        
        store.setDefault(
            "Preference.Validation.FACET_RUNTIME_VALIDATION_DIFF.Priority", "PRIORITY_HIGH"); //$NON-NLS-1$ //$NON-NLS-2$
        
        
        store.setDefault(
            "Preference.Validation.ELEMENT_TYPE_SUB_RUNTIME_VALIDATION_DIFF.Severity", "SEVERITY_WARNING"); //$NON-NLS-1$ //$NON-NLS-2$
        
        store.setDefault(
            "Preference.Validation.ELEMENT_TYPE_SUB_RUNTIME_VALIDATION_DIFF.Priority", "PRIORITY_HIGH"); //$NON-NLS-1$ //$NON-NLS-2$
        
        
        store.setDefault(
            "Preference.Validation.MIXED_CONTENT_RUNTIME_VALIDATION_DIFF.Severity", "SEVERITY_WARNING"); //$NON-NLS-1$ //$NON-NLS-2$
        
        store.setDefault(
            "Preference.Validation.MIXED_CONTENT_RUNTIME_VALIDATION_DIFF.Priority", "PRIORITY_HIGH"); //$NON-NLS-1$ //$NON-NLS-2$
        
        
        store.setDefault(
            "Preference.Validation.WILDCARD_RUNTIME_VALIDATION_DIFF.Severity", "SEVERITY_WARNING"); //$NON-NLS-1$ //$NON-NLS-2$
        
        store.setDefault(
            "Preference.Validation.WILDCARD_RUNTIME_VALIDATION_DIFF.Priority", "PRIORITY_HIGH"); //$NON-NLS-1$ //$NON-NLS-2$

        
	}
	
	/**
	 * @see Plugin#shutdown()
	 */
	@Override
	public void shutdown() throws CoreException {
		
		// The message set cache is written out before the superclass shuts the plugin down, so the
		// cache is serialized while the plugin is still running.
		MessageSetCacheManager.getInstance().serializeCache();

		super.shutdown();
	}	
	
}
