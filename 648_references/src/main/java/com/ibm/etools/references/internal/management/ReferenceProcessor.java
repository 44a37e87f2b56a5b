/*
 * Keeps the reference database in step with workspace changes by draining queued index items one
 * at a time and turning each into link and reference updates. call() runs indexLoop, which takes
 * items from a lazily built Scheduler and hands each to indexItem. For each item, indexItem
 * gathers the resolved references that point at the resource, works out a LinksDelta of added,
 * removed and updated links against what the database already holds, and resolves new links into
 * references. It then re-resolves incoming and dependent references and fires every collected
 * event in one batch. The ResolverCache, the markers job and the current label are shared across
 * items, and shutdown waits on activeLatch until a running loop has finished.
 */
package com.ibm.etools.references.internal.management;

import com.ibm.etools.references.InternalAPI;
import com.ibm.etools.references.events.ErrorEvent;
import com.ibm.etools.references.events.IJobCanceledListener;
import com.ibm.etools.references.events.ReferenceEvent;
import com.ibm.etools.references.internal.CountUpDownLatch;
import com.ibm.etools.references.internal.InternalReferencesJob;
import com.ibm.etools.references.internal.ProfilerProxy;
import com.ibm.etools.references.internal.ThreadPriorityPolicy;
import com.ibm.etools.references.internal.ThreadSupport;
import com.ibm.etools.references.internal.bplustree.db.FatalIOException;
import com.ibm.etools.references.internal.friend.Logger;
import com.ibm.etools.references.internal.friend.MemoryListener;
import com.ibm.etools.references.internal.friend.TrackingMemoryListener;
import com.ibm.etools.references.internal.index.EventCollector;
import com.ibm.etools.references.internal.index.IndexConstants;
import com.ibm.etools.references.internal.index.InternalReferenceObject;
import com.ibm.etools.references.internal.index.ReferenceDatabase;
import com.ibm.etools.references.internal.nls.Messages;
import com.ibm.etools.references.internal.search.InternalSearchEngine;
import com.ibm.etools.references.internal.search.InternalSearchPattern;
import com.ibm.etools.references.internal.services.Dependency;
import com.ibm.etools.references.internal.services.LinkDetectorService;
import com.ibm.etools.references.internal.services.LinkNodeModelService;
import com.ibm.etools.references.internal.services.LinkTransformerService;
import com.ibm.etools.references.internal.services.ReferenceGeneratorService;
import com.ibm.etools.references.internal.services.ReferenceResolverService;
import com.ibm.etools.references.internal.services.Service;
import com.ibm.etools.references.management.BrokenStatus;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IReferenceElement;
import com.ibm.etools.references.management.IResolvedReference;
import com.ibm.etools.references.management.LinkNode;
import com.ibm.etools.references.management.Reference;
import com.ibm.etools.references.management.ReferenceException;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.management.ResourceChange;
import com.ibm.etools.references.management.SpecializedType;
import com.ibm.etools.references.management.TextRange;
import com.ibm.etools.references.search.DefaultSearchRequestor;
import com.ibm.etools.references.search.SearchEngine;
import com.ibm.etools.references.search.SearchPattern;
import com.ibm.etools.references.search.SearchScope;
import com.ibm.etools.references.services.providers.AbstractLinkNodeModelProvider;
import com.ibm.etools.references.services.providers.ProviderArguments;
import com.ibm.etools.references.services.providers.SharedModel;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.DelayQueue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

import org.eclipse.core.expressions.EvaluationContext;
import org.eclipse.core.expressions.EvaluationResult;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.PerformanceStats;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.osgi.util.NLS;

public class ReferenceProcessor extends InternalReferencesJob implements ThreadSupport.IExecutorProvider {
	/**
	 * Divisor for the marker threshold in indexLoop: the markers job is rescheduled after every
	 * totalProcessingRun / 4 items, so 100 pending items give a threshold of 25. Fewer than 4
	 * items give a threshold of 0, which schedules it after every item.
	 */
	private static final int CREATE_MARKER_MULTIPLE = 4;
	/**
	 * Outcome of comparing the links now found in a resource with those stored for it. The
	 * defaults are immutable empty lists, so any code that adds to them must first install mutable
	 * collections, as detectNewLinks does. resourceLink holds the resource's builtin node-id link,
	 * which reResolveIncomingLinks uses as the new target when it repairs references that point at
	 * the resource by node id.
	 */
	static final class LinksDelta {
		Collection<ILink> removedLinks = Collections.emptyList();
		Collection<ILink> addedLinks = Collections.emptyList();
		Collection<ILink> updatedLinks = Collections.emptyList();
		ILink resourceLink;

		@Override
		public String toString() {
			String s = "REMOVED:\n"; //$NON-NLS-1$
			for (ILink link : removedLinks) {
				s += "\t" + link + "\n"; //$NON-NLS-1$ //$NON-NLS-2$
			}
			s += "ADDED:\n"; //$NON-NLS-1$
			for (ILink link : addedLinks) {
				s += "\t" + link + "\n"; //$NON-NLS-1$ //$NON-NLS-2$
			}
			s += "UPDATED:\n"; //$NON-NLS-1$
			for (ILink link : updatedLinks) {
				s += "\t" + link + "\n"; //$NON-NLS-1$ //$NON-NLS-2$
			}
			return s;
		}
	}

	/**
	 * Pairs a link with the reference types to regenerate for it in
	 * regenerateAndReresolveReferences. A collection holding a single null means every type,
	 * because getReferences then drops its type filter.
	 */
	static class LinkAndReferenceType {
		final ILink link;
		final Collection<String> refTypes;

		public LinkAndReferenceType(ILink link, Collection<String> refTypes) {
			Assert.isNotNull(link, "Link can not be null"); //$NON-NLS-1$
			Assert.isNotNull(refTypes, Messages.ReferenceProcessor_10);
			this.link = link;
			this.refTypes = refTypes;
		}

		@Override
		public String toString() {
			String s = "{[" + link + "]["; //$NON-NLS-1$ //$NON-NLS-2$
			for (String rType : refTypes) {
				s += rType + ","; //$NON-NLS-1$
			}
			s += "]}"; //$NON-NLS-1$
			return s;
		}
	}

	private final LinkTransformerService TRANSFORMER = LinkTransformerService.getInstance();
	private final ReferenceGeneratorService GENERATOR = ReferenceGeneratorService.getInstance();
	private final ReferenceResolverService RESOLVER = ReferenceResolverService.getInstance();
	private final LinkDetectorService LINKDETECTOR = LinkDetectorService.getInstance();
	private final LinkNodeModelService MODELSERVICE = LinkNodeModelService.getInstance();
	/**
	 * Created on first use inside the synchronized getMarkersJob; shutdown reads it under the same
	 * monitor.
	 */
	private CreateOrUpdateMarkersJob markersJob;
	private final EventNotification eventsJob = new EventNotification();

	/**
	 * Building the Scheduler is deferred to the first getScheduler call, and the FutureTask runs
	 * its callable only once. reset, shutdown and cancelRequestIndexing check isDone() first, so
	 * they do not force the Scheduler into existence.
	 */
	private final FutureTask<Scheduler> scheduler;

	/**
	 * Set for the length of one indexLoop so that a second concurrent call() returns at once
	 * instead of starting a parallel loop over the same scheduler and database.
	 */
	private final AtomicBoolean executingNow = new AtomicBoolean(false);
	/**
	 * Label of the item being indexed, written by createMonitorText and reset to empty when the
	 * loop ends; getCurrentIndexItemLabel exposes it.
	 */
	private String currentLabel = ""; //$NON-NLS-1$
	/**
	 * Matches single whitespace characters; updateLinkPositions removes them from both texts
	 * before comparing them.
	 */
	private final Pattern whiteSpacePattern = Pattern.compile("\\s"); //$NON-NLS-1$
	/**
	 * Cache of the most recent indexLoop run. It stays set after the loop ends, so the stats,
	 * reset and clear methods still reach the last cache between runs.
	 */
	private ResolverCache resolverCache;
	/**
	 * Counted up while call() runs and down when it returns; shutdown waits for it to reach zero.
	 */
	private final CountUpDownLatch activeLatch;
	/**
	 * Memory listener covering every severity, handed to each ResolverCache that indexLoop
	 * creates.
	 */
	private final TrackingMemoryListener memListener;

	/**
	 * Callable wrapped by the scheduler FutureTask, so the Scheduler is built from this processor
	 * and the manager by whichever thread first calls getScheduler.
	 */
	final static class CreateScheduler implements Callable<Scheduler> {
		private final ReferenceManager man;
		private final ReferenceProcessor proc;

		public CreateScheduler(ReferenceProcessor processor, ReferenceManager manager) {
			proc = processor;
			man = manager;
		}

		public Scheduler call() throws Exception {
			return new Scheduler(proc, man);
		}
	}

	protected final InternalReferenceManager referenceManager;

	/**
	 * Takes the database and a search engine from the manager for the life of the processor. The
	 * event notifications and this job both use the manager's scheduled executor.
	 */
	public ReferenceProcessor(ReferenceManager manager) {
		super(Messages.errorMsg_reference_processor_update_link_database_job);
		Assert.isNotNull(manager, "InternalReferenceManager can not be null"); //$NON-NLS-1$
		referenceManager = manager;
		database = manager.getDatabase();
		scheduler = new FutureTask<Scheduler>(new CreateScheduler(this, manager));
		super.setSystem(true);

		activeLatch = new CountUpDownLatch(0);
		memListener = new TrackingMemoryListener(EnumSet.allOf(MemoryListener.Severity.class));
		searcher = new InternalSearchEngine(true, manager);
		eventsJob.setExecutor(manager.support.getScheduled());
		setExecutor(manager.support.getScheduled());
	}

	@Override
	public boolean isSystem() {
		return true;
	}

	@Override
	public boolean needsMonitor() {
		return true;
	}

	InternalReferenceManager getReferenceManager() {
		return referenceManager;
	}

	/**
	 * Creates the markers job once and registers it as a reference listener so that it receives
	 * the events this processor fires.
	 */
	public synchronized CreateOrUpdateMarkersJob getMarkersJob() {
		if (markersJob == null) {
			markersJob = new CreateOrUpdateMarkersJob(this);
			getReferenceManager().addReferenceListener(markersJob);
		}
		return markersJob;
	}

	/**
	 * run() builds the Scheduler on the first call and does nothing on later calls, so every
	 * caller can use this method. An interrupt during get() is remembered and the wait goes on;
	 * the interrupt flag is set again before returning. A failure while building surfaces as a
	 * ReferenceException when that was the cause, and is wrapped in a RuntimeException otherwise.
	 */
	public Scheduler getScheduler() {
		scheduler.run();
		boolean interrupted = false;
		try {
			while (true) {
				try {
					return scheduler.get();
				} catch (InterruptedException e) {
					interrupted = true;
				} catch (ExecutionException e) {
					Throwable t = e.getCause() != null ? e.getCause() : e;
					if (t instanceof ReferenceException) {
						throw (ReferenceException) t;
					} else {
						throw new RuntimeException(t);
					}
				}
			}
		} finally {
			if (interrupted) {
				Thread.currentThread().interrupt();
			}
		}
	}

	public EventNotification getEventNotification() {
		return eventsJob;
	}

	/**
	 * The userJob flag is not consulted; the job is scheduled either way.
	 */
	public void doSchedule(boolean userJob) {
		// TODO Check settings before firing up a thread for no reason
		schedule();
	}

	@Override
	protected boolean shouldSchedule() {
		boolean should = shouldRun();
		return should;
	}

	/**
	 * Label for performance stats: the condition's text for condition items, otherwise the changed
	 * resource's full path, otherwise the affected link's text.
	 */
	private String getContext(ItemToIndex indexItem) {
		if (indexItem.condition != null) {
			return indexItem.condition.toString();
		} else {
			ResourceChange change = indexItem.change;
			final ILink affectedLink = indexItem.affectedLink;
			String context = change != null ? change.getResource().getFullPath().toString() : affectedLink.toString();
			return context;
		}
	}

	/**
	 * compareAndSet lets only one thread into indexLoop; a concurrent caller gets OK_STATUS
	 * without doing any work. The latch goes down before the flag is cleared, so shutdown sees the
	 * loop as finished once the latch reaches zero.
	 */
	public IStatus call() {
		if (executingNow.compareAndSet(false, true)) {
			try {
				activeLatch.countUp();
				return indexLoop(getProgressMonitor());
			} finally {
				activeLatch.countDown();
				executingNow.set(false);
			}
		} else {
			return Status.OK_STATUS;
		}
	}

	/**
	 * Picks the task name from the job thread's priority, falling back to the priority recorded
	 * when the loop started if no job thread is set. For resource items the sub-task shows the
	 * remaining count plus one, because the current item has already left the scheduler: with 9
	 * still queued it reports 10. For link or condition items it shows a fixed "updating link"
	 * text. As a side effect it stores the label in currentLabel.
	 */
	private String createMonitorText(IProgressMonitor monitor, ItemToIndex indexItem,
			LinkNode<? extends IResource> node, int originalPriority) {
		String taskName = Messages.errorMsg_reference_processor_processing;
		final int p = getThread() == null ? originalPriority : getThread().getPriority();
		if (p < Thread.NORM_PRIORITY) {
			taskName = Messages.errorMsg_reference_processor_processing_in_background;
		} else if (p == Thread.NORM_PRIORITY) {
			taskName = Messages.errorMsg_reference_processor_processing;
		} else {
			taskName = Messages.errorMsg_reference_processor_processing_high_priority;
		}

		monitor.setTaskName(taskName);

		String subTaskName;
		if (node != null) {
			final int remaining = getScheduler().getSize();
			String subTask = Messages.errorMsg_reference_processor_Xfilestoindex_Y;
			currentLabel = node.getResource().getFullPath().toString();
			String nls = NLS.bind(subTask, new Object[] { remaining + 1, currentLabel });
			subTaskName = nls;
		} else {
			String name = null;
			if (indexItem.condition != null) {
				name = NLS.bind(Messages.NotifyWaitingThreadsOn, indexItem.condition.getScope());
			} else {
				name = indexItem.affectedLink.getLinkText();
				if (name == null) {
					name = indexItem.affectedLink.getName();
				}
			}
			if (name == null) {
				name = "";//$NON-NLS-1$
			}
			currentLabel = name;
			subTaskName = Messages.errorMsg_reference_processor_updatinglink;
		}
		monitor.subTask(subTaskName);
		return subTaskName;
	}

