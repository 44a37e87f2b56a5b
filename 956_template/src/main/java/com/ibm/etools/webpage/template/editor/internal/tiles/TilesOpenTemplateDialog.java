/*
 * Shows a question with OK and Cancel plus two radio buttons, one to open the template in its own
 * editor and one to edit it inline. The state of the first radio is recorded when any button is
 * pressed and can be read through isForeign after open returns.
 */
package com.ibm.etools.webpage.template.editor.internal.tiles;

import com.ibm.etools.webpage.template.editor.ResourceHandler;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * Dialog to ask if the user wants to open the template in its
 * own editor or to edit it inline.
 *
 */

public class TilesOpenTemplateDialog extends MessageDialog {
	   private Button foreignButton;
	   private Button inlineButton;
	   private boolean foreign;
	   
	   public TilesOpenTemplateDialog(Shell parentShell, String dialogTitle, String dialogMessage) {
		// OK is the default at index 0, which is the choice confirmActivateTemplate tests.
		super(parentShell, dialogTitle, null, dialogMessage, QUESTION, new String[] { IDialogConstants.OK_LABEL, IDialogConstants.CANCEL_LABEL }, 0);
	}

	/*
     * @see MessageDialog.createCustomArea
     */
	
	protected Control createCustomArea(Composite parent) {
        Composite group = new Composite(parent, SWT.NONE);
        group.setLayout(new GridLayout(1, false));
        foreignButton = new Button(group, SWT.RADIO);
        foreignButton.setText(ResourceHandler._UI_Tiles_Open_Template_Dialog_0);
        inlineButton = new Button(group, SWT.RADIO);
        inlineButton.setText(ResourceHandler._UI_Tiles_Open_Template_Dialog_1);
        return group;
	}
	protected void buttonPressed(int buttonId) {
		// The radio state is read before super.buttonPressed closes the dialog and disposes the
		// buttons.
		foreign = foreignButton.getSelection();
		super.buttonPressed(buttonId);
	}
	
	public boolean isForeign() {
		return foreign;
	}

}
