/*
 * Builds the Linux task lists that the sample preparation wizard runs: each taskNumber_ method
 * maps a step to a numeric code string, and removeQueues, createDatabase and removeDatabase walk
 * the configuration elements of every extension on the sampleResources extension point to queue
 * tasks on the wizard. Each task starts from a clone of the inherited op_default whose tokens come
 * from a resource string under this page's key prefix. Database tasks are described as vectors
 * whose positions are monitor message, token, failure message key, task number, then task
 * arguments. Every addTask call on the database paths is followed by one addRemovalTask, keeping
 * the forward and removal lists in step. Text for the task monitor page is appended to
 * non_cmdline_params as the elements are found.
 */
package com.ibm.etools.mft.eou.wizards.sampleprepwiz;

import com.ibm.etools.mft.eou.operations.EouGenericTask;
import com.ibm.etools.mft.eou.operations.EouOperation;
import com.ibm.etools.mft.eou.operations.EouTaskPair;

import java.io.File;
import java.util.Vector;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;

public final class LinuxSamplePrepWizPgThree extends SamplePrepWizPgThree {
	public static final String copyright = "Licensed Material - Property of Sample Vendor " //$NON-NLS-1$
		+ "5724-E11, 5724-E26" //$NON-NLS-1$
		+ " (c)Copyright Sample Vendor 2002" //$NON-NLS-1$
		+ " - All Rights Reserved." //$NON-NLS-1$
		+ " US Government Users Restricted Rights - Use," //$NON-NLS-1$
		+ "duplication or disclosure restricted by GSA ADP Schedule" //$NON-NLS-1$
		+ " Contract with Sample Vendor."; //$NON-NLS-1$
	
	/**
	 * Prefix for every resource key built on this page; inherited code reaches it through
	 * getOsNlPageKey.
	 */
	private static final String osNlPageKey = "LinuxSamplePrepWizPgThree."; //$NON-NLS-1$
	
	protected String getOsNlPageKey() {
		return osNlPageKey;
	}
	
	// task numbers
	protected String taskNumber_ImportToWorkspace() { return Integer.toString(14); }
	protected String taskNumber_RemoveFromWorkspace() { return Integer.toString(15); }
	protected String taskNumber_StartBroker() { return Integer.toString(11); }
	protected String taskNumber_StartQmgr() { return Integer.toString(39); }
	/**
	 * Unlike the other codes this one is negative, returned as the string "-11".
	 */
	protected String taskNumber_CheckConfigMgr() { return Integer.toString(-11); }
	protected String taskNumber_CheckConnectionFile() { return Integer.toString(20); }
	protected String taskNumber_CheckConnectedToBroker() { return Integer.toString(21); }
	protected String taskNumber_GetConnectionDetails() { return Integer.toString(22); }
	
	protected String taskNumber_CreateQueue() { return Integer.toString(12); }
	/**
	 * A type of exactly "QMODEL" yields "42" and any other type yields "13"; the match is
	 * case-sensitive, and a null type throws NullPointerException because equals is called on it.
	 */
	protected String taskNumber_DeleteQueue(String type) { 
		if (type.equals("QMODEL")) return Integer.toString(42); //$NON-NLS-1$
		return Integer.toString(13);
	}
	
	protected String taskNumber_CreateMqChannel() {
		return Integer.toString(16);
	}
		
	protected String taskNumber_DeleteMqChannel() {
		return Integer.toString(17);
	}
	
	protected String taskNumber_RemoveFromBroker() {
		return Integer.toString(19);
	}
	
	protected String taskNumber_DeployToBroker() {
		return Integer.toString(18);
	}

