// Stand-in for the Web Tools WSDL model (org.eclipse.wst.wsdl, which no registry serves):
// the fault of an operation (see MessageReferenceImpl).
package org.eclipse.wst.wsdl.internal.impl;

import org.eclipse.wst.wsdl.Fault;
import org.eclipse.wst.wsdl.Message;

public class FaultImpl extends MessageReferenceImpl implements Fault {

	public String getName() {
		return super.getName();
	}

	public void setName(String name) {
		super.setName(name);
	}

	public Message getMessage() {
		return super.getMessage();
	}

	public void setMessage(javax.wsdl.Message message) {
		super.setMessage(message);
	}
}
