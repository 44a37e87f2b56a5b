package com.ibm.etools.webfacing.migrate;

import java.io.File;

/**
 * This is a place holder for information about a specific project.
 * From here the project will be created.
 *
 */
public interface IProjectDetails 
{
	/**
	 * Name, location on disk and configuration file of one old project, read when that project is
	 * created.
	 */
	public String getName();
	public String getFullPath();
	public File getConfigFile();
	public void setName(String name);
	public void setFullPath(String path);
	public void setConfigFile(File cFile);
}
