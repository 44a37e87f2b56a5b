package com.ibm.etools.webservice.consumption.ui.wizard;

import com.ibm.etools.webservice.command.Task;

/**
 * A task factory with no tasks; fragments override the ones they need.
 */
public class NullWizardTaskFactory implements WizardTaskFactory {

	public Task createArrivalTask() {
		return null;
	}

	public Task createDepartureTask() {
		return null;
	}

	public Task createFinishTask() {
		return null;
	}

	public Task createCancelTask() {
		return null;
	}
}
