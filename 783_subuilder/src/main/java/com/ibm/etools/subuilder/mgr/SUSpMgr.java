package com.ibm.etools.subuilder.mgr;

import com.ibm.db2.tools.dev.dc.cm.mgr.EditMgr;
import com.ibm.db2.tools.dev.dc.cm.obj.ObjUtil;
import com.ibm.db2.tools.dev.dc.cm.obj.SPMgr;
import com.ibm.db2.tools.dev.dc.mri.MsgResources;
import com.ibm.db2.tools.dev.dc.util.Utility;
import com.ibm.db2.tools.dev.dc.util.message.DCMsg;
import com.ibm.etools.rlogic.RLDBConnection;
import com.ibm.etools.rlogic.RLRoutine;
import com.ibm.etools.rlogic.RLStoredProcedure;
import com.ibm.etools.subuilder.SUBuilderPlugin;

/**
 * This class works on <code>RoutinesSP</code> models.
 *
 */
public class SUSpMgr extends SPMgr
{
	/**
	 * Adds no state; only actOnStoredProcedure changes SPMgr behaviour.
	 */
	public SUSpMgr() {
		super();
	}

	/**
	 * Performs the edit or build action on a stored procedure, getting its
	 * source from the database first when it is not available locally.
	 */
	protected boolean actOnStoredProcedure(String action, RLStoredProcedure p_SP) 
	{
		// Only set inside the EDIT and BUILD branches.
		RLDBConnection con;
		// Stays false when the connection check fails, so callers see the action as not done.
		boolean result = false; 
		// EDIT checks the connection only when the source has to be fetched; local source is
		// edited with no database access.
		if ("EDIT_OBJECT".equals(action)) 
		{
			// We check to see if the SP has had its source generated yet, if it has not, then 
			// we will call on the source to be gotten and then call edit
			// if it has, then just edit the source that is already there			
			if (ObjUtil.needToGetSource(p_SP) == true) {
				((com.ibm.db2.tools.dev.dc.cm.mgr.OutputViewMgr) com.ibm.db2.tools.dev.dc.cm.mgr.OutputViewMgr.getInstance()).startNewTask(p_SP, ((RLRoutine)p_SP).getName(), action);
				// The connection is looked up only after the task has started, so the warnings
				// below go to that task.
				con = ((RLRoutine)p_SP).getSchema().getDatabase().getRlCon();
				((com.ibm.db2.tools.dev.dc.cm.mgr.OutputViewMgr) com.ibm.db2.tools.dev.dc.cm.mgr.OutputViewMgr.getInstance()).showMessages(new DCMsg(action, p_SP, 25, SUBuilderPlugin.getString("WARNING_SOURCE_NOT_FOUND_LOCALLY")));  
				// This check takes one argument, unlike the two-argument SQLJ-aware check used in
				// BUILD.
				if (Utility.isConnectionOK(con)) { 
					((com.ibm.db2.tools.dev.dc.cm.mgr.OutputViewMgr) com.ibm.db2.tools.dev.dc.cm.mgr.OutputViewMgr.getInstance()).showMessages(new DCMsg(action, p_SP, 25, MsgResources.get(388)));
					// The action name is given twice, so the edit goes on after the source
					// arrives.
					result = ObjUtil.getSource(p_SP, action, action);
				}
				else{
					((com.ibm.db2.tools.dev.dc.cm.mgr.OutputViewMgr) com.ibm.db2.tools.dev.dc.cm.mgr.OutputViewMgr.getInstance()).showMessages(new DCMsg(action, p_SP, 24,MsgResources.get(5, new Object[] {con.getName()})));   
				}
			}
			else
				result = ((EditMgr) EditMgr.getInstance()).editSource(p_SP); 
		}				
		else if ("BUILD".equals(action))
		{
			// Read before the task starts and before the connection check, so the choice below
			// does not depend on them.
			boolean needToGetSource = ObjUtil.needToGetSource(p_SP);
			((com.ibm.db2.tools.dev.dc.cm.mgr.OutputViewMgr) com.ibm.db2.tools.dev.dc.cm.mgr.OutputViewMgr.getInstance()).startNewTask(p_SP, ((RLRoutine)p_SP).getName(), action);
			// BUILD always needs the database, so the connection is checked before anything else
			// is done.
			con = ((RLRoutine)p_SP).getSchema().getDatabase().getRlCon();
			// For SQLJ routines the check passes a flag, so it may demand more than EDIT's check.
			if(Utility.isConnectionOK(con, Utility.isSQLJ2(p_SP))){
				if (needToGetSource == true) {
					((com.ibm.db2.tools.dev.dc.cm.mgr.OutputViewMgr) com.ibm.db2.tools.dev.dc.cm.mgr.OutputViewMgr.getInstance()).showMessages(new DCMsg(action, p_SP, 25, SUBuilderPlugin.getString("WARNING_SOURCE_NOT_FOUND_LOCALLY")));   
					((com.ibm.db2.tools.dev.dc.cm.mgr.OutputViewMgr) com.ibm.db2.tools.dev.dc.cm.mgr.OutputViewMgr.getInstance()).showMessages(new DCMsg(action, p_SP, 25, MsgResources.get(388)));
					// A special command asks the fetch to go straight on to a build with the
					// fetched source.
					result = ObjUtil.getSource(p_SP, "GETSOURCE_AND_BUILD", action);
				}
				else
					result = ObjUtil.build(p_SP, action, false);            
			}
			else
				((com.ibm.db2.tools.dev.dc.cm.mgr.OutputViewMgr) com.ibm.db2.tools.dev.dc.cm.mgr.OutputViewMgr.getInstance()).showMessages(new DCMsg(action, p_SP, 24,MsgResources.get(5, new Object[] {con.getName()})));   
		}
		else
			result = super.actOnStoredProcedure(action, p_SP);
		// Other actions come from the SPMgr result without change.
		return result;
	}
}
