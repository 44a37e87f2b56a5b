/*
 * Names the launch-argument properties read by the IBM i launcher and the debugger type that a
 * launch request must carry.
 */
package com.ibm.etools.iseries.daas.internal.dap;

import com.ibm.debug.pdt.daas.internal.dap.IDAPConstants;

public interface IIBMiDAPConstants extends IDAPConstants {
	
	/**
	 * Compared with the request's "type" property; any other value makes launch return null.
	 */
	public static final String DEBUGGER_TYPE = "IBMiDebug"; //$NON-NLS-1$

	public static final String HOST = "host"; //$NON-NLS-1$
	public static final String ISERIES_HOST = "iseriesHost"; //$NON-NLS-1$
	public static final String LIBRARY = "library"; //$NON-NLS-1$
	public static final String START_BATCH_JOB_COMMAND = "startBatchJobCommand"; //$NON-NLS-1$
	public static final String UPDATE_PRODUCTION_FILES = "updateProductionFiles"; //$NON-NLS-1$	
}
