package com.ibm.etools.mft.eou.wizards.defaultcfgwiz;

import com.ibm.etools.mft.eou.operations.EouGenericTask;
import com.ibm.etools.mft.eou.operations.EouOperation;
import com.ibm.etools.mft.eou.operations.IMqVersionAction;
import com.ibm.etools.mft.eou.operations.LinuxDb2BindOperation;
import com.ibm.etools.mft.eou.operations.LinuxMqV5ListenerCheckOperation;
import com.ibm.etools.mft.eou.operations.LinuxMqVersionOperation;
import com.ibm.etools.mft.eou.widgets.EouPasswordText;
import com.ibm.etools.mft.eou.widgets.EouUsrNameText;
import com.ibm.etools.mft.eou.wizards.EouPage;
import com.ibm.etools.mft.eou.wizards.IEouWizard;
import com.ibm.etools.mft.eou.wizards.sampleprepwiz.SamplePrepWiz;

import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;

public final class LinuxDefaultCfgWizPgThree extends DefaultCfgWizPgThree {
	public final static String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	// NLS strings
	private final static String nlPageKey = "DefaultCfgWizPgThree.";
	private final static String osNlPageKey = "LinuxDefaultCfgWizPgThree.";

	// For TCPIP listener
	private String portNumber;
	private Vector vCreateListenerSettings = new Vector();

	public String getNLPageKey() {
		return nlPageKey;
	}

	/**
	 * Initialise the task list for create / remove
	 */
	public void setVisible(boolean visible) {
		// The task list is rebuilt only when the page becomes visible; hiding the page leaves the
		// lists as they are.
		super.setVisible(visible);

		if (visible) {
			if (((DefaultConfigCreatingWizard) getWizard()).isRemoveConfigWizard())
				initRemoveDefaultConfigTaskList();
			else
				initCreateDefaultConfigTaskList();
		}
	}

	/**
	 * Initialize the create default config task list
	 */
	private void initCreateDefaultConfigTaskList() {
		IEouWizard wizard = (IEouWizard) getWizard();

		// Both lists are cleared before rebuilding, because setVisible can run each time the page
		// is shown. Each addTask is paired with exactly one addRemovalTask, taskNull where nothing
		// needs undoing, so the two lists stay index-aligned.
		wizard.clearTaskList();
		wizard.clearRemovalTaskList();

		// Check that the required groups exist
		wizard.addTask(taskCheckGroups());
		// no corresponding removal task
		wizard.addRemovalTask(taskNull());
		
		// Get the DB2 path
		wizard.addTask(taskGetDB2Path());
		// no corresponding removal task
		wizard.addRemovalTask(taskNull());
		
		// Check that the QM has not already been created
		wizard.addTask(taskCheckQMNotPresent());
		// no corresponding removal task
		wizard.addRemovalTask(taskNull());

		// Check that the Broker has not already been created
		wizard.addTask(taskCheckBrokerNotPresent());
		// no corresponding removal task
		wizard.addRemovalTask(taskNull());

		// Check that the DB has not already been created
		wizard.addTask(taskCheckDatabaseNotPresent());
		// no corresponding removal task
		wizard.addRemovalTask(taskNull());
		
		// Check that the the configmgr has not already been created
		wizard.addTask(taskCheckConfigmgrNotPresent());
		// no corresponding removal task
		wizard.addRemovalTask(taskNull());

		// Check that the the connection file is not already been created
		wizard.addTask(taskCheckConnectionFileNotPresent(wizard));
		// no corresponding removal task
		wizard.addRemovalTask(taskNull());

		// Create the DB2 database
		wizard.addTask(taskCreateDB2Database());
		// Add a removal task (drop the database)
		wizard.addRemovalTask(taskDropDB2Database());

		// Bind the DB to allow configuration
		wizard.addTask(taskBindToDB2());
		// no corresponding removal task
		wizard.addRemovalTask(taskNull());

		// Create the ODBC datasource
		wizard.addTask(taskCreateODBCDatasource());

		// no corresponding removal task
		wizard.addRemovalTask(taskNull());

		// Create the configmgr
		wizard.addTask(taskCreateConfigMgr(wizard));
		// Add a removal task
		wizard.addRemovalTask(taskDeleteConfigMgr());

		// Create the Broker
		wizard.addTask(taskCreateBroker(wizard));
		// Add a removal task
		wizard.addRemovalTask(taskDeleteBroker());

		// The search for a free listener port starts at 2414. The chosen value is stored in the
		// wizard and passed to the listener, domain and deploy tasks, so all of them use the same
		// port.
		portNumber =
			Integer.toString(getFreePort(2414));
		// Store the listener port in the wizard
		((DefaultConfigCreatingWizard) wizard).setListenerPort(portNumber);

		wizard.addTask(taskGetMqVersion());
		// no corresponding removal task
		wizard.addRemovalTask(taskNull());
		
		// Filled in once the MQ version is known
		vCreateListenerSettings = new Vector();
		wizard.addTask(vCreateListenerSettings);
		// no corresponding removal task
		wizard.addRemovalTask(taskNull());

		// Start of the configmgr and Broker
		wizard.addTask(taskStartConfigMgr());
		wizard.addRemovalTask(taskStopConfigMgr());
		
		wizard.addTask(taskStartBroker());
		wizard.addRemovalTask(taskStopBroker());

		// Create the default domain (link QM to Broker)
		wizard.addTask(taskCreateDomain(wizard, portNumber));
		wizard.addRemovalTask(taskDeleteDomain(wizard));

		// Deploy the default configuration to the broker
		wizard.addTask(taskDeployBroker(wizard, portNumber));
		wizard.addRemovalTask(taskUndeployBroker(wizard, portNumber));

		// If the pubsub flow checkbox is ticked
		if (((DefaultConfigCreatingWizard) wizard).isPubSubFlowEnabled()) {
			// Create the test queue for pubsub
			wizard.addTask(taskCreateQueue());
			// Add removal task delete pubsub queue
			wizard.addRemovalTask(taskDeleteQueue());

			// Deploy the pubsub flow & message set
			wizard.addTask(taskDeployPubSub(wizard, portNumber));
			// Add removal task - undeploy pubsub flow & message set
			wizard.addRemovalTask(taskDeletePubSub(wizard, portNumber));
		}

		// Display the install summary
		displaySummaryData(wizard, portNumber);

		setMessage(getResourceString(nlPageKey + "promptmsg1"));
	}

