/*
 * Collects the settings for a deployment script in the first page of a wizard and turns them into
 * ANTXML text. The user names a script member and its group, which can be typed, retrieved from
 * the host's group list or browsed. They also set the development and deploy groups, an optional
 * USS path for the EAR file, and report and batch flags. Pressing Next first downloads and parses
 * the named script, then copies its properties into the contents page (wizard page index 1). On
 * finish the combo histories are saved, the contents page's edited values are written back into
 * the parsed DOM, and the XML is regenerated. If no script was fetched, a fresh XML skeleton is
 * built instead.
 */
package com.ibm.etools.team.sclm.bwb.pages;

import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.dialog.SCLMDialog;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMember;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.model.sclm.util.SclmResourceManager;
import com.ibm.etools.team.sclm.bwb.model.view.listener.SclmSelectionListener;
import com.ibm.etools.team.sclm.bwb.operations.BrowseMemberOperation;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamConstants;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.DeployScriptReader;
import com.ibm.etools.team.sclm.bwb.util.InputValidator;
import com.ibm.etools.team.sclm.bwb.util.MemberInfoParser;
import com.ibm.etools.team.sclm.bwb.util.MemberInformation;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.PrptyMng;

import java.util.HashMap;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.PlatformUI;
import org.w3c.dom.Element;

public class DeploymentScriptInfoPage extends SCLMPage
{
  public static final String copyright = "Licensed Materials - Property of IBM 5724-T07(C) Copyright IBM Corp. 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  private IProject project;
  private SclmProject sclmProject;
  /**
   * Fetched as wizard page index 1 whenever the script name changes or a fetch runs; it receives
   * the fetched property values and is read back by updateXML, so it must be set before finish
   * uses it.
   */
  DeploymentScriptContentsPage contentsPage = null;

  /**
   * Member-selection state returned by the last browse dialog, passed into the next browse so the
   * dialog can reuse it.
   */
  private MemberInfoParser latestMemberData;

  // where the EAR file is located
  private final int EAR_IN_SCLM = 0;
  private final int EAR_IN_USS = 1;
  /**
   * Set by the USS path listener: an empty path means the EAR comes from the library
   * (EAR_IN_SCLM), any other text means EAR_IN_USS; isScriptFromSCLM reports it.
   */
  private int earFileSystem = EAR_IN_SCLM;

  private Combo scriptNameCombo;  
  private Combo scriptLocationGroupCombo;
  private Combo devGroupCombo;
  private Combo deployGroupCombo; 
  private Combo ussPathCombo;
  private Button batchJCLButton;
  private Button batchDeplyCheckbox;
  private Button reportModeCheckbox;
  
  /**
   * These strings mirror the combo texts: modify listeners keep them current and finish trims them
   * before they are stored and read through the getters.
   */
  private String scriptNameValue = "";      
  private String scriptLocationGroupValue = "";
  private String devGroupValue = "";
  private String deployGroupValue  = "";
  private String ussPathValue  = "";
  /**
   * Flags are kept as "Y"/"N" strings because that form is what gets written to and restored from
   * the dialog settings.
   */
  private String batchDeployValue  = "N";
  private String reportModeValue  = "Y";

  private String projname = "";
  private String projdef = "";
  
  private Button scriptNameLookupButton  ;
  private Button scriptGroupLookupButton ;
  private Button devGroupLookupButton;
  private Button deployGroupLookupButton ;
  private Label devGroupLabel;
  private Label ussLabel;
  
  /**
   * Counts successful fetches since the script name last changed; nextPressed lets the wizard
   * advance only when it is above zero.
   */
  private int fetchdone = 0;
  
  /**
   * Maps a property name such as "HOST_NAME" to its DOM Element in the parsed script; it stays
   * null until a parse succeeds, which the property helpers allow for.
   */
  private HashMap xmlProperties = null;
  /**
   * Non-null once a fetch has downloaded the script; finish uses this to choose between updating
   * the parsed document and building new XML.
   */
  private DeployScriptReader reader = null;
  private String genearatedXML = "<-- no xml created -->";
  private String originalXML = "<-- no original -->";
  public  int    getNextPageCallCount = 0 ;
  
