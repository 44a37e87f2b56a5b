package com.ibm.etools.webfacing.ui.properties;

import com.ibm.etools.webfacing.core.model.ICLCommand;
import com.ibm.etools.webfacing.core.model.IWebFacingProject;
import com.ibm.etools.webfacing.core.tooling.ProjectPropertiesWebDescriptor;
import com.ibm.etools.webfacing.core.tooling.WebDescriptorUpdater;
import com.ibm.etools.webfacing.messages.WFPropResourceBundle;
import com.ibm.etools.webfacing.messages.WFResourceBundle;

import java.util.Properties;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * This composite contains the properties of a CL command.
 */

public class CLComposite extends  Composite
{
  public static final String copyRight = new String ("(C) Copyright IBM Corporation 1999-2004 all rights reserved");
  
  /**
   * Interfaces
   */
  private ICLCommand clCommand = null;
  private ProjectPage projectPage = null;
  private WFPreferencePage prefPage = null;
  
  /**
   * Parent panel widgets
   */
  protected Text tCLLabel = null;	          // CL prompt title text field
  protected Text tCL = null;			      // CL command text field
  protected Text tCLInv = null;	 	      // CL invocation name text field
  
  /**
   * Composite widgets
   */
  private Button cxOverrideProject = null;    // Override project settings checkbox
  private Group gpCL2 = null;			   // top frames
 
  /**
   * Labels for text fields
   */
  private Label lHost = null;	//  host name  label
  private Label lUserid = null;	  	  //  userid label
  private Label lPwd = null;		  //  password label
  private Label lVPwd = null;		  // verify password label
  private Label lPort = null;	      // port label

  
  /**
   * Data fields
   */
  protected Text tHost = null;	  	  // host name or IP address
  protected Text tUserid = null;		  // user id
  protected Text tPwd = null;			  // password
  protected Text tVerifyPwd = null;	  // password verification
  protected Text tPort = null;            // port
    
  /**
   * Checkboxes
   */
  protected Button cxSpecify = null;	          // Specify user id and passwords checkbox
  protected Button cxForceDeferWrite = null;      // force defer write checkbox 
  protected Button cxUseInsertMode = null;        // use insert mode checkbox 
  
  /**
   * Pushbuttons
   */
  protected Button pbSelect = null;		  // host selection dialog
  
  /**
   * Flags
   */
  protected Label lCLFlag = null;
  protected Label lCLLabelFlag = null;
  protected Label lCLInvFlag = null;
  protected Label lHostFlag = null;
  protected Label lUseridFlag = null;
  protected Label lPwdFlag = null;
  protected Label lVerifyPwdFlag = null;
  protected Label lPortFlag = null;
  protected Label lSpecifyFlag = null;
  protected Label lForceDeferWriteFlag = null;
  protected Label lUseInsertModeFlag = null;  
  
  
  /**
   * Project properties for those CL do not overwrite settings
   */ 		  
  protected String projectHost = "";	 	// non override project host name
  protected String projectUserid = "";	 	// non override project userid
  protected String projectPwd = "";		// non override project password
  protected String projectPort = "";		// non override project port
  protected String projectPrompt = "";	 	// non override project prompt
  protected String projectForceDeferWrite = "";  // non override project force defer write
  protected String projectUseInsertMode = "";    // non override project use insert mode
  
  /**
   * Original properties
   */
  protected String originalCL = "";
  protected String originalCLLabel = "";
  protected String originalCLInv = "";
  protected String originalHost = "";
  protected String originalUserid = "";
  protected String originalPwd = "";
  protected String originalPort = "";
  protected String originalUseFixedHeight = "";
  protected String originalPrompt = "";
  protected String originalForceDeferWrite = "";
  protected String originalUseInsertMode = ""; 
  private String  lastUserid = "";
  private String  lastPwd = "";
  
  /**
   * Page populated?
   */
  private boolean finishPopulated = false;

  /**
   * CL properties
   */
  private IWebFacingPropertyData projectData = null;
  private ProjectPropertiesWebDescriptor projectProp = null;
  private Properties clProp = null;


  /**
   * Constructor 
   *
   * @param parent parent for this composite
   * @param _prefPage  page containing this composite
   * @param _projectPage project page
   */

  public CLComposite(Composite parent, WFPreferencePage _prefPage, ProjectPage  _projectPage)
           
