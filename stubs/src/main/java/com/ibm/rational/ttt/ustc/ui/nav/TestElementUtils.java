/*
 * Stand-in for the maker's functional tester Generic Service Client (com.ibm.rational.ttt.*, com.ibm.rational.test.lt.*),
 * which no registry serves. Only the members the project calls are present; there is no tester editor here.
 */
package com.ibm.rational.ttt.ustc.ui.nav;

import java.util.List;

import com.ibm.rational.test.lt.models.wscore.datamodel.protocol.http.HttpProtocol;
import com.ibm.rational.test.lt.models.wscore.datamodel.wsdl.WsdlPort;
import com.ibm.rational.ttt.ustc.core.model.Call;

/** Builds the Generic Service Client's test elements. */
public class TestElementUtils {
	/** Adds a call of the port, sent over HTTP, to the calls. */
	public static Call createWsdlCall(WsdlPort port, List<Call> calls) {
		Call call = new Call();
		call.getRequest().setSelectedProtocol(new HttpProtocol());
		calls.add(call);
		return call;
	}
}
