/*
 * Builds, each time this summary page is shown, the ordered list of command tasks the wizard will
 * run for the chosen component and action, a matching list of removal tasks, and a text summary of
 * the commands. initCreateConfigTaskList reads the choice page's combos through the wizard's
 * getPageControl lookup and clears both wizard lists. It then branches on component type and
 * action and calls the private builders, each returning a Vector of monitor text, operation,
 * failure-message key and numeric code string, followed by task arguments. Builders given a cmdV
 * also append their command to the summary, with passwords shown as asterisks, while the task
 * entry keeps the real text. Optional flags are driven by "-1" and "-2" placeholders that regular
 * expressions strip from the formatted command.
 */
package com.ibm.etools.mft.eou.wizards.cmdassistwiz;

import com.ibm.etools.mft.eou.operations.EouOperation;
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

//--------------------------------------------------------------------------------------------------
public final class Win32CmdAssistWizSummaryPgOne extends CmdAssistWizSummaryPgOne {
//--------------------------------------------------------------------------------------------------
  public static final String copyright = "Licensed Material - Property of IBM " + //$NON-NLS-1$
                                          "5724-E11, 5724-E26 " + //$NON-NLS-1$
                                          "(c)Copyright IBM Corp. 2002, 2005 - All Rights Reserved. " + //$NON-NLS-1$
                                          "US Government Users Restricted Rights - " + //$NON-NLS-1$
                                          "Use,duplication or disclosure restricted by GSA ADP " + //$NON-NLS-1$
                                          "Schedule Contract with IBM Corp."; //$NON-NLS-1$

//--------------------------------------------------------------------------------------------------
//                                         constants
//--------------------------------------------------------------------------------------------------

  private static final String nlPageKey = "CmdAssistWizSummaryPgOne."; //$NON-NLS-1$
  /**
   * Prefix for every task, command and summary key of this class, giving keys such as
   * "Win32CmdAssistWizSummaryPgOne.task17.stopbrokercmd". nlPageKey goes to the superclass
   * constructor and getNLPageKey, and prefixes shared words such as "qm", "database", "broker" and
   * "configmgr".
   */
  private static final String osNlPageKey = "Win32CmdAssistWizSummaryPgOne."; //$NON-NLS-1$

//--------------------------------------------------------------------------------------------------
//                                         helpers
//--------------------------------------------------------------------------------------------------

  public String getNLPageKey() {
    // Returns the shared prefix rather than osNlPageKey, so callers see the same key the
    // superclass was constructed with.
    return nlPageKey;
  }

//--------------------------------------------------------------------------------------------------
//                                        constructor
//--------------------------------------------------------------------------------------------------

  //------------------------------------------------------------------------------------------------
  public Win32CmdAssistWizSummaryPgOne() {
    // The superclass gets the shared prefix; the Win32 prefix is used only by the task builders in
    // this class.
    super(nlPageKey);
    // Loads the native library named eou from the JVM library path on every construction. A
    // repeated load of the same name by the same class loader is ignored, and a missing library
    // raises UnsatisfiedLinkError, so the page cannot be built without it.
    System.loadLibrary("eou"); //$NON-NLS-1$
  }
  
  //------------------------------------------------------------------------------------------------
  public void setVisible(boolean visible) {
    // The page is shown or hidden first; the lists are rebuilt only when it becomes visible, so
    // they reflect whatever the earlier pages hold at that moment.
    super.setVisible(visible);
    if (visible) {
      // Runs on every showing, so a user who goes back and changes an option gets fresh lists;
      // initCreateConfigTaskList empties both wizard lists before adding to them.
      initCreateConfigTaskList();
      // Validation runs after the lists and summary are rebuilt, so it sees the current state.
      validatePage();
    }
  }

//--------------------------------------------------------------------------------------------------
//                                         task list
//--------------------------------------------------------------------------------------------------

  //------------------------------------------------------------------------------------------------
  private void initCreateConfigTaskList() {
    // Collects summary lines in display order. The two header lines are added before any branch,
    // so it is never empty when displaySummaryData runs.
    final Vector summaryV = new Vector();
    // The cast requires the page's wizard to implement IEouWizard; every control below is looked
    // up through it by its string id.
    final IEouWizard wizard = (IEouWizard) getWizard();

    // Both lists are emptied before the first addTask or addRemovalTask call, so repeated showings
    // never duplicate entries.
    wizard.clearTaskList();
    wizard.clearRemovalTaskList();

    // Each getPageControl result is cast to the widget type registered under that id; a different
    // type would raise ClassCastException. The three texts choose the branch below by comparison
    // with localized resource strings, so they match only in the same locale the combos were
    // filled from.
    final String componentTypeString = ((EouCombo) wizard.
                                        getPageControl("CmdAssistWizChoicePgOne.combo_componentType")).
                                        getText();
    // Used only as the argument to isRunning; the start and stop builders read the same combo
    // again themselves.
    final String componentNameString = ((EouWMQINameCombo) wizard.
                                        getPageControl("CmdAssistWizChoicePgOne.combo_componentName")).
                                        getText();
    // The action is checked against the stop, start, delete and change resource strings in that
    // order; any other text falls through to the create branch.
    final String componentActionString = ((EouMQNameCombo) wizard.
                                          getPageControl("CmdAssistWizChoicePgOne.combo_componentAction")).
                                          getText();
    String messageText;
    String workSpacePathFileName;

    // display target and workspace details
    messageText = ((EouDirectoryCombo) wizard.getPageControl("CmdAssistWizChoicePgOne.combo_installedLocation")).getText();
    // The installed-location combo value is the only argument formatted into the task.target
    // message, which becomes the first summary line.
    summaryV.addElement(getMessage(osNlPageKey + "task.target", new Object[]{messageText})); //$NON-NLS-1$
    // The workspace root from the Eclipse resources plugin supplies the directory shown in the
    // second summary line.
    final IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
    // getLocation().toString() gives a path with forward slashes, and replace converts every '/'
    // in the whole formatted message to the platform separator. For a location C:/ws and a
    // backslash separator, the argument C:/ws\.metadata becomes C:\ws\.metadata.
    workSpacePathFileName = getMessage(osNlPageKey + "task.wrksp", //$NON-NLS-1$
                                       new Object[]{root.getLocation().toString() + File.separator + ".metadata"}).replace('/', File.separatorChar); //$NON-NLS-1$
    // The extra newline plus the delimiter that displaySummaryData appends leaves a blank line
    // between the header and the command lines.
    summaryV.addElement(workSpacePathFileName + "\n"); //$NON-NLS-1$

    // ok got our details, lets see what we want to do
    if (componentTypeString.equals(getResourceString("CmdAssistWizChoicePgOne.combo_componentType1"))) {
      // configuration manager
      if (componentActionString.equals(getResourceString("CmdAssistWizChoicePgOne.combo_componentAction.stop")) || //$NON-NLS-1$
          componentActionString.equals(getResourceString("CmdAssistWizChoicePgOne.combo_componentAction.start"))) { //$NON-NLS-1$
        // no task is added for start and stop
      } else if (componentActionString.equals(getResourceString("CmdAssistWizChoicePgOne.combo_componentAction.delete"))) { //$NON-NLS-1$
        // A running component gets a stop task ahead of the delete. Its removal partner starts it
        // again and is built with a null cmdV, so the start command stays out of the summary.
        if (isRunning(componentNameString)) {
          wizard.addTask(taskStopConfigMgr(wizard, summaryV));
          wizard.addRemovalTask(taskStartConfigMgr(wizard, null));
        }
        // Delete follows the optional stop. Its removal partner is the taskCantUndo entry rather
        // than a command; each addTask here is followed by one addRemovalTask.
        wizard.addTask(taskDeleteConfigMgr(wizard, summaryV));
        wizard.addRemovalTask(taskCantUndo());
      } else if (componentActionString.equals(getResourceString("CmdAssistWizChoicePgOne.combo_componentAction.change"))) { //$NON-NLS-1$
        // Same stop-first guard as delete: a running component gets its stop task before the
        // change command is added.
        if (isRunning(componentNameString)) {
          wizard.addTask(taskStopConfigMgr(wizard, summaryV));
          wizard.addRemovalTask(taskStartConfigMgr(wizard, null));
        }
        // The change command's summary line is masked inside taskChangeConfigMgr; the removal
        // entry is taskCantUndo.
        wizard.addTask(taskChangeConfigMgr(wizard, summaryV));
        wizard.addRemovalTask(taskCantUndo());
        
        // Restart depends on the change page's Restart checkbox and is added after the change
        // task; its removal partner is taskCantUndo, not a stop.
        if (((EouButton) wizard.getPageControl("CmdAssistWizChangeCnfgMgrPgOne.cbox_Restart")).getSelection()){
          wizard.addTask(taskStartConfigMgr(wizard, summaryV));
          wizard.addRemovalTask(taskCantUndo());
        } 
      } else {
        // must be create
        final String qmName = ((EouMQNameCombo) wizard
          .getPageControl("CmdAssistWizCreateCnfgMgrPgOne.combo_QMName")).getText(); //$NON-NLS-1$
        // Evaluated once and passed to both the create task and its removal, so the extra summary
        // line and the revert command agree on whether the qmName is new.
        final boolean isNewQMgr = isNewQMgr(qmName);
        // Create always adds its command and, for a new qmName, the task.cqmgrcmd line to the
        // summary.
        wizard.addTask(taskCreateConfigMgr(wizard, isNewQMgr, summaryV));
        // The removal for a create is a delete command built by rtaskCreateConfigMgr, kept out of
        // the summary.
        wizard.addRemovalTask(rtaskCreateConfigMgr(wizard, isNewQMgr));
        
        // Start after create is optional; its removal partner is a stop built with a null cmdV,
        // added before the delete revert is reached in list order.
        if (((EouButton) wizard.getPageControl("CmdAssistWizCreateCnfgMgrPgOne.cbox_Start")).getSelection()){
          wizard.addTask(taskStartConfigMgr(wizard, summaryV));
          wizard.addRemovalTask(taskStopConfigMgr(wizard, null));
        } 
      }
    } else if (componentTypeString.equals(getResourceString("CmdAssistWizChoicePgOne.combo_componentType0"))) {
      // broker
      if (componentActionString.equals(getResourceString("CmdAssistWizChoicePgOne.combo_componentAction.stop")) || //$NON-NLS-1$
          componentActionString.equals(getResourceString("CmdAssistWizChoicePgOne.combo_componentAction.start"))) { //$NON-NLS-1$
        // no task is added for start and stop
      } else if (componentActionString.equals(getResourceString("CmdAssistWizChoicePgOne.combo_componentAction.delete"))) { //$NON-NLS-1$
        // Same pattern as the configuration manager branch: a running broker is stopped first,
        // with a start as its silent removal partner.
        if (isRunning(componentNameString)) {
          wizard.addTask(taskStopBroker(wizard, summaryV));
          wizard.addRemovalTask(taskStartBroker(wizard, null));
        }
        // Broker delete reads its name and options from the delete broker page, not from the
        // choice page combo.
        wizard.addTask(taskDeleteBroker(wizard, summaryV));
        wizard.addRemovalTask(taskCantUndo());
      } else if (componentActionString.equals(getResourceString("CmdAssistWizChoicePgOne.combo_componentAction.change"))) { //$NON-NLS-1$
        // Change also stops a running broker first, so the change command is built after any stop.
        if (isRunning(componentNameString)) {
          wizard.addTask(taskStopBroker(wizard, summaryV));
          wizard.addRemovalTask(taskStartBroker(wizard, null));
        }
        // Passwords in the broker change command are masked only in the summary copy.
        wizard.addTask(taskChangeBroker(wizard, summaryV));
        wizard.addRemovalTask(taskCantUndo());
        
        // Restart comes from the change broker page and is ordered after the change; taskCantUndo
        // is its removal entry.
        if (((EouButton) wizard.getPageControl("CmdAssistWizChangeBrkrPgOne.cbox_Restart")).getSelection()){
          wizard.addTask(taskStartBroker(wizard, summaryV));
          wizard.addRemovalTask(taskCantUndo());
        } 
      } else {
        // must be create

        final String qmName = ((EouMQNameCombo) wizard
          .getPageControl("CmdAssistWizCreateBrkrPgOne.combo_QMName")).getText();//$NON-NLS-1$
        // One isNewQMgr result feeds both taskCreateBroker and rtaskCreateBroker, keeping the
        // summary and the revert consistent.
        final boolean isNewQMgr = isNewQMgr(qmName);
        wizard.addTask(taskCreateBroker(wizard, isNewQMgr, summaryV));
        wizard.addRemovalTask(rtaskCreateBroker(wizard, isNewQMgr));
        
        // Optional start after create, read from the create broker page; the matching stop is its
        // removal entry.
        if (((EouButton) wizard.getPageControl("CmdAssistWizCreateBrkrPgOne.cbox_Start")).getSelection()){
          wizard.addTask(taskStartBroker(wizard, summaryV));
          wizard.addRemovalTask(taskStopBroker(wizard, null));
        } 
      }
    } else {

      // UNS
      if (componentActionString.equals(getResourceString("CmdAssistWizChoicePgOne.combo_componentAction.stop")) || //$NON-NLS-1$
          componentActionString.equals(getResourceString("CmdAssistWizChoicePgOne.combo_componentAction.start"))) { //$NON-NLS-1$
        // no task is added for start and stop
      } else if (componentActionString.equals(getResourceString("CmdAssistWizChoicePgOne.combo_componentAction.delete"))) { //$NON-NLS-1$
        // Any component type that matches neither resource string lands in this branch; a running
        // one is stopped before the delete.
        if (isRunning(componentNameString)) {
          wizard.addTask(taskStopUns(wizard, summaryV));
          wizard.addRemovalTask(taskStartUns(wizard, null));
        }
        // taskDeleteUns formats no component name into its command; the name appears only in the
        // monitor message.
        wizard.addTask(taskDeleteUns(wizard, summaryV));
        wizard.addRemovalTask(taskCantUndo());
      } else if (componentActionString.equals(getResourceString("CmdAssistWizChoicePgOne.combo_componentAction.change"))) { //$NON-NLS-1$
        // Stop-first guard before the change command, as in the other branches.
        if (isRunning(componentNameString)) {
          wizard.addTask(taskStopUns(wizard, summaryV));
          wizard.addRemovalTask(taskStartUns(wizard, null));
        }
        // Only the -a password is masked in this change command's summary line.
        wizard.addTask(taskChangeUns(wizard, summaryV));
        wizard.addRemovalTask(taskCantUndo());
        
        // Restart comes from the change page's Restart checkbox and is ordered after the change.
        if (((EouButton) wizard.getPageControl("CmdAssistWizChangeUnsPgOne.cbox_Restart")).getSelection()){
          wizard.addTask(taskStartUns(wizard, summaryV));
          wizard.addRemovalTask(taskCantUndo());
        } 
      } else {
        // must be create
        final String qmName = ((EouMQNameCombo) wizard
          .getPageControl("CmdAssistWizCreateUnsPgOne.combo_QMName")).getText(); //$NON-NLS-1$
        // Shared by taskCreateUns and rtaskCreateUns so both use the same result.
        final boolean isNewQMgr = isNewQMgr(qmName);
        wizard.addTask(taskCreateUns(wizard, isNewQMgr, summaryV));
        wizard.addRemovalTask(rtaskCreateUns(wizard, isNewQMgr));
        
        // Optional start after create, with a stop as its removal partner.
        if (((EouButton) wizard.getPageControl("CmdAssistWizCreateUnsPgOne.cbox_Start")).getSelection()){
          wizard.addTask(taskStartUns(wizard, summaryV));
          wizard.addRemovalTask(taskStopUns(wizard, null));
        } 
      }
    }

    // Runs after every branch, so the summary order is header lines, then stop, main command, any
    // task.cqmgrcmd line, then start, matching the order the builders were called.
    displaySummaryData(wizard, summaryV, ""); //$NON-NLS-1$
  }

