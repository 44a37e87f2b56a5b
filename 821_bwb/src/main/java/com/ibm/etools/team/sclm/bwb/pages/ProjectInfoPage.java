package com.ibm.etools.team.sclm.bwb.pages;

import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.dialog.SCLMDialog;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.model.sclm.util.SclmResourceManager;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamConstants;
import com.ibm.etools.team.sclm.bwb.util.FilterFieldVerifier;
import com.ibm.etools.team.sclm.bwb.util.InputValidator;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.UpperCaseVerifier;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.PlatformUI;

/**
 * ProjectInfoPage Where the project information is entered
 * @see org.eclipse.jface.wizard.WizardPage
 */
public class ProjectInfoPage extends SCLMPage
{
  public static final String copyright = "Licensed Materials - Property of IBM 5724-T07(C) Copyright IBM Corp. 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  private String projectDefinitionValue;
  private String developmentGroupValue;
  private Combo projectDefinitionCombo;
  private Combo developmentGroup;
  private Button lookup;
  private Listener listener;
  private String projectName;
  private ISCLMLocation location = null;
  private final String ALTERNATE_PROJECT_FIELD = "piAltProject";  //$NON-NLS-1$
  private final String DEV_GROUP_FIELD = "piDevGroup";  //$NON-NLS-1$
  private String initialDevGroup = null;
  private String initialProjDef = null;

  // Boolean flag to keep track of whether a valid devgroup was found
  private boolean devGroupFoundValid;

  private boolean projectStatusFailed = false;

  /**
   * ProjectInfoPage constructor comment.
   */
  @SuppressWarnings("unused")
   private ProjectInfoPage()
  {
    this(null, null);
  }

  /**
   * ProjectInfoPage constructor comment.
   * @param loc ISCLMLocation
   * @param project String
   */

  public ProjectInfoPage(ISCLMLocation loc, String project)
  {
    // The page name carries the project name, so each project gets its own page identity.
    super(ProjectInfoPage.class.getName() + "." + project, NLS.getString("ProjectInfoPage.Title"), null); //$NON-NLS-2$
    setDescription(NLS.getString("ProjectInfoPage.Description")); //$NON-NLS-1$
    location = loc;
    projectName = project;
  }

  /**
   * createControl method comment.
   * This method is called a single time by the wizard framework for each wizard page.
   * The second time the user hits the back button and then the next button to reenter this
   * page the original page object is reused.
   * @param parent Composite
   */