  {
    super (parent, SWT.NONE);

    // Save the prefPage and projectPage
    prefPage = (WFPreferencePage)_prefPage;
    projectPage = (ProjectPage)_projectPage;
     
    GridLayout gridLayout = null;
    GridData gd = null;
    Composite comp = null;
    
    // Create the top GridLayout with four columns
    gridLayout = new GridLayout( );
    gridLayout.numColumns = 4;
    gridLayout.verticalSpacing = 10;
    gridLayout.horizontalSpacing = 5;
    gridLayout.marginWidth = 5;
    gridLayout.marginHeight = 10;
    this.setLayout(gridLayout);
       gd = new GridData (GridData.FILL_HORIZONTAL);
    this.setLayoutData (gd);
    
	
    prefPage.createLabel(this, WFPropResourceBundle.COMMAND_LABEL, GridData.HORIZONTAL_ALIGN_BEGINNING,1);
    tCLLabel = prefPage.createTextField(this, 256, 2, 50);
    lCLLabelFlag = prefPage.createChangeFlagField(this);           
    
    // Calculate the width of a letter
    GC gc = new GC(tCLLabel);
	gc.setFont(tCLLabel.getFont());
	FontMetrics fm = gc.getFontMetrics();
	// Average character width plus leading gives an estimated letter width. The GC is disposed
	// right away because it holds a native resource.
	int fontWidth = fm.getAverageCharWidth() + fm.getLeading();
	gc.dispose();
	 
    prefPage.createLabel(this, WFPropResourceBundle.CL_COMMAND, GridData.HORIZONTAL_ALIGN_BEGINNING,1);
    tCL = prefPage.createTextField(this, 256, 2, 50);
    lCLFlag = prefPage.createChangeFlagField(this);
    
    prefPage.createLabel(this, WFResourceBundle.CL_INV_NAME, GridData.HORIZONTAL_ALIGN_BEGINNING, 1);
    tCLInv = prefPage.createTextField(this, 256, 2, 50);
    lCLInvFlag = prefPage.createChangeFlagField(this);

    cxOverrideProject = prefPage.createCheckBox(this, WFPropResourceBundle.OVERRIDE_PROJECT_SETTINGS, 3);
                  
    /* Upper second group */

    gpCL2 = new Group(this, SWT.SHADOW_NONE);
    gd = new GridData (GridData.FILL_HORIZONTAL);
       gd.horizontalSpan = 3;
       gd.horizontalIndent = 10;
       gpCL2.setLayoutData (gd);
    gridLayout = new GridLayout( );
    gridLayout.numColumns = 3;
    gridLayout.horizontalSpacing=10;
    gridLayout.verticalSpacing=10;
    gpCL2.setLayout (gridLayout);
    gpCL2.setText (WFPropResourceBundle.CL_TEXT);
    
    // Composite for host,  port and select button
    comp = new Composite(gpCL2, SWT.NONE);
    gd = new GridData (GridData.FILL_HORIZONTAL);
    gd.horizontalSpan = 2;
    comp.setLayoutData (gd);
    gridLayout = new GridLayout( );
    gridLayout.numColumns = 5;
    gridLayout.horizontalSpacing=5;
    gridLayout.verticalSpacing=10;
    gridLayout.marginWidth = 0;
    gridLayout.marginHeight = 0;
    comp.setLayout (gridLayout);

    // Host name and label
    lHost = prefPage.createLabel(comp,WFPropResourceBundle.HOST_NAME, GridData.HORIZONTAL_ALIGN_BEGINNING,1);
    tHost = prefPage.createReadOnlyTextField(comp, GridData.FILL_HORIZONTAL, 1);
	
	// 	host port label
    lPort = prefPage.createLabel(comp,WFPropResourceBundle.HOST_PORT, GridData.HORIZONTAL_ALIGN_BEGINNING,1);
    tPort = prefPage.createReadOnlyTextField(comp, GridData.FILL_HORIZONTAL, 1);
    
    pbSelect = new Button(comp, SWT.PUSH);
    gd = new GridData (GridData.VERTICAL_ALIGN_CENTER);
      gd.widthHint = 60;
      pbSelect.setLayoutData (gd );
    pbSelect.setText (WFPropResourceBundle.CHANGE);
    pbSelect.addSelectionListener(prefPage);
    lHostFlag = prefPage.createChangeFlagField(gpCL2);
    
    // Show user id and password?
    cxSpecify = prefPage.createCheckBox(gpCL2,WFPropResourceBundle.SPECIFY_USERIDPWD, 2);
    lSpecifyFlag = prefPage.createChangeFlagField(gpCL2);

    //  userid label and entry field   	  
    lUserid = prefPage.createLabel(gpCL2,WFPropResourceBundle.USER_ID, GridData.HORIZONTAL_ALIGN_BEGINNING,1,12);
    tUserid = prefPage.createTextField(gpCL2, GridData.FILL_HORIZONTAL, 1);
    lUseridFlag = prefPage.createChangeFlagField(gpCL2);
    
    //	 password label and entry field
    lPwd = prefPage.createLabel(gpCL2, WFPropResourceBundle.PASSWORD, GridData.HORIZONTAL_ALIGN_BEGINNING,1,12);
    tPwd = prefPage.createTextField(gpCL2, GridData.FILL_HORIZONTAL, 1);
    tPwd.setEchoChar('*');
    lPwdFlag = prefPage.createChangeFlagField(gpCL2);
 
    // verify password label and entry field
    lVPwd = prefPage.createLabel(gpCL2, WFPropResourceBundle.CPASSWORD, GridData.HORIZONTAL_ALIGN_BEGINNING,1,12);
    tVerifyPwd = prefPage.createTextField(gpCL2, GridData.FILL_HORIZONTAL, 1);
    tVerifyPwd.setEchoChar('*');
    lVerifyPwdFlag = prefPage.createChangeFlagField(gpCL2);
       
  
    // Put the force defer write button here
    cxForceDeferWrite = prefPage.createCheckBox(gpCL2,WFPropResourceBundle.FORCE_DEFER_WRITE, 2);
    lForceDeferWriteFlag = prefPage.createChangeFlagField(gpCL2);

    // The insert mode checkbox and its flag stay null unless allowed. Every later use checks
    // cxUseInsertMode for null.
    if (projectPage.allowInsertMode()) {
    	// Put the use insert mode button here    
        cxUseInsertMode = prefPage.createCheckBox(gpCL2,WFPropResourceBundle.USE_INSERT_MODE, 2);
        lUseInsertModeFlag = prefPage.createChangeFlagField(gpCL2);
    }
	  
  }
  
