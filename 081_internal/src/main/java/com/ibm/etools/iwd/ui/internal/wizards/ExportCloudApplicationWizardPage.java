/*
 * Builds an Eclipse wizard page where the user picks a workspace application model, chooses which
 * of its files and associated projects to export, and chooses either an output directory or a zip
 * archive. createControl builds the widgets, fills the model combo, restores recent output
 * locations from the wizard's dialog settings and applies export preferences, then calls
 * updateTable to fill the checkable artifact table for the selected model. The listeners on the
 * combos, buttons, radios and table each end in validatePage, which sets the error message and
 * page completeness. updateTable stores the model's JSON file in jsonFile, and
 * handleTableItemCheckedEvent reads it to keep that row checked. The wizard reads the user's
 * choices through the public getters and can persist recent locations with saveSettings.
 */
package com.ibm.etools.iwd.ui.internal.wizards;

import com.ibm.etools.iwd.core.internal.json.ApplicationModel;
import com.ibm.etools.iwd.core.internal.json.ApplicationModelUtil;
import com.ibm.etools.iwd.core.internal.preferences.IWDPreferenceStore;
import com.ibm.etools.iwd.ui.Activator;
import com.ibm.etools.iwd.ui.internal.common.ui.ApplicationModelSelectionDialog;
import com.ibm.etools.iwd.ui.internal.extensibility.ApplicationTypeUIFactory;
import com.ibm.etools.iwd.ui.internal.extensibility.IApplicationTypeUIProvider;
import com.ibm.etools.iwd.ui.internal.messages.Messages;
import com.ibm.etools.iwd.ui.internal.utils.IWDUIUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

public class ExportCloudApplicationWizardPage extends WizardPage {

	/**
	 * Prefix for dialog-settings keys: initializeCombo reads key0 to key5 and saveCombo writes the
	 * same six keys.
	 */
	private static final String S_DIRECTORY = "directory"; //$NON-NLS-1$
	private static final String S_ZIP_FILENAME = "zipFileName"; //$NON-NLS-1$

	/**
	 * Compared with "." plus the path's extension in addExtensionIfNeeded, so the match is
	 * case-sensitive.
	 */
	private static final String ZIP_FILE_EXT = ".zip"; //$NON-NLS-1$

	/**
	 * Marker stored as the data of grayed rows; handleTableItemSelectionEvent compares against it
	 * to pick the information message, and because it is not an IResource getArtifactsToExport
	 * never returns it.
	 */
	private static final String UNKNOWN_COMPONENT_KIND_STATE = "UNKNOWN_COMPONENT_KIND_STATE"; //$NON-NLS-1$
	private static final String ASSOCIATED_RESOURCE_CLOSED_STATE = "ASSOCIATED_RESOURCE_CLOSED_STATE"; //$NON-NLS-1$

	private IStructuredSelection selection;
	private Table table;
	private Button selectAllButton;
	private Button deselectAllButton;
	private Combo appModelCombo;
	private Button appModelButton;
		
	private Button directoryRadio;
	private Combo directoryCombo;
	private Button directoryBrowseButton;
	
	private Button archiveFileRadio;
	private Combo archiveFileCombo;
	private Button archiveFileBrowseButton;

	private Button exportSourceButton;
  
	/**
	 * Set by updateTable to the selected model's JSON file; handleTableItemCheckedEvent uses it to
	 * find the row that must stay checked.
	 */
	private IFile jsonFile;
	
	/**
	 * The selection is only kept here; createControl later uses its first element to preselect the
	 * matching model.
	 */
	public ExportCloudApplicationWizardPage(String pageName, String title, 
		String description, ImageDescriptor titleImage, IStructuredSelection theSelection) {
			
		super(pageName);
		
		setTitle(title);
		setDescription(description);
		setImageDescriptor(titleImage);
		
		this.selection = theSelection;
		
	}

