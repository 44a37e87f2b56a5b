package com.ibm.etools.performance.indexer.core;

import com.ibm.etools.performance.indexer.core.internal.Activator;
import com.ibm.etools.performance.indexer.core.internal.IndexRepositoryPrefs;
import com.ibm.etools.performance.indexer.core.internal.Trace;
import com.ibm.etools.performance.indexer.core.internal.index.IndexRepositoryManager;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Iterator;
import java.util.zip.CRC32;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.jobs.Job;

/**
 * Two repositories are equal when class, location and type match; the owner resource, metadata and
 * jobs are left out of equals and hashCode.
 */
public abstract class IndexRepository {
	private IndexBuilderJob indexerJobs[] = null;
	private File repositoryLocation = null;
	private String repositoryType = null;
	private IndexMetadata metadata = null;
	private boolean initialized = false;
	private Object resource = null;

	private static final String INDEX_FILE_EXTENSION_NAME = ".index"; //$NON-NLS-1$

	protected IndexRepository() {
		super();
	}
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("class=");
		builder.append(this.getClass().getName());
		builder.append(", ");
		builder.append("type=");
		builder.append(this.repositoryType);
		builder.append(", ");
		builder.append("repository=");
		builder.append(this.repositoryLocation);
		return builder.toString();
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((repositoryLocation == null) ? 0 : repositoryLocation.hashCode());
		result = prime * result + ((repositoryType == null) ? 0 : repositoryType.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		IndexRepository other = (IndexRepository) obj;
		if (repositoryLocation == null) {
			if (other.repositoryLocation != null)
				return false;
		} else if (!repositoryLocation.equals(other.repositoryLocation))
			return false;
		if (repositoryType == null) {
			if (other.repositoryType != null)
				return false;
		} else if (!repositoryType.equals(other.repositoryType))
			return false;
		return true;
	}

	/**
	 * Sub-classes must override this to provide resources which are to be indexed.
	 * @return non-<code>null</code> resources whose contents are to be indexed.
	 */
	public abstract IndexResource getIndexResource(File resource);

	/**
	 * Sub-classes decide whether this resource should be indexed by this repository.
	 * @return <code>true</code> if the resource should be indexed.
	 */
	protected abstract boolean shouldIndex(IndexResource indexRes);

	/**
	 * Sub-classes must override this to use a native indexing mechanism for a resource.
	 * @param resource non-<code>null</code> resource whose contents are to be indexed.
	 * @throws IOException if indexing fails.
	 */
	protected abstract void index(IndexResource resource) throws IOException;

	/**
	 * Sub-classes must override this to get the type-specific installation location for a given resource.
	 * @return non-<code>null</code> return path on disk where this repository type should be installed.
	 */
	protected abstract File getInstallLocation();

	/**
	 * Sub-classes must override this to get the indexing job (or jobs) used to index a given repository.
	 * @return non-<code>null</code> IndexJob (or jobs) which can populate the given repository contents.
	 */
	protected abstract IndexBuilderJob[] getIndexerJob();

	/**
	 * Sub-classes must override this to indicate whether the indexing framework should handle a given resource.
	 * @param indexResource an arbitrary integrator resource for which indexing support will be queried.
	 * @return true if the default indexing framework is to be applied to this resource. Otherwise, false.
	 */
	public abstract boolean supports(Object indexResource);

	/**
	 * @return the location of the repository.
	 */
	public final File getLocation() {
		return this.repositoryLocation;
	}

	/**
	 * Get the type of the repository, as set when initialized.
	 * @return the type of the repository.
	 */
	public final String getType() {
		return this.repositoryType;
	}

	/**
	 * Indicates whether the repository has been properly initialized and is valid to use.
	 * @return flag indicating the valid status of the repository.
	 */
	public boolean isValid() {
		// The repository stops being valid once indexing is turned off in preferences, even after
		// a successful initialize.
		return initialized && IndexRepositoryPrefs.isEnabled();
	}

