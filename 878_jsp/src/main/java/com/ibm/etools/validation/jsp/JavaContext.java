/*
 * Holds a Java source file with its charset, owning project and character contents, which
 * translation and compilation contexts extend.
 */
package com.ibm.etools.validation.jsp;

import java.io.File;

import org.eclipse.core.resources.IProject;

public interface JavaContext {
	public File getJavaSource();

	public void setJavaSource(File javaSource);

	public String getCharSet();

	public void setCharSet(String charSet);

	public IProject getProject();

	public void setProject(IProject project);
	public char[] getContents();
	public void setContents(char[] contents);
}
