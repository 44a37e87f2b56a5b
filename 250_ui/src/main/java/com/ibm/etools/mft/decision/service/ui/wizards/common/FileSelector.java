package com.ibm.etools.mft.decision.service.ui.wizards.common;

import com.ibm.etools.mft.decision.service.ui.DecisionServiceUI;
import com.ibm.etools.mft.decision.service.ui.Messages;
import com.ibm.etools.mft.navigator.TreeLabelProvider;
import com.ibm.etools.mft.navigator.resource.ResourceSorter;
import com.ibm.etools.mft.navigator.resource.viewer.ResourceTreeContentProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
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
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Tree;

/**
 * Component to provide the user with the ability to select a file from an external location or from the workspace
 */
public class FileSelector {

	/**
	 * labelForDialog is not used, and fSelection stays null, so no navigator file is preselected.
	 */
	public FileSelector(Composite parent, String labelForDialog){
		createControl(parent);
	}

	/**
	 * Creates an instance of this control for use in elements such as the import wizard.
	 * 
	 * @param parent
	 * @param selection
	 *            currently selected item in the navigator
	 */
	public FileSelector(Composite parent, IStructuredSelection selection) {
		fSelection = selection;
		createControl(parent);
	}

	/**
	 * Returns whether the selected target designates an external source file.
	 * 
	 * @return <code>true</code> if the external location is selected
	 */
	public boolean isExternal() {
		return fUseExternal;
	}

	/**
	 * Returns the file selected in the workspace (if present)
	 * 
	 * @return IFile or <code>null</code> if no workspace file is selected
	 */
	public IFile getSelectedFile() {
		return fSelectedWorkspaceFile;
	}

	/**
	 * Returns the resolved path of the selected file path
	 * 
	 * @return IPath or <code>null</code> if no file is selected
	 */
	public IPath getSelectedPath() {
		return getSelectedAbsolutePath();
	}

	/**
	 * Adds a listener
	 * @param listener
	 */
	public void addListener(FileSelectorListener listener) {
		fListeners.add(listener);
	}

	/**
	 * Always returns <code>null</code>.
	 */
	public Composite getComposite() {
		// Callers cannot reach the controls through this method; the widgets are created directly
		// in the parent passed to the constructor.
		return null;
	}

	private List<FileSelectorListener> fListeners = new ArrayList<FileSelectorListener>();

	private boolean fUseExternal = false;
	private TreeViewer fSourceFileViewer;
	private IFile fSelectedWorkspaceFile;
	private IPath fSelectedExternalPath;
	private Button fWorkspaceTargetButton;
	private Button fExternalTargetButton;
	private IStructuredSelection fSelection;
	private Combo fDirectoryText;
	private Button fBrowseDirectoryButton;

	// previously used external locations are remembered in the dialog settings
	private static final String SETTINGS_KEY_EXTERNAL_LOCATIONS = "select_external_locations"; //$NON-NLS-1$
	private static final String EMPTY_STRING = ""; //$NON-NLS-1$
	private Button fPrevSelected;

