package com.ibm.etools.multicore.tuning.views.hotspots.view;

import com.ibm.etools.multicore.tuning.views.hierarchy.ProfileHierarchyGroupNode;
import com.ibm.etools.multicore.tuning.views.hierarchy.ProfileHierarchyNode;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;

/**
 * Custom comparator for Process viewer. Sorts the child nodes of the group 
 */
public class ProcessHierarchyComparator extends ViewerComparator
{
    /* (non-Javadoc)
     *
     * Returns a negative, zero, or positive value depending on whether the first element is less than, 
     * equal to, or greater than the second element. The elements can be compared by name.
     * 
     * @see org.eclipse.jface.viewers.ViewerComparator#compare(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
     */
    @Override
    public int compare(Viewer viewer, Object e1, Object e2)
    {
        // only hierarchy nodes are compared
        if( e1 instanceof ProfileHierarchyNode && e2 instanceof ProfileHierarchyNode)
        {
            ProfileHierarchyNode n1 = (ProfileHierarchyNode) e1;
            ProfileHierarchyNode n2 = (ProfileHierarchyNode) e2;
            
            // Only children of user-defined groups are sorted by name; predefined children and
            // groups keep their model order.
            if (isFilterCategory(n1) && isFilterCategory(n2)) 
            {
                return n1.getName().compareToIgnoreCase(n2.getName());
            }
        }
        
        return  0;
    }
    
    /**
     * Return true if the node's parent is a group node that is not predefined.
     */
    private boolean isFilterCategory(ProfileHierarchyNode node){
        
        // Nodes without a group parent, such as top-level groups, are never treated as filter
        // categories.
        if (!(node.getParent() instanceof ProfileHierarchyGroupNode))
        {
            return false;
        }
        if (((ProfileHierarchyGroupNode) node.getParent()).isPredefined())
        {
            return false;
        }
                
        return true;
    }
}
