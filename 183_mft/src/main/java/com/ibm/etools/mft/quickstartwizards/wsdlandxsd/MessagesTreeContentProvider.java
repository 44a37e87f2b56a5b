/*
 * Supplies a two-level tree from a map of IPath keys to List values. The workspace root yields the
 * map's keys, and each path yields its list. getElements and hasChildren both go through
 * getChildren, so hasChildren builds the full child array to test for emptiness. A path with no
 * map entry, or any other element, gets an empty array.
 */
package com.ibm.etools.mft.quickstartwizards.wsdlandxsd;

import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class MessagesTreeContentProvider implements ITreeContentProvider {

	protected Map fPathsToMessages;
	
	public MessagesTreeContentProvider(Map pathsToMessages)
	{
		fPathsToMessages = pathsToMessages;
	}
	
	public Object[] getChildren(Object parentElement) {		
		if (parentElement instanceof IWorkspaceRoot)
		{
			return fPathsToMessages.keySet().toArray();
		}
		else if (parentElement instanceof IPath)
		{
			Object object = fPathsToMessages.get(parentElement);
			if (object != null)
			{
				List children = (List)object;
				return children.toArray();				
			}
		}
		return new Object[0];
	}

	/**
	 * Only paths report a parent, the workspace root. List items return null because the map
	 * cannot be searched backwards here.
	 */
	public Object getParent(Object element) {
		if (element instanceof IPath)
		{
			return ResourcesPlugin.getWorkspace().getRoot();
		}
		return null;
	}

	public boolean hasChildren(Object element) {
		Object[] elems = getChildren(element);
		if (elems.length > 0)
		{
			return true;
		}
		return false;
	}

	public Object[] getElements(Object inputElement) {		
		return getChildren(inputElement);
	}

	public void dispose() {	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) { }

}
