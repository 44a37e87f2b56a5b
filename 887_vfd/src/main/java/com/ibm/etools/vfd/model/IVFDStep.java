/*
 * Adds run-to-completion and step-into-source operations, with capability checks for them.
 */
package com.ibm.etools.vfd.model;

import org.eclipse.debug.core.DebugException;

public interface IVFDStep{
	
	public boolean canRunToCompletion();
	public void runToCompletion();
	public boolean canStepIntoSource();
	
	void stepIntoSource() throws DebugException;	

}
