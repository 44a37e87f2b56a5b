package com.ibm.etools.eflow.seqflow;

import org.eclipse.wst.wsdl.Operation;

/** A composite that invokes one WSDL operation; its replies are the operation's messages. */
public interface Invoke extends OperationActivity {
	Operation getOperation();
	void setOperation(Operation value);
}
