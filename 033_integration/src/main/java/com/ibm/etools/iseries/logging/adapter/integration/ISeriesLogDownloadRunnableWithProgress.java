/*
 * Retrieves a host job log into a file in a remote dump folder, copies it into the workspace, then
 * copies that workspace file into a local folder. All of this runs on a worker thread so the
 * progress dialog stays responsive. The outer runnable starts the worker and polls it every 50 ms
 * until it reports finished, or until the monitor is cancelled. The worker publishes the shell,
 * error text, transfer result and intermediate file through outer fields, which anonymous
 * runnables read on the UI thread via syncExec. Call run before isDownloadSuccessful; before that,
 * isDownloadSuccessful returns false.
 */
package com.ibm.etools.iseries.logging.adapter.integration;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.ConnectionDroppedException;
import com.ibm.as400.access.User;
import com.ibm.etools.iseries.core.api.ISeriesConnection;
import com.ibm.etools.iseries.logging.adapter.ISeriesLogUtil;
import com.ibm.etools.iseries.logging.adapter.SystemUtilWrapper;
import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.core.messages.SystemMessageException;
import com.ibm.etools.systems.files.util.UniversalFileTransferUtility;
import com.ibm.etools.systems.subsystems.IRemoteFile;

import java.io.File;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/** Low level download will be done inside a thread with IRunnableWithProgress.
 * 
 *
 */
public class ISeriesLogDownloadRunnableWithProgress implements IRunnableWithProgress, IISeriesLogIntegrationConstant {

	private ISeriesConnection iSeriesConnection = null;
	private String jobName = null;
	private String jobUser = null;
	private String jobNumber = null;
	private String fileFolder = null;
	/**
	 * Caller-owned buffer; when the final local file has a different name, the worker rewrites
	 * this buffer in place so the caller can read the actual name.
	 */
	private StringBuffer fileName = null;
	/**
	 * Copied from the worker once it has finished; true only after a complete retrieval and both
	 * copies.
	 */
	private boolean downloadStatus = true;
	/**
	 * Workspace copy of the remote log, set by the worker and read inside the UI-thread runnable
	 * that copies it to the local folder.
	 */
	private IFile intemidateFile = null;
	private IRemoteFile localLogCache = null;
	private Shell shell = null;
	/**
	 * Outcome of the workspace-to-local copy; the worker treats anything other than an IRemoteFile
	 * as failure, including the initial null.
	 */
	private Object result = null;
	/**
	 * Shared with the dialog runnables because anonymous classes can only read outer fields or
	 * final locals.
	 */
	private String errorMsg = null;
	/**
	 * Stays null until run is called, which is how isDownloadSuccessful detects that no download
	 * was started.
	 */
	private ISeriesLogDownloadThread downloadThread = null;

	public ISeriesLogDownloadRunnableWithProgress (ISeriesConnection iSeriesConnection, String jobName, String jobUser, String jobNumber, String fileFolder, StringBuffer fileName) {
		this.iSeriesConnection = iSeriesConnection;
		this.jobName = jobName;
		this.jobUser = jobUser;
		this.jobNumber = jobNumber;
		this.fileFolder = fileFolder;
		this.fileName = fileName;
	}

	/**
	 * Declares two units of work: one after the host writes the log, one after both copies finish
	 * or fail. Blocks until the worker finishes; on cancellation, waitForComplete throws
	 * InterruptedException instead.
	 */
	public void run(IProgressMonitor monitor) throws InvocationTargetException,
			InterruptedException {
		String taskString = ISeriesLogIntegrationPlugin.getResourceString("com.ibm.etools.iseries.logging.adapter.integration.ui.info.retrieve");
		monitor.beginTask(taskString, 2);
		downloadThread = new ISeriesLogDownloadThread(iSeriesConnection, jobName, jobUser, jobNumber, fileFolder, fileName, monitor);
		downloadThread.start();
		waitForComplete(downloadThread, monitor);
		downloadStatus = downloadThread.getDownloadStatus();
	}

