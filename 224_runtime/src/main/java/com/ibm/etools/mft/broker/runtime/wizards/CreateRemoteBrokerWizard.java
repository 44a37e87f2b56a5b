/*
 * Creates a remote broker connection from the same two parameter pages and registers it at once.
 * performFinish copies the page fields into a CMProxyConnectionParameters, has
 * BrokerRuntimeManager export it to a file, then imports that file together with the user name and
 * password typed on the advanced page.
 */
package com.ibm.etools.mft.broker.runtime.wizards;

import com.ibm.etools.mft.broker.runtime.BrokerRuntimeMessages;
import com.ibm.etools.mft.broker.runtime.model.BrokerRuntimeManager;
import com.ibm.etools.mft.broker.runtime.model.CMProxyConnectionParameters;
import com.ibm.etools.mft.debug.utils.MBDebugUtils;

public class CreateRemoteBrokerWizard extends BaseWizard {

  private CreateRemoteBrokerParamsPage paramsPage;
  private CreateRemoteBrokerParamsAdvancePage paramsAdvPage;

  public CreateRemoteBrokerWizard() {
    super();

    setWindowTitle(BrokerRuntimeMessages.createRemoteBrokerWindowTitle);
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.jface.wizard.IWizard#addPages()
   */
  public void addPages() {
    paramsPage = new CreateRemoteBrokerParamsPage();
    addPage(paramsPage);
    paramsAdvPage = new CreateRemoteBrokerParamsAdvancePage();
    addPage(paramsAdvPage);
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.jface.wizard.IWizard#performFinish()
   */
  public boolean performFinish() {
    CMProxyConnectionParameters proxy = new CMProxyConnectionParameters();
    proxy.setHost(MBDebugUtils.getMachineName(paramsPage.host.getText()));

    proxy.setQueueName(paramsPage.queueManagerName.getText());
    proxy.setPort(paramsPage.port.getText());

    proxy.setCipherSuite(paramsAdvPage.getCipherSuite());

    proxy.setSecurityExit(paramsAdvPage.clazz.getText());
    proxy.setSecurityExitJAR(paramsAdvPage.jar.getText());
    proxy.setCRLNameList(paramsAdvPage.crlNameList.getText());
    proxy.setDistinguishedNames(paramsAdvPage.distinguishedNames.getText());
    proxy.setKeyStore(paramsAdvPage.keyStore.getText());
    proxy.setTrustStore(paramsAdvPage.trustStore.getText());
    proxy.setSVRCONNChannelName(paramsAdvPage.channelName.getText());

    // The user name is stored on the parameters only when it is non-empty; even an empty name is
    // still passed to the import below.
    String userName = paramsAdvPage.userName.getText();
    if (userName.length() > 0) {
      proxy.setUserName(userName);
    }

    // Export must come first, because the import works from the file name it returns. The password
    // is never set on the parameters and reaches only the import.
    String fileName = BrokerRuntimeManager.getInstance().exportBroker(proxy);
    BrokerRuntimeManager.getInstance().importRemoteBroker(fileName, true, true,
        userName, paramsAdvPage.password.getText());
    // Returns true whatever the manager calls did, so the wizard always closes.
    return true;
  }

  /**
   * @return the paramsPage
   */
  public CreateRemoteBrokerParamsPage getParamsPage() {
    return paramsPage;
  }
}
