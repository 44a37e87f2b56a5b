package com.ibm.etools.webfacing.stylesview;

import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.messages.WebFacingView;
import com.ibm.etools.webfacing.wizard.common.ComboGroupWithDialogSettings;
import com.ibm.etools.webfacing.wizard.common.IComboGroup;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * Input dialog class that uses a combo box and directory pickup button for
 * selecting the input
 * 
 */
public class StyleExportDialog extends Dialog implements IComboGroup
{
  private static final String copyRight = 
    new String("(C) Copyright IBM Corporation 2002-2003 all rights reserved");
  private String initialValue;
  private String value = ""; //$NON-NLS-1$
  private IInputValidator validator = null;
  private String styleName = null;
  private org.eclipse.swt.widgets.Button okButton; // Ok button widget
  private ComboGroupWithDialogSettings gpDirList = null;
  private org.eclipse.swt.widgets.Label errorMessageLabel;
  private IDialogSettings settings = null;
  /**
   * This key, inside the section shared with StyleImportDialog, holds the remembered export
   * destinations separately from the import history.
   */
  private static String DS_EXPORT_STYLE_KEY = "ExportStyleKey"; //$NON-NLS-1$;

  /**
   * Constructor for the <code>StyleExportDialog</code> object. Sets the
   * parent <code>Shell</code>, the initial value, the input validator and the
   * style name.
   * 
   * @param parentShell
   *          the parent <code>Shell</code>
   * @param initValue
   *          the initial value <code>String</code>
   * @param validator
   *          the validator <code>IInputValidator</code> to check the validity
   *          of the Input String
   * @param styleName
   *          the name of the style to export
   */
  public StyleExportDialog(Shell parentShell, String initValue,
    IInputValidator validator, String styleName)
  {
    super(parentShell);
    this.initialValue = initValue;
    this.validator = validator;
    this.styleName = styleName;
  }

  /**
   * Callback that is invoked when a button is pressed in this dialog. Stores
   * the entered directory if the Ok button is pressed, otherwise clears the
   * value, then lets the superclass handle the button.
   * 
   * @param buttonId
   *          the id of the button that was pressed. Standard button ID's
   */
  protected void buttonPressed(int buttonId)
  {
    if (buttonId == IDialogConstants.OK_ID)
    {
      // The text is read before super.buttonPressed, since the widgets are disposed once the
      // dialog closes; a cancel leaves null rather than an empty string.
      value = gpDirList.getText();
    }
    else
    {
      value = null;
    }
    super.buttonPressed(buttonId);
  }

  /**
   * Configures the shell.
   */
  protected void configureShell(Shell shell)
  {
    super.configureShell(shell);
    shell.setText(WebFacingView.WebFacing_StyleView_exportto);
  }

  /**
   * Adds the Ok and Cancel buttons to this dialog's button bar.
   * 
   * @param parent
   *          the parent composite to contain the button bar
   */
  protected void createButtonsForButtonBar(Composite parent)
  {
    okButton = createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
    createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
    // The initial value is set here, not in createDialogArea, because the combo group may call
    // validateInput, which needs okButton to exist already.
    if (initialValue != null)
      gpDirList.setText(initialValue);
    gpDirList.setFocus();
  }

  /**
   * Creates and returns the SWT control for the customized body area of this
   * dialog.
   * 
   * @param parent
   *          the parent composite to contain the dialog area
   * @return the composite used for the dialog area
   */
  protected Control createDialogArea(Composite parent)
  {
    Composite composite = (Composite) super.createDialogArea(parent);
    GridLayout gridLayout = new GridLayout();
    gridLayout.numColumns = 3;
    gridLayout.marginWidth = 10;
    gridLayout.marginHeight = 10;
    gridLayout.horizontalSpacing = 5;
    composite.setLayout(gridLayout);
    // Create input label
    org.eclipse.swt.widgets.Label label = new org.eclipse.swt.widgets.Label(composite,
      SWT.WRAP);
    label.setText(WebFacingView.WebFacing_StyleView_selectdest);
    GridData gd = new GridData(GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL
      | GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER);
    gd.horizontalSpan = 3;
    // The width hint of 300 dialog units keeps the wrapping label from widening the dialog to fit
    // the full text.
    gd.widthHint = convertHorizontalDLUsToPixels(300);
    label.setLayoutData(gd);
    label.setFont(parent.getFont());

    gpDirList = new ComboGroupWithDialogSettings(composite,
      WebFacingView.WebFacing_StyleView_directory, this);

    // Dummy label for alignment
    label = new org.eclipse.swt.widgets.Label(composite, 0);
    gd = new GridData(GridData.FILL_HORIZONTAL);
    gd.horizontalSpan = 3;
    label.setLayoutData(gd);
    label.setText(""); //$NON-NLS-1$
    // Create the error message label
    errorMessageLabel = new org.eclipse.swt.widgets.Label(composite, 0);
    gd = new GridData(GridData.FILL_HORIZONTAL);
    gd.horizontalSpan = 3;
    errorMessageLabel.setLayoutData(gd);
    errorMessageLabel.setFont(parent.getFont());

    // The section may not exist yet on first use; in that case the history is empty and okPressed
    // creates the section.
    settings = WebFacingPlugin.getPlugin().getDialogSettings().getSection(
      StyleImportDialog.STYLE_VIEW_SECTION);
    if (settings != null)
      gpDirList.populateComboHistory(settings, DS_EXPORT_STYLE_KEY);

    gpDirList.setFocus();
    return composite;
  }

  /**
   * Gets the errorMessageLabel <code>Label</code>.
   * 
   * @return errorMessageLabel the error message label
   */
  protected org.eclipse.swt.widgets.Label getErrorMessageLabel()
  {
    return errorMessageLabel;
  }

  /**
   * Gets the Ok button <code>Button</code>.
   * 
   * @return okButton the ok button.
   */
  protected org.eclipse.swt.widgets.Button getOkButton()
  {
    return okButton;
  }

  /**
   * Gets the validator <code>IInputValidator</code>
   * 
   * @return validator the string validator.
   */
  protected IInputValidator getValidator()
  {
    return validator;
  }

  /**
   * Validates the input String using the client validator and updates the error
   * message and OK button status.
   */
  public void validateInput()
  {
    String errorMessage = null;
    if (validator != null)
    {
      errorMessage = validator.isValid(gpDirList.getText());
    }
    // OK button is disabled while there is an error message
    if (errorMessage == null)
    {
      errorMessage = ""; //$NON-NLS-1$
    }
    errorMessageLabel.setText(errorMessage);
    okButton.setEnabled(errorMessage.length() == 0);
    // Updates the parent at once so the new error text is painted while the user is still typing.
    errorMessageLabel.getParent().update();
  }

  /**
   * Returns the String value entered into the input.
   * 
   * @return The String of text in the input.
   */
  public String getValue()
  {
    return value;
  }

  /**
   * Left empty on purpose; this dialog takes no action on traversal from the combo group.
   */
  public void doTraverse()
  {
  }

  /**
   * Handles add logic to the combo dialog, then calls super.okPressed().
   */
  protected void okPressed()
  {
    // add it to the combo history and save it in the dialog settings
    if (gpDirList.addValueToCombo())
    {
      if (settings == null)
        settings = WebFacingPlugin.getPlugin().getDialogSettings().addNewSection(
          StyleImportDialog.STYLE_VIEW_SECTION);
      settings.put(DS_EXPORT_STYLE_KEY, gpDirList.getUpdatedComboList());
    }

    super.okPressed();

  }

}
