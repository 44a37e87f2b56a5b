package com.ibm.etools.j2ee.common.dialogs;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * Resource tree filter of the file selection dialogs: folders and projects always show, files
 * only when their extension is one of the given ones ("jsp", ".jsp" and "*.jsp" name the same;
 * "*" or "*.*" lets every file through). Extensions compare without regard to case.
 */
public class TypedFileViewerFilter extends ViewerFilter {
	private final String[] extensions;

	public TypedFileViewerFilter(String[] extensions) {
		this.extensions = new String[extensions.length];
		for (int i = 0; i < extensions.length; i++) {
			String e = extensions[i];
			if (e.startsWith("*")) //$NON-NLS-1$
				e = e.substring(1);
			if (e.startsWith(".")) //$NON-NLS-1$
				e = e.substring(1);
			this.extensions[i] = e;
		}
	}

	public boolean select(Viewer viewer, Object parentElement, Object element) {
		if (element instanceof IContainer)
			return true;
		if (!(element instanceof IFile))
			return false;
		String ext = ((IFile) element).getFileExtension();
		for (int i = 0; i < extensions.length; i++) {
			if (extensions[i].length() == 0 || extensions[i].equals("*") || extensions[i].equalsIgnoreCase(ext)) //$NON-NLS-1$
				return true;
		}
		return false;
	}
}
