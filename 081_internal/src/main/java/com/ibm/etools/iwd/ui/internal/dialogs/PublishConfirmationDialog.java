package com.ibm.etools.iwd.ui.internal.dialogs;

import com.ibm.etools.iwd.core.internal.extensibility.IPublishConfirmationDialog;
import com.ibm.etools.iwd.core.internal.server.connection.IWDConnection;
import com.ibm.etools.iwd.ui.internal.messages.Messages;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * Prompts the user to confirm their intended action to
 * publish an application. 
 * 
 *
 */
public class PublishConfirmationDialog implements IPublishConfirmationDialog
{  
  private String message_;
  
  public boolean displayPublishConfirmationDialog(IWDConnection connection)
  {
    // Any result other than the Cancel button index, including closing the window, counts as
    // proceeding.
    boolean shouldProceed = true;
    
    ComfirmationRunnable runnable = new ComfirmationRunnable();
		// syncExec blocks until the dialog closes, so the selection is read only after the user
		// answers.
		Display.getDefault().syncExec(runnable);
	  // Index 1 is the Cancel button in the label array below; open() returns the chosen button
	  // index.
	  shouldProceed = (runnable.selection == 1) ? false : true;
    
	  return shouldProceed;
  }

 /**
  * Sets the text for the body of the Dialog.
  * 
  * @param newMsg The new message text for the Dialog
  */
  public void setMessage(String newMsg)
  {
  	message_ = newMsg;
  }

  /**
   * Message dialog used for the publish confirmation.
   * 
   */
	private static class ConfirmationPopupDialog extends MessageDialog 
	{
		public ConfirmationPopupDialog(Shell parentShell, String dialogTitle, Image dialogTitleImage,
				String dialogMessage, int dialogImageType, String[] dialogButtonLabels,
				int defaultIndex) 
		{
			super(parentShell, dialogTitle, dialogTitleImage, dialogMessage, dialogImageType, dialogButtonLabels, defaultIndex);
		}
	}

	/**
	 * Opens the confirmation dialog on the UI thread and records the chosen button.
	 * 
	 */
	private class ComfirmationRunnable implements Runnable
	{
		/**
		 * Stays 0 (OK) unless the dialog returns another index.
		 */
		protected int selection = 0;
		public void run() 
		{
		  // set default text if not provided
		  if(message_ == null || message_.isEmpty()) {
        // A null or empty message is replaced with the default text, and that default then
        // persists in this object.
        message_ = Messages.PUBLISH_CONFIRMATION_DIALOG_MESSAGE;
      }
			
			// open the confirmation dialog
		  ConfirmationPopupDialog dialog = new ConfirmationPopupDialog(
				PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
				Messages.REACQUIRE_CLOUD_APPLICATION_ACTION_UNSYNCRONIZED_TITLE, null,
				message_, MessageDialog.WARNING, new String[] { Messages.PUBLISH_CONFIRMATION_DIALOG_OK,
						Messages.PUBLISH_CONFIRMATION_DIALOG_CANCEL }, 0);
			// Blocking makes open() return the pressed button index rather than returning
			// immediately.
			dialog.setBlockOnOpen(true);
			this.selection = dialog.open();
		}
	}
}
