/*
 * Builds the path groups/<group>/group.properties under the project's Java source folder and has
 * the new group data write itself there with the task's monitors. The old data is kept only so
 * undo can create a task with the two data sets swapped and run it at once. A project without a
 * Java source folder is reported as an error and nothing is written.
 */
package com.ibm.etools.webservice.consumption.dadx.admin.tasks;

import com.ibm.etools.webservice.command.ResourceTask;
import com.ibm.etools.webservice.common.ResourceUtils;
import com.ibm.etools.webservice.consumption.dadx.admin.DadxGroupData;
import com.ibm.etools.webservice.consumption.plugin.WebServiceConsumptionPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;

/**
 * Writes a DADX group's new properties to groups/<group>/group.properties in the Java source
 * folder of its project; undo writes the old ones back.
 */
public class DadxUpdateGroupTask extends ResourceTask {

	private final String projectName;
	private final String groupName;
	/**
	 * Read only by undo, which writes it back.
	 */
	private final DadxGroupData oldGroupData;
	private final DadxGroupData newGroupData;

	public DadxUpdateGroupTask(String projectName, String groupName, DadxGroupData oldGroupData,
			DadxGroupData newGroupData) {
		super(WebServiceConsumptionPlugin.getMessage("%TASK_LABEL_DADX_UPDATE_GROUP"), //$NON-NLS-1$
				WebServiceConsumptionPlugin.getMessage("%TASK_DESC_DADX_UPDATE_GROUP")); //$NON-NLS-1$
		this.projectName = projectName;
		this.groupName = groupName;
		this.oldGroupData = oldGroupData;
		this.newGroupData = newGroupData;
	}

	public void execute() {
		getProgressMonitor().subTask(WebServiceConsumptionPlugin.getMessage("%PROGRESS_INFO_DADX_UPDATING_GROUP")); //$NON-NLS-1$
		IProject project = ResourceUtils.getProjectOf(new Path(projectName).makeAbsolute());
		IPath sourceLocation = ResourceUtils.getJavaSourceLocation(project);
		if (sourceLocation == null) {
			getStatusMonitor().reportStatus(new Status(IStatus.ERROR, WebServiceConsumptionPlugin.ID, 0,
					WebServiceConsumptionPlugin.getMessage("%MSG_ERROR_DADX_NO_JAVA_SOURCE", new Object[] { projectName }), null)); //$NON-NLS-1$
			return;
		}
		// For example, source /Proj/source and group g1 give
		// /Proj/source/groups/g1/group.properties; getFile only makes a handle, so the file need
		// not exist yet.
		IPath groupPath = sourceLocation.append("groups").append(groupName).append("group.properties"); //$NON-NLS-1$ //$NON-NLS-2$
		newGroupData.writeToFile(ResourceUtils.getWorkspaceRoot().getFile(groupPath), getProgressMonitor(), getStatusMonitor());
	}

	public void undo() {
		// Swapping old and new data makes execute write the old properties back to the same file.
		DadxUpdateGroupTask updateTask = new DadxUpdateGroupTask(projectName, groupName, newGroupData, oldGroupData);
		updateTask.setModel(getModel());
		updateTask.setStatusMonitor(getStatusMonitor());
		updateTask.execute();
	}

	public boolean canUndo() {
		return true;
	}
}
