/*
 * Wizard page that collects the settings for a new local broker and turns them into the steps that
 * create and start it. createContent builds the widgets and must run first, because every other
 * method reads them. doValidation checks the current field values and reports problems through
 * setErrorMessage. buildSteps reads the same widgets to queue three steps: create the broker,
 * start it, then wait for it to start. On Windows the page adds a service user, password and
 * autostart option; modifyText and the validation skip the password whenever that user is
 * LocalSystem.
 */
package com.ibm.etools.mft.broker.repository.wizards;

import com.ibm.broker.config.common.ConfigManagerPlatform;
import com.ibm.etools.mft.broker.repository.IContextIds;
import com.ibm.etools.mft.broker.repository.RepositoryImages;
import com.ibm.etools.mft.broker.repository.RepositoryMessages;
import com.ibm.etools.mft.broker.runtime.UIUtils;
import com.ibm.etools.mft.broker.runtime.model.InstallLocation;
import com.ibm.etools.mft.broker.repository.model.RepositoryRuntimeManager;
import com.ibm.etools.mft.broker.repository.wizards.steps.MQSICreateBrokerStep;
import com.ibm.etools.mft.broker.repository.wizards.steps.MQSIStartBrokerStep;
import com.ibm.etools.mft.broker.repository.wizards.steps.WaitForBrokerStartStep;
import com.ibm.etools.mft.broker.runtime.BrokerImages;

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

public class CreateRepositoryParamsPage extends BaseParamsWizardPage
{
	private Text brokerName;
	private Text egName;
	private Text egDebugPort;
	private Text queueManagerName;
	/**
	 * Together with userName and startOnWindowsStart, this is created only on Windows and stays
	 * null elsewhere, which is why getUserNameString, getPasswordString and buildSteps check for
	 * null.
	 */
	private Text password;
	private Text userName;
	private Button startOnWindowsStart;
	/**
	 * Holds InstallLocation objects directly; the plain LabelProvider shows each one through its
	 * toString.
	 */
	private ComboViewer installLocation;
	
	// store currently running user name so we pre-populate the userName field with this
	private static String currentUser = System.getProperty("user.name") != null ? System.getProperty("user.name") : ""; //$NON-NLS-1$ //$NON-NLS-2$
	
	public CreateRepositoryParamsPage()
	{
		// The fully qualified class name serves as the page name.
		super(CreateRepositoryParamsPage.class.getName(), 
		      RepositoryMessages.createLocalBrokerTitle,
		      RepositoryImages.getImageDescriptor(BrokerImages.IMAGE_BROKER_NEW));
	}
	
	protected void createContent(Composite parent)
	{
		if (ConfigManagerPlatform.isWindowsPlatform())
		{
			// currentUser is static, so this overwrite also applies to every later instance, and
			// the user field below then starts as LocalSystem.
			currentUser = "LocalSystem"; //$NON-NLS-1$
		}
		
		// Setup context help
        PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, IContextIds.NEW_LOCAL_BROKER_WIZARD);
		
		// broker params
		Group group = UIUtils.createGroup(parent, RepositoryMessages.createLocalBrokerBrokerParams);
		group.setLayout(new GridLayout(2, false));
		UIUtils.applyBoldFont(group);
		brokerName = UIUtils.createText(group, RepositoryMessages.createLocalBrokerBrokerName, this);
		// Input limits: 64 characters for the broker name and 48 for the queue manager name.
		brokerName.setTextLimit(64);
		queueManagerName = UIUtils.createText(group, RepositoryMessages.createLocalBrokerQueueManagerName, this);
		queueManagerName.setTextLimit(48);

		if (ConfigManagerPlatform.isWindowsPlatform())
		{
			userName = UIUtils.createText(group, RepositoryMessages.createLocalBrokerUserName, currentUser, SWT.NONE, this);
			userName.setTextLimit(12);
			password = UIUtils.createText(group, RepositoryMessages.createLocalBrokerPassword, null, SWT.PASSWORD, this);
			// This block runs only on Windows, so the password always starts disabled, matching
			// the LocalSystem default user.
			password.setEnabled(!ConfigManagerPlatform.isWindowsPlatform());
			startOnWindowsStart = UIUtils.createCheckBox(group, RepositoryMessages.createLocalBrokerStartOnWindowsStart, this);
			GridData gd = new GridData(GridData.FILL_HORIZONTAL);
			gd.horizontalSpan = 2;
			startOnWindowsStart.setLayoutData(gd);
			// Autostart starts ticked; buildSteps reads this selection.
			startOnWindowsStart.setSelection(true);
		}
		
