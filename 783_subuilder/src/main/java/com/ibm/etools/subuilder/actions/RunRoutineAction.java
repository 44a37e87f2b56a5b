/*
 * Runs the selected routine from a popup menu. run() resolves the routine's RDB connection; when
 * one is found, it opens the routine manager's view in "RUN" mode on the active window's shell.
 * Otherwise it posts an error entry to the output view that names the connection.
 * updateSelection() decides enablement by adding a dirty-state test on top of the base class
 * checks, and run() casts the selection to RLRoutine on the strength of that test.
 */
package com.ibm.etools.subuilder.actions;

import com.ibm.db2.tools.dev.dc.mri.MsgResources;
import com.ibm.etools.outputview.OutputItem;
import com.ibm.etools.outputview.OutputViewAPI;
import com.ibm.etools.rdbschema.RDBConnection;
import com.ibm.etools.rdbschema.RDBDocumentRoot;
import com.ibm.etools.rlogic.RLDBConnection;
import com.ibm.etools.rlogic.RLRoutine;
import com.ibm.etools.subuilder.SUBuilderPlugin;
import com.ibm.etools.subuilder.adapter.OutputViewAdapter;
import com.ibm.etools.subuilder.mgr.RunRoutineMgr;
import com.ibm.etools.subuilder.util.SUBuilderUtilityImpl;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class RunRoutineAction extends SUBuilderAction
{
    public RunRoutineAction()
    {
        // CHECKDB2 alone turns on the base class DB2 check and leaves type checking and multiple
        // selection off.
        super(SUBuilderPlugin.getString("DATAVIEW_POPUP_ROUTINE_RUN"), SUBuilderAction.CHECKDB2);
        this.setImageDescriptor(SUBuilderPlugin.getPlugin().getImageDescriptor("run"));
    }

      /**
     * @see Action#run()
     */    
    public void run()
    {
        RLRoutine rlRoutine = (RLRoutine) SUBuilderUtilityImpl.getSelection(getStructuredSelection());
        RLDBConnection rlCon = rlRoutine.getSchema().getDatabase().getRlCon();
        // A null result here means no RDB connection is available for this database, which sends
        // run() to the error branch below.
        RDBConnection rdbCon = SUBuilderUtilityImpl.getRDBConnection(rlCon, rlRoutine.getSchema().getDatabase());
        
        // The folder is set before the branch, so it happens even when the run is refused.
        SUBuilderUtilityImpl.setDCFolder(rlRoutine);
        if (rdbCon != null)
          RunRoutineMgr.getInstance().showView(((AbstractUIPlugin) SUBuilderPlugin.getPlugin()).getWorkbench().getActiveWorkbenchWindow().getShell(), "RUN", rlRoutine);  
        else
        {
          Object[] args =
          {
            rlCon.getName()
          };
          String message = MsgResources.get(5, args);
          OutputViewAPI api = OutputViewAPI.getInstance();
          // The output item is keyed by the routine's unique id, so the message goes to this
          // routine's entry in the output view.
          OutputItem outItem = new OutputItem(4, 20, rlRoutine.getName(), OutputViewAdapter.getUniqueId(rlRoutine));
          api.addOutputItem(outItem, true);
          api.showMessage(outItem, message, true);
        }
    }

    public boolean updateSelection(IStructuredSelection selection)
    {
        if (super.updateSelection(selection))
        {
            Object selected = SUBuilderUtilityImpl.getSelection(getStructuredSelection());
            if (selected instanceof RLRoutine)
            {
			    // The action is enabled when the options manager reports option (80, 83) as true.
			    // Otherwise getDirty() must return a non-null false and isDirtyDDL() must be
			    // false; a null dirty flag disables the action unless the option is set.
			    if (SUBuilderPlugin.getPlugin().getOptionsMgr().getBoolValue(80, 83) ||
				(((RDBDocumentRoot) selected).getDirty() != null && !((RDBDocumentRoot) selected).getDirty().booleanValue() && !((RLRoutine) selected).isDirtyDDL()))
				return true;
            }
        }
        return false;
    }
}
