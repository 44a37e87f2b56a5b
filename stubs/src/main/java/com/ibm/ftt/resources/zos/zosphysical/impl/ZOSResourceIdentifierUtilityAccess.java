/*
 * Stand-in for the maker's z/OS resource layer (com.ibm.ftt.resource*), which no registry serves. There
 * is no z/OS host here: data sets exist only as registered with the "zos" physical resource finder.
 * Only the members the project calls are present.
 */
package com.ibm.ftt.resources.zos.zosphysical.impl;

import com.ibm.ftt.resources.zos.zosfactory.impl.ZOSResourceIdentifierUtility;

/** Registers allocated data sets and members with the "zos" finder. */
final class ZOSResourceIdentifierUtilityAccess {
	private ZOSResourceIdentifierUtilityAccess() {
	}

	static void register(String system, String dataSet, String member) {
		ZOSResourceIdentifierUtility.REGISTRY.register(system, dataSet, member);
	}
}
