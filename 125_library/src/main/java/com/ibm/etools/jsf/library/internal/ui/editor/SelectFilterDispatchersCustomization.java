/*
 * Shows the filter dispatchers dialog, seeded with the current value. It returns the dialog's
 * content after OK, or null after cancel.
 */
package com.ibm.etools.jsf.library.internal.ui.editor;

import com.ibm.etools.jsf.library.internal.ui.editor.dialogs.SelectFilterDispatchersDialog;
import com.ibm.xwt.dde.customization.IAdvancedCustomizationObject;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.ui.IEditorPart;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Lets the user select the dispatchers of a filter.
 */
public class SelectFilterDispatchersCustomization implements IAdvancedCustomizationObject {
    
    public String invoke(String initialValue, Node currentNode, Element firstElement, IEditorPart part) {
        String value = null;
        
        // The initial value goes straight to the dialog so the current dispatchers are shown; no
        // editor file or project is needed here.
        SelectFilterDispatchersDialog dialog = new SelectFilterDispatchersDialog(part.getSite().getShell(), initialValue);
        if (dialog != null && dialog.open() == Dialog.OK) {
            value = dialog.getContent();
        } else {
            return null;
        }
        
        return value;
    }

}
