/*
 * Removes a DADX group from a web project by deleting the servlet named after the group, and that
 * servlet's mapping, from the project's web.xml edit model. It then deletes the groups/<groupName>
 * folder under the project's Java source location. Both steps run in execute, in that order. If
 * the web.xml edit throws, the error is reported as a status and the folder step is skipped, while
 * a failure in the folder step is only logged. Undo runs an add-group task and then an
 * update-group task, both sharing this task's model and status monitor, to rebuild the group from
 * the data captured at construction.
 */
package com.ibm.etools.webservice.consumption.dadx.admin.tasks;

import com.ibm.etools.webapplication.Servlet;
import com.ibm.etools.webapplication.ServletMapping;
import com.ibm.etools.webapplication.WebApp;
import com.ibm.etools.webservice.command.ResourceTask;
import com.ibm.etools.webservice.command.StatusMonitor;
import com.ibm.etools.webservice.common.ResourceUtils;
import com.ibm.etools.webservice.consumption.dadx.admin.DadxGroupData;
import com.ibm.etools.webservice.consumption.datamodel.common.WebServiceElement;
import com.ibm.etools.webservice.consumption.plugin.Log;
import com.ibm.etools.webservice.consumption.plugin.WebServiceConsumptionPlugin;
import com.ibm.etools.webservice.datamodel.Model;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.itp.wt.nature.WebEditModel;

import java.io.OutputStream;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;

/**
 * Dadx Delete Group Command.
 * 
 */
public class DadxDeleteGroupTask extends ResourceTask {
    public static final String copyright = "(c) Copyright IBM Corporation 2000, 2002."; //$NON-NLS-1$

    //J2EE Nature IDs
    private static final String webProjectNature = "com.ibm.etools.j2ee.WebNature";
    private String projectName;
    private String groupName;
    /**
     * Group settings as they were before deletion; only undo reads them, passing them to the
     * update task.
     */
    private DadxGroupData oldGroupData;

    /**
     * Creates a task that deletes the given group from the given project.
     */
    public DadxDeleteGroupTask(String p, String groupName, DadxGroupData oldGroupData) {
        super(WebServiceConsumptionPlugin.getMessage("%TASK_LABEL_DADX_DELETE_GROUP"), WebServiceConsumptionPlugin.getMessage("%TASK_DESC_DADX_DELETE_GROUP"));
        this.projectName = p;
        this.groupName = groupName;
        this.oldGroupData = oldGroupData;
    }

    /**
     * Does the command.
     */
    public void execute() {
        // Set up
        IProgressMonitor pm = getProgressMonitor();
        StatusMonitor sm = getStatusMonitor();
        // Do some work
        pm.subTask(WebServiceConsumptionPlugin.getMessage("%PROGRESS_INFO_DADX_DELETING_GROUP"));
        // Calculate project
        IPath path = new Path(projectName).makeAbsolute();
        IProject project = ResourceUtils.getProjectOf(path);
        IResource server = ResourceUtils.getWebModuleServerRoot(project);
        // Calculate Java source location
        IPath groupPath = ResourceUtils.getJavaSourceLocation(project);
        IContainer workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
        WebServiceElement wseModel = WebServiceElement.getWebServiceElement(getModel());
        // Validation for the project is switched off before web.xml or the group folder is
        // touched.
        wseModel.getValidationManager().disableValidationForProject(project);
        // A missing project ends the task quietly, with no status reported.
        if (project == null)
            return;
        // Try to expose the model
        try {
            J2EEWebNatureRuntime jNature = null;
            WebEditModel model = null;
            try {
                //check to see if the web.xml is checked out
                boolean abort = false;
                IFile file[] = new IFile[1];
                file[0] = (IFile) ResourceUtils.findResource(server.getFullPath().append("WEB-INF").append("web.xml"));
                // validateEdit asks the workspace whether web.xml may be modified; if reportStatus
                // on that result returns false, the task stops before the edit model is opened.
                abort = (!sm.reportStatus(ResourceUtils.getWorkspace().validateEdit(file, null)));
                if (abort) {
                    // This return still runs the finally block, but model and jNature are null
                    // there, so nothing is saved or released.
                    return;
                }
                jNature = J2EEWebNatureRuntime.getRuntime(project);
                model = jNature.getWebAppEditModel();
                // Navigate the document looking for the dad-group
                WebApp application = WebApp.getWebApp(model);
                List servlets = application.getServlets();
                Iterator itr = servlets.iterator();
                Servlet node = null;
                boolean found = false;
                // The loop stops at the first servlet whose name equals groupName and leaves it in
                // node, so any later servlet with the same name is kept.
                while (itr.hasNext() && found == false) {
                    node = (Servlet) itr.next();
                    if (node.getServletName().equals(groupName))
                        found = true;
                }
                // remove the appropiate servlet
                if (found == true) {
                    ServletMapping sMap = application.getServletMapping(node);
                    // The servlet's mapping is removed together with the servlet, so no mapping is
                    // left naming a servlet that is gone.
                    application.getServletMappings().remove(sMap);
                    servlets.remove(node);
                }
            } finally {
                // The model is saved whether or not a matching servlet was found, and even when
                // the lookup threw; the release step is skipped only if the nature was never
                // obtained.
                if (model != null)
                    model.save();
                if (jNature != null)
                    jNature.releaseEditModel(model);
            }
        } catch (Exception e) {
            // Report on failure
            getStatusMonitor().reportStatus(new Status(IStatus.ERROR, "com.ibm.etools.webservice.consumption", 0, e.getLocalizedMessage(), e));
            return;
        }
        // Okay, now blow away the DADX JAVA groupings contents
        if (groupPath != null) {
            // For example, a source location /Proj/source and group sales give the folder
            // /Proj/source/groups/sales.
            IFolder groupsDir = workspaceRoot.getFolder(groupPath.append("groups").append(groupName));
            try {
                ResourceUtils.deleteFolder(getResourceContext(), groupsDir, pm, getStatusMonitor());
            } catch (CoreException e) {
                // Log the failure and carry on
                Log.write(this, "Error deleting a group", 4, e);
            }
        }
    }

    /**
     * Rebuilds the group in two steps: the add task recreates it from project and group name, then
     * the update task gets a fresh DadxGroupData with the saved oldGroupData; the add task runs
     * first.
     */
    public void undo() {
        Model model = getModel();
        // Undo the last commands
        DadxAddGroupTask addCmd = new DadxAddGroupTask(this.projectName, this.groupName);
        DadxUpdateGroupTask updateCmd = new DadxUpdateGroupTask(this.projectName, this.groupName, new DadxGroupData(), this.oldGroupData);
        addCmd.setModel(model);
        updateCmd.setModel(model);
        addCmd.setStatusMonitor(this.getStatusMonitor());
        updateCmd.setStatusMonitor(this.getStatusMonitor());
        addCmd.execute();
        updateCmd.execute();
    }

    /**
     * Flags that the command can undo.  True.
     */
    public boolean canUndo() {
        return true;
    }

    @Override
    public boolean hasCommandLine() {
        return false;
    }

    @Override
    public void writeCommandLine(OutputStream aStream) {
    }
}