  protected void buttonSelected(SelectionEvent event) {
	  Object obj = event.widget;
  	if(obj == cxSpecify) {
  		// Process Specify User ID and password checkbox
        setUserIDPwd();
  	} else if(obj == cxOverrideProject) {
        boolean override  = cxOverrideProject.getSelection();
        if(!override)
        {
          // Turning override off reloads the defaults: from the live project page if it has been
          // populated, otherwise from the stored project properties.
          if (projectPage != null && projectPage.getFinishPopulated())
          {
            refreshProjectData();
          }
          else
          { 
            populateWithProjectSettings();	// get project defaults
          }
        }
      setProjectSettingsControlsState(override);
      // Validation is skipped while the page is still loading.
      if (finishPopulated) prefPage.validateEntries();
  	} else if (obj == cxForceDeferWrite) {
  		prefPage.setFlag(lForceDeferWriteFlag, forceDeferWriteChanged());
  	} else if (obj == cxUseInsertMode) {
  		prefPage.setFlag(lUseInsertModeFlag, useInsertModeChanged());
    } else if (obj == pbSelect) {
    	// host selection
        // Host
        String[] initialSelection = new String[2];
        initialSelection[0] = tHost.getText();
        initialSelection[1] = tPort.getText();
        
        // The host selection dialog is created once and shared through a static field. Later CL
        // composites reuse it, along with whatever projectProp it was first given.
        if (WFPreferenceDialog.hostSelectionDialog==null) {
			 WFPreferenceDialog.hostSelectionDialog = new HostSelectionDialog(getShell(), projectProp, prefPage,prefPage.wfProject.isHATSEnabled());
        }
        WFPreferenceDialog.hostSelectionDialog.setInitialSelection(initialSelection);
        HostPortEntry initialHostPort = null; 

        if(initialSelection[0]!= null && initialSelection[0].length() > 0) {
        	// Lookup is by originalHost, not by the text shown, because the dialog tracks entries
        	// by their original host. The current entry's use count is decremented first so that
        	// reselecting the same host does not count this CL twice.
        	initialHostPort=WFPreferenceDialog.hostSelectionDialog.findMatchingOriginalHostEntry(originalHost);
        	// This decrement is undone in the cancel branch below, so the use count only changes
        	// when the user confirms a new selection.
        	if(initialHostPort!=null) initialHostPort.setUseCount(initialHostPort.getUseCount()-1);
        }        
        
        int rc = WFPreferenceDialog.hostSelectionDialog.open();
        if (rc ==Window.OK)
        {
          String[] values = WFPreferenceDialog.hostSelectionDialog.getDialogValues(); 
          if (values != null && values.length > 0)
          {
            tHost.setText(values[0]);
            tPort.setText(values[1]);
            //Determine UseCount and originalHost
            HostPortEntry hostPort=WFPreferenceDialog.hostSelectionDialog.findMatchingCurrentHostEntry(values[0]);
            if(hostPort!=null) {
            	// The newly chosen entry gains one use. originalHost and originalPort then follow
            	// that entry so later change flags and refreshHostPortData compare against it.
            	hostPort.setUseCount(hostPort.getUseCount()+1);
            	originalHost=hostPort.getOriginalHost();
            	originalPort=hostPort.getOriginalPort();
            }
          }
        } else {
        	// On cancel, the use count taken off before opening the dialog is restored, leaving
        	// the counts as they were.
        	if (initialHostPort!=null) initialHostPort.setUseCount(initialHostPort.getUseCount()+1);
        }
    }
  }
  
  /**
   * Enable/disable OS/400 signon
   */
  private void enableOS400SignonControl()
  {
    boolean use = false;
    if (projectPage.useOS400Signon() && cxOverrideProject.getSelection() )
        use = true;
    
    cxSpecify.setEnabled(use);
    setUserIDPwd();
  }
		
