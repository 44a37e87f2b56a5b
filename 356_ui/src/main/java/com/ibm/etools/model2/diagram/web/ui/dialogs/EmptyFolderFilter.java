package com.ibm.etools.model2.diagram.web.ui.dialogs;

import com.ibm.etools.image.extensible.FolderHandle;
import com.ibm.etools.model2.webtools.handles.HTMLHandle;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * Filter of the page tree of SelectWebPageTreeDialog, whose elements are image handles: web pages
 * are kept, folders only when they hold a web page directly or in nested folders, and every other
 * handle is hidden.
 */
public class EmptyFolderFilter extends ViewerFilter {

	public boolean select(Viewer viewer, Object parentElement, Object element) {
		if (element instanceof HTMLHandle)
			return true;
		if (element instanceof FolderHandle) {
			ITreeContentProvider provider = (ITreeContentProvider) ((StructuredViewer) viewer).getContentProvider();
			Object[] children = provider.getChildren(element);
			for (int i = 0; i < children.length; i++)
				if (select(viewer, element, children[i]))
					return true;
		}
		return false;
	}
}
