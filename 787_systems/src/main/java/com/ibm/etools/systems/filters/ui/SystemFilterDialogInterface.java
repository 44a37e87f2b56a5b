package com.ibm.etools.systems.filters.ui;

import com.ibm.etools.systems.filters.ui.actions.SystemFilterAbstractFilterAction;

/**
 * Implemented by filter dialogs.
 * <p>
 * It provides the ability to set the calling action, and a way to get the outputs after.
 */
public interface SystemFilterDialogInterface
{
  public static final String copyright = "(c) Copyright Sample Vendor 2002.";

  /**
   * Set the action that invoked the dialog.
   */
  public void setFilterDialogActionCaller(SystemFilterAbstractFilterAction caller);

  /**
   * Get the outputs from the dialog. You should invoke this after the dialog is done and closed.
   */
  public SystemFilterDialogOutputs getFilterDialogOutputs();
}
