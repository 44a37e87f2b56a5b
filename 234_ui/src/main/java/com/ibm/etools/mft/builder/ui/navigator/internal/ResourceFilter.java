/*
 * Tree filter that tests file names against patterns with a leading or trailing asterisk and
 * either keeps only matching files (show true) or hides them (show false); elements that do not
 * adapt to a file are kept.
 */
package com.ibm.etools.mft.builder.ui.navigator.internal;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

public class ResourceFilter extends ViewerFilter {
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Co. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Co."; //$NON-NLS-1$
	protected Set patterns;
	protected boolean show;

	public ResourceFilter(String[] patterns, boolean show) {
		if (patterns != null)
			this.patterns = new HashSet(Arrays.asList(patterns));
		this.show = show;
	}

	public boolean select(Viewer viewer, Object parentElement, Object element) {
		if (patterns == null)
			return true;

		if (element instanceof IAdaptable == false	)
			return true;

		IResource res = (IResource) ((IAdaptable) element).getAdapter(IResource.class);
		boolean matchFound = false;
		if (res instanceof IFile) {
			String label = ((IFile) res).getName();
			for (Iterator i = patterns.iterator(); i.hasNext() && ! matchFound;) {
				String pattern = (String) i.next();
				// Only a leading or trailing asterisk counts: "*.bak" matches names ending in
				// ".bak", "temp*" names starting with "temp"; a pattern with no asterisk at either
				// end never matches. The loop stops at the first match.
				if (pattern.startsWith("*")) { //$NON-NLS-1$
					String endFilter = pattern.substring(1);
					if (label.endsWith(endFilter))
						matchFound = true;
				} else if (pattern.endsWith("*")) { //$NON-NLS-1$
					String startFilter = pattern.substring(0, pattern.length() - 1);
					if (label.startsWith(startFilter))
						matchFound = true;
				}
			}
			// With patterns {"*.bak"} and show false, notes.bak is hidden and notes.txt shown;
			// with show true the reverse.
			return show? matchFound : ! matchFound;
		}
		return true;
	}

	/**
	 * @return the patterns
	 */
	public String[] getPatterns() {
		// Each call returns a new array in the set's iteration order, without duplicates.
		return (String[]) patterns.toArray(new String[0]);
	}
}
