/*
 * Collects the input for an EAR build in one of two modes and hands the result to its caller
 * through getters. In the first mode the user names an existing build script by name, group and
 * type. In the second mode the user builds a list of members that becomes a new archdef, plus an
 * EAR file name. The two radio buttons set scriptBuildOptionSelection, which decides which
 * controls are enabled and which branch isPageComplete and finish take. The member pickers pass
 * latestMemberData from one SCLMMemberSelectionPage to the next, and Load replaces the whole list
 * with the parsed contents of an existing archdef.
 */
package com.ibm.etools.team.sclm.bwb.pages;

import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.dialog.SCLMDialog;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMember;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.model.sclm.util.SclmResourceManager;
import com.ibm.etools.team.sclm.bwb.model.view.listener.SclmSelectionListener;
import com.ibm.etools.team.sclm.bwb.operations.BrowseMemberOperation;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.ArchdefMemberInfo;
import com.ibm.etools.team.sclm.bwb.util.ArchdefReader;
import com.ibm.etools.team.sclm.bwb.util.CreateArchdefFile;
import com.ibm.etools.team.sclm.bwb.util.InputValidator;
import com.ibm.etools.team.sclm.bwb.util.MemberInfoParser;
import com.ibm.etools.team.sclm.bwb.util.MemberInformation;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.PrptyMng;

import java.io.FileInputStream;
import java.util.ArrayList;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * Exactly one of project and sclmProject is non-null, depending on the constructor used. Every
 * browse, retrieve and load handler branches on project != null to choose how it reaches the host.
 */
public class EARBuildPage extends SCLMPage {
	
	public static final String copyright =
	"Licensed Materials - Property of IBM 5724-T07(C) Copyright IBM Corp. " +
            "2009 All Rights Reserved. US Government Users Restricted Rights - Use, " +
            "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	private IProject project;
	private SclmProject sclmProject;
	
	private Button scriptBuildOption;
	private Button scriptGenerationOption;
	
	private Combo earBuildScriptNameCombo;
	private Combo earBuildScriptGroupCombo;
	private Combo earBuildScriptTypeCombo;
	
	private Button lookUpEarBuildScriptButton;
	private Button lookupEarBuildScriptGroupButton;
	private Button lookupEarBuildScriptTypeButton;
	
	/**
	 * These are set by the validate methods and by finish, and are empty strings after a failed
	 * validation. They stay null until validation first runs.
	 */
	private String earBuildScriptNameValue;
	private String earBuildScriptGroupValue;
	private String earBuildScriptTypeValue;

	/**
	 * These are keys into the dialog settings that hold each combo's history. getStoredValues
	 * reads them when the combos are created, and finish writes them back.
	 */
	private static final String EAR_BUILD_SCRIPT_NAME = "earBuildScriptName";
	private static final String EAR_BUILD_SCRIPT_GROUP = "earBuildScriptGroup";
	private static final String EAR_BUILD_SCRIPT_TYPE = "earBuildScriptType";

	private List componentList;
	private Button newButton;
	private Button removeButton;
	private Button loadButton;
	private ListViewer viewer;
	
	private Text earContentsArchdefNameText;
	private Text earFileNameText;
	/**
	 * True means build with an existing script. It starts true to match the preselected radio
	 * button, and isPageComplete, finish and the getters branch on it.
	 */
	private boolean scriptBuildOptionSelection = true;
	
