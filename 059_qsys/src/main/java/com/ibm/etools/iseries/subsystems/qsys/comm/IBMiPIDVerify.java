package com.ibm.etools.iseries.subsystems.qsys.comm;

import java.util.ArrayList;
import java.util.List;

/**
 * Class used to store the results of the verification of an IBMi PID.
 */
 
public class IBMiPIDVerify {
	public static final String copyright = "(c) Copyright IBM Corporation 2002, 2003.";
	
	private String pidStr;
	private boolean required;
	private String pidOption;
	private boolean isSuccessfull;
	private boolean isSuccessfullWithOption;
	private List<IBMiPTFVerify> ptfs;
	
	
	/**
	 * Constructor.
	 * @param p_pidStr string specifying the host PID.
	 * @param p_required a boolean specifying if this PID is required
	 * by the IBMi feature that contains it.
	 */
	public IBMiPIDVerify(String p_pidStr, boolean p_required) 
	{
		this(p_pidStr, p_required, null);
	}
	
	/**
	 * Constructor.
	 * @param p_pidStr string specifying the host PID.
	 * @param p_required a boolean specifying if this PID is required
	 * by the IBMi feature that contains it.
	 * @param p_pidOption string specifying the product option.
	 */
	public IBMiPIDVerify(String p_pidStr, boolean p_required, 
						 String p_pidOption) 
	{
		pidStr = p_pidStr;
		required = p_required;
		pidOption = p_pidOption;		
		// Both flags start as true, so a PID counts as successful until a check sets one of them
		// to false.
		isSuccessfull = true;
		isSuccessfullWithOption = true;
		ptfs = new ArrayList<IBMiPTFVerify>();		
	}
	
	/**
	 * Returns the host PID.
	 * @return string host PID.
	 */
	public String getPIDStr() 
	{
		return pidStr;
	}
	
	/**
	 * Returns the required property to specify if this PID is required
	 * by the IBMi feature that contains it.
	 * @return boolean property specifying if this PID is required
	 * by the IBMi feature that contains it.
	 */
	public boolean isRequired() 
	{
		return required;
	}
	
	/**
	 * Returns a boolean specifying if this PID has option.
	 * @return boolean property specifying if this PID has option.
	 */
	public boolean hasOption()
	{
		// A null option means the PID is judged by the plain result. Any non-null value, even an
		// empty string, makes it judged by the result with the option.
		if (pidOption != null) return true;
		return false;	
	}
	
	/**
	 * Returns the product option.
	 * @return String product option.
	 */
	public String getPIDOption()
	{
		return pidOption;
	}
	
	/**
	 * Sets the boolean specifying if this PID is installed.
	 * @param success boolean specifying the result of the validation for this PID.
	 */
	public void setSuccessfull(boolean success)
	{
		isSuccessfull = success;
	}
	
	/**
	 * Sets the boolean specifying if this PID is installed with selected
	 * options.
	 * @param success boolean specifying the result of the validation for this PID
	 * with options.
	 */
	public void setSuccessfullWithOption(boolean success)
	{
		isSuccessfullWithOption = success;
	}
	
	/**
	 * Returns the boolean specifying if this PID is installed.
	 * @return boolean specifying if this PID is installed.
	 */
	public boolean isSuccessfull()
	{
		return isSuccessfull;
	}
	
	/**
	 * Returns the boolean specifying if this PID is installed with options.
	 * @return boolean specifying if this PID is installed with options.
	 */
	public boolean isSuccessfullWithOption()
	{
		return isSuccessfullWithOption;
	}
	
	/**
	 * Adds an IBMiPTFVerify object to the list of PTFs.
	 * @param ptfVerify the host PTF.
	 */
	public void addPTF(IBMiPTFVerify ptfVerify) 
	{
		ptfs.add(ptfVerify);
	}
	
	/**
	 * Returns the list of required PTFs.
	 * @return List the IBMiPTFVerify objects.
	 */
	public List<IBMiPTFVerify> getPTFs() 
	{
		// Returns the live list, not a copy.
		return ptfs;
	}
	
	/**
	 * Returns a boolean specifying if all PTFs are installed.
	 * @return boolean specifying the validation result.
	 */
	public boolean isPTFSuccessfull()
	{
		// An empty PTF list counts as success.
		for (int i = 0; i < ptfs.size(); i++)
		{
			if (!ptfs.get(i).isSuccessfull()) return false;
		}
		return true;
	}
}
