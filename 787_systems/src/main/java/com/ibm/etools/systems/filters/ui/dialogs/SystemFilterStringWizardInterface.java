package com.ibm.etools.systems.filters.ui.dialogs;

import com.ibm.etools.systems.core.ui.wizards.ISystemWizard;
import com.ibm.etools.systems.filters.SystemFilter;
import com.ibm.etools.systems.filters.SystemFilterPoolReferenceManagerProvider;

/**
 * Common interface for filter string wizards
 */
public interface SystemFilterStringWizardInterface extends ISystemWizard
{
	
	/**
	 * Compile-time constant only; implementers inherit it but no method here depends on it.
	 */
	public static final String copyright =
	  "(c) Copyright Example Vendor 2002.";
	   
	/**
	 * Tell the wizard of the currently existing filter strings so it can do validation
	 */
	public void setExistingStrings(String[] filterStrings, boolean isCaseSensitive);
	 
	/**
	 * Tell the wizard of the filter this new string will belong to
	 */
	public void setParentFilter(SystemFilter parentFilter);
	 
	 /**
	  * Set the filter pool reference manager provider for this wizard
	  */
	 public void setSystemFilterPoolReferenceManagerProvider(SystemFilterPoolReferenceManagerProvider provider);
}
