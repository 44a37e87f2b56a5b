/*
 * Base for wizard pages that gather parameters and turn them into a list of steps. Every text edit
 * or selection reruns validate. validate clears the error, lets the subclass set one in
 * doValidation, and marks the page complete only when no error remains. getSteps asks the subclass
 * to rebuild the steps from the current widget values, so the controls must exist first.
 */
package com.ibm.etools.mft.broker.runtime.wizards;

import com.ibm.etools.mft.broker.runtime.BrokerRuntimeMessages;
import com.ibm.etools.mft.broker.runtime.wizards.steps.Step;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public abstract class BaseParamsWizardPage extends WizardPage implements
    ModifyListener, SelectionListener {

  /**
   * Filled by buildSteps; subclasses clear it first so that repeated calls do not duplicate steps.
   */
  protected List<Step> steps = new ArrayList<Step>();

  public BaseParamsWizardPage(String pageName, String title,
      ImageDescriptor titleImage) {
    super(pageName, title, titleImage);
  }

  public void createControl(Composite parent) {
    // create the top level composite for this dialog page
    Composite pageComposite = new Composite(parent, SWT.NONE);
    pageComposite.setLayout(new GridLayout(1, false));
    createContent(pageComposite);
    setControl(pageComposite);
    // Runs once after the controls exist so the page starts with the right error and completion
    // state.
    validate(null);
  }

  protected abstract void createContent(Composite parent);

  protected void validate(Object e) {
    // Each setErrorMessage replaces the last one, so when several checks fail, the message from
    // the check run last is shown.
    setErrorMessage(null);
    doValidation();
    setPageComplete(getErrorMessage() == null);
  }

  protected abstract void buildSteps();

  protected abstract void doValidation();

  public void modifyText(ModifyEvent e) {
    validate(e);
  }

  public void widgetDefaultSelected(SelectionEvent e) {
    widgetSelected(e);
  }

  public void widgetSelected(SelectionEvent e) {
    validate(e);
  }

  public List<Step> getSteps() {
    buildSteps();
    return steps;
  }

  /**
   * An empty string passes, and so does "8080". "0" or "70000" set the range error, and "abc" sets
   * the number-format error.
   */
  public void validatePort(String s) {
    if (s.length() > 0) {
      try {
        int port = Integer.parseInt(s);
        if (port <= 0 || port > 65535) {
          setErrorMessage(BrokerRuntimeMessages.errorPortOutOfRange);
        }
      } catch (Exception e) {
        setErrorMessage(NLS.bind(BrokerRuntimeMessages.errorNumberFormat, s));
      }
    }
  }
}
