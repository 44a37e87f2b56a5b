package com.ibm.etools.multicore.tuning.data.model.api;

/**
 * Public but internal interface for a command line option. The internal model, unlike
 * the public API.  The model is parsing sensitive.
 */

public interface ICommandLineOptionModel extends IDataModel {

	
	/**
	 * The option name as parsed from the command line. What it holds depends on how the option
	 * string was split.
	 */
	public String getName();
	public String getValue();
	
	
	/**
	 * Setting the name and the value one at a time can leave the pair inconsistent. Use setOption
	 * to set both from a single option string.
	 */
	public void setName(String name);
	public void setValue(String value);
	
	
	/** 
	 * Set the name and the value at the same time.
	 * 
	 * @param option The option
	 */
	public void setOption(String option);


}
