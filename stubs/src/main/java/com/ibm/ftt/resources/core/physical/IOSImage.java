/*
 * Stand-in for the maker's z/OS resource layer (com.ibm.ftt.resource*), which no registry serves. There
 * is no z/OS host here: data sets exist only as registered with the "zos" physical resource finder.
 * Only the members the project calls are present.
 */
package com.ibm.ftt.resources.core.physical;

/** A remote system the workbench connects to. */
public interface IOSImage {
	String getName();

	boolean isConnected();

	/** Connects to the system; fails (OperationFailedException) when it cannot be reached. */
	void connect() throws com.ibm.ftt.resources.core.physical.util.OperationFailedException;

	/** The user ID the system is signed on with; none without a connection. */
	default String getUserId() {
		return ""; //$NON-NLS-1$
	}

	/** The root of the system's resources (its catalog); none for a system without one. */
	/** The object that implements the system in the remote systems model (its files subsystem); null when there is none. */
	default Object getSystemImplementation() {
		return null;
	}

	default Object getRoot() {
		return null;
	}
}
