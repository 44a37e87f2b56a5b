/*
 * Sets the default-scope values for three boolean screen-recognition preferences under the
 * "com.ibm.etools.sfm" node, each defaulting to true. Eclipse uses these defaults only when no
 * value has been set in a more specific scope.
 */
package com.ibm.etools.sfm.ui.preferences;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.core.runtime.preferences.DefaultScope;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;

/**
 * This class initializes the GlobalPreferences Store
 */
public class PreferenceInitializer extends AbstractPreferenceInitializer {
    public static final String copyright = "Licensed Materials - Property of IBM " //$NON-NLS-1$
            + "AIMCSFM00 5724T07 (C) Copyright IBM Corp. 2005, 2008 All Rights Reserved. " //$NON-NLS-1$
            + "US Government Users Restricted Rights - " //$NON-NLS-1$
            + "Use, duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
            + "Contract with IBM Corp."; //$NON-NLS-1$

    public PreferenceInitializer() {
        super();
    }

    /*
     * (non-Javadoc)
     * @see org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer#initializeDefaultPreferences()
     */
    public void initializeDefaultPreferences() {
        
        // The default scope is not saved to disk, so these values are supplied again each time the
        // initializer runs.
        IEclipsePreferences  node= new DefaultScope().getNode( "com.ibm.etools.sfm" );
        
        node.putBoolean( "screenReco_checksum", true );
        node.putBoolean( "screenReco_numFields", true);
        node.putBoolean( "screenReco_numInputFields", true);
    }

}
