/*
 * Stand-in for the maker's z/OS resource layer (com.ibm.ftt.resource*), which no registry serves. There
 * is no z/OS host here: data sets exist only as registered with the "zos" physical resource finder.
 * Only the members the project calls are present.
 */
package com.ibm.ftt.resources.zos.zosphysical;

/** A z/OS system known to the workbench. */
public interface IZOSSystemImage {
	String getName();

	/** The user id the workbench signs on to the system with, or null when none is set. */
	String getUserId();

	/** The root of the system's resources: its catalog. */
	default Object getRoot() {
		return com.ibm.ftt.resources.zos.zosphysical.impl.ZOSCatalog.of(this);
	}

	/** Connected once there is a user id to sign on with. */
	default boolean isConnected() {
		return getUserId() != null;
	}

	/** How the connection was configured: 0, a plain connection (no other kind here). */
	default int getHostConfigurationType() {
		return 0;
	}
}
