/*
 * Supplies the Linux resource-key prefix and fixed task-number codes, and turns the queue and
 * database entries of sample-resource extensions into tasks queued on the parent wizard. Each
 * builder method scans the same extension point, matching extension and element names
 * case-insensitively. It appends readable lines to the caller's summary vector and hands tasks to
 * the parent. Database tasks are plain vectors added through addTask, each followed by one
 * addRemovalTask entry, so the two lists grow in step. Queue removals instead go through
 * EouGenericTask objects wrapped in EouTaskPair.
 */
package com.ibm.etools.mft.eou.wizards.sampleprepwiz;

import com.ibm.etools.mft.eou.operations.EouGenericTask;
import com.ibm.etools.mft.eou.operations.EouOperation;
import com.ibm.etools.mft.eou.operations.EouTaskPair;

import java.io.File;
import java.util.Vector;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IPath;

public final class LinuxSamplePrepWizPgThree extends SamplePrepWizPgThree {

    public static final String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 " + //$NON-NLS-1$
		"(c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use," + //$NON-NLS-1$
		"duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
		"Contract with Example Corp."; //$NON-NLS-1$
	

	/**
	 * Prefix joined to every resource key looked up in this class through getOsNlPageKey, e.g.
	 * "LinuxSamplePrepWizPgThree." + "task0.token".
	 */
	private static final String osNlPageKey = "LinuxSamplePrepWizPgThree."; //$NON-NLS-1$
	
	protected String getOsNlPageKey() {
		return osNlPageKey;
	}
	
	/**
	 * Each taskNumber_ method returns a fixed integer code as a decimal string, e.g. "61" or
	 * "-27", the same string form used for the task codes built in the methods below.
	 */
	protected String taskNumber_ImportToWorkspace() {
		return Integer.toString(61);
	}
	protected String taskNumber_RemoveFromWorkspace() {
		return Integer.toString(62);
	}
	protected String taskNumber_StartBroker() {
		return Integer.toString(-27);
	}	
	protected String taskNumber_StartQmgr() {
		return Integer.toString(-33);
	}
	protected String taskNumber_CheckConfigMgr() {
		return Integer.toString(-11);
	}
	protected String taskNumber_CheckConnectionFile() {
		return Integer.toString(65);
	}
	protected String taskNumber_CheckConnectedToBroker() {
		return Integer.toString(66);
	}
	protected String taskNumber_GetConnectionDetails() {
		return Integer.toString(67);
	}
	protected String taskNumber_CreateQueue() {
		return Integer.toString(-28);
	}
	/**
	 * Case-sensitive match: only the exact type "QMODEL" yields "-30"; any other type, including
	 * "qmodel", yields "-29", and a null type throws NullPointerException.
	 */
	protected String taskNumber_DeleteQueue(String qType) {
		if (qType.equals("QMODEL")) {
			return Integer.toString(-30);
		}
		else 
			return Integer.toString(-29);
	}
	
	protected String taskNumber_CreateMqChannel() {
		return Integer.toString(-31);
	}
	
	protected String taskNumber_DeleteMqChannel() {
		return Integer.toString(-32);
	}

	protected String taskNumber_RemoveFromBroker() {
		return Integer.toString(64);
	}
	
	protected String taskNumber_DeployToBroker() {
		return Integer.toString(63);
	}
	
