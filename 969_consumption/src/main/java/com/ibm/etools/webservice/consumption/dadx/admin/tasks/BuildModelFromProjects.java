/*
 * Rebuilds the DADX admin model from the workspace, creating one project element per web project
 * and one group element per group.properties file. On the DADX group configuration page every
 * workspace project is scanned; otherwise only the web service's service project is. execute
 * clears the old project elements and action task first, so each run starts from an empty tree.
 * When not on the configuration page, the group that holds the selected DADX file becomes the
 * selected group.
 */
package com.ibm.etools.webservice.consumption.dadx.admin.tasks;

import com.ibm.etools.webservice.command.Task;
import com.ibm.etools.webservice.common.ResourceUtils;
import com.ibm.etools.webservice.consumption.dadx.admin.DadxGroupData;
import com.ibm.etools.webservice.consumption.dadx.admin.model.DadxConfigElement;
import com.ibm.etools.webservice.consumption.dadx.admin.model.DadxGroupElement;
import com.ibm.etools.webservice.consumption.dadx.admin.model.DadxProjectElement;
import com.ibm.etools.webservice.consumption.datamodel.common.WebServiceElement;
import com.ibm.etools.webservice.consumption.plugin.WebServiceConsumptionPlugin;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * Builds the DADX administration model: a project element for each web project (all of the
 * workspace for the DADX group configuration page, else the service project) with a group element
 * for each groups/<group>/group.properties of its Java source folder. Outside the configuration
 * page, the group of the selected DADX file becomes the selected group.
 */
public class BuildModelFromProjects extends Task {

	/**
	 * True on the configuration page, which works on every project; false when only the service
	 * project matters.
	 */
	private final boolean isDadxConfigGui;

	public BuildModelFromProjects(boolean isDadxConfigGui) {
		super(WebServiceConsumptionPlugin.getMessage("%TASK_LABEL_DADX_BUILD_MODEL"), //$NON-NLS-1$
				WebServiceConsumptionPlugin.getMessage("%TASK_DESC_DADX_BUILD_MODEL")); //$NON-NLS-1$
		this.isDadxConfigGui = isDadxConfigGui;
	}

	public void execute() {
		getProgressMonitor().subTask(WebServiceConsumptionPlugin.getMessage("%PROGRESS_INFO_DADX_BUILD_MODEL")); //$NON-NLS-1$
		IProject[] projects;
		if (isDadxConfigGui) {
			projects = ResourceUtils.getWorkspaceRoot().getProjects();
		} else {
			IProject serviceProject = WebServiceElement.getWebServiceElement(getModel()).getServiceProject();
			// A missing service project yields an empty array, so the model ends up with no
			// project elements.
			projects = serviceProject == null ? new IProject[0] : new IProject[] { serviceProject };
		}
		DadxConfigElement configElem = DadxConfigElement.create(getModel());
		// Removing the old project elements first keeps repeated runs from adding duplicates next
		// to the previous ones.
		configElem.disconnectRel(DadxProjectElement.dadxProjectRelName);
		// Any action task queued from earlier edits is dropped because the model is being rebuilt
		// from the files.
		configElem.setActionTask(null);
		DadxProjectElement serviceProjectElem = null;
		for (int i = 0; i < projects.length; i++) {
			// Non-web projects get no project element.
			if (!ResourceUtils.isWebProject(projects[i]))
				continue;
			DadxProjectElement projectElem = DadxProjectElement.create(configElem);
			projectElem.setProject(projects[i].getName());
			buildGroups(projects[i], projectElem);
			// In the single-project case this is the service project element, provided that
			// project is a web project.
			if (serviceProjectElem == null)
				serviceProjectElem = projectElem;
		}
		if (!isDadxConfigGui && serviceProjectElem != null && configElem.getSelectedDadx() != null) {
			IPath dadxPath = new Path(configElem.getSelectedDadx());
			if (dadxPath.segmentCount() >= 2) {
				// The group name is the DADX file's parent folder; for
				// /Web/JavaSource/groups/g1/a.dadx the count is 5, so segment 3 gives "g1".
				String groupName = dadxPath.segment(dadxPath.segmentCount() - 2);
				DadxGroupElement[] groups = DadxGroupElement.getGroups(serviceProjectElem);
				// No break is taken, so if several groups share the name, the last match becomes
				// the selected group.
				for (int i = 0; i < groups.length; i++)
					if (groups[i].getGroup().equals(groupName))
						configElem.setSelectedDadxGroup(groups[i]);
			}
		}
	}

	private void buildGroups(IProject project, DadxProjectElement parentElem) {
		IPath sourceLocation = ResourceUtils.getJavaSourceLocation(project);
		// A project without a Java source location keeps its project element but gets no groups.
		if (sourceLocation == null)
			return;
		IFolder groupFolder = ResourceUtils.getWorkspaceRoot().getFolder(sourceLocation.append("groups")); //$NON-NLS-1$
		IResource[] list;
		try {
			list = groupFolder.exists() ? groupFolder.members() : new IResource[0];
		} catch (CoreException e) {
			// If the groups folder cannot be listed, the project's groups are silently skipped.
			return;
		}
		for (int i = 0; i < list.length; i++) {
			if (list[i].getType() != IResource.FOLDER)
				continue;
			IFile groupPropFile = ((IFolder) list[i]).getFile("group.properties"); //$NON-NLS-1$
			if (!groupPropFile.exists())
				continue;
			DadxGroupData groupData = new DadxGroupData();
			// An unreadable file still yields a group, with default values, because readFromFile
			// keeps the defaults when reading fails.
			groupData.readFromFile(groupPropFile);
			DadxGroupElement groupElem = DadxGroupElement.create(parentElem);
			groupElem.setGroup(list[i].getName());
			groupData.writeToElement(groupElem);
		}
	}

	public boolean canUndo() {
		// Rebuilding cannot be undone, since the previous model contents were disconnected.
		return false;
	}
}