	/**
	 * earScriptContents and archdefIncludeHeaders are parallel lists: entry i of one pairs with
	 * entry i of the other. New, Remove and Load always change both together, and
	 * CreateArchdefFile.createArchdef receives both.
	 */
	private ArrayList<MemberInformation> earScriptContents;
	private ArrayList archdefIncludeHeaders;
	private String earContentsArchdefName;
	private String earFileName;
	/**
	 * Holds the member data returned by the last selection dialog closed with OK, and is passed
	 * into the next SCLMMemberSelectionPage. It is null until then.
	 */
	private MemberInfoParser latestMemberData = null;	
	/**
	 * Rebuilt each time isPageComplete or finish succeeds in generation mode, and null before
	 * that.
	 */
	private StringBuffer generatedArchdefContents = null;
	private String userName;
	private Button reviewScriptButton;
	private boolean reviewScript = false;
	/**
	 * The user name is looked up once for the given project and upper-cased. Load passes it later
	 * to BrowseMemberOperation.
	 */
	public EARBuildPage(IProject project) {
		super(EARBuildPage.class.getName(), null, null);
		this.setTitle(NLS.getString("EARBuildPage.Title"));
		this.setDescription(NLS.getString("EARBuildPage.Description"));
		this.project = project;
		this.sclmProject = null;
		this.earScriptContents = new ArrayList<MemberInformation>();
		this.archdefIncludeHeaders = new ArrayList();
		this.userName =SCLMTeamPlugin.getConnectionPlugin().getConnections().getUserName(project).toUpperCase();
		this.resizable = false;
	}
	/**
	 * The SclmProject location is first mapped to an SCLM location, and the user name is then
	 * looked up for that location and upper-cased.
	 */
	public EARBuildPage(SclmProject sclmProject) {
		super(EARBuildPage.class.getName(), null, null);
		this.setTitle(NLS.getString("EARBuildPage.Title"));
		this.setDescription(NLS.getString("EARBuildPage.Description"));
		this.project = null;
		this.sclmProject = sclmProject;
		this.earScriptContents = new ArrayList<MemberInformation>();
		this.archdefIncludeHeaders = new ArrayList();
		this.userName =SCLMTeamPlugin.getConnectionPlugin().getConnections()
		.getUserName(SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(sclmProject.getLocation())).toUpperCase();
		this.resizable = false;
	}
	
	/**
	 * Enables or disables the three script combos and their three lookup buttons as one set. The
	 * radio listeners call this paired with enableScriptGenerationOptions, so only the active mode
	 * accepts input.
	 */
	private void enableScriptBuildOptions(boolean enableOption)
	{
		earBuildScriptNameCombo.setEnabled(enableOption);
		earBuildScriptGroupCombo.setEnabled(enableOption);
		earBuildScriptTypeCombo.setEnabled(enableOption);
		
		lookUpEarBuildScriptButton.setEnabled(enableOption);
		lookupEarBuildScriptGroupButton.setEnabled(enableOption);
		lookupEarBuildScriptTypeButton.setEnabled(enableOption);
		
	}
	
