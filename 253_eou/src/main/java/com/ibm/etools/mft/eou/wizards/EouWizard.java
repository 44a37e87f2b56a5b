package com.ibm.etools.mft.eou.wizards;

import com.ibm.etools.logging.util.MsgLogger;
import com.ibm.etools.mft.admin.IAdminConsoleConstants;
import com.ibm.etools.mft.eou.EouPlugin;
import com.ibm.etools.mft.eou.operations.EouFindRuntimes;
import com.ibm.etools.mft.eou.operations.EouNullTask;
import com.ibm.etools.mft.eou.operations.EouOperation;
import com.ibm.etools.mft.eou.operations.EouTaskPair;
import com.ibm.etools.mft.eou.operations.IEouTask;
import com.ibm.etools.mft.eou.widgets.IEouControl;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.DialogSettings;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.WorkbenchException;

/**
 * The basic EOU wizard.
 * Records the main task list and provides access to EouPlugin's accessors.
 */

public abstract class EouWizard extends Wizard implements IEouWizard {

    public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

    private static final String nlKey = "EouWizard.";

    /**
     * Finish stays disabled until a page calls canFinish(true).
     */
    private boolean bCanFinish = false;
    protected boolean standalone = false;

    // Handle resource strings
    public EouPlugin plugin = EouPlugin.getEouInstance();

    private String pluginDir = null;

    // Store our response message
    private String responseMsg = null;

    // Store our main task list
    private List taskList = null;

    // Store our removal task list
    private List removeTaskList = null;

    // Cache our runtime paths
    protected List runtimeVersions = null;
    protected List runtimePaths = null;

    protected MsgLogger taskLog = null;

    // Stand-alone workbench instance
    protected IWorkbench workbench = null;

    static Class eouRunnableClass;

    static Class eouFindRuntimesClass;

    /**
     * Create a wizard
     */

    public EouWizard() {
        super();
    }

    /**
     * Indicate whether the finish button can be enabled.
     */
    public boolean canFinish() {
        return bCanFinish;
    }

    /** Whether the wizard's tasks are running now (pages ignore input meanwhile). */
    private boolean working = false;

    public boolean isWorking() {
        return working;
    }

    /** Enables Finish and refreshes the wizard's buttons. */
    public void enableFinishButton() {
        canFinish(true);
        if (getContainer() != null)
            getContainer().updateButtons();
    }

    /**
     * Set the canFinish flag.
     */
    @Override
    public void canFinish(boolean bCanFinish) {
        this.bCanFinish = bCanFinish;
    }

    /**
     * Get a string from the platform's resource bundle
     */
    @Override
    public String getResourceString(String key) {
        return plugin.getResourceString(key);
    }

    /**
     * Get a string from the platform's resource bundle and format it
     */
    @Override
    public String getMessage(String key, Object[] args) {
        return plugin.getMessage(key, args);
    }

    // Task List Methods

    @Override
    public List getTaskList() {
        return taskList;
    }

    @Override
    public List getRemovalTaskList() {
        return removeTaskList;
    }

    @Override
    public void clearTaskList() {
        if (taskList != null) {
            taskList.clear();
        }
    }

    @Override
    public void clearRemovalTaskList() {
        if (removeTaskList != null) {
            removeTaskList.clear();
        }
    }

    @Override
    public void addTask(Vector task) {
        if (taskList == null) {
            taskList = new Vector();
        }
        taskList.add(task);
    }

    @Override
    public void addRemovalTask(Vector task) {
        if (removeTaskList == null) {
            removeTaskList = new Vector();
        }
        removeTaskList.add(task);
    }

    /**
     * Task-based methods
     */
    @Override
    public void addTask(IEouTask task) {
        addTask(task.toArgVector());
    }

    /**
     * Add a placeholder to the task list - this is for working with task pairs
     * from child classes
     */
    public void addNullTask() {
        // A placeholder keeps main and removal lists the same length when only one side has real
        // work.
        addTask(new EouNullTask());
    }

    @Override
    public void addRemovalTask(IEouTask task) {
        addRemovalTask(task.toArgVector());
    }

    /**
     * Add a placeholder to the removal list - this is for working with task
     * pairs from child classes
     */
    @Override
    public void addNullRemovalTask() {
        addRemovalTask(new EouNullTask());
    }

