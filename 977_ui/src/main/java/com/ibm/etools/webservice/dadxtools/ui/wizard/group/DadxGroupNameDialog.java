/*
 * Prompts for a DADX group name, rechecking it through an optional IInputValidator on every edit,
 * showing any message in a read-only text area and disabling OK while a message is present. When
 * the project has no WORF version yet, a ProjectVersionComposite is added to the dialog, and
 * okPressed reads and stores the version from it. After the dialog closes, callers read the
 * results through getGroupName and getWorfVersion.
 */
package com.ibm.etools.webservice.dadxtools.ui.wizard.group;

import com.ibm.etools.webservice.dadxtools.common.DadxUtil;
import com.ibm.etools.webservice.dadxtools.ui.common.ProjectVersionComposite;
import com.ibm.etools.webservice.dadxtools.ui.common.ViewUtility;
import com.ibm.etools.webservice.dadxtools.ui.nls.DadxtoolsUIMessages;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * The class DadxGroupNameDialog returns the user specified DADX Group
 * name.
 */

public class DadxGroupNameDialog extends Dialog implements Listener
{
  public static final String copyright = "(c) Copyright Example Vendor 2000, 2002.";

  private static final String INFOPOP_DDGN_DIALOG =  "com.ibm.etools.webservice.dadx.ui.DDGN0001";

  private String groupName_;
  private String worfVersion;
  private String projectName;
  private Text   groupNameField;
  private Text   errorMessageText;
  private IInputValidator validator;
  private ProjectVersionComposite projectVersionComposite;

  public DadxGroupNameDialog(Shell aParentShell, String aProjectName, IInputValidator aValidator)
  {
    super(aParentShell);
    projectName = aProjectName;
    validator   = aValidator;
  }

  protected Control createDialogArea(Composite aParent)
  {    
    aParent.setToolTipText(DadxtoolsUIMessages.TOOLTIP_DDGN_DIALOG);
    PlatformUI.getWorkbench().getHelpSystem().setHelp(aParent, INFOPOP_DDGN_DIALOG);
    Shell thisShell = aParent.getShell();
    if (thisShell == null) thisShell = createShell();
    thisShell.setText(DadxtoolsUIMessages.DIALOG_TITLE_DADX_GROUP_NAME);
    
    // Lays the dialog area out as a single column that fills horizontally, so the name row, the
    // optional version composite and the error text stack vertically.
    GridData     horizontalFill = new GridData(GridData.FILL_HORIZONTAL);
    GridLayout   gl             = new GridLayout();
    
    gl.numColumns = 1;
    aParent.setLayout(gl);
    aParent.setLayoutData(horizontalFill);

    Composite    nameComposite = ViewUtility.createComposite(aParent, 1);
    ViewUtility.createLabel(nameComposite, DadxtoolsUIMessages.DIALOG_DESC_DADX_GROUP_NAME);
    groupNameField             = ViewUtility.createTextField(nameComposite, 50);

    groupNameField.setEditable(true);
    groupNameField.setEnabled(true);
    // The dialog is its own Listener, so each change to the field calls handleEvent.
    groupNameField.addListener(SWT.Modify, this);
    //
    // If the WORF Version is not set for the projectName show the Version prompting composite.
    //
    if(!isVersionSet(projectName))
    {
      // The version composite is created only here, so okPressed can use it only while
      // isVersionSet still returns false for this project.
      projectVersionComposite = new ProjectVersionComposite(projectName);
      projectVersionComposite.createComposite(aParent);
    }
    // The Dialog Error Text area.
    errorMessageText = new Text( aParent, SWT.READ_ONLY | SWT.WRAP );
    // The read-only text takes the widget background colour so it reads like a label, and wrapping
    // lets long validator messages span several lines.
    errorMessageText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    Display display = errorMessageText.getDisplay();
    Color color = display.getSystemColor(SWT.COLOR_WIDGET_BACKGROUND);
    errorMessageText.setBackground(color);
    applyDialogFont(aParent);
    // The parent itself is returned, because the controls were added straight into it rather than
    // into a new child composite.
    return aParent;
  }

  /**
   * Only events from the name field count; groupName_ is refreshed on each edit, so it always
   * holds the field's latest text. With a null validator every name is accepted and OK stays
   * enabled.
   */
  public void handleEvent(Event aEvent)
  {
    String errorMessage = null;

    if(aEvent.widget == groupNameField)
    {
      groupName_ = groupNameField.getText();
      if(validator != null)   
      {
        errorMessage = validator.isValid(groupName_);
      }
      setErrorMessage(errorMessage);
    }
  }

  public void setErrorMessage(String errorMessage)
  {
    // A null message clears the text and enables OK; any non-null message, even an empty one,
    // disables OK.
    errorMessageText.setText(errorMessage == null ? "" : errorMessage); //$NON-NLS-1$
    getButton(IDialogConstants.OK_ID).setEnabled(errorMessage == null);
    errorMessageText.getParent().update();
  }

  /**
   * Stays null until the name field has been modified at least once.
   */
  public String getGroupName()
  {
    return groupName_;
  }
  //
  // If the projectName has the property WORF_VERSION set.
  //
  public boolean isVersionSet(String aProjectName)
  {
    // A null version from DadxUtil means the project has no version set.
    return DadxUtil.getWorfVersion(aProjectName) == null ? false : true;
  }
  /**
   * The version is stored before the name is checked, so it is saved even when a bad name keeps
   * the dialog open.
   */
  protected void okPressed()
  {  
    //
    // If this is the first time a WORF_VERSION is specified for this projectName,
    // take it from the version composite and store it.
    //
    if(!isVersionSet(projectName))
    {
      worfVersion = projectVersionComposite.getWorfVersionProperty();
      projectVersionComposite.setWorfVersionProperty();
    }
    String errorMessage = null;
    // Null only when the field was never edited; text typed and then deleted gives "" and goes to
    // the validator instead.
    if (groupName_ == null)
    {
      errorMessage = DadxtoolsUIMessages.DIALOG_MSG_DADX_GROUP_NOT_SPECIFIED;
    }
    else if(validator != null)   
    {
      errorMessage = validator.isValid(groupName_);
    }
    setErrorMessage(errorMessage);
    // The dialog closes only when the name passes; otherwise it stays open and shows the message.
    if(errorMessage == null)
    {
      setReturnCode(OK);
      close();
    }
  }
  /**
   * Null unless okPressed took a version from the version composite.
   */
  public String getWorfVersion()
  {
    return worfVersion;
  }
}
