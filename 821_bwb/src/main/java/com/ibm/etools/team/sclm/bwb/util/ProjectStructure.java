/*
 * Lists the source folders and output folder of a Java project and converts project-relative
 * resource paths between the plain form, such as "src/Test1/HELLO.cbl", and the modified form
 * "SCLM-src-SCLM/Test1/HELLO.cbl". All members are static and share no state. getSourceFolders
 * yields folder names ending in "/", which is the form getResourceNameWithModifiedSourceFolderName
 * expects when it matches a resource against those folders.
 */
package com.ibm.etools.team.sclm.bwb.util;

import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;

import java.util.ArrayList;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Helpers for the source folders and output folder of Java projects and for
 * mapping resource names to and from the modified source folder form.
 */
public class ProjectStructure
{

	public static final String copyright = "Licensed Materials - Property of Sample Vendor 5724-T07(C) Copyright Sample Vendor Corp. 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Corp."; //$NON-NLS-1$

	/**
	 * Source folder prefix used in real world to get to mainframe.
	 */
	public final static String SOURCE_PREFIX = "SCLM-";

	/**
	 * Source folder postfix used in real world to get to mainframe.
	 */
	public final static String SOURCE_POSTFIX = "-SCLM/";

	/**
	 * Returns an empty list for a project without the Java nature, but null when reading the raw
	 * classpath fails, so callers must handle both.
	 */
	public static ArrayList getSourceFolders(IProject project)
	{

		ArrayList sourceFolders = new ArrayList();

		if (javaProject(project) == false)
			return sourceFolders;

		IJavaProject javaProject = getJavaProject(project);

		try
		{
			IClasspathEntry[] classpathEntries = javaProject
					.getRawClasspath();

			for (int i = 0; i < classpathEntries.length; i++)
			{
				if (classpathEntries[i].getEntryKind() == IClasspathEntry.CPE_SOURCE)
				{
					// A raw source path is workspace-absolute, e.g. "/MyProj/src", and is stripped
					// of its "/MyProj/" lead to leave "src"; the project root entry "/MyProj" is
					// shorter than that lead, so stripping it would run past its end.
					String sourcePath = classpathEntries[i].getPath()
							.toString();
					// Skip a source path that is the project itself
					if (!("/" + project.getName()).equals(sourcePath))
					{
						sourcePath = sourcePath
								.substring(
										("/" + javaProject.getElementName() + "/")
												.length(),
										sourcePath.length());
						sourceFolders
								.add(formatSourceFolderName(sourcePath));
					}
				}
			}
			return sourceFolders;
		}
		catch (CoreException e)
		{
			SCLMTeamPlugin.log(
					IStatus.WARNING, NLS.getString("ProjectStructure.SourceFolderFailure"), e); //$NON-NLS-1$
			return null;
		}

	}

	/**
	 * @param project
	 */
	public static IPath getOutputFolder(IProject project)
	{

		if (javaProject(project) == false)
			return null;

		IJavaProject javaProject = getJavaProject(project);

		try
		{
			return javaProject.getOutputLocation();
		}
		catch (JavaModelException e)
		{
			SCLMTeamPlugin.log(
					IStatus.WARNING, NLS.getString("ProjectStructure.OutputFolderFailure"), e); //$NON-NLS-1$
			return null;
		}

	}

