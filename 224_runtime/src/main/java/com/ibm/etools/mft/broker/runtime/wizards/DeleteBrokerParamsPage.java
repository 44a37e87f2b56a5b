/*
 * Wizard page for deleting a broker. It shows the broker and queue manager names read-only, plus a
 * checkbox, off by default, for deleting the queue manager too. buildSteps turns these values into
 * the commands to run: a stop step when the broker is running, followed by the delete step.
 */
package com.ibm.etools.mft.broker.runtime.wizards;

import com.ibm.etools.mft.broker.runtime.BrokerRuntimeMessages;
import com.ibm.etools.mft.broker.runtime.UIUtils;
import com.ibm.etools.mft.broker.runtime.model.BrokerModel;
import com.ibm.etools.mft.broker.runtime.wizards.steps.MQSIDeleteBrokerStep;
import com.ibm.etools.mft.broker.runtime.wizards.steps.MQSIStopBrokerStep;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;

public class DeleteBrokerParamsPage extends BaseParamsWizardPage {

  /**
   * Supplies the names shown on the page and the running state checked in buildSteps.
   */
  private BrokerModel broker;

  private Text brokerName, queueManagerName;
  private Button deleteQueueManagerAsWell;

  public DeleteBrokerParamsPage(BrokerModel broker) {
    super(DeleteBrokerParamsPage.class.getName(),
        BrokerRuntimeMessages.deleteLocalBrokerTitle, null);
    this.broker = broker;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.etools.mft.broker.runtime.wizards.BaseParamsWizardPage#buildSteps()
   */
  protected void buildSteps() {
    // The running state is read when the steps are built. Stopping comes before deleting, and a
    // stopped broker gets only the delete step.
    steps.clear();
    if (broker.isRunning()) {
      steps.add(new MQSIStopBrokerStep(brokerName.getText()));
    }
    // The checkbox value decides whether the delete step removes the queue manager as well.
    steps.add(new MQSIDeleteBrokerStep(brokerName.getText(),
        deleteQueueManagerAsWell.getSelection()));
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.etools.mft.broker.runtime.wizards.BaseParamsWizardPage#createContent(org.eclipse.swt.widgets.Composite)
   */
  protected void createContent(Composite parent) {
    Group group = UIUtils.createGroup(parent,
        BrokerRuntimeMessages.createLocalBrokerBrokerParams);
    group.setLayout(new GridLayout(2, false));
    UIUtils.applyBoldFont(group);

    // A null listener is passed, and the field is read-only because its value comes from the
    // broker model.
    brokerName = UIUtils.createText(group,
        BrokerRuntimeMessages.deleteLocalBrokerBrokerName, null);
    brokerName.setEditable(false);
    brokerName.setText(broker.getName());

    deleteQueueManagerAsWell = UIUtils
        .createCheckBox(
            group,
            BrokerRuntimeMessages.deleteLocalBrokerDeleteQueueManagerAsWell,
            this);
    GridData data = new GridData(GridData.FILL_HORIZONTAL);
    // Spans both columns so the checkbox is not squeezed into the label column.
    data.horizontalSpan = 2;
    deleteQueueManagerAsWell.setLayoutData(data);
    deleteQueueManagerAsWell.setSelection(false);

    queueManagerName = UIUtils.createText(group,
        BrokerRuntimeMessages.deleteLocalBrokerQueueManagerName, null);
    queueManagerName.setEditable(false);
    queueManagerName.setText(broker.getQueueManager());
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.etools.mft.broker.runtime.wizards.BaseParamsWizardPage#doValidation()
   */
  protected void doValidation() {
  }

  public Button getDeleteQueueManagerAsWell() {
    return deleteQueueManagerAsWell;
  }
}
