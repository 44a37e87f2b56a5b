package com.ibm.etools.mft.debug.internal.model;

import com.ibm.etools.mft.debug.integration.SuperStackFrame;

import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.model.IStackFrame;

/**
 * A stack frame of the flow debug model. The step calls ask the engine to step and return the step kind
 * (StepInfo constant) that MBThread records as its previous debug action.
 */
public interface IMBStackFrame extends IStackFrame {
	boolean canStepIntoSource();

	void afterStepRequest();

	void setIsTopStackFrame(boolean isTop);

	SuperStackFrame getCallStackFrame();

	int stepInto0() throws DebugException;

	int stepIntoSource0() throws DebugException;

	int stepOver0() throws DebugException;

	int stepReturn0() throws DebugException;
}