	/**
	 * Initialize the remove default config task list
	 */
	private void initRemoveDefaultConfigTaskList() {
		final IEouWizard wizard = (IEouWizard) getWizard();

		// Adds a null entry to the task list, which the clearTaskList call just below then
		// removes.
		wizard.addTask(null);

		// Remove previous create/remove tasks
		wizard.clearTaskList();
		wizard.clearRemovalTaskList();

		// Removal mode has no create tasks, only removal tasks, so the default queue manager named
		// by SamplePrepWiz.defaultQueueManagerName is included here as well.
		wizard.addRemovalTask(taskDeleteDefaultQM());
		wizard.addRemovalTask(taskStopDefaultQM());
		wizard.addRemovalTask(taskDropDB2Database());
		wizard.addRemovalTask(taskDeleteConfigMgr());
		wizard.addRemovalTask(taskDeleteBroker());
		wizard.addRemovalTask(taskStopConfigMgr());
		wizard.addRemovalTask(taskStopBroker());
		wizard.addRemovalTask(taskDeleteDomain(wizard));

		// Removal mode never picks a free port, so the summary shows the 2414 start value rather
		// than a looked-up one.
		displaySummaryData(wizard, "2414");
		setMessage(getResourceString(nlPageKey + "promptmsg6"));
	}

