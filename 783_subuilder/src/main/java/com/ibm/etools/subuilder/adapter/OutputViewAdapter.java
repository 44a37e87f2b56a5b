package com.ibm.etools.subuilder.adapter;

import com.ibm.db.uibeans.ProcedureCall;
import com.ibm.db.uibeans.Select;
import com.ibm.db2.tools.dev.dc.cm.mgr.OutputViewMgr;
import com.ibm.db2.tools.dev.dc.cm.model.ModelTracker;
import com.ibm.db2.tools.dev.dc.cm.model.ModelUtil;
import com.ibm.db2.tools.dev.dc.cm.model.ParameterValue;
import com.ibm.db2.tools.dev.dc.util.message.DCMsg;
import com.ibm.etools.outputview.OutputItem;
import com.ibm.etools.outputview.OutputViewAPI;
import com.ibm.etools.rlogic.RLParameter;
import com.ibm.etools.rlogic.RLRoutine;
import com.ibm.etools.rlogic.RLStoredProcedure;
import com.ibm.etools.rlogic.RLUDF;
import com.ibm.etools.subuilder.SUBuilderPlugin;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.util.EList;

/**
 * Bridges routine actions to the Output View. outItem and actionCode hold the item and code last
 * looked up, and each call overwrites them.
 */
public class OutputViewAdapter extends OutputViewMgr{

	/* Instance variables */
	protected OutputItem outItem;
	protected int        actionCode;
	protected int        statusCode;
	protected String     uniqueId;

	
	/**
	 * Constructor for Adapter.
	 */
	public OutputViewAdapter() {
		super();
	}			
	
	/**
	 * startNewTask - finds or creates the output item for the routine and action,
	 * resetting it if it already exists.
	 */
	public void startNewTask(Object _element, String taskName, String actionID) {
		// Other element types are ignored, so no output item is created or reset.
		if (_element instanceof RLRoutine || _element instanceof RLUDF || _element instanceof RLStoredProcedure) {
			RLRoutine element = (RLRoutine) _element;
			actionCode = getMappedActionCode(actionID);
			uniqueId = getUniqueId(element);
			
			// Items are keyed by unique id and action code, so the same routine gets a separate
			// item per action.
			outItem = OutputViewAPI.getInstance().findOutputItem(uniqueId, actionCode);
			if(outItem == null) { 
				// A new item starts with status 1, the same code getMappedStatusCode uses for flag
				// 21 and for unknown flags.
				outItem = new OutputItem(1, actionCode, taskName, uniqueId);
				OutputViewAPI.getInstance().addOutputItem(outItem, true); 
			}
			else { OutputViewAPI.getInstance().resetOutputItem(outItem); }
		}
	}
	
	/**
	 * Interprets the DCMsg status flag, message, and object
	 * and passes them on to the Output View API.
	 */
	public void showMessages(DCMsg dcMsg) {
				
		Object object = dcMsg.getObject();
	
		int mappedActionCode, mappedStatusCode;
		String mappedUniqueId, message;
		// Messages whose object is not a routine are dropped without a report.
		if (object instanceof RLRoutine) {
	
			/* Only expecting a RLRoutine */
			RLRoutine element = (RLRoutine) object;
			String name = element.getName();
	
			/* Get the status flag from the message */
			mappedActionCode = getMappedActionCode(dcMsg.getActionID());
			mappedStatusCode = getMappedStatusCode(dcMsg.getStatusFlag());
			mappedUniqueId = getUniqueId(element);
	
			/* Try to find the OutputItem for the given uniqueId */
			outItem = OutputViewAPI.getInstance().findOutputItem(mappedUniqueId, mappedActionCode);
			// An item created here is not added through addOutputItem; it is passed only to
			// showMessage.
			if(outItem == null) { outItem = new OutputItem(mappedStatusCode, mappedActionCode, name, mappedUniqueId); }
			else { outItem.setStatus(mappedStatusCode); }
						
			/* Get the message */
			message = dcMsg.getMsg();
			// A null message is shown as an empty string.
			if (message == null) { message = ""; } // initialize			
			
			/* Report the results to the Output View */
			OutputViewAPI.getInstance().showMessage(outItem, message, true);
		}

	}
	
