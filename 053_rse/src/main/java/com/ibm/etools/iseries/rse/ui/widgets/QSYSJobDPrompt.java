package com.ibm.etools.iseries.rse.ui.widgets;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.actions.select.QSYSSelectObjectAction;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiJobD;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiLibrary;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiObject;

import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.widgets.SystemHistoryCombo;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

/**
 * A prompt widget for a job description: library, job description name entry field and browse button,
 * with validation of the entered names.
 */
public class QSYSJobDPrompt extends QSYSObjectPrompt {
	
  public static final String copyright = "(c) Copyright IBM Corporation 2002, 2003."; //$NON-NLS-1$ 
  

  /**
   * Constructor when composite parent is all that is specified.
   */
  public QSYSJobDPrompt(Composite parent) {
    this(parent, SWT.NONE, true, true);
  }

  /**
   * Constructor when composite parent and style are specified.
   */
  public QSYSJobDPrompt(Composite parent, int style) {
    this(parent, style, true, true);
  }

  /**
   * Constructor when all settings are specified.
   */
  public QSYSJobDPrompt(Composite parent, int style, boolean allowGeneric, boolean allowLibl) {
    super(parent, style, allowGeneric, allowLibl);
    createOurWidgets(allowGeneric); // create prompt widgets
    // The superclass's createObjectWidgets and init do nothing here, so widgets are built and
    // initialized after super returns, in this order. doInit fills the combos that
    // createOurWidgets creates.
    doInit(allowGeneric, allowLibl); // initialize
    setObjectTypes(new String[] {"*JOBD:*"}); //$NON-NLS-1$    
  }

  
  /**
   * Inheritable method. To save on the number of methods we inherit, we just provide one listener for
   * all changes. To distinguish between a modify get the reason from the event.
   */
  public void setJobDChangeListener(IQSYSObjectPromptListener listener) {
    super.setObjectChangeListener(listener);
  }

  
  /**
   * Return combo box of the job description name field
   */
  public SystemHistoryCombo getJobDCombo() {
    return super.getObjectCombo();
  }

  
  /**
   * Return name of the job description from combo field
   */
  public String getJobDName() {
    return super.getObjectName();
  }

  
  /**
   * Set name of the job description in the combo field
   */
  public void setJobDName(String name) {
    super.setObjectName(name);
  }

  /**
   * Return the browse button for the job description name field
   */
  public Button getJobDBrowseButton() {
    return super.getObjectBrowseButton();
  }

  /**
   * Set the list of items to add to the job decription name combo's selection list
   */
  public void setJobDItems(String[] items) {
    super.setObjectItems(items);
  }

  /**
   * Return list of items from the job description name combo's selection list
   */
  public String[] getJobDItems() {
    return super.getObjectItems();
  }

  /**
   * Set the label preceeding the job description name field
   */
  public void setJobDPromptLabel(String label) {
    super.setObjectPromptLabel(label);
  }

  /**
   * Set the tooltip for the job description name field
   */
  public void setJobDToolTipText(String tip) {
    super.setObjectToolTipText(tip);
  }

  /**
   * Set the tooltip for the job description browse button
   */
  public void setJobDBrowseButtonToolTipText(String tip) {
    super.setObjectBrowseButtonToolTipText(tip);
  }

  /**
   * Set keyboard focus to the job description name field.
   */
  public boolean setJobDFocus() {
    return super.setObjectFocus();
  }

  /**
   * Set keyboard focus to the browse button of the job description name field
   */
  public void setJobDBrowseButtonFocus() {
    super.setObjectBrowseButtonFocus();
  }

  /**
   * Inheritable method for adding a modify listener for the job description name combo
   */
  public void addJobDModifyListener(ModifyListener listener) {
    super.addObjectModifyListener(listener);
  }

  /**
   * Inheritable method for removing a modify listener
   */
  public void removeJobDModifyListener(ModifyListener listener) {
    super.removeObjectModifyListener(listener);
  }

  /**
   * Allow for easy overriding of the job description validator
   */
  public void setJobDValidator(ValidatorIBMiObject objValidator) {
    super.setObjectValidator(objValidator);
  }

  /**
   * Does nothing; the widgets are created by createOurWidgets
   */
  @Override
  protected void createObjectWidgets(boolean allowGeneric) {
  }

  /**
   * Does nothing; initialization is done by doInit
   */
  @Override
  protected void init(boolean allowGeneric, boolean allowLibl) {
  }
  
  
  /**
   * Overridable method for creating the object widgets. Basically the label, combo and browse button.
   */
  protected void createOurWidgets(boolean allowGeneric) {
  	String hisKey = null;
  	// Generic and non-generic prompts keep separate history, so generic names never reach a prompt
  	// that rejects them.
  	hisKey = allowGeneric ? "com.ibm.etools.iseries.rse.ui.generic.jobd" : "com.ibm.etools.iseries.rse.ui.jobd"; //$NON-NLS-1$ //$NON-NLS-2$

    // keys, tips...
    promptObjectLabel = SystemWidgetHelpers.createLabel(this, IBMiUIResources.RESID_PROMPT_JOBD_SIMPLE_ROOT_LABEL);
    String labelStr = promptObjectLabel.getText();
    // Adds a trailing colon only when the resource text has none. This avoids a doubled colon.
    if (! labelStr.endsWith(":")) //$NON-NLS-1$
    	promptObjectLabel.setText(labelStr+":"); //$NON-NLS-1$
    promptObjectCombo = createHistoryCombo(this, hisKey, false);
    promptObjectCombo.setToolTipText(IBMiUIResources.RESID_PROMPT_JOBD_SIMPLE_ROOT_TOOLTIP);
    browseObjectButton = createPushButton(this, IBMiUIResources.RESID_PROMPT_JOBD_BROWSEBUTTON_ROOT_LABEL);
    addObjectButtonSelectionListener();
  }