	/**
	 * Main loop: it takes items until the scheduler returns null, and each item goes either to
	 * indexItem or, for condition items, to setReady. Fresh transformer and resolver caches are
	 * made per run. The two DelayQueues act as timers: poll() yields an element only after its
	 * delay has expired, so avoidOtherJobs runs at most once per AVOID_OTHERS_INTERVAL seconds and
	 * doRateLimit at most once per TIME_DELAY_INTERVAL milliseconds. Each timer is re-armed after
	 * it fires. The outer finally restores database and search settings, schedules markers and
	 * reports the end even on early returns.
	 */
	private IStatus indexLoop(IProgressMonitor monitor) {
		if (Logger.SHOULD_TRACE_JOB_STATE_CHANGES) {
			Logger.trace(Logger.Category.JOB_STATE_CHANGES, "ReferenceProcessor started"); //$NON-NLS-1$
		}
		// Runs before the new ResolverCache is assigned, so its cache-stat reset applies to the
		// previous run's cache.
		initLoop();

		boolean hasUnrecoverableError = false;
		IStatus result = Status.OK_STATUS;

		final int originalPriority = Thread.currentThread().getPriority();

		long start = System.nanoTime();
		long periodic = start;
		// count starts at 1, so count - 1 is the number of items processed, as the timing traces
		// print it.
		int count = 1;
		int runningNotificationTab = 0;
		int totalProcessingRun = getScheduler().getSize();
		int markerCreateThreshold = totalProcessingRun / CREATE_MARKER_MULTIPLE;

		LinkTransformerService.TransformerCache tCache = TRANSFORMER.newCache();
		ResolverCache rCache = new ResolverCache(memListener);
		resolverCache = rCache;

		SubMonitor sub = SubMonitor.convert(monitor);

		final DelayQueue<ThreadSupport.Delay> avoidOthersDelayQueue = new DelayQueue<ThreadSupport.Delay>();
		avoidOthersDelayQueue.add(new ThreadSupport.Delay(InternalAPI.Tweaks.AVOID_OTHERS_INTERVAL, TimeUnit.SECONDS));

		final DelayQueue<ThreadSupport.Delay> timeDelayQueue = new DelayQueue<ThreadSupport.Delay>();
		timeDelayQueue.add(new ThreadSupport.Delay(InternalAPI.Tweaks.TIME_DELAY_INTERVAL, TimeUnit.MILLISECONDS));

		try {
			// Returning here still runs the outer finally below, so end listeners, markers and
			// database conversion are handled, although notifyListenersStart has not yet been
			// called.
			if (getReferenceManager().isShutdown() || monitor.isCanceled()) {
				return Status.CANCEL_STATUS;
			}

			InternalAPI.notifyListenersStart();

			// NOWAIT is set for the whole loop and cleared in the outer finally.
			SearchEngine.setSearchHint(EnumSet.of(SearchEngine.SearchHint.NOWAIT));

			for (ItemToIndex indexItem = getScheduler().getNextItem(); indexItem != null; indexItem = getScheduler()
					.getNextItem()) {
				PerformanceStats stats = null;
				try {
					{
						// Grows the run total when new items arrive mid-run, so the marker
						// threshold keeps up. If the run started at 8 and 12 are now queued, the
						// total becomes 13 and the threshold 3.
						totalProcessingRun = Math.max(totalProcessingRun, getScheduler().getSize() + 1);
						markerCreateThreshold = totalProcessingRun / CREATE_MARKER_MULTIPLE;

						if (Logger.PERF_INDEXFILE_ENABLED) {
							stats = PerformanceStats.getStats("com.ibm.etools.references/perf/indexFile", this);//$NON-NLS-1$
							stats.startRun(getContext(indexItem));
							if (indexItem.change != null) {
								ProfilerProxy.startProfiling(indexItem.change.getResource().getFullPath().toString());
							}
						}
						// Stops between items on shutdown or after a fatal error, returning the
						// status gathered so far.
						if (getReferenceManager().isShutdown() || getReferenceManager().hasFatalError()) {
							return result;
						}

						IStatus canceledResult;
						// A condition item carries no resource work; reaching it in the queue only
						// marks it ready so that waiters on it can continue.
						if (indexItem.condition == null) {
							// Told the size of the run before each item; the outer finally calls
							// it again with -1 and false once the loop ends.
							getDatabase().convertIndexes(totalProcessingRun, true);
							indexItem(originalPriority, tCache, rCache, sub, indexItem);
							++count;

							{
								// After a canceled item, a registered cancel listener decides the
								// outcome: a non-null status ends the loop with that status, while
								// null carries on. With no listener the loop also carries on, so
								// cancellation alone does not end it.
								if (sub.isCanceled()) {
									final IJobCanceledListener listener = getReferenceManager().getListener();
									if (listener != null) {
										canceledResult = listener.canceled();
										if (canceledResult != null) {
											result = canceledResult;
											return result;
										} else {
											continue;
										}
									}
								} else {
									continue;
								}
							}
						} else {
							indexItem.condition.setReady();
							++count;
						}
					}
				} catch (RuntimeException e) {
					if (!(e instanceof OperationCanceledException)) {
						handleUnrecoverableException(indexItem, e);
						hasUnrecoverableError = true;
					}
					return result;
				} finally {
					// Runs for every item, including on continue and on the returns above, so the
					// active item is cleared, the marker counter advances and both timers are
					// checked even when an item fails.
					if (Logger.PERF_INDEXFILE_ENABLED) {
						if (stats != null) {
							stats.endRun();
						}
						if (indexItem.change != null) {
							ProfilerProxy.captureSnapshot();
							ProfilerProxy.stop();
						}
					}
					getScheduler().clearActive();

					periodic = logTiming(start, periodic, count);

					runningNotificationTab = scheduleMarkersJob(runningNotificationTab, markerCreateThreshold);

					// When the item is the last of its project, pending markers for that project
					// are released. For link items the project comes from the link's path, and the
					// path needs at least two segments because a workspace file path is the
					// project plus at least a name.
					if (indexItem.lastInProject) {
						IProject project = null;
						if (indexItem.change != null) {
							project = indexItem.change.getResource().getProject();
						} else if (indexItem.affectedLink != null) {
							final IPath path = indexItem.affectedLink.getPath();
							if (path != null && path.segmentCount() >= 2) {
								final IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
								if (file != null) {
									project = file.getProject();
								}
							}
						}
						if (project != null) {
							getMarkersJob().releasePendingMarkersForProject(project);
						}
					}

					final ThreadSupport.Delay avoidDelay = avoidOthersDelayQueue.poll();
					if (avoidDelay != null) {
						getScheduler().avoidOtherJobs(sub.newChild(1));
						avoidOthersDelayQueue.add(new ThreadSupport.Delay(InternalAPI.Tweaks.AVOID_OTHERS_INTERVAL,
								TimeUnit.SECONDS));
					}

					final ThreadSupport.Delay timeDelay = timeDelayQueue.poll();
					if (timeDelay != null) {
						getReferenceManager().doRateLimit(getActiveThread().getPriority());
						timeDelayQueue.add(new ThreadSupport.Delay(InternalAPI.Tweaks.TIME_DELAY_INTERVAL,
								TimeUnit.MILLISECONDS));
					}
				}
			}
			return result;
		} finally {
			getMarkersJob().doSchedule();

			currentLabel = ""; //$NON-NLS-1$
			getDatabase().convertIndexes(-1, false);
			SearchEngine.clearSearchHint(EnumSet.of(SearchEngine.SearchHint.NOWAIT));

			final long end = System.nanoTime();
			if (Logger.SHOULD_TRACE_TIMING) {
				long lengthN = end - start;
				long lengthM = TimeUnit.MILLISECONDS.convert(lengthN, TimeUnit.NANOSECONDS);
				Logger.trace(Logger.Category.TIMING,
						"Done with this batch of " + (count - 1) + " in " + ((lengthM / 1000.0f)) + "s AVG speed" + " " + ((count / (lengthM / 1000.0f)) + " files/sec")); //$NON-NLS-1$    //$NON-NLS-2$ $NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
			}

			if (Logger.SHOULD_TRACE_CACHE_STATS) {
				final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				final PrintStream stream = new PrintStream(bytes);
				getDatabase().printCacheStats(stream);
				printResolverStats(stream);
				getDatabase().printIndexCacheStats(stream);
				Logger.trace(Logger.Category.CACHE_STATS, bytes.toString(), (Throwable) null);
			}

			getMarkersJob().cancel();
			getMarkersJob().schedule();

			if (InternalAPI.Tweaks.SHOULD_FLUSH_CACHE_AFTER_INDEX) {
				clearResolverCache(); // TODO decide threshold for actually clearing cache
				getDatabase().drainCache(false);
			}

			// Only the local variable is cleared; the resolverCache field still refers to this
			// run's cache.
			rCache = null;
			if (Logger.SHOULD_TRACE_JOB_STATE_CHANGES) {
				Logger.trace(Logger.Category.JOB_STATE_CHANGES, "ReferenceProcessor ended"); //$NON-NLS-1$
			}
			ErrorRecovery.processorFinished(hasUnrecoverableError);
			InternalAPI.notifyListenersEnd();
		}
	}

	/**
	 * Runs one item through its phases in order: gather incoming references, compute the link
	 * delta, prune the incoming set, resolve new links, re-resolve incoming links, and re-resolve
	 * what depended on removed resolved references. Every event goes into one EventCollector and
	 * is fired once at the end, so the early returns below fire nothing. node is null for items
	 * that carry only an affected link.
	 */
	private void indexItem(final int originalPriority, LinkTransformerService.TransformerCache tCache,
			ResolverCache rCache, SubMonitor sub, ItemToIndex indexItem) {

		final LinkNode<? extends IResource> node = indexItem.change == null ? null
				: getReferenceManager().getLinkNode(indexItem.change.getResource());
		String subTaskName = createMonitorText(sub, indexItem, node, originalPriority);
		sub.setWorkRemaining(getScheduler().getSize());
		SubMonitor divided = createMonitor(sub, subTaskName);
		EventCollector collector = new EventCollector();
		// the incoming references represent references to this resource [link(1)]
		Set<IResolvedReference> incomingReferences = getInitialIncomingReferences(indexItem, divided.newChild(1, 7));

		LinksDelta delta;

		Set<ILink> existingLinks;
		// A single model id takes the builtin path, which needs a change with a non-null node and
		// treats existingLinks as empty. Any other count goes through database lookup and full
		// link detection.
		if (indexItem.modelIds != null && indexItem.modelIds.length == 1) {
			existingLinks = Collections.emptySet();
			delta = detectBuiltInDelta(indexItem, incomingReferences, node, rCache, collector);
			delta.resourceLink = getResourceIdLink(delta);
		} else {
			existingLinks = retrieveExistingLinks(indexItem, node, divided.newChild(1, 7), collector);
			// Returning here leaves the NO_CHANGE event recorded by retrieveExistingLinks unfired.
			if (shouldAbortEarly(indexItem, existingLinks)) {
				return;
			}
			delta = detectLinkDeltaPhase(rCache, indexItem, node, divided.newChild(1, 7), collector, existingLinks,
					incomingReferences);
			// detectLinkDeltaPhase returns null only in the parse-speed test mode, where links are
			// parsed and thrown away.
			if (delta == null) {
				return;
			}
			// The id link among the stored links comes first; an id link among the added or
			// updated links replaces it.
			delta.resourceLink = getResourceIdLink(existingLinks);
			final ILink idLink = getResourceIdLink(delta);
			if (idLink != null) {
				delta.resourceLink = idLink;
			}
		}

		// Removes from the incoming set the references and links that the delta phase deleted, so
		// later phases do not re-resolve them.
		updateIncomingReferences(incomingReferences, collector.getEvents());

		final Map<ILink, Collection<IResolvedReference>> newResolvedReferences = resolveLinksPhase(tCache, rCache,
				indexItem, divided.newChild(1, 2), collector, existingLinks, incomingReferences, delta);

		// the incoming references represent references to this resource [link(2)]
		reResolveIncomingLinksPhase(tCache, rCache, indexItem, divided.newChild(1, 2), collector, delta,
				incomingReferences, newResolvedReferences);

		// reResolve dependencies
		reResolveIncomingReferenceDeps(tCache, rCache, divided.newChild(1, 2), collector);

		eventsJob.fireEvents(collector.getEvents());
	}

	/**
	 * True for a triggered change on a resource that has no stored links, which means the resource
	 * was never indexed and there is nothing to update.
	 */
	private boolean shouldAbortEarly(ItemToIndex indexItem, Collection<ILink> existingLinks) {
		if (indexItem.change != null && indexItem.change.isChange() && indexItem.change.isTrigger()
				&& existingLinks.isEmpty()) {
			if (Logger.SHOULD_TRACE_EVENT_DETAILED) {
				Logger.trace(Logger.Category.EVENT_DETAILED,
						"No change (TRIGGERED CHANGE ON A RESOURCE NOT INDEXED YET)", (Throwable) null);
			}
			return true;
		}
		return false;
	}

	/**
	 * Takes one unit of sub and splits it into 10000 units wrapped in a SubProgressMonitor, then
	 * converts that into a SubMonitor of 6 units. The generic path in indexItem spends one unit
	 * per phase.
	 */
	private SubMonitor createMonitor(SubMonitor sub, String subTaskName) {
		final SubMonitor oneChild = sub.newChild(1, 0);
		oneChild.setWorkRemaining(10000);
		final IProgressMonitor subMonitor = new SubProgressMonitor(oneChild, 10000, 4);
		final SubMonitor divided = SubMonitor.convert(subMonitor, subTaskName, 6);
		return divided;
	}

	/**
	 * Collects every resolved reference removed so far while handling this item, then regenerates
	 * and re-resolves the references and links that depend on their targets.
	 */
	private void reResolveIncomingReferenceDeps(LinkTransformerService.TransformerCache tCache, ResolverCache rCache,
			IProgressMonitor monitor, EventCollector collector) {
		final List<IResolvedReference> refs = new ArrayList<IResolvedReference>();

		for (final ReferenceEvent referenceEvent : collector.getEvents()) {
			if (ReferenceEvent.Kind.REMOVE == referenceEvent.getKind()) {
				final IReferenceElement originalElement = referenceEvent.getOriginalElement();
				if (IReferenceElement.ElementType.RESOLVED_REFERENCE == originalElement.getElementType()) {
					final ResolvedReference removed = (ResolvedReference) originalElement;
					refs.add(removed);
				}
			}
		}

		if (Logger.SHOULD_TRACE_EVENT_DETAILED) {
			Logger.trace(Logger.Category.EVENT_DETAILED, "PHASE: Re-Resolve incoming reference dependencies", //$NON-NLS-1$
					(Throwable) null);
		}
		reResolveIncomingReferenceDeps(refs, collector, tCache, rCache, monitor);
	}

