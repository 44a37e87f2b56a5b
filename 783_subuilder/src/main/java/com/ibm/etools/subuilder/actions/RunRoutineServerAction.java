/*
 * Runs the selected routine like the client run action, with two differences: it tests the
 * connection with Utility.isConnectionOK instead of looking up an RDB connection, and it calls
 * setDCFolder with an extra true argument. When the test fails it posts the same kind of error
 * message to the output view, keyed by the routine's unique id. Enablement is left entirely to the
 * base class checks, with no option or dirty-state test.
 */
package com.ibm.etools.subuilder.actions;

import com.ibm.db2.tools.dev.dc.mri.MsgResources;
import com.ibm.db2.tools.dev.dc.util.Utility;
import com.ibm.etools.outputview.OutputItem;
import com.ibm.etools.outputview.OutputViewAPI;
import com.ibm.etools.rlogic.RLDBConnection;
import com.ibm.etools.rlogic.RLRoutine;
import com.ibm.etools.subuilder.SUBuilderPlugin;
import com.ibm.etools.subuilder.adapter.OutputViewAdapter;
import com.ibm.etools.subuilder.mgr.RunRoutineMgr;
import com.ibm.etools.subuilder.util.SUBuilderUtilityImpl;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class RunRoutineServerAction extends SUBuilderAction
{
  public RunRoutineServerAction()
  {
    super(SUBuilderPlugin.getString("DATAVIEW_POPUP_ROUTINE_RUN"),SUBuilderAction.CHECKDB2);
    this.setImageDescriptor(SUBuilderPlugin.getPlugin().getImageDescriptor("run"));
  }
  
  /**
   * @see Action#run()
   */    
  public void run()
  {
      RLRoutine routine = (RLRoutine) SUBuilderUtilityImpl.getSelection(getStructuredSelection());
      RLDBConnection rlCon = SUBuilderUtilityImpl.getRLDBConnection(routine.getSchema().getDatabase());
      SUBuilderUtilityImpl.setDCFolder(routine, true);
      // Only a connection that passes this test opens the "RUN" view; otherwise the connection's
      // name fills in the message text.
      if (Utility.isConnectionOK(rlCon))
        RunRoutineMgr.getInstance().showView(((AbstractUIPlugin) SUBuilderPlugin.getPlugin()).getWorkbench().getActiveWorkbenchWindow().getShell(), "RUN", routine);
      else
      {
        Object[] args =
        {
          rlCon.getName()
        };
        String message = MsgResources.get(5, args);
        OutputViewAPI api = OutputViewAPI.getInstance();
        OutputItem outItem = new OutputItem(4, 20, routine.getName(), OutputViewAdapter.getUniqueId(routine));
        api.addOutputItem(outItem, true);
        api.showMessage(outItem, message, true);
      }
    
  }

  /**
   * Unlike the client run action, there is no option or dirty test here; the result is exactly the
   * base class checks.
   */
  public boolean updateSelection(IStructuredSelection selection)
  {
      return super.updateSelection(selection);
  }

}
