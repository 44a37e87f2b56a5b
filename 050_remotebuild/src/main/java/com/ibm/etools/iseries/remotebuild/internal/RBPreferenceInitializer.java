package com.ibm.etools.iseries.remotebuild.internal;

import com.ibm.etools.iseries.remotebuild.RBPlugin;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.jface.preference.IPreferenceStore;

/**
 * Class used to initialize default preference values.
 */
public class RBPreferenceInitializer extends AbstractPreferenceInitializer {

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer#initializeDefaultPreferences()
     */
    public void initializeDefaultPreferences() {
        RBPlugin plugin       = RBPlugin.getDefault();
        IPreferenceStore store = plugin.getPreferenceStore();
        // Compile actions run in batch by default unless the user turns this off.
        store.setDefault("compileInBatch", true);
        // Stored as the string "7", not as an int.
        store.setDefault("artifactAge", "7");
        //the first build style is the default build style
        store.setDefault("defaultStyle", plugin.getBuildStyleFactory().getFirstId());
    }

}