	/**
	 * A ProcedureCall gets input and output values; a ResultSet gets input values only. Throws
	 * when no output item was started for this routine and action.
	 */
	public void showResultsAndParameters(Object _resultInstance, RLRoutine _routine, String actionID) throws Exception{
		Vector parmVector = null;
		
		if (_resultInstance instanceof ProcedureCall) {			
			ProcedureCall call = (ProcedureCall) _resultInstance;
			parmVector = buildParameters(call, _routine.getParms());
		}
		else if (_resultInstance instanceof ResultSet) {			
			parmVector = buildParameters(_routine.getParms());
		}
		else {
			throw new Exception("OutputViewAdapter - bad result instance");
		}		
		
		if (showOutputView(_resultInstance, _routine, actionID, parmVector) <0) { 
			throw new Exception("OutputViewAdapter - OutputItem not found");
		}
			
	}
	
	/**
	 * A non-routine object is ignored without an error.
	 */
	public void showResults(Object _resultInstance, Object routineObject, String actionID) throws Exception {
		Vector parmVector = null;
		
		if (routineObject instanceof RLRoutine) {
			RLRoutine _routine = (RLRoutine) routineObject;
			parmVector = buildParameters(_routine.getParms());						
			if (showOutputView(_resultInstance, _routine, actionID, parmVector) < 0) {
				throw new Exception("OutputViewAdapter - unexpected adapter use");
			}
		}
	}
	
	/** 
	 * Used to send result instance to Output View API for update.
	 * There must be an associated Output Item ready to recieve the outputs.
	 * @param resultInstance a ResultSet or ProcedureCall
	 * @return 0 on success, -8 if no output item exists or the result instance is of an unknown type
	 */	
	protected int showOutputView(Object resultInstance, RLRoutine _routine, String actionID, Vector parmVector) throws SQLException {
						
		/* Get uniqueID and status */
		String mappedUniqueId = getUniqueId(_routine);
		actionCode = getMappedActionCode(actionID);
		
		/* Get the OutputItem */
		outItem = OutputViewAPI.getInstance().findOutputItem(mappedUniqueId, actionCode);
		if(outItem == null) { return -8; }
		
		/* Send the resultInstance to the Output View along with any Parameters */			
		if (resultInstance instanceof ResultSet) {
			
			// An empty or null parameter vector selects the overload without a parameter table.
			if ((parmVector == null)||(parmVector.isEmpty())) {
				OutputViewAPI.getInstance().showOutputContent(outItem, (ResultSet)resultInstance);
			}
			else { 
				OutputViewAPI.getInstance().showOutputContent(outItem, (ResultSet)resultInstance, parmVector);
			}
		}
		else if (resultInstance instanceof ProcedureCall) {
				
			if ((parmVector == null)||(parmVector.isEmpty())) { 
				OutputViewAPI.getInstance().showOutputContent(outItem, (ProcedureCall)resultInstance);
			}
			else {
				OutputViewAPI.getInstance().showOutputContent(outItem, (ProcedureCall)resultInstance, parmVector);
			}
		}
		else {
		   return -8;
		}
		return 0;
	}
	
	/**
	 * Each row is name, input value, output value, and a "1"/"0" binary flag. A failure partway is
	 * logged and the rows built so far are returned.
	 */
	protected Vector buildParameters(ProcedureCall call, EList parmList) {
		Vector dataVector = new Vector(parmList.size());
		
		try {
			/* Iterate the parameter list */
			Iterator it = parmList.iterator();
			while (it.hasNext()) {
				RLParameter rlParm = (RLParameter) it.next();
				// A mode other than 1, 4 or 2 leaves the input and output columns null.
				String[] row = new String[4];
				row[0] = rlParm.getName();
				
				ParameterValue pValue = ModelTracker.getParmValue(rlParm);
				/* parameter modes: 1 = in, 4 = out, 2 = inout */
				if (rlParm.getMode() == 1) {
					row[1] = pValue.getInString();
					row[2] = "";				
				}
				else if (rlParm.getMode() == 4) {
					row[1] = "";
					// The call is cast to Select to read the output value by parameter name.
					row[2] = ((Select)call).getParameterToString(rlParm.getName());
				}
				else if (rlParm.getMode() == 2) {
					row[1] = pValue.getInString();
					row[2] = ((Select)call).getParameterToString(rlParm.getName());
				}
								
				/*
				 * blob and binary types
				 */				
				int sqlType = rlParm.getType().getJdbcEnumType();
				// BLOB, LONGVARBINARY and VARBINARY are flagged "1".
				if (sqlType == Types.BLOB || sqlType == Types.LONGVARBINARY || sqlType == Types.VARBINARY) { row[3] = "1";}
				else {row[3] = "0";}
				
				/* Add row to table object data vector */						
				dataVector.add(row);											
			}
			return dataVector;
		}
		catch (Exception e) {
			SUBuilderPlugin.getPlugin().writeLog(IStatus.ERROR, 0, "OutputViewAdapter.buildParms() ", e);
			return dataVector;
		}
		
	}
	