	/**
	 * Builds the summary text shown on this page. The first entry replaces any earlier text, each
	 * later entry is appended, and every entry is followed by the control's line delimiter.
	 */
	private void displaySummaryData(final IEouWizard wizard, final String port) {
		// Build up the install summary
		final Vector vTasks = new Vector();
		vTasks.addElement(getMessage(osNlPageKey + "task.target",
				new Object[] { (((DefaultConfigCreatingWizard) wizard).getRuntimePath()) }));

		// Workspace
		final IWorkspaceRoot workSpaceRoot = ResourcesPlugin.getWorkspace().getRoot();
		String workSpace;
		// The workspace line uses the SamplePrepWiz message key when this page belongs to that
		// wizard, and this page's own key otherwise.
		if (getWizard() instanceof SamplePrepWiz) {
			workSpace = getMessage("SamplePrepWiz.task.wrksp", new Object[] {
					workSpaceRoot.getLocation().toString() + File.separator + ".metadata" });
		} else {
			workSpace = getMessage(osNlPageKey + "task.wrksp", new Object[] {
					workSpaceRoot.getLocation().toString() + File.separator + ".metadata" });
		}
		// Converts forward slashes from the workspace location into the platform separator, so the
		// path is shown in one consistent style.
		workSpace = workSpace.replace('/', File.separatorChar);
		vTasks.addElement(workSpace + "\n");

		vTasks
				.addElement(getMessage(nlPageKey + "summarymsg1", new Object[] { System
						.getProperty("user.name") }));
		vTasks.addElement(getMessage(nlPageKey + "summarymsg2", new Object[] { System
				.getProperty("user.name") }));
		vTasks.addElement(getResourceString(nlPageKey + "summarymsg3"));
		vTasks.addElement(getResourceString(nlPageKey + "summarymsg4"));
		vTasks.addElement(getMessage(nlPageKey + "summarymsg5",
				new Object[] { getResourceString(nlPageKey + "configmgr") }));
		vTasks.addElement(getMessage(nlPageKey + "summarymsg6",
				new Object[] { getResourceString(nlPageKey + "qm") }));
		vTasks.addElement(getMessage(nlPageKey + "summarymsg7", new Object[] { port }));
		vTasks.addElement(getResourceString(nlPageKey + "summarymsg8"));

		vTasks.addElement(getMessage(nlPageKey + "summarymsg9",
				new Object[] { getResourceString(nlPageKey + "broker") }));
		vTasks.addElement(getMessage(nlPageKey + "summarymsg10",
				new Object[] { getResourceString(nlPageKey + "qm") }));
		vTasks.addElement(getMessage(nlPageKey + "summarymsg11",
				new Object[] { getResourceString(nlPageKey + "database") }));

		// The pub/sub line appears only when the pub/sub flow is enabled, matching the extra tasks
		// added in the create list.
		if (((DefaultConfigCreatingWizard) wizard).isPubSubFlowEnabled())
			vTasks.addElement(getResourceString(nlPageKey + "summarymsgps"));

		final Enumeration enumeration = vTasks.elements();
		int count = 0;

		while (enumeration.hasMoreElements()) {
			// The post-increment means only the first entry goes through setText; this clears text
			// left from an earlier showing of the page.
			if (count++ == 0)
				mtxt_summary.setText((String) enumeration.nextElement());
			else
				mtxt_summary.append((String) enumeration.nextElement());

			mtxt_summary.append(mtxt_summary.getLineDelimiter());
		}

	}

	/**
	 * Each task Vector follows the same order: monitor message, operation, failure message key,
	 * task number, then that task's arguments. The failure message is kept as a key, not a
	 * resolved string.
	 */
	private Vector taskDeletePubSub(final IEouWizard wizard, final String portNumber) {
		final Vector task = new Vector();

		final EouPage.SimpleOperation op = new EouPage.SimpleOperation(this);

		task.addElement(getResourceString(osNlPageKey + "task19.rmonitormsg")); // monitor
		// msg

		task.addElement(op);
		task.addElement(osNlPageKey + "task19.rfailuremsg"); // failure
		// msg

		task.addElement(Integer
				.toString(35));
		task.addElement(wizard);
		task.addElement(portNumber);

		return task;
	}

	private Vector taskDeployPubSub(final IEouWizard wizard, final String portNumber) {
		final Vector task = new Vector();

		final EouPage.SimpleOperation op = new EouPage.SimpleOperation(this);

		task.addElement(getResourceString(osNlPageKey + "task19.monitormsg")); // monitor
		// msg

		task.addElement(op);
		task.addElement(osNlPageKey + "task19.failuremsg"); // failure msg

		task.addElement(Integer.toString(34));
		task.addElement(wizard);
		task.addElement(portNumber);

		return task;
	}

	/**
	 * Delete the queue used by the pub/sub flow
	 */
	private Vector taskDeleteQueue() {
		final Vector task = new Vector();

		final EouPage.SimpleOperation op = new EouPage.SimpleOperation(this);

		task.addElement(getResourceString(osNlPageKey + "task19a.rmonitormsg")); // monitor
		// msg

		task.addElement(op);
		task.addElement(osNlPageKey + "task19a.rfailuremsg"); // failure msg

		// Queue tasks take the object type, queue name and queue manager name as arguments; 13
		// deletes the queue and 12 in taskCreateQueue creates it.
		task.addElement(Integer.toString(13));
		task.addElement("QL");
		task.addElement("INPUT");
		task
				.addElement(getResourceString(nlPageKey
						+ "qm"));

		return task;
	}

