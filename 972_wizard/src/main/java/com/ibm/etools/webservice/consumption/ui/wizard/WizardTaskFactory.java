package com.ibm.etools.webservice.consumption.ui.wizard;

import com.ibm.etools.webservice.command.Task;

/**
 * The tasks of a wizard fragment: run when its page is entered (arrival), left forward
 * (departure), when the wizard finishes or is cancelled. A null task means none.
 */
public interface WizardTaskFactory {

	public Task createArrivalTask();

	public Task createDepartureTask();

	public Task createFinishTask();

	public Task createCancelTask();
}
