/*
 * Builds, each time the page is shown, the ordered work list for preparing or removing a sample on
 * the owning SamplePrepWiz, plus a readable summary of that work. setVisible picks steps by the
 * wizard's action code, and each step method adds one forward task with addTask and one removal
 * task with addRemovalTask, so both lists grow in step. A task is a Vector: monitor message, an
 * EouOperation cloned from op_default or null, a failure-message resource key, a task number
 * string from an abstract method, then step-specific arguments. Subclasses supply the resource key
 * prefix, the task numbers and the queue and database steps. createControl must run first, since
 * it sets wizard and the widgets setVisible uses.
 */
package com.ibm.etools.mft.eou.wizards.sampleprepwiz;

import com.ibm.etools.mft.eou.operations.EouCommands;
import com.ibm.etools.mft.eou.operations.EouOperation;
import com.ibm.etools.mft.eou.widgets.EouMultiLineLabel;
import com.ibm.etools.mft.eou.widgets.EouMultiLineTextBox;
import com.ibm.etools.mft.eou.wizards.EouPage;
import com.ibm.etools.mft.eou.wizards.defaultcfgwiz.DefaultCfgWizPgThree;

import java.util.Enumeration;
import java.util.Vector;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public abstract class  SamplePrepWizPgThree extends EouPage {

  public static final String copyright =
    "Licensed Material - Property of Acme 5724-E11, 5724-E26 " +
    "(c)Copyright Acme Corp. 2002, 2006 - All Rights Reserved. " +
    "US Government Users Restricted Rights - " +
    "Use,duplication or disclosure restricted by GSA ADP Schedule " +
    "Contract with Acme Corp.";

  /**
   * Prefix for page-level resource keys such as "pageopen.promptmsg"; task keys use the prefix
   * from getOsNlPageKey instead.
   */
  protected final static String                   nlPageKey = "SamplePrepWizPgThree.";
  /**
   * Cached in createControl and read by setVisible to build and clear the task lists.
   */
  protected       SamplePrepWiz                   wizard;
  /**
   * Static template, replaced each time a page instance is constructed; every step clones it so
   * each task carries its own operation object, with its own tokens when setTokens is called.
   */
  protected       static EouOperation             op_default;
  public EouMultiLineTextBox  mtxt_summary;
  protected EouMultiLineLabel mlbl_ResourcesOverwrittenWarning;
  

  /**
   * The resource key prefix goes to EouPage; the anonymous operation built here is the failure
   * rule for every task this class creates.
   */
  public SamplePrepWizPgThree() {
    super(nlPageKey);
    op_default = new EouOperation() {
      // Tokens are a regular expression over the whole combined output. With tokens ".*running.*"
      // and stdout "Broker is\nrunning\n", DOTALL lets "." cross the newline, so matches()
      // succeeds and the task passes; matches() rather than find() means the pattern must cover
      // all the output, not just part of it.
      public boolean hasOperationFailed(EouCommands commands) {
        //without expected tokens rely on the command's own status
        if (alltokens == null)
          return commands.hasFailed();
        //otherwise the whole output must match the expected tokens
        String output = new StringBuffer().append(commands.getStdOutput()).append(commands.getStdError()).toString();
        // An operation with tokens that printed nothing on either stream counts as failed, since
        // there is nothing to match.
        if (output.length() == 0)
          return true;
        try {
          // Stdout comes before stderr in the combined text, so a pattern that spans both must
          // expect them in that order.
          return !Pattern.compile(alltokens, Pattern.DOTALL).matcher(output).matches();
        } catch (PatternSyntaxException e) {
          // A token string that is not a valid pattern counts as a failure rather than letting the
          // exception escape.
          return true;
        }
      }
    };
  }

  /**
   * Prefix joined to keys such as "task.importProject.monitormsg", so each subclass can give its
   * own monitor, failure and token texts.
   */
  protected abstract String getOsNlPageKey();
  /**
   * Each taskNumber method returns the string stored at position 3 of a task, which selects the
   * command the wizard runs.
   */
  protected abstract String  taskNumber_ImportToWorkspace();
  protected abstract String  taskNumber_RemoveFromWorkspace();
  protected abstract String  taskNumber_StartQmgr();
  protected abstract String  taskNumber_StartBroker();
  protected abstract String  taskNumber_CheckConfigMgr();
  protected abstract String  taskNumber_CheckConnectionFile();
  protected abstract String  taskNumber_CheckConnectedToBroker();
  protected abstract String  taskNumber_GetConnectionDetails();
  protected abstract String  taskNumber_CreateQueue();
  /**
   * Takes the queue type read from the plugin's queue element, so the delete command can differ by
   * type.
   */
  protected abstract String  taskNumber_DeleteQueue(String arg_type);
  protected abstract String  taskNumber_CreateMqChannel();
  protected abstract String  taskNumber_DeleteMqChannel();
  protected abstract String  taskNumber_DeployToBroker();
  protected abstract String  taskNumber_RemoveFromBroker();
  
  /**
   * These three steps are called from setVisible with the same arguments as the steps below: queue
   * removal and database removal in the remove sequence, database creation in the
   * import-and-deploy sequence.
   */
  protected abstract void removeQueues(SamplePrepWiz wiz, Vector summary, IExtension[] samplePluginExtensions);
  protected abstract void createDatabase(SamplePrepWiz wiz, Vector summary, IExtension[] samplePluginExtensions);
  protected abstract void removeDatabase(SamplePrepWiz wiz, Vector summary, IExtension[] samplePluginExtensions);
  
  
  /**
   * Assumes the page sits in a WizardDialog, because the cast is needed to reach its button bar;
   * any other container throws ClassCastException. Only the first Button whose text is exactly
   * "Cancel" is enabled; a button with any other label is left as it is.
   */
  protected void enableCancelButton(){
	  Composite buttonComp = (Composite)((WizardDialog)getWizard().getContainer())
												.buttonBar ;
	  Control[] bChildren = buttonComp.getChildren() ;
	  int len = bChildren.length ;
	  for( int b = 0 ; b < len ; ++b){
		  if (bChildren[b] instanceof Button ){
			  Button btn = (Button)bChildren[b] ;
			  if (btn.getText().equals("Cancel")) {
				  btn.setEnabled(true);
				  break;
			  }
		  }
	  }
  }


  /**
   * Adds the import task with the sample's extensions at position 4, then lists the projects to
   * import in the summary and pairs the import with a remove-from-workspace removal task.
   */
  protected void importProject(SamplePrepWiz wiz, Vector summary, IExtension[] samplePluginExtensions){
	EouOperation importToWs = (EouOperation)op_default.clone();
	Vector importToWsTask = new Vector();

	importToWsTask.addElement(getResourceString(getOsNlPageKey()+"task.importProject.monitormsg"));
	importToWsTask.addElement(importToWs);
	// The failure message is stored as a resource key, not resolved text, unlike the monitor
	// message at position 0.
	importToWsTask.addElement(getOsNlPageKey()+"task.importProject.failuremsg");
	importToWsTask.addElement(taskNumber_ImportToWorkspace());
	importToWsTask.addElement(samplePluginExtensions);
	
	wiz.addTask(importToWsTask);
	
    IConfigurationElement[] projectSetups = null;
    
    // If more than one extension belongs to the sampleProject extension point, the last one wins.
    // Precondition: at least one must exist and have a configuration element, or projectSetups
    // stays null or the [0] index fails.
    for(int s= 0; s< samplePluginExtensions.length; s++){
      if (samplePluginExtensions[s].getExtensionPointUniqueIdentifier().compareToIgnoreCase("com.ibm.etools.mft.eou.sampleProject") == 0){
        projectSetups = (samplePluginExtensions[s].getConfigurationElements() )[0]
                                                                               .getChildren("projectsetup");
      }
    }
	// The heading is written once, just before the first project name; with no projectsetup
	// children the section is just the trailing blank line.
	boolean firstSummaryProject= false;
	for(int p= 0; p < projectSetups.length; p++){
	  if (firstSummaryProject == false){
	    summary.addElement(getResourceString(getOsNlPageKey()+"task.importProject.summarymsg"));
	    firstSummaryProject = true;
	  }
	  summary.addElement((projectSetups[p]).getAttribute("name"));
	}
	// Blank line that closes the section; later sections such as the queue list rely on it and add
	// no blank of their own.
	summary.addElement("");
	
	//removal tasks for the import
	Vector failImportToWsTask = new Vector();
	EouOperation removeFromWs = (EouOperation)op_default.clone();
	failImportToWsTask.addElement(getResourceString(getOsNlPageKey()+"failTask.importProject.monitormsg"));
	failImportToWsTask.addElement(removeFromWs);
	failImportToWsTask.addElement(getOsNlPageKey()+"failTask.importProject.failuremsg");
	failImportToWsTask.addElement(taskNumber_RemoveFromWorkspace());
	failImportToWsTask.addElement(samplePluginExtensions);
	
	wiz.addRemovalTask(failImportToWsTask);
  }
  /**
   * Mirrors importProject in reverse: the forward task removes the projects from the workspace,
   * and the removal partner is an empty placeholder.
   */
  protected void removeProject(SamplePrepWiz wiz, Vector summary, IExtension[] samplePluginExtensions){
	//remove project task
	EouOperation removeFromWs = (EouOperation)op_default.clone();
	Vector removeFromWsTask = new Vector();

	removeFromWsTask.addElement(getResourceString(getOsNlPageKey()+"task.removeProject.monitormsg"));
	removeFromWsTask.addElement(removeFromWs);
	removeFromWsTask.addElement(getOsNlPageKey()+"task.removeProject.failuremsg");
	removeFromWsTask.addElement(taskNumber_RemoveFromWorkspace());
	removeFromWsTask.addElement(samplePluginExtensions);
	
	wiz.addTask(removeFromWsTask);
	
    IConfigurationElement[] projectSetups = null;
    
    //identify relevant configuration element by using the resource elements with the
    //extension point unique identifier. A sample plugin can define elements with
    //other extension points and they will be ignored.
    for(int s= 0; s< samplePluginExtensions.length; s++){
      // Same lookup as importProject: the last matching extension's first element supplies the
      // projectsetup list, and the same precondition holds.
      if (samplePluginExtensions[s].getExtensionPointUniqueIdentifier().compareToIgnoreCase("com.ibm.etools.mft.eou.sampleProject") == 0){
        projectSetups = (samplePluginExtensions[s].getConfigurationElements() )[0]
                                                                               .getChildren("projectsetup");
      }
    }
	boolean firstSummaryProject= false;
	for(int p= 0; p < projectSetups.length; p++){
	  if (firstSummaryProject == false){
		  // This section follows earlier ones in the remove sequence, so it opens with its own
		  // blank line before the heading.
		  summary.addElement("");
	    summary.addElement(getResourceString(getOsNlPageKey()+"task.removeProject.summarymsg"));
	    firstSummaryProject = true;
	  }
	  summary.addElement((projectSetups[p]).getAttribute("name"));
	}
	summary.addElement("");
	
	Vector failRemoveFromWsTask = new Vector();
	// Placeholder removal task: empty monitor text, no operation, empty failure key and task
	// number "0". It keeps the removal list the same length as the forward list for a step with
	// nothing to undo.
	failRemoveFromWsTask.addElement("");
	failRemoveFromWsTask.addElement(null);
	failRemoveFromWsTask.addElement("");
	failRemoveFromWsTask.addElement("0");
	
	wiz.addRemovalTask(failRemoveFromWsTask);
  }
  /**
   * Checks the default broker against the "task.checkBroker.token" pattern; the broker name from
   * "SamplePrepWiz.defaultBrokerName" goes at position 4, and nothing is added to the summary.
   */
  protected void checkDefaultBroker(SamplePrepWiz wiz, Vector summary){
	  //check that broker is started
		EouOperation startBrokerOp = (EouOperation)op_default.clone();
		Vector startBrokerTask = new Vector();
		
		startBrokerTask.addElement(getResourceString(getOsNlPageKey()+"task.checkBroker.monitormsg"));
		// The value returned by setTokens is what goes into position 1, so the stored operation
		// carries the token pattern used by hasOperationFailed.
		startBrokerTask.addElement(startBrokerOp.setTokens(getResourceString(getOsNlPageKey()+"task.checkBroker.token")));
		startBrokerTask.addElement(getOsNlPageKey()+"task.checkBroker.failuremsg");
		startBrokerTask.addElement(taskNumber_StartBroker());
		startBrokerTask.addElement( getResourceString("SamplePrepWiz.defaultBrokerName"));

		wiz.addTask(startBrokerTask);
		
		Vector failStartBrokerTask = new Vector();
		failStartBrokerTask.addElement("");
		failStartBrokerTask.addElement(null);
		failStartBrokerTask.addElement("");
		failStartBrokerTask.addElement("0");
		
		wiz.addRemovalTask(failStartBrokerTask);
  }
  /**
   * Same shape as checkDefaultBroker, but with the queue-manager task number and the name from
   * "SamplePrepWiz.defaultQueueManagerName" at position 4.
   */
  protected void startDefaultQueueManager(SamplePrepWiz wiz, Vector summary){
    //queue manager start
    EouOperation startQmgrOp = (EouOperation)op_default.clone();
    Vector startQmgrTask = new Vector();
    startQmgrTask.addElement(getResourceString(getOsNlPageKey()+"task.startDefaultQMgr.monitormsg"));
    startQmgrTask.addElement(startQmgrOp.setTokens(getResourceString(getOsNlPageKey()+"task.startDefaultQMgr.token")));
    startQmgrTask.addElement(getOsNlPageKey()+"task.startDefaultQMgr.failuremsg");
    startQmgrTask.addElement(taskNumber_StartQmgr());
    startQmgrTask.addElement( getResourceString("SamplePrepWiz.defaultQueueManagerName"));
    
    wiz.addTask(startQmgrTask);
    
    Vector failStartQmgrTask = new Vector();
    failStartQmgrTask.addElement("");
    failStartQmgrTask.addElement(null);
    failStartQmgrTask.addElement("");
    failStartQmgrTask.addElement("0");
    
    wiz.addRemovalTask(failStartQmgrTask);
  }
  /**
   * Adds two forward tasks and two placeholder removal tasks, keeping the lists paired. The first
   * task reuses the start-broker task number with the configuration manager name and a token
   * pattern. The second runs the config-manager check with the wizard itself as argument and no
   * tokens.
   */
  protected void checkConfigManager(SamplePrepWiz wiz, Vector summary){
	  //check that configuration manager is started
		EouOperation startConfigManagerOp = (EouOperation)op_default.clone();
		Vector startConfigManagerTask = new Vector();
		
		startConfigManagerTask.addElement(getResourceString(getOsNlPageKey()+"task.checkConfigMgr.monitormsg1"));
		startConfigManagerTask.addElement(startConfigManagerOp.setTokens(getResourceString(getOsNlPageKey()+"task.checkConfigMgr.token")));
		startConfigManagerTask.addElement(getOsNlPageKey()+"task.checkConfigMgr.failuremsg");
		// The start-broker task number is used here with the configuration manager name instead of
		// the broker name.
		startConfigManagerTask.addElement(taskNumber_StartBroker());
		startConfigManagerTask.addElement( getResourceString("SamplePrepWiz.defaultConfigMgrName"));

		wiz.addTask(startConfigManagerTask);
		
		Vector failCheckConfigMgrTask = new Vector();
		failCheckConfigMgrTask.addElement("");
		failCheckConfigMgrTask.addElement(null);
		failCheckConfigMgrTask.addElement("");
		failCheckConfigMgrTask.addElement("0");
		
		wiz.addRemovalTask(failCheckConfigMgrTask);
		
		
		
		
		 //check that configuration manager is responsive
		EouOperation checkConfigMgrOp = (EouOperation)op_default.clone();
	   Vector checkConfigMgrTask = new Vector();
	    
	    checkConfigMgrTask.addElement(getResourceString(getOsNlPageKey()+"task.checkConfigMgr.monitormsg2"));
	    checkConfigMgrTask.addElement(checkConfigMgrOp);
	    // Both configuration manager tasks share one failure-message key.
	    checkConfigMgrTask.addElement(getOsNlPageKey()+"task.checkConfigMgr.failuremsg");
	    checkConfigMgrTask.addElement(taskNumber_CheckConfigMgr());
	    checkConfigMgrTask.addElement(wiz);
	    
	    wiz.addTask(checkConfigMgrTask);

	    Vector failCheckConfigMgrTask2 = new Vector();
	    failCheckConfigMgrTask2.addElement("");
	    failCheckConfigMgrTask2.addElement(null);
	    failCheckConfigMgrTask2.addElement("");
	    failCheckConfigMgrTask2.addElement("0");
	    
	    wiz.addRemovalTask(failCheckConfigMgrTask2);
  }
  /**
   * Checks the connection file; the wizard is passed at position 4, and with no tokens the
   * command's own status decides failure.
   */
  protected void checkConnectionFilePresent(SamplePrepWiz wiz, Vector summary){
	//connection file present
	EouOperation checkConnectionFileOp = (EouOperation)op_default.clone();
	Vector checkConnectionFileTask = new Vector();
	
	checkConnectionFileTask.addElement(getResourceString(getOsNlPageKey()+"task.connectionFile.monitormsg"));
	checkConnectionFileTask.addElement(checkConnectionFileOp);
	checkConnectionFileTask.addElement(getOsNlPageKey()+"task.connectionFile.failuremsg");
	checkConnectionFileTask.addElement(taskNumber_CheckConnectionFile());
	checkConnectionFileTask.addElement(wiz);
	
	wiz.addTask(checkConnectionFileTask);

	Vector failCheckConnectionFileTask = new Vector();
	failCheckConnectionFileTask.addElement("");
	failCheckConnectionFileTask.addElement(null);
	failCheckConnectionFileTask.addElement("");
	failCheckConnectionFileTask.addElement("0");
	
	wiz.addRemovalTask(failCheckConnectionFileTask);
	
  }
  /**
   * Checks that the toolkit can reach the broker; the wizard is passed at position 4, and as with
   * the connection file check there are no tokens.
   */
  protected void checkToolkitConnected(SamplePrepWiz wiz, Vector summary){
	//check that toolkit can connect to broker
	EouOperation checkToolkitOp = (EouOperation)op_default.clone();
	Vector checkToolkitTask = new Vector();
	
	checkToolkitTask.addElement(getResourceString(getOsNlPageKey()+"task.toolkitConnected.monitormsg"));
	checkToolkitTask.addElement(checkToolkitOp);
	checkToolkitTask.addElement(getOsNlPageKey()+"task.toolkitConnected.failuremsg");
	checkToolkitTask.addElement(taskNumber_CheckConnectedToBroker());
	checkToolkitTask.addElement(wiz);
	
	wiz.addTask(checkToolkitTask);

	Vector failCheckToolkitTask = new Vector();
	failCheckToolkitTask.addElement("");
	failCheckToolkitTask.addElement(null);
	failCheckToolkitTask.addElement("");
	failCheckToolkitTask.addElement("0");
	
	wiz.addRemovalTask(failCheckToolkitTask);

  }
  /**
   * Reads connection details, with the wizard at position 4. In the import-and-deploy order it
   * follows the connection file check and comes before the broker checks.
   */
  protected void getConnectionDetails(SamplePrepWiz wiz, Vector summary){
	//get connection details from file
	EouOperation getConnectionDetailsOp = (EouOperation)op_default.clone();
	Vector getConnectionDetailsTask = new Vector();
	
	getConnectionDetailsTask.addElement(getResourceString(getOsNlPageKey()+"task.getConnectionDetails.monitormsg"));
	getConnectionDetailsTask.addElement(getConnectionDetailsOp);
	getConnectionDetailsTask.addElement(getOsNlPageKey()+"task.getConnectionDetails.failuremsg");
	getConnectionDetailsTask.addElement(taskNumber_GetConnectionDetails());
	getConnectionDetailsTask.addElement(wiz);
	
	wiz.addTask(getConnectionDetailsTask);

	Vector failGetConnectionDetailsTask = new Vector();
	failGetConnectionDetailsTask.addElement("");
	failGetConnectionDetailsTask.addElement(null);
	failGetConnectionDetailsTask.addElement("");
	failGetConnectionDetailsTask.addElement("0");
	
	wiz.addRemovalTask(failGetConnectionDetailsTask);

  }
  /**
   * Unlike the project steps, this scans every sampleResources extension and every top-level
   * element named "queue", in any letter case. Each queue adds a create task and a matching delete
   * removal task with the same type, name and queue manager. With no queue elements, nothing is
   * added, not even the heading.
   */
  protected void createQueues(SamplePrepWiz wiz, Vector summary,IExtension[] samplePluginExtensions){
    boolean createQueuesSumFlag = false;
    
    //identify relevant configuration element by using the resource elements with the
    //extension point unique identifier. A sample plugin can define elements with
    //other extension points and they will be ignored.
    for(int s= 0; s< samplePluginExtensions.length; s++){
      if (samplePluginExtensions[s].getExtensionPointUniqueIdentifier().compareToIgnoreCase("com.ibm.etools.mft.eou.sampleResources") == 0){
        IConfigurationElement[] queues = samplePluginExtensions[s].getConfigurationElements();
        for(int q= 0; q < queues.length; q++){
          if(queues[q].getName().compareToIgnoreCase("queue") == 0){
            // The heading is added before the first queue only; it has no leading blank because
            // the import section already ends with one.
            if(createQueuesSumFlag == false){
              createQueuesSumFlag = true;
              summary.addElement(getResourceString(getOsNlPageKey()+"task.createQueue.summarymsg"));
              
            }
            String queueName = queues[q].getAttribute("name");
            String type = queues[q].getAttribute("type");
            EouOperation createQueueOp = (EouOperation)op_default.clone();
            Vector createQueueTask = new Vector();

            createQueueTask.addElement(getResourceString(getOsNlPageKey()+"task.createQueue.monitormsg")+": "+queueName);
            createQueueTask.addElement(createQueueOp.setTokens(getResourceString(getOsNlPageKey()+"task.createQueue.token")));
            createQueueTask.addElement(getOsNlPageKey()+"task.createQueue.failuremsg");
            createQueueTask.addElement(taskNumber_CreateQueue());
            // Queue tasks carry type before name, while channel tasks carry name before type, so
            // the commands for the two read their arguments in different orders.
            createQueueTask.addElement(type);
            createQueueTask.addElement(queueName);
            // The queue manager name is read when the task is built, so a later change in the
            // wizard does not reach tasks already queued.
            createQueueTask.addElement(wiz.getQueueManagerName());
            
            wiz.addTask(createQueueTask);
            summary.addElement(queueName);
            
            Vector removeQueueTask = new Vector();
            EouOperation removeQueueOp = (EouOperation)op_default.clone();
            removeQueueTask.addElement(getResourceString(getOsNlPageKey()+"failTask.createQueue.monitormsg")+": "+queueName);
            removeQueueTask.addElement(removeQueueOp.setTokens(getResourceString(getOsNlPageKey()+"failTask.createQueue.token")));
            removeQueueTask.addElement(getOsNlPageKey()+"failTask.createQueue.failuremsg");
            // The delete task number is chosen by the same type value that is also passed as an
            // argument.
            removeQueueTask.addElement(taskNumber_DeleteQueue(type));
            removeQueueTask.addElement(type);
            removeQueueTask.addElement(queueName);
            removeQueueTask.addElement(wiz.getQueueManagerName());

            wiz.addRemovalTask(removeQueueTask);
            
          }
        }
      }
    }
  }
  /**
   * Adds the deploy task with the extensions at position 4 and the wizard at position 5. It lists
   * the execution groups in the summary and pairs the deploy with a remove-from-broker task that
   * has the same arguments.
   */
  protected void deployToBroker(SamplePrepWiz wiz, Vector summary, IExtension[] samplePluginExtensions){
	//deploy project
	EouOperation deployOp = (EouOperation)op_default.clone();
	Vector deployProjectTask = new Vector();
	
	deployProjectTask.addElement(getResourceString(getOsNlPageKey()+"task.deployProject.monitormsg"));
	deployProjectTask.addElement(deployOp);
	deployProjectTask.addElement(getOsNlPageKey()+"task.deployProject.failuremsg");
	deployProjectTask.addElement(taskNumber_DeployToBroker());
	deployProjectTask.addElement(samplePluginExtensions);
	deployProjectTask.addElement(wiz);
	
	wiz.addTask(deployProjectTask);

    IConfigurationElement[] executionGroups = null;
    
    //identify relevant configuration element by using the resource elements with the
    //extension point unique identifier. A sample plugin can define elements with
    //other extension points and they will be ignored.
    for(int s= 0; s< samplePluginExtensions.length; s++){
      // The execution groups come from the last matching sampleProject extension's first element,
      // so the same non-null precondition as importProject applies.
      if (samplePluginExtensions[s].getExtensionPointUniqueIdentifier().compareToIgnoreCase("com.ibm.etools.mft.eou.sampleProject") == 0){
        executionGroups = (samplePluginExtensions[s].getConfigurationElements() )[0]
                                                                               .getChildren("executionGroup");
      }
    }
	boolean firstSummaryExecGroup= false;
	for(int e= 0; e < executionGroups.length; e++){
	  if (firstSummaryExecGroup == false){
	    summary.addElement("");
	    summary.addElement(getResourceString(getOsNlPageKey()+"task.deployProject.summarymsg"));
	    firstSummaryExecGroup= true;
	  }
	  summary.addElement((executionGroups[e]).getAttribute("name"));
	}
	summary.addElement("");
	
	// The removal partner uses the same task number and arguments as removeFromBroker, so a failed
	// deploy can be undone by undeploying.
	Vector failDeployProjectTask = new Vector();
	EouOperation failDeployOp = (EouOperation)op_default.clone();
	failDeployProjectTask.addElement(getResourceString(getOsNlPageKey()+"failTask.deployProject.monitormsg"));
	failDeployProjectTask.addElement(failDeployOp);
	failDeployProjectTask.addElement(getOsNlPageKey()+"failTask.deployProject.failuremsg");
	failDeployProjectTask.addElement(taskNumber_RemoveFromBroker());
	failDeployProjectTask.addElement(samplePluginExtensions);
	failDeployProjectTask.addElement(wiz);

	wiz.addRemovalTask(failDeployProjectTask);

  }
  /**
   * Undeploys with the same arguments deployToBroker uses, lists the execution groups, and adds a
   * placeholder removal partner.
   */
  protected void removeFromBroker(SamplePrepWiz wiz, Vector summary, IExtension[] samplePluginExtensions){
  	//undeploy project
  	EouOperation undeployOp = (EouOperation)op_default.clone();
  	Vector undeployProjectTask = new Vector();
  	
  	undeployProjectTask.addElement(getResourceString(getOsNlPageKey()+"task.undeployProject.monitormsg"));
  	undeployProjectTask.addElement(undeployOp);
  	undeployProjectTask.addElement(getOsNlPageKey()+"task.undeployProject.failuremsg");
  	undeployProjectTask.addElement(taskNumber_RemoveFromBroker());
  	undeployProjectTask.addElement(samplePluginExtensions);
  	undeployProjectTask.addElement(wiz);
  	
  	wiz.addTask(undeployProjectTask);

    IConfigurationElement[] executionGroups = null;
    
    //identify relevant configuration element by using the resource elements with the
    //extension point unique identifier. A sample plugin can define elements with
    //other extension points and they will be ignored.
    for(int s= 0; s< samplePluginExtensions.length; s++){
      if (samplePluginExtensions[s].getExtensionPointUniqueIdentifier().compareToIgnoreCase("com.ibm.etools.mft.eou.sampleProject") == 0){
        executionGroups = (samplePluginExtensions[s].getConfigurationElements() )[0]
                                                                               .getChildren("executionGroup");
      }
    }
  	boolean firstSummaryExecGroup= false;
  	for(int e= 0; e < executionGroups.length; e++){
  	  // No leading blank here: the preceding steps in the remove sequence add nothing to the
  	  // summary, so this heading follows the opening blank line directly.
  	  if (firstSummaryExecGroup == false){
  	    summary.addElement(getResourceString(getOsNlPageKey()+"task.undeployProject.summarymsg"));
  	    firstSummaryExecGroup= true;
  	  }
  	  summary.addElement((executionGroups[e]).getAttribute("name"));
  	}
  	summary.addElement("");
  	
  	Vector failUndeployProjectTask = new Vector();
  	failUndeployProjectTask.addElement("");
  	failUndeployProjectTask.addElement(null);
  	failUndeployProjectTask.addElement("");
  	failUndeployProjectTask.addElement("0");
  	
  	wiz.addRemovalTask(failUndeployProjectTask);

    }
  
  /**
   * Like createQueues, but for top-level "channel" elements; each channel adds a create task with
   * name, type and queue manager and a delete partner that carries only name and queue manager.
   */
  protected void createChannels(SamplePrepWiz wiz, Vector summary,IExtension[] samplePluginExtensions){
    boolean createChannelSumFlag = false;
    
    //identify relevant configuration element by using the resource elements with the
    //extension point unique identifier. A sample plugin can define elements with
    //other extension points and they will be ignored.
    for(int s= 0; s< samplePluginExtensions.length; s++){
      if (samplePluginExtensions[s].getExtensionPointUniqueIdentifier().compareToIgnoreCase("com.ibm.etools.mft.eou.sampleResources") == 0){
        IConfigurationElement[] channels = samplePluginExtensions[s].getConfigurationElements();
        for(int c= 0; c < channels.length; c++){
          if(channels[c].getName().compareToIgnoreCase("channel") == 0){
            if(createChannelSumFlag == false){
              createChannelSumFlag = true;
              // A blank line comes first because the queue section before it ends with a queue
              // name, not a blank.
              summary.addElement("");
              summary.addElement(getResourceString(getOsNlPageKey()+"task.createChannel.summarymsg"));
            }
            String channelName = channels[c].getAttribute("name");
            String channelType = channels[c].getAttribute("type");
            EouOperation createChannelOp = (EouOperation)op_default.clone();
            Vector createChannelTask = new Vector();

            createChannelTask.addElement(getResourceString(getOsNlPageKey()+"task.createChannel.monitormsg")+": "+channelName);
            createChannelTask.addElement(createChannelOp.setTokens(getResourceString(getOsNlPageKey()+"task.createChannel.token")));
            createChannelTask.addElement(getOsNlPageKey()+"task.createChannel.failuremsg");
            createChannelTask.addElement(taskNumber_CreateMqChannel());
            createChannelTask.addElement(channelName);
            createChannelTask.addElement(channelType);
            createChannelTask.addElement(wiz.getQueueManagerName());
            wiz.addTask(createChannelTask);
            summary.addElement(channelName);
            
            Vector removeChannelTask = new Vector();
            EouOperation removeChannelOp = (EouOperation)op_default.clone();
            removeChannelTask.addElement(getResourceString(getOsNlPageKey()+"failTask.createChannel.monitormsg")+": "+channelName);
            removeChannelTask.addElement(removeChannelOp.setTokens(getResourceString(getOsNlPageKey()+"failTask.createChannel.token")));
            removeChannelTask.addElement(getOsNlPageKey()+"failTask.createChannel.failuremsg");
            removeChannelTask.addElement(taskNumber_DeleteMqChannel());
            removeChannelTask.addElement(channelName);
            removeChannelTask.addElement(wiz.getQueueManagerName());

            wiz.addRemovalTask(removeChannelTask);
            
          }
        }
      }
    }
  }
  /**
   * Removal counterpart of createChannels: one delete task per channel element, each paired with a
   * placeholder removal task, and a summary heading written once before the first channel.
   */
  protected void removeChannels(SamplePrepWiz wiz, Vector summary,IExtension[] samplePluginExtensions){
    boolean removeChannelSumFlag = false;
    
    //identify relevant configuration element by using the resource elements with the
    //extension point unique identifier. A sample plugin can define elements with
    //other extension points and they will be ignored.
    for(int s= 0; s< samplePluginExtensions.length; s++){
      if (samplePluginExtensions[s].getExtensionPointUniqueIdentifier().compareToIgnoreCase("com.ibm.etools.mft.eou.sampleResources") == 0){
        IConfigurationElement[] channels = samplePluginExtensions[s].getConfigurationElements();
        for(int c= 0; c < channels.length; c++){
          if(channels[c].getName().compareToIgnoreCase("channel") == 0){
            if(removeChannelSumFlag == false){
              removeChannelSumFlag = true;
              summary.addElement("");
              summary.addElement(getResourceString(getOsNlPageKey()+"task.removeChannel.summarymsg"));
            }
            String channelName = channels[c].getAttribute("name");
            EouOperation removeChannelOp = (EouOperation)op_default.clone();
            Vector removeChannelTask = new Vector();

            removeChannelTask.addElement(getResourceString(getOsNlPageKey()+"task.removeChannel.monitormsg")+": "+channelName);
            removeChannelTask.addElement(removeChannelOp.setTokens(getResourceString(getOsNlPageKey()+"task.removeChannel.token")));
            removeChannelTask.addElement(getOsNlPageKey()+"task.removeChannel.failuremsg");
            removeChannelTask.addElement(taskNumber_DeleteMqChannel());
            removeChannelTask.addElement(channelName);
            removeChannelTask.addElement(wiz.getQueueManagerName());
            wiz.addTask(removeChannelTask);
            summary.addElement(channelName);
            
            Vector failRemoveChannelTask = new Vector();
            failRemoveChannelTask.addElement("");
            failRemoveChannelTask.addElement(null);
            failRemoveChannelTask.addElement("");
            failRemoveChannelTask.addElement("0");

            wiz.addRemovalTask(failRemoveChannelTask);
          }
        }
      }
    }
  }
  /**
   * Lays out a one-column composite holding a read-only scrolling summary box and a multi-line
   * warning label, both filled later by setVisible.
   */
  public void createControl( Composite parent )  {

    Composite composite = new Composite( parent, SWT.NONE );
    super.createControl(composite);

    // The cast requires the owning wizard to be a SamplePrepWiz; setVisible depends on this field.
    wizard  = (SamplePrepWiz)getWizard() ;
    GridLayout gridLayout = new  GridLayout() ;
    gridLayout.numColumns = 1 ;

    composite.setLayout  ( gridLayout );
    composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL  ));

    setMessage(getResourceString(getNlPageKey() + "pageopen.promptmsg"));

    int cgw = 12;

    mtxt_summary = new EouMultiLineTextBox(composite, SWT.MULTI | SWT.READ_ONLY | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER, "mtxt_summary", this);
    mtxt_summary.setToolTipText(getResourceString(getNlPageKey() + "tooltip_for_textbox"));
    
    mlbl_ResourcesOverwrittenWarning = new EouMultiLineLabel( composite, cgw, this );

    //customizing is complete
    setControl(composite);

    // The page starts incomplete; setVisible ends with validatePage each time the page is shown.
    setPageComplete(false) ;

  }

  public static String getNlPageKey(){
    return nlPageKey;
  }
  
  /**
    * Return the previous wizard page - unless it is the default configuration
    * wizard's last page, in which case there is none.
    */
  public IWizardPage getPreviousPage() {
      IWizardPage page = super.getPreviousPage();
      
      // With null here, the dialog has no previous page to go back to from this one.
      if (page instanceof DefaultCfgWizPgThree)
      	return null;
      		
      return page;
  }
  
  /**
   * Everything is rebuilt on every showing. Both task lists are cleared first, so going back and
   * forth never leaves duplicate tasks from an earlier visit.
   */
  public void setVisible(boolean visible) {
    super.setVisible(visible);

    if (visible){
      enableCancelButton();
      wizard.clearTaskList();
      wizard.clearRemovalTaskList();
      
      Vector summary = new Vector();
      //actions: 0 import, 1 import and deploy, 2 remove, 3 remove and delete
      if (wizard.getAction() == 0 ||
          wizard.getAction() == 1 ){
          // The leading space is part of the label text. Actions 0 and 1 show the overwrite
          // warning; any other code shows the removal warning.
          mlbl_ResourcesOverwrittenWarning.setText(" " + 
        		  getResourceString(getNlPageKey() + "resourcesOverwrittenWarning") );
      } else {
    	  mlbl_ResourcesOverwrittenWarning.setText(" " +
        		  getResourceString(getNlPageKey() + "resourcesRemovedWarning") );	  
      }
     
      // The chosen ID is used both as the contributor namespace passed to getExtensions and as a
      // bundle symbolic name. Precondition: Platform.getBundle must find that bundle, because its
      // "Bundle-Name" header is read without a null check.
      String extensionPointID = wizard.getChosenSamplePluginID();
      IExtensionRegistry extensionRegistry = Platform.getExtensionRegistry();
      IExtension[] samplePluginExtensions = extensionRegistry.getExtensions(extensionPointID);
      summary.addElement(getResourceString(getNlPageKey()+"summaryMessage") + ": " +
    		  Platform.getBundle(extensionPointID).getHeaders().get("Bundle-Name"));
      summary.addElement("");
      
      // Action 1 runs the import steps here and then the deploy steps below, so its summary lists
      // projects before queues, channels and execution groups. Its title is set twice, and the
      // deploy title is the one that stays.
      if (wizard.getAction() == 0 ||
          wizard.getAction() == 1 ){
        setTitle(getResourceString(getNlPageKey() + "importTitle"));
        //add import operations to task list
        importProject(wizard, summary, samplePluginExtensions );
      }
      
      //import and deploy
      if (wizard.getAction() == 1 ){
    	  setTitle( getResourceString(getNlPageKey() + "importAndDeployTitle"));
		//add operations to start broker(includes mqmgr) and deploy
		startDefaultQueueManager(wizard, summary);
		checkConnectionFilePresent(wizard, summary);
		getConnectionDetails(wizard, summary);
		checkConfigManager(wizard, summary);
		checkDefaultBroker(wizard, summary);
		checkToolkitConnected(wizard, summary);
		createQueues(wizard, summary, samplePluginExtensions);
		createChannels(wizard, summary, samplePluginExtensions);
		createDatabase(wizard, summary, samplePluginExtensions);
		deployToBroker(wizard, summary, samplePluginExtensions);
      }
      
      //remove
      if (wizard.getAction() == 2 ||
          wizard.getAction() == 3){
        // The remove sequence does the same checks in a different order, then undeploys before
        // removing the database, queues and channels.
        setTitle( getResourceString(getNlPageKey() + "removeTitle"));
        startDefaultQueueManager(wizard, summary);
        checkConfigManager(wizard, summary);
        checkDefaultBroker(wizard, summary);
        checkConnectionFilePresent(wizard, summary);
        getConnectionDetails(wizard, summary);
        checkToolkitConnected(wizard, summary);
        removeFromBroker(wizard, summary, samplePluginExtensions);
        removeDatabase(wizard, summary, samplePluginExtensions);
        removeQueues(wizard, summary, samplePluginExtensions);
        removeChannels(wizard, summary, samplePluginExtensions);
      }
      
      //remove and delete
      if (wizard.getAction() == 3){
    	  removeProject(wizard, summary, samplePluginExtensions);
      }
      // The first line replaces any earlier text and later lines are appended; every line,
      // including the last, is followed by the box's line delimiter. For example, four summary
      // entries give four delimited lines. Every entry must be a String, or the cast fails.
      Enumeration lines = summary.elements();
      int ct= 0;
      while (lines.hasMoreElements()) {
       if (ct++ == 0)
         mtxt_summary.setText((String)lines.nextElement());
       else 
         mtxt_summary.append((String)lines.nextElement());
       mtxt_summary.append(mtxt_summary.getLineDelimiter());
      }
      // Runs once the summary is written, leaving the page's completion state to validatePage.
      validatePage();
    }
  }

}
