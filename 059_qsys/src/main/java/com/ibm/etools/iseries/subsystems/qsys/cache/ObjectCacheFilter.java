/*
 * Tests an object's name and type against an object filter string. The constructor reduces the
 * filter to one of three states: match everything, a name pattern with an optional list of allowed
 * types, or nothing, in which case every test fails. matchesFilter checks the name first and the
 * type second.
 */
package com.ibm.etools.iseries.subsystems.qsys.cache;

import com.ibm.as400.access.AS400Text;
import com.ibm.etools.iseries.comm.ISeriesPDMPatternMatch;
import com.ibm.etools.iseries.comm.filters.ISeriesObjectFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesObjectTypeAttrList;

public class ObjectCacheFilter implements ICacheFilter {

	public static final String copyright = "(c) Copyright Example Vendor 2007."; //$NON-NLS-1$

	ISeriesPDMPatternMatch namePattern = null;
	Object[][] typePattern;
	boolean matchAll;
	AS400Text converter = new AS400Text(20);

	public ObjectCacheFilter(ISeriesObjectFilterString filter) {
		ISeriesObjectTypeAttrList typeList = filter.getObjectTypeAttrList();
		// A missing type list, or one whose first type is "*", counts as any type; a list with "*"
		// only in a later position does not count.
		boolean genericType = (typeList != null && typeList.getObjectTypeCount() > 0 && typeList.getObjectType(0).equals("*")) || (typeList == null); //$NON-NLS-1$
		if (ISeriesObjectFilterString.isGenericName(filter.getObject()) || genericType) {
			// Match-all needs both the name "*" and a generic type; for example, the name "*" with
			// the type list [*PGM] builds a pattern and type checks instead.
			if ("*".equals(filter.getObject()) && genericType) { //$NON-NLS-1$
				matchAll = true;
			} else {
				namePattern = new ISeriesPDMPatternMatch(filter.getObject(), true);
				if (typeList != null) {
					// Each row holds a type string at index 0 and an attribute pattern at index 1.
					typePattern = new Object[typeList.getObjectTypeCount()][2];
					for (int i = 0; i < typePattern.length; i++) {
						typePattern[i][0] = typeList.getObjectType(i);
						typePattern[i][1] = new ISeriesPDMPatternMatch(typeList.getObjectAttr(0), true);
					}
				} else {
					typePattern = null;
				}
			}
		}
	}

	@Override
	public boolean matchesFilter(String name, String type) {
		if (matchAll) {
			return true;
		}
		// A null name never matches, even when the type would.
		if ((namePattern != null) && (name != null)) {
			if (namePattern.matches(name)) {
				if (typePattern != null) {
					for (int i = 0; i < typePattern.length; i++) {
						// The name passes if any listed type is "*" or equals type exactly, with
						// case counting; for example, the list [*PGM, *FILE] with type "*FILE"
						// passes at the second row.
						if (typePattern[i][0].equals("*") || typePattern[i][0].equals(type)) {
							return true;
						}
					}
					return false;
				} else {
					return true;
				}
			} else {
				return false;
			}
		}
		return false;
	}

}
