/*
 * Stand-in for the maker's z/OS resource layer (com.ibm.ftt.resource*), which no registry serves. There
 * is no z/OS host here: data sets exist only as registered with the "zos" physical resource finder.
 * Only the members the project calls are present.
 */
package com.ibm.ftt.resources.core.impl.exceptionhandlers;

import com.ibm.ftt.resources.core.operationtypes.ExceptionHandlerOperationType;
import com.ibm.ftt.resources.core.physical.util.OperationFailedException;

/**
 * Handles a failed remote operation. No recovery (reconnect, retry) is possible without a host, so
 * the failure is passed back to the caller, which reports it.
 */
public class OperationFailedExceptionHandler {
	private static final OperationFailedExceptionHandler INSTANCE = new OperationFailedExceptionHandler();

	public static OperationFailedExceptionHandler getInstance() {
		return INSTANCE;
	}

	public void run(ExceptionHandlerOperationType type, OperationFailedException e) throws OperationFailedException {
		throw e;
	}
}
