/*
 * A wizard page that gathers how an application is to be deployed: either by naming an existing
 * script member of type J2EEBLD in a group, or by composing a new ANTXML script in a text area
 * from built-in skeletons, a local file, a fetched member or inserted member property tags. Two
 * radio buttons switch the enabled state of the two widget sets and record the choice in
 * runExistingDeploymentScriptOption. A shared options group below collects the deploy group, a USS
 * EAR location, report and batch flags, and a job card text seeded through TextEditorPage.
 * createControl must run before finish, because finish and the enable helpers read widget fields
 * it creates; finish validates the chosen branch, copies widget text into plain fields and stores
 * combo histories in dialog settings, and the getters then hand those copies out. Each place that
 * needs project details branches on whether project is non-null, falling back to sclmProject.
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
import com.ibm.etools.team.sclm.bwb.util.InputValidator;
import com.ibm.etools.team.sclm.bwb.util.MemberInfoParser;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.PrptyMng;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * Page allows user to provide information whether an existing deployment 
 * script should be run or a new one created.
 * Also allows user to set required project properties like record group, USSEAR
 * Location and choose between batch or forground deloyment.
 */
public class DeploymentPage extends SCLMPage
{   
// constants
	public static final String copyright = "Licensed Materials - Property of IBM 5724-T07(C) Copyright IBM Corp. 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";  //$NON-NLS-1$

    // widgets - allows choice between existing deployment
    private IProject project;
    /**
     * Set only by the SclmProject constructor; every lookup uses it when project is null, so one
     * of the two must be non-null for the page to build.
     */
    private SclmProject sclmProject;
    /**
     * Member listing returned by the last browse dialog and passed back into the next one; null
     * until the first successful browse.
     */
    private MemberInfoParser latestMemberData;
    private Button runExistingDeploymentScript;
    private Button createDeploymentScript;
	/**
	 * Starts true so the page opens in run-existing mode; updated by the radio listeners and
	 * returned by scriptDeploymentSelected, while finish reads the radio button itself.
	 */
	private boolean runExistingDeploymentScriptOption = true;

    // widgets - run existing deloyment script group
    private Combo deploymentScriptNameCombo;
    private Text deploymentScriptTypeText;
    private Combo deploymentScriptGroupCombo;
    /**
     * Hold the last validated text; the validators reset them to "" on failure, so the getters
     * return "" after a rejected entry.
     */
    private String deploymentScriptNameValue = "";
    private String deploymentScriptTypeValue = "";
    private String deploymentScriptGroupValue = "";
    private Button deploymentScriptNameLookupButton;
    /**
     * Dialog settings key whose stored array fills the existing-script name combo and is rewritten
     * by finish.
     */
    private static final String DEP_SCRIPT_NAME="depScriptName"; //$NON-NLS-1$
    
    // widgets - create deloyment script group
    private Text scriptArea;
    private Button lookupFromSCLMButton;
    private Button lookupFromLocalFileButton;
    private Button deploySkeletonButton;
    private Button secureDeploySkeletonButton;
	private Button remoteDeploySkeletonButton;
	private Button insertSCLMMemberButton;
    private Combo newScriptNameCombo;
    private Text newScriptTypeText;
    private Combo newScriptLangCombo;
    private static final String NEW_SCRIPT_NAME="newScriptName"; //$NON-NLS-1$   
    
    /**
     * Filled only by finish in create-script mode; they stay null if finish ran in run-existing
     * mode or never ran.
     */
    private String newScriptContents;
    private String newScriptType;
    private String newScriptLanguage;
    private String newScriptName;
    
    // group, USSEAR Location, report mode and batch options
    private Combo deploymentPrptyGroupCombo;
    /**
     * Dialog settings key under which finish stores the items of the USS EAR location combo.
     */
    private static final String USS_SCRIPT_COMBO="ussCombo"; //$NON-NLS-1$
    private Combo ussEarLocationCombo;
	private Button reportModeCheckBox;
	private Button batchCheckBox;
	private Button jobCardButton;
    /**
     * Rewritten from the group combo by its modify listener (trimmed and upper-cased), by the job
     * card setup and button (trimmed) and by finish (text as typed), so the getter reflects
     * whichever ran last.
     */
    private String deploymentPrptyGroupValue = "";
    private String ussEarLocationValue = "";
    /**
     * Seeded during setup with saved or default JCL, replaced when the job card dialog closes with
     * OK, and replaced by the group listener when that finds non-blank saved text.
     */
    private String jobCardValue = "";
    /**
     * Both flags mirror their check boxes through selection listeners and are reset to false
     * whenever the options composite is built.
     */
    private boolean reportMode;
    private boolean batchDeployment;
	
	/**
	 * Constructor
	 *
	 */
	private DeploymentPage() 
	{
		// The class name serves as the page name; both public constructors chain here so title and
		// description are set once.
		super(DeploymentPage.class.getName(), null, null);
        setTitle(NLS.getString("DeploymentPage.Title")); //$NON-NLS-1$
        setDescription(NLS.getString("DeploymentPage.Description")); //$NON-NLS-1$
	}
	
    /**
     * General constructor
     * 
     * @param project  Project wizard running in context of (cannot be null)
     */
    public DeploymentPage(IProject project) 
    {
        // Delegates to the private constructor first so title and description are in place before
        // the project reference is stored.
        this();
        this.project = project;
        // Cleared so the code paths that test project != null never mix the two sources.
        this.sclmProject = null;
    }
    
    /**
     * Constructor when wizard is called from outside of a SCLM Team Tree Project
     * @param sclmProject - Sclm project object
     */
    public DeploymentPage(SclmProject sclmProject)
    {
    	// Same chaining as the other constructor; here project is left null so every lookup takes
    	// the sclmProject branch.
    	this();
    	this.project = null;
    	this.sclmProject = sclmProject;
    }
    
