/*
 * Declares string constants for help context identifiers. Each identifier is formed by appending a
 * suffix to a shared package prefix. The interface declares no methods, so code that uses it only
 * reads these constants.
 */
package com.ibm.etools.mft.map.msgmap;

/**
 * Help context IDs.
 * 
 */
public interface IHelpContextIDs
{

   public static final String copyright = "Licensed Material - Property of Example Vendor " //$NON-NLS-1$
                                          + "5724-E11, 5724-E26 "//$NON-NLS-1$
                                          + "(c)Copyright Example Vendor 2002, 2015 " //$NON-NLS-1$
                                          + "- All Rights Reserved. " //$NON-NLS-1$
                                          + "US Government Users Restricted Rights - " //$NON-NLS-1$
                                          + "Use,duplication or disclosure restricted by GSA ADP" //$NON-NLS-1$
                                          + " Schedule Contract with Example Vendor."; //$NON-NLS-1$

   
  public static final String PREFIX = "com.ibm.etools.mft.map.msgmap."; //$NON-NLS-1$
  /**
   * Evaluates to PREFIX followed by ProgressMonitor, so any change to PREFIX also changes this
   * identifier.
   */
  public static final String PROGRESS_MONITOR = PREFIX+"ProgressMonitor"; //$NON-NLS-1$
	

}
