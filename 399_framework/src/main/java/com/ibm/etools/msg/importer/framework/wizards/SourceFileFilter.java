/*
 * Decides which entries the page's workspace tree shows by matching each file's extension against
 * the page's getFilterExtensions list, ignoring case. Elements that are neither files nor
 * adaptable to IFile are always kept, so projects and folders stay expandable.
 */
package com.ibm.etools.msg.importer.framework.wizards;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

final class SourceFileFilter extends ViewerFilter {
	private final MSDFromLanguageSourceSelectionPage page;

	SourceFileFilter (MSDFromLanguageSourceSelectionPage page) {
		this.page = page;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.ViewerFilter#select(org.eclipse.jface.viewers.Viewer,
	 *      java.lang.Object, java.lang.Object)
	 */
	public boolean select(Viewer viewer, Object parentElement, Object element) {
		// filter out resources that don't have the right extension
		String[] filterExts = page.getFilterExtensions();
		IFile file = null;
		if (element instanceof IFile) {
			file = (IFile) element;
		} else if (element instanceof IAdaptable) {
			// Resolves the IFile class through the page's shared, lazily loaded static field, then
			// asks the adapter twice: once to test the type and once to cast.
			if (((IAdaptable) element).getAdapter((MSDFromLanguageSourceSelectionPage.fileClass == null) ? (MSDFromLanguageSourceSelectionPage.fileClass = MSDFromLanguageSourceSelectionPage.loadClass("org.eclipse.core.resources.IFile")) : MSDFromLanguageSourceSelectionPage.fileClass) instanceof IFile) { //$NON-NLS-1$
				file = (IFile) ((IAdaptable) element).getAdapter((MSDFromLanguageSourceSelectionPage.fileClass == null) ? (MSDFromLanguageSourceSelectionPage.fileClass = MSDFromLanguageSourceSelectionPage.loadClass("org.eclipse.core.resources.IFile")) : MSDFromLanguageSourceSelectionPage.fileClass); //$NON-NLS-1$
			}
		}
		if (filterExts != null && file != null) {
			String fileExt = file.getFileExtension();
			for (int i = 0; i < filterExts.length; i++) {
				// A file with no extension yields null here, matches nothing and is hidden, while
				// "A.H" passes a list of {"h"}.
				if (filterExts[i].equalsIgnoreCase(fileExt)) {
					return true;
				}
			}
			return false;
		}
		return true;
	}
}
