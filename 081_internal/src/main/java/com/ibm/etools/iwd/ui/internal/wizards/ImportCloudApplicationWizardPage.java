/*
 * Lets the user pick a cloud application source (a zip archive or a root directory), a destination
 * workspace project, a file name for the application model and an optional target runtime. When
 * the source changes, validatePage(true) clears the earlier load and reloads it. In archive mode
 * the JSON application model, its dot-prefixed metadata file and a layout file are extracted under
 * the plugin state location, and then the whole archive is unzipped there. In directory mode the
 * same files are read in place. Both paths build an ApplicationModel, and its components become
 * ArtifactProjectWrapper rows in the artifacts table. The runtime list is then rebuilt from the
 * component types in that table, and the wizard reads the final choices through the public
 * getters.
 */
package com.ibm.etools.iwd.ui.internal.wizards;

import com.ibm.etools.iwd.core.Activator;
import com.ibm.etools.iwd.core.internal.debug.CoreLogger;
import com.ibm.etools.iwd.core.internal.extensibility.ArtifactProjectWrapper;
import com.ibm.etools.iwd.core.internal.extensibility.IApplicationTypeCoreProvider;
import com.ibm.etools.iwd.core.internal.json.ApplicationModel;
import com.ibm.etools.iwd.core.internal.json.ApplicationModelUtil;
import com.ibm.etools.iwd.core.internal.preferences.IWDPreferenceStore;
import com.ibm.etools.iwd.core.internal.util.IWDCoreUtil;
import com.ibm.etools.iwd.ui.internal.common.ui.ApplicationModelProjectSelectionDialog;
import com.ibm.etools.iwd.ui.internal.common.ui.IErrorMessageSupport;
import com.ibm.etools.iwd.ui.internal.common.ui.IValidatePageSupport;
import com.ibm.etools.iwd.ui.internal.common.ui.ImportCloudArtifactsTable;
import com.ibm.etools.iwd.ui.internal.extensibility.ApplicationTypeUIFactory;
import com.ibm.etools.iwd.ui.internal.extensibility.IApplicationTypeUIProvider;
import com.ibm.etools.iwd.ui.internal.messages.Messages;
import com.ibm.etools.iwd.ui.internal.utils.IWDUIUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.layout.PixelConverter;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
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
import org.eclipse.swt.widgets.Text;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.server.ui.ServerUIUtil;

/**
 * Wizard page that also serves as the owner passed to ImportCloudArtifactsTable in createControl;
 * validatePage overrides the validation method of the implemented interfaces, so it can be called
 * both from this page and through those interfaces.
 */
