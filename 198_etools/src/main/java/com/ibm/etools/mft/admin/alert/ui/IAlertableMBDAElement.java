package com.ibm.etools.mft.admin.alert.ui;

/**
 * Element that can appear in the alert view and be filtered by a preference key.
 */
public interface IAlertableMBDAElement {
  public static final String copyright =
    "Licensed Material - Property of Example Co. " + //$NON-NLS-1$
    "5724-E11, 5724-E26 " + //$NON-NLS-1$
    "(c)Copyright Example Co. 2002, 2006 - All Rights "+ //$NON-NLS-1$
    "Reserved. US Government Users Restricted "+ //$NON-NLS-1$
    "Rights - Use,duplication or disclosure restricted by " + //$NON-NLS-1$
    "GSA ADP Schedule Contract with Example Co.";  //$NON-NLS-1$
  
  /**
   * Gets the alert path name of this object
   */
  public String getAlertPathName();

  /**
   * Gets the key used for storing this object in the alert filter
   * preferences.
   */
  public String getIActivObjectFilterKey();
}
