package com.ibm.etools.mft.navigator.resource;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * A viewer filter for prevent certain projects from being shown in the resource navigator.
 */
public class ProjectFilter extends ViewerFilter {
    
    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	
    /* Hide Closed Filter */
    protected boolean hideClosed;
	
    /* Hide non Broker Projects */
    protected String[] naturesToShow;
	
    /**
     * Create a new ProjectFilter
     * 
     * @param hideClosed - if true closed projects will be hidden.
     * @param naturesToShow - if non null then only IProjects that have one of the natures will be shown.
     */
    public ProjectFilter(boolean hideClosed, String[] naturesToShow) {
        // The array is kept as given, not copied, so later changes by the caller change what is
        // shown.
        this.hideClosed = hideClosed;
        this.naturesToShow = naturesToShow;
    }
    
    /**
     * (non-Javadoc)
     * Method declared on <code>ViewerFilter</code>.
     */
    public boolean select(Viewer viewer, Object parent, Object element) {
        if (element instanceof IProject) {
            IProject project = (IProject) element;
            // Closed projects are hidden before any nature test runs.
            if (hideClosed) {
                if (!project.isOpen()) {
                    return false;
                }
            }
            // A null array skips the nature test. An empty array hides every project, since show
            // is never set.
            if (naturesToShow != null) {
                boolean show = false;
                // hasNature throws for a project that is not open. Any exception leaves show as it
                // stands, so with hideClosed false such a project is hidden unless an earlier
                // nature matched.
                try {
                  for (int i = 0; i < naturesToShow.length; i++) {
                    if (project.hasNature(naturesToShow[i])) {
                    	show = true;
                    	break;
                    }
                  }
                } catch (Exception e) {
                }
                return show;
            }
        }
		// Elements other than projects always pass this filter.
		return true;
    }
    
    /**
     * @return String[] - returns the names of the natures that this filter will show.
     */
    public String[] getNatures() {
    	// Returns the stored array itself, not a copy.
    	return naturesToShow;
    }

}