public class ImportCloudApplicationWizardPage extends WizardPage implements
		IErrorMessageSupport, IValidatePageSupport {

	/**
	 * Key prefix in the wizard's dialog settings; saveCombo and initializeCombo append an index
	 * from 0 to 5 to it, giving keys such as archiveLocation0.
	 */
	private static final String S_ARCHIVE_LOCATION = "archiveLocation"; //$NON-NLS-1$
	private static final String S_DIRECTORY_LOCATION = "directoryLocation"; //$NON-NLS-1$
	/**
	 * The only archive extension accepted: validatePage rejects any other extension, and
	 * getFilterExtensions turns it into the "*.zip" browse filter.
	 */
	private String fileExtension = "zip"; //$NON-NLS-1$
	/**
	 * Identifies application model files in the source and decides whether the entered destination
	 * name needs an extension added.
	 */
	private String jsonFileExtension = "json"; //$NON-NLS-1$

	/**
	 * Selection the wizard was opened on; when its first element is a resource, that resource's
	 * project is preselected as the destination.
	 */
	private IStructuredSelection selection;
	/**
	 * Destination project, set from the initial selection, the project combo and the browse
	 * dialog; the deployable-project warning and the folder-creation check in validatePage read
	 * it.
	 */
	private IProject selectedProject;
	/**
	 * Mirrors the file name text field as typed, so it may lack the .json extension;
	 * getApplicationModelDestinationName adds it when missing.
	 */
	private String appModelName;
	/**
	 * Null whenever the "None" entry rather than a runtime is selected.
	 */
	private IRuntime selectedRuntime;

	private Button projectFromDirectoryRadio;
	private Button projectFromArchiveRadio;

	private Combo directoryPathLocation;

	private Combo archiveLocation;
	private Button browseDirectoriesButton;
	private Button browseArchiveButton;

	private Combo projectName;
	private Text cloudAppNameText;
	private ComboViewer targetRuntime;

	/**
	 * Owns the artifacts table; it receives the component rows built by
	 * updateComponentAssociations and reports table errors through validateTable.
	 */
	private ImportCloudArtifactsTable artifactsTable;

	/**
	 * SWT table inside artifactsTable; it is null until createControl builds it, which
	 * resetTargetRuntimeList checks for.
	 */
	private Table table;

	/**
	 * Root directory of the last directory load; getSourceRootDirectoryPath returns it in
	 * directory mode.
	 */
	private IPath sourceArchiveDirectoryPath;

	/**
	 * Folder name under the plugin state location where archives are extracted.
	 */
	private String IMPORT_TEMP_LOCATION = "tempImportMetadata"; //$NON-NLS-1$

	/**
	 * Absolute path of the application model JSON found in the source, or null when none was
	 * found; the archive branch of validatePage fails while it is null.
	 */
	private IPath appModelPath;

	/**
	 * Location of the extracted metadata file; only archive loading sets it.
	 */
	private IPath appModelMetadataPath;

	/**
	 * Names of source files or zip entries whose extension matches a provider's archive extension;
	 * both load methods append to it.
	 */
	private List<String> artifacts = new ArrayList<String>();

	/**
	 * Follows the source radio buttons; it decides which root getSourceRootDirectoryPath returns
	 * and which combo saveSettings stores.
	 */
	private boolean isFromArchive;

	/**
	 * Follows the include-layout check box, which starts checked.
	 */
	private boolean includeLayout;

	/**
	 * Model built from the loaded JSON contents; clearArchiveLoad resets it to null, and
	 * getApplicationModelObject writes the chosen associations into it.
	 */
	private ApplicationModel applicationModel;

	/**
	 * Either the zip file or the root directory, depending on the mode; validatePage sets it
	 * before loading, and loadArchiveFile later unzips from it.
	 */
	private IPath selectedArchivePath;

	/**
	 * Registered core providers, read once at construction; each supplies the archive file
	 * extension used to spot artifacts in the source.
	 */
	private List<IApplicationTypeCoreProvider> providers;

	/**
	 * Stores the title, description, image and initial selection; no controls exist until
	 * createControl runs.
	 */
	public ImportCloudApplicationWizardPage(String pageName, String title,
			String description, ImageDescriptor titleImage,
			IStructuredSelection theSelection) {
		super(pageName);
		setTitle(title);
		setDescription(description);
		setImageDescriptor(titleImage);
		this.selection = theSelection;
		this.providers = Activator.getDefault()
				.getApplicationTypeCoreProviderRegistry()
				.getApplicationTypeCoreProviders();
	}

	/**
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		// Three-column grid: each row is a label or radio button, then a field, then a button or
		// filler.
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		composite.setFont(parent.getFont());

		// Acts only when an actual combo item is selected; it detaches itself while it updates
		// selectedProject and validates, so any modify event raised meanwhile is not handled
		// recursively.
		ModifyListener modifyListener = new ModifyListener() {
			public void modifyText(ModifyEvent event) {

				// make sure this is a project
				if (projectName.getSelectionIndex() >= 0) {
					projectName.removeModifyListener(this);
					String selected = projectName.getItem(projectName
							.getSelectionIndex());
					selectedProject = ResourcesPlugin.getWorkspace().getRoot()
							.getProject(selected);
					validatePage(false);
					projectName.addModifyListener(this);

				}
			}
		};
		// Source rows come first so the two radio rows sit above the project row.
		createImportSourceControls(composite);
		Label projectLabel = new Label(composite, SWT.WRAP);
		projectLabel.setText(Messages.PROJECT_NAME_WITH_COLON);

		projectName = new Combo(composite, SWT.READ_ONLY);
		projectName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// The read-only combo lists every workspace project by name, so only existing projects can
		// be chosen from it.
		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot()
				.getProjects();
		// load with possible selection variables
		if (projects != null) {
			for (int i = 0; i < projects.length; i++) {
				projectName.add(projects[i].getName());
			}
		}
		// getProject on the selected resource gives its enclosing project; selectComboItem selects
		// the matching name and leaves the combo unchanged when there is no match.
		if (selection.getFirstElement() instanceof IResource) {
			selectedProject = ((IResource) selection.getFirstElement())
					.getProject();
			String selectedProjectName = selectedProject.getName();
			selectComboItem(projectName, selectedProjectName);
		}
		projectName.addModifyListener(modifyListener);
		Button browse = new Button(composite, SWT.PUSH);
		browse.setText(Messages.BROWSE_BUTTON);
		browse.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL, 128,
				false, false));

		// The dialog opens on the current project; on OK both selectedProject and the combo are
		// updated.
		browse.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				String dialogTitle = Messages.PROJECT_FOR_APP_MODEL_SELECTION_TITLE;
				String description = Messages.PROJECT_FOR_APP_MODEL_SELECTION_DESCRIPTION;
				ApplicationModelProjectSelectionDialog dialog = new ApplicationModelProjectSelectionDialog(
						getShell(), dialogTitle, description, selectedProject);
				if (dialog.open() == Window.OK) {
					selectedProject = dialog.getSelectedProject();
					selectComboItem(projectName, selectedProject.getName());
				}
			}
		});

		Label cloudAppLabel = new Label(composite, SWT.WRAP);
		cloudAppLabel.setText(Messages.CLOUD_APPLICATION_FILE_NAME);

		this.cloudAppNameText = new Text(composite, SWT.BORDER);
		this.cloudAppNameText
				.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// Empty label fills the third column of the file name row.
		new Label(composite, SWT.NONE);

		// Each keystroke updates appModelName and revalidates without reloading the source, so the
		// archive is not re-extracted while typing.
		cloudAppNameText.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent arg0) {
				ImportCloudApplicationWizardPage.this.appModelName = cloudAppNameText
						.getText();
				validatePage(false);
			}
		});

		// Created before the artifacts table exists, so the first resetTargetRuntimeList finds
		// table null and offers only the "None" entry.
		createTargetRuntimeCombo(composite);

		this.artifactsTable = new ImportCloudArtifactsTable(this);
		table = artifactsTable.getImportTable(composite);

		// Default selection and field start out in step (true); the listener keeps them that way
		// afterwards.
		final Button includeLayoutButton = new Button(composite, SWT.CHECK);
		includeLayoutButton.setText(Messages.INCLUDE_LAYOUT);
		includeLayoutButton.setSelection(true);
		includeLayout = true;
		includeLayoutButton.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(SelectionEvent arg0) {
				includeLayout = includeLayoutButton.getSelection();
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent arg0) {
			}
		});

		// The page stays incomplete until a validatePage run gets through every check.
		setPageComplete(false);
		setControl(composite);
	}

	/**
	 * Builds the two source rows (radio, location combo with history, browse button) and wires
	 * every way of changing the source to reloadArchiveNeeded.
	 */
	private void createImportSourceControls(Composite composite) {

		projectFromDirectoryRadio = new Button(composite, SWT.RADIO);
		projectFromDirectoryRadio.setText(Messages.SELECT_ROOT_DIRECTORY);
		directoryPathLocation = new Combo(composite, SWT.NONE);

		GridData directoryPathData = new GridData(GridData.HORIZONTAL_ALIGN_FILL,
				SWT.NONE, true, false);

		// Width hint of 25 average characters, converted with the combo's font metrics.
		PixelConverter pc = new PixelConverter(directoryPathLocation);
		directoryPathData.widthHint = pc.convertWidthInCharsToPixels(25);

		directoryPathLocation.setLayoutData(directoryPathData);
		// Fills the drop-down with locations saved earlier in the dialog settings.
		initializeCombo(S_DIRECTORY_LOCATION, directoryPathLocation);

		browseDirectoriesButton = new Button(composite, SWT.PUSH);

		browseDirectoriesButton.setText(Messages.BROWSE_BUTTON);
		setButtonLayoutData(browseDirectoriesButton);

		projectFromArchiveRadio = new Button(composite, SWT.RADIO);
		projectFromArchiveRadio.setText(Messages.SELECT_ARCHIVE_FILE);

		archiveLocation = new Combo(composite, SWT.NONE);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		archiveLocation.setLayoutData(gd);
		initializeCombo(S_ARCHIVE_LOCATION, archiveLocation);

		// Picking a history entry reloads the source at once.
		archiveLocation.addSelectionListener(new SelectionListener() {
			@Override
			public void widgetSelected(SelectionEvent arg0) {
				reloadArchiveNeeded();
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent arg0) {

			}
		});

		browseArchiveButton = new Button(composite, SWT.PUSH);
		browseArchiveButton.setText(Messages.BROWSE_BUTTON);
		browseArchiveButton.setLayoutData(new GridData(
				GridData.HORIZONTAL_ALIGN_FILL, 128, false, false));
		// The file dialog shows only *.zip files; a chosen path replaces the combo text and
		// triggers a reload, while cancelling (null) changes nothing.
		browseArchiveButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {

				FileDialog dialog = new FileDialog(getShell());

				dialog.setFilterExtensions(getFilterExtensions());
				String path = dialog.open();

				if (path != null) {
					archiveLocation.setText(path);
					reloadArchiveNeeded();
				}
			}
		});

		// Preference value 0 selects archive mode, and any other Integer selects directory mode.
		// If the value is not an Integer, neither radio is selected and both rows stay enabled.
		// Reload is false here because the project combo and artifacts table are created later in
		// createControl, and validatePage reads both.
		Object importFormatPrefObj = IWDPreferenceStore
				.getValue("default.import.format"); //$NON-NLS-1$
		Integer importFormatPref = null;
		if (importFormatPrefObj instanceof Integer) {
			importFormatPref = (Integer) importFormatPrefObj;
		}
		if (importFormatPref != null) {
			boolean fromArchive = (importFormatPref.intValue()) == 0;
			enableFromArchiveControls(fromArchive, false);
			projectFromDirectoryRadio.setSelection(!fromArchive);
			projectFromArchiveRadio.setSelection(fromArchive);
			this.isFromArchive = fromArchive;
		}
		browseDirectoriesButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				DirectoryDialog dialog = new DirectoryDialog(getShell());
				String path = dialog.open();
				if (path != null) {
					directoryPathLocation.setText(path);
					reloadArchiveNeeded();
				}
			}
		});

		// Return in the combo reloads the source; setting doit to false stops the key from also
		// performing the usual traversal, such as pressing the wizard's default button.
		directoryPathLocation.addTraverseListener(new TraverseListener() {
			public void keyTraversed(TraverseEvent e) {
				if (e.detail == SWT.TRAVERSE_RETURN) {
					e.doit = false;
					reloadArchiveNeeded();
				}
			}
		});

		// Leaving the field also reloads, so each focus change re-reads the source, and in archive
		// mode re-extracts it.
		directoryPathLocation.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				reloadArchiveNeeded();
			}
		});

		archiveLocation.addTraverseListener(new TraverseListener() {
			public void keyTraversed(TraverseEvent e) {
				if (e.detail == SWT.TRAVERSE_RETURN) {
					e.doit = false;
					reloadArchiveNeeded();
				}
			}
		});

		archiveLocation.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				reloadArchiveNeeded();
			}
		});

		// Radio buttons notify on both selection and deselection; the getSelection check acts only
		// for the button that became selected.
		projectFromDirectoryRadio.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (projectFromDirectoryRadio.getSelection()) {
					ImportCloudApplicationWizardPage.this.isFromArchive = false;
					enableFromArchiveControls(false, true);
					directoryPathLocation.setFocus();
				}
			}
		});

		projectFromArchiveRadio.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (projectFromArchiveRadio.getSelection()) {
					ImportCloudApplicationWizardPage.this.isFromArchive = true;
					enableFromArchiveControls(true, true);
					archiveLocation.setFocus();
				}
			}
		});

	}

	// If enable is true, archive controls are enabled, otherwise
	// directory controls are enabled
	private void enableFromArchiveControls(boolean enable,
			boolean reloadArchive) {
		directoryPathLocation.setEnabled(!enable);
		browseDirectoriesButton.setEnabled(!enable);

		archiveLocation.setEnabled(enable);
		browseArchiveButton.setEnabled(enable);
		// False only for the initial preference setup, when the page's other controls do not exist
		// yet.
		if (reloadArchive) {
			reloadArchiveNeeded();
		}

	}

	/**
	 * Order matters: validatePage(true) clears and refills the table, updateButtons refreshes the
	 * wizard buttons from the new completion state, and only then can resetTargetRuntimeList read
	 * the component types of the new rows.
	 */
	private void reloadArchiveNeeded() {
		validatePage(true);
		getContainer().updateButtons();
		resetTargetRuntimeList();
	}

	/**
	 * Selects the first item equal to the given text; if nothing matches, the combo keeps its
	 * current selection.
	 */
	private void selectComboItem(Combo combo, String itemToSelect) {
		String[] items = combo.getItems();
		for (int i = 0; i < items.length; i++) {
			String item = items[i];
			if (item.equals(itemToSelect)) {
				combo.select(i);
				break;
			}
		}
	}

	/**
	 * Adds the runtime combo row with a New button; the listener maps the selection to
	 * selectedRuntime, and the "None" string maps to null.
	 */
	private void createTargetRuntimeCombo(Composite composite) {
		targetRuntime = IWDUIUtil.getDefault().createTargetRuntimeCombo(
				composite);
		targetRuntime
				.addSelectionChangedListener(new ISelectionChangedListener() {
					public void selectionChanged(SelectionChangedEvent event) {
						if (targetRuntime.getSelection() instanceof IStructuredSelection) {
							IStructuredSelection structuredSelection = (IStructuredSelection) targetRuntime
									.getSelection();
							Object theSelection = structuredSelection
									.getFirstElement();

							if (theSelection instanceof IRuntime) {
								selectedRuntime = (IRuntime) theSelection;
							} else {
								selectedRuntime = null;
							}
						}
					}
				});
		resetTargetRuntimeList();
		Button button = new Button(composite, SWT.PUSH);
		button.setText(Messages.LABEL_NEW);
		button.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL, 128,
				false, false));

		// Opens the server tools' new-runtime wizard with empty filter strings, and refreshes the
		// list only when a runtime was actually added.
		button.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				boolean runtimeAdded = ServerUIUtil.showNewRuntimeWizard(
						getShell(), "", ""); //$NON-NLS-1$ //$NON-NLS-2$
				if (runtimeAdded) {
					resetTargetRuntimeList();
				}
			}
		});
	}

	/**
	 * Collects the distinct component type strings of the table rows, asks IWDUIUtil for matching
	 * runtimes and appends "None" last. Index 0 is then selected, so the first runtime wins if any
	 * exists. For example, rows typed A, A, B give types [A, B]; a result of [r1] gives items [r1,
	 * None] and r1 is selected.
	 */
	private void resetTargetRuntimeList() {
		List<IRuntime> runtimes = new ArrayList<IRuntime>();
		if (table != null) {
			List<String> types = new ArrayList<String>();
			TableItem[] tableItems = table.getItems();
			for (int i = 0; i < tableItems.length; i++) {
				TableItem item = tableItems[i];
				String typeText = artifactsTable.getComponentTypeString(item);
				if (!types.contains(typeText)) {
					types.add(typeText);
				}
			}
			runtimes.addAll(IWDUIUtil.getDefault().getTargetRuntimeList(types));
		}
		// add the "None" runtime
		List<Object> items = new ArrayList<Object>(runtimes.size() + 1);
		items.addAll(runtimes);
		items.add(Messages.NONE_RUNTIME);
		targetRuntime.setInput(items);

		targetRuntime.getCombo().select(0);
		IStructuredSelection structuredSelection = (IStructuredSelection) targetRuntime
				.getSelection();
		Object theSelection = structuredSelection.getFirstElement();

		if (theSelection instanceof IRuntime) {
			selectedRuntime = (IRuntime) theSelection;
		} else {
			selectedRuntime = null;
		}

	}

	/**
	 * Builds the single filter "*." plus fileExtension, i.e. "*.zip".
	 */
	private String[] getFilterExtensions() {
		String[] ext = new String[1];
		ext[0] = new StringBuilder("*.").append(fileExtension).toString(); //$NON-NLS-1$
		return ext;
	}

	/**
	 * Validates the source, the destination project and the application
	 * model file name.
	 * 
	 * @param reloadArchive
	 *            fully validate the archive as well
	 */
	@Override
	public void validatePage(boolean reloadArchive) {

		// always start fresh
		if (reloadArchive) {
			// Clearing before any check means a source that fails validation leaves no stale model
			// or rows behind.
			clearArchiveLoad();
			table.clearAll();
			table.removeAll();
		}

		// Clears any warning left by an earlier run; each failing check below sets its own error
		// and returns.
		setMessage(null);

		// Archive checks in order: text present, file exists, extension, then loading (on reload
		// only); finally the load must have found a model.
		if (projectFromArchiveRadio.getSelection()) {
			String archiveLocationString = archiveLocation.getText();
			if ((archiveLocationString == null)
					|| archiveLocationString.isEmpty()) {
				setErrorMessage(Messages.ARCHIVE_FILE_NOT_SPECIFIED);
				setPageComplete(false);
				return;
			}

			File testArchiveFile = new File(archiveLocationString);
			if (!testArchiveFile.exists()) {
				setErrorMessage(Messages.ARCHIVE_FILE_LOCATION_NOT_VALID);
				setPageComplete(false);
				return;
			}
			IPath archivePath = IWDUIUtil
					.validateFilePath(archiveLocationString);

			selectedArchivePath = archivePath;
			// A path with no extension passes, and only a different extension is rejected: app.tar
			// fails, while app.zip and app both pass.
			if (archivePath.getFileExtension() != null) {
				if (!archivePath.getFileExtension().equals(fileExtension)) {
					setErrorMessage(Messages.ARCHIVE_FILE_EXTENSION_NOT_VALID);
					setPageComplete(false);
					return;
				}
			}
			if (reloadArchive) {
				loadArchiveFile(archivePath);
			}
			// Without a reload, appModelPath keeps the result of the last load, so keystroke
			// validations still see whether a model was found.
			if (appModelPath == null) {
				setErrorMessage(Messages.ARCHIVE_FILE_DOES_NOT_CONTAIN_A_VALID_APPLICATION_MODEL);
				setPageComplete(false);
				return;
			}
		} else if (projectFromDirectoryRadio.getSelection()) {
			String directoryPathString = directoryPathLocation.getText();
			if ((directoryPathString == null) || directoryPathString.isEmpty()) {
				setErrorMessage(Messages.ROOT_DIRECTORY_NOT_SPECIFIED);
				setPageComplete(false);
				return;
			}
			IPath directoryPath = new Path(directoryPathString);

			File dir = new File(directoryPath.toOSString());
			if (!dir.isDirectory()) {
				setErrorMessage(Messages.ROOT_DIRECTORY_NOT_VALID);
				setPageComplete(false);
				return;
			}

			// File.listFiles gives no guaranteed order, so when several .json files sit in the
			// root, which one counts as first depends on the file system.
			List<File> files = Arrays.asList(dir.listFiles());
			String appModelFileString = null;

			for (int i = 0; i < files.size(); i++) {
				String kid = files.get(i).getName();
				IPath kidPath = new Path(kid);
				if ((kidPath.getFileExtension() != null)
						&& (kidPath.getFileExtension().equals(jsonFileExtension))
						&& !kid.startsWith(".")) {
					appModelFileString = kid;
					break;
				}
			}

			if (appModelFileString == null) {
				setErrorMessage(Messages.NO_APP_MODEL_FOUND_IN_ROOT_DIRECTORY);
				setPageComplete(false);
				return;
			}
			selectedArchivePath = directoryPath;
			if (reloadArchive) {
				loadArchiveDirectory(directoryPath);
			}
		}

		// The combo text names the destination project; getProject below yields a handle for any
		// name, so existence is checked separately.
		String projectNameString = projectName.getText();
		if ((projectNameString == null) || projectNameString.isEmpty()) {
			setErrorMessage(Messages.APPLICATION_MODEL_PROJECT_NOT_SPECIFIED);
			setPageComplete(false);
			return;
		}

		IProject project = ResourcesPlugin.getWorkspace().getRoot()
				.getProject(projectNameString);
		if ((project != null) && !project.exists()) {
			setErrorMessage(Messages.APPLICATION_MODEL_PROJECT_DOES_NOT_EXIST);
			setPageComplete(false);
			return;
		}

		// A name made only of blanks counts as missing.
		if ((appModelName == null) || appModelName.trim().isEmpty()) {
			setErrorMessage(Messages.APPLICATION_MODEL_FILE_NAME_NOT_SPECIFIED);
			setPageComplete(false);
			return;
		}

		// No extension is allowed because .json is added later; any other extension is rejected.
		// For example, model.txt fails, while model and model.json pass.
		IPath appNamePath = new Path(appModelName);
		String ext = appNamePath.getFileExtension();
		if (ext != null) {
			if (!ext.equals(jsonFileExtension)) {
				setErrorMessage(Messages.APPLICATION_MODEL_FILE_NAME_DOES_NOT_CONTAIN_A_VALID_EXTENSION);
				setPageComplete(false);
				return;
			}
		}

		// Duplicate check against the application model folder of the combo's project, ignoring
		// case. For example, entering Model becomes Model.json, upper-cased MODEL.JSON, which
		// matches an existing model.json.
		if (project != null) {
			String appFolder = ApplicationModelUtil
					.getApplicationModelFolder(project);
			if (appNamePath.getFileExtension() == null) {
				appNamePath = appNamePath.addFileExtension(jsonFileExtension);
			}
			IFolder f = project.getFolder(appFolder);
			if (f.exists()) {
				try {
					String enteredAppNameUpperCase = appNamePath.lastSegment()
							.toUpperCase();
					IResource[] kids = f.members();
					for (int i = 0; i < kids.length; i++) {
						String resourceNameUpperCase = kids[i].getName()
								.toUpperCase();
						if (resourceNameUpperCase
								.equals(enteredAppNameUpperCase)) {
							IPath filePath = new Path(appFolder)
									.append(appNamePath);
							IFile appFile = project.getFile(filePath);
							setErrorMessage(Messages
									.bind(Messages.APPLICATION_MODEL_FILE_ALREADY_EXISTS,
											appFile.getFullPath().toOSString()));
							setPageComplete(false);
							return;
						}
					}
				} catch (CoreException e) {
					// Failing to list the folder is only logged; validation continues as if no
					// duplicate existed.
					CoreLogger.getDefault().logException(e);
				}
			}
		}

		// Any message from the table, such as an invalid row, blocks completion.
		String tableMessage = artifactsTable.validateTable();
		if (tableMessage != null) {
			setErrorMessage(tableMessage);
			setPageComplete(false);
			return;
		}

		// If any UI provider treats the selected project as an application project, the page
		// completes with a warning and skips the folder check below; provider failures are logged
		// and validation falls through to that check.
		if (selectedProject != null && selectedProject.exists()) {
			try {
				List<IApplicationTypeUIProvider> l = ApplicationTypeUIFactory
						.getApplicationTypeUIProviders();
				for (IApplicationTypeUIProvider p : l) {
					if (p.isApplicableApplicationProject(selectedProject)) {
						String appLabel = p.getFullLabel();
						setMessage(
								NLS.bind(
										Messages.SELECTED_LOCATION_LOCATED_IN_DEPLOYABLE_PROJECT,
										appLabel),
								IMessageProvider.WARNING);
						setErrorMessage(null);
						setPageComplete(true);
						return;
					}
				}
			} catch (Exception e) {
				CoreLogger.getDefault().logException(e);
			}
		}

		// A non-empty path returned here names what prevents the application model folder from
		// being created in the selected project.
		IPath conflictingFile = IWDUIUtil
				.canApplicationFolderBeCreatedIfNeeded(selectedProject);
		if ((conflictingFile != null) && (!conflictingFile.isEmpty())) {
			IFolder folder = selectedProject.getFolder(ApplicationModelUtil
					.getApplicationModelFolder(selectedProject));
			setErrorMessage(NLS.bind(
					Messages.APPLICATION_MODEL_FOLDER_CANNOT_BE_CREATED, folder
							.getFullPath().toOSString(), conflictingFile
							.toOSString()));
			setPageComplete(false);
			return;
		}
		// Every check passed; this clears any earlier error.
		setErrorMessage(null);
		setPageComplete(true);
		return;

	}

	/**
	 * Resets only the model state; the artifacts list and table rows are handled elsewhere.
	 */
	private void clearArchiveLoad() {
		appModelPath = null;
		appModelMetadataPath = null;
		applicationModel = null;
	}

	/**
	 * Reads the model files in place under the given root and rebuilds the table; unlike the
	 * archive load, nothing is copied.
	 */
	private void loadArchiveDirectory(IPath directory) {
		clearArchiveLoad();
		sourceArchiveDirectoryPath = directory;
		String appFile = null;
		String metadataFile = null;
		String layoutFile = null;

		List<String> fileWithMetadataPrefix = new ArrayList<String>();

		File dir = new File(directory.toOSString());

		// Only each file's name is kept from here on; the paths built later append that name to
		// the root directory.
		List<File> files = IWDCoreUtil.getFilesFromDirectoryRecursive(dir);

		for (int i = 0; i < files.size(); i++) {
			// the files are already recursively selected, so we can forget
			// about the parent directories now
			String kid = files.get(i).getName();

			IPath kidPath = new Path(kid);
			// Non-JSON files are compared, ignoring case, with each provider's archive extension;
			// the break stops one file being added once per matching provider.
			if ((kidPath.getFileExtension() == null)
					|| !kidPath.getFileExtension().equals(jsonFileExtension)) {
				IPath fileNamePath = new Path(kid);
				for (IApplicationTypeCoreProvider provider : providers) {
					String extension = provider.getArchiveFileExtension();
					if (fileNamePath.getFileExtension() != null
							&& fileNamePath.getFileExtension().equalsIgnoreCase(
									extension)) {
						// this is an archive
						artifacts.add(kid);
						break;
					}
				}
			} else { // this is a json file
				// The first non-hidden, non-layout JSON becomes the model, and later ones of that
				// kind match neither branch and are ignored; dot-prefixed JSON files become
				// metadata candidates; for layout files the last one seen wins. Example: app.json,
				// .app.json, other.json gives model app.json, candidates [.app.json], and
				// other.json is dropped.
				if ((appFile == null) && !kid.startsWith(".")
						&& !ApplicationModelUtil.isLayoutFile(new Path(kid))) {
					appFile = kid; // there should ONLY be one
				}

				else if (kid.startsWith(".")) {
					fileWithMetadataPrefix.add(kid);
				} else if (ApplicationModelUtil.isLayoutFile(new Path(kid))) {
					layoutFile = kid;
				}
			}
		}

		// A candidate is the model's metadata when it is the model name with a leading dot:
		// ".app.json".substring(1) equals "app.json".
		if (appFile != null) {
			for (String item : fileWithMetadataPrefix) {
				// see if this is the metadata file for appFile
				if (item.substring(1).equals(appFile)) {
					metadataFile = item;
					break;
				}
			}
		}

		if (appFile != null) {
			appModelPath = directory.append(appFile);

			String appModelContents = IWDCoreUtil.readFileAsString(new File(
					appModelPath.toOSString()));
			String metaModelContents = null;
			String layoutContents = null;
			if (metadataFile != null) {
				IPath metadataFilePath = directory.append(metadataFile);

				metaModelContents = IWDCoreUtil.readFileAsString(new File(
						metadataFilePath.toOSString()));
			} else {
				// Without a metadata file, a generated metadata skeleton is used instead.
				metaModelContents = ApplicationModelUtil
						.getApplicationModelMetadataSkeleton(null, null);
			}
			if (layoutFile != null) {
				IPath layoutModelPath = directory.append(layoutFile);
				layoutContents = IWDCoreUtil.readFileAsString(new File(
						layoutModelPath.toOSString()));
			}
			applicationModel = new ApplicationModel(null, null, null,
					metaModelContents, appModelContents, layoutContents);

		}
		// Runs even when no model was found, which leaves the table with no component rows.
		updateComponentAssociations();
	}

	/**
	 * Finds the model files in the zip in two passes, extracts them under the state location,
	 * builds the model and then unzips the whole archive for the table's artifact lookups.
	 */
	private void loadArchiveFile(IPath zipFilePath) {
		clearArchiveLoad();
		IPath layoutPath = null;

		File archiveFile = new File(zipFilePath.toOSString());
		try {
			// Wiping the extraction folder first keeps files from an earlier archive from being
			// taken as this one's.
			IPath baseDestinationPath = getSourceRootDirectoryPathForArchive();
			IWDCoreUtil.deleteAll(baseDestinationPath.toFile());

			// First pass: the model is the first non-directory .json entry that is not a layout
			// file, has no leading dot and sits at the zip root. For example, "app.json" has an
			// empty parent and matches, while "sub/app.json" has parent "sub" and is skipped.
			ZipFile zipFile = new ZipFile(archiveFile);
			for (Enumeration<?> e = zipFile.entries(); e.hasMoreElements();) {
				// first get the json application model file
				Object item = e.nextElement();
				if (!(item instanceof ZipEntry)) {
					continue;
				}
				ZipEntry ze = (ZipEntry) item;
				String zeName = ze.getName();
				IPath zeNamePath = new Path(zeName);
				if (!ze.isDirectory()) {
					if (jsonFileExtension
							.equals(zeNamePath.getFileExtension())
							&& !ApplicationModelUtil.isLayoutFile(zeNamePath)) {
						String lastSegment = zeNamePath.lastSegment();
						IPath parentPath = zeNamePath.removeLastSegments(1);

						if (!lastSegment.startsWith(".")
								&& parentPath.equals(getJSONPath())) {
							IWDCoreUtil.writeZipEntry(zipFile, ze,
									baseDestinationPath);
							// The entry name is relative to the zip root, so appending it to the
							// extraction root gives the extracted file's location.
							appModelPath = baseDestinationPath.append(zeName);

							break;
						}
					}
				}
			}
			// now get the metadata file
			if (appModelPath != null) {
				// Second pass, run only when a model was found: root-level ".<model name>" is its
				// metadata, and a layout entry whose name starts with the model's base name (app
				// for app.json) is its layout.
				String appModelFileName = appModelPath.lastSegment();

				for (Enumeration<?> e = zipFile.entries(); e
						.hasMoreElements();) {
					Object item = e.nextElement();
					if (!(item instanceof ZipEntry)) {
						continue;
					}
					ZipEntry ze = (ZipEntry) item;
					if (ze.isDirectory()) {
						continue;
					}
					String zeName = ze.getName();
					IPath zeNamePath = new Path(zeName);
					if (jsonFileExtension.equals(zeNamePath.getFileExtension())) {
						String lastSegment = zeNamePath.lastSegment();
						IPath parentPath = zeNamePath.removeLastSegments(1);

						if (lastSegment.startsWith(".")
								&& parentPath.equals(getJSONPath())) {
							String metaFileName = zeNamePath.lastSegment();
							if (metaFileName.length() > 1) {
								metaFileName = metaFileName.substring(1);
								if (appModelFileName.equals(metaFileName)) {
									IWDCoreUtil.writeZipEntry(zipFile, ze,
											baseDestinationPath);
									appModelMetadataPath = baseDestinationPath
											.append(zeName);
								}
							}
						} else if (ApplicationModelUtil
								.isLayoutFile(zeNamePath)) {
							// layout file belonging to the application model
							String layoutFileName = zeNamePath.lastSegment();
							if ((layoutFileName.length() > 1)
									&& (layoutFileName.startsWith(appModelPath
											.removeFileExtension().lastSegment()))) {
								IWDCoreUtil.writeZipEntry(zipFile, ze,
										baseDestinationPath);
								layoutPath = baseDestinationPath.append(zeName);
							}
						}
					}
					// now for the archives...

					for (IApplicationTypeCoreProvider provider : providers) {
						String extension = provider.getArchiveFileExtension();
						if (zeNamePath.getFileExtension() != null
								&& zeNamePath.getFileExtension().equalsIgnoreCase(
										extension)) {
							// this is an archive
							artifacts.add(zeName);
							break;
						}
					}

				}
			}
		} catch (ZipException e1) {
			// Zip and I/O failures are only logged; whatever the passes found so far is still used
			// below.
			CoreLogger.getDefault().logException(e1);
		} catch (IOException e1) {
			CoreLogger.getDefault().logException(e1);
		}

		// Contents are read from the extracted files now, because the extraction folder is about
		// to be wiped.
		if (appModelPath != null) {
			String appModelContents = ApplicationModelUtil
					.getFileContents(new File(appModelPath.toOSString()));

			String metaModelContents = null;
			String layoutContents = null;
			if (appModelMetadataPath != null) {
				metaModelContents = ApplicationModelUtil
						.getFileContents(new File(appModelMetadataPath
								.toOSString()));
			} else {
				metaModelContents = ApplicationModelUtil
						.getApplicationModelMetadataSkeleton(null, null);
			}
			if (layoutPath != null) {
				layoutContents = ApplicationModelUtil.getFileContents(new File(
						layoutPath.toOSString()));
			}
			applicationModel = new ApplicationModel(null, null, null,
					metaModelContents, appModelContents, layoutContents);
		}
		// now --- finally ---- unpack all of the other artifacts
		try {
			// In archive mode this is the same folder as above, so the extracted model files are
			// removed and the full archive is unpacked afresh into it.
			IWDCoreUtil.deleteAll(getSourceRootDirectoryPath().toFile());
		} catch (IOException e) {
			CoreLogger.getDefault().logException(e);
		}

		// Unzips the path that validatePage stored just before calling this method.
		IWDCoreUtil.unzipFile(getSelectedCloudApplicationArchive(),
				getSourceRootDirectoryPath());

		// Rebuilds the table rows from the model just loaded, or empties them if none was found.
		updateComponentAssociations();
	}

	/**
	 * Turns each component of the loaded model into one top-level wrapper and hands the list to
	 * the table; components with a missing id or type are skipped. A known type with an archive
	 * gets the provider's wrappers for the archive under the source root. A known type without an
	 * archive, or an unknown type, gets a bare wrapper marked with the matching NOT_SUPPORTED
	 * state.
	 */
	private void updateComponentAssociations() {
		List<ArtifactProjectWrapper> topWrappers = new ArrayList<ArtifactProjectWrapper>();

		if (applicationModel != null) {
			List<String> componentIds = applicationModel.getComponents();
			if (componentIds.size() > 0) {
				Iterator<String> it = componentIds.iterator();
				while (it.hasNext()) {
					String id = it.next();
					String type = applicationModel.getType(id);
					IPath archive = applicationModel
							.getIWDArchiveLocation(id);
					String associationProjectName = applicationModel
							.getAssociationStringValueForComponent(id);
					if (!((id == null) || id.isEmpty() || (type == null) || type
							.isEmpty())) {
						ArtifactProjectWrapper topLevelWrapper = null;
						IApplicationTypeCoreProvider provider = Activator
								.getDefault()
								.getApplicationTypeCoreProviderRegistry()
								.getApplicationTypeCoreProviderForTypeAttributeString(
										type);

						if (provider != null) {
							if (archive != null) {
								IPath artifactLocation = getSourceRootDirectoryPath()
										.append(archive);

								topLevelWrapper = provider
										.getChildArtifactProjectWrappers(artifactLocation);

								topLevelWrapper.setTypeLabel(type);
								topLevelWrapper.setComponentLabel(id);
								topLevelWrapper.setArchiveLabel(archive
										.toOSString());
								// Project name choice: the association's last segment, unless the
								// association is empty, "/" or "\"; then the wrapper's own name;
								// failing that, the archive's base name. For example, association
								// "/Shop" gives Shop, while no association and archive
								// apps/shop.war give shop.
								String projectNameString = "";
								if ((associationProjectName != null)
										&& !associationProjectName
												.equals("/")
										&& !associationProjectName
												.equals("\\")
										&& !associationProjectName.isEmpty()) {
									IPath projectNamePath = new Path(
											associationProjectName);
									projectNameString = projectNamePath
											.lastSegment();
									topLevelWrapper.setProjectName(
											projectNameString, true);
								} else {
									projectNameString = topLevelWrapper
											.getProjectName();
									if ((projectNameString == null)
											|| projectNameString.isEmpty()) {
										projectNameString = archive
												.removeFileExtension()
												.lastSegment();
									}

									topLevelWrapper.setProjectName(
											projectNameString, true);
								}
							} else {
								topLevelWrapper = new ArtifactProjectWrapper();
								topLevelWrapper
										.setSupportedState("NOT_SUPPORTED_NO_ARCHIVE_SPECIFIED"); //$NON-NLS-1$
								topLevelWrapper.setComponentLabel(id);
								topLevelWrapper.setTypeLabel(type);
							}
						} else {
							topLevelWrapper = new ArtifactProjectWrapper();
							topLevelWrapper
									.setSupportedState("NOT_SUPPORTED_UNKNOWN_TYPE"); //$NON-NLS-1$
							topLevelWrapper.setComponentLabel(id);
							topLevelWrapper.setTypeLabel(type);
						}
						topWrappers.add(topLevelWrapper);
					}
				}
			}
		}
		artifactsTable.updateComponentAssociations(topWrappers);
	}

	/**
	 * The empty path is the parent of root-level zip entries, so comparing parents against it
	 * keeps model and metadata lookups at the archive root.
	 */
	private IPath getJSONPath() {
		return new Path(""); //$NON-NLS-1$
	}

	/**
	 * Writes each checked, supported, top-level row's chosen project (column 3) as the association
	 * of its component (column 0) into the model from the last load, then returns that model.
	 */
	public ApplicationModel getApplicationModelObject() {
		TableItem[] items = table.getItems();
		for (int i = 0; i < items.length; i++) {
			TableItem item = items[i];
			ArtifactProjectWrapper data = (ArtifactProjectWrapper) item
					.getData();
			if (data.getTableItemType().equals("TOP_LEVEL_ARTIFACT_TABLE_ITEM_TYPE") && //$NON-NLS-1$
					data.getSupportedState().equals("SUPPORTED") && //$NON-NLS-1$
					item.getChecked()) {
				// update the project association chosen by the user
				applicationModel.setAssociationForComponent(item.getText(0),
						new Path(item.getText(3)));
			}
		}
		return applicationModel;
	}

	/**
	 * Plain holder for one chosen import row; getImportAssociations fills it from the table.
	 */
	public static class ImportAssociationWrapper {
		private String componentId;
		private String type;
		private String archive;
		private String project;
		private ArtifactProjectWrapper artifactProjectWrapper;

		public void setComponentId(String theComponentId) {
			this.componentId = theComponentId;
		}

		public String getComponentId() {
			return this.componentId;
		}

		public void setType(String theType) {
			this.type = theType;
		}

		public String getType() {
			return this.type;
		}

		public void setArchive(String theArchive) {
			this.archive = theArchive;
		}

		public String getArchive() {
			return this.archive;
		}

		public void setProject(String theProject) {
			this.project = theProject;
		}

		public String getProject() {
			return this.project;
		}

		public void setArtifactProjectWrapper(ArtifactProjectWrapper wrapper) {
			this.artifactProjectWrapper = wrapper;
		}

		public ArtifactProjectWrapper getArtifactProjectWrapper() {
			return this.artifactProjectWrapper;
		}
	}

	/**
	 * Applies the same filter as getApplicationModelObject and copies component id (column 0),
	 * archive (column 2), project (column 3), the type string and the row's wrapper.
	 */
	public List<ImportAssociationWrapper> getImportAssociations() {
		List<ImportAssociationWrapper> wrappers = new ArrayList<ImportAssociationWrapper>();
		TableItem[] items = table.getItems();
		for (int i = 0; i < items.length; i++) {
			TableItem item = items[i];
			ArtifactProjectWrapper data = (ArtifactProjectWrapper) item
					.getData();
			if (data.getSupportedState().equals("SUPPORTED") && //$NON-NLS-1$
					item.getChecked()
					&& data.getTableItemType().equals(
							"TOP_LEVEL_ARTIFACT_TABLE_ITEM_TYPE")) { //$NON-NLS-1$
				ImportAssociationWrapper wrapper = new ImportAssociationWrapper();
				wrapper.setComponentId(item.getText(0));
				wrapper.setType(artifactsTable.getComponentTypeString(item));
				wrapper.setArchive(item.getText(2));
				wrapper.setProject(item.getText(3));
				wrapper.setArtifactProjectWrapper(data);
				wrappers.add(wrapper);
			}
		}
		return wrappers;
	}

	/**
	 * Returns the combo text as shown; validatePage has checked that it names an existing project.
	 */
	public String getApplicationModelDestinationProject() {
		return projectName.getText();
	}

	/**
	 * Adds .json unless the name already ends with it: model becomes model.json and model.json
	 * stays as it is, while model.txt would become model.txt.json.
	 */
	public String getApplicationModelDestinationName() {

		IPath appNamePath = new Path(appModelName);
		String ext = appNamePath.getFileExtension();
		if ((ext == null) || !ext.equals(jsonFileExtension)) {
			appNamePath = appNamePath.addFileExtension(jsonFileExtension);
		}
		return appNamePath.toString();
	}

	/**
	 * Location of the extracted or in-place model file; null until a load finds one.
	 */
	public IPath getSourceApplicationModelPath() {
		return appModelPath;
	}

	/**
	 * Zip file in archive mode, root directory in directory mode.
	 */
	public IPath getSelectedCloudApplicationArchive() {
		return selectedArchivePath;
	}

	public IProject getSelectedProject() {
		return selectedProject;
	}

	// returns the temporary location the archive contents are extracted to
	private IPath getSourceRootDirectoryPathForArchive() {

		// The extraction folder is tempImportMetadata inside the core plugin's state location.
		IPath pluginMetaDir = Activator.getDefault().getStateLocation();
		IPath baseDestinationPath = pluginMetaDir.append(new StringBuilder(
				Character.toString('/')).append(IMPORT_TEMP_LOCATION)
				.toString());

		return baseDestinationPath;
	}

	/**
	 * The archive extraction folder in archive mode; otherwise the directory from the last
	 * directory load, which is null until one has run.
	 */
	public IPath getSourceRootDirectoryPath() {
		if (isFromArchive) {
			return getSourceRootDirectoryPathForArchive();
		}
		return sourceArchiveDirectoryPath;
	}

	public IRuntime getTargetRuntime() {
		return selectedRuntime;
	}

	public boolean isFromArchive() {
		return isFromArchive;
	}

	public boolean getIncludeLayout() {
		return includeLayout;
	}

	/**
	 * Stores only the location combo of the active mode.
	 */
	public void saveSettings() {
		IDialogSettings settings = getWizard().getDialogSettings();
		if (isFromArchive) {
			saveCombo(settings, S_ARCHIVE_LOCATION, archiveLocation);
		} else {
			saveCombo(settings, S_DIRECTORY_LOCATION, directoryPathLocation);
		}
	}

	/**
	 * Saves the current text under index 0 and the first five items under 1 to 5; an empty text
	 * saves nothing. For example, text a.zip and items [x, y] give archiveLocation0=a.zip,
	 * archiveLocation1=x, archiveLocation2=y.
	 */
	private void saveCombo(IDialogSettings settings, String key, Combo combo) {
		String comboString = combo.getText().trim();
		if (comboString.length() > 0) {
			settings.put(new StringBuilder(key).append(String.valueOf(0))
					.toString(), comboString);
			String[] items = combo.getItems();
			int nEntries = Math.min(items.length, 5);
			for (int i = 0; i < nEntries; i++) {
				settings.put(new StringBuilder(key)
						.append(String.valueOf(i + 1)).toString(), items[i]
						.trim());
			}
		}
	}

	/**
	 * Reads indexes 0 to 5 in order and skips missing values and duplicates, so the last used
	 * location comes first. It needs the wizard to be set, because it reads the wizard's dialog
	 * settings.
	 */
	private void initializeCombo(String key, Combo combo) {
		IDialogSettings settings = getWizard().getDialogSettings();
		for (int i = 0; i < 6; i++) {
			String curr = settings.get(new StringBuilder(key).append(
					String.valueOf(i)).toString());
			if ((curr != null) && (combo.indexOf(curr) == -1)) {
				combo.add(curr);
			}
		}
	}

}