  private static final String DEP_SCRIPT_NAME = "depScriptName";
  private static final String DEP_SCRIPT_GROUP = "depScriptGroup";
  private static final String DEP_DEPLOY_GROUP = "depDevDplyGroup";
  /**
   * Has the same key string as DEP_DEPLOY_GROUP, so the development and deploy group combos load
   * and save one shared history list.
   */
  private static final String DEP_DEV_GROUP = "depDevDplyGroup";
  private static final String DEP_DEPLOY_USS = "depDplyUSS";
  private static final String DEP_BATCH_DEPLOY = "depBatchDeploy";
  private static final String DEP_REPORT_MODE = "depReportMode";
 
  
  /**
   * Reads the project name, project definition and development group from the project's persistent
   * properties; the development group also seeds the deploy and script location groups, so all
   * three start equal.
   */
  public DeploymentScriptInfoPage(IResource resource)
  {
    
    super(DeploymentScriptInfoPage.class.getName(),null,null);
    this.project = resource.getProject();
    this.devGroupValue = PrptyMng.getPersistentProperty(project, PrptyMng.QdevGroup);
    this.deployGroupValue = devGroupValue;
    this.scriptLocationGroupValue = devGroupValue;
    this.projname = PrptyMng.getPersistentProperty(project, PrptyMng.QprojectName);
    this.projdef = PrptyMng.getPersistentProperty(project, PrptyMng.Qprojdef);
    this.sclmProject = null;
    
    setTitle(NLS.getString("DeploymentPage.Title"));
    setDescription(NLS.getString("DeploymentPage.Description"));
  }
  /* (non-Javadoc)
   * @see org.eclipse.jface.dialogs.DialogPage#createControl(org.eclipse.swt.widgets.Composite)
   */
  public void createControl(Composite parent)
  {

    // Sections are built top to bottom in display order; scriptNameCombo is created inside
    // createScriptLookupComposite, so focus can only be set after that call.
    Composite main = createComposite(parent,1);
    Composite composite = createComposite(main,1);

    createOptionComposite(composite);
    
    createScriptLookupComposite(composite);
    
    createDeploySettingsComposite(composite);
    
    createDeploymentComposite (composite);
  
 
    scriptNameCombo.setFocus();
    setControl(main);
    
    PlatformUI.getWorkbench().getHelpSystem().setHelp(parent,
        "com.ibm.etools.team.sclm.bwb.cshelp.Deploy_Script_Content");
  }

  private void createOptionComposite(Composite parent) {    
    
    Composite composite = createComposite(parent,1);
    
    // Builds one read-only line such as "Project:  NAME    Project definition:  DEF" from the
    // values read in the constructor.
    String proj = NLS.getString("SCLM.Project") + ":  " + projname + "    ";

    String pd = NLS.getString("SCLM.ProjDef") + ":  " + projdef;
     
    createLabel(composite, proj + pd);

  }
  
