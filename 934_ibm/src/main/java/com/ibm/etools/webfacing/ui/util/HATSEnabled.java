/*
 * Decides whether a project can take HATS by checking for a set of files, and can delete those
 * files. isEnabled is true only when the release sorts at or above "7.0.0", none of the
 * libfilename entries exist in WEB-INF/lib under the web content folder, and
 * conf/runtime.properties is absent from the Java source folder. disable removes those same files.
 */
package com.ibm.etools.webfacing.ui.util;

import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.core.model.IWebFacingProject;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

public class HATSEnabled {
	private static String[] libfilename = { "habeansnlv2.jar", "hsrendering.jar", "component.xml", "WFCommon.jar"   } ;
	
	private static IFolder libFolder(IProject project)
	{
		IFolder fld = project.getFolder(WebFacingPlugin.getPlugin().getWebContentFolder(project).getName());
		fld = fld.getFolder("WEB-INF");
		fld = fld.getFolder("lib");
		return fld;
	}

	private static IFolder confFolder(IProject project)
	{
		IFolder fld = project.getFolder(WebFacingPlugin.getPlugin().getJavaSourceFolder(project).getName());
		fld = fld.getFolder("conf");
		return fld;
	}

	public static void disable(IWebFacingProject wfproject) {
		disable(wfproject.getProject());
	}
	/**
	 * Each file is deleted with force set to true. The first CoreException skips all remaining
	 * deletions and is only printed.
	 */
	public static void disable(IProject iProject) {
		IFolder libFld = libFolder(iProject);
		try {
			for ( int i = 0; i <libfilename.length; i++) {
				libFld.getFile(libfilename[i]).delete(true, null);
			}
			confFolder(iProject).getFile("runtime.properties").delete(true, null);
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}
	
	public static boolean isEnabled(IWebFacingProject wfproject) {
		return isEnabled(wfproject.getProject(), wfproject.getDefinition().getProjectRelease());
	}

	public static boolean isEnabled(IProject project, String projectRelease) {
		
		// Lexicographic string comparison: "7.1.0" gives a positive result and checking continues,
		// while "6.0.0" returns false at once.
		if (projectRelease.compareTo("7.0.0") < 0) // hats is not supported on older versions...
			return false;
		
		IFolder libFld = libFolder(project);
		for ( int i = 0; i <libfilename.length; i++) {
			if (libFld.getFile(libfilename[i]).exists()) {
				return false;
			}
		}

		IFile runtimeProperties = confFolder(project).getFile("runtime.properties");
		if (runtimeProperties.exists() == true) {
			return false;
		}

		return true;
	}

}