	/**
	 * Same row layout, but only input values are filled and the output column is always empty.
	 */
	protected Vector buildParameters(EList parmList) {
		Vector dataVector = new Vector(parmList.size());
		
		try {
			/* Iterate the parameter list */
			Iterator it = parmList.iterator();
			while (it.hasNext()) {
				RLParameter rlParm = (RLParameter) it.next();
				ParameterValue pValue = ModelTracker.getParmValue(rlParm);
				String[] row = new String[4];
				row[0] = rlParm.getName();
				row[1] = pValue.getInString(); 
				row[2] = "";
				
				/*				
				 * blob and binary types
				 */				
				int sqlType = rlParm.getType().getJdbcEnumType();
				if (sqlType == Types.BLOB || sqlType == Types.LONGVARBINARY || sqlType == Types.VARBINARY) { row[3] = "1";}
				else {row[3] = "0";}
						
				/* Add row to table object data vector */						
				dataVector.add(row);											
			}
			return dataVector;
		}
		catch (Exception e) {
			SUBuilderPlugin.getPlugin().writeLog(IStatus.ERROR, 0, "OutputViewAdapter.buildParms() ", e);
			return dataVector;
		}
		
	}	
	
	/**
	 * Given a RLRoutine, returns a string combining the
	 * routine name and parameter signature for use as the Unique ID.
	 */
	public static String getUniqueId(RLRoutine routine) {
		// Example: a routine with title id "S.P" and signature "INTEGER" gives "S.P(INTEGER)".
		return routine.getTitleBarUniqueIdentifier()+ "(" +  ModelUtil.getParameterSignature(routine, true, true) + ")";
	}
	
	/**
	 * Given an ActionID string, returns the associated action code
	 * used by the Output View API.
	 */
	public static int getMappedActionCode(String actionID) {
		// Throws on a null actionID. Unknown ids fall back to 21, the code for BUILD, and both
		// CREATE ids map to 28.
		if (actionID.equals("RUN"))   						  {return 20;}
		else if (actionID.equals("CREATE"))  			  {return 28;}
		else if (actionID.equals("CREATE_USING_WIZARD"))  {return 28;}
		else if (actionID.equals("BUILD"))                {return 21;} 
		else if (actionID.equals("BUILD_FOR_DEBUG"))      {return 34;}
		else if (actionID.equals("VIEW"))                 {return 30;}
		else if (actionID.equals("EDIT_OBJECT"))          {return 31;}
		else if (actionID.equals("DROP"))                 {return 33;}
		else if (actionID.equals("REMOVE"))               {return 32;}
		else if (actionID.equals("DEBUG"))                {return 35;}
		else                                              {return 21;}	
	}
	
	/**
	 * Given a status flag, returns the associated status code
	 * used by the Output View API.
	 */
	public static int getMappedStatusCode(int statusFlag) {
		// Flags 21 to 26 map to codes 1 to 6; any other flag falls back to 1.
		switch (statusFlag) {
		case 21:
			return 1;
		case 22:
			return 2;
		case 23:
			return 3;
		case 24:
			return 4;
		case 25:
			return 5;
		case 26:
			return 6;
		default:
			return 1;
		}
	}
	
}
