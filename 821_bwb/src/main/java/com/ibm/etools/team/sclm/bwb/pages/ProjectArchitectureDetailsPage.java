package com.ibm.etools.team.sclm.bwb.pages;

import com.ibm.etools.team.sclm.bwb.dialog.SCLMDialog;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmType;
import com.ibm.etools.team.sclm.bwb.model.sclm.util.SclmResourceManager;
import com.ibm.etools.team.sclm.bwb.operations.AddOneMemberOperation;
import com.ibm.etools.team.sclm.bwb.operations.ProjectStsOperation;
import com.ibm.etools.team.sclm.bwb.operations.RetrieveLreclOperation;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamConstants;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.ArchdefMemberInfo;
import com.ibm.etools.team.sclm.bwb.util.InputValidator;
import com.ibm.etools.team.sclm.bwb.util.MemberInfoParser;
import com.ibm.etools.team.sclm.bwb.util.MemberNameVerifier;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.PrptyMng;
import com.ibm.etools.team.sclm.bwb.util.ResourceOperations;
import com.ibm.etools.team.sclm.bwb.util.TableMng;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * Main Page to gather information on the project architeture
 * 
 */
public class ProjectArchitectureDetailsPage extends SCLMPage {

	public static final String copyright = "Licensed Materials - Property of IBM 5724-T07(C) Copyright IBM Corp. 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private final static String ARCHDEF_NAME_COMBO = "archName"; //$NON-NLS-1$
	private final static String ARCHDEF_TYPE_COMBO = "archType"; //$NON-NLS-1$
	private final static String ARCHDEF_CC_COMBO = "archChangeCode"; //$NON-NLS-1$
	private final static String ARCHDEF_AC_COMBO = "archAuthCode"; //$NON-NLS-1$
	private final static String ARCHDEF_SS_COMBO = "archSecuritySubproject"; //$NON-NLS-1$

	private IProject project;

	// Resource information
	private SclmProject projectInformation = null;

	// values to be gathered
	private String archdefName, archdefType, archdefChangeCode,
			archdefAuthCode, archdefSecuritySubproject;
	// values initialized from the build Script Page
	private String scriptChangeCode = ""; //$NON-NLS-1$
	private String scriptAuthCode = ""; //$NON-NLS-1$
	private String scriptSecurity = ""; //$NON-NLS-1$
	
	private String buildScriptName, projectType, projectTypeKey;
	private boolean newJavaProject;

	// SCLM UI controls
	private Combo archdefNameCombo, archdefTypeCombo, archdefChangeCodeCombo,
			archdefAuthCodeCombo, archdefSecurityCombo;
	private Text buildScriptText;
	private Combo projectTypeCombo;
	private Button archdefNameLookupButton, archdefTypeLookupButton,
			newJavaProjectButton, setupBuildScriptButton;

	private String scriptLanguage, scriptType;
	private StringBuffer scriptContents = null;

	private ArrayList archdefRefs;

	private TableViewer viewer;
	private Table table;
	
	/**
	 * Flag to determine if the script was actually generated
	 */
	private boolean scriptGenerated = false;
	
	/**
	 * Array of available authcodes for the project.
	 */
	private String[] availableAuthCodes;
	
	
	/**
	 * Build the page
	 * 
	 * @param project
	 */
	public ProjectArchitectureDetailsPage(IProject project) {
		super(ProjectArchitectureDetailsPage.class.getName(), null, null);

		setTitle(NLS.getString("ProjectArchitectureDetails.Title")); //$NON-NLS-1$
		setDescription(NLS.getString("ProjectArchitectureDetails.Description")); //$NON-NLS-1$
		this.project = project;
		this.archdefRefs = new ArrayList();
		
		availableAuthCodes = SCLMTeamPlugin.getAuthcodes(this.project);
	}

