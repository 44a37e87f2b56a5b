package com.ibm.etools.patterns.model.validate;

import org.eclipse.core.runtime.IStatus;

/**
 * Validates a value and reports the result as a status.
 */
public interface IPOVValidator {
	
	/**
	 * Set the id of the validator
	 * 
	 * @param id
	 *            The id of the validator
	 */
	public void setId(String id);
	
	/**
	 * Get the id of the validator
	 * 
	 * @return The id of the validator
	 */
	public String getId();
	
	/**
	 * Set the name of the validator
	 * 
	 * @param name
	 *            The name of the validator
	 */
	public void setName(String name);
	
	/**
	 * Get the name of the validator
	 * 
	 * @return The name of the validator
	 */
	public String getName();
	
	/**
	 * Perform the validation of the value
	 * 
	 * @param value
	 *            The value to validate
	 * @return Status The status of the validator
	 */
	public IStatus validate(Object value);



}
