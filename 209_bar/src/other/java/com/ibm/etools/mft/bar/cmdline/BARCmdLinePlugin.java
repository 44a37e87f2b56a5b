package com.ibm.etools.mft.bar.cmdline;

import com.ibm.etools.mft.util.MFTAbstractUIPlugin;

/**
 * Plug-in class whose instance is kept in a static field so other code can reach it without a
 * reference.
 */
public class BARCmdLinePlugin extends MFTAbstractUIPlugin {
    // The plug-in ID
    public static final String PLUGIN_ID = "com.ibm.etools.mft.bar.cmdline"; //$NON-NLS-1$

    // The shared instance.
    private static BARCmdLinePlugin fInstance;
    //The copyright notice
    public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

    /**
     * The constructor.
     */
    public BARCmdLinePlugin() {
        // Each construction overwrites the shared instance, so getInstance returns whichever
        // instance was built last.
        fInstance = this;
    }

    /**
     * Returns the shared instance.
     */
    public static final BARCmdLinePlugin getInstance() {
        // Returns null until the constructor has run at least once.
        return fInstance;
    }
}