  //------------------------------------------------------------------------------------------------
  private void displaySummaryData(final IEouWizard wizard, final Vector summaryV, final String messageText) {
    // Counts elements so that only the first uses setText, which replaces whatever an earlier
    // showing left in the widget; later elements are appended.
    int i = 0;
    //add summary data
    final Enumeration e = summaryV.elements();
    while (e.hasMoreElements()) {
      if ((i++) == 0) {
        mtxt_summary.setText((String) e.nextElement());
      } else mtxt_summary.append((String) e.nextElement());
      // A delimiter follows every element, the last included, and comes from the widget itself
      // rather than a hard-coded newline.
      mtxt_summary.append(mtxt_summary.getLineDelimiter());
    }
  }

//--------------------------------------------------------------------------------------------------
//                      pub/sub, queue, broker deployment and domain tasks
//--------------------------------------------------------------------------------------------------

  //------------------------------------------------------------------------------------------------
  private Vector taskDeletePubSub(final IEouWizard wizard, final String qmName) {
    // Entry layout used by every builder: index 0 resolved monitor text, 1 the operation, 2 the
    // failure-message key left unresolved, 3 the code as a string, then task arguments, here the
    // wizard and qmName. This SimpleOperation has no tokens set.
    final Vector taskV = new Vector();
    final EouPage.SimpleOperation userOp = new EouPage.SimpleOperation(this);
    
    // The r-prefixed keys mark the removal counterpart of taskDeployPubSub, which has the same
    // layout with code 72 instead of 73.
    taskV.addElement(getResourceString(osNlPageKey + "task19.rmonitormsg")); //$NON-NLS-1$
    taskV.addElement(userOp);
    // Kept as a key, unlike index 0, which is already resolved text.
    taskV.addElement(osNlPageKey + "task19.rfailuremsg"); //$NON-NLS-1$
    // Integer.toString keeps the code slot a String like the message slots; only the operation and
    // wizard entries are other objects.
    taskV.addElement(Integer.toString(73));
    taskV.addElement(wizard);
    taskV.addElement(qmName);
    return taskV;
  }
  
  //------------------------------------------------------------------------------------------------
  private Vector taskDeployPubSub(final IEouWizard wizard, final String qmName) {
    // Same layout as taskDeletePubSub with the non-r task19 keys and code 72.
    final Vector taskV = new Vector();

    final EouPage.SimpleOperation userOp = new EouPage.SimpleOperation(this);
    
    taskV.addElement(getResourceString(osNlPageKey + "task19.monitormsg")); //$NON-NLS-1$
    taskV.addElement(userOp);
    taskV.addElement(osNlPageKey + "task19.failuremsg"); //$NON-NLS-1$
    taskV.addElement(Integer.toString(72));
    taskV.addElement(wizard);
    taskV.addElement(qmName);
    return taskV;
  }
  //------------------------------------------------------------------------------------------------
  private Vector taskDeleteQueue() {
    // Carries no wizard or qmName; after the code come the literals "QL" and "INPUT" and the
    // resolved shared "qm" word.
    final Vector taskV = new Vector();

    final EouPage.SimpleOperation userOp = new EouPage.SimpleOperation(this);
    
    taskV.addElement(getResourceString(osNlPageKey + "task19a.rmonitormsg")); //$NON-NLS-1$
    taskV.addElement(userOp);
    taskV.addElement(osNlPageKey + "task19a.rfailuremsg"); //$NON-NLS-1$
    taskV.addElement(Integer.toString(-29));
    taskV.addElement("QL"); //$NON-NLS-1$
    taskV.addElement("INPUT"); //$NON-NLS-1$
    // Resolved through the shared prefix nlPageKey, not osNlPageKey.
    taskV.addElement(getResourceString(nlPageKey + "qm")); //$NON-NLS-1$
    
    return taskV;
  }
 
