/*
 * Toolbar action that lets the user pick a directory and adds it to the view as a new folder. The
 * label and tooltip come from the resource bundle and the icon from Constants.ICON_NEWFOLDER. run
 * opens a directory chooser on the active shell, wraps the chosen path in a ParentFolder, and
 * sends an ADD_FOLDER event with it to the content provider. Cancelling the dialog adds nothing.
 */
package com.ibm.etools.iseries.varpg.internal.actions;

import com.ibm.etools.iseries.varpg.Constants;
import com.ibm.etools.iseries.varpg.VARPGPlugin;
import com.ibm.etools.iseries.varpg.internal.view.EventInfo;
import com.ibm.etools.iseries.varpg.internal.view.ViewContentProvider;
import com.ibm.etools.iseries.varpg.model.ParentFolder;

import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.ui.actions.SelectionListenerAction;

public class NewFolderButtonAction extends SelectionListenerAction {

    private ViewContentProvider fContentProvider;

    /**
     * This action is used to add new folders whose content is shown on this tab
     * 
     */
    public NewFolderButtonAction(ViewContentProvider prv) 
    {
        super(VARPGPlugin.getPlugin().getResourceKey(
                "new.folder.button.name"));
        // The action takes an image descriptor rather than the cached image from
        // Constants.getImage, so no image is created here.
        setImageDescriptor(VARPGPlugin.getPlugin().getImageObject(Constants.ICON_NEWFOLDER));
        setToolTipText(VARPGPlugin.getPlugin().getResourceKey(
                "new.folder.button.desc"));
        fContentProvider = prv;
    }

    public void run()
    {

        DirectoryDialog dd = new DirectoryDialog(VARPGPlugin.getPlugin().getShell());
        dd.setMessage(VARPGPlugin.getPlugin().getResourceKey("new.folder.button.text"));
        // open blocks until the user chooses a directory and returns null if the dialog is
        // cancelled.
        String path = dd.open();
        if (path == null)
        {
            return;
        }
        // The folder is built from the absolute path returned by the dialog.
        ParentFolder pf = new ParentFolder(path);
              
        // Add the item
        EventInfo event = new EventInfo();
        // The event carries the new folder, typed ADD_FOLDER; the content provider then updates
        // the view.
        event.setObject(pf);
        event.setType(EventInfo.ADD_FOLDER);
        fContentProvider.elementChanged(event);
    }

}
