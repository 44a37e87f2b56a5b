/*
 * Holds integer codes that pick a navigator sort order: by name, by type, or by resource order.
 */
package com.ibm.etools.mft.navigator.resource;

/**
 * The codes run 0 to 2, and DEFAULT_SORTER reuses the value 2 of SORT_BY_RESOURCE_ORDER rather
 * than adding a fourth code.
 */
public interface ISorterConstants {

     public static final String copyright = "Licensed Material - Property of Northwind 5724-E11, 5724-E26 (c)Copyright Northwind Ltd. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Ltd."; //$NON-NLS-1$

     /**
      * Sort by name
      */
     public static final int SORT_BY_NAME = 0;
     
     /**
      * Sort by type
      */
     public static final int SORT_BY_TYPE = 1;
     
     /**
      * Sort by resource order
      */
     public static final int SORT_BY_RESOURCE_ORDER = 2;
     
     /**
      * The default sorter
      */
     public static final int DEFAULT_SORTER = SORT_BY_RESOURCE_ORDER;
}