  private void createScriptLookupComposite(Composite parent) {
    
    Composite entryComposite = createComposite(parent, 3);
    
    // Three columns per row: label, eight-character combo, then a retrieve or browse button.
    Group locationGroup = createGroup(entryComposite, 3, "Build Script Location");

   
    Label labelScriptGroup = createLabel(locationGroup, NLS.getString("DeploymentPage.DeployScriptGroup"));   
    GridData gd = new GridData();
    gd.widthHint = 150;
    labelScriptGroup.setLayoutData(gd);
    
    scriptLocationGroupCombo = createEditableCombo(locationGroup,SCLMTeamConstants.EightCharWidthHint,true);
    // The eight-character limit matches the maximum length passed to InputValidator in the
    // validators below.
    scriptLocationGroupCombo.setTextLimit(8);
    scriptLocationGroupCombo.setItems(getStoredValues(DEP_SCRIPT_GROUP));    
    scriptLocationGroupCombo.setText(scriptLocationGroupValue);

    scriptLocationGroupCombo.addModifyListener(new ModifyListener() {
      public void modifyText(ModifyEvent e)
      {
        // Every keystroke revalidates both script fields and updates page completion; unlike the
        // name combo, this listener does not reset fetchdone.
        scriptLocationGroupValue = ((Combo)e.getSource()).getText();
        setPageComplete(validate());      

      }
    });
   
    scriptGroupLookupButton  = new Button(locationGroup,SWT.PUSH);
    scriptGroupLookupButton.setText(NLS.getString("SCLM.RetrieveButton1"));
    scriptGroupLookupButton.addSelectionListener(new SelectionListener() {
      
      public void widgetSelected(SelectionEvent e)
      {
        // Replaces any stored history with the group names of the project as read from the host,
        // then selects the first one.
        SclmProject projInfo = getProjInfo();
        scriptLocationGroupCombo.setItems(projInfo.getGroupNames());          
        scriptLocationGroupCombo.select(0);
        scriptLocationGroupCombo.setFocus();  
        setPageComplete(validate());
        // Forces the next Next press to download the script again.
        fetchdone = 0;
      }

      public void widgetDefaultSelected(SelectionEvent e)
      {
      }
    });

    Label labelDeployGroup = createLabel(locationGroup, NLS.getString("DeploymentPage.DeployScriptName"));   
    gd = new GridData();
    gd.widthHint = 150;
    labelDeployGroup.setLayoutData(gd);
    
    scriptNameCombo = createEditableCombo(locationGroup,SCLMTeamConstants.EightCharWidthHint,true);
    scriptNameCombo.setTextLimit(8);
    scriptNameCombo.setItems(getStoredValues(DEP_SCRIPT_NAME));
    scriptNameCombo.select(0);

    scriptNameCombo.addModifyListener(new ModifyListener() {
      public void modifyText(ModifyEvent e)
      {
        scriptNameValue = ((Combo)e.getSource()).getText();
        // The contents page is assumed to be the wizard's second page; its label is refreshed to
        // show the new script name.
        contentsPage = (DeploymentScriptContentsPage)getWizard().getPages()[1];
        contentsPage.setScriptLabel();
        setPageComplete(validate());      
        // A changed name invalidates any earlier fetch, so the next Next press downloads the new
        // member before the wizard can advance.
        fetchdone = 0;
      }
    });
    
    scriptNameLookupButton  = new Button(locationGroup,SWT.PUSH);
    scriptNameLookupButton.setText(NLS.getString("SCLM.BrowseButton"));
    scriptNameLookupButton.addSelectionListener(new SelectionListener() {
      
      public void widgetSelected(SelectionEvent e)
      {
        SCLMMemberSelectionPage page;
        // A workspace project is used when present; otherwise the host project and the development
        // group of the currently selected filter give the browse context.
        if (project != null)
        {
          page = new SCLMMemberSelectionPage(project, latestMemberData, false);
        }
        else
        {
          page = new SCLMMemberSelectionPage(sclmProject,
              sclmProject.getAlternate(), SclmSelectionListener
                  .getSelectedFilter().getDevelopmentGroup().getName(),
                  latestMemberData, false);
        }
        // Limits the browse list to J2EEBLD members, the same type that fetchScriptFromHost
        // requests.
        page.setInitialType("J2EEBLD");
        page.setAutoPress(true);

        SCLMDialog dialog = new SCLMDialog(getShell(), page);
        if (dialog.open() == Window.OK)
        {
          // The chosen member is kept so the next browse can reuse it.
          latestMemberData = page.getLatestMemberInfo();
          SclmMember selectedMember = page.getFirstSelectedMember();

          // setText fires the modify listeners, so the stored values, validation and fetchdone
          // reset all follow from these two calls.
          scriptNameCombo.setText(selectedMember.getShortName());
          scriptLocationGroupCombo.setText(selectedMember.getGroup().getName());

        }
      }

      public void widgetDefaultSelected(SelectionEvent e)
      {
      }
    });
  }