	/**
	 * @param sourceFolderNames
	 * @param resourceProjectRelativePath
	 */
	public static String getResourceNameWithModifiedSourceFolderName(
			ArrayList sourceFolderNames, String resourceProjectRelativePath)
	{

		// The first list entry that is a string prefix of the path wins, so when one source folder
		// nests inside another the list order decides the match; the trailing "/" keeps "src/"
		// from matching "src2/A.cbl".
		String sourceFolderName = sourceFolderIncluded(sourceFolderNames,
				resourceProjectRelativePath);
		if (sourceFolderName == null)
			return resourceProjectRelativePath;

		// Now get the resource path without the minus source folder
		// Remove last '/' from sourceFolderName
		sourceFolderName = sourceFolderName.substring(0, sourceFolderName
				.length() - 1);

		// With "src/" trimmed to "src" and the path "src/Test1/HELLO.cbl", the substring starts at
		// index 4 and gives "Test1/HELLO.cbl".
		String resourceWithoutSourceFolder = resourceProjectRelativePath
				.substring(sourceFolderName.length() + 1, resourceProjectRelativePath
						.length());

		getResourceNameWithoutModifiedSourceFolderName(SOURCE_PREFIX + sourceFolderName
				+ SOURCE_POSTFIX + resourceWithoutSourceFolder);

		// Build the modified form, e.g. 'SCLM-src-SCLM/Test1/HELLO.cbl'
		return SOURCE_PREFIX + sourceFolderName + SOURCE_POSTFIX
				+ resourceWithoutSourceFolder;
	}

	/**
	 * @param resourceName
	 */
	public static String getResourceNameWithoutModifiedSourceFolderName(
			String resourceName)
	{

		// Names without the "SCLM-" lead are already plain and pass through unchanged; a name that
		// has the lead must also contain "-SCLM/", or the substring calls below throw.
		if (resourceName.startsWith(SOURCE_PREFIX) == false)
		{
			return resourceName;
		}

		// For "SCLM-src-SCLM/Test1/HELLO.cbl", "-SCLM/" sits at index 8, so this takes
		// "SCLM-src-SCLM/" and the next step cuts indices 5 to 8 to get "src".
		String sourceFolder = resourceName.substring(0, resourceName
				.indexOf(SOURCE_POSTFIX)
				+ SOURCE_POSTFIX.length());
		sourceFolder = sourceFolder.substring(SOURCE_PREFIX.length(), sourceFolder
				.indexOf(SOURCE_POSTFIX));

		// The rest after index 14 is "Test1/HELLO.cbl", giving "src/Test1/HELLO.cbl" once joined.
		String rest = resourceName.substring(resourceName
				.indexOf(SOURCE_POSTFIX)
				+ SOURCE_POSTFIX.length(), resourceName.length());

		return sourceFolder + "/" + rest; //$NON-NLS-1$

	}

	/**
	 * @param sourceFolderNames
	 * @param resourceProjectRelativePath
	 */
	private static String sourceFolderIncluded(ArrayList sourceFolderNames,
			String resourceProjectRelativePath)
	{

		for (int i = 0; i < sourceFolderNames.size(); i++)
		{
			String currentSourceFolderName = (String) sourceFolderNames.get(i);

			if (resourceProjectRelativePath.startsWith(currentSourceFolderName))
			{
				return currentSourceFolderName;
			}

		}

		// Default
		return null;
	}

	/**
	 * @param project
	 */
	private static boolean javaProject(IProject project)
	{
		try
		{
			// A failed nature lookup is logged and treated as a non-Java project, so the public
			// methods fall back to their empty or null results.
			if (project.hasNature("org.eclipse.jdt.core.javanature") == false) //$NON-NLS-1$
				return false;
			else
				return true;
		}
		catch (CoreException e)
		{
			SCLMTeamPlugin.log(
					IStatus.WARNING, NLS.getString("ProjectStructure.ProjNatureFailure"), e); //$NON-NLS-1$
			return false;
		}
	}

	/**
	 * @param project
	 */
	private static IJavaProject getJavaProject(IProject project)
	{
		// Called only after the Java nature check has passed.
		IJavaProject javaProject = JavaCore.create(project);
		return javaProject;
	}

	/**
	 * Adds a trailing "/" only when one is missing, so names already ending in "/" are not
	 * doubled.
	 */
	private static String formatSourceFolderName(String folderName)
	{
		if (folderName.endsWith("/"))
		{
			return folderName;
		}
		else
		{
			return folderName + "/"; //$NON-NLS-1$
		}
	}

}
