package com.ibm.etools.webservice.consumption.dadx.admin.tasks;

import com.ibm.etools.webservice.command.ResourceTask;
import com.ibm.etools.webservice.command.Task;
import com.ibm.etools.webservice.consumption.dadx.admin.model.DadxConfigElement;
import com.ibm.etools.webservice.consumption.plugin.WebServiceConsumptionPlugin;

/**
 * Runs the action held in the model's DADX config element (the group add, delete, rename and
 * update steps chosen on the DADX pages) on the same model, monitors and resource context.
 */
public class DadxActionTask extends ResourceTask {

	public DadxActionTask() {
		super(WebServiceConsumptionPlugin.getMessage("%TASK_LABEL_DADX_ACTION"), //$NON-NLS-1$
				WebServiceConsumptionPlugin.getMessage("%TASK_DESC_DADX_ACTION")); //$NON-NLS-1$
	}

	public void execute() {
		getProgressMonitor().subTask(WebServiceConsumptionPlugin.getMessage("%PROGRESS_INFO_DADX_ACTION")); //$NON-NLS-1$
		DadxConfigElement configElement = DadxConfigElement.getConfigElement(getModel());
		Task action = configElement == null ? null : configElement.getActionTask();
		if (action == null)
			return;
		action.setModel(getModel());
		action.setProgressMonitor(getProgressMonitor());
		action.setStatusMonitor(getStatusMonitor());
		if (action instanceof ResourceTask && getResourceContext() != null)
			((ResourceTask) action).setResourceContext(getResourceContext());
		action.execute();
	}
}
