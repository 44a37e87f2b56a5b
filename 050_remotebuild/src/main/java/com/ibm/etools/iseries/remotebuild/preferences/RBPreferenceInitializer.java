/*
 * Registers the plugin's default preference values, with the default build style taken from the
 * top-ranked contributed style.
 */
package com.ibm.etools.iseries.remotebuild.preferences;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.jface.preference.IPreferenceStore;

public class RBPreferenceInitializer extends AbstractPreferenceInitializer {

  public void initializeDefaultPreferences() {    
    IPreferenceStore store = RBPlugin.getDefault().getPreferenceStore();

    store.setDefault(RBPreferences.PREF_COMPILE_IN_BATCH, true);
    store.setDefault(RBPreferences.PREF_ARTIFACT_AGE, "7");
    // Uses the first proxy in sort order: highest priority, then earliest registry order.
    store.setDefault(RBPreferences.PREF_DEFAULT_BUILD_STYLE,
                     RBBuildStyleProxy.getDefaultProxy().getId());
    store.setDefault(RBPreferences.PUSH_SELECTED_ENABLED, false);
  }
}
