package com.ibm.etools.jsf.library.internal.ui.editor;

import com.ibm.etools.jsf.library.internal.ui.editor.dialogs.SelectIconDialog;
import com.ibm.xwt.dde.customization.IAdvancedCustomizationObject;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.ui.IEditorPart;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Lets the user select a large icon; a matching small icon, if any,
 * is stored in the 'small-icon' attribute.
 */
public class SelectLargeIconCustomization implements IAdvancedCustomizationObject {
    
    /**
     * Returns the chosen large icon path, or null on cancel; as a side effect a matching small
     * icon, when the dialog reports one, is written to firstElement before returning.
     */
    public String invoke(String initialValue, Node currentNode, Element firstElement, IEditorPart part) {
        String iconPath = null;

        // Get the JLD IFile; this is necessary to get the project
        IFile jldFile = (IFile)part.getEditorInput().getAdapter(IFile.class);

        SelectIconDialog dialog = new SelectIconDialog(part.getSite().getShell(), jldFile.getProject(), false, true);
        if (dialog != null && dialog.open() == Dialog.OK) {
            // Set the small-icon attribute
            if (dialog.getOtherFilename() != null) {
                // Written only on OK and only when a counterpart exists, so an existing small-icon
                // value is left untouched otherwise.
                firstElement.setAttribute("small-icon", dialog.getOtherFilename()); //$NON-NLS-1$
            }
            iconPath = dialog.getFilename();
        } else {
            return null;
        }
        
        return iconPath;
    }

}
