/*
 * Lets a wizard page take its defaults from a named defaults file and report whether defaults are
 * in place.
 */
package com.ibm.etools.msg.generator.wizards.general;

public interface IDefaultValuesWizardPage {

  public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * The file is given only as a String, so each page decides how to find and read it.
   */
  public abstract void setDefaults(String defaultsFile);

  /**
   * @return boolean indicates if defaults have been set.
   */
  public abstract boolean isDefaultSet();
}