	private void reResolveIncomingLinksPhase(LinkTransformerService.TransformerCache tCache, ResolverCache rCache,
			ItemToIndex indexItem, IProgressMonitor monitor, EventCollector collector, LinksDelta delta,
			Set<IResolvedReference> incomingReferences, Map<ILink, Collection<IResolvedReference>> newResolvedReferences) {
		if (Logger.SHOULD_TRACE_EVENT_DETAILED) {
			Logger.trace(Logger.Category.EVENT_DETAILED, "PHASE: Re-Resolve incoming links", (Throwable) null); //$NON-NLS-1$
		}
		reResolveIncomingLinks(indexItem, delta, incomingReferences, newResolvedReferences, collector, tCache, rCache,
				monitor);
	}

	/**
	 * Only resource items resolve links; link-only items get an immutable empty map. The 4 units
	 * cover resolving added links, regenerating for a triggered change, incoming dependencies, and
	 * dependent links. The incoming set is pruned after each step that may delete elements.
	 */
	private Map<ILink, Collection<IResolvedReference>> resolveLinksPhase(LinkTransformerService.TransformerCache tCache,
			ResolverCache rCache, ItemToIndex indexItem, IProgressMonitor monitor, EventCollector collector,
			Set<ILink> existingLinks, Set<IResolvedReference> incomingReferences, LinksDelta delta) {
		final Map<ILink, Collection<IResolvedReference>> newResolvedReferences;
		if (indexItem.affectedLink == null) {
			final SubMonitor sub = SubMonitor.convert(monitor);
			sub.setWorkRemaining(4);

			if (Logger.SHOULD_TRACE_EVENT_DETAILED) {
				Logger.trace(Logger.Category.EVENT_DETAILED, "PHASE: Resolve links", (Throwable) null); //$NON-NLS-1$
			}

			PerformanceStats resolveStats = null;
			if (Logger.PERF_INDEXFILE_RESOLVE) {
				resolveStats = PerformanceStats.getStats("com.ibm.etools.references/perf/indexFile/resolvePhase", this);//$NON-NLS-1$
				resolveStats.startRun(getContext(indexItem));
			}
			newResolvedReferences = resolveLinks(delta.addedLinks, null, collector, sub.newChild(1), tCache, rCache);

			// On a triggered change the links still present are the stored ones, minus those
			// removed, plus those updated. Each is regenerated for all reference types, which the
			// singleton null stands for.
			if (indexItem.change != null && indexItem.change.isTrigger()) {
				Set<ILink> links = new HashSet<ILink>(existingLinks);
				links.removeAll(delta.removedLinks);
				links.addAll(delta.updatedLinks);

				final List<LinkAndReferenceType> linkTypeInfo = new ArrayList<LinkAndReferenceType>();
				for (final ILink link : links) {
					linkTypeInfo.add(new LinkAndReferenceType(link, Collections.singleton((String) null)));
				}

				newResolvedReferences
						.putAll(regenerateAndReresolveReferences(linkTypeInfo, sub.newChild(1), collector, rCache, tCache));
			} else {
				// Spends the unit that the trigger branch would have used, so the four-unit split
				// still adds up.
				sub.newChild(1);
			}
			final List<IResolvedReference> rrs = new LinkedList<IResolvedReference>();
			for (final Collection<IResolvedReference> refs : newResolvedReferences.values()) {
				rrs.addAll(refs);
			}
			reResolveIncomingReferenceDeps(rrs, collector, tCache, rCache, sub.newChild(1));
			updateIncomingReferences(incomingReferences, collector.getEvents());
			if (resolveStats != null) {
				resolveStats.endRun();
			}

			if (Logger.SHOULD_TRACE_EVENT_DETAILED) {
				Logger.trace(Logger.Category.EVENT_DETAILED, "PHASE: Re-Resolve dependent links", (Throwable) null); //$NON-NLS-1$
			}
			Map<ILink, Collection<IResolvedReference>> newDependentResolvedReferences = reResolveLinkDependencies(
					newResolvedReferences, sub.newChild(1), collector, tCache, rCache);
			updateIncomingReferences(incomingReferences, collector.getEvents());
			newResolvedReferences.putAll(newDependentResolvedReferences);
		} else {
			newResolvedReferences = Collections.emptyMap();
		}
		return newResolvedReferences;
	}

	/**
	 * Builtin delta for items with one model id, based on the builtin.node.resource model. A
	 * missing model yields an empty delta and no event. On an add, detected links are stored and
	 * reported as added, and the model is released in a finally. On a remove, stored links are
	 * deleted and the incoming references to them are broken. Any other change marks the stored
	 * links as updated. retrieveExistingLinks also records its own event in the collector.
	 */
	private LinksDelta detectBuiltInDelta(ItemToIndex indexItem, Collection<IResolvedReference> incoming,
			LinkNode<? extends IResource> node, ResolverCache rCache, EventCollector collector) {
		final SharedModel model = MODELSERVICE.getSharedModels("builtin.node.resource", //$NON-NLS-1$
				node.getResource(), Collections.<IResolvedReference>emptySet());
		LinksDelta delta = new LinksDelta();
		if (model == null) {
			return delta;
		}

		if (indexItem.change.isAdd()) {
			final List<ILink> links = new ArrayList<ILink>();
			try {
				links.addAll(LINKDETECTOR.detectLinks(model, Collections.<IResolvedReference>emptySet(), false));
			} finally {
				model.release();
			}
			for (final ILink link : links) {
				getDatabase().addOrUpdateArtifact(link, collector);
			}
			delta.addedLinks = links;

			if (Logger.SHOULD_TRACE_EVENT) {
				Logger.trace(Logger.Category.EVENT,
						NLS.bind("Indexing: {0} (ADD builtin)", node.getResource().getFullPath())); //$NON-NLS-1$
			}
			collector.addEvent(new ReferenceEvent(null, node, ReferenceEvent.Kind.ADD));
		} else if (indexItem.change.isRemove()) {
			delta.removedLinks = retrieveExistingLinks(indexItem, node, null, collector);
			removeStaleExistingLinks(delta.removedLinks, incoming, rCache, collector, null);
			if (Logger.SHOULD_TRACE_EVENT) {
				Logger.trace(Logger.Category.EVENT,
						NLS.bind("Indexing: {0} (REMOVE builtin)", node.getResource().getFullPath())); //$NON-NLS-1$
			}
			collector.addEvent(new ReferenceEvent(node, null, ReferenceEvent.Kind.REMOVE));
		} else {
			delta.updatedLinks = retrieveExistingLinks(indexItem, node, null, collector);
			if (Logger.SHOULD_TRACE_EVENT) {
				Logger.trace(Logger.Category.EVENT,
						NLS.bind("Indexing: {0} (CHANGE builtin)", node.getResource().getFullPath())); //$NON-NLS-1$
			}
			collector.addEvent(new ReferenceEvent(node, node, ReferenceEvent.Kind.CHANGE));
		}
		return delta;
	}

	/**
	 * For resources, it detects links and removes the stale ones; for link-only items, it removes
	 * the affected link only when the item's kind is REMOVE. In the parse-speed test mode each
	 * model is parsed and released, and null tells indexItem to stop.
	 */
	private LinksDelta detectLinkDeltaPhase(ResolverCache rCache, ItemToIndex indexItem,
			LinkNode<? extends IResource> node, IProgressMonitor monitor, EventCollector collector,
			Set<ILink> existingLinks, Set<IResolvedReference> incomingReferences) {
		LinksDelta delta = new LinksDelta();
		if (node != null) {
			if (Logger.SHOULD_TRACE_EVENT_DETAILED) {
				Logger.trace(Logger.Category.EVENT_DETAILED, "PHASE: Detect new links"); //$NON-NLS-1$
			}

			if (getReferenceManager().isTestParseSpeedOnly()) {
				for (int i = 0; i < indexItem.modelIds.length; ++i) {
					final String id = indexItem.modelIds[i];

					final SharedModel model = MODELSERVICE.getSharedModels(id, node.getResource(),
							Collections.<IResolvedReference>emptySet());
					if (model != null) {
						try {
							LINKDETECTOR.detectLinks(model, Collections.<IResolvedReference>emptySet(), false);
						} finally {
							model.release();
						}
					}
				}
				return null;
			}
			if (shouldAbortEarly(indexItem, existingLinks)) {
				return delta;
			}

			// This updated list survives only on the remove path; on every other path delta is
			// replaced by the result of detectNewLinks below.
			if (indexItem.change.isChange() && indexItem.change.isTrigger() && !existingLinks.isEmpty()) {
				delta.updatedLinks = existingLinks;
			}
			SubMonitor sub = SubMonitor.convert(monitor, 2);
			if (indexItem.change.isRemove()) {
				delta.removedLinks = existingLinks;
			} else {
				final List<InternalAPI.LinkPositionInfo> linkPositions;
				// Only files have link positions from the annotation document provider; other
				// resources use none.
				if (node.getResource().getType() == IResource.FILE) {
					linkPositions = getReferenceManager().getAnnotationModelDocumentProvider()
							.getActivePositions((IFile) node.getResource());
				} else {
					linkPositions = Collections.emptyList();
				}
				delta = detectNewLinks(indexItem, linkPositions, node, incomingReferences, existingLinks, collector,
						sub.newChild(1));
				if (Logger.SHOULD_TRACE_EVENT_DETAILED) {
					Logger.trace(Logger.Category.EVENT_DETAILED, "PHASE: Remove stale (existing) links", //$NON-NLS-1$
							(Throwable) null);
				}
			}
			// Runs for both remove and non-remove paths, breaking incoming references to the
			// removed links before deleting them.
			removeStaleExistingLinks(delta.removedLinks, incomingReferences, rCache, collector, sub.newChild(1));
		} else {
			if (Logger.SHOULD_TRACE_EVENT_DETAILED) {
				Logger.trace(Logger.Category.EVENT_DETAILED, "UPDATE link: " + indexItem.affectedLink, (Throwable) null); //$NON-NLS-1$
			}
			if (indexItem.linkType == ReferenceEvent.Kind.REMOVE) {
				removeStaleExistingLinks(Collections.singleton(indexItem.affectedLink), incomingReferences, rCache,
						collector, monitor);
			}
		}
		return delta;
	}

	/**
	 * Which references count as incoming depends on the item: for a resource, those found by path
	 * and model id; for an added link, those naming its model instance reference; for a removed
	 * link, those found by its path; any other link kind gets none. For resource items that have
	 * not yet been expanded, it merges the model ids the incoming references depend on into
	 * indexItem.modelIds and adds references found by those ids. It then sets addedModelDeps so
	 * the expansion happens once per item.
	 */
	private Set<IResolvedReference> getInitialIncomingReferences(ItemToIndex indexItem, IProgressMonitor monitor) {
		final Set<IResolvedReference> incomingReferences;
		// the incoming references represent references to this resource [link(1)]
		if (indexItem.affectedLink == null) {

			if (!getReferenceManager().isTestParseSpeedOnly()) {
				incomingReferences = gatherIncomingReferences(indexItem, monitor);
			} else {
				incomingReferences = Collections.emptySet();
			}
		} else if (indexItem.linkType == ReferenceEvent.Kind.ADD) {
			incomingReferences = gatherIncomingReferencesForModelInstanceRef(indexItem, monitor);
		} else if (indexItem.linkType == ReferenceEvent.Kind.REMOVE) {
			incomingReferences = gatherIncomingReferences(indexItem, monitor);
		} else {
			incomingReferences = Collections.emptySet();
		}

		if (indexItem.affectedLink == null && !indexItem.addedModelDeps && !indexItem.ignoreContainedLinks) {
			if (!getReferenceManager().isTestParseSpeedOnly()) {
				final Set<String> newIds = new HashSet<String>();
				for (final IResolvedReference resolvedReference : incomingReferences) {
					newIds.addAll(MODELSERVICE.getDependentNodes(((ResolvedReference) resolvedReference).getReference()));
				}
				if (indexItem.modelIds != null) {
					newIds.addAll(Arrays.asList(indexItem.modelIds));
				}
				// Writes the merged ids back into the item, so getSharedModels later loads a model
				// for each of them.
				indexItem.modelIds = newIds.toArray(new String[newIds.size()]);
				incomingReferences.addAll(getIncomingReferencesForModelIds(newIds, indexItem));
			}
			indexItem.addedModelDeps = true;
		}
		return incomingReferences;
	}

	/**
	 * Records the resource's event and returns its stored links. An add searches nothing and
	 * clears the file's markers. A remove or change searches by source path, and a triggered
	 * change with no stored links is recorded as NO_CHANGE. Condition items and link-only items
	 * return an empty set.
	 */
	private Set<ILink> retrieveExistingLinks(ItemToIndex indexItem, final LinkNode<? extends IResource> node,
			IProgressMonitor monitor, EventCollector collector) {
		Set<ILink> existingLinks = Collections.emptySet();
		if (indexItem.affectedLink == null) {
			if (indexItem.change != null) {
				if (indexItem.change.isAdd()) {
					if (Logger.SHOULD_TRACE_EVENT) {
						Logger.trace(Logger.Category.EVENT,
								NLS.bind("Indexing: {0} (ADD)", node.getResource().getFullPath())); //$NON-NLS-1$
					}
					collector.addEvent(new ReferenceEvent(null, node, ReferenceEvent.Kind.ADD));
					if (node != null && node.getResource().getType() == IResource.FILE) {
						getMarkersJob().removeMarkersFor((IFile) node.getResource());
					}
				} else if (indexItem.change.isRemove()) {
					if (Logger.SHOULD_TRACE_EVENT) {
						Logger.trace(Logger.Category.EVENT,
								NLS.bind("Indexing: {0} (REMOVE)", node.getResource().getFullPath())); //$NON-NLS-1$
					}
					existingLinks = searchForExistingLinks(node, monitor);
					collector.addEvent(new ReferenceEvent(node, null, ReferenceEvent.Kind.REMOVE));
				} else if (indexItem.change.isChange()) {
					existingLinks = searchForExistingLinks(node, monitor);
					if (indexItem.change.isTrigger() && existingLinks.isEmpty()) {
						if (Logger.SHOULD_TRACE_EVENT) {
							Logger.trace(Logger.Category.EVENT, NLS.bind("Indexing: {0} (NOCHANGE: HAD NO LINKS & CHANGE TRIGGER)", //$NON-NLS-1$
									node.getResource().getFullPath()));
						}
						collector.addEvent(new ReferenceEvent(node, node, ReferenceEvent.Kind.NO_CHANGE));
					} else {
						if (Logger.SHOULD_TRACE_EVENT) {
							Logger.trace(Logger.Category.EVENT,
									NLS.bind("Indexing: {0} (CHANGE)", node.getResource().getFullPath())); //$NON-NLS-1$
						}
						collector.addEvent(new ReferenceEvent(node, node, ReferenceEvent.Kind.CHANGE));
					}
				} else {
					Assert.isTrue(false, Messages.ReferenceProcessor_18);
				}
			} else if (indexItem.condition != null) {
			} else {
				Assert.isTrue(false, "Unexpected index item state"); //$NON-NLS-1$
			}
		}
		return existingLinks;
	}

