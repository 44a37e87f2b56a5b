package com.ibm.etools.webfacing.j2ee.util;

import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jem.workbench.utility.JemProjectUtilities;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Utility class for quick access to common J2EE application objects in a Workbench
 * project
 */
public class J2EEUtil {
	public static final String Copyright = "(C) Copyright IBM Corp. 2006-2011  All Rights Reserved."; //$NON-NLS-1$

	/*
	 * Root folder name of a web project
	 */
	public static String J2EE_INFO_DIR_NAME = "WEB-INF"; //$NON-NLS-1$

	public static String J2EE_LIB_DIR_NAME = "lib"; //$NON-NLS-1$

	public static String J2EE_WEBLIB = J2EE_INFO_DIR_NAME + "/" + J2EE_LIB_DIR_NAME; //$NON-NLS-1$

	
	/**
	 * Return the context root of the specified web project
	 */
	public static String getWebProjectContextRootName(IProject project) {
		// Returns an empty string, not null, when the project is not a valid web module or no edit
		// model can be obtained.
		String projectContextRoot = ""; //$NON-NLS-1$

		WebArtifactEdit webEdit = null;
		if (isJ2EEWebProject(project)) {
			webEdit = WebArtifactEdit
					.getWebArtifactEditForRead(ComponentCore.createComponent(project));  
			if (webEdit != null) {
				projectContextRoot = webEdit.getServerContextRoot();
				// The read edit model is always disposed after use; the same pattern appears in
				// each method here that opens one.
				webEdit.dispose();
			}
		}

		return projectContextRoot;
	}

	/**
	 * Returns the folder that could be reasonably considered as the source
	 * folder This method is useful since J2EE specification does not strictly
	 * require a source folder
	 */
	public static IFolder getJ2EEProjectSourceFolder(IProject project) {

		IContainer output = JemProjectUtilities
				.getJavaProjectOutputContainer(project);
		List sources = JemProjectUtilities.getSourceContainers(project);
		// Null unless the first source container is a folder. Later entries are cast to IFolder
		// below without a check.
		if (sources == null || sources.isEmpty() || ((IContainer)sources.get(0)).getType() != IResource.FOLDER) {
			return null;
		}

		// return output container in case that it is also a source container
		if (output != null && sources.contains(output)) {
			return (IFolder) output;
		}

		// simply try to locate the deployment description file
		// under any of the source containers
		IPath deployDescPath = null;
		WebArtifactEdit webEdit = WebArtifactEdit
				.getWebArtifactEditForRead(ComponentCore.createComponent(project));  
		if (webEdit != null) {
			deployDescPath = webEdit.getDeploymentDescriptorPath();
			webEdit.dispose();
		}

		// Skipped entirely when there is no deployment descriptor path, falling through to the
		// first source container.
		for (int i = 0; deployDescPath != null && i < sources.size(); i++) {
			IFolder source = (IFolder) sources.get(i);
			if (source.getFile(deployDescPath).isAccessible()) {
				return source;
			}
		}

		// otherwise, just return the first available source container
		return (IFolder) sources.get(0);
	}

	/**
	 * Return the name of the web content folder (WebContents or WebApplication,
	 * etc..) of the specified web project
	 */
	public static String getWebContentName(IProject project) {
		IPath path = getWebContentPath(project);
		if (path == null)
			return null;
		return path.lastSegment();
	}

	public static String getWebInfRootDirName() {
		return J2EE_INFO_DIR_NAME;
	}

	/**
	 * Return an <code>IFolder</code> of the J2EE web content relative to the
	 * specified J2EE web project
	 */
	public static IFolder getWebContentFolder(IProject project) {
		// If the project has no component, getWebContentName returns null and that null name is
		// passed to getFolder.
		IFolder f = project.getFolder(getWebContentName(project));
		return f;
	}

	/**
	 * Returns the workspace relative path of the root folder of the project's
	 * virtual component, or null if the project has no component
	 */
	public static IPath getWebContentPath(IProject project) {
		IVirtualComponent component = ComponentCore.createComponent(project);
		if (component != null) {
			return component.getRootFolder().getWorkspaceRelativePath();
		}
		return null;
	}

	/**
	 * Returns the path to the web lib
	 */
	public static IPath getWebLibPath(IProject project) {
		IFolder webcontent = getWebContentFolder(project);
		// getFolder returns a handle rather than null, so this check does not detect a missing web
		// content folder.
		if (webcontent == null) // no web content found
			return null;

		Path p = new Path(J2EE_WEBLIB);
		return webcontent.getFolder(p).getProjectRelativePath();
	}