  /**
   * Enable or disable the userid and password fields
   */
  private void setUserIDPwd()
  {
    boolean flag = false;// if using OS400 signon

    // User id and password are editable only when all three hold: the specify box is checked, the
    // project uses OS/400 signon, and the CL overrides the project.
    if ( cxSpecify.getSelection() && projectPage.useOS400Signon() && cxOverrideProject.getSelection() )
        flag = true;
	  
    lUserid.setEnabled ( flag );
    lPwd.setEnabled ( flag );
    lVPwd.setEnabled ( flag );
    tUserid.setEnabled ( flag );
    tPwd.setEnabled ( flag );
    tVerifyPwd.setEnabled ( flag );
    
    if (cxSpecify.getSelection())
    {
    	// enable userid/password entry fields
    	// fill in the last entered values if the fields are empty
    	if (cxOverrideProject.getSelection() && lastUserid.length()>0 && lastPwd.length()>0 
        		&& tUserid.getText().length()<1 && tPwd.getText().length()<1 && tVerifyPwd.getText().length()<1) {
			tUserid.setText(lastUserid);
			tPwd.setText(lastPwd);
			tVerifyPwd.setText(lastPwd);  		
    	}
		  
	  	// ensure they are valid
        prefPage.validateEntries();
    } else {
    	// disable userid/password entry fields
    	// erase them from notebook page
    	lastUserid=prefPage.getTextFieldValue(tUserid);
    	lastPwd=prefPage.getTextFieldValue(tPwd);		    		
	    tUserid.setText("");
		tPwd.setText("");
		tVerifyPwd.setText("");		  
    }
  }
 
  /**
   * This method compares the value of a text field with the original
   * value. If different, the associated flag is turned on otherwise
   * turned off
   *
   * @param obj value to be compared
   * @return none
   */
  protected void compareValues(Object obj)
  {
  	if (obj == tCL) {
		prefPage.setFlag(lCLFlag, clChanged());
  	} else if (obj == tCLLabel) {
		prefPage.setFlag(lCLLabelFlag, clLabelChanged());
  	} else if (obj == tCLInv) {
		prefPage.setFlag(lCLInvFlag, clInvChanged());
  	} else if (getOverrideProject()) {
	  	if (obj == tHost || obj == tPort) {
	  		// Host and port share one change flag, so a change to either one sets it.
	  		boolean flag = hostChanged() || hostPortChanged();
			prefPage.setFlag(lHostFlag, flag );
	  	} else if (obj == tUserid) {
		 	prefPage.setFlag(lUseridFlag, useridChanged());
	  	} else if (obj == tPwd) {
		 	prefPage.setFlag(lPwdFlag, passwordChanged());
	  	}
    }
  }
  
  /**
   * This method applies the updated host and port from the host selection
   * dialog to this CL, if they have changed
   * @return nothing
   */
  
  protected void refreshHostPortData()
  {
	  // A CL that inherits project settings has no host or port of its own to refresh.
	  if (!cxOverrideProject.getSelection()) return;
	  
	  if (WFPreferenceDialog.hostSelectionDialog!=null) 
	  {
		  String clName=clCommand.getInvocationName();
	  
		  HostPortEntry hostPort = null;
		  if (originalHost != null && originalHost.length() >0)
		  {
			  hostPort=WFPreferenceDialog.hostSelectionDialog.findMatchingOriginalHostEntry(originalHost);
			  // Only entries the dialog marked "CHANGE_HOST_PORT" are written back. The update
			  // goes to both the CL property object and the visible fields, so they stay in step.
			  if(hostPort!=null && hostPort.getAction().equals("CHANGE_HOST_PORT")) 
			  {
				  IWebFacingPropertyData data = null;
				  data = clCommand.getPropertyObject();
				  data.setPropertyValue(WebFacingCLProperty.P_AS400, hostPort.getUpdatedHost());
				  data.setPropertyValue(WebFacingCLProperty.P_PORT, hostPort.getUpdatedPort());
				  tHost.setText(hostPort.getUpdatedHost());
				  tPort.setText(hostPort.getUpdatedPort());
			  }
		  }
	  }
  }
  
  /**
   * Return trimmed host name.
   */
  protected String getHost()
  {
    return this.tHost.getText().trim();
  }
  
  /**
   * Return trimmed port.
   */
  protected String getPort()
  {
    return this.tPort.getText().trim();
  }
  
  /**
   * Returns host override checkbox value
   *
   * @return checkbox value
   */
  protected boolean getOverrideProject()
  {
    return cxOverrideProject.getSelection();
  }

/**
   * Checks to see if CL have changed
   *
   * @return boolean whether CL is changed or not
   */
  protected boolean clChanged()
  {
    return !originalCL.equalsIgnoreCase(this.prefPage.getTextFieldValue(tCL));
  }
  
/**
   * Checks to see if CL INV name have changed
   *
   * @return boolean whether CL invocation name is changed or not
   */
  protected boolean clInvChanged()
  {
    return !originalCLInv.equalsIgnoreCase(this.prefPage.getTextFieldValue(tCLInv));
  }
  
/**
   * Checks to see if CL Label have changed
   *
   * @return boolean whether CL label is changed or not
   */
  protected boolean clLabelChanged()
  {
    return !originalCLLabel.equalsIgnoreCase(this.prefPage.getTextFieldValue(tCLLabel));
  }

  /**
   * Checks to see if host has changed
   *
   * @return boolean whether host is changed or not
   */
  protected boolean hostChanged()
  {
    return !originalHost.equalsIgnoreCase(this.prefPage.getTextFieldValue(tHost));
  }
  
