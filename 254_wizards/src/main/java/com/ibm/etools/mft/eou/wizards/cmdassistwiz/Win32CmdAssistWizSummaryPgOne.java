/*
 * Builds, each time the page is shown, the tasks the wizard will run and the removal tasks that
 * reverse them, for the component type and action chosen on earlier pages, together with a text
 * summary of the equivalent commands. setVisible calls initCreateConfigTaskList, which reads
 * earlier pages' controls through IEouWizard.getPageControl, picks a branch and calls the private
 * task builders. Each builder returns a Vector describing one task and, when given a list, appends
 * the displayed form of its command to that list. Commands are formatted from resource messages
 * with "-1"/"-2" placeholder arguments that later regular-expression passes strip or keep.
 * Passwords are masked with asterisks in the displayed copy only, and displaySummaryData finally
 * writes the collected lines into the inherited summary control.
 */
package com.ibm.etools.mft.eou.wizards.cmdassistwiz;

import com.ibm.etools.mft.eou.operations.EouOperation;
import com.ibm.etools.mft.eou.operations.EouSimpleOperation;
import com.ibm.etools.mft.eou.widgets.EouButton;
import com.ibm.etools.mft.eou.widgets.EouCombo;
import com.ibm.etools.mft.eou.widgets.EouDirectoryCombo;
import com.ibm.etools.mft.eou.widgets.EouMQNameCombo;
import com.ibm.etools.mft.eou.widgets.EouPasswordText;
import com.ibm.etools.mft.eou.widgets.EouUsrNameText;
import com.ibm.etools.mft.eou.widgets.EouWMQINameCombo;
import com.ibm.etools.mft.eou.widgets.EouWMQINameText;
import com.ibm.etools.mft.eou.wizards.EouPage;
import com.ibm.etools.mft.eou.wizards.IEouWizard;

import java.io.File;
import java.util.Enumeration;
import java.util.Vector;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;

/**
 * Windows specific Command Assist Wizard - Summary page one
 * class. Holds the commands specific to Windows required for
 * executing the operations on this page.
 */
public final class Win32CmdAssistWizSummaryPgOne extends CmdAssistWizSummaryPgOne 
{	
	public static final String copyright = "(c) Copyright Example Corp. All Rights Reserved.";

	/** Key name for finding the nl text of this page */
	private final static String nlPageKey    = "CmdAssistWizSummaryPgOne.";
	/** Key name for finding the nl text of this page for this Operating System */
	private final static String osNlPageKey  = "Win32CmdAssistWizSummaryPgOne.";


	/**
	 * Creates the Summary page one and loads the native library.
	 */
	public Win32CmdAssistWizSummaryPgOne() 
	{
		// Passes the shared key prefix to the superclass, so text common to every platform is
		// looked up under nlPageKey, while the Windows-only entries in this class are built from
		// osNlPageKey.
		super(nlPageKey);
		// Loads the native library named eou through the standard Java library lookup; if it
		// cannot be found an UnsatisfiedLinkError is thrown and the page is not created. Later
		// loads of the same name by the same class loader are ignored, so building the page again
		// loads nothing new.
		System.loadLibrary("eou");
	}
	
	/**
	 * Returns the key name for getting the nl text for this page.
	 * 
	 * @return the key name for getting the nl text for this page.
	 */
	public String getNLPageKey()
	{
		// Returns the shared prefix, not the Windows one, matching what the constructor handed to
		// the superclass.
		return nlPageKey;
	}

	/**
	 * Sets the visibility of this page to the value of the
	 * "visible" parameter. If this page is made visible
	 * it initialises the list of operations to create the
	 * resources that the previous pages specified.
	 *
	 * @param visible if true this page is made visible, otherwise
	 * it is hidden.
	 */
	public void setVisible(boolean visible)
	{
		// The superclass call comes first. The task list is rebuilt on every show, not only the
		// first, so changes made after going back to earlier pages are reflected when this page
		// reappears.
		super.setVisible(visible);

		if(visible)
		{
			// Rebuilding starts by clearing both task lists, so an earlier visit leaves no
			// duplicate tasks behind.
			initCreateConfigTaskList();
			// Validation runs only when the page becomes visible, after the task lists and summary
			// text are filled.
			validatePage();
		}
	}