	/**
	 * Adds one delete task per queue element, matching both the extension point id and the element
	 * name without regard to case. With two queue elements Q1 and Q2, non_cmdline_params gains "",
	 * the summary message, "Q1", "Q2", and the wizard gains two task pairs.
	 */
	protected void removeQueues(SamplePrepWiz wizard, Vector non_cmdline_params, IExtension[] extensions) {
		boolean messageAdded = false;
		String qmgr = wizard.getQueueManagerName();
		for (int ext_count = 0; ext_count < extensions.length; ext_count++) {
			if (extensions[ext_count].getExtensionPointUniqueIdentifier().compareToIgnoreCase("com.ibm.etools.mft.eou.sampleResources") == 0) { //$NON-NLS-1$
				IConfigurationElement[] configElements = extensions[ext_count].getConfigurationElements();
				for (int i = 0; i < configElements.length; ++i) {
					if (configElements[i].getName().compareToIgnoreCase("queue") == 0) { //$NON-NLS-1$
						
						// The flag makes the blank line and summary message appear once, before
						// the first queue name, and not at all when no queue element exists.
						if (messageAdded == false) {
							messageAdded = true;
							// Add task summary message for task monitor page to display
							non_cmdline_params.addElement(""); //$NON-NLS-1$
							non_cmdline_params.addElement(getResourceString(getOsNlPageKey() + "task.removeQueue.summarymsg")); //$NON-NLS-1$
						}
						
						String queue = configElements[i].getAttribute("name"); //$NON-NLS-1$
						String qtype = configElements[i].getAttribute("type"); //$NON-NLS-1$
						// setTokens is applied to this clone, so op_default itself is left
						// untouched for the next task.
						EouOperation op = (EouOperation) op_default.clone();
						
						op.setTokens(getResourceString(getOsNlPageKey() + "task.removeQueue.token")); //$NON-NLS-1$
						
						// add task
						EouGenericTask task = new EouGenericTask();
						task.setMonitorMsg(getResourceString(getOsNlPageKey() + "task.removeQueue.monitormsg") + ": " + queue); //$NON-NLS-1$ //$NON-NLS-2$
						task.setOperation(op);
						// Only the key is stored here, while the monitor message above is already
						// resolved to text.
						task.setFailureMsg(getOsNlPageKey() + "task.removeQueue.failuremsg"); //$NON-NLS-1$
						task.setTaskNumber(taskNumber_DeleteQueue(qtype));
						// Arguments are in the order type, queue name, queue manager; addArg
						// returns the task, which allows the chain.
						task.addArg(qtype).addArg(queue).addArg(qmgr);
						wizard.addTaskPair(new EouTaskPair(task));
						
						non_cmdline_params.addElement(queue);
					}
				}
			}
		}
	}
	
