package com.ibm.etools.systems.filters.ui.dialogs;

import com.ibm.etools.systems.core.ui.wizards.ISystemWizardPage;
import com.ibm.etools.systems.filters.SystemFilterPool;
import com.ibm.etools.systems.filters.SystemFilterPoolReferenceManagerProvider;

import java.util.Vector;

import org.eclipse.jface.dialogs.IInputValidator;

/**
 * A wizard page for creating a new filter.
 */
public interface SystemFilterNewFilterWizardMainPageInterface extends ISystemWizardPage
{
	
	/**
	 * Compile-time constant embedded in every implementing class; it carries no behaviour and is
	 * not read by this interface.
	 */
	public static final String copyright =
	  "(c) Copyright Example Vendor 2002.";
	   
	   
	/**
	 * Return the name of the new filter
	 */
	public String getAliasName();
	/**
	 * Return the list of filter strings that defines this new filter.
	 */
	public Vector getFilterStrings();
	/**
	 * Return the filter pool the selected filter must belong to.
	 */
	public SystemFilterPool getParentSystemFilterPool();
    /**
	 * Call this method to set a maximum length on the alias name
	 */
	public void setAliasNameLength(int len);

    /**
	  * Call this method to set a validator on the alias name
	  */
	 public void setAliasNameValidator(IInputValidator validator);
	 
	 /**
	  * Call this method to set a validator on the filter string
	  */
	 public void setFilterStringValidator(IInputValidator validator);

	 /**
	  * Call this method to allow the user to choose the filter pool the new filter will be created under.
	  */
	 public void setAllowFilterPoolSelection(SystemFilterPool[] allowablePools, IInputValidator[] validators);

	 /**
	  * Set the filter pool reference manager provider for this wizard
	  */
	 public void setSystemFilterPoolReferenceManagerProvider(SystemFilterPoolReferenceManagerProvider provider);

	 /**
	 * Set the filter type
	 */
	 public void setType(String type);
 	 /**
	 * Get the type set by the wizard user
	 */
 	 public String getType();
 
}
