/*
 * Implements the run-to-completion step action by supplying the step's canRunToCompletion check
 * and delegating the operation itself to runToCompletion.
 */
package com.ibm.etools.vfd.ui.actions;

import com.ibm.etools.vfd.model.IVFDStep;

import org.eclipse.debug.core.DebugException;

public class RunToCompletionActionDelegate extends StepActionDelegate {

	protected boolean checkCapability( IVFDStep step ) {
	
		return step.canRunToCompletion();
	}

	protected void stepAction( IVFDStep step ) throws DebugException {
		
		step.runToCompletion();
	}

}