	// adds tasks for creating databases
	protected void createDatabase(SamplePrepWiz wizard, Vector non_cmdline_params, IExtension[] extensions) {
		// The try covers the whole loop, so an exception stops further tasks from being added
		// while the ones already added stay on the wizard.
		try {
			boolean messageAdded = false;
			for (int ext_count = 0; ext_count < extensions.length; ext_count++) {
				if (extensions[ext_count].getExtensionPointUniqueIdentifier().compareToIgnoreCase("com.ibm.etools.mft.eou.sampleResources") == 0) { //$NON-NLS-1$
					IConfigurationElement[] configElements = extensions[ext_count].getConfigurationElements();
					for (int i = 0; i < configElements.length; ++i) {
						if (configElements[i].getName().compareToIgnoreCase("database") == 0) { //$NON-NLS-1$
								
							// message for task monitor page to display
							if (messageAdded == false) {
								messageAdded = true;
								// Unlike removeDatabase, a blank entry is added ahead of the
								// summary message.
								non_cmdline_params.addElement(""); //$NON-NLS-1$
								non_cmdline_params.addElement(getResourceString(getOsNlPageKey() + "task.createDB.summarymsg")); //$NON-NLS-1$
							}
							
							String dbname = configElements[i].getAttribute("name"); //$NON-NLS-1$
							// The database name is listed before its tasks are built, so it
							// appears even if building them later throws.
							non_cmdline_params.addElement(dbname);
								
							//********** Task 0 *****************
							
							EouOperation task0Op = (EouOperation) op_default.clone();
							Vector task0FwdArgs = new Vector();
							
							String task0InformMsg = getResourceString(getOsNlPageKey() + "task0.monitormsg"); //$NON-NLS-1$
							// setTokens returns the string stored as the token entry of the task
							// vector.
							String task0Token = task0Op.setTokens(getResourceString(getOsNlPageKey() + "task0.token")); //$NON-NLS-1$
							String task0FailMsg = getOsNlPageKey() + "task0.failuremsg"; //$NON-NLS-1$
							// Task 0 carries code "-1" and, unlike the later tasks, no database
							// name.
							String task0Number = Integer.toString(-1);
							
							task0FwdArgs.addElement(task0InformMsg);
							task0FwdArgs.addElement(task0Token);
							task0FwdArgs.addElement(task0FailMsg);
							task0FwdArgs.addElement(task0Number);
							
							wizard.addTask(task0FwdArgs);
							
							// Task 0: Removal
							Vector task0ReverseArgs = new Vector();
							// This removal entry is a placeholder with an empty message, a null
							// token and code "0", added only to keep removal entries paired one to
							// one with forward tasks.
							task0ReverseArgs.addElement("");	// empty information message	//$NON-NLS-1$
							task0ReverseArgs.addElement(null);	// null token
							task0ReverseArgs.addElement("");	// empty failure message //$NON-NLS-1$
							task0ReverseArgs.addElement("0");	// unused. //$NON-NLS-1$
							
							wizard.addRemovalTask(task0ReverseArgs);
								
							//********* Task 1 *****************
							Vector fwdArgs = new Vector();
								
							EouOperation op = (EouOperation) op_default.clone();
								
							// create database
							String informMsg = getResourceString(getOsNlPageKey() + "task.createDB.monitormsg") + ": " + dbname; //$NON-NLS-1$ //$NON-NLS-2$
							String token = op.setTokens(getResourceString(getOsNlPageKey() + "task.createDB.token")); //$NON-NLS-1$
							String failMsg = getOsNlPageKey() + "task.createDB.failuremsg"; //$NON-NLS-1$
							// Code "2" creates the database; its removal partner below uses code
							// "7", the same code removeDatabase uses to drop a database.
							String taskNumber = Integer.toString(2);
								
							// args
							fwdArgs.addElement(informMsg);
							fwdArgs.addElement(token);
							fwdArgs.addElement(failMsg);
							fwdArgs.addElement(taskNumber);
							fwdArgs.addElement(dbname);	
								
							// add task
							wizard.addTask(fwdArgs);
								
								
							// Task: Creation reversal task
							Vector failFwdArgs = new Vector();
								
							EouOperation failOp = (EouOperation) op_default.clone();
								
							// removal task
							String failInformMsg = getResourceString(getOsNlPageKey() + "failTask.createDB.monitormsg") + ": " + dbname; //$NON-NLS-1$ //$NON-NLS-2$
							String failToken = failOp.setTokens(getResourceString(getOsNlPageKey() + "failTask.createDB.token")); //$NON-NLS-1$
							String failFailMsg = getOsNlPageKey() + "failTask.createDB.failuremsg"; //$NON-NLS-1$
							// Because it is "7", undoing a creation runs the same step as removing
							// the database outright.
							String failTaskNumber = Integer.toString(7);
							// args
							failFwdArgs.addElement(failInformMsg);
							failFwdArgs.addElement(failToken);
							failFwdArgs.addElement(failFailMsg);
							failFwdArgs.addElement(failTaskNumber);
							failFwdArgs.addElement(dbname);
							
							// This is the only removal entry in createDatabase that does real
							// work; the removal entries for tasks 0, 3, 4 and 5 are placeholders.
							wizard.addRemovalTask(failFwdArgs);
								
							//********* Task 3 *****************
								
							fwdArgs = new Vector();
							op = (EouOperation) op_default.clone();
								
							// Bind database
							informMsg = getResourceString(getOsNlPageKey() + "task.bindDB.monitormsg") + ": " + dbname; //$NON-NLS-1$ //$NON-NLS-2$
							token = op.setTokens(getResourceString(getOsNlPageKey() + "task.bindDB.token")); //$NON-NLS-1$
							failMsg = getOsNlPageKey() + "task.bindDB.failuremsg"; //$NON-NLS-1$
							// Code "3" binds the database; no undo step is paired with it.
							taskNumber = Integer.toString(3);
								
							// args
							fwdArgs.addElement(informMsg);
							fwdArgs.addElement(token);
							fwdArgs.addElement(failMsg);
							fwdArgs.addElement(taskNumber);
							fwdArgs.addElement(dbname);	
								
							// add task
							wizard.addTask(fwdArgs);
								
							// Removal
							Vector revArgs = new Vector();
							// Placeholder removal entry, in the same form as the one paired with
							// task 0.
							revArgs.addElement("");	// empty information message	//$NON-NLS-1$
							revArgs.addElement(null); // null token
							revArgs.addElement(""); // empty failure message	//$NON-NLS-1$
							revArgs.addElement("0"); // unused	//$NON-NLS-1$
							wizard.addRemovalTask(revArgs);
							
							//***************** Task 4 ********************
							
							// retrieve the name of the sql script to run for this database
							String setupSQLFile = configElements[i].getAttribute("setup"); //$NON-NLS-1$
							
							// retrieve the name of the project that contains the setupSQLFile
							String project = configElements[i].getAttribute("project"); //$NON-NLS-1$
							
							// retrieve the workspace
							IWorkspace workspace = ResourcesPlugin.getWorkspace();
							
							// location of the workspace root
							String installLocation = workspace.getRoot().getLocation().toString();
							
							// combine all the information together to get the full path and filename of the setup file
							String fullPath = installLocation + File.separator + project + File.separator + setupSQLFile;

							// A fresh vector is required because the previous one was already
							// handed to the wizard.
							fwdArgs = new Vector();
							
							op = (EouOperation) op_default.clone();
								
							// populate
							informMsg = getResourceString(getOsNlPageKey() + "task.populateDB.monitormsg") + ": " + dbname; //$NON-NLS-1$ //$NON-NLS-2$
							token = op.setTokens(getResourceString(getOsNlPageKey() + "task.populateDB.token")); //$NON-NLS-1$
							failMsg = getOsNlPageKey() + "task.populateDB.failuremsg"; //$NON-NLS-1$
							// Code "6" runs the setup script, so this vector has a sixth element,
							// the script path.
							taskNumber = Integer.toString(6);
								
							// args
							fwdArgs.addElement(informMsg);
							fwdArgs.addElement(token);
							fwdArgs.addElement(failMsg);
							fwdArgs.addElement(taskNumber);
							fwdArgs.addElement(dbname);	
							// The path is workspace root, project and setup attribute joined by
							// File.separator; for a root /ws, project P and setup s.sql it is
							// /ws/P/s.sql. A missing attribute is concatenated as the text "null".
							fwdArgs.addElement(fullPath);
								// add task
							wizard.addTask(fwdArgs);

							
							// Removal
							revArgs = new Vector();
							revArgs.addElement("");	// empty information message	//$NON-NLS-1$
							revArgs.addElement(null); // null token
							revArgs.addElement(""); // empty failure message	//$NON-NLS-1$
							revArgs.addElement("0"); // unused	//$NON-NLS-1$
							wizard.addRemovalTask(revArgs);
								
							//********** TASK 5 ******************
							// This task is used for creating the data source
								
							fwdArgs = new Vector();
											
							op = (EouOperation) op_default.clone();
								
							// Code "5" creates the data source for the database.
							informMsg = getResourceString(getOsNlPageKey() + "task.ODBC.monitormsg") + ": " + dbname; //$NON-NLS-1$ //$NON-NLS-2$
							token = op.setTokens(getResourceString(getOsNlPageKey() + "task.ODBC.token")); //$NON-NLS-1$
							failMsg = getOsNlPageKey() + "task.ODBC.failuremsg"; //$NON-NLS-1$
							taskNumber = Integer.toString(5);
								
							// args
							fwdArgs.addElement(informMsg);
							fwdArgs.addElement(token);
							fwdArgs.addElement(failMsg);
							fwdArgs.addElement(taskNumber);
							fwdArgs.addElement(dbname);	
								
							// add task	
							wizard.addTask(fwdArgs);
								
							// Removal
							revArgs = new Vector();
							revArgs.addElement("");	// empty information message	//$NON-NLS-1$
							revArgs.addElement(null); // null token
							revArgs.addElement(""); // empty failure message	//$NON-NLS-1$
							revArgs.addElement("0"); // unused	//$NON-NLS-1$
							// Each database thus adds five forward tasks and five removal entries,
							// in the order task 0, create, bind, populate, data source.
							wizard.addRemovalTask(revArgs);
						}
					}
				}
			}
		}
		catch (Exception e) {
			// errors while building the task list are ignored
		}
	}
	
