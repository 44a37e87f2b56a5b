/*
 * Opens the icon selection dialog for the project of the file being edited. It returns the chosen
 * filename, or null when the dialog is cancelled.
 */
package com.ibm.etools.jsf.library.internal.ui.editor;

import com.ibm.etools.jsf.library.internal.ui.editor.dialogs.SelectIconDialog;
import com.ibm.xwt.dde.customization.IAdvancedCustomizationObject;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.ui.IEditorPart;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Lets the user select the icon of a category.
 */
public class SelectCategoryIconCustomization implements IAdvancedCustomizationObject {
    
    public String invoke(String iconPath, Node currentNode, Element firstElement, IEditorPart part) {
        // The editor input must adapt to a workspace file, because its project is what the dialog
        // is given.
        IFile jldFile = (IFile)part.getEditorInput().getAdapter(IFile.class);

        SelectIconDialog dialog = new SelectIconDialog(part.getSite().getShell(), jldFile.getProject(), true, false);
        if (dialog != null && dialog.open() == Dialog.OK) {
            // The incoming value is replaced outright; it is never passed to the dialog to
            // preselect anything.
            iconPath = dialog.getFilename();
        } else {
            return null;
        }
        
        return iconPath;
    }

}
