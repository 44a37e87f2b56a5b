package com.ibm.etools.webservice.rt.dxx.query;

import com.ibm.etools.webservice.rt.dxx.query.exec.DQSExec;
import com.ibm.etools.webservice.rt.dxx.query.exec.DQSExecQuery;

/**
 * DQSQuery
 * The DQS query operation: runs an SQL query and answers its rows.
 */
public class DQSQuery extends DQSOperator {

	public DQSQuery(DQSOperation operation) {
		super(operation);
	}

	public DQSExec makeDQSExec() {
		return new DQSExecQuery(this);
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
