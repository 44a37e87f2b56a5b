package com.ibm.etools.portlet.pagedataview.bp.wizard;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * Keeps folders and projects, JAR/ZIP files, and files or archive entries whose names end with one
 * of the given extensions (e.g. ".xsd"; compared without case), as the content provider lists them.
 */
public class TypedFileAndZipEntryFilter extends ViewerFilter {

	private final String[] extensions;

	public TypedFileAndZipEntryFilter(String[] extensions) {
		this.extensions = extensions == null ? new String[0] : extensions;
	}

	public boolean select(Viewer viewer, Object parentElement, Object element) {
		if (element instanceof IContainer)
			return true;
		if (element instanceof IFile) {
			String name = ((IFile) element).getName();
			return hasExtension(name, new String[] { ".jar", ".zip" }) || hasExtension(name, extensions); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (element instanceof ZipEntryWrapper)
			return hasExtension(((ZipEntryWrapper) element).getEntry().getName(), extensions);
		return false;
	}

	private static boolean hasExtension(String name, String[] exts) {
		String lower = name.toLowerCase();
		for (String ext : exts)
			if (lower.endsWith(ext.toLowerCase()))
				return true;
		return false;
	}
}