	/**
	 * Queues one delete task per queue element, in extension and element order, using the queue
	 * manager name read once from the parent for every task. The summary gets a blank line and
	 * heading before the first queue and then each queue name; with no queue elements nothing is
	 * added to either.
	 */
	protected void removeQueues(SamplePrepWiz parent, Vector msgVector, IExtension[] ext){
		// Look for resources to create, configure and deploy our sample.
		boolean q=false;
		String qmgr = parent.getQueueManagerName();
		for (int i=0;i<ext.length;i++) {
			String pointName = ext[i].getExtensionPointUniqueIdentifier();
			// Might have other extensions
			if (pointName.compareToIgnoreCase("com.ibm.etools.mft.eou.sampleResources")==0) {
				// Go through all the resources for this extension
				IConfigurationElement[] configelements = ext[i].getConfigurationElements();
				for (int j=0;j<configelements.length;j++) {
					if (configelements[j].getName().compareToIgnoreCase("queue") == 0) {
						// If this is the first queue, add the heading
						if (!q) {
							q = true;
							msgVector.addElement("");
							msgVector.addElement(getResourceString(getOsNlPageKey() + "task.removeQueue.summarymsg"));
						}
						// Remove the queue.
						String qname = configelements[j].getAttribute("name");
						String qType = configelements[j].getAttribute("type");
						// Each task gets its own clone of op_default before tokens are set on it.
						EouOperation eouOp = (EouOperation)op_default.clone();
						eouOp.setTokens(getResourceString(getOsNlPageKey() + "task.removeQueue.token"));
						EouGenericTask deleteQTask = new EouGenericTask();
						deleteQTask.setMonitorMsg(getResourceString(getOsNlPageKey() + "task.removeQueue.monitormsg") + ": " + qname);
						deleteQTask.setOperation(eouOp);
						// The failure message is passed as an unresolved key, unlike the monitor
						// message, which is looked up and suffixed with ": " and the queue name.
						deleteQTask.setFailureMsg(getOsNlPageKey() + "task.removeQueue.failuremsg");
						deleteQTask.setTaskNumber(taskNumber_DeleteQueue(qType));
						// Arguments go in as type, queue name, queue manager, e.g. "QLOCAL", "Q1",
						// "QM1", which with taskNumber_DeleteQueue gives code "-29".
						deleteQTask.addArg(qType).addArg(qname).addArg(qmgr);
						parent.addTaskPair(new EouTaskPair(deleteQTask));
						// Add to summary message
						msgVector.addElement(qname);
					}
				}
			}
		}
	}
	
