package com.ibm.etools.portal.internal.project;

/**
 * 
 * Portal settings of a project
 * 
 *
 */
public interface PortalSettings {

	/**
	 * Return the Portal version.
	 * @return the Portal version
	 */
	public String getPortalVersion();
	
	/**
	 * For versions below 6.0, the install delegate sets this to the web project name followed by
	 * "PortletsEAR".
	 */
	public String getPortletsEARProjectName();
	
	public String getTaskListPageUniqueName();
	/**
	 * Return the old Portal version.
	 * @return the old Portal version
	 */	
	
	public String getOldPortalVersion();
	
	public String getOldPortletsEARProjectName();
	
	public String getOldTaskListPageUniqueName();
	
	public void setPortalVersion(String portalVersion);
	
	public void setPortletsEARProjectName(String projectName);
	
	public void setTaskListPageUniqueName(String uniqueName);
	
	/**
	 * Called when the caller is done with these settings; the install delegate does this in a
	 * finally block.
	 */
	public void release();
	public void addPortalSettingsChangeListener(PortalSettingsChangeListener listener);
	public void removePortalSettingsChangeListener(PortalSettingsChangeListener listener);
	public boolean isDirty();
}
