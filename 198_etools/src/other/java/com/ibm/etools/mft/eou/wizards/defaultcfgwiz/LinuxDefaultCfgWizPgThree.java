/*
 * Builds the ordered task lists that the Linux default-configuration wizard runs. Each creation
 * step is paired with the step that undoes it, or with a null removal entry when there is nothing
 * to undo. Most tasks are Vectors holding a monitor message, the result of the operation's
 * setTokens, a failure message key, a negative task number as text and sometimes an argument; a
 * few are EouGenericTask objects. The listener task is filled in late: an empty Vector is queued,
 * and when the MQ version step reports a version through MqVersionAction, taskCreateListener fills
 * that same Vector using the port chosen earlier.
 */
package com.ibm.etools.mft.eou.wizards.defaultcfgwiz;

import com.ibm.etools.mft.eou.operations.Db2GroupCheckOperation;
import com.ibm.etools.mft.eou.operations.EouGenericTask;
import com.ibm.etools.mft.eou.operations.EouOperation;
import com.ibm.etools.mft.eou.operations.IEouTask;
import com.ibm.etools.mft.eou.operations.IMqVersionAction;
import com.ibm.etools.mft.eou.operations.LinuxDb2BindOperation;
import com.ibm.etools.mft.eou.operations.LinuxMqV5ListenerCheckOperation;
import com.ibm.etools.mft.eou.operations.LinuxMqVersionOperation;
import com.ibm.etools.mft.eou.wizards.EouPage;
import com.ibm.etools.mft.eou.wizards.IEouWizard;

import java.util.Vector;

public final class LinuxDefaultCfgWizPgThree extends DefaultCfgWizPgThree {
	public static final String	copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	private static final String osNlPageKey = "LinuxDefaultCfgWizPgThree.";

	/**
	 * Listener task that the wizard's task list shares. taskCreateListener fills it in place, so
	 * it is only replaced when the create list is rebuilt.
	 */
	private Vector	vCreateListenerSettings = new Vector();

	/**
	 * Listener port chosen while building the create list. taskCreateListener reads it later, so
	 * it must be set before the MQ version step reports a version.
	 */
	private String	portNumber;

