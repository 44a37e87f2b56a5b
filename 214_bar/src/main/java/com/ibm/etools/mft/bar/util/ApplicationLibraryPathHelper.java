package com.ibm.etools.mft.bar.util;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;

/**
 * Rewrites schema locations inside a bar so that they are relative to the message flow when both
 * belong to the same application or library.
 */
public class ApplicationLibraryPathHelper {
	
	public static final String SCHEMA_LOCATION_PARENT_DIRECTORY = "../"; //$NON-NLS-1$
	public static final String SCHEMA_LOCATION_PARENT_DIRECTORY_SEGMENT = ".."; //$NON-NLS-1$
	
	/**
	 * Returns the schema location relative to the message flow location when both
	 * belong to the same application or library; otherwise the schema location unchanged.
	 * 
	 * @param msgflowLocationInBar 
	 * @param schemaLocationInBar
	 * @param doUpdate
	 * @return the updated or unchanged schema location
	 */
	public static String getUpdatePathInBar(IPath msgflowLocationInBar, IPath schemaLocationInBar, boolean doUpdate) {
		
		String noUpdateReturn = schemaLocationInBar.toString();
		// check whether to update at all
		if(!doUpdate) {
			return noUpdateReturn;
		}
		
		// find the application or library owning the message flow
		IProject javaModel = ResourcesPlugin.getWorkspace().getRoot().getProject(msgflowLocationInBar.segment(0));
		IProject appLibProject = javaModel;
		
		if(!ApplicationLibraryHelper.isApplicationOrLibraryProject(appLibProject)) {
			appLibProject = ApplicationLibraryHelper.getApplicationOrLibraryReferencingProject(javaModel);
			if(appLibProject == null) {
				return noUpdateReturn;
			}
		}
		// Drops the first two segments of the flow path before the relative path is computed.
		IPath bareMessageflowLocationInBar = msgflowLocationInBar.removeFirstSegments(2);
		String snipToRemove  = new String();
		// trim ../
		while(SCHEMA_LOCATION_PARENT_DIRECTORY_SEGMENT.equals(schemaLocationInBar.segment(0)) && schemaLocationInBar.segmentCount() > 0) {
			snipToRemove  += SCHEMA_LOCATION_PARENT_DIRECTORY;
			schemaLocationInBar = schemaLocationInBar.removeFirstSegments(1);
		}
		
		javaModel = ResourcesPlugin.getWorkspace().getRoot().getProject(schemaLocationInBar.segment(0));
		IProject schemeAppLibProject = ApplicationLibraryHelper.
			getApplicationOrLibraryReferencingProject(javaModel);
		// A schema whose project is not referenced by the same application or library keeps its
		// original location, including the leading ../ parts.
		if(!appLibProject.equals(schemeAppLibProject)) {
			return noUpdateReturn;
		}	
		
		IPath bareSchemeLocationInBar = schemaLocationInBar.removeFirstSegments(1);
		if(javaModel.exists()) {
			// The first segment of the schema path, its project, is removed so both paths are
			// relative to the root of their project.
			return PathHelper.getRelativePath(bareMessageflowLocationInBar, bareSchemeLocationInBar).toString();
		}else {
			return noUpdateReturn;
		}
	}
 }
