/*
 * Shows a three-button deploy question on the UI thread and hands the index of the pressed button
 * back to whatever thread called open. The static open method builds the dialog inside a runnable
 * that Display.syncExec runs. It stores the answer in the shared static returnChoice and reads it
 * back once syncExec returns.
 */
package com.ibm.etools.mft.admin.ui;

import com.ibm.etools.mft.admin.model.IPropertiesConstants;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class MBDADeployMessageDialog extends MBDAMessageDialog 
	implements IPropertiesConstants {
		
	 
	public static final String copyright =     "Licensed Material - Property of Example Corp " +  //$NON-NLS-1$
		"5724-E11, 5724-E26 " +  //$NON-NLS-1$
		"(c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users " +  //$NON-NLS-1$
		"Restricted Rights - Use,duplication or disclosure restricted by GSA ADP " +  //$NON-NLS-1$
		"Schedule Contract with Example Corp.";  //$NON-NLS-1$
		
		
	/**
	 * Holds the last button index chosen through open and starts at 0. Each call writes a new
	 * Integer on the UI thread, and the caller reads it after syncExec.
	 */
	static Integer returnChoice  = new Integer(0);
	
	public MBDADeployMessageDialog(Shell parentShell, String dialogTitle, Image dialogTitleImage, String dialogMessage, int dialogImageType, String[] dialogButtonLabels, int defaultIndex)	{
		super(parentShell, dialogTitle, dialogTitleImage, dialogMessage, dialogImageType, dialogButtonLabels, defaultIndex );
	}

	/**
	 * Open a dialog offering the deploy options, blocks until user response.
	 * Returns the index of the chosen button.
	 */
	static public int open(String title, String message) {
		
		final String t = title;
		final String m = message;
		int returnValue = 0;
		final Display d = Display.getDefault();
		// The Thread is only used as a Runnable and is never started, so syncExec runs its run
		// method on the UI thread.
		Thread r = new Thread() {
			public void run() {
				String[] buttonLabels = {
					MBDA_PROMPT_DIALOG_DEPLOY_DELTA_OPTION_LABEL, 
					MBDA_PROMPT_DIALOG_DEPLOY_COMPLETE_OPTION_LABEL, 
					MBDA_PROMPT_DIALOG_DEPLOY_NONE_OPTION_LABEL
					};
				// The labels go in delta, complete, none order, and default index 0 makes the
				// delta option the default button. The parent is whichever shell of the display is
				// active at that moment.
				MessageDialog d1 = new MBDADeployMessageDialog(
					d.getActiveShell(),
					t, 
					null,
					m,
					MessageDialog.QUESTION,
					buttonLabels,
					0);
				// MessageDialog.open returns the index of the pressed button in buttonLabels
				// order, so pressing the complete option stores 1.
				returnChoice = new Integer(d1.open());
			} 
		};
		// syncExec blocks until run has finished, so the value read next is the one this call
		// stored.
		synchronized (returnChoice) {
			d.syncExec(r);
			returnValue = returnChoice.intValue();
		}
	
		return returnValue;
	}
}
