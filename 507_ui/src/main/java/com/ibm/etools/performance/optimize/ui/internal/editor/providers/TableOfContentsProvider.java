/*
 * Feeds a tree viewer with table of contents entries. Top-level elements come from a collection
 * input, and children, parent and child presence are each read from the entry itself, so the tree
 * shape follows what addChild built.
 */
package com.ibm.etools.performance.optimize.ui.internal.editor.providers;

import com.ibm.etools.performance.optimize.ui.internal.editor.parts.ITableOfContentsEntry;

import java.util.Collection;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class TableOfContentsProvider implements ITreeContentProvider {

	@Override
	public void dispose() { }

	@Override
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) { }

	@Override
	public Object[] getElements(Object inputElement) {
		Object[] results = null;
		// Unlike SectionContentProvider, a non-collection input returns null rather than an empty
		// array.
		if(inputElement instanceof Collection){
			@SuppressWarnings("unchecked")
			final
			Collection<ITableOfContentsEntry> entries = (Collection<ITableOfContentsEntry>)inputElement;
			results = entries.toArray(new ITableOfContentsEntry[entries.size()]);
		}
		return results;
	}

	@Override
	public Object[] getChildren(Object parentElement) {
		Object[] results = null;
		if(parentElement instanceof ITableOfContentsEntry){
			final ITableOfContentsEntry entry = (ITableOfContentsEntry)parentElement;
			final Collection<ITableOfContentsEntry> children = entry.getChildren();
			// Leaf entries and groups with no children yet report null, which passes through as a
			// null result.
			if(children != null){
				results = children.toArray(new ITableOfContentsEntry[children.size()]);
			}
		}
		return results;
	}

	@Override
	public Object getParent(Object element) {
		Object parent = null;
		if(element instanceof ITableOfContentsEntry){
			parent = ((ITableOfContentsEntry)element).getParent();
		}
		return parent;
	}

	@Override
	public boolean hasChildren(Object element) {
		boolean hasChildren = false;
		if(element instanceof ITableOfContentsEntry){
			final Collection<ITableOfContentsEntry> children = ((ITableOfContentsEntry)element).getChildren();
			// A null collection and an empty one both count as having no children.
			if(children != null){
				hasChildren = children.size() > 0;
			}
		}
		return hasChildren;
	}
}
