package com.ibm.etools.systems.core.ui;

/**
 * A message's severity indicator is not one the message dialogs know (I, W, E, U, Q, C).
 */
public class IndicatorException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public IndicatorException(String message) {
		super(message);
	}
}
