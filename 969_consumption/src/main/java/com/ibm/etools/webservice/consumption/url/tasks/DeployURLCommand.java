/*
 * Deploys a URL-based web service by running the steps in order inside one MultiTask that shares
 * this command's model, status and progress monitors, and resource context. The steps update the
 * model with URL info, build and write the WSDL files, optionally start the web project, and load
 * the WSDL file.
 */
package com.ibm.etools.webservice.consumption.url.tasks;

import com.ibm.etools.webservice.command.MultiTask;
import com.ibm.etools.webservice.command.ResourceTask;
import com.ibm.etools.webservice.consumption.beans.models.LoadWSDLFileTask;
import com.ibm.etools.webservice.consumption.command.common.StartProjectCommand;
import com.ibm.etools.webservice.consumption.datamodel.common.WebServiceElement;
import com.ibm.etools.webservice.consumption.plugin.WebServiceConsumptionPlugin;

import java.io.OutputStream;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class DeployURLCommand extends ResourceTask {
	public static final String copyright = "(c) Copyright Example Company 2000, 2002.";
	/**
	 * Message keys resolved through the plugin, both for the task label and for the progress
	 * subtask.
	 */
	private static String LABEL = "%TASK_LABEL_URL_DEPLOY_URL";
	private static String DESCRIPTION = "%TASK_DESC_URL_DEPLOY_URL";

	/**
	 * Constructor for DeployURLCommand.
	 */
	public DeployURLCommand() {
		super(WebServiceConsumptionPlugin.getMessage(LABEL), WebServiceConsumptionPlugin.getMessage(DESCRIPTION));
	}

	/**
	 * @see Command#execute()
	 */
	public void execute() {
		// The project start step is added only when the WebServiceElement requests web project
		// startup. Any Exception thrown while the tasks are assembled or run is reported as one
		// ERROR status with the deploy error message.
		try {
			WebServiceElement webserviceElement = WebServiceElement.getWebServiceElement(getModel() );
			IProgressMonitor monitor = getProgressMonitor();
			monitor.subTask(WebServiceConsumptionPlugin.getMessage(DESCRIPTION));
			MultiTask multiTask = new MultiTask(WebServiceConsumptionPlugin.getMessage("%TASK_LABEL_WPA_URL_CONFIG"),WebServiceConsumptionPlugin.getMessage("%TASK_DESC_WPA_URL_CONFIG"));
			multiTask.setModel(getModel() );
			multiTask.setStatusMonitor(getStatusMonitor());
			multiTask.setProgressMonitor(getProgressMonitor());
			multiTask.setResourceContext(getResourceContext());
			multiTask.add(new UpdateModelWithURLInfoTask());
			multiTask.add(new BuildWSDLModelTask());
			if (webserviceElement.isWebProjectStartupRequested()) {
				multiTask.add(new StartProjectCommand());
			}
			multiTask.add(new LoadWSDLFileTask());

			multiTask.execute();
		}
		catch (Exception e) {
			getStatusMonitor().reportStatus(new Status(IStatus.ERROR, "com.ibm.etools.webservice.consumption", 0, WebServiceConsumptionPlugin.getMessage("%MSG_ERROR_DEPLOY"), e));
		}
	}

	/**
	 * Returns whether this command can be undone.
	 * @return <code>true</code>
	 */
	public boolean canUndo() {
		return true;
	}

	/**
	 * Performs this command, after it has been undone
	 */
	public void redo() {
		// Redo reruns the whole task sequence.
		execute();
	}
		public boolean hasCommandLine() {
			return false;
		}
			/**
		 * @see Command#writeCommandLine(OutputStream)
		 */
		public void writeCommandLine(OutputStream stream) {
		}
}
