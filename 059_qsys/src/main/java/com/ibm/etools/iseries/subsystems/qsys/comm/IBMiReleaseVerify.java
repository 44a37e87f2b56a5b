package com.ibm.etools.iseries.subsystems.qsys.comm;

import java.util.ArrayList;
import java.util.List;

/**
 * Class used to store the results of the verification of all PIDs and PTFs
 * installed with the release.
 */

public class IBMiReleaseVerify {
	public static final String copyright =  "(c) Copyright IBM Corporation 2002, 2003.";
	
	private IBMiVRM hostVRM;
	private List<IBMiPIDVerify> PIDs;
	
	
	/**
	 * Constructor.
	 */
	public IBMiReleaseVerify() 
	{
		PIDs = new ArrayList<IBMiPIDVerify>();
	}
	
	/**
	 * Sets the host release VRM.
	 * @param p_hostVRM the host VRM.
	 */
	public void setHostVRM(IBMiVRM p_hostVRM) 
	{
		hostVRM = p_hostVRM;
	}
	
	/**
	 * Returns the host release VRM.
	 * @return IBMiVRM the host release VRM.
	 */
	public IBMiVRM getHostVRM() 
	{
		return hostVRM;
	}
	
	/**
	 * Adds an IBMiPIDVerify object to the list of PIDs.
	 * @param pidVerify the host PID.
	 */
	public void addPID(IBMiPIDVerify pidVerify) 
	{
		PIDs.add(pidVerify);
	}
	
	/**
	 * Returns the host PIDs.
	 * @return List the IBMiPIDVerify objects.
	 */
	public List<IBMiPIDVerify> getPIDs() 
	{
		return PIDs;
	}
	
	/**
	 * Returns a boolean specifying if all PIDs are installed.
	 * @return boolean specifying the validation result.
	 */
	public boolean isPIDSuccessfull()
	{
		for (int i = 0; i < PIDs.size(); i++)
		{
			IBMiPIDVerify pid = PIDs.get(i);
			// PIDs with an option are judged by the result with the option
			if (!pid.hasOption())
			{
				if (!pid.isSuccessfull()) return false;
			}
			else if (!pid.isSuccessfullWithOption()) return false;
		}
		return true;
	}
}