	private Vector taskCreateQueue() {
		final Vector task = new Vector();

		final EouPage.SimpleOperation op = new EouPage.SimpleOperation(this);

		task.addElement(getResourceString(osNlPageKey + "task19a.monitormsg")); // monitor
		// msg

		task.addElement(op);
		task.addElement(osNlPageKey + "task19a.failuremsg"); // failure msg

		task.addElement(Integer.toString(12));
		task.addElement("QL");
		task.addElement("INPUT");
		task
				.addElement(getResourceString(nlPageKey
						+ "qm"));

		return task;
	}

	private Vector taskUndeployBroker(final IEouWizard wizard, final String portNumber) {
		final Vector task = new Vector();

		final EouPage.SimpleOperation op1 = new EouPage.SimpleOperation(this);

		task.addElement(getResourceString(osNlPageKey + "task18.rmonitormsg")); // monitor
		// msg

		task.addElement(op1);
		task.addElement(osNlPageKey + "task18.rfailuremsg"); // failure msg
		// Undeploy is 37, paired with deploy 36. Both are given the same listener port.
		task.addElement(Integer.toString(37));
		task.addElement(wizard);
		task.addElement(portNumber);
		return task;
	}

	private Vector taskDeployBroker(final IEouWizard wizard, final String portNumber) {
		final Vector task = new Vector();

		final EouPage.SimpleOperation op1 = new EouPage.SimpleOperation(this);

		task.addElement(getResourceString(osNlPageKey + "task18.monitormsg")); // monitor
		// msg

		task.addElement(op1);
		task.addElement(osNlPageKey + "task18.failuremsg"); // failure msg
		task.addElement(Integer.toString(36));
		task.addElement(wizard);
		task.addElement(portNumber);
		return task;
	}

	private Vector taskDeleteDomain(final IEouWizard wizard) {
		final Vector task = new Vector();

		final EouPage.SimpleOperation op = new EouPage.SimpleOperation(this);

		task.addElement(getResourceString(osNlPageKey + "task13a.rmonitormsg")); // monitor
		// msg

		task.addElement(op);
		task.addElement(osNlPageKey + "task13a.rfailuremsg"); // failure msg

		// Delete domain is 33 and create domain is 32. Only the create task takes the port.
		task.addElement(Integer.toString(33));
		task.addElement(wizard);
		return task;
	}

	private Vector taskCreateDomain(final IEouWizard wizard, final String portNumber) {
		final Vector task = new Vector();

		final EouPage.SimpleOperation op = new EouPage.SimpleOperation(this);

		task.addElement(getResourceString(osNlPageKey + "task13a.monitormsg")); // monitor
		// msg

		task.addElement(op);
		task.addElement(osNlPageKey + "task13a.failuremsg"); // failure msg

		task.addElement(Integer.toString(32));
		task.addElement(wizard);
		task.addElement(portNumber);
		return task;
	}

	private Vector taskStopBroker() {
		final Vector task = new Vector();

		EouOperation op = new EouPage.DefaultOperation(this);

		task.addElement(getMessage(osNlPageKey + "task17.rmonitormsg",
				new Object[] { getResourceString(nlPageKey + "broker") })); // Monitor	
		task.addElement(op.setTokens(getResourceString(osNlPageKey + "task17.rtoken"))); // Token
		task.addElement(osNlPageKey + "task17.rfailuremsg"); // failure message
		// Stop and delete tasks share task number 8 and pass a full command built from a message
		// key. Start tasks use 11 and pass only the component name.
		task.addElement(Integer.toString(8)); // Task
		// number
		task.addElement(getMessage(osNlPageKey + "task17.stopbrokercmd",
				new Object[] { getResourceString(nlPageKey + "broker") })); // command

		return task;
	}

	private Vector taskStartBroker() {
		final Vector task = new Vector();

		EouOperation op = new EouPage.DefaultOperation(this);

		task.addElement(getMessage(osNlPageKey + "task17.monitormsg",
				new Object[] { getResourceString(nlPageKey + "broker") })); // Monitor	
		task.addElement(op.setTokens(getResourceString(osNlPageKey + "task17.token"))); // Token
		task.addElement(osNlPageKey + "task17.failuremsg"); // failure message
		task.addElement(Integer.toString(11)); // Task
		// number
		task.addElement(getResourceString(nlPageKey + "broker")); // broker

		return task;
	}

