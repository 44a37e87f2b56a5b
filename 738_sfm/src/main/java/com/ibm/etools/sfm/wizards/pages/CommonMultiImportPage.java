/*
 * Builds a wizard page where the user gathers a list of source files, picks a destination project
 * and sets an overwrite option. Subclass constructors set the protected fields and setters before
 * the wizard calls createControl, because createControl reads them to decide which import buttons
 * to show, which label to use and which project combo to build. Each add, remove or combo change
 * re-runs verifyFields, which updates the error message and page completion. The wizard then reads
 * the results through getImportFiles, getDestinationProject and getOverWrite.
 */
package com.ibm.etools.sfm.wizards.pages;

import com.ibm.etools.sfm.controls.NeoProjectCombo;
import com.ibm.etools.sfm.controls.SFMFlowProjectCombo;
import com.ibm.etools.sfm.controls.SFMInterfaceMessageProjectCombo;
import com.ibm.etools.sfm.controls.SFMMessageProjectCombo;
import com.ibm.etools.sfm.controls.SFMTerminalAppProjectCombo;
import com.ibm.etools.sfm.neoPlugin;
import com.ibm.etools.terminal.common.TerminalPlugin;

import java.io.File;
import java.util.Arrays;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;

public abstract class CommonMultiImportPage extends WizardPage {

	public static final String copyright =
		"Licensed Materials - Property of Acme Systems AIMCSFM00 (C)"
			+ " Copyright Acme Systems 2005 All Rights Reserved. US Government Users Restricted"
			+ " Rights - Use, duplication or disclosure restricted by GSA ADP Schedule"
			+ " Contract with Acme Systems.";

	private List sourceFilesList;
	private NeoProjectCombo combo;
	private Button overwriteButton;
	private IProject initialProject;
	
	protected String listLabel;
	
	/**
	 * importFromFileSystem and importFromWorkspace decide whether createControl adds the file
	 * system and workspace buttons, so they must be set before the controls are created.
	 */
	protected boolean
		importFromFileSystem,
		importFromWorkspace,
		importToProject,
		importToFolder;

	/**
	 * Passed to the SWT FileDialog, which pairs each name with the extension pattern at the same
	 * index.
	 */
	protected String[] fileSystemNameFilter;
	protected String[] fileSystemExtFilter;

	protected String workspaceDialogTitle;
	protected String workspaceDialogMessage;
	/**
	 * Extensions without the leading dot, compared to each workspace file's extension by
	 * ExtensionFilter. It must be non-null whenever workspace import is on, since the filter loops
	 * over its length.
	 */
	protected String[] workspaceExtFilter;
	
	/**
	 * Left at -1, the switch in createControl falls to its default and builds a plain
	 * NeoProjectCombo.
	 */
	protected int typeOfImporter = -1;
	
	public static final int
		BMS_IMPORTER = 0,
		HATS_SCREEN_IMPORTER = 1,
		COBOL_IMPORTER = 2,
		TERMINAL_IMPORTER = 3,
		FLOW_IMPORT = 4,
		INTERFACE_IMPORT = 5,
		TERMINAL_IMPORT = 6,
		MESSAGE_IMPORT = 7;


	/**
	 * initialProject is only stored here; setInitialValues later preselects it in the destination
	 * combo.
	 */
	public CommonMultiImportPage(IProject initialProject, String pageName) {
		super(pageName);	
		this.initialProject = initialProject;
	}

	/**
	 * Called by the wizard to create the controls.
	 */
	public void createControl(Composite parent) {

		// Single-column outer container holding, top to bottom, the list with its buttons, the
		// destination row and the overwrite checkbox.
		Composite container = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		layout.makeColumnsEqualWidth = false;
		layout.numColumns = 1;
		container.setLayout(layout);
		container.setLayoutData(new GridData(GridData.FILL_BOTH));
		

		Composite listAndButtons = new Composite(container, SWT.NULL);
		layout = new GridLayout();
		layout.makeColumnsEqualWidth = false;
		layout.numColumns = 2;
		listAndButtons.setLayout(layout);
		listAndButtons.setLayoutData(new GridData(GridData.FILL_BOTH));
			
		Composite listColumn = new Composite(listAndButtons, SWT.NULL);
		layout = new GridLayout();
		layout.makeColumnsEqualWidth = false;
		layout.numColumns = 1;
		listColumn.setLayout(layout);
		listColumn.setLayoutData(new GridData(GridData.FILL_BOTH));

		createLabel(listColumn, listLabel);

		// MULTI lets several entries be selected so Remove can drop them together; heightHint
		// fixes the list's preferred height at 100 pixels.
		sourceFilesList = new List(listColumn, SWT.MULTI | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.heightHint = 100;
		sourceFilesList.setLayoutData(gd);
		
		Composite buttonColumn = new Composite(listAndButtons, SWT.NULL);
		layout = new GridLayout();
		layout.marginWidth = 0;
		layout.numColumns = 1;
		buttonColumn.setLayout(layout);
		buttonColumn.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.HORIZONTAL_ALIGN_BEGINNING));

