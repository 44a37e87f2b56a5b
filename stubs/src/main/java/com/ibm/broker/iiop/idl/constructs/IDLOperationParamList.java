// Stand-in for the message broker's CORBA IDL parser (com.ibm.broker.iiop.idl, the maker's library):
// the parameters of an operation, in declaration order.
package com.ibm.broker.iiop.idl.constructs;

import java.util.ArrayList;
import java.util.List;

public class IDLOperationParamList {

	protected final List<IDLParameter> fParameters = new ArrayList<IDLParameter>();

	public void addParameter(IDLParameter parameter) {
		fParameters.add(parameter);
	}

	public List<IDLParameter> getParamterList() {
		return fParameters;
	}
}
