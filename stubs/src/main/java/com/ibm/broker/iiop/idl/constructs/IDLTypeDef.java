// Stand-in for the message broker's CORBA IDL parser (com.ibm.broker.iiop.idl, the maker's library):
// a typedef: a new name for its alias type.
package com.ibm.broker.iiop.idl.constructs;

import com.ibm.broker.iiop.idl.types.IDLComplexType;
import com.ibm.broker.iiop.idl.types.IDLType;

import org.omg.CORBA.TCKind;

public class IDLTypeDef extends IDLComplexType {

	protected final IDLType fAliasType;

	public IDLTypeDef(String name, IDLType aliasType, IDLTypeParent typeParent) {
		super(TCKind._tk_alias, name, typeParent);
		fAliasType = aliasType;
	}

	public IDLType getAliasType() {
		return fAliasType;
	}

	public boolean isSupported() {
		return fAliasType != null && fAliasType.isSupported();
	}
}
