/*
 * Tree content for the error page: the workspace root lists IPath keys of a map, and each path
 * lists its diagnostics List. The map is null until setPathToDiagnostics is called, and until then
 * every element has no children. Because the map is read on each call, the viewer needs a refresh
 * after a new map is set for the change to show.
 */
package com.ibm.etools.mft.quickstartwizards.wsdlandxsd;

import com.ibm.etools.msg.validation.diagnostic.MSGDiagnostic;

import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class MultipleErrorPageTreeContentProvider implements ITreeContentProvider {

	protected Map fPathToDiagnostics;

	public MultipleErrorPageTreeContentProvider()
	{
	}

	public Object[] getChildren(Object parentElement) {
		// With no map yet, this falls through to the empty array for every element, root included.
		if (fPathToDiagnostics != null)
		{
			if (parentElement instanceof IWorkspaceRoot)
			{
				return fPathToDiagnostics.keySet().toArray();
			}
			else if (parentElement instanceof IPath)
			{
				Object object = fPathToDiagnostics.get(parentElement);
				if (object != null)
				{
					List children = (List)object;
					return children.toArray();				
				}
			}
		}
		return new Object[0];
	}

	/**
	 * A path's parent is the workspace root. A diagnostic's parent is a new Path built from its
	 * location URI, found by no map lookup.
	 */
	public Object getParent(Object element) {
		if (element instanceof IPath)
		{
			return ResourcesPlugin.getWorkspace().getRoot();
		}
		else if (element instanceof MSGDiagnostic)
		{
			return new Path(((MSGDiagnostic)element).getLocationURI());
		}
		return null;
	}

	/**
	 * Gets the full child array just to test its length, so the cost matches getChildren.
	 */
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

	/**
	 * <p>Sets the paths and diagnostic mapping.</p><br>
	 * <b>void setPathToDiagnostics(Map)</b>
	  * @param pathToDiagnostics
	 */
	public void setPathToDiagnostics(Map pathToDiagnostics) {
		fPathToDiagnostics = pathToDiagnostics;
	}
}
