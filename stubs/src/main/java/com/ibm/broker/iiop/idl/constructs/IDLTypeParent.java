// Stand-in for the message broker's CORBA IDL parser (com.ibm.broker.iiop.idl, the maker's library):
// a scope that types are declared in (file, module, interface, struct); the file has no parent.
package com.ibm.broker.iiop.idl.constructs;

public interface IDLTypeParent {

	String getName();

	IDLTypeParent getTypeParent();
}
