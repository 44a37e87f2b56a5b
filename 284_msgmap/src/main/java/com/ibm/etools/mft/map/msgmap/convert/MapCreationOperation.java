/*
 * Creates a batch of converted map files in the workspace, then moves each original msgmap file to
 * its paired path, all as one workspace runnable. run creates every entry in toBeCreated before it
 * moves any entry in toBeBackedUp. A failure does not stop the batch: each failed create or move
 * adds a localized message and the exception text to a buffer, which getExceptions reads after run
 * returns.
 */
package com.ibm.etools.mft.map.msgmap.convert;

import com.ibm.etools.mft.map.msgmap.MsgmapConverterPluginMessages;
import com.ibm.etools.mft.map.msgmap.ui.LoggingUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.osgi.util.NLS;

public class MapCreationOperation implements IWorkspaceRunnable {

	/**
	 * Each target file, mapped to the full text to write into it.
	 */
	private Map<IFile, String> toBeCreated;
	/**
	 * Each original msgmap file, mapped to the file whose full path it is moved to.
	 */
	private Map<IFile, IFile> toBeBackedUp;
	/**
	 * Reset at the start of each run and null before the first one, so getExceptions returns null
	 * until run is called.
	 */
	private StringBuffer exceptionBuffer;

	public MapCreationOperation(
			Map<IFile, String> toBeCreated, Map<IFile, IFile> toBeBackedUp) {
		super();
		this.toBeCreated = toBeCreated;
		this.toBeBackedUp = toBeBackedUp;
	}

	public void run(IProgressMonitor monitor) throws CoreException {

		exceptionBuffer = new StringBuffer();

		// save new files
		for (IFile mapFile : toBeCreated.keySet()) {
			// A non-null result is an error report, and null means the file was created.
			String m = saveConvertedMap(mapFile, toBeCreated.get(mapFile));
			if (m!=null){
				exceptionBuffer.append(m);
			}
		}

		// rename msgmap files
		for (IFile msgmapFile : toBeBackedUp.keySet()) {
			String m = backupMsgmap(msgmapFile, toBeBackedUp.get(msgmapFile));
			if (m!=null){
				exceptionBuffer.append(m);
			}
		}
	}
	
	/**
	 * Returns null on success, or the file name with the exception text when the write fails.
	 */
	private String saveConvertedMap(IFile mappingFile, String content){
		String message = null;
		
		ByteArrayOutputStream bout = null;
		ByteArrayInputStream bais = null;
		
		try {
			bout = new ByteArrayOutputStream();
			bout.write(content.getBytes("UTF-8")); //$NON-NLS-1$
			
			bais = new ByteArrayInputStream(bout.toByteArray());
			
			// Creating a file that already exists throws CoreException, which is turned into a
			// message rather than replacing the file.
			mappingFile.create(bais, true, new NullProgressMonitor());
		}
		catch (CoreException e) {
			StringBuilder sb = new StringBuilder();
			sb.append(NLS.bind(MsgmapConverterPluginMessages.Log_Exception_FailToSave, mappingFile.getName()));
			sb.append("\n"); //$NON-NLS-1$
			sb.append(LoggingUtils.getExceptionText(e));
			message = sb.toString();
		}
		catch (IOException e) {
			StringBuilder sb = new StringBuilder();
			sb.append(NLS.bind(MsgmapConverterPluginMessages.Log_Exception_FailToSave, mappingFile.getName()));
			sb.append("\n"); //$NON-NLS-1$
			sb.append(LoggingUtils.getExceptionText(e));
			message = sb.toString();
		}
		finally{
			// Closing byte-array streams has no effect, so any close failure is ignored.
			if (bout!=null){
				try {
					bout.close();
				} catch (IOException e) {}
			}

			if (bais!=null){
				try {
					bais.close();
				} catch (IOException e) {}
			}
		}
		return message;
	}
	
	/**
	 * Rename msgmap file
	 * @param msgmapFile
	 * @param mappingFile
	 */
	private String backupMsgmap(IFile msgmapFile, IFile mappingFile){
		String message = null;
		
		try {
			// rename
			msgmapFile.move(mappingFile.getFullPath(), true, new NullProgressMonitor());

			// clear problems
			mappingFile.deleteMarkers("org.eclipse.core.resources.problemmarker", true, IResource.DEPTH_ZERO); //$NON-NLS-1$
		}
		catch (CoreException e) {
			// The message names the source path in OS form, not the destination.
			StringBuilder sb = new StringBuilder();
			sb.append(NLS.bind(MsgmapConverterPluginMessages.Log_Exception_FailToRename, msgmapFile.getFullPath().toOSString()));
			sb.append("\n"); //$NON-NLS-1$
			sb.append(LoggingUtils.getExceptionText(e));
			message = sb.toString();
		}
		return message;
	}
	
	public String getExceptions(){
		// Gives null when nothing failed, or else every message joined in the order the failures
		// happened.
		return exceptionBuffer!=null && exceptionBuffer.length()>0?exceptionBuffer.toString():null;
	}
	
}