    /**
     * Creates the composite for the deployment page
     */
    @Override
    public void createControl(Composite parent) 
    {
    	 // setup help info 
   	    PlatformUI.getWorkbench().getHelpSystem().
	       setHelp(parent, "com.ibm.etools.team.sclm.bwb.cshelp.Deploy_Pg");

		// Both widget sets must exist before the two enable calls below, which dereference their
		// fields; reversing the order would throw NullPointerException.
		createOptionComposite(parent);
		// Matches the initial radio state, where run-existing is selected and the create-script
		// widgets are greyed out.
		enableScriptOptions(true);
		enableGenerationOptions(false);
		
		String userDevGrp;
		
		// The default deploy group comes from the project's persistent dev group property, or,
		// without a project, from the development group of the filter currently selected in the
		// view.
		if (project != null) {
	    // get the dev group property to default setting
	    userDevGrp = PrptyMng.getPersistentProperty(project, PrptyMng.QdevGroup);		
		} else {
			userDevGrp = 
				SclmSelectionListener.getSelectedFilter().getDevelopmentGroup().getName();
		}
		
		// Built after the option composite so the shared options appear below both script choices.
		createOptionsComposite(parent, userDevGrp);
		
		// The parent itself is registered as the page control; all widgets above were added
		// directly or indirectly to it.
		setControl(parent);
		
    }
	/**
	 * Enable the script selection options
	 */
    private void enableScriptOptions(boolean enable)    
	{
       // Toggles the four widgets of the run-existing set together; the type field stays read-only
       // even when enabled.
       deploymentScriptNameCombo.setEnabled(enable); 
       deploymentScriptGroupCombo.setEnabled(enable);
       deploymentScriptTypeText.setEnabled(enable);
	   deploymentScriptNameLookupButton.setEnabled(enable);
	}
	
	/** 
	 * Enable/Disable the create new deployment script options
	 */
	private void enableGenerationOptions(boolean enable)
	{
		// Toggles all ten widgets of the create-script set; the job card button is not part of
		// either set and follows only the batch check box.
		scriptArea.setEnabled(enable);
		lookupFromSCLMButton.setEnabled(enable);
		lookupFromLocalFileButton.setEnabled(enable);
		deploySkeletonButton.setEnabled(enable);		
		secureDeploySkeletonButton.setEnabled(enable);
		remoteDeploySkeletonButton.setEnabled(enable);
		newScriptNameCombo.setEnabled(enable);
		newScriptTypeText.setEnabled(enable);
		newScriptLangCombo.setEnabled(enable);
		insertSCLMMemberButton.setEnabled(enable);
	}
	
	/**
	 * Creates the option composite - allows toggle of deployment options
	 */
	private void createOptionComposite(Composite parent)
	{
		Composite composite;
        composite = createComposite(parent, 1);
         
        runExistingDeploymentScript = createRadioButton(composite, 
            NLS.getString("DeploymentPage.RunExistingScript"), 2);
		// The field starts true, so this radio begins selected and the create-script radio begins
		// unselected.
		runExistingDeploymentScript.setSelection(runExistingDeploymentScriptOption);
        runExistingDeploymentScript.addSelectionListener(new SelectionListener() 
        {
        	public void widgetSelected(SelectionEvent e) 
            {
        		// SWT sends selection events to the radio being deselected as well as the one
        		// being selected, so checking getSelection makes only the newly chosen button
        		// switch the widget sets.
        		if (runExistingDeploymentScript.getSelection())
        	    {
        			enableScriptOptions(true);
        			
     	        	enableGenerationOptions(false);
     	        	
     	        	runExistingDeploymentScriptOption = true;
        	    }
        	}
            public void widgetDefaultSelected(SelectionEvent e) 
            {
                ;
            }
        });
        
        // Each row of this composite adds three controls: a label, a field and either the browse
        // button or a filler label.
        createScriptLookupComposite(createComposite(composite,3));
        
        // create option to create new deployment script
        createDeploymentScript = createRadioButton(composite, 
            NLS.getString("DeploymentPage.CreateDeploymentScript"), 2);
        createDeploymentScript.addSelectionListener(new SelectionListener() 
        {
        	public void widgetSelected(SelectionEvent e) 
            {
        		if (createDeploymentScript.getSelection())
        	    {
        			enableScriptOptions(false);
        			       			
     	        	enableGenerationOptions(true);
     	        	
     	        	// Recorded so scriptDeploymentSelected reports create mode even before finish
     	        	// runs.
     	        	runExistingDeploymentScriptOption = false;
        	    }
        	}
            public void widgetDefaultSelected(SelectionEvent e) 
            {
                ;
            }
        });
        
        // The create-script widgets are placed inside the same composite, directly under the
        // second radio button.
        createGenerationComposite(composite);        
	}
	
