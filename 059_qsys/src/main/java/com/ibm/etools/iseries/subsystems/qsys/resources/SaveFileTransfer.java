package com.ibm.etools.iseries.subsystems.qsys.resources;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.IFSFileOutputStream;
import com.ibm.as400.access.QSYSObjectPathName;
import com.ibm.etools.iseries.services.qsys.api.IQSYSResource;
import com.ibm.etools.iseries.services.qsys.api.IQSYSSaveFile;
import com.ibm.etools.iseries.subsystems.qsys.QSYSResources;
import com.ibm.etools.iseries.subsystems.qsys.QSYSSubSystemPlugin;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSObjectSubSystem;
import com.ibm.etools.iseries.util.ISeriesCodepageConverter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.subsystems.files.core.SystemIFileProperties;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.swt.widgets.Display;

/**
 * Utility class for transferring save files from and to the host 
 */
public class SaveFileTransfer
{

	
	public static String copyright = "© Copyright IBM Corp 2008.";
	
	protected static final String IFS_SUBSYSTEM_CONFIGURATION_ID = "com.ibm.etools.iseries.subsystems.ifs.files.ifs"; //$NON-NLS-1$

	protected IBMiConnection connection;
		  
	/**
	 * The upload job.
	 */
	private class UploadJob extends Job
	{
		/**
		 * errMsg and done are written by the job thread and read by uploadSavf on the caller's
		 * thread.
		 */
		private SystemMessage errMsg = null;
		private String fullyQualifiedLocalFileName;
		private String saveFileAsp;
		private String saveFileLibrary;
		private String saveFileName;
		private boolean ok = true;
		private boolean done = false;

		public UploadJob(String fullyQualifiedLocalFileName, String saveFileLibrary, String saveFileName)
		{
			super(QSYSResources.RESID_RUNNABLE_SAVEFILE_UPLOAD);
			this.fullyQualifiedLocalFileName = fullyQualifiedLocalFileName;
			this.saveFileLibrary = saveFileLibrary;
			this.saveFileName = saveFileName;
		}

		public UploadJob(String fullyQualifiedLocalFileName, String saveFileAsp, String saveFileLibrary, String saveFileName)
		{
			super(QSYSResources.RESID_RUNNABLE_SAVEFILE_UPLOAD);
			this.fullyQualifiedLocalFileName = fullyQualifiedLocalFileName;
			this.saveFileAsp = saveFileAsp;
			this.saveFileLibrary = saveFileLibrary;
			this.saveFileName = saveFileName;
		}
		