  private void createDeploySettingsComposite(Composite parent) {
    
    Composite groupcomp = this.createComposite(parent,1);    
    Group g = createGroup(groupcomp,3,NLS.getString("DeploymentScriptInfoPage.DeploymentSettings"));
    GridData gd = new GridData(SWT.FILL,SWT.FILL, true, true);
    g.setLayoutData(gd);
             
    createLabel(g,NLS.getString("DeploymentScriptInfoPage.DevelopmentGroup"));
    devGroupCombo = createEditableCombo(g,SCLMTeamConstants.EightCharWidthHint,true);
    // Loads the history stored under the shared development/deploy key.
    devGroupCombo.setItems(getStoredValues(DEP_DEV_GROUP));
    devGroupCombo.setTextLimit(8);
    sort(devGroupCombo);
    devGroupCombo.setText(devGroupValue);
    devGroupCombo.addModifyListener(new ModifyListener()
    {
      public void modifyText(ModifyEvent e)
      {
        // Development and deploy groups are not validated here; they only need to be current when
        // the getters are called.
        devGroupValue = ((Combo)e.getSource()).getText();

      }
    });
    
    
    devGroupLookupButton  = new Button(g,SWT.PUSH);
    devGroupLookupButton.setText(NLS.getString("SCLM.RetrieveButton2"));
    devGroupLookupButton.addSelectionListener(new SelectionListener() {
      
      public void widgetSelected(SelectionEvent e)
      {
        SclmProject projInfo = getProjInfo();
        // Discards the stored history and offers only the host's group names, first one selected.
        devGroupCombo.setItems(projInfo.getGroupNames());
        devGroupCombo.select(0);
        devGroupCombo.setFocus();
        
      }

      public void widgetDefaultSelected(SelectionEvent e)
      {
      }
    });
    devGroupLabel = createLabel(g,NLS.getString("DeploymentScriptInfoPage.DeployGroup"));
    deployGroupCombo = createEditableCombo(g,SCLMTeamConstants.EightCharWidthHint,true);
    // Loads the same history list as devGroupCombo.
    deployGroupCombo.setItems(getStoredValues(DEP_DEV_GROUP));
    deployGroupCombo.setTextLimit(8);
    deployGroupCombo.setText(deployGroupValue);
    deployGroupCombo.addModifyListener(new ModifyListener()
    {
      public void modifyText(ModifyEvent e)
      {
        deployGroupValue = ((Combo)e.getSource()).getText();

      }
    });
    
    deployGroupLookupButton  = new Button(g,SWT.PUSH);
    deployGroupLookupButton.setText(NLS.getString("SCLM.RetrieveButton3"));
    deployGroupLookupButton.addSelectionListener(new SelectionListener() {
      
      public void widgetSelected(SelectionEvent e)
      {
        SclmProject projInfo = getProjInfo();
        deployGroupCombo.setItems(projInfo.getGroupNames());
        deployGroupCombo.select(0);
        deployGroupCombo.setFocus();
        
      }

      public void widgetDefaultSelected(SelectionEvent e)
      {
      }
    });
 
    ussLabel = createLabel(g,NLS.getString("DeploymentScriptInfoPage.USSEarLocation"),3);
    gd = new GridData(SWT.FILL,SWT.NONE, true, false);
    gd.horizontalSpan = 3;
    ussLabel.setLayoutData(gd);
 
    // Created without an eight-character limit, since it holds a path rather than a member or
    // group name.
    ussPathCombo = createEditableCombo(g,false);
    gd = new GridData(SWT.FILL,SWT.NONE, true, false);
    gd.horizontalIndent = 30;
    gd.horizontalSpan = 3;
    ussPathCombo.setLayoutData(gd);
    ussPathCombo.setItems(getStoredValues(DEP_DEPLOY_USS));
    ussPathCombo.setText(ussPathValue);
    ussPathCombo.addModifyListener(new ModifyListener()
    {

      public void modifyText(ModifyEvent e)
      {
         ussPathValue = ((Combo)e.getSource()).getText();
         // For example, typing "/u/app/x.ear" sets EAR_IN_USS; clearing the field back to "" sets
         // EAR_IN_SCLM.
         earFileSystem = ((ussPathValue.equals(""))) ? EAR_IN_SCLM:EAR_IN_USS;
        
      }
    });
    
    // Sets the starting mode from the combo's text as it is at build time, before any user edit.
    earFileSystem = (ussPathCombo.getText().equals("")) ? EAR_IN_SCLM:EAR_IN_USS;

  }