	/**
	 * Dereferences the generation widgets, so it must not run before
	 * createScriptGenerationComposite has created them.
	 */
	private void enableScriptGenerationOptions(boolean enableOption)
	{
		this.componentList.setEnabled(enableOption);
		this.newButton.setEnabled(enableOption);
		this.removeButton.setEnabled(enableOption);
		this.loadButton.setEnabled(enableOption);
		this.earContentsArchdefNameText.setEnabled(enableOption);
		this.earFileNameText.setEnabled(enableOption);
		this.reviewScriptButton.setEnabled(enableOption);
	}
	
	
	/**
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(Composite)
	 */
	public void createControl(Composite parent) {
		
		// Setup the help system
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.team.sclm.bwb.cshelp.Ear_Bld_Pg");
		
		// The three composites are built before the enable calls, because those calls dereference
		// the widget fields the composites create.
		Composite mainComposite = this.createComposite(parent, 1);
		
		createOptionComposite(mainComposite);
		this.createScriptBuildSelectionComposite(mainComposite);
		this.createScriptGenerationComposite(mainComposite);
		this.enableScriptBuildOptions(true);
		this.enableScriptGenerationOptions(false);
		
		
		// Resets the mode flag to build-script mode to match the radio button preselected in
		// createOptionComposite.
		this.scriptBuildOptionSelection = true;
		setPageComplete(true);
		setControl(mainComposite);
	}
	/**
	 * Creates options on the wizard
	 * @param parent
	 */
	private void createOptionComposite(Composite parent)
	{
		Composite optionComposite = createComposite(parent, 2);
		this.scriptBuildOption = createRadioButton(optionComposite, NLS.getString("EARBuildPage.ScriptBuild"), 2);
		scriptBuildOption.setSelection(true);
		scriptBuildOption.addSelectionListener(new SelectionListener()
				{
					public void widgetDefaultSelected(SelectionEvent e){}
					
					public void widgetSelected(SelectionEvent e)
					{
	 					// SWT sends a selection event both to the radio being deselected and to
	 					// the one being selected, so each listener reads getSelection instead of
	 					// assuming. Either event leaves the same combination of enabled controls
	 					// and flag value.
	 					if (scriptBuildOption.getSelection())
					 {
							 enableScriptBuildOptions(true);
							 enableScriptGenerationOptions(false);
							 scriptBuildOptionSelection = true;
					 }
					else
					{
							enableScriptBuildOptions(false);
							enableScriptGenerationOptions(true);
							scriptBuildOptionSelection = false;
					}
					
					// isPageComplete revalidates the active mode and updates the message line as a
					// side effect, and the result is passed straight to setPageComplete.
					if (isPageComplete())
							setPageComplete(true);
					else
							setPageComplete(false);
					}
					
				});
		
		this.scriptGenerationOption = createRadioButton(optionComposite, NLS.getString("EARBuildPage.ScriptGeneration"), 2);
		scriptGenerationOption.setSelection(false);
		scriptGenerationOption.addSelectionListener(new SelectionListener()
				{
					public void widgetDefaultSelected(SelectionEvent e){}
					
					public void widgetSelected(SelectionEvent e)
					{
						if (scriptGenerationOption.getSelection())
						{
							enableScriptBuildOptions(false);
							enableScriptGenerationOptions(true);
							scriptBuildOptionSelection = false;
						}
						else
						{
							enableScriptBuildOptions(true);
							enableScriptGenerationOptions(false);
							scriptBuildOptionSelection = true;
						}
						
						if (isPageComplete())
							setPageComplete(true);
						else
							setPageComplete(false);
						
					}
				});
		
	}
	/**
	 * Creates fields for selecting the build script
	 * @param parent
	 */
	private void createScriptBuildSelectionComposite(Composite parent)
	{
		Group scriptBuildSelectionGroup = createGroup(parent, 3, NLS.getString("EARBuildPage.ScriptBuildGroup"));

		
		createLabel(scriptBuildSelectionGroup, NLS.getString("EARBuildPage.EARBuildScriptName"));
		earBuildScriptNameCombo = createEditableCombo(scriptBuildSelectionGroup,false);
		// The combo starts with the history stored under EAR_BUILD_SCRIPT_NAME by an earlier
		// finish.
		earBuildScriptNameCombo.setItems(getStoredValues(EAR_BUILD_SCRIPT_NAME));
		// Each keystroke reruns isPageComplete, so the error message follows the field as it is
		// typed.
		earBuildScriptNameCombo.addModifyListener(new ModifyListener()
				{
					public void modifyText(ModifyEvent e)
					{
						if (isPageComplete())
						setPageComplete(true);
						else
						setPageComplete(false);
						
					}	
				});
		
		lookUpEarBuildScriptButton = new Button(scriptBuildSelectionGroup, SWT.PUSH);
		lookUpEarBuildScriptButton.setText(NLS.getString("SCLM.BrowseButton"));
		lookUpEarBuildScriptButton.addSelectionListener(new SelectionListener()
				{
					
					public void widgetDefaultSelected(SelectionEvent e)
					{
	
					}
					
					// Opens a member selection dialog. On Cancel nothing changes. On OK it keeps
					// the returned member data for the next dialog and fills all three combos from
					// the first selected member.
					public void widgetSelected(SelectionEvent e)
					{
						SCLMMemberSelectionPage page;
						
						if(project!=null){
						page = new SCLMMemberSelectionPage(project, latestMemberData, false);
						}
						else
						{
							// Without an IProject, the development group comes from the filter
							// currently selected in the view, along with the project's alternate.
							page = new SCLMMemberSelectionPage(sclmProject,sclmProject.getAlternate(),SclmSelectionListener.getSelectedFilter().getDevelopmentGroup().getName(), latestMemberData, false);
						}
						page.setAutoPress(true);
						
						SCLMDialog dialog = new SCLMDialog(getShell(), page);
						
						if (dialog.open() != Window.OK) 
						{
							return;
						} 
						else 
						{
							latestMemberData = page.getLatestMemberInfo();
							SclmMember selectedEarScript = page.getFirstSelectedMember();
							
							// Each setText fires that combo's modify listener, so validation runs
							// after each field. The final call below reflects all three new
							// values.
							earBuildScriptNameCombo.setText(selectedEarScript.getShortName());
							earBuildScriptGroupCombo.setText(selectedEarScript.getGroup().getName());
							earBuildScriptTypeCombo.setText(selectedEarScript.getType().getName());
							
							if (isPageComplete())
								setPageComplete(true);
							else
								setPageComplete(false);
						}
					}
				});

		
		createLabel(scriptBuildSelectionGroup, NLS.getString("EARBuildPage.EARBuildScriptGroup"));
		earBuildScriptGroupCombo = createEditableCombo(scriptBuildSelectionGroup);
		earBuildScriptGroupCombo.setItems(getStoredValues(EAR_BUILD_SCRIPT_GROUP));
		earBuildScriptGroupCombo.addModifyListener(new ModifyListener()
				{
					public void modifyText(ModifyEvent e)
					{
						if (isPageComplete())
							setPageComplete(true);
						else
							setPageComplete(false);
						
					}
				});
		
		lookupEarBuildScriptGroupButton = new Button(scriptBuildSelectionGroup, SWT.PUSH);
		lookupEarBuildScriptGroupButton.setText(NLS.getString("SCLM.RetrieveButton1"));
		lookupEarBuildScriptGroupButton.addSelectionListener(new SelectionListener()
				{
					
					public void widgetDefaultSelected(SelectionEvent e){
					}
					
					// Finds the project name, definition and location, from persistent properties
					// for an IProject or from the SclmProject otherwise. It then asks
					// SclmResourceManager for the project information and replaces the combo's
					// items with its group names.
					public void widgetSelected(SelectionEvent e)
					{
						String projName,projDef;
						ISCLMLocation location;
						
						if(project!=null){
							 projName = PrptyMng.getPersistentProperty
			                        (project,PrptyMng.QprojectName);
			                projDef = PrptyMng.getPersistentProperty
			                        (project,PrptyMng.Qprojdef);
			                location = SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(project);
			                
						}
						else
						{
							projName = sclmProject.getName();
	                        projDef = sclmProject.getAlternate();
	                        location = SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(sclmProject.getLocation());
						}
						
						SclmProject projInfo = SclmResourceManager.getProjectInformation(projName, projDef, location);
						earBuildScriptGroupCombo.setItems(projInfo.getGroupNames());
						 // Sorting comes before select(0), so the preselected group is the first
						 // entry in sorted order. If there are no items, SWT ignores the
						 // out-of-range select.
						 sort(earBuildScriptGroupCombo);
						 // select first group name defaultly
						 earBuildScriptGroupCombo.select(0);
						 earBuildScriptGroupCombo.setFocus();
					}
				});


		createLabel(scriptBuildSelectionGroup, NLS.getString("EARBuildPage.EARBuildScriptType"));
		earBuildScriptTypeCombo = createEditableCombo(scriptBuildSelectionGroup);
		earBuildScriptTypeCombo.setItems(getStoredValues(EAR_BUILD_SCRIPT_TYPE));
		earBuildScriptTypeCombo.addModifyListener(new ModifyListener()
				{
					public void modifyText(ModifyEvent e)
					{
						if (isPageComplete())
							setPageComplete(true);
						else
							setPageComplete(false);
						
					}
				});
		lookupEarBuildScriptTypeButton = new Button(scriptBuildSelectionGroup, SWT.PUSH);
		lookupEarBuildScriptTypeButton.setText(NLS.getString("SCLM.RetrieveButton2"));
		lookupEarBuildScriptTypeButton.addSelectionListener(new SelectionListener()
				{
					
					public void widgetDefaultSelected(SelectionEvent e){
					}
					
					// Works the same way as the group retrieval above, but fills the type combo
					// from getTypeNames.
					public void widgetSelected(SelectionEvent e)
					{
						String projName,projDef;
						ISCLMLocation location;
						
						if(project!=null){
							 projName = PrptyMng.getPersistentProperty
			                        (project,PrptyMng.QprojectName);
			                projDef = PrptyMng.getPersistentProperty
			                        (project,PrptyMng.Qprojdef);
			                location = SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(project);
			                
						}
						else
						{
							projName = sclmProject.getName();
	                        projDef = sclmProject.getAlternate();
	                        location = SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(sclmProject.getLocation());
						}
						
						SclmProject projInfo = SclmResourceManager.getProjectInformation(projName, projDef, location);
						earBuildScriptTypeCombo.setItems(projInfo.getTypeNames());
						 sort(earBuildScriptTypeCombo);
						 // select first type name defaultly
						 earBuildScriptTypeCombo.select(0);
						 earBuildScriptTypeCombo.setFocus();
					}
				});
		
		
	}
	/**
	 * creates fields for ear script generation
	 * @param parent
	 */
	private void createScriptGenerationComposite(Composite parent)
	{
		Group scriptGenerationGroup = createGroup(parent, 1, NLS.getString("EARBuildPage.ScriptGenerationGroup"));
		
		Composite archdefNameComposite = createComposite(scriptGenerationGroup, 2);
		
		createLabel(archdefNameComposite, NLS.getString("SCLM.ArchdefName"));
		earContentsArchdefNameText = createTextField(archdefNameComposite);
		earContentsArchdefNameText.addModifyListener(new ModifyListener()
				{
					public void modifyText(ModifyEvent e)
					{
						// Invalid text shows the error and leaves earContentsArchdefName at its
						// previous value. Only valid text is stored, trimmed.
						if (!InputValidator.validate(earContentsArchdefNameText.getText(), 8))
						{
							setMessage(NLS.getString("SCLM.InvalidArchdefName"), IMessageProvider.ERROR);
						}
						else
						{
							earContentsArchdefName = earContentsArchdefNameText.getText().trim();
							// the ArchdefName field is validated, get the original information
							setMessage(getDescription());
							if (isPageComplete())
								setPageComplete(true);
						}						
					}
				});
		
		createLabel(archdefNameComposite, NLS.getString("SCLM.EARName"));
		earFileNameText = createTextField(archdefNameComposite);
		earFileNameText.addModifyListener(new ModifyListener()
				{
					public void modifyText(ModifyEvent e)
					{
						// Unlike the archdef name, the EAR file name is stored before it is
						// validated, so the field holds invalid text too.
						earFileName = earFileNameText.getText().trim();
						if (!validateEarFileName(earFileName))
						{
							setMessage(NLS.getString("EARBuildPage.InvalidEarFileName"), IMessageProvider.ERROR);
						}
						else
						{
							// the EAR file name is validated, get the original information
							setMessage(getDescription());
							if (isPageComplete())
								setPageComplete(true);
						}						
					}
				});
		
		Composite componentComposite = createComposite(scriptGenerationGroup, 1);
		componentList =  new List(componentComposite, 832);
		viewer = new ListViewer(componentList);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		
		// Sizes the list from the font height: 15 units tall and 60 wide. For example, a font
		// height of 10 gives a height hint of 150 and a width hint of 600.
		data.heightHint = componentList.getFont().getFontData()[0].getHeight() * 15;
		data.widthHint = componentList.getFont().getFontData()[0].getHeight() * 60;
        componentList.setLayoutData(data);
       
		
		Composite buttonComposite = createComposite(componentComposite, 4);
		buttonComposite.setLayout(new FillLayout());
		newButton = new Button(buttonComposite, SWT.PUSH);
		newButton.setText(NLS.getString("SCLM.New"));
		newButton.addSelectionListener(new SelectionListener()
				{
					
					public void widgetDefaultSelected(SelectionEvent e)
					{

					}
					
					// On OK this appends the first selected member, wrapped in MemberInformation,
					// and at the same index the fixed header "PROM  ", so the parallel lists stay
					// aligned. updateList then redraws the rows.
					public void widgetSelected(SelectionEvent e)
					{
						SCLMMemberSelectionPage page;
						
						if(project!=null){
						page = new SCLMMemberSelectionPage(project, latestMemberData, true);
						}
						else
						{
							page = new SCLMMemberSelectionPage(sclmProject,sclmProject.getAlternate(),SclmSelectionListener.getSelectedFilter().getDevelopmentGroup().getName(), latestMemberData, true);
						}
						page.setAutoPress(true);
						SCLMDialog dialog = new SCLMDialog(getShell(), page);
						
						if (dialog.open() != Window.OK) 
						{
							return;
						} 
						else 
						{
							latestMemberData = page.getLatestMemberInfo();	
							SclmMember selectedMember = page.getFirstSelectedMember();
							earScriptContents.add(new MemberInformation(selectedMember));
							archdefIncludeHeaders.add("PROM  ");							
							updateList();
							if (isPageComplete())
								setPageComplete(true);
						}
					}
				});
		
		removeButton = new Button(buttonComposite, SWT.PUSH);
		removeButton.setText(NLS.getString("SCLM.Remove"));
		removeButton.addSelectionListener(new SelectionListener()
				{
					
					public void widgetDefaultSelected(SelectionEvent e)
					{
	
					}
					
					public void widgetSelected(SelectionEvent e)
					{
						// getSelectionIndex returns -1 when nothing is selected. The row index can
						// address both lists because updateList adds rows in the same order as
						// earScriptContents.
						int selectedItemIndex = componentList.getSelectionIndex(); 
						
						if ((selectedItemIndex < 0) || 
								(selectedItemIndex > componentList.getItemCount())
								)
						{
							// if the selection is out of bound, return
							return;
						}
						
						earScriptContents.remove(selectedItemIndex);
						archdefIncludeHeaders.remove(selectedItemIndex);
						updateList();
						if (isPageComplete())
							setPageComplete(true);
					}
				});
		
		loadButton = new Button(buttonComposite, SWT.PUSH);
		loadButton.setText(NLS.getString("SCLM.Load"));
		loadButton.addSelectionListener(new SelectionListener()
				{
					public void widgetDefaultSelected(SelectionEvent e)
					{

					}
					// Picks an archdef member, browses it into a temporary file, parses that file
					// with ArchdefReader and replaces the whole component list. A failed operation
					// returns silently. Any exception while opening, parsing or filling the list
					// shows ArchdefParseError and stops.
					public void widgetSelected(SelectionEvent event)
					{
						SCLMMemberSelectionPage page;
						
						if(project!=null){
						page = new SCLMMemberSelectionPage(project, latestMemberData, true);
						}
						else
						{
							page = new SCLMMemberSelectionPage(sclmProject,sclmProject.getAlternate(),SclmSelectionListener.getSelectedFilter().getDevelopmentGroup().getName(), latestMemberData, true);
						}
						SCLMDialog dialog = new SCLMDialog(getShell(), page);
						
						if (dialog.open() != Window.OK) 
						{
							return;
						} 
						else 
						{
							latestMemberData = page.getLatestMemberInfo();														
							SclmMember selectedMember = page.getFirstSelectedMember();
							BrowseMemberOperation operation;
							if(project!=null){
							// With an IProject the operation also gets the project; otherwise it
							// is built from the member and the user name alone.
							operation = new BrowseMemberOperation(selectedMember, userName, project);
							}
							else
							operation = new BrowseMemberOperation(selectedMember, userName);
							
							boolean opFailed = false;
							if (!executeOperation(operation))
							{
								opFailed = true;
							}
							
							if (opFailed)
							{
								return;
							}
							
							ArchdefReader reader;
							try
							{
								reader = new ArchdefReader(new FileInputStream(operation.getTmpFile()));					
								ArrayList archdefContents = reader.parseArchdefFile();
								updateListWithArchdef(archdefContents);
							}
							catch(Exception e)
							{
								setMessage(NLS.getString("EARBuildPage.ArchdefParseError"), IMessageProvider.ERROR);
								return;
							}
							if (isPageComplete())
								setPageComplete(true);
						}
					}
				});
		
		this.reviewScript = false;
		this.reviewScriptButton = createCheckBox(scriptGenerationGroup,NLS.getString("SCLM.ReviewScript"));
		this.reviewScriptButton.addSelectionListener(new SelectionListener()
				{
					public void widgetDefaultSelected(SelectionEvent e){}
					
					public void widgetSelected(SelectionEvent e)
					{
						// Mirrors the check box into reviewScript, which the caller reads through
						// reviewScript().
						if (reviewScriptButton.getSelection())
						{
							reviewScript = true;
						}
						else
						{
						 	reviewScript = false;
						}
					}
				});
		
	}
	
