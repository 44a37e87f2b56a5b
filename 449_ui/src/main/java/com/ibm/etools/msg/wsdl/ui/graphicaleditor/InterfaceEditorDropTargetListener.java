/*
 * Handles drops onto the interface editor viewer through GEF's template transfer listener. The
 * listener turns the dragged template into a creation request, whose factory comes from getFactory
 * and instantiates the template.
 */
package com.ibm.etools.msg.wsdl.ui.graphicaleditor;

import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.dnd.TemplateTransfer;
import org.eclipse.gef.dnd.TemplateTransferDropTargetListener;
import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.swt.dnd.DropTargetEvent;

public class InterfaceEditorDropTargetListener extends TemplateTransferDropTargetListener {

    private static final String copyright = "Licensed Material - Property of Example Vendor  5724-I66 (C) Copyright Example Vendor Corporation 2005, 2012 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.".intern(); //$NON-NLS-1$

    public InterfaceEditorDropTargetListener(EditPartViewer viewer) {
        super(viewer);
    }
    
    /**
     * A new factory is made for each template, so every drop gets its own factory bound to the
     * object that was dragged.
     */
    protected CreationFactory getFactory(Object template) {
        return new InterfaceEditorElementCreationFactory(template);
    }
    
    /**
     * The superclass updates the creation request and target for the current drag position.
     */
    @Override
    protected void handleDragOver() {
        super.handleDragOver();

        boolean fromPalette = getTransfer() instanceof TemplateTransfer;
    }
    
    /**
     * Delegates unchanged to the superclass's drag-over handling.
     */
    @Override
    public void dragOver(DropTargetEvent event) {
        super.dragOver(event);
    }
}
