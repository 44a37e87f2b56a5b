package com.ibm.etools.mft.builder.ui.navigator;

/**
 * Listener notified when the navigator selection changes.
 */
public interface INavigatorSelectionChangedListener {
    
    /**
     * Implementations receive the new selection object, which may be any element shown in the
     * navigator.
     */
    public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 " //$NON-NLS-1$
                                           + "(c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
                                           + "US Government Users Restricted Rights - Use," //$NON-NLS-1$
                                           + "duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

    /**
     * Called when the selection changes in the navigator
     * @param selection change selection
     */
    public void navigatorSelectionChanged(Object selection);

}
