package com.ibm.etools.portal.internal.project;

/**
 * this interface provides creation information of the new portal project
 */
public interface CreatePortalProjectInfo {

	/**
	 * 
	 * @return the name of the new project to be created
	 */
	public String getTargetProjectName();
	/**
	 * @return the location of the new project
	 */
	public String getProjectLocation();
	
	
	
	/**
	 * 
	 * @return the portal version
	 */
	public String getPortalVersion();
	/**
	 * the skin is optional
	 * @return the default skin
	 */
	public String getDefSkinUniqueName();
	/**
	 * the theme is optional
	 * @return the default theme
	 */
	public String getDefThemeUniqueName();
}
