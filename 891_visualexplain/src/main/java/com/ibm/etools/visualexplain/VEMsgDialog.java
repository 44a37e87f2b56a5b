package com.ibm.etools.visualexplain;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class VEMsgDialog extends MessageDialog
{
  /**
   * Create an information dialog with a single OK button. The dialog has
   * no visual representation (no widgets) until it is told to open.
   *
   * @param parentShell the parent shell, or null to create a top-level shell
   * @param dialogTitle the title to use for this dialog, or <code>null</code> to indicate that the default title should be used
   * @param dialogMessage the message to show in this dialog, or <code>null</code> to indicate that no message should be shown
   */
  public VEMsgDialog(Shell parentShell, 
		             String dialogTitle, 
		             String dialogMessage )
  {
    super( parentShell, 
    	   dialogTitle, 
    	   null, // accept the default window icon
    	   dialogMessage, 
    	   MessageDialog.INFORMATION, 
    	   new String[] { IDialogConstants.OK_LABEL }, 
    	   0 ); // OK is the default
  }
  
  /**
   * Create the message area of this dialog, showing the message in a
   * read-only wrapping text field.
   */
  protected Control createMessageArea(Composite composite) {
    //create image
    Image image = getImage();
    // The icon label is added before the text so it sits to the left in the dialog's grid.
    if (image != null) {
      Label label = new Label(composite, SWT.NULL);
      // Matches the image background to the label so its transparent areas blend with the dialog.
      image.setBackground(label.getBackground());
      label.setImage(image);
      GridData data = new GridData(GridData.HORIZONTAL_ALIGN_CENTER | GridData.VERTICAL_ALIGN_BEGINNING);
      label.setLayoutData(data);
    }

    if (message != null) {
      // A read-only Text is used instead of a Label so the message wraps and can still be selected
      // and copied.
      Text textArea = new Text(composite, SWT.WRAP);
      textArea.setText(message);
      textArea.setEditable(false);
      GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
      // Without a width hint the wrapping text would size to one long line; this fixes a minimum
      // width in dialog units.
      data.widthHint = convertHorizontalDLUsToPixels(IDialogConstants.MINIMUM_MESSAGE_AREA_WIDTH);
      textArea.setLayoutData(data);
      textArea.setFont(composite.getFont());
    }

    // Returns the parent composite, not the text field, so the caller lays out the whole message
    // area.
    return composite;
  }
}
