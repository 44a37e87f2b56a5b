/*
 * Collects every .idl file from the open workspace projects that either have the message-set
 * validation nature or are recognized by WorkspaceHelper as broker projects. getAllIDLFiles takes
 * the first search root of each such project and passes its container to recursiveGetSchemaFiles.
 * That method walks the folders depth-first and uses getSchemaFiles to pick the IDL files directly
 * inside each container. A failure to read a container's members gives an empty result for that
 * level rather than an exception.
 */
package com.ibm.etools.mft.ibmnodes.editors.corba;

import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;
import com.ibm.etools.mft.uri.ISearchPath;
import com.ibm.etools.mft.uri.search.ProjectSearchPath;
import com.ibm.etools.mft.uri.search.WorkspaceSearchRoot;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;

public class CORBAUTils {
	
  /**
   * Routine to get all IDL files for all open and supported projects
   * in the workspace.
   * @return List The list of all IDL files.
   */
  static public List<IFile> getAllIDLFiles() {

    ArrayList<IFile> files = new ArrayList<IFile>();

    IWorkspace theWorkspace = ResourcesPlugin.getWorkspace();
    IWorkspaceRoot root = theWorkspace.getRoot();
    IProject[] allProjects = root.getProjects();
    for (int i = 0; i < allProjects.length; i++) {
  	  // A CoreException from one project is printed and the loop moves on, so one bad project does
  	  // not stop the scan of the rest.
  	  try {
        IProject project = allProjects[i];
	  	  if(project.isOpen() && 
	  		    (project.hasNature("com.ibm.etools.msg.validation.msetnature") ||  //$NON-NLS-1$
              WorkspaceHelper.isMessageBrokerProject(project))) {
		  	  ISearchPath searchPath = new ProjectSearchPath(project);
			    // Only the first search root is used, and a project with none contributes nothing.
			    if (searchPath.hasNextSearchRoot()) {
			      WorkspaceSearchRoot workspaceSearchRoot = (WorkspaceSearchRoot) searchPath.nextSearchRoot();
			      recursiveGetSchemaFiles( files, workspaceSearchRoot.getContainer());
			    }
		    }
		  }
		  catch (CoreException e) {
			  e.printStackTrace();
      }
	  }
	  	     
    return files; 
  }
   
  /**
   * Adds the IDL files of the container (if it is a project) and of all its
   * sub folders to the list.
   */
	protected static List<IFile> recursiveGetSchemaFiles(List<IFile> list, IContainer containerFolder) {
  
		// Files directly in a project root are added here. For a folder, the caller adds them
		// before recursing, so each folder's files are added once.
		if(containerFolder instanceof IProject) {
		  list.addAll(getSchemaFiles(containerFolder));
		}
		IResource[] resources;
		try {
		  resources = containerFolder.members();
		}
		catch (Exception e) {
		  // The fresh empty list goes only to this call's caller. Entries already added to list
		  // stay there, because the same list object is shared by every level.
		  return new ArrayList<IFile>();
		}
		for (int i = 0; i < resources.length; i++) {
		  if (resources[i] instanceof IFolder) {
		    IFolder tempFolder = (IFolder) resources[i];
		    list.addAll(getSchemaFiles(tempFolder));
		    recursiveGetSchemaFiles(list,tempFolder);
		  }
		}
		return list;
	}
  
  
  private static List<IFile> getSchemaFiles(IContainer folder) {
  	
    List<IFile> list = new ArrayList<IFile>();
    IResource[] resources;
    try {
      resources = folder.members();
    }
    catch(Exception e) {
      return new ArrayList<IFile>();
    }
    for (int j = 0; j < resources.length; j++) {
      // Bitwise test against the FILE type flag, so folders and projects are skipped.
      if ((resources[j].getType() & IResource.FILE) > 0) {
        IFile newFile = (IFile) resources[j];
        try {
         	// The extension match ignores case, so "IDL" counts too; a file with no extension
         	// returns null and is skipped.
         	if(newFile.getFileExtension()!=null && newFile.getFileExtension().equalsIgnoreCase("idl")){ //$NON-NLS-1$
            list.add(newFile);
          }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
      }
    }
    return list;
  }   

}
