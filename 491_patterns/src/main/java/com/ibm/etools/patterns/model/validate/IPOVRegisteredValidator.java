package com.ibm.etools.patterns.model.validate;

import java.util.Map;

/**
 * Validator that also carries a description, a configuration argument and two name-to-value
 * parameter maps.
 */
public interface IPOVRegisteredValidator extends IPOVValidator {

	/**
	 * Set the description of the validator
	 * 
	 * @param description
	 *            The description of the validator
	 */
	public void setDescription(String description);
	
	/**
	 * Get the description of the validator
	 * 
	 * @return The description of the validator
	 */
	public String getDescription();

	/**
	 * Set the configuration argument for the validator (if any)
	 * 
	 * @param configArgument
	 *            The configuration argument for the validator
	 */
	public void setConfigArgument(String configArgument);

	/**
	 * Get the configuration argument for the validator
	 * 
	 * @return The configuration argument for the validator
	 */
	public String getConfigArgument();
	
	public void addParameter(String name, String value);
	
	public String getParameter(String name);
	
	public void setParameters(Map<String,String> validParams);
	
	public Map<String,String> getParameters();
	
	public void addModelParameter(String name, String value);
	
	public String getModelParameter(String name);
	
	public void setModelParameters(Map<String,String> modelParams);
	
	public Map<String,String> getModelParameters();

}
