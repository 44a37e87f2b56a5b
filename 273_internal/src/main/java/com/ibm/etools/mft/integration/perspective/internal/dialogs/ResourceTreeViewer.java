package com.ibm.etools.mft.integration.perspective.internal.dialogs;

import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Widget;

public class ResourceTreeViewer extends TreeViewer {

    public ResourceTreeViewer(Composite parent, int style) {
        super(parent, style);
    }

    /**
     * Unmaps the element for every item of it that is missing or disposed,
     * and updates the last valid item if the element had several items.
     * 
     * @param element
     */
    public void removeItemIfDisposed(Object element) {
        // An element can map to more than one tree item, so every item found is checked.
        Widget[] items = findItems(element);
        Widget lastValidItem = null;
        for (int i = 0; i < items.length; i++) {
            if (items[i] != null && !items[i].isDisposed()) {
                lastValidItem = items[i];
            } else {
                // Each missing or disposed item unmaps the element again.
                unmapElement(element);
            }
        }
        // The surviving item is refreshed only when the element had several items, so a lone valid
        // item is left as it is.
        if (lastValidItem != null && items.length > 1) {
            doUpdateItem(lastValidItem, element, true);
        }
    }

    public Widget lookForItem(Object element) {
        return findItem(element);
    }
}