  private void createDeploymentComposite(Composite parent) {

    Composite extrasComposite = createComposite(parent,3);
    reportModeCheckbox = new Button(extrasComposite,SWT.CHECK);
    GridData gd = new GridData();
    gd.horizontalSpan = 3; 
    reportModeCheckbox.setLayoutData(gd);
    reportModeCheckbox.setText(NLS.getString("DeploymentPage.ReportMode")); 
    // Restores the last saved "Y"/"N" choice; only the exact string "Y" ticks the box.
    reportModeValue = getStoredValue(DEP_REPORT_MODE);
    reportModeCheckbox.setSelection (reportModeValue.equals("Y"));
    reportModeCheckbox.addSelectionListener(new SelectionListener() {
      
      public void widgetSelected(SelectionEvent e)
      {
        // Converts the check state back to the "Y"/"N" form that finish saves.
        reportModeValue = ((Button)e.getSource()).getSelection() ? "Y" : "N";

      }

      public void widgetDefaultSelected(SelectionEvent e)
      {

      }
    });
    
    createLabel(extrasComposite,"",3);
    batchDeplyCheckbox = new Button(extrasComposite,SWT.CHECK);
    batchDeplyCheckbox.setText(NLS.getString("DeploymentPage.BatchDeploy")); 
    batchDeployValue = getStoredValue(DEP_BATCH_DEPLOY);
    batchDeplyCheckbox.setSelection (batchDeployValue.equals("Y"));
    batchDeplyCheckbox.addSelectionListener(new SelectionListener() {

      public void widgetDefaultSelected(SelectionEvent e)
      {
     
      }

      public void widgetSelected(SelectionEvent e)
      {
        boolean isSelected = ((Button)e.getSource()).getSelection ();
        batchDeployValue = isSelected ? "Y" : "N" ;
        // Keeps the job card button usable only while batch deployment is selected.
        batchJCLButton.setEnabled(isSelected);

      }

      
    });
    batchJCLButton = new Button (extrasComposite,SWT.PUSH);
    batchJCLButton.setText(NLS.getString("DeploymentPage.JobCardJCL")); 
    batchJCLButton.addSelectionListener(new SelectionListener() {
      
      public void widgetSelected(SelectionEvent e)
      {
       MessageDialog.openInformation(getShell(), "Batch Deploy","Not yet Implemented ( DGN: )");        
        
      }

      public void widgetDefaultSelected(SelectionEvent e)
      {
       
        
      }
    });
    
    // Applies the same rule to the restored checkbox state when the page is first built.
    batchJCLButton.setEnabled(batchDeplyCheckbox.getSelection());
    
  }
  
  /**
   * Resolves the project name, definition and connection location from the workspace project's
   * properties, or from sclmProject when no workspace project is set, then asks the resource
   * manager for the host's project information.
   */
  private SclmProject getProjInfo( ) {

    String projectName;
    String projectDefinition;
    ISCLMLocation location;
    
    if (project != null)
    {
      projectName =  PrptyMng.getPersistentProperty(project, PrptyMng.QprojectName);
      projectDefinition =  PrptyMng.getPersistentProperty(project, PrptyMng.Qprojdef);          
      location = SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(project);      
    }
    else
    {
      projectName = sclmProject.getName();
      projectDefinition = sclmProject.getAlternate();     
      location = SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(sclmProject.getLocation());
    }

    SclmProject projInfo = SclmResourceManager.getProjectInformation(projectName, projectDefinition, location);
    return(projInfo);
  }
  
