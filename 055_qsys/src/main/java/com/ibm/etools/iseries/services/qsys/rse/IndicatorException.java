/*
 * An unchecked exception that carries only a message string, so methods can throw it without
 * declaring it.
 */
package com.ibm.etools.iseries.services.qsys.rse;

/**
 * IndicatorException class.
 */
public class IndicatorException extends RuntimeException {

	private static final long serialVersionUID = 3884986031505435750L;

	public static String copyright =
			"(C) Copyright Example Vendor 2002, 2021."; //$NON-NLS-1$

	public IndicatorException(String message) {
		super(message);
	}
}
