/*
 * Supplies a tree viewer with workspace containers only. The workspace yields its projects, and
 * each open container yields its non-file members. getElements and hasChildren both go through
 * getChildren, so they share its filtering and its error handling. showClosedProjects decides
 * whether closed projects appear at the top level.
 */
package com.ibm.etools.mft.rad.enqueue.wizards;

import com.ibm.etools.mft.rad.RADMessagesUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class ContainerContentProvider implements ITreeContentProvider
{
	public static final String copyright = "Licensed Material - Property of IBM "+
		   "5724-E11, 5724-E26 "+
		   "(c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. "+
		   "US Government Users Restricted Rights - Use,"+
		   "duplication or disclosure restricted by GSA ADP Schedule "+
		   "Contract with IBM Corp.";


	private Viewer viewer;
	/**
	 * When true (the default), closed projects are listed, but they show no children because they
	 * are not accessible.
	 */
	private boolean showClosedProjects = true;

	/* (non-Javadoc)
	 * @see IContentProvider#dispose()
	 */
	public void dispose() {
	}
	
	/* (non-Javadoc)
	 * @see ITreeContentProvider#getChildren(Object)
	 */
	 public Object[] getChildren(Object element) {
		 if (element instanceof IWorkspace) 
		 {
			// check if closed projects should be shown
			IProject[] allProjects =
				((IWorkspace) element).getRoot().getProjects();
			// Returns the root's array as is; only the filtered case builds a new array.
			if (showClosedProjects)
				return allProjects;
			
			ArrayList accessibleProjects = new ArrayList();
			for (int i = 0; i < allProjects.length; i++) 
			{
				if (allProjects[i].isOpen())
					accessibleProjects.add(allProjects[i]);
			}
			return accessibleProjects.toArray();
		}

		if (element instanceof IContainer) 
		{
			IContainer container = (IContainer) element;
			// Closed projects and missing containers are skipped, so they fall through to the
			// empty result.
			if (container.isAccessible()) 
			{
				try 
				{
					List children = new ArrayList();
					IResource[] members = container.members();
					for (int i = 0; i < members.length; i++) 
					{
						// Keeps folders and projects and drops plain files, so only possible
						// containers are shown.
						if (members[i].getType() != IResource.FILE)
							children.add(members[i]);
					}
					return children.toArray();
				} 
				catch (CoreException e) 
				{
					// After reporting the failure, the method continues to the empty array instead
					// of throwing.
					RADMessagesUtil.postErrorOnException(e,"Plugin.name", e.getStatus());
				}
			}
		}
		return new Object[0];
	 }

	/* (non-Javadoc)
	 * @see ITreeContentProvider#getElements(Object)
	 */
	public Object[] getElements(Object element) {
		// The viewer input, typically the workspace, yields the same top-level list as
		// getChildren.
		return getChildren(element);
	}
	
	/* (non-Javadoc)
	 * @see ITreeContentProvider#getParent(Object)
	 */
	 public Object getParent(Object element) {
		 if (element instanceof IResource) {
			return ((IResource) element).getParent();
		 }
		 return null;
	 }

	/* (non-Javadoc)
	 * @see ITreeContentProvider#hasChildren(Object)
	 */
	 public boolean hasChildren(Object element) {
		 // Builds the full filtered child list just to test for at least one entry, so it repeats
		 // the members() call and any error report.
		 return getChildren(element).length > 0;
	 }

	/* (non-Javadoc)
	 * @see IContentProvider#inputChanged(Viewer, Object, Object)
	 */
	public void inputChanged(Viewer v, Object oldInput, Object newInput) {
		viewer = v;
	}

	/**
	 * Gives true only for a resource that no longer exists; any other object gives false.
	 */
	public boolean isDeleted(Object element) {
		// return whether the object exists in the workspace or not
		if (element instanceof IResource)
			return !((IResource)element).exists();
		return false;
	}

	public void showClosedProjects(boolean show) {
		showClosedProjects = show;
	}

}
