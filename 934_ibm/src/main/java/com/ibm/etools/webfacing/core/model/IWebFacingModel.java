package com.ibm.etools.webfacing.core.model;

import java.util.Vector;

/**
 * WebFacing model interface.
 * 
 */
public interface IWebFacingModel {

	/**
	 * @param webfacingProject The webfacingProject to add.
	 */
	public void addWebFacingProject(IWebFacingProject webfacingProject);
	
	/**
	 * 
	 * @return WebFacing Projects in an array
	 */
	public IWebFacingProject[] getWebfacingProjectsArray();
	/**
	 * 
	 * @return WebFacing Projects in a Vector
	 */
	public Vector getWebfacingProjectsVector();

}
