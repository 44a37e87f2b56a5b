/*
 * Merges the system wizard contract with the filter dialog contract, so one type serves both
 * roles; it declares no methods.
 */
package com.ibm.etools.systems.filters.ui.dialogs;

import com.ibm.etools.systems.core.ui.wizards.ISystemWizard;
import com.ibm.etools.systems.filters.ui.SystemFilterDialogInterface;

public interface SystemFilterWizardInterface extends ISystemWizard, SystemFilterDialogInterface
{
		
	public static final String copyright =
	  "(c) Copyright Example Vendor 2002.";
	   

}
