package com.ibm.etools.multicore.tuning.tools.importexport.wizards;

import com.ibm.etools.multicore.tuning.model.ui.explorer.TuningModelLabelProvider;
import com.ibm.etools.multicore.tuning.views.wizards.NewSessionWizard;
import com.ibm.etools.multicore.tuning.remote.RemoteUtils;
import com.ibm.etools.multicore.tuning.tools.ContextHelp;
import com.ibm.etools.multicore.tuning.tools.nl.Messages;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

/**
 * The Wizard page for importing External Data.
 */
public class ImportExternalDataWizardPage extends WizardPage {
	/**
	 * The extension for .ptz file formats
	 */
	protected final static String FILENAME_EXTENSION = "ptz";  //$NON-NLS-1$

	/**
	 * The wizard page UI component for selecting the target
	 */
	private SelectionComposite<Table> selectArea;

	/**
	 * The wizard page UI component for choosing the external data file
	 */
	private FileBrowseComposite fileArea;

	/**
	 * <code>true</code> if the file path has been validated
	 */
	private boolean validFilePath = false;

	/**
	 * Create the page for this wizard
	 */
	protected ImportExternalDataWizardPage() {
		super(""); //$NON-NLS-1$
		setTitle(Messages.NL_ImportExternalDataWizardPage_title);
		setMessage(Messages.NL_ImportExternalDataWizardPage_message);
	}

	@Override
	public void createControl(Composite parent) {
		Composite page = new Composite(parent, SWT.NONE);
		page.setLayout(new GridLayout(1, false));
		setControl(page);

		fileArea = FileBrowseComposite.createForOpen(page, new String[][] { { FILENAME_EXTENSION } });
		fileArea.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fileArea.addValidateListener(new Listener() {
			public void handleEvent(Event event) {
				// A change in the file area forces the file to be checked again, which means
				// contacting the remote host.
				validatePage(true);
			}
		});

		selectArea = SelectionComposite.createWithoutActivityTable(page, Messages.NL_ActivityImportWizardPage_projectList);
		selectArea.setLayoutData(new GridData(GridData.FILL_BOTH));
		selectArea.addValidateListener(new Listener() {
			public void handleEvent(Event event) {
				// A project selection change reuses the earlier file check and avoids another
				// remote lookup.
				validatePage(false);
			}
		});

		fillProjectTable();
		// Runs once at creation so the page starts incomplete until a file and project are valid.
		validatePage(true);
		ContextHelp.setHelp(page, "ActivityExternalImport"); //$NON-NLS-1$
	}

	/**
	 * Fill the table of remote projects.
	 */
	private void fillProjectTable() {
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
	 * Return the selected project, or null.
	 * @return the selected project, or null
	 */
	public IProject getProject() {
		TableItem[] items = selectArea.getProjectWidget().getSelection();
		if (items == null || items.length == 0)
			return null;
		Object data = items[0].getData();
		// Only the first selected item counts; a row whose data is not a project is treated as no
		// selection.
		return data instanceof IProject ? (IProject) data : null;
	}

	/**
	 * Return the host.
	 * @return The host containing the external data (.ptz) file.
	 */
	public IHost getHost() {
		return fileArea.getHost();
	}

	/**
	 * Get the path of the external data (.ptz) file on the host
	 * @return The location (path) of the external data (.ptz) file on the host
	 */
	public String getFilePath() {
		return fileArea.getFilePath();
	}

	/**
	 * Verify the page is valid.
	 * 
	 * <p><strong>Note</strong> This method contacts the remote host to
	 * determine if the selected file exists.</p>
	 * 
	 * @param filePathChanged - <code>true</code> if the file path changed
	 *     and must be validated again.
	 */
	private void validatePage(boolean filePathChanged) {
		setMessage("");

		// Verify the importing file path, but only if not previously validated or
		// the file path changed.
		if (!validFilePath || filePathChanged) {
			// Reset first so any early return below leaves the file marked invalid.
			validFilePath = false;
			final String hostFilePath = fileArea.getHostFilePathString();
			// An empty path just disables Finish with no error, because the user has not entered
			// anything yet.
			if (hostFilePath == null || hostFilePath.isEmpty()) {
				setPageComplete(false);
				return;
			}
			if (!fileArea.hasValidFilePath()) {
				setPageComplete(false);
				setMessage(Messages.NL_ActivityExportWizardPage_remotePathFormatError, IMessageProvider.ERROR);
				return;
			}
			// The extension check is case sensitive: "data.PTZ" is rejected.
			if (!hostFilePath.endsWith("."+FILENAME_EXTENSION)) { //$NON-NLS-1$
				setPageComplete(false);
				setMessage(NLS.bind(Messages.NL_ActivityExportWizardPage_fileExtensionError, FILENAME_EXTENSION), IMessageProvider.ERROR);
				return;
			}

			// Verify the selected file exists on the host
			if (!RemoteUtils.doesFileExist(fileArea.getHost(), getFilePath())) {
				setPageComplete(false);
				setMessage(Messages.NL_ActivityImportWizardPage_noFileExistsError, IMessageProvider.ERROR);
				return;
			}
			validFilePath = true;
		}

		// Verify the project
		if (getProject() == null) {
			this.setPageComplete(false);
			setMessage(Messages.NL_ActivityImportWizardPage_selectProjectMessage, IMessageProvider.INFORMATION);
			return;
		}
		setPageComplete(true);
	}
}
