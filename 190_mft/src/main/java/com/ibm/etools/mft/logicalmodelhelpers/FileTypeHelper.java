/*
 * Answers questions about which files under a workspace project or folder carry a given file
 * extension, either as a yes/no check or as a collected list. Folders are walked recursively
 * through members(), and each non-folder resource is tested by extension. The list methods can
 * also follow a project's referenced projects, passing one visited set through the recursion so
 * each project is scanned once. Any CoreException ends the scan quietly, leaving false or the
 * files found so far.
 */
package com.ibm.etools.mft.logicalmodelhelpers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

public class FileTypeHelper {
	public static boolean doesProjectHaveAFileWithFollowingExtension(String aExtension, IProject project) {
    	try {
			// Stops at the first match, so later members are not read.
			for(IResource resource : project.members()){
				if(resource instanceof org.eclipse.core.resources.IContainer){
					if(doesContainerHaveAFileWithFollowingExtension(aExtension, (org.eclipse.core.resources.IContainer)resource)){
						return true;
					}
				}
				else{
					if(doesResourceHaveThisExtension(resource, aExtension)){
						return true;
					}
				}
			}
		} catch (CoreException e) {
		}    	
    	return false;
	}
	
	public static boolean doesResourceHaveThisExtension(IResource resource, String aExtension){
		String extension = resource.getFileExtension();
		// The else branch is reached only when the requested extension is null or empty and the
		// file has none. For example, (null, file "README") gives true, while (null, "a.txt")
		// gives false.
		if ((aExtension!=null && !aExtension.isEmpty()) || extension!=null){
			// A file with an empty extension, such as "a.", matches a requested "" here because
			// its extension is non-null.
			if (aExtension!=null && aExtension.equals(extension)){
				return true;
			}
		}
		else{
			return true;
		}
		
		return false;
	}
	
	/**
	 * Same walk as the project check, applied to a folder and repeated for each nested folder.
	 */
	public static boolean doesContainerHaveAFileWithFollowingExtension(String aExtension, org.eclipse.core.resources.IContainer container){
		try {
			for(IResource resource : container.members()){
				if(resource instanceof org.eclipse.core.resources.IContainer){
					if(doesContainerHaveAFileWithFollowingExtension(aExtension, (org.eclipse.core.resources.IContainer)resource)){
						return true;
					}
				}
				else{
					if(doesResourceHaveThisExtension(resource, aExtension)){
						return true;
					}
				}
			}
		} catch (CoreException e) {
		}
		
		return false;
	}
	
	public static List<IResource> getAllFilesOfTypeWithinProject(String extension, IProject project) {
		// Scans only this project, without referenced projects.
		return getAllFilesOfTypeWithinProject(extension, project, false, null);
	}
	
	public static List<IResource> getAllFilesOfTypeWithinProject(String extension, 
	                                                             IProject project, 
	                                                             boolean followHardReferences,
	                                                             HashSet<IProject> visitedProjects) 
	{
    	List<IResource> files = getAllFilesOfTypeWithinContainer(extension, project);
    	if(followHardReferences){
    		// The top-level call may pass null; the set created here is then shared by every
    		// recursive call.
    		if(visitedProjects == null){
    			visitedProjects = new HashSet<IProject>();
    		}
	    	// The project is marked before its references are followed, so a reference cycle such
	    	// as A to B to A stops at A.
	    	visitedProjects.add(project);
	    	try{
	    		for(IProject referencedProject : project.getReferencedProjects()){
	    			if(!visitedProjects.contains(referencedProject)){
	    				files.addAll(getAllFilesOfTypeWithinProject(extension, referencedProject,
	    				                                            followHardReferences, visitedProjects));
	    			}
	    		}
	    	}
	    	catch(CoreException e){
	    	}
    	}
    	return files;
	}

	/* Same as getAllFilesOfTypeWithinProject 
	 * but does not include resources within hard referenced libraries and applications
	 */
	public static List<IResource> getAllFilesOfTypeWithinProject_DoNotIncludeHardReferencesToLibraryOrApplicationProjects(String extension, 
                                                                                                                          IProject project, 
                                                                                                                          boolean followHardReferences,
                                                                                                                          HashSet<IProject> visitedProjects)
	{
    	List<IResource> files = getAllFilesOfTypeWithinContainer(extension, project);
    	if(followHardReferences){
    		if(visitedProjects == null){
    			visitedProjects = new HashSet<IProject>();
    		}
	    	visitedProjects.add(project);
	    	try{
	    		for(IProject referencedProject : project.getReferencedProjects()){
	    			if(!visitedProjects.contains(referencedProject)){
	    				// Library and application projects are neither scanned nor added to the
	    				// visited set, so nothing is reached through them.
	    				if(!WorkspaceHelper.isLibraryProject(referencedProject) && 
	    				   !WorkspaceHelper.isApplicationProject(referencedProject))
	    				{
		    				files.addAll(getAllFilesOfTypeWithinProject_DoNotIncludeHardReferencesToLibraryOrApplicationProjects(extension, referencedProject,
		    				                                            																followHardReferences, visitedProjects));
	    				}
	    			}
	    		}
	    	}
	    	catch(CoreException e){
	    	}
    	}
    	return files;
	}
	
	public static List<IResource> getAllFilesOfTypeWithinContainer(String extension, 
	                                                               IContainer container) 
	{
    	List<IResource> files = new ArrayList<IResource>();
    	// Null becomes the empty string. Because files with a null extension are skipped below,
    	// such a call returns only files whose name ends in a dot.
    	if(extension == null) extension = new String();
    	try {
			for(IResource resource : container.members()){
				if(resource instanceof IContainer){
					// The recursion results are merged into this list, giving one flat list in
					// member order.
					files.addAll(getAllFilesOfTypeWithinContainer(extension, (IContainer)resource));
				}
				else if(resource.getFileExtension() != null && extension.equals(resource.getFileExtension())){
					files.add(resource);
				}
			}
		} catch (CoreException e) {  
			
		}
    	return files;
	}
}
