/*
 * Collects the options for an SCLM promote on one dialog page: scope, mode, messages, report, the
 * group to promote from, the message, report and exit data set names, an optional archdef name and
 * type, and batch promote with its JCL. createControl builds the sections, and their listeners
 * write choices straight into the page's fields. Initial values come from dialog settings stored
 * by the last successful finish, unless firstTime is set. finish validates, copies the trimmed,
 * upper-cased combo texts into fields, stores histories and choices, and saves them; callers then
 * read the getters. setKnownArchdef and setInitialFromGroup must be called before createControl to
 * take effect.
 */
package com.ibm.etools.team.sclm.bwb.pages;

import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.dialog.SCLMDialog;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmGroup;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMember;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.model.sclm.util.SclmResourceManager;
import com.ibm.etools.team.sclm.bwb.model.view.listener.SclmSelectionListener;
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

public class PromoteOptionPage extends SCLMPage {

    public static final String copyright = "Licensed Materials - Property of IBM" + //$NON-NLS-1$
            " 5724-T07(C) Copyright IBM Corp. 2009 All Rights Reserved." + 
            " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /**
     * Single-letter codes for the promote scope; getScope returns one of them and finish stores it
     * under PROMOTE_SCOPE.
     */
    public static final String EXTENDED = "E";
	public static final String NORMAL = "N";
	public static final String SUBUNIT = "S";
	
	/**
	 * Mode codes returned by getMode, with conditional as the default.
	 */
	public static final String CONDITIONAL = "C";
	public static final String REPORT = "R";
	public static final String UNCONDITIONAL = "U";
	
	/**
	 * Message and report answers. NO has the same value as NORMAL, which causes no clash because
	 * scope and message are held in separate fields.
	 */
	public static final String YES = "Y";
	public static final String NO = "N";
	
	/**
	 * Third message choice besides YES and NO, set by the batch print radio button.
	 */
	public static final String BATCH_PRINT = "P";
	
	/**
	 * Current choices; these initializers are replaced while the controls are built, either from
	 * stored settings or from the defaults.
	 */
	private String scope = NORMAL;
	private String mode = CONDITIONAL;
	private String report = YES;
	private String message = YES;
	
	/**
	 * Values read by callers after finish; promoteFromValue is also refreshed while the page is
	 * built and whenever the group text changes, while the three locations stay null until a
	 * successful finish.
	 */
	private String promoteFromValue;
	private String messageLocation;
	private String reportLocation;
	private String exitDatasetName;

	private Combo promoteFromCombo;
	private Combo messageCombo;
	private Combo reportCombo;
	private Combo exitCombo;

	// Archdef promotion - Fields and constants
	private boolean archdefPromote;
	
	private Combo archdefNameCombo;
	private String archdefName = null;
	private Button lookUpButton = null;
	
	private Combo archdefTypeCombo;
	private String archdefType = null;
	private Button lookupTypeButton = null;
	
	/**
	 * Set only by the resource constructor; when non-null, the default group and the SCLM location
	 * are taken from the resource instead of the project.
	 */
	private IResource resource;

	// Batch Promote - Fields and constants
	private SclmProject sclmProject;
	/**
	 * Keys in the page's dialog settings; the combo keys hold item histories, the others hold the
	 * last choices.
	 */
	private static final String PROMOTE_FROM_COMBO = "promoteFromCombo";
	private static final String MESSAGE_COMBO = "messageCombo";
	private static final String REPORT_COMBO = "reportCombo";
	private static final String ARCHDEF_COMBO = "archdefCombo";
	private static final String ARCHDEF_TYPE_COMBO = "archdefTypeCombo";
	private static final String EXIT_COMBO = "exitCombo";
	private static final String BATCH_PROMOTE_SELECTED = "batchPromoteSelected";
	private static final String PROMOTE_SCOPE = "promoteScope";
	private static final String PROMOTE_MODE = "promoteMode";
	private static final String PROMOTE_MESSAGES = "promoteMessages";
	private static final String PRODUCE_REPORT = "produceReport";
	
	private Button promoteFromLookupButton;
	private Button batchPromoteEnabledButton;
	private Button jclButton;
	
	/**
	 * Whether batch promote is on, kept in step with the check box and the enabled state of
	 * jclButton.
	 */
	private boolean batchPromoteEnabled = false;
	/**
	 * JCL job card text for a batch promote, filled from the editor's saved text and replaced by
	 * the JCL dialog on OK.
	 */
	private String jclCommands = "";
	/**
	 * Project definition used for group and type names, job cards and the promote rules checked in
	 * finish and in the archdef section.
	 */
	private SclmProject projectInformation;
	/**
	 * Group set by setInitialFromGroup that overrides the derived default promote-from group;
	 * empty means no override.
	 */
	private String initialFromGroup = "";
	
	private boolean firstTime; // true when no promote-from values have been stored yet
	
