/*
 * Step-return request: step kind 8 travels in the ResumeCommand and STEP_RETURN is the resume
 * event detail; like every non-zero kind it needs frames saved beforehand.
 */
package com.ibm.etools.mft.vfd.esql.model;

import org.eclipse.debug.core.DebugEvent;

public class StepReturnRequest extends StepRequest {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	
	public StepReturnRequest(ESQLDebugTarget target, ESQLThread thread) throws ESQLDebugException {
		super(target, thread);
	}

	protected int getStepKind() {
		return 8;
	}

	protected int getStepDetail() {
		return DebugEvent.STEP_RETURN;
	}
}