	/**
	 * Return the J2EE container version of the specified project
	 */
	public static int getWebProjectJ2EEVersion(IProject project) {
		// -1 means not a valid web module or no edit model was available.
		int ver = -1;

		WebArtifactEdit webEdit = null;
		if (isJ2EEWebProject(project)) {
			webEdit = WebArtifactEdit
					.getWebArtifactEditForRead(ComponentCore.createComponent(project));  
			if (webEdit != null) {
				ver = webEdit.getJ2EEVersion();
				webEdit.dispose();
			}
		}
		return ver;
	}

	/**
	 * Return true if the project is a valid J2EE web project; else return false
	 */
	public static boolean isJ2EEWebProject(IProject project) {
		boolean b = false;
		try {		
			// Any exception from the component lookup counts as not a web project.
			b = WebArtifactEdit.isValidWebModule(ComponentCore.createComponent(project)); 
		} catch (Exception e) {
		}
		return b;
	}

	/**
	 * Return the WEB-INF root folder
	 */
	public static IFolder getWEBINF_RootFolder(IProject prj) {
		// Resolved from the project root, not from under the web content folder.
		return prj.getFolder(J2EEUtil.getWebInfRootDirName());
	}

	/**
	 * Return the deployment descriptor of the specified project
	 */
	public static IPath getWebDeploymentDescriptor(IProject project) {
		IPath desc = null;

		WebArtifactEdit webEdit = null;
		if (isJ2EEWebProject(project)) {
			webEdit = WebArtifactEdit
					.getWebArtifactEditForRead(ComponentCore.createComponent(project));  
			if (webEdit != null) {
				desc = webEdit.getDeploymentDescriptorPath();
				webEdit.dispose();
			}
		}
		return desc;
	}
	
	
	/**
	 * Unlike the methods above, this opens the edit model without first checking isJ2EEWebProject;
	 * -1 when none is available.
	 */
	public static int getJSPLevel(IProject prj)
	{
		WebArtifactEdit webEdit = WebArtifactEdit.getWebArtifactEditForRead(prj);
		int ver = -1;
		if(webEdit!=null){
			ver = webEdit.getJSPVersion();
			webEdit.dispose();
		}
		return ver;
	}

    /**
     * JSF detection is not performed; always returns false
     */
    public static boolean isJSFProject(IProject prj) {
    	boolean rc = false;
        return rc;
    }
	
	
	
	/**
	 * Converts the specified webModuleVersion notation of a 
	 * particular J2EE specification level into its numeric format.
	 * For example: 2.3 -> 13
	 * 2.4 -> 14
	 * "" -> -1
	 */
	public static int convertWebModuleVersionToJ2EEVersion(String webVersionStr) {
		// Exact string match only, so "2.4.0" or " 2.4" gives -1. A null argument throws
		// NullPointerException. Example: "2.5" -> 50, "3.0" -> 60.
		int j2eeVersion = -1;

		if (webVersionStr.compareTo("2.2") == 0)  //$NON-NLS-1$
			j2eeVersion = 12;
		else if (webVersionStr.compareTo("2.3") == 0) //$NON-NLS-1$
			j2eeVersion = 13;
		else if (webVersionStr.compareTo("2.4") == 0) //$NON-NLS-1$
			j2eeVersion = 14;
		else if (webVersionStr.compareTo("2.5") == 0) //$NON-NLS-1$
			j2eeVersion = 50;       
		else if (webVersionStr.compareTo("3.0") == 0) { //$NON-NLS-1$
			j2eeVersion = 60;       
		} 

		return j2eeVersion;
	}
	

	
	///////////////////////////////////////////////////////////////////
	// WebFacingProject-specific methods (use as needed)
	///////////////////////////////////////////////////////////////////
	
	/**
	 * Returns true if the project is open and contains an accessible
	 * configuration.xml file in its config folder.
	 */
	public static boolean isWebFacingProject(IProject prj)
	{
		// Any exception while checking is printed and treated as not a WebFacing project.
		if(prj==null)return false;
		try { 
			if(!prj.isOpen())return false;
			IFolder f = prj.getFolder("config");	
			if(f==null)return false;
			if (!f.exists())return false;
			if (!f.isAccessible())return false;		
			IFile configFile = f.getFile("configuration.xml");
			if (configFile==null)return false;
			if (!configFile.exists()) return false;
			if (!configFile.isAccessible())return false;
			return true;
			
		} catch (Exception e) {
			e.printStackTrace(System.out);
			return false;
		}
	}
	

}