	/**
	 * Build the UI controls
	 */
	public void createControl(Composite parent) {

		// Set the help context
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.team.sclm.bwb.cshelp.Proj_Arch_Detail"); //$NON-NLS-1$

		Composite mainComposite = createComposite(parent, 1);

		Composite entryComposite = createComposite(mainComposite, 7);
		// Archdef Name
		createLabel(entryComposite, NLS.getString("SCLM.ArchdefName")); //$NON-NLS-1$

		archdefNameCombo = createEditableCombo(entryComposite, 100);
		// 8 character limit
		archdefNameCombo.setTextLimit(8);
		archdefNameCombo.setItems(getStoredValues(ARCHDEF_NAME_COMBO));
		archdefNameCombo.addModifyListener(new ModifyListener() {

			public void modifyText(ModifyEvent e) {

				String text = archdefNameCombo.getText().trim();
				
				// Keeps the build script name in step with the archdef name while New Java Project
				// is checked.
				if (isNewJavaProject())
				buildScriptText.setText(text);

				// Enable the build script setup if an Archdef name was entered
				enableNewProjScriptDetailsEntry(isNewJavaProject()
						&& (text.length() > 0));
				// Change code, auth code and security subproject stay disabled until an archdef
				// name exists.
				enableArchdefCodes(text.length() > 0);
				newJavaProjectButton.setEnabled(text.length() > 0);
				setPageComplete(isValid());
			}
		});

		archdefNameCombo.addVerifyListener(new MemberNameVerifier());

		archdefNameLookupButton = new Button(entryComposite, SWT.PUSH);
		archdefNameLookupButton.setText(NLS.getString("SCLM.BrowseButton")); //$NON-NLS-1$
		archdefNameLookupButton.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {
				// use the exisiting member selection page to select a new archdef

				SCLMMemberSelectionPage page = new SCLMMemberSelectionPage(
						project, null, true);

				page.setAutoPress(true);

				SCLMDialog dialog = new SCLMDialog(getShell(), page);
				if (dialog.open() != Window.OK)
					return;

				// update the name
				archdefNameCombo.setText(page.getFirstSelectedMember().getShortName());
				archdefTypeCombo.setText(page.getFirstSelectedMember().getType().getName());
								
			}

			public void widgetDefaultSelected(SelectionEvent e) {
			}

		});

		// Archdef Change Code

		createLabel(entryComposite, NLS.getString("SCLM.ChangeCode")); //$NON-NLS-1$

		archdefChangeCodeCombo = createEditableCombo(entryComposite, 100);
		// 8 character limit
		archdefChangeCodeCombo.setTextLimit(8);
		archdefChangeCodeCombo.setItems(getStoredValues(ARCHDEF_CC_COMBO));
		archdefChangeCodeCombo.addModifyListener(new ModifyListener() {

			public void modifyText(ModifyEvent e) {
				setPageComplete(isValid());
			}
		});
		archdefChangeCodeCombo.addVerifyListener(new MemberNameVerifier());

		createLabel(entryComposite, NLS.getString("SCLM.AuthCode")); //$NON-NLS-1$

		// Authorization Code
		archdefAuthCodeCombo = createEditableCombo(entryComposite, SCLMTeamConstants.EightCharWidthHint);
		archdefAuthCodeCombo.setTextLimit(8);
		archdefAuthCodeCombo.setItems(getStoredValues(ARCHDEF_AC_COMBO));
		
		// If auth codes are available for this project, add to the list and
		// select the first one.
		if (availableAuthCodes.length > 0) {
			archdefAuthCodeCombo.setItems(availableAuthCodes);
			archdefAuthCodeCombo.add("",0); //$NON-NLS-1$
			archdefAuthCodeCombo.setText(archdefAuthCodeCombo.getItem(0));
		}
		
		archdefAuthCodeCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateAuthCode();
				setPageComplete(isValid());
			}
		});

		// Archdef Type
		createLabel(entryComposite, NLS.getString("SCLM.ArchdefType")); //$NON-NLS-1$

		archdefTypeCombo = createEditableCombo(entryComposite,
				SCLMTeamConstants.EightCharWidthHint);
		archdefTypeCombo.setTextLimit(8);
		archdefTypeCombo.setItems(getStoredValues(ARCHDEF_TYPE_COMBO));
		archdefTypeCombo.addModifyListener(new ModifyListener() {

			public void modifyText(ModifyEvent e) {
				validateArchdefType();
				// Page completion is forced off on every type edit rather than recomputed, so
				// finishing needs a later change in another field to re-run isValid.
				setPageComplete(false);
			}
		});
		archdefTypeCombo.addVerifyListener(new MemberNameVerifier());

		archdefTypeLookupButton = new Button(entryComposite, SWT.PUSH);
		archdefTypeLookupButton.setText(NLS.getString("SCLM.RetrieveButton1")); //$NON-NLS-1$
		archdefTypeLookupButton.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {

				archdefTypeCombo.setItems(getProjectValues().getTypeNames());

				// sort
				sort(archdefTypeCombo);

				// default the selection to make
				// sure we start at the beginning
				archdefTypeCombo.select(0);
				archdefTypeCombo.setFocus();
			}

			public void widgetDefaultSelected(SelectionEvent e) {
			}

		});

		// Security Subproject

		createLabel(entryComposite, NLS.getString("SCLM.SecuritySubproject")); //$NON-NLS-1$
		archdefSecurityCombo = createEditableCombo(entryComposite,
				SCLMTeamConstants.EightCharWidthHint);
		// 8 character limit
		archdefSecurityCombo.setTextLimit(8);
		archdefSecurityCombo.setItems(getStoredValues(ARCHDEF_SS_COMBO));
		archdefSecurityCombo.addModifyListener(new ModifyListener() {

			public void modifyText(ModifyEvent e) {
				validateSecuritySubproject();
				setPageComplete(isValid());
			}
		});

		enableArchdefCodes(false);
		
		
		// Build Options
		createLabel(entryComposite, ""); //$NON-NLS-1$
		createLabel(entryComposite, ""); //$NON-NLS-1$
		newJavaProjectButton = createCheckBox(entryComposite,
				NLS.getString("ProjectArchitectureDetails.NewJavaProj")); //$NON-NLS-1$
		GridData data = new GridData();
		data.horizontalSpan = 3;
		data.horizontalAlignment = SWT.FILL;
		data.verticalAlignment = SWT.TOP;

		newJavaProjectButton.setLayoutData(data);

		newJavaProjectButton.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {

				newJavaProject = newJavaProjectButton.getSelection();

				// Enable the build script setup when New Java Project is checked
				enableNewProjScriptDetailsEntry(newJavaProject
						&& (archdefNameCombo.getText().trim().length() > 0));

				// validateArchdefName also sets the page message, so the default script name is
				// only filled from a name that passed validation.
				if (newJavaProject
						&& validateArchdefName()) {
					String defaultScriptName = archdefNameCombo.getText()
							.trim().toUpperCase();
					buildScriptText.setText(defaultScriptName);
				}

				// Once a script has been generated its project type is fixed, so the combo stays
				// disabled even if the checkbox is toggled.
				projectTypeCombo.setEnabled(newJavaProject && !scriptGenerated);
				
				setPageComplete(isValid());
			}

			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
		
		createLabel(entryComposite, ""); //$NON-NLS-1$
		createLabel(entryComposite, ""); //$NON-NLS-1$

		createLabel(entryComposite, ""); //$NON-NLS-1$

		createLabel(entryComposite, ""); //$NON-NLS-1$
		
		// Build Script Name and Project Type
		createLabel(entryComposite,
				NLS.getString("SCLM.BuildScriptName")); //$NON-NLS-1$

		buildScriptText = createTextField(entryComposite, 100);
		buildScriptText.setEditable(false);

		// Project Type
		createLabel(entryComposite, ""); //$NON-NLS-1$
		createLabel(entryComposite, ""); //$NON-NLS-1$
		createLabel(entryComposite, ""); //$NON-NLS-1$
		createLabel(entryComposite, ""); //$NON-NLS-1$
		createLabel(entryComposite, ""); //$NON-NLS-1$
		
		createLabel(entryComposite,
				NLS.getString("SCLM.ProjType")); //$NON-NLS-1$

		projectTypeCombo = createCombo(entryComposite, 100);

		String[] typeDescriptions = GenerateBuildScriptPage.getProjectTypes();
		for (int i = 0; i < typeDescriptions.length; i++) {
			projectTypeCombo.add(typeDescriptions[i]);
		}

		projectTypeCombo.select(0);
		// Keeps projectTypeKey aligned with the initial selection; the key and description arrays
		// are indexed in parallel.
		projectTypeKey = GenerateBuildScriptPage.getProjectTypeKeys()[0];

		projectTypeCombo.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {
				// Relies on getProjectTypeKeys having the same order as getProjectTypes used to
				// fill the combo.
				projectTypeKey = GenerateBuildScriptPage.getProjectTypeKeys()[projectTypeCombo
						.getSelectionIndex()];
			}

			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});

		projectTypeCombo.setEnabled(false);

		
		createLabel(entryComposite, ""); //$NON-NLS-1$
		createLabel(entryComposite, ""); //$NON-NLS-1$
		createLabel(entryComposite, ""); //$NON-NLS-1$
		setupBuildScriptButton = new Button(entryComposite, SWT.PUSH);
		setupBuildScriptButton.setText(NLS
				.getString("ProjectArchitectureDetailsPage.SetupBuildScript")); //$NON-NLS-1$
		setupBuildScriptButton.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {
				// Must have an Archdef name
				if (!validateArchdefName()) {
					setMessage(
							NLS
									.getString("ProjectArchitectureDetailsPage.NoArchdefName"), //$NON-NLS-1$
							IMessageProvider.ERROR);
					return;
				}

				String msg = setupBuildScript(archdefNameCombo.getText().trim().toUpperCase());
				// If the message begins with * then we have created a script and provide
				// the information that needs to be transfered to the version of the page
				// if the script is modified. If the message does not begin with * display
				// the message.
				if (msg.charAt(0) != '*') {
					setMessage(msg, IMessageProvider.ERROR);
				} else {
					// The message from setupBuildScript is either an error text or "*<project
					// type>*<type key>"; tokenizing on "*" yields the description first and the
					// key second, so the order of the two nextToken calls must match that format.
					StringTokenizer st = new StringTokenizer(msg, "*");
					buildScriptText.setText(archdefNameCombo.getText().trim().toUpperCase());
					projectTypeCombo.setText(st.nextToken());
					projectTypeKey = st.nextToken();
				}
				
			}

			public void widgetDefaultSelected(SelectionEvent e) {
			}

		});

		enableNewProjScriptDetailsEntry(false);

		createArchdefContentsComposite(mainComposite);
		setControl(mainComposite);
	}

	private void createArchdefContentsComposite(Composite composite) {
		Composite contentsComposite = new Composite(composite, 16);

		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		contentsComposite.setLayout(layout);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);

		contentsComposite.setLayoutData(data);

		// Members in Architectural Definition
		createLabel(contentsComposite, NLS
				.getString("ProjectArchitectureDetailsPage.ArchdefRefs")); //$NON-NLS-1$

		Composite tableComposite = new Composite(contentsComposite, 16);

		layout = new GridLayout();
		layout.numColumns = 1;
		tableComposite.setLayout(layout);
		data = new GridData(GridData.FILL_HORIZONTAL);
		tableComposite.setLayoutData(data);

		// Create table
		table = new Table(tableComposite, 2064);

		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		// Sizes the table to show eight rows plus a small border.
		gd.heightHint = table.getItemHeight() * 8 + 2;
		table.setLayoutData(gd);

		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		table.pack();

		// Create table columns
		createTableColumnAutoSize(table, 0, NLS.getString("SCLM.MemName")); //$NON-NLS-1$
		createTableColumnAutoSize(table, 1, NLS.getString("SCLM.Type")); //$NON-NLS-1$
		createTableColumnAutoSize(table, 2, NLS.getString("SCLM.IncldType")); //$NON-NLS-1$
		createTableColumnAutoSize(table, 3, NLS.getString("SCLM.LongName")); //$NON-NLS-1$

		// Create table viewer
		viewer = new TableViewer(table);
		viewer.setContentProvider(new ArrayContentProvider());
		viewer.setLabelProvider(new TableMng());
		viewer.setInput(archdefRefs);

		// Buttons
		Composite buttonsComposite = createComposite(contentsComposite, 3);

		buttonsComposite.setLayout(new FillLayout());

		Button addButton = new Button(buttonsComposite, SWT.PUSH);
		addButton.setText(NLS.getString("SCLM.Add")); //$NON-NLS-1$
		addButton.addSelectionListener(new SelectionListener() {

			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
				String projName = PrptyMng.getPersistentProperty(project
						.getProject(), PrptyMng.QprojectName);
				String projDef = PrptyMng.getPersistentProperty(project
						.getProject(), PrptyMng.Qprojdef);
				String devGrp = PrptyMng.getPersistentProperty(project,
						PrptyMng.QdevGroup);

				SCLMFiltersPage page = new SCLMFiltersPage(project.getProject(), true);
				SCLMDialog dialog = new SCLMDialog(getShell(), page);
				if (dialog.open() != Window.OK)
					return;

				ProjectStsOperation operation = new ProjectStsOperation(projName, projDef,
											devGrp, page.getGroupFilter(), page.getTypeFilter(),
											page.getMemberFilter(), page.getLanguageFilter(), page.getAuthorityCodeFilter(), page.getChangeCodeFilter(), page.getArchdef(), 
											page.getArchdefGroup(), page.getArchdefType(),
											SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(project));

				if (executeOperation(operation) == false)
					return;

				MemberInfoParser parser = new MemberInfoParser(operation
						.getProjectListing(), true, operation
						.getHostMajorVersion());
				
				// Remove any archdef members for the PROJSTS command.
				// It is not needed.
				parser.removeBuildMapInfo();

				MemberSelectionPage selectionPage = new MemberSelectionPage(
						parser);

				SCLMDialog selectionDialog = new SCLMDialog(getShell(),
						selectionPage);

				if (selectionDialog.open() != Window.OK)
					return;

				// the selected archdef members are the things to be added
				// to the table now we need to transform the archdef members
				// (which come from the Project STS operation) into the format
				// which the Table Viewer expects to deal with...

				ArrayList newItems = selectionPage.getSelectedItems();

				for (int i = 0; i < newItems.size(); i++) {

					ArchdefMemberInfo info = (ArchdefMemberInfo) newItems
							.get(i);

					// Members already in the table are skipped, so repeated adds do not create
					// duplicate rows.
					if (!memberExists(info)) {
						addNewItem(info);
					}
				}

				// update the table
				viewer.setInput(archdefRefs);
				setPageComplete(validateArchdefRefs());

				for (int i = 0; i < table.getColumnCount(); i++)
					table.getColumn(i).pack();

			}

		});

		Button removeButton = new Button(buttonsComposite, SWT.PUSH);
		removeButton.setText(NLS.getString("SCLM.Remove")); //$NON-NLS-1$
		removeButton.addSelectionListener(new SelectionListener() {

			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
				int selectionIndex;

				// delete the item from the table
				selectionIndex = table.getSelectionIndex();
				// Guards against no selection (-1) and an index past the backing list.
				if ((selectionIndex >= 0)
						&& (selectionIndex < archdefRefs.size())) {
					archdefRefs.remove(selectionIndex);
					viewer.refresh();
				}

				setPageComplete(validateArchdefRefs());

				for (int i = 0; i < table.getColumnCount(); i++)
					table.getColumn(i).pack();
			}

		});

		Button removeAllButton = new Button(buttonsComposite, SWT.PUSH);
		removeAllButton.setText(NLS.getString("SCLM.RemoveAll")); //$NON-NLS-1$
		removeAllButton.addSelectionListener(new SelectionListener() {

			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
				boolean ret = MessageDialog.openConfirm(getShell(),
						NLS.getString("ArchdefContentsPage.DeleteAllTitle"),
						NLS.getString("ArchdefContentsPage.DeleteAllMsg") //$NON-NLS-1$ //$NON-NLS-2$
				);

				if (ret == true) {
					// A new list is assigned instead of clearing, so the viewer input must be
					// reset to the new instance.
					archdefRefs = new ArrayList();
					viewer.setInput(archdefRefs);
					viewer.refresh();
				}

				setPageComplete(validateArchdefRefs());

				for (int i = 0; i < table.getColumnCount(); i++)
					table.getColumn(i).pack();
			}
		});

	}

	private void enableArchdefCodes(boolean enable) {
		archdefChangeCodeCombo.setEnabled(enable);
		archdefAuthCodeCombo.setEnabled(enable);
		archdefSecurityCombo.setEnabled(enable);
	}
	private boolean memberExists(ArchdefMemberInfo info) {
		for (int i = 0; i < archdefRefs.size(); i++) {

			ArrayList tableRow = (ArrayList) archdefRefs.get(i);
			// Index 4 of every row holds the ArchdefMemberInfo placed there by addNewItem;
			// duplicates are detected through its equals, not through the displayed columns.
			ArchdefMemberInfo currentInfo = (ArchdefMemberInfo) tableRow.get(4);

			if (currentInfo.equals(info)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Transform from the ArchdefMemeberInfo which we get back from the project
	 * STS operation into a format which is suitable for the table viewer
	 * 
	 * @param info
	 */
	private void addNewItem(ArchdefMemberInfo info) {
		// Row layout read by the table label provider and by getArchdefRefs: 0 short name, 1 type,
		// 2 header (include type), 3 long name, 4 the source info object. Changing the positions
		// breaks both readers.
		ArrayList row = new ArrayList();
		row.add(0, info.getShortName());
		row.add(1, info.getType());
		row.add(2, info.getHeader());

		// An empty or blank long name falls back to the short name so column 3 is never blank.
		if (info.getLongName().trim().length() == 0)
			row.add(3, info.getShortName());
		else
			row.add(3, info.getLongName());

		// add the original archdef member information so that we have all
		// of
		// the information in the super table (i.e. the table of
		// information which holds ArrayLists of information about the table
		// row
		row.add(4, info);
		archdefRefs.add(row);

	}

	/**
	 * Builds "header:type:name" per row joined by "-", e.g. two rows give
	 * "INCL:JAVA:MEM1-INCL:JAVA:MEM2"; an empty table gives "".
	 */
	public String getArchdefRefs() {
		// interate through the table and get the list of archdef ref items

		StringBuffer sb = new StringBuffer();

		for (int i = 0; i < archdefRefs.size(); i++) {

			ArrayList row = (ArrayList) archdefRefs.get(i);

			// An empty buffer marks the first record, so no leading "-" is written.
			if (sb.length() == 0) {
				// very first record
				sb.append(((String) row.get(2)) + ":" + ((String) row.get(1))
						+ ":" + ((String) row.get(0)));
			} else {
				sb.append("-" + ((String) row.get(2)) + ":"
						+ ((String) row.get(1)) + ":" + ((String) row.get(0)));
			}

		}

		return sb.toString();
	}

	/**
	 * Override the finish method
	 */
	@Override
	public boolean finish() {
		// Validate the input fields
		if (!validateArchdef() || !validateScript() || !validateArchdefRefs())
			return false;

		// Arch Name and Type
		archdefName = archdefNameCombo.getText().trim().toUpperCase();
		archdefType = archdefTypeCombo.getText().trim().toUpperCase();
		archdefChangeCode = archdefChangeCodeCombo.getText().trim()
				.toUpperCase();
		archdefAuthCode = archdefAuthCodeCombo.getText().trim().toUpperCase();
		archdefSecuritySubproject = archdefSecurityCombo.getText().trim()
				.toUpperCase();

		// New Java Project
		newJavaProject = newJavaProjectButton.getSelection();
		if (newJavaProject) {
			projectType = projectTypeCombo.getText();
			buildScriptName = buildScriptText.getText().trim().toUpperCase();
		}

		// Archdef Name Combo
		archdefNameCombo.setItems(getStoredValues(ARCHDEF_NAME_COMBO));
		addItem(archdefNameCombo, archdefName);
		archdefNameCombo.setText(archdefName);
		getSettings().put(ARCHDEF_NAME_COMBO, archdefNameCombo.getItems());

		// Archdef Type Combo
		archdefTypeCombo.setItems(getStoredValues(ARCHDEF_TYPE_COMBO));
		addItem(archdefTypeCombo, archdefType);
		archdefTypeCombo.setText(archdefType);
		getSettings().put(ARCHDEF_TYPE_COMBO, archdefTypeCombo.getItems());

		// Change Code Combo
		archdefChangeCodeCombo.setItems(getStoredValues(ARCHDEF_CC_COMBO));
		addItem(archdefChangeCodeCombo, archdefChangeCode);
		archdefChangeCodeCombo.setText(archdefChangeCode);
		getSettings().put(ARCHDEF_CC_COMBO, archdefChangeCodeCombo.getItems());

		// Security Subproject
		archdefSecurityCombo.setItems(getStoredValues(ARCHDEF_SS_COMBO));
		addItem(archdefSecurityCombo, archdefSecuritySubproject);
		archdefSecurityCombo.setText(archdefSecuritySubproject);
		getSettings().put(ARCHDEF_SS_COMBO, archdefSecurityCombo.getItems());

		saveDialogSettings();
		
		return true;
	}

	/**
	 * An empty reference list is valid; a non-empty one requires an archdef name to own those
	 * references.
	 */
	private boolean validateArchdefRefs() {

		if (archdefRefs.size() == 0)
			return true;

		if (archdefNameCombo.getText().trim().length() == 0) {
			setMessage(NLS.getString("SCLM.InvalidArchdefName"), //$NON-NLS-1$
					IMessageProvider.ERROR);

			return false;
		} else {
			setMessage(getDescription());
			return true;
		}
	}

	/**
	 * Validate the archdef information
	 * 
	 * @return
	 */
	private boolean validateArchdef() {

		return validateArchdefName() && validateArchdefType();
	}

	/**
	 * Validate ArchdefName. Required when a type is entered and, if not
	 * empty, must be a valid name of up to 8 characters.
	 * 
	 * @return true or false
	 */
	private boolean validateArchdefName() {

		String nameValue = archdefNameCombo.getText().trim().toUpperCase();
		String typeValue = archdefTypeCombo.getText().trim().toUpperCase();

		// A name is required only when a type was entered; both blank is accepted, meaning no
		// archdef is defined.
		if (isEmptyString(nameValue) && !isEmptyString(typeValue)) {

			setMessage(NLS.getString("SCLM.InvalidArchdefName"), //$NON-NLS-1$
					IMessageProvider.ERROR);
			return false;
		} else if (!isEmptyString(nameValue)
				&& !InputValidator
						.validate(nameValue, 8)) {
			setMessage(NLS.getString("SCLM.InvalidArchdefName"), //$NON-NLS-1$
					IMessageProvider.ERROR);
			return false;
		} else {
			setMessage(getDescription());
			return true;
		}
	}

	/**
	 * Validate ArchdefType. Cannot be blank when a name is entered.
	 * 
	 * @return true or false
	 */
	private boolean validateArchdefType() {

		String nameValue = archdefNameCombo.getText().trim().toUpperCase();
		String typeValue = archdefTypeCombo.getText().trim().toUpperCase();

		// Mirror of the name rule: a type is required once a name exists, and any entered type
		// must pass the 8-character check.
		if ((typeValue.length() == 0) && (nameValue.length() > 0)) {
			setMessage(NLS.getString("SCLM.InvalidArchdefType"), //$NON-NLS-1$
					IMessageProvider.ERROR);
			return false;
		} else if ((typeValue.length() != 0)
				&& !InputValidator
						.validate(typeValue, 8)) {
			setMessage(NLS.getString("SCLM.InvalidArchdefType"), //$NON-NLS-1$
					IMessageProvider.ERROR);
			return false;
		}

		else {
			setMessage(getDescription());

			return true;
		}
	}

	/**
	 * Validate the security subproject.
	 * 
	 * @return true or false
	 */
	private boolean validateSecuritySubproject() {

		String subproject = archdefSecurityCombo.getText().trim().toUpperCase();

		if ((subproject.length() > 0)
				&& !InputValidator.validate(subproject, 8)) {
			setMessage(NLS.getString("SCLM.InvalidSecuritySubproject"), //$NON-NLS-1$
					IMessageProvider.ERROR);

			return false;
		} else {
			setMessage(getDescription());

			return true;
		}
	}

	/**
	 * Validate the script
	 * 
	 * @return boolean value
	 */
	private boolean validateScript() {

		if (newJavaProjectButton.getSelection()) {
			if (!validateBuildScriptName())
				return false;
		}

		return true;
	}

	private boolean validateBuildScriptName() {
		String value = buildScriptText.getText().trim().toUpperCase();

		if (InputValidator.validate(value, 8)) {
			setMessage(getDescription());
			return true;
		} else {
			setMessage(NLS
					.getString("BuildOptionPage.InvalidScriptName"), IMessageProvider.ERROR); //$NON-NLS-1$
			return false;
		}
	}

	private void enableNewProjScriptDetailsEntry(boolean enable) {
		setupBuildScriptButton.setEnabled(enable);
	}

	/**
	 * Project information is fetched once and cached for the life of the page; later calls return
	 * the same object.
	 */
	private SclmProject getProjectValues() {
		if (projectInformation == null) {

			projectInformation = SclmResourceManager
					.getProjectInformation(project);

			return projectInformation;
		} else
			return projectInformation;
	}

	/**
	 * @return Returns the archdefName.
	 */
	public String getArchdefName() {
		return archdefName;
	}

	/**
	 * @return Returns the archdefType.
	 */
	public String getArchdefType() {
		return archdefType;
	}

	/**
	 * @return Returns the archdefChangeCode.
	 */
	public String getArchdefChangeCode() {
		return archdefChangeCode;
	}

	/**
	 * @return Returns the archdefAuthCode.
	 */
	public String getArchdefAuthCode() {
		return archdefAuthCode;
	}

	/**
	 * @return Returns the newJavaProject.
	 */
	public boolean isNewJavaProject() {
		return newJavaProject;
	}

	/**
	 * @return Returns the buildScriptName.
	 */
	public String getBuildScriptName() {
		return buildScriptName;
	}

	/**
	 * @return Returns the projectType.
	 */
	public String getProjectType() {
		return projectType;
	}
	
	/**
	 * @return Returns the projectTypeKey.
	 */
	public String getProjectTypeKey() {
		return projectTypeKey;
	}

	private boolean validateAuthCode() {

		String value = archdefAuthCodeCombo.getText().trim();

		if ((value.length() > 0) && !InputValidator.validate(value, 8)) {
			setMessage(NLS
					.getString("DSMemberInformationPage.InvalidACode"), IMessageProvider.ERROR); //$NON-NLS-1$
			return false;
		} else {
			setMessage(getDescription());
			return true;
		}
	}

	/**
	 * Generate the script and provide the option to review and/or serialize
	 * 
	 * @param archdefName
	 */
	private String setupBuildScript(String archdefName) {
		// Will use the authcode list for this project
		GenerateBuildScriptPage page = new GenerateBuildScriptPage(
				archdefName, SCLMTeamPlugin.getAuthcodes(project), 
				scriptChangeCode, scriptAuthCode, scriptSecurity);
		page.setInitialTypeSelection(projectTypeCombo.getSelectionIndex());

		SCLMDialog dialog = new SCLMDialog(getShell(), page);

		if (dialog.open() != Window.OK) {
			return NLS.getString("ProjectArchitectureDetailsPage.Cancelled"); //$NON-NLS-1$
		}

		String scriptContents = page.generateScript().toString();

		// flag that the script has been generated
		scriptGenerated = true;
		projectTypeCombo.setEnabled(!scriptGenerated);

		// Review script option
		if (page.reviewScript()) {
			ITextEntryValidator validator = new ITextEntryValidator() {

				public boolean validEntry(Text entry) {
					return true;
				}

				public String getTitle() {
					return NLS.getString("BuildScriptReview.Title"); //$NON-NLS-1$
				}

				public String getMessage() {
					return NLS.getString("ScriptReview.Msg"); //$NON-NLS-1$
				}

				public String getErrorMessage() {
					return NLS.getString("ScriptReview.ErrMsg"); //$NON-NLS-1$
				}
			};

			TextEditorPage editorPage = new TextEditorPage(validator, 20,
					scriptContents, false, "ARCHSCRIPT");

			SCLMDialog reviewDialog = new SCLMDialog(getShell(), editorPage);

			if (reviewDialog.open() != Window.OK)
				return NLS.getString("ProjectArchitectureDetailsPage.Cancelled"); //$NON-NLS-1$

			// The reviewed and possibly edited text replaces the generated script.
			scriptContents = editorPage.getEnteredText();
		}

		scriptType = page.getScriptType();
		scriptLanguage = page.getScriptLanguage();
		// The codes chosen in the generator are kept so the next generation dialog opens with
		// them.
		scriptAuthCode = page.getAuthCode();
		scriptChangeCode = page.getChangeCode();
		scriptSecurity = page.getSecuritySubproject();

		// store the script contents for use when finishing
		this.scriptContents = new StringBuffer(scriptContents);

		setPageComplete(isValid());
		
		// Return the File Type and File Type Key that were used to generate the
		// script.  This will allow the two fields to be updated.
		return "*" + page.getProjectType() + "*" + page.getProjectTypeKey(); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Create the build script and serialize in the production data set
	 * 
	 * @return
	 */
	public boolean createBuildScript() {
		// The script member takes the archdef name captured in finish, so this must run after
		// finish.
		String scriptName = archdefName;
		IFile tmpFile;
		try {
			// No generated script means nothing to upload, which counts as success.
			if (scriptContents == null)
				return true;

			// The script is written to a temporary file under "deltmp" in the config project
			// before being added as a member.
			String fullBuildScriptName = "deltmp" + File.separator //$NON-NLS-1$
					+ scriptName;

			tmpFile = ResourceOperations.writeFile(SCLMTeamPlugin
					.getConfigProject(), fullBuildScriptName,
					new ByteArrayInputStream(scriptContents.toString()
							.getBytes()));

			// Get Project information to get LRECL
			SclmProject projInfo = getProjectValues();
			String typeName = "J2EEBLD";
			SclmType type = projInfo.getTypeByName(typeName);
			int recordLength = type.getRecordLength();
			String recordFormat = "";

			// Check the LRECL value
			if (recordLength <= 0) {
				RetrieveLreclOperation lreclOperation = new RetrieveLreclOperation(
						SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(
								project), PrptyMng
								.getPersistentProperty(project.getProject(),
										PrptyMng.QprojectName), PrptyMng
								.getPersistentProperty(project.getProject(),
										PrptyMng.Qprojdef), PrptyMng
								.getPersistentProperty(project.getProject(),
										PrptyMng.QdevGroup), typeName);

				if (executeOperation(lreclOperation)) {// Sucess
					recordLength = lreclOperation.getLrecl();
					type.setRecordLength(recordLength);
					recordFormat = lreclOperation.getRecfm();
					type.setRecordFormat(recordFormat);
				}
			}

			AddOneMemberOperation operation = new AddOneMemberOperation(
					tmpFile, PrptyMng.getPersistentProperty(project,
							PrptyMng.QprojectName), PrptyMng
							.getPersistentProperty(project, PrptyMng.Qprojdef),
					PrptyMng.getPersistentProperty(project, PrptyMng.QdevGroup),
					scriptType, scriptLanguage, SclmResourceManager
							.getProjectInformation(project), SCLMTeamPlugin
							.getConnectionPlugin().getSCLMLocation(project),
					scriptChangeCode, scriptAuthCode, scriptSecurity);

			// The temporary file is deleted only after a successful add; a failed delete is logged
			// as a warning and does not fail the operation.
			if (executeOperation(operation)) {

				// Success !
				try {
					// Delete the temporary script file
					tmpFile.delete(true, new NullProgressMonitor());
				} catch (CoreException e) {
					SCLMTeamPlugin.log(IStatus.WARNING, e
							.getLocalizedMessage(), e);
				}

				return true;
			} else {
				return false;
			}
		} catch (Exception e) {

			SCLMTeamPlugin.log(IStatus.ERROR, e.getLocalizedMessage(), e);
			return false;
		}

	}

	/**
	 * Determine if all information has been entered
	 * 
	 * @return Boolean value
	 */
	private boolean isValid() {
		if (validateArchdef() && validateScript() && validateArchdefRefs())
			return true;
		else
			return false;
	}

	/**
	 * Can we finish the wizard ?
	 * 
	 * @return
	 */
	public boolean enableFinish() {
		return isValid();
	}
	
	/**
	 * These setters update both the archdef value and the value passed to script generation; the
	 * combo is updated only once the controls exist, since they may be called before
	 * createControl.
	 */
	public void setChangeCode(String change) {
		archdefChangeCode = change;
		scriptChangeCode = change;
		if (archdefChangeCodeCombo != null)
			archdefChangeCodeCombo.setText(change);
	}
	
	public void setAuthCode(String auth) {
		archdefAuthCode = auth;
		scriptAuthCode = auth;
		if (archdefAuthCodeCombo != null)
			archdefAuthCodeCombo.setText(auth);
	}
	
	public void setSecuritySub(String sub) {
		archdefSecuritySubproject = sub;
		scriptSecurity = sub;
		if (archdefSecurityCombo != null)
			archdefSecurityCombo.setText(sub);
	}

}
