package com.ibm.etools.msg.editor.util;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * This class is used to filter a list of resources. When the filter is
 * constructed, a list of file extensions to filter upon it provided. When run,
 * if the "filer-on" list or the "show-only" is set to true, then from the list
 * of resources, each resource which matches one of the desired extensions will
 * be displayed, all others filtered.
 * 
 * If the "filter-on" list or the "show-only" list is set to false, then from
 * the list of resources, any resource which matches one of the desired
 * extensions will be filtered, all others are displayed.
 */
public class ResourceFilter extends ViewerFilter {

	public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, " //$NON-NLS-1$
			+ "5724-E26 (c)Copyright Examplesoft 2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA ADP Schedule Contract " //$NON-NLS-1$
			+ "with Examplesoft.";

	protected List fExtensions;
	protected boolean fOnlyShowList = false;
	protected boolean fCaseSensitive;

	public ResourceFilter(List extensions, boolean onlyShowList,
			boolean caseSensitive) {
		super();
		fExtensions = extensions;
		fOnlyShowList = onlyShowList;
		fCaseSensitive = caseSensitive;
	}

	public ResourceFilter(List extensions, boolean onlyShowList) {
		this(extensions, onlyShowList, false);
	}

	/**
	 * @see org.eclipse.jface.viewers.ViewerFilter#isFilterProperty(Object,
	 *      Object)
	 */
	public boolean isFilterProperty(Object element, Object property) {
		// not supporting property propagation here...
		return false;
	}

	/**
	 * Answers whether the given element would be visibile in the given viewer
	 * 
	 * @param viewer
	 *            the viewer for which the filter is defined
	 * @param parentElement
	 *            the parent of the given element
	 * @param element
	 *            the element to test
	 * @return <code>true</code> if element would be included in the filtered
	 *         set of elements
	 */
	public boolean select(Viewer viewer, Object parentElement, Object element) {
		// Anything that is not an IFile, such as a folder or project, is always shown whatever the
		// list says.
		if (element instanceof IFile) {
			if (isInExtensionList((IFile) element)) {
				// The net result is that a file is visible exactly when its list membership equals
				// fOnlyShowList.
				if (fOnlyShowList == true)
					return true;
				else
					return false;
			} else {
				if (fOnlyShowList == true)
					return false;
				else
					return true;
			}
		}

		return true;
	}

	/**
	 * Entries are compared by toString() against getFileExtension(), which has no leading dot, so
	 * list entries should be given as "xsd" rather than ".xsd". A file without an extension gives
	 * null, which never matches, so it counts as not in the list.
	 */
	private boolean isInExtensionList(IFile resource) {
		for (Iterator xit = fExtensions.iterator(); xit.hasNext();) {
			String extension = xit.next().toString();

			if (fCaseSensitive && extension.equals(resource.getFileExtension()))
				return true;
			if (!fCaseSensitive
					&& extension.equalsIgnoreCase(resource.getFileExtension()))
				return true;
		}

		return false;
	}

}
