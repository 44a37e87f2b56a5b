// Written for the flow debugger (the ESQL debug protocol that no part holds in this package): the members its callers use.
package com.ibm.etools.vfd.mft.esql.core;

public class ESQLCoreException extends Exception {
	static final long serialVersionUID = 1L;

	public ESQLCoreException(String s) {
		super(s);
	}
}
