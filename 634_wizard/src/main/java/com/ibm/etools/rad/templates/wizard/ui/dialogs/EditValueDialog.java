/*
 * Shows a name in a disabled text box and lets the user edit the value that goes with it, with
 * both row labels supplied by the caller. createDialogArea lays out the two label and text rows.
 * okPressed reads the edited value into a field before closing, and getParameterValue returns that
 * field afterwards. After Cancel it returns the value passed to the constructor.
 */
package com.ibm.etools.rad.templates.wizard.ui.dialogs;

import com.ibm.etools.rad.templates.wizard.ui.util.WidgetTool;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 *         <p>
 *         <code>EditValueDialog</code> will ask for a value of the property.
 */
public class EditValueDialog extends InputDialog {

  private Label _captionLabel;

  private Text _captionText;

  private Label _parameterLabel;

  private Text _parameterText;

  private String _name = ""; //$NON-NLS-1$

  private String _value = ""; //$NON-NLS-1$

  private Button _okButton;

  private String _nameLabel;

  private String _valueLabel;

  public EditValueDialog(Shell parent, String title, String nameLabel,
      String valueLabel, String name, String value) {
    // A null message, initial value and validator are passed because this class draws its own two
    // rows instead of the single input field.
    super(parent, title, null, null, null);
    // Adds SWT.RESIZE to the parent shell's style so the dialog can be resized.
    setShellStyle(parent.getStyle() | SWT.RESIZE);
    _nameLabel = nameLabel;
    _valueLabel = valueLabel;
    _name = name;
    _value = value;
  }

  protected Control createDialogArea(Composite parent) {
    Composite composite = WidgetTool.createComposite(parent, 2, 1, true, false);

    // caption
    _captionLabel = new Label(composite, SWT.NONE);
    GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
    _captionLabel.setLayoutData(gridData);
    _captionLabel.setText(_nameLabel);

    _captionText = new Text(composite, SWT.BORDER);
    gridData = new GridData(GridData.FILL_HORIZONTAL);
    _captionText.setLayoutData(gridData);
    _captionText.setText(_name);
    // Disabled so the name gives context but cannot be changed; only the value is returned.
    _captionText.setEnabled(false);

    // Attribute for caption.
    _parameterLabel = new Label(composite, SWT.NONE);
    gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
    _parameterLabel.setLayoutData(gridData);
    _parameterLabel.setText(_valueLabel);
    
    _parameterText = new Text(composite, SWT.BORDER);
    gridData = new GridData(GridData.FILL_HORIZONTAL);
    _parameterText.setLayoutData(gridData);
    _parameterText.setText(_value);
    // Preselects the current value so typing replaces it outright.
    _parameterText.selectAll();

    return composite;
  }

  protected void createButtonsForButtonBar(Composite parent) {
    _okButton = createButton(parent, IDialogConstants.OK_ID,
        IDialogConstants.OK_LABEL, true);
    createButton(parent, IDialogConstants.CANCEL_ID,
        IDialogConstants.CANCEL_LABEL, false);
    // Making OK the default button lets Enter confirm the edit.
    getShell().setDefaultButton(_okButton);
  }

  protected void buttonPressed(int buttonId) {
    if (IDialogConstants.OK_ID == buttonId) {
      okPressed();
    } else if (IDialogConstants.CANCEL_ID == buttonId) {
      cancelPressed();
    }
  }

  protected void okPressed() {
    setReturnCode(Window.OK);
    // Read before close because close disposes the text widget.
    _value = _parameterText.getText();
    close();
  }

  public String getParameterValue() {
    return _value;
  }

}
