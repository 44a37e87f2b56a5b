package com.ibm.etools.jsf.client.vct.model;

/**
 * An attribute value a client control rejects (AbstractODCControl's validate* checks); the message says why.
 * (Written for the build: in no part; the constructor its callers use.)
 */
public class ODCAttributeValueException extends Exception {
	private static final long serialVersionUID = 1L;

	public ODCAttributeValueException(String message) {
		super(message);
	}
}
