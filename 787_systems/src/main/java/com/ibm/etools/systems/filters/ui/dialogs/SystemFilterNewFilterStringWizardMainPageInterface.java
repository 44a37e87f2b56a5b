package com.ibm.etools.systems.filters.ui.dialogs;

import com.ibm.etools.systems.core.ui.ISystemMessageLine;
import com.ibm.etools.systems.core.ui.wizards.ISystemWizardPage;
import com.ibm.etools.systems.filters.SystemFilterPoolReferenceManagerProvider;

import org.eclipse.jface.dialogs.IInputValidator;

/**
 * The interface that must be supported in order to be the main page in a SystemFilterNewFilterStringWizard.
 */
public interface SystemFilterNewFilterStringWizardMainPageInterface extends ISystemWizardPage, ISystemMessageLine
{
	/**
	 * Pages reach the wizard through this type, and the wizard casts the page to WizardPage as
	 * well, so implementations must also extend WizardPage.
	 */
	String copyright = "(c) Copyright Sample Vendor 2002.";

	/**
	 * Set the validator to use when checking for a duplicate filter string name.
	 */
	public void setFilterStringValidator(IInputValidator v);
	/**
	 * Optional. Set strings already existing in this filter so the wizard can check for duplicates.
	 */
	public void setExistingStrings(String[] strings, boolean caseSensitive);
	/**
	 * Set the provider of filter pool reference managers that should be called when a new filter is created.
	 */
	public void setSystemFilterPoolReferenceManagerProvider(SystemFilterPoolReferenceManagerProvider fprmProvider);
	/**
	 * Return the filter string name entered by user
	 */
	public String getFilterString();	
	
}
