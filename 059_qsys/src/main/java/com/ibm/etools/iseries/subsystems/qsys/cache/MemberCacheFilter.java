/*
 * Tests member names against a member filter string. "*" matches every name, and any other generic
 * name becomes an ISeriesPDMPatternMatch pattern. A non-generic name builds nothing, so every test
 * returns false, and the type argument is not used.
 */
package com.ibm.etools.iseries.subsystems.qsys.cache;

import com.ibm.as400.access.AS400Text;
import com.ibm.etools.iseries.comm.ISeriesPDMPatternMatch;
import com.ibm.etools.iseries.comm.filters.ISeriesMemberFilterString;

public class MemberCacheFilter implements ICacheFilter {

	public static final String copyright = "(c) Copyright Example Vendor 2007."; //$NON-NLS-1$

	ISeriesPDMPatternMatch namePattern = null;
	boolean matchAll;
	AS400Text converter = new AS400Text(20);

	public MemberCacheFilter(ISeriesMemberFilterString filter) {
		if (ISeriesMemberFilterString.isGenericName(filter.getMember())) {
			// Unlike the library filter, only the exact "*" counts as match-all; "*ALL" goes to
			// the pattern instead.
			if (filter.getMember().equals("*")) { //$NON-NLS-1$
				matchAll = true;
			} else {
				namePattern = new ISeriesPDMPatternMatch(filter.getMember(), true);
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
