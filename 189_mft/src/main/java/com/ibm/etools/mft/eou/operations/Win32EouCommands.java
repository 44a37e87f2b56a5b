package com.ibm.etools.mft.eou.operations;

import com.ibm.etools.mft.eou.operations.sampleprepwiz.Win32PopulateDatabaseOperation;
import com.ibm.etools.mft.eou.wizards.EouWizard;
import com.ibm.etools.mft.eou.wizards.Win32Runnable;

import java.io.IOException;
import java.util.HashMap;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.IConfigurationElement;

/**
 * This class is a java facade to the native c code. The java.lang.Runnable uses its methods to perform tasks.
 */
public class Win32EouCommands extends EouCommands {
    public static final String copyright = "Licensed Material - Property of IBM " + //$NON-NLS-1$
            "5724-E11, 5724-E26 " + //$NON-NLS-1$
            "(c)Copyright IBM Corp. 2002, 2005 - All Rights Reserved. " + //$NON-NLS-1$
            "US Government Users Restricted Rights - " + //$NON-NLS-1$
            "Use,duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
            "Contract with IBM Corp."; //$NON-NLS-1$

    /**************************************************************************
     * FIELDS - constructors
     */
    private Win32Runnable osRunnable = null;

    public Win32EouCommands(Win32Runnable runnable, String scriptLaunchCommand, String batchScriptName,
            String controlPanelCmd, String controlPanelOpts) throws IOException { 
        super(runnable, scriptLaunchCommand, batchScriptName, controlPanelCmd, controlPanelOpts);
        
        osRunnable = runnable;
        
        // load the native library used by the jni methods below
        System.loadLibrary("eou");
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    public void run() {
        // Clear the previous task's output, result code and error first, so a task that sets none
        // of them does not report stale values from the task before.
        stdOut = null;
        stdErr = null;
        result = 0;
        runnableT.throwable = null;
        try {
            // Tasks that reach no case do nothing and still log an outcome with result 0.
            switch (runnableT.taskNumber) {
            case -39:
            case -38:
            case -37:
            case -35:
            case -34:
            case -33:
            case -32:
            case -31:
            case -30:
            case -29:
            case -28:
            case -27:
            case -26:
            case -25:
            case -24:
            case -23:
            case -15:
            case -10:
            case -2:
                updateUI();
                batchCommand();
                break;
            case -22:
            case -20:
            case -19:
            case -18:
            case -17:
            case -16:
            case -1:
                updateUI();
                batchCommand();
                break;
            case -21:
                updateUI();
                populateDatabase();
                break;
            case -13:
                checkWMQIAccntPswd();
                break;
            case -11:
                updateUI();
                checkConfigMgr();
                break;
            case -9:
                getLocalMQQMNames();
                break;
            case -8:
                getLocalComponentDetailsForName();
                break;
            case -7:
                getLocalComponentNamesForType();
                break;
            case -6:
                getLocalDBNames();
                break;
            case -5:
                addUserPrivilege();
                break;
            case -4:
                checkUserHasPrivilege();
                break;
            case -3:
                checkEnvironment();
                break;
            case 60:
            	// Task 60 writes its own message from task[0] instead of calling updateUI(), and
            	// only when output goes to the text box. The message is cleared afterwards so it
            	// does not carry over to the next task.
            	if(runnableT.outputToTextBox) {
                    runnableT.summarize.setTaskMsg((String)runnableT.task[0]);
                    runnableT.display.syncExec(runnableT.summarize);
                    runnableT.summarize.setTaskMsg(null);
            	}
                makeSrvcAutomatic();
                break;
            case 61:
                updateUI();
                importProject();
                break;
            case 62:
                updateUI();
                removeProject();
                break;
            case 63:
                updateUI();
                deploySample();
                break;
            case 64:
                updateUI();
                removeSampleDeploy();
                break;
            case 65:
                updateUI();
                checkConnectionFiles();
                break;
            case 66:
                updateUI();
                checkToolkitConnection();
                break;
            case 67:
                updateUI();
                getConnectionDetails();
                break;
            case 69:
                updateUI();
                checkNoConnectionFile();
                break;
            case 70:
                updateUI();
                createDomain();
                break;
            case 71:
                updateUI();
                deleteDomain();
                break;
            case 72:
                updateUI();
                deployPubSub();
                break;
            case 73:
                updateUI();
                deletePubSub();
                break;
            case 74:
                updateUI();
                deployBroker();
                break;
            case 75:
                updateUI();
                undeployBroker();
                break;
            case 76:
                // nothing to run, only update the UI
                updateUI();
                break;
            default:
                break;
            }
        } catch (Throwable t) {
            // Any failure, native or Java, is recorded on the runnable and turns the result into
            // 1. It is not rethrown, because run() cannot throw checked exceptions.
            runnableT.throwable = t;
            result = 1;
        } finally {
            // The outcome is logged in every case, whether the task succeeded, failed or matched
            // no case.
            logOutcome();
        }
    }

    /**************************************************************************
     * METHODS
     */
    /**
     * Create the wmqi service account natively and pass the result to a task operation that will process the
     * result.
     * 
     * @throws Throwable
     */
    private void checkWMQIAccntPswd() throws Throwable {
        long result = 0;
        try {
            // The flag value 768L is passed as it stands. The third argument is empty, so the
            // native call decides what to do with the account from the first two arguments alone.
            result = jniCreateUser((String) runnableT.args[1], (String) runnableT.args[2], "", // allow pswd inputted to create new wmqi account
                    768L);
        } catch (Throwable error) {
            throw formatNativeExcptn(error);
        }

        // pass the result to an operation for post processing
        // state's operation is at task[1]
        IEouOperation op = (IEouOperation) runnableT.task[1];
        // The operation in task[1] receives the raw native code even when the code counts as a
        // failure here.
        op.setOperationResults(new Long(result));

        // Only native codes 1 and 3 count as success for this task. Every other code marks the
        // task as failed.
        if ((result != 1) && (result != 3)) {
            super.result = 1;
        }
    }

    private void makeSrvcAutomatic() throws Throwable {
        long result = 0;
        try {
            result = jniChangeService((String)runnableT.args[1]);
        } catch(Throwable error) {
            throw formatNativeExcptn(error);
        }
        
        // Any non-zero native code aborts the task with the message held in task[2]. The operation
        // in task[1] is given a result, which is always 0, only on success.
        if(result != 0) {
            throw new com.ibm.etools.mft.eou.wizards.EouRunnable.TaskException(osRunnable, (String) runnableT.task[2]);
        } else {
            IEouOperation op = (IEouOperation) runnableT.task[1];
            Long returnValue = new Long(result);
            op.setOperationResults(returnValue);
        }
    }

    /**
     * Populate the supplied database with the settings from the configuration file.
     * 
     * @throws Throwable
     */
    private void populateDatabase() throws Throwable {
        // create the operation that will process the results
        Win32PopulateDatabaseOperation op = new Win32PopulateDatabaseOperation();
        // query system registry for the cfg db user id, defaulting when it is not set
        String ds_usr_id = "app";
        // args[2] names the component whose details are read. If the details have no
        // DataSourceUserId entry, the default "app" above is kept.
        HashMap runtime_details = getComponentDetails((String) runnableT.args[2]);
        if ((runtime_details != null) && runtime_details.containsKey("DataSourceUserId")) {
            ds_usr_id = (String) runtime_details.get("DataSourceUserId");
        }

        // The order of args is fixed: args[1] is the configuration element and args[3] is the
        // wizard. A wrong type in either slot fails with a ClassCastException, which run() records
        // as a failure.
        op.setRunnableSettings((IConfigurationElement) runnableT.args[1], ds_usr_id, (EouWizard) runnableT.args[3]);

        // run the operation directly
        op.run(null);
    }

    /**
     * Check to see if the user has administration privilege by calling the checkAdministrator native function. This
     * test is to force user to create an installation user that atleast has administration privilege.
     * 
     * @throws Throwable
     */
    private void checkUserHasPrivilege() throws Throwable {
        boolean result = false;
        try {
            result = jniCheckAdministrator();
        } catch (Throwable error) {
            throw formatNativeExcptn(error);
        }

        // pass the result to an operation for post processing
        // state's operation is at task[1]
        IEouOperation op = (IEouOperation) runnableT.task[1];
        // The operation receives the boolean before the failure flag is set, so it can report a
        // non-administrator itself.
        op.setOperationResults(new Boolean(result));

        if (result == false) {
            super.result = 1;
        }
    }

    /**
     * Create a user natively with the given privilege flags and pass the result to a task operation that will
     * process the result.
     * 
     * @throws Throwable
     */
    private void addUserPrivilege() throws Throwable {
        long result = 0;
        try {
            // The user id is passed as both of the first two arguments. args[2] must hold decimal
            // digits, otherwise parseInt throws NumberFormatException and run() records it as a
            // failure.
            result = jniCreateUser((String) runnableT.args[1], // userId
                    (String) runnableT.args[1], // userId
                    "", // but no password inputted (does not change account password)
                    Integer.parseInt((String) runnableT.args[2])); // privilege flags
        } catch (Throwable error) {
            throw formatNativeExcptn(error);
        }

        // pass the result to an operation for post processing
        // state's operation is at task[1]
        IEouOperation op = (IEouOperation) runnableT.task[1];
        op.setOperationResults(new Long(result));

        // Here the accepted native codes are 0 and 2, which differs from checkWMQIAccntPswd.
        if ((result != 0) && (result != 2)) {
            super.result = 1;
        }
    }

    /**
     * Set the local queue manager names to a task operation that will process the result.
     * 
     * @throws Throwable
     */
    private void getLocalMQQMNames() throws Throwable {
        // pass the result to an operation for post processing
        IEouOperation op = (IEouOperation) runnableT.task[1];
        op.setOperationResults(getQMNames());
    }

    /**
     * Set the local database names to a task operation that will process the result.
     * 
     * @throws Throwable
     */
    private void getLocalDBNames() throws Throwable {
        // pass the result to an operation for post processing
        IEouOperation op = (IEouOperation) runnableT.task[1];
        op.setOperationResults(getDBNames());
    }

    /**
     * Set the component names for a type to a task operation that will process the result.
     * 
     * @throws Throwable
     */
    private void getLocalComponentNamesForType() throws Throwable {
        // pass the result to an operation for post processing
        IEouOperation op = (IEouOperation) runnableT.task[1];
        // args[1] must be an Integer, not a String as in the other tasks.
        op.setOperationResults(getComponentType(((Integer) runnableT.args[1]).intValue()));
    }

    /**
     * Set the details of a named component to a task operation that will process the result.
     * 
     * @throws Throwable
     */
    private void getLocalComponentDetailsForName() throws Throwable {
        // pass the result to an operation for post processing
        IEouOperation op = (IEouOperation) runnableT.task[1];
        op.setOperationResults(getComponentDetails((String) runnableT.args[1]));
    }
    
    /**
     * Modify the result so that the exception thrown to the user is more meaningful.
     * 
     * @param t
     *          The original java.lang.Throwable
     * @return java.lang.Throwable
     *              The more meaningful exception, or the original one if it can't be reformatted
     */
    private Throwable formatNativeExcptn(Throwable t) {
        Throwable origntoNewMethdNames = null;

        // The native error message is split by the delimiter read from the resource bundle.
        // Exactly three tokens are used: "a|b|c|d" with delimiter "|" gives a, b, c, and d is
        // dropped.
        try {
            // the nl keys are prefixed with the runnable's osNlRunnableKey
            String delim = osRunnable.wizard.getResourceString(osRunnable.getOsNlRunnableKey() + "runtime.nativexcptnmsg.delim");
            StringTokenizer stok = new StringTokenizer(t.getMessage(), delim);
            origntoNewMethdNames = new Throwable(osRunnable.wizard.getMessage(osRunnable.getOsNlRunnableKey()
                    + "runtime.nativexcptnmsg", new Object[] { stok.nextToken(), stok.nextToken(), stok.nextToken() }));
        } catch (Throwable muk) {
            // If there is no delimiter resource, the message is null, or it has fewer than three
            // tokens, the original throwable is returned unchanged.
            origntoNewMethdNames = t;
        }

        return origntoNewMethdNames;
    }

    /********************************************************************************************************
     * Wrappers around the native jni methods.
     ********************************************************************************************************/

    /**
     * This method checks if the user has administration privilege.
     * 
     * @return boolean True: User is Administrator, False: User is not administrator
     * @throws Throwable
     */
    private boolean checkAdministrator() throws Throwable {
        boolean admin = false;
        try {
            admin = jniCheckAdministrator();
        } catch (Throwable error) {
            throw formatNativeExcptn(error);
        }
        return admin;
    }

    /**
     * This method returns the names of available components for the input type of component.
     * 
     * @param dcid
     *            the dcid of the component type to get component names for
     * @return A String array with the component names
     * @throws Throwable
     */
    private String[] getComponentType(int dcid) throws Throwable {
        String[] componentNames = null;
        try {
            componentNames = jniGetComponentType(dcid);
        } catch (Throwable error) {
            throw formatNativeExcptn(error);
        }
        return componentNames;
    }

    /**
     * This method returns if a given component is installed on this machine.
     * 
     * @param componentName
     *            The name of the component for which data is requested
     * @return boolean value
     *                        true if component is installed
     *                        false otherwise
     * @throws Throwable
     */
    private boolean isComponentInstalled(String componentName) throws Throwable {
        boolean isInstalled = false;
        try {
            String componentNames = jniGetComponents();
            // This is a substring test on the whole native list, so a name that is part of a
            // longer installed name also counts as installed.
            if (componentNames.indexOf(componentName) != -1) {
                isInstalled = true;
            }
        } catch (Throwable error) {
            throw formatNativeExcptn(error);
        }
        return isInstalled;
    }

    /**
     * This method returns the names of available queue managers.
     * 
     * @return A String array with the names of the available Queue Managers
     * @throws Throwable
     */
    private String[] getQMNames() throws Throwable {
        String[] tmpNames = null;
        String[] queueMgrs = null;
        try {
            // the native names use '!' in place of '.'
            tmpNames = jniGetQMNames();
            queueMgrs = new String[tmpNames.length];
            for(int i = 0; i < tmpNames.length; i++) {
                // Every '!' is turned back into '.', for example "QM!A" becomes "QM.A". A name
                // that really contains '!' cannot be told apart.
                queueMgrs[i] = tmpNames[i].replace('!', '.');
            }
        } catch (Throwable error) {
            throw formatNativeExcptn(error);
        }
        return queueMgrs;
    }

    /**
     * This method returns the names of available databases.
     * 
     * @return A String array with the names of the available Databases
     * @throws Throwable
     */
    private String[] getDBNames() throws Throwable {
        String[] dbNames = null;
        try {
            dbNames = jniGetDBNames();
        } catch (Throwable error) {
            throw formatNativeExcptn(error);
        }
        return dbNames;
    }

    /**
     * This method returns the component details for a component, read from the native name/value pairs.
     * 
     * @param componentName
     *            path to the component
     * @return A HashMap with component details
     * @throws Throwable
     */
    private HashMap getComponentDetails(String componentName) throws Throwable {
        HashMap details = null;
        try {
            details = new HashMap();
            String[] detailList = jniGetComponentDetails(componentName);
            // A null native result gives an empty map, never null.
            if (detailList == null) {
                return details;
            }
            // The native array alternates key and value, read from index 1 in steps of two. An odd
            // trailing element is ignored, and reading stops at the first null key or value.
            for (int i = 1; i < detailList.length; i = i + 2) {
                // The interrupt check clears the thread's interrupt flag. The InterruptedException
                // is let through below without being reformatted, so callers can still recognise
                // the cancel.
                if (Thread.interrupted()) {
                    throw new InterruptedException();
                }
                if ((detailList[i - 1] == null) || (detailList[i] == null)) {
                    break;
                }
                // A duplicate key keeps the later value.
                details.put(detailList[i - 1], detailList[i]);
            }
        } catch (InterruptedException ie) {
            // rethrow the interrupted exception without any formatting
            throw ie;
        } catch (Throwable error) {
            throw formatNativeExcptn(error);
        }
        return details;
    }
    
    /**
     * Change the specified service to automatic startup
     * 
     * @param serviceName
     * @return long Value
     * 					Operation was successful. Return Code is zero.
     * 					Operation failed. Return code is non-zero.
     * @throws Throwable
     */
    private long changeService(String serviceName) throws Throwable {
        long result = 0;
        try {
            result = jniChangeService(serviceName);
        } catch (Throwable error) {
            throw formatNativeExcptn(error);
        }
        return result;
    }

   /**
     * Native check whether the user has administration privilege
     * 
     * @throws Throwable
     */
    private native boolean jniCheckAdministrator() throws Throwable;

    /**
     * Native lookup of the component names for a component type
     * 
     * @return String[]
     * @param dcid
     * @throws Throwable
     */
    private native String[] jniGetComponentType(int dcid) throws Throwable;

    /**
     * Native lookup of the installed components
     * 
     * @return String
     * @throws Throwable
     */
    private native String jniGetComponents() throws Throwable;

    /**
     * Native creation of a user
     *  
     * @param uname
     * @param pname
     * @param desc
     * @param flags
     * @return long
     * @throws Throwable
     */
    private native long jniCreateUser(String uname, String pname, String desc, long flags) throws Throwable;

    /**
     * Native lookup of the queue manager names
     * 
     * @return String[]
     * @throws Throwable
     */
    private native String[] jniGetQMNames() throws Throwable;

    /**
     * Native lookup of the database names
     * 
     * @return String[]
     * @throws Throwable
     */
    private native String[] jniGetDBNames() throws Throwable;

    /**
     * Native lookup of the details of a component as name/value pairs
     * 
     * @return String[]
     * @throws Throwable
     */
    private native String[] jniGetComponentDetails(String componentName) throws Throwable;

	/**
	 * Change specified service to run automatically on reboot
	 * 
	 * @return long
	 * @param serviceName
	 * @throws Throwable
	 */
	private native long jniChangeService(String serviceName) throws Throwable;
	
    /*
     * (non-Javadoc)
     * @see com.ibm.etools.mft.eou.operations.EouCommands#db2profileScript()
     */
    protected String db2profileScript () {
        //  Only want to call db2profile on unix
        return "\"Db2ProfileNotNeededOnWindows\"";
    }
}
