/*
 * Saves files downloaded by the FTP crawler into the crawler session's local workspace folder.
 * getOutputStream runs before each download: it picks the workspace destination and a temp file in
 * the plugin state location and records them on the response. bodyReceived then keeps that
 * response and counts the file in the session. The crawler calls writeOutputFile afterwards to
 * copy the pending body into the local folder and update the success and failure counts. Only one
 * response is held at a time, so each bodyReceived replaces the previous one.
 */
package com.ibm.etools.portal.server.tools.common.importer;

import com.ibm.etools.ftp.core.internal.FTPRequest;
import com.ibm.etools.ftp.core.internal.FTPResponse;
import com.ibm.etools.portal.server.tools.common.WPSDebugPlugin;
import com.ibm.iwt.crawler.common.ConnectionFactory;
import com.ibm.iwt.crawler.ftp.FTPOutputStreamGenerator;
import com.ibm.iwt.crawler.wizards.ftp.FTPCrawlerSession;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.ui.dialogs.ContainerGenerator;

public class FtpBodySaver implements FtpBodyListener, FTPOutputStreamGenerator{

	private FTPCrawlerSession fCrawlerSession = null;
	private FtpImportOperation fImportOperation = null;
	private ConnectionFactory fConnectionFactory;
	private IPath fBasePath = null;
	/**
	 * The pending download, set by bodyReceived and cleared by writeOutputFile once its body has
	 * been written.
	 */
	private FTPResponse response = null;
	private IProgressMonitor fMonitor = null;
	private int fSuccessfulCount = 0;
	private int fFailedCount = 0;
	/**
	 * Integer percentage of successful writes among all attempted writes.
	 */
	private int fRatio = 0;
	/**
	 * Whether the seed URL is a directory; writeOutputFile strips one fewer base segment when it
	 * is not.
	 */
	private boolean isDir = true;
	
	private static final String TEMP_FILE_SUFFIX = "="; //$NON-NLS-1$

	public FtpBodySaver (FTPCrawlerSession session,FtpImportOperation op, IProgressMonitor monitor) {
		fCrawlerSession = session;
		fImportOperation = op;
		fMonitor = monitor;
	}
	

	
	public void bodyReceived(FtpConnection c, FTPRequest req, FTPResponse res) {
		response = res;
		// Aborted responses are still kept for writing, but they are not counted as imported in
		// the session.
		if(!response.isAbortFlag()){
			fCrawlerSession.oneMoreFileImported();
		}
	}

	/**
	 * Deletes the temp file and the workspace destination, each in its own try so a failure in the
	 * first does not skip the second. It then marks the response aborted and clears both
	 * destinations.
	 */
	public void cancelStream(FTPResponse res) {
		try {
				if(res.getOSTempDest() != null) {			
					res.getOSTempDest().delete();
				}
			}catch(Exception e) {
				WPSDebugPlugin.log(IStatus.ERROR, e.getMessage(),e);
			}
			try {
				IFile destination = res.getOSFinalDest();
				if(destination != null) {			
					destination.delete(true,true, new NullProgressMonitor() );
				}
			}catch(CoreException e) {
				WPSDebugPlugin.log(IStatus.WARNING, e.getMessage(),e); 
			}

			
			res.setAbortFlag(true);		
			res.setOSFinalDest(null);
			res.setOSTempDest(null); 
		
	}
	private IPath getBasePath(){
		// Parsed once from the seed URL; if the URL is malformed the field stays null, so parsing
		// is tried again on the next call.
		if(fBasePath == null){
	        try {
	        	URL tempUri = new URL(fCrawlerSession.getSeedUrl());
	        	    	fBasePath = new Path(tempUri.getPath());
	        } catch (MalformedURLException e) {
				WPSDebugPlugin.log(IStatus.WARNING, e.getMessage(),e);
	        	
	        }		
		}
		return fBasePath;	
	}
	public void setIsDir(boolean isDirectory){
		isDir = isDirectory;
	}
	public ConnectionFactory getConnectionFactory() {
		return fConnectionFactory;
	}

