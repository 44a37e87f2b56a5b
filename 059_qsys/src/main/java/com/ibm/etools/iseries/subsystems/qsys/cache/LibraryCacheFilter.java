/*
 * Decides whether a library name falls within a library filter string, using an
 * ISeriesPDMPatternMatch pattern built once in the constructor. A filter for all libraries matches
 * every name. A special or non-generic filter builds no pattern, so it matches nothing.
 */
package com.ibm.etools.iseries.subsystems.qsys.cache;

import com.ibm.as400.access.AS400Text;
import com.ibm.etools.iseries.comm.ISeriesPDMPatternMatch;
import com.ibm.etools.iseries.comm.filters.ISeriesLibraryFilterString;

public class LibraryCacheFilter implements ICacheFilter {

	public static final String copyright = "(c) Copyright Example Vendor 2007."; //$NON-NLS-1$

	ISeriesPDMPatternMatch namePattern = null;
	boolean matchAll = false;
	AS400Text converter = new AS400Text(20);

	public LibraryCacheFilter(ISeriesLibraryFilterString filter) {
		// Only generic, non-special filters set a field; otherwise both fields keep their defaults
		// and matchesFilter returns false.
		if (!filter.isSpecialLibFilter() && filter.isGeneric()) {
			String libraryName = filter.getObject();

			// "*", and "*ALL" in any letter case, both mean every library; the type argument is
			// never consulted.
			if ("*".equals(libraryName) || "*ALL".equalsIgnoreCase(libraryName)) { //$NON-NLS-1$ //$NON-NLS-2$
				matchAll = true;
			} else {
				namePattern = new ISeriesPDMPatternMatch(filter.getObject(), true);
			}
		}
	}

	@Override
	public boolean matchesFilter(String name, String type) {
		if (matchAll) {
			return true;
		}
		if ((namePattern != null) && (name != null)) {
			return namePattern.matches(name);
		}
		return false;
	}

}
