/*
 * Static helpers for i Projects. They test for the i Project nature from an open project, from a
 * project description file path or from a description stream; each logs a CoreException and
 * answers false. They also tell which metadata layout a project uses: level 1 is a single
 * properties file at the project root, level 2 is a .ibmi folder. The two layout checks run
 * independently, so a project may report both or neither.
 */
package com.ibm.etools.iseries.projects.core;

import java.io.InputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;

public class IBMiProjectUtil {
	
	// -------------------------------------
	// Public and Protected Members (Scoped)
	// -------------------------------------
	
	public static final String PROJECT_PROPERTIES_FILE = ".iseries_project_properties"; //$NON-NLS-1$
	
	/**
	 * Level numbers accepted by isUsingMetadataLevel.
	 */
	public  static final int LEVEL_1 = 1;
	public  static final int LEVEL_2 = 2;

	// -----------------------
	// Public Instance Methods
	// -----------------------
	    
	public static final boolean hasISeriesNature(IProject project)
	{
	  try {
	    boolean result = false;
	    // A closed project is reported as not having the nature without asking for it.
	    if (project.isOpen()) {
	      result = project.hasNature("com.ibm.etools.iseries.perspective.nature"); //$NON-NLS-1$
	    }
	    return result;
	  } catch (CoreException e) {
	    String message = String.format("Error determining if project %s has i Project nature", 
	    		project.getName());
	    Activator.logError(message, e);
	    return false;
	  }
	}

	public static final boolean hasISeriesNature(IPath projectDescriptionFile) {
		try {
			// Reads the description from disk without needing the project in the workspace; a
			// missing or unreadable file ends in the catch and gives false.
			return ResourcesPlugin.getWorkspace().loadProjectDescription(projectDescriptionFile).hasNature("com.ibm.etools.iseries.perspective.nature"); //$NON-NLS-1$
		} catch (CoreException ex) {
			Activator.logError("Error determining if project description file " + projectDescriptionFile.toString() +
					" has i Project nature", ex); //$NON-NLS-1$ //$NON-NLS-2$
			return false;
		}
	}
	
	public static final boolean hasISeriesNature(InputStream projectDescriptionFile) {
		try {
			return ResourcesPlugin.getWorkspace().loadProjectDescription(projectDescriptionFile).hasNature("com.ibm.etools.iseries.perspective.nature"); //$NON-NLS-1$
		} catch (CoreException ex) {
			Activator.logError("Error determining if project description file has i Project nature", ex); //$NON-NLS-1$
			return false;
		}
	}
	
	public static boolean isUsingMetadataLevel(int level, IProject project) {
		switch(level) {
		case LEVEL_1:
			return isUsingOldPropertiesModel(project);
		case LEVEL_2:
			return isUsingNewPropertiesModel(project);
		default:
			// Any level other than the two constants gives false.
			return false;
		}
	}

	public static boolean isUsingNewPropertiesModel(IProject project) {
		// Only the folder's existence counts; its contents are not checked.
		IFolder propertiesFolder = project.getFolder(".ibmi"); //$NON-NLS-1$
		
		boolean result = propertiesFolder.exists();
		
		return result;
	}
	
	public static boolean isUsingOldPropertiesModel(IProject project) {
		// The old layout is detected by the presence of this one file at the project root.
		IFile propertiesFile = project.getFile(PROJECT_PROPERTIES_FILE);
		
		boolean result = propertiesFile.exists();
				
		return result;
	}
}
