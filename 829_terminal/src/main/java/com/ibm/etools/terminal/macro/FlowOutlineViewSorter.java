package com.ibm.etools.terminal.macro;

import com.ibm.etools.terminal.FlowNode;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

/**
 * <p>
 * Implements sorter for outline view that positions nodes with more
 * reachable children higher than other nodes.
 * </p>
 * 
 */
public class FlowOutlineViewSorter extends ViewerSorter
{
    public final static String copyright = 
        "Licensed Materials - Property of Example Vendor "+
        "AIMCSFM00 "+
        "(C) Copyright Example Vendor 2005 " +
        "All Rights Reserved. " +
        "US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by " +
        "GSA ADP Schedule Contract with Example Vendor.";
        
    /**
     * Whether to enable sorting in the flow outline.
     */
    public final static boolean enableOutlineSorter = true;
    public final static boolean debug = false;

    /**
     * Create an instance of the viewer sorter.
     */
    public FlowOutlineViewSorter()
    {
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.ViewerSorter#compare(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
     */
    public int compare(Viewer viewer, Object e1, Object e2)
    {
        // If not both data tree objects, call super
        if (!(e1 instanceof DataTreeObject) || !(e2 instanceof DataTreeObject))
        {
            // Mixed or foreign elements fall back to the default label-based ordering, so only
            // pairs of flow nodes use the child-count rule.
            return super.compare(viewer, e1, e2);
        }
        Object o1 = ((DataTreeObject) e1).getData();
        Object o2 = ((DataTreeObject) e2).getData();
        
        // If data objects are not both FlowNode objects, call super
        if (!(o1 instanceof FlowNode) || !(o2 instanceof FlowNode))
        {
            return super.compare(viewer, e1, e2);
        }

        // At this point, we have two data objects which are both
        // FlowNode objects; sort by reachable children
        // (children reachable from this node)
        FlowNode node1 = (FlowNode) o1;
        FlowNode node2 = (FlowNode) o2;
        
        // Nodes with more reachable children sort first, so the larger count must yield a negative
        // result; for example counts 5 and 2 give -1 and the first node goes above the second.
        int count1 = node1.getReachableChildren().length;
        int count2 = node2.getReachableChildren().length;
        
        if (count1 < count2)
        {
            return 1;
        }
        else if (count1 > count2)
        {
            return -1;
        }
        else
            return 0; // means the same
    }
}
