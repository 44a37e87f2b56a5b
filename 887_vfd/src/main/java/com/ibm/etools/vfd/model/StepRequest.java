/*
 * Template for step and resume requests on one thread. Subclasses supply a step kind and an event
 * detail, and execute() uses them to update the thread, fire a RESUME debug event and send a
 * ResumeCommand to the thread's flow engine. The constructor also rejects a null thread, on top of
 * the null-target check in EngineRequest.
 */
package com.ibm.etools.vfd.model;

import com.ibm.etools.vfd.comm.command.ResumeCommand;
import com.ibm.etools.vfd.comm.command.VFDCommException;
import com.ibm.etools.vfd.core.FlowInstance;
import com.ibm.etools.vfd.plugin.VFDPlugin;

public abstract class StepRequest extends EngineRequest {
	
	public static final java.lang.String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	protected VFDThread fThread = null;
	
	public StepRequest(VFDDebugTarget target, VFDThread thread) throws VFDDebugException
	{
		super(target);
		if (thread == null) {
			throw new VFDDebugException("debug thread is null");
		}
		this.fThread = thread;
		
	}
	
	protected abstract int getStepKind();
	protected abstract int getStepDetail();
	

	
	public void execute()
	{
		// step kind 0 is a plain resume; every other kind needs a top stack frame
		if (getStepKind()!=0)
		{
			boolean topStackFrame = fThread.hasTopStackFrame();
			
			if(!topStackFrame )
			{
				// Without a top frame the request is dropped silently, with no state change, event
				// or command.
				return;
			}
		}
		
		// The thread is marked running and the RESUME event is fired before the command is sent,
		// so listeners see the resume first.
		fThread.setLastDebugActionType(getStepKind());
		fThread.setRunning(true);
		fThread.fireResumeEvent(getStepDetail());
		
		sendToFlowEngine();

	}
	
	
	
	
	protected void sendToFlowEngine()
	{
		FlowInstance debugTarget = fThread.getFlowInstance();
		
		try {
			ResumeCommand command = new ResumeCommand(debugTarget, getStepKind());
			// The command carries the same step kind that was recorded on the thread.
			VFDPlugin.getDefault().getDebugEngine().getDebugCommandSender().sendCommand(debugTarget.getFlowEngine(), command);
		}
		catch (VFDCommException e) {
			// send failures are ignored
		}
			
	}
	
	
	
}
