/*
 * A menu action that applies one of three sort orders to a tree viewer. setType validates the int
 * type and picks the label and tooltip message keys for it. run then installs a new ResourceSorter
 * built from that type, or removes the sorter for type 2 so that elements appear in the order the
 * content provider gives them.
 */
package com.ibm.etools.mft.navigator.resource.actions;

import com.ibm.etools.mft.navigator.NavigatorMessages;
import com.ibm.etools.mft.navigator.resource.ISorterConstants;
import com.ibm.etools.mft.navigator.resource.ResourceSorter;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.TreeViewer;

public class ResourceSortAction extends Action implements ISorterConstants {
    public static final String copyright = 
"Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 "
+ "(c)Copyright Example Vendor 2002, 2007 - All Rights Reserved. US Government Users "
+ "Restricted Rights - Use,duplication or disclosure restricted by GSA "
+ "ADP Schedule Contract with Example Vendor.";

    /**
     * The sort kind: 0 sorts by name, 1 by type and 2 by resource order; setType rejects any other
     * value.
     */
    protected int type;

    private TreeViewer viewer;

    /**
     * This is the prefix for message keys; for example, it is joined with "byName" to form the key
     * ResourceSortAction.byName.
     */
    private String PROPERTY_QUALIFIER = "ResourceSortAction."; //$NON-NLS-1$

    public ResourceSortAction(TreeViewer viewer, int type) {
        super();
        this.viewer = viewer;
        // Because setType runs in the constructor, an unsupported type makes construction fail
        // with IllegalArgumentException.
        setType(type);
        setEnabled(true);
    }

    public int getType() {
        return type;
    }

    public void run() {
    	// type 2 keeps the resource ordering, so no sorter is used
    	if (type == 2) {
            this.viewer.setSorter(null);
        } else {
	        // Types 0 and 1 are passed unchanged to a new sorter on every run; only type 2 skips
	        // the sorter.
	        ResourceSorter newSorter = new ResourceSorter(type);
	        this.viewer.setSorter(newSorter);
    	}
    }

    public void setType(int selectedType) {
        this.type = selectedType;
        if (this.type == 0) {
            setText(NavigatorMessages.getString(PROPERTY_QUALIFIER + "byName")); //$NON-NLS-1$
            setToolTipText(NavigatorMessages.getString(PROPERTY_QUALIFIER + "toolTipByName")); //$NON-NLS-1$
        } else if (this.type == 1) {
            setText(NavigatorMessages.getString(PROPERTY_QUALIFIER + "byType")); //$NON-NLS-1$
            setToolTipText(NavigatorMessages.getString(PROPERTY_QUALIFIER + "toolTipByType")); //$NON-NLS-1$
        } else if (this.type == 2) {
        	setText(NavigatorMessages.getString(PROPERTY_QUALIFIER + "byResourceOrder"));
        	setToolTipText(NavigatorMessages.getString(PROPERTY_QUALIFIER + "toolTipByResourceOrder"));
        } else {
            // The exception's message text is itself looked up from the message bundle.
            throw new IllegalArgumentException(
                NavigatorMessages.getString(PROPERTY_QUALIFIER + "invalidSort")); //$NON-NLS-1$
        }

    }
}
