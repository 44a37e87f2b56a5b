package com.ibm.etools.webpage.template.model;

/** A template model edit that cannot be made; the code tells why (1: invalid content, 2: no such attribute). */
public class TplException extends Exception {
	private static final long serialVersionUID = 1L;

	private final short code;

	public TplException(short code, String message) {
		super(message);
		this.code = code;
	}

	public short getCode() {
		return code;
	}
}
