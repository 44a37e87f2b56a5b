/*
 * Collects the settings for a new local broker: broker and queue manager names, Windows service
 * account, password and start-up choice, execution group name and debug port, and the runtime
 * install location. doValidation runs its checks in a fixed order, and the message from the last
 * failing check is the one shown, so broker name problems take precedence. buildSteps turns the
 * values into ordered steps: create, optional service setup, start, wait, execution group and
 * debug port. The Windows-only widgets stay null on other platforms, and the null-safe helpers and
 * the checkbox test handle that case.
 */
package com.ibm.etools.mft.broker.runtime.wizards;

import com.ibm.broker.config.common.ConfigManagerPlatform;
import com.ibm.etools.mft.broker.runtime.BrokerImages;
import com.ibm.etools.mft.broker.runtime.BrokerRuntimeMessages;
import com.ibm.etools.mft.broker.runtime.IContextIds;
import com.ibm.etools.mft.broker.runtime.UIUtils;
import com.ibm.etools.mft.broker.runtime.model.BrokerRuntimeManager;
import com.ibm.etools.mft.broker.runtime.model.InstallLocation;
import com.ibm.etools.mft.broker.runtime.wizards.steps.ConfigureDebugPortStep;
import com.ibm.etools.mft.broker.runtime.wizards.steps.ConfigureWindowsServiceStep;
import com.ibm.etools.mft.broker.runtime.wizards.steps.CreateDefaultExecGroupStep;
import com.ibm.etools.mft.broker.runtime.wizards.steps.MQSICreateBrokerStep;
import com.ibm.etools.mft.broker.runtime.wizards.steps.MQSIStartBrokerStep;
import com.ibm.etools.mft.broker.runtime.wizards.steps.WaitForBrokerStartStep;

