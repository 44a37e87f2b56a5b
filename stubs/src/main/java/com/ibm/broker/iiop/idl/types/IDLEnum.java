// Stand-in for the message broker's CORBA IDL parser (com.ibm.broker.iiop.idl, the maker's library):
// an enum and its enumerators in declaration order.
package com.ibm.broker.iiop.idl.types;

import com.ibm.broker.iiop.idl.constructs.IDLTypeParent;

import java.util.ArrayList;
import java.util.List;

import org.omg.CORBA.TCKind;

public class IDLEnum extends IDLComplexType {

	protected final List<String> fValues = new ArrayList<String>();

	public IDLEnum(String name, IDLTypeParent typeParent) {
		super(TCKind._tk_enum, name, typeParent);
	}

	public void addValue(String value) {
		fValues.add(value);
	}

	public List<String> getVales() {
		return fValues;
	}

	public boolean isSupported() {
		return true;
	}
}