	public boolean getOutputStream(URL name, FTPResponse res) throws IOException {
		IFile destination = fCrawlerSession.getPhysicalLocationManager().localFilePath(name,fCrawlerSession.isCreateCorrespondingContainerStructure(),true );
		// A null result from addFile means the file is not to be imported, so the response is
		// marked aborted and false is returned.
		destination = fImportOperation.addFile(destination, null);
		if(destination != null) {
			res.setAbortFlag(false);			
			res.setOSFinalDest(destination);
		} else {
			res.setOSFinalDest (null);
			res.setOSTempDest (null);
			res.setAbortFlag(true);
			return false;
		}
		
		// The temp file name starts with the destination name plus the "=" suffix and is created
		// in the plugin's state location.
		File tmpFile = File.createTempFile( destination.getName() + TEMP_FILE_SUFFIX ,null, new File(WPSDebugPlugin.getInstance().getStateLocation().toString()));
		if( tmpFile != null ) {
			res.setOSTempDest(tmpFile);			
		}
		return true;

	}
	
	public void setConnectionFactory(ConnectionFactory fConnectionFactory) {
		this.fConnectionFactory = fConnectionFactory;
	}

	/**
	 * Returns 0 when the monitor is cancelled or no response is pending, -1 when the target file
	 * cannot be created, and 1 otherwise, including after a logged failure.
	 */
	public int writeOutputFile(){
		if(fMonitor != null && fMonitor.isCanceled()){
			return 0;
		}

			try {
				if(response == null){
					return 0;
				}
				IFile targetFile = response.getOSFinalDest();
				IPath targetPath = targetFile.getLocation();
				IPath ftpBasePath = getBasePath();

				String ftpBasePathStr = ftpBasePath.toString();
				// Seed "/pub/docs" gives 2 segments, and a file seed such as "/pub/docs/a.txt"
				// gives 3 - 1 = 2. A target location "/ws/proj/pub/docs/sub/a.txt" matches "pub"
				// at index 2. Removing 2 + 2 segments leaves "sub/a.txt".
				int ocurr = ftpBasePath.segmentCount();
				if(!isDir){
					ocurr--; 
				}
				ftpBasePathStr = ftpBasePathStr.replaceFirst("/", ""); //$NON-NLS-1$ //$NON-NLS-2$
				int count = targetPath.segmentCount();
				String[] segments = targetPath.segments();
				int pos = 0;
				for (int i = 0; i < count; i++) {
					// The match ignores case; if no segment matches, pos stays 0 and only the base
					// segment count is removed.
					if(segments[i].equalsIgnoreCase(ftpBasePath.segment(0))){
						pos =i;
						break;
					}
				}
				targetPath = targetPath.removeFirstSegments(pos + ocurr);
				IPath newTargetPath = new Path(targetPath.toString());
				IFile newTargetFile = fCrawlerSession.getLocalFolder().getFile(newTargetPath);
				
				if (!newTargetFile.exists()) {
					try {
						createContainers(newTargetFile);
						// An empty file is created first so setContents below can write the body
						// whether or not the file already existed.
						newTargetFile.create(new ByteArrayInputStream(new String("").getBytes()) ,true, new NullProgressMonitor()); //$NON-NLS-1$
					} catch (CoreException ce) {
						WPSDebugPlugin.log(IStatus.WARNING, ce.getMessage(),ce);  
						fFailedCount++;
						return -1;
					}
				}
				newTargetFile.setContents(response.getBody(), true , true, null);
				fSuccessfulCount++;
				updateOperationStats();
				// The temp file and body are released and the response cleared, so a repeated call
				// returns 0 instead of writing twice.
				if(response.getOSTempDest() != null) {		
					response.getOSTempDest().delete();
				}
				response.setBody(null);
				response = null;
				return 1;
			} catch (Exception e) {
				WPSDebugPlugin.log(IStatus.WARNING, e.getMessage(),e);  
				fFailedCount++;
			}
		return 1;
	}
	
	private void createContainers(IFile file) throws CoreException {
		IContainer parent= file.getParent();
		// Only the parent is checked; ContainerGenerator creates it together with any missing
		// ancestors.
		if (!parent.exists()) {
			ContainerGenerator gen= new ContainerGenerator(parent.getFullPath());
			gen.generateContainer(new NullProgressMonitor());
		}
	}
	
	
	
	public void updateOperationStats(){
		
				
		int Total = fSuccessfulCount + fFailedCount;
		
		if(Total > 0){
			// The ratio is recomputed only after a successful write. For example, 2 successes and
			// 1 failure give 200 / 3 = 66 after integer truncation.
			fRatio = (100 * fSuccessfulCount)/Total;
		}
	}
	public int getRatio(){
		return fRatio;
	}
	public int getSuccessfulCount(){
		return fSuccessfulCount;
	}
	
	public int getTotalCount(){
		return fSuccessfulCount + fFailedCount;
	}
	


}
