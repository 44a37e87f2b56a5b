package com.ibm.etools.webservice.consumption.ui.wizard;

import com.ibm.etools.webservice.command.Task;
import com.ibm.etools.webservice.consumption.command.common.ServerDeployableConfigurationCommand;
import com.ibm.etools.webservice.datamodel.Model;

/**
 * The top sequence of a web service wizard, over the wizard's model; the wizards add their
 * fragments to it. On arrival the service project is taken from what the wizard was started on
 * (unless one is set), so the pages after it know their project.
 */
public class WebServiceWizardFragment extends SequenceFragment {

	public WebServiceWizardFragment(final Model model) {
		super(model, new NullWizardTaskFactory() {
			public Task createArrivalTask() {
				Task task = new ServerDeployableConfigurationCommand();
				task.setModel(model);
				return task;
			}
		});
	}
}