	/**
	 * Check to see if the dump file folder is valid, i.e. that it is indeed
	 * a directory and is writable.
	 */
	private boolean isValidFolder(File targetFolder) {
		if (!targetFolder.isDirectory()) {
			return false;
		}
		
		if (!targetFolder.canWrite()) {
			return false;
		}
		
		return true;
	}

	/**The thread should be call on run first.
	 * 
	 * @return status of the download
	 */
	public boolean isDownloadSuccessful() {
		if (downloadThread == null) {
			return false;
		} else {
			// Blocks the caller in 50 ms sleeps until the worker finishes; interrupts are
			// swallowed, so the wait continues.
			while (!downloadThread.downloadFinished()) {
				try {			
					Thread.sleep(50);
				} catch (InterruptedException iExp) {}
			}
			downloadStatus = downloadThread.getDownloadStatus();
			return downloadStatus;
		}
	}
	/**The DownloadThread may have to be terminated if the process is cancelled.
	 * If that is not the case, we will keep polling for the status.
	 * 
	 * @param downloadThread
	 * @param monitor
	 * @throws InterruptedException
	 */
	private void waitForComplete(ISeriesLogDownloadThread downloadThread, IProgressMonitor monitor) throws InterruptedException{
		// With a null monitor this loop spins without sleeping. On cancel, setCompleted(false)
		// marks the worker finished and failed, and cleanup ends any host retrieval already
		// started. The worker is then interrupted, and the thrown exception reports the
		// cancellation to the caller of run.
		while (!downloadThread.downloadFinished()) {
			if (monitor != null) {
				if (monitor.isCanceled()) {
					monitor.done();
					downloadThread.setCompleted(false);
					downloadThread.cleanup();
					downloadThread.interrupt();
					throw new InterruptedException();
				} else {
					Thread.sleep(50);
				}
			}
		}
	}

	/**The thread that retrieve system log, download to local cache and place inside
	 * the workspace
	 * 
	 *
	 */
	private class ISeriesLogDownloadThread extends Thread implements IISeriesLogIntegrationConstant {
		/**
		 * These fields shadow the outer fields of the same names; shell, errorMsg, result,
		 * intemidateFile and localLogCache are not redeclared, so they refer to the outer
		 * instance.
		 */
		private ISeriesConnection iSeriesConnection = null;
		private String jobName = null;
		private String jobUser = null;
		private String jobNumber = null;
		private String fileFolder = null;
		private StringBuffer fileName = null;
		/**
		 * Written only through setCompleted.
		 */
		private boolean status = true;
		private boolean downloadFinished = false;
		private IProgressMonitor monitor = null;
		/**
		 * Kept as a field so cleanup can end the host retrieval from the cancelling thread.
		 */
		private SystemUtilWrapper utilWrapper = null;
		
		public ISeriesLogDownloadThread(ISeriesConnection iSeriesConnection, String jobName, String jobUser, String jobNumber, String fileFolder, StringBuffer fileName, IProgressMonitor monitor) {
			this.iSeriesConnection = iSeriesConnection;
			this.jobName = jobName;
			this.jobUser = jobUser;
			this.jobNumber = jobNumber;
			this.fileFolder = fileFolder;
			this.fileName = fileName;
			this.monitor = monitor;
		}

