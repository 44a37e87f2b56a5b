package com.ibm.etools.mft.builder.engine;

/**
 * Thrown by the builder engine when a schema or table operation cannot be done,
 * for example a table added twice to a schema.
 */
public class BuilderEngineException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public BuilderEngineException(String message) {
		super(message);
	}
}
