/*
 * Keeps a builder schema in the /.builder file of an Eclipse project. The constructor feeds that
 * file's contents to the inherited load. save serializes the schema with the inherited
 * save(DataOutputStream) into memory, then writes the bytes back to the same file, creating it
 * when absent.
 */
package com.ibm.etools.mft.builder.projectschema;

import com.ibm.etools.mft.builder.Trace;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;

public class BuilderProjectSchema extends AbstractBuilderSchema{
	public static final String copyright = "Licensed Material - Property of Example Software Inc. 5724-E11, 5724-E26 (c)Copyright Example Software Inc. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Software Inc."; 

	/**
	 * Static, so every instance uses this one project-relative path, resolved against its own
	 * project.
	 */
	private static IPath fFilePath = new Path(IBuilderProjectConstants.FILE_PATH);
	private IProject fProject;

	public  BuilderProjectSchema(IProject project) {
		super("platform:/resource/" + project.getName() + File.separatorChar + "/" + ".builder");

		Trace.trace("-->>BuilderProjectSchema.BuilderProjectSchema(IProject)");		
		
		fProject = project;

		IFile iFile = null;
		InputStream fileInputStream = null;
		// getContents throws CoreException when, for example, the file does not exist; the
		// constructor then traces and returns without loading, and the exit trace is skipped.
		try {
			iFile = fProject.getFile(fFilePath);
			fileInputStream = iFile.getContents();
		} 
		catch (CoreException ce) {
			Trace.trace("\tUnable to open InputStream for \"" + this.getName() + "\"",ce);
			return;
		}
		
		DataInputStream dataInputStream = new DataInputStream(fileInputStream);

		try {
			load(dataInputStream);
		} catch (IOException ioe) {
			Trace.trace("\tError reading file \"" + this.getName() + "\"",ioe);
			return;
		}
		
		Trace.trace("<<--BuilderProjectSchema.BuilderProjectSchema(IProject)");				

	}
	
	public void save() {
		Trace.trace("-->>BuilderProjectSchema.save()");

		// The schema goes to a byte buffer first because the Eclipse file API takes the new
		// contents as an InputStream.
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);

		try {
			save(dataOutputStream);
			// Flushing before toByteArray makes sure every written byte is in the buffer; on a
			// write error the method returns and the file is left untouched.
			dataOutputStream.flush();
		} 
		catch (IOException ioe) {
			Trace.trace("\tError saving BuilderProjectSchema: ",ioe);
			return;
		}
		

		byte[] bytes = byteArrayOutputStream.toByteArray();
		
		InputStream inputStream = new ByteArrayInputStream(bytes);
		
		try {
			IFile iFile = fProject.getFile(fFilePath);
			// setContents, with force on and no local history kept, only works on an existing
			// file, so create is used for the first save.
			if (iFile.exists()) {
				iFile.setContents(inputStream, true, false, new NullProgressMonitor());
			
			} else {
				iFile.create(inputStream,true, new NullProgressMonitor());
			}
		} 
		catch (CoreException e) {
			Trace.trace("\tError writing contents of BuilderProjectSchema to file: ",e);		}
		
		Trace.trace("<<--BuilderProjectSchema.save()");
	}		
}