		protected IStatus run(IProgressMonitor progressMonitor)
		{
			// This library/name form is used only in progress and error texts. The host path is
			// built separately below.
			String qualifiedSavfName = saveFileLibrary + "/" + saveFileName;
			FileInputStream inputStream = null;
			File localFile = new File(fullyQualifiedLocalFileName);
			long totalNbrBytes = localFile.length();
			try
			{
				inputStream = new FileInputStream(localFile);
			}
			catch (FileNotFoundException exc)
			{
				// Local file errors are reported through errMsg with id EVFF1106. uploadSavf
				// rethrows errMsg as a SystemMessageException once the job has finished.
				String msg = NLS.bind(QSYSResources.MSG_SAVEFILE_LOCAL_ERROR,fullyQualifiedLocalFileName,exc.getLocalizedMessage());
				String msgDetails = NLS.bind(QSYSResources.MSG_SAVEFILE_LOCAL_ERROR,exc.getClass().getName());
				errMsg = new SimpleSystemMessage("com.ibm.etools.iseries.subsystems.qsys", "EVFF1106", IStatus.ERROR, msg, msgDetails); //$NON-NLS-1$ //$NON-NLS-2$
				QSYSSubSystemPlugin.logError("Unexpected local save file error! The local file " + fullyQualifiedLocalFileName + " was not found!",exc); //$NON-NLS-1$ //$NON-NLS-2$
				ok = false;
				done = true;
				return Status.CANCEL_STATUS;
			}

			// The upload goes through the IFS file subsystem of this connection. Without it no
			// transfer is attempted.
			ISubSystem subSystem = connection.getSubSystemByClass(IFS_SUBSYSTEM_CONFIGURATION_ID);
			if ((subSystem != null) && (subSystem instanceof IRemoteFileSubSystem))
			{
				IRemoteFileSubSystem ifsSubSystem = (IRemoteFileSubSystem)subSystem;
				IFSFileOutputStream target = null;
				if (ok)
				{				
					AS400 as400;
					try
					{
						as400 = connection.getAS400ToolboxObject();
					}
					catch (SystemMessageException e1)
					{
						QSYSSubSystemPlugin.logError("UploadJob.run(): Unexpected error when getting as400 object",e1); //$NON-NLS-1$
						ok = false;
						done = true;
						return Status.CANCEL_STATUS;
					}
					String targetName = QSYSObjectPathName.toPath(saveFileLibrary, saveFileName, "FILE"); //$NON-NLS-1$
					ISeriesCodepageConverter converter = new ISeriesCodepageConverter(as400);
					try
					{
						// If name translation fails, the untranslated path is used as is.
						targetName = converter.xlateNameToHostEquiv(targetName);
					}
					catch (Exception e1) {}
					// An ASP-qualified path is used only when the library cannot be found through
					// the plain /QSYS.LIB path. If the library is visible there, the ASP name is
					// ignored.
					if ((saveFileAsp != null) && !saveFileAsp.isEmpty())
					{
						try
						{
							QSYSObjectPathName pathName = new QSYSObjectPathName();
							pathName.setLibraryName(saveFileLibrary);
							pathName.setObjectType("LIB"); //$NON-NLS-1$
							IRemoteFile remoteFile = ifsSubSystem.getRemoteFileObject(converter.xlateNameToHostEquiv(pathName.getPath()),progressMonitor);
							// Any failure while probing or building the ASP path is swallowed, and
							// the plain library path from above is kept.
							if (!remoteFile.exists())
							{
								pathName = new QSYSObjectPathName(saveFileLibrary, saveFileName, "FILE"); //$NON-NLS-1$
								pathName.setAspName(saveFileAsp);
								targetName = pathName.getPath();
								targetName = converter.xlateNameToHostEquiv(targetName);
							}
						}
						catch (Exception e)
						{}
					}

					int CHUNKSIZE = 0x40000;
					try
					{
		                target = new IFSFileOutputStream(as400,targetName,-4,false);
		                byte buffer[] = new byte[CHUNKSIZE];
		                // The first chunk is read before the loop, so an empty local file writes
		                // nothing. It still creates the target stream on the host.
		                int bytesRead = inputStream.read(buffer);
		                int count = 1;
		                // With CHUNKSIZE 0x40000 (262144 bytes), a 600000-byte file gives 2 full
		                // chunks plus a leftover of 75712, so iters is 3. This is the number of
		                // units reported to the monitor. The cast to int assumes the file size and
		                // the chunk count fit in an int.
		                int leftover = (int)(totalNbrBytes % CHUNKSIZE);
		                int iters = (int)((totalNbrBytes / CHUNKSIZE) + ((leftover > 0) ? 1 : 0));
		                progressMonitor.beginTask(NLS.bind(QSYSResources.MSG_UPLOAD_PROGRESS,qualifiedSavfName),iters);
		                long totalBytesRead = bytesRead;
		                // The loop ends when read returns 0 or less, which covers the -1
		                // end-of-stream result. Each full or partial chunk counts as one unit of
		                // progress.
		                while (bytesRead > 0)
		                {
		                	target.write(buffer,0,bytesRead);
		                	progressMonitor.worked(1);
		                	count++;
		                	bytesRead = inputStream.read(buffer);
		                	totalBytesRead += bytesRead;
		                }
		                progressMonitor.done();
					}
					catch (Exception exc)
					{
						String msg = NLS.bind(QSYSResources.MSG_SAVEFILE_UPLOAD_ERROR,qualifiedSavfName,exc.getLocalizedMessage());
						String msgDetails = NLS.bind(QSYSResources.MSG_SAVEFILE_UPLOAD_ERROR,exc.getClass().getName());
						errMsg = new SimpleSystemMessage("com.ibm.etools.iseries.subsystems.qsys", "EVFF1107", IStatus.ERROR, msg, msgDetails); //$NON-NLS-1$ //$NON-NLS-2$
						QSYSSubSystemPlugin.logError("Unexpected error uploading to " + targetName, exc); //$NON-NLS-1$
						ok = false;
						done = true;
						return Status.CANCEL_STATUS;
					}
					finally
					{
						// done is set in finally so that it is true on every exit from the write
						// block, including exceptions. uploadSavf polls this flag on the UI thread
						// and would spin forever if it stayed false.
						done = true;
						try
						{
							if (target != null) target.close();
							if (inputStream != null) inputStream.close();
						}
						catch (Exception e) {}
					}
				}
				
				done = true;
				return Status.OK_STATUS;
			}
			else
			{
				// No IFS subsystem available, so the upload cannot be done.
				done = true;
				return null;
			}
		}
		
	
		/**
		 * Returns null unless the local file could not be opened or the host write failed.
		 */
		public SystemMessage getErrorMessage()
		{
			return errMsg;
		}
		