	/**
	 * Each addTask here is followed by exactly one removal entry, keeping the two lists paired one
	 * for one. A new step needs its own addRemovalTask or addNullRemovalTask.
	 */
	protected void initCreateDefaultConfigTaskList() {
		IEouWizard wizard = (IEouWizard) getWizard();
		// Both lists are cleared first, so calling this again starts from empty instead of
		// appending to the tasks of an earlier build.
		wizard.clearTaskList();
		wizard.clearRemovalTaskList();

		// this is the correct way to get the wizard in order to set the listener port
		DefaultConfigCreatingWizard createWizard =
			(DefaultConfigCreatingWizard) getWizard();

		// The checks come first and have nothing to undo, hence the null removal entries.
		wizard.addTask(taskCheckGroups());
		wizard.addNullRemovalTask();
		wizard.addTask(taskGetDB2Path());
		wizard.addNullRemovalTask();
		// Needs the DB2 instance chosen on page one; getDb2Instance() must return non-null here or
		// this throws.
		wizard.addTask(
			taskCheckDB2Groups(createWizard.getDb2Instance().getName()));
		wizard.addNullRemovalTask();
		wizard.addTask(taskCheckQMNotPresent());
		wizard.addNullRemovalTask();
		wizard.addTask(taskCheckBrokerNotPresent());
		wizard.addNullRemovalTask();
		wizard.addTask(taskCheckDatabaseNotPresent());
		wizard.addNullRemovalTask();
		wizard.addTask(taskCheckConfigmgrNotPresent());
		wizard.addNullRemovalTask();
		wizard.addTask(taskCheckConnectionFileNotPresent(wizard));
		wizard.addNullRemovalTask();

		wizard.addTask(taskCreateDB2Database());
		wizard.addRemovalTask(taskDropDB2Database());

		wizard.addTask(taskBindToDB2());
		wizard.addNullRemovalTask();
		wizard.addTask(taskCreateODBCDatasource());
		wizard.addNullRemovalTask();

		wizard.addTask(taskCreateConfigMgr(wizard));
		wizard.addRemovalTask(taskDeleteConfigMgr());

		wizard.addTask(taskCreateBroker(wizard));
		wizard.addRemovalTask(taskDeleteBroker());

		// The port is chosen before the MQ version and listener tasks are queued, because the
		// listener task reads this field only when it is finally filled.
		portNumber =
			Integer.toString(getFreePort(2414));
		// set the Listener port in the wizard
		createWizard.setListenerPort(portNumber);

		wizard.addTask(taskGetMqVersion());
		wizard.addNullRemovalTask();
		// A fresh empty Vector is queued as the listener task. The wizard holds this same object,
		// which taskCreateListener fills later, and replacing it here also drops listener settings
		// left from a previous build.
		vCreateListenerSettings = new Vector(); // remember the address of this Vector
		wizard.addTask(vCreateListenerSettings);
		wizard.addNullRemovalTask();

		wizard.addTask(taskStartConfigMgr());
		wizard.addRemovalTask(taskStopConfigMgr());

		wizard.addTask(taskStartBroker());
		wizard.addRemovalTask(taskStopBroker());

		wizard.addTask(taskCreateDomain(wizard, portNumber));
		wizard.addRemovalTask(taskDeleteDomain(wizard));
		wizard.addTask(taskDeployBroker(wizard, portNumber));
		wizard.addRemovalTask(taskUndeployBroker(wizard, portNumber));

		// With pub/sub enabled, two more create/remove pairs are added: the queue and the pub/sub
		// deployment.
		if (createWizard.isPubSubFlowEnabled()) {
			wizard.addTask(taskCreateQueue());
			wizard.addRemovalTask(taskDeleteQueue());
			wizard.addTask(taskDeployPubSub(wizard, portNumber));
			wizard.addRemovalTask(taskDeletePubSub(wizard, portNumber));
		}

		displaySummaryData(wizard, portNumber);

		// set the message at the top of the wizard to the default - may have been set in the case of unexpected error
		setMessage(getResourceString(getNLPageKey() + "promptmsg1"));

	}
	/**
	 * Removal mode queues only removal tasks, so the creation list stays empty. The summary uses
	 * the listener port already known rather than choosing a new one.
	 */
	protected void initRemoveDefaultConfigTaskList() {
		IEouWizard wizard = (IEouWizard) getWizard();
		wizard.clearTaskList();
		wizard.clearRemovalTaskList();
		wizard.addRemovalTask(taskDeleteDefaultQM());
		wizard.addRemovalTask(taskStopDefaultQM());
		wizard.addRemovalTask(taskDropDB2Database());
		wizard.addRemovalTask(taskDeleteConfigMgr());
		wizard.addRemovalTask(taskDeleteBroker());
		wizard.addRemovalTask(taskStopConfigMgr());
		wizard.addRemovalTask(taskStopBroker());
		wizard.addRemovalTask(taskDeleteDomain(wizard));
		displaySummaryData(wizard, getKnownListenerPort());

		// set the message at the top of the wizard to the default - may have been set in the case of unexpected error
		setMessage(getResourceString(getNLPageKey() + "promptmsg6"));
	}

	/**
	 * Vector layout: monitor message, setTokens result, failure message key, task number as text,
	 * then the component name as argument.
	 */
	private Vector taskStartBroker() {
		Vector task = new Vector();

		EouOperation op = new EouPage.DefaultOperation(this);
		task.addElement(
			getMessage(
				osNlPageKey + "task17.monitormsg",
				new Object[] {
					getResourceString(getNLPageKey() + "broker") }));
		task.addElement(
			op.setTokens(
				getResourceString(osNlPageKey + "task17.token")));
		task.addElement(osNlPageKey + "task17.failuremsg");
		task.addElement(Integer.toString(-27));
		task.addElement(getResourceString(getNLPageKey() + "broker"));
		return task;
	}

