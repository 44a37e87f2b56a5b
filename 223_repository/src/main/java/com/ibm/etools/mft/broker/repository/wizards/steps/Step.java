/*
 * Base unit of work run by StepEngine. execute wraps the subclass's run between start and end log
 * lines, and rollback wraps doRollback the same way. Log messages go to the listener the engine
 * sets before execution, and are dropped when none is set.
 */
package com.ibm.etools.mft.broker.repository.wizards.steps;

import com.ibm.etools.mft.broker.repository.RepositoryMessages;

import org.eclipse.osgi.util.NLS;

public abstract class Step {
	
	protected String name = null;
	
	private StepEngine.ILogListener listener;

	public Step(String name) {
		this.name = name;
	}
	
	public String getName() {
		return name;
	}

	public void setListener(StepEngine.ILogListener listener) {
		this.listener = listener;
	}

	public void log(String message) {
		if (listener != null) {
			listener.log(message);
		}
	}

	public void log() {
		log(""); //$NON-NLS-1$
	}

	
	/**
	 * Exceptions from run propagate to the engine, so the end line is logged only when run returns
	 * normally.
	 */
	public void execute() throws Exception { 
		log();
		log(NLS.bind(RepositoryMessages.progressStartTask,name));
		run();
		log(NLS.bind(RepositoryMessages.progressEndTask,name));}

	protected abstract void run() throws Exception;
	

	public void cancel() {
	}


	public void rollback(boolean isFirst) throws Exception {
		log();
		log(NLS.bind(RepositoryMessages.rollbackStartTask,name));
		doRollback(isFirst);
		log(NLS.bind(RepositoryMessages.rollbackEndTask,name));
	}
		
	protected void doRollback(boolean isFirst) throws Exception {}
	
	public String getRollbackName() {
		return RepositoryMessages.rollbackTask;
	}
}