  public void createControl(Composite parent)
  {
    PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.team.sclm.bwb.cshelp.Proj_Info_Pg");

    createListener();
    Composite main = createComposite(parent, 3);

    createLabel(main, NLS.getString("SCLM.ProjDef"));

    projectDefinitionCombo = createEditableCombo(main, 8 * SCLMTeamConstants.CharacterWidth);

    projectDefinitionCombo.setTextLimit(8);

    String savedProjectDef="";
    if((location != null) && (projectName != null))
    {
      // The alternate project definition is remembered per project, keyed by the field name plus
      // the project name.
      savedProjectDef = getStoredValue(ALTERNATE_PROJECT_FIELD + projectName);
      // A value set earlier through setInitialProjDef takes priority over the stored one.
      if (initialProjDef == null) {
    	  initialProjDef = savedProjectDef;
      }
    }

    projectDefinitionCombo.addVerifyListener(new UpperCaseVerifier());
    projectDefinitionCombo.addListener(SWT.Selection, listener);
    projectDefinitionCombo.setItems(SclmResourceManager.getProjectAlternates(projectName));
    // The match ignores case, so a stored "abc" still selects an item "ABC".
    if (!isEmptyString(initialProjDef)) {
      for (int i = 0; i < projectDefinitionCombo.getItemCount(); i++) {
        if (projectDefinitionCombo.getItem(i).equalsIgnoreCase(initialProjDef)) {
          projectDefinitionCombo.select(i);
          break;
        }
      }
    }

    projectDefinitionCombo.addModifyListener(new ModifyListener()
      {
        public void modifyText(ModifyEvent e)
        {
          // Setting items or text while the page is being built also fires this listener, so
          // nothing is checked until the control exists.
          if(isControlCreated())
          {
            String projdefText = projectDefinitionCombo.getText().trim();
            // An empty definition is allowed and means the project itself is used; see
            // getProjectDefinition.
            if (projdefText.length() > 0 && !InputValidator.validate(projdefText, 8)) {
              setMessage(NLS.getString("ProjectInfoPage.InvalidAltPrjDef"), ERROR);
              setPageComplete(false);
            } else {
              // The stored group key is field, project and definition joined by commas, for
              // example "piDevGroup,PROJ,ALT1". It must match the key written in finish.
              updateDevGroupList(false, projdefText, getStoredValue(DEV_GROUP_FIELD + "," + projectName + ","+projdefText)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
              setMessage(getDescription());
              setPageComplete(isValid());
            }
          }
        }
      });

    projectDefinitionCombo.addVerifyListener(new FilterFieldVerifier());

    createLabel(main, ""); //$NON-NLS-1$

    createLabel(main, NLS.getString("SCLM.DevGrp"));

    developmentGroup = createEditableCombo(main, 8 * SCLMTeamConstants.CharacterWidth);
    developmentGroup.addVerifyListener(new UpperCaseVerifier());

    developmentGroup.addVerifyListener(new FilterFieldVerifier());
    // The group combo stays disabled until init has loaded the groups for the current definition.
    developmentGroup.setEnabled(false);

    developmentGroup.addFocusListener(new FocusListener(){

    	public void focusGained(FocusEvent e) {
    		//do nothing
		}

		public void focusLost(FocusEvent e) {
			// Typed text is only trusted after it is checked against the cached group list. This
			// call does not go to the host.
			updateDevGroupList(false, projectDefinitionCombo.getText(), developmentGroup.getText());
			setPageComplete(isValid());
		}

    });

    developmentGroup.addModifyListener(new ModifyListener()
    {
      public void modifyText(ModifyEvent e)
      {
    	setPageComplete(isValid());
      }
    });

    developmentGroup.addSelectionListener(new SelectionListener()
    {
      public void widgetDefaultSelected(SelectionEvent event)
      {
    	updateDevGroupList(false, projectDefinitionCombo.getText(), developmentGroup.getText());
        setPageComplete(isValid(true));
      }

      public void widgetSelected(SelectionEvent event)
      {
        // Picking an item from the list counts as a known group, so there is no need to search
        // again.
        devGroupFoundValid = true;
        setPageComplete(isValid(true));
      }
    });

    lookup = new Button(main, SWT.PUSH);
    lookup.setText(NLS.getString("SCLM.RetrieveButton1")); //$NON-NLS-1$
    lookup.addListener(SWT.Selection, listener);

    setControl(main);
  }

  /**
   * This method is called by the wizard or dialog framework when the dialog becomes visible (the first time).
   */
  public void init()
  {
	// A missing logon only shows an error here. The rest of init still runs, and its own messages
	// may replace that error.
	if(noLogon(location))
	{
	  setErrorMessage(NLS.getString("SCLM.noLogonMsg")); //$NON-NLS-1$
  	  setPageComplete(false);
	}
    String storedDevGroup;

    // An initial group set by the caller takes priority over the stored one.
    if (isEmptyString(initialDevGroup))
    {
       storedDevGroup = getStoredValue(DEV_GROUP_FIELD + "," + projectName + "," + initialProjDef);  //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$
       if (isNonEmptyString(storedDevGroup))
       {
          initialDevGroup = storedDevGroup;
       }
    }
    // Only this first load asks the host. Later updates use cached data unless Retrieve is
    // pressed.
    updateDevGroupList(true, initialProjDef, initialDevGroup);
    developmentGroup.setEnabled(true);
    // Retrieve is enabled again by updateDevGroupList only when no groups come back.
    lookup.setEnabled(false);

    setPageComplete(isValid());
    setMessage(getDescription());
    super.init();
  }

  public void updateSclmProject(String project, ISCLMLocation loc)
  {
	projectName = project;
	location = loc;
	String savedProjectDef = "";
	projectDefinitionCombo.setItems(SclmResourceManager.getProjectAlternates(projectName));

	savedProjectDef = getStoredValue(ALTERNATE_PROJECT_FIELD + projectName);
	String devGroup = getStoredValue(DEV_GROUP_FIELD + "," + projectName + "," + savedProjectDef);  //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$

	// This asks the host again because the project or location may have changed.
	updateDevGroupList(true, savedProjectDef, devGroup);
  }

  /**
   * This method updates the development group combo for ProjectInfo page.
   * @param goToHost
   * @param projDefText
   * @param devGroupText
   */
  private void updateDevGroupList(boolean goToHost, String projDefText, String devGroupText)
  {
	  updateDevGroupList(goToHost, projDefText, devGroupText, false);
  }
  /**
   * selectProj is false on every path shown, so the definition combo is never reselected from
   * here.
   */
  private void updateDevGroupList(boolean goToHost, String projDefText, String devGroupText, boolean selectProj)
  {


    lookup.setEnabled(false);
    if(selectProj) {
      for (int i = 0; i < projectDefinitionCombo.getItemCount(); i++) {
        if (projectDefinitionCombo.getItem(i).equalsIgnoreCase(projDefText)) {
          projectDefinitionCombo.select(i);
          break;
        }
      }
    }
    developmentGroup.setEnabled(true);
    // The flag is cleared first, so it stays set only when the given text matches a returned
    // group.
    devGroupFoundValid = false;

    String[] devGroups = null;
    devGroups = getDevGroups(projDefText, goToHost);
    boolean found=false;
    int foundIndex = -1;
    if(devGroups != null && devGroups.length > 0)
    {
      developmentGroup.setItems(devGroups);
      if(isNonEmptyString(devGroupText))
	  {
	    for(int i=0;i<devGroups.length;i++)
	    {
	      if(devGroupText.equalsIgnoreCase(devGroups[i]))
	      {
    	    found = true;
    	    foundIndex = i;
    	    break;
    	  }
	    }
	  }
      // If there is no match, the typed text is left in the combo and the page stays incomplete.
      if(found) {
        devGroupFoundValid = true;
   		developmentGroup.select(foundIndex);
      }
      setMessage(getDescription());
    }
    else
    {
      if(goToHost)
      {
        setMessage(NLS.getString("ProjectInfoPage.NoDevGrp.Error"), ERROR);
      }
        // An empty or failed lookup enables Retrieve so the user can fetch from the host again.
        lookup.setEnabled(true);
    }
  }

  /**
   * createListener method comment.
   */
  private void createListener()
  {
    listener = new Listener()
    {
      public void handleEvent(Event event)
      {
    	if(isControlCreated())
        {
          // Only the Retrieve button goes to the host. A selection in the definition combo only
          // revalidates.
          if (event.type == SWT.Selection && event.widget == lookup)
          {
        	updateDevGroupList(true, projectDefinitionCombo.getText(), developmentGroup.getText());
          }
          setPageComplete(isValid());
          if (isValid())
          {
            developmentGroup.setFocus();
          }
          else
          {
            projectDefinitionCombo.setFocus();
          }
        }
      }
    };
  }

  /**
   * finish method comment.
   * This method is called back to the wizard when the finish button is selected.
   * All pages in the wizard will be called with finish()
   * The finish method in the wizard class will be called after all pages are finished successfully.
   * The wizard page may not be created when finish is called.
   * In a wizard where there are multiple maps no page may have created control.
   */
  public boolean finish()
  {
    // The cached group list is refreshed before validation so the devGroupFoundValid flag matches
    // the current text.
    updateDevGroupList(false, projectDefinitionCombo.getText(), developmentGroup.getText());
    if (isValid(true))
    {
      getSettings().put(ALTERNATE_PROJECT_FIELD + projectName, projectDefinitionCombo.getText());
      // The group is stored under the definition as typed, not trimmed, and init and
      // updateSclmProject read it back with the same key.
      getSettings().put(DEV_GROUP_FIELD + "," + projectName + "," + projectDefinitionCombo.getText(), developmentGroup.getText());  //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$  //$NON-NLS-4$
      saveDialogSettings();
      return(true);
    }
    else
    {
      return(false);
    }
  }

  /**
   * isValid method comment.
   * @return boolean
   */
  private boolean isValid()
  {
	  return isValid(false);
  }
  private boolean isValid(boolean shouldSetFocus)
  {
    // A failed host lookup blocks the page until a later getDevGroups call succeeds.
    if(projectStatusFailed)
    {
      setMessage(NLS.getString("SCLM.FailedMsg"),ERROR);
      return false;
    }
    // These values are kept for the getters, so getProjectDefinition and getDevelopmentGroup
    // reflect the last validation.
    projectDefinitionValue = projectDefinitionCombo.getText().trim().toUpperCase();
    developmentGroupValue = developmentGroup.getText().trim().toUpperCase();

    if (projectDefinitionValue.length() > 0 && !InputValidator.validate(projectDefinitionValue, 8))
    {
      if (shouldSetFocus) {
        projectDefinitionCombo.setFocus();
      }
      setMessage(NLS.getString("ProjectInfoPage.InvalidAltPrjDef"), ERROR);
      return(false);
    }


    // Unlike the definition, the group is checked even when empty, so an empty group fails here.
    if (!InputValidator.validate(developmentGroupValue, 8))
    {
      setMessage(NLS.getString("CopyToClasspathPage.devgroup"),ERROR);
      if (shouldSetFocus) {
        lookup.setFocus();
      }
      return(false);
    }

    // The development group must have been found valid and must still match
    // one of the known groups for the project definition.
    if (!devGroupFoundValid || !isValidAlternateGroupCombo())
    {
      setMessage(NLS.getString("CopyToClasspathPage.devgroup"),ERROR);
      if (shouldSetFocus) {
        lookup.setFocus();
      }
      return(false);
    }

	setMessage(getDescription());
    return(true);
  }

  private boolean isValidAlternateGroupCombo()
  {
	boolean found = false;

	// The definition is not upper-cased here, but the group is. The group names from the lookup
	// are compared exactly.
	String projDefValue = projectDefinitionCombo.getText().trim();
    String savedDevGroup = developmentGroup.getText().toUpperCase().trim();

	String[] devGroups = null;
	devGroups = getDevGroups(projDefValue, false);

	if(devGroups != null && devGroups.length > 0 && isNonEmptyString(savedDevGroup))
	{
	  for(int i=0;i<devGroups.length;i++)
	  {
	    if(savedDevGroup.equals(devGroups[i]))
	    {
    	  found = true;
        }
  	  }
	}

	return found;
  }

  /**
   * getProjectDefinition method comment.
   * @return String
   */
  public String getProjectDefinition()
  {
    // This throws if isValid has never run, because the value is still null. An empty definition
    // falls back to the project name.
    if (projectDefinitionValue.length() == 0)
    {
      return(projectName);
    }
    else
    {
      return(projectDefinitionValue);
    }
  }

  /**
   * getDevelopmentGroup method comment.
   * @return String
   */
  public String getDevelopmentGroup()
  {
    return(developmentGroupValue);
  }

  /**
   * getSclmProject method comment.
   * @return String
   */
  public String getSclmProject()
  {
    return(projectName);
  }

  /**
   * getDevGroups method comment.
   * @return String[]
   */
  private String[] getDevGroups(String projDef, boolean goToHost)
  {
	// A null or blank project name skips the lookup and returns null, which the callers treat as
	// no groups found.
	if(projectName == null){
      return(null);
    }
    else if (projectName.trim().length() == 0)
    {
      return(null);
    }
    else
    {
   	   SclmProject projInfo = SclmResourceManager.getProjectInformation(projectName, projDef, location, goToHost);
   	   if(projInfo != null)
       {
   		 projectStatusFailed = false;
   		 return projInfo.getDevelopmentGroupNames();
       }
       else
       {
    	 // A cache miss without going to the host is not treated as a failure. Only a failed host
    	 // lookup sets projectStatusFailed.
    	 if(goToHost)
    	 {
    	   projectStatusFailed = true;
    	   setMessage(NLS.getString("SCLM.FailedMsg"),ERROR);
    	   setPageComplete(false);
    	 }
      	 return(null);
       }
    }
  }

  /**
   * Set the initial development group.
   * @param grp String
   */
  public void setInitialDevGroup(String grp)
  {
	  initialDevGroup = grp;
  }
  public void setInitialProjDef(String def)
  {
	  initialProjDef = def;
  }
  /**
   * Set the page completion and enable the dialog's OK button accordingly.
   * @param complete boolean
   */
  public void setPageComplete(boolean complete)
  {
    // When the page is hosted in an SCLMDialog instead of a wizard, its OK button follows page
    // completion as well.
    super.setPageComplete(complete);
    SCLMDialog sclmDialog = getSCLMDialog();
    if(sclmDialog != null)
    {
      Button okButton = sclmDialog.getButton(IDialogConstants.OK_ID);
      if(okButton != null && !okButton.isDisposed())
      {
        okButton.setEnabled(complete);
      }
    }
  }
}