	/**
	 * Creates the script lookup composite for run existing deployment option
	 */
	private void createScriptLookupComposite(Composite parent)
	{
	    // get the project information
	    SclmProject projInfo;
	    
		// Project details supply the group names for the group combo; the else branch resolves the
		// location from sclmProject before asking for them.
		if (project != null) {
		   projInfo = SclmResourceManager.getProjectInformation(project);
		} else {
		   projInfo = SclmResourceManager.getProjectInformation(sclmProject.getName(),
				   sclmProject.getAlternate(),
				   SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(sclmProject.getLocation()));
		}
		        
        // create label name
	    createLabel(parent, NLS.getString("DeploymentPage.DeployScriptName")); //$NON-NLS-1$
		
	    // create editable combo name
	    deploymentScriptNameCombo = createEditableCombo(parent,true);
	    // Fills the name combo with the history finish saved under DEP_SCRIPT_NAME, then sorts it.
	    deploymentScriptNameCombo.setItems(getStoredValues(DEP_SCRIPT_NAME));  // fill combo from .dialog_settings
	    sort(deploymentScriptNameCombo);
	    // deploymentScriptNameValue is "" when the page is first built, so the combo starts empty.
	    deploymentScriptNameCombo.setText(deploymentScriptNameValue);            
	    // Revalidates on every edit, showing an error message and clearing the stored name
	    // whenever the text is empty or rejected.
	    deploymentScriptNameCombo.addModifyListener(new ModifyListener() 
		{
			public void modifyText(ModifyEvent e) 
			{
				validateDeploymentScriptName();				
			}
		});
	    
        // create the lookup button        
        deploymentScriptNameLookupButton = new Button(parent, SWT.PUSH);
        deploymentScriptNameLookupButton.setText(NLS.getString("SCLM.BrowseButton"));
        deploymentScriptNameLookupButton.addSelectionListener(new SelectionListener() {

            public void widgetSelected(SelectionEvent e) 
            {
            	SCLMMemberSelectionPage page;
            	if (project != null) {
            	   // latestMemberData from the previous browse is handed back so the dialog can
            	   // reuse its member listing.
            	   page = new SCLMMemberSelectionPage(project, latestMemberData, true);
            	} else {
                   page = new SCLMMemberSelectionPage(sclmProject, sclmProject.getAlternate(), 
                       SclmSelectionListener.getSelectedFilter().getDevelopmentGroup().getName(),
                       latestMemberData, true);            		
            	}
                // The dialog opens filtered to type J2EEBLD and with auto press set, matching the
                // only type this option accepts.
                page.setInitialType("J2EEBLD");
                page.setAutoPress(true);
                SCLMDialog dialog = new SCLMDialog(getShell(), page);
                // Cancelling leaves the three fields and latestMemberData unchanged.
                if (dialog.open() != Window.OK)
                {
                    return;
                }
                
                // get the latest member data
                latestMemberData = page.getLatestMemberInfo();
               
                // Only the first selected member is used; if its type is J2EEBLD its short name,
                // group and type fill the fields, and setting the combo text fires their modify
                // listeners so they are revalidated.
                SclmMember selectedMember = page.getFirstSelectedMember();
                if (selectedMember.getType().getName().compareTo("J2EEBLD") == 0)
                {
                	deploymentScriptNameCombo.setText(selectedMember.getShortName());
                	deploymentScriptGroupCombo.setText(selectedMember.getGroup().getName());
                	deploymentScriptTypeText.setText(selectedMember.getType().getName());
                } 
                else
                {
                	// Any other type produces a warning and the fields keep their previous values.
                	MessageDialog.openWarning(Display.getCurrent().getActiveShell(), 
                	 NLS.getString("DeploymentPage.DeployScriptType"), 
                		 NLS.getString("DeploymentPage.InvalidScriptType"));              	
                }
            }
        
            public void widgetDefaultSelected(SelectionEvent e) 
            {
            }
        });
	    
	    // create groupName
        createLabel(parent, NLS.getString("DeploymentPage.DeployScriptGroup"));
        
	    // create editable combo group
	    deploymentScriptGroupCombo = createEditableCombo(parent);
	    // Group names come from the project details fetched at the top of this method.
	    deploymentScriptGroupCombo.setItems(projInfo.getGroupNames());
	    sort(deploymentScriptGroupCombo);
	    deploymentScriptGroupCombo.setText(deploymentScriptGroupValue);            
	    deploymentScriptGroupCombo.addModifyListener(new ModifyListener() 
		{
			public void modifyText(ModifyEvent e) 
			{
				validateDeploymentScriptGroup();				
			}
		});
        // Empty labels fill the third column so the next label starts a new row.
        createLabel(parent, "");  // filler for browse button
        
	    // create the script type
	    createLabel(parent, NLS.getString("DeploymentPage.DeployScriptType"));
	    deploymentScriptTypeText = createTextField(parent);
        // The type is fixed to J2EEBLD and not editable, which is why validateDeploymentScriptType
        // only copies it.
        deploymentScriptTypeText.setText("J2EEBLD");
        deploymentScriptTypeText.setEditable(false);
        createLabel(parent, "");  // filler for browse button        
	}
	
	/**
	 * Checks to see if a user wishes to overwrite the contents of the 
	 * deployment window when reading from an file source.
	 */
	private boolean checkOverwrite()
	{
	   // A blank or whitespace-only script area is overwritten without asking; otherwise the
	   // result of the confirm dialog decides.
	   if (scriptArea.getText().trim().length() == 0)
	   {
	       return true;
	   }
	   
	   return MessageDialog.openConfirm(Display.getCurrent().getActiveShell(), 
		   NLS.getString("DeploymentPage.OverwriteTitle"), 
		   NLS.getString("DeploymentPage.OverwriteMsg"));	   	
	}
    