	/**
	 * Stop the Default Queue Manager whose name is defined by SamplePrepWiz.defaultQueueManagerName
	 */
	private Vector taskStopDefaultQM() {
		final Vector task = new Vector();
		final EouOperation op =
			new EouPage.DefaultOperation(this);
		task.addElement(getResourceString(osNlPageKey + "task.stopDefaultQMgr.monitormsg"));
		task.addElement(op.setTokens(getResourceString(osNlPageKey + "task.stopDefaultQMgr.token")));
		task.addElement(osNlPageKey + "task.stopDefaultQMgr.failuremsg");
		// Tasks 40 and 41 both take the default queue manager name as their only argument.
		task.addElement(Integer.toString(40));
		task.addElement(getResourceString("SamplePrepWiz.defaultQueueManagerName"));
		return task;
	}

	private Vector taskDeleteDefaultQM() {
		final Vector task = new Vector();
		final EouOperation op =
			new EouPage.DefaultOperation(this);
		task.addElement(getResourceString(osNlPageKey + "task.deleteDefaultQMgr.monitormsg"));
		task.addElement(op.setTokens(getResourceString(osNlPageKey + "task.deleteDefaultQMgr.token")));
		task.addElement(osNlPageKey + "task.deleteDefaultQMgr.failuremsg");
		task.addElement(Integer.toString(41));
		task.addElement(getResourceString("SamplePrepWiz.defaultQueueManagerName"));
		return task;
	}

	private Vector taskStopConfigMgr() {
		final Vector task = new Vector();

		EouOperation op = new EouPage.DefaultOperation(this);

		task.addElement(getMessage(osNlPageKey + "task16.rmonitormsg",
				new Object[] { getResourceString(nlPageKey + "configmgr") })); // Monitor	
		task.addElement(op.setTokens(getResourceString(osNlPageKey + "task16.rtoken"))); // Token
		task.addElement(osNlPageKey + "task16.rfailuremsg"); // failure message
		task.addElement(Integer.toString(8)); // Task
		// number
		task.addElement(getMessage(osNlPageKey + "task16.stopconfigmgrcmd",
				new Object[] { getResourceString(nlPageKey + "configmgr") })); // command

		return task;
	}

	private Vector taskStartConfigMgr() {
		final Vector task = new Vector();

		EouOperation op = new EouPage.DefaultOperation(this);

		task.addElement(getMessage(osNlPageKey + "task16.monitormsg",
				new Object[] { getResourceString(nlPageKey + "configmgr") })); // Monitor	
		task.addElement(op.setTokens(getResourceString(osNlPageKey + "task16.token"))); // Token
		task.addElement(osNlPageKey + "task16.failuremsg"); // failure message
		task.addElement(Integer.toString(11)); // Task
		// number
		task.addElement(getResourceString(nlPageKey + "configmgr")); // configmgr

		return task;
	}
	
	/**
	 * Called back through MqVersionAction once the MQ version check has replied. It fills the
	 * listener slot that was queued as an empty Vector, so the filled task is picked up in its
	 * place in the run order. Versions below 60 use the V5 listener check operation; 60 and above
	 * match the v6 token instead.
	 */
	private void taskCreateListener(Integer versionReply) {

		// Must not choose this task more than once
		if (vCreateListenerSettings.size() > 0) return;

		EouOperation op;
		
		// Create a Listener taskitem (depending upon the version)
		if (versionReply.intValue() < 60) {
			op = new LinuxMqV5ListenerCheckOperation();
		} else {
			op = new EouPage.TokenPresentOperation(this);
			// setTokens is called for its side effect here; the operation object itself is passed
			// to the task item.
			op.setTokens(getResourceString(osNlPageKey +
			"task13.tokenv6"));// Token
		}
		
		String qm = getResourceString(nlPageKey + "qm");

		final Object[] objects = new Object[] { qm, portNumber };
		final EouGenericTask taskItem = new EouGenericTask();
		taskItem.setMonitorMsg(getMessage(osNlPageKey + "task13.monitormsg", objects)); 
		taskItem.setOperation(op);
		taskItem.setFailureMsg(osNlPageKey + "task13.failuremsg"); 
		// Arguments are queue manager, port and the raw version reply, in that order.
		taskItem.setTaskNumber(38);
		taskItem.addArg(qm);
		taskItem.addArg(portNumber);
		taskItem.addArg(versionReply.toString());

		// Copies the task's argument form into the Vector that is already queued. Assigning a new
		// Vector here would leave the queued slot empty.
		vCreateListenerSettings.addAll(taskItem.toArgVector());
	}

