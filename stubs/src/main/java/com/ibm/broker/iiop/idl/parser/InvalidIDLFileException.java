// Stand-in for the message broker's CORBA IDL parser (com.ibm.broker.iiop.idl, the maker's library):
// an IDL file the parser cannot read; getName is the name (or text) of the construct found wrong, and each
// subclass names the kind of construct.
package com.ibm.broker.iiop.idl.parser;

public class InvalidIDLFileException extends Exception {

	private static final long serialVersionUID = 1L;

	protected final String fName;

	public InvalidIDLFileException(String name) {
		super(name);
		fName = name;
	}

	public InvalidIDLFileException(String name, String detail) {
		super(name + ": " + detail); //-NLS-1$
		fName = name;
	}

	public String getName() {
		return fName;
	}
}
