/*
 * Handles facet version changes by reusing InstallDelegate's template import as is.
 */
package com.ibm.etools.webfacing.enhancedui.facet;

public class VersionChangeDelegate extends InstallDelegate
{
   public static final String COPYRIGHT = new String("© Copyright IBM Corporation 2007, all rights reserved"); //$NON-NLS-1$

}
