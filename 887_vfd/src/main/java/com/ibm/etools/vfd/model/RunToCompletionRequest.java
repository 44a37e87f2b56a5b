/*
 * Step request of kind 1, so StepRequest.execute only goes ahead when the thread has a top stack
 * frame. It sends kind 1 in the ResumeCommand and reports the resume with STEP_RETURN detail.
 */
package com.ibm.etools.vfd.model;

import org.eclipse.debug.core.DebugEvent;

public class RunToCompletionRequest extends StepRequest {
	
	public static final java.lang.String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";


	public RunToCompletionRequest(VFDDebugTarget target, VFDThread thread) throws VFDDebugException
	{
		super(target,thread);
	}
	
	protected int getStepKind()
	{
		return 1;
	}
	
	protected int getStepDetail()
	{
		return DebugEvent.STEP_RETURN;
	}
}
