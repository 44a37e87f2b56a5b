package com.ibm.etools.systems.filters.ui;

import com.ibm.etools.systems.filters.SystemFilter;

/**
 * Output values of a filter dialog, as returned by getFilterDialogOutputs().
 */
public class SystemFilterDialogOutputs
{
  public static final String Copyright = "(C) Copyright Sample Vendor 2002  All Rights Reserved.";
  /**
   * Values filled in by the dialog; newFilter holds the filter it created, if one was created.
   */
  public String filterName;
  public String filterPoolName;
  public SystemFilter newFilter;
}
