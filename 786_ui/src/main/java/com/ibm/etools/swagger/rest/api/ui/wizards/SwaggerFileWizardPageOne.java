package com.ibm.etools.swagger.rest.api.ui.wizards;

import com.ibm.etools.openapi.core.util.AbstractFileHandler;
import com.ibm.etools.openapi.core.util.OpenApiFileHandler;
import com.ibm.etools.openapi.core.util.SwaggerFileHandler;
import com.ibm.etools.swagger.rest.api.ui.SwaggerUIMessages;
import com.ibm.etools.swagger.rest.api.ui.util.ProjectUtils;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.ACC;
import org.eclipse.swt.accessibility.Accessible;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;

public class SwaggerFileWizardPageOne extends WizardPage {

	private IProject project;

	// Page 1 Widgets
	private Label projectNameLabel;
	private Label versionLabel;
	private Label fileTypeComboLabel;
	private Combo projectNameCombo;
	private Combo versionCombo;
	private Combo fileTypeCombo;

	protected Button _skeletonButton;
	protected Button _sampleButton;
	protected Button _stubButton;
	protected Button _topLevelLocationButton;
	protected Button _stubLocationButton;

	private Group _fileSelectionGroup;
	private Group _locationSelectionGroup;

	private boolean _genTemplate = true;
	private boolean _genTopLevel = true;

	// Default this value since it is the default selection
	// at UI initialization time
	private boolean _isJson = true;

	// Keeps track of the spec version (2.0 or 3.0) the user
	// has currently selected via the Versions combo on the wizard
	private String _specVersion = "3.0";

	protected SwaggerFileWizardPageOne(String pageName) {
		super(pageName);
		setTitle(SwaggerUIMessages.SwaggerFileDialogTitle);
		setDescription(SwaggerUIMessages.SwaggerFileDialogDescription);
	}

	@Override
	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		composite.setLayout(layout);

		GridData data = new GridData();
		data.verticalAlignment = GridData.FILL;
		data.horizontalAlignment = GridData.FILL;
		data.widthHint = 300;
		composite.setLayoutData(data);

		createProjectGroup(composite);
		createFileSelectionGroup(composite);
		createLocationSelectionGroup(composite);

		setControl(composite);

		// Set top-level generation as the default configuration. This is set to 
		// true by default, but we need to set it explicitly here so that the stub
		// radio button cannot be inadvertently selected (by using the up-arrow key
		// pattern, for instance)
		_genTopLevel = true;
		// The stub location starts disabled, and only a switch to 2.0 through the version combo
		// enables it, so arrow-key navigation inside the radio group cannot land on it.
		_stubLocationButton.setEnabled(false);
		
		// validatePage runs after all three groups exist because it enables widgets of the file
		// selection group.
		validatePage();

