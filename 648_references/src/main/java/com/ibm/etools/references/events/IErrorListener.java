package com.ibm.etools.references.events;

/**
 * Told about errors of the links indexer, so that they can be shown to the user.
 */
public interface IErrorListener {

	void handleError(ErrorEvent event);
}
