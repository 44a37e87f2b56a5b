/*
 * Plain resume request. Its kind of 0 skips the top-stack-frame check in StepRequest.execute and
 * is sent as the ResumeCommand kind, and the RESUME event carries CLIENT_REQUEST detail.
 */
package com.ibm.etools.vfd.model;

import org.eclipse.debug.core.DebugEvent;

public class StepResumeRequest extends StepRequest {
	
	public static final java.lang.String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";


	public StepResumeRequest(VFDDebugTarget target, VFDThread thread) throws VFDDebugException
	{
		super(target,thread);
	}

	protected int getStepKind()
	{
		return 0;
	}
	
	protected int getStepDetail()
	{
		return DebugEvent.CLIENT_REQUEST;
	}

}
