/*
 * Popup action that builds the selected routine by sending "BUILD" to the stored-procedure manager
 * or the function manager, chosen by the routine's type. It resolves a connection and sets the
 * folder for the routine first. Nothing is built without a connection, and Java routines are built
 * only when the connection is not identified as using the universal driver.
 */
package com.ibm.etools.subuilder.actions;

import com.ibm.db2.tools.dev.dc.cm.obj.SPMgr;
import com.ibm.db2.tools.dev.dc.cm.obj.UDFMgr;
import com.ibm.etools.rdbschema.RDBConnection;
import com.ibm.etools.rlogic.RLRoutine;
import com.ibm.etools.rlogic.RLStoredProcedure;
import com.ibm.etools.rlogic.RLUDF;
import com.ibm.etools.subuilder.SUBuilderPlugin;
import com.ibm.etools.subuilder.util.SUBuilderUtilityImpl;

import org.eclipse.jface.viewers.IStructuredSelection;

public class BuildRoutineAction extends SUBuilderAction {
	
	public BuildRoutineAction() {
		super(SUBuilderPlugin.getString("DATAVIEW_POPUP_ROUTINE_BUILT"),3); //$NON-NLS-1$		
		setImageDescriptor(SUBuilderPlugin.getPlugin().getImageDescriptor("build")); //$NON-NLS-1$
	}

	public void run()  {
		Object selectedObj = SUBuilderUtilityImpl.getSelection(getStructuredSelection());		
		// Stays false for every language except an exact, case-sensitive "Java", so those routines
		// always reach the manager dispatch.
		boolean isUniversalDriver = false;
		
		if (selectedObj instanceof RLRoutine) {
			RDBConnection con = SUBuilderUtilityImpl.getRDBConnection(((RLRoutine)selectedObj).getSchema().getDatabase().getRlCon(),((RLRoutine)selectedObj).getSchema().getDatabase());
			SUBuilderUtilityImpl.setDCFolder(((RLRoutine)selectedObj));
			if (con != null) {
				if (((RLRoutine)selectedObj).getLanguage().equals("Java")) {  
					isUniversalDriver = SUBuilderUtilityImpl.isUniversalDriver(con, true);
				}
				if (!isUniversalDriver) {
				    if (selectedObj instanceof RLStoredProcedure) {
				        ((SPMgr)SPMgr.getInstance()).processAction("BUILD", selectedObj); //$NON-NLS-1$		
				    }
				    if (selectedObj instanceof RLUDF) {
				        ((UDFMgr)UDFMgr.getInstance()).processAction("BUILD", selectedObj); //$NON-NLS-1$
				    }
				}
			}
		}
	}

	public boolean updateSelection(IStructuredSelection selection) {
		// Adds no checks, so enablement is whatever the superclass decides.
		return super.updateSelection(selection);
	}
}