    /**
     * Appends to both lists together, so position n in each list belongs to the same pair.
     */
    public void addTaskPair(EouTaskPair tp) {
        addTask(tp.mainTask);
        addRemovalTask(tp.removalTask);
    }

    // Methods for inserting tasks anyplace in the list

    public void insertTask(int index, IEouTask task) {
        // The list is created lazily only for an insert at index 0. Any other index needs an
        // existing list.
        if (taskList == null && index == 0) {
            taskList = new Vector();
        }
        taskList.add(index, task.toArgVector());
    }

    public void insertRemovalTask(int index, IEouTask task) {
        if (removeTaskList == null && index == 0) {
            removeTaskList = new Vector();
        }
        removeTaskList.add(index, task.toArgVector());
    }

    /**
     * Using the same index in both lists keeps each main task aligned with its removal task.
     */
    public void insertTaskPair(int index, EouTaskPair tp) {
        insertTask(index, tp.mainTask);
        insertRemovalTask(index, tp.removalTask);
    }

    public void insertTaskPairs(int index, List tpList) {

        // The index advances per pair, so the pairs keep the order of tpList starting at index.
        int i = index;

        for (Iterator iter = tpList.iterator(); iter.hasNext();) {
            EouTaskPair tp = (EouTaskPair) iter.next();
            insertTaskPair(i, tp);
            ++i;

        }

    }

    public void insertTaskPair(int index, int removalindex, EouTaskPair tp) {
        insertTask(index, tp.mainTask);
        insertRemovalTask(removalindex, tp.removalTask);
    }

    // Page Control List Method

    @Override
    public IEouControl getPageControl(String inName) {
        IEouControl retval = null;

        IWizardPage[] pages = getPages();
        for (int i = 0; i < pages.length; i++) {
            // Every page must implement IEouPage. The first page that knows the name wins.
            retval = ((IEouPage) pages[i]).getPageControl(inName);
            if (retval != null) {
                break;
            }
        }
        return retval;
    }

    // Persistant Settings Method
    @Override
    public DialogSettings getPersistantSettings() {
        return (DialogSettings) plugin.getDialogSettings();
    }

    @Override
    public void logAction(IStatus status) {

        // Errors are logged with the full status; everything else is logged as its message text
        // only.
        if (status.getSeverity() == IStatus.ERROR) {
            taskLog.write(7, status);
        } else {
            taskLog.write(5, status.getMessage());
        }
    }

    /**
     * Make an executable name match platform quirks.
     *
     * @param base
     *            the executable name to something meaningful
     */
    private String getExeName(String base) {
        // For example, "mqsicreatebroker" becomes "mqsicreatebroker.exe" when the OS id starts
        // with "win".
        if (Platform.getOS().startsWith("win")) { //$NON-NLS-1$
            return (new StringBuffer(base)).append(".exe").toString(); //$NON-NLS-1$
        } else {
            return base;
        }
    }

