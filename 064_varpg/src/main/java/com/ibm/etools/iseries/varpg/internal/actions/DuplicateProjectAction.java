/*
 * Action that runs fvdedup.exe on the selected project file with no extra arguments. The label,
 * tooltip and description are read from the resource bundle, and a help context id is set. Only
 * the first selected element is used.
 */
package com.ibm.etools.iseries.varpg.internal.actions;

import com.ibm.etools.iseries.varpg.VARPGPlugin;
import com.ibm.etools.iseries.varpg.internal.view.ViewContentProvider;
import com.ibm.etools.iseries.varpg.model.ProjectFile;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.actions.SelectionListenerAction;
import org.eclipse.ui.PlatformUI;

public class DuplicateProjectAction extends SelectionListenerAction 
{

    private ViewContentProvider fContentProvider;

    /**
     * This action is used to duplicate a project
     * 
     */
    public DuplicateProjectAction(ViewContentProvider prv)
    {
        super(VARPGPlugin.getPlugin().getResourceKey("duplicate.project.name"));
        setToolTipText(VARPGPlugin.getPlugin().getResourceKey("duplicate.project.desc"));
        setDescription(VARPGPlugin.getPlugin().getResourceKey("duplicate.project.desc"));
        PlatformUI.getWorkbench().getHelpSystem().setHelp(this, "com.ibm.etools.iseries.varpg.duplicateprojectdesc");
        fContentProvider = prv;
    }

    public void run()
    {

       IStructuredSelection sel = (IStructuredSelection)getStructuredSelection();
       Object obj = sel.getFirstElement();
       // An empty selection or a first element that is not a ProjectFile leaves the action without
       // effect.
       if (!(obj instanceof ProjectFile))
       {
           return;
       }
       
       ProjectFile p = (ProjectFile)obj;
       VARPGRunner r = new VARPGRunner("fvdedup.exe", p , null);
       r.run();
    }

}