		createLabel(buttonColumn, "Import from:");

		if( importFromFileSystem ) { 
			Button filesystemButton = new Button(buttonColumn, SWT.PUSH);
			filesystemButton.setText(neoPlugin.getString("FileSystem..."));
			
			filesystemButton.addSelectionListener(new SelectionListener() {
				public void widgetDefaultSelected(SelectionEvent event) {
					widgetSelected(event);
				}	
				public void widgetSelected(SelectionEvent event) {
					addFileSystem();
				}
			});	

			filesystemButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		}
		
		if( importFromWorkspace ) {
			Button workspaceButton = new Button(buttonColumn, SWT.PUSH);
			workspaceButton.setText(neoPlugin.getString("Workspace..."));
		
			workspaceButton.addSelectionListener(new SelectionListener() { 	
				public void widgetDefaultSelected(SelectionEvent event) { 
					widgetSelected(event);
				}		
				public void widgetSelected(SelectionEvent event) {
					addWorkspace();
				}
			});
			
			workspaceButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		}
		
		// Empty label used as a spacer between the import buttons and the Remove button.
		createLabel(buttonColumn, "");
		
		Button removeButton = new Button(buttonColumn, SWT.PUSH);
		removeButton.setText(neoPlugin.getString("IMPORT_WIZARD_REMOVE"));
		removeButton.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent event) {
				widgetSelected(event);
			}
			public void widgetSelected(SelectionEvent event) {
				remove();
			}
		});
		removeButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));

		Composite destinationContainer = new Composite(container, SWT.NULL);
		layout = new GridLayout();
		layout.marginWidth = 0;
		layout.numColumns = 2;
		destinationContainer.setLayout(layout);
		destinationContainer.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		createLabel(destinationContainer, neoPlugin.getString("IMPORT_WIZARD_DEST_FOLDER"));
		
		// Several importer types share one combo class. For example, value 6 (TERMINAL_IMPORT)
		// builds an SFMTerminalAppProjectCombo, and any value not listed, including the default
		// -1, builds a NeoProjectCombo.
		switch( typeOfImporter ) { 
			case BMS_IMPORTER:
				combo = new SFMTerminalAppProjectCombo(destinationContainer);
				break;
			case HATS_SCREEN_IMPORTER:
			 	combo = new SFMTerminalAppProjectCombo(destinationContainer);
			 	break;
			case COBOL_IMPORTER: 
				combo = new SFMMessageProjectCombo(destinationContainer);
			 	break;
			case TERMINAL_IMPORTER: 
				combo = new SFMMessageProjectCombo(destinationContainer);
			 	break;
			case FLOW_IMPORT: 
				combo = new SFMFlowProjectCombo(destinationContainer);
				break;
			case INTERFACE_IMPORT:
				combo = new SFMInterfaceMessageProjectCombo(destinationContainer);
			    break;
			case TERMINAL_IMPORT: 
		 		combo = new SFMTerminalAppProjectCombo(destinationContainer);
				break;
			case MESSAGE_IMPORT:
				combo = new SFMMessageProjectCombo(destinationContainer);
				break;
			default: 
				combo = new NeoProjectCombo(destinationContainer);
				break;
		}
		// Picking another destination project re-validates the page; default selection is ignored.
		combo.getControl().addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				verifyFields();
			}
			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		combo.setLayoutData(data);

		// Order matters: combo and checkbox must exist before setInitialValues selects the
		// project, and verifyFields needs both the list and the combo.
		createOptions(container);

		setInitialValues();

		setControl(container);
		
		// Runs with suppression, so on a fresh page the empty list still marks the page
		// incomplete, but no error text is shown before the user acts.
		verifyFields(true);
	}

	/**
	 * Shows the workspace as a tree rooted at the workspace root, with files filtered by extension
	 * and sorted after folders. Each chosen resource is turned into its raw OS path, so workspace
	 * entries and file system entries are stored in the same absolute form. Paths already listed
	 * are skipped and collected into one space-separated string for a single warning.
	 */
	protected void addWorkspace() {
		
		ElementTreeSelectionDialog dialog = new ElementTreeSelectionDialog(
			getShell(), new FileLabelProvider(), new FileContentProvider());

		dialog.setSorter(new FileViewerSorter());

		dialog.addFilter(new CommonMultiImportPage.ExtensionFilter(this));
		dialog.setTitle(workspaceDialogTitle);
		dialog.setMessage(workspaceDialogMessage);
		dialog.setInput(TerminalPlugin.getWorkspace().getRoot());

		Object[] result = null;

		if (dialog.open() == Window.OK) {

			boolean alreadyInList = false;
			String ipFiles = "";

			result = dialog.getResult();
			for (int i = 0; i < result.length; i++) {
				// The cast relies on the tree holding only workspace resources, since the content
				// provider returns container members.
				String fullFileName = ((IResource) result[i]).getRawLocation().toOSString();
				if (sourceFilesList.indexOf(fullFileName) == -1) {
					sourceFilesList.add(fullFileName);
				} else {
					alreadyInList = true;
					ipFiles += (fullFileName + " ");
				}
			}
			if( alreadyInList ) {
				MessageDialog.openWarning(getShell(), 
						neoPlugin.getString("IMPORT_WIZARD_FILE_ALREADY_LISTED_TITLE"), 
						neoPlugin.getString("IMPORT_WIZARD_FILE_ALREADY_LISTED",  ipFiles));
			}
		}
		// Runs even when the dialog is cancelled, which leaves the status as it was.
		verifyFields();
	}

	private void createOptions(Composite container) {
		overwriteButton = new Button(container, SWT.CHECK);
		overwriteButton.setText(neoPlugin.getString("IMPORT_WIZARD_OVERWRITE"));
	}

	private void verifyFields() {
		verifyFields(false);
	}

	/**
	 * The empty-list check comes first and the project check runs only if it passes, so at most
	 * one message is shown. For example, a list with one file and no project selected gives the
	 * no-folder message.
	 */
	private void verifyFields(boolean suppressErrorMessage) {
		String errorMessage = null;
		
		// is a destination project selected.
		IProject resource = getDestinationProject();

		if( sourceFilesList.getItemCount() == 0 ) { 
			errorMessage = neoPlugin.getString("IMPORT_WIZARD_TERMINAL_ERROR_NO_IMPORT_FILES");
		}
			
		if( errorMessage == null && resource == null ) {
			errorMessage = neoPlugin.getString("IMPORT_WIZARD_ERROR_NO_FOLDER");
		}
		
		updateStatus(errorMessage, suppressErrorMessage);
	}

	/**
	 * When suppressed, the shown error text is left unchanged, but completion is still updated
	 * from whether a message exists.
	 */
	private void updateStatus(String message, boolean suppressErrorMessage) {
		if (suppressErrorMessage == false) {
			setErrorMessage(message);
		}
		setPageComplete(message == null);
	}

	// +----------------------------+
	// | Utility methods            |
	// +----------------------------+
	private static Label createLabel(Composite parent, String text) {
		Label label = new Label(parent, SWT.H_SCROLL);
		label.setText(text);
		return label;
	}
	// +----------------------------+
	// | Event methods              |
	// +----------------------------+

	private void setInitialValues() {
		combo.setSelection(initialProject);
	}

	/**
	 * Each chosen name is joined to the dialog's filter path. For example, filter path C:\src and
	 * name a.hsc give C:\src\a.hsc. Duplicates are checked against that full path, but the warning
	 * lists only the bare names.
	 */
	private void addFileSystem() {
	
		FileDialog dialog =
			new FileDialog(getShell(), SWT.MULTI | SWT.OPEN);
		
		dialog.setFilterExtensions(fileSystemExtFilter);
		dialog.setFilterNames(fileSystemNameFilter);

		dialog.open();

		String[] names = dialog.getFileNames();

		if (names != null) {
			boolean alreadyListed = false;
			String ipFiles = "";
			for (int i = 0; i < names.length; i++) {
				String fullFileName =
					dialog.getFilterPath()
						+ File.separator
						+ names[i];
				if (sourceFilesList.indexOf(fullFileName) == -1) {
					sourceFilesList.add(fullFileName);
				} else {
					alreadyListed = true;
					ipFiles += (names[i] + " ");
				}
			}
			if (alreadyListed) {
				MessageDialog.openWarning(getShell(),
					neoPlugin.getString("IMPORT_WIZARD_FILE_ALREADY_LISTED_TITLE"),
					neoPlugin.getString("IMPORT_WIZARD_FILE_ALREADY_LISTED",  ipFiles));
			}
		}
	
		verifyFields();
	}

	/**
	 * Removes every selected index in one call; with nothing selected nothing changes.
	 * Re-validating may mark the page incomplete if the list becomes empty.
	 */
	private void remove() {
		int[] selected = sourceFilesList.getSelectionIndices();
		sourceFilesList.remove(selected);
		verifyFields();
	}

	public IProject getDestinationProject() {
		return (combo.getSelection());
	}

	/**
	 * Copies the current list items into a new Vector, so later edits to the list do not change
	 * the returned collection.
	 */
	public Vector getImportFiles() {
		return (new Vector(Arrays.asList(sourceFilesList.getItems())));
	}
	/**
	 * Reads the checkbox, so it can only be called after createControl has built it.
	 */
	public boolean getOverWrite() {
		return (overwriteButton.getSelection());
	}

	public boolean isImportFromFileSystem() {
		return importFromFileSystem;
	}
	public void setImportFromFileSystem(boolean importFromFileSystem) {
		this.importFromFileSystem = importFromFileSystem;
	}
	public boolean isImportFromWorkspace() {
		return importFromWorkspace;
	}
	public void setImportFromWorkspace(boolean importFromWorkspace) {
		this.importFromWorkspace = importFromWorkspace;
	}
	public boolean isImportToFolder() {
		return importToFolder;
	}
	public void setImportToFolder(boolean importToFolder) {
		this.importToFolder = importToFolder;
	}
	public boolean isImportToProject() {
		return importToProject;
	}
	public void setImportToProject(boolean importToProject) {
		this.importToProject = importToProject;
	}
	
	public void setListLabel(String listLabel) {
		this.listLabel = listLabel;
	}
	
	public void setFileSystemExtFilter(String[] fileSystemExtFilter) {
		this.fileSystemExtFilter = fileSystemExtFilter;
	}
	
	public void setFileSystemNameFilter(String[] fileSystemNameFilter) { 
		this.fileSystemNameFilter = fileSystemNameFilter;
	}
	
	public void setWorkspaceExtFilter(String[] workspaceExtFilter) { 
		this.workspaceExtFilter = workspaceExtFilter;
	}
	
	public void setImporterType(int typeOfImporter) { 
		this.typeOfImporter = typeOfImporter;
	}

	/**
	 * Containers always pass so the user can navigate into folders. A file passes only when its
	 * extension exactly equals an entry, case-sensitively, so a file with no extension is hidden.
	 */
	static class ExtensionFilter extends ViewerFilter {
		private final CommonMultiImportPage page;

		ExtensionFilter(CommonMultiImportPage page) {
			this.page = page;
		}
		public boolean select(
			Viewer viewer,
			Object parentElement,
			Object element) {

			if (element instanceof IFile) {
				IFile file = (IFile) element;
				for (int i = 0; i < page.workspaceExtFilter.length; i++) {	
					if (page.workspaceExtFilter[i].equals(
						file.getFullPath().getFileExtension())) {
						return true;
					}
				}
				return false;
			}
			return true;
		}
	}

	/**
	 * Shows resource names without icons; anything else falls back to toString.
	 */
	private static class FileLabelProvider extends LabelProvider {
		public Image getImage(Object element) {
			return null;
		}
		public String getText(Object element) {
			if (element instanceof IResource) {
				return ((IResource) element).getName();
			} else {
				return element.toString();
			}
		}
	}

	/**
	 * Lists members of containers as children. If members() throws a CoreException, the trace is
	 * printed and the element is treated as having no children.
	 */
	private static class FileContentProvider implements ITreeContentProvider {
		private final Object[] EMPTY = new Object[0];

		public Object[] getChildren(Object element) {
			if (element instanceof IContainer) {
				IResource[] members = null;
				try {
					members = ((IContainer) element).members();
				} catch (CoreException e) {
					e.printStackTrace();
				}
				if (members != null) {
					return members;
				}
			}
			return EMPTY;
		}

		public Object getParent(Object element) {
			if (element instanceof IResource) {
				return ((IResource) element).getParent();
			} else {
				return null;
			}
		}

		/**
		 * Computed by listing the children, so every expandability check reads the container's
		 * members.
		 */
		public boolean hasChildren(Object element) {
			return getChildren(element).length > 0;
		}
		/**
		 * The input is the workspace root, so the top level shows its children.
		 */
		public Object[] getElements(Object inputElement) {
			return getChildren(inputElement);
		}
		public void inputChanged(
			Viewer viewer,
			Object oldInput,
			Object newInput) {
		}
		public void dispose() {

		}
	}

	/**
	 * Non-file resources get category 0 and files category 1, so ViewerSorter puts folders and
	 * projects before files, then sorts each group by label.
	 */
	private static class FileViewerSorter extends ViewerSorter {

		public int category(Object element) {
			if (element instanceof IFile) {
				return 1;
			}
			return 0;
		}
	}
}
