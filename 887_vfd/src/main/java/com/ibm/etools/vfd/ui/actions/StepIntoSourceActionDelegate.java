/*
 * Implements the step-into-source action by supplying the step's canStepIntoSource check and
 * delegating the operation itself to stepIntoSource.
 */
package com.ibm.etools.vfd.ui.actions;

import com.ibm.etools.vfd.model.IVFDStep;

import org.eclipse.debug.core.DebugException;

public class StepIntoSourceActionDelegate extends StepActionDelegate {

	protected boolean checkCapability( IVFDStep step ) {
	
		return step.canStepIntoSource();
	}

	protected void stepAction( IVFDStep step ) throws DebugException {
		
		step.stepIntoSource();
	}

}