    /**
     * Get a list of dependent records for a possible combo drop-down event.
     *
     * @param task
     *            the task def'd for getting the combo list entry.
     * @param inVal
     *            data for this combo list.
     */
    public synchronized Object getComboList(int task, Object inVal) {

        // Clears the list first so the runner executes only the single task built below.
        clearTaskList();
        EouOperation comboOp = new EouOperation();
        Vector v = new Vector();

        switch (task) {
        case -13:
            v.addElement(getResourceString(nlKey + "task7.monitormsg"));
            // Each task vector holds, in order: the resolved monitor message, the output tokens
            // object, the failure message key (kept unresolved), the task id as a string, then any
            // task-specific inputs. Keep this order.
            v.addElement(comboOp.setTokens("")); // Output tokens
            v.addElement(nlKey + "task7.failuremsg"); // Response
            v.addElement(Integer.toString(task)); // Task id
            // inVal must be an Object[] with at least two elements here.
            Object[] inVals = (Object[]) inVal;
            v.addElement(inVals[0]); // Input tokens
            v.addElement(inVals[1]);

            addTask(v);
            break;

        case -7:
            v.addElement(getResourceString(nlKey + "task0.monitormsg"));
            v.addElement(comboOp.setTokens("")); // Output tokens
            v.addElement(nlKey + "task0.failuremsg"); // Response
            v.addElement(Integer.toString(task)); // Task id
            // inVal must be a decimal string; anything else throws NumberFormatException.
            int intbProtocol = new Integer((String) inVal).intValue();
            v.addElement(new Integer(intbProtocol)); // Input tokens

            addTask(v);
            break;

        case -8:
            v.addElement(getResourceString(nlKey + "task1.monitormsg"));
            v.addElement(comboOp.setTokens("")); // Output tokens
            v.addElement(nlKey + "task1.failuremsg"); // Response
            v.addElement(Integer.toString(task)); // Task id
            v.addElement((String) inVal); // Input tokens

            addTask(v);
            break;

        case -9:
            v.addElement(getResourceString(nlKey + "task2.monitormsg"));
            v.addElement(comboOp.setTokens("")); // Output tokens
            v.addElement(nlKey + "task2.failuremsg"); // Response
            v.addElement(Integer.toString(task)); // Task id

            addTask(v);
            break;

        case -6:
            v.addElement(getResourceString(nlKey + "task3.monitormsg"));
            v.addElement(comboOp.setTokens("")); // Output tokens
            v.addElement(nlKey + "task3.failuremsg"); // Response
            v.addElement(Integer.toString(task)); // Task id

            addTask(v);
            break;

        case -4:
            v.addElement(getResourceString(nlKey + "task4.monitormsg"));
            v.addElement(comboOp.setTokens("")); // Output tokens
            v.addElement(nlKey + "task4.failuremsg"); // Response
            v.addElement(Integer.toString(task)); // Task id

            addTask(v);
            break;

        case -5:
            v.addElement(getResourceString(nlKey + "task5.monitormsg"));
            v.addElement(comboOp.setTokens("")); // Output tokens
            v.addElement(nlKey + "task5.failuremsg"); // Response
            v.addElement(Integer.toString(task)); // Task id
            v.addElement(System.getProperty("user.name"));
            // As with the earlier numeric case, inVal must be a decimal string. The current user
            // name goes in before it.
            int inValIndx = new Integer((String) inVal).intValue();
            v.addElement(new Integer(inValIndx)); // Input tokens

            addTask(v);
            break;

        case -3:
            // Forces a fresh lookup so the list reflects the runtimes installed now, not the
            // cached ones.
            List runtimes = getRuntimePaths(true);
            /*
             * No runtimes found: return an empty array without running a task.
             */
            if (runtimes.size() == 0) {
                // Returns an empty Integer array rather than null, so callers can tell "no
                // runtimes" apart from a failed run.
                return new Integer[0];
            }

            /*
             * Collect the path value of each runtime entry.
             */
            Vector runtimePathList = new Vector();
            for (int i = 0; i < runtimes.size(); i++) {
                // Takes element [1], the path value, of each Object[2] {name, value} entry.
                runtimePathList.add(((Object[]) runtimes.get(i))[1]);
            }

            v.addElement(getResourceString(nlKey + "task6.monitormsg"));
            v.addElement(comboOp.setTokens("")); // Output
            // tokens
            v.addElement(nlKey + "task6.failuremsg"); // Response
            v.addElement(Integer.toString(task)); // Task id
            v.addElement(runtimePathList); // runtime paths
            v.addElement(getExeName("mqsicreatebroker"));
            v.addElement(getExeName("mqsicreateconfigmgr"));
            v.addElement(getExeName("mqsicreateusernameserver"));

            addTask(v);
            break;

        default:
            return null;
        }

        // The runnable class is resolved once and cached in a static field; a missing class
        // surfaces as NoClassDefFoundError from loadClass. If the plugin returns no runner, no
        // task runs and the method falls through to return null.
        EouRunnable runner = (EouRunnable) plugin.getInstanceOf("eourunnable", (eouRunnableClass != null) ? eouRunnableClass : (eouRunnableClass = EouWizard.loadClass("com.ibm.etools.mft.eou.wizards.EouRunnable")));
        try {
            if (runner != null) {
                working = true;
                runner.setRunnableSettings(this, "", false, true);
                // Runs inside the wizard's own dialog only once its button bar exists. Otherwise a
                // progress dialog is used with setOpenOnRun(false), so it stays hidden while the
                // task runs. The cast assumes any container is a WizardDialog.
                if (getContainer() != null && ((WizardDialog) getContainer()).buttonBar != null) {
                    getContainer().run(false, false, runner);
                } else {
                    // If the wizard dialog does not exist
                    ProgressMonitorDialog pdlm = new ProgressMonitorDialog(getShell());
                    pdlm.setOpenOnRun(false);
                    pdlm.run(false, false, runner);
                }
                working = false;
                // Clears the task so a later run does not repeat it.
                clearTaskList();

                // The results come from comboOp, whose tokens were placed in the task vector. The
                // runner is expected to fill them.
                return comboOp.getOperationResults();
            }
        } catch (InterruptedException ie) {
            // just return null
        } catch (InvocationTargetException ite) {
        }
        working = false;
        // clear everything from the process, in case an error occured
        clearTaskList();

        return null;
    }

