package com.ibm.etools.rpe.html.internal.util;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * Written (CSSPrevFileSelectionDialog names it; in no part): shows the files whose extension is one of the given ones
 * (case-insensitive; null or empty shows every file) and the folders and projects that hold such a file.
 */
public class TypedFileViewerFilter extends ViewerFilter {
	private final String[] extensions;

	public TypedFileViewerFilter(String[] extensions) {
		this.extensions = extensions;
	}

	public boolean select(Viewer viewer, Object parentElement, Object element) {
		if (element instanceof IFile) {
			return matches(((IFile) element).getFileExtension());
		}
		if (element instanceof IContainer) {
			IContainer container = (IContainer) element;
			if (!container.isAccessible()) {
				return false;
			}
			try {
				IResource[] members = container.members();
				for (int i = 0; i < members.length; i++) {
					if (select(viewer, container, members[i])) {
						return true;
					}
				}
			} catch (CoreException e) {
				return false;
			}
		}
		return false;
	}

	private boolean matches(String extension) {
		if (extensions == null || extensions.length == 0) {
			return true;
		}
		if (extension == null) {
			return false;
		}
		for (int i = 0; i < extensions.length; i++) {
			if (extension.equalsIgnoreCase(extensions[i])) {
				return true;
			}
		}
		return false;
	}
}
