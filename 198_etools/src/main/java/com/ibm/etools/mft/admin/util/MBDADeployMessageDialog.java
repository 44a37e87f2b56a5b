/*
 * Shows a three-choice deploy prompt and gives the chosen option back to a caller that may not be
 * on the UI thread. The static open method runs the dialog inside a Runnable through
 * Display.syncExec, which writes the answer into the shared returnChoice field before the caller
 * reads it.
 */
package com.ibm.etools.mft.admin.util;

import com.ibm.etools.mft.admin.ui.IPropertiesConstants;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class MBDADeployMessageDialog extends MBDAMessageDialog implements IPropertiesConstants
{
	public final static String
		copyright =
			"Licensed Material - Property of Sample Software Co. 5724-E11, 5724-E26 " +
			"(c)Copyright Sample Software Co. 2002, 2003 - All Rights Reserved. US Government " +
			"Users Restricted Rights - Use,duplication or disclosure " +
			"restricted by GSA ADP Schedule Contract with Sample Software Co.";

	
	/**
	 * Holds the answer from the most recent prompt and starts at 0.
	 */
	static Integer returnChoice = new Integer(0);

	
     public MBDADeployMessageDialog(Shell parentShell,
			String dialogTitle,
			Image image,
			String message,
			int dialogImageType,
			String[] dialogButtonLabels,
			int defaultIndex)
     {
     	super(parentShell,dialogTitle,image,message,dialogImageType,dialogButtonLabels,defaultIndex);

     }
     
	/**
	 * Opens the deploy prompt on the UI thread and returns the index of the chosen option.
	 */
	public static int open(final String title, final String message)
	{
		final Display display = Display.getDefault();
		final Runnable dialogThread = new Runnable()
		{
			public void run()
			{
				// The labels keep this order, so delta is 0, complete is 1 and none is 2, and
				// delta is the default choice.
				Window dialog = 
					new MBDADeployMessageDialog(display.getActiveShell(),
							title, 
							null,
							message, 
							MessageDialog.QUESTION, 
							new String[] {	MBDA_PROMPT_DIALOG_DEPLOY_DELTA_OPTION_LABEL,
											MBDA_PROMPT_DIALOG_DEPLOY_COMPLETE_OPTION_LABEL,
											MBDA_PROMPT_DIALOG_DEPLOY_NONE_OPTION_LABEL}, 
							0);
				returnChoice = new Integer(dialog.open());
			}
		};
		
		synchronized (returnChoice)
		{
			// syncExec blocks until the Runnable finishes, so returnChoice holds this prompt's
			// answer when the next line reads it.
			display.syncExec(dialogThread);
			return returnChoice.intValue();
		}
	}

}
