package com.ibm.etools.subuilder.mgr;

import com.ibm.db2.tools.dev.dc.mri.MsgResources;
import com.ibm.db2.tools.dev.dc.svc.makers.MakerFactory;
import com.ibm.db2.tools.dev.dc.svc.makers.Runner;
import com.ibm.db2.tools.dev.dc.util.Utility;
import com.ibm.etools.outputview.OutputItem;
import com.ibm.etools.outputview.OutputViewAPI;
import com.ibm.etools.rdbschema.RDBDocumentRoot;
import com.ibm.etools.rlogic.RLDBConnection;
import com.ibm.etools.rlogic.RLRoutine;
import com.ibm.etools.rlogic.RLRun;
import com.ibm.etools.subuilder.SUBuilderPlugin;
import com.ibm.etools.subuilder.adapter.OutputViewAdapter;
import com.ibm.etools.subuilder.view.run.RunDialog;
import com.ibm.etools.subuilder.view.run.RunSettingDialog;

import org.eclipse.swt.widgets.Shell;

/**
 * This manager works with the RunSettings View and the Run Dialog.
 * It bridges the gap between such views and the RLRoutine Model Objects.
 *
 */
public class RunRoutineMgr {

	/**
	 * Created lazily by getInstance; all callers share one instance and so one outItem.
	 */
	protected static RunRoutineMgr myself = null;
	/**
	 * Last output item used by a run; it is reused and reset for the next run of the same routine.
	 */
	private OutputItem outItem;

	/**
	 * Returns the singleton instance of this manager.
	 */
	public static synchronized RunRoutineMgr getInstance()
	{
		// Holding the class lock on this check keeps two threads from creating two instances.
		if (myself == null)
			myself = new RunRoutineMgr();
		return myself;
	}