	/**
	 * Shared by the public constructors: records whether the archdef section is shown and picks
	 * the matching title and description.
	 */
	private PromoteOptionPage(boolean archdefPromote) {
		super(PromoteOptionPage.class.getName(), null, null);

		this.archdefPromote = archdefPromote;
		
		if (archdefPromote) {
			setTitle(NLS.getString("PromoteOptionPage.TitleArchdef"));
			setDescription(NLS.getString("PromoteOptionPage.DescriptionArchdef"));
		} else {
			setTitle(NLS.getString("PromoteOptionPage.Title"));
			setDescription(NLS.getString("PromoteOptionPage.Description"));
		}
	}
	
	// Selection Dialog constructor
	public PromoteOptionPage(SclmProject sclmProject, boolean archdefPromote) {
		this(archdefPromote);
		
		this.resource = null;
		this.sclmProject = sclmProject;
		// Project information comes from the project name, its alternate and the connection's SCLM
		// location for the project.
		this.projectInformation = SclmResourceManager.getProjectInformation(sclmProject.getName(), sclmProject.getAlternate(),
				SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(sclmProject.getLocation()));
		// Appends the project name to the title chosen by the private constructor.
		String title = getTitle() + " - " + sclmProject.getName();
		setTitle(title);
	}

	// Resource Promote constructor
	public PromoteOptionPage(IResource resource, boolean archdefPromote) {
		// Derives the project from the resource and reuses the selection dialog constructor, which
		// clears resource; the assignment below must therefore come after it.
		this(SclmResourceManager.getProjectInformation(resource), archdefPromote);
		
		this.resource = resource;
	}

	// Project Promote constructor
	public PromoteOptionPage(SclmProject sclmProject, boolean archdefPromote, String projDef) {
		this(archdefPromote);
		
		this.resource = null;
		this.sclmProject = sclmProject;
		// Same as the selection dialog constructor except that projDef replaces the project's
		// alternate when project information is fetched.
		this.projectInformation = SclmResourceManager.getProjectInformation(sclmProject.getName(), projDef, 
		SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(sclmProject.getLocation()));
		String title = getTitle() + " - " + sclmProject.getName();
		setTitle(title);
	}
	
	/**
	 * @see DialogPage#createControl(Composite)
	 */
	@Override
	public void createControl(Composite parent) {

	    // Set the F1 Help
	    PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.team.sclm.bwb.cshelp.Archdef_Promote_Page");
	    
		String[] v = getStoredValues(PROMOTE_FROM_COMBO);

		// A promote-from history of exactly one empty entry counts as no earlier promote; scope,
		// mode, messages and the report box then fall back to their defaults instead of the stored
		// settings.
		firstTime = (v.length == 1 && v[0].length() == 0);
		

		// The archdef name and type section goes above the options, and only for an archdef
		// promote.
		if (archdefPromote) {
		    Group archdefGroup = createGroup(parent, 3, NLS.getString("PromoteOptionPage.ArchdefPromoteGrp"));
			createArchdefPromoteComposite(archdefGroup);
			
		}

		// Create a 3 column composite area
		Composite aThreeColumnComposite = createComposite(parent, 3);		
		// Create Scope section
		createScopeComposite(aThreeColumnComposite);

		// Create Mode section
		createModeComposite(aThreeColumnComposite);

		// Create Messages section
		createMessageOptionComposite(aThreeColumnComposite);

		// Create Produce Report option
		createReportComposite(aThreeColumnComposite);


		// General section of the panel resides in its own composite
		Composite threeColumnComposite = createComposite(parent, 3);

		// Must run before createBatchBuildComposite, which reads promoteFromCombo to seed the JCL
		// editor.
		createMessageComposite(threeColumnComposite);
		
		// Create Batch Promote group
		createBatchBuildComposite(threeColumnComposite);

		createLabel(threeColumnComposite, NLS.getString("OptionalMessage"));
		
		setControl(parent);
	}

