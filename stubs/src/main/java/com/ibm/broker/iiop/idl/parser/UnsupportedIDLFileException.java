// Stand-in for the message broker's CORBA IDL parser (com.ibm.broker.iiop.idl, the maker's library):
// an IDL file using what the parser does not handle (a preprocessor directive other than include, pragma,
// define and the conditionals); see InvalidIDLFileException.
package com.ibm.broker.iiop.idl.parser;

public class UnsupportedIDLFileException extends InvalidIDLFileException {

	private static final long serialVersionUID = 1L;

	public UnsupportedIDLFileException(String name, String detail) {
		super(name, detail);
	}
}
