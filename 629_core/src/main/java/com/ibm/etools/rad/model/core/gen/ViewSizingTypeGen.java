/*
 * Integer codes for view sizing: adjusted is 0 and equalized is 1.
 */
package com.ibm.etools.rad.model.core.gen;

/**
 * The Model Interface ViewSizingType.
 */
public interface ViewSizingTypeGen
{
    final static String copyright = "(c) Copyright IBM Corporation 2003."; //$NON-NLS-1$
    
    final static int ADJUSTED = 0;
    final static int EQUALIZED = 1;
}
