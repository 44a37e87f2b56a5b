package com.ibm.etools.mft.eou.operations;

import com.ibm.etools.mft.eou.EouPlugin;
import com.ibm.etools.mft.eou.wizards.LinuxRunnable;

import java.io.IOException;

import org.eclipse.jface.dialogs.IDialogSettings;

/**
 * This class contains operations which are specific to Linux support in the EOU.
 * All platform-independent operations are in the base class, EouCommands.
 */

public class LinuxEouCommands extends EouCommands implements Runnable {

	public static final String copyright =
		  "Licensed Material - Property of IBM 5724-E11, 5724-E26 "
		+ "(c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. "
		+ "US Government Users Restricted Rights - Use,duplication or disclosure "
		+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

	// This is a dummy profile name that will never actually appear
	// in the properties file, and it's used to mark that the property
	// has not yet been loaded.
	private static final String DUMMY_DB2_PROFILE_VALUE = "\"ThisIsNotARealDB2ProfilePath\"";
	
	/**
	 * Holds the marker until db2profileScript first reads the dialog settings.
	 */
	private String actualDb2ProfileValue = DUMMY_DB2_PROFILE_VALUE;
	
	/**
	 * Same object as the base class's runnableT, kept with its concrete type.
	 */
	private LinuxRunnable osRunnable;	// Since LinuxRunnable has methods that are not part of
										// the Runnable interface, we need to hold on to the reference.
										// super also has the reference, but as the generic Runnable object.

	public LinuxEouCommands(LinuxRunnable runnableT, String consoleCommand, String msgs,
		String logger, String postProcessing)
		throws IOException {

		super(runnableT, consoleCommand, msgs, logger, postProcessing);
		this.osRunnable = runnableT;

	}

	// Implementation of Runnable interface.
	public void run() {

		// Reset before each run so a result or throwable from an earlier task does not leak into
		// this one.
		result = 0;
		runnableT.throwable = null;

		try {
			// The task number selects the step; an unlisted number does nothing and leaves result
			// at 0.
			switch (runnableT.taskNumber) {

				case -11:
					updateUI();
					checkConfigMgr();
					break;

				case -10:
				case -2:
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
				case 13:
				case 16:
				case 17:
				case 38:
				case 39:
				case 40:
				case 41:
				case 42:
				case 43:
				case 130:
					updateUI();
					batchCommand();
					break;

				case -4:
					checkUserHasPrivilege();
					break;
					
				case -3:
					checkEnvironment();
					break;
				
				case -1:
					// Sends a blank message and response to the UI thread, then clears both so the
					// next summary starts empty.
					if (runnableT.outputToTextBox){
						// Output a blank line
						runnableT.summarize.setTaskMsg(" ");
						runnableT.summarize.setTaskResponse(" ");
						// syncExec blocks until the UI thread has shown the blank line, so
						// clearing the fields afterwards is safe.
						runnableT.display.syncExec(runnableT.summarize);
						runnableT.summarize.setTaskMsg(null);
						runnableT.summarize.setTaskResponse(null);
					}			
					batchCommand();
					break;

				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
					updateUI();
					batchCommand();
					break;

				case 14:
					updateUI();
					importProject();
					break;

				case 15:
					updateUI();
					removeProject();
					break;

				case 18:
					updateUI();
					deploySample();
					break;

				case 19:
					updateUI();
					removeSampleDeploy();
					break;

				case 20:
					updateUI();
					checkConnectionFiles();
					break;

				case 21:
					updateUI();
					checkToolkitConnection();
					break;

				case 22:
					updateUI();
					getConnectionDetails();
					break;

				case 31:
					updateUI();
					checkNoConnectionFile();
					break;

				case 32:
					updateUI();
					createDomain();
					break;

				case 33:
					updateUI();
					deleteDomain();
					break;

				case 34:
					updateUI();
					deployPubSub();
					break;

				case 35:
					updateUI();
					deletePubSub();
					break;

				case 36:
					updateUI();
					deployBroker();
					break;

				case 37:
					updateUI();
					undeployBroker();
					break;
				
				default :
					break;
			}
		} catch (Throwable e) {
			// Any failure is kept for the main thread to read, and result 1 marks the run as
			// failed.
			runnableT.throwable = e; // Save for main thread
			result = 1;
		} finally {
			// Runs whether the task finished or threw.
			logOutcome();
		}
	}

	private void checkUserHasPrivilege() {
		// Just set it to true so we let it go through

		Boolean userPrivilegeBool = new Boolean(true);
		// Expects the task's second slot to hold the operation that receives the privilege result.
		IEouOperation op = (IEouOperation) runnableT.task[1];
		op.setOperationResults(userPrivilegeBool);

		result = 0;
	}
	
	protected String db2profileScript() {
		// Load the value from the dialog settings only once.
		if (DUMMY_DB2_PROFILE_VALUE.equals(actualDb2ProfileValue)) {
        	IDialogSettings section = EouPlugin.getEouInstance().getDialogSettings().getSection("db2instance");
        	// The db2instance section must exist, or this line throws.
        	actualDb2ProfileValue = section.get("db2profile");
		}
		return actualDb2ProfileValue;
	}

}
