package com.ibm.etools.webservice.rt.dxx.query;

import com.ibm.etools.webservice.rt.dxx.query.exec.DQSExec;
import com.ibm.etools.webservice.rt.dxx.query.exec.DQSExecCall;

/**
 * DQSCall
 * The DQS call operation: calls the stored procedure of callInputData and answers its output parameters and result sets.
 */
public class DQSCall extends DQSOperator {

	public DQSCall(DQSOperation operation) {
		super(operation);
	}

	public DQSExec makeDQSExec() {
		return new DQSExecCall(this);
	}

	public String getParameterBaseName() {
		return "call"; //$NON-NLS-1$
	}

	public boolean takesStatement() {
		return false;
	}

	public boolean takesExtendedInput() {
		return true;
	}
}