	/**
	 * For each database element, queues five tasks in order: a task with code -1, create (-17),
	 * bind (-18), populate from the setup file (-21) and ODBC registration (-20). After each
	 * addTask one removal entry is added; only the create step gets a real reverse task (-22), the
	 * others a placeholder. Any exception ends the scan silently, leaving tasks and summary lines
	 * already added in place.
	 */
	protected void createDatabase(SamplePrepWiz parent, Vector msgVector, IExtension[] ext) {
	    try {
			// Look for resources to create, configure and deploy our sample.
			boolean db=false;
			for (int i=0;i<ext.length;i++) {
				String pointName = ext[i].getExtensionPointUniqueIdentifier();
				// Might have other extensions
				if (pointName.compareToIgnoreCase("com.ibm.etools.mft.eou.sampleResources")==0) {
					// Go through all the resources for this extension
					IConfigurationElement[] configelements = ext[i].getConfigurationElements();
					for (int j=0;j<configelements.length;j++) {
						if (configelements[j].getName().compareToIgnoreCase("database") == 0) {
							// If this is the first db, add the heading
							if (!db) {
								db = true;
								msgVector.addElement("");
								msgVector.addElement(getResourceString(getOsNlPageKey() + "task.createDB.summarymsg"));
							}
							// Create the db.
							String dbname = configelements[j].getAttribute("name");
							// Add to summary message
							msgVector.addElement(dbname);
							// Task vector layout used throughout: resolved monitor message, the
							// value returned by setTokens, unresolved failure-message key, task
							// code string, then any arguments such as the database name.
							EouOperation tk0Op = (EouOperation)op_default.clone(); 
							Vector msg=new Vector();
							msg.addElement(getResourceString(getOsNlPageKey() + "task0.monitormsg"));
							msg.addElement(tk0Op.setTokens(getResourceString(getOsNlPageKey() + "task0.token")));
							msg.addElement(getOsNlPageKey() + "task0.failuremsg");
							msg.addElement(Integer.toString(-1));
							parent.addTask(msg);
							// Add it to the removal tasklist
							Vector remMsg = new Vector();
							// Placeholder removal entry: empty monitor message, null token value,
							// empty failure key and code "0", so each addTask here is matched by
							// one addRemovalTask.
							remMsg.addElement("");
							remMsg.addElement(null);
							remMsg.addElement("");
							remMsg.addElement("0");
							parent.addRemovalTask(remMsg);		
							Vector delayedTasks = new Vector();
							// Create the db.
							EouOperation tk17Op = (EouOperation)op_default.clone(); 
							Vector crMsg = new Vector();
							crMsg.addElement(getResourceString(getOsNlPageKey() + "task.createDB.monitormsg") + ": " + dbname);
							crMsg.addElement(tk17Op.setTokens(getResourceString(getOsNlPageKey() + "task.createDB.token")));
							crMsg.addElement(getOsNlPageKey() + "task.createDB.failuremsg");
							crMsg.addElement(Integer.toString(-17));
							crMsg.addElement(dbname);
							parent.addTask(crMsg);
							Vector remcrMsg = new Vector();
							EouOperation tk22Op = (EouOperation)op_default.clone(); 
							// The reverse of the create step uses code -22, the same code
							// removeDatabase queues as its forward remove task.
							remcrMsg.addElement(getResourceString(getOsNlPageKey() + "failTask.createDB.monitormsg") + ": " + dbname);
							remcrMsg.addElement(tk22Op.setTokens(getResourceString(getOsNlPageKey() + "failTask.createDB.token")));
							remcrMsg.addElement(getOsNlPageKey() + "failTask.createDB.failuremsg");
							remcrMsg.addElement(Integer.toString(-22));
							remcrMsg.addElement(dbname);
							parent.addRemovalTask(remcrMsg);		
							// Bind the db.
							EouOperation tk18Op = (EouOperation)op_default.clone(); 
							Vector bindMsg = new Vector();
							bindMsg.addElement(getResourceString(getOsNlPageKey() + "task.bindDB.monitormsg") + ": " + dbname);
							bindMsg.addElement(tk18Op.setTokens(getResourceString(getOsNlPageKey() + "task.bindDB.token")));
							bindMsg.addElement(getOsNlPageKey() + "task.bindDB.failuremsg");
							bindMsg.addElement(Integer.toString(-18));
							bindMsg.addElement(dbname);
							parent.addTask(bindMsg);
							Vector rembindMsg = new Vector();
							rembindMsg.addElement("");
							rembindMsg.addElement(null);
							rembindMsg.addElement("");
							rembindMsg.addElement("0");
							parent.addRemovalTask(rembindMsg);		
							// Run the setup file against the db.
							String setup = configelements[j].getAttribute("setup");
							String proj = configelements[j].getAttribute("project");

							// Get the location of the currently active workspace.
							IPath workspaceLocationPath = ResourcesPlugin.getWorkspace().getRoot().getLocation();
							String workspaceLocationString = workspaceLocationPath.toString();
							
							String sep = File.separator;	            
							
							// Builds workspace, project and setup name joined by the platform
							// separator, e.g. "/home/u/ws" + "/" + "Samples" + "/" + "setup.sql"
							// gives "/home/u/ws/Samples/setup.sql"; a missing attribute appends
							// the text "null".
							StringBuffer fullname = new StringBuffer();
							fullname.append(workspaceLocationString);
							fullname.append(sep);
							fullname.append(proj);
							fullname.append(sep);
							fullname.append(setup);
							
							String setupFile = fullname.toString();
							EouOperation tk21Op = (EouOperation)op_default.clone(); 
							Vector popMsg = new Vector();
							popMsg.addElement(getResourceString(getOsNlPageKey() + "task.populateDB.monitormsg") + ": " + dbname);
							popMsg.addElement(tk21Op.setTokens(getResourceString(getOsNlPageKey() + "task.populateDB.token")));
							popMsg.addElement(getOsNlPageKey() + "task.populateDB.failuremsg");
							popMsg.addElement(Integer.toString(-21));
							popMsg.addElement(dbname);
							// The setup file path is the second argument, after the database name.
							popMsg.addElement(setupFile);										
							parent.addTask(popMsg);
							Vector rempopMsg = new Vector();
							rempopMsg.addElement("");
							rempopMsg.addElement(null);
							rempopMsg.addElement("");
							rempopMsg.addElement("0");
							parent.addRemovalTask(rempopMsg);		
							
							// odbc registration of database.
							EouOperation tk20Op = (EouOperation)op_default.clone(); 
							Vector odbcMsg = new Vector();
							odbcMsg.addElement(getResourceString(getOsNlPageKey() + "task.ODBC.monitormsg") + ": " + dbname);
							odbcMsg.addElement(tk20Op.setTokens(getResourceString(getOsNlPageKey() + "task.ODBC.token")));
							odbcMsg.addElement(getOsNlPageKey() + "task.ODBC.failuremsg");
							odbcMsg.addElement(Integer.toString(-20));
							odbcMsg.addElement(dbname);
							parent.addTask(odbcMsg);
							// Add it to the removal tasklist
							Vector remodbcMsg = new Vector();
							remodbcMsg.addElement("");
							remodbcMsg.addElement(null);
							remodbcMsg.addElement("");
							remodbcMsg.addElement("0");
							parent.addRemovalTask(remodbcMsg);
						}
					}
				}
			}
	    }
	    catch (Exception e) {
	        
	    }
	}
	
