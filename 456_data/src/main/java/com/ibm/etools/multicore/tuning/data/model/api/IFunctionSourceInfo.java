package com.ibm.etools.multicore.tuning.data.model.api;

import com.ibm.etools.multicore.tuning.data.functionname.FunctionName;

/**
 * Structure representing the identifying information for a function
 * including source name
 */
public interface IFunctionSourceInfo
{
	/**
	 * The name of the function.
	 */
	public FunctionName getFunctionName();
	
	/**
	 * File name containing the start of the source code.
	 */
	public String getFileName();
	

	/**
	 * The starting line number that can be mapped to inside the source found within
	 * a getFileName();
	 */
	public Integer getSourceStartLineNumber();
	
	
	/**
	 * The ending line number that can be mapped to inside the source found within
	 * a getFileName();
	 */
	public Integer getSourceEndLineNumber();
	 
	
	/**
	 * Return a value from 0 to 1.0, with 1.0 asserting total identity
	 * of the two function names, and 0 saying that they have nothing
	 * in common.
	 */
	public float getFunctionNameCorrelation();
	
	/**
	 * Return a confidence value that the passed function source info 
	 * represents the same function
	 * @param requestedInfoToCorrelate the function source info to correlate with
	 */
	public float correlate(IFunctionSourceInfo requestedInfoToCorrelate);

	/**
	 * Provides a relative ordering between IFunctionSourceInfo objects
	 * @param otherFunctionSourceInfo the function source info to compare with
	 */
	public int relativeOrder(IFunctionSourceInfo otherFunctionSourceInfo);
	
	
	/**
	 * Redeclared so that implementations must define hashing that agrees with equals, because
	 * source infos are compared and may be used as keys.
	 */
	@Override
	public int hashCode();
	
	/**
	 * Must be consistent with hashCode.
	 */
	@Override
	public boolean equals(Object otherObject);
}
