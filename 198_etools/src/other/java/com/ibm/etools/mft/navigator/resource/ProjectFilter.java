/*
 * Filters workspace projects in a viewer by open state and by nature, and keeps every element that
 * is not a project. A closed project is hidden when hideClosed is set; otherwise, when a nature
 * list is given, a project is kept only if it has at least one of those natures.
 */
package com.ibm.etools.mft.navigator.resource;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

public class ProjectFilter extends ViewerFilter {

    public static final String copyright = "Licensed Material - Property of Northwind 5724-E11, 5724-E26 (c)Copyright Northwind Ltd. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Ltd."; //$NON-NLS-1$

    protected boolean hideClosed;
    /**
     * Null turns the nature test off; an empty array hides every project that reaches the test.
     */
    protected String[] naturesToShow;

    public ProjectFilter(boolean hideClosed, String[] naturesToShow) {
        super();
        this.hideClosed = hideClosed;
        this.naturesToShow = naturesToShow;
    }
    

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ViewerFilter#select(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
	 */
	public boolean select(Viewer viewer, Object parentElement, Object element) {
        if (element instanceof IProject) {
            IProject resource = (IProject)element;
            
            if (hideClosed && !resource.isOpen()) { 
                return false;
            }
            
            if (naturesToShow != null) {
            	boolean result = false;
            	// Any exception from hasNature, for example on a closed project, ends the search,
            	// and the project is hidden because result stays false.
            	try {
            		for (int i = 0; i < naturesToShow.length; i++) {
                        if (resource.hasNature(naturesToShow[i])) {
                        	return true;
                        }
                    }	
            	} catch (Exception e) {
            		// ignore
            	}
        	    
        	    return result;
            }
        }
        
        return true;
    }

    /**
     * Returns the project natures
     * 
     * @return String[]
     */
    public String[] getNatures() {
        return naturesToShow;
    }
}
