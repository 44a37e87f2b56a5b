/*
 * Resolves, creates and writes output files, either as workspace resources or as plain files on
 * the local file system. createWorkspaceOutputFile resolves a path relative to a module folder
 * with getFileHandle. It then creates a missing file and its parent folders with createFile and
 * writes the buffer with writeFileContent in the file's charset. createSystemOutputFile replaces
 * any existing file and writes UTF-8 text. The create helpers swallow their failures, so callers
 * see them only as a null or unchanged result.
 */
package com.ibm.etools.mft.esql.lineage.util;

import com.ibm.etools.mft.uri.IProtocolResolver;
import com.ibm.etools.mft.uri.ISearchMatch;
import com.ibm.etools.mft.uri.protocol.FileProtocolResolver;
import com.ibm.etools.mft.uri.search.WorkspaceSearchMatch;
import com.ibm.etools.mft.uri.search.WorkspaceSearchPath;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.ui.dialogs.ContainerGenerator;

public class DataLineageUtil {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * This method takes the current project in navigator view, the relative path and returns the file handler in current
	 * workspace. If this is pointing to a resource in the referenced project, that referenced project should point to the
	 * workspace that contains current project (on which the utility is invoked) 
	 */
	public static IFile getFileHandle(IFolder currentModuleFolder,
			String relativePath ) {
		

		IProject project = currentModuleFolder.getProject();
		// Appends relativePath to the folder's full path and drops the first segment (the project
		// name), giving a project-relative path: folder /P/flows and "x/a.esql" give
		// flows/x/a.esql.
		IPath path = currentModuleFolder.getFullPath().append(relativePath).removeFirstSegments(1);
		IFile file = null;
		
		WorkspaceSearchPath searchPath = new WorkspaceSearchPath(project);
		IProtocolResolver fileProtocolResolver = new FileProtocolResolver();
		URI uri = URI.createURI(path.toString());
		// Resolves the path against the project's workspace search path, which can return matches
		// in more than one project.
		ISearchMatch[] searchMatchs = fileProtocolResolver.resolveURI(uri, searchPath);
		if(searchMatchs.length == 0){
			// With no match, an unchecked handle in the current project is returned; the file may
			// not exist yet, and createWorkspaceOutputFile then creates it.
			file = project.getFile(path);
		}
		
		// Prefer the match in the current project, otherwise take the first one
		else {
			for (ISearchMatch match : searchMatchs) {
				// Every match is cast to WorkspaceSearchMatch, so the resolver must return only
				// that type here.
				WorkspaceSearchMatch wSMatch = (WorkspaceSearchMatch)match;
				
				// Compares projects by reference identity, not equals.
				if((IProject)wSMatch.getWorkspaceContainer() == project){
					file = wSMatch.getFileHandle();
					break;
				}
				
			}
			if(file == null){
				file = ((WorkspaceSearchMatch)searchMatchs[0]).getFileHandle();
			}
		}
		
		 
		return file;
	}

	public static void createFile(IFile file)
	{
		NullProgressMonitor monitor = new NullProgressMonitor();

		try
		{
			// Try to create the parent container for the file if necessary
			IPath targetFolderPath = file.getFullPath().removeLastSegments(1);
			// Creates any missing folders down to the target path, so the create call below does
			// not fail for a missing parent.
			ContainerGenerator containerGenerator = new ContainerGenerator(targetFolderPath);
			containerGenerator.generateContainer(new SubProgressMonitor(monitor, 0));

			// Create the empty file
			file.create(new ByteArrayInputStream(new byte[]{}), false, monitor);
			// New files get UTF-8 explicitly, so writeFileContent later encodes them in UTF-8
			// whatever the project default is.
			file.setCharset("UTF-8", monitor);
		}
		catch (CoreException e)
		{
			// If file creation fails with status 374, try to refresh the file
			if (e.getStatus().getCode() == 374)
			{
				try
				{
					// Refreshes only the file itself so the workspace tree catches up with the
					// file system. Errors here and any other create failure are ignored, so the
					// method returns normally even when no file was made.
					file.refreshLocal(IResource.DEPTH_ZERO, null);
				}
				catch (CoreException e1)
				{
				}
			}
		}

	}
	
	public static void writeFileContent(IFile outputFile, StringBuffer outputBuffer) throws CoreException, UnsupportedEncodingException
	{
		// getCharset gives the file's effective charset, explicit or inherited; a name the JVM
		// does not support surfaces as UnsupportedEncodingException.
		String charset = outputFile.getCharset();
		ByteArrayInputStream stream =  new ByteArrayInputStream(outputBuffer.toString().getBytes(charset));
		if (outputFile.exists()){
			
				// force is false, so contents out of sync with the file system raise
				// CoreException; keepHistory true records the old contents in local history.
				outputFile.setContents(stream, false, true, null);
			
		}
		else
		{
			outputFile.create(stream, false, null);
		}

	}
	
	
	/**
	 * Any exception is swallowed. The returned handle is null only when resolution itself failed,
	 * so a non-null result does not prove the write succeeded.
	 */
	public static IFile createWorkspaceOutputFile(IFolder currentModuleFolder, String target, StringBuffer destBuf){
		
		IFile file = null;
		try {
			
			file = getFileHandle(currentModuleFolder, target);
			if (!file.exists()){
				createFile(file);
			}
			writeFileContent(file, destBuf);
		}catch (Exception e)
		{
		}
		
		return file;
	}

	public static File createSystemOutputFile(String targetFolder, String outputFileHeader, StringBuffer destBuf) {

		// Joins with the platform separator: "out" and "report.txt" become out/report.txt on Unix.
		return createSystemOutputFile(targetFolder + File.separator + outputFileHeader, destBuf);
	}
	

	
	public static File createSystemOutputFile(String output, StringBuffer destBuf) {
		
		File file = null;
		try {
		   // An existing file is deleted and recreated, so earlier contents are replaced rather
		   // than appended to.
		   file = new File(output);
		   if(file.exists()){
			   file.delete();
		   }
		   file.createNewFile();
		   
		   FileOutputStream fileOut = new FileOutputStream(file);
		   // "UTF8" is Java's alias for UTF-8, so unlike workspace output the charset is fixed. On
		   // any failure the stack trace is printed and null is returned.
		   Writer fileWriter = new OutputStreamWriter(fileOut, "UTF8");
		   fileWriter.write(destBuf.toString());
		   fileWriter.close();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return file;
	}
}
