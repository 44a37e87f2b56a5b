/*
 * Groups public text fields for a filter dialog's title, prompts and name tip, plus an object to
 * preselect.
 */
package com.ibm.etools.systems.filters.ui;

/**
 * Input values for a filter dialog.
 */
public class SystemFilterDialogInputs
{
  public static final String Copyright = "(C) Copyright Sample Vendor 2002  All Rights Reserved.";
  public String title;
  public String prompt;
  public String filterNamePrompt;
  public String filterNameTip;
  
  public Object preSelectObject;
}
