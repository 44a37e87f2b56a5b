/*
 * Provides the second page of the command-line import, used when the first step reports that build
 * or runtime data is still pending. It receives the importer from the main page, asks for one more
 * file and validates it as the main page does. On Next it runs a second step on the same importer.
 * If that step fails, the next attempt deletes the data, replays the first step through the main
 * page's factory methods and then retries. The page also listens for page changes, so going Back
 * deletes the partial import.
 */
package com.ibm.etools.multicore.tuning.tools.importexport.wizards;

import com.ibm.etools.multicore.tuning.remote.RemoteUtils;
import com.ibm.etools.multicore.tuning.tools.ContextHelp;
import com.ibm.etools.multicore.tuning.tools.importexport.ImportActivityParFiles;
import com.ibm.etools.multicore.tuning.tools.importexport.ImportCmdlineRunnable;
import com.ibm.etools.multicore.tuning.tools.nl.Messages;
import com.ibm.etools.multicore.tuning.views.Activator;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.IPageChangingListener;
import org.eclipse.jface.dialogs.PageChangingEvent;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;

public class ImportCmdlineMorePage extends WizardPage implements IPageChangingListener {
	
	/**
	 * Page name the main page uses to look up this page.
	 */
	public static final String NAME = ImportCmdlineMorePage.class.getName();

	// UI
	private FileBrowseComposite fileArea;
	private Label description;
	private Composite page;

	// state
	private boolean validFilePath = false;	
	/**
	 * Set once a second step fails and never cleared here. From then on, every Next press repeats
	 * the first step before the second.
	 */
	private boolean redoMainImport = false;
	
	// The importer object that is set by the main page and cached here.
	private ImportActivityParFiles importer;
	
	protected ImportCmdlineMorePage() {
		super(NAME);

		setTitle(Messages.NL_ImportCmdlineDataWizard_Additional_title);
		setMessage(Messages.NL_ImportCmdlineDataWizard_Additional_message);
	}

	/**
	 * Must be called before the page becomes visible, because setVisible reads the importer.
	 */
	public void setImporter(ImportActivityParFiles importer) {
		this.importer = importer;
	}

	public void createControl(Composite parent) {

		// create the main containing composite
		page = new Composite(parent, SWT.NONE);
		page.setLayout(new GridLayout(1, false));
		setControl(page);
		
		description = new Label(page, SWT.WRAP);
		GridData descData = new GridData(GridData.FILL_HORIZONTAL);
		description.setLayoutData(descData);
		// The width hint gives the wrapping label a fixed preferred width, so long text wraps
		// instead of widening the dialog.
		descData.widthHint = 250;
		
		// add a spacer
		Label spacer = new Label(page, SWT.NONE);
		spacer.setText(""); //$NON
		
		// create the file area
		fileArea = FileBrowseComposite.createForOpen(page, ImportCmdlineMainPage.getExtensions());
		fileArea.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fileArea.addValidateListener(new Listener() {
			public void handleEvent(Event event) {
				validatePage(true);
			}
		});
		
		// listen for page changes so that going back deletes the partial import
		WizardDialog dialog = (WizardDialog)getWizard().getContainer();
		dialog.addPageChangingListener(this);
		
		// validate the initial state of the page
		validatePage(true);

		ContextHelp.setHelp(page, "ActivityExternalImport");
	}
	
	@Override
	public void setVisible(boolean visible) {
	
		// Build data is checked first, so its text wins when both kinds are pending. If neither is
		// pending, the label keeps its earlier text.
		if (importer.isPendingBuildData()) {
			description.setText(Messages.NL_ImportCmdlineMorePage_pendingBuild);
		} else if (importer.isPendingRuntimeData()) {
			description.setText(Messages.NL_ImportCmdlineMorePage_pendingRuntime);
		}
		
		page.layout();
		super.setVisible(visible);
	}

	public IHost getHost() {
		return fileArea.getHost();
	}

	public String getFilePath() {
		return fileArea.getFilePath();
	}

	/**
	 * Validates that the necessary settings are valid.
	 * @param filePathChanged <code>true</code> if the file path has changed, or hasn't been validated yet.
	 */
	private void validatePage(boolean filePathChanged) {
		// Clears the message to empty, whereas the main page restores a default message.
		setMessage("");

		// re-check the file path if it changed or isn't known to be valid
		if (validFilePath == false || filePathChanged) {
			validFilePath = false;
			// then check if it is valid and exists
			String hostFilePath = fileArea.getHostFilePathString();
			if (hostFilePath == null || hostFilePath.isEmpty()) {
				setPageComplete(false);
				return;
			} else if (!fileArea.hasValidFilePath()) {
				setPageComplete(false);
				setMessage(Messages.NL_ActivityExportWizardPage_remotePathFormatError, IMessageProvider.ERROR);
				return;
			} else if (!RemoteUtils.doesFileExist(getHost(), getFilePath())) {
				setPageComplete(false);
				setMessage(Messages.NL_ActivityImportWizardPage_noFileExistsError, IMessageProvider.ERROR);
				return;
			} else {
				validFilePath = true;
			}
		}
		// No project check is needed here, because the project was chosen on the main page.
		setPageComplete(true);
	}
	