	/**
	 * Reads the component type, name and action from the choice page, then queues tasks in pairs:
	 * each addTask call is followed by exactly one addRemovalTask call, either for a task that
	 * reverses it or for taskCantUndo. Summary lines build up in cmdList in the same order the
	 * tasks are queued, after two leading lines for the install target and the workspace, and are
	 * written out at the end.
	 */
	private void initCreateConfigTaskList()
	{
		Vector     cmdList	        = new Vector();
		IEouWizard objWizard        = (IEouWizard) getWizard();
		// Both lists are emptied before anything is added; without this each visit would append a
		// second copy of every task.
		objWizard.clearTaskList();
		objWizard.clearRemovalTaskList();
		
		// These three values are compared below against localized resource strings, so matching
		// depends on the displayed text rather than on a combo index.
		String componentType = ((EouCombo) objWizard.getPageControl("CmdAssistWizChoicePgOne.combo_componentType")).getText();
		// The component name read here is what the start and stop builders later read again from
		// the same control to name the component in their commands.
		String componentName = ((EouWMQINameCombo) objWizard.getPageControl("CmdAssistWizChoicePgOne.combo_componentName")).getText();
		String componentAction = ((EouMQNameCombo) objWizard.getPageControl("CmdAssistWizChoicePgOne.combo_componentAction")).getText();
		
		EouDirectoryCombo saveDirCombo = ((EouDirectoryCombo)objWizard.getPageControl("CmdAssistWizChoicePgOne.combo_installedLocation"));
		String installPath = saveDirCombo.getText();
		// The key is written in full rather than built from osNlPageKey, though it has the same
		// prefix; the install location fills the message's single argument.
		String cmdJct = getMessage("Win32CmdAssistWizSummaryPgOne.task.target", new Object[] { installPath });
		cmdList.addElement(cmdJct);
		
		IWorkspaceRoot workspaceroot = ResourcesPlugin.getWorkspace().getRoot();
		// IPath.toString renders the workspace location with forward slashes on every platform.
		String location = workspaceroot.getLocation().toString();
		
		//Workspace location path - default eclipse workspace location.
		cmdJct = getMessage("Win32CmdAssistWizSummaryPgOne.task.wrksp", new Object[] { location + File.separator + ".metadata" });
		
		// Converts every '/' in the whole formatted message, not only in the path, to the platform
		// separator. On Windows a location C:/ws becomes C:/ws\.metadata after the concatenation
		// above and C:\ws\.metadata after this line.
		cmdJct = cmdJct.replace('/', File.separatorChar);
		
		// The extra newline, together with the line delimiter displaySummaryData adds after each
		// entry, leaves a blank line between the location lines and the commands that follow.
		cmdList.addElement(cmdJct + "\n");
	
		// The componentType1 entry selects the configuration manager builders, componentType0
		// below selects the broker builders, and any other type falls to the final branch.
		if (componentType.equals(getResourceString("CmdAssistWizChoicePgOne.combo_componentType1")))
		{
			// For start and stop no task is queued on this page, so the summary shows only the two
			// location lines.
			if (componentAction.equals(
					getResourceString("CmdAssistWizChoicePgOne.combo_componentAction.stop")) ||
				componentAction.equals(
					getResourceString("CmdAssistWizChoicePgOne.combo_componentAction.start")))
			{
				
			}
			else if (componentAction.equals(
					getResourceString("CmdAssistWizChoicePgOne.combo_componentAction.delete")))
			{
				// Delete Config mgr - iff running, stop.
				if (isRunning(componentName))
				{
					// The stop is queued before the delete whenever isRunning reports the
					// component; its removal task restarts it, and passing null keeps that restart
					// command out of the summary.
					objWizard.addTask(taskStopConfigMgr(objWizard, cmdList));
					objWizard.addRemovalTask(taskStartConfigMgr(objWizard, null));
				}
				// Delete is always paired with taskCantUndo, since no reversing command is built
				// for it.
				objWizard.addTask(taskDeleteConfigMgr(objWizard, cmdList));
				objWizard.addRemovalTask(taskCantUndo());
			}	
			else if (componentAction.equals(
					getResourceString("CmdAssistWizChoicePgOne.combo_componentAction.change")))
			{
				// Change Config mgr - iff running, stop.
				if (isRunning(componentName))
				{
					// Same stop-first ordering as for delete, applied only when isRunning reports
					// the component.
					objWizard.addTask(taskStopConfigMgr(objWizard, cmdList));
					objWizard.addRemovalTask(taskStartConfigMgr(objWizard, null));
				}
				// The change task is queued after any stop, so its summary line follows the stop
				// command.
				objWizard.addTask(taskChangeConfigMgr(objWizard, cmdList));
				objWizard.addRemovalTask(taskCantUndo());

		    	//restart the config mgr if start is requested
				if (((EouButton) objWizard.getPageControl("CmdAssistWizChangeCnfgMgrPgOne.cbox_Restart")).getSelection())
				{
		    		// The restart after a change is a fresh start rather than an undo of the stop,
		    		// so its removal task is taskCantUndo, not a stop.
		    		objWizard.addTask(taskStartConfigMgr(objWizard, cmdList));
		    		objWizard.addRemovalTask(taskCantUndo());
		    	}
			}
			else // Create a new Config mgr.
			{
				// is this a new queue manager?
				EouMQNameCombo mqNameCombo = (EouMQNameCombo)objWizard.getPageControl("CmdAssistWizCreateCnfgMgrPgOne.combo_QMName");
				// The queue manager name decides, through isNewQMgr, whether the create lists a
				// queue manager creation command and whether its undo keeps the queue manager
				// option.
				String qName = mqNameCombo.getText();
				boolean newQMgr = isNewQMgr(qName);
				
				// Create is paired with its own reversing delete from rtaskCreateConfigMgr, unlike
				// change and delete; the same newQMgr value goes to both so they agree.
				objWizard.addTask(taskCreateConfigMgr(objWizard, newQMgr, cmdList));
				objWizard.addRemovalTask(rtaskCreateConfigMgr(objWizard, newQMgr));

				// start config mgr if requested
				if (((EouButton) objWizard.getPageControl("CmdAssistWizCreateCnfgMgrPgOne.cbox_Start")).getSelection())
				{
		    		// A start after a create can be reversed, so its removal task is a stop;
		    		// passing null keeps that stop command out of the summary.
		    		objWizard.addTask(taskStartConfigMgr(objWizard, cmdList));
		    		objWizard.addRemovalTask(taskStopConfigMgr(objWizard, null));
				}
			}
		}
		else if (componentType.equals(getResourceString("CmdAssistWizChoicePgOne.combo_componentType0")))
		{
			// The broker branch mirrors the configuration manager one, using the broker builders
			// and the broker create, change and delete page controls.
			if (componentAction.equals(
					getResourceString("CmdAssistWizChoicePgOne.combo_componentAction.stop")) ||
				componentAction.equals(
					getResourceString("CmdAssistWizChoicePgOne.combo_componentAction.start")))
			{
				
			}
			else if (componentAction.equals(
					getResourceString("CmdAssistWizChoicePgOne.combo_componentAction.delete")))
			{
				// Delete Broker - iff running, stop.
				if (isRunning(componentName))
				{
					// Stop before delete, with a restart as the undo, as in the configuration
					// manager branch.
					objWizard.addTask(taskStopBroker(objWizard, cmdList));
					objWizard.addRemovalTask(taskStartBroker(objWizard, null));
				}
				objWizard.addTask(taskDeleteBroker(objWizard, cmdList));
				objWizard.addRemovalTask(taskCantUndo());
			}
			else if (componentAction.equals(
					getResourceString("CmdAssistWizChoicePgOne.combo_componentAction.change")))
			{
				// Change broker - iff running, stop.
				if (isRunning(componentName))
				{
					objWizard.addTask(taskStopBroker(objWizard, cmdList));
					objWizard.addRemovalTask(taskStartBroker(objWizard, null));
				}
				objWizard.addTask(taskChangeBroker(objWizard, cmdList));
				objWizard.addRemovalTask(taskCantUndo());

		    	//restart the broker if start is requested
		    	if (((EouButton) objWizard.getPageControl("CmdAssistWizChangeBrkrPgOne.cbox_Restart")).getSelection())
				{
		    		// As for the configuration manager, a restart requested after a change cannot
		    		// be undone.
		    		objWizard.addTask(taskStartBroker(objWizard, cmdList));
		    		objWizard.addRemovalTask(taskCantUndo());
		    	}
			}
			else // Create a new broker.
			{
				// is this a new queue manager?
				EouMQNameCombo mqNameCombo = (EouMQNameCombo)objWizard.getPageControl("CmdAssistWizCreateBrkrPgOne.combo_QMName");
				String qName = mqNameCombo.getText();
				// newQMgr feeds both taskCreateBroker and rtaskCreateBroker so the summary and the
				// undo agree on whether the queue manager is new.
				boolean newQMgr = isNewQMgr(qName);
				
				
				objWizard.addTask(taskCreateBroker(objWizard, newQMgr, cmdList));
				objWizard.addRemovalTask(rtaskCreateBroker(objWizard, newQMgr));
		    	
				// start broker if requested
				if (((EouButton) objWizard.getPageControl("CmdAssistWizCreateBrkrPgOne.cbox_Start")).getSelection())
				{
		    		objWizard.addTask(taskStartBroker(objWizard, cmdList));
		    		// The undo for the requested start is a stop built with null, so it never
		    		// appears in the summary.
		    		objWizard.addRemovalTask(taskStopBroker(objWizard, null));
				}
			}
		}
		else // UNS
		{
			// Handles any type that matched neither resource string, using the UNS builders and
			// pages in the same pattern as the other two branches.
			if (componentAction.equals(
					getResourceString("CmdAssistWizChoicePgOne.combo_componentAction.stop")) ||
				componentAction.equals(
					getResourceString("CmdAssistWizChoicePgOne.combo_componentAction.start")))
			{
				
			}
			else if (componentAction.equals(
					getResourceString("CmdAssistWizChoicePgOne.combo_componentAction.delete")))
			{
				// Delete UNS - iff running, stop.
				if (isRunning(componentName))
				{
					// Stop-first ordering again, with a restart as the undo of that stop.
					objWizard.addTask(taskStopUns(objWizard, cmdList));
					objWizard.addRemovalTask(taskStartUns(objWizard, null));
				}
				objWizard.addTask(taskDeleteUns(objWizard, cmdList));
				objWizard.addRemovalTask(taskCantUndo());
			}
			else if (componentAction.equals(
					getResourceString("CmdAssistWizChoicePgOne.combo_componentAction.change")))
			{
				// Change UNS - iff running, stop.
				if (isRunning(componentName))
				{
					objWizard.addTask(taskStopUns(objWizard, cmdList));
					objWizard.addRemovalTask(taskStartUns(objWizard, null));
				}
				objWizard.addTask(taskChangeUns(objWizard, cmdList));
				objWizard.addRemovalTask(taskCantUndo());

		    	//restart the UNS if start is requested
				if (((EouButton) objWizard.getPageControl("CmdAssistWizChangeUnsPgOne.cbox_Restart")).getSelection())
				{
		    		objWizard.addTask(taskStartUns(objWizard, cmdList));
		    		objWizard.addRemovalTask(taskCantUndo());
		    	}
			}
			else // Create a new UNS.
			{
				// is this a new queue manager?
				EouMQNameCombo mqNameCombo = (EouMQNameCombo)objWizard.getPageControl("CmdAssistWizCreateUnsPgOne.combo_QMName");
				String qName = mqNameCombo.getText();
				// The UNS create page has its own queue manager combo, read separately from the
				// broker and configuration manager ones.
				boolean newQMgr = isNewQMgr(qName);
				
				objWizard.addTask(taskCreateUns(objWizard, newQMgr, cmdList));
				objWizard.addRemovalTask(rtaskCreateUns(objWizard, newQMgr));

				// start UNS if requested
				if (((EouButton) objWizard.getPageControl("CmdAssistWizCreateUnsPgOne.cbox_Start")).getSelection())
				{
		    		objWizard.addTask(taskStartUns(objWizard, cmdList));
		    		objWizard.addRemovalTask(taskStopUns(objWizard, null));
				}
			}			
		}

		// Runs after every branch, so the summary lists each command in the order the builders
		// appended it.
		displaySummaryData(objWizard, cmdList, "");
	}
	
	
	/**
	* Method to display summary data
	*/
	private void displaySummaryData(IEouWizard objWizard, Vector listOfCommands, String executableFile)
	{
		// Replaces the summary text with the first entry and appends the rest, so a later visit
		// overwrites the previous summary rather than extending it.
		Enumeration list = listOfCommands.elements();
		String cmd = null;
		int listPos = 0;
		// Display the list of commands
		while (list.hasMoreElements())
		{
			cmd = (String) list.nextElement();
			// listPos is incremented after the comparison, so only the element at position 0
			// triggers setText. An empty vector writes nothing and leaves the old text, though
			// initCreateConfigTaskList always passes at least two lines.
			if (listPos++ == 0)
				mtxt_summary.setText(cmd);
			else
				mtxt_summary.append(cmd);
			// The control's own delimiter follows every entry, including the last.
			mtxt_summary.append(mtxt_summary.getLineDelimiter());
		}
	}
	
