// Stand-in for the message broker's CORBA IDL parser (com.ibm.broker.iiop.idl, the maker's library):
// a user exception and its members in declaration order.
package com.ibm.broker.iiop.idl.types;

import com.ibm.broker.iiop.idl.constructs.IDLComplexMember;
import com.ibm.broker.iiop.idl.constructs.IDLTypeParent;

import java.util.ArrayList;
import java.util.List;

import org.omg.CORBA.TCKind;

public class IDLException extends IDLComplexType {

	protected final List<IDLComplexMember> fMembers = new ArrayList<IDLComplexMember>();

	public IDLException(String name, IDLTypeParent typeParent) {
		super(TCKind._tk_except, name, typeParent);
	}

	public void addMember(IDLComplexMember member) {
		fMembers.add(member);
	}

	public List<IDLComplexMember> getParameters() {
		return fMembers;
	}

	public boolean isSupported() {
		for (IDLComplexMember member : fMembers)
			if (member.getType() == null || !member.getType().isSupported())
				return false;
		return true;
	}
}
