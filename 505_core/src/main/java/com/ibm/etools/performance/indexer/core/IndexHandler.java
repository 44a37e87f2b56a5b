package com.ibm.etools.performance.indexer.core;

import com.ibm.etools.performance.indexer.core.internal.IndexRepositoryPrefs;
import com.ibm.etools.performance.indexer.core.internal.index.IndexRepositoryManager;

import java.io.File;

/**
 * Static entry point for getting a repository, gated by the indexing preference.
 */
public class IndexHandler {

	/**
	 * Get an index repository manager for a given type.
	 * @param repositoryType the index repository type (used to determine subclass for actual repository.
	 * @param ownerResource the resource that the repository will be used for indexing.
	 * @param repositoryLocation the absolute arbitrary non-<code>null</code> location on disk for where to store the repository.
	 * @return an index repository for the given type and location on disk. <code>null</code> may be returned if indexing is disabled.
	 */
	public static final IndexRepository getRepository(String repositoryType, Object ownerResource, File repositoryLocation) {
		// Defaults to keeping any repository already on disk at that location.
		return getRepository(repositoryType, ownerResource, repositoryLocation, false);
	}

	/**
	 * Get an index repository manager for a given type.
	 * @param repositoryType the index repository type (used to determine subclass for actual repository.
	 * @param resource the resource that the repository will be used for indexing.
	 * @param repositoryLocation the absolute arbitrary non-<code>null</code> location on disk for where to store the repository.
	 * @return an index repository for the given type and location on disk. <code>null</code> may be returned if indexing is disabled.
	 */
	public static final IndexRepository getRepository(
					String repositoryType,
					Object resource,
					File repositoryLocation,
					boolean deleteExisting) {

		// Stays null when indexing is disabled in preferences, so callers must check for null
		// before use.
		IndexRepository indexRepository = null;
		if (IndexRepositoryPrefs.isEnabled()) {
			indexRepository = IndexRepositoryManager.getInstance().getIndexRepository(repositoryType, resource, repositoryLocation, deleteExisting);
		}
		return indexRepository;
	}
}
