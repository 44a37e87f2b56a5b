/*
 * Wizard that deletes a broker through a single DeleteBrokerParamsPage, built for the broker
 * passed in. It assigns the inherited paramsPage field and asks the base wizard to close once the
 * work is done.
 */
package com.ibm.etools.mft.broker.runtime.wizards;

import com.ibm.etools.mft.broker.runtime.BrokerRuntimeMessages;
import com.ibm.etools.mft.broker.runtime.model.BrokerModel;

public class DeleteBrokerWizard extends BaseWizard {

  private BrokerModel broker;

  public DeleteBrokerWizard(BrokerModel broker) {
    this.broker = broker;
    setWindowTitle(BrokerRuntimeMessages.deleteLocalBrokerWindowTitle);
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.jface.wizard.IWizard#addPages()
   */
  public void addPages() {
    addPage(paramsPage = new DeleteBrokerParamsPage(broker));
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.etools.mft.broker.runtime.wizards.BaseWizard#isCloseWhenDone()
   */
  protected boolean isCloseWhenDone() {
    // Asks BaseWizard to close the dialog once the steps have finished.
    return true;
  }
}