		/**
		 * Becomes true on every return path of run, and uploadSavf waits on this flag.
		 */
		public boolean isDone()
		{
			return done;
		}
	}

	/**
	 * Constructor.
	 * @param connection IBM i connection
	 */
	public SaveFileTransfer(IBMiConnection connection)
	{
		this.connection = connection;
	}
	
	/**
	 * Upload a save file
	 * @param fullyQualifiedLocalFileName the local save file
	 * @param saveFileLibrary the save file library
	 * @param saveFileName the save file name
	 */
	public void uploadSavf(String fullyQualifiedLocalFileName, String saveFileLibrary, String saveFileName) throws SystemMessageException
	{
		uploadSavf(fullyQualifiedLocalFileName,null,saveFileLibrary,saveFileName);
	}

	/**
	 * Upload a save file
	 * @param fullyQualifiedLocalFileName the local save file
	 * @param saveFileAsp the auxiliary storage pool name
	 * @param saveFileLibrary the save file library
	 * @param saveFileName the save file name
	 */
	public void uploadSavf(String fullyQualifiedLocalFileName, String saveFileAsp, String saveFileLibrary, String saveFileName) throws SystemMessageException
	{
		SystemMessage errMsg = null;
		try
		{		
			UploadJob job = new UploadJob(fullyQualifiedLocalFileName,saveFileAsp,saveFileLibrary,saveFileName);
			job.schedule();
			// On the UI thread, join would block event dispatch for the whole upload. Instead,
			// pending events are dispatched and the done flag is polled every 100 ms.
			Display display = Display.getCurrent();
			if (display != null)
			{
				while (!job.isDone())
				{
					// Keep dispatching UI events while waiting for the upload job to finish.
					while (display.readAndDispatch());
					try
					{
						Thread.sleep(100);
					}
					catch (InterruptedException e)
					{}
				}
			}
			else
			{
				try {
					// Off the UI thread the caller simply blocks. If it is interrupted, it returns
					// without an error and without waiting for the job.
					job.join();
				} catch (InterruptedException e) {
					QSYSSubSystemPlugin.logInfo("Upload to " + saveFileLibrary + "/" + saveFileName + " canceled");
					return;
				}
			}
			// The error is read only after the job has finished or set done, so it reflects the
			// whole transfer.
			errMsg = job.getErrorMessage();
		}
		catch (Exception e)
		{
			// Exceptions from scheduling or waiting are logged and not rethrown, so the caller
			// sees a normal return.
			QSYSSubSystemPlugin.logError("Error occurs in SaveFileTransfer.uploadSavf()",e);
			return;
		}
		
		if (errMsg != null)
		{
			throw new SystemMessageException(errMsg);
		}
	}

	/**
	 * Download a save file
	 * @param fullyQualifiedLocalFileName the local save file name
	 * @param saveFileObject the save file object on the host
	 * @param createFolder set to true if the local folder needs to be created
	 */
	public IResource downloadSavf(String fullyQualifiedLocalFileName, IQSYSSaveFile saveFileObject, boolean createFolder, IProgressMonitor monitor) throws SystemMessageException
	{
		return downloadSavf(fullyQualifiedLocalFileName,null,saveFileObject,createFolder,monitor);
	}
		
