/*
 * Wizard that creates a local broker from a single parameters page and, unlike its base, stays
 * open until the step engine finishes. It processes UI events while waiting, then returns the
 * engine's success as the finish result. After a failure the wizard therefore stays open, with the
 * password cleared.
 */
package com.ibm.etools.mft.broker.runtime.wizards;

import com.ibm.etools.mft.broker.runtime.BrokerRuntimeMessages;

import org.eclipse.swt.widgets.Display;

public class CreateLocalBrokerWizard extends BaseWizard {

  public CreateLocalBrokerWizard() {
    super();
    setWindowTitle(BrokerRuntimeMessages.createLocalBrokerWindowTitle);
  }

  @Override
  public void addPages() {
    paramsPage = new CreateLocalBrokerParamsPage();
    addPage(paramsPage);
  }

  @Override
  public boolean performFinish() {
    super.performFinish();
    
    // Dispatching events and sleeping keeps the UI responsive while the engine runs; sleep returns
    // when new events arrive.
    while (engine.isAlive()) {
      Display.getCurrent().readAndDispatch();
      Display.getCurrent().sleep();
    }
    
    // The password field is null off Windows, hence the null check.
    if ( !engine.isCompletedSuccessfully()
        && ((CreateLocalBrokerParamsPage) paramsPage).getPassword() != null )
    {
      // clear the password when the broker was not created
      ((CreateLocalBrokerParamsPage) paramsPage).getPassword().setText(""); //$NON-NLS-1$
    }
    
    return engine.isCompletedSuccessfully();
  }

}