	/**
	 * Task vectors here share one layout: element 0 is the resolved monitor message, element 1 the
	 * operation object, element 2 the failure message key left as a bare key, element 3 a numeric
	 * code held as a string, and any further elements are arguments for that code. This one
	 * carries the wizard and an executable file name as its arguments.
	 */
	private Vector taskDeletePubSub(IEouWizard objWizard, String execFile)
    {
    	Vector vecReturn = new Vector();
    	EouSimpleOperation ourOper = new EouSimpleOperation();
    	
    	// The monitor text is resolved now with getResourceString, while the failure entry at
    	// element 2 is stored as the unresolved key.
    	vecReturn.addElement(getResourceString(osNlPageKey + "task19.rmonitormsg"));
    	vecReturn.addElement(ourOper);
    	vecReturn.addElement(osNlPageKey + "task19.rfailuremsg");
    	vecReturn.addElement(Integer.toString(73));
    	vecReturn.addElement(objWizard);
    	vecReturn.addElement(execFile);

    	return vecReturn;
    }

	/**
	 * Counterpart of taskDeletePubSub built from the task19 keys without the r prefix, with its
	 * own code.
	 */
	private Vector taskDeployPubSub(IEouWizard objWizard, String execFile)
    {
    	Vector vecReturn = new Vector();
    	EouSimpleOperation ourOper = new EouSimpleOperation();
    	
    	vecReturn.addElement(getResourceString(osNlPageKey + "task19.monitormsg"));
    	vecReturn.addElement(ourOper);
    	vecReturn.addElement(osNlPageKey + "task19.failuremsg");
    	vecReturn.addElement(Integer.toString(72));
    	vecReturn.addElement(objWizard);
    	vecReturn.addElement(execFile);

    	return vecReturn;
    }
	
	/**
	 * Takes no wizard; after the code come two fixed strings and the queue manager name resolved
	 * under the shared prefix.
	 */
	private Vector taskDeleteQueue()
    {
    	Vector vecReturn = new Vector();
    	EouSimpleOperation ourOper = new EouSimpleOperation();

    	vecReturn.addElement(getResourceString(osNlPageKey + "task19a.rmonitormsg"));
    	vecReturn.addElement(ourOper);
    	vecReturn.addElement(osNlPageKey + "task19a.rfailuremsg");
    	vecReturn.addElement(Integer.toString(-29));
		vecReturn.addElement("QL");
		vecReturn.addElement("INPUT");
		vecReturn.addElement(getResourceString(nlPageKey + "qm"));

    	return vecReturn;
    }

	/**
	 * Same arguments as taskDeleteQueue, under the task19a keys without the r prefix and with a
	 * different code.
	 */
	private Vector taskCreateQueue()
    {
    	Vector vecReturn = new Vector();
    	EouSimpleOperation ourOper = new EouSimpleOperation();
   
    	vecReturn.addElement(getResourceString(osNlPageKey + "task19a.monitormsg"));
    	vecReturn.addElement(ourOper);
    	vecReturn.addElement(osNlPageKey + "task19a.failuremsg");
    	vecReturn.addElement(Integer.toString(-28));
		vecReturn.addElement("QL");
		vecReturn.addElement("INPUT");
		vecReturn.addElement(getResourceString(nlPageKey + "qm"));

    	return vecReturn;
    }

    /**
     * Same six-element shape as the publish/subscribe builders, using the task18 removal keys.
     */
    private Vector taskUndeployBroker(IEouWizard objWizard, String execFile)
    {
    	Vector vecReturn = new Vector();
    	EouSimpleOperation ourOper = new EouSimpleOperation();

    	vecReturn.addElement(getResourceString(osNlPageKey + "task18.rmonitormsg"));
    	vecReturn.addElement(ourOper);
    	vecReturn.addElement(osNlPageKey + "task18.rfailuremsg");
    	vecReturn.addElement(Integer.toString(75));
    	vecReturn.addElement(objWizard);
    	vecReturn.addElement(execFile);

    	return vecReturn;
    }

	/**
	 * Counterpart of taskUndeployBroker with the task18 keys and the next code.
	 */
	private Vector taskDeployBroker(IEouWizard objWizard, String execFile)
    {
    	Vector vecReturn = new Vector();
    	EouSimpleOperation ourOper = new EouSimpleOperation();

    	vecReturn.addElement(getResourceString(osNlPageKey + "task18.monitormsg"));
    	vecReturn.addElement(ourOper);
    	vecReturn.addElement(osNlPageKey + "task18.failuremsg");
    	vecReturn.addElement(Integer.toString(74));
    	vecReturn.addElement(objWizard);
    	vecReturn.addElement(execFile);

    	return vecReturn;
    }

	/**
	 * Unlike taskCreateDomain it carries no executable file, so its vector ends after the wizard
	 * at five elements.
	 */
	private Vector taskDeleteDomain(IEouWizard objWizard)
    {
    	Vector vecReturn = new Vector();
    	EouSimpleOperation ourOper = new EouSimpleOperation();

    	vecReturn.addElement(getResourceString(osNlPageKey + "task13a.rmonitormsg"));
    	vecReturn.addElement(ourOper);
    	vecReturn.addElement(osNlPageKey + "task13a.rfailuremsg");
    	vecReturn.addElement(Integer.toString(71));
    	vecReturn.addElement(objWizard);

		return vecReturn;
    }

	/**
	 * Counterpart of taskDeleteDomain, with the executable file as a sixth element.
	 */
	private Vector taskCreateDomain(IEouWizard objWizard, String execFile)
    {
    	Vector vecReturn = new Vector();
    	EouSimpleOperation ourOper = new EouSimpleOperation();

    	vecReturn.addElement(getResourceString(osNlPageKey + "task13a.monitormsg"));
    	vecReturn.addElement(ourOper);
    	vecReturn.addElement(osNlPageKey + "task13a.failuremsg");
    	vecReturn.addElement(Integer.toString(70));
    	vecReturn.addElement(objWizard);
    	vecReturn.addElement(execFile);

    	return vecReturn;
    }

    /**
     * Builds a stop task for the component named on the choice page, using one argument array for
     * both the monitor message and the command. The command is element 4 of the task and, when
     * cmdList is not null, also a summary line; callers pass null when the task is only an undo so
     * it stays out of the summary.
     */
    private Vector taskStopBroker(IEouWizard objWizard, Vector cmdList)
    {
    	Vector  vecReturn = new Vector();

    	Object[] oArgs = { ((EouWMQINameCombo) objWizard.getPageControl("CmdAssistWizChoicePgOne.combo_componentName")).getText() };
    	EouOperation ourOper = new EouPage.DefaultOperation(this);
    	vecReturn.addElement(getMessage(osNlPageKey + "task17.rmonitormsg", oArgs));
    	// setTokens is given the resource text for the expected tokens, and whatever it returns
    	// becomes element 1.
    	vecReturn.addElement(ourOper.setTokens(getResourceString(osNlPageKey + "task17.rtoken")));
    	vecReturn.addElement(osNlPageKey + "task17.rfailuremsg");
    	vecReturn.addElement(Integer.toString(-24));
    	String cmd = getMessage(osNlPageKey + "task17.stopbrokercmd", oArgs);
    	vecReturn.addElement(cmd);
    	// The null check lets removal tasks be built without touching the summary.
    	if (cmdList != null)
        	cmdList.addElement(cmd);
    	
    	return vecReturn;
    }
   
    /**
     * Start counterpart of taskStopBroker built from the task17 keys without the r prefix; the
     * numeric code is the same.
     */
    private Vector taskStartBroker(IEouWizard objWizard, Vector cmdList)
    {
    	Vector  vecReturn = new Vector();
		Object[] oArgs = { ((EouWMQINameCombo) objWizard.getPageControl("CmdAssistWizChoicePgOne.combo_componentName")).getText() };
    	EouOperation ourOper = new EouPage.DefaultOperation(this);
    	vecReturn.addElement(getMessage(osNlPageKey + "task17.monitormsg", oArgs));
    	vecReturn.addElement(ourOper.setTokens(getResourceString(osNlPageKey + "task17.token")));
    	vecReturn.addElement(osNlPageKey + "task17.failuremsg");
    	vecReturn.addElement(Integer.toString(-24));
    	String cmd = getMessage(osNlPageKey + "task17.startbrokercmd", oArgs);
    	vecReturn.addElement(cmd);
    	if (cmdList != null)
        	cmdList.addElement(cmd);
    	
    	return vecReturn;
    }

    /**
     * Same stop pattern for the configuration manager, using the task16 keys.
     */
    private Vector taskStopConfigMgr(IEouWizard objWizard, Vector cmdList)
    {
    	Vector  vecReturn = new Vector();

		Object[] oArgs = { ((EouWMQINameCombo) objWizard.getPageControl("CmdAssistWizChoicePgOne.combo_componentName")).getText() };
    	EouOperation ourOper = new EouPage.DefaultOperation(this);
    	vecReturn.addElement(getMessage(osNlPageKey + "task16.rmonitormsg", oArgs));
    	vecReturn.addElement(ourOper.setTokens(getResourceString(osNlPageKey + "task16.rtoken")));
    	vecReturn.addElement(osNlPageKey + "task16.rfailuremsg");
    	vecReturn.addElement(Integer.toString(-24));
    	String cmd = getMessage(osNlPageKey + "task16.stopconfigmgrcmd", oArgs);
    	vecReturn.addElement(cmd);
    	if (cmdList != null)
        	cmdList.addElement(cmd);
    	
    	return vecReturn;
    }
   
