/*
 * Runs the Windows get-started wizard's setup as a fixed sequence of steps on a worker thread. It
 * reports each step to an Eclipse progress monitor and appends lines to the summary page's text
 * area through the display. run walks taskList in order, reads wizard parameters through the
 * Win32OperationsUtil returned by the wizard, and calls one of its task_ or query_ methods for
 * each step. Each step sets the base class's taskSucceeded, taskOutput and currentTaskDescription
 * fields. A failed step cancels the monitor, which ends the loop and makes run throw
 * InterruptedException, while anything thrown during a step is wrapped in
 * InvocationTargetException. updateTaskDescription builds each step's message from a resource key
 * made of a prefix and the step's ID.
 */
package com.ibm.etools.mft.admin.wizards.local.getstartedwizard;

import com.ibm.etools.mft.admin.AdminConsolePlugin;
import com.ibm.etools.mft.admin.wizards.local.EouUpdateSummary;
import com.ibm.etools.mft.admin.wizards.local.EouWizard;
import com.ibm.etools.mft.admin.wizards.local.operations.Win32OperationsUtil;
import com.ibm.etools.mft.admin.wizards.local.validating.ValidatingPage;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public final class Win32GetStartedWizardRunnable extends GetStartedWizardRunnable {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


	// Resource keys
	private static final String TASK_DESC_KEY = "progress_monitor_msg_task";
    /**
     * Looked up on the user account pages rather than the wizard, and passed as the description of
     * each account that is created.
     */
    private static final String ACCOUNT_DESC_KEY = "account_description";
    /**
     * The succeeded and failed texts are appended, after a tab, beneath each step that shows
     * status.
     */
    private static final String TASK_SUCCEEDED_KEY = "progress_monitor_msg_runtime_success";
    private static final String TASK_FAILED_KEY = "progress_monitor_msg_runtime_failure";
    private static final String TASK_SKIPPED_KEY = "progress_monitor_msg_runtime_task_skipped";

	//Task IDs
	private static final int TASK_BEGIN = 0;
    /**
     * Task IDs also serve as suffixes of the description resource key, so renumbering one changes
     * which message it shows. The run order comes from taskList, not from these values.
     */
    private static final int TASK_CREATE_WMQI_ACCOUNT = 1;
    private static final int TASK_CREATE_DB2_ACCOUNT = 2;
    private static final int TASK_CREATE_CONFIGMGR_DB = 3;
    private static final int TASK_SET_BINDINGS_ON_CONFIGMGR_DB = 4;
    private static final int TASK_GRANT_AUTH_ON_CONFIGMGR_DB = 5;
    private static final int TASK_REGISTER_ODBC_CONFIGMGR_DB = 6;
    private static final int TASK_CREATE_CONFIGMGR = 7;
    private static final int TASK_CREATE_BROKER_DB = 8;
    private static final int TASK_SET_BINDINGS_ON_BROKER_DB = 9;
    private static final int TASK_GRANT_AUTH_ON_BROKER_DB = 10;
    private static final int TASK_REGISTER_ODBC_BROKER_DB = 11;
    private static final int TASK_CREATE_BROKER = 12;
    private static final int TASK_START_CONFIGMGR = 13;
    private static final int TASK_START_BROKER = 14;
    private static final int TASK_CREATE_QM = 15;
    private static final int TASK_START_QM = 16;
    private static final int TASK_ADD_LISTENER_TO_QM = 17;
    private static final int TASK_CREATE_PROJECT = 18;
    private static final int TASK_CREATE_WORKSPACE_DOMAIN = 19;
    private static final int TASK_CREATE_WORKSPACE_BROKER = 20;
    private static final int TASK_CATALOG_CONFIGMGR_DB = 21;
    private static final int TASK_CATALOG_BROKER_DB = 22;

    /**
     * This is the execution order, and it differs from ID order. Each database is cataloged right
     * after its create step, and the queue manager is created, given a listener and started before
     * the configuration manager is created. Both services start only after the broker is created.
     * The array's 23 entries are the total work given to the monitor.
     */
    private static final int[] taskList = {
        TASK_BEGIN,
        TASK_CREATE_WMQI_ACCOUNT,
        TASK_CREATE_DB2_ACCOUNT,
        TASK_CREATE_CONFIGMGR_DB,
        TASK_CATALOG_CONFIGMGR_DB,
        TASK_SET_BINDINGS_ON_CONFIGMGR_DB,
        TASK_GRANT_AUTH_ON_CONFIGMGR_DB,
        TASK_REGISTER_ODBC_CONFIGMGR_DB,
        TASK_CREATE_QM,
        TASK_ADD_LISTENER_TO_QM,
        TASK_START_QM,
        TASK_CREATE_CONFIGMGR,
        TASK_CREATE_BROKER_DB,
        TASK_CATALOG_BROKER_DB,
        TASK_SET_BINDINGS_ON_BROKER_DB,
        TASK_GRANT_AUTH_ON_BROKER_DB,
        TASK_REGISTER_ODBC_BROKER_DB,
        TASK_CREATE_BROKER,
        TASK_START_CONFIGMGR,
        TASK_START_BROKER,
        TASK_CREATE_PROJECT,
        TASK_CREATE_WORKSPACE_DOMAIN,
        TASK_CREATE_WORKSPACE_BROKER
    };

    private ArrayList completeTasks = new ArrayList();

    /**
     * Called with the monitor of the wizard's progress context, and each pass of the loop runs one
     * entry of taskList. The loop stops after the last entry or once the monitor is canceled,
     * either by the user or by this method after a failed step. done() is called, and then a
     * canceled monitor is reported to the caller as InterruptedException.
     */
    public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		// The cast requires that the wizard was built with the Windows operations helper; any
		// other helper fails here with ClassCastException before any step runs.
		Win32OperationsUtil ops = (Win32OperationsUtil) wizard.getOperationsUtil();
		int taskCount = taskList.length;
		// t indexes taskList while taskID holds the step's ID; the two coincide only for the first
		// entry.
		int t = 0;
        int taskID = t;
        boolean show_status = false;

		// The status texts are fetched once before the loop rather than once per step.
		String s_lastTaskSucceed = ((EouWizard) wizard).getWizardResourceString(TASK_SUCCEEDED_KEY);
		String s_lastTaskFailed = ((EouWizard) wizard).getWizardResourceString(TASK_FAILED_KEY);
        String s_lastTaskSkipped = ((EouWizard) wizard).getWizardResourceString(TASK_SKIPPED_KEY);
		String[] taskParms;
		boolean tempBool;

        StyledText textArea = wizard.getPageSummary().textArea;

        // Boolean.valueOf gives false for null or for any text other than true ignoring case. A
        // missing parameter therefore means no new account and a newly created database rather
        // than an existing one.
        boolean createWMQIAccount = Boolean.valueOf(ops.getParameter("serviceusernew")).booleanValue();
        boolean createDB2Account = Boolean.valueOf(ops.getParameter("databaseusernew")).booleanValue();
        boolean useExistingDomainDB = Boolean.valueOf(ops.getParameter("useExistingDomainDB")).booleanValue();
        boolean useExistingBrokerDB = Boolean.valueOf(ops.getParameter("useExistingBrokerDB")).booleanValue();

        try {
            while (t < taskCount && !monitor.isCanceled()) {
                taskID = taskList[t];
                // Reset for each step so that a skipped step counts as a success and the previous
                // step's output cannot leak into this step's error text.
                taskSucceeded = true;
                taskOutput = "";
                // Steps turn this off when skipped or silent, so no succeeded or failed line is
                // appended for them.
                show_status = true;

                switch (taskID) {
                    case TASK_BEGIN:
						/* create main task */
						updateTaskDescription(taskID, null);
						// The monitor is given one unit per entry of taskList, and later steps add
						// units through worked(1).
						monitor.beginTask(currentTaskDescription, taskCount);
						// syncExec waits for the UI thread, so this summary update is applied
						// before the asynchronous updates that later steps queue.
						display.syncExec(new EouUpdateSummary(null, textArea));
                        // This step runs silently; its only work is storing the DB2 path, and that
                        // result still decides whether the run goes on.
                        show_status = false; // no status for this task

                        // store DB2 path
                        taskSucceeded = ops.task_storeDB2Path();
                        break;

                    case TASK_CREATE_WMQI_ACCOUNT:
                        // create WMQI account
                        taskParms = new String[] { ops.getParameter("serviceuserid") };
                        // Built before the skip check so that currentTaskDescription names this
                        // step. That text is the message of an InvocationTargetException thrown
                        // during it.
                        updateTaskDescription(taskID, taskParms);

                        // only create the account if a new one was requested
						if (!createWMQIAccount) {
							// A skipped account step reports a unit of work here.
							monitor.worked(1);
							show_status = false; // no status if task skipped
						} else { // user to be created
                            monitor.subTask(currentTaskDescription);
                            // asyncExec queues the summary line on the UI thread without waiting,
                            // so the worker goes straight on to the operation.
                            display.asyncExec(new EouUpdateSummary(currentTaskDescription, textArea));

                            // Success is decided by comparing the returned code with zero, and the
                            // helper's last error becomes taskOutput whether or not the call
                            // succeeded.
                            taskSucceeded = (ops.task_createUser(taskParms[0],
                            ops.getParameter("servicepassword"),
                            ((ValidatingPage) wizard.getPageWMQIUserAccount()).getPageResourceString(ACCOUNT_DESC_KEY),
                            767) == 0);
                            taskOutput = ops.getLastError();
                        }
                        break;

                    case TASK_CREATE_DB2_ACCOUNT:
                        // create DB2 account
                        taskParms = new String[] { ops.getParameter("databaseuserid") };
                        updateTaskDescription(taskID, taskParms);

                        // only create the account if a new one was requested
						if (!createDB2Account) {
							monitor.worked(1);
							show_status = false; // no status if task skipped
						} else {
                            monitor.subTask(currentTaskDescription);
                            display.asyncExec(new EouUpdateSummary(currentTaskDescription, textArea));

                            // Uses the database credentials and the description text from the DB2
                            // user account page instead of the service account's.
                            taskSucceeded = (ops.task_createUser(taskParms[0],
                            ops.getParameter("databasepassword"),
                            ((ValidatingPage) wizard.getPageDB2UserAccount()).getPageResourceString(ACCOUNT_DESC_KEY),
                            255) != 0);
                            taskOutput = ops.getLastError();
                        }
                        break;

                    case TASK_CREATE_CONFIGMGR_DB:
						// When an existing database is chosen, no description, sub-task or summary
						// line is produced and the step simply counts as a success. In that case
						// currentTaskDescription keeps the previous step's text.
						if (!useExistingDomainDB) {
                            // create configmgr db
                            taskParms = new String[] { ops.getParameter("configmgrdatabasename") };
                            updateTaskDescription(taskID, taskParms);

                            monitor.subTask(currentTaskDescription);
                            display.asyncExec(new EouUpdateSummary(currentTaskDescription, textArea));

                            taskSucceeded = ops.task_createDB2Database(taskParms[0]);

                        } else {
							taskSucceeded = true;
                            show_status = false; // no status if task skipped
						}
                        break;

                    // Cataloging runs for both new and existing databases, with no sub-task or
                    // summary line. The description is still updated so that an exception here is
                    // reported under this step.
                    case TASK_CATALOG_CONFIGMGR_DB:
                        // catalog configmgr db
                        taskParms = new String[] { ops.getParameter("configmgrdatabasename") };
                        updateTaskDescription(taskID, taskParms);

                        taskSucceeded = ops.task_catalogDB2Database(taskParms[0]);

						show_status = false; // no status for catalog task

						break;


                    case TASK_SET_BINDINGS_ON_CONFIGMGR_DB:
                        // set configmgr db bindings
                        taskParms = new String[] { ops.getParameter("configmgrdatabasename") };
                        updateTaskDescription(taskID, taskParms);

                        monitor.subTask(currentTaskDescription);
                        display.asyncExec(new EouUpdateSummary(currentTaskDescription, textArea));

                        taskSucceeded = ops.task_bindDB2Database(taskParms[0]);
                        break;

                    case TASK_GRANT_AUTH_ON_CONFIGMGR_DB:
                        // grant users authorities
                        taskParms = new String[] { ops.getParameter("configmgrdatabasename"),
							ops.getParameter("databaseuserid")};
                        // With no database user given, the service user ID is granted authority
                        // instead. That fallback user is also the one compared with the account
                        // running the wizard below.
                        if (taskParms[1] == null) {
							taskParms[1] = ops.getParameter("serviceuserid");
						};
                        updateTaskDescription(taskID, taskParms);

						// skip if the database user is the current user
						if (System.getProperty("user.name").equals(taskParms[1])) {
							monitor.worked(1);
							show_status = false; // no status if task skipped
						} else {
                            monitor.subTask(currentTaskDescription);
                            display.asyncExec(new EouUpdateSummary(currentTaskDescription, textArea));

                            taskSucceeded = ops.task_grantDB2Database(taskParms[0], taskParms[1]);
                        }

                        break;

                    case TASK_REGISTER_ODBC_CONFIGMGR_DB:
                        // register odbc to configmgr db
                        taskParms = new String[] { ops.getParameter("configmgrdatabasename") };
                        updateTaskDescription(taskID, taskParms);

                        monitor.subTask(currentTaskDescription);
                        display.asyncExec(new EouUpdateSummary(currentTaskDescription, textArea));

                        taskSucceeded = ops.task_makeODCBForDatabase(taskParms[0]);
                        break;

                    // No parameters are passed, so the description key is formatted with null
                    // arguments.
                    case TASK_CREATE_CONFIGMGR:
                        // create configmgr
                        updateTaskDescription(taskID, null);

                        monitor.subTask(currentTaskDescription);
                        display.asyncExec(new EouUpdateSummary(currentTaskDescription, textArea));

                        taskSucceeded = ops.task_createConfigMgr();
                        break;

                    // This step comes after broker creation in taskList, so the configuration
                    // manager is started only once the broker step has succeeded.
                    case TASK_START_CONFIGMGR:
                        // start configmgr
                        updateTaskDescription(taskID, null);

                        monitor.subTask(currentTaskDescription);
                        display.asyncExec(new EouUpdateSummary(currentTaskDescription, textArea));

                        taskSucceeded = ops.task_startConfigMgr();
                        break;

                    case TASK_CREATE_BROKER_DB:
						// The broker name is added only for the description message; the create
						// operation itself takes the database name alone.
						if (!useExistingBrokerDB) {
                            // create broker db
                            taskParms = new String[] { ops.getParameter("brokerdatabasename"),
								ops.getParameter("brokername")};
                            updateTaskDescription(taskID, taskParms);

                            monitor.subTask(currentTaskDescription);
                            display.asyncExec(new EouUpdateSummary(currentTaskDescription, textArea));

                            taskSucceeded = ops.task_createDB2Database(taskParms[0]);
                        } else {
							taskSucceeded = true;
                            show_status = false; // no status if task skipped
						}
                        break;

                    // Same as the configuration manager catalog step: silent, but described so
                    // that errors name it.
                    case TASK_CATALOG_BROKER_DB:
                        // catalog broker db
                        taskParms = new String[] { ops.getParameter("brokerdatabasename"),
                        		  ops.getParameter("brokername")};
                        updateTaskDescription(taskID, taskParms);

                        taskSucceeded = ops.task_catalogDB2Database(taskParms[0]);

                        show_status = false; // no status for catalog task

                        break;


                    case TASK_SET_BINDINGS_ON_BROKER_DB:
                        // set broker db bindings
                        taskParms = new String[] { ops.getParameter("brokerdatabasename"),
                        ops.getParameter("brokername")};
                        updateTaskDescription(taskID, taskParms);

                        monitor.subTask(currentTaskDescription);
                        display.asyncExec(new EouUpdateSummary(currentTaskDescription, textArea));

                        taskSucceeded = ops.task_bindDB2Database(taskParms[0]);
                        break;

                    case TASK_GRANT_AUTH_ON_BROKER_DB:
                        // grant users authorities
                        taskParms = new String[] { ops.getParameter("brokerdatabasename"),
                        ops.getParameter("databaseuserid")};
						// Same fallback to the service user as for the configuration manager
						// database.
						if (taskParms[1] == null) {
							taskParms[1] = ops.getParameter("serviceuserid");
						};
                        updateTaskDescription(taskID, taskParms);

						// skip if the database user is the current user
						if (System.getProperty("user.name").equals(taskParms[1])) {
							monitor.worked(1);
							show_status = false; // no status if task skipped
						} else {
                            monitor.subTask(currentTaskDescription);
                            display.asyncExec(new EouUpdateSummary(currentTaskDescription, textArea));

                            taskSucceeded = ops.task_grantDB2Database(taskParms[0], taskParms[1]);
                        }

                        break;

                    case TASK_REGISTER_ODBC_BROKER_DB:
                        // register odbc to broker db
                        taskParms = new String[] { ops.getParameter("brokerdatabasename"),
                        ops.getParameter("brokername")};
                        updateTaskDescription(taskID, taskParms);

                        monitor.subTask(currentTaskDescription);
                        display.asyncExec(new EouUpdateSummary(currentTaskDescription, textArea));

                        taskSucceeded = ops.task_makeODCBForDatabase(taskParms[0]);
                        break;

                    case TASK_CREATE_BROKER:
                        // create broker
                        taskParms = new String[] { ops.getParameter("brokername")};
                        updateTaskDescription(taskID, taskParms);

                        monitor.subTask(currentTaskDescription);
                        display.asyncExec(new EouUpdateSummary(currentTaskDescription, textArea));

                        // Unlike the start step, creation is called without the broker name; only
                        // the description uses it.
                        taskSucceeded = ops.task_createBroker();
                        break;

                    case TASK_START_BROKER:
						// start the broker
                        taskParms = new String[] { ops.getParameter("brokername")};
                        updateTaskDescription(taskID, taskParms);

                        monitor.subTask(currentTaskDescription);
                        display.asyncExec(new EouUpdateSummary(currentTaskDescription, textArea));

                        taskSucceeded = ops.task_startBroker(taskParms[0]);
						break;

                    case TASK_CREATE_QM:
						// create queue manager if necessary
                        taskParms = new String[] { ops.getParameter("queuemgrname"),
                        ops.getParameter("queuemgrport")};
                        updateTaskDescription(taskID, taskParms);

                        // if the queue manager already exists, skip this
						if (ops.query_queueManagerExists(taskParms[0])) {
							monitor.worked(1);
							show_status = false; // no status if task skipped
						}
						else {
                            monitor.subTask(currentTaskDescription);
                            display.asyncExec(new EouUpdateSummary(currentTaskDescription, textArea));

                            tempBool = ops.task_createQueueManager(taskParms[0], taskParms[1]);
                            taskSucceeded = tempBool;
                        }
                        break;

                    case TASK_START_QM:
						// start the queue manager
                        taskParms = new String[] { ops.getParameter("queuemgrname")};
                        updateTaskDescription(taskID, taskParms);

                        monitor.subTask(currentTaskDescription);
                        display.asyncExec(new EouUpdateSummary(currentTaskDescription, textArea));

                        taskSucceeded = ops.task_startQueueManager(taskParms[0]);
                        break;

                    case TASK_ADD_LISTENER_TO_QM:
						// add listener on the supplied port to the queue manager
                        taskParms = new String[] { ops.getParameter("queuemgrname"),
                        ops.getParameter("queuemgrport")};
                        updateTaskDescription(taskID, taskParms);

                        monitor.subTask(currentTaskDescription);
                        display.asyncExec(new EouUpdateSummary(currentTaskDescription, textArea));

                        // This step runs before TASK_START_QM in taskList, so the listener is
                        // added before the queue manager is started.
                        taskSucceeded = ops.task_addListener(taskParms[0], taskParms[1]);
                        break;

                    case TASK_CREATE_PROJECT:
						// create workspace project
                        taskParms = new String[] { ops.getParameter("projectname")};
                        updateTaskDescription(taskID, taskParms);

                        // if the project exists already, skip this step
						if (ops.query_workspaceProjectExists(taskParms[0])) {
							monitor.worked(1);
							show_status = false; // no status if task skipped
						}
						else {
                            monitor.subTask(currentTaskDescription);
                            display.asyncExec(new EouUpdateSummary(currentTaskDescription, textArea));

                            taskSucceeded = ops.task_workspaceCreateProject();
                        }
                        break;

                    case TASK_CREATE_WORKSPACE_DOMAIN:
                        // create workspace domain
                        taskParms = new String[] { ops.getParameter("domainname")};
                        updateTaskDescription(taskID, taskParms);

						// Existence is checked without passing the domain name, which is used only
						// in the description.
						if (ops.query_workspaceDomainExists()) {
							monitor.worked(1);
							show_status = false; // no status if task skipped
						}
						else {
                            monitor.subTask(currentTaskDescription);
                            display.asyncExec(new EouUpdateSummary(currentTaskDescription, textArea));

                            taskSucceeded = ops.task_workspaceCreateDomain(false);
                        }
                        break;

                    case TASK_CREATE_WORKSPACE_BROKER:
                        // create workspace broker
                        taskParms = new String[] { ops.getParameter("brokername")};
                        updateTaskDescription(taskID, taskParms);

						if (ops.query_workspaceBrokerExists()) {
							monitor.worked(1);
							show_status = false; // no status if task skipped
						}
						else {
                            monitor.subTask(currentTaskDescription);
                            display.asyncExec(new EouUpdateSummary(currentTaskDescription, textArea));

                            // temporarily set deployment mode to Delta
                            IPreferenceStore prefStore = ((AbstractUIPlugin) AdminConsolePlugin.getInstance()).getPreferenceStore();
                            String oldTopologyDeployMode = prefStore.getString("MBDA_TOPOLOGY_DEPLOY");
                            prefStore.setValue("MBDA_TOPOLOGY_DEPLOY","DELTA");

                            taskSucceeded = ops.task_workspaceCreateBroker();

                            prefStore.setValue("MBDA_TOPOLOGY_DEPLOY",oldTopologyDeployMode);
                        }
                        break;
                }

                // On failure, the helper's last error fills taskOutput if the step left it empty.
                // Cancelling the monitor then stops the loop before the next step and makes run
                // throw InterruptedException.
                if (!taskSucceeded) {
                    if (taskOutput.length() == 0) {
                       taskOutput = ops.getLastError();
                    }

                    monitor.setCanceled(true);
                }
				else {
                    // Every step that ends with taskSucceeded true adds one unit here, including
                    // steps that were skipped.
                    monitor.worked(1);
                 }

                // Status appears as a tab-indented line under the step's description. For example,
                // a failed broker database bind appends a tab and the failure text right after
                // that step's line.
                if (show_status) {
                    display.asyncExec(new EouUpdateSummary("\t" +
							(taskSucceeded ? s_lastTaskSucceed : s_lastTaskFailed),
					   		textArea));
                }

                t++;
            }
        } catch (Throwable e) {
			throw new InvocationTargetException(e, currentTaskDescription);
        }
		monitor.done();
		// Reached after both a user cancel and a failed step, so the caller sees
		// InterruptedException in either case.
		if (monitor.isCanceled()) {
			throw new InterruptedException();
		}
	}

	/**
	 * Saves the previous description in lastCompleteTask before replacing it, so that field holds
	 * the text set by the call before this one. The key is the prefix followed by the ID, for
	 * example TASK_CREATE_CONFIGMGR gives progress_monitor_msg_task7. The params fill the
	 * message's arguments, and null is passed for steps that have none.
	 */
	private final String updateTaskDescription(int taskID, Object[] params) {
		lastCompleteTask = currentTaskDescription;
		currentTaskDescription = ((EouWizard) wizard).getWizardResourceString(TASK_DESC_KEY + taskID, params);

		return currentTaskDescription;
	}

}
