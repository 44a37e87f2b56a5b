/*
 * Stand-in for IBM's z/OS resource layer (com.ibm.ftt.resource*), which no registry serves. There
 * is no z/OS host here: data sets exist only as registered with the "zos" physical resource finder.
 * Only the members the project calls are present.
 */
package com.ibm.ftt.resource.utils;

import com.ibm.ftt.resources.zos.zosphysical.IZOSSystemImage;

/** Resource helpers. */
public class PBResourceUtils {
	/**
	 * Whether the workbench is connected to the system. There is no host to connect to: a system
	 * counts as connected when it is known (registered) and a user id is set for it.
	 */
	public static boolean isConnected(Object system) {
		return system instanceof IZOSSystemImage && ((IZOSSystemImage) system).getUserId() != null;
	}
}