  /**
   * Checks to see if host needs update to properties
   *
   * @return boolean
   */
  protected boolean hostNeedUpdate()
  {
    String value = this.prefPage.getTextFieldValue(tHost);
    // With no project host configured, any host typed here counts as a CL override, even an empty
    // one.
    if (projectHost != null && projectHost.length() > 0)
      return !projectHost.equalsIgnoreCase(value);
    
    return true;
  }


  /**
   * Checks to see if userid has changed
   *
   * @return boolean whether userid is changed or not
   */
  protected boolean useridChanged()
  {
    return !originalUserid.equalsIgnoreCase(this.prefPage.getTextFieldValue(tUserid));
  }
  
  /**
   * Checks to see if userid needs update to properties
   *
   * @return boolean
   */
  protected boolean useridNeedUpdate()
  {
    return !projectUserid.equalsIgnoreCase(this.prefPage.getTextFieldValue(tUserid));
  }

  /**
   * Checks to see if password has changed
   *
   * @return boolean whether password is changed or not
   */
  protected boolean passwordChanged()
  {
    return !originalPwd.equalsIgnoreCase(this.prefPage.getTextFieldValue(tPwd));
  }
  
  /**
   * Checks to see if password needs update to properties
   *
   * @return boolean
   */
  protected boolean passwordNeedUpdate()
  {
    return !projectPwd.equalsIgnoreCase(this.prefPage.getTextFieldValue(tPwd));
  }



  /*
   * Checks to see if host port have changed
   *
   * @return boolean whether port is changed or not
   */
  protected boolean hostPortChanged()
  {
    return !originalPort.equalsIgnoreCase(this.prefPage.getTextFieldValue(tPort));
  }
  
 /**
   * Checks to see if port needs update to properties
   *
   * @return boolean
   */
  protected boolean hostPortNeedUpdate()
  {
    return !projectPort.equalsIgnoreCase(this.prefPage.getTextFieldValue(tPort));
  }
  
  /**
   * Checks to see if prompt have changed
   *
   * @return boolean whether prompt is changed or not
   */
  protected boolean promptChanged()
  {
    return !originalPrompt.equals(getPromptState());
  }
  
  /**
   * Checks to see if prompt needs update to properties
   *
   * @return boolean
   */
  protected boolean promptNeedUpdate()
  {
    return !projectPrompt.equals(getPromptState());
  }
    
  /**
   * Checks to see if force defer write has changed
   *
   * @return boolean whether force defer write is changed or not
   */
  protected boolean forceDeferWriteChanged()
  {
    return !originalForceDeferWrite.equals(prefPage.getCheckBoxValue(cxForceDeferWrite));
  }
  
  /**
   * Checks to see if force defer write needs update to properties
   *
   * @return boolean
   */
  protected boolean forceDeferWriteNeedUpdate()
  {
    return !projectForceDeferWrite.equals(prefPage.getCheckBoxValue(cxForceDeferWrite));
  }
  
  /**
   * Checks to see if use insert mode has changed
   *
   * @return boolean whether use insert mode is changed or not
   */
  protected boolean useInsertModeChanged()
  {
    boolean rv = false ;
    // The insert mode checkbox exists only when the project page allows insert mode. Without it,
    // nothing counts as changed.
    if (cxUseInsertMode != null) 
    	rv = !originalUseInsertMode.equals(prefPage.getCheckBoxValue(cxUseInsertMode));
    return rv;
  }
  
  /**
   * Checks to see if use insert mode needs update to properties
   *
   * @return boolean
   */
  protected boolean useInsertModeNeedUpdate()
  {
	    boolean rv = false ;
	    if (cxUseInsertMode != null) 
	    	rv = !projectUseInsertMode.equals(prefPage.getCheckBoxValue(cxUseInsertMode));
	    return rv;
  }  

  /**
   * Return if the page has been populated
   *
   * @return Boolean is page filled?
   */
  protected boolean finishPopulated()
  {
    return finishPopulated;
  }
  
