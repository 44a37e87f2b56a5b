// Stand-in for the message broker's CORBA IDL parser (com.ibm.broker.iiop.idl, the maker's library):
// see InvalidIDLFileException.
package com.ibm.broker.iiop.idl.parser;

public class InvalidIDLOperationException extends InvalidIDLFileException {

	private static final long serialVersionUID = 1L;

	public InvalidIDLOperationException(String name, String detail) {
		super(name, detail);
	}
}
