/*
 * A message dialog whose only added behaviour is restarting the workbench to switch browser type.
 * It shows a wrapping label in its own single-column composite and offers two buttons: restart at
 * index 0 and cancel at index 1. Pressing restart saves the target browser type as a persistent
 * property on the editor, then asks the workbench to restart. Every button press, restart
 * included, then goes on to the superclass handling.
 */
package com.ibm.etools.rpe.internal.ui.browser;

import com.ibm.etools.rpe.RPEPreferenceConstants;
import com.ibm.etools.rpe.internal.nls.Messages;
import com.ibm.etools.rpe.internal.ui.RichPageEditor;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;

/**
 * Dialog offering to restart the workbench to switch to another browser type.
 */
public class BrowserCoexistenceInfoDialog extends MessageDialog
{
	/**
	 * Browser type id saved as a decimal string when restart is chosen.
	 */
	private int targetBrowserType;
	private RichPageEditor editor;

	// -- Constructor
	public BrowserCoexistenceInfoDialog(Shell parentShell, RichPageEditor editor, int targetBrowserType)
	{
		// The label order sets button ids, so restart is id 0 as buttonPressed expects. The
		// message is empty because createMessageArea builds its own label.
		super(parentShell, 
		      Messages.BrowserCoexistenceInfoDialog_dialog_title, 
		      null, // Image
		      "", // Message
		      MessageDialog.NONE, 
		      new String[] { 
			  	Messages.BrowserCoexistenceInfoDialog_restart, 
			  	Messages.BrowserCoexistenceInfoDialog_cancel },
			1); // This will be the initially selected button.
			this.targetBrowserType = targetBrowserType;
			this.editor = editor;
	}
	
	protected Control createMessageArea(Composite composite) {

		Composite messageComposite = new Composite (composite, SWT.NONE);
		GridLayout messageLayout = new GridLayout(1, false);
		GridData messageCompData = new GridData();
		messageComposite.setLayoutData(messageCompData);
		messageComposite.setLayout(messageLayout);

		// Create text message
		String labelMessage = Messages.BrowserCoexistenceInfoDialog_message;
		
		// create a label using the specified text
		Label messageLabel = new Label(messageComposite,SWT.WRAP);
		messageLabel.setText(labelMessage);
		GridData messageData = new GridData(GridData.FILL_HORIZONTAL);
		messageData.verticalAlignment = SWT.BEGINNING;
		messageData.horizontalAlignment = SWT.CENTER;
		// Without a width hint the wrapping label could grow to fit the whole message on one line.
		messageData.widthHint = 350;
		messageLabel.setLayoutData(messageData);
		
		return messageComposite;
	}

	@Override
	protected void buttonPressed(int buttonId) {
    	// Id 0 is the restart button; cancel (id 1) only reaches the superclass call.
    	if (buttonId == 0) {
    		
    		// Remember the target browser type, then restart the workbench
    		editor.setPersistentProperty(RPEPreferenceConstants.WEB_BROWSER_RESTART_PROP_KEY, Integer.toString(targetBrowserType));

    		IWorkbench workbench = PlatformUI.getWorkbench();
    		workbench.restart();

		}

		// MessageDialog records the button id as the return code and closes the dialog.
		super.buttonPressed(buttonId);
	}
}