	/**
	 * For each database element, queues the -1 task and then the remove task (-22), each followed
	 * by a placeholder removal entry. Unlike the other builders, the summary heading is added
	 * without a leading blank line, and each database name follows its remove task. No exceptions
	 * are caught here, so a failure propagates to the caller.
	 */
	protected void removeDatabase(SamplePrepWiz parent, Vector msgVector, IExtension[] ext) {
		// Look for resources to create, configure and deploy our sample.
		boolean db=false;
		for (int i=0;i<ext.length;i++) {
			String pointName = ext[i].getExtensionPointUniqueIdentifier();
			// Might have other extensions
			if (pointName.compareToIgnoreCase("com.ibm.etools.mft.eou.sampleResources")==0) {
				// Go through all the resources for this extension
				IConfigurationElement[] configelements = ext[i].getConfigurationElements();
				for (int j=0;j<configelements.length;j++) {
					if (configelements[j].getName().compareToIgnoreCase("database") == 0) {
						// If this is the first db, add the heading
						if (!db) {
							db = true;
							msgVector.addElement(getResourceString(getOsNlPageKey() + "task.removeDB.summarymsg"));
						}
						// Remove the db.
						String dbname = configelements[j].getAttribute("name");
						EouOperation tk0Op = (EouOperation)op_default.clone(); 
						Vector msg=new Vector();
						msg.addElement(getResourceString(getOsNlPageKey() + "task0.monitormsg"));
						msg.addElement(tk0Op.setTokens(getResourceString(getOsNlPageKey() + "task0.token")));
						msg.addElement(getOsNlPageKey() + "task0.failuremsg");
						// The -1 task is queued before every database removal, just as it is
						// before every creation in createDatabase.
						msg.addElement(Integer.toString(-1));
						parent.addTask(msg);
						// Add it to the removal tasklist
						Vector remMsg = new Vector();
						remMsg.addElement("");
						remMsg.addElement(null);
						remMsg.addElement("");
						remMsg.addElement("0");
						parent.addRemovalTask(remMsg);		
						Vector delayedTasks = new Vector();							
						// Remove the db.
						EouOperation tk22Op = (EouOperation)op_default.clone(); 
						Vector crMsg = new Vector();
						crMsg.addElement(getResourceString(getOsNlPageKey() + "task.removeDB.monitormsg") + ": " + dbname);
						crMsg.addElement(tk22Op.setTokens(getResourceString(getOsNlPageKey() + "task.removeDB.token")));
						crMsg.addElement(getOsNlPageKey() + "task.removeDB.failuremsg");
						crMsg.addElement(Integer.toString(-22));
						crMsg.addElement(dbname);
						parent.addTask(crMsg);
						// Add to summary message
						msgVector.addElement(dbname);
						Vector remcrMsg = new Vector();
						remcrMsg.addElement("");
						remcrMsg.addElement(null);
						remcrMsg.addElement("");
						remcrMsg.addElement("0");
						parent.addRemovalTask(remcrMsg);											
					}
				}
			}
		}
	}
}