	/**
	 * Download a save file
	 * @param fullyQualifiedLocalFileName the local save file name
	 * @param saveFileAsp the auxiliary storage pool name
	 * @param saveFileObject the save file object on the host
	 * @param createFolder set to true if the folder does not exist and needs to be created
	 * @param monitor a progress monitor
	 */
	public IResource downloadSavf(String fullyQualifiedLocalFileName, String saveFileAsp, IQSYSSaveFile saveFileObject, boolean createFolder, IProgressMonitor monitor) throws SystemMessageException
	{
		ISubSystem subSystem = connection.getSubSystemByClass(IFS_SUBSYSTEM_CONFIGURATION_ID);
		if ((subSystem != null) && (subSystem instanceof IRemoteFileSubSystem))
		{
			IResource tempFile = getTempFileFor(fullyQualifiedLocalFileName);
			IContainer parentFolder = tempFile.getParent();
			
			// The parent folder is created through java.io.File, outside the workspace API.
			// Without createFolder, a missing folder is an error.
			if (!parentFolder.exists())
			{
				if (createFolder)
				{
					File parentFile = new File(parentFolder.getFullPath().toOSString());
				    parentFile.mkdirs();
				}
				else 
				{
					String msgTxt = NLS.bind(QSYSResources.MSG_SAVEFILE_DOWNLOAD_ERROR_FOLDER_NOTFOUND, parentFolder.getFullPath());
					SystemMessage errorMessage = new SimpleSystemMessage("com.ibm.etools.iseries.subsystems.qsys","RSEG1106",IStatus.ERROR,msgTxt); //$NON-NLS-1$ //$NON-NLS-2$
					
					SystemMessageException exp = new SystemMessageException(errorMessage);
					QSYSSubSystemPlugin.logError("Error occurs in SaveFileTransfer.downloadSavf()",exp);
					throw exp;
				}
			}
			
			// The remote timestamp is taken before the download and stored afterwards. An
			// unchanged remote file then hits the cache on the next call.
			long remoteModifiedStamp = saveFileObject.getDateModified().getTime();
			
			if (tempFile.exists())
			{
				// if the last modified time stamp of the cached file is same as 
				// the last modified stamp of the remote file of the "tempFile"... 
				SystemIFileProperties properties = new SystemIFileProperties(tempFile);
				long storedModifiedStamp = properties.getRemoteFileTimeStamp();
				// A stored stamp of 0 or less means no download has been recorded yet, so the file
				// is fetched again even if it exists locally.
				if ((storedModifiedStamp > 0) && (storedModifiedStamp == remoteModifiedStamp))
				{
					return tempFile; // use the cached version
				}
			}
			
			// prepare to download the save file
			SystemMessage copyMessage = RSEUIPlugin.getPluginMessage("RSEG1117");
			copyMessage.makeSubstitution(saveFileObject.getFullName());		
			monitor.subTask(copyMessage.getLevelOneText());
			IRemoteFileSubSystem ifsSubSystem = (IRemoteFileSubSystem)subSystem;
			QSYSObjectSubSystem objSubSystem = connection.getQSYSObjectSubSystem();
			ISeriesCodepageConverter converter = new ISeriesCodepageConverter(connection.getAS400ToolboxObject());
			String remotePath = QSYSObjectPathName.toPath(saveFileObject.getLibrary(), saveFileObject.getName(), "FILE"); //$NON-NLS-1$
			try
			{
				remotePath = converter.xlateNameToHostEquiv(remotePath);
			}
			catch (Exception e1) {}
			// As with upload, the ASP-qualified path is tried only when the plain path does not
			// exist on the host.
			if ((saveFileAsp != null) && !saveFileAsp.isEmpty())
			{
				try
				{
					IRemoteFile remoteFile = ifsSubSystem.getRemoteFileObject(remotePath,monitor);
					if (!remoteFile.exists())
					{
						QSYSObjectPathName pathName = new QSYSObjectPathName(saveFileObject.getLibrary(), saveFileObject.getName(), "FILE"); //$NON-NLS-1$
						pathName.setAspName(saveFileAsp);
						remotePath = pathName.getPath();
						remotePath = converter.xlateNameToHostEquiv(remotePath);
					}
				}
				catch (Exception e)
				{}
			}
			try
			{
				IRemoteFile remoteFile = ifsSubSystem.getRemoteFileObject(remotePath,monitor);
				// A missing remote object is not an error here. The method still returns tempFile,
				// which may not exist.
				if (remoteFile.exists())
				{
					// copy from the host to local directly
					String targetDir = tempFile.getLocation().toOSString();
					String targetEncoding = System.getProperty("file.encoding");
					ifsSubSystem.download(remoteFile, targetDir, targetEncoding, monitor);
				}
			}
			catch (Exception e)
			{
				QSYSSubSystemPlugin.logError("Error occurs in SaveFileTransfer.downloadSavf()",e);
			}
			
			// The download writes through the file system, so the workspace may not know about the
			// file until it is refreshed.
			if (!tempFile.exists())
			{
				try
				{
					tempFile.refreshLocal(IResource.DEPTH_ZERO, null);
				}
				catch (CoreException e)
				{}
			}
			
			// These properties link the cached file to the object subsystem and remote name, and
			// mark it as not dirty. The timestamp check above reads them back.
			if (tempFile.exists())
			{
				ISystemRegistry registry = RSECorePlugin.getTheSystemRegistry();
				SystemIFileProperties properties = new SystemIFileProperties(tempFile);
				properties.setRemoteFileSubSystem(registry.getAbsoluteNameForSubSystem(objSubSystem));
				properties.setRemoteFilePath(saveFileObject.getFullName());
				properties.setDirty(false);
				properties.setRemoteFileTimeStamp(remoteModifiedStamp);
			}
			return tempFile;
		}
		else
		{
			return null;
		}
	}
	