  /**
   * Returns false and leaves the settings unsaved if the script name or group is invalid; the name
   * check short-circuits, so the group check runs only when the name passes.
   */
  public boolean finish() {

    if (!validateDeploymentScriptName() || !validatetScriptLocationGroupValue())
    {
      return(false);
    }
    
    // Trimmed values are taken directly from the combos here, because the listeners store
    // untrimmed text.
    scriptNameValue = scriptNameCombo.getText().trim();
    scriptLocationGroupValue = scriptLocationGroupCombo.getText().trim();
    deployGroupValue = deployGroupCombo.getText().trim();
    devGroupValue = devGroupCombo.getText().trim();
    ussPathValue = ussPathCombo.getText().trim();
    
    // The current texts are added to each combo's item list before the lists are saved as history;
    // the USS path gets false for the second argument, unlike the others.
    addText(scriptNameCombo,true);
    addText(scriptLocationGroupCombo,true);
    addText(deployGroupCombo,true);
    addText(devGroupCombo,true);
    addText(ussPathCombo,false);
    
    // Saves each history list and both flags under their keys; because of the shared key, the
    // development group list is written last and replaces the deploy group list.
    getSettings().put(DEP_SCRIPT_NAME,scriptNameCombo.getItems());
    getSettings().put(DEP_SCRIPT_GROUP,scriptLocationGroupCombo.getItems());
    getSettings().put(DEP_DEPLOY_GROUP,deployGroupCombo.getItems());  
    getSettings().put(DEP_DEV_GROUP,devGroupCombo.getItems());  
    getSettings().put(DEP_DEPLOY_USS,ussPathCombo.getItems()); 
    getSettings().put(DEP_BATCH_DEPLOY,batchDeployValue); 
    getSettings().put(DEP_REPORT_MODE,reportModeValue); 
  
    saveDialogSettings();
    // A reader exists only after a fetch ran, so the parsed document is edited in place; without
    // one, createXML builds a skeleton.
    if (reader != null)
    {   
      updateXML();
      this.genearatedXML = reader.toString();
    }
    else
    {
      // With no reader, xmlProperties is still null, so every property except SCLM_ANTXML comes
      // out as an empty value.
      genearatedXML = createXML();
    }
    setMessage(getDescription());
    return(true);
  }
  
  /**
   * Builds the ANTXML text with a fixed layout of ten properties; SCLM_ANTXML is always the
   * literal $DEPLOY and the rest come from getPropertyValue.
   */
  private String createXML()
  {
    /**
    <ANTXML>
    <project>
     <property name="EAR_FILE_NAME" value="_TESTAPP.ear"/>
     <property name="APPLICATION_NAME" value="_TESTAPP"/>
     <property name="SCLM_ANTXML" value="$DEPLOY"/>
     <property name="JACL_SCRIPT_NAME" value="JACL"/>
     <property name="WSADMIN" value="/u/path"/>
     <property name="HOST_NAME" value="IP.NAME"/>
     <property name="PORT_NUMBER" value="8881"/>
     <property name="CELL_NAME" value="CELL_NAME"/>
     <property name="NODE_NAME" value="NODE_NAME"/>
     <property name="SERVER_NAME" value="SERVER_NAME"/>
    </project>
    </ANTXML>
     */
    StringBuffer xml = new StringBuffer();
    xml.append("<ANTXML>\n");
    xml.append(" <project>\n");
    xml.append("  <property name=\"EAR_FILE_NAME\" value=\"" + getPropertyValue("EAR_FILE_NAME") + "\"/>\n");
    xml.append("  <property name=\"APPLICATION_NAME\" value=\"" + getPropertyValue("APPLICATION_NAME") + "\"/>\n");
    xml.append("  <property name=\"SCLM_ANTXML\" value=\"$DEPLOY\"/>\n");
    xml.append("  <property name=\"JACL_SCRIPT_NAME\" value=\"" + getPropertyValue("JACL_SCRIPT_NAME") + "\"/>\n");
    xml.append("  <property name=\"WSADMIN\" value=\"" + getPropertyValue("WSADMIN") + "\"/>\n");
    xml.append("  <property name=\"HOST_NAME\" value=\"" +  getPropertyValue("HOST_NAME") + "\"/>\n");
    xml.append("  <property name=\"PORT_NUMBER\" value=\"" + getPropertyValue("PORT_NUMBER") + "\"/>\n");
    xml.append("  <property name=\"CELL_NAME\" value=\"" + getPropertyValue("CELL_NAME") + "\"/>\n");
    xml.append("  <property name=\"NODE_NAME\" value=\"" + getPropertyValue("NODE_NAME") + "\"/>\n");
    xml.append("  <property name=\"SERVER_NAME\" value=\"" + getPropertyValue("SERVER_NAME") + "\"/>\n");
    xml.append(" </project>\n");
    xml.append("</ANTXML>\n");
    
    return(xml.toString());
  }
 
  
  /**
   * Trims the text and rejects empty input before InputValidator applies its check with a length
   * of 8; on failure it shows an error and clears scriptNameValue so the getter returns "".
   */
  private boolean validateDeploymentScriptName()
  {
    String value = scriptNameCombo.getText().trim();
    if (value.length() == 0 || !InputValidator.validate(value, 8))
    {
      setMessage(NLS.getString("DeploymentPage.InvalidScriptName"),ERROR);
      scriptNameValue = "";
      return false;
    }
    else
    {
      scriptNameValue = value;
    }
    // A pass restores the page description, which replaces any error message shown earlier.
    setMessage(getDescription());
    return true;
  }
  
