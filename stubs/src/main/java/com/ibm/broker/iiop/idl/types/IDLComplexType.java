// Stand-in for the message broker's CORBA IDL parser (com.ibm.broker.iiop.idl, the maker's library):
// a constructed or named type (struct, union, enum, exception, sequence, array, typedef, interface, valuetype,
// native), declared in a scope (its type parent). Unions, arrays, valuetypes and natives are plain instances
// of this class, with no schema mapping.
package com.ibm.broker.iiop.idl.types;

import com.ibm.broker.iiop.idl.constructs.IDLTypeParent;

public class IDLComplexType extends IDLType {

	protected final String fName;
	protected final IDLTypeParent fTypeParent;

	public IDLComplexType(int kind, String name, IDLTypeParent typeParent) {
		super(kind);
		fName = name;
		fTypeParent = typeParent;
	}

	public String getName() {
		return fName;
	}

	public IDLTypeParent getTypeParent() {
		return fTypeParent;
	}

	public boolean isSupported() {
		return false;
	}

	public String toString() {
		return fName;
	}
}
