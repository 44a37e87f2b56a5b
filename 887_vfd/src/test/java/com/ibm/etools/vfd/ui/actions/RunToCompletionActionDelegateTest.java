/*
 * Drives two step action delegates along the path a view uses: a selection change, which sets the
 * action's enabled state, then run. A hand-made step answers both capability checks from one flag
 * and counts the step calls it receives.
 */
package com.ibm.etools.vfd.ui.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.vfd.model.IVFDStep;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.StructuredSelection;
import org.junit.Test;

/** The debug view's Run to Completion / Step into Source actions act only on a step that can take them. */
public class RunToCompletionActionDelegateTest {
	/**
	 * The single can flag feeds both capability checks, so one class serves either delegate. The
	 * counters show whether run reached the step.
	 */
	static class Step implements IVFDStep {
		boolean can;
		int ran, steppedIn;
		Step(boolean can) { this.can = can; }
		public boolean canRunToCompletion() { return can; }
		public void runToCompletion() { ran++; }
		public boolean canStepIntoSource() { return can; }
		public void stepIntoSource() { steppedIn++; }
	}

	@Test
	public void runsAStepThatCanRunToCompletion() {
		Step step = new Step(true);
		Action action = new Action() { };
		RunToCompletionActionDelegate delegate = new RunToCompletionActionDelegate();
		delegate.selectionChanged(action, new StructuredSelection(step));
		assertTrue(action.isEnabled());
		delegate.run(action);
		assertEquals(1, step.ran);
	}

	@Test
	public void leavesAStepThatCannotAlone() {
		Step step = new Step(false);
		Action action = new Action() { };
		StepIntoSourceActionDelegate delegate = new StepIntoSourceActionDelegate();
		delegate.selectionChanged(action, new StructuredSelection(step));
		assertFalse(action.isEnabled());
		// run is called even on the disabled action, to check that the delegate itself declines
		// the step; the counter must stay at zero.
		delegate.run(action);
		assertEquals(0, step.steppedIn);
	}
}
