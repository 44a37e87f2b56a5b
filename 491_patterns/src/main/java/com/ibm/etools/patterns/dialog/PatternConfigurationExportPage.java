package com.ibm.etools.patterns.dialog;

import com.ibm.etools.patterns.PatternMessages;
import com.ibm.etools.patterns.PatternUIMessages;
import com.ibm.etools.patterns.model.base.Pattern;
import com.ibm.etools.patterns.model.base.PatternUIInstance;
import com.ibm.etools.patterns.model.edit.IPOVEditorFactory;
import com.ibm.etools.patterns.operation.PatternDefinitionExportOperation;
import com.ibm.etools.patterns.utils.DomUtils;
import com.ibm.etools.patterns.utils.PatternWorkbenchUtils;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.dialogs.WizardExportResourcesPage;
import org.eclipse.ui.internal.ide.DialogUtil;
import org.eclipse.ui.internal.wizards.datatransfer.DataTransferMessages;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;
import org.w3c.dom.Document;

public class PatternConfigurationExportPage extends WizardExportResourcesPage
		implements Listener {

	private static final String SELECT_DESTINATION_MESSAGE = PatternUIMessages.PatternExport_SelectDestination;

	private static final String SELECT_DESTINATION_TITLE = PatternUIMessages.PatternExport_SelectDestinationTitle;

	// widgets
	private Combo destinationNameField;

	private Button destinationBrowseButton;

	protected Button overwriteExistingFilesCheckbox;

	protected Button createDirectoryStructureButton;

	protected Button createSelectionOnlyButton;

	private final static String STORE_DESTINATION_NAMES_ID = "PatternConfigurationExportPage.STORE_DESTINATION_NAMES_ID"; //$NON-NLS-1$

	private IStructuredSelection selectedResources = null;

	private boolean defaultDefinition = true;

	private PatternResourceTreeAndListGroup resourceGroup = null;

	private Pattern pattern;

	private Tree tree = null;

	private Table list = null;

	private java.util.List<IProject> input;

	public PatternConfigurationExportPage(IStructuredSelection selection) {
		this("patternConfigurationExportPage", selection); //$NON-NLS-1$
		setTitle(PatternUIMessages.PatternExport_SelectDestinationTitle);
		setDescription(PatternUIMessages.PatternExport_SelectDestination);
		selectedResources = selection;
		// The page expects the first selected element to be a Pattern; any other element type
		// fails this cast.
		pattern = (Pattern)selectedResources.getFirstElement();
	}

	public PatternConfigurationExportPage(String name,
			IStructuredSelection selection) {
		super(name, selection);
	}

	/**
	 * Add the passed value to self's destination widget's history
	 * 
	 * @param value
	 *            java.lang.String
	 */
	protected void addDestinationItem(String value) {
		destinationNameField.add(value);

	}

	public void createControl(Composite parent) {

		initializeDialogUnits(parent);

		Composite composite = new Composite(parent, SWT.NULL);
		composite.setLayout(new GridLayout());
		composite.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_FILL
				| GridData.HORIZONTAL_ALIGN_FILL));
		composite.setFont(parent.getFont());

		createRadioButtons(composite);
		createResourcesSelectionGroup(composite);
		createDestinationGroup(composite);
		createOptionsGroup(composite);

		// Saved values are restored only after every group exists, because restoring writes into
		// the destination combo.
		restoreResourceSpecificationWidgetValues();
		restoreWidgetValues();
		updateWidgetEnablements();
		setPageComplete(determinePageCompletion());
		// The completion check above may have set an error message; it is cleared so the page
		// opens without one.
		setErrorMessage(null);	// should not initially have error message

		setControl(composite);
		giveFocusToDestination();

	}

	/**
	 * Create the group for creating the root directory of the export.
	 */
	protected void createDestinationGroup(Composite parent) {

		Font font = parent.getFont();
		// group
		Composite destinationSelectionGroup = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		destinationSelectionGroup.setLayout(layout);
		destinationSelectionGroup.setLayoutData(new GridData(
				GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL));
		destinationSelectionGroup.setFont(font);

		Label groupLabel = new Label(destinationSelectionGroup, SWT.NONE);
		groupLabel.setText(getDestinationLabel());
		groupLabel.setFont(font);

		// destination name entry field
		destinationNameField = new Combo(destinationSelectionGroup,
				SWT.SINGLE | SWT.BORDER);
		destinationNameField.addListener(SWT.Modify, this);
		destinationNameField.addListener(SWT.Selection, this);

		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = SIZING_TEXT_FIELD_WIDTH;
		destinationNameField.setLayoutData(data);
		destinationNameField.setFont(font);

		// destination browse button
		destinationBrowseButton = new Button(destinationSelectionGroup,
				SWT.PUSH);
		destinationBrowseButton.setText(DataTransferMessages.DataTransfer_browse);
		destinationBrowseButton.addListener(SWT.Selection, this);
		destinationBrowseButton.setFont(font);
		setButtonLayoutData(destinationBrowseButton);

		Label optionsSeparator = new Label(parent, SWT.NONE);
	}

	/**
	 * Create the options group.
	 */
	protected void createOptionsGroup(Composite parent) {

		Group optionsGroup = new Group(parent, SWT.NONE);
		optionsGroup.setLayout(new GridLayout());
		optionsGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		optionsGroup.setText(PatternUIMessages.PatternExport_Options);
		optionsGroup.setFont(parent.getFont());

		createOptionsGroupButtons(optionsGroup);
	}

	/**
	 * Create the buttons in the options group.
	 */
	protected void createOptionsGroupButtons(Group optionsGroup) {
		createOverwriteExisting(optionsGroup, optionsGroup.getFont());
	}

	protected void createOverwriteExisting(Group optionsGroup, Font font) {
		overwriteExistingFilesCheckbox = new Button(optionsGroup, SWT.CHECK
				| SWT.LEFT);
		overwriteExistingFilesCheckbox
				.setText(PatternUIMessages.PatternExport_OverwriteExisting);
		overwriteExistingFilesCheckbox.setFont(font);
	}

	/**
	 * Returns the message to use when the destination is empty.
	 */
	protected String destinationEmptyMessage() {
		return PatternUIMessages.PatternExport_destinationEmpty;
	}

	/**
	 * Attempts to ensure that a directory with the passed name path exists on
	 * disk. Returns <code>true</code> if it does exist, and <code>false</code>
	 * if it does not and cannot be created.
	 */
	protected boolean directoryExists(File directory) {
		if (directory.exists()) {
			return true;
		}

		// The directory is created only after the user agrees. Declining returns false without an
		// error dialog.
		if (queryYesNoQuestion(PatternUIMessages.PatternExport_createTargetDirectory)) {
			if (directory.mkdirs()) {
				return true;
			}
			displayErrorDialog(PatternUIMessages.PatternExport_directoryCreationError);
			giveFocusToDestination();
		}

		return false;
	}

	/**
	 * Ensure that the specified target is valid. An error dialog is displayed
	 * if it is not.
	 */
	protected boolean targetIsValid(File target) {
		// An existing plain file at the destination path is rejected. Only a missing path goes on
		// to the create-directory question.
		if (target.exists() && !target.isDirectory()) {

			displayErrorDialog(PatternUIMessages.PatternExport_directoryExists);
			giveFocusToDestination();
			return false;
		}

		return directoryExists(target);
	}

	protected boolean executeDefaultExportOperation(
			PatternDefinitionExportOperation op) {
		// The overwrite choice has to be copied onto the operation before run, because the
		// operation does not read the checkbox itself.
		op.setOverwriteFiles(overwriteExistingFilesCheckbox.getSelection());
		try {
			// Runs forked and cancelable; a user cancel arrives as InterruptedException and only
			// returns false.
			getContainer().run(true, true, op);
		} catch (InterruptedException e) {
			return false;
		} catch (InvocationTargetException e) {
			displayErrorDialog(e.getTargetException());
			return false;
		}

		// A run without exceptions can still report problems through its status, and those are
		// shown together in one error dialog.
		IStatus status = op.getStatus();
		if (!status.isOK()) {

			ErrorDialog.openError(getContainer().getShell(),
					PatternUIMessages.PatternExport_exportProblems, null, status); //$NON-NLS-1$
			return false;
		}
		return true;
	}

	public boolean finish() {

		// Checked before anything else, so an invalid or non-creatable directory stops the export
		// before the destination is saved to the history.
		if (!targetIsValid(new File(getDestinationValue())))
			return false;

		try {
			java.util.List resourcesToExport = resourceGroup
					.getAllCheckedListItems();

			Resource resource = pattern.getSchema();
			String fileName = getFileName(resource);

			Map map = new HashMap();
			// The schema is stored under its own file name when the URI yields one; otherwise a
			// fixed schema file name is used so the map key is never null or empty.
			if (fileName != null && !fileName.isEmpty()) {
				map.put(fileName, resource);
			} else {
				map.put(PatternMessages.Pattern_schemaFileName, resource);
			}

			if (defaultDefinition) {
				// append the default configuration to the list of resources to
				// export
				PatternUIInstance instance = new PatternUIInstance(pattern);
				IPOVEditorFactory factory = instance.getFactory();
				List adapters = instance.getAdapters();
				Document document = (Document)factory.getOutputFromAdapters(pattern, adapters, null);
				String contents = DomUtils.createString(document, null);
				String fileContent = contents;
				String defaultConfigFileName = NLS.bind(
						PatternMessages.PatternInstanceProject_configFileName,
						pattern.getName());
				// The default configuration is added as a string of serialized XML, not as a
				// workspace resource. Its key is the bound configuration file name plus ".xml", so
				// the export operation must accept both Resource and String values in this map.
				map.put(defaultConfigFileName + ".xml", fileContent);
			}

			// The map holding the schema (and, when chosen, the default configuration) is appended
			// as one extra element after the checked files, so the list passed on mixes resources
			// with this single map.
			resourcesToExport.add(map);

			// Destination history is saved before the export runs, so a failed or cancelled export
			// still records the directory.
			saveWidgetValues();

			PatternDefinitionExportOperation op = new PatternDefinitionExportOperation(
					null, resourcesToExport, getDestinationValue(), this, pattern);

			return executeDefaultExportOperation(op);

		} catch (Exception e) {
			return false;
		}

	}

	/**
	 * Returns the name of the project containing the resource whose full path
	 * is specified by the argument, or <code>null</code> if there is no such
	 * project.
	 */
	protected String getConflictingContainerNameFor(String destinationName) {
		IPath containerPath = ResourcesPlugin.getWorkspace().getRoot()
				.getLocation();
		IPath destinationPath = new Path(destinationName);

		// Exporting directly onto the workspace root location is always a conflict; the root's
		// last segment is reported as the name.
		if (destinationPath.equals(containerPath))
			return containerPath.lastSegment();

		// The destination lies inside the workspace location when all of the workspace root's
		// segments prefix it. The first segment below the root is then reported as conflicting
		// only when it starts with a character that is neither a letter nor a digit.
		if (destinationPath.matchingFirstSegments(containerPath) == containerPath
				.segmentCount()) {
			String firstSegment = destinationPath.removeFirstSegments(
					containerPath.segmentCount()).segment(0);
			if (!Character.isLetterOrDigit(firstSegment.charAt(0)))
				return firstSegment;
		}

		return null;
	}

	/**
	 * Returns the label for the directory select field.
	 */
	protected String getDestinationLabel() {
		return PatternUIMessages.PatternExport_toDirectory;
	}

	/**
	 * Gets the value of this page's destination specification control.
	 */
	protected String getDestinationValue() {
		return destinationNameField.getText().trim();
	}

	/**
	 * Returns the name of a project that overlaps the passed-in path, or <code>null</code> if there is no such project.
	 * <p>
	 * this method is intended to be called with an OS path. This method handles paths with
	 * or without device and will convert it to an IPath using the same conventions.
	 * </p><p>
	 * ie. /foo/bar on the window platform will not match c:/foo/bar/readme.txt
	 * </p>
	 * 
	 * @param fileSystemPath a file system path
	 * @return a String specifying a project name or <code>null</code>
	 */
	private String getOverlappingProjectName(String fileSystemPath) {
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		IPath fileSystemIPath = new Path(fileSystemPath);
		IContainer[] containingFolders = root
				.findContainersForLocation(fileSystemIPath);

		// Only the first container found is used, so when several containers map to the location,
		// only one project name appears in the warning.
		if (containingFolders.length > 0) {
			IProject theProject = containingFolders[0].getProject();
			return theProject.getName();
		}

		return null;
	}

	/**
	 * Returns the currently-specified items to be exported.
	 * This consists of those items checked in this page's resources tree
	 * (which will be an empty collection if none have been selected).
	 * 
	 * @return list of checked items
	 */
	protected List<Map<String, Object>> getWhiteCheckedResources() {
		// get all selected leafs
		List<Map<String, Object>> l = resourceGroup.getAllWhiteCheckedItems();
		return l;
	}

	/**
	 * Give the focus to the destination specification widget.
	 */
	protected void giveFocusToDestination() {
		destinationNameField.setFocus();
	}

	/**
	 * Open an appropriate destination browser so that the user can specify a
	 * destination to export to
	 */
	protected void handleDestinationBrowseButtonPressed() {
		DirectoryDialog dialog = new DirectoryDialog(getContainer().getShell(),
				SWT.SAVE);
		dialog.setMessage(SELECT_DESTINATION_MESSAGE);
		dialog.setText(SELECT_DESTINATION_TITLE);
		dialog.setFilterPath(getDestinationValue());

		String selectedDirectoryName = dialog.open();

		if (selectedDirectoryName != null) {
			setErrorMessage(null);
			setDestinationValue(selectedDirectoryName);
		}
	}

	/**
	 * An event has occurred. See if we should allow moving on to the next
	 * page.
	 */
	public void handleEvent(Event event) {
		// Every Modify and Selection event from the combo or the browse button ends in a
		// completion update; only the browse button also opens the dialog.
		if (event.widget == destinationBrowseButton)
			handleDestinationBrowseButtonPressed();

		updatePageCompletion();
	}

	/**
	 * Hook method for saving widget values for restoration by the next instance
	 * of this class.
	 */
	protected void internalSaveWidgetValues() {
		// update directory names history
		IDialogSettings settings = getDialogSettings();
		if (settings != null) {
			String[] directoryNames = settings
					.getArray(STORE_DESTINATION_NAMES_ID);
			if (directoryNames == null) {
				directoryNames = new String[0];
			}

			// The current destination is merged into the stored history by the inherited
			// addToHistory.
			directoryNames = addToHistory(directoryNames,
					getDestinationValue());
			settings.put(STORE_DESTINATION_NAMES_ID, directoryNames);
		}
	}

	/**
	 * Hook method for restoring widget values to the values that they held last
	 * time this class was used to completion.
	 */
	protected void restoreWidgetValues() {
		IDialogSettings settings = getDialogSettings();
		if (settings != null) {
			String[] directoryNames = settings
					.getArray(STORE_DESTINATION_NAMES_ID);
			if (directoryNames == null) {
				// No history exists yet, so the destination field stays empty.
				return; // ie.- no values stored, so stop
			}

			// destination
			setDestinationValue(directoryNames[0]);
			for (int i = 0; i < directoryNames.length; i++) {
				addDestinationItem(directoryNames[i]);
			}
		}
	}

	/**
	 * Sets the passed value to be the contents of this page's destination entry field
	 * 
	 * @param value
	 *            java.lang.String
	 */
	protected void setDestinationValue(String value) {
		destinationNameField.setText(value);
	}

	/**
	 * Check that the contents of the target directory is valid.
	 */
	protected boolean validateDestinationGroup() {
		String destinationValue = getDestinationValue();
		// An empty destination is shown as a plain message, not an error, so the page is
		// incomplete without being flagged red.
		if (destinationValue.length() == 0) {
			setMessage(destinationEmptyMessage());
			return false;
		}
		String conflictingName = getConflictingContainerNameFor(destinationValue);

		if (conflictingName == null) {
			String overlappingProjectName = getOverlappingProjectName(destinationValue);

			if (overlappingProjectName == null) {
				setMessage(null);
			} else {
				setMessage(NLS.bind(
						PatternUIMessages.PatternExport_damageWarning,
						overlappingProjectName), WARNING);
			}
			// An overlap with an existing project is only a warning; the destination still counts
			// as valid.
			return true;
		}

		setErrorMessage(NLS.bind(
				PatternUIMessages.PatternExport_conflictingContainer,
				conflictingName));
		giveFocusToDestination();
		return false;
	}

	/**
	 * Check that a configuration file is selected when existing
	 * configurations are exported.
	 */
	protected boolean validateSourceGroup() {
		// The default-definition mode needs no checked file, because its content is generated in
		// finish.
		if (!defaultDefinition) {
			List allCheckedItems = resourceGroup.getAllCheckedListItems();
			if (allCheckedItems.isEmpty()) {
				// When no matching projects exist, the message says there is nothing to export
				// instead of asking the user to pick a file.
				if (input.isEmpty()) {
					setMessage(PatternUIMessages.PatternExport_noExistingInstances);
				}
				else {
					setMessage(PatternUIMessages.PatternExport_selectConfigurationFile);
				}
				return false;
			}
		}
		return true;
	}

	protected void createRadioButtons(final Composite parent) {
		Button b = new Button(parent, SWT.RADIO | SWT.LEFT);
		b.setText(PatternUIMessages.PatternExport_exportDefaultButton); 
		b.addSelectionListener(new SelectionListener() {

			public void widgetDefaultSelected(SelectionEvent e) {
				widgetSelected(e);

			}

			public void widgetSelected(SelectionEvent e) {
				final Button button = (Button)e.widget;
				defaultDefinition  = button.getSelection();
				// Switching back to the default mode clears every checked file so that stale
				// selections are not exported with the generated configuration. The viewers stay
				// visible but are disabled.
				if (defaultDefinition ) {
					// if the default button is selected, then don't export any
					// existing configuration files
					resourceGroup.clearAllSelections();
					tree.setVisible(true);
					tree.setEnabled(false);
					list.setVisible(true);
					list.setEnabled(false);
				} else {
					tree.setEnabled(true);
					tree.setVisible(true);
					list.setEnabled(true);
					list.setVisible(true);
				}
				updateWidgetEnablements();
			}
		});
		new Button(parent, SWT.RADIO | SWT.LEFT).setText(PatternUIMessages.PatternExport_exportExistingButton); 
		
		// select the default export button by default
		b.setSelection(true);
		
	}

	/**
	 * Create the group for selecting existing configuration files to export.
	 */
	protected void createResourcesSelectionGroup(Composite parent) {

		// The tree input is the list of projects matching the pattern id, and it also replaces the
		// constructor's selection.
		input = getMatchingProjects(pattern.getId());
		selectedResources = new StructuredSelection(input);
		resourceGroup = new PatternResourceTreeAndListGroup(parent, input,
				getResourceProvider(IResource.FOLDER | IResource.PROJECT),
				WorkbenchLabelProvider.getDecoratingWorkbenchLabelProvider(),
				getListResourceProvider(IResource.FILE),
				WorkbenchLabelProvider.getDecoratingWorkbenchLabelProvider(),
				SWT.NONE, 
				DialogUtil.inRegularFontMode(parent));

		ICheckStateListener listener = new ICheckStateListener() {
			public void checkStateChanged(CheckStateChangedEvent event) {
				updateWidgetEnablements();
			}
		};
		resourceGroup.addCheckStateListener(listener);

		tree = resourceGroup.getTreeViewer().getTree();
		list = resourceGroup.getListViewer().getTable();

		// expand the tree
		resourceGroup.expandAll();
		
		//selected any matching existing configuration files
		selectFirstItem(input);
		
		// The viewers start disabled because the default-definition radio button starts selected.
		tree.setVisible(true);
		tree.setEnabled(false);
		
		list.setVisible(true);
		list.setEnabled(false);		
	}

	private ITreeContentProvider getResourceProvider(final int resourceType) {
		ITreeContentProvider iTreeContentProvider = new WorkbenchContentProvider() {

			public Object[] getChildren(Object element) {
				if (element instanceof IContainer) {
					final IResource[][] children = { null };
					try {

						children[0] = ((IContainer) element).members();

					} catch (CoreException ex) {
						return (new Object[] {});
					}
					// Filter out the desired resource types
					ArrayList results = new ArrayList();
					for (int i = 0; i < children[0].length; i++) {
						// And the test bits with the resource types to see if
						// they are what we want
						if ((children[0][i].getType() & resourceType) > 0) {
							results.add(children[0][i]);
						}
					}
					return results.toArray();
				} else if (element instanceof ArrayList) {
					return ((ArrayList) element).toArray();
				}
				return new Object[0];
			}

		};
		return iTreeContentProvider;
	}

	private ITreeContentProvider getListResourceProvider(int resourceType) {
		ITreeContentProvider iTreeContentProvider = new WorkbenchContentProvider() {
			public Object[] getChildren(Object element) {
				if ((element instanceof IContainer) && element instanceof IFolder) {
					// get the folder
					IFolder folder = (IFolder) element;
					IProject project = folder.getProject();
					IResource resource = project.findMember(PatternMessages.PatternInstanceProject_folderName);
					// Files are listed only for the project's configuration folder, found by its
					// fixed name; every other folder shows an empty list.
					if (resource != null && resource.equals(folder)) {
						final IResource[][] children = { null };
						try {
							children[0] = ((IContainer) element).members();
						} catch (CoreException ex) {
							return (new Object[] {});
						}
						// Filter out the accessible xml files
						ArrayList results = new ArrayList();
						for (int i = 0; i < children[0].length; i++) {
							if ((children[0][i].getType() == IResource.FILE) 
									&& (children[0][i] instanceof IFile)) {
								IResource iResource = children[0][i];
								IFile iFile = (IFile)iResource;
								if (iFile.isAccessible()) {
									String fileExtension = iFile.getFileExtension();
									// Only accessible files with an xml extension, compared
									// without regard to case, are offered for export.
									if ("xml".equalsIgnoreCase(fileExtension)) {
										results.add(iResource);
									}
								}
							}
						}
						return results.toArray();
					}
				} else if (element instanceof ArrayList) {
					return ((ArrayList) element).toArray();
				}
				return new Object[0];
			}
		};
		return iTreeContentProvider;
	}
	
	protected List<IProject> getMatchingProjects(String id) {
		return PatternWorkbenchUtils.getProjectsForPattern(id);
	}
	
	/**
	 * Set the initial tree selection to the first child of the first project
	 * @param projects
	 */
	protected void selectFirstItem(List<IProject> projects) {
		if (!projects.isEmpty()) {
			// get the first project
			IProject project = projects.get(0);
			TreeItem items[] = tree.getItems();
			IFolder folder = null;
			
			if (items.length > 0) {
				// Only the first child of the first top-level tree item is selected; getItem(0)
				// assumes that item already has a child, which the preceding expandAll is what
				// provides.
				TreeItem treeItem = items[0].getItem(0);
				StructuredSelection selection = new StructuredSelection(treeItem.getData());
				resourceGroup.getTreeViewer().setSelection(selection);
			}
		}
	}
	
	protected String getFileName(Resource resource) {
		IPath path = Path.fromOSString(resource.getURI().toPlatformString(true));
		
		// Returns the last path segment, e.g. "/proj/model/schema.xsd" gives "schema.xsd". An
		// empty path has no segments, so the index becomes -1.
		return path.segment(path.segmentCount()-1);
	}
	
}