    /**
     * Start counterpart of taskStopConfigMgr, still naming the component from the choice page.
     */
    private Vector taskStartConfigMgr(IEouWizard objWizard, Vector cmdList)
    {
    	Vector  vecReturn = new Vector();
		Object[] oArgs = { ((EouWMQINameCombo) objWizard.getPageControl("CmdAssistWizChoicePgOne.combo_componentName")).getText() };
    	EouOperation ourOper = new EouPage.DefaultOperation(this);
    	vecReturn.addElement(getMessage(osNlPageKey + "task16.monitormsg", oArgs));
    	vecReturn.addElement(ourOper.setTokens(getResourceString(osNlPageKey + "task16.token")));
    	vecReturn.addElement(osNlPageKey + "task16.failuremsg");
    	vecReturn.addElement(Integer.toString(-24));
    	String cmd = getMessage(osNlPageKey + "task16.startconfigmgrcmd", oArgs);
    	vecReturn.addElement(cmd);
    	if (cmdList != null)
        	cmdList.addElement(cmd);
    	
    	return vecReturn;
    }

    /**
     * Stop task for the UNS component, using the task14 keys.
     */
    private Vector taskStopUns(IEouWizard objWizard, Vector cmdList)
    {
    	Vector  vecReturn = new Vector();

		Object[] oArgs = { ((EouWMQINameCombo) objWizard.getPageControl("CmdAssistWizChoicePgOne.combo_componentName")).getText() };
    	EouOperation ourOper = new EouPage.DefaultOperation(this);
    	vecReturn.addElement(getMessage(osNlPageKey + "task14.rmonitormsg", oArgs));
    	vecReturn.addElement(ourOper.setTokens(getResourceString(osNlPageKey + "task14.rtoken")));
    	vecReturn.addElement(osNlPageKey + "task14.rfailuremsg");
    	vecReturn.addElement(Integer.toString(-24));
    	String cmd = getMessage(osNlPageKey + "task14.stopunscmd", oArgs);
    	vecReturn.addElement(cmd);
    	if (cmdList != null)
        	cmdList.addElement(cmd);
    	
    	return vecReturn;
    }
   
    /**
     * Start counterpart of taskStopUns; taskAutomaticConfigMgrService below reuses the same task14
     * monitor and failure keys.
     */
    private Vector taskStartUns(IEouWizard objWizard, Vector cmdList)
    {
    	Vector  vecReturn = new Vector();
		Object[] oArgs = { ((EouWMQINameCombo) objWizard.getPageControl("CmdAssistWizChoicePgOne.combo_componentName")).getText() };
    	EouOperation ourOper = new EouPage.DefaultOperation(this);
    	vecReturn.addElement(getMessage(osNlPageKey + "task14.monitormsg", oArgs));
    	vecReturn.addElement(ourOper.setTokens(getResourceString(osNlPageKey + "task14.token")));
    	vecReturn.addElement(osNlPageKey + "task14.failuremsg");
    	vecReturn.addElement(Integer.toString(-24));
    	String cmd = getMessage(osNlPageKey + "task14.startunscmd", oArgs);
    	vecReturn.addElement(cmd);
    	if (cmdList != null)
        	cmdList.addElement(cmd);
    	
    	return vecReturn;
    }

	/**
	 * Shares the task14 monitor and failure keys with taskStartUns but uses a different code and
	 * passes the configuration manager service name as its argument, resolved without message
	 * arguments.
	 */
	private Vector taskAutomaticConfigMgrService()
    {
    	Vector vecReturn = new Vector();
    	EouPage.DefaultOperation ourOper = new EouPage.DefaultOperation(this);

    	vecReturn.addElement(getResourceString(osNlPageKey + "task14.monitormsg"));
    	vecReturn.addElement(ourOper);
    	vecReturn.addElement(osNlPageKey + "task14.failuremsg");
    	vecReturn.addElement(Integer.toString(60));
    	vecReturn.addElement(getResourceString(osNlPageKey + "task14.configmgrservice"));

    	return vecReturn;
    }

	/**
	 * Same shape as taskAutomaticConfigMgrService, under the task15 keys with the broker service
	 * name.
	 */
	private Vector taskAutomaticBrokerService()
    {
    	Vector vecReturn = new Vector();
    	EouPage.DefaultOperation ourOper = new EouPage.DefaultOperation(this);

    	vecReturn.addElement(getResourceString(osNlPageKey + "task15.monitormsg"));
    	vecReturn.addElement(ourOper);
    	vecReturn.addElement(osNlPageKey + "task15.failuremsg");
    	vecReturn.addElement(Integer.toString(60));
    	vecReturn.addElement(getResourceString(osNlPageKey + "task15.brokerservice"));

    	return vecReturn;
    }

	/**
	 * The queue manager name and execFile fill, in that order, both the monitor message and the
	 * listener command.
	 */
	private Vector taskCreateListener(String execFile)
    {
    	Vector vecReturn = new Vector();
    	EouOperation ourOper = new EouPage.TokenPresentOperation(this);
		Object[] oArgs = { getResourceString("CmdAssistWizSummaryPgOne.qm"), execFile };
    	vecReturn.addElement(getMessage(osNlPageKey + "task13.monitormsg", oArgs));
    	vecReturn.addElement(ourOper.setTokens(getResourceString(osNlPageKey + "task13.token")));
    	vecReturn.addElement(osNlPageKey + "task13.failuremsg");
    	vecReturn.addElement(Integer.toString(-24));
    	vecReturn.addElement(getMessage(osNlPageKey + "task13.listenercmd", oArgs));

    	return vecReturn;
    }

	/**
	 * Builds the delete-broker task from the delete page. Each optional flag's slot holds -2 when
	 * its checkbox is selected, which keeps the flag, or stays at -1, which strips the flag and
	 * its value. cmdList is used without a null check, so callers must pass a list.
	 */
	private Vector taskDeleteBroker(IEouWizard objWizard, Vector cmdList)
    {
    	Vector  vecReturn = new Vector();

		Object[] oArgs = { ((EouWMQINameText) objWizard.getPageControl("CmdAssistWizDeleteBrkrPgOne.txt_BRKRName")).getText() };
    	EouOperation ourOper = new EouPage.DefaultOperation(this);
    	vecReturn.addElement(getMessage(osNlPageKey + "task12.rmonitormsg", oArgs));
    	vecReturn.addElement(ourOper.setTokens(getResourceString(osNlPageKey + "task12.rtoken")));
    	vecReturn.addElement(osNlPageKey + "task12.rfailuremsg");
    	vecReturn.addElement(Integer.toString(-24));

		// Slot 0 is the broker name, slot 1 the queue manager option and slot 2 the work path
		// option.
		Object[] delArgs = { ((EouWMQINameText) objWizard.getPageControl("CmdAssistWizDeleteBrkrPgOne.txt_BRKRName")).getText(),
								"-1", "-1" };
		int i = 1;

		String tmp;
    	// The ternary and the equals test together only copy -2 into the slot when the box is
    	// selected; a cleared box leaves the preset -1.
    	tmp = (((EouButton) objWizard.getPageControl("CmdAssistWizDeleteBrkrPgOne.cbox_DeleteQmgrOptn")).getSelection()) ? "-2" : "-1";
		if (tmp.equals("-2"))
			delArgs[i] = "-2";
		i++;
    	tmp = (((EouButton) objWizard.getPageControl("CmdAssistWizDeleteBrkrPgOne.cbox_WorkPathOptn")).getSelection()) ? "-2" : "-1";
		if (tmp.equals("-2"))
			delArgs[i] = "-2";

    	// The passes run in a fixed order: a dash, two characters, -1 and one more character, for
    	// a flag followed by a space; the same without the trailing character, for a flag at the
    	// end; then every -2 is dropped, leaving its flag; trim clears the outer spaces. Text X -q
    	// -2 -w -1 matches nothing first, loses -w -1 second, becomes X -q with two trailing
    	// spaces third, and ends as X -q.
    	String cmd = getMessage(osNlPageKey + "task12.delbrokercmd", delArgs).replaceAll("-..-1.", "").replaceAll("-..-1", "").replaceAll("-2", "").trim();
    	vecReturn.addElement(cmd);
    	// The command holds no password, so the same text goes to the summary.
    	cmdList.addElement(cmd);

    	return vecReturn;
    }

