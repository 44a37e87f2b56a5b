/*
 * Gives a read-only local copy of a remote file for comparison, kept in a compare folder under the
 * plugin's state location. After the parent downloads the file, its content is read as UTF-8,
 * written out in the platform default encoding, and put in place of the download.
 */
package com.ibm.etools.systems.editor;

import com.ibm.etools.systems.core.SystemPlugin;
import org.eclipse.rse.services.clientserver.SystemEncodingUtil;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;

public class SystemEditorCompareActionRemoteFile extends SystemReadOnlyRemoteFile {
	
	public static final String Copyright = "(C) Copyright IBM Corp. 2003  All Rights Reserved."; //$NON-NLS-1$
	
	private static final int KB_IN_BYTES = 1024;
	private static final int NUM_OF_KB = 256;
	/**
	 * 256 * 1024 = 262144, used for both stream buffers and the char array, so one read can return
	 * up to 262144 chars.
	 */
	private static final int BUFFER_SIZE = NUM_OF_KB * KB_IN_BYTES;
	private static final String UTF8_ENCODING = SystemEncodingUtil.ENCODING_UTF_8;

	/**
	 * Constructor 
	 */
	public SystemEditorCompareActionRemoteFile(IRemoteFile remoteFile) {
	    // The state location plus the compare folder is made absolute and turned into an OS path,
	    // giving the parent a plain directory path.
	    super( remoteFile, 
	             	SystemPlugin.getDefault().getStateLocation().append(new Path("/compare/")).makeAbsolute().toOSString());
	}
	
	protected void download(IProgressMonitor monitor) throws Exception {
		// The conversion must run after the download, because it rewrites the file the parent has
		// just written.
		super.download(monitor);
		File localFile = getLocalResource();
		convertUTF8ToLocal(localFile);
	}
	
	/**
	 * Convert the downloaded UTF-8 file to the current local encoding.
	 * 
	 * @param fileToUpload the downloaded local file, replaced by its converted content.
	 * @throws Exception
	 */
	private void convertUTF8ToLocal(File fileToUpload) throws Exception
	{
		Reader reader = null;
		Writer writer = null;
		
		// Temporary file holding the converted content, next to the original
		File dest = new File(fileToUpload.getPath()+"converted"); //$NON-NLS-1$
	
		FileInputStream fis = new FileInputStream(fileToUpload);
		FileOutputStream fos = new FileOutputStream(dest);
		
		try
		{
			reader = new InputStreamReader(new BufferedInputStream(fis, SystemEditorCompareActionRemoteFile.BUFFER_SIZE),SystemEditorCompareActionRemoteFile.UTF8_ENCODING);
			// No charset is given, so the writer uses the platform default encoding; that is what
			// turns the UTF-8 content into local encoding.
			writer = new OutputStreamWriter(new BufferedOutputStream(fos, SystemEditorCompareActionRemoteFile.BUFFER_SIZE));
			
			new StringBuffer();
			char[] temp = new char[SystemEditorCompareActionRemoteFile.BUFFER_SIZE];
			int numRead = reader.read(temp);
			
			// read returns -1 at end of stream, which ends the loop.
			while (numRead > 0) 
			{				
				writer.write(temp,0,numRead);
				numRead = reader.read(temp);				
			}
		}
		catch(IOException e)
		{
			// Read and write failures are wrapped in a CoreException with an error status, so
			// callers see one exception type.
			IStatus status = new Status(IStatus.ERROR, (String) null, 0, e.getMessage(), e);
			throw new CoreException(status);
		}
		finally
		{
			try 
			{
				if (reader != null)
				{
					reader.close();
					writer.close();
				}
			}
			catch (IOException e)
			{
				IStatus status = new Status(IStatus.ERROR, (String) null, 0, e.getMessage(), e);
				throw new CoreException(status);
			}
		}
		
		// The original is deleted first so that the converted file can take over its name.
		fileToUpload.delete();
		dest.renameTo(fileToUpload);
	}
}
