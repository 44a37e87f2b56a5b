/*
 * Deploys a DADX web service by building a MultiTask of subtasks and running them in the order
 * they were added. The MultiTask shares this command's progress monitor, model, status monitor and
 * resource context. The fixed part of the sequence includes the DADX action, a build of the
 * service project, UpdateModelWithDadxInfoTask, which stores the service WSDL URL and path in the
 * model, and the classpath tasks. A server-type branch and an optional server-start branch follow.
 * Any exception is reported as an error status.
 */
package com.ibm.etools.webservice.consumption.dadx.admin.tasks;

import com.ibm.etools.webservice.command.MultiTask;
import com.ibm.etools.webservice.command.ResourceTask;
import com.ibm.etools.webservice.common.ResourceUtils;
import com.ibm.etools.webservice.consumption.beans.models.LoadWSDLFileTask;
import com.ibm.etools.webservice.consumption.command.common.AddSoapJarsToProjectClasspath;
import com.ibm.etools.webservice.consumption.command.common.BuildProjectTask;
import com.ibm.etools.webservice.consumption.command.common.CopySoapJarCommand;
import com.ibm.etools.webservice.consumption.command.common.CopyWebSphereSoapCommand;
import com.ibm.etools.webservice.consumption.command.common.GenerateDDSXMLCommand;
import com.ibm.etools.webservice.consumption.command.common.StartProjectCommand;
import com.ibm.etools.webservice.consumption.datamodel.common.WebServiceElement;
import com.ibm.etools.webservice.consumption.plugin.WebServiceConsumptionPlugin;

import java.io.OutputStream;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class DadxDeployCommand extends ResourceTask {

    /**
     * The label and description are looked up once, when the class loads, and are used for both
     * this command and its MultiTask.
     */
    private static String LABEL = WebServiceConsumptionPlugin.getMessage("%TASK_LABEL_DADX_DEPLOY");
    private static String DESCRIPTION = WebServiceConsumptionPlugin.getMessage("%TASK_DESC_DADX_DEPLOY");
    private IStatus readyStatus = new Status(Status.OK, "com.ibm.etools.webservice.consumption", 0, "", null);

    public DadxDeployCommand() {
        super(LABEL, DESCRIPTION);
    }

    /**
     * Deploys the webproject, as well as the java project.
     */
    public void execute() {
        MultiTask mt = new MultiTask(LABEL, DESCRIPTION);
        try {
            // The MultiTask gets this command's monitors, model and resource context before any
            // subtask is added or run.
            mt.setProgressMonitor(this.getProgressMonitor());
            // I've put the model in this command, and sent this model to add tasks
            mt.setModel(this.getModel());
            mt.setStatusMonitor(this.getStatusMonitor());
            mt.setResourceContext(this.getResourceContext());
            WebServiceElement sModel = WebServiceElement.getWebServiceElement(this.getModel());
            mt.add(new DadxActionTask());
            mt.add(new BuildProjectTask(sModel.getServiceProject(), true));
            mt.add(new CopyDadxRuntimeFilesTask());
            mt.add(new CreateISDFileTask());
            mt.add(new UpdateModelWithDadxInfoTask());
            mt.add(new AddWorfJarToProjectClasspath());
            mt.add(new AddSoapJarsToProjectClasspath(true));

            // The server-type check picks the SOAP setup: a DDS XML generation plus a WebSphere
            // SOAP copy, or else a plain SOAP jar copy.
            if (ResourceUtils.isServerWebsphere(sModel.getServiceProject(), sModel.getServiceServerTypeID())) {
                mt.add(new GenerateDDSXMLCommand());
                mt.add(new CopyWebSphereSoapCommand());
            } else {
                mt.add(new CopySoapJarCommand());
            }

            // start server if required
            if (sModel.isWebProjectStartupRequested()) {
                mt.add(new StartProjectCommand(true, true));
                mt.add(new CreateDadxWSDLFilesTask());
                mt.add(new LoadWSDLFileTask());
            }
            // No subtask runs before this call.
            mt.execute();
        } catch (Exception e) {
            getStatusMonitor().reportStatus(new Status(IStatus.ERROR, "com.ibm.etools.webservice.consumption", 0, e.getLocalizedMessage(), e));
            return;
        }
    }

    /**
     * Returns true if the command was successful
     */
    public boolean isExecuted() {
        // Success comes from the inherited isSuccessful; this class keeps no state of its own
        // about the outcome.
        return isSuccessful();
    }

    public boolean canUndo() {
        return true;
    }

    /**
     * Redo builds and runs a new sequence, because the MultiTask from the previous run was local
     * to execute.
     */
    public void redo() {
        execute();
    }

    public boolean hasCommandLine() {
        return false;
    }

    public void writeCommandLine(OutputStream aStream) {
    }

}
