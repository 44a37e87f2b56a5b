/*
 * Action that runs fvdedel.exe on the first selected project file with no extra arguments. Its
 * label, tooltip and description come from the resource bundle, and a help context id is attached.
 * No confirmation is asked here before the runner starts.
 */
package com.ibm.etools.iseries.varpg.internal.actions;

import com.ibm.etools.iseries.varpg.VARPGPlugin;
import com.ibm.etools.iseries.varpg.internal.view.ViewContentProvider;
import com.ibm.etools.iseries.varpg.model.ProjectFile;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.actions.SelectionListenerAction;
import org.eclipse.ui.PlatformUI;

public class DeleteProjectAction extends SelectionListenerAction 
{

    private ViewContentProvider fContentProvider;

    /**
     * This action is used to delete a project
     * 
     */
    public DeleteProjectAction(ViewContentProvider prv)
    {
        super(VARPGPlugin.getPlugin().getResourceKey("delete.project.name"));
        setToolTipText(VARPGPlugin.getPlugin().getResourceKey("delete.project.desc"));
        setDescription(VARPGPlugin.getPlugin().getResourceKey("delete.project.desc"));
        PlatformUI.getWorkbench().getHelpSystem().setHelp(this, "com.ibm.etools.iseries.varpg.deleteprojectdesc");
        fContentProvider = prv;
    }

    public void run()
    {

       IStructuredSelection sel = (IStructuredSelection)getStructuredSelection();
       Object obj = sel.getFirstElement();
       // If the first selected element is not a ProjectFile, or the selection is empty, the action
       // returns.
       if (!(obj instanceof ProjectFile))
       {
           return;
       }
       
       ProjectFile p = (ProjectFile)obj;
       VARPGRunner r = new VARPGRunner("fvdedel.exe", p , null);
       r.run();
    }

}