		this.addAccessibilityRelationships();
	}

	private void addAccessibilityRelationships() {
		// -----------------
		// Accessibility
		// -----------------
		Accessible accessibleProjectNameLabel = projectNameLabel.getAccessible();
		Accessible accessibleProjectNameCombo = projectNameCombo.getAccessible();

		Accessible accessibleVersionLabel = versionLabel.getAccessible();
		Accessible accessibleVersionCombo = versionCombo.getAccessible();

		Accessible accessibleFileTypeComboLabel = fileTypeComboLabel.getAccessible();
		Accessible accessibleFileTypeCombo = fileTypeCombo.getAccessible();

		Accessible accessibleSkeletonButton = _skeletonButton.getAccessible();
		Accessible accessibleSampleButton = _sampleButton.getAccessible();

		Accessible accessibleFileGroup = _fileSelectionGroup.getAccessible();

		// LABEL_FOR means that the label describes the second control (the field)
		// LABELLED_BY means that the field is described by the label
		accessibleProjectNameLabel.addRelation(ACC.RELATION_LABEL_FOR, accessibleProjectNameCombo);
		accessibleProjectNameCombo.addRelation(ACC.RELATION_LABELLED_BY, accessibleProjectNameLabel);
		
		accessibleVersionLabel.addRelation(ACC.RELATION_LABEL_FOR, accessibleVersionCombo);
		accessibleVersionCombo.addRelation(ACC.RELATION_LABELLED_BY, accessibleVersionLabel);
		
		accessibleFileTypeCombo.addRelation(ACC.RELATION_LABELLED_BY, accessibleFileTypeComboLabel);

		accessibleFileTypeCombo.addRelation(ACC.RELATION_DESCRIBED_BY, accessibleFileGroup);
		accessibleVersionCombo.addRelation(ACC.RELATION_DESCRIBED_BY, accessibleFileGroup);

		// MEMBER_OF means that the controls belong to a group
		accessibleSkeletonButton.addRelation(ACC.RELATION_MEMBER_OF, accessibleFileGroup);
		accessibleSkeletonButton.addRelation(ACC.RELATION_LABELLED_BY, accessibleFileGroup);
		accessibleSampleButton.addRelation(ACC.RELATION_MEMBER_OF, accessibleFileGroup);
		accessibleSampleButton.addRelation(ACC.RELATION_LABELLED_BY, accessibleFileGroup);
	}
	
	private void createProjectGroup(Composite parent) {
		GridData data = new GridData();
		projectNameLabel = new Label(parent, SWT.NONE);
		projectNameLabel.setText(SwaggerUIMessages.Project_LABEL);
		projectNameLabel.setLayoutData(data);

		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.widthHint = 300;
		data.horizontalSpan = 2;
		projectNameCombo = new Combo(parent, SWT.BORDER | SWT.READ_ONLY);
		projectNameCombo.setLayoutData(data);

		// OpenAPI 3.0 is the initial version for Liberty projects, 2.0 for any other project
		String initialVersion = "3.0";
		List<IProject> projects;
		
		// The project field must be set through setProject before createControl runs, or this
		// check sees null and the page falls back to every valid project with version 2.0
		// preselected.
		if ((project != null) && ProjectUtils.isLibertyProject(project)) {
			projects = ProjectUtils.getAllValidLibertyProjects();
		} else {
			projects = ProjectUtils.getAllValidProjects();
			initialVersion = "2.0";
		}

		String[] names = new String[projects.size()];
		int i = 0;
		for (IProject proj : projects) {
			names[i++] = proj.getName();
		}

		projectNameCombo.setItems(names);
		if ((project != null) && ProjectUtils.isValidProject(project)) {
			projectNameCombo.setText(project.getName());
		} else if (names.length > 0) {
			projectNameCombo.select(0);
		}

		projectNameCombo.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(SelectionEvent event) {
				Combo combo = (Combo) event.getSource();
				if (combo.getSelectionIndex() >= 0) {
					IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(combo.getText());
					if (project != null) {
						setProject(project);
						validatePage();
					}
				}
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent event) {
			}

		});

		// -----------------
		// Swagger Version selection
		// -----------------

		data = new GridData();
		versionLabel = new Label(parent, SWT.NONE);
		versionLabel.setText(SwaggerUIMessages.Version_LABEL);
		versionLabel.setLayoutData(data);

		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalSpan = 1;
		versionCombo = new Combo(parent, SWT.BORDER | SWT.READ_ONLY);
		versionCombo.setToolTipText(SwaggerUIMessages.Version_TOOLTIP);
		versionCombo.setLayoutData(data);

		versionCombo.add("2.0");
		versionCombo.add("3.0");

		// Only the two items added above can be shown here; initialVersion is always "3.0" or
		// "2.0", so the combo never starts blank.
		versionCombo.setText(initialVersion);

		// Keep the tracked spec version in step with the initial combo selection
		_specVersion = initialVersion;
		
		versionCombo.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetDefaultSelected(SelectionEvent event) {
				// Do nothing
			}

			@Override
			public void widgetSelected(SelectionEvent event) {
				Combo combo = (Combo) event.getSource();
				if ((combo != null) && (combo.getSelectionIndex() >= 0)) {
					String previousVersion = _specVersion;
					_specVersion = combo.getText();
					// Reselecting the version already in effect is ignored, so the project list,
					// the labels and the validation are rebuilt only on a real change.
					if (!previousVersion.equals(_specVersion)) {
						// Save the text of the currently active project as this value will be needed within the 
						// collaborative behavior below.
						String currentSelectedProject = projectNameCombo.getText();
												
						if ("3.0".equals(_specVersion)) {

							// The logic below only kicks in if the user made a switch to 3.0. There is no need
							// to execute this pattern of code if the user switched from 3.0 to 2.0.
							boolean doChanges = true;

							List<IProject> projects = ProjectUtils.getAllValidLibertyProjects();
							String[] names = new String[projects.size()];
							int i = 0;

							// This variable tells us whether the given list of projects that we've just
							// obtained contains the project name displayed in the currently selected
							// project combo.
							boolean listHasPriorSelection = false;
							for (IProject project : projects) {
								names[i++] = project.getName();
								if (project.getName().equals(currentSelectedProject)) {
									listHasPriorSelection = true;
								}
							}
							
							// If the current project is also a Liberty project, the narrower list
							// keeps it selected and the page's project stays unchanged.
							if (listHasPriorSelection) { 
								// Since it is present in the combo, we can just update
								// the combo in place.
								projectNameCombo.setItems(names);
								projectNameCombo.setText(currentSelectedProject);
							} else {
								// Warn the user that the currently selected project does not support
								// OpenAPI 3.0 and let them decide whether to continue with the switch
								boolean open = MessageDialog.open(MessageDialog.QUESTION_WITH_CANCEL, getShell(), SwaggerUIMessages.WarningVersionChanged,
									NLS.bind(SwaggerUIMessages.OpenAPI30SupportOnTWAS, currentSelectedProject), SWT.NONE);

								if (open) {
									// The user decides that this switch should be applied, so update
									// the combo.
									projectNameCombo.setItems(names);
									// An empty Liberty list leaves the combo with no selection,
									// and the page keeps its previous project, which validatePage
									// still checks.
									if (projects.size() > 0) {
										projectNameCombo.select(0);
										// Keep the page's project in step with the new selection
										setProject(projects.get(0));
									}
								} else {
									// The user decides that they don't wish to switch 
									// to an OpenAPI spec version of 3.0. So we set things back the way 
									// they were.
									doChanges = false;
								}
							}

							// Commit any scheduled changes
							if (doChanges) {
								// This runs only after the switch is committed, so a cancelled
								// switch keeps the 2.0 file names on the radio buttons.
								updateOpenApiFileType();

								// Mandate that a top-level spec file be generated
								_topLevelLocationButton.setSelection(true);
								_stubLocationButton.setSelection(false);
								_genTopLevel = true;

								// This button should always be disabled, unless we switch to
								// the 2.0 version
								_stubLocationButton.setEnabled(false);
							} else {
								// In this case, we roll the switch back to the previous version.
								_specVersion = previousVersion;
								// Setting the text does not fire a selection event, so this
								// listener is not re-entered during the rollback.
								versionCombo.setText(previousVersion);
							}
						} else if ("2.0".equals(_specVersion)) {
							// _specVersion is already "2.0" here, so the labels switch to
							// swagger.json or swagger.yaml.
							updateOpenApiFileType();

							// This button should always be enabled if the user is generating code 
							// for an OpenAPI 2.0 spec file.
							_stubLocationButton.setEnabled(true);
							
							// Now show all the applicable projects for OpenAPI 2.0 as the user switched 
							// from 3.0 (which allowed fewer projects) to 2.0 (which allows more projects).
							List<IProject> projects = ProjectUtils.getAllValidProjects();
							String[] names = new String[projects.size()];
							int i = 0;
							for (IProject project : projects) {
								names[i++] = project.getName();
							}
							
							projectNameCombo.setItems(names);
							// The 2.0 list is broader than the Liberty list, so the previously
							// shown project is normally present and is restored by name.
							projectNameCombo.setText(currentSelectedProject);
						}

						// The version combo is described by the file group, whose button labels
						// just changed, so assistive tools are told to re-read its description.
						versionCombo.getAccessible().sendEvent(ACC.EVENT_DESCRIPTION_CHANGED, null);

						// Ensure that the file selections group is depicted 
						// in its natural dimensions after the file type changes.
						_fileSelectionGroup.layout(true);

						// This also has to be done on every switch since the current selection
						// may become invalid after the switch.
						validatePage();
					}
				}
			}
		});

		// ---------------------------------------------------
		// Empty separator between version and fileformat fields
		// ---------------------------------------------------
		new Label(parent, SWT.NONE);

		// -----------------------
		// Swagger File Type combo
		// -----------------------

		data = new GridData();
		fileTypeComboLabel = new Label(parent, SWT.NONE);
		fileTypeComboLabel.setText(SwaggerUIMessages.SWAGGER_FILE_TYPE_LABEL);
		fileTypeComboLabel.setToolTipText(SwaggerUIMessages.SWAGGER_FILE_TYPE_COMBO_TOOLTIP);
		fileTypeComboLabel.setLayoutData(data);

		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalSpan = 1;
		fileTypeCombo = new Combo(parent, SWT.BORDER | SWT.READ_ONLY);
		fileTypeCombo.setToolTipText(SwaggerUIMessages.SWAGGER_FILE_TYPE_COMBO_TOOLTIP);
		fileTypeCombo.setLayoutData(data);

		// Items are stored in upper case; updateOpenApiFileType compares them ignoring case.
		fileTypeCombo.add("json".toUpperCase());
		fileTypeCombo.add("yaml".toUpperCase());
		fileTypeCombo.select(0);

		fileTypeCombo.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(SelectionEvent event) {
				updateOpenApiFileType();
				fileTypeCombo.getAccessible().sendEvent(ACC.EVENT_DESCRIPTION_CHANGED, null);
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent event) {
			}

		});

		// ---------------------------------------------------
		// Empty separator between structural children of widget group 1 and
		// group 2
		// ---------------------------------------------------
		new Label(parent, SWT.NONE);
	}

	/**
	 * This sets _isJson and relabels both radio buttons from the version and the file type. For
	 * example, 2.0 with YAML gives "swagger.yaml", and 3.0 with JSON gives "openapi.json". Any
	 * version other than "2.0" is treated as 3.0.
	 */
	private void updateOpenApiFileType() {
		// Update the labels so that the user understands how file
		// names will change with the selected version and file type.
		if ("2.0".equals(_specVersion)) {
			String fileName;

			// Anything other than YAML, including an empty combo text, is treated as JSON.
			if ("yaml".equalsIgnoreCase(fileTypeCombo.getText())) {
				fileName = "swagger.yaml";
				_isJson = false;
			} else {
				fileName = "swagger.json";
				_isJson = true;
			}

			_skeletonButton.setText(NLS.bind(SwaggerUIMessages.GenerateSkeletonFile_LABEL, fileName));
			_skeletonButton.setToolTipText(NLS.bind(SwaggerUIMessages.GenerateSkeletonFile_TOOLTIP, fileName));

			_sampleButton.setText(NLS.bind(SwaggerUIMessages.GenerateSampleFile_LABEL, fileName));
			_sampleButton.setToolTipText(NLS.bind(SwaggerUIMessages.GenerateSampleFile_TOOLTIP, fileName));
		} else { // 3.0
			String fileName;

			if ("yaml".equalsIgnoreCase(fileTypeCombo.getText())) {
				fileName = "openapi.yaml";
				_isJson = false;
			} else {
				fileName = "openapi.json";
				_isJson = true;
			}

			_skeletonButton.setText(NLS.bind(SwaggerUIMessages.GenerateAnOpenApiSkeletonFile_LABEL, fileName));
			_skeletonButton.setToolTipText(NLS.bind(SwaggerUIMessages.GenerateAnOpenApiSkeletonFile_TOOLTIP, fileName));

			_sampleButton.setText(NLS.bind(SwaggerUIMessages.GenerateAnOpenApiSampleFile_LABEL, fileName));
			_sampleButton.setToolTipText(NLS.bind(SwaggerUIMessages.GenerateAnOpenApiSampleFile_TOOLTIP, fileName));
		}
	}

	private void createFileSelectionGroup(Composite composite) {
		_fileSelectionGroup = new Group(composite, SWT.SHADOW_ETCHED_IN);
		_fileSelectionGroup.setText(SwaggerUIMessages.TemplateOptions);

		GridLayout groupLayout = new GridLayout(3, false);
		_fileSelectionGroup.setLayout(groupLayout);

		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 3;
		_fileSelectionGroup.setLayoutData(gd);

		// Both radio buttons share this layout data, so changing it affects both of them.
		GridData radioButtonGridData = new GridData(GridData.VERTICAL_ALIGN_CENTER, GridData.VERTICAL_ALIGN_CENTER, true, true);
		radioButtonGridData.horizontalSpan = 3;
		radioButtonGridData.grabExcessHorizontalSpace = true;

		_skeletonButton = new Button(_fileSelectionGroup, SWT.RADIO);
		_skeletonButton.setLayoutData(radioButtonGridData);
		// setting radio buttons text in updateOpenApiFileType

		_skeletonButton.addSelectionListener(new SelectionListener() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Radio buttons also fire an event when they lose selection; reading the state
				// keeps _genTemplate correct whichever button fires last.
				_genTemplate = _skeletonButton.getSelection();
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
				// Do nothing.
			}
		});
		// The skeleton button starts selected to match the initial _genTemplate value of true.
		_skeletonButton.setSelection(true);

		_sampleButton = new Button(_fileSelectionGroup, SWT.RADIO);
		_sampleButton.setLayoutData(radioButtonGridData);
		// setting radio buttons text in updateOpenApiFileType

		_sampleButton.addSelectionListener(new SelectionListener() {
			@Override
			public void widgetSelected(SelectionEvent event) {
				// The value is inverted because a selected sample button means no skeleton
				// template is generated.
				_genTemplate = !_sampleButton.getSelection();
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});

		// Initialize radio buttons
		updateOpenApiFileType();
	}

	private void createLocationSelectionGroup(Composite composite) {
		_locationSelectionGroup = new Group(composite, SWT.SHADOW_ETCHED_IN);
		_locationSelectionGroup.setText(SwaggerUIMessages.SwaggerFileLocationLabel);

		GridLayout groupLayout = new GridLayout(3, false);
		_locationSelectionGroup.setLayout(groupLayout);

		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 3;
		_locationSelectionGroup.setLayoutData(gd);

		GridData gd2 = new GridData();
		gd2.horizontalSpan = 3;
		gd2.grabExcessHorizontalSpace = true;

		_topLevelLocationButton = new Button(_locationSelectionGroup, SWT.RADIO);
		_topLevelLocationButton.setText(SwaggerUIMessages.SwaggerFileLocationTopLevel);
		_topLevelLocationButton.setToolTipText(SwaggerUIMessages.SwaggerFileLocationTopLevelToolTip);
		_topLevelLocationButton.setLayoutData(gd2);

		_topLevelLocationButton.addSelectionListener(new SelectionListener() {
			@Override
			public void widgetSelected(SelectionEvent event) {
				_genTopLevel = _topLevelLocationButton.getSelection();
				validatePage();
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});

		_topLevelLocationButton.setSelection(true);

		GridData gd3 = new GridData();
		gd3.horizontalSpan = 3;
		gd3.grabExcessHorizontalSpace = true;

		//
		// Create a button to allow additional location option
		//
		_stubLocationButton = new Button(_locationSelectionGroup, SWT.RADIO);
		_stubLocationButton.setText(SwaggerUIMessages.SwaggerFileLocationStub);
		_stubLocationButton.setToolTipText(SwaggerUIMessages.SwaggerFileLocationStubToolTip);
		_stubLocationButton.setLayoutData(gd3);

		_stubLocationButton.addSelectionListener(new SelectionListener() {
			@Override
			public void widgetSelected(SelectionEvent event) {
				// The value is inverted because choosing the stub location means the file is not
				// generated at top level.
				_genTopLevel = !_stubLocationButton.getSelection();
				validatePage();
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});

		_topLevelLocationButton.setSelection(true);
	}

	public void setProject(IProject project) {
		this.project = project;
	}

	public boolean genTemplate() {
		return _genTemplate;
	}

	public boolean genAsTopLevel() {
		return _genTopLevel;
	}

	public IProject getProject() {
		return project;
	}

	public String getOpenApiVersion() {
		return _specVersion;
	}
	
	public boolean fileTypeIsJson() {
		return _isJson;
	}

	/**
	 * Sets an error when a spec file already exists at a location the chosen version and placement
	 * would write to. With no project, nothing is checked and the page stays incomplete.
	 */
	public void validatePage() {
		IProject proj = getProject();
		String msg = null;

		if (proj != null) {

			// Get the existing spec files of the project
			boolean isV20 = "2.0".equals(_specVersion);
			List<IFile> existingFiles = AbstractFileHandler.getExistingFiles(isV20, proj);

			// Look up the list of known swagger file locations according to the spec version
			// the user selected and look for matches against that list.
			String[] conflictingFiles;
			// For 2.0, stub and top-level placements are checked against different location lists;
			// for 3.0, one list covers all possible locations.
			if (isV20 && !genAsTopLevel()) {
				conflictingFiles = SwaggerFileHandler.getStubFileLocations();
			} else if (isV20 && genAsTopLevel()) {
				conflictingFiles = SwaggerFileHandler.getTopLevelFileLocations();
			} else {
				// V3
				conflictingFiles = OpenApiFileHandler.getPossibleFileLocations();
			}

			// Get any existing Swagger files that should not be overwritten.
			IFile conflictingFile = AbstractFileHandler.getFileEndingWith(existingFiles, conflictingFiles);

			if (conflictingFile != null) {
				// The folder is shown as a project-relative portable path, so it uses forward
				// slashes on every platform.
				String fileLocation = conflictingFile.getParent().getProjectRelativePath().toPortableString();
				String fileName = conflictingFile.getName();
				if (isV20) {
					msg = NLS.bind(SwaggerUIMessages.SwaggerFileExists, fileName, fileLocation);
				} else {
					msg = NLS.bind(SwaggerUIMessages.AnOpenSpecFileExists, fileName, fileLocation);					
				}
				setErrorMessage(msg);
			} else {
				msg = null;
				setErrorMessage(null);
				// The group and its buttons are enabled again only when no conflict is found; a
				// conflict leaves their state as it was.
				_fileSelectionGroup.setEnabled(true);
				_skeletonButton.setEnabled(true);
				_sampleButton.setEnabled(true);
				setMessage(SwaggerUIMessages.SwaggerFileDialogDescription);
			}
		}
		// The page is complete only when a project is set and no conflicting file was found.
		setPageComplete(proj != null && msg == null);
	}
}