		/**
		 * Order of steps: validate the local folder, pick a file name, resolve and create the
		 * remote dump folder, have the host write the log, copy it to the workspace, then copy it
		 * to the local folder. Each failure branch shows a dialog and calls setCompleted(false)
		 * before returning.
		 */
		public void run() {
			try {
				monitor.subTask(ISeriesLogIntegrationPlugin.getResourceString("com.ibm.etools.iseries.logging.adapter.integration.ui.info.retrieve"));
				String localFileFolder = fileFolder;
				File targetFolder = new File(localFileFolder);
				// get the temp local folder for workspace resource download
				if (!targetFolder.exists()) {
					targetFolder.mkdirs();
				}
				if (!isValidFolder(targetFolder)){
					// syncExec blocks this worker until the user dismisses the dialog on the UI
					// thread.
					Display.getDefault().syncExec(new Thread(){
						public void run() {
							try {
								MessageDialog.openError(
										ISeriesLogIntegrationPlugin.getActiveWorkbenchShell(),
										ISeriesLogIntegrationPlugin.getResourceString("com.ibm.etools.iseries.logging.adapter.integration.ui.widget.messageDialogTitle"),
										ISeriesLogIntegrationPlugin.getResourceString("com.ibm.etools.iseries.logging.adapter.integration.ui.error.invalidFileFolder"));
							} catch (Exception exp) {
							}
						}
				     });
					setCompleted(false);
					return;
				}
				
				// A null or blank name is replaced by a base name generated from the job name,
				// user and number. This assigns a new buffer rather than filling the caller's
				// buffer.
				if (fileName == null || fileName.toString().trim().equals("")) {
					fileName = ISeriesLogIntegrationUtil.generateFileBaseName(jobName, jobUser, jobNumber);
				}
				String userHome = null;
				// Stored in the outer field so later dialogs and both transfers use the same
				// shell.
				shell = ISeriesLogIntegrationPlugin.getDefault().getShell();
				AS400 as400 = iSeriesConnection.getAS400ToolboxObject(shell);
				User user = null;
				try {
					user = new User(as400, as400.getUserId());
					userHome = user.getHomeDirectory();
					// Ensures a trailing slash, e.g. "/home/abc" becomes "/home/abc/", so the dump
					// folder is "/home/abc/iserieslog"; an empty home becomes "/". A failed user
					// lookup, or a null home causing a NullPointerException, falls through to the
					// fallback path.
					if (userHome.length() == 0 || userHome.charAt(userHome.length() - 1) != '/') {
						userHome = userHome + "/";
					}
				} catch (Exception exp) {
						userHome = null;
				}
				
				String tempDumpFolder = null;
				if (userHome != null) {
					tempDumpFolder = userHome + "iserieslog";
				} else {
					// Fallback per user, e.g. user id X gives "/tmp/iserieslog/X".
					tempDumpFolder = "/tmp/iserieslog/" + as400.getUserId();
				}
				IRemoteFile remoteLogDumpFolder = 
					iSeriesConnection.getISeriesIFSFileSubSystem().getRemoteFileObject(tempDumpFolder);
				if (!remoteLogDumpFolder.exists()){
					iSeriesConnection.getISeriesIFSFileSubSystem().createFolders(remoteLogDumpFolder);
				}
				
				if (!remoteLogDumpFolder.canWrite()) {
					Display.getDefault().syncExec(new Thread(){
						public void run() {
							try {
								MessageDialog.openError(
										ISeriesLogIntegrationPlugin.getActiveWorkbenchShell(),
										ISeriesLogIntegrationPlugin.getResourceString("com.ibm.etools.iseries.logging.adapter.integration.ui.widget.messageDialogTitle"),
										ISeriesLogIntegrationPlugin.getResourceString("com.ibm.etools.iseries.logging.adapter.integration.ui.error.invalidFileFolder"));
							} catch (Exception exp) {
							}
						}
					});
					setCompleted(false);
					return;
				}
				//Temp dump folder now exists or is created
				String defaultRemoteFileName = tempDumpFolder + "/" + fileName;
				// Non-null after the call when the host reported a failure; that code is
				// substituted into the host error message below.
				String errorCode = null;
				try {
					// A separate toolbox object is obtained here, not the one used for the
					// home-directory lookup.
					utilWrapper = new SystemUtilWrapper(iSeriesConnection.getAS400ToolboxObject(null, true));
					errorCode = utilWrapper.retrieveJobLogToFile(defaultRemoteFileName, jobName, jobUser, jobNumber);
				} catch (Exception hardExp) {
					// A dropped connection gets a standard message; other exceptions use their own
					// text. Blank text becomes the general conversion message. Null text skips
					// both logging and the dialog, but the download is still marked failed.
					if (hardExp instanceof ConnectionDroppedException) {
						errorMsg = SystemPlugin.getPluginMessage("RSEG1067").getLevelOneText();
					} else {
						errorMsg = hardExp.getLocalizedMessage();
					}
					
					if (errorMsg != null) {
						if (errorMsg.trim().equals("")){
							errorMsg = ISeriesLogIntegrationPlugin.getResourceString("com.ibm.etools.iseries.logging.adapter.integration.ui.error.general.conversion");
						}
						ISeriesLogIntegrationPlugin.logError(errorMsg, hardExp);
						Display.getDefault().syncExec(new Thread(){
							public void run() {
								try {
									MessageDialog.openError(
											shell,
											ISeriesLogIntegrationPlugin.getResourceString("com.ibm.etools.iseries.logging.adapter.integration.ui.widget.messageDialogTitle"),
											errorMsg);
								} catch (Exception exp) {
								}
							}
						});
					}
					setCompleted(false);
					// Consumes the first unit before closing the monitor, so the dialog reflects
					// that the host step was reached.
					monitor.worked(1);
					monitor.done();
					return;
				}
				if (errorCode != null) {
					String[] subStitutions = new String[1];
					subStitutions[0] = errorCode;
					// Fills the single placeholder of the host error template with the returned
					// error code.
					errorMsg = ISeriesLogUtil.addReplacementText(ISeriesLogIntegrationPlugin.getResourceString("com.ibm.etools.iseries.logging.adapter.integration.ui.error.general.host"), subStitutions);
					Display.getDefault().syncExec(new Thread(){
						public void run() {
							try {
								MessageDialog.openError(
										shell,
										ISeriesLogIntegrationPlugin.getResourceString("com.ibm.etools.iseries.logging.adapter.integration.ui.widget.messageDialogTitle"),
										errorMsg);
							} catch (Exception exp) {
							}
						}
					});
					setCompleted(false);
					monitor.worked(1);
					monitor.done();
					return;
				}
				// The host has written the log; the first unit of work is complete.
				monitor.worked(1);
				monitor.subTask(ISeriesLogIntegrationPlugin.getResourceString("com.ibm.etools.iseries.logging.adapter.integration.ui.info.download"));
				IRemoteFile remoteLogDump = iSeriesConnection.getISeriesIFSFileSubSystem().getRemoteFileObject(defaultRemoteFileName);
				// The result is an IFile on success or a String holding an error message. Any
				// other value is reported with the invalid-folder message.
				Object returnedObj = UniversalFileTransferUtility.copyRemoteResourceToWorkspace(remoteLogDump, null, shell);
				if (!(returnedObj instanceof IFile)){
					if (returnedObj instanceof String) {
						errorMsg = (String) returnedObj;
					} else {
						errorMsg = ISeriesLogIntegrationPlugin.getResourceString("com.ibm.etools.iseries.logging.adapter.integration.ui.error.invalidFileFolder");					}
					ISeriesLogIntegrationPlugin.logError(errorMsg);
					Display.getDefault().syncExec(new Thread(){
						public void run() {
							try {
								MessageDialog.openError(
										ISeriesLogIntegrationPlugin.getActiveWorkbenchShell(),
										ISeriesLogIntegrationPlugin.getResourceString("com.ibm.etools.iseries.logging.adapter.integration.ui.widget.messageDialogTitle"),
										errorMsg);
							} catch (Exception exp) {
							}
						}
					});
					setCompleted(false);
					return;
				}
				intemidateFile = (IFile) returnedObj;
				// The local folder is addressed as a remote file object on the local connection,
				// so the same transfer utility can copy into it.
				localLogCache = ISeriesLogIntegrationUtil.getLocalConnection().getFileSubSystem().getRemoteFileObject(localFileFolder);
				// Runs on the UI thread; an exception is only logged and leaves result unchanged,
				// so the check below reports the failure.
				Display.getDefault().syncExec(new Thread(){
					public void run() {
						try {
							result = UniversalFileTransferUtility.copyWorkspaceResourceToRemote(intemidateFile, localLogCache, null, shell);
						} catch (Exception exp) {
							ISeriesLogIntegrationPlugin.logError(exp.getLocalizedMessage(), exp);
						}
					}
				});
				if (!(result instanceof IRemoteFile)) {
					Display.getDefault().syncExec(new Thread(){
						public void run() {
							try {
								MessageDialog.openError(
										ISeriesLogIntegrationPlugin.getActiveWorkbenchShell(),
										ISeriesLogIntegrationPlugin.getResourceString("com.ibm.etools.iseries.logging.adapter.integration.ui.widget.messageDialogTitle"),
										ISeriesLogIntegrationPlugin.getResourceString("com.ibm.etools.iseries.logging.adapter.integration.ui.error.fileNotCreated")); 
							} catch (Exception exp) {
							}
						}
					});
					setCompleted(false);
					monitor.worked(1);
					monitor.done();
					return;
				}
			} catch (SystemMessageException exp) {
				// Covers failures thrown by the remote file subsystem calls above, such as
				// creating the dump folder or resolving remote files.
				errorMsg = exp.getLocalizedMessage();
				ISeriesLogIntegrationPlugin.logError(exp.getLocalizedMessage(), exp);
				Display.getDefault().syncExec(new Thread(){
					public void run() {
						try {							
							MessageDialog.openError(
									ISeriesLogIntegrationPlugin.getActiveWorkbenchShell(),
									ISeriesLogIntegrationPlugin.getResourceString("com.ibm.etools.iseries.logging.adapter.integration.ui.widget.messageDialogTitle"),
									errorMsg);
						} catch (Exception exp) {
						}
					}
				});
				setCompleted(false);
				monitor.worked(1);
				monitor.done();
				return;
			} catch (NullPointerException exp) {
				
				// A null dereference anywhere in the steps above ends as the general conversion
				// error rather than escaping the thread.
				errorMsg = ISeriesLogIntegrationPlugin.getResourceString("com.ibm.etools.iseries.logging.adapter.integration.ui.error.general.conversion");
				ISeriesLogIntegrationPlugin.logError(exp.getLocalizedMessage(), exp);
				Display.getDefault().syncExec(new Thread(){
					public void run() {
						try {
							MessageDialog.openError(
									ISeriesLogIntegrationPlugin.getActiveWorkbenchShell(),
									ISeriesLogIntegrationPlugin.getResourceString("com.ibm.etools.iseries.logging.adapter.integration.ui.widget.messageDialogTitle"),
									errorMsg);
						} catch (Exception exp) {
						}
					}
				});
				setCompleted(false);
				monitor.worked(1);
				monitor.done();
				return;
			}
			// The copy may produce a different name than requested; the buffer is cleared and
			// refilled so whoever holds this buffer sees the real file name.
			if (! ((IRemoteFile)result).getName().equals(fileName.toString())) {
				fileName.delete(0, fileName.length());
				fileName.append(((IRemoteFile)result).getName());
			}
			setCompleted(true);
			monitor.worked(1);
			monitor.done();
		}

		/**
		 * Sets the outcome and marks the worker finished for both outcomes; the finished flag is
		 * what ends both polling loops.
		 */
		public void setCompleted(boolean completeStatus) {
			status = completeStatus;
			downloadFinished = true;
		}
		public boolean downloadFinished() {
			return downloadFinished; 			
		}
		public boolean getDownloadStatus() {
			return status;
		}
		/**
		 * Does nothing until the host retrieval has started, because utilWrapper is only created
		 * at that step.
		 */
		public void cleanup() {
			if (utilWrapper != null) {
				utilWrapper.endRetrieveProcess();
			}
		}
	}
}