  /**
   *  Initialize the class
   */
  private void doInit(boolean allowGeneric, boolean allowLibl) {
    populateLibraryCombo(promptCombo, allowGeneric, allowLibl); // add library combo contents and set button state
    populateObjectCombo(promptObjectCombo, allowGeneric); // add object combo contents
    promptCombo.setTextLimit(10); // 10 byte limit for library names
    promptObjectCombo.setTextLimit(10); // 10 byte limit for object names
    this.allowGeneric = allowGeneric; // save
    this.allowLibl = allowLibl;

    // set up our default validators, but allow the caller to override them...
    if (allowGeneric) {
      libValidator = new ValidatorIBMiLibrary();
      objValidator = new ValidatorIBMiJobD();
    } else {
      libValidator = new ValidatorIBMiLibrary(false, false);
      objValidator = new ValidatorIBMiJobD(false, false);
    }
    
    // validate the input whenever the combo boxes change
    promptCombo.addModifyListener(new ModifyListener() {
      @Override
      public void modifyText(ModifyEvent e) {
        validateLibInput(); // validate library name
      }
    });

    promptObjectCombo.addModifyListener(new ModifyListener() {
      @Override
      public void modifyText(ModifyEvent e) {
        validateObjInput(); // validate object name
      }
    });
  }

  /**
   * Implemented to return JOBD as list of types.
   */
  @Override
  protected String[] getObjectTypes() {
    return new String[] { "*JOBD:*" }; //$NON-NLS-1$
  }

  /**
   * Populate the object name combo with default values
   */
  @Override
  protected void populateObjectCombo(SystemHistoryCombo combo, boolean allowGeneric) {
    String[] items = null;
    // The default entries are always set. The generic list puts "*" first, and the non-generic
    // list offers only *USRPRF, so select(0) picks that entry in each case.
    if (allowGeneric)
      items = new String[] {"*","USRPRF"};	//$NON-NLS-1$ //$NON-NLS-2$
	else
      items = new String[] {"*USRPRF"};	//$NON-NLS-1$
    if (items != null)
      combo.setDefaultHistory(items); // set default set of value into the combo
    combo.select(0); // set most recent entry selected 
    combo.clearTextSelection();
  }

  @Override
  protected QSYSSelectObjectAction getObjectBrowseAction(Shell shell, IHost defaultConnection, boolean onlyConnection) {
    // Uses the generic object select action, not a file-specific one. Only the connection and the
    // library prompt option are set.
    QSYSSelectObjectAction action = new QSYSSelectObjectAction(shell, IBMiUIResources.RESID_ACTION_SELECT_OBJ_LABEL, IBMiUIResources.RESID_ACTION_SELECT_OBJ_TOOLTIP);
    if (defaultConnection != null) {
      if (onlyConnection)
      	action.setSystemConnection(defaultConnection);
	  else
        action.setDefaultConnection(defaultConnection);

    }
    action.setShowYourLibrariesPrompt(false);
    return action;
  }

  /**
   * *USRPRF is a special name for job descriptions; it has no library qualifier.
   */
  @Override
  protected boolean isSpecialName(String nameWithAsterisk)
  {
  	// The match ignores case here. validateObjInput compares with equals and is case-sensitive, so
  	// "*usrprf" counts as special but does not lock the library.
  	return nameWithAsterisk.equalsIgnoreCase("*USRPRF"); //$NON-NLS-1$
  }
  
  
  /**
   * Allow for easy overriding of the job description validation code
   */
  public SystemMessage validateJobDInput() {
    return validateObjInput();
  }
  
  /**
   * When *USRPRF is chosen, a library cannot be specified
   */
   @Override
   public SystemMessage validateObjInput()
   {
   	 SystemMessage errorMessage = super.validateObjInput();
   	 // The library is forced only after the base validation passes. *USRPRF is looked up through
   	 // *LIBL, so the library combo is disabled to keep the user from changing it.
   	 if ((errorMessage==null) && getObjectName().equals("*USRPRF")) //$NON-NLS-1$
   	 {
   	 	setLibraryName("*LIBL"); //$NON-NLS-1$
   	 	getLibraryCombo().setEnabled(false);
   	 }
   	 else if (getObjectCombo().getCombo().isEnabled())
        getLibraryCombo().setEnabled(true);
   	 return errorMessage;
   }
   
}
