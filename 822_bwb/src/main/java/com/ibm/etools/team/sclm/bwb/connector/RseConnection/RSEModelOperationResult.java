package com.ibm.etools.team.sclm.bwb.connector.RseConnection;

import com.ibm.etools.team.sclm.bwb.SCLMTransportException;

import org.eclipse.rse.core.model.RSEModelOperation;

/**
 * An operation on the RSE model that hands back a result, a transport error and a ThreadDeath
 * caught while it ran, for the caller to read after run().
 */
public abstract class RSEModelOperationResult<T> extends RSEModelOperation {

	private T result;
	private SCLMTransportException exception;
	private ThreadDeath threadDeath;

	public T getResult() {
		return result;
	}

	public void setResult(T result) {
		this.result = result;
	}

	public SCLMTransportException getException() {
		return exception;
	}

	public void setException(SCLMTransportException exception) {
		this.exception = exception;
	}

	public ThreadDeath getThreadDeath() {
		return threadDeath;
	}

	public void setThreadDeath(ThreadDeath threadDeath) {
		this.threadDeath = threadDeath;
	}
}
