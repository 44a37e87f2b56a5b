/*
 * Collects remote broker connection settings from two wizard pages and saves them as a ".broker"
 * file in the repository plug-in's state folder, without connecting to anything. performFinish
 * copies every field into a CMProxyConnectionParameters, and exportBroker writes it to a file name
 * that getNewFile keeps free of clashes. The chosen path is kept so callers can read it through
 * getBrokerFileName once the wizard has finished.
 */
package com.ibm.etools.mft.broker.runtime.wizards;

import com.ibm.etools.mft.broker.runtime.BrokerRuntimeMessages;
import com.ibm.etools.mft.broker.runtime.BrokerRuntimePlugin;
import com.ibm.etools.mft.broker.runtime.model.BrokerRuntimeManager;
import com.ibm.etools.mft.broker.runtime.model.CMProxyConnectionParameters;
import com.ibm.etools.mft.debug.utils.MBDebugUtils;

import java.io.File;
import java.io.IOException;

import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * Create remote but local on the file system.
 */
public class CreateRemoteBrokerForRepositorayViewWizard extends BaseWizard {

  /**
   * Absolute path of the saved file, set by performFinish; null until the wizard finishes.
   */
  private String brokerFileName;
  private CreateRemoteBrokerParamsPage paramsPage;
  private CreateRemoteBrokerParamsAdvancePage paramsAdvPage;

  public CreateRemoteBrokerForRepositorayViewWizard() {
    super();

    setWindowTitle(BrokerRuntimeMessages.createRemoteBrokerWindowTitle);
  }

  public String getBrokerFileName() {
    return brokerFileName;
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
    CMProxyConnectionParameters conn = new CMProxyConnectionParameters();
    // The host text goes through MBDebugUtils.getMachineName before it is stored, unlike the other
    // fields, which are copied as typed.
    conn.setHost(MBDebugUtils.getMachineName(paramsPage.host.getText()));

    conn.setQueueName(paramsPage.queueManagerName.getText());
    conn.setPort(paramsPage.port.getText());

    // Reads through getCipherSuite rather than the combo, so the grey prompt text becomes an empty
    // string instead of being saved as a suite name.
    conn.setCipherSuite(paramsAdvPage.getCipherSuite());

    conn.setSecurityExit(paramsAdvPage.clazz.getText());
    conn.setSecurityExitJAR(paramsAdvPage.jar.getText());
    conn.setCRLNameList(paramsAdvPage.crlNameList.getText());
    conn.setDistinguishedNames(paramsAdvPage.distinguishedNames.getText());
    conn.setKeyStore(paramsAdvPage.keyStore.getText());
    conn.setTrustStore(paramsAdvPage.trustStore.getText());
    conn.setSVRCONNChannelName(paramsAdvPage.channelName.getText());

    brokerFileName = exportBroker(conn);

    // Returns true even when saving failed, because exportBroker only reports the error and still
    // returns a path.
    return true;
  }

  private String exportBroker(CMProxyConnectionParameters proxy) {
    // Builds "<state location>/<queue manager>.broker", then replaces the first match of the
    // runtime package text in that path with the repository one, so the file is placed under the
    // other plug-in's folder.
    File file = getNewFile((BrokerRuntimePlugin.getDefault().getStateLocation()
        .toFile() + "/" + proxy.getQueueName() + ".broker").replaceFirst(
        "com.ibm.etools.mft.broker.runtime", "com.ibm.etools.mft.broker.repository"));
    try {
      proxy.save(file, new NullProgressMonitor());
    } catch (IOException e) {
      BrokerRuntimeManager.getInstance().showError(e);
    }
    // The path is returned even after a failed save, once the error has been shown.
    return file.getAbsolutePath();
  }

  /**
   * Only picks a free name and does not create the file. Example: if "QM1.broker" exists, it tries
   * "c0QM1.broker", then "c1QM1.broker", and so on, always prefixing the original name.
   */
  private File getNewFile(String longFileName) {
    File file = new File(longFileName);
    String parent = file.getParentFile().getAbsolutePath();
    String name = file.getName();
    int i = 0;
    while (file.exists()) {
      file = new File(parent + "/c" + i + name);
      i++;
    }
    return file;
  }

  /**
   * @return the paramsPage
   */
  public CreateRemoteBrokerParamsPage getParamsPage() {
    return paramsPage;
  }
}
