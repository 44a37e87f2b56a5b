/*
 * Stand-in for the maker's z/OS resource layer (com.ibm.ftt.resource*), which no registry serves. There
 * is no z/OS host here: data sets exist only as registered with the "zos" physical resource finder.
 * Only the members the project calls are present.
 */
package com.ibm.ftt.resources.core.operationtypes;

/** The kind of operation an exception handler is asked to handle a failure of. */
public class ExceptionHandlerOperationType {
	private static final ExceptionHandlerOperationType INSTANCE = new ExceptionHandlerOperationType();

	public static ExceptionHandlerOperationType getInstance() {
		return INSTANCE;
	}
}
