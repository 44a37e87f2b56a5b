/*
 * First page of the remote broker wizards, asking for queue manager name, host and port. The
 * wizards read the three public Text fields directly when they finish. doValidation checks the
 * fields in a fixed order and reports only the first problem it finds, passing a complete entry on
 * to the port check in the base class.
 */
package com.ibm.etools.mft.broker.runtime.wizards;

import com.ibm.etools.mft.broker.runtime.BrokerImages;
import com.ibm.etools.mft.broker.runtime.BrokerRuntimeMessages;
import com.ibm.etools.mft.broker.runtime.IContextIds;
import com.ibm.etools.mft.broker.runtime.UIUtils;

import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public class CreateRemoteBrokerParamsPage extends BaseParamsWizardPage {

  /**
   * Read directly by the wizards in performFinish, as are host and port.
   */
  public Text queueManagerName;

  public Text host;

  public Text port;

  public CreateRemoteBrokerParamsPage() {
    super(CreateLocalBrokerParamsPage.class.getName(),
        BrokerRuntimeMessages.createRemoteBrokerTitle,
        BrokerImages
            .getImageDescriptor(BrokerImages.IMAGE_BROKER_NEW));
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.etools.mft.broker.runtime.wizards.BaseParamsWizardPage#buildSteps()
   */
  protected void buildSteps() {
    // The page contributes no steps; the wizard builds its result from the field values instead.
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

    // Two columns let UIUtils place each label beside its text field.
    Group group = UIUtils
        .createGroup(composite,
            BrokerRuntimeMessages.createRemoteBrokerBrokerParams);
    group.setLayout(new GridLayout(2, false));
    UIUtils.applyBoldFont(group);

    queueManagerName = UIUtils.createText(group,
        BrokerRuntimeMessages.createRemoteBrokerQueueManagerName, this);

    host = UIUtils.createText(group,
        BrokerRuntimeMessages.createRemoteBrokerHost, this);

    port = UIUtils.createText(group,
        BrokerRuntimeMessages.createRemoteBrokerPort, this);
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.etools.mft.broker.runtime.wizards.BaseParamsWizardPage#doValidation()
   */
  protected void doValidation() {
    // Checks run in order: host empty, host is localhost, port empty, queue manager empty, then
    // the port format. Only the first failure is shown.
    if (host.getText().trim().length() == 0) {
      setErrorMessage(NLS.bind(BrokerRuntimeMessages.errorCanNotBeEmpty,
          BrokerRuntimeMessages
              .removeColon(BrokerRuntimeMessages.createRemoteBrokerHost)));
    } else if (host.getText().equalsIgnoreCase("localhost")) {
      setErrorMessage(BrokerRuntimeMessages.errorCanNotBeLocalHost);
    } else if (port.getText().trim().length() == 0) {
      setErrorMessage(NLS.bind(BrokerRuntimeMessages.errorCanNotBeEmpty,
          BrokerRuntimeMessages
              .removeColon(BrokerRuntimeMessages.createRemoteBrokerPort)));
    } else if (queueManagerName.getText().trim().length() == 0) {
      setErrorMessage(NLS.bind(BrokerRuntimeMessages.errorCanNotBeEmpty,
          BrokerRuntimeMessages
              .removeColon(BrokerRuntimeMessages.createRemoteBrokerQueueManagerName)));
    } else {
      // validatePort is reached only when all three fields are filled and the host is not
      // localhost.
      validatePort(port.getText());
    }
  }

  /**
   * @return the host
   */
  public Text getHost() {
    return host;
  }

  /**
   * @return the port
   */
  public Text getPort() {
    return port;
  }

  /**
   * @return the queueManagerName
   */
  public Text getQueueManagerName() {
    return queueManagerName;
  }
}
