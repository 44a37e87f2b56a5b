/*
 * Workbench action that converts a project's deployment descriptors for the server runtime the
 * project targets. It reads the runtime type id from the project's server properties and warns and
 * stops if the id is not one of three WebLogic runtimes. It then asks the user to confirm, runs
 * the matching DDConvertCommand, and refreshes the project so the converted files show in the
 * workspace.
 */
package com.ibm.etools.weblogic.ui.action;

import com.ibm.etools.weblogic.common.action.WeblogicWorkbenchWindowActionDelegate;
import com.ibm.etools.weblogic.ejb.ddconvert.DDConvertCommand;
import com.ibm.etools.weblogic.internal.Log;
import com.ibm.etools.weblogic.internal.Translate;
import com.ibm.wtp.server.core.IProjectProperties;
import com.ibm.wtp.server.core.IRuntime;
import com.ibm.wtp.server.core.ServerCore;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;

public class ConvertDeploymentDescriptorsAction extends WeblogicWorkbenchWindowActionDelegate {

	public void run(IAction action) {

		IProject project = getProject();
		IProjectProperties properties = ServerCore.getProjectProperties(project);
		IRuntime runtime = properties.getRuntimeTarget();
		String runtimeTypeId = runtime.getRuntimeType().getId();

		// Only the 8.1, 7.0 and 6.1 runtime type ids get past this check; any other target shows
		// the warning and returns before the user is asked anything.
		if (!"com.ibm.etools.weblogic.server.runtime.81".equals(runtimeTypeId) && !"com.ibm.etools.weblogic.server.runtime.70".equals(runtimeTypeId) && !"com.ibm.etools.weblogic.server.runtime.61".equals(runtimeTypeId)) {
			MessageDialog.openWarning(Display.getCurrent().getActiveShell(), Translate.getString("cantconvertDDTitle"), Translate.getString("cantconvertDDMessage"));
			return;
		}

		// If the user declines, the method returns here, so nothing is converted or refreshed.
		if (!MessageDialog.openQuestion(Display.getCurrent().getActiveShell(), Translate.getString("ddConverterDialog"), Translate.getString("ddConverterWarning")))
			return; 

		try {

			// Each id selects its own factory method on DDConvertCommand, and the guard above
			// means exactly one of these branches runs.
			if ("com.ibm.etools.weblogic.server.runtime.81".equals(runtimeTypeId)) {
				Log.trace("Converting 81 descriptors...");	
				DDConvertCommand ddCommand = DDConvertCommand.getWeblogic81DDConverterCommand(project);
				ddCommand.run();
			} else if ("com.ibm.etools.weblogic.server.runtime.70".equals(runtimeTypeId)) {
				Log.trace("Converting 70 descriptors...");
				DDConvertCommand ddCommand = DDConvertCommand.getWeblogic70DDConverterCommand(project);
				ddCommand.run();
			} else if ("com.ibm.etools.weblogic.server.runtime.61".equals(runtimeTypeId)) {
				Log.trace("Converting 61 descriptors...");
				DDConvertCommand ddCommand = DDConvertCommand.getWeblogic61DDConverterCommand(project);
				ddCommand.run();
			}
			
			// Refreshes the whole project tree so the workspace sees files written by the command;
			// the null progress monitor means no progress is reported.
			project.refreshLocal(IResource.DEPTH_INFINITE, null);
			
		} catch (CoreException e) {
		}
	}
}