	/**
	 * Adds task 0 and a code "7" removal task for each database element, each with a placeholder
	 * removal entry, so every database adds two forward tasks and two removal entries.
	 */
	protected void removeDatabase(SamplePrepWiz wizard, Vector non_cmdline_params, IExtension[] extensions) {
		boolean messageAdded = false;
		for (int ext_count = 0; ext_count < extensions.length; ext_count++) {
			if (extensions[ext_count].getExtensionPointUniqueIdentifier().compareToIgnoreCase("com.ibm.etools.mft.eou.sampleResources") == 0) { //$NON-NLS-1$
				IConfigurationElement[] configElements = extensions[ext_count].getConfigurationElements();
				for (int i = 0; i < configElements.length; ++i) {
					if (configElements[i].getName().compareToIgnoreCase("database") == 0) { //$NON-NLS-1$
							
						// message for task monitor page to display
						if (messageAdded == false) {
							messageAdded = true;
							// Unlike createDatabase, no blank entry precedes the summary message.
							non_cmdline_params.addElement(getResourceString(getOsNlPageKey() + "task.removeDB.summarymsg")); //$NON-NLS-1$
						}
						
						String dbname = configElements[i].getAttribute("name"); //$NON-NLS-1$
							
						//********** Task 0 *****************
						
						EouOperation task0Op = (EouOperation) op_default.clone();
						Vector task0FwdArgs = new Vector();
						
						// The same task 0 as in createDatabase, with code "-1" and no arguments.
						String task0InformMsg = getResourceString(getOsNlPageKey() + "task0.monitormsg");
						String task0Token = task0Op.setTokens(getResourceString(getOsNlPageKey() + "task0.token")); //$NON-NLS-1$
						String task0FailMsg = getOsNlPageKey() + "task0.failuremsg";
						String task0Number = Integer.toString(-1);
						
						task0FwdArgs.addElement(task0InformMsg);
						task0FwdArgs.addElement(task0Token);
						task0FwdArgs.addElement(task0FailMsg);
						task0FwdArgs.addElement(task0Number);
						
						wizard.addTask(task0FwdArgs);
						
						// Task 0: Removal
						Vector task0ReverseArgs = new Vector();
						task0ReverseArgs.addElement("");	// empty information message	//$NON-NLS-1$
						task0ReverseArgs.addElement(null);	// null token
						task0ReverseArgs.addElement("");	// empty failure message	//$NON-NLS-1$
						task0ReverseArgs.addElement("0");	// unused.	//$NON-NLS-1$
						
						wizard.addRemovalTask(task0ReverseArgs);
							
						//********* Task 1 *****************
						Vector fwdArgs = new Vector();
							
						EouOperation op = (EouOperation) op_default.clone();
							
						// remove database
						String informMsg = getResourceString(getOsNlPageKey() + "task.removeDB.monitormsg") + ": " + dbname; //$NON-NLS-1$ //$NON-NLS-2$
						String token = op.setTokens(getResourceString(getOsNlPageKey() + "task.removeDB.token"));	//$NON-NLS-1$
						String failMsg = getOsNlPageKey() + "task.removeDB.failuremsg";	//$NON-NLS-1$
						// Code "7" drops the database named in the fifth element.
						String taskNumber = Integer.toString(7);
							
						// args
						fwdArgs.addElement(informMsg);
						fwdArgs.addElement(token);
						fwdArgs.addElement(failMsg);
						fwdArgs.addElement(taskNumber);
						fwdArgs.addElement(dbname);	
						
						// add task
						wizard.addTask(fwdArgs);
						
						// The database name is listed after its remove task is queued.
						non_cmdline_params.addElement(dbname);
							
						// Removal
						Vector failFwdArgs = new Vector();
							
						// Removing a database has no undo step, so its removal entry is a
						// placeholder with code "0".
						String failInformMsg = "";	//$NON-NLS-1$
						String failToken = null;
						String failFailMsg = "";	//$NON-NLS-1$
						String failTaskNumber = "0";	//$NON-NLS-1$
						// args
						failFwdArgs.addElement(failInformMsg);
						failFwdArgs.addElement(failToken);
						failFwdArgs.addElement(failFailMsg);
						failFwdArgs.addElement(failTaskNumber);
						
						wizard.addRemovalTask(failFwdArgs);
					}
				}
			}
		}
	}
}
