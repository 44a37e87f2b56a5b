package com.ibm.etools.webtools.wdotags.vct;

import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.Node;

/**
 * Contract for a visual action bound to the node under the cursor, exposing its properties
 * composite and visibility.
 */
public interface IWdoVct {
    /**
     * Called when the cursor moves to a node. Validates the current node as
     * necessary.
     */
    public boolean isValidForNode(Node node);

    /**
     * Called after construction to determine if creation of the visual elements
     * was successful.
     */
    public boolean isCreated();

    /**
     * Returns the composite to display in the properties view for this action.
     */
    public Composite getAttrComposite();

    /**
     * Propagates the visibility change to this user action.
     */
    public void setVisible(boolean visible);

}