    /** The results of one task run on its own (the combo-list tasks). */
    public Object getSingleTaskResults(int task, Object inVal) {
        return getComboList(task, inVal);
    }

    @Override
    public void dispose() {

        // The log is closed after the superclass dispose; closeLogFile does nothing if no log was
        // opened.
        super.dispose();

        // Close the log file, if open.
        closeLogFile();
    }

    @Override
    public boolean performCancel() {
        // Cancel is never vetoed.
        return true;
    }

    /**
     * Switch the stand-alone workbench to the admin perspective.
     */
    public void showAdminPerspective() {
        if (workbench == null) {
            return;
        }
        IWorkbenchWindow win = workbench.getActiveWorkbenchWindow();

        try {
            workbench.showPerspective(IAdminConsoleConstants.ADMIN_PERSPECTIVE_ID, win);
        } catch (WorkbenchException e) {
        }
    }

    /**
     * Return the list of runtime paths for this local server. Each entry is an
     * Object[2], containing the path's name and value. THis is a non-recursing
     * call.
     *
     * @param forceReload.
     *            If true, then recalculate the path list.
     */
    public List getRuntimePaths(boolean forceReload) {
        // Cached after the first lookup; pass true to search again.
        if (forceReload || runtimePaths == null) {
            EouFindRuntimes findOp = (EouFindRuntimes) plugin.getInstanceOf("findruntimesoperation", (eouFindRuntimesClass != null) ? eouFindRuntimesClass : (eouFindRuntimesClass = EouWizard.loadClass("com.ibm.etools.mft.eou.operations.EouFindRuntimes")));
            findOp.setRuntimesSettings(this);
            runtimePaths = findOp.findRuntimePaths();
        }

        return runtimePaths;
    }

    @Override
    public List getRuntimeVersions() {
        return runtimeVersions;
    }

    @Override
    public void setRuntimeVersions(Integer[] versions) {

        // Versions are matched by position to runtimePaths. Paths with no version, or a version of
        // 0, are left out. For example, 3 paths with versions {5, 0} give one entry. If no paths
        // are cached, the old version list stays unchanged.
        if (runtimePaths != null) {
            runtimeVersions = new Vector();
            for (int i = 0; i < runtimePaths.size(); i++) {
                if ((versions.length > i) && (versions[i].intValue() != 0)) {
                    Object[] info = (Object[]) runtimePaths.get(i);
                    // Each entry is {path name, version}.
                    Object[] entry = { info[0], versions[i] };
                    runtimeVersions.add(entry);
                }
            }
        }
    }

    @Override
    public boolean performFinish() {
        // Finish always reports success here.
        return true;
    }

    // Log File Methods

    /**
     * Open the log file and set logging options.
     *
     * @param consoleID
     *            the unique id for the MsgLogger.
     * @param logFileNameKey
     *            NL key for the log file name.
     */
    public void openLogFile(String consoleID, String logFileNameKey) {

        // Create an MsgLogger instance and connect to the factory
        taskLog = (MsgLogger) MsgLogger.getFactory().getLogger(consoleID);

        // Name the log file
        taskLog.setFileName(getResourceString(logFileNameKey));
        // A single log file is kept without archiving, capped by setMaxSize.
        taskLog.setArchiveOnOff(false);
        taskLog.setMaxSize(1024000L);

        // Set the display preferences
        taskLog.setIncludeTimeStamp(true);

        // Set the logging level
        taskLog.setLevel(5);
        taskLog.setXMLFormat(false);
    }

    // Close the log file
    public void closeLogFile() {
        if (taskLog != null) {
            taskLog.closeFile();
        }
    }

    /**
     * Converts the checked ClassNotFoundException to an error, so the lazy class-field
     * initialisers can be used inline.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
