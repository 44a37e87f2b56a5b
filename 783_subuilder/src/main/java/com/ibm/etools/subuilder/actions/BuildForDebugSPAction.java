/*
 * Popup action that asks the stored-procedure manager to build the selected procedure for
 * debugging. updateSelection enables it only for SQL-language stored procedures that meet three
 * conditions: their database is not reached through the universal driver, their vendor domain type
 * is one of the four listed types, and their connection is offline or reports SQL debugging as
 * supported. run resolves a connection and sets the folder for the routine, then sends the
 * "BUILD_FOR_DEBUG" request only when a connection came back.
 */
package com.ibm.etools.subuilder.actions;

import com.ibm.db2.tools.dev.dc.cm.obj.SPMgr;
import com.ibm.db2.tools.dev.dc.cm.view.debug.DebugMenuUtil;
import com.ibm.etools.rdbschema.RDBConnection;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.SQLVendor;
import com.ibm.etools.rdbschema.SQLVendorType;
import com.ibm.etools.rlogic.RLDBConnection;
import com.ibm.etools.rlogic.RLRoutine;
import com.ibm.etools.rlogic.RLStoredProcedure;
import com.ibm.etools.subuilder.SUBuilderPlugin;
import com.ibm.etools.subuilder.util.SUBuilderUtilityImpl;

import org.eclipse.jface.viewers.IStructuredSelection;

public class BuildForDebugSPAction extends SUBuilderAction {

	public BuildForDebugSPAction() {
		super(SUBuilderPlugin.getString("DATAVIEW_POPUP_ROUTINE_BUILDFORDEBUG"),3); //$NON-NLS-1$		
		setImageDescriptor(SUBuilderPlugin.getPlugin().getImageDescriptor("build_fordebug")); //$NON-NLS-1$
	}

	public void run()  {
		
		Object selectedObj = SUBuilderUtilityImpl.getSelection(getStructuredSelection());
		if (selectedObj instanceof RLStoredProcedure) {
			// A null connection from this lookup means the build request below is skipped.
			RDBConnection con = SUBuilderUtilityImpl.getRDBConnection(((RLRoutine)selectedObj).getSchema().getDatabase().getRlCon(),((RLRoutine)selectedObj).getSchema().getDatabase());
			// This runs before the connection check, so the folder is set even when no connection
			// is found.
			SUBuilderUtilityImpl.setDCFolder(((RLRoutine)selectedObj));
			if(con != null){				
				((SPMgr)SPMgr.getInstance()).processAction("BUILD_FOR_DEBUG", selectedObj);//$NON-NLS-1$
			}
		}				 		
	}
  
	public boolean updateSelection(IStructuredSelection selection) {
		
		boolean result = false;
		
		if (super.updateSelection(selection)) {
			Object selectedObj = SUBuilderUtilityImpl.getSelection(selection);
			
			if (selectedObj instanceof RLStoredProcedure) {
				RLRoutine rlRout = (RLStoredProcedure) selectedObj;
				// Non-SQL procedures are rejected before any schema or database lookup.
				if (!rlRout.getLanguage().equalsIgnoreCase("SQL")) //$NON-NLS-1$
					return result = false;
				
				RDBSchema schema = rlRout.getSchema();
				if (schema != null) {
					RDBDatabase db = schema.getDatabase();
					if (db != null) {
						if (isDB2UniversalDriver(db))
							return result = false;						
						
						SQLVendor sqlVendor = db.getDomain();
						if (sqlVendor != null) {
							SQLVendorType sqlVendorType = sqlVendor.getDomainType();
							if (sqlVendorType != null) {
								if (sqlVendorType == SQLVendorType.DB2UDBNT_V71_LITERAL
										|| sqlVendorType == SQLVendorType.DB2UDBNT_V72_LITERAL
										|| sqlVendorType == SQLVendorType.DB2UDBNT_V8_LITERAL
										|| sqlVendorType == SQLVendorType.DB2EXPRESS_V81_LITERAL ) {									
									RLDBConnection rlcon = db.getRlCon();
									// An offline connection enables the action without querying
									// debug support; an online one must pass isSQLDebuggable.
									if( rlcon.isOffline() ) {
									    result = true;							    	
									} else {
									    if (DebugMenuUtil.isSQLDebuggable (rlcon)) {
									    	result = true;
									    }
									}				
								}
							}
						}
					}
				}				
			} 
		}
		// Stays false for a missing schema, database, vendor or vendor type, and for any vendor
		// type not listed.
		return result;
	}
}
