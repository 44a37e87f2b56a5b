package com.ibm.etools.systems.application.collector.resource;

import java.io.File;

/**
 * This class represents physical resource on the file system pointing 
 * to a 'root' of a find operation.
 */
public class SourceContainerResource extends CollectorResource 
{
	private String path; // path to the source container...
	
	/**
	 * Constructor
	 */
	public SourceContainerResource()
	{
		super();
	}
	
	/**
	 * Method will return the path to the source container
	 */
	public String getPath()
	{
		return path;
	}
	
	/**
	 * Method will set the path to the resource.
	 */
	public void setPath(String thepath)
	{
		this.path = thepath;
	}

	/**
	 * Overridden super class method.
	 */
	@Override
	public String getHostName() 
	{
		// Host name, version and location are always null for this resource.
		return null;
	}

	/**
	 * Overridden super class method.
	 */	
	@Override
	public String getVersion() 
	{
		return null;
	}

	/**
	 * Overridden super class method.
	 */
	@Override
	public String getLocation() 
	{
		return null;
	}

	/**
	 * Overridden super class method.
	 */	
	@Override
	public String getAbsolutePath() 
	{
		// The platform separator joins the path and name, so path "/src" and name "A.java" give
		// "/src/A.java" on Unix. A null path or name appears as the text "null".
		return getPath() + File.separatorChar + getName();
	}

}