	/**
	 * Re-creates the list of MemberInformation objects
	 */
	private void updateList()
	{
		// Clears and rebuilds one row per entry, in list order, in the form "short [long] type".
		// For example, short ABC, long lib/a.jar and type JAR display as "ABC [lib/a.jar] JAR".
		this.componentList.removeAll();
		for (int i =0; i < this.earScriptContents.size(); i++)
		{
			MemberInformation info = earScriptContents.get(i);
			String displayString = info.getShortName() + " [" + info.getLongName() + "] " + info.getType();
			this.componentList.add(displayString);
		}
		componentList.redraw();
	
	}
	
	/**
	 * Re-creates the list of MemberInformation objects
	 * @param archdefContents
	 */
	private void updateListWithArchdef(ArrayList archdefContents)
	{
		// Replaces rather than merges. Each parsed entry brings its own header from the archdef
		// instead of the fixed "PROM  ". Its long name is trimmed only for display and stored
		// untrimmed.
		this.componentList.removeAll();
		// removeAll with the list itself as its argument empties the list.
		this.earScriptContents.removeAll(this.earScriptContents);
		this.archdefIncludeHeaders.removeAll(this.archdefIncludeHeaders);
		for (int i =0; i < archdefContents.size(); i++)
		{
			ArchdefMemberInfo info = (ArchdefMemberInfo)archdefContents.get(i);
			MemberInformation memberInfo = new MemberInformation();
			memberInfo.setLongName(info.getLongName());
			memberInfo.setShortName(info.getShortName());
			memberInfo.setType(info.getType());
			
			this.earScriptContents.add(memberInfo);
			this.archdefIncludeHeaders.add(info.getHeader());
			String displayString = info.getShortName() + " [" + info.getLongName().trim() + "] " + info.getType();			
			this.componentList.add(displayString);
		}
		componentList.redraw();
	
	}

