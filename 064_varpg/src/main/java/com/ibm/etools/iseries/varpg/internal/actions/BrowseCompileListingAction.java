/*
 * Context-menu action that hands the selected project file to an external runner with the
 * executable fvdeblst.exe and no extra arguments. The label, tooltip and description come from the
 * plug-in's resource bundle, and a help context id is attached. run works only on the first
 * selected element.
 */
package com.ibm.etools.iseries.varpg.internal.actions;

import com.ibm.etools.iseries.varpg.VARPGPlugin;
import com.ibm.etools.iseries.varpg.internal.view.ViewContentProvider;
import com.ibm.etools.iseries.varpg.model.ProjectFile;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.actions.SelectionListenerAction;
import org.eclipse.ui.PlatformUI;

public class BrowseCompileListingAction extends SelectionListenerAction 
{

    private ViewContentProvider fContentProvider;

    /**
     * This action is used to browse the compile listing of a project
     * 
     */
    public BrowseCompileListingAction(ViewContentProvider prv)
    {
        super(VARPGPlugin.getPlugin().getResourceKey("browse.compile.listing.name"));
        setToolTipText(VARPGPlugin.getPlugin().getResourceKey("browse.compile.listing.desc"));
        setDescription(VARPGPlugin.getPlugin().getResourceKey("browse.compile.listing.desc"));
        PlatformUI.getWorkbench().getHelpSystem().setHelp(this, "com.ibm.etools.iseries.varpg.browsecompilelistingdesc");
        fContentProvider = prv;
    }

    public void run()
    {

       IStructuredSelection sel = (IStructuredSelection)getStructuredSelection();
       Object obj = sel.getFirstElement();
       // An empty selection gives a null first element, which fails the instanceof test, so
       // nothing happens.
       if (!(obj instanceof ProjectFile))
       {
           return;
       }
       
       ProjectFile p = (ProjectFile)obj;
       // A null argument array means no switches are passed.
       VARPGRunner r = new VARPGRunner("fvdeblst.exe", p , null);
       r.run();
    }

}
