package com.ibm.etools.systems.filters.ui;

import com.ibm.etools.systems.filters.ui.actions.SystemFilterAbstractFilterPoolAction;

/**
 * Methods a dialog shown by SystemFilterDefaultCreateFilterPoolAction
 * or other kin must implement.
 */
public interface SystemFilterPoolDialogInterface 
{

  /**
   * The action is passed in through setFilterPoolDialogActionCaller, and the dialog's results are
   * returned as one SystemFilterPoolDialogOutputs object.
   */
  public final static String Copyright = "(C) Copyright Sample Vendor 2002  All Rights Reserved."; //$NON-NLS-1$


	/**
	 * Inform dialog of the action that is making this call.
	 * This is crucial because the dialog can query the action for flag
	 * values specifying what to display to the user.
	 */
	public abstract void setFilterPoolDialogActionCaller(SystemFilterAbstractFilterPoolAction caller);
	/**
	 * Return all data to the action about what the user did.
	 */
	public abstract SystemFilterPoolDialogOutputs getFilterPoolDialogOutputs();
	/**
	 * Set help context id.
	 */
	public abstract void setHelpContextId(String helpId);

}
