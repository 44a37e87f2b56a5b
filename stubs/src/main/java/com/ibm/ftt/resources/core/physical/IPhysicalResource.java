/*
 * Stand-in for the maker's z/OS resource layer (com.ibm.ftt.resource*), which no registry serves. There
 * is no z/OS host here: data sets exist only as registered with the "zos" physical resource finder.
 * Only the members the project calls are present.
 */
package com.ibm.ftt.resources.core.physical;

/** A resource on a system (a data set, a member, a file). */
public interface IPhysicalResource {
	String getName();

	/** The resource's path (its name here; added for the MFS editor). */
	default org.eclipse.core.runtime.IPath getFullPath() {
		return new org.eclipse.core.runtime.Path(getName() == null ? "" : getName()); //$NON-NLS-1$
	}

	/** Deletes the resource; the in-memory stand-in keeps its resources, so nothing is deleted. */
	default void delete(boolean force, org.eclipse.core.runtime.IProgressMonitor monitor) throws com.ibm.ftt.resources.core.physical.util.OperationFailedException {
	}
}
