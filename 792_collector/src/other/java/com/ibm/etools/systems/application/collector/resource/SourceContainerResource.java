package com.ibm.etools.systems.application.collector.resource;

import java.io.File;

/**
 * A <code>CollectorResource</code> that represents a resource 
 * that is hosted in a container. 
 **/

public class SourceContainerResource extends CollectorResource {

	private String path;

	

	/**
	 * Get the name of this resource including path.
	 * 
	 * @return the absolute path of this resource ie. the path, a separator and the resource name
	 */
	public String getAbsolutePath()
	{
		// Uses the platform separator, so "src" and "a.c" become "src/a.c" on Unix and "src\a.c"
		// on Windows; a null path or name gives "null" text.
		return getPath() + File.separatorChar + getName();
	}

	/**
	 * Get the host name of this resource
	 * 
	 * @return null
	 */
	public String getHostName()
	{
		// There is no host for this resource, so null here is expected and not an error.
		return null;
	}
	
	/**
	 * Get the version of this resource.
	 * 
	 * @return null 
	 */
	public String getVersion() {
		return null;
	}

	/**
	 * Get the location for this resource.
	 * 
	 * @return null 
	 */
	public String getLocation() {
		return null;
	}	
	
	/**
	 * Get the path of this resource 
	 * 
	 * @return path 
	 */
	public String getPath(){
		// Returns null until setPath has been called.
		return path;
	}
	
	/**
	 * Set the path of this collectorResource
	 * 
	 * @param thepath
	 *            The path used by this collectorResource
	 */
	public void setPath(String thepath) {
		path = thepath;
	}
	


}
