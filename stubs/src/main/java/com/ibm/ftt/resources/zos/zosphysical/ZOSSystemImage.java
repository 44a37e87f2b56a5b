/*
 * Stand-in for the maker's z/OS resource layer (com.ibm.ftt.resource*), which no registry serves. There
 * is no z/OS host here: data sets exist only as registered with the "zos" physical resource finder.
 * Only the members the project calls are present.
 */
package com.ibm.ftt.resources.zos.zosphysical;

import com.ibm.ftt.resources.zos.zosfactory.impl.ZOSResourceIdentifierUtility;

/** A z/OS system registered with the "zos" finder. */
public class ZOSSystemImage implements IZOSSystemImage {
	private final String name;

	public ZOSSystemImage(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getUserId() {
		return ZOSResourceIdentifierUtility.REGISTRY.getUserId(name);
	}

	/** Connected once the workbench has a user id to sign on with. */
	public boolean isConnected() {
		return getUserId() != null;
	}

	/** How the connection was configured: 0, a plain connection (no other kind here). */
	public int getHostConfigurationType() {
		return 0;
	}

	public String toString() {
		return name;
	}
}