	/**
	 * Counts processed items and schedules the markers job when the count reaches the threshold,
	 * then restarts the count. With a threshold of 3, it schedules on the 3rd, 6th and 9th item.
	 */
	private int scheduleMarkersJob(int runningNotificationTab, int markerCreateThreshold) {
		if (++runningNotificationTab >= markerCreateThreshold) {
			getMarkersJob().doSchedule();
			runningNotificationTab = 0;
		}
		return runningNotificationTab;
	}

	/**
	 * Resets database, resolver and index cache stats for the run, and lowers the thread to
	 * background priority unless this is a user job.
	 */
	private void initLoop() {
		getDatabase().resetStats();
		resetResolverCacheStats();
		getDatabase().resetIndexCacheStats();
		if (!isUser()) {
			ThreadPriorityPolicy.setBackgroundProcessingPriority(getThread());
		}
	}

	/**
	 * When timing traces are on and at least 10 seconds have passed since the last report, it logs
	 * totals since start and returns the new report time; otherwise it returns periodic unchanged.
	 */
	private long logTiming(long start, long periodic, int count) {
		if (Logger.SHOULD_TRACE_TIMING) {
			final long end = System.nanoTime();
			long lengthN = end - periodic;
			long lengthS = TimeUnit.SECONDS.convert(lengthN, TimeUnit.NANOSECONDS);
			if (lengthS >= 10) {
				lengthN = end - start;
				long lengthM = TimeUnit.MILLISECONDS.convert(lengthN, TimeUnit.NANOSECONDS);
				Logger.trace(
						Logger.Category.TIMING,
						"Processed " + (count - 1) + " in " + ((lengthM / 1000.0f)) + "s AVG speed" + " " + ((count / (lengthM / 1000.0f)) + " files/sec")); //$NON-NLS-1$    //$NON-NLS-2$ $NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
				periodic = end;
			}
		}
		return periodic;
	}

	/**
	 * Reads the field once, so the null check and the print use the same cache even if indexLoop
	 * replaces it meanwhile.
	 */
	public void printResolverStats(PrintStream out) {
		final ResolverCache rCache = resolverCache;
		if (rCache == null) {
			out.println("No resolver cache"); //$NON-NLS-1$
		} else {
			rCache.printCacheStats(out);
		}
	}

	public void resetResolverCacheStats() {
		final ResolverCache rCache = resolverCache;
		if (rCache != null) {
			rCache.resetCacheStats();
		}
	}

	/**
	 * Removes elements from incomingReferences in place for each REMOVE event. A removed resolved
	 * reference is dropped directly. A removed link or reference drops every incoming entry whose
	 * reference is null or whose reference id equals the removed element's id.
	 */
	private void updateIncomingReferences(Set<IResolvedReference> incomingReferences, List<ReferenceEvent> events) {
		for (final ReferenceEvent referenceEvent : events) {
			if (ReferenceEvent.Kind.REMOVE == referenceEvent.getKind()) {
				if (referenceEvent.getOriginalElement().getElementType() == IReferenceElement.ElementType.RESOLVED_REFERENCE) {
					incomingReferences.remove(referenceEvent.getOriginalElement());
				} else if (referenceEvent.getOriginalElement().getElementType() == IReferenceElement.ElementType.LINK) {
					final int linkId = referenceEvent.getOriginalElement().getId();
					for (final Iterator<IResolvedReference> incomingItr = incomingReferences.iterator(); incomingItr
							.hasNext();) {
						final IResolvedReference rr = incomingItr.next();
						InternalReference r = rr.getReference();
						if (r == null || r.getId() == linkId) {
							incomingItr.remove();
						}
					}
				} else if (referenceEvent.getOriginalElement().getElementType() == IReferenceElement.ElementType.REFERENCE) {
					final int referenceId = referenceEvent.getOriginalElement().getId();
					for (final Iterator<IResolvedReference> incomingItr = incomingReferences.iterator(); incomingItr
							.hasNext();) {
						final IResolvedReference rr = incomingItr.next();
						InternalReference r = rr.getReference();
						if (r == null || r.getId() == referenceId) {
							incomingItr.remove();
						}
					}
				}
			}
		}
	}

	/**
	 * Sets the manager's fatal error first, so the loop and shouldRun stop picking up work. It
	 * then wakes every thread waiting on a scheduler condition and keeps the interrupt flag as
	 * getScheduler does. Finally it reports the failure with the resource path or link text, with
	 * log and block hints.
	 */
	private void handleUnrecoverableException(ItemToIndex indexItem, Exception e) {
		getReferenceManager().setFatalError();
		boolean interrupted = false;
		try {
			while (true) {
				try {
					scheduler.get().notifyAllConditions();
					break;
				} catch (InterruptedException e1) {
					interrupted = true;
				} catch (ExecutionException e1) {
				}
			}
		} finally {
			if (interrupted) {
				Thread.currentThread().interrupt();
			}
		}
		String path = Messages.errorMsg_Unknown;
		if (indexItem.change != null && indexItem.change.getResource() != null) {
			final IResource r = indexItem.change.getResource();
			if (r != null) {
				path = r.getFullPath().toString();
			}
		} else if (indexItem.affectedLink != null) {
			path = indexItem.affectedLink.toString();
		}
		final String friendlyMsg = NLS.bind(Messages.errorMsg_Fatal_error_link_indexer_disabled, path);
		ErrorRecovery.handleFrameworkException(indexItem, friendlyMsg, e,
				EnumSet.of(ErrorEvent.PresentationHints.LOG, ErrorEvent.PresentationHints.BLOCK), false);
	}

	/**
	 * Returns the union of two workspace searches for resolved references: those whose target path
	 * equals this resource's or link's path, and those that refer to it by model instance id. For
	 * resources the ids come from the model providers, and for links the path itself serves as the
	 * id.
	 */
	private Set<IResolvedReference> gatherIncomingReferences(ItemToIndex indexItem, IProgressMonitor monitor)
			throws ReferenceException {
		Set<IResolvedReference> matches = new HashSet<IResolvedReference>();
		final String path = indexItem.affectedLink == null ? indexItem.change.getResource().getFullPath().toString()
				: indexItem.affectedLink.getPath().toString();
		{
			final SearchPattern pathPattern = InternalSearchPattern.createPattern(path, IndexConstants.BY_TARGETPATH,
					IReferenceElement.ElementType.RESOLVED_REFERENCE, 0);
			DefaultSearchRequestor<IResolvedReference> requestor = new DefaultSearchRequestor<IResolvedReference>();
			getSearcher().search(pathPattern, SearchEngine.createWorkspaceScope(), requestor, monitor);
			matches.addAll(requestor.getMatches());
		}

		{
			final SearchScope scope = SearchEngine.createWorkspaceScope();
			DefaultSearchRequestor<IResolvedReference> requestor = new DefaultSearchRequestor<IResolvedReference>();
			SearchPattern idPattern;
			if (indexItem.affectedLink == null) {
				idPattern = getPatternForBrokenLinksBasedOnModelIds(null, indexItem);
			} else {
				idPattern = InternalSearchPattern.createPattern(path, IndexConstants.BY_MODELINSTANCEID_REF,
						IReferenceElement.ElementType.RESOLVED_REFERENCE, 0);
			}
			getSearcher().search(idPattern, scope, requestor, monitor);
			matches.addAll(requestor.getMatches());
		}
		return matches;
	}

	private Set<IResolvedReference> gatherIncomingReferencesForModelInstanceRef(ItemToIndex indexItem,
			IProgressMonitor monitor) throws ReferenceException {
		final SearchPattern pattern = InternalSearchPattern.createPattern(indexItem.modelinstanceref,
				IndexConstants.BY_MODELINSTANCEID_REF, IReferenceElement.ElementType.RESOLVED_REFERENCE, 1);
		final SearchScope scope = SearchEngine.createWorkspaceScope();
		final DefaultSearchRequestor<IResolvedReference> requestor = new DefaultSearchRequestor<IResolvedReference>();
		getSearcher().search(pattern, scope, requestor, monitor);
		final Set<IResolvedReference> matches = requestor.getMatches();
		return matches;
	}

	/**
	 * Builds an OR pattern over the resource's model instance ids. With ignoreContainedLinks set,
	 * only the file node provider is asked and the item's own model ids are left out; otherwise
	 * the item's ids are added and every provider is asked. If no ids are found, startPattern
	 * comes back unchanged.
	 */
	private SearchPattern getPatternForBrokenLinksBasedOnModelIds(SearchPattern startPattern, ItemToIndex indexItem) {
		Set<String> mIds = new HashSet<String>();
		Collection<Service.ProviderDescriptor<AbstractLinkNodeModelProvider>> providers;
		if (indexItem.ignoreContainedLinks) {
			providers = Collections
					.singleton(MODELSERVICE.getProvider("com.ibm.etools.references:fileNodeProvider")); //$NON-NLS-1$
		} else {
			if (indexItem.modelIds != null) {
				mIds = new HashSet<String>(Arrays.asList(indexItem.modelIds));
			} else {
				mIds = new HashSet<String>();
			}
			providers = MODELSERVICE.getAllProviders();
		}

		mIds.addAll(MODELSERVICE.getModelInstanceIds(getReferenceManager().getLinkNode(indexItem.change.getResource()),
				providers));
		return createPattern(startPattern, mIds);
	}

	/**
	 * Chains one pattern per id with or(), in iteration order: ids a, b, c give ((a or b) or c),
	 * starting from startPattern when that is non-null. An empty collection returns startPattern.
	 */
	private SearchPattern createPattern(SearchPattern startPattern, final Collection<String> ids) {
		SearchPattern pattern = startPattern;
		for (final Iterator<String> iterator = ids.iterator(); iterator.hasNext();) {
			final String id = iterator.next();
			final SearchPattern p = InternalSearchPattern.createPattern(id, IndexConstants.BY_MODELINSTANCEID_REF,
					IReferenceElement.ElementType.RESOLVED_REFERENCE, 0);
			if (pattern == null) {
				pattern = p;
			} else {
				pattern = pattern.or(p);
			}
		}
		return pattern;
	}

	/**
	 * Skips the search when there are no ids and returns an immutable empty set; callers only read
	 * it or add it to another set.
	 */
	private Set<IResolvedReference> getIncomingReferencesForModelIds(Set<String> ids, ItemToIndex indexItem)
			throws ReferenceException {
		if (ids.isEmpty()) {
			return Collections.emptySet();
		}
		SearchPattern pattern = createPattern(null, ids);

		final SearchScope scope = SearchEngine.createWorkspaceScope();
		final DefaultSearchRequestor<IResolvedReference> requestor = new DefaultSearchRequestor<IResolvedReference>();
		getSearcher().search(pattern, scope, requestor, null);
		final Set<IResolvedReference> matches = requestor.getMatches();
		return matches;
	}

	/**
	 * Returns the first link whose specialized type is the builtin file, folder or project node
	 * id, or null if there is none or links is null.
	 */
	private ILink getResourceIdLink(Collection<ILink> links) {
		if (links == null) {
			return null;
		}
		for (final ILink link : links) {
			if ("builtin.file.nodeid".equals(link.getSpecializedType().getId()) //$NON-NLS-1$
					|| "builtin.folder.nodeid".equals(link.getSpecializedType().getId()) //$NON-NLS-1$
					|| "builtin.project.nodeid".equals(link.getSpecializedType().getId())) { //$NON-NLS-1$
				return link;
			}
		}
		return null;
	}

	/**
	 * Prefers an id link among the added links over one among the updated links.
	 */
	private ILink getResourceIdLink(LinksDelta delta) {
		if (delta == null) {
			return null;
		}

		ILink id = getResourceIdLink(delta.addedLinks);
		if (id == null) {
			id = getResourceIdLink(delta.updatedLinks);
		}
		return id;
	}

	/**
	 * Maps a resource change to an event kind, with null for link-only items. A change that is
	 * none of add, change or remove throws.
	 */
	private ReferenceEvent.Kind getKind(ResourceChange change) {
		if (change == null) {
			return null;
		} else if (change.isAdd()) {
			return ReferenceEvent.Kind.ADD;
		} else if (change.isChange()) {
			return ReferenceEvent.Kind.CHANGE;
		} else if (change.isRemove()) {
			return ReferenceEvent.Kind.REMOVE;
		}
		throw new RuntimeException("Unsupported change kind"); //$NON-NLS-1$
	}

