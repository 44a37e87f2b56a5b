/*
 * Orders search results by workspace path, comparing one segment at a time with the collator.
 * Symbol elements use their file's path, and plain resources use their own path.
 */
package com.ibm.etools.mft.builder.ui.search.sorters;

import com.ibm.etools.mft.builder.ui.search.ISymbolElement;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

public class SymbolPathSorter extends ViewerSorter {
	public int compare(Viewer viewer, Object e1, Object e2) {
		IPath path1 = getProperty(e1);
		IPath path2 = getProperty(e2);
		int segmentCount = Math.min(path1.segmentCount(), path2.segmentCount());
		for (int i = 0; i < segmentCount; i++) {
			int value = collator.compare(path1.segment(i), path2.segment(i));
			if (value != 0) {
				return value;
			}
		}

		// When one path is a prefix of the other, the shorter one sorts first: /P/a against /P/a/b
		// gives 2 - 3 = -1.
		return path1.segmentCount() - path2.segmentCount();
	}

	protected IPath getProperty(Object element) {
		if (element instanceof ISymbolElement) {
			return ((ISymbolElement)element).getFile().getFullPath();
		}

		if (element instanceof IResource) {
			return ((IResource)element).getFullPath();
		}

		// Other objects get the empty path, so they sort before any element with a path.
		return Path.EMPTY;
	}

	/**
	 * Returning true makes a change to any property re-sort the viewer.
	 */
	public boolean isSorterProperty(Object element, String property) {
		return true;
	}

}