	/**
	 * @see com.ibm.etools.team.sclm.bwb.pages.SCLMPage#finish()
	 */
	public boolean finish() {	
		
		// isPageComplete runs first and rejects incomplete input. It also stores validated values
		// and, in generation mode, already builds the archdef once before it is rebuilt below.
		if (!isPageComplete())
			return false;
		if (this.scriptBuildOptionSelection)
		{
			earBuildScriptNameValue = earBuildScriptNameCombo.getText().trim();
			earBuildScriptGroupValue = earBuildScriptGroupCombo.getText().trim();
			earBuildScriptTypeValue =  earBuildScriptTypeCombo.getText().trim();

			// The combo items are read after addText, so whatever addText puts into each combo is
			// part of the history saved under the matching key.
			addText(earBuildScriptNameCombo,true);
			addText(earBuildScriptGroupCombo,true);
			addText(earBuildScriptTypeCombo,true);
			
			getSettings().put(EAR_BUILD_SCRIPT_NAME, earBuildScriptNameCombo.getItems());
			getSettings().put(EAR_BUILD_SCRIPT_GROUP, earBuildScriptGroupCombo.getItems());
			getSettings().put(EAR_BUILD_SCRIPT_TYPE, earBuildScriptTypeCombo.getItems());
			
			saveDialogSettings();
			setMessage(getDescription());
			return true;
		}
		else
		{			
			// In generation mode nothing goes to the dialog settings. The field values are reread
			// and the archdef text is regenerated from the parallel lists.
			this.earFileName = this.earFileNameText.getText().trim();
			this.earContentsArchdefName = earContentsArchdefNameText.getText().trim();
			this.generatedArchdefContents = CreateArchdefFile.createArchdef(this.earScriptContents, this.archdefIncludeHeaders);
			setMessage(getDescription());
			return true;
		}		
	}
	
