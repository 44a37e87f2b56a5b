package com.ibm.etools.systems.filters.ui.dialogs;

import com.ibm.etools.systems.filters.SystemFilterPoolReferenceManagerProvider;

/**
 * Interface for the dialog used to update an existing filter, including its name and list of filter strings.
 */
public interface SystemFilterUpdateFilterDialogInterface
{
	/**
	 * Compile-time constant only, carrying no behaviour.
	 */
	public static final String copyright =
	  "(c) Copyright Example Vendor 2002.";	

	/**
	 * Call this method to set the filter pool reference manager provider for this dialog
	 */
	public void setSystemFilterPoolReferenceManagerProvider(SystemFilterPoolReferenceManagerProvider mgrProvider);

}
