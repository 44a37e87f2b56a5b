package com.ibm.etools.mft.builder.ui.navigator;

/**
 * Constants to differentiate between resource sorters
 */
public interface ISorterConstants {

    /**
     * Values are persisted in the view memento as the sorter type, so they must stay stable.
     */
    public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 " //$NON-NLS-1$
                                           + "(c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
                                           + "US Government Users Restricted Rights - Use," //$NON-NLS-1$
                                           + "duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

    /**
     * Constant defining the sort by name sorter
     */
    static final int SORT_BY_NAME = 0;

    /**
     * Constant defining the sort by type sorter
     */
    static final int SORT_BY_TYPE = 1;
    
    /**
     * Constant defining the default sorter (resource ordering)
     */
    static final int SORT_BY_RESOURCE_ORDER = 2;

    /**
     * Default sorter
     */
    public static final int DEFAULT_SORTER = SORT_BY_RESOURCE_ORDER;

}