	/**
	 * Validates the supplied build script name
	 */
	private boolean validateEARBuildScriptName()
	{
		// Trims the text, then fails on an empty value or one InputValidator rejects with the
		// limit argument 8. On failure it shows the error and clears the stored value. On success
		// it stores the value and restores the page description.
		String value = earBuildScriptNameCombo.getText().trim();
		
		if ((value.length() == 0)|| (!InputValidator.validate(value, 8)))
		{
			setMessage(NLS.getString("EARBuildPage.InvalidScriptName"), IMessageProvider.ERROR);
			this.earBuildScriptNameValue = "";		
			return false;
		}
		else
		{
			this.earBuildScriptNameValue = value;
			// the name field is validated, get the original information
			setMessage(getDescription());
			return true;
		}
	}
	
	/**
	 * Validates the supplied group
	 */
	private boolean validateEARBuildScriptGroup()
	{
		// Follows the same pattern as the name validation, but for the group combo and its own
		// error message.
		String value = earBuildScriptGroupCombo.getText().trim();
		
		if ((value.length() == 0)|| (!InputValidator.validate(value, 8)))
		{
			setMessage(NLS.getString("EARBuildPage.InvalidScriptGroup"), IMessageProvider.ERROR);
			this.earBuildScriptGroupValue = "";		
			return false;
		}
		else
		{
			this.earBuildScriptGroupValue = value;
			// the group field is validated, get the original information
			setMessage(getDescription());
			return true;
		}
	}
	/**
	 * Validates the supplied type
	 */
	private boolean validateEARBuildScriptType()
	{
		// Follows the same pattern as the name validation, but for the type combo and its own
		// error message.
		String value = earBuildScriptTypeCombo.getText().trim();
		
		if ((value.length() == 0)|| (!InputValidator.validate(value, 8)))
		{
			setMessage(NLS.getString("EARBuildPage.InvalidScriptType"), IMessageProvider.ERROR);
			this.earBuildScriptTypeValue = "";		
			return false;
		}
		else
		{
			this.earBuildScriptTypeValue = value;
			// the input field is validated, get the original information
			setMessage(getDescription());
			return true;
		}
	}
	/**
	 * Returns false for null or empty names and for names not ending in ".ear". The check is
	 * case-sensitive, so "app.ear" passes and "app.EAR" fails. Only the suffix is checked, so
	 * ".ear" alone passes.
	 */
	private boolean validateEarFileName(String earFileName)
	{
		if (earFileName == null || earFileName.length()== 0)
		{
			// file name is blank
			return false;
		}
	
		if (!earFileName.endsWith(".ear"))
		{
			return false;
		}
	
		return true;
	}
	
