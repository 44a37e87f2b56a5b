package com.ibm.etools.webservice.consumption.dadx.admin.tasks;

import com.ibm.etools.webapplication.Servlet;
import com.ibm.etools.webapplication.WebApp;
import com.ibm.etools.webservice.command.ResourceTask;
import com.ibm.etools.webservice.common.ResourceUtils;
import com.ibm.etools.webservice.consumption.dadx.admin.DadxGroupData;
import com.ibm.etools.webservice.consumption.plugin.WebServiceConsumptionPlugin;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.itp.wt.nature.WebEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;

/**
 * Adds a DADX group to a web project: the group's invoker servlet (mapped to /<group>/*) and the
 * shared list and WSIL servlets in web.xml, and groups/<group>/group.properties with the default
 * group properties in the project's Java source folder. Undo deletes the group.
 */
public class DadxAddGroupTask extends ResourceTask {

	static final String DADX_INVOKER_CLASS = "com.ibm.etools.webservice.rt.dxx.servlet.DxxInvoker"; //$NON-NLS-1$
	static final String LIST_INVOKER_CLASS = "com.ibm.etools.webservice.rt.list.servlet.ListInvoker"; //$NON-NLS-1$
	static final String WSIL_INVOKER_CLASS = "com.ibm.etools.webservice.rt.wsil.servlet.WSILInvoker"; //$NON-NLS-1$
	private static final String[] FAULT_LISTENER = { "faultListener", "org.apache.soap.server.DOMFaultListener" }; //$NON-NLS-1$ //$NON-NLS-2$

	private final String projectName;
	private final String groupName;

	public DadxAddGroupTask(String projectName, String groupName) {
		super(WebServiceConsumptionPlugin.getMessage("%TASK_LABEL_DADX_ADD_GROUP"), //$NON-NLS-1$
				WebServiceConsumptionPlugin.getMessage("%TASK_DESC_DADX_ADD_GROUP")); //$NON-NLS-1$
		this.projectName = projectName;
		this.groupName = groupName;
	}

	public void execute() {
		getProgressMonitor().subTask(WebServiceConsumptionPlugin.getMessage("%PROGRESS_INFO_DADX_ADDING_GROUP")); //$NON-NLS-1$
		IProject project = ResourceUtils.getProjectOf(new Path(projectName).makeAbsolute());
		if (!addServlets(this, project, groupName))
			return;
		DadxGroupData groupData = new DadxGroupData();
		groupData.setDefaults();
		DadxUpdateGroupTask updateTask = new DadxUpdateGroupTask(projectName, groupName, groupData, groupData);
		updateTask.setModel(getModel());
		updateTask.setProgressMonitor(getProgressMonitor());
		updateTask.setStatusMonitor(getStatusMonitor());
		updateTask.setResourceContext(getResourceContext());
		updateTask.execute();
	}

	/**
	 * Adds the group's servlets to the project's web.xml, those it already has kept; reports an
	 * error to the task and returns false when the project has no web module descriptor.
	 */
	static boolean addServlets(ResourceTask task, IProject project, String groupName) {
		J2EEWebNatureRuntime nature = J2EEWebNatureRuntime.getRuntime(project);
		if (nature == null) {
			task.getStatusMonitor().reportStatus(new Status(IStatus.ERROR, WebServiceConsumptionPlugin.ID, 0,
					WebServiceConsumptionPlugin.getMessage("%MSG_ERROR_NO_WEB_NATURE"), null)); //$NON-NLS-1$
			return false;
		}
		WebEditModel model = nature.getWebAppEditModel();
		try {
			WebApp webApp = WebApp.getWebApp(model);
			addServlet(webApp, groupName, "/" + groupName + "/*", DADX_INVOKER_CLASS); //$NON-NLS-1$ //$NON-NLS-2$
			addServlet(webApp, "list", "/LIST", LIST_INVOKER_CLASS); //$NON-NLS-1$ //$NON-NLS-2$
			addServlet(webApp, "wsil", "/inspection.wsil", WSIL_INVOKER_CLASS); //$NON-NLS-1$ //$NON-NLS-2$
			return true;
		} catch (Exception e) {
			task.getStatusMonitor().reportStatus(new Status(IStatus.ERROR, WebServiceConsumptionPlugin.ID, 0,
					WebServiceConsumptionPlugin.getMessage("%MSG_ERROR_DADX_UPDATE_WEB_XML", new Object[] { e.getLocalizedMessage() }), e)); //$NON-NLS-1$
			return false;
		} finally {
			nature.releaseEditModel(model);
		}
	}

	private static void addServlet(WebApp webApp, String name, String urlPattern, String className) {
		Servlet existing = webApp.getServletNamed(name);
		if (existing == null)
			webApp.addServlet(name, className, urlPattern, FAULT_LISTENER);
	}

	public void undo() {
		DadxDeleteGroupTask deleteTask = new DadxDeleteGroupTask(projectName, groupName, new DadxGroupData());
		deleteTask.setModel(getModel());
		deleteTask.setStatusMonitor(getStatusMonitor());
		deleteTask.setResourceContext(getResourceContext());
		deleteTask.execute();
	}

	public boolean canUndo() {
		return true;
	}
}
