/*
 * Matches record format names against the record name in a record filter string. It always goes
 * through an ISeriesPDMPatternMatch pattern, with no match-all shortcut. A null name never
 * matches, and the type argument is ignored.
 */
package com.ibm.etools.iseries.subsystems.qsys.cache;

import com.ibm.etools.iseries.comm.ISeriesPDMPatternMatch;
import com.ibm.etools.iseries.comm.filters.ISeriesRecordFilterString;

public class RecordCacheFilter implements ICacheFilter {

	public static String copyright = "© Copyright Example Vendor 2008."; //$NON-NLS-1$

	ISeriesPDMPatternMatch namePattern = null;

	public RecordCacheFilter(ISeriesRecordFilterString filter) {
		// The pattern is built even for a non-generic record name, unlike the library and member
		// filters.
		namePattern = new ISeriesPDMPatternMatch(filter.getRecord(), true);
	}

	@Override
	public boolean matchesFilter(String name, String type) {
		if ((namePattern != null) && (name != null)) {
			return namePattern.matches(name);
		}
		return false;
	}

}
