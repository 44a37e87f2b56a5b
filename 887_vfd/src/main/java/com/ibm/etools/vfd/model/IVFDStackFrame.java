/*
 * Stack frame contract for this debugger. On top of IStackFrame and IVFDStep it adds a top-frame
 * flag, a linked SuperStackFrame, a second set of step methods ending in 0, and
 * cleanupActiveMarkes.
 */
package com.ibm.etools.vfd.model;

import com.ibm.etools.vfd.integration.SuperStackFrame;

import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.model.IStackFrame;

public interface IVFDStackFrame extends IStackFrame, IVFDStep {
	
	public abstract void setIsTopStackFrame(boolean b);
	
	public SuperStackFrame getCallStackFrame();
	
	public abstract void setCallStackFrame(SuperStackFrame frame);
	
	void stepOver0() throws DebugException;
	
	void stepInto0() throws DebugException;
	
	void stepReturn0() throws DebugException;
	
	void stepIntoSource0() throws DebugException;
	
	public void cleanupActiveMarkes();
}
