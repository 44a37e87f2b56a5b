/*
 * Stages files for jar export by copying a folder tree into a mirror under the project's META-INF,
 * and also offers recursive folder deletion and a check-out step for read-only files.
 * FaceletsUtil.createJar calls prepareFilesInFolder to stage the composite files and deleteFolder
 * to remove the staging folder afterwards.
 */
package com.ibm.etools.jsf.library.internal.facelet;

import com.ibm.etools.jsf.library.Activator;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;

public class FileUtil {

	public static ArrayList<IFile> prepareFilesInFolder(IProject project, IFolder folder, SubMonitor subMonitor) throws Exception {
		
		ArrayList<IFile> files = new ArrayList<IFile>();
			
		// Mirror the folder under META-INF, dropping the project and web root segments
		IPath fullPath = folder.getFullPath();
	  	// Example: folder /proj/WebContent/resources/lib loses its first two segments, proj and
	  	// WebContent, giving resources/lib, so copies go to META-INF/resources/lib; the parent
	  	// META-INF/resources is created first because a folder cannot be created under a missing
	  	// parent.
	  	IPath newFolderPath  = new Path("META-INF").append(fullPath.removeFirstSegments(2));
		IPath resourcesFolderPath  = newFolderPath.removeLastSegments(1);
		
		IFolder resourcesFolder = project.getFolder(resourcesFolderPath);
		if (!resourcesFolder.exists())
		  resourcesFolder.create(true, true, subMonitor.newChild(1));
		
		IFolder copyToFolder = project.getFolder(newFolderPath);
		if (!copyToFolder.exists())
		     copyToFolder.create(true, true, subMonitor.newChild(1));
			       	   		 		
		IResource[] members = folder.members();
		// Subfolders recurse with the same mapping, so nesting is mirrored, but the returned list
		// of copied files is flat.
		for (int i=0; i < members.length; i++)  {
				IResource member = members[i];
				if (member.getType() == IResource.FILE)
					files.add(copyFileToFolder((IFile)member, copyToFolder));
				else if (member.getType() == IResource.FOLDER)
						 files.addAll(prepareFilesInFolder(project, (IFolder)member, subMonitor));
		 }
			
	  return files;
	}

	private static IFile copyFileToFolder(IFile file, IFolder targetFolder) throws Exception {
		// The source is read through its local file-system location rather than through the
		// workspace.
		File sourceFile = new File(file.getLocation().toOSString());
		IFile targetFile = targetFolder.getFile(file.getName());		
		
		try {	
			FileInputStream sourceStream = new FileInputStream(sourceFile);
		    // An existing copy is overwritten, so repeated exports refresh the staged files.
		    if (!targetFile.exists())
				targetFile.create(sourceStream, true, null);
			else 
				targetFile.setContents(sourceStream, true, false, null);
		    sourceStream.close();
		} catch (IOException e) {
			Activator.log(e);
		} catch (CoreException ce) {
			Activator.log(ce);
		}
		// The target handle is returned even when copying failed and was only logged.
		return targetFile; 
	}
	
	/**
	 * Contents are deleted depth-first before the folder itself, since this loop removes files and
	 * subfolders one by one.
	 */
	public static void deleteFolder(IFolder folder) throws CoreException {
		
		try {	
			IResource[] members = folder.members();
			for (int i=0; i<members.length; i++) {
			   IResource member = members[i];
				if (member.getType() == IResource.FILE) 
					members[i].delete(true, null);
			    else if (member.getType() == IResource.FOLDER)  
			    		 deleteFolder((IFolder)member);
			}
			
			folder.delete(true, null);
		
		} catch (Exception e) {
				// Failures are ignored.
		}
		
	}	
	
	public static IStatus checkoutFileIfNeeded(IResource resource) {

		if (resource == null || (!resource.exists())) return Status.OK_STATUS;

		/* Should resource be checked out? */
		if (resource instanceof IFile == false) return Status.OK_STATUS;
		IFile file = (IFile) resource;

		// Writable files need no check-out; only read-only files go on to validateEdit.
		if (!file.getResourceAttributes().isReadOnly()) return Status.OK_STATUS;

		/* Use workspace.validateEdit to check out resource */
		IStatus backupStatus = file.getWorkspace().validateEdit(new IFile[] { file }, IWorkspace.VALIDATE_PROMPT);

		return backupStatus;
	}	
	
}
