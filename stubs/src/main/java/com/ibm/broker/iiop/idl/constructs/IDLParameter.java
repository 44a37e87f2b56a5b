// Stand-in for the message broker's CORBA IDL parser (com.ibm.broker.iiop.idl, the maker's library):
// one parameter of an operation: its direction (1 in, 2 out, 3 inout), name and type.
package com.ibm.broker.iiop.idl.constructs;

import com.ibm.broker.iiop.idl.types.IDLType;

public class IDLParameter {

	public static final int IN = 1;
	public static final int OUT = 2;
	public static final int INOUT = 3;

	protected final int fDirection;
	protected final String fName;
	protected final IDLType fType;

	public IDLParameter(int direction, String name, IDLType type) {
		fDirection = direction;
		fName = name;
		fType = type;
	}

	public int getDirection() {
		return fDirection;
	}

	public String getName() {
		return fName;
	}

	public IDLType getType() {
		return fType;
	}
}