	private Vector taskStartConfigMgr() {
		Vector task = new Vector();

		EouOperation op = new EouPage.DefaultOperation(this);
		task.addElement(
			getMessage(
				osNlPageKey + "task16.monitormsg",
				new Object[] {
					getResourceString(getNLPageKey() + "configmgr") }));
		task.addElement(
			op.setTokens(
				getResourceString(
					osNlPageKey + "task16.token")));
		task.addElement(osNlPageKey + "task16.failuremsg");
		task.addElement(
			Integer.toString(-27));
		task.addElement(getResourceString(getNLPageKey() + "configmgr"));
		return task;

	}
	/**
	 * Runs at most once per build: if the Vector already has entries, it returns without change.
	 * Versions below 60, for example 53, use the V5 listener check; 60 and above, for example 60,
	 * check for the v6 token.
	 */
	private void taskCreateListener(Integer aVersion) {
		if (vCreateListenerSettings.size() > 0)
			return;
		EouOperation op;
		if (aVersion.intValue() < 60) {
			op = new LinuxMqV5ListenerCheckOperation();
		} else {
			op = new EouPage.TokenPresentOperation(this);
			op.setTokens(
				getResourceString(
					osNlPageKey + "task13.tokenv6"));
		}

		// The monitor message and the arguments both use the queue manager name and the port
		// chosen in initCreateDefaultConfigTaskList.
		Object [] monitorMsgArgs = {getResourceString(getNLPageKey() + "qm"), portNumber};
		EouGenericTask createListenerTask = new EouGenericTask();
		createListenerTask.setMonitorMsg(
			getMessage(
				osNlPageKey + "task13.monitormsg",
				monitorMsgArgs));
		createListenerTask.setOperation(op);
		createListenerTask.setFailureMsg(
			osNlPageKey + "task13.failuremsg");
		createListenerTask.setTaskNumber(-36);

		createListenerTask.addArg(getResourceString(getNLPageKey() + "qm"));
		createListenerTask.addArg(portNumber);
		createListenerTask.addArg(aVersion.toString());
		// addAll fills the object already queued in the wizard; assigning a new Vector instead
		// would leave the queued task empty.
		this.vCreateListenerSettings.addAll(createListenerTask.toArgVector());
	}
	private Vector taskCreateODBCDatasource() {
		Vector task = new Vector();
		EouOperation op = new EouPage.PatternMatchOperation(this);
		task.addElement(
			getMessage(
				osNlPageKey + "task10a.monitormsg",
				new Object[] {
					getResourceString(getNLPageKey() + "database") }));
		task.addElement(
			op.setTokens(
				getResourceString(
					osNlPageKey + "task10a.token")));
		task.addElement(
			osNlPageKey + "task10a.failuremsg");
		task.addElement(
			Integer.toString(-20));
		task.addElement(getResourceString(getNLPageKey() + "database"));
		return task;

	}

	/**
	 * Built as an EouGenericTask rather than a Vector, with the database name as its only
	 * argument.
	 */
	private IEouTask taskBindToDB2() {
		EouGenericTask bindTask = new EouGenericTask();
		bindTask.setOperation(new LinuxDb2BindOperation());
		bindTask.setFailureMsg(
			osNlPageKey + "task10b.failuremsg");
		bindTask.setMonitorMsg(
			getMessage(
				osNlPageKey + "task10b.monitormsg",
				new Object[] {getResourceString(getNLPageKey() + "database")}));
		bindTask.setTaskNumber(-18);
		bindTask.addArg(getResourceString(getNLPageKey() + "database"));
		return bindTask;
	}
 	/**
 	 * Removal counterpart of taskCreateDB2Database; its monitor message takes both the database
 	 * and the broker names.
 	 */
 	private Vector taskDropDB2Database() {
		Vector task = new Vector();
		EouOperation op = new EouPage.PatternMatchOperation(this);
		task.addElement(
			getMessage(
				osNlPageKey + "task10.rmonitormsg",
				new Object[] {
					getResourceString(getNLPageKey() + "database"),
					getResourceString(getNLPageKey() + "broker")}));
		task.addElement(
			op.setTokens(
				getResourceString(
					osNlPageKey + "task10.rtoken")));
		task.addElement(osNlPageKey + "task10.rfailuremsg");
		task.addElement(
			Integer.toString(-22));
		task.addElement(getResourceString(getNLPageKey() + "database"));
		return task;
	}