	/**
	 * Builds the create-broker task. The command stored in the task vector holds the real
	 * passwords, while the copy put in cmdList has them masked. When newQMgr is true, a queue
	 * manager creation line follows the broker line in the summary.
	 */
	private Vector taskCreateBroker(IEouWizard objWizard, boolean newQMgr, Vector cmdList)
    {
    	Vector  vecReturn = new Vector();

		Object[] oArgs = { ((EouWMQINameText) objWizard.getPageControl("CmdAssistWizCreateBrkrPgOne.txt_BRKRName")).getText() };
    	EouOperation ourOper = new EouPage.TokenPresentOperation(this);
    	vecReturn.addElement(getMessage(osNlPageKey + "task12.monitormsg", oArgs));
    	vecReturn.addElement(ourOper.setTokens(getResourceString(osNlPageKey + "task12.token")));
    	vecReturn.addElement(osNlPageKey + "task12.failuremsg");
    	vecReturn.addElement(Integer.toString(-24));

		// Slots 0 to 4 always hold broker name, user, password, queue manager and data source;
		// slots 5 to 16 start as -1, so their flags are stripped unless filled.
		Object[] cArgs = { ((EouWMQINameText) objWizard.getPageControl("CmdAssistWizCreateBrkrPgOne.txt_BRKRName")).getText(),
									((EouUsrNameText) objWizard.getPageControl("CmdAssistWizCreateBrkrPgOne.txt_UserName")).getText(),
									((EouPasswordText) objWizard.getPageControl("CmdAssistWizCreateBrkrPgOne.txt_Password")).getText(),
									((EouMQNameCombo) objWizard.getPageControl("CmdAssistWizCreateBrkrPgOne.combo_QMName")).getText(),
									((EouCombo) objWizard.getPageControl("CmdAssistWizCreateBrkrPgOne.combo_DSName")).getText(),
									"-1", "-1", "-1", "-1", "-1",	"-1", "-1", "-1", "-1", "-1",	"-1", "-1" };

		// advanced options
		if (((EouButton) objWizard.getPageControl("CmdAssistWizCreateBrkrPgOne.cbox_AdvancedOptions")).getSelection())
		{
			// Slots 5 and 6 take the data source user and password when details are requested;
			// otherwise i still advances by two, keeping slot positions fixed whichever way the
			// checkbox is set.
			int i = 5;
			
			//DB details
			if (((EouButton) objWizard.getPageControl("CmdAssistWizCreateBrkrPgTwo.cbox_DSDetailsOptn")).getSelection())
			{
				cArgs[i++] = ((EouUsrNameText) objWizard.getPageControl("CmdAssistWizCreateBrkrPgTwo.txt_DSUserName")).getText();
				cArgs[i++] = ((EouPasswordText) objWizard.getPageControl("CmdAssistWizCreateBrkrPgTwo.txt_DSPassword")).getText();
			}
			else
				i += 2;
		
		}

    	// Two extra passes strip flags whose -1 value is wrapped in double quotes, with and
    	// without a trailing character, before -2 is removed as in the other builders.
    	String cmd = getMessage(osNlPageKey + "task12.brokercmd", cArgs).replaceAll("-..-1.", "").replaceAll("-..-1", "").replaceAll("-..\"-1\".", "").replaceAll("-..\"-1\"", "").replaceAll("-2", "").trim();
    	vecReturn.addElement(cmd);

    	//mask passwords for showing the user
		String userPassword = ((EouPasswordText) objWizard.getPageControl("CmdAssistWizCreateBrkrPgOne.txt_Password")).getText();
		// The regular expression dot turns each character into an asterisk, so abc becomes ***;
		// the mask keeps the password's length.
		userPassword = userPassword.replaceAll(".", "*");
    	// Pattern.quote makes characters such as $ or . in the password match literally; only the
    	// first -a occurrence is masked, and an empty password leaves the text unchanged.
    	cmd = cmd.replaceFirst(Pattern.quote("-a " + ((EouPasswordText) objWizard.getPageControl("CmdAssistWizCreateBrkrPgOne.txt_Password")).getText()), "-a " + userPassword);
    	
		String dsPassword = ((EouPasswordText) objWizard.getPageControl("CmdAssistWizCreateBrkrPgTwo.txt_DSPassword")).getText();
		dsPassword = dsPassword.replaceAll(".", "*");
    	// The data source password is masked the same way under -p; when no -p followed by that
    	// password is present, replaceFirst leaves cmd as it was.
    	cmd = cmd.replaceFirst(Pattern.quote("-p " + ((EouPasswordText) objWizard.getPageControl("CmdAssistWizCreateBrkrPgTwo.txt_DSPassword")).getText()), "-p " + dsPassword);
    	
    	// Only the masked copy reaches the summary; the task vector keeps the unmasked command
    	// added above.
    	cmdList.addElement(cmd);	//summary panel
    	
    	if (newQMgr)
    	{    		
    	    // The queue manager creation command goes into the summary only; no task for it is
    	    // added to the returned vector.
    	    String createQMgr = getMessage(osNlPageKey + "task.cqmgrcmd", 
    					new Object[] { ((EouMQNameCombo) objWizard.getPageControl("CmdAssistWizCreateBrkrPgOne.combo_QMName")).getText() } );
    	    cmdList.addElement(createQMgr);
    	}

    	return vecReturn;
    }

	/**
	 * Builds the undo for a broker create: a delete command from the same template as
	 * taskDeleteBroker, named from the create page. It uses PatternMatchOperation where the create
	 * used TokenPresentOperation, and it adds nothing to the summary.
	 */
	private Vector rtaskCreateBroker(IEouWizard objWizard, boolean newQMgr)
    {
    	Vector  vecReturn = new Vector();

		Object[] oArgs = { ((EouWMQINameText) objWizard.getPageControl("CmdAssistWizCreateBrkrPgOne.txt_BRKRName")).getText() };
    	EouOperation ourOper = new EouPage.PatternMatchOperation(this);
    	vecReturn.addElement(getMessage(osNlPageKey + "task12.rmonitormsg", oArgs));
    	vecReturn.addElement(ourOper.setTokens(getResourceString(osNlPageKey + "task12.rtoken")));
    	vecReturn.addElement(osNlPageKey + "task12.rfailuremsg");
    	vecReturn.addElement(Integer.toString(-24));

		// Slot 2 is preset to -2, so its flag is always kept; slot 1 becomes -2 only when the
		// queue manager was new, so the queue manager option is kept only then.
		Object[] delArgs = { ((EouWMQINameText) objWizard.getPageControl("CmdAssistWizCreateBrkrPgOne.txt_BRKRName")).getText(),
								"-1", "-2" };
		int i = 1;

		String tmp;
    	tmp = (newQMgr) ? "-2" : "-1";
		if (tmp.equals("-2"))
			delArgs[i] = "-2";

    	String cmd = getMessage(osNlPageKey + "task12.delbrokercmd", delArgs).replaceAll("-..-1.", "").replaceAll("-..-1", "").replaceAll("-2", "").trim();
    	vecReturn.addElement(cmd);

    	return vecReturn;
    }

