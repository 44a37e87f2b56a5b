/*
 * Second page of the remote broker wizards, holding the optional connection settings: the
 * server-connection channel, the security exit class and JAR, SSL options and user identification.
 * The wizards read its public Text fields and getCipherSuite directly in performFinish. The cipher
 * suite combo shows grey prompt text while it is empty, and the page acts as that combo's focus
 * listener to swap the prompt in and out. doValidation reports at most one problem per pass,
 * checked in a fixed order.
 */
package com.ibm.etools.mft.broker.runtime.wizards;

import com.ibm.broker.config.proxy.MQConfigManagerConnectionParameters;
import com.ibm.etools.mft.broker.runtime.BrokerImages;
import com.ibm.etools.mft.broker.runtime.BrokerRuntimeMessages;
import com.ibm.etools.mft.broker.runtime.IContextIds;
import com.ibm.etools.mft.broker.runtime.UIUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public class CreateRemoteBrokerParamsAdvancePage extends BaseParamsWizardPage
    implements FocusListener {

  /**
   * Fetched once from the default display when the class loads; used only to grey out the prompt
   * text in the cipher suite combo.
   */
  private static final Color COLOR_GREY = Display.getDefault()
      .getSystemColor(SWT.COLOR_GRAY);

  public Text channelName;

  public Text clazz;

  public Text jar;

  private Combo cipherSuite;

  public Text distinguishedNames;

  public Text crlNameList;

  public Text keyStore;

  public Text trustStore;

  public Text userName;

  public Text password;

  public CreateRemoteBrokerParamsAdvancePage() {
    super(CreateLocalBrokerParamsPage.class.getName(),
        BrokerRuntimeMessages.createRemoteBrokerAdvancedTitle,
        BrokerImages
            .getImageDescriptor(BrokerImages.IMAGE_BROKER_NEW));
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.etools.mft.broker.runtime.wizards.BaseParamsWizardPage#buildSteps()
   */
  protected void buildSteps() {
    // The page contributes no steps; its values are used only when the wizard finishes.
    steps.clear();
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.etools.mft.broker.runtime.wizards.BaseParamsWizardPage#createContent(org.eclipse.swt.widgets.Composite)
   */
  protected void createContent(Composite parent) {
    PlatformUI
        .getWorkbench()
        .getHelpSystem()
        .setHelp(parent, IContextIds.NEW_REMOTE_BROKER_WIZARD);

    Composite composite = new Composite(parent, SWT.NONE);
    composite.setLayout(new GridLayout());
    composite.setLayoutData(new GridData(GridData.FILL_BOTH));

    // The page itself is passed as the listener to every field that the wizards read.
    channelName = UIUtils.createText(composite,
        BrokerRuntimeMessages.createRemoteBrokerChannel, this);

    Group group = UIUtils.createGroup(composite,
        BrokerRuntimeMessages.createRemoteBrokerSecurityExit);
    group.setLayout(new GridLayout(2, false));
    UIUtils.applyBoldFont(group);

    clazz = UIUtils.createText(group,
        BrokerRuntimeMessages.createRemoteBrokerSecurityExitClass, this);

    jar = UIUtils.createText(group,
        BrokerRuntimeMessages.createRemoteBrokerSecurityExitJAR, this);

    group = UIUtils.createGroup(composite,
        BrokerRuntimeMessages.createRemoteBrokerSSL);
    group.setLayout(new GridLayout(2, false));
    UIUtils.applyBoldFont(group);

    cipherSuite = UIUtils.createCombo(group,
        BrokerRuntimeMessages.createRemoteBrokerSSLCipherSuite, this);
    // Lets focusGained and focusLost add and remove the grey prompt.
    cipherSuite.addFocusListener(this);
    populateCipherSuite();

    distinguishedNames = UIUtils
        .createText(group,
            BrokerRuntimeMessages.createRemoteBrokerSSLDistinguishedNames,
            this);

    crlNameList = UIUtils.createText(group,
        BrokerRuntimeMessages.createRemoteBrokerSSLCRLNameList, this);

    keyStore = UIUtils.createText(group,
        BrokerRuntimeMessages.createRemoteBrokerSSLKeyStore, this);

    trustStore = UIUtils.createText(group,
        BrokerRuntimeMessages.createRemoteBrokerSSLTrustStore, this);

    group = UIUtils
        .createGroup(
            composite,
            BrokerRuntimeMessages.createRemoteBrokerUserConnectionIdentification);
    group.setLayout(new GridLayout(2, false));
    UIUtils.applyBoldFont(group);

    userName = UIUtils.createText(group,
        BrokerRuntimeMessages.createRemoteBrokerUserName, null, SWT.NONE, this);
    // The user name is limited to 12 characters.
    userName.setTextLimit(12);

    // SWT.PASSWORD masks the characters as they are typed.
    password = UIUtils.createText(group,
        BrokerRuntimeMessages.createRemoteBrokerPassword, null, SWT.PASSWORD,
        this);

    // Filled in last, so the channel starts with a value and the "cannot be empty" error appears
    // only if the user clears it.
    channelName.setText("SYSTEM.BKR.CONFIG");
  }

  /**
   * Copies the supported suites into a list, sorts them alphabetically, and leaves the prompt in
   * grey as the initial text.
   */
  private void populateCipherSuite() {
    List list = new ArrayList();
    for (int i = 0; i < MQConfigManagerConnectionParameters
        .getSupportedSSLCipherSuites().length; i++) {
      list.add(MQConfigManagerConnectionParameters.getSupportedSSLCipherSuites()[i]);
    }
    Collections.sort(list);
    cipherSuite.setItems((String[]) list.toArray(new String[list.size()]));
    cipherSuite.setText(BrokerRuntimeMessages.selectOrEditCipherSuite);
    cipherSuite.setForeground(COLOR_GREY);
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.etools.mft.broker.runtime.wizards.BaseParamsWizardPage#doValidation()
   */
  protected void doValidation() {
    // Validation can run before createContent has built the widgets; in that case there is nothing
    // to check yet.
    if (channelName == null)
      return;
    if (channelName.getText().trim().length() == 0) {
      setErrorMessage(NLS.bind(BrokerRuntimeMessages.errorCanNotBeEmpty,
          BrokerRuntimeMessages
              .removeColon(BrokerRuntimeMessages.createRemoteBrokerChannel)));
    } else if (keyStore.getText().trim().length() > 0) {
      setErrorMessage(validateFileName(
          BrokerRuntimeMessages.createRemoteBrokerSSLKeyStore,
          keyStore.getText()));
    } else if (trustStore.getText().trim().length() > 0) {
      setErrorMessage(validateFileName(
          BrokerRuntimeMessages.createRemoteBrokerSSLTrustStore,
          trustStore.getText()));
    } else if (jar.getText().trim().length() > 0) {
      setErrorMessage(validateFileName(
          BrokerRuntimeMessages.createRemoteBrokerSecurityExitJAR,
          jar.getText()));
    } else if (userName.getText().trim().length() == 0
        && password.getText().trim().length() > 0) {
      setErrorMessage(BrokerRuntimeMessages.errorUsernameEmptyWhenPasswordSpecified);
    }
  }

  /**
   * Returns null, which clears the message, when the text names an existing file that is not a
   * directory; otherwise returns a message with the label and the name. The text is not trimmed
   * before the check.
   */
  private String validateFileName(String label, String name) {
    File file = new File(name);
    if (file.exists() && !file.isDirectory()) {
      return null;
    }
    return NLS.bind(BrokerRuntimeMessages.errorFileNotExists, label, name);
  }

  /**
   * @return the selected cipher suite, or an empty string if only the prompt
   *         text is shown
   */
  public String getCipherSuite() {
    String value = cipherSuite.getText();
    // A user who types exactly the prompt text also gets an empty string.
    if (BrokerRuntimeMessages.selectOrEditCipherSuite.equals(value)) {
      return "";
    } else {
      return value;
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.swt.events.FocusListener#focusGained(org.eclipse.swt.events.FocusEvent)
   */
  public void focusGained(FocusEvent e) {
    // Clears the grey colour first. If a real suite is already there it is kept; otherwise the
    // prompt is removed so the user starts typing into an empty box.
    cipherSuite.setForeground(null);
    if (getCipherSuite().length() > 0) {
      return;
    }
    cipherSuite.setText("");
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.swt.events.FocusListener#focusLost(org.eclipse.swt.events.FocusEvent)
   */
  public void focusLost(FocusEvent e) {
    // A real value keeps normal colour; an empty combo gets the grey prompt back. Example:
    // focusing on the prompt empties the box, and leaving without typing restores the prompt.
    if (getCipherSuite().length() > 0) {
      cipherSuite.setForeground(null);
      return;
    }
    cipherSuite.setText(BrokerRuntimeMessages.selectOrEditCipherSuite);
    cipherSuite.setForeground(COLOR_GREY);
  }
}
