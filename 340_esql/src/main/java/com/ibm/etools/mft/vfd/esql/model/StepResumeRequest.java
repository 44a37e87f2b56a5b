/*
 * Plain resume: step kind 0, which StepRequest.execute lets through even when no stack frames were
 * saved, and CLIENT_REQUEST as the detail of the fired resume event.
 */
package com.ibm.etools.mft.vfd.esql.model;

import org.eclipse.debug.core.DebugEvent;

public class StepResumeRequest extends StepRequest {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	
	public StepResumeRequest(ESQLDebugTarget target, ESQLThread thread) throws ESQLDebugException {
		super(target, thread);
	}

	protected int getStepKind() {
		return 0;
	}

	protected int getStepDetail() {
		return DebugEvent.CLIENT_REQUEST;
	}
}
