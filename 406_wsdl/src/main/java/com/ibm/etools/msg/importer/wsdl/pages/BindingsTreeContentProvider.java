/*
 * Builds a two-level JFace tree from a map of file paths to WSDL bindings. When the workspace root
 * is the input, its children are the map's path keys, sorted by their string form. Each path's
 * children are its bindings, sorted by the local part of the binding's QName. getParent goes back
 * up the same levels: from a binding to a Path built from its resource URI, and from a path to the
 * workspace root. hasChildren and getElements both reuse getChildren.
 */
package com.ibm.etools.msg.importer.wsdl.pages;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.wst.wsdl.Binding;

public class BindingsTreeContentProvider implements ITreeContentProvider {

	protected Map<IPath, List<Binding>> fPathsToBindings;

	public BindingsTreeContentProvider(Map<IPath, List<Binding>> pathsToBindings) {
		super();
		fPathsToBindings = pathsToBindings;
	}

	public Object[] getChildren(Object element) {
		if (element instanceof IWorkspaceRoot) {
			List list = new ArrayList();
			// The key set is copied into a new list so that sorting it leaves the map untouched.
			list.addAll(fPathsToBindings.keySet());
			Collections.sort(list, new Comparator<IPath>() {

				public int compare(IPath path, IPath path2) {
					return path.toString().compareTo(path2.toString());
				}

			});
			return list.toArray();
		}
		else if (element instanceof IPath) {
			// This list is the map's own, so the sort below reorders it in place for every holder
			// of the map; a path with no entry falls through to the empty array.
			List bindings = fPathsToBindings.get(element);
			if (bindings != null) {
				Collections.sort(bindings, new Comparator<Binding>() {

					public int compare(Binding binding, Binding binding2) {
						return binding.getQName().getLocalPart().compareTo(binding2.getQName().getLocalPart());
					}

				});
				return bindings.toArray();
			}
		}
		return new Object[0];
	}

	public Object getParent(Object element) {
		if (element instanceof IPath) {
			return ResourcesPlugin.getWorkspace().getRoot();
		}
		else if (element instanceof Binding) {
			URI uri = ((Binding) element).eResource().getURI();
			// toFileString gives null for a URI that is not a file URI, such as an http one, so
			// the whole URI string becomes the path instead.
			String file = uri.toFileString();
			if (file == null) {
				file = uri.toString();
			}
			return new Path(file);
		}
		return null;
	}

	public boolean hasChildren(Object element) {
		// The whole child array is built and sorted just to test whether it is empty.
		Object[] children = getChildren(element);
		if (children.length > 0) {
			return true;
		}
		return false;
	}

	public Object[] getElements(Object inputElement) {
		return getChildren(inputElement);
	}

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

}
