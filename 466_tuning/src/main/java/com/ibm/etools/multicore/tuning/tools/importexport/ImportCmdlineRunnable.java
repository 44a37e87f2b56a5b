package com.ibm.etools.multicore.tuning.tools.importexport;

import com.ibm.etools.multicore.tuning.model.ui.util.CollectionMessage;
import com.ibm.etools.multicore.tuning.remote.RemoteUtils;
import com.ibm.etools.multicore.tuning.tools.nl.Messages;
import com.ibm.etools.multicore.tuning.views.Activator;

import java.io.File;
import java.util.List;
import java.util.UUID;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.IHost;

/**
 * Runnable to import a par file on the command line.
 */
public class ImportCmdlineRunnable implements IRunnableWithProgress{

	/**
	 * Name of the command line tool executed to trigger par import.
	 */
	public static final String IMPORT_TOOL_NAME = "Import";
	
	/**
	 * The name of the temp directory under which par files are unzipped.
	 */
	public static final String ZIP_DIR_NAME = "externalZip"; //$NON-NLS-1$

	private final IHost _host;
	private final String _filePath;
	private ImportActivityParFiles _importer = null;
	private ImportActivityParFiles.Status _status = null;
	private IStatus _errorMessageStatus = null;
	
	public ImportCmdlineRunnable(ImportActivityParFiles importer, IHost host, String filePath)
	{
		_host = host;
		_filePath = filePath;
		_importer = importer;
	}
	
	/**
	 * Get the activity status on completion.
	 * @return
	 */
	public ImportActivityParFiles.Status getStatus()
	{
		return this._status;
	}
	
	@Override
	public void run(IProgressMonitor progress) {		

		progress.beginTask(Messages.NL_ImportExternalDataJob_TaskName, 100);			
		SubMonitor monitor = SubMonitor.convert(progress, 100);
		File tempFile = null;
		try {
			File parFile = null; // The file to be imported
			
			// If we are importing from a remote system, download the  file
			if(_host != null && !_host.equals(RSECorePlugin.getTheSystemRegistry().getLocalHost())) {		
				// Create random file name
				String fileName = UUID.randomUUID().toString();
				// Download the file to a temp folder
				String tempLocation = Activator.getDefault().getStateLocation().addTrailingSeparator().append(fileName).toOSString();
				// A failed download leaves the importer unused and the status null; only the error
				// status reports the failure.
				tempFile = RemoteUtils.downloadRemoteFile(_host, tempLocation, _filePath, false);
				if (tempFile == null) {
					Activator.logError(Messages.NL_ImportCmdlineRunnable_error);
					this._errorMessageStatus = new Status(IStatus.ERROR, 
							"com.ibm.etools.multicore.tuning.views",  //$NON-NLS-1$
							Messages.NL_ActivityImportWizardPage_error2);
					return;
				}
				tempFile.deleteOnExit();
				parFile = tempFile;
			} else {
				// Data exists on the local system, just continue importing
				parFile = new File(_filePath);
			}
			
			// Check for cancellation
			if(monitor.isCanceled()) {
				this._errorMessageStatus = Status.CANCEL_STATUS;
				return;
			}
			
			// The importer is handed the remaining 90 units; it gives most of these to conversion
			// and unzipping, and the rest to updating the model.
			this._status = this._importer.importFile(parFile, monitor.newChild(90));
			// The downloaded copy is no longer needed once importFile returns, whatever the
			// result.
			if (tempFile != null) {
				tempFile.delete();
			}
			
			// Check for cancellation
			if(monitor.isCanceled() || this._status == ImportActivityParFiles.Status.CANCEL) {
				this._errorMessageStatus = Status.CANCEL_STATUS;
				return;
			}
			
			List<CollectionMessage> messages = this._importer.getListener().getMessages();
			// The collection messages gathered by the listener become the child entries of the
			// error status; without them a generic error is used.
			if (this._status == ImportActivityParFiles.Status.IMPORT_ERROR) {
				if (messages != null && !messages.isEmpty()) {
					this._errorMessageStatus = statusFromMessages(messages);
				} else {	
					this._errorMessageStatus = new Status(IStatus.ERROR,
							"com.ibm.etools.multicore.tuning.views", //$NON-NLS-1$
							Messages.NL_ActivityImportWizardPage_error2);
				}
			} else {
				// PENDING also counts as OK here, so a caller must check getStatus to tell a
				// finished import from one still waiting for further parts.
				this._errorMessageStatus = Status.OK_STATUS;
			}
			
		} catch (OperationCanceledException e) {
			// Cancellation thrown during the import skips the normal delete, so the temporary file
			// is removed here.
			if (tempFile != null) {
				tempFile.delete();
			}
			this._errorMessageStatus = Status.CANCEL_STATUS;
		} finally {
			monitor.done();
		}
	}
	
	/**
	 * Get the error status for this import
	 * @return
	 */
	public IStatus getErrorStatus()
	{
		return this._errorMessageStatus;
	}
	
	/**
	 * Create a status from a list of messages.
	 * @param collectionMessages list of messages
	 * @return status
	 */
	private static MultiStatus statusFromMessages(List<CollectionMessage> collectionMessages) {
		MultiStatus multiStatus = new MultiStatus("com.ibm.etools.multicore.tuning.views", //$NON-NLS-1$
				IStatus.ERROR, Messages.NL_ActivityImportWizardPage_error2, null);
		for (CollectionMessage collectionMessage : collectionMessages) {
			IStatus status = collectionMessage.toStatus("com.ibm.etools.multicore.tuning.views"); //$NON-NLS-1$
			multiStatus.add(status);
		}
		return multiStatus;
	}
}
