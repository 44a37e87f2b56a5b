package com.ibm.etools.systems.projects.ui;

import java.io.InputStream;

/**
 * The specifies the interface for a makefile template, which is a template 
 * that can be supplied to populate a makefile associated with a local project.
 */
public interface IMakefileTemplate
{
	/**
	 * @return the name of the template
	 */
	public String getName();
	
	/**
	 * @return the description of the template
	 */
	public String getDescription();

	/**
	 * @return an InputStream whose contents represent a makefile template.
	 */
	public InputStream getContents();
}
