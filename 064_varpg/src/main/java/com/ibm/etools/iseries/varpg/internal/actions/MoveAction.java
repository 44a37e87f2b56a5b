/*
 * Action that runs fvdemove.exe on the first selected project file with no extra arguments. The
 * label, tooltip and description come from the resource bundle, and a help context id is set.
 */
package com.ibm.etools.iseries.varpg.internal.actions;

import com.ibm.etools.iseries.varpg.VARPGPlugin;
import com.ibm.etools.iseries.varpg.internal.view.ViewContentProvider;
import com.ibm.etools.iseries.varpg.model.ProjectFile;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.actions.SelectionListenerAction;
import org.eclipse.ui.PlatformUI;

public class MoveAction extends SelectionListenerAction 
{

    private ViewContentProvider fContentProvider;

    /**
     * This action is used to move a project
     * 
     */
    public MoveAction(ViewContentProvider prv)
    {
        super(VARPGPlugin.getPlugin().getResourceKey("move.name"));
        setToolTipText(VARPGPlugin.getPlugin().getResourceKey("move.desc"));
        setDescription(VARPGPlugin.getPlugin().getResourceKey("move.desc"));
        PlatformUI.getWorkbench().getHelpSystem().setHelp(this, "com.ibm.etools.iseries.varpg.movedesc");
        fContentProvider = prv;
    }

    public void run()
    {

       IStructuredSelection sel = (IStructuredSelection)getStructuredSelection();
       Object obj = sel.getFirstElement();
       // An empty selection or a first element of another type causes run to return without
       // starting the runner.
       if (!(obj instanceof ProjectFile))
       {
           return;
       }
       
       ProjectFile p = (ProjectFile)obj;
       VARPGRunner r = new VARPGRunner("fvdemove.exe", p , null);
       r.run();
    }

}
