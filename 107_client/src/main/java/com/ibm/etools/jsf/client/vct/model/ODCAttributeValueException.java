package com.ibm.etools.jsf.client.vct.model;

/**
 * An attribute value a client control rejects (AbstractODCControl's validate* checks); the message says why.
 * (Written for the build: in no part; the constructor its callers use. Unchecked: the attributes pages rethrow it from
 * ODCUpdateCommand.execute(), which declares nothing.)
 */
public class ODCAttributeValueException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public ODCAttributeValueException(String message) {
		super(message);
	}
}