  //------------------------------------------------------------------------------------------------
  private Vector taskCreateQueue() {
    // Mirror of taskDeleteQueue with the non-r task19a keys and code -28 in place of -29; the
    // trailing arguments are identical.
    final Vector taskV = new Vector();

    final EouPage.SimpleOperation userOp = new EouPage.SimpleOperation(this);
    
    taskV.addElement(getResourceString(osNlPageKey + "task19a.monitormsg")); //$NON-NLS-1$
    taskV.addElement(userOp);
    taskV.addElement(osNlPageKey + "task19a.failuremsg"); //$NON-NLS-1$
    taskV.addElement(Integer.toString(-28));
    taskV.addElement("QL"); //$NON-NLS-1$
    taskV.addElement("INPUT"); //$NON-NLS-1$
    taskV.addElement(getResourceString(nlPageKey + "qm")); //$NON-NLS-1$
    
    return taskV;
  }
  
  //------------------------------------------------------------------------------------------------
  private Vector taskUndeployBroker(final IEouWizard wizard, final String qmName) {
    // Paired with taskDeployBroker: same layout, r-prefixed task18 keys and code 75 against 74,
    // with the wizard and qmName as arguments.
    final Vector taskV = new Vector();

    final EouPage.SimpleOperation userOp = new EouPage.SimpleOperation(this);
    
    taskV.addElement(getResourceString(osNlPageKey + "task18.rmonitormsg")); //$NON-NLS-1$
    taskV.addElement(userOp);
    taskV.addElement(osNlPageKey + "task18.rfailuremsg"); //$NON-NLS-1$
    taskV.addElement(Integer.toString(75));
    taskV.addElement(wizard);
    taskV.addElement(qmName);
    return taskV;
  }
  
  //------------------------------------------------------------------------------------------------
  private Vector taskDeployBroker(final IEouWizard wizard, final String qmName) {
    // Deploy counterpart of taskUndeployBroker with code 74.
    final Vector taskV = new Vector();

    final EouPage.SimpleOperation userOp = new EouPage.SimpleOperation(this);
    
    taskV.addElement(getResourceString(osNlPageKey + "task18.monitormsg")); //$NON-NLS-1$
    taskV.addElement(userOp);
    taskV.addElement(osNlPageKey + "task18.failuremsg"); //$NON-NLS-1$
    taskV.addElement(Integer.toString(74));
    taskV.addElement(wizard);
    taskV.addElement(qmName);
    return taskV;
  }
  
  //------------------------------------------------------------------------------------------------
  private Vector taskDeleteDomain(final IEouWizard wizard) {
    // Unlike taskCreateDomain it ends with the wizard alone; no qmName follows the code.
    final Vector taskV = new Vector();

    final EouPage.SimpleOperation userOp = new EouPage.SimpleOperation(this);
    
    taskV.addElement(getResourceString(osNlPageKey + "task13a.rmonitormsg")); //$NON-NLS-1$
    taskV.addElement(userOp);
    taskV.addElement(osNlPageKey + "task13a.rfailuremsg"); //$NON-NLS-1$
    taskV.addElement(Integer.toString(71));
    taskV.addElement(wizard);
    return taskV;
  }
  
  //------------------------------------------------------------------------------------------------
  private Vector taskCreateDomain(final IEouWizard wizard, final String qmName) {
    // Creation entry with code 70, carrying the wizard and the qmName.
    final Vector taskV = new Vector();

    final EouPage.SimpleOperation userOp = new EouPage.SimpleOperation(this);
    
    taskV.addElement(getResourceString(osNlPageKey + "task13a.monitormsg")); //$NON-NLS-1$
    taskV.addElement(userOp);
    taskV.addElement(osNlPageKey + "task13a.failuremsg"); //$NON-NLS-1$
    taskV.addElement(Integer.toString(70));
    taskV.addElement(wizard);
    taskV.addElement(qmName);
    return taskV;
  }
  
//--------------------------------------------------------------------------------------------------
//                                         tasks
//--------------------------------------------------------------------------------------------------

  //  --stop broker
  //-------------------------------------------------------------------------------------------------
  private Vector taskStopBroker(final IEouWizard wizard, final Vector cmdV) {
    // DefaultOperation with tokens from task17.rtoken; the entry holds monitor text, operation,
    // key, code -24 and, at index 4, the formatted stop command.
    final Vector taskV = new Vector();
    final EouOperation userOp = new EouPage.DefaultOperation(this);
    String messageText;

    // cmdV is null when the task only goes into the removal task list
    
    String messageText1 = getMessage(osNlPageKey + "task17.rmonitormsg", //$NON-NLS-1$
                                    new Object[]{((EouWMQINameCombo) wizard.getPageControl("CmdAssistWizChoicePgOne.combo_componentName")).getText()});
    // The monitor text and the command both read the choice page's component name from the combo,
    // so stop and start builders called in the same rebuild target the same name.
    taskV.addElement(messageText1);
    // The value returned by setTokens, fed the resolved token string, is what sits at index 1.
    taskV.addElement(userOp.setTokens(getResourceString(osNlPageKey + "task17.rtoken"))); //$NON-NLS-1$
    taskV.addElement(osNlPageKey + "task17.rfailuremsg"); //$NON-NLS-1$
    taskV.addElement(Integer.toString(-24));

    messageText = getMessage(osNlPageKey + "task17.stopbrokercmd", //$NON-NLS-1$
                             new Object[]{((EouWMQINameCombo) wizard.getPageControl("CmdAssistWizChoicePgOne.combo_componentName")).getText()});
    // The same text goes into the task entry and, when cmdV is given, the summary; no password is
    // involved here.
    taskV.addElement(messageText);

    if (cmdV != null) {
      cmdV.addElement(messageText);
    }

    return taskV;
  }

  // --start broker
  //-------------------------------------------------------------------------------------------------
  private Vector taskStartBroker(final IEouWizard wizard, final Vector cmdV) {
    // Counterpart of taskStopBroker using the non-r task17 keys and startbrokercmd; both use code
    // -24.
    final Vector taskV = new Vector();
    final EouOperation userOp = new EouPage.DefaultOperation(this);
    String messageText;

    // cmdV is null when the task only goes into the removal task list
    
    String messageText1 = getMessage(osNlPageKey + "task17.monitormsg", //$NON-NLS-1$
                                     new Object[]{((EouWMQINameCombo) wizard.getPageControl("CmdAssistWizChoicePgOne.combo_componentName")).getText()});
    taskV.addElement(messageText1);
    taskV.addElement(userOp.setTokens(getResourceString(osNlPageKey + "task17.token"))); //$NON-NLS-1$
    taskV.addElement(osNlPageKey + "task17.failuremsg"); //$NON-NLS-1$
    taskV.addElement(Integer.toString(-24));

    messageText = getMessage(osNlPageKey + "task17.startbrokercmd", //$NON-NLS-1$
                             new Object[]{((EouWMQINameCombo) wizard.getPageControl("CmdAssistWizChoicePgOne.combo_componentName")).getText()});
    taskV.addElement(messageText);

    // Null cmdV here means the start is only a removal partner of a stop and is left out of the
    // summary.
    if (cmdV != null) {
      cmdV.addElement(messageText);
    }
    return taskV;
  }

  // --stop config mgr
  //-------------------------------------------------------------------------------------------------
  private Vector taskStopConfigMgr(final IEouWizard wizard, final Vector cmdV) {
    // Same shape as taskStopBroker with task16 keys and stopconfigmgrcmd. It is a forward task
    // before delete or change, and, with cmdV null, the removal partner of a start after create.
    final Vector taskV = new Vector();
    final EouOperation userOp = new EouPage.DefaultOperation(this);
    String messageText;

    // cmdV is null when the task only goes into the removal task list
    
    String messageText1 = getMessage(osNlPageKey + "task16.rmonitormsg", //$NON-NLS-1$
                                    new Object[]{((EouWMQINameCombo) wizard.getPageControl("CmdAssistWizChoicePgOne.combo_componentName")).getText()});
    taskV.addElement(messageText1);
    taskV.addElement(userOp.setTokens(getResourceString(osNlPageKey + "task16.rtoken"))); //$NON-NLS-1$
    taskV.addElement(osNlPageKey + "task16.rfailuremsg"); //$NON-NLS-1$
    taskV.addElement(Integer.toString(-24));

    messageText = getMessage(osNlPageKey + "task16.stopconfigmgrcmd", //$NON-NLS-1$
                             new Object[]{((EouWMQINameCombo) wizard.getPageControl("CmdAssistWizChoicePgOne.combo_componentName")).getText()});
    taskV.addElement(messageText);

    if (cmdV != null) {
      cmdV.addElement(messageText);
    }

    return taskV;
  }

  // --start config mgr
  //-------------------------------------------------------------------------------------------------
  private Vector taskStartConfigMgr(final IEouWizard wizard, final Vector cmdV) {
    // Used three ways: with a null cmdV as removal partner of the stop, as restart after a change,
    // and as start after a create.
    final Vector taskV = new Vector();
    final EouOperation userOp = new EouPage.DefaultOperation(this);
    String messageText;

    // cmdV is null when the task only goes into the removal task list
    
    String messageText1 = getMessage(osNlPageKey + "task16.monitormsg", //$NON-NLS-1$
                                     new Object[]{((EouWMQINameCombo) wizard.getPageControl("CmdAssistWizChoicePgOne.combo_componentName")).getText()});
    taskV.addElement(messageText1);
    taskV.addElement(userOp.setTokens(getResourceString(osNlPageKey + "task16.token"))); //$NON-NLS-1$
    taskV.addElement(osNlPageKey + "task16.failuremsg"); //$NON-NLS-1$
    taskV.addElement(Integer.toString(-24));

    messageText = getMessage(osNlPageKey + "task16.startconfigmgrcmd", //$NON-NLS-1$
                             new Object[]{((EouWMQINameCombo) wizard.getPageControl("CmdAssistWizChoicePgOne.combo_componentName")).getText()});
    taskV.addElement(messageText);

    if (cmdV != null) {
      cmdV.addElement(messageText);
    }
    return taskV;
  }

