package com.ibm.etools.msg.importer.framework.wizards;

import com.ibm.etools.mft.navigator.TreeLabelProvider;
import com.ibm.etools.mft.navigator.resource.ResourceSorter;
import com.ibm.etools.mft.navigator.resource.viewer.ResourceTreeContentProvider;
import com.ibm.etools.mft.util.ui.wizards.NewWizardUtils;
import com.ibm.etools.mft.util.ui.workingsets.WorkingSetFilterToggleListener;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.importer.framework.GenMsgDefinitionPlugin;
import com.ibm.etools.msg.importer.framework.GenMsgDefinitionPluginMessages;
import com.ibm.etools.msg.importer.framework.IGenMsgDefinitionConstants;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGFilenameValidator;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Tree;

/**
 * The abstract implementation of the import wizard page where the source file is either a workspace file or an external file, providing a framework for common importers.
 */
public abstract class FileSystemImporterPageV8 extends ImporterBaseWizardPageV8 {

	/**
	 * The key for saving the history of the combo box
	 */
	public static final String SETTINGS_KEY_EXTERNAL_LOCATIONS = "select_external_locations"; //$NON-NLS-1$

	/**
	 * The viewer for the source input file when it is a workspace resource
	 */
	protected TreeViewer fSourceFileViewer;

	/**
	 * The selected source file if it is a workspace selection.
	 */
	protected IFile fSelectedWorkspaceFile;

	/**
	 * The selected source file if it is an external file.
	 */
	protected IPath fSelectedExternalPath;

	/**
	 * The radio button for the workspace selection
	 */
	protected Button fWorkspaceTargetButton;

	/**
	 * The radio button for the external location selection
	 */
	protected Button fExternalTargetButton;

	/**
	 * The radio button that was selected during the most recent event
	 */
	protected Button fPrevSelected;

	/**
	 * The directory text to use when the file is located outside the workspace
	 */
	protected Combo fDirectoryText;

	/**
	 * The button used to find the external file using a file system dialog.
	 */
	protected Button fBrowseDirectoryButton;

	/**
	 * An internal flag that signals whether to use the external location to import.
	 */
	protected boolean fUseExternal;
	/**
	 * Indicates if the current external resource is a remote URL.
	 */
	private boolean isRemoteURL;

	/**
	 * The default constructor.
	 * 
	 * @see #FileSystemImporterPageV8(String, IStructuredSelection,
	 *      ImportOptions, boolean)
	 */
	public FileSystemImporterPageV8(String pageName, IStructuredSelection selection, ImportOptions importOptions) {
		this(pageName, selection, importOptions, true);
	}

	/**
	 * The constructor for this page.
	 * 
	 * @param pageName
	 *            The name of the page
	 * @param selection
	 *            The current IStructured selection from the workbench.
	 * @param importOptions
	 *            The pending import options modified by the page.
	 * @param containsWorkspaceResources
	 *            Flag passed on to the base page.
	 */
	public FileSystemImporterPageV8(String pageName, IStructuredSelection selection, ImportOptions importOptions, boolean containsWorkspaceResources) {
		super(pageName, selection, importOptions, containsWorkspaceResources);
		// Starts in workspace mode and also records that choice in the import options when they
		// exist.
		setUseExternal(false);
	}

