package com.ibm.etools.mft.eou.operations;

/** An empty task with no operation.
*/
public final class EouNullTask extends EouGenericTask {
	
	public EouNullTask() {
		super();
		// Sets empty texts and task number "0" so no field but the operation is null.
		this.setMonitorMsg("") //$NON-NLS-1$
			.setOperation(null)
			.setFailureMsg("")  //$NON-NLS-1$
			.setTaskNumber("0") //$NON-NLS-1$
			.setRemainingArgs(null);
	}
	
}
