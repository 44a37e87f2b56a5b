package com.ibm.etools.multicore.tuning.remote.miner.sourcetracking;

/**
 * Part of versioning source tracking.
 * A class holding the different versions of the  Source Tracking repository.
 * 
 * Note: Each time the source tracking repository methods change, a new version must be created
 *
 */
public enum SourceTrackingVersion {	
	VERSION_1("Source Tracking v1.0"),
	UNKNOWN("Unknown version");
	
	private final String _description;
	private SourceTrackingVersion(String description)
	{
		_description = description;
	}
	
	/**
	 * @return the version description
	 */
	public String getDescription()
	{
		return _description;
	}	
}
