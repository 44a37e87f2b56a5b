// Stand-in for outside code: org.eclipse.jst.ws.internal.ui.common.FileExtensionFilter of Eclipse Web Tools (JST web services UI).
package org.eclipse.jst.ws.internal.ui.common;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/** Shows containers and the files whose extension is one of the given ones (case-insensitive). */
public class FileExtensionFilter extends ViewerFilter {

	private final String[] extensions;

	public FileExtensionFilter(String[] extensions) {
		this.extensions = extensions;
	}

	@Override
	public boolean select(Viewer viewer, Object parentElement, Object element) {
		if (element instanceof IContainer) {
			return true;
		}
		if (element instanceof IFile) {
			String ext = ((IFile) element).getFileExtension();
			if (ext != null) {
				for (String e : extensions) {
					if (ext.equalsIgnoreCase(e)) {
						return true;
					}
				}
			}
		}
		return false;
	}
}
