package com.ibm.etools.multicore.tuning.data.lookup;

import java.util.Set;

/**
 * A repository of source lookup details. Allows querying source details for a
 * specific set of executable file names.
 */
public interface ILookupRepository {

	/**
	 * Retrieves source details associated with a project and the list of files.
	 * This can be in either the build executables themselves or if the build
	 * use a source tracking product, the updated changes.
	 * 
	 * @param setFileName
	 *            set of file names to lookup details for.
	 * @return source detail. An empty set indicates no source matches.
	 */
	public Set<ISourceLookupDetail> getSourceDetails(Set<String> setFileName);

}
