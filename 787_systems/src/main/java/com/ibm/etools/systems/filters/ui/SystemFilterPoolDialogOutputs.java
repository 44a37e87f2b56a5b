package com.ibm.etools.systems.filters.ui;

import com.ibm.etools.systems.core.ui.dialogs.SystemSimpleContentElement;
import com.ibm.etools.systems.filters.SystemFilterPool;

/**
 * This class is passed back from the filter pool dialog to the user.
 * It contains all of the interesting data needed.
 * <p>
 * Not used often. <br>
 * Most commonly it would have the new filter pool that resulted from the users data entered.
 */
public class SystemFilterPoolDialogOutputs 
{
  public final static String Copyright = "(C) Copyright Sample Vendor 2002  All Rights Reserved."; //$NON-NLS-1$

  /**
   * Public fields filled in by the dialog; any field the dialog does not set stays null.
   */
  public String filterPoolName;
  public String filterPoolManagerName;
  public SystemSimpleContentElement filterPoolTreeRoot;

  public SystemFilterPool newPool;
}
