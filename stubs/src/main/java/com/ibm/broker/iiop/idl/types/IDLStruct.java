// Stand-in for the message broker's CORBA IDL parser (com.ibm.broker.iiop.idl, the maker's library):
// a struct: its members in declaration order and the structs declared inside it (a struct is a naming scope).
package com.ibm.broker.iiop.idl.types;

import com.ibm.broker.iiop.idl.constructs.IDLComplexMember;
import com.ibm.broker.iiop.idl.constructs.IDLTypeParent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.omg.CORBA.TCKind;

public class IDLStruct extends IDLComplexType implements IDLTypeParent {

	protected final List<IDLComplexMember> fMembers = new ArrayList<IDLComplexMember>();
	protected final List<IDLStruct> fStructs = new ArrayList<IDLStruct>();
	private boolean fChecking = false;

	public IDLStruct(String name, IDLTypeParent typeParent) {
		super(TCKind._tk_struct, name, typeParent);
	}

	public void addMember(IDLComplexMember member) {
		fMembers.add(member);
	}

	public void addStruct(IDLStruct struct) {
		fStructs.add(struct);
	}

	public List<IDLComplexMember> getParameters() {
		return fMembers;
	}

	public List<IDLStruct> getStructs() {
		return fStructs;
	}

	/** IDL declares no exception inside a struct. */
	public List<IDLException> getExceptions() {
		return Collections.emptyList();
	}

	/** Supported when every member's type is; a struct reached again through its own members counts as supported. */
	public boolean isSupported() {
		if (fChecking)
			return true;
		fChecking = true;
		try {
			for (IDLComplexMember member : fMembers)
				if (member.getType() == null || !member.getType().isSupported())
					return false;
			return true;
		} finally {
			fChecking = false;
		}
	}
}
