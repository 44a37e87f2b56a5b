/*
 * A viewer filter that shows only projects found in a caller-supplied list and lets every other
 * element pass, including the workspace root, folders and files. The constructor keeps the
 * caller's list object itself, so changes made through addProjects or removeProject are visible to
 * the caller and the other way round.
 */
package com.ibm.etools.mft.bar.editor.internal.ui;

import com.ibm.etools.mft.util.WMQIConstants;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

public class SourceFilter extends ViewerFilter implements WMQIConstants{
    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2008 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    ArrayList srcProjectList;
    
    public SourceFilter(ArrayList srcProjects) {
        super();
        srcProjectList = srcProjects;
    }
    
    public boolean select(Viewer viewer, Object parent, Object element) { 
        if (element instanceof IProject) { 
            IProject project = (IProject)element; 
            // Membership uses the list's contains, so projects are matched by equals.
            if (srcProjectList.contains(project)) 
                return true;
            else
                return false;
        }
        
        // includes workspace root, folder, or file
        return true;
    } 
    
    /**
     * Returns false and changes nothing when every given project is already listed; otherwise all
     * of them are appended, so those already present are added a second time.
     */
    public boolean addProjects(Collection projects) {
        if (srcProjectList.containsAll(projects)) {
            return false;
        }
        
        srcProjectList.addAll(projects);        
        return true;
    }
    
    public boolean removeProject(Collection projects) {
        if (srcProjectList.containsAll(projects)) {
            return true;
        }
        
        srcProjectList.removeAll(projects);
        return false;       
    }
}