	/**
	 * Get the metadata for this repository.
	 * @return the metadata for this repository, or <code>null</code> if not initialized or deleted.
	 */
	public final IndexMetadata getMetadata() {
		return metadata;
	}

	public final Object getResource() {
		return resource;
	}

	/**
	 * Initialize an instance. Attempt to create the extracted repository. If this instance is valid upon its return,
	 * {@link #getLocation()} and {@link #getType()} will return non-<code>null</code> results.
	 * @param location the location on disk of this repository.
	 * @param repositoryType the non-<code>null</code> type of this repository.
	 * @param resource the resource this repository is used for.
	 * @return instance status, which is <code>true</code> if this instance in a valid state.
	 */
	public boolean initialize(File location, String repositoryType, Object resource) {

		this.repositoryLocation = location;
		this.repositoryType = repositoryType;
		this.resource = resource;
		metadata = new IndexMetadata(repositoryLocation);

		// Jobs are fetched before create(), so subclasses must not depend on the directory or
		// metadata existing inside getIndexerJob.
		indexerJobs = getIndexerJob();

		initialized = create();

		return initialized;
	}

	/**
	 * Create the repository location on disk if needed and initialize its metadata.
	 * @return <code>true</code> if the repository location exists or could be created.
	 */
	final boolean create() {
		if (Trace.TRACE)
			Activator.getTrace().traceEntry(null);

		boolean exists = true;
		// A pre-existing directory counts as success; mkdirs creates any missing parents.
		if (!repositoryLocation.exists()) {
			exists = repositoryLocation.mkdirs();
		}

		if (exists) {
			initializeMetadata();
		}

		if (Trace.TRACE)
			Activator.getTrace().traceExit(null, exists);

		return exists;
	}

	/**
	 * Update or create the metadata for the repository.
	 */
	protected void initializeMetadata() {
		
		if (Trace.TRACE)
			Activator.getTrace().traceEntry(null);

		// getInstallLocation must not return null, or this throws before any metadata is written.
		String installPath = this.getInstallLocation().getAbsolutePath();
		File metadataFile = metadata.getMetadataFile();
		// A new file gets both keys written; an existing one is updated only where a value has
		// changed.
		if (!metadataFile.exists()) {
			if (Trace.TRACE)
				Activator.getTrace().trace(null, "metadata file does not exist... creating.");
			
			metadata.setValue(IndexMetadata.METADATA_INSTALL_LOCATION, installPath);
			metadata.setValue(IndexMetadata.METADATA_REPOSITORY_TYPE, getType());
		} else {
			if (Trace.TRACE)
				Activator.getTrace().trace(null, "metadata file exists.");

			metadata.updateValue(IndexMetadata.METADATA_INSTALL_LOCATION, installPath);
			metadata.updateValue(IndexMetadata.METADATA_REPOSITORY_TYPE, getType());
		}

		if (Trace.TRACE)
			Activator.getTrace().traceExit(null);
	}

	/**
	 * Delete the index repository
	 * @return <code>true</code> if the repository was deleted or did not exist before being called.
	 */
	public final boolean delete() {
		if (Trace.TRACE)
			Activator.getTrace().traceEntry(null);

		boolean deleted = true;
		if (repositoryLocation.exists()) {
			deleted = deleteFile(repositoryLocation);
			// State is cleared only on a full delete. If deletion is partial, metadata and jobs
			// stay as they were, even though some files are already gone.
			if(deleted) {
				this.initialized = false;
				this.metadata = null;
				this.indexerJobs = null;
			}
		}

		if (Trace.TRACE)
			Activator.getTrace().traceExit(null, deleted);

		return deleted;
	}

