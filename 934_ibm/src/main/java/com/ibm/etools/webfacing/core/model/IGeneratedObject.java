package com.ibm.etools.webfacing.core.model;

import java.util.Enumeration;

import org.eclipse.core.resources.IResource;

/**
 * Interface for a generated CCSID object under a subfile with an XML jar
 * 
 *
 */
public interface IGeneratedObject extends IWebFacingElement{
	/**
	 * 
	 * @return Enumeration of WF Elements 
	 */
	public Enumeration getMembers();
	/**
	 * 
	 * @return Resource or null
	 */
	public IResource getResource();
	/**
	 * @return true if this is a folder
	 */
	public boolean isFolder();
	/**
	 * 
	 * @return true if this folder has kids.
	 */
	public boolean hasKids();
	/**
	 * 
	 * @param haskids true if this folder has kids.
	 */
	public void setHasKids(boolean haskids);
	/**
	 * 
	 * @return true if this object is represented by a publish file
	 */
	public boolean isPublishObject();
	/**
	 * 
	 * @param vector Members under this folder
	 */
	public void setMembers(Enumeration vector);
	/**
	 * 
	 * @param resource resource that this eleement represents.
	 */
	public void setResource(IResource resource);
}
