package com.ibm.etools.webservice.rt.dxx.query;

import com.ibm.etools.webservice.rt.dxx.query.exec.DQSExec;
import com.ibm.etools.webservice.rt.dxx.query.exec.DQSExecExecute;

/**
 * DQSExecute
 * The DQS execute operation: runs any SQL statement and answers its results.
 */
public class DQSExecute extends DQSOperator {

	public DQSExecute(DQSOperation operation) {
		super(operation);
	}

	public DQSExec makeDQSExec() {
		return new DQSExecExecute(this);
	}

	public String getParameterBaseName() {
		return "query"; //$NON-NLS-1$
	}

	public boolean takesStatement() {
		return true;
	}

	public boolean takesExtendedInput() {
		return true;
	}
}
