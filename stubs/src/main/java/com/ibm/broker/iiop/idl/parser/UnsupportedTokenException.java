// Stand-in for the message broker's CORBA IDL parser (com.ibm.broker.iiop.idl, the maker's library):
// a character or token that is not IDL; see InvalidIDLFileException.
package com.ibm.broker.iiop.idl.parser;

public class UnsupportedTokenException extends InvalidIDLFileException {

	private static final long serialVersionUID = 1L;

	public UnsupportedTokenException(String name, String detail) {
		super(name, detail);
	}
}
