/*
 * Reports code generation progress to an Eclipse progress monitor. run registers itself as a
 * generation listener, which gives the step count. It then starts a task of that count plus 2,
 * marks 2 units done, and runs generation. Each finished-step callback adds one unit.
 */
package com.ibm.etools.rad.templates.wizard.ui.wizards;

import com.ibm.etools.rad.codegen.GenerationListener;
import com.ibm.etools.rad.templates.wizard.plugin.ResourceHandler;
import com.ibm.etools.rad.templates.wizard.ui.util.RunCodegen;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

/**
 * Progress monitor for generation steps
 * Once generation step passed it increases appropriate field in the progress bar 
 */
public class TWProgressMonitor implements IRunnableWithProgress, GenerationListener {
	
	private static final String GENERATION = ResourceHandler.getString("GENERATION");

	private IProgressMonitor _monitor = null;
	private int _numOfSteps = -1;
	private RunCodegen _run = null;
	private int _numOfPassedSteps = -1;
	
	public TWProgressMonitor(RunCodegen run) {
		_run = run;
	}
	
	public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		_monitor = monitor;
		_numOfSteps = _run.addGenerationListener(this);
		_monitor.setTaskName(GENERATION);
		// The extra 2 units are reported at once, so the bar starts partly filled before the first
		// step.
		_monitor.beginTask(GENERATION, _numOfSteps + 2);
		_numOfPassedSteps = 0;
		_monitor.worked(2);
		_run.run();
		
		_monitor.done();
	}
	
	public void generationStepFinished() {
		_numOfPassedSteps++;
		// After the last counted step, the task name is cleared.
		if (_numOfPassedSteps >= _numOfSteps) {
			_monitor.setTaskName("");
		}
		_monitor.worked(1);
	}
	
	
}
