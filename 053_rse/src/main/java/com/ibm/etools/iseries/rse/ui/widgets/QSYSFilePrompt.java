package com.ibm.etools.iseries.rse.ui.widgets;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiHistoryKeys;
import com.ibm.etools.iseries.rse.ui.actions.select.IQSYSSelectObjectAction;
import com.ibm.etools.iseries.rse.ui.actions.select.QSYSSelectFileObjectAction;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiFile;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiLibrary;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiObject;

import org.eclipse.jface.viewers.ISelectionProvider;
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
 * Prompt for a file: library combo, file name history combo and browse button. The file type code
 * picks both the history key and the type filter the browse dialog uses; codes 2, 4, 8, 16 and 32
 * are mapped, and any other code keeps the "*FILE:*" filter and the general file history key.
 */
public class QSYSFilePrompt extends QSYSObjectPrompt implements ISelectionProvider, IIBMiHistoryKeys, IQSYSFilePromptTypes {

  public static final String copyright = "(c) Copyright IBM Corporation 2002, 2003."; //$NON-NLS-1$ 

  /**
   * Holds the code passed to the constructor once init runs. The 256 default is only seen before
   * then.
   */
  protected int fileType = 256;
  /**
   * Filter handed to the browse action. It stays "*FILE:*" when the type code is not one of the
   * mapped values, or until setFileTypes replaces it.
   */
  protected String[] fileTypes = { "*FILE:*" }; //$NON-NLS-1$
  protected boolean newMode;
  
  /**
   * Constructor when composite parent and file type are all that is specified.
   */
  public QSYSFilePrompt(Composite parent, int fType) {
    this(parent, SWT.NONE, true, true, fType);
  }

  /**
   * Constructor when composite parent, style and file type are specified.
   */
  public QSYSFilePrompt(Composite parent, int style, int fType) {
    this(parent, style, true, true, fType);
  }

  /**
   * Constructor when all settings are specified.
   */
  public QSYSFilePrompt(Composite parent, int style, boolean allowGeneric, boolean allowLibl, int fType) {
    super(parent, style, allowGeneric, allowLibl);
    // The superclass's createObjectWidgets and init are overridden to do nothing, so this class
    // builds and initializes its own widgets here, after super returns, when the file type is
    // known. Widgets must exist before init, which fills and limits them.
    createFileWidgets(allowGeneric, fType); // create prompt widgets
    init(allowGeneric, allowLibl, fType); // initialize
    // setObjectTypes is called after init and always sets "*FILE:*". The browse action and
    // getObjectTypes read fileTypes, which init set from the type code.
    setObjectTypes(new String[] {"*FILE:*"}); //$NON-NLS-1$
  }
  
  /**
   * Set new mode for file selection.  If <code>true</code>, then
   * the browse action shows files of all types.
   * 
   * @param newMode <code>true</code> for new mode
   */
  public void setNewMode(boolean newMode) {
    this.newMode = newMode;
  }
  
  /**
   * Returns whether we are in new mode or not. 
   * 
   * @return <code>true</code> if we're in new mode
   */
  public boolean getNewMode() {
    return newMode;
  }
  
  /**
   * Inheritable method. To save on the number of methods we inherit, we just provide one listener for
   * all changes. To distinguish between a modify get the reason from the event.
   */
  public void setFileChangeListener(IQSYSObjectPromptListener listener) {
    super.setObjectChangeListener(listener);
  }

  /**
   * Return combo box of the file name field
   */
  public SystemHistoryCombo getFileCombo() {
    return super.getObjectCombo();
  }

  /**
   * Return name of the file from combo field
   */
  public String getFileName() {
    return super.getObjectName();
  }

  /**
   * Set name of the file in the combo field
   */
  public void setFileName(String name) {
    super.setObjectName(name);
  }

  /**
   * Set the list of file types to adhere to. Format is *FILE:filetype PF-SRC LF DSPF....
   */
  public void setFileTypes(String[] types) {
    // Replaces the filter used by later browse actions. The array is kept as given, and
    // setFileTypes(null) passes null on to the action when newMode is off.
    fileTypes = types;
  }

  /**
   * Return the browse button for the file name field
   */
  public Button getFileBrowseButton() {
    return super.getObjectBrowseButton();
  }

  /**
   * Set the list of items to add to the file name combo's selection list
   */
  public void setFileItems(String[] items) {
    super.setObjectItems(items);
  }

