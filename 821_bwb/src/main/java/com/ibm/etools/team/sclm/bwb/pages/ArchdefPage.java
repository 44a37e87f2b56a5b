package com.ibm.etools.team.sclm.bwb.pages;

import com.ibm.etools.team.sclm.bwb.dialog.SCLMDialog;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.util.InputValidator;
import com.ibm.etools.team.sclm.bwb.util.MemberNameVerifier;
import com.ibm.etools.team.sclm.bwb.util.NLS;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;

/**
 * This page allows retrieving of archdef values
 * 
 */
public class ArchdefPage extends SCLMPage {
	public static final String copyright = "Licensed Materials - Property of Sample Works " //$NON-NLS-1$
			+ "5724-T07" //$NON-NLS-1$
			+ "(C) Copyright Sample Works 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Works."; //$NON-NLS-1$

	// Constants to store and retrieve recent list of member names specified
	// by the user
	private static final String ARCHDEF_NAME_COMBO = "archdefNameCombo"; //$NON-NLS-1$
	private static final String ARCHDEF_GROUP_COMBO = "archdefGroupCombo"; //$NON-NLS-1$
	private static final String ARCHDEF_TYPE_COMBO = "archdefTypeCombo"; //$NON-NLS-1$
	private static final String ARCHDEF_NAME_TEXT = "apArchdefNameComboText"; //$NON-NLS-1$
	private static final String ARCHDEF_GROUP_TEXT = "apArchdefGroupComboText"; //$NON-NLS-1$
	private static final String ARCHDEF_TYPE_TEXT = "apArchdefTypeComboText"; //$NON-NLS-1$

	// Listbox for archdef name
	private Combo archdefNameCombo = null;

	// Listbox for archdef groups
	private Combo archdefGroupCombo = null;

	// Listbox for archdef type
	private Combo archdefTypeCombo = null;

	// Browse button
	private Button archdefLookupButton;

	// Retrieve button
	private Button archdefTypeLookupButton;

	// Retrieve button
	private Button archdefGroupLookupButton;

	// The archdef name specified on this page
	private String archdefName = null;

	// The archdef group specified
	private String archdefGroup = null;

	// The archdef type specified
	private String archdefType = null;

	// The information from the mainframe about the SCLM project.
	private SclmProject projectInformation = null;

	// Project information
	private IProject project = null;
	private String projDef = null;
	private String devGrp = null;

	/**
	 * Create a new instance of the archdef page
	 * 
	 * PRE (precondition):
	 * 
	 * None.
	 * 
	 * 
	 * POST (post condition):
	 * 
	 * None.
	 * 
	 * 
	 * @param projectInformation
	 *            -- Provides information about the SCLM project
	 */
	private ArchdefPage(SclmProject projectInformation) {
		// Both public constructors go through here, so projectInformation is always set. The group
		// and type checks and both retrieve buttons read it.
		super(ArchdefPage.class.getName(), null, null);
		this.projectInformation = projectInformation;
	}

	/**
	 * Create a new instance of the archdef page for a local project
	 * 
	 * PRE (precondition):
	 * 
	 * None.
	 * 
	 * 
	 * POST (post condition):
	 * 
	 * None.
	 * 
	 * 
	 * @param project
	 *            -- The project that contains the SCLM properties file.
	 * @param projectInformation
	 *            -- Provides information about the SCLM project
	 */
	public ArchdefPage(IProject project, SclmProject projectInformation) {
		this(projectInformation);
		this.project = project;
		// A local project keeps devGrp null. The browse button then takes the local-project path
		// and never uses the development group.
		this.projDef = projectInformation.getAlternate();
		this.devGrp = null;
	}

	/**
	 * Create a new instance of the archdef page against a project definition
	 * and development group
	 * 
	 * PRE (precondition):
	 * 
	 * None.
	 * 
	 * 
	 * POST (post condition):
	 * 
	 * None.
	 * 
	 * 
	 * @param sclmProject
	 *            -- Provides information about the SCLM project
	 * @param devGrp
	 *            -- The development group
	 */
	public ArchdefPage(SclmProject sclmProject, String devGrp) {
		this(sclmProject);

		// A null project makes the browse button search by project definition and development
		// group instead of a local project.
		this.project = null;
		this.projDef = sclmProject.getAlternate();
		// projDef comes from the SCLM project's alternate value in both constructors.
		this.devGrp = devGrp;
	}