	/**
	 * Builds the change-broker task. Slot 1 takes the password, slot 2 the user name unless only
	 * the password changes, and slot 3 the data source password.
	 */
	private Vector taskChangeBroker(IEouWizard objWizard, Vector cmdList)
    {
    	Vector  vecReturn = new Vector();

		Object[] oArgs = { ((EouWMQINameText) objWizard.getPageControl("CmdAssistWizChangeBrkrPgOne.txt_BRKRName")).getText() };
    	EouOperation ourOper = new EouPage.TokenPresentOperation(this);
    	vecReturn.addElement(getMessage(osNlPageKey + "task21.monitormsg", oArgs));
    	vecReturn.addElement(ourOper.setTokens(getResourceString(osNlPageKey + "task21.token")));
    	vecReturn.addElement(osNlPageKey + "task21.failuremsg");
    	vecReturn.addElement(Integer.toString(-24));

		Object[] cArgs = { ((EouWMQINameText) objWizard.getPageControl("CmdAssistWizChangeBrkrPgOne.txt_BRKRName")).getText(),
							"-1", "-1", "-1" };
		// With details selected and password-only checked, slot 1 gets the password, i becomes 2,
		// the else moves it to 3, and slot 2 stays -1 and is stripped. With details cleared, i
		// goes from 1 straight to 3, so the data source password always lands in slot 3.
		int i = 1;

    	if (((EouButton) objWizard.getPageControl("CmdAssistWizChangeBrkrPgOne.cbox_SDetailsOptn")).getSelection())
		{
			cArgs[i++] = ((EouPasswordText) objWizard.getPageControl("CmdAssistWizChangeBrkrPgOne.txt_Password")).getText();
			if (!((EouButton) objWizard.getPageControl("CmdAssistWizChangeBrkrPgOne.cbox_PasswordOnlyOptn")).getSelection())
				cArgs[i++] = ((EouUsrNameText) objWizard.getPageControl("CmdAssistWizChangeBrkrPgOne.txt_UserName")).getText();
			else
				i++;
		}
		else
			i += 2;

    	// Writes cArgs[i] without incrementing, since it is the last slot.
    	if (((EouButton) objWizard.getPageControl("CmdAssistWizChangeBrkrPgOne.cbox_DSPasswordOptn")).getSelection())
			cArgs[i] = ((EouPasswordText) objWizard.getPageControl("CmdAssistWizChangeBrkrPgOne.txt_DSPassword")).getText();

    	String cmd = getMessage(osNlPageKey + "task21.brokercmd", cArgs).replaceAll("-..-1.", "").replaceAll("-..-1", "").replaceAll("-2", "").trim();
    	vecReturn.addElement(cmd);

    	//-- Mask password here
    	String userPassword = ((EouPasswordText) objWizard.getPageControl("CmdAssistWizChangeBrkrPgOne.txt_Password")).getText();
		// Masking mirrors taskCreateBroker; the unmasked command is already stored in the task
		// vector.
		userPassword = userPassword.replaceAll(".", "*");
		cmd = cmd.replaceFirst(Pattern.quote("-a " + ((EouPasswordText) objWizard.getPageControl("CmdAssistWizChangeBrkrPgOne.txt_Password")).getText()), "-a " + userPassword);
		String dsPassword = ((EouPasswordText) objWizard.getPageControl("CmdAssistWizChangeBrkrPgOne.txt_DSPassword")).getText();
		dsPassword = dsPassword.replaceAll(".", "*");
		cmd = cmd.replaceFirst(Pattern.quote("-p " + ((EouPasswordText) objWizard.getPageControl("CmdAssistWizChangeBrkrPgOne.txt_DSPassword")).getText()), "-p " + dsPassword);

    	cmdList.addElement(cmd);

    	return vecReturn;
    }

	/**
	 * Delete-config-manager form of the placeholder scheme with three options: queue manager at
	 * slot 1, work path at slot 2 and table deletion at slot 3.
	 */
	private Vector taskDeleteConfigMgr(IEouWizard objWizard, Vector cmdList)
    {
    	Vector  vecReturn = new Vector();

		Object[] oArgs = { ((EouWMQINameText) objWizard.getPageControl("CmdAssistWizDeleteCnfgMgrPgOne.txt_BRKRName")).getText() };
    	EouOperation ourOper = new EouPage.DefaultOperation(this);
    	vecReturn.addElement(getMessage(osNlPageKey + "task11.rmonitormsg", oArgs));
    	vecReturn.addElement(ourOper.setTokens(getResourceString(osNlPageKey + "task11.rtoken")));
    	vecReturn.addElement(osNlPageKey + "task11.rfailuremsg");
    	vecReturn.addElement(Integer.toString(-24));

		Object[] delArgs = { ((EouWMQINameText) objWizard.getPageControl("CmdAssistWizDeleteCnfgMgrPgOne.txt_BRKRName")).getText(),
								"-1", "-1", "-1" };
		int i = 1;

		String tmp;
    	tmp = (((EouButton) objWizard.getPageControl("CmdAssistWizDeleteCnfgMgrPgOne.cbox_DeleteQmgrOptn")).getSelection()) ? "-2" : "-1";
		if (tmp.equals("-2"))
			delArgs[i] = "-2";
		i++;
    	tmp = (((EouButton) objWizard.getPageControl("CmdAssistWizDeleteCnfgMgrPgOne.cbox_WorkPathOptn")).getSelection()) ? "-2" : "-1";
		if (tmp.equals("-2"))
			delArgs[i] = "-2";
		i++;
    	tmp = (((EouButton) objWizard.getPageControl("CmdAssistWizDeleteCnfgMgrPgOne.cbox_DeleteTableOptn")).getSelection()) ? "-2" : "-1";
		if (tmp.equals("-2"))
			delArgs[i] = "-2";

    	String cmd = getMessage(osNlPageKey + "task11.delcfgmgrcmd", delArgs).replaceAll("-..-1.", "").replaceAll("-..-1", "").replaceAll("-2", "").trim();
    	vecReturn.addElement(cmd);
    	cmdList.addElement(cmd);

    	return vecReturn;
    }

	/**
	 * All four arguments come straight from the create page with no placeholder slots, but the
	 * cleanup passes still run over the formatted text; only the -a password is masked for the
	 * summary.
	 */
	private Vector taskCreateConfigMgr(IEouWizard objWizard, boolean newQMgr, Vector cmdList)
    {
    	Vector  vecReturn = new Vector();

		Object[] oArgs = { ((EouWMQINameText) objWizard.getPageControl("CmdAssistWizCreateCnfgMgrPgOne.txt_BRKRName")).getText() };
    	EouOperation ourOper = new EouPage.TokenPresentOperation(this);
    	vecReturn.addElement(getMessage(osNlPageKey + "task11.monitormsg", oArgs));
    	vecReturn.addElement(ourOper.setTokens(getResourceString(osNlPageKey + "task11.token")));
    	vecReturn.addElement(osNlPageKey + "task11.failuremsg");
    	vecReturn.addElement(Integer.toString(-24));

		Object[] cArgs = { ((EouWMQINameText) objWizard.getPageControl("CmdAssistWizCreateCnfgMgrPgOne.txt_BRKRName")).getText(),
							((EouUsrNameText) objWizard.getPageControl("CmdAssistWizCreateCnfgMgrPgOne.txt_UserName")).getText(),
							((EouPasswordText) objWizard.getPageControl("CmdAssistWizCreateCnfgMgrPgOne.txt_Password")).getText(),
							((EouMQNameCombo) objWizard.getPageControl("CmdAssistWizCreateCnfgMgrPgOne.combo_QMName")).getText() };

    	String cmd = getMessage(osNlPageKey + "task11.cfgmgrcmd", cArgs).replaceAll("-..-1.", "").replaceAll("-..-1", "").replaceAll("-2", "").trim();
    	vecReturn.addElement(cmd);

    	//-- Mask password here
    	String userPassword = ((EouPasswordText) objWizard.getPageControl("CmdAssistWizCreateCnfgMgrPgOne.txt_Password")).getText();
		userPassword = userPassword.replaceAll(".", "*");
		cmd = cmd.replaceFirst(Pattern.quote("-a " + ((EouPasswordText) objWizard.getPageControl("CmdAssistWizCreateCnfgMgrPgOne.txt_Password")).getText()), "-a " + userPassword);

    	cmdList.addElement(cmd);

    	if (newQMgr)
    	{    		
    	    // As for the broker, the queue manager creation line is shown in the summary only.
    	    String createQMgr = getMessage(osNlPageKey + "task.cqmgrcmd", 
    					new Object[] { ((EouMQNameCombo) objWizard.getPageControl("CmdAssistWizCreateCnfgMgrPgOne.combo_QMName")).getText() } );
    	    cmdList.addElement(createQMgr);
    	}
    	
    	return vecReturn;
    }

	/**
	 * Undo for a configuration manager create: slots 2 and 3 are preset to -2 and always kept, and
	 * slot 1 depends on newQMgr. Unlike the broker undo it uses TokenPresentOperation.
	 */
	private Vector rtaskCreateConfigMgr(IEouWizard objWizard, boolean newQMgr)
    {
    	Vector  vecReturn = new Vector();

		Object[] oArgs = { ((EouWMQINameText) objWizard.getPageControl("CmdAssistWizCreateCnfgMgrPgOne.txt_BRKRName")).getText() };
    	EouOperation ourOper = new EouPage.TokenPresentOperation(this);
    	vecReturn.addElement(getMessage(osNlPageKey + "task11.rmonitormsg", oArgs));
    	vecReturn.addElement(ourOper.setTokens(getResourceString(osNlPageKey + "task11.rtoken")));
    	vecReturn.addElement(osNlPageKey + "task11.rfailuremsg");
    	vecReturn.addElement(Integer.toString(-24));

		Object[] delArgs = { ((EouWMQINameText) objWizard.getPageControl("CmdAssistWizCreateCnfgMgrPgOne.txt_BRKRName")).getText(),
								"-1", "-2", "-2" };
		int i = 1;

    	String tmp;
    	tmp = (newQMgr) ? "-2" : "-1";
		if (tmp.equals("-2"))
			delArgs[i] = "-2";

    	String cmd = getMessage(osNlPageKey + "task11.delcfgmgrcmd", delArgs).replaceAll("-..-1.", "").replaceAll("-..-1", "").replaceAll("-2", "").trim();
    	vecReturn.addElement(cmd);

    	return vecReturn;
    }

