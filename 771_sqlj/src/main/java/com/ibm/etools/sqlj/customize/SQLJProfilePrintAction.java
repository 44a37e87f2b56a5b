/*
 * Runs an external profile-print command on the profile file picked in a workbench selection.
 * selectionChanged remembers the first selected element when it is a file. run reads the command
 * from the plug-in preference "sqljprint"; when it is set, run starts the command with the file's
 * path as its only argument, and otherwise shows an error. The started process is wrapped in a
 * private, unsaved Java launch so its output appears in the debug console.
 */
package com.ibm.etools.sqlj.customize;

import com.ibm.etools.sqlj.ResourceHandler;
import com.ibm.etools.sqlj.SQLJPlugin;

import java.io.IOException;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfigurationType;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.core.Launch;
import org.eclipse.debug.core.model.IProcess;
import org.eclipse.debug.ui.IDebugUIConstants;
import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jdt.launching.IJavaLaunchConfigurationConstants;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IActionDelegate;

public class SQLJProfilePrintAction implements IActionDelegate {
	/**
	 * The last selected file. A selection that is not a file leaves it unchanged, and it is null
	 * until a file is selected.
	 */
	protected IFile selectedProfile;

	/**
	 * @see org.eclipse.ui.IActionDelegate#run(IAction)
	 */
	public void run(IAction action) {

		// Passing the command and the path as separate array elements means exec hands the path
		// over as one argument, even if it contains spaces.
		String[] cmd = {getSQLJPrintCommand(), null};
		// An empty preference means no print command is configured, so an error is shown instead.
		if (cmd[0] != null && cmd[0].length() > 0) {
			cmd[1] = selectedProfile.getLocation().toOSString();
			executeSQLJPrint(cmd);
		} else {

			MessageDialog.openError(SQLJPlugin.getShell(), ResourceHandler.getString("ERRORTITLE"), ResourceHandler.getString("SQLJPrint.nosqljprint")); //$NON-NLS-1$

		}

	}

	/**
	 * @see org.eclipse.ui.IActionDelegate#selectionChanged(IAction, ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		Object obj = getSelection(selection);
		if (obj instanceof IFile)
			selectedProfile = (IFile) obj;
	}

	/**
	 * Returns the first element of a structured selection, or null for a null, empty or
	 * non-structured selection.
	 */
	protected static Object getSelection(ISelection selection) {
		if (selection == null) {
			return null;
		}
		Object elem = null;
		if (selection instanceof IStructuredSelection) {
			Iterator iter = ((IStructuredSelection) selection).iterator();
			if (iter.hasNext())
				elem = iter.next();
		}
		return elem;
	}

	/**
	 * Returns false only when the process cannot be started; a failure while registering the
	 * launch still returns true.
	 */
	private boolean executeSQLJPrint(String[] cmd) {

		Process exec = null;
		try {

			// The process is started before the launch is built, so it keeps running even if the
			// launch registration below fails.
			exec = Runtime.getRuntime().exec(cmd);
			if (exec != null) {
				// Joins the arguments with spaces, including a trailing one, for the command line
				// shown with the process.
				StringBuffer cmdLine = new StringBuffer();
				for (int i = 0; i < cmd.length; i++) {
					cmdLine.append(cmd[i]);
					cmdLine.append(' ');
				}

				ILaunch launch = null;
				try {
					ILaunchManager lManager = DebugPlugin.getDefault().getLaunchManager();
					ILaunchConfigurationType type = lManager.getLaunchConfigurationType(IJavaLaunchConfigurationConstants.ID_JAVA_APPLICATION);
					ILaunchConfigurationWorkingCopy lConfigWC = type.newInstance(null, ResourceHandler.getString("SQLJPrint.launchconfig.name")); //$NON-NLS-1$

					// A private configuration is left out of the launch history and menus.
					lConfigWC.setAttribute(IDebugUIConstants.ATTR_PRIVATE, true);
					launch = new Launch(lConfigWC, ILaunchManager.RUN_MODE, null);

					// register the already running process so its output shows in the console
					IProcess runningProcess =
						DebugPlugin.newProcess(launch, exec, cmd[0] + " " + cmd[1]); //$NON-NLS-1$
					runningProcess.setAttribute(IProcess.ATTR_CMDLINE, cmdLine.toString());

					// Registering the launch lets the console and debug views show the process.
					lManager.addLaunch(launch);
				} catch (CoreException e) {
					ErrorDialog.openError(
						Display.getCurrent().getActiveShell(),
						ResourceHandler.getString("SQLJPrint.errorRunningCommand"), //$NON-NLS-1$
						ResourceHandler.getString("SQLJPrint.exception"), //$NON-NLS-1$
						e.getStatus());
					JavaPlugin.log(e);
				}

			} else {
				return false;
			}

		} catch (IOException ioe) {
			// Wraps the I/O message in an error status so ErrorDialog can display it.
			Status status =
				new Status(
					Status.ERROR,
					"com.ibm.etools.sqlj",
					Status.OK,
					ioe.getMessage(),
					null);
			ErrorDialog.openError(
				Display.getCurrent().getActiveShell(),
				ResourceHandler.getString("SQLJPrint.errorRunningCommand"),
				ResourceHandler.getString("SQLJPrint.exception"),
				status);
			JavaPlugin.log(ioe);
			return false;
		}

		return true;
	}

	/**
	 * IPreferenceStore.getString returns an empty string when the key is unset, which run treats
	 * as not configured.
	 */
	public static String getSQLJPrintCommand() {
		return SQLJPlugin.getDefault().getPreferenceStore().getString(
			"sqljprint"); //$NON-NLS-1$
	}

}
