/*
 * Holds one found project's name, path and configuration file. The values are set through the
 * setters and read through the IProjectDetails getters, with no checks, so each stays null until
 * it is set.
 */
package com.ibm.etools.webfacing.migrate;

import java.io.File;

/**
 * One old project found by FindProjects: its name, directory and configuration.xml.
 */
public class ProjectDetails implements IProjectDetails
{
	private String name;
	private String fullPath;
	private File configFile;

	public String getName() { return name; }
	public String getFullPath() { return fullPath; }
	public File getConfigFile() { return configFile; }
	public void setName(String name) { this.name = name; }
	public void setFullPath(String path) { this.fullPath = path; }
	public void setConfigFile(File cFile) { this.configFile = cFile; }
}
