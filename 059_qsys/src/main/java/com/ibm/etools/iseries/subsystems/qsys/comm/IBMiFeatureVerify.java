package com.ibm.etools.iseries.subsystems.qsys.comm;

import java.util.ArrayList;
import java.util.List;

/**
 * Class used to store the results of the verification of an IBMi feature.
 */

public class IBMiFeatureVerify {
	public static final String copyright =  "(c) Copyright IBM Corporation 2002, 2003.";
	
	private String name;
	private List<IBMiReleaseVerify> releases;
	private IBMiVRM minVRM;
		
	/**
	 * Constructor.
	 */
	public IBMiFeatureVerify() 
	{
		// The releases list starts empty, so both success checks are true until a release is
		// added.
		releases = new ArrayList<IBMiReleaseVerify>();
	}
	
	/**
	 * Sets the feature name.
	 */
	public void setName(String p_name) 
	{
		name = p_name;
	}
	
	/**
	 * Sets the minimum VRM.
	 */
	public void setMinVRM(IBMiVRM p_minVRM) 
	{
		minVRM = p_minVRM;
	}
	
	/**
	 * Returns the host feature name.
	 * @return String the feature name.
	 */
	public String getName() 
	{
		return name;
	}
	
	/**
	 * Returns the minimum VRM.
	 * @return IBMiVRM the OS/400 minimum version.
	 */
	public IBMiVRM getMinVRM() 
	{
		return minVRM;
	}
	
	/**
	 * Adds an IBMiReleaseVerify object to the list of releases.
	 * @param releaseVerify the host release.
	 */
	public void addRelease(IBMiReleaseVerify releaseVerify) 
	{
		releases.add(releaseVerify);
	}
	
	/**
	 * Returns the releases.
	 * @return List the releases IBMiReleaseVerify objects.
	 */
	public List<IBMiReleaseVerify> getReleases() 
	{
		// Returns the live list, so any change a caller makes is seen by the success checks.
		return releases;
	}
	
	/**
	 * Returns a boolean specifying if all PTFs are installed
	 * @return boolean specifying the validation result.
	 */
	public boolean isPTFSuccessfull()
	{
		// Succeeds only if every PTF of every PID in every release succeeded. No releases means
		// success.
		for (int i = 0; i < releases.size(); i++)
		{
			List<IBMiPIDVerify> pids = releases.get(i).getPIDs();
			for (int j = 0; j < pids.size(); j++)
			{
				if (!pids.get(j).isPTFSuccessfull()) return false;
			}
		}
		return true;
	}
	
	/**
	 * Returns a boolean specifying if all PIDs are installed
	 * @return boolean specifying the validation result.
	 */
	public boolean isPIDSuccessfull()
	{
		for (int i = 0; i < releases.size(); i++)
		{
			// Each release decides success for its own PIDs, using the option result where a PID
			// has an option.
			if (!releases.get(i).isPIDSuccessfull()) return false;
		}
		return true;
	}
}
