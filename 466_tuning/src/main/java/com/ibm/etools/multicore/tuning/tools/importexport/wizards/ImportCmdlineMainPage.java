/*
 * Provides the first page of the command-line import wizard. The user picks an archive on a remote
 * host and an open remote project, and the page checks both before it enables Next. Pressing Next
 * builds an importer bound to the project's remote context and runs the first import step in the
 * wizard container. The resulting status decides what comes next: the more page when further data
 * is pending, or the messages page when an activity was produced. The importer is kept in a field
 * so deleteData can later remove partial results and reset the wizard's shared message list.
 */
package com.ibm.etools.multicore.tuning.tools.importexport.wizards;

import com.ibm.etools.multicore.tuning.model.ui.explorer.TuningModelLabelProvider;
import com.ibm.etools.multicore.tuning.model.ui.util.CollectionMessage;
import com.ibm.etools.multicore.tuning.views.wizards.NewSessionWizard;
import com.ibm.etools.multicore.tuning.remote.RemoteUtils;
import com.ibm.etools.multicore.tuning.tools.ContextHelp;
import com.ibm.etools.multicore.tuning.tools.IToolCommandMessageListener;
import com.ibm.etools.multicore.tuning.tools.IToolConnection;
import com.ibm.etools.multicore.tuning.tools.ToolConnection;
import com.ibm.etools.multicore.tuning.tools.importexport.ImportActivityParFiles;
import com.ibm.etools.multicore.tuning.tools.importexport.ImportCmdlineRunnable;
import com.ibm.etools.multicore.tuning.tools.nl.Messages;
import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.projects.core.ProjectsCorePlugin;
import com.ibm.etools.systems.projects.core.model.IRemoteProjectManager;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

public class ImportCmdlineMainPage extends WizardPage {

	/**
	 * Page name that other pages pass to getWizard().getPage() to find this page.
	 */
	public static final String NAME = ImportCmdlineMainPage.class.getName();
	
	// UI
	private SelectionComposite<Table> selectArea;
	/**
	 * Both composites are created in createControl, and every accessor below assumes that has
	 * already run.
	 */
	private FileBrowseComposite fileArea;

	// state
	private boolean validFilePath = false;

	// The importer object that is created in the next page step and cached here in case of back.
	private ImportActivityParFiles importer;
	
	protected ImportCmdlineMainPage() {
		// The page is registered under NAME, so lookups by that name resolve to this instance.
		super(NAME);

		setTitle(Messages.NL_ImportExternalDataWizardPage_title);
		setMessage(Messages.NL_ImportExternalDataWizardPage_message);
	}

	public void createControl(Composite parent) {

		// create the main containing composite
		Composite page = new Composite(parent, SWT.NONE);
		page.setLayout(new GridLayout(1, false));
		setControl(page);
		
		// create the file area
		fileArea = FileBrowseComposite.createForOpen(page, getExtensions());
		fileArea.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// A file change passes true, which forces a full recheck that includes the remote
		// existence test. A project selection change passes false, so the cached file result is
		// reused and no remote round trip is made.
		fileArea.addValidateListener(new Listener() {
			public void handleEvent(Event event) {
				validatePage(true);
			}
		});
		
		// create a composite for the table
		selectArea = SelectionComposite
				.createWithoutActivityTable(page, Messages.NL_ActivityImportWizardPage_projectList);
		selectArea.setLayoutData(new GridData(GridData.FILL_BOTH));
		selectArea.addValidateListener(new Listener() {
			public void handleEvent(Event event) {
				validatePage(false);
			}
		});

		// fill in the table
		fillProjectTable();

		// call validate here because if the user has only one project available,
		// the validate listener won't be called because the state hasn't changed.
		validatePage(true);

		// Attaches the context help id that the more page also uses.
		ContextHelp.setHelp(page, "ActivityExternalImport");
	}
	
	/**
	 * Returns two filter groups: the archive extensions zip, par and ptz, then all files. It is
	 * static so the more page can offer the same filters.
	 */
	protected static String[][] getExtensions() {
		return new String[][] { { "zip", "par", "ptz" }, FileBrowseComposite.ALL_EXTENSIONS };
	}

