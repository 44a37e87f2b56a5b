/*
 * Stand-in for IBM's z/OS resource layer (com.ibm.ftt.resource*), which no registry serves. There
 * is no z/OS host here: data sets exist only as registered with the "zos" physical resource finder.
 * Only the members the project calls are present.
 */
package com.ibm.ftt.resources.zos;

import com.ibm.ftt.resources.zos.zosfactory.impl.ZOSResourceIdentifierUtility;
import com.ibm.ftt.resources.zos.zosphysical.IZOSSystemImage;

/** z/OS resource helpers. */
public class PBResourceMvsUtils {
	/** The system with that short name, or null when no data set of it is registered. */
	public static IZOSSystemImage findSystem(String shortName) {
		return ZOSResourceIdentifierUtility.REGISTRY.findSystem(shortName);
	}
}
