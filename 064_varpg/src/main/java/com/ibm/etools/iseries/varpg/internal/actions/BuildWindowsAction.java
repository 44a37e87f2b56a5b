/*
 * Action that runs fvdecpl.exe on the first selected project file with no extra arguments. The
 * label, tooltip and description come from the resource bundle, and a help context id is attached.
 */
package com.ibm.etools.iseries.varpg.internal.actions;

import com.ibm.etools.iseries.varpg.VARPGPlugin;
import com.ibm.etools.iseries.varpg.internal.view.ViewContentProvider;
import com.ibm.etools.iseries.varpg.model.ProjectFile;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.actions.SelectionListenerAction;
import org.eclipse.ui.PlatformUI;

public class BuildWindowsAction extends SelectionListenerAction 
{

    private ViewContentProvider fContentProvider;

    /**
     * This action is used to build a project for Windows
     * 
     */
    public BuildWindowsAction(ViewContentProvider prv)
    {
        super(VARPGPlugin.getPlugin().getResourceKey("build.windows.name"));
        setToolTipText(VARPGPlugin.getPlugin().getResourceKey("build.windows.desc"));
        setDescription(VARPGPlugin.getPlugin().getResourceKey("build.windows.desc"));
        PlatformUI.getWorkbench().getHelpSystem().setHelp(this, "com.ibm.etools.iseries.varpg.buildwindowsdesc");
        fContentProvider = prv;
    }

    public void run()
    {

       IStructuredSelection sel = (IStructuredSelection)getStructuredSelection();
       Object obj = sel.getFirstElement();
       // If the first selected element is not a ProjectFile, or the selection is empty, run does
       // nothing.
       if (!(obj instanceof ProjectFile))
       {
           return;
       }
       
       ProjectFile p = (ProjectFile)obj;
       // Passing null arguments separates this from BuildJavaAction, which passes /JAVA to the
       // same executable.
       VARPGRunner r = new VARPGRunner("fvdecpl.exe", p , null);
       r.run();
    }

}