	/**
	 * Returns the local temp file for the host object.
	 * @param hostObject a host save file
	 * @param pathName the relative path name of the local top-level folder
	 * @return the temp local file
	 */
	protected IResource getTempFileFor(String pathName, IQSYSResource hostObject)
	{
		StringBuffer path = new StringBuffer(pathName);
		// because it can connect multiple systems, need to append the host name
		path = path.append("/" + connection.getQSYSObjectSubSystem().getHostName()); //$NON-NLS-1$
		String aspName = connection.getAuxiliaryStoragePoolName();
		if ((aspName != null) && !aspName.isEmpty())
		{
			path.append("/" + aspName); //$NON-NLS-1$
		}
		
		File file = new File(path.toString());
		if (!file.exists())
		{
			// The folder is created eagerly so that the returned location has an existing parent.
			file.mkdirs();
		}
		
		String absolutePath = null;
		String remotePath = getTempRemotePath(hostObject);
		absolutePath = remotePath;
		
		// Only the first colon is removed, because a colon is not valid inside a local path
		// segment. For example, "A:B" becomes "AB", ":X" becomes "X", and "X:" becomes "X".
		int colonIndex = absolutePath.indexOf(':');

		if (colonIndex != -1)
		{
			if (colonIndex == 0)
			{
				absolutePath = absolutePath.substring(1);
			}
			else if (colonIndex == (absolutePath.length() - 1))
			{
				absolutePath = absolutePath.substring(0, colonIndex);
			}
			else
			{
				absolutePath = absolutePath.substring(0, colonIndex) + absolutePath.substring(colonIndex + 1);
			}
		}
		// The remote path starts with "/", so it nests directly under the host or ASP folder.
		path = path.append(absolutePath);
		return ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(new Path(path.toString()));
	}

	/**
	 * Returns the local temp file for the host object.
	 * @param fullyQualifiedLocalFileName the fully qualified local save file name
	 * @return the temp local file
	 */
	protected IResource getTempFileFor(String fullyQualifiedLocalFileName)
	{
		// The resource is resolved from the given local location. It has no link to any host
		// object.
		return ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(new Path(fullyQualifiedLocalFileName));
	}

	/**
	 * Returns a temp full path of a file for the host object.
	 * @param hostObject the host object
	 * @return the remote path
	 */
	protected String getTempRemotePath(IQSYSResource hostObject)
	{
		// For library L and name N this gives /QSYS.LIB/L.LIB/N.SAVF. No name translation or ASP
		// prefix is applied.
		return "/QSYS.LIB/" + hostObject.getLibrary() + ".LIB/" + hostObject.getName() + ".SAVF"; //$NON-NLS-1$ //$NON-NLS-2$
	}
	
}
