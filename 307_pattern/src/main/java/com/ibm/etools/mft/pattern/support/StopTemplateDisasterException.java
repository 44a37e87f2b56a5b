package com.ibm.etools.mft.pattern.support;

/**
 * Thrown when a generated file can't be read or written while templates are processed, which stops
 * the generation.
 */
public class StopTemplateDisasterException extends Exception {

	private static final long serialVersionUID = 1L;

	public StopTemplateDisasterException(String message, Throwable cause) {
		super(message, cause);
	}
}
