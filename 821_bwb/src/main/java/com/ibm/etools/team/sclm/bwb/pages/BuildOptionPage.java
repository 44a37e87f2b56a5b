/*
 * Wizard page that collects SCLM build options and keeps the user's last choices in the dialog
 * settings for the next time the page is shown. createControl builds the controls. Radio buttons
 * and check boxes write single-letter codes into string fields as they are clicked. Combos are
 * checked by the validate methods on each edit and by isValid. finish trims and upper-cases the
 * combo text into the value fields, saves the combo lists and choices to the settings, and only
 * then do the dataset and group getters return final values. setKnownArchdef has to be called
 * before createControl, because the script combos read its fields while they are being built.
 */
package com.ibm.etools.team.sclm.bwb.pages;

import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.dialog.SCLMDialog;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMember;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.model.sclm.util.SclmResourceManager;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.DataSetNameVerifier;
import com.ibm.etools.team.sclm.bwb.util.InputValidator;
import com.ibm.etools.team.sclm.bwb.util.MemberNameVerifier;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.PrptyMng;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.PlatformUI;

public class BuildOptionPage extends SCLMPage {

	public static final String copyright =
		"Licensed Materials - Property of IBM " + 
		"5724-T07" +
		"(C) Copyright IBM Corp. 2009 All Rights Reserved. US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	
	/*
	 * Build options
	 */
	public static final String EXTENDED = "E"; //$NON-NLS-1$
	/**
	 * Scope codes: createBuildScopeComposite maps each radio button to one of these, and the
	 * chosen code is returned by getBuildScope and stored under BUILD_SCOPE.
	 */
	public static final String LIMITED = "L"; //$NON-NLS-1$
	public static final String NORMAL = "N"; //$NON-NLS-1$
	public static final String SUBUNIT = "S";//$NON-NLS-1$
	
	/**
	 * Mode codes, set by the build mode radio buttons and returned by getBuildMode.
	 */
	public static final String CONDITIONAL = "C"; //$NON-NLS-1$
	public static final String FORCED = "F"; //$NON-NLS-1$
	public static final String REPORT = "R"; //$NON-NLS-1$
	public static final String UNCONDITIONAL = "U"; //$NON-NLS-1$
	public static final String INFORMATION = "I"; //$NON-NLS-1$
	
	/**
	 * Codes for the yes/no style options. NO has the same letter as NORMAL, but the two are only
	 * ever compared within different fields, so they never clash.
	 */
	public static final String YES = "Y"; //$NON-NLS-1$
	public static final String NO = "N"; //$NON-NLS-1$
	public static final String BATCH_PRINT = "P"; //$NON-NLS-1$

	/**
	 * Current option codes. The defaults here are overwritten in createControl from the settings
	 * or from the first-time defaults, so these initial values matter only if a getter is called
	 * before the controls exist.
	 */
	private String buildScope = NORMAL;
	private String buildMode = CONDITIONAL;
	private String buildList = YES;
	private String buildReport = YES;
	private String buildMessage = YES;

	
	/**
	 * Upper-cased, trimmed copies of the combo texts. They stay empty until finish fills them, so
	 * getters called earlier return an empty string.
	 */
	private String buildMessageDatasetValue = ""; //$NON-NLS-1$
	private String buildReportDatasetValue = ""; //$NON-NLS-1$
	private String buildListingDatasetValue = ""; //$NON-NLS-1$
	private String buildExitDatasetValue = ""; //$NON-NLS-1$

	private Combo buildMessageDataset;
	private Combo buildReportDataset;
	private Combo buildListingDataset;
	private Combo buildExitDataset;

	/**
	 * Dialog-settings keys. Each of these holds the whole item list of the matching combo, which
	 * is saved in finish and reloaded through getStoredValues.
	 */
	private static final String BUILD_MESSAGE_DATASET = "buildMessageDataset"; //$NON-NLS-1$
	private static final String BUILD_REPORT_DATASET = "buildReportDataset"; //$NON-NLS-1$
	private static final String BUILD_LISTING_DATASET = "buildListingDataset"; //$NON-NLS-1$
	private static final String BUILD_EXIT_DATASET = "buildExitDataset"; //$NON-NLS-1$
	private static final String BATCH_BUILD_SELECTED = "batchBuildSelection"; //$NON-NLS-1$

	/**
	 * Set when the batch build controls are built, on every base group edit, and in finish. Unlike
	 * the dataset values, it can therefore be non-empty before finish.
	 */
	private String baseDevelopmentGroupValue = ""; //$NON-NLS-1$
	private Combo baseDevelopmentGroup;
	private static final String BASE_DEVELOPMENT_GROUP = "baseDevGrp"; //$NON-NLS-1$
	private Button baseDevGrpLookupButton = null;
	

	
	//J2EE Build Options
	private String buildScriptName = null;
	private String buildScriptType = null;
	private Combo buildScriptNameCombo = null;
	private Combo buildScriptTypeCombo = null;
	private Button buildScriptNameLookupButton = null;
	private Button buildScriptTypeLookupButton = null;

	//Settings
	private static final String BUILD_SCRIPT_NAME = "buildScriptName"; //$NON-NLS-1$
	private static final String BUILD_SCRIPT_TYPE = "buildScriptType"; //$NON-NLS-1$
	/**
	 * Keys for single values. BUILD_MODE is written in finish, but createBuildModeComposite never
	 * reads it back.
	 */
	private static final String ERROR_LISTING_ONLY="errListOnly"; //$NON-NLS-1$
	private static final String PRODUCE_REPORT="produceReport"; //$NON-NLS-1$
	private static final String BUILD_SCOPE="buildScope"; //$NON-NLS-1$
	private static final String BUILD_MODE="buildMode"; //$NON-NLS-1$
	private static final String BUILD_MESSAGES="buildMessages"; //$NON-NLS-1$
	