	/**
	 * Only slots 1 and 2 can be filled; slots 3 to 5 stay -1 and their flags are always stripped,
	 * and no else branch adjusts i since nothing is written after the user name.
	 */
	private Vector taskChangeConfigMgr(IEouWizard objWizard, Vector cmdList)
    {
    	Vector  vecReturn = new Vector();

		Object[] oArgs = { ((EouWMQINameText) objWizard.getPageControl("CmdAssistWizChangeCnfgMgrPgOne.txt_BRKRName")).getText() };
    	EouOperation ourOper = new EouPage.TokenPresentOperation(this);
    	vecReturn.addElement(getMessage(osNlPageKey + "task20.monitormsg", oArgs));
    	vecReturn.addElement(ourOper.setTokens(getResourceString(osNlPageKey + "task20.token")));
    	vecReturn.addElement(osNlPageKey + "task20.failuremsg");
    	vecReturn.addElement(Integer.toString(-24));

		Object[] cArgs = { ((EouWMQINameText) objWizard.getPageControl("CmdAssistWizChangeCnfgMgrPgOne.txt_BRKRName")).getText(),
							"-1", "-1", "-1", "-1", "-1" };
		int i = 1;

    	if (((EouButton) objWizard.getPageControl("CmdAssistWizChangeCnfgMgrPgOne.cbox_SDetailsOptn")).getSelection())
		{
			cArgs[i++] = ((EouPasswordText) objWizard.getPageControl("CmdAssistWizChangeCnfgMgrPgOne.txt_Password")).getText();
			if (!((EouButton) objWizard.getPageControl("CmdAssistWizChangeCnfgMgrPgOne.cbox_PasswordOnlyOptn")).getSelection())
				cArgs[i++] = ((EouUsrNameText) objWizard.getPageControl("CmdAssistWizChangeCnfgMgrPgOne.txt_UserName")).getText();
		}

    	String cmd = getMessage(osNlPageKey + "task20.cfgmgrcmd", cArgs).replaceAll("-..-1.", "").replaceAll("-..-1", "").replaceAll("-2", "").trim();
    	vecReturn.addElement(cmd);

		//-- Mask password here
    	String userPassword = ((EouPasswordText) objWizard.getPageControl("CmdAssistWizChangeCnfgMgrPgOne.txt_Password")).getText();
		userPassword = userPassword.replaceAll(".", "*");
		cmd = cmd.replaceFirst(Pattern.quote("-a " + ((EouPasswordText) objWizard.getPageControl("CmdAssistWizChangeCnfgMgrPgOne.txt_Password")).getText()), "-a " + userPassword);
		
    	cmdList.addElement(cmd);

    	return vecReturn;
    }

	/**
	 * The UNS delete template takes no name argument, so the two options sit at slots 0 and 1.
	 */
	private Vector taskDeleteUns(IEouWizard objWizard, Vector cmdList)
    {
    	Vector  vecReturn = new Vector();

		Object[] oArgs = { ((EouWMQINameText) objWizard.getPageControl("CmdAssistWizDeleteUnsPgOne.txt_BRKRName")).getText() };
    	EouOperation ourOper = new EouPage.DefaultOperation(this);
    	vecReturn.addElement(getMessage(osNlPageKey + "task22.rmonitormsg", oArgs));
    	vecReturn.addElement(ourOper.setTokens(getResourceString(osNlPageKey + "task22.rtoken")));
    	vecReturn.addElement(osNlPageKey + "task22.rfailuremsg");
    	vecReturn.addElement(Integer.toString(-24));
	
		Object[] delArgs = { "-1", "-1" };
		int i = 0;

    	String tmp;
    	tmp = (((EouButton) objWizard.getPageControl("CmdAssistWizDeleteUnsPgOne.cbox_DeleteQmgrOptn")).getSelection()) ? "-2" : "-1";
		if (tmp.equals("-2"))
			delArgs[i] = "-2";
		i++;
    	tmp = (((EouButton) objWizard.getPageControl("CmdAssistWizDeleteUnsPgOne.cbox_WorkPathOptn")).getSelection()) ? "-2" : "-1";
		if (tmp.equals("-2"))
			delArgs[i] = "-2";

    	String cmd = getMessage(osNlPageKey + "task22.unscmd", delArgs).replaceAll("-..-1.", "").replaceAll("-..-1", "").replaceAll("-2", "").trim();
    	vecReturn.addElement(cmd);
    	cmdList.addElement(cmd);

    	return vecReturn;
    }

	/**
	 * Slots 0 to 2 are user, password and queue manager; the five trailing -1 slots are never
	 * filled here, so their flags are always stripped.
	 */
	private Vector taskCreateUns(IEouWizard objWizard, boolean newQMgr, Vector cmdList)
    {
    	Vector  vecReturn = new Vector();

		Object[] oArgs = { ((EouWMQINameText) objWizard.getPageControl("CmdAssistWizCreateUnsPgOne.txt_BRKRName")).getText() };
    	EouOperation ourOper = new EouPage.TokenPresentOperation(this);
    	vecReturn.addElement(getMessage(osNlPageKey + "task23.monitormsg", oArgs));
    	vecReturn.addElement(ourOper.setTokens(getResourceString(osNlPageKey + "task23.token")));
    	vecReturn.addElement(osNlPageKey + "task23.failuremsg");
    	vecReturn.addElement(Integer.toString(-24));

		Object[] cArgs = { ((EouUsrNameText) objWizard.getPageControl("CmdAssistWizCreateUnsPgOne.txt_UserName")).getText(),
									((EouPasswordText) objWizard.getPageControl("CmdAssistWizCreateUnsPgOne.txt_Password")).getText(),
									((EouMQNameCombo) objWizard.getPageControl("CmdAssistWizCreateUnsPgOne.combo_QMName")).getText(), 
									"-1", "-1", "-1", "-1", "-1" };

    	String cmd = getMessage(osNlPageKey + "task23.unscmd", cArgs).replaceAll("-..-1.", "").replaceAll("-..-1", "").replaceAll("-2", "").trim();
    	vecReturn.addElement(cmd);

    	//mask passwords for showing the user
		String userPassword = ((EouPasswordText) objWizard.getPageControl("CmdAssistWizCreateUnsPgOne.txt_Password")).getText();
		userPassword = userPassword.replaceAll(".", "*");
    	cmd = cmd.replaceFirst(Pattern.quote("-a " + ((EouPasswordText) objWizard.getPageControl("CmdAssistWizCreateUnsPgOne.txt_Password")).getText()), "-a " + userPassword);
    	
    	cmdList.addElement(cmd);	//summary panel
    	
    	if (newQMgr)
    	{    		
    	    String createQMgr = getMessage(osNlPageKey + "task.cqmgrcmd", 
    					new Object[] { ((EouMQNameCombo) objWizard.getPageControl("CmdAssistWizCreateUnsPgOne.combo_QMName")).getText() } );
    	    cmdList.addElement(createQMgr);
    	}

    	return vecReturn;
    }

	/**
	 * Slot 1 is always kept; slot 0 becomes -2 only for a new queue manager.
	 */
	private Vector rtaskCreateUns(IEouWizard objWizard, boolean newQMgr)
    {
    	Vector  vecReturn = new Vector();

		Object[] oArgs = { ((EouWMQINameText) objWizard.getPageControl("CmdAssistWizCreateUnsPgOne.txt_BRKRName")).getText() };
    	EouOperation ourOper = new EouPage.TokenPresentOperation(this);
    	vecReturn.addElement(getMessage(osNlPageKey + "task22.rmonitormsg", oArgs));
    	vecReturn.addElement(ourOper.setTokens(getResourceString(osNlPageKey + "task22.rtoken")));
    	vecReturn.addElement(osNlPageKey + "task22.rfailuremsg");
    	vecReturn.addElement(Integer.toString(-24));

		Object[] delArgs = { "-1", "-2" };
		int i = 0;

    	String tmp;
    	tmp = (newQMgr) ? "-2" : "-1";
		if (tmp.equals("-2"))
			delArgs[i] = "-2";

    	String cmd = getMessage(osNlPageKey + "task22.unscmd", delArgs).replaceAll("-..-1.", "").replaceAll("-..-1", "").replaceAll("-2", "").trim();
    	vecReturn.addElement(cmd);

    	return vecReturn;
    }

