package com.ibm.etools.webservice.rt.dxx.query;

import com.ibm.etools.webservice.rt.dxx.query.exec.DQSExec;
import com.ibm.etools.webservice.rt.dxx.query.exec.DQSExecUpdate;

/**
 * DQSUpdate
 * The DQS update operation: runs an SQL insert, update or delete and answers the update count.
 */
public class DQSUpdate extends DQSOperator {

	public DQSUpdate(DQSOperation operation) {
		super(operation);
	}

	public DQSExec makeDQSExec() {
		return new DQSExecUpdate(this);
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