	/**
	 * @see IDialogPage#createControl(Composite)
	 */
	public void createControl(Composite parent) {
		
		Composite topLevel = new Composite(parent, SWT.NONE);
		topLevel.setLayout(new GridLayout());
		topLevel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));
		topLevel.setFont(parent.getFont());
		
		// Create application model selection row
		Composite appModelComposite = new Composite(topLevel, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		appModelComposite.setLayout(layout);
		GridData gd = new GridData(GridData.GRAB_HORIZONTAL | GridData.FILL_HORIZONTAL);
		appModelComposite.setLayoutData(gd);
		
		Label appModelLabel = new Label(appModelComposite,SWT.NONE);
		appModelLabel.setText(Messages.APPLICATION_MODEL_LABEL);
		appModelCombo = new Combo(appModelComposite, SWT.READ_ONLY);
		appModelCombo.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL | GridData.FILL_HORIZONTAL));
		appModelButton = new Button(appModelComposite, SWT.PUSH);
		appModelButton.setText(Messages.BROWSE_BUTTON);
		
		// The combo lists workspace-relative model paths, which updateTable later turns back into
		// paths; with no models, select(0) is out of range and does nothing, so updateTable leaves
		// the table empty.
		List<IPath> modelLocations = ApplicationModelUtil.getWorkspaceApplicationModels();
		Iterator<IPath> it = modelLocations.iterator();
		while ( it.hasNext() ) {
			
			IPath path = it.next();
			appModelCombo.add(path.toString());
			
		}
		
		appModelCombo.select(0);
		appModelCombo.addSelectionListener(new ComboSelectionListener());
		
		// One listener instance serves every button and radio; it tells them apart by comparing
		// event.widget.
		ButtonListener buttonListener = new ButtonListener();
		appModelButton.addSelectionListener(buttonListener);
		
		// Create selected artifacts row.
		Composite artifactsComposite = new Composite(topLevel, SWT.NONE);
		layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginWidth = 0;
		artifactsComposite.setLayout(layout);
		gd = new GridData(GridData.FILL_BOTH | GridData.GRAB_HORIZONTAL);
		artifactsComposite.setLayoutData(gd);
		
		// Make a table to select artifacts to be exported.
		createTableView(artifactsComposite);
				
		// Create "select all" and "deselect all" buttons.
		Composite buttonComposite = new Composite(artifactsComposite, SWT.NONE);
		layout = new GridLayout();
		layout.marginTop = 40;
		buttonComposite.setLayout(layout);
		buttonComposite.setLayoutData(new GridData(GridData.FILL_VERTICAL));
		
		selectAllButton = new Button(buttonComposite, SWT.PUSH);
		gd = new GridData(GridData.GRAB_HORIZONTAL | GridData.FILL_HORIZONTAL);
		selectAllButton.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL | GridData.FILL_HORIZONTAL));
		selectAllButton.setText(Messages.SELECT_ALL_BUTTON);
		selectAllButton.addSelectionListener(buttonListener);
		
		deselectAllButton = new Button(buttonComposite, SWT.PUSH);
		deselectAllButton.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL | GridData.FILL_HORIZONTAL));
		deselectAllButton.setText(Messages.DESELECT_ALL_BUTTON);
		deselectAllButton.addSelectionListener(buttonListener);
		
		// Create export settings
		Composite comp = new Composite(topLevel, SWT.NONE);
		layout = new GridLayout();
		comp.setLayout(layout);
		gd = new GridData(GridData.GRAB_HORIZONTAL | GridData.FILL_HORIZONTAL );
		comp.setLayoutData(gd);
		
		directoryRadio = new Button(comp, SWT.RADIO);
		directoryRadio.setText(Messages.DIRECTORY_RADIO_LABEL);
		
		Composite directoryComp = new Composite(comp, SWT.NONE);
		layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginLeft = 10;
		directoryComp.setLayout(layout);
		gd = new GridData(GridData.GRAB_HORIZONTAL | GridData.FILL_HORIZONTAL);
		directoryComp.setLayoutData(gd);
		
		ComboModifyListener comboModifyListener = new ComboModifyListener();
		
		directoryCombo = new Combo(directoryComp, SWT.NONE);
		directoryCombo.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL | GridData.FILL_HORIZONTAL));
		directoryCombo.addModifyListener(comboModifyListener);
		
		directoryBrowseButton = new Button(directoryComp, SWT.NONE);
		directoryBrowseButton.setText(Messages.BROWSE_BUTTON);
		directoryBrowseButton.addSelectionListener(buttonListener);
		
		// Requires that the page has already been added to a wizard, since the settings come from
		// getWizard().
		IDialogSettings settings = this.getWizard().getDialogSettings();
		initializeCombo(settings, S_DIRECTORY, directoryCombo);
		
		directoryRadio.addSelectionListener(buttonListener);
		
		// Archive file
		
		archiveFileRadio = new Button(comp, SWT.RADIO);
		archiveFileRadio.setText(Messages.ARCHIVE_FILE_RADIO_LABEL);
		
		Composite archiveFileComp = new Composite(comp, SWT.NONE);
		layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginLeft = 10;
		archiveFileComp.setLayout(layout);
		gd = new GridData(GridData.FILL_BOTH);
		archiveFileComp.setLayoutData(gd);
		
		archiveFileCombo = new Combo(archiveFileComp, SWT.NONE);
		archiveFileCombo.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL | GridData.FILL_HORIZONTAL));
		archiveFileCombo.addModifyListener(comboModifyListener);
		
		
		archiveFileBrowseButton = new Button(archiveFileComp, SWT.NONE);
		archiveFileBrowseButton.setText(Messages.BROWSE_BUTTON);
		archiveFileBrowseButton.addSelectionListener(buttonListener);
		
		initializeCombo(settings, S_ZIP_FILENAME, archiveFileCombo);
		
		archiveFileRadio.addSelectionListener(buttonListener);
		
		// Initialize the state of the radio button and enablement based on the
		// preference (0 selects the archive file).
		
		Object exportFormatPrefObj = IWDPreferenceStore.getValue("default.export.format"); //$NON-NLS-1$
		int exportFormatPref = 0;
		
		if ( exportFormatPrefObj instanceof Integer ) {
			exportFormatPref = ((Integer) exportFormatPrefObj).intValue();	
		}
		
		if ( exportFormatPref == 0 ) {
			
			archiveFileRadio.setSelection(true);
			enableDirectoryControls(false);
			enableArchiveFileControls(true);
			
		} else {
			
			directoryRadio.setSelection(true);
			enableDirectoryControls(true);
			enableArchiveFileControls(false);
			
		}
		
		// Preselects the model whose full workspace path equals the first selected resource; if
		// that path is not in the combo, indexOf gives -1, the select call is ignored and the
		// first model stays selected.
		if ( selection != null ) {
			
			if (selection.getFirstElement() instanceof IResource) {
				
				final IResource resource = (IResource) selection.getFirstElement();
				String pathString = resource.getFullPath().toString();
				
				appModelCombo.select(appModelCombo.indexOf(pathString));

			}
		}

		// Add button to determine whether to include source files in the
		// application in the exported application.
		exportSourceButton = new Button(comp, SWT.CHECK);
		exportSourceButton.setText(Messages.EXPORT_SOURCE_FILES);
		exportSourceButton.setSelection((Boolean) IWDPreferenceStore.getValues().get("export.source.files")); //$NON-NLS-1$
		
		// updateTable ends in validatePage, which may set an error, so the error is cleared
		// afterwards to open the page without one while the page-complete flag set by validatePage
		// remains.
		this.setMessage(null);
		updateTable();
		this.setErrorMessage(null);
		this.setControl(topLevel);
		
	}
	
	/**
	 * Checks in order that at least one row is checked, then that the location for the selected
	 * radio is usable, stopping at the first failure with an error and an incomplete page. For
	 * example, the directory radio with text "   " fails with
	 * NO_DIRECTORY_OR_ARCHIVE_FILE_SPECIFIED. With neither radio selected only the row check
	 * applies.
	 */
	private boolean validatePage () {
		
		boolean foundChecked = false;
		TableItem[] items = table.getItems();
		
		for ( int i = 0; i < items.length; i++ ) {
			
			TableItem item = items[i];
			if ( item.getChecked() ) {
				
				foundChecked = true;
				break;
				
			}
			
		}
		
		if ( !foundChecked ) {
			
			this.setErrorMessage(Messages.NO_ARTIFACTS_SELECTED);
			this.setPageComplete(false);
			return false;
			
		}
		
		if ( directoryRadio.getSelection() ) {
			
			// Validate directory
						
			String directoryOutput = directoryCombo.getText();
			if ( directoryOutput == null || directoryOutput.trim().isEmpty() ) {
				
				this.setErrorMessage(Messages.NO_DIRECTORY_OR_ARCHIVE_FILE_SPECIFIED);
				this.setPageComplete(false);
				
				return false;
				
			}
			
			// The directory must already exist; a missing path or a path to a plain file fails
			// isDirectory.
			IPath directoryPath = new Path(directoryOutput.trim());
			if ( !directoryPath.toFile().isDirectory() ) {
				
				this.setErrorMessage(Messages.INVALID_EXPORT_DIRECTORY_LOCATION);
				this.setPageComplete(false);
				
				return false;
				
			}
			
		} else if ( archiveFileRadio.getSelection() ) {
			
			// Validate archive file name.
			
			String archiveFileText = archiveFileCombo.getText();
			if ( archiveFileText == null || archiveFileText.trim().isEmpty() ) {
				
				this.setErrorMessage(Messages.NO_DIRECTORY_OR_ARCHIVE_FILE_SPECIFIED);
				this.setPageComplete(false);
				
				return false;
				
			}
			
			// Whether the archive path is acceptable is decided by IWDUIUtil.validateFilePath; a
			// null result means it is not.
			IPath targetPath = IWDUIUtil.validateFilePath(archiveFileText);
			
			if ( targetPath == null ) {
				
				this.setErrorMessage(Messages.INVALID_EXPORT_LOCATION);
				this.setPageComplete(false);
			
				return false;
					
			}
			
		}
			
		this.setErrorMessage(null);
		this.setPageComplete(true);
		
		return true;
		
	}
	
	/**
	 * Appends ".zip" to the last segment unless the extension is exactly "zip". "/tmp/out" has no
	 * extension, so ".null" is compared and "/tmp/out.zip" results; "/tmp/out.tar" becomes
	 * "/tmp/out.tar.zip"; "/tmp/out.ZIP" becomes "/tmp/out.ZIP.zip"; "/tmp/out.zip" is unchanged.
	 */
	private IPath addExtensionIfNeeded ( IPath path ) {
		
		IPath modifiedPath = path;
		
		if ( !ZIP_FILE_EXT.equals(new StringBuilder().append('.').append(path.getFileExtension()).toString()) ) {
			
			String filename = new StringBuilder().append(path.lastSegment()).append(".zip").toString(); //$NON-NLS-1$
			modifiedPath = path.removeLastSegments(1).append(filename);
							
		}
		
		return modifiedPath;
		
	}
	
	/**
	 * Creates the label and the checkbox table that updateTable fills.
	 */
	protected void createTableView (Composite parent) {
		
		Composite comp = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		comp.setLayout(layout);
		GridData gd = new GridData(GridData.FILL_BOTH);
		comp.setLayoutData(gd);
		
		
		final Label projectLabel = new Label(comp, SWT.NONE);
		projectLabel.setText(Messages.SELECT_APPLICATION_MODEL_ARTIFACTS);
		
		table = new Table(comp, SWT.CHECK | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
		layout = new GridLayout();
		table.setLayout(layout);
		gd = new GridData(GridData.FILL_BOTH);
		gd.heightHint = 200;
		table.setLayoutData(gd);
		
		// An SWT check table reports both checkbox toggles and row selection as selection events,
		// so every table event first corrects the check states, then updates the information
		// message, then revalidates.
		table.addSelectionListener(new SelectionListener() {

			public void widgetDefaultSelected(SelectionEvent arg0) {
			}

			public void widgetSelected(SelectionEvent arg0) {
				
				handleTableItemCheckedEvent();
				handleTableItemSelectionEvent();
				validatePage();
				
			}
			
		});
		
	}
	
	/**
	 * Loads up to six remembered locations, key0 to key5, skipping missing entries and duplicates,
	 * shows the first one, and blanks the text if isLocationValid rejects it.
	 */
	protected void initializeCombo(IDialogSettings settings, String key, Combo combo) {
		
		for (int i = 0; i < 6; i++) {
			
			String curr = settings.get(key + i);
			if (curr != null && (combo.indexOf(curr) == -1)) {
				combo.add(curr);
			}

		}
		
		if (combo.getItemCount() > 0) {
			combo.setText(combo.getItem(0));
		}
		
		if (!isLocationValid(combo.getText().trim())) {
			combo.setText(""); //$NON-NLS-1$
		}
	}
	
	/**
	 * Only requires that a non-empty canonical path can be computed without an IOException; it
	 * does not require the location to exist.
	 */
	protected boolean isLocationValid(String location) {
		
		try {
			String path = new File(location).getCanonicalPath();
			if (path == null || path.length() == 0)
				return false;
			return true;
		} catch (IOException e) {
			return false;
		}
		
	}
	
	private void enableDirectoryControls(boolean enable) {
		
		directoryCombo.setEnabled(enable);
		directoryBrowseButton.setEnabled(enable);
		
	}
	
	private void enableArchiveFileControls(boolean enable) {
		
		archiveFileCombo.setEnabled(enable);
		archiveFileBrowseButton.setEnabled(enable);
		
	}
	
	/**
	 * Radios switch which location controls are enabled, browse buttons fill the combos, the model
	 * button can change the model, and select/deselect change the checks; every branch falls
	 * through to validatePage.
	 */
	private class ButtonListener implements SelectionListener {

		public void widgetDefaultSelected(SelectionEvent event) {			
		}

		public void widgetSelected(SelectionEvent event) {
			
			if ( event.widget == directoryRadio ) {
				
				enableDirectoryControls(true);
				enableArchiveFileControls(false);
				
			} else if ( event.widget == archiveFileRadio ) {
				
				enableDirectoryControls(false);
				enableArchiveFileControls(true);	
				
			} else if ( event.widget == directoryBrowseButton ) {
				
				DirectoryDialog dialog = new DirectoryDialog(getShell(), SWT.SAVE);
				String path = directoryCombo.getText();
				// An empty combo makes the dialog start at the workspace root location.
				if (path.trim().length() == 0)
					path = ResourcesPlugin.getWorkspace().getRoot().getLocation().toString();
				dialog.setFilterPath(path);
				String directoryString = dialog.open();
				
				if ( directoryString != null ) {
					
					// A new choice is inserted first so that saveCombo, which stores the items in
					// order, keeps it at the front of the history.
					if (directoryCombo.indexOf(directoryString) == -1) {
						directoryCombo.add(directoryString, 0);
					}
					
					directoryCombo.setText(directoryString);
				}
				
			} else if ( event.widget == archiveFileBrowseButton ) {
				
				FileDialog dialog = new FileDialog(getShell(), SWT.SAVE);

				String[] ext = new String[1];
				ext[0] = "*.zip"; //$NON-NLS-1$
				dialog.setFilterExtensions(ext);

				String path = archiveFileCombo.getText();
				if (path.trim().length() == 0)
					path = ResourcesPlugin.getWorkspace().getRoot().getLocation().toString();

				// The whole path, or the workspace root location when the combo is empty, is
				// passed as the dialog's initial file name.
				dialog.setFileName(path);

				String archiveFileString = dialog.open();

				if (archiveFileString != null) {

					if (archiveFileCombo.indexOf(archiveFileString) == -1) {
						archiveFileCombo.add(archiveFileString, 0);
					}

					// setText fires ComboModifyListener, so the new location is validated right
					// away.
					archiveFileCombo.setText(archiveFileString);
				}
			
			} else if ( event.widget == appModelButton) {
				
				// Bring up a dialog showing the application models in the workspace
				
				IFile initialFile = null;
				String appModelText = appModelCombo.getText();
				if ( appModelText != null && appModelText.trim().length() > 0 ) {
					// The combo text is a workspace-relative path; it is passed to the dialog only
					// when that file exists.
					IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(appModelText));
					if ( file.exists() ) {
						initialFile = file;
					}
				}
				
				ApplicationModelSelectionDialog dialog = new ApplicationModelSelectionDialog(getShell(), initialFile);
				if ( dialog.open() == Window.OK ) {
					
					// Select the chosen file in the combo
					IFile selectedFile = dialog.getSelectedApplicationModel();
					String fileLocation = selectedFile.getFullPath().toString();
					// If the chosen file is not in the combo, indexOf returns -1, the select is
					// ignored, and updateTable rebuilds the table for the model that is already
					// selected.
					appModelCombo.select(appModelCombo.indexOf(fileLocation));
					updateTable();
					
				}
				
			} else if ( event.widget == selectAllButton ) {
				
				selectAll(true);
				
			} else if ( event.widget == deselectAllButton ) {		
				
				selectAll(false);
				
			}
			
			validatePage();
			
		}
		
	}
	
	/**
	 * Grayed rows are skipped so unexportable components stay unchecked; deselecting also unchecks
	 * the JSON row, which leaves no checked row and makes the following validatePage report that
	 * nothing is selected.
	 */
	private void selectAll (boolean selectAll) {
		
		TableItem[] items = table.getItems();
		
		for (int i = 0; i < items.length; i++) {
			
			TableItem item = table.getItem(i);
			
			if ( !item.getGrayed() ) {
			
				item.setChecked(selectAll);
				
			}
			
		}
		
	}
	
	/**
	 * Stores the current text and recent entries of both location combos under their keys so that
	 * initializeCombo can restore them.
	 */
	public void saveSettings() {
		
		IDialogSettings settings = this.getWizard().getDialogSettings();
		
		saveCombo(settings, S_DIRECTORY, directoryCombo);
		saveCombo(settings, S_ZIP_FILENAME, archiveFileCombo);
		
	}
	
	/**
	 * For text "C:/out" with items "C:/a" and "C:/b" this writes key0=C:/out, key1=C:/a,
	 * key2=C:/b. At most five items follow the text, so six keys in all are written, matching
	 * initializeCombo. Empty text returns without writing and keeps the old history. The text may
	 * repeat an item; initializeCombo drops duplicates on load.
	 */
	private void saveCombo(IDialogSettings settings, String key, Combo combo) {
		
		String comboString = combo.getText().trim();
		
		if (comboString.length() > 0) {
			settings.put(key + 0, comboString);
		} else {
			return;
		}
		
		String[] items = combo.getItems();
		int nEntries = Math.min(items.length, 5);
		
		for (int i = 0; i < nEntries; i++) {
			settings.put(key + (i + 1), items[i].trim());
		}
		
	}
	
	/**
	 * Rebuilds the table only when a model is selected: the JSON file row is always added and
	 * checked, metadata and layout rows are added and checked only when those files exist, and one
	 * row follows for each component. validatePage runs even when nothing is selected.
	 */
	private void updateTable() {
		
		int index = appModelCombo.getSelectionIndex();
		if ( index >= 0 ) {
		
			table.removeAll();
			
			String comboSelection = appModelCombo.getItem(index);
			
			ApplicationModel appModel = ApplicationModelUtil.getApplicationModelForApplicationFile(new Path(comboSelection));
		
			// The model's JSON location is treated as a workspace-relative path and resolved to an
			// IFile, which also becomes jsonFile for handleTableItemCheckedEvent.
			IPath filePath = new Path(appModel.getApplicationModelJSONFileLocation());
			jsonFile = ResourcesPlugin.getWorkspace().getRoot().getFile(filePath);
			
			// Always add application model json file.
			
			TableItem item = new TableItem(table, SWT.NONE);
			item.setText(filePath.toString());
			item.setImage(Activator.getDefault().getImage("icons/obj16/app_model_obj.gif")); //$NON-NLS-1$
			item.setData(jsonFile);
			item.setChecked(true);
						
			// Metadata file
						
			IPath metadataPath = ApplicationModelUtil.getCorrespondingMetadataFileName(filePath);
			IFile metadataFile = ResourcesPlugin.getWorkspace().getRoot().getFile(metadataPath);
			
			if ( metadataFile.exists() ) {
				
				item = new TableItem(table, SWT.NONE);
				item.setText(metadataPath.toString());
				item.setImage(Activator.getDefault().getImage("icons/obj16/app_model_obj.gif")); //$NON-NLS-1$
				item.setData(metadataFile);
				item.setChecked(true);
			
			}
			
			
			// Layout file
	
			IPath layoutPath = ApplicationModelUtil.getCorrespondingLayoutFileName(filePath);
			IFile layoutFile = ResourcesPlugin.getWorkspace().getRoot().getFile(layoutPath);
			
			if ( layoutFile.exists() ) {
				
				item = new TableItem(table, SWT.NONE);
				item.setText(layoutPath.toString());
				item.setImage(Activator.getDefault().getImage("icons/obj16/app_model_obj.gif")); //$NON-NLS-1$
				item.setData(layoutFile);
				item.setChecked(true);
		
			}
						
			// Get associated projects
			
			Object includeAssocPrefObj = IWDPreferenceStore.getValue("include.associations"); //$NON-NLS-1$
			boolean includeAssociations = true;

			if ( includeAssocPrefObj instanceof Boolean ) {
				includeAssociations = ((Boolean)includeAssocPrefObj).booleanValue();
			}
			
			Iterator<String> componentIt = appModel.getComponents().iterator();
			while ( componentIt.hasNext() ) {
				
				String componentId = componentIt.next();
				
				IResource resource = appModel.getAssociationForComponent(componentId);
				String componentType = appModel.getType(componentId);
				// A component gets a project row only when its resource exists, its project is
				// open and a provider's type string equals the component's type; a closed project
				// gives a closed row, and every other case gives an unknown row.
				boolean createUnknown = true;
				
				if ( resource != null && resource.exists() ) {
					
					if ( resource.getProject().isOpen() ) {
						
						IProject project = resource.getProject();						
						String projectName = project.getName();
						
						// Lookup ui provider for component type.
						
						IApplicationTypeUIProvider provider = null; 
						
						if ( componentType != null ) {
							
							// The provider is looked up by the component's type first and by the
							// project only if that fails; a null type therefore never matches in
							// the equals check below and ends as an unknown row.
							provider = ApplicationTypeUIFactory.getApplicationTypeUIProviderForTypeAttributeString(componentType);
							
						}
						
						if (provider == null) {
							
							provider = ApplicationTypeUIFactory.getApplicationTypeUIProviderForWorkspaceProject(project);
							
						}
						
						if ( provider != null && provider.getTypeAttributeString().equals(componentType) ) {
							
							String shortLabel = provider.getShortLabel();
							String displayString = new StringBuilder().append(shortLabel).append(":").append(projectName).toString();	
							
							item = new TableItem(table, SWT.NONE);
							item.setText(displayString);
							item.setImage(provider.getIconImage());
					
							// The row's data is the whole project, not the associated resource, so
							// the project is what getArtifactsToExport returns.
							item.setData(project);
							item.setChecked(includeAssociations);
							
							createUnknown = false;
							
						}
						
					} else {
						
						// The resource associated with the component is closed.  Unable to
						// export.
						
						createUnknown = false;
						createUnselectableTableItem(Messages.ASSOCIATED_COMPONENT_RESOURCE_CLOSED, 
							ASSOCIATED_RESOURCE_CLOSED_STATE);						
												
					}
					
				}
				
				if ( createUnknown ) {
					
					// No usable associated resource or matching ui provider
					// was found for the component.
					
					createUnselectableTableItem(Messages.UNKNOWN_COMPONENT_KIND, 
						UNKNOWN_COMPONENT_KIND_STATE);
					
				}
				
			}
		
		}
		
		validatePage();
		
	}
	
	/**
	 * Rows made here are grayed, unchecked and carry a marker string instead of a resource, so
	 * they can never be exported.
	 */
	private void createUnselectableTableItem ( String displayMessage, Object state ) {
		
		// Create item corresponding to component that cannot be
		// exported.
		
		TableItem item = new TableItem(table, SWT.NONE);
		item.setText(displayMessage);
		item.setImage(Activator.getDefault().getImage("icons/obj16/node_obj.gif")); //$NON-NLS-1$
		item.setData(state);
		item.setGrayed(true);
		
	}
	
	/**
	 * Runs after every table event over all rows: grayed rows are unchecked again, and the row
	 * whose data equals jsonFile is checked again, so the model's JSON file stays selected
	 * whatever the user clicks.
	 */
	private void handleTableItemCheckedEvent() {
		
		TableItem[] items = table.getItems();
		
		for ( int i = 0; i < items.length; i++ ) {
			
			if ( items[i].getGrayed() && items[i].getChecked() ) {
				
				// Unable to check unselectable items
				items[i].setChecked(false);
				
			}
			
			if ( items[i].getData() != null && items[i].getData().equals(jsonFile) ) {
				
				if ( !items[i].getChecked() ) {
					
					items[i].setChecked(true);
					
				}
				
			}
			
		}
		
	}
	
	/**
	 * A grayed selected row gets the information message that matches its marker and the method
	 * returns; any other selection, or none, clears the message.
	 */
	private void handleTableItemSelectionEvent() {
		
		/**
		 * Update the message based on if the selected table item is an
		 * unselectable item
		 */
		
		if ( table.getSelectionIndex() > -1 ) {
			
			TableItem tableItem = table.getItem(table.getSelectionIndex());
			
			if ( tableItem.getGrayed() ) {
				
				// Only grayed rows made by createUnselectableTableItem reach here, and their data
				// is always one of the two marker strings.
				if ( tableItem.getData().equals(UNKNOWN_COMPONENT_KIND_STATE) ) {
				
					this.setMessage(Messages.UKNOWN_COMPONENT_KIND_UNAVAILABLE_FOR_EXPORT,
							IMessageProvider.INFORMATION);
										
				} else if ( tableItem.getData().equals(ASSOCIATED_RESOURCE_CLOSED_STATE) ) {
					
					// The associated component resource is closed.
					
					this.setMessage(Messages.ASSOCIATED_COMPONENT_RESOURCE_IS_CLOSED_UNAVAILABLE_FOR_EXPORT,
						IMessageProvider.INFORMATION);
					
				}
				
				return;
								
			}
			
		} 
		
		this.setMessage(null, IMessageProvider.INFORMATION);
		
	}
	
	/**
	 * Rebuilding the table on each model change also resets every check to its default.
	 */
	private class ComboSelectionListener implements SelectionListener {
		
		public void widgetDefaultSelected(SelectionEvent arg0) {		
		}
		
		public void widgetSelected(SelectionEvent arg0) {
			
			updateTable();
			
		}
		
	}
	
	/**
	 * Fires on typing and on setText in either location combo, so the page state follows the text
	 * as it changes.
	 */
	private class ComboModifyListener implements ModifyListener {
		
		public void modifyText(ModifyEvent arg0) {
			
			validatePage();
			
		}
		
	}
	
	/**
	 * Returns the checked rows whose data is an IResource, in table order: the JSON file first,
	 * then any metadata and layout files and the projects. Grayed rows hold marker strings and are
	 * left out even if checked.
	 */
	public List<IResource> getArtifactsToExport () {
		
		List<IResource> resources = new ArrayList<IResource>();
		TableItem[] items =  table.getItems();
			
		for ( int i = 0; i < items.length; i++ ) {
			
			if ( items[i].getChecked() ) {
				
				if ( items[i].getData() instanceof IResource ) {
				
					resources.add((IResource) items[i].getData());
					
				}
								
			}
			
		}
		
		return resources;
		
	}
	
	/**
	 * True when the directory radio is selected; the two radios are created in the same composite,
	 * so at most one is selected.
	 */
	public boolean exportToDirectory () {
		
		return directoryRadio.getSelection();
		
	}
	
	/**
	 * Returns null unless the directory option is selected; the path is built from the combo text.
	 */
	public IPath getExportDirectory () {
		
		if ( directoryRadio.getSelection() ) {
			
			return new Path(directoryCombo.getText());
			
		}
		
		return null;
		
	}
	
	/**
	 * Returns null unless the archive option is selected; otherwise the combo text with ".zip"
	 * added as addExtensionIfNeeded decides, for example "out" gives "out.zip".
	 */
	public IPath getExportArchiveFile () {
		
		if ( archiveFileRadio.getSelection() ) {
			
			IPath path = new Path(archiveFileCombo.getText());
			return addExtensionIfNeeded(path);
					
		}
		
		return null;
		
	}

	/**
	 * Reports the checkbox, whose initial state came from the "export.source.files" preference in
	 * createControl.
	 */
	public boolean exportSource () {
		
		return this.exportSourceButton.getSelection();
		
	}
	
}