	/**
	 * Adds the file filters and tree viewer listeners to the tree viewer object for display of the resources in the workspace.
	 * 
	 * @param container
	 *            The parent container for the tree viewer component
	 */
	protected void createTreeViewer(Composite container) {
		fSourceFileViewer = new TreeViewer(new Tree(container, SWT.BORDER | SWT.SINGLE));

		// Set the content provider
		fSourceFileViewer.setContentProvider(new ResourceTreeContentProvider());

		// Set the label provider
		fSourceFileViewer.setLabelProvider(new TreeLabelProvider());

		// Set the sorter for the tree viewer
		fSourceFileViewer.setSorter(new ResourceSorter(0));
		fSourceFileViewer.addFilter(new ViewerFilter() {
			@Override
			public boolean select(Viewer viewer, Object parentElement, Object element) {
				// Only files are filtered. Folders, projects and anything that does not adapt to
				// IFile always stay visible, so the user can navigate to matching files. A null
				// extension list shows every file.
				String[] extensions = getFilterExtensions();

				IFile file = null;
				if (element instanceof IFile) {
					file = (IFile) element;
				} else if (element instanceof IAdaptable && ((IAdaptable) element).getAdapter(IFile.class) instanceof IFile) {
					file = (IFile) ((IAdaptable) element).getAdapter(IFile.class);
				}
				if (extensions == null || file == null) {
					return true;
				}
				for (int i = 0; i < extensions.length; i++) {
					// The comparison ignores case, so "XSD" matches "xsd". A file with no
					// extension never matches, because equalsIgnoreCase(null) is false.
					if (extensions[i].equalsIgnoreCase(file.getFileExtension())) {
						return true;
					}
				}
				return false;
			}
		});

		/*
		 * the tree selection listener
		 */
		fSourceFileViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				handleSourceFileViewerSelectionChanged();
			}
		});

		// The input must be set before selectWorkbenchFile. Otherwise the preselected element has
		// no tree item to select.
		fSourceFileViewer.setInput(WorkbenchUtil.getWorkspaceRoot());
		selectWorkbenchFile();

		/*
		 * Tree control spans the width of the page
		 */
		fSourceFileViewer.getTree().setLayoutData(new GridData(GridData.FILL_BOTH));

		// The selection is captured before the refresh and restored afterwards, because refreshing
		// with a different working-set filter can drop the current tree selection.
		fWSFilter.addToggleListener(new WorkingSetFilterToggleListener() {
			public void workingSetFilterEnabled() {
				ISelection sel = fSourceFileViewer.getSelection();
				((ResourceTreeContentProvider) fSourceFileViewer.getContentProvider()).setSupressWorkingSetFiltering(false);
				fSourceFileViewer.refresh();
				fSourceFileViewer.setSelection(sel);
			}

			public void workingSetFilterDisabled() {
				ISelection sel = fSourceFileViewer.getSelection();
				((ResourceTreeContentProvider) fSourceFileViewer.getContentProvider()).setSupressWorkingSetFiltering(true);
				fSourceFileViewer.refresh();
				fSourceFileViewer.setSelection(sel);
			}
		});

	}

	protected void setUseExternal(boolean value) {
		// The import options may be null, so only the local flag is guaranteed to be updated.
		if (getImportOptions() != null) {
			getImportOptions().setToUseExternalResource(value);
		}
		this.fUseExternal = value;
	}

	protected void handleSourceFileViewerSelectionChanged() {
		if (fSourceFileViewer.getSelection() instanceof IStructuredSelection) {
			Object selectedResource = ((IStructuredSelection) fSourceFileViewer.getSelection()).getFirstElement();
			if (selectedResource instanceof IFile) {
				this.fSelectedWorkspaceFile = (IFile) selectedResource;
			} else if (selectedResource instanceof IAdaptable && ((IAdaptable) selectedResource).getAdapter(IFile.class) instanceof IFile) {
				fSelectedWorkspaceFile = (IFile) ((IAdaptable) selectedResource).getAdapter(IFile.class);
			} else {
				this.fSelectedWorkspaceFile = null;
			}
		} else {
			this.fSelectedWorkspaceFile = null;
		}
		setErrorMessage(null);
		// The XSD name field can be disposed before the tree or combo events stop arriving, so it
		// is synchronized only while it is still alive.
		if (!fXSDFile.isDisposed()) {
			synchronizeXSDTextAndSelection();
		}
		setPageComplete(validatePage());
	}

	protected void handleDirectoryTextModified() {
		// Any edit, including an empty text, replaces the external path. An empty combo therefore
		// yields an empty Path, not null.
		fSelectedExternalPath = new Path(fDirectoryText.getText());
		if (!fXSDFile.isDisposed()) {
			synchronizeXSDTextAndSelection();
		}

		setPageComplete(validatePage());
	}

	private void selectWorkbenchFile() {
		// Try to preselect the selected file
		if (fSelection != null) {
			// A TreeSelection is applied as it is. Any other selection is applied only when its
			// first element adapts to an IFile with an accepted extension.
			if (fSelection instanceof TreeSelection) {
				this.fSourceFileViewer.setSelection(fSelection, true);
			} else {
				Object firstElement = fSelection.getFirstElement();
				if (firstElement == null) {
					return;
				}
				if (firstElement instanceof IAdaptable) {
					IFile selectFile = (IFile) ((IAdaptable) firstElement).getAdapter(IFile.class);
					if (selectFile == null) { // Not a FileElement object
						return;
					} else {
						String[] extensions = getFilterExtensions();
						// Unlike the viewer filter, this loop assumes getFilterExtensions is not
						// null.
						for (int i = 0; i < extensions.length; i++) {
							if (extensions[i].equalsIgnoreCase(selectFile.getFileExtension())) {
								this.fSourceFileViewer.setSelection(new StructuredSelection(selectFile), true);
								return;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Create the file chooser portion of the UI into the supplied parent
	 * composite.
	 * 
	 * @param parent
	 *            The composite to be populated
	 */
	@Override
	protected void createFileChooser(Composite parent) {

		Font font = parent.getParent().getFont();
		/*
		 * Radio button for import of messages from the workspace
		 */
		this.fWorkspaceTargetButton = new Button(parent, SWT.RADIO);
		fWorkspaceTargetButton.setText(NLS.bind(GenMsgDefinitionPluginMessages.GenMsgDefinition_WizardPage_LanguageSourceSelection_locateInWorkspace, null));
		// Sets the field directly without updating the import options. validatePage later
		// synchronizes the options from fUseExternal.
		this.fUseExternal = false;

		Composite fileChooserContainer = this.getWidgetFactory().createComposite(parent, SWT.NONE);

		createTreeViewer(fileChooserContainer);
		GridData fileChooserGridData = new GridData(GridData.FILL_BOTH);
		fileChooserGridData.widthHint = 320;
		fileChooserGridData.heightHint = 200;
		fileChooserGridData.horizontalIndent = 20;

		fileChooserContainer.setLayoutData(fileChooserGridData);

		/*
		 * The radio button for a user selcted input of the source file for parsing
		 */

		fExternalTargetButton = new Button(parent, SWT.RADIO);
		fExternalTargetButton.setText(NLS.bind(GenMsgDefinitionPluginMessages.GenMsgDefinition_WizardPage_LanguageSourceSelection_locateInFileSystem, null));

		Composite fileSystemLocationComposite = this.getWidgetFactory().createComposite(parent, SWT.NONE, 3);

		GridData locationGridData = new GridData(GridData.FILL_HORIZONTAL);
		locationGridData.horizontalIndent = 15;

		fileSystemLocationComposite.setLayoutData(locationGridData);

		Label fDirectoryLabel = new Label(fileSystemLocationComposite, SWT.NONE);
		fDirectoryLabel.setText(NLS.bind(GenMsgDefinitionPluginMessages.GenMsgDefinition_WizardPage_LanguageSourceSelection_location, null));
		fDirectoryLabel.setEnabled(false);
		fDirectoryLabel.setFont(parent.getParent().getFont());

		fDirectoryText = new Combo(fileSystemLocationComposite, SWT.BORDER);
		fDirectoryText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fDirectoryText.setEnabled(false);
		fDirectoryText.setFont(font);

		fBrowseDirectoryButton = new Button(fileSystemLocationComposite, SWT.PUSH);
		fBrowseDirectoryButton.setText(NLS.bind(GenMsgDefinitionPluginMessages.GenMsgDefinition_WizardPage_LanguageSourceSelection_browse, null));

		fBrowseDirectoryButton.setFont(font);
		fBrowseDirectoryButton.setEnabled(false);

		SelectionAdapter generalAdapter = new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent evt) {
				Object btn = evt.getSource();

				if (btn.equals(fWorkspaceTargetButton) || btn.equals(fExternalTargetButton)) {

					fSourceFileViewer.getTree().setEnabled(fWorkspaceTargetButton.getSelection());
					fDirectoryLabel.setEnabled(fExternalTargetButton.getSelection());
					fDirectoryText.setEnabled(fExternalTargetButton.getSelection());
					fBrowseDirectoryButton.setEnabled(fExternalTargetButton.getSelection());
					setUseExternal(fExternalTargetButton.getSelection());
					setPageComplete(validatePage());

				} else if (btn.equals(fBrowseDirectoryButton)) {
					handleLocationBrowseButtonPressed();
				}

				// Auto-fills the XSD name only when the active radio button changed since the last
				// event and that source already has a selection, so repeated clicks on the same
				// button do not overwrite the generated name. fSelectedExternalPath is an IPath,
				// so comparing it with "" is never true and only the null check decides the
				// external branch.
				if (((fWorkspaceTargetButton.getSelection()) && fPrevSelected != fWorkspaceTargetButton && !fSourceFileViewer.getSelection().isEmpty()) || ((fExternalTargetButton.getSelection()) && fPrevSelected != fExternalTargetButton && ((fSelectedExternalPath != null) && !fSelectedExternalPath.equals("")))) { //$NON-NLS-1$
					if (getSelectedAbsolutePath() != null) {
						if (getSelectedAbsolutePath().getFileExtension() != null) {
							if (!fUserNamed) {
								// The output name is the last segment without its extension, e.g.
								// "/data/orders.wsdl" gives "orders", shown as "orders.xsd". A
								// name the user typed (fUserNamed) is never replaced.
								String loc = getSelectedAbsolutePath().removeFileExtension().lastSegment();
								loc = loc.trim();
								fXSDFile.setForeground(originalForeground);
								fXSDFile.setText(loc + ".xsd"); //$NON-NLS-1$
								fXSDFile.setData("isDirty", true);
								extensionAppended = true;
							}
						}
					}
				}
				// Recorded after the auto-fill check so the next event can tell whether the radio
				// choice actually changed.
				fPrevSelected = (fWorkspaceTargetButton.getSelection()) ? fWorkspaceTargetButton : fExternalTargetButton;
			}

		};

		fExternalTargetButton.addSelectionListener(generalAdapter);
		fWorkspaceTargetButton.addSelectionListener(generalAdapter);
		fBrowseDirectoryButton.addSelectionListener(generalAdapter);
		// The workspace choice is the initial default. fPrevSelected must match it so the first
		// click on the same button does not trigger the auto-fill.
		fWorkspaceTargetButton.setSelection(true);
		fPrevSelected = fWorkspaceTargetButton;

		ModifyListener locationModifyListener = new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				handleDirectoryTextModified();
			}
		};

		fDirectoryText.addModifyListener(locationModifyListener);

		// History is loaded after the modify listener is added, but combo.add does not change the
		// text, so no validation runs at this point.
		restoreRootLocations();
	}

	/**
	 * Opens a file dialog and puts the chosen file into the location combo.
	 */
	public void handleLocationBrowseButtonPressed() {
		FileDialog dialog = new FileDialog(fDirectoryText.getShell());
		// Browsing starts in the typed location only when that location exists on disk.
		String dirName = fDirectoryText == null ? "" : fDirectoryText.getText().trim(); //$NON-NLS-1$
		if (!dirName.equals("") && new File(dirName).exists()) { //$NON-NLS-1$
			dialog.setFilterPath(new Path(dirName).toOSString());
		}

		String[] extensions = getFileDialogFileFilters();
		if (extensions != null) {
			dialog.setFilterExtensions(extensions);
		}
		String selectedResource = dialog.open();
		if (selectedResource != null) {
			// The chosen file is added to the combo only if it is not already there, so the
			// history holds no duplicates. Selecting it sets the combo text, which fires the
			// modify listener and revalidates the page.
			if (fDirectoryText.indexOf(selectedResource) < 0) {
				fDirectoryText.add(selectedResource);
			}
			fDirectoryText.select(fDirectoryText.indexOf(selectedResource));
		}
	}

	/**
	 * The implementation class must provide this unique implementation that verifies the importer implementation specific file extensions
	 * 
	 * @return The String[] of extensions for external file system extension filtering.
	 */
	protected abstract String[] getFileDialogFileFilters();

	/**
	 * Answer whether the external location is used for the import.
	 */
	public boolean isExternalSelection() {
		return this.fUseExternal;
	}

	/**
	 * Get the selected file.
	 * <p>
	 * If the user select the external location, it returns null
	 * </p>
	 */
	public IFile getSelectedWorkspaceFile() {
		// Only the value for the active mode is returned, so a stale selection from the other mode
		// is never exposed.
		return fUseExternal ? null : fSelectedWorkspaceFile;
	}

	/**
	 * Get the selected external path.
	 * <p>
	 * If the user does not select the external location, it returns null
	 * </p>
	 */
	public IPath getSelectedExternalPath() {
		return !fUseExternal ? null : fSelectedExternalPath;
	}

	/**
	 * Get the selected file.
	 * <p>
	 * This returns the absolute path regardless of whether the input source is external or internal.
	 * </p>
	 */
	@Override
	public IPath getSelectedAbsolutePath() {
		if (fUseExternal) {
			return fSelectedExternalPath;
		}

		return fSelectedWorkspaceFile != null ? fSelectedWorkspaceFile.getLocation() : null;
	}

	/**
	 * Answer if the currently selected file is valid.
	 */
	@Override
	public boolean validatePage() {
		return validatePage(true);
	}

	/**
	 * Answer if the currently selected file is valid.
	 * 
	 * @return true if validation passes, false otherwise.
	 */
	@Override
	public boolean validatePage(boolean showMessages) {

		boolean isValid = false;

		// The project is recomputed on every validation. If the project text cannot be parsed into
		// a first segment, the project is null.
		physicalProject = getProject();
		if (showMessages) {
			// clear both messages
			setErrorMessage(null);
			setMessage(null);
		}
		if (!isExternalSelection()) {
			fImportOptions.setToUseExternalResource(false);

			// we will take the first selection if it is resource !
			Object object = WorkbenchUtil.getSelection(fSourceFileViewer.getSelection());

			if (object != null) {
				IResource resource = null;
				if (object instanceof IResource) {
					resource = (IResource) object;
				} else if (object instanceof IAdaptable && ((IAdaptable) object).getAdapter(IResource.class) instanceof IResource) {
					resource = (IResource) ((IAdaptable) object).getAdapter(IResource.class);
				}

				if (resource instanceof IFile) {
					this.fSelectedWorkspaceFile = (IFile) resource;
					// A workspace file that fails name validation is cleared, so
					// getSelectedWorkspaceFile returns null until a valid file is chosen.
					String errorMessage = MSGFilenameValidator.validateImportFile(fSelectedWorkspaceFile);

					if (errorMessage != null) {
						fSelectedWorkspaceFile = null;
						this.setErrorMessage(errorMessage);
						isValid = false;
					} else {
						this.fImportOptions.setSourceFile(fSelectedWorkspaceFile);
						isValid = true;
					}
				}
			}
		} else {
			// calling viewer selection change when the source file location is
			// manually entered
			fImportOptions.setToUseExternalResource(true);
			if (fSelectedExternalPath != null) {
				String[] extensions = getFilterExtensions();

				boolean found = false;
				for (int i = 0; i < extensions.length; i++) {
					if (extensions[i].equalsIgnoreCase(fSelectedExternalPath.getFileExtension())) {
						found = true;
						break;
					}
				}
				// A path that starts with a backslash or "//" is treated as a UNC network location
				// and rejected. Only local files that exist and have an accepted extension pass.
				if (!fDirectoryText.getText().startsWith("\\") && !fDirectoryText.getText().startsWith("//")) { //$NON-NLS-1$
					// it is local resource
					if (fSelectedExternalPath.toFile().isFile() && found) {
						isValid = true;
						fImportOptions.setExternalResourcePath(fSelectedExternalPath);
						setErrorMessage(null);
					} else {
						isValid = false;
						this.setErrorMessage(NLS.bind(IGenMsgDefinitionConstants._UI_WIZARD_PAGE_EXTERNAL_RESOURCE_DOES_NOT_EXIST, null));
						fSelectedWorkspaceFile = null;
					}
				} else {
					// it is UNC resource, reject it by giving error.
					isValid = false;
					this.setErrorMessage(GenMsgDefinitionPluginMessages.GenMsgDefinition_WizardPage_external_resource_is_not_local);
					fSelectedWorkspaceFile = null;
				}
			} else {
				// No parsed path is set here. The page still counts as valid for a remote URL or
				// for any non-empty combo text, without checking extension or existence.
				if ((isRemoteURL) || ((fDirectoryText.getText() != null) && !fDirectoryText.getText().equals(""))) { //$NON-NLS-1$
					isValid = true;
				} else {
					isValid = false;
				}
			}
		}
		// The base page validation can only turn a passing result into a failure. It can never
		// make a failing result pass.
		if (!super.validatePage(showMessages)) {
			isValid = false;
		}
		return isValid;
	}

	/**
	 * Restores the history of external locations from the dialog settings into the location combo.
	 */
	protected void restoreRootLocations() {
		IDialogSettings settings = GenMsgDefinitionPlugin.getPlugin().getDialogSettings();
		if (settings != null) {
			String[] locations = settings.getArray(SETTINGS_KEY_EXTERNAL_LOCATIONS);
			if (locations != null) {
				String[] extensions = this.getFilterExtensions();
				Set<String> set = new HashSet<String>();
				for (int j = 0; j < extensions.length; j++) {
					set.add(extensions[j]);
				}
				String extension = null;
				outer: for (int i = 0; i < locations.length; i++) {
					if (locations[i] != null && !locations[i].equals("")) { //$NON-NLS-1$
						// A remote location's extension comes from the URL (name, then query, then
						// file part) and is matched by prefix, so a query such as "wsdl&x=1" still
						// matches a "wsdl" filter. getExtensionFromURL returns null for a
						// malformed URL.
						if (locations[i].startsWith("http:") || locations[i].startsWith("https:")) { //$NON-NLS-1$ //$NON-NLS-2$
							extension = getExtensionFromURL(locations[i]);
							for (Iterator<String> it = set.iterator(); it.hasNext();) {
								String searchString = it.next();
								if (extension.toLowerCase().startsWith(searchString.toLowerCase())) {
									// add only if an extension is the same as
									// the filters
									fDirectoryText.add(locations[i]);
									continue outer;
								}
							}
						} else {
							IPath path = new Path(locations[i]);
							// Local history entries are matched exactly against the filter set
							// after lower-casing the entry's extension. This assumes the filter
							// extensions are stored in lower case.
							if ((path.getFileExtension() != null) && set.contains(path.getFileExtension().toLowerCase())) {
								fDirectoryText.add(locations[i]);
							}
						}
					}
				}
			}
		}
	}

	private String getExtensionFromURL(String url) {
		String extension;
		try {
			URL fileURL = new URL(url);

			String fileName = WorkbenchUtil.getWSDLNameFromRemoteURL(fileURL);
			IPath p = new Path(fileName);
			extension = p.getFileExtension();
			if (extension == null) {
				// check for the query part of the URL
				extension = fileURL.getQuery();
				// if there is no query, take the extension of the file part
				if (extension == null) {
					p = new Path(fileURL.getFile());
					extension = p.getFileExtension();
				}
			}
		} catch (MalformedURLException e) {
			extension = null;
		}
		return extension;
	}

	/**
	 * Saves the history of external locations to the dialog settings.
	 */
	@Override
	public void dispose() {

		// The base page is disposed first. The combo is still checked for disposal before its
		// items are read, because reading a disposed widget fails.
		super.dispose();

		IDialogSettings settings = GenMsgDefinitionPlugin.getPlugin().getDialogSettings();
		if (settings != null && fDirectoryText != null && !fDirectoryText.isDisposed()) {
			String[] items = fDirectoryText.getItems();

			String[] prevSavedLocations = settings.getArray(SETTINGS_KEY_EXTERNAL_LOCATIONS);
			String[] itemsToSave = prevSavedLocations;
			if (prevSavedLocations != null) {
				for (int i = 0; i < items.length; i++) {
					boolean found = false;
					for (int j = 0; j < prevSavedLocations.length; j++) {
						if (items[i].equals(prevSavedLocations[j])) {
							found = true;
							break;
						}
					}
					if (!found) {
						// keep the new item plus at most four previous ones
						int limit = prevSavedLocations.length > 4 ? 4 : prevSavedLocations.length;
						itemsToSave = new String[limit + 1];
						System.arraycopy(prevSavedLocations, 0, itemsToSave, 1, limit);
						itemsToSave[0] = items[i];

						// Later new items in the same pass build on this shortened list, so each
						// one pushes older entries further back.
						prevSavedLocations = itemsToSave;

					}
				}
			} else {
				// With no saved history, every combo item is saved unchanged and no limit is
				// applied.
				itemsToSave = items;
			}
			settings.put(SETTINGS_KEY_EXTERNAL_LOCATIONS, itemsToSave);
		}
	}

	private IProject getProject() {
		IProject dstProject = null;
		String projectText = getProjectText();
		try {
			IPath projPath = new Path(projectText);
			// An empty project path has no segments, so the index throws. The broad catch turns
			// this and any other failure into a null result.
			return NewWizardUtils.getPhysicalContainer(ResourcesPlugin.getWorkspace().getRoot().getProject(projPath.segments()[0]), this.isMessageSetContainer);
		} catch (Exception e) {
			dstProject = null;
		}
		return dstProject;
	}

	public boolean isRemoteURL() {
		return isRemoteURL;
	}

	public void setRemoteURL(boolean isRemoteURL) {
		this.isRemoteURL = isRemoteURL;
	}

}