	/**
	 * Creates the UI Controls
	 * 
	 * @param parent
	 *            the parent composite
	 */
	private void createControl(final Composite parent) {
		
		Label label = null;
		Composite group;
		GridLayout layout;
		GridData data;
		Font font = parent.getParent().getFont();

    	// workspace file target radio button
		fWorkspaceTargetButton = new Button(parent, SWT.RADIO);
		// label is always null here, so NLS.bind receives a null argument.
		fWorkspaceTargetButton.setText(NLS.bind(Messages.Importer_LanguageSourceSelection_locateInWorkspace,
				label));
		data = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		data.verticalIndent = 20;
		fWorkspaceTargetButton.setLayoutData(data);
		// The workspace side is the default. The matching radio and fPrevSelected are set after
		// the listeners are attached, near the end of this method.
		fUseExternal = false;

		createTreeViewer(parent);

		// external file target button
		fExternalTargetButton = new Button(parent, SWT.RADIO);
		fExternalTargetButton.setText(NLS.bind(
				Messages.Importer_LanguageSourceSelection_locateInFileSystem, label));

		// external file location group
		group = new Composite(parent, SWT.NONE);
		layout = new GridLayout();
		layout.numColumns = 3;
		group.setLayout(layout);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalIndent = 15;
		group.setLayoutData(data);

		// directory combo label
		Label fDirectoryLabel = new Label(group, SWT.NONE);
		fDirectoryLabel.setText(NLS.bind(Messages.Importer_LanguageSourceSelection_location,
				label));
		fDirectoryLabel.setEnabled(false);
		fDirectoryLabel.setFont(parent.getParent().getFont());

		// directory combo
		fDirectoryText = new Combo(group, SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL);
		fDirectoryText.setLayoutData(data);
		fDirectoryText.setEnabled(false);
		fDirectoryText.setFont(font);

		// browse button
		fBrowseDirectoryButton = new Button(group, SWT.PUSH);
		fBrowseDirectoryButton.setText(NLS.bind(Messages.Importer_LanguageSourceSelection_browse,
				label));
		fBrowseDirectoryButton.setFont(font);
		fBrowseDirectoryButton.setEnabled(false);

		// add selection listeners
		SelectionAdapter listener = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				Object source = e.getSource();
				if (source.equals(fWorkspaceTargetButton)
						|| source.equals(fExternalTargetButton)) {
					// enable/disable controls when radio buttons changed
					fSourceFileViewer.getTree().setEnabled(fWorkspaceTargetButton.getSelection());
					fDirectoryLabel.setEnabled(fExternalTargetButton.getSelection());
					fDirectoryText.setEnabled(fExternalTargetButton.getSelection());
					fBrowseDirectoryButton.setEnabled(fExternalTargetButton.getSelection());
					setUseExternal(fExternalTargetButton.getSelection());
					if( fWorkspaceTargetButton.getSelection() ){
						fDirectoryText.setText( EMPTY_STRING );
					}
					notifyListeners();
				} else if (source.equals(fBrowseDirectoryButton)) {
					handleLocationBrowseButtonPressed();
				}
				// Also fires when the active radio changes and the newly chosen side already holds
				// a value: a non-empty tree selection for the workspace, or a non-null external
				// path for the file system. fPrevSelected stops a repeated click on the same radio
				// from notifying again. The radio branch above has already notified once, so a
				// switch can reach listeners twice.
				if( (fWorkspaceTargetButton.getSelection() && (fPrevSelected != fWorkspaceTargetButton) && (!fSourceFileViewer.getSelection().isEmpty())) 
						|| (fExternalTargetButton.getSelection() && (fPrevSelected != fExternalTargetButton) && (fSelectedExternalPath != null) && (!fSelectedExternalPath.equals("")))) //$NON-NLS-1$
				{
					//Selection is changed between external files and workspace files. notify listeners
					notifyListeners();
				}
				// Recorded after every event, including browse presses, so the next event compares
				// against the radio that was active before it.
				fPrevSelected = fWorkspaceTargetButton.getSelection() ? fWorkspaceTargetButton : fExternalTargetButton;
			}
		};
		fExternalTargetButton.addSelectionListener(listener);
		fWorkspaceTargetButton.addSelectionListener(listener);
		fBrowseDirectoryButton.addSelectionListener(listener);
		
		fWorkspaceTargetButton.setSelection(true);
		fPrevSelected = fWorkspaceTargetButton;
		fDirectoryText.addModifyListener(new ModifyListener(){
			public void modifyText(ModifyEvent e) {
				handleDirectoryTextModified();
			}
		});

		// fill the combo with saved values
		restoreRootLocations();
	}

	private void handleDirectoryTextModified(){
		// Runs on every edit, including the setText(EMPTY_STRING) made when switching to the
		// workspace, so the external path then becomes an empty Path rather than null.
		fSelectedExternalPath = new Path(fDirectoryText.getText());
		notifyListeners();
		fDirectoryText.clearSelection();
		
	}
	/**
	 * From the workspace, the user can select existing jar files
	 */
	private void createTreeViewer(Composite parent) {
		// source file area
		fSourceFileViewer = new TreeViewer(new Tree(parent, SWT.BORDER | SWT.SINGLE));
		fSourceFileViewer.setContentProvider(new ResourceTreeContentProvider());
		fSourceFileViewer.setLabelProvider(new TreeLabelProvider());
		fSourceFileViewer.setSorter(new ResourceSorter(0));
		fSourceFileViewer.addFilter(new ViewerFilter() {
			@Override
            public boolean select(Viewer viewer, Object parentElement, Object element) {
				String[] extensions = getFilterExtensions();
				IFile file = null;
				if (element instanceof IFile) {
					file = (IFile) element;
				} else if ((element instanceof IAdaptable)
						&& (((IAdaptable) element).getAdapter(IFile.class) instanceof IFile)) {
					file = (IFile) ((IAdaptable) element).getAdapter(IFile.class);
				}

				// When extensions are set, a file is shown only if its extension matches. Folders
				// and projects are not files, so they fall through to the project check below.
				if ((extensions != null) && (file != null)) {
					// only display the file if one of the extensions matches
					for (int i = 0; i < extensions.length; i++) {
						// getFileExtension can return null; equalsIgnoreCase then gives false, so
						// files without an extension are hidden.
						if (extensions[i].equalsIgnoreCase(file.getFileExtension())) {
							return true;
						}
					}
					return false;
				}

				if (element instanceof IProject) {
					// hide closed projects
					if (!((IProject) element).isOpen()) {
						return false;
					}
				}

				return true;
			}
		});
		fSourceFileViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent e) {
				handleSourceFileViewerSelectionChanged();
			}
		});
		fSourceFileViewer.setInput(ResourcesPlugin.getWorkspace().getRoot());
		// Must follow setInput, because the preselected file has to be resolvable in the tree.
		selectWorkbenchFile();
		Control tree = fSourceFileViewer.getTree();
		GridData data = new GridData(GridData.FILL_BOTH);
		data.widthHint = 320;
		data.heightHint = 200;
		data.horizontalIndent = 20;
		tree.setLayoutData(data);
	}

	/**
	 * Sets the useExternal flag
	 * 
	 * @param useExternal
	 *            <code>true</code> if external resources will be used
	 */
	private void setUseExternal(boolean useExternal) {
		fUseExternal = useExternal;
	}

	/**
	 * Select the current workbench file where the mouse was last clicked.
	 */
	private void selectWorkbenchFile() {
		// check if the current navigator selection is a file.
		// if it is, then automatically select it in the file viewer
		if (fSelection == null) {
			return;
		}
		Object selection = fSelection.getFirstElement();
		if (null == selection) {
			return;
		}
		if (selection instanceof IAdaptable) {
			IFile file = (IFile) ((IAdaptable) selection).getAdapter(IFile.class);
			if (null == file) {
				return;
			}
			// make sure the file is one of the valid extensions
			String[] extensions = getFilterExtensions();
			// A navigator selection with a non-matching extension is silently ignored, and nothing
			// is preselected.
			for (int i = 0; i < extensions.length; i++) {
				// a match is made
				if (extensions[i].equalsIgnoreCase(file.getFileExtension())) {
					fSourceFileViewer.setSelection(new StructuredSelection(file), true);
					return;
				}
			}
		}
	}

	/**
	 * The user has selected the browse button to browse for an external file.
	 */
	private void handleLocationBrowseButtonPressed() {

		FileDialog dialog = new FileDialog(fDirectoryText.getShell());
		// The null check comes after fDirectoryText has already been used to get the shell, so it
		// only matters for the text lookup itself.
		String currentSourceString = (fDirectoryText == null) ? "" : fDirectoryText.getText().trim(); //$NON-NLS-1$
		// The dialog starts in the typed location only when that path exists on disk.
		if (!currentSourceString.equals("") && (new File(currentSourceString)).exists()) { //$NON-NLS-1$
			dialog.setFilterPath((new Path(currentSourceString)).toOSString());
		}

		String[] fileDialogFileFilters = getFileDialogFileFilters();
		if (fileDialogFileFilters != null) {
			dialog.setFilterExtensions(fileDialogFileFilters);
		}

		String selectedFile = dialog.open();
		if (selectedFile != null) {
			// Adds the chosen path only if it is not already in the combo. Selecting it changes
			// the text, which fires the modify listener and updates the external path.
			if (fDirectoryText.indexOf(selectedFile) < 0) {
				fDirectoryText.add(selectedFile);
			}
			fDirectoryText.select(fDirectoryText.indexOf(selectedFile));
		}
	}

	/**
	 * Returns a string array of strings containing the filters to use in the findFileDialog.
	 * 
	 * @return array of Strings or <code>null</code> if no filters should be used
	 */
	private String[] getFileDialogFileFilters() {
		return new String[] { "*.jar"}; //$NON-NLS-1$
	}

	/**
	 * Returns a string array of strings containing the filters to use when filtering what files are displayed in the
	 * file viewer
	 * 
	 * @return array of Strings or <code>null</code> if no filters should be used
	 */
	private String[] getFilterExtensions() {
		return new String[] {"jar"}; //$NON-NLS-1$
	}

	/**
	 * Handle the source file viewer selection changing
	 */
	private void handleSourceFileViewerSelectionChanged() {
		if (fSourceFileViewer.getSelection() instanceof IStructuredSelection) {
			Object selection = ((IStructuredSelection) fSourceFileViewer.getSelection())
					.getFirstElement();
			if (selection instanceof IFile) {
				fSelectedWorkspaceFile = (IFile) selection;
			} else if ((selection instanceof IAdaptable)
					&& (((IAdaptable) selection).getAdapter(IFile.class) instanceof IFile)) {
				fSelectedWorkspaceFile = (IFile) ((IAdaptable) selection).getAdapter(IFile.class);
			} else {
				// Any selection that neither is nor adapts to an IFile, such as a folder, clears
				// the workspace file.
				fSelectedWorkspaceFile = null;
			}
		} else {
			fSelectedWorkspaceFile = null;
		}
		// let the listeners react to the new selection
		notifyListeners();
	}

	/**
	 * Disposes the component.
	 */
	public void dispose() {
		// keep the external location value for later use
		IDialogSettings dialogSettings = DecisionServiceUI.getDefault().getDialogSettings();
		if (dialogSettings != null) {
			if (fDirectoryText != null && !fDirectoryText.isDisposed()) {
				String[] items = fDirectoryText.getItems();
				String[] settings = dialogSettings.getArray(SETTINGS_KEY_EXTERNAL_LOCATIONS);
				if (settings != null) {
					for (int i = 0; i < items.length; i++) {
						boolean found = false;
						for (int j = 0; j < settings.length; j++) {
							// Exact, case-sensitive match, so paths that differ only in case are
							// saved as separate entries.
							if (items[i].equals(settings[j])) {
								found = true;
								break;
							}
						}
						if (!found) {
							// new location goes first, at most 4 older ones are kept
							int length = (settings.length) > 4 ? 4 : settings.length;
							String[] result = new String[length + 1];
							System.arraycopy(settings, 0, result, 1, length);
							result[0] = items[i];
							settings = result;
						}
					}
				} else {
					// With no stored history the combo items are saved unchanged and untrimmed, so
					// a first save may hold more than five entries.
					settings = items;
				}
				dialogSettings.put(SETTINGS_KEY_EXTERNAL_LOCATIONS, settings);
			}
		}
	}

	/**
	 * Fill these root external locations into a combo. Locations without an allowed extension are ignored
	 */
	private void restoreRootLocations() {

		IDialogSettings dialogSettings = DecisionServiceUI.getDefault().getDialogSettings();
		if (dialogSettings == null) {
			return;
		}
		String[] settings = dialogSettings.getArray(SETTINGS_KEY_EXTERNAL_LOCATIONS);
		if (settings == null) {
			return;
		}

		String[] filterExtensions = getFilterExtensions();
		HashSet<String> allowedExts = new HashSet<String>();
		for (int i = 0; i < filterExtensions.length; i++) {
			allowedExts.add(filterExtensions[i]);
		}
		for (int i = 0; i < settings.length; i++) {
			if ((settings[i]) == null || (settings[i].equals(EMPTY_STRING))) {
				continue;
			}
			// Entries without a file extension, such as directories, are skipped. The extension is
			// lower-cased before the lookup, so stored ".JAR" paths are kept.
			IPath path = new Path(settings[i]);
			if (path.getFileExtension() == null) {
				continue; // not a file
			}
			String ext = path.getFileExtension().toLowerCase();
			if (allowedExts.contains(ext)) {
				fDirectoryText.add(settings[i]);
			}
		}

	}

	/**
	 * Returns the currently selected target's absolute path
	 * 
	 * @return IPath or <code>null</code> if no target is selected
	 */
	private IPath getSelectedAbsolutePath() {
		// In external mode the external path is returned even if it is null or empty, and the
		// workspace selection is ignored.
		if (fUseExternal) {
			return fSelectedExternalPath;
		} else if (fSelectedWorkspaceFile != null) {
			// getLocation returns null for a file with no local file-system location.
			return fSelectedWorkspaceFile.getLocation();
		}
		return null;
	}

	/**
	 * Callback helper for SelectionChange events
	 */
	private void notifyListeners() {
		// Listeners are called in the order they were added, each time a selection or text change
		// occurs, so each one may be called several times for a single user action.
		for (FileSelectorListener listener : fListeners) {
			listener.fileSelected(this);
		}
	}
}
