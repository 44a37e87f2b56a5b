package com.ibm.etools.iseries.subsystems.qsys.comm;

public class IBMiPTFVerify {
	public static final String copyright =  "(c) Copyright IBM Corporation 2002, 2003.";
	
	private String ptfStr;
	private boolean required;
	private boolean isSuccessfull;
	
	
	/**
	 * Constructor.
	 * @param p_ptfStr string specifying the host PTF.
	 * @param p_required a boolean specifying if this PTF is required.
	 */
	public IBMiPTFVerify(String p_ptfStr, boolean p_required) 
	{
		ptfStr = p_ptfStr;
		required = p_required;
		// A PTF counts as successful until a check sets it to false. The required flag is not
		// taken into account by any of the success checks.
		isSuccessfull = true;
	}
	
	/**
	 * Returns the host PTF.
	 * @return string the host PTF.
	 */
	public String getPTFStr() 
	{
		return ptfStr;
	}
	
	/**
	 * Returns the required property to specify if this ptf is required
	 * by the IBMi feature that contains it.
	 * @return boolean property specifying if this ptf is required
	 * by the IBMi feature that contains it.
	 */
	public boolean isRequired() 
	{
		return required;
	}
	
	/**
	 * Sets the boolean specifying if this ptf is installed.
	 * @param success boolean specifying the result of the validation for this ptf.
	 */
	public void setSuccessfull(boolean success)
	{
		isSuccessfull = success;
	}
	
	/**
	 * Returns the boolean specifying if this ptf is installed.
	 * @return boolean specifying if this ptf is installed.
	 */
	public boolean isSuccessfull()
	{
		return isSuccessfull;
	}
}
