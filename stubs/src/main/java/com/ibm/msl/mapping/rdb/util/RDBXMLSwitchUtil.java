package com.ibm.msl.mapping.rdb.util;

import com.ibm.msl.mapping.MappingDesignator;

/**
 * Stand-in for the mapping engine's RDBXMLSwitchUtil (com.ibm.msl.mapping.rdb.util, not available): tells database
 * designators of a map apart from XML ones. Database inputs and outputs are designated by "$db:" paths
 * (e.g. "$db:select.DB.SCHEMA.TABLE"); a nested designator belongs to the domain of its top-level designator.
 */
public class RDBXMLSwitchUtil {

	private static final String DB_PREFIX = "$db:"; //$NON-NLS-1$

	public static boolean isRdbDesignator(MappingDesignator designator) {
		MappingDesignator top = designator;
		while (top != null && top.getParent() != null) {
			top = top.getParent();
		}
		String refName = top == null ? null : top.getRefName();
		return refName != null && refName.trim().startsWith(DB_PREFIX);
	}
}
