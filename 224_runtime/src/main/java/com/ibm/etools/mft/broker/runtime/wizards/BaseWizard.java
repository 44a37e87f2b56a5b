/*
 * Wizard base that, on finish, takes the steps built by its parameters page and runs them on a
 * StepEngine tied to the current display. It returns true at once, so the wizard closes while the
 * steps run unless a subclass waits for the engine.
 */
package com.ibm.etools.mft.broker.runtime.wizards;

import com.ibm.etools.mft.broker.runtime.wizards.steps.Step;
import com.ibm.etools.mft.broker.runtime.wizards.steps.StepEngine;

import java.util.List;

import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Display;

public class BaseWizard extends Wizard {

  protected BaseParamsWizardPage paramsPage;

  protected StepEngine engine;

  @Override
  public boolean performFinish() {
    List<Step> steps = paramsPage.getSteps();

    engine = new StepEngine(steps, isCloseWhenDone(), Display.getCurrent(),
        true);
    engine.start();
    return true;
  }

  /**
   * Passed to the engine; subclasses override it to change that flag.
   */
  protected boolean isCloseWhenDone() {
    return false;
  }

  public BaseParamsWizardPage getParamsPage() {
    return paramsPage;
  }

}
