package com.ibm.etools.msg.importer.precannedXsd;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * Filters files by extension. If fOnlyShowList is true, only files whose
 * extension is in the list are shown; otherwise those files are hidden. If
 * fCaseSensitive is true, the extension comparison is case sensitive,
 * otherwise it is case insensitive.
 *  
 */
public class ResourceFilter extends ViewerFilter {

	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	protected List fExtensions;
	
	/**
	 * If true, then only show the files whose extension is in the list.
	 * If false, then hide those in the extensions list. (Elements that are not
	 * IFile are passed through unchanged)
	 */
	protected boolean fOnlyShowList = false;

	/**
	 * Whether or not the list comparison should be case sensitive (true) or case
	 * insensitive (false).
	 */
	protected boolean fCaseSensitive;

	public ResourceFilter(List resourceExtensionList, boolean onlyShowList, boolean caseSensitive) {
		fExtensions = resourceExtensionList;
		fOnlyShowList = onlyShowList;
		fCaseSensitive = caseSensitive;
	}

	/**
	 * Creates a case insensitive filter.
	 */
	public ResourceFilter(List resourceExtensionList, boolean onlyShowList) {
		this(resourceExtensionList, onlyShowList, false);
	}

	public boolean isFilterProperty(Object element, Object property) {
		return false;
	}

	/**
	 * Shows or hides files according to their extension.
	 * 
	 * @see com.ibm.etools.msg.importer.precannedXsd.ResourceFilter#fOnlyShowList
	 */
	public boolean select(Viewer viewer, Object parentElement, Object element) {
		// Elements that are not files, such as folders, are always shown so their contents can
		// still be reached.
		if (element instanceof IFile) {
			// The result is true exactly when the extension is in the list and fOnlyShowList is
			// set, or when it is not in the list and fOnlyShowList is clear.
			if (isInExtensionList((IFile) element)) {
				if (fOnlyShowList) {
					return true;
				}
				return false;
			} else {
				if (fOnlyShowList) {
					return false;
				}
				return true;
			}
		} else {
			return true;
		}
	}

	/**
	 * Whether the extension of the file is in the extension list.
	 * 
	 * @param file
	 */
	private boolean isInExtensionList(IFile file) {
		String extension = null;
		// The list elements are compared through toString. An empty list never matches, so files
		// are all hidden in show-only mode and all shown otherwise. A file without an extension
		// has a null extension, which equals no entry.
		for (Iterator i = fExtensions.iterator(); i.hasNext();) {
			extension = i.next().toString();
			if (fCaseSensitive && extension.equals(file.getFileExtension())) {

				return true;
			} else if (!fCaseSensitive && extension.equalsIgnoreCase(file.getFileExtension())) {

				return true;
			}
		}
		return false;
	}
}