  /**
   * Return list of items from the file name combo's selection list
   */
  public String[] getFileItems() {
    return super.getObjectItems();
  }

  /**
   * Set the label preceeding the file name field
   */
  public void setFilePromptLabel(String label) {
    super.setObjectPromptLabel(label);
  }

  /**
   * Set the tooltip for the file name field
   */
  public void setFileToolTipText(String tip) {
    super.setObjectToolTipText(tip);
  }

  /**
   * Set the tooltip for the file browse button
   */
  public void setFileBrowseButtonToolTipText(String tip) {
    super.setObjectBrowseButtonToolTipText(tip);
  }

  /**
   * Set keyboard focus to the file name field.
   */
  public boolean setFileFocus() {
	  return super.setObjectFocus();
  }

  /**
   * Set keyboard focus to the browse button of the file name field
   */
  public void setFileBrowseButtonFocus() {
    super.setObjectBrowseButtonFocus();
  }

  /**
   * Inheritable method for adding a modify listener for the file name combo
   */
  public void addFileModifyListener(ModifyListener listener) {
    super.addObjectModifyListener(listener);
  }

  /**
   * Inheritable method for removing a modify listener
   */
  public void removeFileModifyListener(ModifyListener listener) {
    super.removeObjectModifyListener(listener);
  }

  /**
   * Allow for easy overriding of the file validator
   */
  public void setFileValidator(ValidatorIBMiObject objValidator) {
    super.setObjectValidator(objValidator);
  }

  /**
   * Does nothing; the file widgets are created by createFileWidgets
   */
  @Override
  protected void createObjectWidgets(boolean allowGeneric) {	  
  }

  /**
   * Does nothing; initialization is done with the file type known
   */
  @Override
  protected void init(boolean allowGeneric, boolean allowLibl) {
  }

  /**
   * Overridable method for creating the object widgets. Basically the label, combo and browse button.
   */
  protected void createFileWidgets(boolean allowGeneric, int fType) {
	  
    // keys, tips...
    String labelKey = allowGeneric ? IBMiUIResources.FILE_PROMPT_PREFIX_LABEL : IBMiUIResources.RESID_PROMPT_FILE_SIMPLE_ROOT_LABEL;
    String tipKey = allowGeneric ? IBMiUIResources.FILE_PROMPT_PREFIX_TOOLTIP : IBMiUIResources.RESID_PROMPT_FILE_SIMPLE_ROOT_TOOLTIP;
    String browseKey = IBMiUIResources.RESID_PROMPT_FILE_BROWSEBUTTON_ROOT_LABEL;
    String browseTipKey = IBMiUIResources.RESID_PROMPT_FILE_BROWSEBUTTON_ROOT_TOOLTIP;
    String hisKey = null;
	// Each type code has its own history key, and generic and non-generic prompts have separate
	// keys. This way a source-file prompt does not show entries typed into a display-file prompt,
	// and names containing "*" do not show up in a prompt that rejects them.
	if (fType == 2)
	  hisKey = allowGeneric ? "com.ibm.etools.iseries.rse.ui.generic.file.src" : "com.ibm.etools.iseries.rse.ui.src"; //$NON-NLS-1$ //$NON-NLS-2$
	else if (fType == 4)
	  hisKey = allowGeneric ? "com.ibm.etools.iseries.rse.ui.generic.file.dta" : "com.ibm.etools.iseries.rse.ui.dta"; //$NON-NLS-1$ //$NON-NLS-2$
	else if (fType == 8)
	  hisKey = allowGeneric ? "com.ibm.etools.iseries.rse.ui.generic.file.srcordta" : "com.ibm.etools.iseries.rse.ui.srcordta"; //$NON-NLS-1$ //$NON-NLS-2$
	else if (fType == 16)
	  hisKey = allowGeneric ? "com.ibm.etools.iseries.rse.ui.generic.file.dspf" : "com.ibm.etools.iseries.rse.ui.dspf"; //$NON-NLS-1$ //$NON-NLS-2$
	else if (fType == 32)
	  hisKey = allowGeneric ? "com.ibm.etools.iseries.rse.ui.generic.file.prtf" : "com.ibm.etools.iseries.rse.ui.prtf"; //$NON-NLS-1$ //$NON-NLS-2$
	else
	  hisKey = allowGeneric ? "com.ibm.etools.iseries.rse.ui.generic.file" : "com.ibm.etools.iseries.rse.ui.file"; //$NON-NLS-1$ //$NON-NLS-2$

	// These fields are inherited and are read later by init and by the superclass's button
	// listener. They must be assigned before addObjectButtonSelectionListener.
	promptObjectLabel = SystemWidgetHelpers.createLabel(this, labelKey);  	
    promptObjectCombo = createHistoryCombo(this, hisKey, false);
    promptObjectCombo.setToolTipText(tipKey);
    browseObjectButton = createPushButton(this, browseKey);
    browseObjectButton.setToolTipText(browseTipKey);
    addObjectButtonSelectionListener();
  }