	/**
	 * Null when the page was built from an SclmProject and location. Every place that needs a
	 * location or a project name branches on this field.
	 */
	private IResource resource ;
	/**
	 * Development group used as the initial base group text and for member browsing. It is null if
	 * the project property lookup fails in the first constructor.
	 */
	private String devGrp;
	private boolean batchBuildEnabled = false;
	private Button batchBuildEnabledButton = null;
	private String jclText;
	private Button jclButton;
	/**
	 * True when no base group history has been saved yet. The option composites then use fixed
	 * defaults instead of reading settings that are not there.
	 */
	private boolean firstTime;


	//is the file an already-known archdef member?
	private boolean knownArchdef = false;

	/**
	 * Controls whether createControl adds the script name and type group, and whether isValid and
	 * finish handle the script combos.
	 */
	private boolean enableScriptBuild = false;

	/**
	 * Project data for the build. It supplies the job cards, foreground-build flag, location and
	 * group/type names, and many methods dereference it without a null check.
	 */
	SclmProject projectInformation = null;

	/**
	 * Creates the SCLM build option wizard page.
	 * 
	 * @param resource the resource that would get built if the user finishes without 
	 *                 modifying any of the default options.
	 * @param enableScriptBuild true if this page should include the options for building
	 *                          a JSP or other J2EE application build script, false if the
	 *                          page should only show common build options
	 */
	public BuildOptionPage(IResource resource, boolean enableScriptBuild) {
		// Both constructors use the class name as the page name, and the title depends on whether
		// script build options are shown.
		super(BuildOptionPage.class.getName(), null, null);
		
		if (enableScriptBuild)
			setTitle(NLS.getString("BuildOptionPage.TitleScriptBuild"));  //$NON-NLS-1$
		else
			setTitle(NLS.getString("BuildOptionPage.Title"));  //$NON-NLS-1$
			
		setDescription(NLS.getString("BuildOptionPage.Description")); //$NON-NLS-1$
		this.resource = resource;
		this.enableScriptBuild = enableScriptBuild;

		// The project information is looked up from the resource, and the development group comes
		// from the project's persistent property.
		projectInformation = SclmResourceManager.getProjectInformation(resource);
		//set devGrp
		try {
			devGrp = resource.getProject().getPersistentProperty(PrptyMng.QdevGroup);
		} catch (CoreException ce) {
			// A failed property read is only logged. devGrp then stays null and construction goes
			// on.
			SCLMTeamPlugin.log(IStatus.ERROR, ce.getLocalizedMessage(), ce);
		}
	}


	
	/**
	 * Creates the SCLM build option wizard page.
	 * 
	 * @param project the project on which the build will take place
	 * @param location location in which the project resides
	 * @param devGrp the development group that will be used
	 * @param enableScriptBuild true if this page should include the options for building
	 *                          a JSP or other J2EE application build script, false if the
	 *                          page should only show common build options
	 */
	public BuildOptionPage(SclmProject project, ISCLMLocation location, String devGrp, boolean enableScriptBuild){
		// Same setup as the resource constructor, but the caller supplies the project and group
		// directly and no resource is kept.
		super(BuildOptionPage.class.getName(), null, null);
		if (enableScriptBuild)
			setTitle(NLS.getString("BuildOptionPage.TitleScriptBuild"));  //$NON-NLS-1$		
		else	
			setTitle(NLS.getString("BuildOptionPage.Title"));  //$NON-NLS-1$
			
		setDescription(NLS.getString("BuildOptionPage.Description")); //$NON-NLS-1$
		this.resource = null;

		this.devGrp = devGrp;
		this.enableScriptBuild = enableScriptBuild;

		projectInformation = SclmResourceManager
				.getProjectInformation(project.getName(), project.getAlternate(), location);
	}

	
	/**
	 * This method is required as part of extending WizardPage
	 * 
	 * @param parent parent composite for this wizard page
	 */
	@Override
	public void createControl(Composite parent) {
		// Links the page to its context help id.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.team.sclm.bwb.cshelp.Bld_Option"); //$NON-NLS-1$

		Composite mainComposite = createComposite(parent, 1);
		
			//if first time, set defaults
			//if not first time set options to current preferences
			String[] v = getStoredValues(BASE_DEVELOPMENT_GROUP);
			// firstTime must be computed before the option composites are built, because each of
			// them reads it to choose between defaults and stored settings.
			firstTime =  (v.length==1 && v[0].length()==0);
			
			if (this.enableScriptBuild)
				createJ2EEComposite(mainComposite);
			
			Composite optionComposite = createComposite(mainComposite, 3);
			createBuildScopeComposite(optionComposite);
			createBuildModeComposite(optionComposite);
			createBuildMessageOptionComposite(optionComposite);
			createBuildListComposite(optionComposite);
			createBuildReportOptionComposite(optionComposite);
			
			// The location composite must be built before the batch build composite:
			// createBatchBuildComposite reads baseDevelopmentGroup, which only exists once
			// createLocationComposite has run.
			Composite locationComposite = createComposite(mainComposite, 3);
			createLocationComposite(locationComposite);
			createBatchBuildComposite(locationComposite);
			createLabel(locationComposite, NLS.getString("OptionalMessage")); //$NON-NLS-1$

			setControl(mainComposite);
	}

	
	/**
	 * Builds the script name and type rows, each with a validating combo and a lookup button. The
	 * lists start from stored history, or from the known archdef member placed first when
	 * setKnownArchdef was called.
	 */
	private void createJ2EEComposite(Composite parent) {
		Group group = createGroup(parent, 3, NLS.getString("BuildOptionPage.ScriptBuildOptions")); //$NON-NLS-1$
		
	
		createLabel(group, NLS.getString("BuildOptionPage.BuildScriptName")); //$NON-NLS-1$
		this.buildScriptNameCombo = createEditableCombo(group);
		// Without a known archdef, the most recent stored name, item 0, is shown as the initial
		// text.
		if (this.knownArchdef == false) {
			buildScriptNameCombo.setItems(getStoredValues(BUILD_SCRIPT_NAME));
			if (buildScriptNameCombo.getItemCount() > 0)
				buildScriptNameCombo.setText(buildScriptNameCombo.getItem(0));
		} else {
			//populate list with the existing file(s) and stored values
			//select the existing file
			buildScriptNameCombo.add(this.buildScriptName);
			// Stored entries that differ from the known member only in letter case are skipped.
			// For example, known "MYAPP" with stored ["myapp","OTHER"] gives the items
			// ["MYAPP","OTHER"].
			for (String curr : getStoredValues(BUILD_SCRIPT_NAME)) {
				if (curr.compareToIgnoreCase(this.buildScriptName) != 0)
					buildScriptNameCombo.add(curr);
				
			}
			buildScriptNameCombo.select(0);
		}
		// The listener is added after the initial text is set, so filling in the history does not
		// trigger validation here.
		buildScriptNameCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateBuildScriptNameCombo();
			}
		});
		// Names are limited to 8 characters, and MemberNameVerifier filters each keystroke.
		buildScriptNameCombo.setTextLimit(8);
		buildScriptNameCombo.addVerifyListener(new MemberNameVerifier());
		this.buildScriptNameLookupButton = new Button(group, SWT.PUSH);
		this.buildScriptNameLookupButton.setText(NLS.getString("SCLM.BrowseButton")); //$NON-NLS-1$
		this.buildScriptNameLookupButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				
				// The member browser is opened for the resource when there is one; otherwise it
				// uses the project, its alternate and devGrp.
				SCLMMemberSelectionPage selectionPage = null;
				if (resource != null) {
					selectionPage = new SCLMMemberSelectionPage(
							resource, null /* filter type */, true /* filter subprojects */);
				} else {
					selectionPage = new SCLMMemberSelectionPage(
							projectInformation, projectInformation.getAlternate(), 
							devGrp, null /* filter type */, true /* filter subprojects */);
				}
				selectionPage.setAutoPress(true);
				SCLMDialog dialog = new SCLMDialog(getShell(), selectionPage);
				// On cancel nothing changes. On OK, the first selected member fills both the name
				// and the type combos.
				if (dialog.open() != Window.OK)
					return;
				SclmMember selectedMember = selectionPage.getFirstSelectedMember();
				buildScriptNameCombo.setText(selectedMember.getShortName());
				buildScriptTypeCombo.setText(selectedMember.getType().getName());
			}
			public void widgetDefaultSelected(SelectionEvent e) {}
		});

		createLabel(group, NLS.getString("BuildOptionPage.BuildScriptType")); //$NON-NLS-1$
		this.buildScriptTypeCombo = createEditableCombo(group);
		if (this.knownArchdef == false) {
			buildScriptTypeCombo.setItems(getStoredValues(BUILD_SCRIPT_TYPE));
		}else {
			//populate list with the existing file(s) and stored values
			//select the existing file
			buildScriptTypeCombo.add(this.buildScriptType);
			for (String curr : getStoredValues(BUILD_SCRIPT_TYPE)) {
				if (curr.compareToIgnoreCase(this.buildScriptType) != 0)
					buildScriptTypeCombo.add(curr);
				
			}
			buildScriptTypeCombo.select(0);
		}
		buildScriptTypeCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateBuildScriptTypeCombo();
			}
		});
		buildScriptTypeCombo.setTextLimit(8);
		buildScriptTypeCombo.addVerifyListener(new MemberNameVerifier());
		// This setText runs after the modify listener is registered, so it validates the type and
		// may put up an error message straight away.
		if (buildScriptTypeCombo.getItemCount() > 0)
			buildScriptTypeCombo.setText(buildScriptTypeCombo.getItem(0));

		this.buildScriptTypeLookupButton = new Button(group, SWT.PUSH);
		this.buildScriptTypeLookupButton.setText(NLS.getString("SCLM.RetrieveButton1")); //$NON-NLS-1$
		// Replaces the type list with every type name of the project, looked up fresh from the
		// same project and location the rest of the page uses, sorts it and selects the first
		// entry.
		this.buildScriptTypeLookupButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				String projName;
				String projDef;
				ISCLMLocation location;
				if (resource != null) {
					projName = PrptyMng.getPersistentProperty(resource, PrptyMng.QprojectName);
					projDef = PrptyMng.getPersistentProperty(resource, PrptyMng.Qprojdef);
					location = SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(resource);
				} else {
					projName = projectInformation.getName();
					projDef = projectInformation.getAlternate();
					location = SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(projectInformation.getLocation());
				}
				SclmProject projInfo = SclmResourceManager.getProjectInformation(projName, projDef, location);
				buildScriptTypeCombo.setItems(projInfo.getTypeNames());
				sort(buildScriptTypeCombo);
				buildScriptTypeCombo.select(0);
				buildScriptTypeCombo.setFocus();
			}
			public void widgetDefaultSelected(SelectionEvent e) {}
		});
	}

	
	/**
	 * Builds the batch build check box and the JCL button, works out the initial job card text,
	 * and restores the previous batch selection. The JCL button is enabled only while batch build
	 * is checked.
	 */
	private void createBatchBuildComposite(Composite main) {
		Composite checkBoxComposite = createComposite(main, 1);
		batchBuildEnabledButton = createCheckBox(checkBoxComposite,NLS.getString("SCLM.BatchBuild")+ "*"); //$NON-NLS-1$ //$NON-NLS-2$
		batchBuildEnabledButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				if (batchBuildEnabledButton.getSelection()) {
					batchBuildEnabled = true;
					jclButton.setEnabled(true);
				} else {
					batchBuildEnabled = false;
					jclButton.setEnabled(false);
				}
			}
			public void widgetDefaultSelected(SelectionEvent e) {}
		});

		jclButton = new Button(main, SWT.PUSH);
		jclButton.setText(NLS.getString("SCLM.JobCardJACL")); //$NON-NLS-1$
		jclButton.setEnabled(false);
		jclText = ""; //$NON-NLS-1$

		// A throwaway editor page is used only to compute the saved JCL text for the current user,
		// system and base group. Its dialog is never opened here.
		TextEditorPage page =  new TextEditorPage(new JCLCardValidator(), 8, this.jclText, true, "BLDJCL", projectInformation.getBuildJobCards().toArray(new String[projectInformation.getBuildJobCards().size()])); //$NON-NLS-1$
		
		ISCLMLocation location;
		if (resource != null)
			location = SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(resource); 
		else
			location = SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(projectInformation.getLocation());
		// The user name is upper-cased and the system name is the location's toString. Both are
		// captured once and reused by the JCL button listener.
		final String userName = SCLMTeamPlugin.getConnectionPlugin().getConnections().getUserName(location).toUpperCase();
		final String systemName = location.toString();
		// This also stores the current base group into baseDevelopmentGroupValue. It relies on
		// createLocationComposite having already created the combo.
		final String groupName = baseDevelopmentGroupValue = baseDevelopmentGroup.getText().trim().toUpperCase();
		page.setUserid(userName);
		page.setSystemName(systemName);
		page.setGroupName(groupName);
		this.jclText = page.getSavedText().trim();
		page = null;		
		
		jclButton.addSelectionListener(new SelectionListener() {
			// Each click opens a fresh editor page seeded with the current jclText and the group
			// as it reads now. Only an OK result replaces jclText.
			public void widgetSelected(SelectionEvent e) {
				TextEditorPage page = new TextEditorPage(new JCLCardValidator(), 8,
					jclText, true, "BLDJCL", projectInformation.getBuildJobCards().toArray(new String[projectInformation.getBuildJobCards().size()])); //$NON-NLS-1$
				baseDevelopmentGroupValue = baseDevelopmentGroup.getText().trim().toUpperCase();
				page.setUserid(userName);
				page.setSystemName(systemName);
				page.setGroupName(baseDevelopmentGroupValue);
			    page.hasCancelButton = true;
				SCLMDialog dialog = new SCLMDialog(getShell(), page);
			    if (dialog.open() == SCLMDialog.OK ) {
				    jclText = page.getEnteredText();
			    }
			}
			public void widgetDefaultSelected(SelectionEvent e) {}
		});
		
		createLabel(main, ""); //$NON-NLS-1$
		
		// The stored flag counts as true only when it equals "true" ignoring case. An empty or any
		// other value leaves batch build off and the JCL button disabled.
		String previousSelectionValue = getStoredValue(BATCH_BUILD_SELECTED);
		boolean previousSelection = false;
		if (previousSelectionValue.length() > 0) {
			if (previousSelectionValue.equalsIgnoreCase("true")) //$NON-NLS-1$
				previousSelection = true;
			else
				previousSelection = false;
		}
		if (previousSelection == true) {
			batchBuildEnabledButton.setSelection(true);
			batchBuildEnabled = true;
			jclButton.setEnabled(true);
		} else {
			batchBuildEnabledButton.setSelection(false);
			batchBuildEnabled = false;
			jclButton.setEnabled(false);
		}
	}
	
	/**
	 * Builds the four scope radio buttons. Each button writes its code into buildScope when
	 * selected, and the initial selection comes from the settings unless this is the first time.
	 */
	private void createBuildScopeComposite(Composite main) {
		Composite buildScopeComposite = createComposite(main, 1);
		Group buildscopegroup= createGroup(buildScopeComposite, 1, NLS.getString("SCLM.BuildScope")); //$NON-NLS-1$
		
		Button extended = createRadioButton(buildscopegroup, NLS.getString("SCLM.Extended"), 4); //$NON-NLS-1$
		extended.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				buildScope = EXTENDED;
			}
			public void widgetDefaultSelected(SelectionEvent e) {}
		});
		
		Button limited = createRadioButton(buildscopegroup,NLS.getString("SCLM.Limited"), 4); //$NON-NLS-1$
		limited.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				buildScope = LIMITED;
			}
			public void widgetDefaultSelected(SelectionEvent e) {}
		});
		
		Button normal = createRadioButton(buildscopegroup, NLS.getString("SCLM.Normal"), 4); //$NON-NLS-1$
		normal.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				buildScope = NORMAL;
			}
			public void widgetDefaultSelected(SelectionEvent e) {}
		});
		
		Button subunit = createRadioButton(buildscopegroup, NLS.getString("SCLM.Subunit"), 4); //$NON-NLS-1$
		subunit.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				buildScope = SUBUNIT;
			}
			public void widgetDefaultSelected(SelectionEvent e) {}
		});
		
		if (firstTime)
			this.buildScope = NORMAL;
		else
			this.buildScope = getSettings().get(BUILD_SCOPE);			

		// A missing stored scope falls back to NORMAL. A stored value matching none of the four
		// codes leaves every button unselected, and buildScope keeps that value.
		if ( (buildScope == null) || (buildScope.equals(NORMAL)) ) {
			this.buildScope =  NORMAL;
			normal.setSelection(true);
		} else if (buildScope.equals(EXTENDED)){
			extended.setSelection(true);
		}else if (buildScope.equals(LIMITED)){
			limited.setSelection(true);
		}else if (buildScope.equals(SUBUNIT)){
			subunit.setSelection(true);
		}
	}
	
	/**
	 * Builds the five mode radio buttons. Unlike scope and messages, the initial mode does not
	 * come from the settings.
	 */
	private void createBuildModeComposite(Composite main) {
		Composite buildModeComposite = createComposite(main, 1);
		Group buildmodegroup = createGroup(buildModeComposite, 1, NLS.getString("SCLM.BuildMode")); //$NON-NLS-1$
		
		Button conditional = createRadioButton(buildmodegroup, NLS.getString("SCLM.Conditional"), 4); //$NON-NLS-1$
		conditional.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				buildMode = CONDITIONAL;
			}
			public void widgetDefaultSelected(SelectionEvent e) {}
		});
		
		Button forced = createRadioButton(buildmodegroup, NLS.getString("SCLM.Forced"), 4); //$NON-NLS-1$
		forced.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				buildMode = FORCED;
			}
			public void widgetDefaultSelected(SelectionEvent e) {}
		});
		
		Button report = createRadioButton(buildmodegroup, NLS.getString("SCLM.Report"), 4); //$NON-NLS-1$
		report.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				buildMode = REPORT;
			}
			public void widgetDefaultSelected(SelectionEvent e) {}
		});

		Button unconditional = createRadioButton(buildmodegroup, NLS.getString("SCLM.Unconditional"), 4); //$NON-NLS-1$
		unconditional.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				buildMode = UNCONDITIONAL;
			}
			public void widgetDefaultSelected(SelectionEvent e) {}
		});
		
		Button information = createRadioButton(buildmodegroup, NLS.getString("SCLM.BuildInfo"), 4); //$NON-NLS-1$
		information.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				buildMode = INFORMATION;
			}
			public void widgetDefaultSelected(SelectionEvent e) {}
		});
		conditional.setSelection(false);
		forced.setSelection(false);
		report.setSelection(false);
		unconditional.setSelection(false);
		
		// build mode always starts as conditional
		this.buildMode = CONDITIONAL;
		
		if (buildMode.equals(CONDITIONAL)){
			conditional.setSelection(true);
		} else if (buildMode.equals(FORCED)){
			forced.setSelection(true);
		}else if (buildMode.equals(UNCONDITIONAL)){
			unconditional.setSelection(true);
		}else if (buildMode.equals(REPORT)){
			report.setSelection(true);
		}else if (buildMode.equals(INFORMATION)){
			information.setSelection(true);
		}
	}
	
	private Button buildListCheck;

	private void createBuildListComposite(Composite main) {
		Composite buildListOptionComposite = createComposite(main, 1);
		this.buildListCheck = createCheckBox(buildListOptionComposite, NLS.getString("SCLM.ErrorListingOnly")); //$NON-NLS-1$
		
		//if first time, no setting is stored
		boolean listSelection=(firstTime == true)?true:getSettings().getBoolean(ERROR_LISTING_ONLY);
		
		this.buildListCheck.setSelection(listSelection );
		this.buildList = (listSelection)?YES:NO;
		
		buildListCheck.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				super.widgetSelected(e);
				boolean selected = buildListCheck.getSelection();
				if (selected) {
					buildList = YES;
				} else {
					buildList = NO;
				}
			}
		});
	}

	private Button buildReportCheck;

	private void createBuildReportOptionComposite(Composite main) {
		Composite buildReportOptionComposite = createComposite(main, 1);
		this.buildReportCheck = createCheckBox(buildReportOptionComposite, NLS.getString("BuildOptionPage.ProduceReport")); //$NON-NLS-1$

		//if first time, no setting is stored
		boolean reportSelection=(firstTime == true)?true:getSettings().getBoolean(PRODUCE_REPORT);
		this.buildReportCheck.setSelection(reportSelection);
		this.buildReport = (reportSelection)?YES:NO;
		buildReportCheck.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				super.widgetSelected(e);
				boolean selected = buildReportCheck.getSelection();
				if (selected) {
					buildReport = YES;
				} else {
					buildReport = NO;
				}
			}
		});
	}

	/**
	 * Builds the Yes/No/Batch print message radio buttons, restoring the stored code except on the
	 * first showing.
	 */
	private void createBuildMessageOptionComposite(Composite main) {
		Composite buildMessageOptionComposite = createComposite(main, 1);
		Group buildMessageOptionGroup = createGroup(buildMessageOptionComposite, 1, NLS.getString("SCLM.BuildMsg")); //$NON-NLS-1$

		Button buildMessageYes = createRadioButton(buildMessageOptionGroup, NLS.getString("SCLM.Yes"), 3); //$NON-NLS-1$
		buildMessageYes.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				buildMessage = YES;
			}
			public void widgetDefaultSelected(SelectionEvent e) {}
		});
	
		Button buildMessageNo = createRadioButton(buildMessageOptionGroup, NLS.getString("SCLM.No"), 3); //$NON-NLS-1$
		buildMessageNo.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				buildMessage = NO;
			}
			public void widgetDefaultSelected(SelectionEvent e) {}
		});

		Button batchPrint = createRadioButton(buildMessageOptionGroup, NLS.getString("SCLM.BatchPrint"), 3); //$NON-NLS-1$
		batchPrint.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				buildMessage = BATCH_PRINT;
			}
			public void widgetDefaultSelected(SelectionEvent e) {}
		});
		
		if (firstTime)
			this.buildMessage = YES;
		else
			this.buildMessage = getSettings().get(BUILD_MESSAGES);
		
		// A null stored value selects Yes. An unknown code selects no button but stays in
		// buildMessage.
		if ( (buildMessage == null) || (buildMessage.equals(YES)) ) {
			this.buildMessage = YES;
			buildMessageYes.setSelection(true);
		}else if (buildMessage.equals(NO)){
			buildMessageNo.setSelection(true);
		}else if (buildMessage.equals(BATCH_PRINT)){
			batchPrint.setSelection(true);
		}
	}

	
	/**
	 * Builds the base group row and the four dataset rows. Each row is a label, a combo seeded
	 * from history and a third cell, which is a lookup button for the group row and an empty label
	 * for the dataset rows.
	 */
	private void createLocationComposite(Composite parent) {
		createLabel(parent, NLS.getString("BuildOptionPage.BaseDevGrp"));		 //$NON-NLS-1$
		
		this.baseDevelopmentGroup = createEditableCombo(parent);
		baseDevelopmentGroup.setItems(getStoredValues(BASE_DEVELOPMENT_GROUP));

		// This validator is added before the initial text is set, so setting the group below
		// validates it. The JCL listener is added later, so that first setText does not recompute
		// the JCL.
		baseDevelopmentGroup.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateBaseDevelopmentGroup();
			}
		});
		// devGrp is used whenever project information exists. Otherwise the project's persistent
		// property is used, if it is non-empty.
		if (projectInformation != null) {
			baseDevelopmentGroup.setText(devGrp);
		} else {
			if (this.resource != null) {
				String grp = PrptyMng.getPersistentProperty(resource.getProject(), PrptyMng.QdevGroup);
				if (grp.length() > 0) {
					baseDevelopmentGroup.setText(grp);
				}
			}
		}
		baseDevelopmentGroup.setTextLimit(8);
		baseDevelopmentGroup.addVerifyListener(new MemberNameVerifier());
		// Each edit of the base group recomputes the saved JCL text for the new group. An empty
		// result keeps the previous jclText instead of clearing it.
		baseDevelopmentGroup.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				ISCLMLocation location;
				if (resource != null) {
					location = SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(resource);
				} else
					location = SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(projectInformation.getLocation());
				final String userName = SCLMTeamPlugin.getConnectionPlugin().getConnections().getUserName(location).toUpperCase();
				final String systemName = location.toString();

				TextEditorPage page =  new TextEditorPage(new JCLCardValidator(), 8, jclText, true, "BLDJCL", projectInformation.getBuildJobCards().toArray(new String[projectInformation.getBuildJobCards().size()])); //$NON-NLS-1$
				baseDevelopmentGroupValue = baseDevelopmentGroup.getText().trim().toUpperCase();
				page.setUserid(userName);
				page.setSystemName(systemName);
				page.setGroupName(baseDevelopmentGroupValue);
				String newJCL;
				newJCL = page.getSavedText().trim();
				if(newJCL==null || newJCL.trim().equals("")){ //$NON-NLS-1$
					return;
				}
				jclText = newJCL;
			}
		});

		baseDevGrpLookupButton = new Button(parent, SWT.PUSH);
		baseDevGrpLookupButton.setText(NLS.getString("SCLM.RetrieveButton2")); //$NON-NLS-1$
		// Replaces the group history with every group name of the project, sorts it and selects
		// the first, so the typed history is lost from the list until finish saves it again.
		baseDevGrpLookupButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				String projName;
				String projDef;
				ISCLMLocation location;
				if (resource != null) {
					projName = PrptyMng.getPersistentProperty(resource.getProject(), PrptyMng.QprojectName);
					projDef = PrptyMng.getPersistentProperty(resource.getProject(), PrptyMng.Qprojdef);
					location = SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(resource);
				} else {
					projName = projectInformation.getName();
					projDef = projectInformation.getAlternate();
					location = SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(projectInformation.getLocation());
				}				
				SclmProject projInfo = SclmResourceManager.getProjectInformation(projName, projDef, location);
				baseDevelopmentGroup.setItems(projInfo.getGroupNames());
				sort(baseDevelopmentGroup);
				baseDevelopmentGroup.select(0);
				baseDevelopmentGroup.setFocus();
			}
			public void widgetDefaultSelected(SelectionEvent e) {}
		});

		createLabel(parent, NLS.getString("BuildOptionPage.BuildMessageDatasetName")+"*"); //$NON-NLS-1$ //$NON-NLS-2$
		this.buildMessageDataset = createEditableCombo(parent);
		// Each dataset combo starts from its stored history, with item 0 shown.
		// DataSetNameVerifier filters keystrokes, and a blank value is accepted by the matching
		// validator.
		buildMessageDataset.setItems(getStoredValues(BUILD_MESSAGE_DATASET));
		if (this.buildMessageDataset.getItemCount()>0)
			buildMessageDataset.setText(this.buildMessageDataset.getItem(0));
		buildMessageDataset.setToolTipText(NLS.getString("BuildOptionPage.BuildMessageDataset.Description")); //$NON-NLS-1$
		buildMessageDataset.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateBuildMessageDataset();
			}
		});
		buildMessageDataset.addVerifyListener(new DataSetNameVerifier());
		createLabel(parent, ""); //$NON-NLS-1$

		createLabel(parent, NLS.getString("BuildOptionPage.BuildReportDatasetName")+"*"); //$NON-NLS-1$ //$NON-NLS-2$
		this.buildReportDataset = createEditableCombo(parent);
		buildReportDataset.setItems(getStoredValues(BUILD_REPORT_DATASET));
		if (this.buildReportDataset.getItemCount()>0)
			buildReportDataset.setText(this.buildReportDataset.getItem(0));
		buildReportDataset.setToolTipText(NLS.getString("BuildOptionPage.BuildReportMessageDataset.Description")); //$NON-NLS-1$
		buildReportDataset.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateBuildReportDataset();
			}
		});
		buildReportDataset.addVerifyListener(new DataSetNameVerifier());
		createLabel(parent, ""); //$NON-NLS-1$

		createLabel(parent, NLS.getString("BuildOptionPage.BuildListDatasetName")+"*"); //$NON-NLS-1$ //$NON-NLS-2$
		this.buildListingDataset = createEditableCombo(parent);
		buildListingDataset.setItems(getStoredValues(BUILD_LISTING_DATASET));
		if (this.buildListingDataset.getItemCount()>0)
			buildListingDataset.setText(this.buildListingDataset.getItem(0));
		buildListingDataset.setToolTipText(NLS.getString("BuildOptionPage.BuildListingDataset.Description")); //$NON-NLS-1$
		buildListingDataset.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateBuildListingDataset();
			}
		});
		buildListingDataset.addVerifyListener(new DataSetNameVerifier());
		createLabel(parent, ""); //$NON-NLS-1$

		createLabel(parent, NLS.getString("BuildOptionPage.BuildExitDatasetName")+"*"); //$NON-NLS-1$ //$NON-NLS-2$
		this.buildExitDataset = createEditableCombo(parent);
		buildExitDataset.setItems(getStoredValues(BUILD_EXIT_DATASET));
		if (this.buildExitDataset.getItemCount()>0)
			buildExitDataset.setText(this.buildExitDataset.getItem(0));

		buildExitDataset.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateBuildExitDataset();
			}
		});
		buildExitDataset.addVerifyListener(new DataSetNameVerifier());
		createLabel(parent, ""); //$NON-NLS-1$
	}
	
	/**
	 * Sets this build to be a "already known" build (being driven off an
	 * existing build archdef.  Note that this is only applicable for J2EE
	 * applications.
	 * 
	 * @param member name of the existing archdef member
	 * @param type type of  the existing archdef member
	 */
	public void setKnownArchdef(String member, String type) {
		// Takes effect only if called before createControl. createJ2EEComposite reads these fields
		// to put the member first in both script combos and select it.
		this.knownArchdef = true;
		this.buildScriptName = member;
		this.buildScriptType = type;
	}
	
	
	/**
	 * Completes the page. It rejects invalid input, and also rejects the case where the project
	 * disables foreground builds and batch build is not chosen. Otherwise it captures the
	 * upper-cased values and saves the history and options.
	 */
	@Override
	public boolean finish() {
		if (!isValid()) return false;
		
		// Example: a project with foreground build disabled and batch build unchecked shows the
		// error and returns false, so nothing is saved.
		if (!projectInformation.isForegroundBuildEnabled() && !batchBuildEnabled) {
			setMessage(NLS.getString("BuildOptionPage.ForegroundBuildDisabled"), IMessageProvider.ERROR); //$NON-NLS-1$
			return false;
		}

		baseDevelopmentGroupValue = baseDevelopmentGroup.getText().trim().toUpperCase();
		// Each addTextAllowBlank call runs before the item lists are written to the settings, so
		// whatever it does to a combo's items is what gets saved as history.
		addTextAllowBlank(baseDevelopmentGroup, true);
			
		buildMessageDatasetValue = buildMessageDataset.getText().trim().toUpperCase();
		addTextAllowBlank(buildMessageDataset, true);
			
		buildReportDatasetValue = buildReportDataset.getText().trim().toUpperCase();
		addTextAllowBlank(buildReportDataset, true);
			
		buildListingDatasetValue = buildListingDataset.getText().trim().toUpperCase();
		addTextAllowBlank(buildListingDataset, true);
			
		buildExitDatasetValue = buildExitDataset.getText().trim().toUpperCase();
		addTextAllowBlank(buildExitDataset, true);
			
		if (this.enableScriptBuild) {
			this.buildScriptName = this.buildScriptNameCombo.getText().trim().toUpperCase();
			this.buildScriptType = this.buildScriptTypeCombo.getText().trim().toUpperCase();
			addTextAllowBlank(this.buildScriptNameCombo, true);
			addTextAllowBlank(this.buildScriptTypeCombo, true);			
			
			// The script histories are saved only when the script group was built. Otherwise these
			// combos are null.
			getSettings().put(BUILD_SCRIPT_NAME, this.buildScriptNameCombo.getItems());
			getSettings().put(BUILD_SCRIPT_TYPE, this.buildScriptTypeCombo.getItems());
		}
		
		getSettings().put(BASE_DEVELOPMENT_GROUP, baseDevelopmentGroup.getItems());
		getSettings().put(BUILD_MESSAGE_DATASET, buildMessageDataset.getItems());
		getSettings().put(BUILD_REPORT_DATASET, buildReportDataset.getItems());
		getSettings().put(BUILD_LISTING_DATASET, buildListingDataset.getItems());
		getSettings().put(BUILD_EXIT_DATASET, buildExitDataset.getItems());
		getSettings().put(BATCH_BUILD_SELECTED, batchBuildEnabled);
		getSettings().put(ERROR_LISTING_ONLY,buildListCheck.getSelection());
		getSettings().put(PRODUCE_REPORT,buildReportCheck.getSelection());
		getSettings().put(BUILD_SCOPE,buildScope);
		getSettings().put(BUILD_MODE,buildMode);
		getSettings().put(BUILD_MESSAGES,buildMessage);
			
		
		
		// Writes the settings changed above to persistent storage. Until then, the put calls only
		// change the in-memory settings.
		saveDialogSettings();
		return true;
	}

	@Override
	public boolean isPageComplete() {
		// Completeness is recomputed by running every validator, which may also move focus and
		// change the page message.
		if (isValid()) {
			return true;
		}
		return false;
	}

	public String getBuildScope() {
		return this.buildScope;
	}

	public String getBuildMode() {
		return this.buildMode;
	}
	
	public String getBuildMessage() {
		return this.buildMessage;
	}
	
	public String getBuildList() {
		return this.buildList;
	}

	public String getBuildReport() {
		return this.buildReport;
	}

	/**
	 * Returns the value captured at construction, on base group edits or in finish, trimmed and
	 * upper-cased.
	 */
	public String getBaseDevelopmentGroup() {
		return this.baseDevelopmentGroupValue;
	}

	/**
	 * The dataset getters return the empty string until finish succeeds, and an empty string when
	 * the field was left blank.
	 */
	public String getBuildMessageDatasetLocation() {
		return this.buildMessageDatasetValue;
	}

	public String getBuildReportDatasetLocation() {
		return this.buildReportDatasetValue;
	}
	
	public String getBuildListingDatasetLocation() {
		return this.buildListingDatasetValue;
	}

	public String getBuildExitDatasetLocation() {
		return this.buildExitDatasetValue;
	}
	
	/**
	 * Switches the page to script build with the given name and type. Like setKnownArchdef, it
	 * only shapes the controls if called before createControl. The group argument is not stored.
	 */
	public void setJ2eeBuild(String scriptName, String scriptGroup, String scriptType) {
		this.buildScriptName = scriptName;
		this.buildScriptType = scriptType;
		this.enableScriptBuild = true;
	}
	
	public boolean batchBuild() {
		return batchBuildEnabled;
	}

	/**
	 * Returns the job card text last computed from the base group or accepted in the JCL editor.
	 */
	public String jclCommands() {
		return jclText;
	}
	
	/**
	 * Runs the validators in order and stops at the first failure, leaving that field's error
	 * message and focus in place. When all pass, the description is restored.
	 */
	public boolean isValid() {
		if (!validateBaseDevelopmentGroup()) return false;
		if (!validateBuildMessageDataset()) return false;
		if (!validateBuildReportDataset()) return false;
		if (!validateBuildListingDataset()) return false;
		if (!validateBuildExitDataset()) return false;
		if (this.enableScriptBuild) {
			if (!validateBuildScriptNameCombo()) return false;
			if (!validateBuildScriptTypeCombo()) return false;
		}
	
		setMessage(getDescription());
		return true;
	}
	
	
	
	/**
	 * The base group is required. InputValidator.validate with a limit of 8 decides, and on
	 * failure focus moves to the combo and an error message is shown.
	 */
	private boolean  validateBaseDevelopmentGroup() {
		String value = baseDevelopmentGroup.getText().trim();
		if (!InputValidator.validate(value, 8)) {
			baseDevelopmentGroup.setFocus();
			setMessage(NLS.getString("BuildOptionPage.InvalidBaseDevelopmentGroup"), IMessageProvider.ERROR); //$NON-NLS-1$
			return false;
		}
		// A pass restores the description even if another field is still in error. isValid, which
		// runs every check, is what re-establishes the overall state.
		setMessage(getDescription());
		return true;
	}

	/**
	 * The dataset validators accept a blank value right away. Any other text must pass
	 * InputValidator.validateDatasetName.
	 */
	private boolean validateBuildMessageDataset() {
		String value = buildMessageDataset.getText().trim();
		//allow blank for build message location
		if (value.length() == 0) return true;
		if (!InputValidator.validateDatasetName(value)) {
			buildMessageDataset.setFocus();
			setMessage(NLS.getString("BuildOptionPage.InvalidBuildMessageDatasetName"), IMessageProvider.ERROR); //$NON-NLS-1$
			return false;
		}
		setMessage(getDescription());
		return true;
	}

	private boolean validateBuildReportDataset() {
		String value = buildReportDataset.getText().trim();
		//allow blank for build report location
		if (value.length() == 0) return true;
		if (!InputValidator.validateDatasetName(value)) {
			buildReportDataset.setFocus();
			setMessage(NLS.getString("BuildOptionPage.InvalidBuildReportDatasetName"), IMessageProvider.ERROR); //$NON-NLS-1$
			return false;
		}
		setMessage(getDescription());
		return true;
	}

	private boolean validateBuildListingDataset() {
		String value = buildListingDataset.getText().trim();
		//allow blank for build listing location
		if (value.length() == 0) return true;
		if (!InputValidator.validateDatasetName(value)) {
			buildListingDataset.setFocus();
			setMessage(NLS.getString("BuildOptionPage.InvalidBuildListDatasetName"), IMessageProvider.ERROR); //$NON-NLS-1$
			return false;
		}
		setMessage(getDescription());
		return true;
	}

	private boolean validateBuildExitDataset() {
		String value = buildExitDataset.getText().trim();
		//allow blank for build exit location
		if (value.length() == 0) return true;
		if (!InputValidator.validateDatasetName(value)) {
			buildExitDataset.setFocus();
			setMessage(NLS.getString("BuildOptionPage.InvalidBuildExitDatasetName"), IMessageProvider.ERROR); //$NON-NLS-1$
			return false;
		}
		setMessage(getDescription());
		return true;
	}
	
	/**
	 * On a pass the trimmed text, not yet upper-cased, becomes buildScriptName, so
	 * getBuildScriptName follows the combo during editing.
	 */
	private boolean validateBuildScriptNameCombo() {
		String value = this.buildScriptNameCombo.getText().trim();
		if (!InputValidator.validate(value, 8)) {
			this.buildScriptNameCombo.setFocus();
			setMessage(NLS.getString("BuildOptionPage.InvalidScriptName"), IMessageProvider.ERROR); //$NON-NLS-1$
			return false;
		}
		this.buildScriptName = value;
		setMessage(getDescription());
		return true;
	}
	
	/**
	 * Mirrors the name check for the type combo and updates buildScriptType with the trimmed text
	 * on a pass.
	 */
	private boolean validateBuildScriptTypeCombo() {
		String value = this.buildScriptTypeCombo.getText().trim();
		if (!InputValidator.validate(value, 8)) {
			this.buildScriptTypeCombo.setFocus();
			setMessage(NLS.getString("BuiltOptionPage.InvalidScriptType"), IMessageProvider.ERROR); //$NON-NLS-1$
			return false;
		}
		this.buildScriptType = value;
		setMessage(getDescription());
		return true;
	}

	public String getBuildScriptName() {
		return this.buildScriptName;
	}
		
	public String getBuildScriptType() {
		return this.buildScriptType;
	}

	/**
	 * Reports whether the script build options were requested, either through a constructor or
	 * through setJ2eeBuild.
	 */
	public boolean enableScriptBuild() {
		return this.enableScriptBuild;
	}
}