	// ----------------------------------------------------------------------------------------
	// Scope section of this dialog contains only one group. Created and manipulated here only.
	// ----------------------------------------------------------------------------------------
	private void createScopeComposite(Composite parent) {	    
		Composite scopeComposite = createComposite(parent, 1);

		Group scopeGroup = createGroup(scopeComposite, 1, NLS.getString("SCLM.PromoteScope"));
		
		// Add selectable option of Extended
		Button extended = createRadioButton(scopeGroup, NLS.getString("SCLM.Extended"), 3);
		// Each radio listener records its code in scope when the user picks that button.
		extended.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				scope = EXTENDED;
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				// Not used, won't default any button
			}});
		
		// Add selectable option of Normal
		Button normal = createRadioButton(scopeGroup, NLS.getString("SCLM.Normal"), 3);
		normal.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				scope = NORMAL;
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				// Not used, won't default any button
			}});
		
		// Add selectable option of Subunit
		Button subunit = createRadioButton(scopeGroup, NLS.getString("SCLM.Subunit"), 3);
		subunit.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				scope = SUBUNIT;
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				// Not used, will not default any button
			}});
		
		// Read settings from last time in. 
		scope = this.getSettings().get(PROMOTE_SCOPE);

		// A missing stored scope, or a first use, gives NORMAL, and so does an empty stored value.
		// An unknown code leaves all three buttons unselected while scope keeps that code.
		if (scope == null || firstTime)
			scope = NORMAL;
		if (isEmptyString(scope)) 
			scope = NORMAL;
		
		if (scope.equals(EXTENDED))
			extended.setSelection(true);
		else if (scope.equals(NORMAL))
			normal.setSelection(true);
		else if (scope.equals(SUBUNIT))
			subunit.setSelection(true);
	}

	// ---------------------------------------------------------------------------------------
	// Mode section of this dialog contains only one group. Created and manipulated here only.
	// ---------------------------------------------------------------------------------------
	private void createModeComposite(Composite parent) {
		Composite modeComposite = createComposite(parent, 1);
		Group modeGroup = createGroup(modeComposite, 1, NLS.getString("SCLM.PromoteMode"));
				
		// Add selectable option of Conditional
		Button conditional = createRadioButton(modeGroup, NLS.getString("SCLM.Conditional"), 3);
		conditional.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				mode = CONDITIONAL;
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				// Not used, won't default any button
			}});

		// Add selectable option of Report Only
		Button report = createRadioButton(modeGroup, NLS.getString("SCLM.Report"), 3);
		report.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				mode = REPORT;
			}
			public void widgetDefaultSelected(SelectionEvent e) {
				// Not used, won't default any button
			}});
		
		// Add selectable option of Unconditional
		Button unconditional = createRadioButton(modeGroup, NLS.getString("SCLM.Unconditional"), 3);
		unconditional.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				mode = UNCONDITIONAL;
			}
			public void widgetDefaultSelected(SelectionEvent e) {
				// Not used, won't default any button
			}});

		// Read settings from last time in.
		mode = this.getSettings().get(PROMOTE_MODE);

		// A missing value or first use gives CONDITIONAL. An empty stored value is not replaced
		// here, so in that case no mode button starts selected and getMode returns an empty
		// string.
		if (mode == null || firstTime)
			mode = CONDITIONAL;
		
		if (mode.equals(CONDITIONAL))
			conditional.setSelection(true);
		else if (mode.equals(UNCONDITIONAL))
			unconditional.setSelection(true);
		else if (mode.equals(REPORT))
			report.setSelection(true);
	}
	
	private void createReportComposite(Composite parent) {
		Composite reportComposite = createComposite(parent, 1);
		Button chkProduceReport = createCheckBox(reportComposite, NLS.getString("SCLM.ProduceReport"));
		// Checked on first use, otherwise restored from the boolean that finish stores under
		// PRODUCE_REPORT.
		chkProduceReport.setSelection(firstTime || this.getSettings().getBoolean(PRODUCE_REPORT));
		// report is set from the initial state here because the listener only runs on later user
		// changes.
		report = chkProduceReport.getSelection() ? YES : NO;
			
		chkProduceReport.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent arg0) {
				super.widgetSelected(arg0);
				
				if (((Button) arg0.widget).getSelection())
					report = YES;
				else
					report = NO;
			}
		});
	}

	// ------------------------------------------------------------------------------------------
	// Message section of this dialog contains only one group. Created and manipulated here only.
	// ------------------------------------------------------------------------------------------
	private void createMessageOptionComposite(Composite parent) {
		Composite messageComposite = createComposite(parent, 1);
		Group messageGroup = createGroup(messageComposite, 1, NLS.getString("SCLM.PromoteMsg"));
		
		// Add selectable option of Yes
		Button yes = createRadioButton(messageGroup, NLS.getString("SCLM.Yes"), 3);
		// Message choices follow the same pattern as scope: each button writes its code into
		// message.
		yes.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				message = YES;
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				// Not used, won't default any button
			}});

		// Add selectable option of No
		Button no = createRadioButton(messageGroup, NLS.getString("SCLM.No"), 3);
		no.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				message = NO;
			}
			public void widgetDefaultSelected(SelectionEvent e) {
				// Not used, won't default any button
			}});
		
		// Add selectable option of Batch print
		Button batchReport = createRadioButton(messageGroup, NLS.getString("SCLM.BatchPrint"), 3);
		batchReport.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				message = BATCH_PRINT;
			}
			public void widgetDefaultSelected(SelectionEvent e) {
				// Not used, won't default any button
			}});
		
		// Read settings from last time in.
		message = this.getSettings().get(PROMOTE_MESSAGES);
		
		// Missing or empty stored values and first use default to YES.
		if (message == null || firstTime)
			message = YES;
		if (isEmptyString(message)) 
			message = YES;
		
		if (message.equals(YES))
			yes.setSelection(true);
		else if (message.equals(NO))
			no.setSelection(true);
		else if (message.equals(BATCH_PRINT))
			batchReport.setSelection(true);
		
	}

	/**
	 * Builds the promote-from row and the three data set rows; each row takes three cells (label,
	 * combo, then a button or an empty label) to fill the three-column composite.
	 */
	private void createMessageComposite(Composite parent) {

		createLabel(parent, NLS.getString("PromoteOptionPage.PromoteFrom"));

		promoteFromCombo = createEditableCombo(parent);
		// Group names are limited to eight characters, and MemberNameVerifier filters typed input.
		promoteFromCombo.setTextLimit(8);
		promoteFromCombo.setItems(getStoredValues(PROMOTE_FROM_COMBO));
		
		// Default promote-from group: the development group of the selected filter when there is
		// no resource, otherwise the resource project's QdevGroup property; a non-empty
		// initialFromGroup then overrides either.
		if (sclmProject != null) {
			String grp;
			if (resource == null) {
				grp = SclmSelectionListener.getSelectedFilter().getDevelopmentGroup().getName();
			} else {
				try {
					grp = resource.getProject().getPersistentProperty(PrptyMng.QdevGroup);
				} catch (CoreException ce) {
					// On failure the error is logged and the method returns at once without
					// setting a default group.
					SCLMTeamPlugin.log(IStatus.ERROR, ce.getLocalizedMessage(), ce);
					return;
				}
			}
			promoteFromCombo.setText(grp);
			if (!isEmptyString(initialFromGroup))
				promoteFromCombo.setText(initialFromGroup);
			
		} else if (resource != null) {
			// An empty property leaves the combo text as it is.
			String grp = PrptyMng.getPersistentProperty(resource.getProject(), PrptyMng.QdevGroup);
			if (grp.length() > 0)
				promoteFromCombo.setText(grp);
		}
		
		// On every text change the group is revalidated, which updates the page message,
		// promoteFromValue is refreshed, and the JCL is re-derived for the new group.
		promoteFromCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validatePromoteFromCombo();

				// Derive user name and location from either resource or the sclmProject
				ISCLMLocation location = null;
				if (resource != null)
					location = SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(resource);
				else
					location = SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(sclmProject.getLocation());
				
				String userName = SCLMTeamPlugin.getConnectionPlugin().getConnections().getUserName(location).toUpperCase();
				String systemName = location.toString();
				
				// A throwaway editor page under the BLDJCL key, seeded with the current JCL and
				// the project's job cards, supplies the saved text for this user, system and
				// group; a blank result keeps the previous jclCommands.
				TextEditorPage page = new TextEditorPage(new JCLCardValidator(), 
						8, jclCommands, true, "BLDJCL",
						(String[])projectInformation.getPromoteJobCards().toArray(
								new String[projectInformation.getPromoteJobCards().size()]));
				
				promoteFromValue = promoteFromCombo.getText().trim().toUpperCase();
				page.setUserid(userName);
				page.setSystemName(systemName);
				page.setGroupName(promoteFromValue);
				String newJCL = page.getSavedText().trim();
				if (newJCL != null && !newJCL.trim().equals(""))
					jclCommands = newJCL;
			}
		});
		promoteFromCombo.addVerifyListener(new MemberNameVerifier());
		
		// Create look up group button
		promoteFromLookupButton = new Button(parent, SWT.PUSH);
		promoteFromLookupButton.setText(NLS.getString("SCLM.RetrieveButton1"));
		promoteFromLookupButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				// Replaces the items with the project's group names, skipping level-1 groups, and
				// reselects the earlier text. current counts added items, not groups: for groups
				// PROD (level 1), TEST, DEV and text DEV, TEST gets index 0 and DEV index 1, so 1
				// is selected. Without a match the first item is selected.
				String[] groups = projectInformation.getGroupNames();
				String orig = promoteFromCombo.getText().trim();
				
				promoteFromCombo.removeAll();
				
				int current = 0;
				int addedIndex = 0;
				for(int g=0; g<groups.length; g++) {
					SclmGroup sclmGroup = projectInformation.getGroupByName(groups[g]);
					// Do not add the top level group 
					if (!sclmGroup.getLevel().equals(1)) {
						promoteFromCombo.add(groups[g]);
						if (groups[g].equals(orig))
							current = addedIndex;
						addedIndex += 1;
					}
				}
				promoteFromCombo.select(current);
				promoteFromCombo.setFocus();
			}
			public void widgetDefaultSelected(SelectionEvent e) {
				// Not used, will not default any button
			}});
		
		//********* Message data set name
		createLabel(parent, NLS.getString("SCLM.PromoteMsgDatasetName") + "*");

		// History comes from settings and the first stored entry becomes the initial text; a blank
		// field is accepted by validateMessageCombo.
		messageCombo = createEditableCombo(parent);
		messageCombo.setItems(getStoredValues(MESSAGE_COMBO));
		if ( messageCombo.getItemCount()>0) {
			messageCombo.setText(messageCombo.getItem(0));
		}
		messageCombo.setToolTipText(NLS.getString("PromoteOptionPage.MessageLocation.Description"));
		messageCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateMessageCombo();
			}
		});
		// DataSetNameVerifier filters input typed into the data set fields.
		messageCombo.addVerifyListener(new DataSetNameVerifier());

		// The empty label fills the third cell so the next label starts a new row.
		createLabel(parent, "");
		
		//********* Report data set name
		createLabel(parent, NLS.getString("SCLM.PromoteRptDatasetName") + "*");

		// Report and exit rows repeat the message row: stored history, first entry as initial
		// text, blank allowed.
		reportCombo = createEditableCombo(parent);
		reportCombo.setItems(getStoredValues(REPORT_COMBO));
		if ( reportCombo.getItemCount()>0) {
			reportCombo.setText(reportCombo.getItem(0));
		}
		reportCombo.setToolTipText(NLS.getString("PromoteOptionPage.ReportLocation.Description"));
		reportCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateReportCombo();
			}
		});
		reportCombo.addVerifyListener(new DataSetNameVerifier());
		
		createLabel(parent, "");

		//********* Exit data set name
		createLabel(parent, NLS.getString("SCLM.ExitDatasetName") + "*");

		exitCombo = createEditableCombo(parent);
		exitCombo.setItems(getStoredValues(EXIT_COMBO));
		if ( exitCombo.getItemCount()>0) {
			exitCombo.setText(exitCombo.getItem(0));
		}
		
		exitCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateExitCombo();
			}
		});
		exitCombo.addVerifyListener(new DataSetNameVerifier());
		
		createLabel(parent, "");
	}


	// create Archdef Name and Type components
	private void createArchdefPromoteComposite(Composite parent) {
		// Name row holds label, combo and browse button; the type row holds label, combo and
		// retrieve button, matching the three columns of the group.
		createLabel(parent, NLS.getString("SCLM.ArchdefName"));

		archdefNameCombo = createEditableCombo(parent);

		// With a known archdef from setKnownArchdef, its name is item 0 and selected, and stored
		// names equal to it ignoring case are skipped so it is not listed twice: for name PAYARCH
		// and history payarch, OTHER the items are PAYARCH, OTHER.
		if (knownArchdef) {
			archdefNameCombo.add(archdefName);
			
			for (String s : getStoredValues(ARCHDEF_COMBO))
				if (s.compareToIgnoreCase(archdefName) != 0)
					archdefNameCombo.add(s);
			archdefNameCombo.select(0);
		} else {
			archdefNameCombo.setItems(getStoredValues(ARCHDEF_COMBO));
			if (archdefNameCombo.getItemCount()>0) {
				archdefNameCombo.setText(archdefNameCombo.getItem(0));
			}
		}
		
		// The eight-character limit and the member name verifier apply to both archdef combos.
		archdefNameCombo.setTextLimit(8);
		archdefNameCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateArchdefCombo();
			}
		});
		archdefNameCombo.addVerifyListener(new MemberNameVerifier());

		// Create browse button
		lookUpButton = new Button(parent, SWT.PUSH);
		lookUpButton.setText(NLS.getString("SCLM.BrowseButton"));
		lookUpButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				// The member browser opens on the resource, or on the project, its alternate and
				// the selected filter's development group; it is limited to archdefs when the
				// project only promotes from archdefs.
				SCLMMemberSelectionPage page;
				if (resource != null)
					page = new SCLMMemberSelectionPage(resource, null, true);
				else
					page = new SCLMMemberSelectionPage(sclmProject, sclmProject.getAlternate(), 
							SclmSelectionListener.getSelectedFilter().getDevelopmentGroup().getName(), null, true);
				page.setAutoPress(true);
				page.setArchdefOnly(projectInformation.isPromoteOnlyFromArchdef());
				SCLMDialog dialog = new SCLMDialog(getShell(), page);
				// Cancel leaves both combos unchanged; on OK the first selected member fills name
				// and type.
				if (dialog.open() != Window.OK)
					return;
				
				SclmMember selectedArchdef = page.getFirstSelectedMember();
				archdefNameCombo.setText(selectedArchdef.getShortName());
				archdefTypeCombo.setText(selectedArchdef.getType().getName());
			}
			public void widgetDefaultSelected(SelectionEvent e) {
				// Not used, won't default any button
			}});

		// Create Archdef type input group
		createLabel(parent, NLS.getString("SCLM.ArchdefType"));

		archdefTypeCombo = createEditableCombo(parent);

		// The type list follows the same known-archdef rule as the name list.
		if (knownArchdef) {
			archdefTypeCombo.add(archdefType);			
			for (String s : getStoredValues(ARCHDEF_TYPE_COMBO))
				if (s.compareToIgnoreCase(archdefType) != 0)
					archdefTypeCombo.add(s);
			archdefTypeCombo.select(0);
		} else {
			archdefTypeCombo.setItems(getStoredValues(ARCHDEF_TYPE_COMBO));
			if (archdefTypeCombo.getItemCount()>0) {
				archdefTypeCombo.setText(archdefTypeCombo.getItem(0));
			}
		}
		
		archdefTypeCombo.setTextLimit(8);
		archdefTypeCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateArchdefTypeCombo();
			}
		});
		archdefTypeCombo.addVerifyListener(new MemberNameVerifier());

		// Create retrieve button
		lookupTypeButton = new Button(parent, SWT.PUSH);
		lookupTypeButton.setText(NLS.getString("SCLM.RetrieveButton2"));
		lookupTypeButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				// Replaces the type items with the project's sorted type names and reselects the
				// earlier text; if it is not among them, the first type is selected.
				String orig = archdefTypeCombo.getText().trim();
				archdefTypeCombo.setItems(projectInformation.getTypeNames());
				sort(archdefTypeCombo);
				
				int current = 0;
				for(int t=0; t<archdefTypeCombo.getItemCount(); t++) {
					if (archdefTypeCombo.getItem(t).equals(orig))
						current = t;
				}
				archdefTypeCombo.select(current);
				archdefTypeCombo.setFocus();
			}
			public void widgetDefaultSelected(SelectionEvent e) {
				// Not used, won't default any button
			}});

		// When the project promotes only from archdefs, typing into the name and type combos is
		// disabled; the browse and retrieve buttons stay enabled and can still set them.
		if (projectInformation.isPromoteOnlyFromArchdef()) {
			archdefNameCombo.setEnabled(false);
			archdefTypeCombo.setEnabled(false);
		}
	}

	/**
	 * Relies on promoteFromCombo and projectInformation already existing; computes the initial JCL
	 * and restores the batch check box.
	 */
	private void createBatchBuildComposite(Composite parent) {
		// First column
		Composite checkBoxComposite = createComposite(parent, 1);

		// Check box of batch Promote enabled
		batchPromoteEnabledButton = 
			createCheckBox(checkBoxComposite, NLS.getString("SCLM.BatchPromote") + "*");
		// Keeps batchPromoteEnabled and the JCL button's enabled state in step with the check box.
		batchPromoteEnabledButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				if ( batchPromoteEnabledButton.getSelection()) {
					batchPromoteEnabled = true;
					jclButton.setEnabled(true);
				} else {
					batchPromoteEnabled = false;
					jclButton.setEnabled(false);
				}
			}
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});

		// Second column
		jclButton = new Button(parent, SWT.PUSH);
		jclButton.setText(NLS.getString("SCLM.JobCardJACL"));
		jclButton.setEnabled(false);
		
		// Initialize JCL buffer
		jclCommands = "";
		// Initial JCL: an editor page under the PROMJCL key, with empty text and the project's job
		// cards, supplies its saved text for this user, system and current group.
		TextEditorPage page = new TextEditorPage(new JCLCardValidator(), 
				8, "", true, "PROMJCL",
				(String[])projectInformation.getPromoteJobCards().toArray(
						new String[projectInformation.getPromoteJobCards().size()]));
			
		// Derive user name and location from either resource or the sclmProject
		ISCLMLocation location = null;
		if (resource != null)
			location = SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(resource);
		else
			location = SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(sclmProject.getLocation());
		
		// User and system are resolved once here and captured by the JCL button listener, which
		// uses these values from page creation.
		final String userName = SCLMTeamPlugin.getConnectionPlugin().getConnections().getUserName(location).toUpperCase();
		final String systemName = location.toString();
		// Also gives promoteFromValue its first value, so getPromoteFromGroup has the initial
		// group text before finish.
		promoteFromValue = promoteFromCombo.getText().trim().toUpperCase();
		page.setUserid(userName);
		page.setSystemName(systemName);
		page.setGroupName(promoteFromValue);
		jclCommands = page.getSavedText().trim();
		page = null;
		
		jclButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				promoteFromValue = promoteFromCombo.getText().trim().toUpperCase();
				// The editor opens on the current JCL with a cancel button; OK replaces
				// jclCommands with the entered text, while cancel keeps it.
				TextEditorPage page = new TextEditorPage(new JCLCardValidator(), 
						8, jclCommands, true, "PROMJCL",
						(String[])projectInformation.getPromoteJobCards().toArray(
							new String[projectInformation.getPromoteJobCards().size()]));
				page.hasCancelButton = true;
				page.setUserid(userName);
				page.setSystemName(systemName);
				page.setGroupName(promoteFromValue);
				SCLMDialog dialog = new SCLMDialog(getShell(), page);
				if (dialog.open() == Window.OK) {
					jclCommands = page.getEnteredText();
				}
			}
			public void widgetDefaultSelected(SelectionEvent e) {
				// Not used, will not default any button
			}
		});
		
		// Third column
		createLabel(parent, "");

		// Read in previous selection value (if any)
		String previousSelectionValue = getStoredValue(BATCH_PROMOTE_SELECTED);
		// Only a stored value equal to true, ignoring case, turns batch promote on; an empty or
		// any other value leaves it off.
		boolean previousSelection = false;
		if ( previousSelectionValue.length() > 0 ) {
			if ( previousSelectionValue.equalsIgnoreCase("true") ) {
				previousSelection = true;
			} else {
				previousSelection = false;
			}
		}
		
		// Restores check box, flag and JCL button together so they start consistent.
		if ( previousSelection ) {
			batchPromoteEnabledButton.setSelection(true);
			batchPromoteEnabled = true;
			jclButton.setEnabled(true);
		} else {
			batchPromoteEnabledButton.setSelection(false);
			batchPromoteEnabled = false;
			jclButton.setEnabled(false);
		}
	}

	/**
	 * True when the batch check box is selected.
	 */
	public boolean batchPromoteEnabled() {
		return batchPromoteEnabled;
	}

	/**
	 * JCL for a batch promote; a dialog OK stores the entered text as typed, the other paths store
	 * trimmed text.
	 */
	public String getJCLCommands() {
		return jclCommands;
	}


	/**
	 * The getters below return the codes and values collected by the listeners and by finish.
	 */
	public String getScope() {
		return scope;
	}

	public String getMode() {
		return mode;
	}
	
	public String getProduceReportOption() {
		return report;
	}
	
	public String getPromoteFromGroup() {
		return promoteFromValue;
	}
	
	public String getPromoteMessage() {
		return message;
	}
	
	/**
	 * Null until finish succeeds; then the trimmed, upper-cased data set name, which may be empty.
	 */
	public String getMessageLocation() {
		return messageLocation;
	}
	
	public String getReportLocation() {
		return reportLocation;
	}
	
	public String getExitDatasetName() {
		return exitDatasetName;
	}

	/**
	 * Validation comes first, so no settings are written for invalid input.
	 */
	@Override
	public boolean finish() {

		if (!isValid())
			return false;

		// A project without foreground promote requires batch promote to be checked; otherwise an
		// error is shown and finish fails.
		if (!projectInformation.isForegroundPromoteEnabled() && !batchPromoteEnabled) {
			setMessage(NLS.getString("PromoteOptionPage.NoForegroundPromote"), IMessageProvider.ERROR);
			return false;
		}
		
		// Each value is trimmed and upper-cased, then the combo goes through addTextAllowBlank
		// before its items are stored below.
		promoteFromValue = promoteFromCombo.getText().trim().toUpperCase();
		this.addTextAllowBlank(promoteFromCombo, true);
		messageLocation = messageCombo.getText().trim().toUpperCase();
		this.addTextAllowBlank(messageCombo, true);
		reportLocation = reportCombo.getText().trim().toUpperCase();
		this.addTextAllowBlank(reportCombo, true);
		exitDatasetName = exitCombo.getText().trim().toUpperCase();
		this.addTextAllowBlank(exitCombo, true);
		// Archdef values are captured and their histories stored only for an archdef promote;
		// otherwise both are set to null, replacing anything from setKnownArchdef.
		if (archdefPromote) {
			archdefName = archdefNameCombo.getText().trim().toUpperCase();
			this.addTextAllowBlank(archdefNameCombo, true);				
			getSettings().put(ARCHDEF_COMBO, archdefNameCombo.getItems());
			
			archdefType = archdefTypeCombo.getText().trim().toUpperCase();
			this.addTextAllowBlank(archdefTypeCombo, true);				
			getSettings().put(ARCHDEF_TYPE_COMBO, archdefTypeCombo.getItems());
		} else {
			archdefName = null;
			archdefType = null;
		}
		
		// Save the contents of the Fields in the dialog settings
		getSettings().put(PROMOTE_FROM_COMBO, promoteFromCombo.getItems());
		getSettings().put(MESSAGE_COMBO, messageCombo.getItems());
		getSettings().put(REPORT_COMBO, reportCombo.getItems());
		getSettings().put(EXIT_COMBO, exitCombo.getItems());
		
		// save the users selection if batchPromoteEnabled check box is selected
		getSettings().put(BATCH_PROMOTE_SELECTED, batchPromoteEnabled);
		
		// Radio codes are stored as strings and the report choice as a boolean, matching how the
		// create methods read them back.
		getSettings().put(PROMOTE_SCOPE, scope);
		getSettings().put(PROMOTE_MODE, mode);
		getSettings().put(PROMOTE_MESSAGES, message);
		getSettings().put(PRODUCE_REPORT, report.equals(YES));
		
		// Persists the settings so the next page opens with these choices.
		saveDialogSettings();
		return true;
	}
	
	/**
	 * Set by setKnownArchdef and read only when the archdef section is built.
	 */
	private boolean knownArchdef = false;
		
	/**
	 * Must be called before createControl to put member and type at the top of the archdef combos;
	 * finish later replaces both values with the combo texts.
	 */
	public void setKnownArchdef(String member, String type) {
		knownArchdef = true;
		archdefName = member;
		archdefType = type;
	}

	public boolean archdefPromoteSelected() {
		return archdefPromote;
	}
	
	public String getArchdefName() {
		return archdefName;
	}
	
	public String getArcdefType() {
		return archdefType;
	}
	
	/**
	 * Runs the validators in order and stops at the first failure, leaving its error message; each
	 * successful validator resets the message to the description, so the last step only confirms
	 * that.
	 */
	public boolean isValid() {
		
		if (!validatePromoteFromCombo())
			return false;
			
		if (!validateMessageCombo())
			return false;
			
		if (!validateReportCombo())
			return false;
			
		if (!validateExitCombo())
			return false;
			
		if (archdefPromote) {
			
			if (!validateArchdefCombo())
				return false;
			
			if (!validateArchdefTypeCombo())
				return false;
		}

		setMessage(getDescription());
		return true;
	}
	
	/**
	 * Requires valid text of at most eight characters, then a known group that is not the top
	 * group.
	 */
	private boolean validatePromoteFromCombo() {
		String value = promoteFromCombo.getText().trim();
		
		// Validate text entered
		if (!InputValidator.validate(value, 8)) {
			promoteFromCombo.setFocus();
			setMessage(NLS.getString("PromoteOptionPage.InvalidPromoteFromMsg"), IMessageProvider.ERROR);
			return false;
		}

		// Level -1 means the group does not exist, level 001 is the top group, which cannot be
		// promoted from, and any other level passes; a name with no group also fails.
		SclmGroup group = projectInformation.getGroupByName(value);
		if (group != null) {
			String level = group.getLevel().toString();
			if (level != null && !level.equals("-1")) {
				if (level.equals("001")) {
					setMessage(NLS.getFormattedString("PromoteOptionPage.TopGroup", value), IMessageProvider.ERROR);
					return false;
				} else {
					setMessage(getDescription());
					return true;
				}
			}
			setMessage(NLS.getFormattedString("PromoteOptionPage.GroupDoesNotExist", value), IMessageProvider.ERROR);
			return false;
		}

		setMessage(NLS.getFormattedString("PromoteOptionPage.TopGroup", value), IMessageProvider.ERROR);
		
		return false;
	}

	/**
	 * A blank value is accepted; otherwise the name must pass the data set name check. The report
	 * and exit validators below work the same way.
	 */
	private boolean validateMessageCombo() {
		String value = messageCombo.getText().trim();
		
		if (value.length() == 0)
			return true;

		if (!InputValidator.validateDatasetName(value)) {
			messageCombo.setFocus();
			setMessage(NLS.getString("PromoteOptionPage.InvalidPromoteMsgDatasetName"), IMessageProvider.ERROR);
			return false;
		} else {
			setMessage(getDescription());
			return true;
		}
	}

	private boolean validateReportCombo() {
		String value = reportCombo.getText().trim();
		
		if (value.length() == 0)
			return true;

		if (!InputValidator.validateDatasetName(value)) {
			reportCombo.setFocus();
			setMessage(NLS.getString("PromoteOptionPage.InvalidPromoteRptDatasetName"), IMessageProvider.ERROR);
			return false;
		} else {
			setMessage(getDescription());
			return true;
		}
	}

	private boolean validateExitCombo() {
		String value = exitCombo.getText().trim();
		
		if (value.length() == 0)
			return true;

		if (!InputValidator.validateDatasetName(value)) {
			exitCombo.setFocus();
			setMessage(NLS.getString("PromoteOptionPage.InvalidExitDatasetName"), IMessageProvider.ERROR);
			return false;
		} else {
			setMessage(getDescription());
			return true;
		}
	}

	/**
	 * Only checks the name's syntax; the member is not looked up.
	 */
	private boolean validateArchdefCombo() {
		String value = archdefNameCombo.getText().trim();

		// Validate text entered
		if (!InputValidator.validate(value, 8)) {
			archdefNameCombo.setFocus();
			setMessage(NLS.getString("SCLM.InvalidArchdefName"), IMessageProvider.ERROR);
			return false;
		}
		setMessage(getDescription());
		return true;
	}

	private boolean validateArchdefTypeCombo() {
		String value = archdefTypeCombo.getText().trim();

		// Validate text entered
		if (!InputValidator.validate(value, 8)) {
			archdefTypeCombo.setFocus();
			setMessage(NLS.getString("SCLM.InvalidArchdefType"), IMessageProvider.ERROR);
			return false;
		}
		
		// The type must exactly match one of the project's type names; the comparison is
		// case-sensitive against the trimmed text as typed.
		String[] types = projectInformation.getTypeNames();
		boolean found = false;
		for(int t=0; t<types.length; t++) {
			if (types[t].equals(value)) {
				found = true;
			}
		}
		
		if (!found) {
			setMessage(NLS.getFormattedString("PromoteOptionPage.TypeDoesNotExist", value), IMessageProvider.ERROR);
			return false;
		}
		setMessage(getDescription());
		return true;
	}

	/**
	 * Only used when createControl builds the promote-from row, so it must be called before that.
	 */
	public void setInitialFromGroup(String initialFromGroup) {
		this.initialFromGroup  = initialFromGroup;
	}
}