  /**
   *  Initialize the class
   */
  private void init(boolean allowGeneric, boolean allowLibl, int fType) {
    populateLibraryCombo(promptCombo, allowGeneric, allowLibl); // add library combo contents and set button state
    populateObjectCombo(promptObjectCombo, allowGeneric); // add object combo contents
    // Library and object names are limited to 10 characters, so the combo stops longer input
    // before validation runs.
    promptCombo.setTextLimit(10); // 10 byte limit for library names
    promptObjectCombo.setTextLimit(10); // 10 byte limit for object names
    this.allowGeneric = allowGeneric; // save
    this.allowLibl = allowLibl;
    this.fileType = fType;
    // This mapping must stay in step with the history keys in createFileWidgets. Code 8 allows any
    // physical file, source or data.
    if (fType == 2)
      fileTypes = new String[] { "*FILE:PF-SRC" }; //$NON-NLS-1$
    else if (fType == 4)
      fileTypes = new String[] { "*FILE:PF-DTA" }; //$NON-NLS-1$
    else if (fType == 8)
      fileTypes = new String[] { "*FILE:PF-*" };//$NON-NLS-1$
    else if (fType == 16)
      fileTypes = new String[] { "*FILE:DSPF" };//$NON-NLS-1$ 
    else if (fType == 32)
      fileTypes = new String[] { "*FILE:PRTF" };//$NON-NLS-1$

    // set up our default validators, but allow the caller to override them...
    if (allowGeneric) {
      // These are defaults. setFileValidator or setObjectValidator called after construction
      // replaces them. The non-generic variants are built with (false, false), and the modify
      // listeners below validate against whichever validator is current when the text changes.
      libValidator = new ValidatorIBMiLibrary();
      objValidator = new ValidatorIBMiFile();
    } else {
      libValidator = new ValidatorIBMiLibrary(false, false);
      objValidator = new ValidatorIBMiFile(false, false);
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
   * Return the type of file to be shown
   */
  public int getFileType() {
    return fileType;
  }

  /**
   * Implemented to return file list of types.
   */
  @Override
  protected String[] getObjectTypes() {
    return fileTypes;
  }

  /**
   * Populate the object name combo with default values
   */
  @Override
  protected void populateObjectCombo(SystemHistoryCombo combo, boolean allowGeneric) {
    String[] items = null;
    // The "*" entry is seeded only for generic prompts. Without it there is no default history,
    // and select(0) picks the first stored history entry, if there is one.
    if (allowGeneric) {
      items = new String[1];
      items[0] = "*"; //$NON-NLS-1$
    }  
    if (items != null)
      combo.setDefaultHistory(items); // set default set of value into the combo
    combo.select(0); // set most recent entry selected 
    combo.clearTextSelection();
  }

  /**
   * Returns the action invoked when the Browse button is pressed.
   */
  @Override
  protected IQSYSSelectObjectAction getObjectBrowseAction(Shell shell, IHost defaultConnection, boolean onlyConnection) {
	QSYSSelectFileObjectAction action = new QSYSSelectFileObjectAction(shell); 
	// With onlyConnection the dialog is locked to this connection. Otherwise the connection is
	// only preselected. A null connection leaves the dialog's own default.
	if (defaultConnection != null)
	{
		if (onlyConnection)
			action.setSystemConnection(defaultConnection);
		else
			action.setDefaultConnection(defaultConnection);
	}
	action.setShowYourLibrariesPrompt(false);
    // In new mode the dialog lists every file type and ignores the type code filter, so the user
    // can pick any file.
    if (!newMode)
      action.setFileTypes(fileTypes);
    else
      action.setFileType("*FILE:*");	//$NON-NLS-1$
    
	return action;
  }

  /**
   * Allow for easy overriding of the file validation code
   */
  public SystemMessage validateFileInput() {
    return validateObjInput();
  }
}