	private Vector taskCreateDB2Database() {
		Vector task = new Vector();
		EouOperation op = new EouPage.PatternMatchOperation(this);
		task.addElement(
			getMessage(
				osNlPageKey + "task10.monitormsg",
				new Object[] {
					getResourceString(getNLPageKey() + "database") }));
		task.addElement(
			op.setTokens(
				getResourceString(
					osNlPageKey + "task10.token")));
		task.addElement(
			osNlPageKey + "task10.failuremsg");
		task.addElement(
			Integer.toString(-17));
		task.addElement(getResourceString(getNLPageKey() + "database"));
		return task;
	}

	// looks up the DB2 path
	private Vector taskGetDB2Path() {
		// Holds only the four base entries, with no argument element.
		Vector task = new Vector();
		EouOperation op = new EouPage.DefaultOperation(this);

		task.addElement(
			getResourceString(
				osNlPageKey + "task0.monitormsg"));
		task.addElement(
			op.setTokens(
				getResourceString(osNlPageKey + "task0.token")));
		task.addElement(
			osNlPageKey + "task0.failuremsg");
		task.addElement(Integer.toString(-1));
		return task;
	}

	/**
	 * The token is set on the operation directly, and no argument is added.
	 */
	private IEouTask taskCheckGroups() {
		EouOperation op = new EouPage.DefaultOperation(this);
		EouGenericTask checkGroups = new EouGenericTask();

		op.setTokens(getResourceString(osNlPageKey + "task.checkGroups.token"));

		checkGroups.setMonitorMsg(getResourceString(osNlPageKey + "task.checkGroups.monitormsg"));
		checkGroups.setOperation(op);
		checkGroups.setFailureMsg(osNlPageKey + "task.checkGroups.failuremsg");
		checkGroups.setTaskNumber(-41);

		return checkGroups;
	}

	private IEouTask taskCheckDB2Groups(String instanceName) {
		Db2GroupCheckOperation op = new Db2GroupCheckOperation();
		EouGenericTask checkDB2Groups = new EouGenericTask();

		checkDB2Groups.setMonitorMsg(getMessage(osNlPageKey + "task.checkDB2Groups.monitormsg", new String[] {instanceName}));
		checkDB2Groups.setOperation(op);
		checkDB2Groups.setFailureMsg(osNlPageKey + "task.checkDB2Groups.failuremsg");
		checkDB2Groups.setTaskNumber(-14);
		checkDB2Groups.addArg(instanceName);

		return checkDB2Groups;
	}

    /**
     * Empty token string; the operation gets an MqVersionAction, and its act call is what fills
     * the listener task.
     */
    private Vector taskGetMqVersion() {
        Vector task = new Vector();
        EouOperation op = new LinuxMqVersionOperation(new MqVersionAction());
        task.addElement(getResourceString(osNlPageKey + "task130.monitormsg"));
        task.addElement(op.setTokens(""));
        task.addElement(osNlPageKey + "task130.failuremsg");
        task.addElement(Integer.toString(-40));
        return task;
    }

   protected String getOsNlPageKey() {
        return osNlPageKey;
    }

    /**
     * Receives the detected MQ version and fills in the create listener task.
     */
	public final class MqVersionAction implements IMqVersionAction {
        /**
         * As an inner class, this calls taskCreateListener on the page that created it, and the
         * queued listener task stays empty until act is called.
         */
        public void act(Integer aVersion) {
            taskCreateListener(aVersion);
        }
    }
}