	/**
	 * Delete the broker
	 */
	private Vector taskDeleteBroker() {
		final Vector task = new Vector();

		EouOperation op = new EouPage.DefaultOperation(this);

		task.addElement(getMessage(osNlPageKey + "task12.rmonitormsg",
				new Object[] { getResourceString(nlPageKey + "broker") })); // Monitor	
		task.addElement(op.setTokens(getResourceString(osNlPageKey + "task12.rtoken"))); // Token
		task.addElement(osNlPageKey + "task12.rfailuremsg"); // failure message
		task.addElement(Integer.toString(8)); // Task
		// number
		task.addElement(getMessage(osNlPageKey + "task12.delbrokercmd", new Object[] { getResourceString(nlPageKey + "broker")}));

		return task;
	}

	/**
	 * Create the broker
	 */
	private Vector taskCreateBroker(final IEouWizard wizard) {
		final Vector task = new Vector();

		// Create tasks use TokenPresentOperation, while delete tasks use DefaultOperation.
		EouOperation op = new EouPage.TokenPresentOperation(this);

		task.addElement(getMessage(osNlPageKey + "task12.monitormsg",
				new Object[] { getResourceString(nlPageKey + "broker") })); // Monitor	
		task.addElement(op.setTokens(getResourceString(osNlPageKey + "task12.token"))); // Token
		task.addElement(osNlPageKey + "task12.failuremsg"); // failure message
		task.addElement(Integer.toString(8)); // Task
		// number
		task
				.addElement(getMessage(osNlPageKey + "task12.brokercmd", new Object[] { getResourceString(nlPageKey + "broker"), 
						((EouUsrNameText) wizard.getPageControl("DefaultCfgWizPgOne.txt_UserName")).getText(), 
						((EouPasswordText) wizard.getPageControl("DefaultCfgWizPgOne.txt_Password")).getText(),
								getResourceString(nlPageKey + "qm"), getResourceString(nlPageKey + "database")}));
		return task;
	}

	private Vector taskDeleteConfigMgr() {
		final Vector task = new Vector();

		EouOperation op = new EouPage.DefaultOperation(this);

		task.addElement(getMessage(osNlPageKey + "task11.rmonitormsg",
				new Object[] { getResourceString(nlPageKey + "configmgr") })); // Monitor	
		task.addElement(op.setTokens(getResourceString(osNlPageKey + "task11.rtoken"))); // Token
		task.addElement(osNlPageKey + "task11.rfailuremsg"); // failure message
		task.addElement(Integer.toString(8)); // Task
		// number
		task.addElement(getMessage(osNlPageKey + "task11.delconfigmgrcmd", new Object[] { getResourceString(nlPageKey + "configmgr")}));

		return task;
	}

	private Vector taskCreateConfigMgr(final IEouWizard wizard) {
		final Vector task = new Vector();

		EouOperation op = new EouPage.TokenPresentOperation(this);

		task.addElement(getMessage(osNlPageKey + "task11.monitormsg",
				new Object[] { getResourceString(nlPageKey + "configmgr") })); // Monitor	
		task.addElement(op.setTokens(getResourceString(osNlPageKey + "task11.token"))); // Token
		task.addElement(osNlPageKey + "task11.failuremsg"); // failure message
		task.addElement(Integer.toString(8)); // Task
		// number
		task.addElement(getMessage(osNlPageKey + "task11.configmgrcmd",
				new Object[] { ((EouUsrNameText) wizard.getPageControl("DefaultCfgWizPgOne.txt_UserName")).getText(), 
				((EouPasswordText) wizard.getPageControl("DefaultCfgWizPgOne.txt_Password")).getText(),
						getResourceString(nlPageKey + "qm"), getResourceString(nlPageKey + "configmgr") }));
		return task;
	}

