package com.ibm.etools.webservice.rt.dxx.query;

import com.ibm.etools.webservice.rt.dxx.query.exec.DQSExec;
import com.ibm.etools.webservice.rt.dxx.query.exec.DQSExecGetColumns;

/**
 * DQSGetColumns
 * The DQS getColumns operation: lists the columns matching the patterns of columnsInputData.
 */
public class DQSGetColumns extends DQSOperator {

	public DQSGetColumns(DQSOperation operation) {
		super(operation);
	}

	public DQSExec makeDQSExec() {
		return new DQSExecGetColumns(this);
	}

	public String getParameterBaseName() {
		return "columns"; //$NON-NLS-1$
	}

	public boolean takesStatement() {
		return false;
	}

	public boolean takesExtendedInput() {
		return false;
	}
}