	/**
	 * 
	 * @see org.eclipse.jface.dialogs.DialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 * 
	 * 
	 * PRE (precondition):
	 * 
	 * None
	 * 
	 * 
	 * POST (post condition):
	 * 
	 * None
	 * 
	 */
	public void createControl(Composite parent) {
		// Set the context-sensitive help information
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent,
				"com.ibm.etools.team.sclm.bwb.cshelp.Archdef_Pg"); //$NON-NLS-1$

		// prompt for archdef name
		createLabel(parent, NLS.getString("SCLM.ArchdefName")); //$NON-NLS-1$

		// Create the input field

		archdefNameCombo = createEditableCombo(parent);

		// Recently used names saved by finish under this key fill the drop-down.
		String[] storedNameValues = getStoredValues(ARCHDEF_NAME_COMBO);
		archdefNameCombo.setItems(storedNameValues);

		archdefNameCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				isArchdefNameValid();
			}
		});

		// Eight characters is also the length the name validation accepts.
		archdefNameCombo.setTextLimit(8);

		// Set initial text from dialog settings if any
		String savedText = getSettings().get(ARCHDEF_NAME_TEXT);
		// The last accepted name is restored here. Values given through setInitialValues are
		// applied at the end of createControl, so they override it.
		if (savedText != null) {
			archdefNameCombo.setText(savedText);
		}

		// Add the member name verifier to prevent users from entering invalid
		// member name values
		archdefNameCombo.addVerifyListener(new MemberNameVerifier());

		archdefLookupButton = new Button(parent, SWT.PUSH);
		archdefLookupButton.setText(NLS.getString("SCLM.BrowseButton")); //$NON-NLS-1$

		archdefLookupButton.addSelectionListener(new SelectionListener() {

			public void widgetDefaultSelected(SelectionEvent e) {
			}

			// Both branches open the member selection dialog on the FILTERS type. They copy the
			// name, type and group of the first selected member into the three fields. Cancelling
			// leaves all three fields unchanged.
			public void widgetSelected(SelectionEvent e) {
				// Browse the local project if one is given, otherwise the
				// project definition and development group.
				if (project != null) {
					SCLMMemberSelectionPage memberSelectionPage = new SCLMMemberSelectionPage(
							project, null, true);
					memberSelectionPage.setInitialType("FILTERS"); //$NON-NLS-1$
					memberSelectionPage.setAutoPress(true);
					SCLMDialog memberSelectionDialog = new SCLMDialog(
							getShell(), memberSelectionPage);
					if (memberSelectionDialog.open() != Window.OK)
						return;
					// Each setText fires that field's modify listener, so each field is
					// revalidated as it is filled.
					archdefNameCombo.setText(memberSelectionPage
							.getFirstSelectedMember().getShortName());
					archdefTypeCombo.setText(memberSelectionPage
							.getFirstSelectedMember().getType().getName());
					archdefGroupCombo.setText(memberSelectionPage
							.getFirstSelectedMember().getGroup().getName());
				} else {
					
					SCLMMemberSelectionPage memberSelectionPage = new SCLMMemberSelectionPage(
							projectInformation, projDef, devGrp, null, true);
					memberSelectionPage.setInitialType("FILTERS"); //$NON-NLS-1$
					memberSelectionPage.setAutoPress(true);
					SCLMDialog memberSelectionDialog = new SCLMDialog(
							getShell(), memberSelectionPage);
					if (memberSelectionDialog.open() != Window.OK)
						return;
					archdefNameCombo.setText(memberSelectionPage
							.getFirstSelectedMember().getShortName());
					archdefTypeCombo.setText(memberSelectionPage
							.getFirstSelectedMember().getType().getName());
					archdefGroupCombo.setText(memberSelectionPage
							.getFirstSelectedMember().getGroup().getName());

				}
				archdefNameCombo.setFocus();
			}
		});
		
		// prompt for archdef group
		createLabel(parent, NLS.getString("SCLM.ArchdefGroup") + "*"); //$NON-NLS-1$ $NON-NLS-2$

		// create the input field
		archdefGroupCombo = createEditableCombo(parent);

		// Load recently used values into the dropdown
		storedNameValues = getStoredValues(ARCHDEF_GROUP_COMBO);
		archdefGroupCombo.setItems(storedNameValues);

		archdefGroupCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				isArchdefGroupValid();
			}
		});
		// Add the member name verifier to prevent users from entering invalid
		// member name values
		archdefGroupCombo.addVerifyListener(new MemberNameVerifier());
		archdefGroupCombo.setTextLimit(9);

		// Set initial text from dialog settings if any
		savedText = getSettings().get(ARCHDEF_GROUP_TEXT);
		if (savedText != null) {
			archdefGroupCombo.setText(savedText);
		}

		// The retrieve button
		archdefGroupLookupButton = new Button(parent, SWT.PUSH);
		archdefGroupLookupButton.setText(NLS.getString("SCLM.RetrieveButton1")); //$NON-NLS-1$

		archdefGroupLookupButton.addSelectionListener(new SelectionListener() {

			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {

				// Retrieving replaces the recent-values list with all groups of the project,
				// sorted, and selects the first one.
				archdefGroupCombo.setItems(projectInformation.getGroupNames());
				sort(archdefGroupCombo);
				archdefGroupCombo.setText(archdefGroupCombo.getItem(0));
				archdefGroupCombo.setFocus();

			}
		});
		
		// prompt for member type
		createLabel(parent, NLS.getString("SCLM.ArchdefType") + "*"); //$NON-NLS-1$ $NON-NLS-2$

		// Create member type browse control
		archdefTypeCombo = createEditableCombo(parent);
		String[] storedTypeValues = getStoredValues(ARCHDEF_TYPE_COMBO);
		archdefTypeCombo.setItems(storedTypeValues);

		archdefTypeCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				isArchdefTypeValid();
			}
		});

		archdefTypeCombo.setTextLimit(8);

		// Set initial text from dialog settings if any
		savedText = getSettings().get(ARCHDEF_TYPE_TEXT);
		if (savedText != null) {
			archdefTypeCombo.setText(savedText);
		}
		// Add the member name verifier to prevent users from entering invalid
		// member name values
		archdefTypeCombo.addVerifyListener(new MemberNameVerifier());

		archdefTypeLookupButton = new Button(parent, SWT.PUSH);
		archdefTypeLookupButton.setText(NLS.getString("SCLM.RetrieveButton2")); //$NON-NLS-1$

		archdefTypeLookupButton.addSelectionListener(new SelectionListener() {

			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {

				// Retrieving replaces the recent-values list with all types of the project,
				// sorted, and selects the first one.
				archdefTypeCombo.setItems(projectInformation.getTypeNames());
				sort(archdefTypeCombo);
				archdefTypeCombo.setText(archdefTypeCombo.getItem(0));
				archdefTypeCombo.setFocus();

			}
		});

		// Defer initialization of this field in case a file name is provided.
		if (isNonEmptyString(archdefName)) {
			archdefNameCombo.setText(archdefName);
		}

		// Defer initialization of this field in case the group name is provided
		if (isNonEmptyString(archdefGroup)) {
			archdefGroupCombo.setText(archdefGroup);
		}

		// Defer initialization of this field in case a member type is provided.
		if (isNonEmptyString(archdefType)) {
			archdefTypeCombo.setText(archdefType);
		}

	}

	/**
	 * This method is used to initialize the controls on this page
	 * 
	 * PRE (pre-condition):
	 * 
	 * None.
	 * 
	 * 
	 * POST (post condition):
	 * 
	 * None
	 * 
	 * @param member
	 *            -- The initial value for the member text field
	 * @param group
	 *            -- The initial value for the group text field
	 * @param type
	 *            -- The initial value for the type text field
	 * 
	 */
	public void setInitialValues(String member, String group, String type) {
		// The values are only stored here. They reach the fields when createControl runs, so this
		// must be called before the controls are created.
		this.archdefName = member;
		this.archdefGroup = group;
		this.archdefType = type;
	}

	/**
	 * The user has pressed the Ok button on this dialog page
	 * 
	 * PRE (pre-condition):
	 * 
	 * None
	 * 
	 * 
	 * POST (post condition):
	 * 
	 * None
	 * 
	 * 
	 * @return true if the user wants to see the dialog closed false if not
	 */
	public boolean ok() {
		return finish();
	}

	/**
	 * Validates the fields and remembers the entered values.
	 * 
	 * PRE (precondition):
	 * 
	 * None.
	 * 
	 * 
	 * POST (post condition):
	 * 
	 * None
	 * 
	 * 
	 * @return This method returns true if the wizard has been completed false
	 *         is returned if not.
	 */
	public boolean finish() {
		// Validation runs before anything is copied. If a field fails, the previous name, group,
		// type and settings stay unchanged.
		if (!(isArchdefNameValid() && isArchdefGroupValid() && isArchdefTypeValid()))
			return false;

		// remember name, group and type and substitute asterisks if needed
		archdefName = archdefNameCombo.getText().trim().toUpperCase();

		archdefType = archdefTypeCombo.getText().trim().toUpperCase();

		archdefGroup = archdefGroupCombo.getText().trim().toUpperCase();

		// Store the name in the recent list for restoration later
		archdefNameCombo.setItems(getStoredValues(ARCHDEF_NAME_COMBO));
		if (archdefName.length() == 0)
			addItem(archdefNameCombo, "*");
		else
			addItem(archdefNameCombo, archdefName); //$NON-NLS-1$

		// Store the values for use by other pages in the wizard
		getSettings().put(ARCHDEF_NAME_COMBO, archdefNameCombo.getItems());

		// Store the recent text field value for restoration later
		getSettings().put(ARCHDEF_NAME_TEXT, archdefName);

		// Store the group name in the recent list for restoration later
		archdefGroupCombo.setItems(getStoredValues(ARCHDEF_GROUP_COMBO));
		// An empty group passes validation and is listed as "*" among the recent values. The saved
		// text stays empty.
		if (archdefGroup.length() == 0)
			addItem(archdefGroupCombo, "*");
		else
			addItem(archdefGroupCombo, archdefGroup);

		// Store the values for use by other pages in the wizard
		getSettings().put(ARCHDEF_GROUP_COMBO, archdefGroupCombo.getItems());

		// Store the recent group field value for restoration later
		getSettings().put(ARCHDEF_GROUP_TEXT, archdefGroup);

		// Store the type in the recent list for restoration later
		archdefTypeCombo.setItems(getStoredValues(ARCHDEF_TYPE_COMBO));
		// An empty type passes validation and is listed as "*" among the recent values. The saved
		// text stays empty.
		if (archdefType.length() == 0)
			addItem(archdefTypeCombo, "*");
		else
			addItem(archdefTypeCombo, archdefType); //$NON-NLS-1$

		// Store the values for use by other pages in the wizard
		getSettings().put(ARCHDEF_TYPE_COMBO, archdefTypeCombo.getItems());

		// Store the recent text field value for restoration later
		getSettings().put(ARCHDEF_TYPE_TEXT, archdefType);

		// Persist the dialog settings
		saveDialogSettings();

		return true;
	}

	/**
	 * This method validates the content of the archdef name field
	 * 
	 * PRE (precondition):
	 * 
	 * None.
	 * 
	 * 
	 * POST (post condition):
	 * 
	 * None.
	 * 
	 * 
	 * @return true if the member name is valid and false if invalid.
	 */
	private boolean isArchdefNameValid() {
		String value = archdefNameCombo.getText().trim().toUpperCase();
		// An empty name is an error, unlike group and type, which may be left empty.
		if (value.length() == 0) {
			// This runs from the modify listener, finish and isPageComplete. The shown message and
			// the focus therefore follow the last field that failed.
			archdefNameCombo.setFocus();
			setMessage(NLS.getString("SCLM.InvalidArchdefName"), //$NON-NLS-1$
					IMessageProvider.ERROR);
			return false;
		}

		if (InputValidator.validate(value, 8) == false) {
			archdefNameCombo.setFocus();
			setMessage(NLS.getString("SCLM.InvalidArchdefName"), //$NON-NLS-1$
					IMessageProvider.ERROR);
			return false;
		}

		// Showing the description again replaces an earlier error message.
		setMessage(getDescription());

		return true;
	}

	/**
	 * This method validates the content of the archdef group field
	 * 
	 * PRE (precondition):
	 * 
	 * None.
	 * 
	 * 
	 * POST (post condition):
	 * 
	 * None.
	 * 
	 * 
	 * @return true if the group is empty or valid and false if invalid.
	 */
	private boolean isArchdefGroupValid() {
		String value = archdefGroupCombo.getText().trim().toUpperCase();
		// An empty group is accepted without consulting the project.
		if (value.length() == 0) {
			return true;
		}

		String[] validGroups = projectInformation.getGroupNames();

		// The group must be one of the groups of the project
		boolean groupInProject = false;
		for (int i = 0; i < validGroups.length; ++i) {
			// The match ignores case, so a lowercase entry still matches an uppercase project
			// group.
			if (validGroups[i].compareToIgnoreCase(value) == 0) {
				groupInProject = true;
				break;
			}
		}

		// The group must both belong to the project and pass the eight-character validator.
		if (!(groupInProject && InputValidator.validate(value, 8))) {
			archdefGroupCombo.setFocus();
			setMessage(NLS.getString("SCLM.InvalidArchdefGroup"), //$NON-NLS-1$
					IMessageProvider.ERROR);
			return false;
		}

		setMessage(getDescription());

		return true;
	}

	/**
	 * This method validates the content of the archdef type field
	 * 
	 * PRE (precondition):
	 * 
	 * None.
	 * 
	 * 
	 * POST (post condition):
	 * 
	 * None.
	 * 
	 * 
	 * @return true if the type is empty or valid and false if invalid.
	 */
	private boolean isArchdefTypeValid() {
		String value = archdefTypeCombo.getText().trim().toUpperCase();
		// An empty type is accepted without consulting the project.
		if (value.length() == 0) {
			return true;
		}

		String[] validTypes = projectInformation.getTypeNames();

		// The type must be one of the types of the project
		boolean typeInProject = false;
		for (int i = 0; i < validTypes.length; ++i) {
			if (validTypes[i].compareToIgnoreCase(value) == 0) {
				typeInProject = true;
				break;
			}
		}

		// The type must both belong to the project and pass the eight-character validator.
		if (!(typeInProject && InputValidator.validate(value, 8))) {
			archdefTypeCombo.setFocus();
			setMessage(NLS.getString("SCLM.InvalidArchdefType"), //$NON-NLS-1$
					IMessageProvider.ERROR);
			return false;
		}

		setMessage(getDescription());

		return true;
	}

	/**
	 * This method lets the WizardDialog know if it can activate the Finish
	 * button
	 * 
	 * 
	 * PRE (precondition):
	 * 
	 * None.
	 * 
	 * 
	 * POST (post condition):
	 * 
	 * None.
	 * 
	 * 
	 * @return true - finish button is enabled false - finish button is disabled
	 * 
	 * 
	 */
	public boolean isPageComplete() {
		// Determine if the contents are valid as they stand right now
		boolean pageComplete = isArchdefNameValid() && isArchdefGroupValid()
				&& isArchdefTypeValid();

		// Return the results
		return pageComplete;
	}

	/**
	 * This method retrieves the archdef name specified by the user.
	 * 
	 * PRE (precondition):
	 * 
	 * None.
	 * 
	 * 
	 * POST (post condition):
	 * 
	 * None
	 * 
	 * 
	 * @return returns the member name specified by the user.
	 */
	public String getArchdefName() {
		return archdefName;
	}

	/**
	 * This method retrieves the archdef group specified by the user
	 * 
	 * PRE (precondition):
	 * 
	 * None.
	 * 
	 * 
	 * POST (post condition):
	 * 
	 * None
	 * 
	 * 
	 * @return the archdef group specified by the user
	 */
	public String getArchdefGroup() {
		return archdefGroup;
	}

	/**
	 * This method retrieves the member type specified by the user.
	 * 
	 * PRE (precondition):
	 * 
	 * None.
	 * 
	 * 
	 * POST (post condition):
	 * 
	 * None
	 * 
	 * 
	 * @return the member type specified by the user
	 */
	public String getArchdefType() {
		return archdefType;
	}

	/**
	 * Enable fields on this page
	 */
	public void enableField() {
		// Requires createControl to have run, since the combos and buttons are created there.
		archdefNameCombo.setEnabled(true);
		archdefGroupCombo.setEnabled(true);
		archdefTypeCombo.setEnabled(true);

		this.archdefTypeLookupButton.setEnabled(true);
		this.archdefGroupLookupButton.setEnabled(true);
		this.archdefLookupButton.setEnabled(true);
	}

	/**
	 * Disable fields on this page
	 */
	public void disableField() {
		// Requires createControl to have run, since the combos and buttons are created there.
		archdefNameCombo.setEnabled(false);
		archdefGroupCombo.setEnabled(false);
		archdefTypeCombo.setEnabled(false);

		this.archdefTypeLookupButton.setEnabled(false);
		this.archdefGroupLookupButton.setEnabled(false);
		this.archdefLookupButton.setEnabled(false);
	}
}