	/**
	 * @see org.eclipse.jface.wizard.IWizardPage#isPageComplete()
	 */
	public boolean isPageComplete() 
	{
		// Has side effects: it sets the message line and stores validated values. In generation
		// mode it also regenerates generatedArchdefContents on every successful call, and the
		// listeners call it on each edit.
		if (this.scriptBuildOptionSelection)
		{
			// The && short-circuits, so the first failing field sets the message and later fields
			// are not checked on that call.
			if (validateEARBuildScriptName() && validateEARBuildScriptGroup() && validateEARBuildScriptType())
			{
			setMessage(getDescription());
			return true;
			}
		else
		{

			return false;
		}
		}
		else
		{
			// Checks run in a fixed order: a non-empty member list, then the archdef name, then
			// the EAR file name. Only the first failure's message is shown, and when all pass the
			// archdef text is rebuilt from both parallel lists.
			if (this.earScriptContents.size()==0)
			{
				setMessage(NLS.getString("EARBuildPage.InvalidEarContents"), IMessageProvider.ERROR);
				return false;
			
			}
			
			// The archdef name is validated untrimmed here, while the stored value is trimmed.
			if (!InputValidator.validate(earContentsArchdefNameText.getText(), 8))
			{
				setMessage(NLS.getString("SCLM.InvalidArchdefName"), IMessageProvider.ERROR);
				return false;
			}
							
			this.earFileName = this.earFileNameText.getText().trim();
			if (!validateEarFileName(earFileName))
			{
				setMessage(NLS.getString("EARBuildPage.InvalidEarFileName"), IMessageProvider.ERROR);
				return false;
			}
			else
			{
				// the ArchdefName field is validated, get the original information
				this.earContentsArchdefName = earContentsArchdefNameText.getText().trim();
			}
			
			// the input is valid, create the archdef from the selected contents
			this.generatedArchdefContents = CreateArchdefFile.createArchdef(this.earScriptContents, this.archdefIncludeHeaders);
			setMessage(getDescription());
			return true;
		}		
	}
	
