// Stand-in for the Web Tools WSDL model (org.eclipse.wst.wsdl, which no registry serves):
// the output of an operation (see MessageReferenceImpl).
package org.eclipse.wst.wsdl.internal.impl;

import org.eclipse.wst.wsdl.Output;
import org.eclipse.wst.wsdl.Message;

public class OutputImpl extends MessageReferenceImpl implements Output {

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