	/**
	 * Skips incoming references that were just resolved anew, then sorts out each remaining one.
	 * References targeting a node id are handled directly by status and change kind. A BROKEN one
	 * whose model instance reference equals the resource path is repaired to resourceLink on add
	 * or change, and left alone on remove. An IGNORED one is retargeted on add or change, or loses
	 * its target on remove. A NOTBROKEN one is left alone only on change. Everything else goes
	 * through reResolveReference. Those whose broken status changed, or that re-resolved to
	 * nothing, have their dependents re-resolved in one batch at the end.
	 */
	private void reResolveIncomingLinks(ItemToIndex indexItem, LinksDelta delta,
			Collection<IResolvedReference> incomingReferences, Map<ILink, Collection<IResolvedReference>> newResolvedRefs,
			EventCollector collector, LinkTransformerService.TransformerCache tCache, ResolverCache rCache,
			IProgressMonitor monitor2) throws ReferenceException {

		SubMonitor sub = SubMonitor.convert(monitor2);
		// Two units per incoming reference: one for the reference itself and, together, one each
		// for the final dependency pass.
		sub.beginTask("", incomingReferences.size() * 2); //$NON-NLS-1$

		if (!incomingReferences.isEmpty()) {
			List<IResolvedReference> rrsToReResolve = new ArrayList<IResolvedReference>();
			final ReferenceEvent.Kind linkEvent = getKind(indexItem.change);

			for (final Iterator<IResolvedReference> iterator = incomingReferences.iterator(); iterator.hasNext();) {
				final ResolvedReference existingResolved = (ResolvedReference) iterator.next();
				if (existingResolved == null) {
					continue;
				}
				boolean shouldContinue = false;
				for (final Collection<IResolvedReference> setOfResolvedRefs : newResolvedRefs.values()) {
					if (setOfResolvedRefs.contains(existingResolved)) {
						shouldContinue = true;
						break;
					}
				}
				if (shouldContinue) {
					sub.worked(1);
					continue;
				}
				boolean handled = false;

				BrokenStatus beforeResolvedBrokenState = existingResolved.getBrokenStatus();
				if (linkEvent != null && existingResolved.isNodeIdLinkTarget()) {
					if (beforeResolvedBrokenState == BrokenStatus.BROKEN) {
						final IResource resource = indexItem.change.getResource();
						if (resource.getFullPath().toString().equals(existingResolved.getModelInstanceIdReference())) {
							handled = true;
							if (linkEvent == ReferenceEvent.Kind.ADD || linkEvent == ReferenceEvent.Kind.CHANGE) {
								existingResolved.setBrokenLinkInfo(null);
								existingResolved.setBrokenStatus(BrokenStatus.NOTBROKEN);
								final ILink id = delta.resourceLink;
								if (id == null) {
									// Fails through Assert when the delta has no resource id link,
									// so a node-id reference is not repaired with a null target.
									Assert.isNotNull(id, "ID target was null"); //$NON-NLS-1$
								}
								existingResolved.setTarget(id);
								getDatabase().addOrUpdateArtifact(existingResolved, collector);
								rrsToReResolve.add(existingResolved);
							}
						}
					} else if (beforeResolvedBrokenState == BrokenStatus.IGNORED) {
						if (linkEvent == ReferenceEvent.Kind.ADD || linkEvent == ReferenceEvent.Kind.CHANGE) {
							final IResource resource = indexItem.change.getResource();
							if (resource.getFullPath().toString()
									.equals(existingResolved.getModelInstanceIdReference())) {
								existingResolved.setBrokenLinkInfo(null);
								final ILink id = delta.resourceLink;
								if (id == null) {
									Assert.isNotNull(id, "ID target was null"); //$NON-NLS-1$
								}
								existingResolved.setTarget(id);
								getDatabase().addOrUpdateArtifact(existingResolved, collector);
								rrsToReResolve.add(existingResolved);
								handled = true;
							}
						} else if (linkEvent == ReferenceEvent.Kind.REMOVE) {
							if (existingResolved.getTarget() != null) {
								existingResolved.setBrokenLinkInfo(null);
								existingResolved.setTarget(null);
								getDatabase().addOrUpdateArtifact(existingResolved, collector);
								rrsToReResolve.add(existingResolved);
								handled = true;
							}
						}
					} else if (beforeResolvedBrokenState == BrokenStatus.NOTBROKEN) {
						if (linkEvent == ReferenceEvent.Kind.ADD) {
						} else if (linkEvent == ReferenceEvent.Kind.REMOVE) {
							handled = false;
						} else if (linkEvent == ReferenceEvent.Kind.CHANGE) {
							handled = true;
						}
					}
				}
				if (!handled) {
					final IResolvedReference reResolved = reResolveReference(existingResolved, collector, rCache,
							sub.newChild(1));
					if (reResolved == null) {
						rrsToReResolve.add(existingResolved);
						continue;
					}
					BrokenStatus afterResolvedBrokenState = reResolved.getBrokenStatus();
					if (beforeResolvedBrokenState != afterResolvedBrokenState) {
						rrsToReResolve.add(existingResolved);
					}
				} else {
					sub.newChild(1).done();
				}
			}
			reResolveIncomingReferenceDeps(rrsToReResolve, collector, tCache, rCache, sub.newChild(incomingReferences
					.size()));

		}
		sub.done();
	}

	/**
	 * Finds references by source link id, narrowed to one reference type when refType is non-null;
	 * null returns every type.
	 */
	private Collection<Reference> getReferences(int linkId, String refType) throws ReferenceException {
		SearchPattern pattern = InternalSearchPattern.createPattern(Integer.toString(linkId),
				IndexConstants.BY_SOURCELINKID, IReferenceElement.ElementType.REFERENCE, 0);
		if (refType != null) {
			pattern = pattern.and(InternalSearchPattern.createPattern(refType, IndexConstants.BY_REFERENCETYPE,
					IReferenceElement.ElementType.REFERENCE, 0));
		}
		final SearchScope scope = SearchEngine.createWorkspaceScope();

		final DefaultSearchRequestor<Reference> req = new DefaultSearchRequestor<Reference>();
		getSearcher().search(pattern, scope, req, null);
		return req.getMatches();
	}

	/**
	 * Re-resolves the whole chain that existingResolved belongs to and returns the chain element
	 * at the same position, or null. A head is resolved from its own reference; otherwise the
	 * head's reference is resolved and the position is found with getOffsetInChain. When the
	 * lengths match, old objects take the new values in place. When they differ, old objects fill
	 * the shared positions, new ones are appended, and the previous pointers are relinked. Only
	 * the element at the offset is written to the database.
	 */
	private IResolvedReference reResolveReference(ResolvedReference existingResolved, EventCollector collector,
			ResolverCache rCache, IProgressMonitor monitor) {
		final SubMonitor sub = SubMonitor.convert(monitor, 2);
		List<ResolvedReference> oldResolvedList = refToList(existingResolved);

		List<ResolvedReference> reResolvedList = null;

		IResolvedReference reResolved = null;
		int offset = -1;
		if (existingResolved.getPrevious() == null) {
			offset = 0;
			reResolvedList = resolveReference(existingResolved.getReference(), rCache, sub.newChild(1));
			if (!reResolvedList.isEmpty()) {
				reResolved = reResolvedList.get(0);
			}
		} else {
			final ResolvedReference head = getHead(existingResolved);
			offset = getOffsetInChain(head, existingResolved);
			reResolvedList = resolveReference(head.getReference(), rCache, sub.newChild(1));
		}
		{
			// Updates in place so that existing identities and database records are kept; only the
			// element at the offset is stored again.
			if (reResolvedList.size() == oldResolvedList.size()) {
				for (int i = 0; i < reResolvedList.size(); i++) {
					final ResolvedReference oldRef = oldResolvedList.get(i);
					final ResolvedReference newRef = reResolvedList.get(i);
					oldRef.copyFrom(newRef);
				}
				if (oldResolvedList.isEmpty()) {
				} else if (offset >= 0 && offset < oldResolvedList.size()) {
					reResolved = oldResolvedList.get(offset);
					getDatabase().addOrUpdateArtifact(reResolved, collector);
				} else {
					Logger.logWarning(
							Logger.Category.DEBUG,
							Logger.Mode.DEV_MANDATORY,
							"Offset (" + offset + ") was outside of list range. Not updating. (oldResolvedList) existingResolved=" + existingResolved); //$NON-NLS-1$         //$NON-NLS-2$
				}
			} else {
				// With an old chain of 3 and a new one of 2, positions 0 and 1 are overwritten and
				// old[2] is removed below. With an old chain of 2 and a new one of 4, new[2] and
				// new[3] are appended and linked.
				List<ResolvedReference> newChain = new ArrayList<ResolvedReference>();
				final int reSize = reResolvedList.size();
				final int oldSize = oldResolvedList.size();
				for (int i = 0; i < reSize; i++) {
					if (i < oldSize) {
						oldResolvedList.get(i).copyFrom(reResolvedList.get(i));
						newChain.add(oldResolvedList.get(i));
					} else {
						newChain.add(reResolvedList.get(i));
					}
				}
				for (int i = 1; i < newChain.size(); i++) {
					newChain.get(i).setPrevious(newChain.get(i - 1));
				}
				if (newChain.isEmpty()) {
				} else if (offset >= 0 && offset < newChain.size()) {
					reResolved = newChain.get(offset);
					getDatabase().addOrUpdateArtifact(reResolved, collector);
				} else {
					Logger.logWarning(
							Logger.Category.DEBUG,
							Logger.Mode.DEV_MANDATORY,
							"Offset (" + offset + ") was outside of list range. Not updating. (newChain) existingResolved=" + existingResolved); //$NON-NLS-1$ //$NON-NLS-2$
				}
				// Removes only the first old element that no longer has a counterpart, at index
				// reSize.
				if (reSize < oldSize) {
					getDatabase().removeReferenceElement(oldResolvedList.get(reSize), collector);
				}
			}
		}
		sub.newChild(1).worked(1);
		return reResolved;
	}

	/**
	 * Walks forward from head comparing by identity; -1 when existingResolved is not in the chain,
	 * which sends reResolveReference to its warning branch.
	 */
	private int getOffsetInChain(ResolvedReference head, ResolvedReference existingResolved) {
		int count = 0;
		for (ResolvedReference current = head; current != null; current = (ResolvedReference) current.getNext()) {
			if (current == existingResolved) {
				return count;
			}
			count++;
		}
		return -1;
	}

	/**
	 * Re-resolves links whose references depend on the newly resolved links, in six units. It
	 * finds dependent links through transformer dependencies, once per distinct link type, and
	 * through generator dependencies, excluding the new links themselves. It deletes their
	 * references and resolves them again, then re-resolves what depends on those results. Last,
	 * for each collected type id, it searches references of the dependent reference types
	 * workspace-wide and re-resolves their resolved references. It returns the map from the
	 * dependent links' resolution.
	 */
	private Map<ILink, Collection<IResolvedReference>> reResolveLinkDependencies(
			Map<ILink, Collection<IResolvedReference>> newResolved, IProgressMonitor monitor, EventCollector collector,
			LinkTransformerService.TransformerCache tCache, ResolverCache rCache) {
		SubMonitor sub = SubMonitor.convert(monitor, 6);

		Set<String> depIDs = new HashSet<String>(newResolved.size());
		Set<ILink> depLinks = new HashSet<ILink>();
		SubMonitor part1 = sub.newChild(1);
		part1.beginTask("", newResolved.size()); //$NON-NLS-1$
		{
			for (final ILink link : newResolved.keySet()) {
				final String linkId = link.getSpecializedType().getId();
				// depIDs doubles as the set of link types already handled, so links sharing a type
				// query the transformer once.
				final boolean added = depIDs.add(linkId);
				if (added) {
					final Map<Dependency, List<SpecializedType>> dependentIds = TRANSFORMER.getDependentLinkIds(linkId,
							link.getContainer().getResource().getProject(), tCache);
					SubMonitor partA = part1.newChild(1);
					partA.beginTask("", dependentIds.size()); //$NON-NLS-1$
					for (Iterator<Map.Entry<Dependency, List<SpecializedType>>> iterator = dependentIds.entrySet()
							.iterator(); iterator.hasNext();) {
						final Map.Entry<Dependency, List<SpecializedType>> entry = iterator.next();
						final Dependency d = entry.getKey();
						final String linkid = d.linkid;
						final List<SpecializedType> types = entry.getValue();
						SearchPattern pattern = null;
						for (final Iterator<SpecializedType> iter2 = types.iterator(); iter2.hasNext();) {
							final SpecializedType specializedType = iter2.next();
							final SearchPattern p = InternalSearchPattern.createPattern(specializedType.getId(),
									IndexConstants.BY_LINKTYPE, IReferenceElement.ElementType.LINK, 0);
							if (pattern == null) {
								pattern = p;
							} else {
								pattern = SearchPattern.createOrPattern(pattern, p);
							}
						}
						final SearchScope scope = getSearchScopeFrom(link, d);
						final DefaultSearchRequestor<ILink> requestor = new DefaultSearchRequestor<ILink>();
						getSearcher().search(pattern, scope, requestor, partA.newChild(1));
						// split up into seperate 'a' monitors here?
						depLinks.addAll(requestor.getMatches());
					}
				} else {
					part1.worked(1);
				}
			}
		}
		SubMonitor part2 = sub.newChild(1);
		{
			for (final ILink link : newResolved.keySet()) {
				final Map<Dependency, List<SpecializedType>> deps = GENERATOR.getDependentLinkTypes(link
						.getSpecializedType().getId());
				SubMonitor partA = part2.newChild(1);
				partA.beginTask("", deps.size());//$NON-NLS-1$
				for (final Map.Entry<Dependency, List<SpecializedType>> entry : deps.entrySet()) {
					final Dependency dep = entry.getKey();
					final SearchScope scope = getSearchScopeFrom(link, dep);

					final List<SpecializedType> types = entry.getValue();
					SearchPattern pattern = null;
					for (final Iterator<SpecializedType> iter2 = types.iterator(); iter2.hasNext();) {
						final SpecializedType specializedType = iter2.next();
						final SearchPattern p = InternalSearchPattern.createPattern(specializedType.getId(),
								IndexConstants.BY_LINKTYPE, IReferenceElement.ElementType.LINK, 0);
						if (pattern == null) {
							pattern = p;
						} else {
							pattern = SearchPattern.createOrPattern(pattern, p);
						}
					}
					if (pattern != null) {
						final DefaultSearchRequestor<ILink> req = new DefaultSearchRequestor<ILink>();
						getSearcher().search(pattern, scope, req, partA.newChild(1));
						final Set<ILink> matches = req.getMatches();
						matches.removeAll(newResolved.keySet()); // no
																	// reference
																	// can
																	// come
																	// out
																	// of
																	// itself
						depLinks.addAll(matches);
					} else {
						partA.worked(1);
					}
				}
			}
		}
		SubMonitor part3 = sub.newChild(1);
		part3.beginTask("", depLinks.size()); //$NON-NLS-1$
		for (final Iterator<ILink> iterator = depLinks.iterator(); iterator.hasNext();) {
			final ILink depLink = iterator.next();
			final SearchPattern refPattern = InternalSearchPattern.createPattern(Integer.toString(depLink.getId()),
					IndexConstants.BY_SOURCELINKID, IReferenceElement.ElementType.REFERENCE, 0);
			final SearchScope workspaceScope = SearchEngine.createWorkspaceScope();
			final DefaultSearchRequestor<Reference> req = new DefaultSearchRequestor<Reference>();
			getSearcher().search(refPattern, workspaceScope, req, part3.newChild(1));
			// Deletes every existing reference of a dependent link before resolveLinks stores
			// fresh ones for it.
			getDatabase().removeReferenceElements(req.getMatches(), collector);
		}

		final Map<ILink, Collection<IResolvedReference>> resolved = resolveLinks(depLinks, null, collector,
				sub.newChild(1), tCache, rCache);

		SubMonitor part4 = sub.newChild(1);
		part4.beginTask("", resolved.size()); //$NON-NLS-1$
		// resolve the incoming reference dependencies
		for (final Collection<IResolvedReference> resolvedReferences : resolved.values()) {
			// The type ids returned here join depIDs, so part 5 also covers reference types that
			// depend on them.
			depIDs.addAll(reResolveIncomingReferenceDeps(resolvedReferences, collector, tCache, rCache,
					part4.newChild(1)));
		}

		// reResolve incoming dependent references
		final SubMonitor part5 = sub.newChild(1);
		part5.beginTask("", depIDs.size()); //$NON-NLS-1$
		for (final String depId : depIDs) {
			final Map<Dependency, List<String>> depRefTypes = RESOLVER.getDependentReferenceType(depId);
			final SubMonitor partA = part5.newChild(1);
			partA.beginTask("", depRefTypes.size()); //$NON-NLS-1$
			for (final Map.Entry<Dependency, List<String>> entry : depRefTypes.entrySet()) {
				final SubMonitor partB = partA.newChild(1);
				partB.beginTask("", 2); //$NON-NLS-1$
				final List<String> refTypes = entry.getValue();
				// A dependency with no reference types has nothing to search, so its monitor is
				// left unused.
				if (refTypes.isEmpty()) {
					continue;
				}
				final SearchScope scope = SearchEngine.createWorkspaceScope();

				SearchPattern refPattern = null;
				for (final Iterator<String> iterator = refTypes.iterator(); iterator.hasNext();) {
					final String refType = iterator.next();
					final SearchPattern pattern = InternalSearchPattern.createPattern(refType,
							IndexConstants.BY_REFERENCETYPE, IReferenceElement.ElementType.REFERENCE, 0);
					if (refPattern == null) {
						refPattern = pattern;
					} else {
						refPattern = refPattern.or(pattern);
					}
				}
				final DefaultSearchRequestor<Reference> req = new DefaultSearchRequestor<Reference>();
				getSearcher().search(refPattern, scope, req, partB.newChild(1));
				final Set<Reference> refs = req.getMatches();
				partB.setWorkRemaining(refs.size());
				for (final Iterator<Reference> iterator = refs.iterator(); iterator.hasNext();) {
					final Reference reference = iterator.next();
					final ResolvedReference rr = getResolvedReferenceFor(reference);
					if (rr == null) {
						continue;
					}
					reResolveReference(rr, collector, rCache, partB.newChild(1));
				}
			}
		}
		return resolved;
	}