	private final boolean deleteFile(File location) {
		boolean deleted = true;

		if (location != null) {
			if (location.isDirectory()) {

				File subLocations[] = location.listFiles();
				if (subLocations != null) {
					for (File subLocation : subLocations) {
						// Children are deleted first because File.delete fails on a non-empty
						// directory.
						deleted &= deleteFile(subLocation);
					}
				}
			}

			// The result comes only from deleting this location and overwrites the children's
			// result, so a failed child delete shows up only through the parent delete failing as
			// well.
			deleted = location.delete();
		}
		return deleted;
	}

	/**
	 * Get the file name for the index file.
	 * @param indexRes the resource to index.
	 * @return the file name for the index file.
	 */
	public File getIndexFile(IndexResource indexRes) {
		if (Trace.TRACE)
			Activator.getTrace().traceEntry(null, indexRes);

		File indexFile = null;
		if (indexRes != null) {
			CRC32 checksumComputer = new CRC32();
			// The file name comes from a CRC32 of the resource's absolute path, for example
			// "3632233996.index". It depends on the platform charset, and two different paths can
			// produce the same name.
			checksumComputer.update(indexRes.getFile().getAbsolutePath().getBytes(Charset.defaultCharset()));
			final String indexName = Long.toString(checksumComputer.getValue()) + INDEX_FILE_EXTENSION_NAME;
			if (Trace.TRACE)
				Activator.getTrace().traceEntry(null, "index name: " + indexName);

			indexFile = new File(repositoryLocation, indexName);
		}

		if (Trace.TRACE)
			Activator.getTrace().traceExit(null, indexFile);

		return indexFile;
	}

	public URL getIndexFileURL(IndexResource indexRes) {
		URL indexFileURL = null;
		if (indexRes != null) {
			if (Trace.TRACE)
					Activator.getTrace().traceEntry(null, indexRes.getFile());

			try {
				// getIndexFile is not null here because indexRes was already checked.
				indexFileURL = getIndexFile(indexRes).toURI().toURL();
			} catch (MalformedURLException e) {
				Activator.log(e, IStatus.WARNING);
			}

			if (Trace.TRACE)
				Activator.getTrace().traceExit(null, indexFileURL);
		}

		return indexFileURL;
	}

	/**
	 * Schedule the indexer jobs of this repository.
	 */
	public void index() {

		// check if repository was properly initialized
		if (!this.isValid()) {
			// Tries to re-create the repository with its stored settings. If initialize was never
			// called, repositoryLocation is null and create() throws.
			this.initialize(repositoryLocation, repositoryType, resource);
		}

		// schedule indexer jobs, if any
		if (this.indexerJobs != null) {
			// check if an equal repository (same class, location and type) is already indexing
			boolean otherRepositoryIndexing = false;

			Collection<IndexRepository> allRepos = IndexRepositoryManager.getInstance().getAllRepositories();
			Iterator<IndexRepository> allReposIterator = allRepos.iterator();
			while (allReposIterator.hasNext()){
				IndexRepository repo = allReposIterator.next();
				// Uses equals rather than identity, so a separate instance for the same location
				// and type that is already running blocks scheduling here and prevents two jobs
				// writing one directory.
				if (this != repo && this.equals(repo)) {
					if (repo.isIndexing()) {
						otherRepositoryIndexing  = true;
						break;
					}
				}
			}

			if (!otherRepositoryIndexing) {
				for (IndexBuilderJob job : indexerJobs) {
					// A job that is already scheduled or running is not queued a second time,
					// following Job.schedule semantics.
					job.schedule(job.getSchedulingDelay());
				}
			}
		}
	}

	/**
	 * @return {@code true} if repository is indexing, {@code false} otherwise.
	 */
	public boolean isIndexing() {
		boolean isIndexing = false;
		if (this.indexerJobs != null) {
			for (IndexBuilderJob job : indexerJobs) {
				// Only RUNNING counts; jobs that are waiting or sleeping until their scheduling
				// delay ends do not count as indexing.
				if (job.getState() == Job.RUNNING) {
					isIndexing = true;
					break;
				}
			}
		}

		return isIndexing;
	}
}
