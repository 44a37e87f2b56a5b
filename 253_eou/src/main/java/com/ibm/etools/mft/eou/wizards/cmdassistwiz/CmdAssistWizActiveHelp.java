/*
 * Lets Live Help open the command assistant wizard in the running workbench. run moves the work
 * onto the UI thread and waits for it to finish. It restores and activates the active window's
 * shell, then initialises the wizard and opens it in a dialog unless the wizard reports itself
 * disabled. If no workbench is available, it logs a console message and queues an information
 * dialog.
 */
package com.ibm.etools.mft.eou.wizards.cmdassistwiz;

import com.ibm.etools.mft.eou.EOUMessageDialog;
import com.ibm.etools.mft.eou.EouPlugin;

import org.eclipse.help.ILiveHelpAction;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/***
Provide additional functionality to integrate with Live Help
*/
public final class CmdAssistWizActiveHelp implements ILiveHelpAction
	{
	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Ltd 2002, 2015 - All Rights Reserved. " + "US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

	/***
	Constructor
	*/
	public CmdAssistWizActiveHelp()
		{
		}
	 
	/***
	No strings are required from Live Help
	*/
	public void setInitializationString (String data)
		{
		}

	@Override
	public void run()
		{
		// syncExec blocks the caller until the block has run on the UI thread, because shells and
		// dialogs may only be touched there.
		Display.getDefault().syncExec (new Runnable()
			{
			public void run()
				{
				try
					{
					IWorkbench       workbench = PlatformUI.getWorkbench();
					IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();

					// With no active window, nothing is opened and no message is shown.
					if (window != null)
						{
						Shell                shell = window.getShell();

						// Restoring and activating the shell first keeps the dialog from appearing
						// behind a minimised window.
						shell.setMinimized (false);
						shell.forceActive();

						CmdAssistWiz wizard = new CmdAssistWiz();

						wizard.init (workbench, null);

						if (!wizard.isWizardDisabled())
							{
							new CmdAssistWizDialog (shell, wizard).open();
							}
						}
					}
				catch (IllegalStateException e)
					{
					// PlatformUI.getWorkbench throws IllegalStateException when no workbench is
					// running, so this path reports that state instead.
					System.out.println("\n" + EouPlugin.getEouInstance().getResourceString ("SamplePrepNoWorkspaceMessage"));

					openInformationWindow();
					}
				}
			});
		}

	/***
	Open the information window
	*/
	private void openInformationWindow()
		{
		// asyncExec queues the dialog to run later on the UI thread rather than opening it inside
		// the block that is still running.
		Display.getDefault().asyncExec(new Runnable()
			{
			public void run()
				{
				EOUMessageDialog.openInformation (EouPlugin.getShell(),
				                                  EouPlugin.getEouInstance().getResourceString ("SamplePrepNoWorkspaceTitle"),
				                                  EouPlugin.getEouInstance().getResourceString ("SamplePrepNoWorkspaceMessage"));

				}
			});
		}
	} //end of CmdAssistWizActiveHelp class
