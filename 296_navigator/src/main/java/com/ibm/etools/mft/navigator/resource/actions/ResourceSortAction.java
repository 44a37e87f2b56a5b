package com.ibm.etools.mft.navigator.resource.actions;

import com.ibm.etools.mft.navigator.NavigatorMessages;
import com.ibm.etools.mft.navigator.resource.ISorterConstants;
import com.ibm.etools.mft.navigator.resource.ResourceSorter;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.TreeViewer;

public class ResourceSortAction
    extends Action
    implements ISorterConstants {

    /** 
     * @generated This field should not be modified 
     */
    public final static String copyright =
        "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
            + "US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    /** The viewer on which to set the sorter. */
    private TreeViewer viewer;
    /** The type of sort to perform. */
    protected int type;

    private String PROPERTY_QUALIFIER = "ResourceSortAction."; //$NON-NLS-1$

    /**
     * Constructs a new sort action of the given type for the given action
     * source.
     * 
     * @param viewer
     * @param type
     */
    public ResourceSortAction(TreeViewer viewer, int type) {
        super();
        this.viewer = viewer;
        setType(type);
        setEnabled(true);
    }

    public int getType() {
        return type;
    }

    /*
     * @see Runnable.run()
     */
    public void run() {
        // 2 keeps the resource order, so no sorter is used
        if (type == 2) {
            viewer.setSorter(null);
        } else {
            viewer.setSorter(new ResourceSorter(type));
        }
    }

    public void setType(int type) {
        this.type = type;
        if (type == 0) {
            setText(
                NavigatorMessages.getString(
                    PROPERTY_QUALIFIER + "byName"));//$NON-NLS-1$
            setToolTipText(
                NavigatorMessages.getString(
                    PROPERTY_QUALIFIER + "toolTipByName"));//$NON-NLS-1$
        } else if (type == 1) {
            setText(
                NavigatorMessages.getString(
                    PROPERTY_QUALIFIER + "byType"));//$NON-NLS-1$
            setToolTipText(
                NavigatorMessages.getString(
                    PROPERTY_QUALIFIER + "toolTipByType"));//$NON-NLS-1$
        } else if (type == 2) {
            setText(
                NavigatorMessages.getString(
                    PROPERTY_QUALIFIER + "byResourceOrder"));//$NON-NLS-1$ 
            setToolTipText(
                NavigatorMessages.getString(
                    PROPERTY_QUALIFIER + "toolTipByResourceOrder"));//$NON-NLS-1$
        } else {
            throw new IllegalArgumentException(
                NavigatorMessages.getString(
                    PROPERTY_QUALIFIER + "invalidSort"));//$NON-NLS-1$
        }
    }
}