	private Vector taskCreateODBCDatasource() {
		final Vector task = new Vector();

		EouOperation op = new EouPage.PatternMatchOperation(this);

		task.addElement(getMessage(osNlPageKey + "task10a.monitormsg",
				new Object[] { getResourceString(nlPageKey + "database") }));	// Monitor
		task.addElement(op.setTokens(getResourceString(osNlPageKey + "task10a.token"))); // Token
		task.addElement(osNlPageKey + "task10a.failuremsg"); // failure message
		task
				.addElement(Integer
						.toString(5)); // task
		// number
		task.addElement(getResourceString(nlPageKey + "database")); // database

		return task;
	}

	/**
	 * Built through EouGenericTask rather than by hand; toArgVector produces the same Vector form
	 * as the other tasks.
	 */
	private Vector taskBindToDB2() {
		final EouGenericTask taskItem = new EouGenericTask();

		final EouOperation op = new LinuxDb2BindOperation();
		taskItem.setOperation(op);
		taskItem.setFailureMsg(osNlPageKey + "task10b.failuremsg"); // failure
		// message
		taskItem.setMonitorMsg(getMessage(osNlPageKey + "task10b.monitormsg",
				new Object[] { getResourceString(nlPageKey + "database") })); // Monitor
		// The bind uses task number 3 and runs after the database creation at task 2.
		taskItem.setTaskNumber(3); // Task
		// number
		taskItem.addArg(getResourceString(nlPageKey + "database")); // database

		return taskItem.toArgVector();
	}

	private Vector taskDropDB2Database() {
		final Vector task = new Vector();

		EouOperation op = new EouPage.PatternMatchOperation(this);

		// The drop message also names the broker, which shares this database.
		task
				.addElement(getMessage(osNlPageKey + "task10.rmonitormsg",
						new Object[] { getResourceString(nlPageKey + "database"),
								getResourceString(nlPageKey + "broker") })); // Monitor
		task.addElement(op.setTokens(getResourceString(osNlPageKey + "task10.rtoken"))); // Token
		task.addElement(osNlPageKey + "task10.rfailuremsg"); // failure message
		task.addElement(Integer.toString(7)); // task
		// number
		task.addElement(getResourceString(nlPageKey + "database")); // database

		return task;
	}

	private Vector taskCreateDB2Database() {
		final Vector task = new Vector();

		EouOperation op = new EouPage.PatternMatchOperation(this);

		task
				.addElement(getMessage(osNlPageKey + "task10.monitormsg",
						new Object[] { getResourceString(nlPageKey + "database") }));	// Monitor
		task.addElement(op.setTokens(getResourceString(osNlPageKey + "task10.token"))); // Token
		task.addElement(osNlPageKey + "task10.failuremsg"); // failure message
		task.addElement(Integer
				.toString(2)); // task
		// number
		task.addElement(getResourceString(nlPageKey + "database")); // database

		return task;
	}

	/**
	 * Check that the connection file is not already present.
	 */
	private Vector taskCheckConnectionFileNotPresent(final IEouWizard wizard) {
		final Vector task = new Vector();

		final EouPage.SimpleOperation op = new EouPage.SimpleOperation(this);

		task.addElement(getResourceString(osNlPageKey + "task8.monitormsg")); // monitor
		// msg
		task.addElement(op); // Operation
		task.addElement(osNlPageKey + "task8.failuremsg"); // failure msg
		task.addElement(Integer.toString(31));
		task.addElement(wizard);
		return task;
	}

	/**
	 * This task fails if the configmgr is already present
	 */
	private Vector taskCheckConfigmgrNotPresent() {
		final Vector task = new Vector();

		// TokenPresentOperation is used here even though this check fails when the config manager
		// already exists; the token key defines what counts as a match.
		EouOperation op = new EouPage.TokenPresentOperation(this);

		task.addElement(getMessage(osNlPageKey + "task6.monitormsg",
				new Object[] { getResourceString(nlPageKey + "configmgr") })); 
		task.addElement(op.setTokens(getResourceString(osNlPageKey + "task6.token"))); // Token
		task.addElement(osNlPageKey + "task6.failuremsg"); // failure
		// msg
		task.addElement(Integer.toString(-2)); // Task
		// number
		task.addElement(getResourceString(osNlPageKey + "task6.configmgr")); // configmgr

		return task;
	}