  /**
   * Processing OK button
   *
   * @return none
   */
  protected void processOK()
  {	
    // Nothing is saved until populatePage has run. Otherwise the empty original values would
    // overwrite stored settings.
    if (!finishPopulated)
      return;
    IWebFacingPropertyData data = null;
    data = clCommand.getPropertyObject();
    if ( data != null && projectProp != null)
    {
      String clName = clCommand.getInvocationName(); // get CLname
      data.setPropertyValue(WebFacingCLProperty.P_COMMAND,  this.prefPage.getTextFieldValue(tCL));
      data.setPropertyValue(WebFacingCLProperty.P_TITLE,  this.prefPage.getTextFieldValue(tCLLabel));
    
      
      // The old invocation name is written back here. The rename to the new name happens only at
      // the end, after all properties have been stored under clName.
      data.setPropertyValue(WebFacingCLProperty.P_INVOCATION_NAME, clName);     
      // if not overwrite, set everything to empty.
      if (!getOverrideProject()){
    	data.setPropertyValue(WebFacingCLProperty.P_PROMPT, "");
    	data.setPropertyValue(WebFacingCLProperty.P_AS400, "");
    	data.setPropertyValue(WebFacingCLProperty.P_USERID, "");
    	data.setPropertyValue(WebFacingCLProperty.P_PASSWORD, "");
    	data.setPropertyValue(WebFacingCLProperty.P_PORT, "");
    	data.setPropertyValue(WebFacingCLProperty.P_FIXHT, "");
    	data.setPropertyValue(WebFacingCLProperty.P_FORCE_DEFER_WRITE, "");
    	projectProp.setCLPrompt(clName, "");
        projectProp.setCLHostName(clName, "");
        projectProp.setCLUserID(clName, "");
        projectProp.setCLPassword(clName, "");
        projectProp.setCLUseFixedHeight(clName, "");
        projectProp.setCLForceDFRWRT(clName, "");
        projectProp.setCLUseInsertMode(clName, "");
      }
      
      else {
    	  
        // host name
        if (hostNeedUpdate())
        {
          data.setPropertyValue( WebFacingCLProperty.P_AS400,  this.prefPage.getTextFieldValue(tHost));
          projectProp.setCLHostName(clName, this.prefPage.getTextFieldValue(tHost));
        }else{
          data.setPropertyValue( WebFacingCLProperty.P_AS400, "");
          projectProp.setCLHostName(clName, "");
        }
        
        // userid
        if (useridNeedUpdate())
        {
          data.setPropertyValue( WebFacingCLProperty.P_USERID,  this.prefPage.getTextFieldValue(tUserid));
          projectProp.setCLUserID(clName, this.prefPage.getTextFieldValue(tUserid));
        }
        else
        {
          data.setPropertyValue( WebFacingCLProperty.P_USERID, "");
          projectProp.setCLUserID(clName, "");
        }
       
        // password
        if (passwordNeedUpdate())
        {
          String pwd = this.prefPage.getTextFieldValue(tPwd);
          // An empty password entered where the project has one is not written at all. The
          // previous CL password stays in place instead of being cleared.
          if ( pwd != null && pwd.length()>0)
          {
            data.setPropertyValue( WebFacingCLProperty.P_PASSWORD,  pwd );
            projectProp.setCLPassword(clName, pwd);
          }
        }
        else
        {
          data.setPropertyValue( WebFacingCLProperty.P_PASSWORD,  "");
          projectProp.setCLPassword(clName, "");
        }
        
        // prompt
        if (promptNeedUpdate())
        {
          data.setPropertyValue( WebFacingCLProperty.P_PROMPT, getPromptState());
          projectProp.setCLPrompt(clName, getPromptState());
        }
        else if ( useridNeedUpdate() || passwordNeedUpdate())
        {
        // if userid/password have been specified, then we must set prompt too
          data.setPropertyValue( WebFacingCLProperty.P_PROMPT, getPromptState());
          projectProp.setCLPrompt(clName, getPromptState());
        }
        else
        {
          data.setPropertyValue( WebFacingCLProperty.P_PROMPT, "");
          projectProp.setCLPrompt(clName, "");
        }
        
        // force defer write
        if (forceDeferWriteNeedUpdate())
        {
            data.setPropertyValue( WebFacingCLProperty.P_FORCE_DEFER_WRITE, prefPage.getCheckBoxValue(cxForceDeferWrite));
            projectProp.setCLForceDFRWRT(clName, prefPage.getCheckBoxValue(cxForceDeferWrite));
        }
        else
        {
            data.setPropertyValue( WebFacingCLProperty.P_FORCE_DEFER_WRITE,  "");
            projectProp.setCLForceDFRWRT(clName, "");
        }
        
        // use insert mode
        if (useInsertModeNeedUpdate())
        {
            data.setPropertyValue( WebFacingCLProperty.P_USE_INSERT_MODE, prefPage.getCheckBoxValue(cxUseInsertMode));
            projectProp.setCLUseInsertMode(clName, prefPage.getCheckBoxValue(cxUseInsertMode));
        }
        else
        {
            data.setPropertyValue( WebFacingCLProperty.P_USE_INSERT_MODE,  "");
            projectProp.setCLUseInsertMode(clName, "");
        }
      }
      
      // One change among command, label or invocation name rewrites all three. It also renames the
      // descriptor entries from the old invocation name clName to the new one.
      if (clChanged() || clInvChanged() || clLabelChanged())
      {
        clCommand.setHtmlPrompt(this.prefPage.getTextFieldValue(tCLLabel));
        projectProp.setCLLabel(clName, this.prefPage.getTextFieldValue(tCLLabel));
        clCommand.setClCommand(this.prefPage.getTextFieldValue(tCL));
        projectProp.setCLCommand(clName, this.prefPage.getTextFieldValue(tCL));
	    clCommand.setInvocationName(this.prefPage.getTextFieldValue(tCLInv));
        // rename the CL entries in the web descriptor
        WebDescriptorUpdater.renameCLEntries(clName, this.prefPage.getTextFieldValue(tCLInv),projectProp.getDocument());
      }
    }
  }

  protected void performOK(ICLCommand clCommand)
  {
  }

