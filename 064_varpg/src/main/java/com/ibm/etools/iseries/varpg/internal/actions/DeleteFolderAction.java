/*
 * Action that removes a folder from the view after the user confirms. It reads the first selected
 * element and, if it is a ParentFolder, asks a yes/no question titled with the folder's name. On a
 * yes it posts a DEL_FOLDER event carrying the folder to the content provider. No external program
 * runs and no files are touched here.
 */
package com.ibm.etools.iseries.varpg.internal.actions;

import com.ibm.etools.iseries.varpg.VARPGPlugin;
import com.ibm.etools.iseries.varpg.internal.view.EventInfo;
import com.ibm.etools.iseries.varpg.internal.view.ViewContentProvider;
import com.ibm.etools.iseries.varpg.model.ParentFolder;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.actions.SelectionListenerAction;
import org.eclipse.ui.PlatformUI;

public class DeleteFolderAction extends SelectionListenerAction 
{

    private ViewContentProvider fContentProvider;

    /**
     * This action is used to remove a given folder
     * 
     */
    public DeleteFolderAction(ViewContentProvider prv)
    {
        super(VARPGPlugin.getPlugin().getResourceKey("delete.folder.name"));
        setToolTipText(VARPGPlugin.getPlugin().getResourceKey("delete.folder.desc"));
        setDescription(VARPGPlugin.getPlugin().getResourceKey("delete.folder.desc"));
        PlatformUI.getWorkbench().getHelpSystem().setHelp(this, "com.ibm.etools.iseries.varpg.deletefolderdesc");
        fContentProvider = prv;
    }

    public void run()
    {

       IStructuredSelection sel = (IStructuredSelection)getStructuredSelection();
       Object obj = sel.getFirstElement();
       // Anything other than a ParentFolder, including an empty selection, is ignored.
       if (!(obj instanceof ParentFolder))
       {
           return;
       }
       
       ParentFolder pf = (ParentFolder)obj;
       
       
       // openQuestion blocks until the user answers and returns true only for Yes.
       boolean rc = MessageDialog.openQuestion(VARPGPlugin.getPlugin().getShell(), "Remove - " + pf.getName(), "Remove folder from view?" );
       if (rc)
       {
           // The event carries the folder and the DEL_FOLDER type; the content provider decides
           // how the view changes.
           EventInfo event = new EventInfo();
           event.setObject(pf);
           event.setType(EventInfo.DEL_FOLDER);
           fContentProvider.elementChanged(event);
       }

    }

}
