package com.ibm.etools.webservice.rt.dxx.query;

import com.ibm.etools.webservice.rt.dxx.query.exec.DQSExec;
import com.ibm.etools.webservice.rt.dxx.query.exec.DQSExecGetTables;

/**
 * DQSGetTables
 * The DQS getTables operation: lists the database's tables matching the patterns of tablesInputData.
 */
public class DQSGetTables extends DQSOperator {

	public DQSGetTables(DQSOperation operation) {
		super(operation);
	}

	public DQSExec makeDQSExec() {
		return new DQSExecGetTables(this);
	}

	public String getParameterBaseName() {
		return "tables"; //$NON-NLS-1$
	}

	public boolean takesStatement() {
		return false;
	}

	public boolean takesExtendedInput() {
		return false;
	}
}
