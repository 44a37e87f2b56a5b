/*
 * A viewer filter that keeps only files that at least one registered BAR generator delegate
 * accepts for adding to a BAR file. Delegates are asked in the manager's order, and the first
 * answer with OK severity ends the search. Folders, projects and any other non-file elements are
 * always filtered out.
 */
package com.ibm.etools.mft.bar.editor.internal.ui;

import com.ibm.etools.mft.bar.BARGeneratorDelegateManager;
import com.ibm.etools.mft.bar.model.IBarGeneratorDelegate;
import com.ibm.etools.mft.util.WMQIConstants;

import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

public class RightFilter extends ViewerFilter implements WMQIConstants {
    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2008 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
    
    public boolean select(Viewer viewer, Object parent, Object element) { 
        if (element instanceof IFile) {   
            IFile file = (IFile)element; 
          	// asking the bar generator delegates
          	Iterator delegates = BARGeneratorDelegateManager.getInstance().getBarGeneratorDelegates().iterator();
          	IBarGeneratorDelegate delegate;
          	IStatus status;
          	while (delegates.hasNext()) {
          		delegate = (IBarGeneratorDelegate)delegates.next();
          		// A null status, or any severity other than OK, counts as a refusal and the next
          		// delegate is asked; when none accepts, the file is hidden.
          		status = delegate.canAddToBarFile(file);
          		if (status != null && status.getSeverity() == IStatus.OK)
          			return true;
          	}
          	return false;
        }
        
        return false;
    } 
}