	/**
	 * Regenerates the references of each link for its listed types and matches them with the
	 * stored ones by caching key. A generated key that is neither stored nor already queued is
	 * queued for resolution; the map keeps one reference per key across all links. A stored key
	 * that is in neither the generated set nor the non-head list is queued for removal. All
	 * removals happen in one call before any resolution. The result is keyed by source link, so
	 * each link keeps the list of the last of its references to be resolved.
	 */
	private Map<? extends ILink, ? extends Collection<IResolvedReference>> regenerateAndReresolveReferences(
			List<LinkAndReferenceType> linkRefTypes, IProgressMonitor monitor, EventCollector collector,
			ResolverCache rCache, LinkTransformerService.TransformerCache tCache) {
		final SubMonitor sub = SubMonitor.convert(monitor);
		sub.beginTask("", 3); //$NON-NLS-1$

		HashMap<String, Reference> refsToRemove = new HashMap<String, Reference>();
		HashMap<String, Reference> refsToReResolve = new HashMap<String, Reference>();

		SubMonitor part1 = sub.newChild(linkRefTypes.size(), 7);
		for (final Iterator<LinkAndReferenceType> iterator = linkRefTypes.iterator(); iterator.hasNext();) {
			final LinkAndReferenceType linkRef = iterator.next();
			for (final Iterator<String> iterator2 = linkRef.refTypes.iterator(); iterator2.hasNext();) {
				final String refType = iterator2.next();
				final ILink link = linkRef.link;

				// references currently in db (old)
				final HashMap<String, Reference> dbReferences = new HashMap<String, Reference>();
				// map all of the existing (dbReferences) references by their
				// cachingKey to Reference
				final Collection<Reference> tempCollection = getReferences(link.getId(), refType);
				for (final Reference r : tempCollection) {
					dbReferences.put(r.getCachingKey(), r);
				}
				// TODO log the sizes of these (proper 1 and non head chains)
				// and the comparison loops
				List<String> nonHeads = new ArrayList<String>();
				HashMap<String, Reference> newHeadRefs = new HashMap<String, Reference>();
				final List<ReferenceGeneratorService.GeneratedReferenceData> newRefsRaw = generateReferences(link,
						refType, tCache);
				for (final ReferenceGeneratorService.GeneratedReferenceData genData : newRefsRaw) {
					final List<Reference> refs = genData.getReferences();
					final List<Reference> newNonHeads = getNonHeadChains(refs);
					for (final Reference reference : newNonHeads) {
						nonHeads.add(reference.getCachingKey());
					}
					// check to see if any new (proper one) is nonHead
					// i.e. had a parent
					for (final Iterator<Reference> iter = newNonHeads.iterator(); iter.hasNext();) {
						final Reference reference = iter.next();
						String cacheKey = reference.getCachingKey();
						if (nonHeads.contains(cacheKey)) {
							iter.remove();
						}
					}
					// add all of the real references
					for (final Reference r : refs) {
						final String ck = r.getCachingKey();
						newHeadRefs.put(ck, r);
						if (!dbReferences.containsKey(ck) && !refsToReResolve.containsKey(ck)) {
							refsToReResolve.put(r.getCachingKey(), r);
						}
					}
				}
				// reResolve list should contain all of the new references that
				// need re-resolving

				// Add all of the reference keys that are still stale
				for (Reference oldRef : dbReferences.values()) {
					String key = oldRef.getCachingKey();
					if (!nonHeads.contains(key) && !newHeadRefs.containsKey(key)) {
						refsToRemove.put(oldRef.getCachingKey(), oldRef);
					}
				}

			}
			part1.worked(1);
		}

		getDatabase().removeReferenceElements(refsToRemove.values(), collector);

		sub.newChild(1).worked(1);

		SubMonitor part3 = sub.newChild(1);
		part3.beginTask("", refsToReResolve.size()); //$NON-NLS-1$
		final Map<ILink, Collection<IResolvedReference>> resolvedReferences = new HashMap<ILink, Collection<IResolvedReference>>();
		for (final Iterator<Reference> iterator = refsToReResolve.values().iterator(); iterator.hasNext();) {
			final Reference reference = iterator.next();
			final List<IResolvedReference> resolved = resolveReferences(collector, Collections.singletonList(reference),
					rCache, part3.newChild(1));
			resolvedReferences.put(reference.getSource(), resolved);
		}

		return resolvedReferences;
	}

	/**
	 * Starts from the targets of the given resolved references. It regenerates the target
	 * reference types that depend on incoming references, then finds links whose dependency
	 * expression holds for each target. It deletes those links' references and resolves them
	 * again. It returns the specialized type ids it searched for, which reResolveLinkDependencies
	 * adds to its own set.
	 */
	private Set<String> reResolveIncomingReferenceDeps(Collection<IResolvedReference> resolvedReferences,
			EventCollector collector, LinkTransformerService.TransformerCache tCache, ResolverCache rCache,
			IProgressMonitor monitor) throws ReferenceException {
		SubMonitor sub = SubMonitor.convert(monitor, 3);

		final List<LinkAndReferenceType> linkRefTypes = new ArrayList<LinkAndReferenceType>();
		final Set<ILink> targets = new HashSet<ILink>();
		{
			SubMonitor partA = sub.newChild(1);
			partA.beginTask("", resolvedReferences.size()); //$NON-NLS-1$
			for (final Iterator<IResolvedReference> iterator = resolvedReferences.iterator(); iterator.hasNext();) {
				final IResolvedReference resolvedReference = iterator.next();
				partA.newChild(1);
				ILink target = resolvedReference.getTarget();
				if (target != null) {
					final Collection<String> refTypes = GENERATOR
							.getReferenceTypesDependentOnIncomingReferenceDependency(resolvedReference);
					// A snapshot target is replaced by the database's current copy, looked up by
					// id; if the lookup returns null, the target is dropped.
					if (((Link) target).isSnapshot()) {
						target = getDatabase().getReferenceElement(target.getId(), ILink.class);
					}
					if (target != null) {
						targets.add(target);
						if (!refTypes.isEmpty()) {
							linkRefTypes.add(new LinkAndReferenceType(target, refTypes));
						}
					}
				}
			}
		}

		regenerateAndReresolveReferences(linkRefTypes, sub.newChild(1), collector, rCache, tCache);

		final SubMonitor part2 = sub.newChild(1);
		part2.beginTask("", targets.size()); //$NON-NLS-1$
		Set<ILink> linksToReResolve = new HashSet<ILink>();

		final Set<String> depIDs = new HashSet<String>();
		for (final Iterator<ILink> iterator = targets.iterator(); iterator.hasNext();) {
			final ILink target = iterator.next();
			part2.newChild(1);
			// figure out which linkid it depends on
			final Map<Dependency, List<SpecializedType>> deps = GENERATOR.getDependentLinkTypes(target
					.getSpecializedType().getId());
			for (final Iterator<Map.Entry<Dependency, List<SpecializedType>>> iterator2 = deps.entrySet().iterator(); iterator2
					.hasNext();) {
				final Map.Entry<Dependency, List<SpecializedType>> entry = iterator2.next();
				final Dependency dep = entry.getKey();
				// The target is the default variable and linkName is added as a variable. A
				// CoreException during evaluation leaves the result FALSE, so that dependency is
				// skipped.
				final EvaluationContext context = new EvaluationContext(null, target);
				context.addVariable("linkName", target.getName()); //$NON-NLS-1$
				context.setAllowPluginActivation(true);
				EvaluationResult result = EvaluationResult.FALSE;
				try {
					result = dep.expression.evaluate(context);
				} catch (CoreException e) {
				}
				if (result == EvaluationResult.TRUE) {
					final SearchScope scope = getSearchScopeFrom(target, dep);

					List<SpecializedType> types = entry.getValue();

					SearchPattern pattern = null;
					for (final Iterator<SpecializedType> iter2 = types.iterator(); iter2.hasNext();) {
						final SpecializedType specializedType = iter2.next();
						final SearchPattern p = InternalSearchPattern.createPattern(specializedType.getId(),
								IndexConstants.BY_LINKTYPE, IReferenceElement.ElementType.LINK, 0);
						if (pattern == null) {
							pattern = p;
						} else {
							pattern = pattern.or(p);
						}
						depIDs.add(specializedType.getId());
					}
					final DefaultSearchRequestor<ILink> req = new DefaultSearchRequestor<ILink>();
					getSearcher().search(pattern, scope, req, null);
					Set<ILink> thelinks = req.getMatches();
					// A LINK-scoped dependency searches the whole file and then keeps only the
					// links inside the target's context range.
					if (dep.scope == Dependency.Scope.LINK) {
						thelinks = rangeFilter(thelinks, target);
					}
					linksToReResolve.addAll(thelinks);
				}
			}
		}

		// Delete old references
		SubMonitor part3 = sub.newChild(1);
		part3.beginTask("", linksToReResolve.size() * 2); //$NON-NLS-1$

		for (final Iterator<ILink> iterator2 = linksToReResolve.iterator(); iterator2.hasNext();) {
			final ILink alink = iterator2.next();
			// Removes the resolved references of every affected link first, then resolves each
			// link again in a second pass.
			getDatabase().removeReferenceElements(alink.resolveReference(null, part3.newChild(1)), collector);
		}
		// Regenerate and reResolve Links
		for (final Iterator<ILink> iterator2 = linksToReResolve.iterator(); iterator2.hasNext();) {
			final ILink alink = iterator2.next();
			resolveLinks(Collections.singletonList(alink), null, collector, part3.newChild(1), tCache, rCache);
		}

		return depIDs;
	}

	/**
	 * Removes, in place from the given set, every link whose context location lies outside the
	 * enclosing link's, and returns that same set.
	 */
	private Set<ILink> rangeFilter(Set<ILink> links, ILink enclosingLink) {
		TextRange container = enclosingLink.getContextLocation();
		for (final Iterator<ILink> iterator = links.iterator(); iterator.hasNext();) {
			final ILink link = iterator.next();
			if (!container.contains(link.getContextLocation())) {
				iterator.remove();
			}
		}
		return links;
	}

	/**
	 * Returns one resolved reference for the reference id, the first the result set yields, or
	 * null if none exists.
	 */
	private ResolvedReference getResolvedReferenceFor(Reference ref) throws ReferenceException {
		final SearchPattern pattern = InternalSearchPattern.createPattern(Integer.toString(ref.getId()),
				IndexConstants.BY_REFERENCE_ID, IReferenceElement.ElementType.RESOLVED_REFERENCE, 0);

		final DefaultSearchRequestor<ResolvedReference> req = new DefaultSearchRequestor<ResolvedReference>();
		getSearcher().search(pattern, SearchEngine.createWorkspaceScope(), req, null);
		final Set<ResolvedReference> rr = req.getMatches();
		if (rr.size() >= 1) {
			return rr.iterator().next();
		}
		return null;
	}

