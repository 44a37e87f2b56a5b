/*
 * Base wizard whose finish asks the params page for its steps and starts a new StepEngine with
 * them on the current thread's display, returning true without waiting. A subclass must assign
 * paramsPage before finish.
 */
package com.ibm.etools.mft.broker.repository.wizards;

import com.ibm.etools.mft.broker.repository.wizards.steps.Step;
import com.ibm.etools.mft.broker.repository.wizards.steps.StepEngine;

import java.util.List;

import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Display;

public class BaseWizard extends Wizard
{
	protected BaseParamsWizardPage paramsPage;
	protected StepEngine engine;
	
	public BaseWizard()
	{
	}
	
	public boolean performFinish()
	{
		List<Step> steps = paramsPage.getSteps();
		
		engine = new StepEngine(steps, isCloseWhenDone(), Display.getCurrent(), true);
		engine.start();
		
		return true;		
	}
	
	
	protected boolean isCloseWhenDone()
	{
		return false;
	}

	public BaseParamsWizardPage getParamsPage() {
		return paramsPage;
	}
}
