// Stand-in for the message broker's CORBA IDL parser (com.ibm.broker.iiop.idl, the maker's library):
// one member (name and type) of a struct or exception.
package com.ibm.broker.iiop.idl.constructs;

import com.ibm.broker.iiop.idl.types.IDLType;

public class IDLComplexMember {

	protected final String fName;
	protected final IDLType fType;

	public IDLComplexMember(String name, IDLType type) {
		fName = name;
		fType = type;
	}

	public String getName() {
		return fName;
	}

	public IDLType getType() {
		return fType;
	}
}
