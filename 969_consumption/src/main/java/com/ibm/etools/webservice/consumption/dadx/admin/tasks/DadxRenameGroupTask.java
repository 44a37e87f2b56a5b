/*
 * Works on web.xml through the web nature's edit model first, then on the workspace. It drops the
 * old group's servlet and its mapping, reuses DadxAddGroupTask.addServlets for the new name, and
 * only then moves the group folder. An error in either web.xml step is reported to the status
 * monitor and ends the rename before the folder is touched. The folder step reports its own error,
 * but nothing follows it. The group data is only carried so that undo can build the reverse task.
 */
package com.ibm.etools.webservice.consumption.dadx.admin.tasks;

import com.ibm.etools.webapplication.Servlet;
import com.ibm.etools.webapplication.WebApp;
import com.ibm.etools.webservice.command.ResourceTask;
import com.ibm.etools.webservice.common.ResourceUtils;
import com.ibm.etools.webservice.consumption.dadx.admin.DadxGroupData;
import com.ibm.etools.webservice.consumption.plugin.WebServiceConsumptionPlugin;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.itp.wt.nature.WebEditModel;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;

/**
 * Renames a DADX group of a web project: the old group's servlet and mapping leave web.xml, the
 * new group's are added, and the group folder groups/<old> of the Java source folder moves to
 * groups/<new>. Undo renames it back.
 */
public class DadxRenameGroupTask extends ResourceTask {

	private final String projectName;
	private final String oldGroupName;
	private final String newGroupName;
	/**
	 * Not read by execute; handed on unchanged to the reverse task in undo.
	 */
	private final DadxGroupData groupData;

	public DadxRenameGroupTask(String projectName, String oldGroupName, String newGroupName, DadxGroupData groupData) {
		super(WebServiceConsumptionPlugin.getMessage("%TASK_LABEL_DADX_RENAME_GROUP"), //$NON-NLS-1$
				WebServiceConsumptionPlugin.getMessage("%TASK_DESC_DADX_RENAME_GROUP")); //$NON-NLS-1$
		this.projectName = projectName;
		this.oldGroupName = oldGroupName;
		this.newGroupName = newGroupName;
		this.groupData = groupData;
	}

	public void execute() {
		getProgressMonitor().subTask(WebServiceConsumptionPlugin.getMessage("%PROGRESS_INFO_DADX_RENAMING_GROUP")); //$NON-NLS-1$
		IProject project = ResourceUtils.getProjectOf(new Path(projectName).makeAbsolute());
		J2EEWebNatureRuntime nature = J2EEWebNatureRuntime.getRuntime(project);
		if (nature == null) {
			getStatusMonitor().reportStatus(new Status(IStatus.ERROR, WebServiceConsumptionPlugin.ID, 0,
					WebServiceConsumptionPlugin.getMessage("%MSG_ERROR_NO_WEB_NATURE"), null)); //$NON-NLS-1$
			return;
		}
		WebEditModel model = nature.getWebAppEditModel();
		try {
			WebApp webApp = WebApp.getWebApp(model);
			// When no servlet has the old name, web.xml is left as it is and the rename still goes
			// on to add the new group's servlets.
			Servlet old = webApp.getServletNamed(oldGroupName);
			if (old != null) {
				webApp.getServletMappings().remove(webApp.getServletMapping(old));
				webApp.getServlets().remove(old);
			}
		} catch (Exception e) {
			getStatusMonitor().reportStatus(new Status(IStatus.ERROR, WebServiceConsumptionPlugin.ID, 0,
					WebServiceConsumptionPlugin.getMessage("%MSG_ERROR_DADX_UPDATE_WEB_XML", new Object[] { e.getLocalizedMessage() }), e)); //$NON-NLS-1$
			return;
		} finally {
			// The edit model is released on every path, including the early return from the catch.
			nature.releaseEditModel(model);
		}
		// addServlets takes and releases the edit model itself, after this one has been released;
		// it leaves existing list and wsil servlets alone and reports its own errors.
		if (!DadxAddGroupTask.addServlets(this, project, newGroupName))
			return;
		IPath sourceLocation = ResourceUtils.getJavaSourceLocation(project);
		// Without a Java source folder there is no group folder to move; the web.xml changes stay
		// and nothing is reported.
		if (sourceLocation == null)
			return;
		// For example, a source folder /Proj/source with old group g1 and new group g2 moves
		// /Proj/source/groups/g1 to /Proj/source/groups/g2.
		IFolder oldFolder = ResourceUtils.getWorkspaceRoot().getFolder(sourceLocation.append("groups").append(oldGroupName)); //$NON-NLS-1$
		try {
			// A missing old folder is skipped silently; move is called with force and keep-history
			// both on.
			if (oldFolder.exists())
				oldFolder.move(sourceLocation.append("groups").append(newGroupName), true, true, getProgressMonitor()); //$NON-NLS-1$
		} catch (Exception e) {
			getStatusMonitor().reportStatus(new Status(IStatus.ERROR, WebServiceConsumptionPlugin.ID, 0, e.getLocalizedMessage(), e));
		}
	}

	public void undo() {
		// Swapping the two names makes the reverse rename, which repeats the same web.xml and
		// folder steps in the other direction.
		DadxRenameGroupTask back = new DadxRenameGroupTask(projectName, newGroupName, oldGroupName, groupData);
		back.setModel(getModel());
		back.setStatusMonitor(getStatusMonitor());
		back.setResourceContext(getResourceContext());
		back.execute();
	}

	public boolean canUndo() {
		return true;
	}
}
