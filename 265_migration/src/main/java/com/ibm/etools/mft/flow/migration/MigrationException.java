package com.ibm.etools.mft.flow.migration;

/**
 * Thrown once the migration has posted its error, to end the run: CommandProcessor.process() catches it
 * and returns no exit result. Unchecked, as its throwers declare nothing.
 */
public class MigrationException extends RuntimeException {

	public MigrationException() {
		super();
	}
}