  /**
   * Populate parent page notebook
   *
   * @param _clCommand clCommand to be populated
   * @param projectProp project properties
   * @return none
   */
  protected void populatePage(ICLCommand _clCommand, ProjectPropertiesWebDescriptor projectProp)
  {
    if (projectProp == null) return;
    
    clCommand = _clCommand;
    this.projectProp = projectProp;
    
    boolean overrideProject = false;
    projectProp.getAllContextParam();
    String cValue = "";
    String clName = clCommand.getInvocationName();
    
    // Project defaults are loaded first. Each CL-specific value found afterwards replaces the
    // default in its field and marks the CL as overriding the project.
    populateWithProjectSettings();
    
    // get CL host name
    cValue = projectProp.getCLHostName(clName);
    if (cValue != null && cValue.length()>0) 
    {
    	overrideProject = true;
    	tHost.setText(cValue);    	
    }
    // originalHost is taken from the field after the override step, so it holds the CL value when
    // there is one and the project default otherwise.
    originalHost = this.prefPage.getTextFieldValue(tHost);
   	
    // get CL port
    cValue = projectProp.getCLPortName(clName);
    if (cValue != null && cValue.length()>0) 
    {
    	overrideProject = true;
    	tPort.setText(cValue);    	
    }
    originalPort = this.prefPage.getTextFieldValue(tPort);
   	
    // Set Promp status
    cValue = projectProp.getCLPrompt(clName);
    if ( cValue != null && cValue.length()>0)
    {
      overrideProject = true;
      // The stored prompt value is inverted onto the checkbox. "true" means prompt for signon, so
      // the user id and password fields stay unselected; any other non-empty value selects them.
      cxSpecify.setSelection(!cValue.equalsIgnoreCase("true"));
    }
    originalPrompt = getPromptState();
    
    // get userid
    cValue = projectProp.getCLUserID(clName);
    if (cValue != null && cValue.length()>0) 
    {
    	overrideProject = true;
    	tUserid.setText(cValue);
    }
    originalUserid = this.prefPage.getTextFieldValue(tUserid);
    
    // get password
    cValue = projectProp.getCLPassword(clName);
    if (cValue != null && cValue.length()>0) 
    {
    	overrideProject = true;
    	tPwd.setText(cValue);
    	tVerifyPwd.setText(cValue);
    }
    originalPwd = this.prefPage.getTextFieldValue(tPwd);
   	
    // get Force defer write
    cValue = projectProp.getCLForceDFRWRT(clName);
    if (cValue != null && cValue.length()>0) 
    {
    	overrideProject = true;
    	cxForceDeferWrite.setSelection(cValue.equalsIgnoreCase("true"));
    }
    originalForceDeferWrite = prefPage.getCheckBoxValue(cxForceDeferWrite);
        
    // get use insert mode
    if (cxUseInsertMode != null) {
	    cValue = projectProp.getCLUseInsertMode(clName);
	    if (cValue != null && cValue.length() > 0) {
	    	overrideProject = true;
	    	cxUseInsertMode.setSelection(cValue.equalsIgnoreCase("true"));
	    }
	    originalUseInsertMode = prefPage.getCheckBoxValue(cxUseInsertMode);
	}

    // Get CL label
    cValue = projectProp.getCLLabel(clName);
    // A null label leaves the field unchanged but still sets originalCLLabel to null.
    // clLabelChanged would then fail on the null.
    if (cValue != null)
    tCLLabel.setText(cValue);
    
    originalCLLabel = cValue;

    // Get CL command
    cValue = projectProp.getCLCommand(clName);
    if (cValue != null)
    tCL.setText(cValue);
    
    originalCL = this.prefPage.getTextFieldValue(tCL);
    
    // Get CL invocation name
    tCLInv.setText(clName);
    originalCLInv= clName;
    
    // finishPopulated is set only after the controls reflect the loaded values. Validation and
    // change flags triggered earlier do not treat the load as a user edit.
    setProjectSettingsControlsState(overrideProject);
    finishPopulated = true;
    
    prefPage.validateEntries();
    setSize(computeSize(-1, -1, false));
  }
    
// project properties for those CL do not overwrite settings 		  
  private void populateWithProjectSettings()
  {
    String cValue;
	IWebFacingProject wfProject = prefPage.getWebFacingProject();
    if (wfProject==null) return;
    
    projectData = wfProject.getPropertyObject();
    if(projectData == null) return;

    projectProp.getAllContextParam();
    // Get the default host Id
    String hostID = projectProp.getDefaultHost(); 
    
    // Get the project default host
    if (hostID != null && hostID.length() > 0)
    {
      projectHost = projectProp.getHostName(hostID);
      if ( projectHost != null && projectHost.length() > 0 )
        tHost.setText(projectHost);
    }

    // Get the project default port
    projectPort = projectProp.getPortName(hostID);
    if ( projectPort != null && projectPort.length() > 0 )
      tPort.setText(projectPort);
    
    // Get the project default force defer write
    cValue = projectProp.getForceDFRWRT();     
    if (cValue != null && cValue.length()>0) 
    {
      // Unlike the other flags, the project default for force defer write is compared
      // case-sensitively, so only exactly "true" selects the box.
      cxForceDeferWrite.setSelection(cValue.equals("true"));
      projectForceDeferWrite = cValue;
    }
    
    // Get the project default use insert mode
    if (cxUseInsertMode != null) {    
	    cValue = projectProp.getUseInsertMode();
	    if (cValue != null && cValue.length()>0) 
	    {
	    	cxUseInsertMode.setSelection(cValue.equalsIgnoreCase("true"));
	    	projectUseInsertMode = cValue;
	    }
	}
    
    // Get the project default prompt
    cValue = projectProp.getPrompt();     
    if ( cValue != null && cValue.length()>0)
    {
      cxSpecify.setSelection(!cValue.equalsIgnoreCase("true"));
      projectPrompt = cValue;
    }

    // Get the project default userid
    cValue = projectProp.getUserID(hostID);
    if (cValue != null && cValue.length()>0)
    {
      tUserid.setText(cValue);
      projectUserid = cValue;
    }
    
    // Get the project default password
    cValue = projectProp.getPassword(hostID);
    if (cValue != null && cValue.length()>0)
    {
      tPwd.setText(cValue);
      tVerifyPwd.setText(cValue);
      projectPwd = cValue;
    }
    
    enableOS400SignonControl();
  }
  // refresh project settings from the project page

