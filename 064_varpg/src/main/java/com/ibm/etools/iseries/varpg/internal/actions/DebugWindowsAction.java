/*
 * Action that runs fvdeapln.exe on the selected project file with the switch /DEBUG. The label,
 * tooltip and description are taken from the resource bundle, and a help context id is attached.
 * Only the first selected element counts.
 */
package com.ibm.etools.iseries.varpg.internal.actions;

import com.ibm.etools.iseries.varpg.VARPGPlugin;
import com.ibm.etools.iseries.varpg.internal.view.ViewContentProvider;
import com.ibm.etools.iseries.varpg.model.ProjectFile;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.actions.SelectionListenerAction;
import org.eclipse.ui.PlatformUI;

public class DebugWindowsAction extends SelectionListenerAction 
{

    private ViewContentProvider fContentProvider;

    /**
     * This action is used to debug a project on Windows
     * 
     */
    public DebugWindowsAction(ViewContentProvider prv)
    {
        super(VARPGPlugin.getPlugin().getResourceKey("debug.windows.name"));
        setToolTipText(VARPGPlugin.getPlugin().getResourceKey("debug.windows.desc"));
        setDescription(VARPGPlugin.getPlugin().getResourceKey("debug.windows.desc"));
        PlatformUI.getWorkbench().getHelpSystem().setHelp(this, "com.ibm.etools.iseries.varpg.debugwindowsdesc");
        fContentProvider = prv;
    }

    public void run()
    {

       IStructuredSelection sel = (IStructuredSelection)getStructuredSelection();
       Object obj = sel.getFirstElement();
       // An empty selection or one whose first element is not a ProjectFile returns without
       // running anything.
       if (!(obj instanceof ProjectFile))
       {
           return;
       }
       
       ProjectFile p = (ProjectFile)obj;
       // The single /DEBUG argument is what makes this a debug run rather than a plain launch.
       String parms[] = new String[1];
       parms[0] = "/DEBUG";
       VARPGRunner r = new VARPGRunner("fvdeapln.exe", p , parms);
       r.run();
    }

}
