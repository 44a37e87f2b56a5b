package com.ibm.etools.iseries.remotebuild.styles;

import com.ibm.etools.iseries.core.api.ISeriesConnection;
import com.ibm.etools.iseries.perspective.model.AbstractISeriesNativeObject;
import com.ibm.etools.iseries.perspective.model.AbstractISeriesProject;
import com.ibm.etools.iseries.perspective.model.AbstractISeriesResource;
import com.ibm.etools.iseries.perspective.model.util.ISeriesProjectRSEUtil;
import com.ibm.etools.iseries.remotebuild.BuildActionDelegate;
import com.ibm.etools.iseries.remotebuild.RBProject;
import com.ibm.etools.iseries.remotebuild.RBResource;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * This abstract class contains common logic pertaining
 * to all actions that work on the network.
 */

public abstract class RemoteAction extends BuildActionDelegate {
	public static final String copyright = "© Copyright Example Vendor 2002, 2006.  All Rights Reserved.";
	/**
	 * Returns true if the current selection contains all computer-local objects.
	 * Returns false if any non-local or non-model object is in the selection,
	 * or if the selection is empty.
	 */
	protected final boolean selectionIsLocal() {
		IStructuredSelection selection = getSelection();
		// A null or empty selection counts as not local, so actions stay disabled with nothing
		// selected.
		if (selection == null) return false;
		if (selection.isEmpty()) return false;
		Iterator it = selection.iterator();
		while(it.hasNext()) {
			Object o = (Object) it.next();
			if (o instanceof AbstractISeriesResource) {
				AbstractISeriesResource r = (AbstractISeriesResource) o;
				if (!r.getIsLocal()) return false;
			}
			else {
				// Anything that is not a model resource makes the whole selection non-local.
				return false;
			}
		}
		return true;
	}
	/**
	 * Returns true if the current selection contains all objects
	 * from the iSeries Model.  Returns false, otherwise.  Also
	 * returns false if the selection is empty.
	 */
	protected final boolean selectionIsModelResource() {
		IStructuredSelection selection = getSelection();
		if (selection == null) return false;
		if (selection.isEmpty()) return false;
		Iterator it = selection.iterator();
		while(it.hasNext()) {
			Object o = (Object) it.next();
			if (!(o instanceof AbstractISeriesResource)) {
				return false;
			}
		}
		return true;
	}
	/**
	 * Compares two RBResource objects and
	 * decides if they are the same by
	 * comparing their keys.
	 */
	private Comparator resourceComparator = new Comparator() {
		public int compare(Object a, Object b) {
			String pna = getKey(a);
			String pnb = getKey(b);
			return pna.compareTo(pnb);
		}
		public boolean equals(Object a, Object b) {
			String pna = getKey(a);
			String pnb = getKey(b);
			return pna.equals(pnb);
		}
		private String getKey(Object o) {
			if (o != null && o instanceof RBResource) {
				String pn = ((RBResource) o).getLongKey();
				if (pn != null)
				    return pn;
			}
			throw new IllegalArgumentException();
		}
	};
	/**
	 * Given a list of RBResources, creates and fills out
	 * an ordered set with all the ancestors and descendants
	 * of the original list.  Duplicates are not generated.
	 */
	protected final SortedSet getMinimalCompletion(List resourceList) {
		// The TreeSet uses key order, so resources with equal long keys collapse into one entry.
		SortedSet result = new TreeSet(resourceComparator);
		Iterator it = resourceList.iterator();
		while(it.hasNext()) {
			RBResource r = (RBResource) it.next();
			result.addAll(complete(r));
		}
		return result;
	}
	/**
	 * Given an RBResource, creates an ordered set of all ancestors,
	 * descendants and the resource itself.
	 */
	private final SortedSet complete(RBResource resource) {
		SortedSet result = new TreeSet(resourceComparator);
		// Null or non-local resources add nothing, not even their relatives.
		if (resource == null) return result;
		if (!resource.isLocal()) return result;
		result.add(resource);
		result.addAll(resource.getAncestors());
		result.addAll(resource.getDescendents());
		return result;
	}
	/**
	 * Intentionally does nothing; action exceptions are ignored.
	 */
	protected final void handleActionException(Exception e) {
	}
	
	/**
	 * Indicates whether the source project for this operation
	 * has a valid connection or not.
	 * Returns false if there is any sort of problem.
	 */
	protected boolean isConnectionValid() {
	    //	get the project
	    RBProject project = getProject();
	    
        if (project == null)
            return false;
	    
	    //	get the project model object
		AbstractISeriesProject modelProject = project.getModelProject();
		if (modelProject == null)
			return false;
		
		//	get the connection
		ISeriesConnection iConnection = ISeriesProjectRSEUtil.getAssociatedConnection(modelProject);
	    
        return (iConnection != null);
	}
	
    /**
     * Indicates whether any of the resources 
     * selected are SAVF files
     * @return Returns <false> if none of the resources 
     * selected are SAVF files; otherwise returns <true>
     */
    protected final boolean hasAnySavfSelection() {
        // Assumes a non-null selection, unlike selectionIsLocal.
        final Iterator resources = getSelection().iterator();
        
        while(resources.hasNext()) {
            final Object next = resources.next();
            if (next instanceof AbstractISeriesNativeObject) {
                final AbstractISeriesNativeObject iSeriesObject 
                	= (AbstractISeriesNativeObject)next;
                // Only local leaf objects are checked, since only they have a base file that could
                // be a save file.
                if (iSeriesObject.getIsLocal() && iSeriesObject.isLeafObject()) {
                    final IFile file = iSeriesObject.getBaseIFile();
                    if (isSaveFile(file))
                        return true;
                }
            }
        }
        return false;
    }
    
    /**
     * A file is considered a SAVF if its file extension 
     * is <code>savf</code> and it is in the 
     * root project folder
     * @param file The file being considered 
     * @return Returns <true> if <b>file</b> is
     * a SAVF; otherwise <false> is returned
     */
    private final boolean isSaveFile(IFile file) {
        boolean result = false;
        final String ext = file.getFileExtension();
        final IContainer parent = file.getParent();
        
        // A savf extension only marks a save file when the file sits directly in the project root;
        // in a subfolder it does not.
        if (ext != null &&
            ext.equalsIgnoreCase("savf") &&
            parent instanceof IProject) {
            result = true;
        }
        
        return result;
    }
}
