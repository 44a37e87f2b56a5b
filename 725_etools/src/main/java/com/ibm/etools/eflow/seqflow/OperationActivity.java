package com.ibm.etools.eflow.seqflow;

import org.eclipse.wst.wsdl.Operation;

/**
 * An activity bound to one WSDL operation (an Invoke, or the Sequence of a flow): its Receive,
 * Reply and Throw nodes carry the operation's input, output and fault messages.
 */
public interface OperationActivity extends Activity {
	Operation getOperation();
	void setOperation(Operation value);
}
