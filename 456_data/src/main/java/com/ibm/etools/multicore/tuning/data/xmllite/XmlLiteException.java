package com.ibm.etools.multicore.tuning.data.xmllite;

/** A light XML document could not be read. */
public class XmlLiteException extends Exception {

	private static final long serialVersionUID = 1L;

	public XmlLiteException(String message, Throwable cause) {
		super(message, cause);
	}
}
