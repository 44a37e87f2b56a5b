package com.ibm.etools.subuilder.mgr;

import com.ibm.db2.tools.dev.dc.cm.model.ModelFactory;
import com.ibm.db2.tools.dev.dc.cm.model.ModelTracker;
import com.ibm.etools.rlogic.RLExecution;
import com.ibm.etools.rlogic.RLRoutine;
import com.ibm.etools.rlogic.RLRun;
import com.ibm.etools.subuilder.SUBuilderPlugin;
import com.ibm.etools.subuilder.view.run.RunDialog;
import com.ibm.etools.subuilder.view.run.RunSettingDialog;

import java.util.List;

/**
 * This is a utility class which assist the run routine manager.
 * 
 *
 */
public class RunRoutineMgrAssist {

	/**
	 * Get the RLRun object associated with the given routine.
	 * 
	 * @param rlRoutine the given RLRoutine 
	 * @return the RLRun children object
	 */
	public static RLRun getRLRun (RLRoutine rlRoutine) {
		//get the runs associated with the routine
		List rlRuns = rlRoutine.getRun();
		//if none exists, create a default one
		if (rlRuns.isEmpty()) {
		    // Creating a run commits it at once, so a read for a routine without one still changes
		    // the model.
		    RLRun defaultRun = ModelFactory.getInstance().createRun(rlRoutine);
		    defaultRun.setName("Default");
		    defaultRun.setComment("Default run settings profile");
		    //get the autocommit value from options and set it accordingly  
			defaultRun.setAutoCommit(SUBuilderPlugin.getPlugin().getOptionsMgr().getBoolValue(76, 13));
		    // It is committed before return, so a later call finds this run and does not make a
		    // second one.
		    ModelTracker.commitObject(defaultRun);
		    return defaultRun;
		}
		//get the first run in the list (the list is only supposed to have 1 item)
		else
			return (RLRun) (rlRuns.get(0));
	}

	/**
	 * Get the RLExeciton (pre-execution) object associated with the given run.
	 * 
	 * @param rlRun the given RLRun
	 * @return the RLExecution children object
	 */
	public static RLExecution getPreExecution (RLRun rlRun) {
		//get the pre-execution associated with the given run
		List rlPreExes = rlRun.getPreExecution();
	    //if none exists, create a default one
		if (rlPreExes.isEmpty()) {
		    // The task is set to "" before commit, so a later setTask on the caller's side
		    // replaces a known value.
		    RLExecution defaultPreExe = ModelFactory.getInstance().createPreExecution(rlRun);
		    defaultPreExe.setTask("");
		    // Committed so that later getPreExecution calls return this object and do not create
		    // another.
		    ModelTracker.commitObject(defaultPreExe);
		    return defaultPreExe;
		}
		//get the first pre-execution in the list (the list is only supposed to have 1 item)
		else
			return (RLExecution) (rlPreExes.get(0));
	}
	
	/**
	 * Get the RLExeciton (post-execution) object associated with the given run.
	 * 
	 * @param rlRun the given RLRun
	 * @return the RLExecution children object
	 */
	public static RLExecution getPostExecution (RLRun rlRun) {
		//get the post-execution associated with the given run
		List rlPostExes = rlRun.getPostExecution();
	    //if none exists, create a default one
		if (rlPostExes.isEmpty()) {
		    // Works like getPreExecution, but on the post-execution list.
		    RLExecution defaultPostExe = ModelFactory.getInstance().createPostExecution(rlRun);
		    defaultPostExe.setTask("");
		    // Committed so that later calls return this object and do not create another.
		    ModelTracker.commitObject(defaultPostExe);
		    return defaultPostExe;
		}
		//get the first post-execution in the list (the list is only supposed to have 1 item)
		else
			return (RLExecution) (rlPostExes.get(0));
	}

	/**
	 * Find the RLExeciton (pre-execution) object associated with the given run.
	 * 
	 * @param rlRun the given RLRun
	 * @return the RLExecution children object found or
	 * 		   null if such object does not exist
	 */
	public static RLExecution findPreExecution (RLRun rlRun) {
		//get the pre-execution associated with the given run
		List rlPreExes = rlRun.getPreExecution();
	    //if none exists, there is nothing to return
		if (rlPreExes.isEmpty())
		   return null;
		//get the first pre-execution in the list (the list is only supposed to have 1 item)
		else
			return (RLExecution) (rlPreExes.get(0));
	}
	
	/**
	 * Find the RLExeciton (post-execution) object associated with the given run.
	 * 
	 * @param rlRun the given RLRun
	 * @return the RLExecution children object found or
	 * 		   null if such object does not exist
	 */
	public static RLExecution findPostExecution (RLRun rlRun) {
		//get the post-execution associated with the given run
		List rlPostExes = rlRun.getPostExecution();
	    //if none exists, there is nothing to return
		if (rlPostExes.isEmpty()) 
			return null;
		//get the first post-execution in the list (the list is only supposed to have 1 item)
		else
			return (RLExecution) (rlPostExes.get(0));
	}
	
	/**
	 * Create the default run profile of a given routine.
	 * @param rlRoutine the given routine
	 */
	public static void createRunProfile(RLRoutine rlRoutine) {
		// Each getter creates and commits a missing default, so after this call the run,
		// pre-execution and post-execution all exist.
		RLRun rlRun = getRLRun(rlRoutine);
		getPreExecution(rlRun);
		getPostExecution(rlRun);
	}
	
	/**
	 * Save the run settings as the run profile of the given routine.
	 * 
	 * @param rlRoutine the given routine
	 * @param runSettingsView the run settings dialog
	 */
	public static void saveRunProfile(RLRoutine rlRoutine, RunSettingDialog runSettingsView) {
		// The getters make sure the three objects exist before the dialog values are written into
		// them.
		RLRun rlRun = getRLRun(rlRoutine);
		RLExecution preExe = getPreExecution(rlRun);
		RLExecution postExe = getPostExecution(rlRun);
		//get values from the view and update the model accordingly
	    rlRun.setAutoCommit(runSettingsView.getCommitRun());
	    // The pre and post tasks are stored as the dialog's action text.
	    preExe.setTask(runSettingsView.getPreActions());
	    postExe.setTask(runSettingsView.getPostActions());
		//commit the objects so that they're saved for persistence
	    ModelTracker.commitObject(rlRun);
	    // Each object is committed on its own; commits are separate, not one atomic step.
	    ModelTracker.commitObject(preExe);
	    ModelTracker.commitObject(postExe);
	}
	
	/**
	 * Commit the run profile of the given routine after a run dialog.
	 * 
	 * @param rlRoutine the given routine
	 * @param runLogicView the run logic dialog
	 */
	public static void saveRunProfile(RLRoutine rlRoutine, RunDialog runLogicView) {
		// The run dialog's values are not copied here, so this only makes sure the run exists and
		// commits it.
		RLRun rlRun = getRLRun(rlRoutine);
		//commit the objects so that they're saved for persistence
	    ModelTracker.commitObject(rlRun);
	}
}
