package com.ibm.etools.systems.view;

import org.eclipse.swt.widgets.Item;

/**
 *  A tree wrapper interface for the common objects
 */
public interface ISystemTree {

    /**
     * Operations a tree view provides for system objects that are shown in it.
     */
    public static final String Copyright =
       "(C) Copyright IBM Corp. 2002  All Rights Reserved.";

    /**
     * Determine if all the selected items in the system tree have the same parent.
     */
    public boolean sameParent();

    /**
     * Select or deselect the given object.
     */
    public void select(Object element, boolean reconcile);

    /**
     * Given an abstract element in the tree, return an array of all 
     *  viewer tree nodes in the tree that reflect that element.
     */
    public Object[] getElementNodes(Object element);

    /**
     * Return the count of children under this element in the tree.
     */
    public int getChildCount(Object element);

    /**
     * Return the selected parent node.
     */
    public Object getSelectedParent();

    /**
     * Return the root parent object.
     */
    public Object getRootParent();

    /**
     * Return true if the given element is selected or has a selected ancestor.
     */
    public boolean isSelectedOrChildSelected(Object element);

    /**
     * Update the property sheet.
     */
    public void updatePropertySheet();

    /**
     * Return an Item reflecting the root of the selection
     */
    public Item getViewerItem();
}
