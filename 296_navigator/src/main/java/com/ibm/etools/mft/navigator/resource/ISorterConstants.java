package com.ibm.etools.mft.navigator.resource;

/**
 * This interface defines the constants used to sort resources.
 * 
 * 
 *
 */
public interface ISorterConstants {
    
    /**
     * DEFAULT_SORTER is a compile-time constant and is copied into classes that use it, so
     * changing it needs those classes rebuilt.
     */
    public static final String copyright = 
         "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Represent the sort by name sorter.
     */
    public static final int SORT_BY_NAME = 0;
    /**
     * Represent the sort by type sorter.
     */
    public static final int SORT_BY_TYPE = 1;
    /**
     * Represent the sort by resource order sorter.
     * Resources are sorted by the time when they are created.
     */
    public static final int SORT_BY_RESOURCE_ORDER = 2;
    /**
     * The default sorter is the resource order sorter.
     */
    public static final int DEFAULT_SORTER = SORT_BY_RESOURCE_ORDER;
}
