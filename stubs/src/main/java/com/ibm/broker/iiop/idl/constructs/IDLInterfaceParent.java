// Stand-in for the message broker's CORBA IDL parser (com.ibm.broker.iiop.idl, the maker's library):
// a scope that interfaces and modules are declared in (file, module).
package com.ibm.broker.iiop.idl.constructs;

public interface IDLInterfaceParent {
}
