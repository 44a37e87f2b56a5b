/*
 * Holds where a Java element was found: its file path, display name, project code and character
 * offsets. The file and the project are resolved through PlatformProtocolResolver each time they
 * are asked for.
 */
package com.ibm.etools.mft.java.protocol.helper;

import com.ibm.etools.mft.uri.protocol.PlatformProtocolResolver;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;

public class JavaBaseProxy 
{
	public static final String copyright =
			"Licensed Material - Property of IBM 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright IBM Corp. 2002, 2012 " //$NON-NLS-1$
			+ "- All Rights Reserved. US Government Users Restricted Rights - " //$NON-NLS-1$
			+ "Use,duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
			+ "Contract with IBM Corp."; //$NON-NLS-1$

	private String filePath;
	private int startOffset = 0;
	private int stopOffset = 0;
	private String name;
	private String project;

	protected JavaBaseProxy(String filePath, String name, String projectCode, String start, String stop)
	{
		this.filePath = filePath;
		this.name = name;
		this.project = projectCode;
		// Null or empty offsets stay 0. Non-numeric text makes Integer.valueOf throw
		// NumberFormatException out of the constructor.
		if (start != null && start.length() > 0) startOffset = Integer.valueOf(start);
		if (stop != null && stop.length() > 0) stopOffset = Integer.valueOf(stop);
	}

	public String getName()
	{
		return name;
	}

	public String getFilePath()
	{
		// Drops the "platform:/resource/" prefix, so "platform:/resource/P/a/B.java" becomes
		// "P/a/B.java". Other paths come back unchanged.
		if (filePath.startsWith("platform:/resource/")) return filePath.substring("platform:/resource/".length()); //$NON-NLS-1$ //$NON-NLS-2$
		return filePath;
	}

	public IFile getFile()
	{
		if (filePath != null) return PlatformProtocolResolver.resolveFile(filePath);
		return null;
	}

	public int getStartOffset()
	{
		return startOffset;
	}

	public int getStopOffset()
	{
		return stopOffset;
	}

	public IProject getProject()
	{
		IProject p = null;
		if (project != null) p = PlatformProtocolResolver.resolveProject(project);
		return p;
	}

	/**
	 * True when the project code is null or does not resolve to a project.
	 */
	public boolean isPluginSpaceProxy()
	{
		if (getProject() == null) return true;
		return false;
	}

}
