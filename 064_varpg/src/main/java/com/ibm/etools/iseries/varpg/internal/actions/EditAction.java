/*
 * Action that runs fvdeguib.exe on the first selected project file with no arguments. The label,
 * tooltip and description come from the resource bundle, and a help context id is registered.
 */
package com.ibm.etools.iseries.varpg.internal.actions;

import com.ibm.etools.iseries.varpg.VARPGPlugin;
import com.ibm.etools.iseries.varpg.internal.view.ViewContentProvider;
import com.ibm.etools.iseries.varpg.model.ProjectFile;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.actions.SelectionListenerAction;
import org.eclipse.ui.PlatformUI;

public class EditAction extends SelectionListenerAction 
{

    private ViewContentProvider fContentProvider;

    /**
     * This action is used to edit a project
     * 
     */
    public EditAction(ViewContentProvider prv)
    {
        super(VARPGPlugin.getPlugin().getResourceKey("edit.name"));
        setToolTipText(VARPGPlugin.getPlugin().getResourceKey("edit.desc"));
        setDescription(VARPGPlugin.getPlugin().getResourceKey("edit.desc"));
        PlatformUI.getWorkbench().getHelpSystem().setHelp(this, "com.ibm.etools.iseries.varpg.editdesc");
        fContentProvider = prv;
    }

    public void run()
    {

       IStructuredSelection sel = (IStructuredSelection)getStructuredSelection();
       Object obj = sel.getFirstElement();
       // A first element that is not a ProjectFile, or an empty selection, makes run return at
       // once.
       if (!(obj instanceof ProjectFile))
       {
           return;
       }
       
       ProjectFile p = (ProjectFile)obj;
       VARPGRunner r = new VARPGRunner("fvdeguib.exe", p , null);
       r.run();
    }

}