	/**
	 * Shows a view.
	 * 
	 * @param shell Workbench shell
	 * @param viewName Name of the view
	 * @param viewData Data to be passed to the view
	 */
	public void showView(Shell shell, String viewName, Object viewData) {

		// The cast is unchecked, so viewData must always be an RLRoutine, even for RUN_SETTINGS.
		final RLRoutine rlRoutine = (RLRoutine) viewData;
		// Start at -1 for both limits; when a limit option is off, maxObjRetrieved stays -1 while
		// valLength becomes Integer.MAX_VALUE.
		int maxObjRetrieved = -1, valLength = -1;
		OutputViewAPI api = null;

		// Any view name other than RUN or RUN_SETTINGS does nothing.
		if ("RUN".equals(viewName)) {          // RUN
			//if the routine has input parameters, show the run dialog
			if (rlRoutine.getInputParameters().size() > 0) {
			    // The dialog only appears when the routine has input parameters; with none, the
			    // run starts at once on the saved profile.
			    RunDialog runView = new RunDialog(shell, "RUN", viewData);
			    runView.open();
			    //check for cancel
			    if (!(runView.isOK())) return;
			    // Returns false when nullable parameters still lack values, and the run is dropped
			    // without saving the profile.
			    if(!(runView.setReturnValues())){
			    	//one or more nullable parameters need to be typed in
			    	return;
			    }
			    //save
			    RunRoutineMgrAssist.saveRunProfile(rlRoutine, runView);
			}
			//if properties have been set to limit the # of displayable rows. set these limits
			if (SUBuilderPlugin.getPlugin().getOptionsMgr().getBoolValue(76, 380)==true)
					maxObjRetrieved =SUBuilderPlugin.getPlugin().getOptionsMgr().getIntValue(76, 383);
			// With the length limit turned off, valLength becomes Integer.MAX_VALUE, so values are
			// never cut short.
			if (SUBuilderPlugin.getPlugin().getOptionsMgr().getBoolValue(76, 379)==true)
					valLength =SUBuilderPlugin.getPlugin().getOptionsMgr().getIntValue(76, 382);
			else valLength = Integer.MAX_VALUE;
			
			//Get the Outputview API
			api = OutputViewAPI.getInstance();
			// The same routine always yields the same id, so a repeat run finds and reuses its
			// earlier results item.
			String id = OutputViewAdapter.getUniqueId((RLRoutine) viewData);
			//Get the output item for this results view
			outItem = api.findOutputItem(id, 20);
			// Read once here so the connection check and the runner use the same build flag.
			boolean isBuild = SUBuilderPlugin.getPlugin().getOptionsMgr().getBoolValue(80, 83);
			
			//If output item is empty
			if(outItem==null) {
				//Create a results item
				outItem = new OutputItem(1, 20, rlRoutine.getName(), id);
			}
			else //Else reset the item to a empty new item
				api.resetOutputItem(outItem);
			//Add an output item in the results view
			api.addOutputItem(outItem, true);
	
			// Any failure from here on goes to the log and to the results item, and nothing is
			// rethrown.
			try {
				//Get the connection
				RLDBConnection rlCon = rlRoutine.getSchema().getDatabase().getRlCon();
				// Stays true unless the check below runs, so unchanged or non-SQLJ routines skip
				// the connection test.
				boolean connectionFlag = true; 
				//the connection is only checked for a modified SQLJ routine that is built before the run
				if((((RDBDocumentRoot) rlRoutine).getDirty() || rlRoutine.isDirtyDDL())
						&& Utility.isSQLJ2(rlRoutine) && isBuild == true){
					//determine the connection status
					connectionFlag = Utility.isConnectionOK(rlCon, Utility.isSQLJ2(rlRoutine));
				}
				
				// A failed check only posts a message; the runner is still created and run after
				// it.
				if(connectionFlag == false){
					outItem.setStatus(4);
					api.showMessage(
						outItem,
						MsgResources.get(
							5,
							new String[] {rlCon.toString()}), 
						true);
				}
				//Create a method runner object
				Runner runner = MakerFactory.createRunner(rlCon, rlRoutine);
				//Set the max obj retrieved value in the runner
				runner.setMaxObjRetrieved(maxObjRetrieved);
				//Set the max length of a object
				runner.setValLength(valLength);
				//set the build-flag
				runner.setBuildBeforeRun(isBuild);
				//Invoke the runner, which will perform the run operation
				runner.runIt();
		
			}
			catch (Exception e) 
			{
				// The message may be null; the full exception is passed along for the log.
				SUBuilderPlugin.getPlugin().writeLog(
					4,
					0,
					e.getMessage(),
					e
				);
				// Status is set before each message, so the first message shows status 5 and the
				// second shows status 4.
				outItem.setStatus(5);
				//Something went wrong
				api.showMessage(
					outItem,
					MsgResources.get(
						113,
						new String[] {e.getMessage()}), 
					true);
				
				outItem.setStatus(4);
				//The routine didn't run properly
				api.showMessage(
					outItem,
					MsgResources.get(
						349,
						new Object[] {rlRoutine.toString()}), 
					true);
			}

		}
		//Run setting dialog was selected
		else if ("RUN_SETTINGS".equals(viewName)) {
	
			// Only this dialog's OK result matters; on cancel the profile is left as it was.
			RunSettingDialog runSettingsView = new RunSettingDialog(shell, viewData);
			runSettingsView.open();
			//save
			if(runSettingsView.isOK())
				RunRoutineMgrAssist.saveRunProfile((RLRoutine) viewData, runSettingsView);
		}
		
	}

	
	/**
	 * Gets the RLRun model object associated with the specified RLRoutine.
	 * 
	 * @param rlRoutine specified RLRoutine object
	 * @return the associated RLRun object
	 */
	public RLRun getRLRun (RLRoutine rlRoutine) {
		// May create and commit a default run when the routine has none.
		return RunRoutineMgrAssist.getRLRun(rlRoutine);
	}
}
