package com.ibm.etools.systems.filters.ui;

import com.ibm.etools.systems.core.ui.dialogs.SystemSimpleContentElement;
import com.ibm.etools.systems.filters.SystemFilterPoolManager;

/**
 * When we want to show a tree view of a set of filter pool managers for the
 * purpose of selecting or managing the managers, the manager provides
 * this data for the viewer to render.
 */
public interface SystemFilterPoolManagerUIProvider
{
	/**
	 * getTreeModel suits a model that is the same on every call. getTreeModelPreSelection lets the
	 * provider change a dynamic model first, for example to force a selection.
	 */
	public static final String copyright = "(c) Copyright Sample Vendor 2002."; //$NON-NLS-1$

	/**
	 * Return the filter pool managers we use
	 */
	public SystemFilterPoolManager[] getFilterPoolManagers();
	/**
	 * Return the tree model for display in the viewer...in terms of our own model.
	 * We don't care about the actual control in this code....
	 */
	public SystemSimpleContentElement getTreeModel();
    /**
     * Pre-selection of element is desired. Return the simple content model of the treeroot.
     * <ul>
     * <li>Call getTreeModel if your systemview/tree provider returns an empty, 
     *     static or dynamic model that is the same every time.
     * <li>Call getTreeModelPreSelection if your systemview/tree provider needs to change its dynamic model
     *     before returning the model, to force a selection of a certain object, for example.
     * </ul>
     */
    public SystemSimpleContentElement getTreeModelPreSelection(SystemSimpleContentElement objectToPreSelect);
}