  /**
   * Follows the same rules as validateDeploymentScriptName, but for the script group, and clears
   * scriptLocationGroupValue on failure.
   */
  private boolean validatetScriptLocationGroupValue()
  {
    String value = scriptLocationGroupCombo.getText().trim();
    if (value.length() == 0 || !InputValidator.validate(value, 8))
    {
      setMessage(NLS.getString("DeploymentPage.InvalidScriptGroup"), ERROR);
      scriptLocationGroupValue = "";
      return false;
    }
    else
    {
      scriptLocationGroupValue = value;
    }
    setMessage(getDescription());
    return true;
  }
  
  /**
   * Both checks are run into separate variables instead of one short-circuit expression, so both
   * stored values are refreshed on every call.
   */
  private boolean validate()
  { 
    boolean nameValid = validateDeploymentScriptName();
    boolean groupValid = validatetScriptLocationGroupValue();
    
    if (nameValid && groupValid)
    {
      return true;
    }
    return false;
  }
  
  public String getDeploymentDeployGroupValue()
  {
    return deployGroupValue;
  }
  
  public String getDeploymentDevGroupValue()
  {
    return devGroupValue;
  }
  
  public String getDeploymentScriptLocationGroupValue()
  {
    return scriptLocationGroupValue;
  }
  
  public String getDeploymentScriptNameValue()
  {
    return scriptNameValue;
  }
  
  public String getDeploymentUSSPath()
  {
    return ussPathValue;
  }
  
  /**
   * True only for the exact string "Y".
   */
  public boolean isReportMode()
  {
    return (this.reportModeValue.equals("Y"));
  }
  
  public boolean isBatchMode ()
  {
    return (batchDeployValue.equals("Y"));
  }
  
  // The first press fetches the script from the host; the page advances only once a fetch succeeded
  public boolean nextPressed()
  {
    // Once a fetch has succeeded, any later press moves on. For example, the first press with a
    // good fetch sets fetchdone to 1 and stays, the second press returns true.
    if (fetchdone > 0) return true;
    
    // A failed fetch leaves fetchdone at 0, so the next press tries again.
    if (fetchScriptFromHost())
    {
      fetchdone ++;
    }
    
    return false;
    
  }
  