  protected void refreshProjectData()
  {
	  if(projectPage == null || !projectPage.getFinishPopulated()) return;
	  String value;
      boolean use = !getOverrideProject();
      boolean prjHostNameUsed = false;
      
      value = projectPage.getHost();
      // With override on, the project host replaces the shown host only when the CL was still
      // showing the old project host unchanged. A host the user set for this CL is kept.
      if ( use || (originalHost.equals(projectHost) && !this.hostChanged()))
      {
        tHost.setText(value);
        prjHostNameUsed = true;
      }
      // The project values are always recorded, even when not shown. Later "NeedUpdate" checks
      // then compare against the current project defaults.
      projectHost = value;
      
      value = projectPage.getPort();
      // The port follows the host: it is replaced only when the project host was applied.
      if (prjHostNameUsed) tPort.setText(value);
      projectPort = value;

      value = projectPage.getForceDeferWrite();
      if (value != null && value.length()>0) 
      {
	    if (use || (originalForceDeferWrite.equals(projectForceDeferWrite) && !this.forceDeferWriteChanged()))
	    {
	      cxForceDeferWrite.setSelection(value.equalsIgnoreCase("true"));
	    }
	    projectForceDeferWrite = value;
      }
        
      if (cxUseInsertMode != null) {
	      value = projectPage.getUseInsertMode();
	      if (value != null && value.length()>0) 
	      {
		    if (use || (originalUseInsertMode.equals(projectUseInsertMode) && !this.useInsertModeChanged()))
		    {
		      cxUseInsertMode.setSelection(value.equalsIgnoreCase("true"));
		    }
		    projectUseInsertMode = value;
	      }
      }
      
      // Prompt, user id and password are refreshed only when the project uses OS/400 signon.
      // Otherwise the previous project values are kept.
      if ( projectPage.useOS400Signon())
      {
        value = projectPage.getPromptState();
        if ( value != null && value.length()>0)
        {
          if (use)
          {
            cxSpecify.setSelection(!value.equalsIgnoreCase("true"));
          }
          projectPrompt = value;
        }
        
        value = projectPage.getUserid();
        if (use)
        {
        	tUserid.setText(value);
        }
        projectUserid = value;

        value = projectPage.getPassword();
        if (use)
        {
          tPwd.setText(value);
          tVerifyPwd.setText(value);
        }
        projectPwd = value;
      }
      prefPage.validateEntries();
      enableOS400SignonControl();
  }

  private void setProjectSettingsControlsState(boolean override)
  { 
	  // This also sets the override checkbox itself, so callers can pass a computed state and not
	  // just mirror a click.
	  cxOverrideProject.setSelection(override);
    gpCL2.setEnabled(override);  
    lHost.setEnabled(override);
    lPort.setEnabled(override);
    tHost.setEnabled(override);
    tPort.setEnabled(override);
    cxForceDeferWrite.setEnabled(override);
    if (cxUseInsertMode != null) 
      cxUseInsertMode.setEnabled(override);
    pbSelect.setEnabled(override);
    enableOS400SignonControl();  
  }

  // get checkbox state for prompt
  protected String getPromptState()
  { 
    // The prompt property is the inverse of the "specify user id and password" checkbox: checked
    // gives "false", unchecked gives "true". This keeps it consistent with populatePage and
    // populateWithProjectSettings, which select the checkbox when the stored value is not "true".
    String status = "";
    String specify = prefPage.getCheckBoxValue(cxSpecify);
    if (specify.equalsIgnoreCase("true"))
      status = "false";
    else
      status = "true";
    return status;
  }
 /** 
  * Sets the project properties.
  */
  public void setProjectProperties(ProjectPropertiesWebDescriptor prop)
  {
    projectProp = prop;
  }
}
