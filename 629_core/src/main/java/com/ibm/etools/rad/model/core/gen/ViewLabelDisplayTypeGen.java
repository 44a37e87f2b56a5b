/*
 * Integer codes for how a view shows its labels: horizontal is 0, vertical is 1, and no label is
 * 2.
 */
package com.ibm.etools.rad.model.core.gen;

/**
 * The Model Interface ViewLabelDisplayType.
 */
public interface ViewLabelDisplayTypeGen
{
    final static String copyright = "(c) Copyright IBM Corporation 2003."; //$NON-NLS-1$
    
    final static int HORIZONTAL = 0;
    final static int VERTICAL = 1;
    final static int NO_LABEL = 2;
}