  /**
   * Runs only when both script fields pass validation. It downloads the named J2EEBLD member as
   * the connected user, parses it and fills the contents page. It returns false on invalid input
   * or when the operation fails.
   */
  public boolean fetchScriptFromHost()
  {
    
    if (canFlipToNextPage())
    {
      // The user name is taken from the project's connection and upper-cased before it is passed
      // to the browse operation.
      String userName = SCLMTeamPlugin.getConnectionPlugin().getConnections().getUserName(project).toUpperCase();
      MemberInformation memberInfo = new MemberInformation();
      memberInfo.setShortName(scriptNameValue);
      memberInfo.setGroup(scriptLocationGroupValue);
      memberInfo.setType("J2EEBLD");
      contentsPage = (DeploymentScriptContentsPage)getWizard().getPages()[1];
      BrowseMemberOperation operation = new BrowseMemberOperation(memberInfo,userName,project);

      // Resets the stored original text before each attempt, so text from an earlier fetch is not
      // kept.
      originalXML = "<!-- -->";
      
      if (executeOperation(operation,false))
      {
        // The downloaded member is read from the operation's temporary file; the reader is kept so
        // that finish can later edit and serialize this same document.
        reader = new DeployScriptReader(operation.getTmpFile());
        if (reader.parse())
        {
          originalXML = reader.toString();
          // Only the nine properties below are copied into the contents page; a property missing
          // from the script arrives as "".
          xmlProperties = reader.getProperties();
          contentsPage.setEarNameValue(getPropertyValue("EAR_FILE_NAME"));
          contentsPage.setAppNameValue(getPropertyValue("APPLICATION_NAME"));
          contentsPage.setJaclValue(getPropertyValue("JACL_SCRIPT_NAME"));
          contentsPage.setWsadminValue(getPropertyValue("WSADMIN"));
          contentsPage.setHostNameValue(getPropertyValue("HOST_NAME"));
          contentsPage.setPortValue(getPropertyValue("PORT_NUMBER"));
          contentsPage.setCellValue(getPropertyValue("CELL_NAME"));
          contentsPage.setNodeValue(getPropertyValue("NODE_NAME"));
          contentsPage.setServerValue(getPropertyValue("SERVER_NAME"));
          System.out.print(reader.toString());
        }      
      }
      else
      {
        // On failure the user sees the member and group that failed, and every contents field is
        // cleared so values from an earlier script do not remain.
        MessageDialog.openError(getShell(),NLS.getString("DeploymentScriptInfoPage.Error"),NLS.
            getFormattedString("DeploymentScriptInfoPage.RetrieveFailed",
                new String[] {getDeploymentScriptNameValue(),getDeploymentScriptLocationGroupValue()}));
        contentsPage.setEarNameValue("");
        contentsPage.setAppNameValue("");
        contentsPage.setJaclValue("");
        contentsPage.setWsadminValue("");
        contentsPage.setHostNameValue("");
        contentsPage.setPortValue("");
        contentsPage.setCellValue("");
        contentsPage.setNodeValue("");
        contentsPage.setServerValue("");
        
        return(false); 
      }
      return(true);   
    }
    else 
    {
      return false;
    }
  }
  
  /**
   * Copies the contents page values back into the parsed DOM for the same nine properties used
   * when fetching.
   */
  private void updateXML()
  {
    setPropertyValue("EAR_FILE_NAME", contentsPage.getEarNameValue() );
    setPropertyValue("APPLICATION_NAME", contentsPage.getAppNameValue() );
    setPropertyValue("JACL_SCRIPT_NAME", contentsPage.getJaclValue() );
    setPropertyValue("WSADMIN", contentsPage.getWsadminValue() );
    setPropertyValue("HOST_NAME", contentsPage.getHostNameValue() );
    setPropertyValue("PORT_NUMBER", contentsPage.getPortValue() );
    setPropertyValue("CELL_NAME", contentsPage.getCellValue() );
    setPropertyValue("NODE_NAME", contentsPage.getNodeValue() );
    setPropertyValue("SERVER_NAME", contentsPage.getServerValue() );
    
  }
  
  /**
   * Updates only properties already present in the parsed script; a key missing from the script,
   * or no parse at all, makes this a no-op, so such edits never reach the generated XML.
   */
  private void setPropertyValue(String key, String value) 
  {    
    Element property = (xmlProperties == null) ? null : (Element)xmlProperties.get(key);   
    
    if (property != null)
    {
      property.setAttribute("value", value );
    }
  }
  
  /**
   * Returns the element's value attribute, or "" when the map is null, the key is absent or the
   * attribute is null.
   */
  private String getPropertyValue(String key) 
  {
    
    Element property = (xmlProperties == null) ? null : (Element)xmlProperties.get(key);
    String value = "";
    if (property != null)
    {
      value = property.getAttribute("value");
    }
    
    if (value == null )
    {
      value = "";
    }
    return(value);
  }
  
  /**
   * Allows flipping exactly when the script name and group are valid; no fetch is needed for this
   * check.
   */
  public boolean canFlipToNextPage()
  {   
    return (validate());
  }
  
  public String getProjDef()
  {
    return this.projdef;
  }
  
  public String getProjectName()
  {
    return this.projname;
  }
  public HashMap getXmlProperties()
  {
    return xmlProperties;
  }
  
  public String getGenaratedXML()
  {
    return genearatedXML;
  }
  
  public String getOriginalXML()
  {
    return originalXML;
  }
  
  /**
   * True while the USS path is empty, meaning the EAR is expected in the library rather than on
   * the USS path.
   */
  public boolean isScriptFromSCLM()
  {
    if (earFileSystem == EAR_IN_SCLM)
    {
      return true;
    }
    else
    {
      return false;
    }
  }

}
