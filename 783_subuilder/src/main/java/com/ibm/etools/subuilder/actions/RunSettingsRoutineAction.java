/*
 * Opens the routine manager's view in "RUN_SETTINGS" mode for the selected routine. There is no
 * connection test and no output-view error path, and enablement is only the base class checks with
 * DB2 checking on.
 */
package com.ibm.etools.subuilder.actions;

import com.ibm.etools.rlogic.RLRoutine;
import com.ibm.etools.subuilder.SUBuilderPlugin;
import com.ibm.etools.subuilder.mgr.RunRoutineMgr;
import com.ibm.etools.subuilder.util.SUBuilderUtilityImpl;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class RunSettingsRoutineAction extends SUBuilderAction
{
  public RunSettingsRoutineAction()
  {
    super(SUBuilderPlugin.getString("DATAVIEW_POPUP_ROUTINE_RUNSETTINGS"),SUBuilderAction.CHECKDB2);
    this.setImageDescriptor(SUBuilderPlugin.getPlugin().getImageDescriptor("run_settings"));
  }

  /**
   * @see Action#run()
   */    
  public void run()
  {
    RLRoutine rlRoutine = (RLRoutine) SUBuilderUtilityImpl.getSelection(getStructuredSelection());
    // This uses the same manager and shell lookup as the run actions; only the mode string
    // differs.
    RunRoutineMgr.getInstance().showView(((AbstractUIPlugin) SUBuilderPlugin.getPlugin()).getWorkbench().getActiveWorkbenchWindow().getShell(), "RUN_SETTINGS", rlRoutine);  
  }

  public boolean updateSelection(IStructuredSelection selection)
  {
      return super.updateSelection(selection);
  }

}