	/**
	 * Tells the caller which branch finish took, and therefore which getters hold meaningful
	 * values.
	 */
	public boolean scriptBuildOptionSelected()
	{
		return this.scriptBuildOptionSelection;
	}
	
	/**
	 * Holds the trimmed archdef name; it is set only by successful validation or by finish in
	 * generation mode.
	 */
	public String getArchdefName()
	{
		return this.earContentsArchdefName;
	}
	
	/**
	 * Returns null until a successful completeness check or finish in generation mode has built
	 * the contents.
	 */
	public StringBuffer getNewEarArchdefContents()
	{
		return this.generatedArchdefContents;
	}
	
	/**
	 * May hold unvalidated text, because the EAR name listener stores the field before checking
	 * it.
	 */
	public String getEarFileName()
	{
		return this.earFileName;
	}
	
	/**
	 * Empty after a failed name validation and null before any validation has run.
	 */
	public String getEarBuildScriptNameValue()
	{
		return this.earBuildScriptNameValue;
	}
	
	/**
	 * Set by validateEARBuildScriptGroup and by finish in build-script mode.
	 */
	public String getEarBuildScriptGroupValue()
	{
		return this.earBuildScriptGroupValue;
	}
	
	/**
	 * Set by validateEARBuildScriptType and by finish in build-script mode.
	 */
	public String getEarBuildScriptTypeValue()
	{
		return this.earBuildScriptTypeValue;
	}
	
	/**
	 * Reflects the review check box, which starts unchecked.
	 */
	public boolean reviewScript()
	{
		return this.reviewScript;
	}
	
	
	
	
}
