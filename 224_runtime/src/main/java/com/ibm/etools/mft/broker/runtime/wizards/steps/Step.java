package com.ibm.etools.mft.broker.runtime.wizards.steps;

import com.ibm.etools.mft.broker.runtime.BrokerRuntimeMessages;

import org.eclipse.osgi.util.NLS;

/**
 * Abstract class of a runnable step of a perform or rollback process
 *
 */
public abstract class Step {
	protected String name = null;
	private StepEngine.ILogListener listener;

	/**
	 * The name is used as the task label and in the start and end log lines.
	 */
	public Step(String name) {
		this.name = name;
	}

	/**Get the name of the step
	 *
	 * The rollback name is based upon this
	 * @return Step name
	 */
	public String getName() {
		return name;
	}

	public void setListener(StepEngine.ILogListener listener) {
		this.listener = listener;
	}

	/**Log something during running
	 *
	 */
	public void log(String string) {
		// Before a listener is set, log output is dropped.
		if (listener != null)
			listener.log(string);
	}
	
	/**Log an empty line
	 *
	 */
	
	public void log() {
		log(""); //$NON-NLS-1$
	}

	/**Run the step
	 *
	 * @throws Exception If anything went wrong during perform
	 */
	public void execute() throws Exception {
		// An empty line and the start message come before run(); if run() throws, the end message
		// is not logged.
		log();
		log(NLS.bind(BrokerRuntimeMessages.progressStartTask, name));
		run();
		log(NLS.bind(BrokerRuntimeMessages.progressEndTask, name));
	}

	/**Perform the job
	 *
	 * @throws Exception If anything went wrong during perform
	 */
	protected abstract void run() throws Exception;

	/**
	 * The engine calls this from the UI thread while run() may still be running; subclasses need a
	 * flag that run() checks.
	 */
	public void cancel() {
		// Child should implement this
	}

	/**Roll back the job
	 * This method provides default template code
	 * Child class should not override this method,
	 * override doRollback() instead.
	 * @param isCurrent If it is rollback the step which is performing.
	 * @throws Exception If anything went wrong during rollback
	 */
	public void rollback(boolean isCurrent) throws Exception {
		// Subclasses override doRollback() so the start and end log lines stay around every
		// rollback.
		log();
		log(NLS.bind(BrokerRuntimeMessages.rollbackStartTask, name));
		doRollback(isCurrent);
		log(NLS.bind(BrokerRuntimeMessages.rollbackEndTask, name));
	}

	/**Roll back the job
	 * This method provides default template code
	 * Child class should override this method to
	 * provide the real rollback job
	 * @param isCurrent If it is rollback the step which is performing.
	 * @throws Exception If anything went wrong during rollback
	 */
	protected void doRollback(boolean isCurrent) throws Exception {
	}
	
	/**Get the name for the step if rolling back
	 * Used ONLY by the StepEngine
	 * @return Name for rollback
	 */
	public String getRollbackName() {
		return BrokerRuntimeMessages.rollbackTask;
	}
}
