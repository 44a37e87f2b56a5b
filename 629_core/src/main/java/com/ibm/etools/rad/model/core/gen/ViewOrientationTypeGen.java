/*
 * Integer codes for view orientation: top-to-bottom is 0 and right-to-left is 1.
 */
package com.ibm.etools.rad.model.core.gen;

/**
 * The Model Interface ViewOrientationType.
 */
public interface ViewOrientationTypeGen
{
    final static String copyright = "(c) Copyright IBM Corporation 2003."; //$NON-NLS-1$
    
    final static int TOP_TO_BOTTOM = 0;
    final static int RIGHT_TO_LEFT = 1;
}