	/**
	 * Maps a dependency scope to a search scope: workspace, the link's project, or the link's file
	 * for both FILE and LINK. LINK is narrowed further afterwards by rangeFilter. The file cast
	 * throws if the link's container is not a file, and an unknown scope throws.
	 */
	private SearchScope getSearchScopeFrom(ILink link, Dependency d) {
		SearchScope scope = null;
		if (d.scope == Dependency.Scope.WORKSPACE) {
			scope = SearchEngine.createWorkspaceScope();
		} else if (d.scope == Dependency.Scope.PROJECT) {
			scope = SearchEngine.createSearchScope(link.getContainer().getResource().getProject());
		} else if (d.scope == Dependency.Scope.FILE) {
			scope = SearchEngine.createSearchScope((IFile) link.getContainer().getResource());
		} else if (d.scope == Dependency.Scope.LINK) {
			scope = SearchEngine.createSearchScope((IFile) link.getContainer().getResource());
		} else {
			throw new RuntimeException("Unrecognized link scope "); //$NON-NLS-1$
		}
		return scope;
	}

	/**
	 * Expands the link text through the transformers with no provider arguments, then has the
	 * generator build references for that type; referenceType is passed through as given, null
	 * included.
	 */
	private List<ReferenceGeneratorService.GeneratedReferenceData> generateReferences(ILink link, String referenceType,
			LinkTransformerService.TransformerCache transformerCache) {
		final String expandedLinkTxt = TRANSFORMER.expand(link, link.getLinkText(),
				EnumSet.noneOf(ProviderArguments.class), transformerCache);
		final List<ReferenceGeneratorService.GeneratedReferenceData> refData = GENERATOR.generateReferences(
				referenceType, link, expandedLinkTxt);
		return refData;
	}

	/**
	 * Resolves the references generated for each link and maps each link to its resolved
	 * references. End-point links are skipped and get no map entry. Non-head references are
	 * removed from each generated list, so each chain is resolved once, from its head.
	 */
	private Map<ILink, Collection<IResolvedReference>> resolveLinks(Collection<ILink> links, String referenceType,
			EventCollector collector, IProgressMonitor monitor, LinkTransformerService.TransformerCache tCache,
			ResolverCache rCache) {
		SubMonitor sub = SubMonitor.convert(monitor, links.size());
		final Map<ILink, Collection<IResolvedReference>> newResolvedReferences = new HashMap<ILink, Collection<IResolvedReference>>(
				links.size());
		{
			sub.beginTask("", links.size()); //$NON-NLS-1$
			for (final Iterator<ILink> iterator = links.iterator(); iterator.hasNext();) {
				SubMonitor partA = sub.newChild(1);
				final ILink link = iterator.next();
				if (((Link) link).isEndPoint()) {
					continue;
				}
				final Set<IResolvedReference> linkResolvedReferences = new HashSet<IResolvedReference>();
				final List<ReferenceGeneratorService.GeneratedReferenceData> refData = generateReferences(link,
						referenceType, tCache);
				{
					SubMonitor partB = partA.newChild(1);
					partB.beginTask("", refData.size()); //$NON-NLS-1$
					for (final Iterator<ReferenceGeneratorService.GeneratedReferenceData> iterator2 = refData
							.iterator(); iterator2.hasNext();) {
						final ReferenceGeneratorService.GeneratedReferenceData generatedReferenceData = iterator2.next();
						final List<Reference> references = generatedReferenceData.getReferences();
						final List<Reference> nonHeads = getNonHeadChains(references);
						references.removeAll(nonHeads); // Remove non-proper
														// head references
						final List<IResolvedReference> resolvedReferences = resolveReferences(collector, references,
								rCache, partB.newChild(1));
						linkResolvedReferences.addAll(resolvedReferences);
					}
				}
				newResolvedReferences.put(link, linkResolvedReferences);
			}
		}
		return newResolvedReferences;
	}

	/**
	 * Resolves each reference chain, links the previous pointers and stores the head. When a head
	 * has dependent node ids, the resource it involves is queued for re-indexing with those ids
	 * plus that resource's own model ids, and with addedModelDeps set so the ids are not expanded
	 * again. For a NOTBROKEN result that resource is the target's container. For any other result
	 * it is the file named by an absolute model instance reference, provided that file exists.
	 */
	private List<IResolvedReference> resolveReferences(EventCollector collector, List<Reference> references,
			ResolverCache rCache, IProgressMonitor monitor) {
		final List<IResolvedReference> resolvedReferences = new ArrayList<IResolvedReference>();
		{
			final SubMonitor sub = SubMonitor.convert(monitor, references.size());
			for (final Iterator<Reference> iterator3 = references.iterator(); iterator3.hasNext();) {
				final Reference ref = iterator3.next();
				List<ResolvedReference> resolvedReferenceChain = resolveReference(ref, rCache, sub.newChild(1));
				for (int i = 1; i < resolvedReferenceChain.size(); i++) {
					resolvedReferenceChain.get(i).setPrevious(resolvedReferenceChain.get(i - 1));
				}
				if (!resolvedReferenceChain.isEmpty()) {
					final ResolvedReference resolvedReference = resolvedReferenceChain.get(0);
					if (resolvedReference != null) {
						resolvedReferences.add(resolvedReference);
						getDatabase().addOrUpdateArtifact(resolvedReference, collector);
						if (BrokenStatus.NOTBROKEN == resolvedReference.getBrokenStatus()) {
							// This reference has new nodeIds associated with it
							Set<String> nodeIds = MODELSERVICE.getDependentNodes(ref);
							if (!nodeIds.isEmpty()) {
								final ILink target = resolvedReference.getTarget();
								nodeIds.addAll(Arrays.asList(MODELSERVICE.getNodeModelIds(target.getContainer()
										.getResource())));
								AddToIndexJob.SchedulerItem targetInfo = new AddToIndexJob.SchedulerItem(
										Collections.<ResourceChange>singletonList(new ResourceChange(target
												.getContainer().getResource(), 4)), null, null, null, null, null);
								targetInfo.modelIds = nodeIds.toArray(new String[nodeIds.size()]);
								targetInfo.addedModelDeps = true;
								getScheduler().addItemToIndex(targetInfo, null);
							}
						} else {
							Set<String> nodeIds = MODELSERVICE.getDependentNodes(ref);
							if (!nodeIds.isEmpty()) {
								final String info = resolvedReference.getModelInstanceIdReference();
								if (info != null && info.startsWith("/")) { //$NON-NLS-1$
									final IPath path = new Path(info);
									final IResource target = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
									if (target != null && target.exists()) {
										nodeIds.addAll(Arrays.asList(MODELSERVICE.getNodeModelIds(target)));
										AddToIndexJob.SchedulerItem targetInfo = new AddToIndexJob.SchedulerItem(
												Collections.<ResourceChange>singletonList(new ResourceChange(target,
														4)), null, null, null, null, null);
										targetInfo.modelIds = nodeIds.toArray(new String[nodeIds.size()]);
										targetInfo.addedModelDeps = true;
										getScheduler().addItemToIndex(targetInfo, null);
									}
								}
							}
						}
					}
				}
			}
		}
		return resolvedReferences;
	}

	/**
	 * Returns every reference that another list element points to as its next. For A→B and B→C all
	 * in the list it returns [B, C], and removing them leaves only the head A.
	 */
	private List<Reference> getNonHeadChains(List<Reference> references) {
		List<Reference> nonHeads = new ArrayList<Reference>();
		for (Iterator<Reference> iterator = references.iterator(); iterator.hasNext();) {
			final Reference reference = iterator.next();
			if (reference.getNextReference() != null) {
				nonHeads.add(reference.getNextReference());
			}
		}
		return nonHeads;
	}

	/**
	 * First breaks each incoming resolved reference that targets a removed link. It sets BROKEN
	 * with the resolver's broken info, clears the target, deletes the rest of its chain and stores
	 * it. Then, for each removed link with a trigger reference type, it takes the first such type.
	 * It requests change analysis on the target resource of every resolved reference that has a
	 * target and dependent nodes. Last, it deletes the link and drops the resolver cache entries
	 * for it. monitor may be null.
	 */
	private void removeStaleExistingLinks(Collection<ILink> existingLinks, Collection<IResolvedReference> incomingRefs,
			ResolverCache rCache, EventCollector collector, IProgressMonitor monitor) throws ReferenceException {
		SubMonitor sub = SubMonitor.convert(monitor, 2);

		{
			SubMonitor P1 = sub.newChild(1);
			P1.beginTask("", existingLinks.size());//$NON-NLS-1$
			for (Iterator<ILink> iterator = existingLinks.iterator(); iterator.hasNext();) {
				final ILink existingLink = iterator.next();
				// only one reference should ever point to it
				Set<ResolvedReference> set = new HashSet<ResolvedReference>();
				for (IResolvedReference incoming : incomingRefs) {
					if (incoming.getTarget() != null && incoming.getTarget().getId() == existingLink.getId()) {
						set.add((ResolvedReference) incoming);
					}
				}

				for (ResolvedReference resolvedReference : set) {
					final String info = RESOLVER.getBrokenLinkInfo(resolvedReference.getReference());
					resolvedReference.setBrokenStatus(BrokenStatus.BROKEN);
					resolvedReference.setTarget(null); // no need to freeze it
														// and then set it null
														// and then freeze it
					resolvedReference.setBrokenLinkInfo(info);
					// Remove from next/previous references
					ResolvedReference nextRR = (ResolvedReference) resolvedReference.getNext();
					while (nextRR != null) {
						getDatabase().removeReferenceElement(nextRR, collector);
						nextRR = (ResolvedReference) nextRR.getNext();
					}
					resolvedReference.setNext(null);
					getDatabase().addOrUpdateArtifact(resolvedReference, collector);
				}
			}
		}
		{
			SubMonitor P2 = sub.newChild(1);
			P2.beginTask("", existingLinks.size());//$NON-NLS-1$
			for (Iterator<ILink> iterator = existingLinks.iterator(); iterator.hasNext();) {
				final ILink existingLink = iterator.next();
				Set<String> triggerRefTypes = MODELSERVICE.getTriggerReferenceTypes(existingLink.getReferenceTypes());
				if (!triggerRefTypes.isEmpty()) {
					List<String> refTypes = existingLink.getReferenceTypes();
					SubMonitor subParts = P2.newChild(1);
					subParts.beginTask("", refTypes.size());//$NON-NLS-1$
					for (final String refType : refTypes) {
						if (triggerRefTypes.contains(refType)) {
							Collection<IResolvedReference> refs = existingLink.resolveReference(refType, subParts
									.newChild(1));
							for (final IResolvedReference rr : refs) {
								ILink target = rr.getTarget();
								if (target == null) {
									continue;
								}
								Set<String> depModelIds = MODELSERVICE.getDependentNodes(rr.getReference());
								if (!depModelIds.isEmpty()) {
									getScheduler().requestChangeAnalysis(
											Collections.singletonList(new ResourceChange(rr.getTarget().getContainer()
													.getResource(), 4)), null);
								}
							}
							break;
						}
					}
				}
				getDatabase().removeReferenceElement(existingLink, collector);
				rCache.removeRRforLink(existingLink);
			}
		}

		if (monitor != null) {
			monitor.done();
		}

	}


	/**
	 * Builds a delta with mutable lists, first applying position updates as updated links. It then
	 * diffs the detected links against stored ones by caching key. Stored keys {a, b} and detected
	 * keys {b, c} leave b untouched, store and add c, and mark a as removed. If nothing is
	 * detected, every stored link is removed. A link whose key cannot be computed is dropped
	 * rather than failing the item. The shared models are released in the finally.
	 */
	private LinksDelta detectNewLinks(ItemToIndex indexItem, List<InternalAPI.LinkPositionInfo> linkPositions,
			LinkNode<? extends IResource> node, Set<IResolvedReference> incomingRefs, Set<ILink> existingLinks,
			EventCollector collector, IProgressMonitor subMonitor) throws ReferenceException {
		final LinksDelta delta = new LinksDelta();
		delta.addedLinks = new ArrayList<ILink>();
		delta.removedLinks = new ArrayList<ILink>();
		delta.updatedLinks = new ArrayList<ILink>();
		// Update link positions
		updateLinkPositions(linkPositions, collector, delta);

		// now for any new links

		final List<SharedModel> models = getSharedModels(indexItem, node, incomingRefs);
		try {
			List<ILink> currentLinks = detectLinks(incomingRefs, subMonitor, models);
			if (currentLinks.isEmpty()) {
				delta.removedLinks = new HashSet<ILink>(existingLinks);
				return delta;
			}

			final Map<String, ILink> existingLinksKey = new HashMap<String, ILink>(existingLinks.size());
			for (final Iterator<ILink> iterator = existingLinks.iterator(); iterator.hasNext();) {
				final ILink existingLink = iterator.next();
				try {
					existingLinksKey.put(((Link) existingLink).getCachingKey(), existingLink);
				} catch (Exception e) {
					// ignore bad existing links
				}
			}
			for (Iterator<ILink> linkItr = currentLinks.iterator(); linkItr.hasNext();) {
				final ILink link = linkItr.next();

				String cachingKey = null;
				boolean shouldAdd = true;
				// Once every stored key has been matched, later detected links skip the key lookup
				// and are added directly.
				if (existingLinksKey.size() > 0) {
					try {
						cachingKey = ((Link) link).getCachingKey();
						final Link similarKey = (Link) existingLinksKey.remove(cachingKey);
						if (similarKey != null) { // found a link that was
													// already in the existing
													// db
							shouldAdd = false;
						}
					} catch (Exception e) {
						shouldAdd = false;
						// cause not sure what happened on this object,
						// but better to drop silently than
						// to let fail the indexing of this object, at least we
						// got the other links
					}
				}
				if (shouldAdd) {
					delta.addedLinks.add(link);
					getDatabase().addOrUpdateArtifact(link, collector);
				}
			}
			delta.removedLinks = existingLinksKey.values();
			// A link that was repositioned but then found stale is reported only as removed.
			delta.updatedLinks.removeAll(delta.removedLinks);
		} finally {
			for (final SharedModel model : models) {
				model.release();
			}
		}
		return delta;
	}

	/**
	 * Concatenates the links from each model, in model order, passing the incoming references to
	 * the detector.
	 */
	private List<ILink> detectLinks(Set<IResolvedReference> incomingRefs, IProgressMonitor subMonitor,
			List<SharedModel> models) {
		subMonitor.beginTask("", models.size()); //$NON-NLS-1$
		List<ILink> currentLinks = new ArrayList<ILink>();
		for (final Iterator<SharedModel> iterator = models.iterator(); iterator.hasNext();) {
			final SharedModel model = iterator.next();
			final List<ILink> links = LINKDETECTOR.detectLinks(model, incomingRefs, false);
			for (ILink detectedLink : links) {
				currentLinks.add(detectedLink);
			}
			subMonitor.worked(1);
		}
		return currentLinks;
	}

