package com.ibm.etools.webservice.rt.dxx.query;

import java.util.Vector;

import com.ibm.etools.webservice.rt.dxx.query.exec.DQSExec;
import com.ibm.etools.webservice.rt.framework.abstraction.Header;
import com.ibm.etools.webservice.rt.framework.abstraction.Parameter;
import com.ibm.etools.webservice.rt.framework.abstraction.ServiceProvider;
import com.ibm.etools.webservice.rt.logger.WORFLogger;

/**
 * DQSOperator
 * Carries out one DQS operation: makes the executor of its kind and runs it on the call's input
 * parameters and headers.
 */
public abstract class DQSOperator {

	private DQSOperation operation;

	protected DQSOperator(DQSOperation operation) {
		this.operation = operation;
	}

	public DQSOperation getOperation() {
		return operation;
	}

	/**
	 * The executor that runs the operation.
	 */
	public abstract DQSExec makeDQSExec();

	/**
	 * The prefix of the operation's input parameter and element names (e.g. "tables" for
	 * tablesInputParameter and tablesInputData).
	 */
	public abstract String getParameterBaseName();

	/**
	 * Whether the operation takes an SQL statement (queryInputParameter) as its input.
	 */
	public boolean takesStatement() {
		return false;
	}

	/**
	 * Whether the operation takes the extended input element (connection and statement options).
	 */
	public boolean takesExtendedInput() {
		return false;
	}

	/**
	 * Runs the operation: its only output becomes the return value; outputs beyond it are
	 * appended to inOutParms.
	 */
	public Parameter invoke(ServiceProvider servPro, Vector inOutParms) throws Exception {
		WORFLogger.getLogger().log((short) 4, this, "invoke(ServiceProvider, Vector)", "trace entry"); //$NON-NLS-1$ //$NON-NLS-2$
		Parameter parms[] = servPro.getInputParameters();
		Header headers[] = servPro.getInputHeaders();
		Parameter outputs[] = makeDQSExec().exec(parms, headers);
		Parameter rc = null;
		for (int i = 0; outputs != null && i < outputs.length; i++) {
			if (outputs[i] == null)
				continue;
			if (rc == null)
				rc = outputs[i];
			else
				inOutParms.add(outputs[i]);
		}
		return rc;
	}

	/**
	 * The operator of the named DQS operation.
	 */
	public static DQSOperator makeOperator(DQSOperation operation, String name) {
		if (DQSOperation.GET_TABLES.equals(name))
			return new DQSGetTables(operation);
		if (DQSOperation.GET_COLUMNS.equals(name))
			return new DQSGetColumns(operation);
		if (DQSOperation.QUERY.equals(name))
			return new DQSQuery(operation);
		if (DQSOperation.UPDATE.equals(name))
			return new DQSUpdate(operation);
		if (DQSOperation.CALL.equals(name))
			return new DQSCall(operation);
		if (DQSOperation.EXECUTE.equals(name))
			return new DQSExecute(operation);
		throw new IllegalArgumentException(name);
	}
}
