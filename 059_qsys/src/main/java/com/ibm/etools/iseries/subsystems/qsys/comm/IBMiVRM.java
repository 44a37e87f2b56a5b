package com.ibm.etools.iseries.subsystems.qsys.comm;

public class IBMiVRM {
	public static final String copyright = "(c) Copyright IBM Corporation 2002, 2003.";
	
	private String version;
	private String release;
	private String modification;
	
	/**
	 * Constructor.
	 * Blank Constructor.
	 */
	public IBMiVRM() 
	{
		version = null;
		release = null;
		modification = null;
	}
	
	/**
	 * Constructor.
	 * @param vrm string in form v.r.m
	 */
	public IBMiVRM(String vrm) 
	{
		// The parts are split on the first and last dots, so "7.4.0" gives version "7", release
		// "4" and modification "0". Input with fewer than two dots, or a null string, throws.
		version = vrm.substring(0,vrm.indexOf("."));
		release = vrm.substring(vrm.indexOf(".")+1, vrm.lastIndexOf(".")); 
		modification = vrm.substring(vrm.lastIndexOf(".")+1);
	}
	
	/**
	 * Sets the version.
	 * @param p_version the version.
	 */
	public void setVersion(String p_version) 
	{
		version = p_version;
	}
	
	/**
	 * Sets the release.
	 * @param p_release the release.
	 */
	public void setRelease(String p_release) 
	{
		release = p_release;
	}
	
	/**
	 * Sets the modification.
	 * @param p_modification the modification.
	 */
	public void setModification(String p_modification) 
	{
		modification = p_modification;
	}
	
	/**
	 * Returns the version.
	 * @return String the version.
	 */
	public String getVersion() 
	{
		return version;
	}
	
	/**
	 * Returns the release.
	 * @return String the release.
	 */
	public String getRelease() 
	{
		return release;
	}
	
	/**
	 * Returns the modification.
	 * @return String the modification.
	 */
	public String getModification() 
	{
		return modification;
	}
	
	/**
	 * Checks if is greater than vrm passed in.
	 * @param vrm IBMiVRM the VRM to compare. 
	 * @return boolean True if if is greater than vrm passed in, false otherwise.
	 */
	public boolean greaterThan(IBMiVRM vrm){
		
		// The parts are compared numerically in the order version, release, modification. Parts
		// that are not numeric throw NumberFormatException.
		if (Integer.parseInt(version) < Integer.parseInt(vrm.getVersion())){
			return false;
		}
		else if (Integer.parseInt(version) > Integer.parseInt(vrm.getVersion()))
		{
			return true;
		}
		if (Integer.parseInt(release) < Integer.parseInt(vrm.getRelease())){
			return false;
		}
		else if (Integer.parseInt(release) > Integer.parseInt(vrm.getRelease())){
			return true;
		}
		// Equal VRMs are not greater, so this method is strict.
		if (Integer.parseInt(modification) <= Integer.parseInt(vrm.getModification())){
			return false;
		}
		else{
			return true;
		}
	}
	
	/**
	 * Checks if is equals to vrm passed in.
	 * @param vrm IBMiVRM the VRM to compare. 
	 * @return boolean True if if is equals to vrm passed in, false otherwise.
	 */
	public boolean equalsTo(IBMiVRM vrm){

		// This compares strings, not numbers, so "07" does not equal "7" even though greaterThan
		// treats them as the same. A null part throws.
		if (release.equals(vrm.getRelease()) &&
			version.equals(vrm.getVersion()) &&
			modification.equals(vrm.getModification())){
			return true;
		}
		else{
			return false;
		}
	}
	
	/**
	 * Checks if is less than to vrm passed in.
	 * @param vrm IBMiVRM the VRM to compare. 
	 * @return boolean True if if is less than vrm passed in, false otherwise.
	 */
	public boolean lessThan(IBMiVRM vrm){

		// Because the equality is string-based, lessThan can be true for "7.04.0" against "7.4.0".
		if ( !equalsTo(vrm) && !greaterThan(vrm)){
			return true;
		}
		else{
			return false;
		}
	}
}
