// Stand-in for the message broker's CORBA IDL parser (com.ibm.broker.iiop.idl, the maker's library):
// an operation of an interface: its result type (null for void), parameters and the exceptions it raises.
package com.ibm.broker.iiop.idl.constructs;

import com.ibm.broker.iiop.idl.types.IDLException;
import com.ibm.broker.iiop.idl.types.IDLType;

import java.util.ArrayList;
import java.util.List;

public class IDLOperation {

	protected final String fName;
	protected final IDLType fReturnType;
	protected final boolean fOneway;
	protected final IDLOperationParamList fParamList = new IDLOperationParamList();
	protected final List<IDLException> fRaises = new ArrayList<IDLException>();

	public IDLOperation(String name, IDLType returnType, boolean oneway) {
		fName = name;
		fReturnType = returnType;
		fOneway = oneway;
	}

	public String getName() {
		return fName;
	}

	public IDLType getReturnType() {
		return fReturnType;
	}

	public boolean isOneway() {
		return fOneway;
	}

	public IDLOperationParamList getOperationParamList() {
		return fParamList;
	}

	public List<IDLException> getRaises() {
		return fRaises;
	}

	/** Supported when its result, every parameter and every raised exception have supported types. */
	public boolean isSupported() {
		if (fReturnType != null && !fReturnType.isSupported())
			return false;
		for (IDLParameter p : fParamList.getParamterList())
			if (p.getType() == null || !p.getType().isSupported())
				return false;
		for (IDLException e : fRaises)
			if (!e.isSupported())
				return false;
		return true;
	}
}