	/**
	 * This task fails if the db is already present
	 */
	private Vector taskCheckDatabaseNotPresent() {
		final Vector task = new Vector();

		// The database and queue manager checks use TokenNotPresentOperation and pass no extra
		// argument.
		EouOperation op = new EouPage.TokenNotPresentOperation(this);

		task.addElement(getMessage(osNlPageKey + "task5.monitormsg",
				new Object[] { getResourceString(nlPageKey + "database") })); 
		task.addElement(op.setTokens(getResourceString(osNlPageKey + "task5.token"))); // Token
		task.addElement(osNlPageKey + "task5.failuremsg"); // failure
		// msg
		task.addElement(Integer
				.toString(1)); // Task
		// number

		return task;
	}

	/**
	 * This task fails if the broker is already present
	 */
	private Vector taskCheckBrokerNotPresent() {
		final Vector task = new Vector();

		EouOperation op = new EouPage.TokenPresentOperation(this);
		task.addElement(getMessage(osNlPageKey + "task4.monitormsg",
				new Object[] { getResourceString(nlPageKey + "broker") })); 
		task.addElement(op.setTokens(getResourceString(osNlPageKey + "task4.token"))); // Token
		task.addElement(osNlPageKey + "task4.failuremsg"); // failure
		// msg
		task.addElement(Integer.toString(-2)); // Task
		// number

		task.addElement(getResourceString(osNlPageKey + "task4.broker")); // broker

		return task;
	}

	/**
	 * This task fails if the QM is already present
	 */
	private Vector taskCheckQMNotPresent() {
		final Vector task = new Vector();

		EouOperation op = new EouPage.TokenNotPresentOperation(this);
		task.addElement(getMessage(osNlPageKey + "task3.monitormsg",
				new Object[] { getResourceString(nlPageKey + "qm") })); 
		task.addElement(op.setTokens(getResourceString(osNlPageKey + "task3.token"))); // Token
		task.addElement(osNlPageKey + "task3.failuremsg"); // failure
		// msg
		task.addElement(Integer.toString(-10)); // Task
		// number

		return task;
	}

	/**
	 * Gets the DB2 path
	 */
	private Vector taskGetDB2Path() {
		final Vector task = new Vector();

		EouOperation op = new EouPage.DefaultOperation(this);

		task.addElement(getResourceString(osNlPageKey + "task0.monitormsg")); 
		task.addElement(op.setTokens(getResourceString(osNlPageKey + "task0.token"))); // Token
		task.addElement(osNlPageKey + "task0.failuremsg"); // failure
		// msg
		task.addElement(Integer.toString(-1)); // Task number
		return task;
	}

	/**
	 * Verifies that the required user groups exist
	 */
	private Vector taskCheckGroups() {
		// The token is set on the operation before the operation is handed to the task item.
		final EouOperation op = new EouPage.DefaultOperation(this);
		final EouGenericTask taskItem = new EouGenericTask();
		op.setTokens(getResourceString(osNlPageKey + "task.checkGroups.token"));// Token
		taskItem.setMonitorMsg(getResourceString(osNlPageKey
				+ "task.checkGroups.monitormsg")); // monitor msg
		taskItem.setOperation(op);
		taskItem.setFailureMsg(osNlPageKey + "task.checkGroups.failuremsg");// failure
		// msg
		taskItem.setTaskNumber(43);
		return taskItem.toArgVector();
	}

	/**
	 * The version check uses an empty token and task number 130. Its MqVersionAction callback is
	 * what fills the listener slot.
	 */
	private Vector taskGetMqVersion() {

		Vector vTask = new Vector();
		EouOperation op;

		// Detect the MQ version; the action then adds the listener task
		op = new LinuxMqVersionOperation(new MqVersionAction());
		
		vTask.addElement(getResourceString(osNlPageKey +
				"task130.monitormsg")); // monitor msg
		// An empty token is passed, so LinuxMqVersionOperation decides the result itself.
		vTask.addElement(op.setTokens("")); // Token
		vTask.addElement(osNlPageKey +
		"task130.failuremsg"); // failure msg
		vTask.addElement(Integer.toString(
				130)); 

		return vTask;
	}
	
	/**
	 * An inner class, so act can reach this page's private taskCreateListener and the shared
	 * vCreateListenerSettings.
	 */
	public final class MqVersionAction implements IMqVersionAction {
		public void act(final Integer versionReply) {
			taskCreateListener(versionReply);
		}
	}
}
