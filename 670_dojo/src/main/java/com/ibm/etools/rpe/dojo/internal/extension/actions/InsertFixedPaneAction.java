/*
 * Behaves exactly like InsertItemAction, with the same before/after insertion and icon, under a
 * separate type name.
 */
package com.ibm.etools.rpe.dojo.internal.extension.actions;

import org.eclipse.jface.resource.ImageDescriptor;
import org.w3c.dom.Node;

public class InsertFixedPaneAction extends InsertItemAction {

    public InsertFixedPaneAction(Node node, boolean isBefore) {
        super(node, isBefore);
    }
    
    public ImageDescriptor getImageDescriptor() {
        return super.getImageDescriptor();
    }
}