		// execution group params
		Group group2 = UIUtils.createGroup(parent, RepositoryMessages.createLocalBrokerExecutionGroupParams);
		group2.setLayout(new GridLayout(2, false));
		UIUtils.applyBoldFont(group2);
		// The execution group name is pre-filled with "default", so the not-empty check passes
		// unless the user clears it.
		egName = UIUtils.createText(group2, RepositoryMessages.createLocalBrokerExecutionGroupName, 
			                        "default", SWT.NONE, this); //$NON-NLS-1$
		egDebugPort = UIUtils.createText(group2, RepositoryMessages.createLocalBrokerExecutionGroupDebugPort, this);

		// Install location
		Group installLocationGroup = UIUtils.createGroup(parent, RepositoryMessages.createLocalBrokerInstallLocationGroup);
		installLocationGroup.setLayout(new GridLayout(2, false));
		UIUtils.applyBoldFont(installLocationGroup);
		installLocationGroup.setVisible(true);
		
		List<InstallLocation> installLocations = RepositoryRuntimeManager.getInstance().getInstallLocations();
		// If more than one runtime level, select highest one and disable list
		if (RepositoryRuntimeManager.getInstance().hasMoreThanOneLevelOfCompatibleRuntime())
		{
			Label runtimeWarning = new Label(installLocationGroup, SWT.NONE);
			runtimeWarning.setText(RepositoryMessages.warningMoreThanOneLevelOfRuntime);
			GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
			gridData.horizontalSpan = 2;
			runtimeWarning.setLayoutData(gridData);
			
			// Remove all but latest
			installLocations.clear();
			installLocations.add(new InstallLocation(RepositoryRuntimeManager.getInstance().getLatestCompatibleRuntimeInstallVersion(), 
					                                 RepositoryRuntimeManager.getInstance().getLatestRuntimeInstallLocation()));
		}
		new Label(installLocationGroup, SWT.NONE).setText(RepositoryMessages.createLocalBrokerInstallLocation);
		installLocation = new ComboViewer(installLocationGroup);
		installLocation.getControl().setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		installLocation.setContentProvider(new ArrayContentProvider());
		installLocation.setLabelProvider(new LabelProvider());
		installLocation.setInput(installLocations);
		if (installLocations.size() > 0)
		{
			// With an empty list nothing is selected, and buildSteps then passes a null install
			// location, since getFirstElement returns null for an empty selection.
			installLocation.setSelection(new StructuredSelection(installLocations.get(0)));
		}
		// The combo is usable only when there is a real choice, meaning two or more entries.
		installLocation.getControl().setEnabled(installLocations.size() > 1);
	}		
	
	/**
	 * Each failing check calls setErrorMessage; the checks run in this order, from execution group
	 * to user account to broker.
	 */
	protected void doValidation()
	{
		// validate execution group params
		validatePort(egDebugPort.getText());
		validateNotEmpty(RepositoryMessages.errorLocalBrokerEGNameMissing, egName.getText());
		
		// if windows platform, validate user name and password
		if (ConfigManagerPlatform.isWindowsPlatform()) 
		{
			// LocalSystem needs no password, so the password check is skipped for that account
			// only.
			if (!isWindowLocalSystemAccount(userName.getText())) 
			{
				validateNotEmpty(RepositoryMessages.errorLocalBrokerPasswordMissing, password.getText());
			}
			validateNotEmpty(RepositoryMessages.errorLocalBrokerUserNameMissing, userName.getText());
		}
		
		// validate broker params
		validateNotEmpty(RepositoryMessages.errorLocalBrokerQMNameMissing, queueManagerName.getText());
		validateNotEmpty(RepositoryMessages.errorLocalBrokerNameMissing, brokerName.getText());
		validateValidValue(RepositoryMessages.errorLocalBrokerNameInvalid, brokerName.getText());
		validateValidValue(RepositoryMessages.errorLocalBrokerQMNameInvalid, queueManagerName.getText());
		validateBrokerName();
	}
	
	private void validateValidValue(String message, String value)
	{
		// Allows letters, digits, underscore and dot, and stops at the first other character; for
		// example "MB.1" passes, while "MB-1" fails at '-'. An empty value passes here and is
		// caught by validateNotEmpty.
		for (int i = 0; i < value.length(); i++)
		{
			char c = value.charAt(i);
			if (Character.isLetterOrDigit(c) || '_' == c || '.' == c)
				continue;
			else
			{
				setErrorMessage(message);
				return;
			}
		}
	}
	
	private void validateNotEmpty(String message, String value)
	{
		// Trimming means a value made only of spaces counts as empty.
		if (value.trim().length() == 0)
			setErrorMessage(message);
	}

	protected void buildSteps()
	{
		// Clearing first means that calling this again rebuilds the list and does not add
		// duplicate steps.
		steps.clear();
		
		// Off Windows there is no checkbox, so autostart is false.
		boolean brokerStartOnWindowsStart = (startOnWindowsStart == null) ? false : startOnWindowsStart.getSelection();
		IStructuredSelection installLocationSelection = (IStructuredSelection)installLocation.getSelection();
		InstallLocation runtimeInstallLocation = (InstallLocation)installLocationSelection.getFirstElement();
		MQSICreateBrokerStep createBrokerStep = new MQSICreateBrokerStep(brokerName.getText(),
				                                                                 queueManagerName.getText(), 
				                                                                 getUserNameString(),  
				                                                                 getPasswordString(), 
				                                                                 brokerStartOnWindowsStart, 
				                                                                 runtimeInstallLocation);
		// Steps run in the order added: create, then start, then wait. The last two find the
		// broker by the same name.
		steps.add(createBrokerStep);

		MQSIStartBrokerStep startBrokerStep = new MQSIStartBrokerStep(brokerName.getText());
		steps.add(startBrokerStep);

		WaitForBrokerStartStep waitForBrokerStartStep = new WaitForBrokerStartStep(brokerName.getText());
		steps.add(waitForBrokerStartStep);
	}

	private String getUserNameString() 
	{
		return userName!=null ? userName.getText() : "";
	}
  
	private String getPasswordString() 
	{
		return password!=null ? password.getText() : "";
	}
	
	/**
	 * Checks the exact text, case included, against the keys of the manager's local broker map.
	 */
	private void validateBrokerName()
	{
		// check broker does not already exist
		if (RepositoryRuntimeManager.getInstance().getLocalBrokers().containsKey(brokerName.getText()))
			setErrorMessage(RepositoryMessages.errorLocalBrokerNameInUse);
	}

	/**
	 * These accessors read the widgets and are usable only after createContent; getUserName and
	 * getPassword return null off Windows.
	 */
	public String getBrokerName() 
	{ 
		return brokerName.getText(); 
	}
  
	public String getExecGroupName() 
	{
		return egName.getText(); 
	}
  
	public String getDebugPort() 
	{ 
		return egDebugPort.getText(); 
	}

	public Text getEgName() 
	{
		return egName;
	}

	public Text getEgDebugPort() 
	{
		return egDebugPort;
	}

	public Text getUserName() 
	{
		return userName;
	}

	public Text getPassword() 
	{
		return password;
	}

	public Text getQueueManagerName() 
	{
		return queueManagerName;
	}
	
	public Text getBrokerNameText() 
	{
		return brokerName;
	}
	
	public void modifyText(ModifyEvent e)
	{
		super.modifyText(e);
		// The password is toggled only when the user name field changes. Clearing it for
		// LocalSystem makes buildSteps pass an empty password for that account.
		if (e.getSource() == userName)
		{
			// Disable password text field if userName corresponds to LocalSystem Account on windows
			if (isWindowLocalSystemAccount(userName.getText())) 
			{
				password.setEnabled(false);
				password.setText(""); //$NON-NLS-1$
			}
			else
			{
				password.setEnabled(true);
			}
		}
	}
	
	/**
	 * Determine if an given user is the local system account or not
	 * 
	 * @param userNameString  the default user name who is going to be used to run the broker 
	 * @return true if the user is the local system account; false otherwise
	 */
	public static boolean isWindowLocalSystemAccount(String userNameString) 
	{
		
		// Matching is exact and case-sensitive, and the result is always false off Windows,
		// whatever the name.
		if (ConfigManagerPlatform.isWindowsPlatform() && "LocalSystem".equals(userNameString)) //$NON-NLS-1$
			return true;
		else
			return false;
	}

}
