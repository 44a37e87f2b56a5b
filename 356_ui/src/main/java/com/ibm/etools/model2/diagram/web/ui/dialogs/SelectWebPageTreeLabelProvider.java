/*
 * Label provider for the web page tree: FolderHandle elements get the folder icon and their name,
 * HTMLHandle elements get the web page icon and their name, and any other element gets null for
 * both, leaving it blank.
 */
package com.ibm.etools.model2.diagram.web.ui.dialogs;

import com.ibm.etools.image.extensible.FolderHandle;
import com.ibm.etools.model2.diagram.web.ui.WebUIPlugin;
import com.ibm.etools.model2.webtools.handles.HTMLHandle;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;

public class SelectWebPageTreeLabelProvider implements ILabelProvider {

   
    public Image getImage(Object element) {
        if(element instanceof FolderHandle) {
            return WebUIPlugin.getImage("icons/obj16/folder.gif"); //$NON-NLS-1$
        }
        if(element instanceof HTMLHandle) {
            return WebUIPlugin.getImage("icons/obj16/webpage_obj.gif"); //$NON-NLS-1$
        }          

        return null;
    }

    public String getText(Object element) {
        if(element instanceof FolderHandle) {
            FolderHandle handle = (FolderHandle)element;
            return handle.getName();
        }
        if(element instanceof HTMLHandle) {
            HTMLHandle handle = (HTMLHandle)element;
            return handle.getName();
        }  
        return null;
    }


    /**
     * Listeners are not stored and isLabelProperty always returns false, so labels change only
     * when the viewer refreshes its elements.
     */
    public void addListener(ILabelProviderListener listener) {
    }

   
    public void dispose() {
    }

    
    public boolean isLabelProperty(Object element, String property) {
        return false;
    }

    public void removeListener(ILabelProviderListener listener) {
    }

    
}
