package com.ibm.etools.performance.indexer.core;

import com.ibm.etools.performance.indexer.core.internal.Activator;
import com.ibm.etools.performance.indexer.core.internal.Messages;
import com.ibm.etools.performance.indexer.core.internal.Trace;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

/**
 * Base for Eclipse jobs that fill an IndexRepository with one IndexResource at a time. Each job
 * belongs to INDEX_FAMILY, so the Eclipse job manager can join or cancel all indexing jobs as one
 * group.
 */
public abstract class IndexBuilderJob extends Job {

	/**
	 * Identity is what matters here: belongsTo compares with this single instance, so a family
	 * passed to the job manager must be this exact object.
	 */
	public static final Object INDEX_FAMILY = new Object();

	/**
	 * The index repository that this job is populating.
	 */
	final protected IndexRepository indexRepository;

	/**
	 * @param name the name of the indexing job.
	 * @param priority the priority of this job.
	 */
	protected IndexBuilderJob(IndexRepository repository, String name, int priority) {
		super(name);
		this.setPriority(priority);
		indexRepository = repository;
	}

	/**
	 * Sub-classes may override this to give another index job a chance to be scheduled before this one.
	 * 
	 * @return the minimum amount of time (in milliseconds) to wait before scheduling this job.
	 */
	protected long getSchedulingDelay() {
		return 0;
	}

	/**
	 * Gets a {@link List} of {@link IndexResource}s.
	 * <p>
	 * The actual source of the entries is up to the individual job to decide. 
	 * They may come from reading a locally cached file or from a remote URL. 
	 * Or they may come from scanning a given directory's content.
	 * </p>
	 * <p>
	 * If this list of files to be indexed is calculated asynchronously (e.g., scanning a large directory), 
	 * individual sub jobs may be used, but then those jobs must make sure to only report the success or 
	 * failure of the IndexHandler through the IProgressMonitor (which may require a lock or latch).
	 * </p>
	 * <p>
	 * If null is returned, that will be ignored and the IProgressMonitor will be marked as "done".
	 * </p>
	 * <p>
	 * If an empty list is returned that will be treated as no index necessary and the IProgressMonitor will be marked as "done".
	 * </p>
	 * @return a list of files representing the contents of a file system's content, or null if this job does not have any jobs 
	 */
	protected abstract List<IndexResource> getIndexEntries();

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.jobs.Job#belongsTo(java.lang.Object)
	 */
	@Override
	public boolean belongsTo(Object family) {
		return INDEX_FAMILY.equals(family);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.jobs.Job#run(org.eclipse.core.runtime.IProgressMonitor)
	 */
	@Override
	protected IStatus run(IProgressMonitor monitor) {
		if (Trace.TRACE)
			Activator.getTrace().traceEntry(null);

		IStatus status = Status.OK_STATUS;
		final List<IndexResource> indexEntries = getIndexEntries();
		if (indexEntries != null) {
			// Sorts the returned list in place using IndexResource's natural order, so
			// getIndexEntries must return a modifiable list or this throws.
			Collections.sort(indexEntries);

			if (Trace.TRACE)
				Activator.getTrace().traceObject(null, indexEntries);

			final int size = indexEntries.size();
			
			monitor.beginTask(Messages.IndexingResourceTask, size);
			// Cancellation is checked both here and after each entry; an entry already in progress
			// always finishes first.
			for (final Iterator<IndexResource> entriesToIndexIterator = indexEntries.iterator(); entriesToIndexIterator.hasNext() && !monitor.isCanceled();) {
				final IndexResource indexRes = entriesToIndexIterator.next();

				final long indexStartTime = System.currentTimeMillis();

				// Entries the repository declines still count one unit of work below, so progress
				// reaches the total that beginTask announced.
				if (indexRepository.shouldIndex(indexRes)) {
					String resourceName = indexRes.getFile().getName();
					if (Trace.TRACE)
						Activator.getTrace().trace(null, "Attempting to index resource: " + resourceName);

					monitor.subTask(resourceName);

					// An IOException on one resource is logged as a warning and the loop moves on,
					// so one bad file never fails the whole job and the status stays OK.
					try {
						indexRepository.index(indexRes);
					} catch (IOException ioEx) {
						if (Trace.TRACE)
							Activator.getTrace().trace(null, "Failed to index resource: " + indexRes.getFile().getAbsolutePath(), ioEx);
						final IStatus errorStatus = new Status(IStatus.WARNING, Activator.getBundleName(), ioEx.getMessage(), ioEx);
						Activator.getInstance().getLog().log(errorStatus);
					} finally {
						// Timing sits in finally so it is traced whether indexing succeeded or
						// threw.
						long indexTotalTime = System.currentTimeMillis() - indexStartTime;
						if (Trace.TRACE_PERFORMANCE)
							Activator.getTrace().trace(null, "indexing time (ms): " + Long.valueOf(indexTotalTime));
					}
				}
				monitor.worked(1);

				if (monitor.isCanceled()) {
					if (Trace.TRACE)
						Activator.getTrace().trace(null, "Indexing was cancelled");
					// Only a cancel seen here yields CANCEL_STATUS; a cancel that stops the loop
					// condition before any entry is taken returns OK_STATUS.
					status = Status.CANCEL_STATUS;
					break;
				}
			}
		}

		if (Trace.TRACE)
			Activator.getTrace().traceExit(null, status);

		return status;
	}
}