  // --stop uns
  //-------------------------------------------------------------------------------------------------
  private Vector taskStopUns(final IEouWizard wizard, final Vector cmdV) {
    // Same shape as the other stop builders, using task14 keys and stopunscmd with the choice page
    // component name.
    final Vector taskV = new Vector();
    final EouOperation userOp = new EouPage.DefaultOperation(this);
    String messageText;

    // cmdV is null when the task only goes into the removal task list
    
    String messageText1 =  getMessage(osNlPageKey + "task14.rmonitormsg", //$NON-NLS-1$
                                      new Object[]{((EouWMQINameCombo) wizard.getPageControl("CmdAssistWizChoicePgOne.combo_componentName")).getText()});
    taskV.addElement(messageText1);
    taskV.addElement(userOp.setTokens(getResourceString(osNlPageKey + "task14.rtoken"))); //$NON-NLS-1$
    taskV.addElement(osNlPageKey + "task14.rfailuremsg"); //$NON-NLS-1$
    taskV.addElement(Integer.toString(-24));
    
    messageText = getMessage(osNlPageKey + "task14.stopunscmd", //$NON-NLS-1$
                             new Object[]{((EouWMQINameCombo) wizard.getPageControl("CmdAssistWizChoicePgOne.combo_componentName")).getText()});
    taskV.addElement(messageText);
    if (cmdV != null) {
      cmdV.addElement(messageText);
    }
    return taskV;
  }

  // startuns---------------------------------------------------
  //-------------------------------------------------------------------------------------------------
  private Vector taskStartUns(final IEouWizard wizard, final Vector cmdV) {
    // Start counterpart using task14 monitormsg, token and startunscmd; code -24 as in the stop.
    final Vector taskV = new Vector();
    final EouOperation userOp = new EouPage.DefaultOperation(this);
    String messageText;

    // cmdV is null when the task only goes into the removal task list
    
    String messageText1 = getMessage(osNlPageKey + "task14.monitormsg", //$NON-NLS-1$
                                     new Object[]{((EouWMQINameCombo) wizard.getPageControl("CmdAssistWizChoicePgOne.combo_componentName")).getText()});
    taskV.addElement(messageText1);
    taskV.addElement(userOp.setTokens(getResourceString(osNlPageKey + "task14.token"))); //$NON-NLS-1$
    taskV.addElement(osNlPageKey + "task14.failuremsg"); //$NON-NLS-1$
    taskV.addElement(Integer.toString(-24));

    messageText = getMessage(osNlPageKey + "task14.startunscmd", //$NON-NLS-1$
                             new Object[]{((EouWMQINameCombo) wizard.getPageControl("CmdAssistWizChoicePgOne.combo_componentName")).getText()});
    taskV.addElement(messageText);
    if (cmdV != null) {
      cmdV.addElement(messageText);
    }
    return taskV;
  }

//  -automatic wmqi cm service
  //-------------------------------------------------------------------------------------------------
  private Vector taskAutomaticConfigMgrService() {
    // Five-element entry: resolved task14 monitor text, an untokened DefaultOperation, key, code
    // 60 and the resolved configmgrservice resource as argument.
    final Vector taskV = new Vector();
    final EouPage.DefaultOperation userOp = new EouPage.DefaultOperation(this);

    taskV.addElement(getResourceString(osNlPageKey + "task14.monitormsg")); //$NON-NLS-1$
    taskV.addElement(userOp);
    taskV.addElement(osNlPageKey + "task14.failuremsg"); //$NON-NLS-1$
    taskV.addElement(Integer.toString(60));

    taskV.addElement(getResourceString(osNlPageKey + "task14.configmgrservice"));//$NON-NLS-1$
    return taskV;
  }

  // -automatic wmqi b service
  //-------------------------------------------------------------------------------------------------
  private Vector taskAutomaticBrokerService() {
    // Same layout as taskAutomaticConfigMgrService with task15 keys and the brokerservice
    // resource; both use code 60.
    final Vector taskV = new Vector();
    final EouPage.DefaultOperation userOp = new EouPage.DefaultOperation(this);

    taskV.addElement(getResourceString(osNlPageKey + "task15.monitormsg")); //$NON-NLS-1$
    taskV.addElement(userOp);
    taskV.addElement(osNlPageKey + "task15.failuremsg"); //$NON-NLS-1$
    taskV.addElement(Integer.toString(60));
    taskV.addElement(getResourceString(osNlPageKey + "task15.brokerservice"));//$NON-NLS-1$
    return taskV;
  }

  //-----------------------------------------------------------------------------------------------
  private Vector taskCreateListener(final String qmgr) {
    // A TokenPresentOperation entry whose monitor text and command are formatted with the same two
    // arguments, the shared qm word and qmgr.
    final Vector taskV = new Vector();
    final EouOperation userOp = new EouPage.TokenPresentOperation(this);

    taskV.addElement(getMessage(osNlPageKey + "task13.monitormsg", //$NON-NLS-1$
                                new Object[]{getResourceString(nlPageKey + "qm"), qmgr})); //$NON-NLS-1$ 
    taskV.addElement(userOp.setTokens(getResourceString(osNlPageKey + "task13.token"))); //$NON-NLS-1$
    taskV.addElement(osNlPageKey + "task13.failuremsg"); //$NON-NLS-1$
    taskV.addElement(Integer.toString(-24));

    // The command at index 4 is the formatted listenercmd text; no summary Vector is involved.
    taskV.addElement(getMessage(osNlPageKey + "task13.listenercmd", new Object[]{getResourceString(nlPageKey + "qm"), //$NON-NLS-1$
                                                                                 qmgr}));
    return taskV;
  }

