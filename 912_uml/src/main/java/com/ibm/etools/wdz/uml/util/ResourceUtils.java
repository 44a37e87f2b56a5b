package com.ibm.etools.wdz.uml.util;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;

/**
 * Helpers to create workspace folders and write files in an Eclipse project.
 */
public class ResourceUtils {
	/**
	 * Create the given folder, if not already existing. It may be several levels down.
	 * @param project the project to create the folder in
	 * @param folderPath   e.g. gen/java (will be created in the project if not there)
	 * @param monitor
	 * @return the IContainer representing the new folder
	 * @throws CoreException if anything is wrong
	 */
	public static IContainer makeFolder(IProject project, IPath folderPath, IProgressMonitor monitor) throws CoreException
	{
		// Recursion stops at an empty path, which returns the project itself as the top container.
		if (folderPath.isEmpty()){
			return project;
		}			
		// Parents are created first, so each level exists before its child folder is made.
		IContainer container = makeFolder(project, folderPath.removeLastSegments(1), monitor);
		IFolder folder = container.getFolder(new Path(folderPath.lastSegment()));
		if (!folder.exists()){	
			try {
				folder.create(true /*force*/, true /*local*/, monitor);
			} catch(CoreException e) {
				Debug.trace(ResourceUtils.class, "Unable to create the zapgFolder " + folder + " in " + project);
				// The original exception is rethrown after tracing, so callers still see the
				// failure.
				e.fillInStackTrace();
				throw e;
			}
		}
		return folder;
	}
	
	public static void writeFile(InputStream stream, IContainer container, String filename, IProgressMonitor monitor) throws CoreException {
		IFile file = container.getFile(new Path(filename));
		try {
	        if(file.exists()) {
                // Overwrites an existing file and otherwise creates it; force is true in both
                // cases.
                file.setContents(stream, true, false, monitor);
            } else {
                file.create(stream, true, monitor);			
            }
		} catch(CoreException e) {
			Debug.trace(ResourceUtils.class, "Unable to write to the file " + filename);
			e.fillInStackTrace();
			throw e;
		}		
	}
    
	public static void writeFile(String text, IContainer container, String filename, IProgressMonitor monitor) throws CoreException {
		// Encodes with the platform default charset.
		writeFile(new ByteArrayInputStream(text.getBytes()), container, filename, monitor);
	}
}
