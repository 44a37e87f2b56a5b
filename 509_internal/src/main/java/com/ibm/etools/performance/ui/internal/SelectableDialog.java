/*
 * An information message dialog with one OK button; below the message a read-only text field shows
 * a second string that the user can select and copy.
 */
package com.ibm.etools.performance.ui.internal;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Shows a message with selectable text that the user can copy.
 */
public final class SelectableDialog extends MessageDialog {
  private final String selectableText;
  
  public SelectableDialog(Shell parentShell,
      String dialogTitle,
      String dialogMessage,
      String selectableText) 
  {
    // No title image is passed, and button index 0, the only button (OK), is the default.
    super(parentShell, dialogTitle, null,
     dialogMessage, 
    MessageDialog.INFORMATION, new String[] {IDialogConstants.OK_LABEL}, 0);
    this.selectableText = selectableText;
  }

  protected Control createCustomArea(Composite parent) 
  {
    // READ_ONLY keeps the text selectable but not editable, which a plain label would not allow.
    Text select = new Text(parent, SWT.READ_ONLY);
    select.setText(selectableText);
    return select;
  }

}