	private void fillProjectTable() {
		// Adds one table row per open remote project, and stores the IProject as the row's data so
		// getProject can read it back.
		List<IProject> projects = NewSessionWizard.getAllOpenRemoteProjects();
		Table projectTable = selectArea.getProjectWidget();
		TuningModelLabelProvider provider = new TuningModelLabelProvider();
		for (IProject project : projects) {
			TableItem item = new TableItem(projectTable, SWT.NONE);
			item.setText(provider.getText(project));
			item.setImage(provider.getImage(project));
			item.setData(project);
		}
	}

	/**
	 * Returns the data of the first selected row. It returns null when nothing is selected or when
	 * that data is not an IProject.
	 */
	public IProject getProject() {
		TableItem[] items = selectArea.getProjectWidget().getSelection();
		if (items != null && items.length != 0) {
			Object data = items[0].getData();
			if (data instanceof IProject) {
				return (IProject) data;
			}
		}
		return null;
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
		// Restores the default message first, so an error left by an earlier validation does not
		// stay on screen once the input is fixed.
		setMessage(Messages.NL_ImportExternalDataWizardPage_message);

		// re-check the file path if it changed or isn't known to be valid
		if (validFilePath == false || filePathChanged) {
			// The flag is cleared before the checks, so any early return below leaves it false and
			// the next validation rechecks the file.
			validFilePath = false;
			// then check if it is valid and exists
			String hostFilePath = fileArea.getHostFilePathString();
			// An empty path makes the page incomplete without an error, because the user may
			// simply not have entered one yet.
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
		
		// check if a project is selected
		if (getProject() == null) {
			// A missing project is shown as information rather than an error, since the file has
			// already passed its checks.
			setPageComplete(false);
			setMessage(Messages.NL_ActivityImportWizardPage_selectProjectMessage, IMessageProvider.INFORMATION);
			return;
		}

		//
		// If we got here we're good to go
		//
		setPageComplete(true);
	}
	
	@Override
	public boolean canFlipToNextPage() {
		// Next is enabled only when validation has completed the page.
		return isPageComplete();
	}

	/**
	 * Expects getProject to return a project, which holds because Next is only enabled once the
	 * page is complete. If the tool connection fails, the failure is logged and shown in a dialog,
	 * but the importer is still created.
	 */
	protected ImportActivityParFiles createImporter() {
		
		// grab the project the user selected, and the tool connection to it
		IProject project = getProject();
		IRemoteProjectManager remoteProjectManager = ProjectsCorePlugin.getRemoteProjectManager(project);
		IRemoteContext remoteContext = remoteProjectManager.getRemoteContext(project);

		// the connection to the project's host
		IToolConnection toolConnection = null;
		try {
			toolConnection = new ToolConnection(remoteContext.getHost());
			toolConnection.checkIsConnected(null);
		} catch (Exception e) {
			// log and report the failure; the importer is still created
			Activator.logError(Messages.NL_ImportExternalDataJob_Error_ToolConnection, e);
			ErrorDialog.openError(getShell(), Messages.NL_ImportCmdlineMainPage_importError, Messages.NL_ImportExternalDataJob_Error_ToolConnection, new Status(
					IStatus.ERROR, "com.ibm.etools.multicore.tuning.views", Messages.NL_ImportExternalDataJob_Error_ToolConnection));
		}			

		// The listener ignores marked regions and sends messages to the wizard's list. The main,
		// more and messages pages therefore all share one message list, which deleteData resets.
		ImportActivityParFiles importer = new ImportActivityParFiles(project, remoteContext, new IToolCommandMessageListener() {
			
			// The cast runs when the listener is created and requires the wizard to be an
			// ImportCmdlineDataWizard.
			private final ImportCmdlineDataWizard wizard = (ImportCmdlineDataWizard)getWizard();

			@Override
			public void startMarkedRegion() {
			}

			@Override
			public void replaceMarkedRegion(List<CollectionMessage> messages) {
			}

			@Override
			public void endMarkedRegion() {
			}

			@Override
			public List<CollectionMessage> getMessages() {
				return wizard.getCollectionMessages();
			}

			@Override
			public void addCollectionMessage(CollectionMessage message) {
				wizard.addCollectionMessage(message);
			}
			
		});
		
		return importer;
	}

	/**
	 * Reads the host and path from this page's file area. The more page also calls this method to
	 * repeat the first step.
	 */
	protected ImportCmdlineRunnable createRunnable(ImportActivityParFiles importer) {

		IHost host = getHost();
		String filePath = getFilePath();
		ImportCmdlineRunnable result = new ImportCmdlineRunnable(importer, host, filePath);
	
		return result;
	}	
	
	@Override
	public IWizardPage getNextPage() {		
		// A new importer is built each time Next is pressed, and it replaces any importer cached
		// from an earlier attempt.
		importer = createImporter();
		ImportCmdlineRunnable runnable = createRunnable(importer);
		try {
			// Runs the step forked from the UI thread with cancel disabled. Any exception it
			// throws ends in handleError and keeps the user on this page.
			getWizard().getContainer().run(true, false, runnable);
		} catch (InvocationTargetException e) {
			handleError(e);
			return null;
		} catch (InterruptedException e) {
			handleError(e);
			return null;
		}
		IStatus status = runnable.getErrorStatus();
		// A runnable that reports no error status is treated as a failure with a generic message.
		if (status == null) {
			status = new Status(IStatus.ERROR, "com.ibm.etools.multicore.tuning.views", Messages.NL_ActivityImportWizardPage_error2);
		}
		if (!status.isOK()) {
			ErrorDialog.openError(getShell(), Messages.NL_ImportCmdlineMainPage_importError, status.getMessage(), status);
			return null;
		}
		
		// PENDING means the archive needs more data, so the same importer is passed to the more
		// page to continue the import.
		if (runnable.getStatus() == ImportActivityParFiles.Status.PENDING) {
			ImportCmdlineMorePage morePage = (ImportCmdlineMorePage)getWizard().getPage(ImportCmdlineMorePage.NAME);
			morePage.setImporter(importer);
			return morePage;
		} else if ((runnable.getStatus() == ImportActivityParFiles.Status.ACTIVITY_SUCCESS) || (runnable.getStatus() == ImportActivityParFiles.Status.ACTIVITY_FAILED)) {
			ImportCmdlineMorePage morePage = (ImportCmdlineMorePage)getWizard().getPage(ImportCmdlineMorePage.NAME);
			morePage.setPageComplete(true);
			ImportCmdlineMessagesPage messagesPage = (ImportCmdlineMessagesPage)getWizard().getPage(ImportCmdlineMessagesPage.NAME);
			messagesPage.setActivity(importer.getActivity());
			return messagesPage;
		}
		else {
			// Reached only with an OK status but an unhandled import status. The user sees the
			// dialog, and the partly imported data is deleted.
			ErrorDialog.openError(getShell(), Messages.NL_ImportCmdlineMainPage_importError, status.getMessage(), status);
			deleteData();
			return null;
		}
	}
	
	/**
	 * A common error handler  
	 * @param e An exception
	 */
	private void handleError(Exception e) {
		// Write to .log and show a dialog
		Activator.logError(e.getMessage(), e);
		// Wraps the exception in an error status so the dialog can show its details.
		IStatus status = new Status(IStatus.ERROR, "com.ibm.etools.multicore.tuning.views", e.getMessage(), e);
		ErrorDialog.openError(getShell(), Messages.NL_ImportCmdlineMainPage_importError, status.getMessage(), status);
	}
	
	/**
	 * Runs the cleanup in the wizard container with a progress monitor. The message list is reset
	 * even when no importer exists yet.
	 */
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
	 * Cancelling removes whatever the last Next press imported.
	 */
	protected void cancelPressed() {
		deleteData();
	}
}
