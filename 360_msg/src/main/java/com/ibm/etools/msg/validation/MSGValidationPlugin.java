package com.ibm.etools.msg.validation;

import com.ibm.etools.msg.coremodel.utilities.MSGAbstractPlugin;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MessageSetCacheManager;

import org.eclipse.jface.preference.IPreferenceStore;
import org.osgi.framework.BundleContext;

public class MSGValidationPlugin extends MSGAbstractPlugin {

  public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft 2002, 2021 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

  /**
   * The ID of this plug-in.
   */
  public static final String _PLUGIN_ID = "com.ibm.etools.sfm.msg.validation"; //$NON-NLS-1$

  /**
   * Set by the constructor and cleared in stop, so it is null before construction and after the
   * plug-in stops.
   */
  private static MSGValidationPlugin fPlugin;

  /**
   * Creates the MSGValidationPlugin and caches its default instance.
   * 
   */
  public MSGValidationPlugin() {
    fPlugin = this;
  }

  /**
   * This method is called upon plug-in activation
   */
  @Override
  public void start(BundleContext context) throws Exception {
    // All startup work is done by the superclass.
    super.start(context);
  }

  /**
   * This method is called when the plug-in is stopped
   */
  @Override
  public void stop(BundleContext context) throws Exception {
  	// Serialize the MessageSetCacheManager cache before MSGValidationPlugin is stopped
    MessageSetCacheManager.getInstance().serializeCache();
	
    // After this line, getDefault and getMSGString no longer see this instance. getMSGString would
    // then fail with a NullPointerException.
    fPlugin = null;

    // The cache is serialized and the static reference cleared before the superclass stops.
    super.stop(context);
  }

  /**
   * Returns the shared instance.
   */
  public static MSGValidationPlugin getDefault() {
    return fPlugin;
  }

  public static MSGValidationPlugin getPlugin() {
    return getDefault();
  }

  /**
   * @see com.ibm.etools.msg.coremodel.utilities.MSGAbstractPlugin#getPluginID()
   */
  public String getPluginID() {
    return _PLUGIN_ID;
  }

  /**
   * Returns the string from the plugin's resource bundle.
   */
  public static String getMSGString(String key) {
    // This depends on the plug-in being active, since getPlugin returns null before construction
    // and after stop.
    return getPlugin().getString(key);
  }

  /**
   * Sets the default severity and priority of the validation preferences.
   */
  protected void initializeDefaultPreferences(IPreferenceStore store) {
    // Deprecated constructs default to a low-priority warning. Every other category set below
    // defaults to a high-priority warning.
    store.setDefault("Preference.Validation.USE_DEP_CONSTRUCTS.Severity", "SEVERITY_WARNING"); //$NON-NLS-1$ //$NON-NLS-2$
    store.setDefault("Preference.Validation.USE_DEP_CONSTRUCTS.Priority", "PRIORITY_LOW"); //$NON-NLS-1$ //$NON-NLS-2$
    store.setDefault("Preference.Validation.MESSAGES_WITH_ABSTRACT_ELEMENTS.Severity", "SEVERITY_WARNING"); //$NON-NLS-1$ //$NON-NLS-2$
    store.setDefault("Preference.Validation.MESSAGES_WITH_ABSTRACT_ELEMENTS.Priority", "PRIORITY_HIGH"); //$NON-NLS-1$ //$NON-NLS-2$
    store.setDefault("Preference.Validation.FACET_RUNTIME_VALIDATION_DIFF.Severity", "SEVERITY_WARNING"); //$NON-NLS-1$ //$NON-NLS-2$
    store.setDefault("Preference.Validation.FACET_RUNTIME_VALIDATION_DIFF.Priority", "PRIORITY_HIGH"); //$NON-NLS-1$ //$NON-NLS-2$
    store.setDefault("Preference.Validation.ELEMENT_TYPE_SUB_RUNTIME_VALIDATION_DIFF.Severity", "SEVERITY_WARNING"); //$NON-NLS-1$ //$NON-NLS-2$
    store.setDefault("Preference.Validation.ELEMENT_TYPE_SUB_RUNTIME_VALIDATION_DIFF.Priority", "PRIORITY_HIGH"); //$NON-NLS-1$ //$NON-NLS-2$
    store.setDefault("Preference.Validation.MIXED_CONTENT_RUNTIME_VALIDATION_DIFF.Severity", "SEVERITY_WARNING"); //$NON-NLS-1$ //$NON-NLS-2$
    store.setDefault("Preference.Validation.MIXED_CONTENT_RUNTIME_VALIDATION_DIFF.Priority", "PRIORITY_HIGH"); //$NON-NLS-1$ //$NON-NLS-2$
    store.setDefault("Preference.Validation.WILDCARD_RUNTIME_VALIDATION_DIFF.Severity", "SEVERITY_WARNING"); //$NON-NLS-1$ //$NON-NLS-2$
    store.setDefault("Preference.Validation.WILDCARD_RUNTIME_VALIDATION_DIFF.Priority", "PRIORITY_HIGH"); //$NON-NLS-1$ //$NON-NLS-2$
 }

}
