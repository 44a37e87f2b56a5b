/*
 * Builds the tasks a wizard page runs when it is entered and when it is left. Both tasks use the
 * same localized label and description and are bound to the model of the fragment given to the
 * constructor. Arrival runs a server deployable configuration command, and departure fills in
 * defaults from the fragment's Java parameter and model.
 */
package com.ibm.etools.webservice.was.creation.ejb.ui.wizard;

import com.ibm.etools.webservice.command.MultiTask;
import com.ibm.etools.webservice.command.Task;
import com.ibm.etools.webservice.consumption.command.common.ServerDeployableConfigurationCommand;
import com.ibm.etools.webservice.consumption.ui.wizard.NullWizardTaskFactory;
import com.ibm.etools.webservice.was.creation.ejb.ui.plugin.WebServiceWasCreationEJBUIPlugin;
import com.ibm.etools.webservice.was.creation.ui.task.DefaultsForServerJavaWSDLTask;

class WebServiceTPEJBClassTaskFactory extends NullWizardTaskFactory {
  private final WebServiceTPEJBClassFragment fragment;

  WebServiceTPEJBClassTaskFactory(WebServiceTPEJBClassFragment fragment) {
  	this.fragment = fragment;
  }

  public Task createArrivalTask() {
  	MultiTask task = new MultiTask(WebServiceWasCreationEJBUIPlugin.getMessage("%TASK_LABEL_WSEJB_CLASS"), //$NON-NLS-1$
    WebServiceWasCreationEJBUIPlugin.getMessage("%TASK_DESC_WSEJB_CLASS")); //$NON-NLS-1$
	task.setModel(fragment.model_);
	task.add(new ServerDeployableConfigurationCommand());
	return task;
  }

  public Task createDepartureTask() {
	MultiTask task = new MultiTask(
		 WebServiceWasCreationEJBUIPlugin.getMessage("%TASK_LABEL_WSEJB_CLASS"), //$NON-NLS-1$
		 WebServiceWasCreationEJBUIPlugin.getMessage("%TASK_DESC_WSEJB_CLASS")); //$NON-NLS-1$
	task.setModel(fragment.model_);

	// The fragment's fields are read when departure is built, not when the factory is constructed,
	// so the task gets whatever values the page has stored by then.
	task.add(new DefaultsForServerJavaWSDLTask(fragment.javaParameter_, fragment.model_, (byte) 1));

	return task;
  }
}
