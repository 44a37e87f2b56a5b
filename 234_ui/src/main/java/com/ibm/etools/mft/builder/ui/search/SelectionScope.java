/*
 * Turns a structured selection into a search scope made of the selected resources. The constructor
 * adapts each selected element to IResource once, keeps the results, and builds a comma-separated
 * description from their names, or "Resources" when nothing adapts. encloses then answers by path
 * containment against that fixed list, and getDescription returns the text built at construction.
 */
package com.ibm.etools.mft.builder.ui.search;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * Implementation of ISymbolSearchScope based on the currently selected resources.
 */
public class SelectionScope implements ISymbolSearchScope {
	private final IResource[] resources;
	private String description;

	/**
	 * Cached IResource class, looked up on first use and then shared by every instance.
	 */
	static Class iResourceClass;

	public SelectionScope(IStructuredSelection selection) {
		resources = getResources(selection);

		if (resources != null && resources.length > 0 && resources[0] != null) {
			StringBuffer description = new StringBuffer();
			description.append(resources[0].getName());
			for (int i=1; i<resources.length; i++) {
				if (resources[i] != null) {
					description.append(", ");
					description.append(resources[i].getName());
				}
			}
			this.description = description.toString();
		}
		else {			
			// Empty or non-adaptable selection; this assigns the field, since the local buffer
			// exists only in the if branch.
			description = "Resources";
		}
	}
	
	/**
	 * Return the IResources as an array.
	 * 
	 * @param selection 
	 * @return IResource[].
	 */
	private static IResource[] getResources(IStructuredSelection selection) { 
		List resourceList = new ArrayList();

		for (Iterator iterator = selection.iterator(); iterator.hasNext();) { 
			Object object = iterator.next();
			if (object instanceof IAdaptable) { 
				IAdaptable adaptable = (IAdaptable)object;
				Class clazz = iResourceClass;
				if (clazz == null) {
					try {
						clazz = Class.forName("org.eclipse.core.resources.IResource");
					}
					catch (ClassNotFoundException ex) {
						throw new NoClassDefFoundError(ex.getMessage()); // this shouldn't even happen
					}
					
					iResourceClass = clazz;
				}

				// Elements that are adaptable but yield no IResource adapter are skipped, so they
				// never enter the scope.
				IResource resource = (IResource)adaptable.getAdapter(clazz);
				if (resource != null) {
					resourceList.add(resource);
				}
			}
		}
		
		return (IResource[]) resourceList.toArray(new IResource[0]);
	}

	/*
	 * At this point we simply find which of the selected resources contains this resource if any.
	 * (non-Javadoc)
	 * @see com.ibm.etools.mft.builder.ui.search.ISymbolSearchScope#encloses(org.eclipse.core.resources.IResource)
	 */
	public boolean encloses(IResource resource) {
		IPath resourcePath = resource.getFullPath();
		
		for (int i = 0; i < resources.length; i++) {
			IPath selectedResourcePath = resources[i].getFullPath();
			// A path is a prefix of itself, so a selected resource encloses itself; with folder
			// /P/a selected, /P/a/b.msgflow matches but /P/ab does not, because prefixes compare
			// whole segments.
			if (selectedResourcePath.isPrefixOf(resourcePath)) {
				return true;
			}
		}
		// Also the result for every resource when the selection produced no resources.
		return false;
	}
	/* 
	 * (non-Javadoc)
	 * @see com.ibm.etools.mft.builder.ui.search.ISymbolSearchScope#getDescription()
	 */
	public String getDescription() {
		return description;
	}
}