	/**
	 * Loads one shared model per model id of the item, or only the builtin resource model when
	 * ignoreContainedLinks is set, skipping models that come back null. The caller must release
	 * every model returned.
	 */
	private List<SharedModel> getSharedModels(ItemToIndex indexItem, final LinkNode<? extends IResource> node,
			Set<IResolvedReference> incomingRefs) {
		// Add models for any new modelId
		final List<SharedModel> models = new ArrayList<SharedModel>();
		if (!indexItem.ignoreContainedLinks) {
			for (String modelId : indexItem.modelIds) {
				SharedModel model = MODELSERVICE
						.getSharedModels(modelId, node.getResource(), incomingRefs);
				if (model != null) {
					models.add(model);
				}
			}
		} else {
			final SharedModel model = MODELSERVICE.getSharedModels("builtin.node.resource", node.getResource(), //$NON-NLS-1$
					incomingRefs);
			if (model != null) {
				models.add(model);
			}
		}
		return models;
	}

	/**
	 * Applies editor positions to stored links that are not deleted. They are applied when the
	 * stored text is empty, or when the texts match once whitespace is removed and both stored
	 * offsets are positive: "a b" and "ab" match. The four setters' results are combined with OR,
	 * so a link is stored and marked updated only if one of them reports a change.
	 */
	private void updateLinkPositions(Collection<InternalAPI.LinkPositionInfo> linkPositions, EventCollector collector,
			LinksDelta delta) {
		for (final Iterator<InternalAPI.LinkPositionInfo> iterator = linkPositions.iterator(); iterator.hasNext();) {
			final InternalAPI.LinkPositionInfo info = iterator.next();
			final Link link = (Link) info.getLink();
			if (!link.getRecord().isDeleted()) {
				String original = link.getLinkText();
				String newText = info.getLinkText();
				if (original == null || original.length() == 0
						|| (whiteSpacePattern.matcher(original).replaceAll("").equals(whiteSpacePattern.matcher(newText) //$NON-NLS-1$
								.replaceAll("")) && link.getContextLocation().getOffset() > 0 //$NON-NLS-1$
								&& link.getLinkLocation().getOffset() > 0)) {
					boolean changed = false;
					changed |= link.setContextText(info.getContextText());
					changed |= link.setContextLocation(info.getContextLocation());
					changed |= link.setText(newText);
					changed |= link.setLocation(info.getLinkLocation());
					if (changed) {
						delta.updatedLinks.add(link);
						getDatabase().addOrUpdateArtifact(link, collector);
					}
				}
			}
		}
	}

	/**
	 * Finds every stored link whose source path equals the resource's full path, searching the
	 * whole workspace.
	 */
	private Set<ILink> searchForExistingLinks(LinkNode<? extends IResource> node, IProgressMonitor monitor)
			throws ReferenceException {
		final SearchPattern allLinks = InternalSearchPattern.createPattern(node.getResource().getFullPath().toString(),
				IndexConstants.BY_SOURCEPATH, IReferenceElement.ElementType.LINK, 0);
		final DefaultSearchRequestor<ILink> req = new DefaultSearchRequestor<ILink>();
		final SearchScope workspace = SearchEngine.createWorkspaceScope();
		getSearcher().search(allLinks, workspace, req, monitor);
		return req.getMatches();
	}

	/**
	 * Lists the chain forward from the given reference, which need not be the head;
	 * resolveReference uses the length to size its monitor.
	 */
	private List<Reference> refToList(Reference ref) {
		List<Reference> list = new ArrayList<Reference>();
		for (Reference head = ref, next = head; next != null; next = next.getNextReference()) {
			list.add(next);
		}
		return list;
	}

	/**
	 * Walks back to the head first, so the list covers the whole chain whatever element is passed
	 * in.
	 */
	private List<ResolvedReference> refToList(ResolvedReference ref) {
		ResolvedReference head = getHead(ref);
		List<ResolvedReference> list = new ArrayList<ResolvedReference>();

		for (ResolvedReference next = head; next != null; next = (ResolvedReference) next.getNext()) {
			list.add(next);
		}
		return list;

	}

	/**
	 * Follows previous pointers; returns the argument itself when it has none and null when it is
	 * null.
	 */
	private ResolvedReference getHead(ResolvedReference referenceChain) {
		ResolvedReference head = null;
		for (ResolvedReference tmp = referenceChain; tmp != null; tmp = (ResolvedReference) tmp.getPrevious()) {
			head = tmp;
		}
		return head;
	}

	/**
	 * A reference already BROKEN skips the resolver: it yields one frozen broken resolved
	 * reference, or an empty list when the resolver gives no broken info. Otherwise it walks the
	 * chain, passing each step the previous result. A cache hit becomes a frozen copy for this
	 * reference, whose broken info is the cached model instance id reference; a miss is resolved
	 * and cached under the reference and its predecessor. The walk stops at a null result, a
	 * BROKEN one, or an IGNORED one without a target. So for A→B→C, a BROKEN B gives [rA, rB].
	 */
	private List<ResolvedReference> resolveReference(Reference referenceChain, ResolverCache rCache,
			IProgressMonitor monitor) throws ReferenceException {
		if (referenceChain.getBrokenStatus() == BrokenStatus.BROKEN) {
			if (Logger.SHOULD_TRACE_EVENT_DETAILED) {
				Logger.trace(Logger.Category.EVENT_DETAILED, "Bypassing resolver. Reference " + referenceChain //$NON-NLS-1$
						+ " was broken"); //$NON-NLS-1$
			}
			final ResolvedReference broken = getDatabase().createNewResolvedReference();
			broken.setBrokenStatus(referenceChain.getBrokenStatus());
			final int id = RESOLVER.getApplicableProviderId(referenceChain);
			((InternalReferenceObject) broken).setProviderId(id);
			broken.setReference(referenceChain);
			final String brokenLinkInfo = RESOLVER.getBrokenLinkInfo(referenceChain);
			if (brokenLinkInfo == null) {
				Logger.logWarning(Logger.Category.REFERENCE_MANAGER, Logger.Mode.DEV_MANDATORY,
						"Could not get brokenlinkinfo from a resolver for a broken reference"); //$NON-NLS-1$
				return Collections.emptyList();
			}
			broken.setBrokenLinkInfo(brokenLinkInfo);
			broken.freeze();
			return Collections.<ResolvedReference>singletonList(broken);
		}
		final SubMonitor sub = SubMonitor.convert(monitor, refToList(referenceChain).size());
		List<ResolvedReference> resolved = new ArrayList<ResolvedReference>();
		{
			Reference nextReference = referenceChain;
			Reference previousReference = null;
			ResolvedReference previousResult = null;
			while (nextReference != null) {
				ResolvedReference resolutionResult = null;
				ResolvedReference cached = rCache.getCachedResolvedReference(nextReference, previousReference);
				if (cached == null) {
					SubMonitor s = sub.newChild(1, 2);
					s.beginTask("", 10000); //$NON-NLS-1$
					{
						IProgressMonitor subMon = new SubProgressMonitor(s, 10000, 4);
						resolutionResult = (ResolvedReference) RESOLVER.resolveReference(nextReference, previousResult,
								subMon);
						rCache.addReference(nextReference, previousReference, resolutionResult);
					}
				} else {
					if (Logger.SHOULD_TRACE_EVENT_DETAILED) {
						Logger.trace(Logger.Category.EVENT_DETAILED, "Bypassing resolver (using cache). Reference " //$NON-NLS-1$
								+ referenceChain + " using cached resolution " + cached); //$NON-NLS-1$
					}
					ResolvedReference newRR = getDatabase().createNewResolvedReference();
					newRR.setBrokenStatus(cached.getBrokenStatus());
					((InternalReferenceObject) newRR).setProviderId(cached.getProviderId());
					newRR.setReference(nextReference);
					newRR.setBrokenLinkInfo(cached.getModelInstanceIdReference());
					newRR.setTarget(cached.getTarget());
					newRR.setNodeIdLinkTarget(cached.isNodeIdLinkTarget());
					newRR.freeze();
					resolutionResult = newRR;
					sub.newChild(1).worked(1);
				}
				if (resolutionResult == null) {
					break;
				}

				resolved.add(resolutionResult);
				previousResult = resolutionResult;
				previousReference = nextReference;
				nextReference = nextReference.getNextReference();
				if (resolutionResult.getBrokenStatus() == BrokenStatus.BROKEN
						|| (resolutionResult.getBrokenStatus() == BrokenStatus.IGNORED && resolutionResult.getTarget() == null)) {
					break;
				}
			}
		}
		return resolved;
	}

	/**
	 * True only when the manager is not shut down, has no fatal error and is not suspended, and
	 * the scheduler has items. Calling it builds the scheduler if it does not yet exist.
	 */
	public boolean shouldRun() {
		boolean shouldRun = false;
		if (!getReferenceManager().isShutdown() && !getReferenceManager().hasFatalError()
				&& !getReferenceManager().isSuspended()) {
			shouldRun = !getScheduler().isEmpty();
		} else {
			shouldRun = false;
		}
		return shouldRun;
	}

	private final ReferenceDatabase database;
	private final InternalSearchEngine searcher;

	/**
	 * Stops and joins the job, then announces a RESET on the workspace root before anything is
	 * cleared. It empties the scheduler only if it has been built, then clears the resolver cache
	 * and the database and finally clears the manager error.
	 */
	public void reset(IProgressMonitor monitor) throws FatalIOException {
		SubMonitor mon = SubMonitor.convert(monitor);
		mon.subTask(Messages.ReferenceManager_clear_database);
		cancelJoin();
		LinkNode<IResource> root = getReferenceManager().getLinkNode(ResourcesPlugin.getWorkspace().getRoot());
		ReferenceEvent resetEvent = new ReferenceEvent(root, root, ReferenceEvent.Kind.RESET);
		eventsJob.notifyEvents(Collections.singletonList(resetEvent));
		if (scheduler.isDone()) {
			getScheduler().reset();
		}
		clearResolverCache();
		getDatabase().reset();
		ReferenceManager.getReferenceManager().clearError();
		mon.worked(1);
		monitor.done();
	}

	public void clearResolverCache() {
		final ResolverCache rCache = resolverCache;
		if (rCache != null) {
			rCache.reset();
		}
	}

	/**
	 * Cancels the job and waits up to PROCESSOR_SHUTDOWN_TIMEOUT seconds for a running loop to
	 * end, waiting again if interrupted and restoring the flag afterwards. Shutdown counts as safe
	 * only if the wait succeeded, the markers job shut down and saved without error and was not
	 * running, no fatal error was recorded, and the queued items were saved. The scheduler and
	 * markers job are shut down even when it is unsafe. The return value tells whether it was
	 * safe.
	 */
	public boolean shutdown(IProgressMonitor monitor, InternalReferenceManager manager) {
		final SubMonitor mon = SubMonitor.convert(monitor);
		mon.beginTask(Messages.errorMsg_ReferenceProcessor_0, 3);
		cancel();
		boolean safeShutdown = true;

		boolean interrupted = false;
		try {
			while (true) {
				try {
					final boolean success = activeLatch.await(InternalAPI.Tweaks.PROCESSOR_SHUTDOWN_TIMEOUT,
							TimeUnit.SECONDS);
					if (!success) {
						Logger.logException("Indexer did not shutdown within alloted time: " //$NON-NLS-1$
								+ InternalAPI.Tweaks.PROCESSOR_SHUTDOWN_TIMEOUT + "s. Aborting safe shutdown.", null); //$NON-NLS-1$
						safeShutdown = false;
					}
					break;
				} catch (InterruptedException e) {
					interrupted = true;
				}
			}
		} finally {
			if (interrupted) {
				Thread.currentThread().interrupt();
			}
		}

		if (safeShutdown) {
			synchronized (this) {
				if (markersJob != null) {
					try {
						markersJob.shutdown();
						markersJob.persistSavedState();
					} catch (Exception e) {
						Logger.logException("Error during shutdown", e); //$NON-NLS-1$
						safeShutdown = false;
					}

					if (markersJob.getThread() != null) {
						Logger.logException("Markers job was running at shutdown", null); //$NON-NLS-1$
						safeShutdown = false;
					}
				}
			}
		}
		if (safeShutdown && manager.hasFatalError()) {
			Logger.logException("Indexer was disabled previously at shutdown", null); //$NON-NLS-1$
			safeShutdown = false;
		}

		// Queued items are saved only on a safe shutdown and only if the scheduler exists.
		if (safeShutdown && scheduler.isDone()) {
			try {
				getScheduler().saveItems();
			} catch (Exception e) {
				Logger.logException("Error during shutdown", e); //$NON-NLS-1$
				safeShutdown = false;
			}
		}

		if (!safeShutdown) {
			Logger.logException(
					"Unsafe processor shutdown, index will be rebuilt on startup. (More exceptions may follow this message and likely can be ignored due to unsafe shutdown) ", null); //$NON-NLS-1$
		}
		if (scheduler.isDone()) {
			getScheduler().shutdown();
		}
		synchronized (this) {
			if (markersJob != null) {
				markersJob.shutdown();
			}
		}
		return safeShutdown;
	}

	/**
	 * Marks the startup job as user initiated before scheduling this job.
	 */
	public void setUserInitiated() {
		getReferenceManager().getStartupJob().setUserInitiated(true);
		doSchedule(true);
	}

	/**
	 * Passes the current job thread, which is null when no run is active, along with the calling
	 * thread to the priority policy.
	 */
	public void boostPriority() {
		ThreadPriorityPolicy.boostPriority(getActiveThread(), Thread.currentThread());

	}

	/**
	 * Empty between runs, because indexLoop resets the label when it finishes.
	 */
	public String getCurrentIndexItemLabel() {
		return currentLabel;
	}

	public Thread getActiveThread() {
		return getThread();
	}

	/**
	 * Does nothing while the scheduler has not been built, so cancelling never creates one.
	 */
	public void cancelRequestIndexing(IProgressMonitor monitor) {
		if (!scheduler.isDone()) {
			return;
		}
		getScheduler().cancelRequestIndexing(monitor);
	}

	private ReferenceDatabase getDatabase() {
		return database;
	}

	private InternalSearchEngine getSearcher() {
		return searcher;
	}

	/**
	 * Returns the manager's indexer executor, which differs from the scheduled executor this job
	 * itself runs on.
	 */
	public ExecutorService getThreadPoolExecutor() {
		return referenceManager.support.getIndexerExecutor();
	}
}