	@Override
	public boolean canFlipToNextPage() {
		return isPageComplete();
	}
	
	@Override
	public IWizardPage getNextPage() {
		// The import runs when Next is pressed. On failure it returns null, which keeps the user
		// on this page.
		if (finishImport()) {
			return getWizard().getPage(ImportCmdlineMessagesPage.NAME);
		}
		return null;
	}

	@Override
	public void handlePageChanging(PageChangingEvent event) {
		// Cleans up only when moving from this page to its previous page, which is the main page's
		// Back path. Other page changes leave the data in place.
		if (event.getCurrentPage() == this && event.getTargetPage() == getPreviousPage()) {
			deleteData();
		}		
	}

	private void deleteData() {
		IRunnableWithProgress runnable = new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor) {
				monitor.beginTask("", IProgressMonitor.UNKNOWN); //$NON
				try {
					if (importer != null) {
						importer.deleteData();	
					}
					// Make sure that the intermediary list of messages is reset!
					((ImportCmdlineDataWizard)getWizard()).resetCollectionMessages();
					
				} finally {
					monitor.done();
				}
			}
		};

		try {
			getWizard().getContainer().run(true, false, runnable);
		} catch (InvocationTargetException e) {
			handleError(e);
		} catch (InterruptedException e) {
			handleError(e);
		}	
	}

	/**
	 * Actually do the work of importing the data.
	 * @return <code>true</code> if the import produced an activity
	 */
	private boolean finishImport() {
	
		// grab the parameters from the GUI
		IHost host = getHost();
		String filePath = getFilePath();
				
		if (redoMainImport) {
			// need to undo the previous import
			deleteData();
			
			// Repeats the first step with a fresh importer, using the main page's host and path.
			// Its status is not checked before the second step runs.
			ImportCmdlineMainPage mainPage = (ImportCmdlineMainPage)getWizard().getPage(ImportCmdlineMainPage.NAME);
			importer = mainPage.createImporter();
			ImportCmdlineRunnable runnable = mainPage.createRunnable(importer);
			try {
				getWizard().getContainer().run(true, false, runnable);
			} catch (InvocationTargetException e) {
				handleError(e);
				return false;
			} catch (InterruptedException e) {
				handleError(e);
				return false;
			}
		}	
		

		// Runs the second step with the file chosen on this page.
		ImportCmdlineRunnable runnable = new ImportCmdlineRunnable(importer, host, filePath);
		try {
			getWizard().getContainer().run(true, false, runnable);
		} catch (InvocationTargetException e) {
			handleError(e);
			return false;
		} catch (InterruptedException e) {
			handleError(e);
			return false;
		}
		IStatus status = runnable.getErrorStatus();
		if (!status.isOK()) {
			// Marks that the importer's state after the failure cannot be reused, so the next
			// attempt starts over.
			redoMainImport = true;

			// Only IMPORT_ERROR shows a dialog; other failure statuses return false quietly.
			if (runnable.getStatus() == ImportActivityParFiles.Status.IMPORT_ERROR) {
				ErrorDialog.openError(getShell(), Messages.NL_ImportCmdlineMainPage_importError, status.getMessage(), status);
			}

			return false;
		}

		// Once an activity exists, the messages page is given it and becomes the next page.
		if (runnable.getStatus() == ImportActivityParFiles.Status.ACTIVITY_SUCCESS ||
				runnable.getStatus() == ImportActivityParFiles.Status.ACTIVITY_FAILED) {
			
			ImportCmdlineMessagesPage messagesPage = (ImportCmdlineMessagesPage)getWizard().getPage(ImportCmdlineMessagesPage.NAME);
			messagesPage.setActivity(importer.getActivity());
			
			return true;
		}

		// Any other status, such as data still pending, keeps the user on this page.
		return false;
	}
	
	
	/**
	 * Cancelling deletes the partial import and resets the wizard's message list.
	 */
	protected void cancelPressed() {
		deleteData();
	}
	
	/**
	 * A common error handler 
	 * @param e An exception
	 */
	private void handleError(Exception e) {
		
		// Write to .log and show a dialog
		Activator.logError(e.getMessage(), e);
		// Wraps the exception in an error status for the dialog.
		IStatus status = new Status(IStatus.ERROR, "com.ibm.etools.multicore.tuning.views", e.getMessage(), e);
		ErrorDialog.openError(getShell(), Messages.NL_ImportCmdlineMainPage_importError, status.getMessage(), status);
		
	}		
}