	/**
	 * All seven slots start as -1, with the password at slot 0 and the user at slot 1; with
	 * security details cleared every flag in the template is stripped.
	 */
	private Vector taskChangeUns(IEouWizard objWizard, Vector cmdList)
    {
    	Vector  vecReturn = new Vector();

		Object[] oArgs = { ((EouWMQINameText) objWizard.getPageControl("CmdAssistWizChangeUnsPgOne.txt_BRKRName")).getText() };
    	EouOperation ourOper = new EouPage.TokenPresentOperation(this);
    	vecReturn.addElement(getMessage(osNlPageKey + "task24.monitormsg", oArgs));
    	vecReturn.addElement(ourOper.setTokens(getResourceString(osNlPageKey + "task24.token")));
    	vecReturn.addElement(osNlPageKey + "task24.failuremsg");
    	vecReturn.addElement(Integer.toString(-24));

		Object[] cArgs = { "-1", "-1", "-1", "-1", "-1", "-1", "-1" };
		int i = 0;

    	if (((EouButton) objWizard.getPageControl("CmdAssistWizChangeUnsPgOne.cbox_SDetailsOptn")).getSelection())
		{
			cArgs[i++] = ((EouPasswordText) objWizard.getPageControl("CmdAssistWizChangeUnsPgOne.txt_Password")).getText();
			if (!((EouButton) objWizard.getPageControl("CmdAssistWizChangeUnsPgOne.cbox_PasswordOnlyOptn")).getSelection())
				cArgs[i++] = ((EouUsrNameText) objWizard.getPageControl("CmdAssistWizChangeUnsPgOne.txt_UserName")).getText();
		}

    	String cmd = getMessage(osNlPageKey + "task24.unscmd", cArgs).replaceAll("-..-1.", "").replaceAll("-..-1", "").replaceAll("-2", "").trim();
    	vecReturn.addElement(cmd);

    	//-- Mask password here
    	String userPassword = ((EouPasswordText) objWizard.getPageControl("CmdAssistWizChangeUnsPgOne.txt_Password")).getText();
		userPassword = userPassword.replaceAll(".", "*");
		cmd = cmd.replaceFirst(Pattern.quote("-a " + ((EouPasswordText) objWizard.getPageControl("CmdAssistWizChangeUnsPgOne.txt_Password")).getText()), "-a " + userPassword);

    	cmdList.addElement(cmd);

    	return vecReturn;
    }

	/**
	 * The database setup tasks pass the database name resource as their single argument after the
	 * code.
	 */
	private Vector taskCreateODBCDatasource()
    {
    	Vector vecReturn = new Vector();
    	EouOperation ourOper = new EouPage.TokenPresentOperation(this);
    	vecReturn.addElement(getMessage(osNlPageKey + "task10a.monitormsg", new Object[] { getResourceString("CmdAssistWizSummaryPgOne.database") }));
    	vecReturn.addElement(ourOper.setTokens(getResourceString(osNlPageKey + "task10a.token")));
    	vecReturn.addElement(osNlPageKey + "task10a.failuremsg");
    	vecReturn.addElement(Integer.toString(-20));
    	vecReturn.addElement(getResourceString("CmdAssistWizSummaryPgOne.database"));

    	return vecReturn;
    }

	private Vector taskBindToDB2()
    {
    	Vector vecReturn = new Vector();
    	EouOperation ourOper = new EouPage.TokenPresentOperation(this);
    	vecReturn.addElement(getMessage(osNlPageKey + "task10b.monitormsg", new Object[] { getResourceString("CmdAssistWizSummaryPgOne.database") }));
    	vecReturn.addElement(ourOper.setTokens(getResourceString(osNlPageKey + "task10b.token")));
    	vecReturn.addElement(osNlPageKey + "task10b.failuremsg");
    	vecReturn.addElement(Integer.toString(-18));
    	vecReturn.addElement(getResourceString("CmdAssistWizSummaryPgOne.database"));

    	return vecReturn;
    }

	/**
	 * This monitor message takes both the database and broker names.
	 */
	private Vector taskDropDB2Database()
    {
    	Vector  vecReturn = new Vector();
    	EouOperation ourOper = new EouPage.TokenPresentOperation(this);
    	vecReturn.addElement(getMessage(osNlPageKey + "task10.rmonitormsg", new Object[] { getResourceString("CmdAssistWizSummaryPgOne.database"), getResourceString("CmdAssistWizSummaryPgOne.broker") } ));
    	vecReturn.addElement(ourOper.setTokens(getResourceString(osNlPageKey + "task10.rtoken")));
    	vecReturn.addElement(osNlPageKey + "task10.rfailuremsg");
    	vecReturn.addElement(Integer.toString(-22));
    	vecReturn.addElement(getResourceString("CmdAssistWizSummaryPgOne.database"));

    	return vecReturn;
    }

	private Vector taskCreateDB2Database()
	{
		Vector  vecReturn = new Vector();
		EouOperation ourOper = new EouPage.TokenPresentOperation(this);
		vecReturn.addElement(getMessage(osNlPageKey + "task10.monitormsg", new Object[] { getResourceString("CmdAssistWizSummaryPgOne.database") } ));
		vecReturn.addElement(ourOper.setTokens(getResourceString(osNlPageKey + "task10.token")));
		vecReturn.addElement(osNlPageKey + "task10.failuremsg");
		vecReturn.addElement(Integer.toString(-17));
		vecReturn.addElement(getResourceString("CmdAssistWizSummaryPgOne.database"));

		return vecReturn;
	}

	/**
	 * Carries the wizard itself as its only argument after the code.
	 */
	private Vector taskCheckConnectionFileNotPresent(IEouWizard objWizard)
    {
    	Vector vecReturn = new Vector();
    	EouSimpleOperation ourOper = new EouSimpleOperation();

    	vecReturn.addElement(getResourceString(osNlPageKey + "task8.monitormsg"));
    	vecReturn.addElement(ourOper);
    	vecReturn.addElement(osNlPageKey + "task8.failuremsg");
    	vecReturn.addElement(Integer.toString(69));
    	vecReturn.addElement(objWizard);

		return vecReturn;
    }

	/**
	 * This check and taskCheckBrokerNotPresent use TokenPresentOperation and pass a name argument,
	 * while the database and queue manager checks use TokenNotPresentOperation and end at the
	 * code.
	 */
	private Vector taskCheckConfigmgrNotPresent()
    {
    	Vector vecReturn = new Vector();
    	EouPage.TokenPresentOperation ourOper = new EouPage.TokenPresentOperation(this);

    	vecReturn.addElement(getMessage(osNlPageKey + "task6.monitormsg", new Object[] { getResourceString("CmdAssistWizSummaryPgOne.configmgr") } ));
    	vecReturn.addElement(ourOper.setTokens(getResourceString(osNlPageKey + "task6.token")));
    	vecReturn.addElement(osNlPageKey + "task6.failuremsg");
    	vecReturn.addElement(Integer.toString(-2));
    	vecReturn.addElement(getResourceString(osNlPageKey + "task6.configmgr"));

    	return vecReturn;
    }

	private Vector taskCheckDatabaseNotPresent()
    {
    	Vector vecReturn = new Vector();
    	EouPage.TokenNotPresentOperation ourOper = new EouPage.TokenNotPresentOperation(this);

    	vecReturn.addElement(getMessage(osNlPageKey + "task5.monitormsg", new Object[] { getResourceString("CmdAssistWizSummaryPgOne.database") } ));
    	vecReturn.addElement(ourOper.setTokens(getResourceString(osNlPageKey + "task5.token")));
    	vecReturn.addElement(osNlPageKey + "task5.failuremsg");
    	vecReturn.addElement(Integer.toString(-16));

    	return vecReturn;
    }

    private Vector taskCheckBrokerNotPresent()
    {
    	Vector vecReturn = new Vector();
    	EouPage.TokenPresentOperation ourOper = new EouPage.TokenPresentOperation(this);

    	vecReturn.addElement(getMessage(osNlPageKey + "task4.monitormsg", new Object[] { getResourceString("CmdAssistWizSummaryPgOne.broker") } ));
    	vecReturn.addElement(ourOper.setTokens(getResourceString(osNlPageKey + "task4.token")));
    	vecReturn.addElement(osNlPageKey + "task4.failuremsg");
    	vecReturn.addElement(Integer.toString(-2));
    	vecReturn.addElement(getResourceString(osNlPageKey + "task4.broker"));

    	return vecReturn;
    }

    private Vector taskCheckQMNotPresent()
    {
    	Vector vecReturn = new Vector();
    	EouPage.TokenNotPresentOperation ourOper = new EouPage.TokenNotPresentOperation(this);

    	vecReturn.addElement(getMessage(osNlPageKey + "task3.monitormsg", new Object[] { getResourceString("CmdAssistWizSummaryPgOne.qm") } ));
    	vecReturn.addElement(ourOper.setTokens(getResourceString(osNlPageKey + "task3.token")));
    	vecReturn.addElement(osNlPageKey + "task3.failuremsg");
    	vecReturn.addElement(Integer.toString(-10));

    	return vecReturn;
    }

	
	/**
	 * Removal task for actions with no reversal: element 0 is a summary message, element 1 is null
	 * instead of an operation and element 2 is an empty key, so code reading removal tasks sees no
	 * operation for it.
	 */
	private Vector taskCantUndo()
    {
    	Vector vecReturn = new Vector();

    	vecReturn.addElement(getResourceString(osNlPageKey + "cundo.summarymsg" ));
    	vecReturn.addElement(null);
    	vecReturn.addElement("");
    	vecReturn.addElement(Integer.toString(76));

    	return vecReturn;
    }
}