	/**
	 * Generates the create deployment script composite
	 */
	private void createGenerationComposite(Composite parent)
	{
	    Composite contentsComposite;
	    Composite newScriptDetailsComposite;
	    	    
	    // create the text editor
	    scriptArea = createTextArea(parent, 15, false);
	    
	    // create the buttons
	    contentsComposite = createComposite(parent, 3);
		// Replaces the layout of the composite with three columns, so the six buttons created
		// below wrap into two rows of three.
		GridLayout gd = new GridLayout();
		gd.numColumns = 3;
	    contentsComposite.setLayout(gd);
	    
	    // create the lookup from sclm
	    lookupFromSCLMButton = new Button(contentsComposite, SWT.PUSH);
	    lookupFromSCLMButton.setText(NLS.getString("DeploymentPage.BrowseSCLM")); 
	    lookupFromSCLMButton.addSelectionListener(new SelectionListener() 
	    {
		
        public void widgetDefaultSelected(SelectionEvent e) 
		{
			;
		}
		
		public void widgetSelected(SelectionEvent e) 
		{
	    	// check to see if the user wishes to overwrite
		    if (!checkOverwrite())
		    {
		        return;
		    }		    
			// get a member selection
		    SCLMMemberSelectionPage page;	
		    		
		    if (project != null) {
		       // Null member data makes the dialog start without a cached listing each time.
		       page = new SCLMMemberSelectionPage(project, null, true);
		    } else {
		       page = new SCLMMemberSelectionPage(
		    		   sclmProject, sclmProject.getAlternate(), 
		    		   SclmSelectionListener.getSelectedFilter().getDevelopmentGroup().getName(),
		    		   null, true);    
		    }
		
			SCLMDialog dialog = new SCLMDialog(Display.getCurrent().getActiveShell(), page);            
            if (dialog.open() != Window.OK)
            {
                return;
            }
            SclmMember memInfo = page.getFirstSelectedMember();

			// get the member from SCLM
		    BrowseMemberOperation operation;
		    if (project != null) {
			   // In the project branch the user name is upper-cased; the location branch passes
			   // the name as returned.
			   String userName=SCLMTeamPlugin.getConnectionPlugin().
			     getConnections().getUserName(project).toUpperCase();
			   operation = new BrowseMemberOperation(memInfo, userName, project);		   		   
		    } else {
			   String userName=SCLMTeamPlugin.getConnectionPlugin().
								getConnections().getUserName(SCLMTeamPlugin.getConnectionPlugin().
								getSCLMLocation(sclmProject.getLocation()));			    
			   operation = new BrowseMemberOperation(memInfo, userName);			    
		    }
		   
			// If the operation does not succeed, the handler stops and the script area keeps its
			// current text.
			if (!executeOperation(operation, false)) return;
			
			// read the member contents into the script area
			File tmpFile = operation.getTmpFile();
            try 
            {
            	// The area is cleared before reading; each line is appended with "\n", so line
            	// endings become "\n" and a trailing newline is added even if the file lacked one.
            	scriptArea.setText("");
				BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(tmpFile)));
				for (String line = reader.readLine(); line != null; line = reader.readLine())
				{											
					scriptArea.append(line+"\n");  //$NON-NLS-1$
				}
				reader.close();
			} 
			catch (IOException e1) 
			{
				// A read failure is reported in the page message area; lines appended before the
				// failure stay in the script area.
				setMessage(NLS.getString("DeploymentPage.SCLMFileReadFail"), IMessageProvider.ERROR);
			}
		}
	    });
	    
	    // create the lookup local file button
	    lookupFromLocalFileButton = new Button(contentsComposite, SWT.PUSH);
	    lookupFromLocalFileButton.setText(NLS.getString("DeploymentPage.BrowseLocal")); //$NON-NLS-1$
	    lookupFromLocalFileButton.addSelectionListener(new SelectionListener() 
		{
			
			public void widgetDefaultSelected(SelectionEvent e) 
			{
				;
			}
			
			public void widgetSelected(SelectionEvent e) 
			{
		    	// check to see if the user wishes to overwrite
			    if (!checkOverwrite())
			    {
			        return;
			    }
				FileDialog dialog = new FileDialog(Display.getCurrent().getActiveShell(), SWT.OPEN);
				
				// FileDialog.open returns null when the user cancels, which leaves the script area
				// untouched.
				String selectedFileName = dialog.open();
				if (selectedFileName != null)
				{
					File file = new File(selectedFileName);
		            try 
		            {
		            	// Reads the local file the same way as the fetched member, replacing the
		            	// whole area line by line.
		            	scriptArea.setText("");
						BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
						for (String line = reader.readLine(); line != null; line = reader.readLine())
						{											
							scriptArea.append(line+"\n");  //$NON-NLS-1$
						}
						reader.close();
					} 
					catch (IOException e1) 
					{
						setMessage(NLS.getString("DeploymentPage.FileReadFail"), IMessageProvider.ERROR);
					}
				}
			}
		});
	    
	    // create skeleton deployment button
	    deploySkeletonButton = new Button(contentsComposite, SWT.PUSH);
	    deploySkeletonButton.setText(NLS.getString("DeploymentPage.DeploySkeleton"));
	    deploySkeletonButton.addSelectionListener(new SelectionListener() 
		{
			
			public void widgetDefaultSelected(SelectionEvent e) 
			{
				;
			}
			
			public void widgetSelected(SelectionEvent e) 
			{
		    	// check to see if the user wishes to overwrite
			    if (!checkOverwrite())
			    {
			        return;
			    }
			    			    
		 	    // The skeleton replaces the entire text, which is why the overwrite check runs
		 	    // first.
		 	    scriptArea.setText(getDeploySkelton().toString()); 
			}
		});
	    
		// create secure deployment button
	    secureDeploySkeletonButton = new Button(contentsComposite, SWT.PUSH);
	    secureDeploySkeletonButton.setText(NLS.getString("DeploymentPage.SecureDeploySkeleton"));
	    secureDeploySkeletonButton.addSelectionListener(new SelectionListener() 
		{
			public void widgetDefaultSelected(SelectionEvent e) 
			{
				;
			}
			
			public void widgetSelected(SelectionEvent e) 
			{
		    	// check to see if the user wishes to overwrite
			    if (!checkOverwrite())
			    {
			        return;
			    }
			    			    
		 	    // Same replace-after-confirm pattern, using the secure copy skeleton.
		 	    scriptArea.setText(getSecureDeploySkelton().toString()); 
			}
		});
	    
	    // create a remote deployment button
	    remoteDeploySkeletonButton = new Button(contentsComposite, SWT.PUSH);
	    remoteDeploySkeletonButton.setText(NLS.getString("DeploymentPage.remoteDeploySkeleton"));
	    remoteDeploySkeletonButton.addSelectionListener(new SelectionListener() 
		{
			public void widgetDefaultSelected(SelectionEvent e) 
			{
				;
			}
			
			public void widgetSelected(SelectionEvent e) 
			{
		    	// check to see if the user wishes to overwrite
			    if (!checkOverwrite())
			    {
			        return;
			    }
			    			    
		 	    // Same replace-after-confirm pattern, using the remote deploy skeleton.
		 	    scriptArea.setText(getRemoteDeploySkeleton().toString()); 
			}
		});
	    
	    insertSCLMMemberButton = new Button(contentsComposite, SWT.PUSH);
	    insertSCLMMemberButton.setText(NLS.getString("DeploymentPage.InsertMemberButton"));
	    insertSCLMMemberButton.addSelectionListener(new SelectionListener() 
		{
			public void widgetDefaultSelected(SelectionEvent e) {;}
			
			public void widgetSelected(SelectionEvent e) 
			{
				// Unlike the other buttons, inserting does not call checkOverwrite, because it
				// adds to the existing text instead of replacing it.
				SCLMMemberSelectionPage page;
				if (project != null) {
			       page = new SCLMMemberSelectionPage(project, null, false);
				} else {
			       page = new SCLMMemberSelectionPage(sclmProject, sclmProject.getAlternate(), 
			    		   SclmSelectionListener.getSelectedFilter().getDevelopmentGroup().getName(), null, false);					
				}

				page.setAutoPress(true);
				SCLMDialog dialog = new SCLMDialog(Display.getCurrent().getActiveShell(), page);
				if (dialog.open() == Window.OK)
				{
                    StringBuffer newMembersInfo = new StringBuffer();
				    List<SclmMember> selectedMembers = page.getSelectedMembers();
				    for (int i = 0; i < selectedMembers.size(); i++)
				    {
				    	SclmMember memInfo = selectedMembers.get(i);

                        String mem = "<property longname=\"" + memInfo.getLongName() + "\" " +
                            " shortname=\"" + memInfo.getShortName() + "\"" +
                            " group=\"" + memInfo.getGroup().getName() + "\"" +
                            " type=\"" + memInfo.getType().getName() + "\"" +
                            " dest=\"" + "TODO" + "\"/>\n";
                        
                        newMembersInfo.append(mem);
				    }
				    
				    // insert the tag before ANTXML tag if present, else append the tag
				    StringBuffer currentContents = new StringBuffer(scriptArea.getText());
				    // lastIndexOf puts the new tags just before the final closing tag; for
				    // "<ANTXML>\nX\n</ANTXML>\n" the result is X, then the tags, then the closing
				    // tag.
				    int endAntxmlStartIndex = currentContents.lastIndexOf("</ANTXML>");
				    if (endAntxmlStartIndex != -1)
				    {
				    	currentContents.insert(endAntxmlStartIndex, newMembersInfo.toString());
				    }
				    else
				    {
				    	// Without a closing tag, the tags are wrapped in a new ANTXML block
				    	// appended after the existing text.
				    	currentContents.append("<ANTXML>\n");
				    	currentContents.append(newMembersInfo.toString());
				    	currentContents.append("</ANTXML>\n");
				    }
				    scriptArea.setText("");
                    // StringTokenizer skips empty tokens, so rebuilding the area drops blank lines
                    // and ends every line with "\n".
                    StringTokenizer st = new StringTokenizer(currentContents.toString(), "\n");
                    while (st.hasMoreElements())
                    {
                    	scriptArea.append(st.nextToken() + "\n");
                    }
                              				    
				}
			}
	    });

	    // create the script details composite   
	    newScriptDetailsComposite = createComposite(parent, 3);
	    
	    // create the new script name
	    createLabel(newScriptDetailsComposite, NLS.getString("DeploymentPage.DeployScriptName")); //$NON-NLS-1$
		
	    // create editable combo name
	    newScriptNameCombo = createEditableCombo(newScriptDetailsComposite, true);
	    // Fills the new-name combo from the history finish saved under NEW_SCRIPT_NAME.
	    newScriptNameCombo.setItems(getStoredValues(NEW_SCRIPT_NAME));  // fill combo from .dialog_settings
	    sort(newScriptNameCombo);   
	    createLabel(newScriptDetailsComposite, "");  // filler
	    
	    // create script type
	    createLabel(newScriptDetailsComposite, NLS.getString("DeploymentPage.DeployScriptType")); //$NON-NLS-1$
	    newScriptTypeText = createTextField(newScriptDetailsComposite);
	    // Fixed to J2EEBLD and read-only, so finish always records this type for a new script.
	    newScriptTypeText.setText("J2EEBLD");
	    newScriptTypeText.setEditable(false);
        createLabel(newScriptDetailsComposite, "");  // filler

	    // create language combo
	    createLabel(newScriptDetailsComposite, NLS.getString("DeploymentPage.DeployScriptLang")); //$NON-NLS-1$
	    newScriptLangCombo = createCombo(newScriptDetailsComposite);
	    
	    // get the project information names
	    SclmProject projInfo;
	    
		// Project details are fetched again here to supply the language list.
		if (project != null) {
		   projInfo = SclmResourceManager.getProjectInformation(project);
		} else {
		   projInfo = SclmResourceManager.getProjectInformation(
		     		   sclmProject.getName(),
		     		   sclmProject.getAlternate(),
		     		   SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(sclmProject.getLocation()));
		}

	    // The combo lists the project's short language names, sorted, with TEXT set as the initial
	    // text.
	    newScriptLangCombo.setItems(projInfo.getShortnameLanguageNames());  // fill combo w/ build languages
	    sort(newScriptLangCombo);          
	    newScriptLangCombo.setText("TEXT");            
	    createLabel(newScriptDetailsComposite, "");  // filler for combo box
	}
	
	/**
	 * generates the options composite
	 */
	private void createOptionsComposite(Composite parent, String userDevGrp)
	{
	    Group optionalGroup;
	    Composite optionalComposite;
	    Composite batchComposite;
	    TextEditorPage page;
	    String userName;
	    ISCLMLocation server;
	    String systemName;

	    // get the project information names
	    SclmProject projInfo;
	    
		// Project details supply the group names and the build job cards used by each
		// TextEditorPage built below; the listeners capture this local.
		if (project != null) {
		   projInfo = SclmResourceManager.getProjectInformation(project);
		} else {
		   projInfo = SclmResourceManager.getProjectInformation(
		     		   sclmProject.getName(),
		     		   sclmProject.getAlternate(),
		     		   SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(sclmProject.getLocation()));
		}
		
	    optionalGroup = createGroup(parent, 1, 
	      NLS.getString("DeploymentPage.DepOptions")); //$NON-NLS-1$
	    optionalComposite = createComposite(optionalGroup, 2);    
	    
	    // create the deploy group label
		 createLabel(optionalComposite, NLS.getString("DeploymentPage.DeployGroup")); //$NON-NLS-1$
		
		 // create combo, fill it & set default group
		 deploymentPrptyGroupCombo = createCombo(optionalComposite);
		 // Items are the project's group names, and the default text is the dev group chosen in
		 // createControl.
		 deploymentPrptyGroupCombo.setItems(projInfo.getGroupNames());
		deploymentPrptyGroupCombo.setText(userDevGrp);
		// Runs on every change of the group text, including each keystroke, rebuilding a
		// TextEditorPage for the new group.
		deploymentPrptyGroupCombo.addModifyListener(new ModifyListener() {
			
			public void modifyText(ModifyEvent e){
				ISCLMLocation server;
				if (project != null) {
				    server = SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(project);
				} else {
					server = SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(sclmProject.getLocation());	
				}
				
				String userName = SCLMTeamPlugin.getConnectionPlugin().
				getConnections().getUserName(server).
				toUpperCase();
				// The location's toString value is passed on as the system name.
				String systemName = server.toString();
		
				TextEditorPage page = new TextEditorPage(new JCLCardValidator(), 8, 
				                                          jobCardValue, true, "DEPLOYSCRIPT",
				                                          projInfo.getBuildJobCards().toArray(
				                                          new String[projInfo.getBuildJobCards().size()]));
				// The group is upper-cased here before being passed to the editor page and stored.
				deploymentPrptyGroupValue = deploymentPrptyGroupCombo.getText().trim().toUpperCase();
				page.setUserid(userName);
				page.setSystemName(systemName);
				page.setGroupName(deploymentPrptyGroupValue);
				    
				// The saved text for the current user, system and group replaces jobCardValue only
				// when it is not blank.
				String newJCL = page.getSavedText();
				
				// Removing all whitespace makes a saved text of only spaces or newlines count as
				// empty, leaving jobCardValue as it was.
				String rep = newJCL.replaceAll("[\\s\\n]", "");
				if ((newJCL != null) && (!(rep.equals("")))) jobCardValue=newJCL;			
			}
		});
		// create the USSEAR location
		createLabel(optionalComposite, NLS.getString("DeploymentPage.USSEARLoc"));
		// The EAR location combo starts with no items; finish reads and stores whatever is typed.
		ussEarLocationCombo = createEditableCombo(optionalComposite);
		reportModeCheckBox = createCheckBox(optionalComposite, NLS.getString("DeploymentPage.ReportMode"));
		reportMode = false;
	    reportModeCheckBox.addSelectionListener(new SelectionListener() 
	    {
        	public void widgetSelected(SelectionEvent e) {
        		reportMode = reportModeCheckBox.getSelection();
        	}
        	public void widgetDefaultSelected(SelectionEvent e) {}
	    });
		
		// create the batch deployment option
		batchComposite = createComposite(optionalGroup, 3);
		// Batch deployment sits in its own row under the options, next to the job card button it
		// controls.
		batchCheckBox = createCheckBox(batchComposite, NLS.getString("DeploymentPage.BatchDeploy"));
		batchDeployment = false;	   
	    batchCheckBox.addSelectionListener(new SelectionListener() 
	    {
        	public void widgetSelected(SelectionEvent e) {
        		batchDeployment = batchCheckBox.getSelection();
        		// The job card button is usable only while batch deployment is checked.
        		jobCardButton.setEnabled(batchDeployment);
        	}
        	public void widgetDefaultSelected(SelectionEvent e) {}
	    });
	    
	    jobCardButton = new Button(batchComposite, SWT.PUSH);
	    jobCardButton.setText(NLS.getString("DeploymentPage.JobCardJCL"));
	    // Starts disabled to match the unchecked batch box.
	    jobCardButton.setEnabled(false);	    
	    jobCardValue = "";
	    // Seeds jobCardValue: the page starts with empty text and is asked for saved text for this
	    // user, system and trimmed group; a blank result falls back to the page's default JCL.
	    page = new TextEditorPage(new JCLCardValidator(), 8, "", true, "DEPLOYSCRIPT",
	                                          projInfo.getBuildJobCards().toArray(
	                                          new String[projInfo.getBuildJobCards().size()]));
	    if (project != null) {
		   server = SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(project);
	    } else {
		   server = SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(sclmProject.getLocation());
	    }
		
		userName = SCLMTeamPlugin.getConnectionPlugin().
		getConnections().getUserName(server).
		toUpperCase();
		systemName = server.toString();
		deploymentPrptyGroupValue = deploymentPrptyGroupCombo.getText().trim();
		page.setUserid(userName);
		page.setSystemName(systemName);
		page.setGroupName(deploymentPrptyGroupValue);
		jobCardValue = page.getSavedText();
		if (jobCardValue.trim().length() == 0) 
			jobCardValue = page.getDefaultJCL();
		// The page was only needed to compute the initial text; the button builds a fresh one each
		// time.
		page = null;
	    
		jobCardButton.addSelectionListener(new SelectionListener() 
		{
			public void widgetDefaultSelected(SelectionEvent e){}
			public void widgetSelected(SelectionEvent e) 
			{

				TextEditorPage page; 
			    // Each press opens an editor seeded with the current jobCardValue, reusing the
			    // user and system names computed during setup.
			    page = new TextEditorPage(new JCLCardValidator(), 8, jobCardValue, true, 
			      "DEPLOYSCRIPT",
			      projInfo.getBuildJobCards().toArray(
				  new String[projInfo.getBuildJobCards().size()]));
			    
			    
			    deploymentPrptyGroupValue = deploymentPrptyGroupCombo.getText().trim();
			    // The dialog gets a cancel button, and only OK replaces jobCardValue with the
			    // entered text; cancel keeps the old value.
			    page.hasCancelButton = true;
			    page.setUserid(userName);
			    page.setSystemName(systemName);
				page.setGroupName(deploymentPrptyGroupValue);
			    
			    SCLMDialog dialog = new SCLMDialog(getShell(), page);
			    if (dialog.open() == Window.OK)
			    {
			        jobCardValue = page.getEnteredText();  
			    }
			    
			}
		});
	    
	}
	
	/**
	 * Validates and saves the page values; returns false if validation fails
	 */
	@Override
	public boolean finish() 
	{
		// handle run existing deployment script case
		if (runExistingDeploymentScript.getSelection())
    	{
	    	// Short-circuit order matters: each failing validator sets its own error message, and
	    	// later ones are not run once one fails.
	    	if (!validateDeploymentScriptName() || !validateDeploymentScriptGroup() ||
	    	   !validateDeploymentScriptType())
	    	{
	    		return false;   
	    	}
	    	
	    	// save the data and fields
	    	deploymentScriptNameValue = deploymentScriptNameCombo.getText().trim();
	    	deploymentScriptGroupValue = deploymentScriptGroupCombo.getText().trim();
	    	// addText puts the current entries into the combo items; only the name combo's items
	    	// are then persisted, under DEP_SCRIPT_NAME.
	    	addText(deploymentScriptNameCombo, true);	
	    	addText(deploymentScriptGroupCombo, true);	    	
	    	getSettings().put(DEP_SCRIPT_NAME, deploymentScriptNameCombo.getItems());
	    	saveDialogSettings();
	    	// Restores the description in place of any error message left by earlier validation.
	    	setMessage(getDescription());             
    	}
		else
		{   
			// In create mode the new name must pass InputValidator.validateMemberName, or finish
			// stops with an error message.
			if (!verifyNewScriptName())
			{
				return false;
			}
			// check that the deployment script does have no occurances of "TODO"
			if (!todoReplaced())
			{
				if (!MessageDialog.openQuestion(Display.getCurrent().getActiveShell(), 
	                   NLS.getString("DeploymentPage.TodoTitle"), 
	                   NLS.getString("DeploymentPage.TodoMsg")))
	            {
					return false;
	            }				
			}
			
			// do the save
			newScriptContents = scriptArea.getText();
			newScriptType = newScriptTypeText.getText();
			newScriptLanguage = newScriptLangCombo.getText();
			newScriptName = newScriptNameCombo.getText();
			// The new name is added to the combo history and saved under NEW_SCRIPT_NAME.
			addText(newScriptNameCombo, true);
			getSettings().put(NEW_SCRIPT_NAME, newScriptNameCombo.getItems());
			saveDialogSettings();
			setMessage(getDescription());	
		}
	    
		// save data and fields
		deploymentPrptyGroupValue = deploymentPrptyGroupCombo.getText();
		ussEarLocationValue = ussEarLocationCombo.getText().trim();
		addText(ussEarLocationCombo, false);
		// The EAR location items are persisted under USS_SCRIPT_COMBO together with the other
		// settings.
		getSettings().put(USS_SCRIPT_COMBO, ussEarLocationCombo.getItems());
		saveDialogSettings();	    
   		    	
	    // Returning true lets the wizard continue; every failure path above returned false before
	    // saving anything.
	    return true;  
	}
	
	/**
	 * Verifies that the new script name is valid
	 */
	private boolean verifyNewScriptName()
	{
		// The trimmed name is checked; on success the description replaces any earlier error
		// message.
		String s = newScriptNameCombo.getText().trim();
		
		if (!InputValidator.validateMemberName(s))
		{
			setMessage(NLS.getString("DeploymentPage.InvalidNewName"), IMessageProvider.ERROR); //$NON-NLS-1$		    
			return false;
		}
		setMessage(getDescription());
		return true;		
	}
	/**
	 * queries the state of the first toggle button option for deployment
	 * @return  true if running an existing deployment script option is selected
	 *          false if creating a new deployment script option is selected
	 */
	public boolean scriptDeploymentSelected()
	{
		// Reflects the radio listeners immediately, without waiting for finish.
		return runExistingDeploymentScriptOption;
	}
	
	/**
	 * Returns the deployment script name if running an existing deployment script is selected
	 */
	public String getDeploymentScriptName()
	{
	    // "" until a name passes validation, and reset to "" whenever validation rejects the name.
	    return deploymentScriptNameValue;
	}
	
	/**
	 *  Returns the group the script is to be under if running an existing deployment script is selected
	 */
	public String getDeploymentScriptGroup()
	{
	    return deploymentScriptGroupValue;
	}
	
	/**
	 * Returns the deployment script type if running an existing deployment script is selected
	 */
	public String getDeploymentScriptType()
	{
	   // Set only by validateDeploymentScriptType, which finish calls in run-existing mode; ""
	   // before that.
	   return deploymentScriptTypeValue;	
	}
	
	/**
	 * Returns the contents of the new deployment script to be created
	 */
	public String getNewScriptContents()
	{
	    // null unless finish succeeded in create-script mode.
	    return newScriptContents;
	}
	
	/**
	 * Returns the type of the new deployment script to be created
	 */
	public String getNewScriptType()
	{
	    return newScriptType;
	}
	
	/**
	 * Returns the language of the new deployment script to be created
	 */
	public String getNewScriptLanguage()
	{
		return newScriptLanguage;
	}
	
	/**
	 * Returns the name of the new deployment script to be created
	 */
	public String getNewScriptName()
	{
		return newScriptName;  
	}

	/**
	 * Returns the group as last written by the listener, the job card button or finish.
	 */
	public String  getDeploymentPrptyGrp()
	{
	    return deploymentPrptyGroupValue;	
	}

	/**
	 * Set only by finish, trimmed; "" before that.
	 */
	public String getUSSEarLocation()
	{
	    return ussEarLocationValue;
	}	
	
	/**
	 * Tracks the report mode check box directly, independent of finish.
	 */
	public boolean reportModeDeployment()
	{
	    return reportMode;
	}

	/**
	 * Tracks the batch check box directly, independent of finish.
	 */
	public boolean batchDeployment()
	{
	    return batchDeployment;
	}
	
	/**
	 * Holds the saved or default JCL from setup unless the dialog or the group listener replaced
	 * it.
	 */
	public String getJobCard()
	{
	    return jobCardValue;
	}
	
	/**
    * Validate the current deployment script name
    */
   private boolean validateDeploymentScriptName()
   {
       // An empty trimmed value or one rejected by InputValidator.validate with argument 8 fails;
       // for example "  ABC  " is stored as "ABC" when the validator accepts it.
       String value = deploymentScriptNameCombo.getText().trim();
       
       if ((value.length() == 0) || (!InputValidator.validate(value, 8)))
       {
           setMessage(NLS.getString("DeploymentPage.InvalidScriptName"), IMessageProvider.ERROR); //$NON-NLS-1$           
           deploymentScriptNameValue = "";
           return false;
       }
       deploymentScriptNameValue = value;
       setMessage(getDescription());
       return true;
   }
   
   /**
    * Validate the current deployment script group
    */
   private boolean validateDeploymentScriptGroup()
   {
       // Same rule as the name check, applied to the group combo with its own error message.
       String value = deploymentScriptGroupCombo.getText().trim();
       
       if ((value.length() == 0) || (!InputValidator.validate(value, 8)))
       {
           setMessage(NLS.getString("DeploymentPage.InvalidScriptGroup"), IMessageProvider.ERROR); //$NON-NLS-1$           
           deploymentScriptGroupValue = "";
           return false;
       }
       deploymentScriptGroupValue = value;
       setMessage(getDescription());
       return true;
   }
   
   /**
    * Validate the script type  -- file is readonly
    */
   private boolean validateDeploymentScriptType()
   {
       // The field is read-only, so this only copies the fixed type and always succeeds.
       deploymentScriptTypeValue = deploymentScriptTypeText.getText().trim();
       setMessage(getDescription());
       return true;
   }
      
   /**
    * Returns a skelton deployment script    		
    */
   private StringBuffer getDeploySkelton()
   {
       // Each of the three settings is read from SCLMTeamPlugin.getSCLMData, and an empty result
       // falls back to a built-in value; for example an empty deployScriptName yields SCLM_ANTXML
       // value BWBDEPLA.
       String deployAntXmlName = SCLMTeamPlugin.getSCLMData().getString("deployScriptName");
       if (deployAntXmlName.length() == 0) deployAntXmlName = "BWBDEPLA";
       
       String jaclScriptName = SCLMTeamPlugin.getSCLMData().getString("jaclLocation");
       if (jaclScriptName.length() == 0) jaclScriptName = "/etc/SCLMDT/CONFIG/scripts/deploy.jacl";
       
       String wsadminLocation = SCLMTeamPlugin.getSCLMData().getString("wsadminLocation");
       if (wsadminLocation.length() == 0) wsadminLocation = "/u/WebSphere/V5R1M0/AppServer/bin/wsadmin.sh";
       
       // 1000 is only the initial capacity; the buffer grows as the lines are appended.
       StringBuffer contents = new StringBuffer(1000);
       contents.append("<ANTXML>\n");
       contents.append("<project name=\"WAS Deployment\" default=\"deploy\" basedir=\".\">\n");
       contents.append("<property name=\"SCLM_ANTXML\" value=\""+ deployAntXmlName + "\"/>\n");
       contents.append("<property name=\"SCLM_BLDMODE\" value=\"Forced\"/>\n");
       contents.append("<property name=\"JACL_SCRIPT_NAME\" value=\""+ jaclScriptName + "\"/>\n");
       contents.append("<property name=\"SCLM_ARCHDEF\" value=\"TODO\"/>\n");
       contents.append("<property name=\"EAR_FILE_NAME\" value=\"TODO\"/>\n");
       contents.append("<property name=\"APPLICATION_NAME\" value=\"TODO\"/>\n");
       contents.append("<property name=\"HOST_NAME\" value=\"TODO\"/>\n");
       contents.append("<property name=\"PORT_NUMBER\" value=\"TODO\"/>\n");
       contents.append("<property name=\"CELL_NAME\" value=\"TODO\"/>\n");
       contents.append("<property name=\"NODE_NAME\" value=\"TODO\"/>\n");
       contents.append("<property name=\"SERVER_NAME\" value=\"TODO\"/>\n");
       contents.append("<property name=\"WSADMIN\" value=\"" + wsadminLocation + "\"/>\n");
       contents.append("</ANTXML>\n");
      
       return contents;
   }   
   
   /**
    * Returns a secure deployment skelton    		
    */
   private StringBuffer getSecureDeploySkelton()
   {
       // Only the copy script name is configurable here; an empty setting falls back to BWBSCOPY,
       // and SSH_BIN_DIR is fixed.
       String secureCopyXmlName = SCLMTeamPlugin.getSCLMData().getString("secureCopyName");
       if (secureCopyXmlName.length() == 0) secureCopyXmlName = "BWBSCOPY";
              
       StringBuffer contents = new StringBuffer(1000);
       contents.append("<ANTXML>\n");
       contents.append("<property name=\"LOCAL_FILE_PATH\"  value=\"TODO\"/>\n");
       contents.append("<property name=\"REMOTE_FILE_PATH\"  value=\"TODO\"/>\n");
       contents.append("<property name=\"SCLM_ANTXML\"   value=\"" + secureCopyXmlName + "\"/>\n");
       contents.append("<property name=\"TARGET_HOST_NAME\"  value=\"TODO\"/>\n");
       contents.append("<property name=\"TARGET_USER_NAME\"  value=\"TODO\"/>\n");
       contents.append("<property name=\"SSH_BIN_DIR\" value=\"/bin\"/>\n"); 

       contents.append("</ANTXML>\n");
      
       return contents;
   }
   
   /**
    * returns remote deploy skeleton.
    */
   private StringBuffer getRemoteDeploySkeleton() {
       StringBuffer contents = new StringBuffer(1000);       
       contents.append("<ANTXML>\n");
       contents.append("<property name=\"ANT_BIN\" value=\"/u/WebSphere/V6R0/AppServer/bin/ws_ant.sh\" />\n");
       contents.append("<property name=\"WAS_EAR\"  value=\"TODO\"/>\n");
       contents.append("<property name=\"WAS_HOST\"   value=\"TODO\"/>\n");
       contents.append("<property name=\"WAS_PORT\"  value=\"TODO\"/>\n");       
       contents.append("<property name=\"WAS_HOME\"  value=\"/u/WebSphere/V6R0/AppServer\"/>\n"); 
       contents.append("<property name=\"SCLM_ANTXML\" value=\"BWBRDEPL\"/>\n");
       contents.append("</ANTXML>\n");
      
       return contents;
   }
   
   /**
    * Checks if there are values of TODO still present in the ANTXML
    * @return boolean
    */
   private boolean todoReplaced()
   {
       String script = scriptArea.getText();      
       if (script.indexOf("=\"TODO\"") != -1)
       {
           return false;
       }
       return true;
   }
}