  // -delbroker
  //-------------------------------------------------------------------------------------------------
  private Vector taskDeleteBroker(final IEouWizard wizard, final Vector cmdV) {
    // Name and options come from the delete broker page; the monitor text and command use the same
    // broker-name field.
    final Vector taskV = new Vector();
    final EouOperation userOp = new EouPage.DefaultOperation(this);
    String messageText;

    String messageText1 = getMessage(osNlPageKey + "task12.rmonitormsg", //$NON-NLS-1$
                                     new Object[]{((EouWMQINameText) wizard.getPageControl("CmdAssistWizDeleteBrkrPgOne.txt_BRKRName")).getText()});
    taskV.addElement(messageText1);
    taskV.addElement(userOp.setTokens(getResourceString(osNlPageKey + "task12.rtoken"))); //$NON-NLS-1$
    taskV.addElement(osNlPageKey + "task12.rfailuremsg"); //$NON-NLS-1$
    taskV.addElement(Integer.toString(-24));

    // "-1" drops an option together with its flag, "-2" keeps only the flag
    int count = 0;
    // parms[0] is the broker name; parms[1] and parms[2] start as -1 so an unticked checkbox
    // removes its flag from the formatted command.
    Object[] parms = new Object[]{((EouWMQINameText) wizard.getPageControl("CmdAssistWizDeleteBrkrPgOne.txt_BRKRName")).getText(), "-1", "-1"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    // count walks the placeholder slots: slot 1 for DeleteQmgrOptn, then slot 2 for WorkPathOptn;
    // a ticked box switches its slot to -2.
    if (((EouButton) wizard.getPageControl("CmdAssistWizDeleteBrkrPgOne.cbox_DeleteQmgrOptn")).getSelection()) { //$NON-NLS-1$
      parms[1 + count] = "-2"; //$NON-NLS-1$
    }
    count++;
    if (((EouButton) wizard.getPageControl("CmdAssistWizDeleteBrkrPgOne.cbox_WorkPathOptn")).getSelection()) { //$NON-NLS-1$
      parms[1 + count] = "-2"; //$NON-NLS-1$
    }

    // The first pattern removes a dash, exactly two characters (a one-letter flag and a space), -1
    // and one more character; the second catches that at the end of the text. For "del B1 -q -2 -w
    // -1", the second removes "-w -1", "-2" is dropped and trim gives "del B1 -q". For "del B1 -w
    // -1 -q -2", the first removes "-w -1 " instead.
    messageText = getMessage(osNlPageKey + "task12.delbrokercmd", //$NON-NLS-1$
                             parms).replaceAll("-..-1.", "").replaceAll("-..-1", "").replaceAll("-2", "").trim(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
    taskV.addElement(messageText);
    // cmdV must be non-null here, unlike the start and stop builders; both callers pass summaryV.
    // No password appears, so the summary line equals the task command.
    cmdV.addElement(messageText);

    return taskV;
  }

  // -createbroker
  //-------------------------------------------------------------------------------------------------
  private Vector taskCreateBroker(final IEouWizard wizard, final boolean isNewQMgr, final Vector cmdV) {
    // TokenPresentOperation entry; the command is built from the create broker pages and only its
    // summary copy is masked.
    final Vector taskV = new Vector();
    final EouOperation userOp = new EouPage.TokenPresentOperation(this);
    String messageText;
    String cmd;
    String password;

    String messageText1 = getMessage(osNlPageKey + "task12.monitormsg", //$NON-NLS-1$
                                     new Object[]{((EouWMQINameText) wizard.getPageControl("CmdAssistWizCreateBrkrPgOne.txt_BRKRName")).getText()});
    taskV.addElement(messageText1);
    taskV.addElement(userOp.setTokens(getResourceString(osNlPageKey + "task12.token"))); //$NON-NLS-1$
    taskV.addElement(osNlPageKey + "task12.failuremsg"); //$NON-NLS-1$
    taskV.addElement(Integer.toString(-24));
    int count = 0;
    // parms holds five field values at indices 0 to 4 (name, user, password, qmName, DSName combo)
    // followed by twelve placeholders at indices 5 to 16.
    Object[] parms = new Object[]{((EouWMQINameText) wizard.getPageControl("CmdAssistWizCreateBrkrPgOne.txt_BRKRName")).getText(), //$NON-NLS-1$
                                  ((EouUsrNameText) wizard.getPageControl("CmdAssistWizCreateBrkrPgOne.txt_UserName")).getText(), //$NON-NLS-1$
                                  ((EouPasswordText) wizard.getPageControl("CmdAssistWizCreateBrkrPgOne.txt_Password")).getText(), //$NON-NLS-1$
                                  ((EouMQNameCombo) wizard.getPageControl("CmdAssistWizCreateBrkrPgOne.combo_QMName")).getText(), //$NON-NLS-1$
                                  ((EouCombo) wizard.getPageControl("CmdAssistWizCreateBrkrPgOne.combo_DSName")).getText(), //$NON-NLS-1$
                                  "-1", "-1", "-1", "-1", "-1","-1","-1", "-1", "-1","-1","-1","-1"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$ //$NON-NLS-13$

    // Without AdvancedOptions, count stays 0 and all placeholders stay -1. With it, count starts
    // at 1 so 4 + count addresses index 5: a ticked DSDetailsOptn puts DSUserName at 5 and
    // DSPassword at 6, leaving count at 3; otherwise count becomes 3 and both stay -1. Indices 7
    // to 16 are never changed here.
    if (((EouButton) wizard.getPageControl("CmdAssistWizCreateBrkrPgOne.cbox_AdvancedOptions")).getSelection()) {
      count = 1;
      if (((EouButton) wizard.getPageControl("CmdAssistWizCreateBrkrPgTwo.cbox_DSDetailsOptn")).getSelection()) {
        parms[4 + count++] = ((EouUsrNameText) wizard.getPageControl("CmdAssistWizCreateBrkrPgTwo.txt_DSUserName")).getText(); //$NON-NLS-1$
        parms[4 + count++] = ((EouPasswordText) wizard.getPageControl("CmdAssistWizCreateBrkrPgTwo.txt_DSPassword")).getText(); //$NON-NLS-1$
      } else count = count + 2;
    }

    // Two extra patterns handle a placeholder wrapped in double quotes, such as -p "-1" with or
    // without one trailing character; then "-2" markers are dropped and the ends trimmed.
    messageText = getMessage(osNlPageKey + "task12.brokercmd", //$NON-NLS-1$
                             parms).replaceAll("-..-1.", "").replaceAll("-..-1", "").replaceAll("-..\"-1\".", "").replaceAll("-..\"-1\"", "").replaceAll("-2", "").trim(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
    // The task entry keeps the command with the real passwords; only the copy added to the summary
    // is masked.
    taskV.addElement(messageText);

    //mask password 
    cmd = messageText;
    // replaceAll(".", "*") turns each character into an asterisk, so abc1 becomes **** and the
    // length is kept.
    password = ((EouPasswordText) wizard.getPageControl("CmdAssistWizCreateBrkrPgOne.txt_Password")).getText().replaceAll(".", "*");//$NON-NLS-1$ //$NON-NLS-2$
    // Pattern.quote makes the password match literally even if it holds regex characters;
    // replaceFirst changes only the first "-a <password>", so "-a abc1" becomes "-a ****". Without
    // a match the text is unchanged.
    messageText = cmd.replaceFirst(Pattern.quote("-a " + ((EouPasswordText) wizard.getPageControl("CmdAssistWizCreateBrkrPgOne.txt_Password")).getText()), "-a " + password); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    cmd = messageText;
    // The DSPassword text is read from page two whatever the AdvancedOptions box says; when its -p
    // flag was stripped there is no match and the text stays as it is.
    password = ((EouPasswordText) wizard.getPageControl("CmdAssistWizCreateBrkrPgTwo.txt_DSPassword")).getText().replaceAll(".", "*");//$NON-NLS-1$ //$NON-NLS-2$
    messageText = cmd.replaceFirst(Pattern.quote("-p " + ((EouPasswordText) wizard.getPageControl("CmdAssistWizCreateBrkrPgTwo.txt_DSPassword")).getText()), "-p " + password); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    // Only the masked form reaches the summary.
    cmdV.addElement(messageText);

    // For a new qmName, the task.cqmgrcmd line goes into the summary after the broker command; no
    // separate task entry is built for it here.
    if (isNewQMgr) {
      messageText = getMessage(osNlPageKey + "task.cqmgrcmd",//$NON-NLS-1$
                               new Object[]{((EouMQNameCombo) wizard.getPageControl("CmdAssistWizCreateBrkrPgOne.combo_QMName")).getText()}); //$NON-NLS-1$
      cmdV.addElement(messageText);
    }
    return taskV;
  }

  // - revert create broker
  //-------------------------------------------------------------------------------------------------
  private Vector rtaskCreateBroker(final IEouWizard wizard, final boolean isNewQMgr) {
    // Removal for a create, built by reusing the delete template task12.delbrokercmd with
    // r-prefixed task12 keys; it takes no cmdV, so it never appears in the summary.
    final Vector taskV = new Vector();
    final EouOperation userOp = new EouPage.TokenPresentOperation(this);
    String messageText;

    // we just delete this as it is revert to 'uncreated state'
    String messageText1 = getMessage(osNlPageKey + "task12.rmonitormsg", //$NON-NLS-1$
                                     new Object[]{((EouWMQINameText) wizard.getPageControl("CmdAssistWizCreateBrkrPgOne.txt_BRKRName")).getText()});
    taskV.addElement(messageText1);
    taskV.addElement(userOp.setTokens(getResourceString(osNlPageKey + "task12.rtoken"))); //$NON-NLS-1$
    taskV.addElement(osNlPageKey + "task12.rfailuremsg"); //$NON-NLS-1$
    taskV.addElement(Integer.toString(-24));

    int count = 0;
    // Slot 2, which taskDeleteBroker ties to WorkPathOptn, is always -2 so that flag is kept. Slot
    // 1, tied there to DeleteQmgrOptn, becomes -2 only when isNewQMgr is true; otherwise its flag
    // is stripped.
    Object[] parms = new Object[]{((EouWMQINameText) wizard.getPageControl("CmdAssistWizCreateBrkrPgOne.txt_BRKRName")).getText(), //$NON-NLS-1$
                                  "-1", "-2"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    if (isNewQMgr) {
      parms[1 + count] = "-2"; //$NON-NLS-1$
    }
    // Same strip chain as taskDeleteBroker, so the same placeholder rules apply to the reverted
    // command.
    messageText = getMessage(osNlPageKey + "task12.delbrokercmd", //$NON-NLS-1$
                             parms).replaceAll("-..-1.", "").replaceAll("-..-1", "").replaceAll("-2", "").trim(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
    taskV.addElement(messageText);

    return taskV;
  }
  
  //-changebroker----------------------------------------------- -----
  //--------------------------------------------------------------------------------------------
  private Vector taskChangeBroker(final IEouWizard wizard, final Vector cmdV) {
    // TokenPresentOperation entry with task21 keys; names and passwords come from the change
    // broker page.
    final Vector taskV = new Vector();
    final EouOperation userOp = new EouPage.TokenPresentOperation(this);
    String messageText;
    String cmd;
    String password;

    String messageText1 = getMessage(osNlPageKey + "task21.monitormsg", //$NON-NLS-1$
                                     new Object[]{((EouWMQINameText) wizard.getPageControl("CmdAssistWizChangeBrkrPgOne.txt_BRKRName")).getText()});
    taskV.addElement(messageText1);
    taskV.addElement(userOp.setTokens(getResourceString(osNlPageKey + "task21.token"))); //$NON-NLS-1$
    taskV.addElement(osNlPageKey + "task21.failuremsg"); //$NON-NLS-1$
    taskV.addElement(Integer.toString(-24));

    int count = 0;
    // parms is [name, -1, -1, -1]; slot 1 takes the password, slot 2 the user name and slot 3 the
    // DSPassword.
    Object[] parms = new Object[]{((EouWMQINameText) wizard.getPageControl("CmdAssistWizChangeBrkrPgOne.txt_BRKRName")).getText(), //$NON-NLS-1$
                                  "-1", "-1", "-1"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

    // With SDetailsOptn ticked, the password goes to index 1 and, unless PasswordOnlyOptn is
    // ticked, the user name to index 2. Every path leaves count at 2, so the DSPassword check
    // addresses index 3. Example: SDetails on, PasswordOnly on, DSPassword off gives [name, pw,
    // -1, -1].
    if (((EouButton) wizard.getPageControl("CmdAssistWizChangeBrkrPgOne.cbox_SDetailsOptn")).getSelection()) {
      parms[1 + count++] = ((EouPasswordText) wizard.getPageControl("CmdAssistWizChangeBrkrPgOne.txt_Password")).getText(); //$NON-NLS-1$
      if (!((EouButton) wizard.getPageControl("CmdAssistWizChangeBrkrPgOne.cbox_PasswordOnlyOptn")).getSelection()) { //$NON-NLS-1$
        parms[1 + count++] = ((EouUsrNameText) wizard.getPageControl("CmdAssistWizChangeBrkrPgOne.txt_UserName")).getText(); //$NON-NLS-1$
      } else {
        // Skips the user-name slot so count still reaches 2 when only the password is set.
        count++;
      }
    } else {
      // Skips both security slots so the DSPassword slot is still index 3.
      count = count + 2;
    }
    
    if (((EouButton) wizard.getPageControl("CmdAssistWizChangeBrkrPgOne.cbox_DSPasswordOptn")).getSelection()) {
      parms[1 + count] = ((EouPasswordText) wizard.getPageControl("CmdAssistWizChangeBrkrPgOne.txt_DSPassword")).getText(); //$NON-NLS-1$
    }

    // Unfilled slots lose their flags through the strip chain; filled slots keep flag and value.
    messageText = getMessage(osNlPageKey + "task21.brokercmd", //$NON-NLS-1$
                             parms).replaceAll("-..-1.", "").replaceAll("-..-1", "").replaceAll("-2", "").trim(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
    taskV.addElement(messageText);

    //mask passwords 
    cmd = messageText;
    // Masks the -a password first, then the -p DSPassword on the already masked text.
    password = ((EouPasswordText) wizard.getPageControl("CmdAssistWizChangeBrkrPgOne.txt_Password")).getText().replaceAll(".", "*");//$NON-NLS-1$ //$NON-NLS-2$
    messageText = cmd.replaceFirst(Pattern.quote("-a " + ((EouPasswordText) wizard.getPageControl("CmdAssistWizChangeBrkrPgOne.txt_Password")).getText()), "-a " + password); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    cmd = messageText;
    password = ((EouPasswordText) wizard.getPageControl("CmdAssistWizChangeBrkrPgOne.txt_DSPassword")).getText().replaceAll(".", "*");//$NON-NLS-1$ //$NON-NLS-2$
    messageText = cmd.replaceFirst(Pattern.quote("-p " + ((EouPasswordText) wizard.getPageControl("CmdAssistWizChangeBrkrPgOne.txt_DSPassword")).getText()), "-p " + password); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    // The summary receives the text after both replacements.
    cmdV.addElement(messageText);
    
    return taskV;
  }
  
  // -delcfgmgr
  //-------------------------------------------------------------------------------------------------
  private Vector taskDeleteConfigMgr(final IEouWizard wizard, final Vector cmdV) {
    // DefaultOperation entry; the broker-name field of the delete configuration manager page gives
    // the name.
    final Vector taskV = new Vector();
    final EouOperation userOp = new EouPage.DefaultOperation(this);
    String messageText;

    String messageText1 = getMessage(osNlPageKey + "task11.rmonitormsg", //$NON-NLS-1$
                                    new Object[]{((EouWMQINameText) wizard.getPageControl("CmdAssistWizDeleteCnfgMgrPgOne.txt_BRKRName")).getText()});
    taskV.addElement(messageText1);
    taskV.addElement(userOp.setTokens(getResourceString(osNlPageKey + "task11.rtoken"))); //$NON-NLS-1$
    taskV.addElement(osNlPageKey + "task11.rfailuremsg"); //$NON-NLS-1$
    taskV.addElement(Integer.toString(-24));

    int count = 0;
    // Four slots: name, then placeholders tied to DeleteQmgrOptn, WorkPathOptn and
    // DeleteTableOptn.
    Object[] parms = new Object[]{((EouWMQINameText) wizard.getPageControl("CmdAssistWizDeleteCnfgMgrPgOne.txt_BRKRName")).getText(), "-1", "-1", "-1"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    // count moves one slot per checkbox, so ticked boxes set slots 1, 2 and 3 to -2 independently
    // of each other.
    if (((EouButton) wizard.getPageControl("CmdAssistWizDeleteCnfgMgrPgOne.cbox_DeleteQmgrOptn")).getSelection()) { //$NON-NLS-1$
      parms[1 + count] = "-2"; //$NON-NLS-1$
    }
    count++;
    if (((EouButton) wizard.getPageControl("CmdAssistWizDeleteCnfgMgrPgOne.cbox_WorkPathOptn")).getSelection()) { //$NON-NLS-1$
      parms[1 + count] = "-2"; //$NON-NLS-1$
    }
    count++;
    if (((EouButton) wizard.getPageControl("CmdAssistWizDeleteCnfgMgrPgOne.cbox_DeleteTableOptn")).getSelection()) { //$NON-NLS-1$
      parms[1 + count] = "-2"; //$NON-NLS-1$
    }

    // Same strip chain as the broker delete; only -2 slots keep their flags.
    messageText = getMessage(osNlPageKey + "task11.delcfgmgrcmd", //$NON-NLS-1$
                             parms).replaceAll("-..-1.", "").replaceAll("-..-1", "").replaceAll("-2", "").trim(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
    taskV.addElement(messageText);
    // cmdV must be non-null; the summary line is the unmasked command because no password is part
    // of it.
    cmdV.addElement(messageText);
    return taskV;
  }

  // -createconfigmgr
  //-------------------------------------------------------------------------------------------------
  private Vector taskCreateConfigMgr(final IEouWizard wizard, final boolean isNewQMgr, final Vector cmdV) {
    // TokenPresentOperation entry for the create configuration manager page.
    final Vector taskV = new Vector();
    final EouOperation userOp = new EouPage.TokenPresentOperation(this);
    String messageText;
    String cmd;
    String password;

    String messageText1 = getMessage(osNlPageKey + "task11.monitormsg", //$NON-NLS-1$
                                    new Object[]{((EouWMQINameText) wizard.getPageControl("CmdAssistWizCreateCnfgMgrPgOne.txt_BRKRName")).getText()});
    taskV.addElement(messageText1);
    taskV.addElement(userOp.setTokens(getResourceString(osNlPageKey + "task11.token"))); //$NON-NLS-1$
    taskV.addElement(osNlPageKey + "task11.failuremsg"); //$NON-NLS-1$
    taskV.addElement(Integer.toString(-24));

    // All four arguments are field values with no placeholder, so the strip chain changes the text
    // only where the formatted template or the field values themselves hold those patterns.
    messageText = getMessage(osNlPageKey + "task11.cfgmgrcmd", //$NON-NLS-1$
                             new Object[]{((EouWMQINameText) wizard.getPageControl("CmdAssistWizCreateCnfgMgrPgOne.txt_BRKRName")).getText(), //$NON-NLS-1$
                                          ((EouUsrNameText) wizard.getPageControl("CmdAssistWizCreateCnfgMgrPgOne.txt_UserName")).getText(), //$NON-NLS-1$
                                          ((EouPasswordText) wizard.getPageControl("CmdAssistWizCreateCnfgMgrPgOne.txt_Password")).getText(), //$NON-NLS-1$
                                          ((EouMQNameCombo) wizard.getPageControl("CmdAssistWizCreateCnfgMgrPgOne.combo_QMName")).getText()}).replaceAll("-..-1.", "").replaceAll("-..-1", "").replaceAll("-2", "").trim(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
    taskV.addElement(messageText);

    //mask password 
    cmd = messageText;
    // Same masking as the other builders, turning the first "-a <password>" into asterisks of
    // equal length.
    password = ((EouPasswordText) wizard.getPageControl("CmdAssistWizCreateCnfgMgrPgOne.txt_Password")).getText().replaceAll(".", "*");//$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$
    messageText = cmd.replaceFirst(Pattern.quote("-a " + ((EouPasswordText) wizard.getPageControl("CmdAssistWizCreateCnfgMgrPgOne.txt_Password")).getText()), "-a " + password); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
    cmdV.addElement(messageText);

    // A new qmName adds the task.cqmgrcmd line after the masked create command in the summary.
    if (isNewQMgr) {
      messageText = getMessage(osNlPageKey + "task.cqmgrcmd",//$NON-NLS-1$
                               new Object[]{((EouMQNameCombo) wizard.getPageControl("CmdAssistWizCreateCnfgMgrPgOne.combo_QMName")).getText()});//$NON-NLS-1$
      cmdV.addElement(messageText);
    }
    return taskV;
  }

  // - revert create config mgr
  //-------------------------------------------------------------------------------------------------
  private Vector rtaskCreateConfigMgr(final IEouWizard wizard, final boolean isNewQMgr) {
    // Removal for a create configuration manager, reusing task11.delcfgmgrcmd with r-prefixed
    // task11 keys and no summary output.
    final Vector taskV = new Vector();
    final EouOperation userOp = new EouPage.TokenPresentOperation(this);
    String messageText;

    // we just delete this as it is revert to 'uncreated state'
    String messageText1 = getMessage(osNlPageKey + "task11.rmonitormsg", //$NON-NLS-1$
                                     new Object[]{((EouWMQINameText) wizard.getPageControl("CmdAssistWizCreateCnfgMgrPgOne.txt_BRKRName")).getText()});
    taskV.addElement(messageText1);
    taskV.addElement(userOp.setTokens(getResourceString(osNlPageKey + "task11.rtoken"))); //$NON-NLS-1$
    taskV.addElement(osNlPageKey + "task11.rfailuremsg"); //$NON-NLS-1$
    taskV.addElement(Integer.toString(-24));

    int count = 0;
    // Slots 2 and 3, tied in taskDeleteConfigMgr to WorkPathOptn and DeleteTableOptn, are always
    // -2 and keep their flags; slot 1 becomes -2 only when isNewQMgr is true.
    Object[] parms = new Object[]{((EouWMQINameText) wizard.getPageControl("CmdAssistWizCreateCnfgMgrPgOne.txt_BRKRName")).getText(), //$NON-NLS-1$
                                  "-1", "-2", "-2"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    if (isNewQMgr) {
      parms[1 + count] = "-2"; //$NON-NLS-1$
    }
    messageText = getMessage(osNlPageKey + "task11.delcfgmgrcmd", //$NON-NLS-1$
                             parms).replaceAll("-..-1.", "").replaceAll("-..-1", "").replaceAll("-2", "").trim(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
    taskV.addElement(messageText);

    return taskV;
  }
  
  //-changeconfigmgr----------------------------------------------- -----
  //--------------------------------------------------------------------------------------------
  private Vector taskChangeConfigMgr(final IEouWizard wizard, final Vector cmdV) {
    // TokenPresentOperation entry with task20 keys built from the change configuration manager
    // page.
    final Vector taskV = new Vector();
    final EouOperation userOp = new EouPage.TokenPresentOperation(this);
    String messageText;
    String cmd;
    String password;

    String messageText1 = getMessage(osNlPageKey + "task20.monitormsg", //$NON-NLS-1$
                                    new Object[]{((EouWMQINameText) wizard.getPageControl("CmdAssistWizChangeCnfgMgrPgOne.txt_BRKRName")).getText()});
    taskV.addElement(messageText1);
    taskV.addElement(userOp.setTokens(getResourceString(osNlPageKey + "task20.token"))); //$NON-NLS-1$
    taskV.addElement(osNlPageKey + "task20.failuremsg"); //$NON-NLS-1$
    taskV.addElement(Integer.toString(-24));

    int count = 0;
    // Six slots: name, password, user name, then three placeholders that nothing here writes, so
    // their flags are always stripped.
    Object[] parms = new Object[]{((EouWMQINameText) wizard.getPageControl("CmdAssistWizChangeCnfgMgrPgOne.txt_BRKRName")).getText(), //$NON-NLS-1$
                                  "-1", "-1", "-1", "-1","-1"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$

    // With SDetailsOptn ticked the password goes to index 1, and the user name to index 2 unless
    // PasswordOnlyOptn is ticked. count is not read after this block.
    if (((EouButton) wizard.getPageControl("CmdAssistWizChangeCnfgMgrPgOne.cbox_SDetailsOptn")).getSelection()) {
      parms[1 + count++] = ((EouPasswordText) wizard.getPageControl("CmdAssistWizChangeCnfgMgrPgOne.txt_Password")).getText(); //$NON-NLS-1$
      if (!((EouButton) wizard.getPageControl("CmdAssistWizChangeCnfgMgrPgOne.cbox_PasswordOnlyOptn")).getSelection()) { //$NON-NLS-1$
        parms[1 + count++] = ((EouUsrNameText) wizard.getPageControl("CmdAssistWizChangeCnfgMgrPgOne.txt_UserName")).getText(); //$NON-NLS-1$
      } 
    }

    // Placeholders still -1 lose their flags; filled slots stay.
    messageText = getMessage(osNlPageKey + "task20.cfgmgrcmd", //$NON-NLS-1$
                             parms).replaceAll("-..-1.", "").replaceAll("-..-1", "").replaceAll("-2", "").trim(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
    taskV.addElement(messageText);

    //mask password 
    cmd = messageText;
    // Only the -a password is masked here, since this command takes no -p value.
    password = ((EouPasswordText) wizard.getPageControl("CmdAssistWizChangeCnfgMgrPgOne.txt_Password")).getText().replaceAll(".", "*");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    messageText = cmd.replaceFirst(Pattern.quote("-a " + ((EouPasswordText) wizard.getPageControl("CmdAssistWizChangeCnfgMgrPgOne.txt_Password")).getText()), "-a " + password); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
    cmdV.addElement(messageText);

    return taskV;
  }
  

  // -delete uns
  //-------------------------------------------------------------------------------------------------
  private Vector taskDeleteUns(final IEouWizard wizard, final Vector cmdV) {
    // DefaultOperation entry with task22 keys; the name only appears in the monitor text.
    final Vector taskV = new Vector();
    final EouOperation userOp = new EouPage.DefaultOperation(this);
    String messageText;

    String messageText1 = getMessage(osNlPageKey + "task22.rmonitormsg", //$NON-NLS-1$
                                     new Object[]{((EouWMQINameText) wizard.getPageControl("CmdAssistWizDeleteUnsPgOne.txt_BRKRName")).getText()});
    taskV.addElement(messageText1);
    taskV.addElement(userOp.setTokens(getResourceString(osNlPageKey + "task22.rtoken"))); //$NON-NLS-1$
    taskV.addElement(osNlPageKey + "task22.rfailuremsg"); //$NON-NLS-1$
    taskV.addElement(Integer.toString(-24));

    int count = 0;
    // No name slot: index 0 follows DeleteQmgrOptn and index 1 follows WorkPathOptn.
    Object[] parms = new Object[]{ "-1", "-1"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    if (((EouButton) wizard.getPageControl("CmdAssistWizDeleteUnsPgOne.cbox_DeleteQmgrOptn")).getSelection()) { //$NON-NLS-1$
      parms[0 + count] = "-2"; //$NON-NLS-1$
    }
    count++;
    if (((EouButton) wizard.getPageControl("CmdAssistWizDeleteUnsPgOne.cbox_WorkPathOptn")).getSelection()) { //$NON-NLS-1$
      parms[0 + count] = "-2"; //$NON-NLS-1$
    }

    // Ticked boxes keep their flags and unticked ones are removed with their -1 value.
    messageText = getMessage(osNlPageKey + "task22.unscmd", //$NON-NLS-1$
                             parms).replaceAll("-..-1.", "").replaceAll("-..-1", "").replaceAll("-2", "").trim(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
    taskV.addElement(messageText);
    // cmdV must be non-null; the summary line equals the task command.
    cmdV.addElement(messageText);
    return taskV;
  }

  // -createuns
  //-------------------------------------------------------------------------------------------------
  private Vector taskCreateUns(final IEouWizard wizard, final boolean isNewQMgr, final Vector cmdV) {
    // TokenPresentOperation entry with task23 keys for the create page of this component.
    final Vector taskV = new Vector();
    final EouOperation userOp = new EouPage.TokenPresentOperation(this);
    String messageText;
    String cmd;
    String password;

    String messageText1 = getMessage(osNlPageKey + "task23.monitormsg", //$NON-NLS-1$
                                    new Object[]{((EouWMQINameText) wizard.getPageControl("CmdAssistWizCreateUnsPgOne.txt_BRKRName")).getText()});
    taskV.addElement(messageText1);
    taskV.addElement(userOp.setTokens(getResourceString(osNlPageKey + "task23.token"))); //$NON-NLS-1$
    taskV.addElement(osNlPageKey + "task23.failuremsg"); //$NON-NLS-1$
    taskV.addElement(Integer.toString(-24));

    // Arguments are user name, password and qmName at indices 0 to 2, followed by five
    // placeholders at 3 to 7 that are never replaced, so their flags are always stripped.
    messageText = getMessage(osNlPageKey + "task23.unscmd", //$NON-NLS-1$
                             new Object[]{((EouUsrNameText) wizard.getPageControl("CmdAssistWizCreateUnsPgOne.txt_UserName")).getText(), //$NON-NLS-1$
                                          ((EouPasswordText) wizard.getPageControl("CmdAssistWizCreateUnsPgOne.txt_Password")).getText(), //$NON-NLS-1$
                                          ((EouMQNameCombo) wizard.getPageControl("CmdAssistWizCreateUnsPgOne.combo_QMName")).getText(),
                                          "-1", "-1", "-1","-1","-1"}).replaceAll("-..-1.", "").replaceAll("-..-1", "").replaceAll("-2", "").trim(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
    taskV.addElement(messageText);

    //mask password 
    cmd = messageText;
    // Masks the first "-a <password>" in the summary copy.
    password = ((EouPasswordText) wizard.getPageControl("CmdAssistWizCreateUnsPgOne.txt_Password")).getText().replaceAll(".", "*");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    messageText = cmd.replaceFirst(Pattern.quote("-a " + ((EouPasswordText) wizard.getPageControl("CmdAssistWizCreateUnsPgOne.txt_Password")).getText()), "-a " + password); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
    cmdV.addElement(messageText);

    // A new qmName adds the task.cqmgrcmd line to the summary after the create command.
    if (isNewQMgr) {
      messageText = getMessage(osNlPageKey + "task.cqmgrcmd",//$NON-NLS-1$
                               new Object[]{((EouMQNameCombo) wizard.getPageControl("CmdAssistWizCreateUnsPgOne.combo_QMName")).getText()});//$NON-NLS-1$
      cmdV.addElement(messageText);
    }

    return taskV;
  }

  // -revert createuns
  //-------------------------------------------------------------------------------------------------
  private Vector rtaskCreateUns(final IEouWizard wizard, final boolean isNewQMgr) {
    // Removal for a create, reusing task22.unscmd with r-prefixed task22 keys and no summary
    // output.
    final Vector taskV = new Vector();
    final EouOperation userOp = new EouPage.TokenPresentOperation(this);
    String messageText;

    // we just delete this as it is revert to 'uncreated state'
    String messageText1 = getMessage(osNlPageKey + "task22.rmonitormsg", //$NON-NLS-1$
                                     new Object[]{((EouWMQINameText) wizard.getPageControl("CmdAssistWizCreateUnsPgOne.txt_BRKRName")).getText()});
    taskV.addElement(messageText1);
    taskV.addElement(userOp.setTokens(getResourceString(osNlPageKey + "task22.rtoken"))); //$NON-NLS-1$
    taskV.addElement(osNlPageKey + "task22.rfailuremsg"); //$NON-NLS-1$
    taskV.addElement(Integer.toString(-24));

    int count = 0;
    // Slot 1, tied in taskDeleteUns to WorkPathOptn, is always kept; slot 0, tied to
    // DeleteQmgrOptn, is kept only when isNewQMgr is true.
    Object[] parms = new Object[]{"-1",  "-2"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    if (isNewQMgr) {
      parms[0 + count] = "-2"; //$NON-NLS-1$
    }
    messageText = getMessage(osNlPageKey + "task22.unscmd", //$NON-NLS-1$
                             parms).replaceAll("-..-1.", "").replaceAll("-..-1", "").replaceAll("-2", "").trim(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
    taskV.addElement(messageText);

    return taskV;
  }
  
  //-change uns----------------------------------------------- -----
  //--------------------------------------------------------------------------------------------
  private Vector taskChangeUns(final IEouWizard wizard, final Vector cmdV) {
    // TokenPresentOperation entry with task24 keys built from the change page of this component.
    final Vector taskV = new Vector();
    final EouOperation userOp = new EouPage.TokenPresentOperation(this);
    String messageText;
    String cmd;
    String password;

    String messageText1 = getMessage(osNlPageKey + "task24.monitormsg", //$NON-NLS-1$
                                    new Object[]{((EouWMQINameText) wizard.getPageControl("CmdAssistWizChangeUnsPgOne.txt_BRKRName")).getText()});
    taskV.addElement(messageText1);
    taskV.addElement(userOp.setTokens(getResourceString(osNlPageKey + "task24.token"))); //$NON-NLS-1$
    taskV.addElement(osNlPageKey + "task24.failuremsg"); //$NON-NLS-1$
    taskV.addElement(Integer.toString(-24));

    int count = 0;
    // Seven placeholders and no name: index 0 can take the password and index 1 the user name;
    // indices 2 to 6 stay -1.
    Object[] parms = new Object[]{"-1", "-1", "-1", "-1","-1","-1","-1"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

    // Same rule as the other change builders: password first, then the user name unless
    // PasswordOnlyOptn is ticked.
    if (((EouButton) wizard.getPageControl("CmdAssistWizChangeUnsPgOne.cbox_SDetailsOptn")).getSelection()) {
      parms[0 + count++] = ((EouPasswordText) wizard.getPageControl("CmdAssistWizChangeUnsPgOne.txt_Password")).getText(); //$NON-NLS-1$
      if (!((EouButton) wizard.getPageControl("CmdAssistWizChangeUnsPgOne.cbox_PasswordOnlyOptn")).getSelection()) { //$NON-NLS-1$
        parms[0 + count++] = ((EouUsrNameText) wizard.getPageControl("CmdAssistWizChangeUnsPgOne.txt_UserName")).getText(); //$NON-NLS-1$
      } 
    }

    // The strip chain removes every flag whose slot was not filled.
    messageText = getMessage(osNlPageKey + "task24.unscmd", //$NON-NLS-1$
                             parms).replaceAll("-..-1.", "").replaceAll("-..-1", "").replaceAll("-2", "").trim(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
    taskV.addElement(messageText);

    //mask password 
    cmd = messageText;
    // Only the -a password is masked in the summary line.
    password = ((EouPasswordText) wizard.getPageControl("CmdAssistWizChangeUnsPgOne.txt_Password")).getText().replaceAll(".", "*");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    messageText = cmd.replaceFirst(Pattern.quote("-a " + ((EouPasswordText) wizard.getPageControl("CmdAssistWizChangeUnsPgOne.txt_Password")).getText()), "-a " + password); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
    cmdV.addElement(messageText);

    return taskV;
  }
  
  //-odbc----------------------------------------------- -----
  //--------------------------------------------------------------------------------------------
  private Vector taskCreateODBCDatasource() {
    // The shared "database" word fills both the monitor text and the argument at index 4; the code
    // is -20.
    final Vector taskV = new Vector();
    final EouOperation userOp = new EouPage.TokenPresentOperation(this);

    taskV.addElement(getMessage(osNlPageKey + "task10a.monitormsg", //$NON-NLS-1$
                                new Object[]{getResourceString(nlPageKey + "database")})); //$NON-NLS-1$
    taskV.addElement(userOp.setTokens(getResourceString(osNlPageKey + "task10a.token"))); //$NON-NLS-1$
    taskV.addElement(osNlPageKey + "task10a.failuremsg"); //$NON-NLS-1$
    taskV.addElement(Integer.toString(-20));

    taskV.addElement(getResourceString(nlPageKey + "database")); //$NON-NLS-1$

    return taskV;
  }

  // - bind to db2
  //-------------------------------------------------------------------------------------------------
  private Vector taskBindToDB2() {
    // Same layout as taskCreateODBCDatasource with task10b keys and code -18.
    final Vector taskV = new Vector();
    final EouOperation userOp = new EouPage.TokenPresentOperation(this);

    taskV.addElement(getMessage(osNlPageKey + "task10b.monitormsg", //$NON-NLS-1$
                                new Object[]{getResourceString(nlPageKey + "database")})); //$NON-NLS-1$
    taskV.addElement(userOp.setTokens(getResourceString(osNlPageKey + "task10b.token"))); //$NON-NLS-1$
    taskV.addElement(osNlPageKey + "task10b.failuremsg"); //$NON-NLS-1$
    taskV.addElement(Integer.toString(-18));

    taskV.addElement(getResourceString(nlPageKey + "database")); //$NON-NLS-1$
    return taskV;
  }

  // - revert
  //-------------------------------------------------------------------------------------------------
  private Vector taskDropDB2Database() {
    // The monitor text is formatted with the shared "database" and "broker" words; r-prefixed
    // task10 keys and code -22 mark the removal side of taskCreateDB2Database.
    final Vector taskV = new Vector();
    final EouOperation userOp = new EouPage.TokenPresentOperation(this);

    taskV.addElement(getMessage(osNlPageKey + "task10.rmonitormsg", //$NON-NLS-1$
                                new Object[]{getResourceString(nlPageKey + "database"), //$NON-NLS-1$
                                             getResourceString(nlPageKey + "broker")})); //$NON-NLS-1$
    taskV.addElement(userOp.setTokens(getResourceString(osNlPageKey + "task10.rtoken"))); //$NON-NLS-1$
    taskV.addElement(osNlPageKey + "task10.rfailuremsg"); //$NON-NLS-1$
    taskV.addElement(Integer.toString(-22));

    taskV.addElement(getResourceString(nlPageKey + "database")); //$NON-NLS-1$
    return taskV;
  }

  //-create db2 database----------------------------------------------- -----
  //--------------------------------------------------------------------------------------------
  private Vector taskCreateDB2Database() {
    // Creation side of taskDropDB2Database, with non-r task10 keys, code -17 and the shared
    // "database" word as argument.
    final Vector taskV = new Vector();
    final EouOperation userOp = new EouPage.TokenPresentOperation(this);

    taskV.addElement(getMessage(osNlPageKey + "task10.monitormsg", //$NON-NLS-1$
                                new Object[]{getResourceString(nlPageKey + "database")})); //$NON-NLS-1$
    taskV.addElement(userOp.setTokens(getResourceString(osNlPageKey + "task10.token"))); //$NON-NLS-1$
    taskV.addElement(osNlPageKey + "task10.failuremsg"); //$NON-NLS-1$
    taskV.addElement(Integer.toString(-17));

    taskV.addElement(getResourceString(nlPageKey + "database")); //$NON-NLS-1$

    return taskV;
  }

  //-check file is not present----------------------------------------------- -----
  //--------------------------------------------------------------------------------------------
  private Vector taskCheckConnectionFileNotPresent(IEouWizard wizard) {
    // SimpleOperation entry carrying only the wizard after code 69; the monitor text is a plain
    // resource with no arguments.
    final Vector taskV = new Vector();
    final EouPage.SimpleOperation userOp = new EouPage.SimpleOperation(this);

    taskV.addElement(getResourceString(osNlPageKey + "task8.monitormsg")); //$NON-NLS-1$
    taskV.addElement(userOp);
    taskV.addElement(osNlPageKey + "task8.failuremsg"); //$NON-NLS-1$
    taskV.addElement(Integer.toString(69));
    taskV.addElement(wizard);
    return taskV;
  }

  //-check config mgr exists----------------------------------------------- -----
  //--------------------------------------------------------------------------------------------
  private Vector taskCheckConfigmgrNotPresent() {
    // TokenPresentOperation with task6 tokens and the resolved task6.configmgr resource as
    // argument; code -2, shared with taskCheckBrokerNotPresent.
    final Vector taskV = new Vector();
    final EouOperation userOp = new EouPage.TokenPresentOperation(this);

    taskV.addElement(getMessage(osNlPageKey + "task6.monitormsg", //$NON-NLS-1$
                                new Object[]{getResourceString(nlPageKey + "configmgr")})); //$NON-NLS-1$
    taskV.addElement(userOp.setTokens(getResourceString(osNlPageKey + "task6.token"))); //$NON-NLS-1$
    taskV.addElement(osNlPageKey + "task6.failuremsg"); //$NON-NLS-1$
    taskV.addElement(Integer.toString(-2));

    taskV.addElement(getResourceString(osNlPageKey + "task6.configmgr")); //$NON-NLS-1$

    return taskV;
  }

  //-check db exists----------------------------------------------- -----
  //--------------------------------------------------------------------------------------------
  private Vector taskCheckDatabaseNotPresent() {
    final Vector taskV = new Vector();
    // Uses a TokenNotPresentOperation, unlike taskCheckBrokerNotPresent.
    final EouOperation userOp = new EouPage.TokenNotPresentOperation(this);

    taskV.addElement(getMessage(osNlPageKey + "task5.monitormsg", //$NON-NLS-1$
                                new Object[]{getResourceString(nlPageKey + "database")})); //$NON-NLS-1$
    taskV.addElement(userOp.setTokens(getResourceString(osNlPageKey + "task5.token"))); //$NON-NLS-1$
    taskV.addElement(osNlPageKey + "task5.failuremsg"); //$NON-NLS-1$
    // The entry ends at the code; no argument follows.
    taskV.addElement(Integer.toString(-16));

    return taskV;
  }

  //-check brkr exists----------------------------------------------- -----
  //--------------------------------------------------------------------------------------------
  private Vector taskCheckBrokerNotPresent() {
    // Same layout as taskCheckConfigmgrNotPresent with task4 keys and the task4.broker resource as
    // argument.
    final Vector taskV = new Vector();
    final EouOperation userOp = new EouPage.TokenPresentOperation(this);

    taskV.addElement(getMessage(osNlPageKey + "task4.monitormsg", //$NON-NLS-1$
                                new Object[]{getResourceString(nlPageKey + "broker")})); //$NON-NLS-1$
    taskV.addElement(userOp.setTokens(getResourceString(osNlPageKey + "task4.token"))); //$NON-NLS-1$
    taskV.addElement(osNlPageKey + "task4.failuremsg"); //$NON-NLS-1$
    taskV.addElement(Integer.toString(-2));

    taskV.addElement(getResourceString(osNlPageKey + "task4.broker")); //$NON-NLS-1$

    return taskV;
  }

  //-check qmgr exists----------------------------------------------- -----
  //--------------------------------------------------------------------------------------------
  private Vector taskCheckQMNotPresent() {
    final Vector taskV = new Vector();
    // TokenNotPresentOperation with task3 tokens; like the database check, the entry has only four
    // elements, ending at code -10.
    final EouOperation userOp = new EouPage.TokenNotPresentOperation(this);
    taskV.addElement(getMessage(osNlPageKey + "task3.monitormsg", //$NON-NLS-1$
                                new Object[]{getResourceString(nlPageKey + "qm")})); //$NON-NLS-1$
    taskV.addElement(userOp.setTokens(getResourceString(osNlPageKey + "task3.token"))); //$NON-NLS-1$
    taskV.addElement(osNlPageKey + "task3.failuremsg"); //$NON-NLS-1$
    taskV.addElement(Integer.toString(-10));
    return taskV;
  }

  //-cant undo----------------------------------------------- -----
  //--------------------------------------------------------------------------------------------
  private Vector taskCantUndo() {
    // Removal entry for delete, change and restart after change. It holds the cundo summary text
    // and code 76, with a null operation at index 1 and an empty failure key at index 2.
    final Vector taskV = new Vector();

    taskV.addElement(getResourceString(osNlPageKey + "cundo.summarymsg")); //$NON-NLS-1$
    taskV.addElement(null);
    taskV.addElement(""); //$NON-NLS-1$
    taskV.addElement(Integer.toString(76));
    return taskV;
  }
  
//--------------------------------------------------------------------------------------------

}
