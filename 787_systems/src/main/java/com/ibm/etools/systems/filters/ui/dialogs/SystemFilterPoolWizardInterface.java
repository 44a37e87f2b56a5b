/*
 * Merges the system wizard contract with the filter pool dialog contract, so one type serves both
 * roles; it declares no methods.
 */
package com.ibm.etools.systems.filters.ui.dialogs;

import com.ibm.etools.systems.core.ui.wizards.ISystemWizard;
import com.ibm.etools.systems.filters.ui.SystemFilterPoolDialogInterface;

public interface SystemFilterPoolWizardInterface extends ISystemWizard, SystemFilterPoolDialogInterface
{
		
	public static final String copyright =
	  "(c) Copyright Example Vendor 2002.";
	   

}
