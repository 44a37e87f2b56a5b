/*
 * Lets the user pick an activity archive, see the activities it lists, and choose a target project
 * and the activities to import. The file area's validate listener rescans the archive into the
 * activity table and then revalidates, while the selection area's listener only revalidates.
 * validatePage records in validFilePath whether the file checks passed, so later selection changes
 * recheck only the project and activity choices. The wizard reads the outcome through getProject,
 * getHost, getFilePath and getActivityNames.
 */
package com.ibm.etools.multicore.tuning.tools.importexport.wizards;

import com.ibm.etools.multicore.tuning.model.TuningManager;
import com.ibm.etools.multicore.tuning.model.toolextensions.IToolExtension;
import com.ibm.etools.multicore.tuning.model.ui.explorer.TuningModelLabelProvider;
import com.ibm.etools.multicore.tuning.model.ui.util.ResourceDisposeListener;
import com.ibm.etools.multicore.tuning.views.wizards.NewSessionWizard;
import com.ibm.etools.multicore.tuning.model.util.PropertyAdapter;
import com.ibm.etools.multicore.tuning.remote.RemoteUtils;
import com.ibm.etools.multicore.tuning.remote.ServiceManager;
import com.ibm.etools.multicore.tuning.remote.importexport.IImportExportService;
import com.ibm.etools.multicore.tuning.tools.ContextHelp;
import com.ibm.etools.multicore.tuning.tools.nl.Messages;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

public class ActivityImportWizardPage extends WizardPage {
	
	private SelectionComposite<Table> selectArea;
	private FileBrowseComposite fileArea;
	/**
	 * True only after the last full file check found an existing .zip with at least one listed
	 * activity; it is reset at the start of each file recheck.
	 */
	private boolean validFilePath = false;

	protected ActivityImportWizardPage() {
		super(""); //$NON-NLS-1$
		setTitle(Messages.NL_ActivityImportWizardPage_title);
		setMessage(Messages.NL_ActivityImportWizardPage_message);
	}

	@Override
	public void createControl(Composite parent) {		
		Composite page = new Composite(parent, SWT.NONE);
		page.setLayout(new GridLayout(1, false));
		setControl(page);
	
		String[][] extensions = new String[][] { { "zip" }, FileBrowseComposite.ALL_EXTENSIONS }; //$NON-NLS-1$
		fileArea = FileBrowseComposite.createForOpen(page, extensions);
		fileArea.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fileArea.addValidateListener(new Listener() {
			public void handleEvent(Event event) {
				// scanFile must run first because validation rejects the file when the activity
				// table it fills is empty.
				scanFile();
				validatePage(true);
			}
		});
		
		selectArea = SelectionComposite.createWithProjectTable(page, 
				Messages.NL_ActivityImportWizardPage_projectList,
				Messages.NL_ActivityImportWizardPage_activityList);
		selectArea.setLayoutData(new GridData(GridData.FILL_BOTH));
		selectArea.addValidateListener(new Listener() {
			public void handleEvent(Event event) {
				validatePage(false);
			}
		});
		
		// With the path still empty, this first validation leaves the page incomplete without
		// showing an error.
		fillProjectTable();
		validatePage(true);
		
		ContextHelp.setHelp(page, "ActivityImport"); //$NON-NLS-1$
	}
	
	private void scanFile() {
		Table activityTable = selectArea.getActivityTable();
		// Clearing first means a path that fails any check below leaves an empty table rather than
		// the previous archive's activities.
		activityTable.removeAll();
		
		IHost host = getHost();
		if (host == null) return;
		String filePath = getFilePath();
		if (filePath == null || !filePath.endsWith("zip"))
			return;
		if (!RemoteUtils.doesFileExist(host, filePath))
			return;
		
		IImportExportService service = (IImportExportService) ServiceManager.getInstance().getService(IImportExportService.class, host);
		if (service == null) //TODO something like an Error? no suitable connection etc.
			return;
		
		// Each Properties entry describes one archived activity; its name becomes the row text and
		// its data context id the row data.
		List<Properties> listProperties = service.scanArchive(filePath);
		for (Properties properties : listProperties) {
			PropertyAdapter propertyAdapter = new PropertyAdapter(properties);
			String activityName = null;
			String activityType = null;
			String dataContextId = null;
			try {
				activityName = propertyAdapter.loadProperty("com.ibm.etools.multicore.tuning.model.activityName"); //$NON-NLS-1$
				activityType = propertyAdapter.loadProperty("com.ibm.etools.multicore.tuning.model.type"); //$NON-NLS-1$
				dataContextId = propertyAdapter.loadProperty("com.ibm.etools.multicore.tuning.model.dataContextId"); //$NON-NLS-1$
			} catch (CoreException e) {
			}
			// Entries whose type has no registered tool extension are left out of the table.
			IToolExtension extension = TuningManager.instance().getActivityTypeExtension(activityType);
			if (extension != null) {
				TableItem item = new TableItem(activityTable, SWT.NONE);
				item.setText(activityName);
				// createImage allocates an SWT image that must be disposed, so it is tied to the
				// item's disposal through the listener.
				Image image = extension.getIcon().createImage();
				item.setImage(image);
				item.addDisposeListener(new ResourceDisposeListener(image));
				// getActivityNames later collects these ids from the checked rows.
				item.setData(dataContextId);
			}
		}
	}
	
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

