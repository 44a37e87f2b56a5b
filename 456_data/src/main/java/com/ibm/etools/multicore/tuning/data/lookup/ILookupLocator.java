package com.ibm.etools.multicore.tuning.data.lookup;

import java.util.Set;

/**
 * Represents an executable to source location Allows querying source fields
 * based on executable file names.
 */
public interface ILookupLocator {

	/**
	 * Retrieves lookup repositories for available active project binaries.
	 * 
	 * @return set of lookup repositories. An empty set indicates no
	 *         repositories.
	 */
	public Set<ILookupRepository> getLookupRepositories();


}