import java.util.List;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public class CreateLocalBrokerParamsPage extends BaseParamsWizardPage {

  private Text brokerName;
  private Text egName;
  private Text egDebugPort;
  private Text queueManagerName;
  private Text password;
  private Text userName;
  private Button startOnWindowsStart;
  private ComboViewer installLocation;

  /**
   * Default for the user name field; on Windows, createContent replaces it with LocalSystem before
   * the field is built.
   */
  private static String currentUser = System.getProperty("user.name") != null ? System.getProperty("user.name") : ""; //$NON-NLS-1$ //$NON-NLS-2$

  public CreateLocalBrokerParamsPage() {
    super(CreateLocalBrokerParamsPage.class.getName(),
        BrokerRuntimeMessages.createLocalBrokerTitle,
        BrokerImages.getImageDescriptor(BrokerImages.IMAGE_BROKER_NEW));
  }

  @Override
  protected void createContent(Composite parent) {
    // For Windows platform, the default value for WindowsServiceAccount is
    // LocalSystem
    if (ConfigManagerPlatform.isWindowsPlatform()) {
      currentUser = "LocalSystem"; //$NON-NLS-1$
    }

    PlatformUI.getWorkbench().getHelpSystem().setHelp(parent,
        IContextIds.NEW_LOCAL_BROKER_WIZARD);

    // broker parameters group
    Group brokerGroup = UIUtils.createGroup(parent,
        BrokerRuntimeMessages.createLocalBrokerBrokerParams);
    brokerGroup.setLayout(new GridLayout(2, false));
    UIUtils.applyBoldFont(brokerGroup);
    brokerName = UIUtils.createText(brokerGroup,
        BrokerRuntimeMessages.createLocalBrokerBrokerName, this);
    // Length caps enforced by the fields: 64 characters for the broker name and 48 for the queue
    // manager name.
    brokerName.setTextLimit(64);
    queueManagerName = UIUtils.createText(brokerGroup,
        BrokerRuntimeMessages.createLocalBrokerQueueManagerName, this);
    queueManagerName.setTextLimit(48);
    if (ConfigManagerPlatform.isWindowsPlatform()) {
      userName = UIUtils.createText(brokerGroup,
          BrokerRuntimeMessages.createLocalBrokerUserName, currentUser, SWT.NONE,
          this);
      // Account names typed here are limited to 12 characters.
      userName.setTextLimit(12);
      password = UIUtils.createText(brokerGroup,
          BrokerRuntimeMessages.createLocalBrokerPassword, null, SWT.PASSWORD,
          this);
      // Inside this Windows-only branch the expression is always false, so the password starts
      // disabled to match the LocalSystem default; modifyText enables it once another user name is
      // typed.
      password.setEnabled(!ConfigManagerPlatform.isWindowsPlatform());

      // only relevant for Windows users
      startOnWindowsStart = UIUtils.createCheckBox(brokerGroup,
          BrokerRuntimeMessages.createLocalBrokerStartOnWindowsStart, this);
      GridData gd = new GridData(GridData.FILL_HORIZONTAL);
      gd.horizontalSpan = 2;
      startOnWindowsStart.setLayoutData(gd);
      // Starting with Windows is ticked by default, which makes buildSteps add the service
      // configuration step.
      startOnWindowsStart.setSelection(true);
    }

    // execution group parameters
    Group egGroup = UIUtils.createGroup(parent,
        BrokerRuntimeMessages.createLocalBrokerExecutionGroupParams);
    egGroup.setLayout(new GridLayout(2, false));
    UIUtils.applyBoldFont(egGroup);
    // The execution group defaults to "default"; the debug port starts empty, which validatePort
    // accepts.
    egName = UIUtils.createText(egGroup,
        BrokerRuntimeMessages.createLocalBrokerExecutionGroupName, "default", //$NON-NLS-1$
        SWT.NONE, this);
    egDebugPort = UIUtils.createText(egGroup,
        BrokerRuntimeMessages.createLocalBrokerExecutionGroupDebugPort, this);

    Group installLocationGroup = UIUtils.createGroup(parent,
        BrokerRuntimeMessages.createLocalBrokerInstallLocationGroup);
    installLocationGroup.setLayout(new GridLayout(2, false));
    UIUtils.applyBoldFont(installLocationGroup);
    installLocationGroup.setVisible(true);

    List<InstallLocation> installLocations = BrokerRuntimeManager.getInstance()
        .getInstallLocations();
    // When more than one compatible runtime level is installed, a warning is shown and the list's
    // contents are replaced by the single latest compatible install.
    if ( BrokerRuntimeManager.getInstance().hasMoreThanOneLevelOfCompatibleRuntime() ) {
        Label label = new Label(installLocationGroup, 0);
        label.setText(BrokerRuntimeMessages.warningMoreThanOneLevelOfRuntime);
        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.horizontalSpan = 2;
        label.setLayoutData(gd);
        
        installLocations.clear();
        installLocations.add(new InstallLocation(BrokerRuntimeManager.getInstance()
            .getLatestCompatibleRuntimeInstallVersion(), BrokerRuntimeManager.getInstance()
            .getLatestRuntimeInstallLocation()));
    }
    
    Label installLocLabel = new Label(installLocationGroup, 0);
    installLocLabel.setText(BrokerRuntimeMessages.createLocalBrokerInstallLocation);
    installLocation = new ComboViewer(installLocationGroup);
    installLocation.getControl().setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    installLocation.setContentProvider(new ArrayContentProvider());
    installLocation.setLabelProvider(new LabelProvider());
    installLocation.setInput(installLocations);
    // The first entry is selected so buildSteps has a location; an empty list leaves the combo
    // with no selection.
    if (installLocations.size() > 0) {
      installLocation.setSelection(new StructuredSelection(installLocations
          .get(0)));
    }

    // The combo can only be changed when there is a real choice, that is, two or more locations.
    installLocation.getControl().setEnabled(installLocations.size() > 1);
  }

  @Override
  protected void doValidation() {
    // Checks run from least to most important, since each failing check replaces the previous
    // message; for example, an empty broker name plus a bad port shows the broker name error.
    validatePort(egDebugPort.getText());
    validateNotEmpty(BrokerRuntimeMessages.errorLocalBrokerEGNameMissing,
        egName.getText());
    // On Windows a password is required unless the LocalSystem account is used
    if (ConfigManagerPlatform.isWindowsPlatform()) {
      // LocalSystem needs no password; any other account does.
      if (!isWindowLocalSystemAccount(userName.getText())) {
        validateNotEmpty(BrokerRuntimeMessages.errorLocalBrokerPasswordMissing,
            password.getText());
      }
      validateNotEmpty(BrokerRuntimeMessages.errorLocalBrokerUserNameMissing,
          userName.getText());
    }

    validateNotEmpty(BrokerRuntimeMessages.errorLocalBrokerQMNameMissing,
        queueManagerName.getText());
    validateNotEmpty(BrokerRuntimeMessages.errorLocalBrokerNameMissing,
        brokerName.getText());
    validateValidValue(BrokerRuntimeMessages.errorLocalBrokerNameInvalid,
        brokerName.getText());
    validateValidValue(BrokerRuntimeMessages.errorLocalBrokerQMNameInvalid,
        queueManagerName.getText());
    // Runs last, so a name already used by a local broker reports that it is in use even if other
    // checks also failed.
    validateBrokerName();
  }

  /**
   * Accepts letters, digits, underscore and dot, stopping at the first other character. "MY
   * BROKER" fails at the space, while "" passes and is left to validateNotEmpty.
   */
  private void validateValidValue(String message, String s) {
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      if (!Character.isLetterOrDigit(c) && '_' != c && '.' != c) {
        setErrorMessage(message);
        break;
      }
    }
  }

  private void validateNotEmpty(String message, String s) {
    // Input made only of whitespace counts as empty.
    if (s.trim().length() == 0) {
      setErrorMessage(message);
    }
  }

  @Override
  protected void buildSteps() {

    // Cleared because getSteps may be called again with changed values. The start-up checkbox is
    // null off Windows, so start-up configuration happens only on Windows, and only when the box
    // is ticked.
    steps.clear();

    // add the steps
    boolean configureStartup = startOnWindowsStart != null
        && startOnWindowsStart.getSelection();

    // Null when the install list was empty and nothing was selected.
    InstallLocation loc = (InstallLocation) ((IStructuredSelection) installLocation
        .getSelection()).getFirstElement();

    // The order matters: the broker is created, optionally set up as a Windows service, started
    // and waited on before the execution group is created and its debug port configured.
    steps.add(new MQSICreateBrokerStep(brokerName.getText(),
        queueManagerName.getText(), getUserNameString(), getPasswordString(),
        configureStartup, loc));
    if (configureStartup) {
      steps.add(new ConfigureWindowsServiceStep(brokerName.getText()));
    }
    steps.add(new MQSIStartBrokerStep(brokerName.getText()));
    steps.add(new WaitForBrokerStartStep(brokerName.getText()));
    steps.add(new CreateDefaultExecGroupStep(brokerName.getText(), egName
        .getText()));
    steps.add(new ConfigureDebugPortStep(brokerName.getText(), egName.getText(),
        egDebugPort.getText()));
  }

  private String getUserNameString() {
    // These fields are never created off Windows, so empty strings are passed to the create step
    // there.
    return userName != null ? userName.getText() : ""; //$NON-NLS-1$
  }

  private String getPasswordString() {
    return password != null ? password.getText() : ""; //$NON-NLS-1$
  }

  private void validateBrokerName() {
    // Matches the typed name exactly against the keys of the known local brokers.
    if (BrokerRuntimeManager.getInstance().getLocalBrokers()
        .containsKey(brokerName.getText())) {
      setErrorMessage(BrokerRuntimeMessages.errorLocalBrokerNameInUse);
    }
  }

  public String getBrokerName() {
    return brokerName.getText();
  }

  public String getExecGroupName() {
    return egName.getText();
  }

  public String getDebugPort() {
    return egDebugPort.getText();
  }

  public Text getEgName() {
    return egName;
  }

  public Text getEgDebugPort() {
    return egDebugPort;
  }

  public Text getUserName() {
    return userName;
  }

  public Text getPassword() {
    return password;
  }

  public Text getQueueManagerName() {
    return queueManagerName;
  }

  public Text getBrokerNameText() {
    return brokerName;
  }

  @Override
  public void modifyText(ModifyEvent e) {
    super.modifyText(e);
    // Disable the password field while a "built in" user name is selected
    if (e.getSource() == userName) {
      // The page listens to several fields, so the source check limits this to user name edits.
      // Choosing LocalSystem disables and empties the password; any other name enables it again.
      if (isWindowLocalSystemAccount(userName.getText())) {
        password.setEnabled(false);
        password.setText(""); //$NON-NLS-1$
      } else {
        password.setEnabled(true);
      }
    }
  }

  /**
   * Utility to check if the user name represents a pre-defined Windows service
   * account
   */
  public static boolean isWindowLocalSystemAccount(String userName) {
    // True only on Windows and only for the exact text LocalSystem, compared case-sensitively.
    return ConfigManagerPlatform.isWindowsPlatform()
    && "LocalSystem".equals(userName); //$NON-NLS-1$
  }

}