	public IProject getProject() {
		// Only the first selected row counts; a row whose data is not an IProject also yields
		// null.
		TableItem[] items = selectArea.getProjectWidget().getSelection();
		if (items == null || items.length == 0)
			return null;
		Object data = items[0].getData();
		return (data instanceof IProject) ? (IProject) data : null;
	}
	
	/**
	 * Returns the data context ids stored on the checked rows, not the displayed names; unchecked
	 * rows and rows with non-String data are skipped, and an empty table gives an empty list.
	 */
	public List<String> getActivityNames() {
		Table activityTable = selectArea.getActivityTable();
		TableItem[] items = activityTable.getItems();
		if (items == null || items.length == 0)
			return Collections.emptyList();
		
		List<String> activityDataContextIds = new ArrayList<String>(items.length);
		for (TableItem item : items) {
			if (item.getChecked()) {
				Object data = item.getData();
				if (data instanceof String)
					activityDataContextIds.add((String) data);				
			}
		}
		
		return activityDataContextIds;
	}

	public IHost getHost() {
		return fileArea.getHost();
	}
	
	public String getFilePath() {
		return fileArea.getFilePath();
	}
	
	/**
	 * Runs the checks in order and stops at the first failure, marking the page incomplete; file
	 * problems are reported as errors and missing choices as information. With filePathChanged
	 * false and a file already validated, only the project and activity checks run.
	 */
	private void validatePage(boolean filePathChanged) {
		setMessage(""); //$NON-NLS-1$
		
		if (!validFilePath || filePathChanged) {
			validFilePath = false;
			
			String hostFilePath = fileArea.getHostFilePathString();
			// An empty path is not treated as an error yet, so no message is shown.
			if (hostFilePath == null || hostFilePath.isEmpty()) {
				setPageComplete(false);
				return;
			}
			
			if (!fileArea.hasValidFilePath()) {
				setPageComplete(false);
				setMessage(Messages.NL_ActivityExportWizardPage_remotePathFormatError, ERROR);
				return;
			}
			if (!hostFilePath.endsWith(".zip")) { //$NON-NLS-1$
				setPageComplete(false);
				setMessage(NLS.bind(Messages.NL_ActivityExportWizardPage_fileExtensionError, "zip"), ERROR); //$NON-NLS-1$
				return;
			}
			
			// Existence is checked with the host and path parsed from the field, which for a
			// remote entry drops the leading "(alias) " prefix.
			if (!RemoteUtils.doesFileExist(getHost(), getFilePath())) {
				setPageComplete(false);
				setMessage(Messages.NL_ActivityImportWizardPage_noFileExistsError, ERROR);
				return;
			}
			
			Table activityTable = selectArea.getActivityTable();
			TableItem[] items = activityTable.getItems();
			if (items == null || items.length == 0) {
				setPageComplete(false);
				setMessage(Messages.NL_ActivityImportWizardPage_noActivitiesFoundError, ERROR);
				return;
			}
			
			validFilePath = true;
		}
		
		// For example, a valid archive with no project selected shows the select-project prompt
		// even when activities are checked.
		if (getProject() == null) {
			setPageComplete(false);
			setMessage(Messages.NL_ActivityImportWizardPage_selectProjectMessage, INFORMATION);
			return;
		}
		
		if (getActivityNames().isEmpty()) {
			setPageComplete(false);
			setMessage(Messages.NL_ActivityImportWizardPage_selectActivitiesMessage, INFORMATION);
			return;
		}
		
		setPageComplete(true);
	}

}
