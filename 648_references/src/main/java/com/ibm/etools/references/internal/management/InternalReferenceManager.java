package com.ibm.etools.references.internal.management;

import com.ibm.etools.references.InternalAPI;
import com.ibm.etools.references.events.ErrorEvent;
import com.ibm.etools.references.events.IErrorListener;
import com.ibm.etools.references.events.IJobCanceledListener;
import com.ibm.etools.references.events.IReferenceListener;
import com.ibm.etools.references.events.ReferenceEvent;
import com.ibm.etools.references.internal.CountUpDownLatch;
import com.ibm.etools.references.internal.InternalReferencesJob;
import com.ibm.etools.references.internal.ReferenceThreadFactrory;
import com.ibm.etools.references.internal.resource.ReferenceManagerStartupJob;
import com.ibm.etools.references.internal.ReferencesPreferencesAccess;
import com.ibm.etools.references.internal.ThreadSupport;
import com.ibm.etools.references.internal.friend.Logger;
import com.ibm.etools.references.internal.friend.ReferencesProjectSettings;
import com.ibm.etools.references.internal.friend.StringMatcher;
import com.ibm.etools.references.internal.index.EventCollector;
import com.ibm.etools.references.internal.index.ReferenceDatabase;
import com.ibm.etools.references.internal.nls.Messages;
import com.ibm.etools.references.internal.resource.Initializer;
import com.ibm.etools.references.internal.resource.ResourceChangeListener;
import com.ibm.etools.references.internal.resource.ResourceVisitor;
import com.ibm.etools.references.internal.resource.SaveParticipant;
import com.ibm.etools.references.internal.search.InternalSearchEngine;
import com.ibm.etools.references.internal.services.LinkDetectorService;
import com.ibm.etools.references.internal.services.LinkNodeModelService;
import com.ibm.etools.references.internal.services.LinkTransformerService;
import com.ibm.etools.references.internal.services.LinkTypeRegistry;
import com.ibm.etools.references.internal.services.Service;
import com.ibm.etools.references.management.BrokenReference;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IReferenceElement;
import com.ibm.etools.references.management.LinkNode;
import com.ibm.etools.references.management.ReferenceException;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.management.ResourceChange;
import com.ibm.etools.references.management.SpecializedType;
import com.ibm.etools.references.management.Statistics;
import com.ibm.etools.references.management.TextRange;
import com.ibm.etools.references.search.SearchEngine;
import com.ibm.etools.references.search.SearchScope;
import com.ibm.etools.references.services.providers.ProviderArguments;
import com.ibm.etools.references.services.providers.SharedModel;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.locks.ReentrantLock;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.core.runtime.preferences.DefaultScope;
import org.eclipse.core.runtime.preferences.IPreferencesService;
import org.eclipse.core.runtime.preferences.IScopeContext;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.osgi.service.component.ComponentContext;
import org.osgi.service.event.Event;
import org.osgi.service.event.EventAdmin;

/**
 * ReferenceManager
 * 
 */
public abstract class InternalReferenceManager implements InternalAPI.InternalReferenceManagerAccess {

	private boolean startupFailedBigtime = false;

	/**
	 * Icon for progress and such
	 */
	public static final QualifiedName ICON = new QualifiedName("org.eclipse.ui.workbench.progress", "icon"); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * ReferenceManager instance which is mostly valid. This is mainly used for
	 * within tests and special internal code.
	 */
	protected static InternalReferenceManager INSTANCE;

	/**
	 * ReferenceManager initial error. Mirrors initial error reported to user
	 * when the ReferenceManager is missing
	 */
	protected static RuntimeException LAST_ERROR;

	/**
	 * Latch of an initially closed door
	 */
	protected static CountUpDownLatch INIT_LATCH = new CountUpDownLatch(1);

	/**
	 * Check whether the Reference Manager is in a state where it can sensibly be
	 * used.
	 * 
	 * @return false if the manager is usable
	 * @throws ReferenceException
	 *             if there is no manager, or it is shutdown and not on the
	 *             active processor thread
	 */
	public static boolean checkShutdown() {
		// The processor's own active thread may keep using a manager that is shutting down, so
		// that shutdown work can still reach the database; every other thread gets an exception.
		if (INSTANCE == null || (INSTANCE.isShutdown() && Thread.currentThread() != INSTANCE.getReferenceProcessor().getActiveThread())) {
			throw new ReferenceException(new ReferenceStatus(120));
		}
		// Returns false on success so it can be used inside boolean conditions; failure is
		// signalled only by the exception.
		return false;
	}

	/**
	 * Set while a rebuild or reset of the index is in progress.
	 */
	public volatile boolean forced;

	private final Runnable EMPTY = new Runnable() {
		public void run() {
		}
	};

	private ReferenceDatabase database;

	private boolean error;

	private List<IErrorListener> errorListeners;

	private boolean fullAnalysis;

	private int interactive;

	private List<IJobCanceledListener> jobCanceled;

	private ResourceChangeListener listener;

	private InternalAPI.AbstractAnnotationModelDocumentProvider provider;

	private List<IReferenceListener> listeners;

	private ReferenceProcessor referenceProcessor;

	private SaveParticipant saveParticipant;

	private volatile boolean shutdown;

	private ReferenceManagerStartupJob startupJob;

	private UISafeConditionalWait startupJobCompleted;

	private final Object overrideSync = new Object();
	protected boolean override;
	protected boolean overrideSet;
	private final ReentrantLock lock = new ReentrantLock();

	/** The shared thread support service (injected) */
	public ThreadSupport support;

	private RebuildDBJob rebuilder;

	/** Access to link manager preferences */
	private ReferencesPreferencesAccess prefs;
	private EventAdmin event;

	/**
	 * RebuildDBJob
	 */
	private class RebuildDBJob extends InternalReferencesJob {

		/** */
		public RebuildDBJob() {
			super(Messages.rebuilding_link_database);
			setUser(true);
			setExecutor(support.getScheduled());
		}

		@Override
		public IStatus call() {
			// Fault counts are always cleared for a rebuild started through this job.
			rebuildIndex(getProgressMonitor(), true);
			return Status.OK_STATUS;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * com.ibm.etools.references.internal.InternalReferencesJob#needsMonitor
		 * ()
		 */
		@Override
		public boolean needsMonitor() {
			return true;
		}

		/*
		 * @see
		 * com.ibm.etools.references.internal.InternalReferencesJob#belongsTo(
		 * java
		 * .lang.Object)
		 */
		@Override
		public boolean belongsTo(Object family) {
			// Lets job-family queries such as join or cancel on ReferenceManager.class include
			// this rebuild job.
			if (ReferenceManager.class == family) {
				return true;
			}
			return false;
		}

	}

	/**
	 * Constructor
	 */
	protected InternalReferenceManager() {
		super();
	}

	/**
	 * Add an error listener
	 * 
	 * @param listener
	 */
	public void add(IErrorListener listener) {
		if (listener == null) {
			throw new IllegalArgumentException(Messages.errorMsg_listenercannotbenull);
		}
		// The null check only avoids waiting once activated; the list exists from activate on.
		if (errorListeners == null) {
			waitForActivation();
		}
		errorListeners.add(listener);
	}

	/**
	 * Add a listener to this reference manager.
	 * 
	 * @param listener
	 *            given listener.
	 */
	public void add(IJobCanceledListener listener) {
		if (listener == null) {
			throw new IllegalArgumentException(Messages.errorMsg_listenercannotbenull);
		}
		if (jobCanceled == null) {
			waitForActivation();
		}
		jobCanceled.add(listener);
	}

	/**
	 * Remove an error listener
	 * 
	 * @param listener
	 */
	public void remove(IErrorListener listener) {
		if (listener == null) {
			throw new IllegalArgumentException(Messages.errorMsg_listenercannotbenull);
		}
		// Removal always waits for activation, even when the list already exists.
		waitForActivation();
		errorListeners.remove(listener);
	}

	/**
	 * Remove this reference manager's listener.
	 * 
	 * @param listener
	 *            given listener.
	 */
	public void remove(IJobCanceledListener listener) {
		if (listener == null) {
			throw new IllegalArgumentException(Messages.errorMsg_listenercannotbenull);
		}
		waitForActivation();
		jobCanceled.remove(listener);
	}

	/**
	 * Create a new listener on the changes in reference links. Added listener
	 * must not be null.
	 * 
	 * @param listener
	 *            reference listener
	 * @return an empty collection
	 * @see ILink
	 */
	public Collection<ILink> addReferenceListener(IReferenceListener listener) {
		Assert.isNotNull(listener, "Parameter cannot be null"); //$NON-NLS-1$
		// Before activation, reference listeners are dropped and no exception is thrown, unlike
		// the error and cancel listener methods.
		if (listeners != null) {
			listeners.add(listener);
		}
		return Collections.emptyList();
	}

	/**
	 * Specifically asks the reference provider to cancel long-running indexing
	 * activity.
	 * 
	 * @param monitor
	 *            progress monitor
	 */
	public void cancelIndexing(IProgressMonitor monitor) {
		// Cancelling from the processor's own thread would wait on itself in cancelJoin, so that
		// case is skipped.
		Thread rpThread = getReferenceProcessor().getThread();
		if (rpThread == Thread.currentThread()) {
			return;
		}
		// Two units are allocated but only one child is given to the request; cancelJoin reports
		// no progress.
		SubMonitor sub = SubMonitor.convert(monitor, 2);
		sub.subTask(Messages.ReferenceManager_4);
		getReferenceProcessor().cancelRequestIndexing(sub.newChild(1));
		getReferenceProcessor().cancelJoin();
	}

	/**
	 * Clear the error state. This may be used after a serious problem that may
	 * possibly be addressed by user action.
	 */
	public void clearError() {
		clearOverride();
		this.error = false;
	}

	/**
	 * Clear the override so that the reference manager may be suspended due to
	 * normal rules.
	 * 
	 * @see #isSuspended()
	 */
	public void clearOverride() {
		this.overrideSet = false;
	}

	/**
	 * Contracts the given link text using the link transformer service.
	 * 
	 * @param link
	 *          link
	 * @param linkText
	 *          link text to transform
	 * @param args
	 *          link arguments
	 * @return contracted text
	 */
	public String contractLinkText(ILink link, String linkText, Set<ProviderArguments> args) {
		try {
			// NOWAIT keeps searches made during the transform from blocking on indexing; the hint
			// is always cleared in finally, even on exceptions.
			SearchEngine.setSearchHint(EnumSet.of(SearchEngine.SearchHint.NOWAIT));
			return LinkTransformerService.getInstance().contract(link, linkText, args, LinkTransformerService.getInstance().newCache());
		} finally {
			SearchEngine.clearSearchHint(EnumSet.of(SearchEngine.SearchHint.NOWAIT));
		}
	}

	/**
	 * Contracts the given link text, using a temporary link of the given type
	 * contained in the given resource.
	 * 
	 * @param linkType
	 *          link type
	 * @param linkText
	 *          link text to transform
	 * @param linkContainer
	 *          resource containing the link
	 * @param args
	 *          link arguments
	 * @return contracted text
	 */
	public String contractLinkText(SpecializedType linkType, String linkText, IResource linkContainer, Set<ProviderArguments> args) {
		// All four asserts test linkType, so a null linkText, container or args passes these
		// checks.
		Assert.isNotNull(linkType, "linkType cannot be null"); //$NON-NLS-1$
		Assert.isNotNull(linkType, "linkText cannot be null"); //$NON-NLS-1$
		Assert.isNotNull(linkType, "linkContainer cannot be null"); //$NON-NLS-1$
		Assert.isNotNull(linkType, "args cannot be null"); //$NON-NLS-1$

		LinkNode<IResource> r = getLinkNode(linkContainer);

		// The link is created only in memory for the transform and never stored in the database.
		Link link = ReferenceManager.getReferenceManager().getDatabase().createNewLink(false);
		link.setContainer(r);
		link.setContextLocation(TextRange.EMPTY);
		link.setLocation(TextRange.EMPTY);
		link.setText(linkText);
		link.setEndpoint(false);
		// Provider id -1 marks the link as having no detecting provider.
		link.setProviderId(-1);
		link.setSpecializedType(linkType);

		return contractLinkText(link, linkText, args);
	}

	/**
	 * Delays indexing work depending on the priority and the interactive mode.
	 * 
	 * @param priority
	 *          work priority
	 */
	public void doRateLimit(int priority) {
		int delay;
		// Priorities below 5 use the background limit only when no interactive job is running;
		// otherwise the foreground limit applies.
		if (priority < 5 && !isInteractive()) {
			delay = InternalAPI.Tweaks.INDEX_RATE_LIMIT_BACKGROUND;
		} else {
			delay = InternalAPI.Tweaks.INDEX_RATE_LIMIT_FOREGROUND;
		}
		// -2 only yields, -1 disables the delay
		if (delay == -2) {
			Thread.yield();
		} else if (delay != -1) {
			rateLimit(delay);
		}
	}

	/**
	 * Returns the full original link value.
	 * 
	 * @param link
	 *          link
	 * @param args
	 *          link arguments
	 * @return full original link text
	 */
	public String expandLinkText(ILink link, Set<ProviderArguments> args) {
		// A link without text is returned as null, and no transform is run.
		if (link.getLinkText() == null) {
			return null;
		}
		try {
			SearchEngine.setSearchHint(EnumSet.of(SearchEngine.SearchHint.NOWAIT));
			return LinkTransformerService.getInstance().expand(link, link.getLinkText(), args, LinkTransformerService.getInstance().newCache());
		} finally {
			SearchEngine.clearSearchHint(EnumSet.of(SearchEngine.SearchHint.NOWAIT));
		}
	}

	/**
	 * Returns the full original link value, using a temporary link of the given
	 * type contained in the given resource.
	 * 
	 * @param linkType
	 *          link type
	 * @param linkText
	 *          link text
	 * @param linkContainer
	 *          resource containing the link
	 * @param args
	 *          link arguments
	 * @return full original link text
	 */
	public String expandLinkText(SpecializedType linkType, String linkText, IResource linkContainer, Set<ProviderArguments> args) {
		Assert.isNotNull(linkType, "linkType cannot be null"); //$NON-NLS-1$
		Assert.isNotNull(linkType, "linkText cannot be null"); //$NON-NLS-1$
		Assert.isNotNull(linkType, "linkContainer cannot be null"); //$NON-NLS-1$
		Assert.isNotNull(linkType, "args cannot be null"); //$NON-NLS-1$

		LinkNode<IResource> r = getLinkNode(linkContainer);

		Link link = ReferenceManager.getReferenceManager().getDatabase().createNewLink(false);
		link.setContainer(r);
		link.setContextLocation(TextRange.EMPTY);
		link.setLocation(TextRange.EMPTY);
		link.setText(linkText);
		link.setEndpoint(false);
		link.setProviderId(-1);
		link.setSpecializedType(linkType);

		return expandLinkText(link, args);
	}

	/**
	 * Access the annotation model
	 * 
	 * @return annotation model, or the NULL provider if none is set
	 */
	public InternalAPI.AbstractAnnotationModelDocumentProvider getAnnotationModelDocumentProvider() {
		if (provider == null) {
			return InternalAPI.AbstractAnnotationModelDocumentProvider.NULL;
		}
		return provider;
	}

	/**
	 * Access the link database.
	 * 
	 * @return link database.
	 * @see ReferenceDatabase
	 */
	public ReferenceDatabase getDatabase() {
		if (database == null) {
			waitForActivation();
		}
		return database;
	}

	/**
	 * Access the list of registered error listeners
	 * 
	 * @return {@link List}
	 */
	public List<IErrorListener> getErrorListeners() {
		if (errorListeners == null) {
			waitForActivation();
		}
		return Collections.unmodifiableList(errorListeners);
	}

	/**
	 * Get the link generator node which represents an IFile
	 * 
	 * @param file
	 *            file
	 * @return node or null
	 */
	public abstract LinkNode<IFile> getLinkNode(IFile file);

	/**
	 * Get the link generator node which represents an IResource
	 * 
	 * @param resource
	 *            resource
	 * @return node or null
	 */
	public abstract LinkNode<IResource> getLinkNode(IResource resource);

	/**
	 * Access a {@link SpecializedType} given its identifier.
	 * 
	 * @param identifier
	 * @return {@link SpecializedType} or null
	 */
	public SpecializedType getLinkType(String identifier) {
		return LinkTypeRegistry.getInstance().getLinkType(identifier);
	}

	/**
	 * Access the listener
	 * 
	 * @return {@link IJobCanceledListener}
	 */
	public IJobCanceledListener getListener() {
		if (jobCanceled == null) {
			waitForActivation();
		}
		// Only the first registered cancel listener is returned, or null if none is registered.
		if (jobCanceled.size() >= 1) {
			return jobCanceled.get(0);
		}
		return null;
	}

	/**
	 * @return {@link List} - all listeners.
	 */
	public List<IReferenceListener> getListeners() {
		if (listeners == null) {
			waitForActivation();
		}
		return listeners;
	}

	/**
	 * Waits for the ReferenceManager to be set
	 */
	private void waitForActivation() {
		try {
			// Blocks until activate counts the latch down; after deactivate closes it again, this
			// also waits for the next activation.
			INIT_LATCH.await();
		} catch (InterruptedException e) {
			// An interrupted wait becomes an unchecked ReferenceException.
			throw new ReferenceException(new ReferenceStatus(4, 122, null, e));
		}
	}

	/**
	 * Get the list of SpecializedType matching the given property key and value.
	 * 
	 * @param key
	 * @param value
	 * @return collection of {@link SpecializedType}
	 */
	public Collection<SpecializedType> getMatchingLinkTypes(final String key, final String value) {
		return LinkTypeRegistry.getInstance().getMatchingLinks(key, value);
	}

	/**
	 * Access the reference processor
	 * 
	 * @return reference processor
	 * @see ReferenceProcessor
	 */
	public ReferenceProcessor getReferenceProcessor() {
		if (referenceProcessor == null) {
			waitForActivation();
		}
		return referenceProcessor;
	}

	/**
	 * Return referenceManagerStartupJob
	 * 
	 * @return the startup job which is used to initialize the ReferenceManager.
	 * @see ReferenceManagerStartupJob
	 */
	public ReferenceManagerStartupJob getStartupJob() {
		if (startupJob == null) {
			waitForActivation();
		}
		return startupJob;
	}

	/**
	 * @return a new statistics object
	 */
	public Statistics getStatistics() {
		return new Statistics();
	}

	/**
	 * Test for a fatal error
	 * 
	 * @return true if fatal error has occured
	 */
	public boolean hasFatalError() {
		return error;
	}

	/**
	 * Wait for the startup job to complete, in a way that is safe to invoke from
	 * the UI thread.
	 * 
	 * @param monitor
	 *          progress monitor
	 */
	public void internalWaitForInit(IProgressMonitor monitor) {
		// Throws a NullPointerException if called before activate or after deactivate, because the
		// wait object is then null.
		this.startupJobCompleted.uiSafeWait(InternalAPI.Tweaks.WAIT_TIME, monitor);
	}

	/**
	 * isBuiltIn
	 * 
	 * @param link
	 *          link
	 * @return true if the link is built in
	 */
	public boolean isBuiltIn(ILink link) {
		if ("builtin.file.nodeid".equals(link.getSpecializedType().getId()) || "builtin.folder.nodeid".equals(link.getSpecializedType().getId()) || "builtin.project.nodeid".equals(link.getSpecializedType().getId())) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			return true;
		}
		return false;
	}

	/**
	 * Determine if the contents of the given resource should not be processed.
	 * 
	 * @param resource
	 *          the given resource (including a folder resource)
	 * @return true if contained files and folders should not be processed
	 */
	public boolean isIgnored(IResource resource) {
		return Scheduler.isIgnoringContainedLinks(resource, (ReferenceManager) this);
	}

	/**
	 * @return true if a high priority, interactive job is operating, which means
	 *         that computationally intensive work should be minimized and whatever
	 *         information is available may be used without necessarily waiting for
	 *         better results
	 */
	public boolean isInteractive() {
		synchronized (this) {
			return interactive > 0;
		}
	}

	/**
	 * Determine if the references within the given search scope are up to date.
	 * 
	 * @param monitor
	 *          possible monitor
	 * @param scope
	 *          search scope
	 * @return true if UTD
	 */
	public boolean isScopeReady(IProgressMonitor monitor, SearchScope scope) {
		return getReferenceProcessor().getScheduler().isScopeReady(monitor, scope);
	}

	/**
	 * Determine if the Reference Manager is unresponsive because it is shutting
	 * down.
	 * 
	 * @return true if shutdown
	 */
	public boolean isShutdown() {
		return this.shutdown;
	}

	/**
	 * Determine if the Reference Manager is suspended (virtual).
	 * 
	 * @return true if the manager is suspended or failed to start
	 */
	public boolean isSuspended() {
		// Failed startup always suspends, and the override cannot lift that.
		if (startupFailedBigtime) {
			return true;
		}
		// An explicit override, set by setFatalError or a rebuild, beats the tweak, the star and
		// the preference until clearOverride runs.
		synchronized (this.overrideSync) {
			if (this.overrideSet) {
				return this.override;
			}
		}
		// The star test reads the preferences, so this must not run before activate has created
		// prefs.
		if (InternalAPI.Tweaks.IS_SUSPENDED || hasStar() || prefs.isSuspended()) {
			return true;
		}
		return false;
	}

	/**
	 * @return true if only parsing-speed tests should be run
	 */
	public boolean isTestParseSpeedOnly() {
		return false;
	}

	/**
	 * @return always true
	 */
	@Deprecated
	public boolean isTrackingChanges() {
		return true;
	}

	/**
	 * Detects the links of the given resource for the given model ids.
	 */
	@Deprecated
	public Collection<ILink> parseLinksOnly(IResource resource, Collection<String> modelIds, IProgressMonitor monitor) {
		if (resource == null) {
			return Collections.emptyList();
		}
		if (modelIds == null || modelIds.isEmpty()) {
			return Collections.emptyList();
		}
		List<ILink> links = new ArrayList<ILink>();
		LinkNodeModelService MODELSERVICE = LinkNodeModelService.getInstance();
		LinkDetectorService LINKDETECTOR = LinkDetectorService.getInstance();
		for (String id : modelIds) {
			// Each acquired shared model is released in finally, even when detection throws.
			SharedModel model = MODELSERVICE.getSharedModels(id, resource, Collections.emptySet());
			if (model != null) {
				try {
					links.addAll(LINKDETECTOR.detectLinks(model, Collections.emptySet(), true));
				} finally {
					model.release();
				}
			}
		}
		return links;
	}

	/**
	 * Detects the links of the given resource for all of its model ids.
	 */
	@Deprecated
	public Collection<ILink> parseLinksOnly(IResource resource, IProgressMonitor monitor) {
		if (resource == null) {
			return Collections.emptyList();
		}
		final LinkNodeModelService MODELSERVICE = LinkNodeModelService.getInstance();
		final String[] modelIds = MODELSERVICE.getNodeModelIds(resource);
		return parseLinksOnly(resource, Arrays.asList(modelIds), monitor);
	}

	/**
	 * Detects the links of the given model, keeping only the link types in the
	 * filter unless the filter is empty.
	 */
	public Collection<ILink> parseLinksOnly(Set<String> linkTypesFilter, SharedModel model, IProgressMonitor monitor) {
		Assert.isNotNull(linkTypesFilter, Messages.ReferenceManager_0);
		Assert.isLegal(model != null, Messages.ReferenceManager_1);
		final LinkDetectorService LINKDETECTOR = LinkDetectorService.getInstance();
		final List<ILink> links = LINKDETECTOR.detectLinks(model, Collections.emptySet(), true);
		// An empty filter means no filtering, and every detected link is returned.
		if (!linkTypesFilter.isEmpty()) {
			final Iterator<ILink> iterator = links.iterator();
			while (iterator.hasNext()) {
				final ILink link = iterator.next();
				boolean found = false;
				for (String id : linkTypesFilter) {
					if (id.equals(link.getSpecializedType().getId())) {
						found = true;
						break;
					}
				}
				if (!found) {
					iterator.remove();
				}
			}
			return links;
		}
		return links;
	}

	/**
	 * Waits for the given number of nanoseconds on the scheduled executor.
	 * 
	 * @param nanos
	 *          the minimum time to delay in nanoseconds
	 */
	public void rateLimit(int nanos) {
		// Sleeps by scheduling an empty task and waiting for it, so the delay uses the shared
		// scheduled executor and not Thread.sleep.
		Future<?> future = support.getScheduled().schedule(EMPTY, nanos, TimeUnit.NANOSECONDS);
		try {
			future.get();
		} catch (InterruptedException e) {
			// The interrupt flag is restored so callers can still see the interrupt after the
			// delay ends early.
			Thread.currentThread().interrupt();
		} catch (ExecutionException e) {
			// Will never happen
		}
	}

	/**
	 * Reloads the database from disk.
	 */
	public void reload() {
		waitUntilUptodate(new NullProgressMonitor());
		ReferenceManager.getReferenceManager().getDatabase().reload();
		ReferenceManager.getReferenceManager().getDatabase().reloadIndexes();
	}

	/**
	 * Deletes all link markers.
	 */
	public void removeMarkers() {
		getReferenceProcessor().getMarkersJob().clear();
	}

	/**
	 * Stop listening for reference changes. Removed listener must not be null.
	 * 
	 * @param listener
	 *            reference listener
	 * @see IReferenceListener
	 */
	public void removeReferenceListener(IReferenceListener listener) {
		Assert.isNotNull(listener, "Parameter cannot be null"); //$NON-NLS-1$
		if (listeners != null) {
			listeners.remove(listener);
		}
	}

	/**
	 * Schedules references analysis for a single resource.
	 */
	@Deprecated
	public void requestAnalysis(IResource resource) {
		requestAnalysis(Collections.singleton(resource), null);
	}

	/**
	 * Schedules references analysis for a resource. It should be used in case a
	 * resource has been modified, exactly the same as there were unsaved changes,
	 * done by the user. In this case custom analyzers can detect links on the
	 * file, which is currently not persisted on disk.
	 * <p>
	 * Perfomance: In general this should be a fast operation, since it only
	 * schedules an async job.
	 * </p>
	 * 
	 * @param resources
	 *            that will be analyzed
	 * @param monitor
	 *            is for showing progress. Caller can pass null, if he does not
	 *            want to report any progress, but should call
	 *            {@link IProgressMonitor#done()} on the monitor he gives in.
	 */
	@Deprecated
	public void requestAnalysis(Set<? extends IResource> resources, IProgressMonitor monitor) {
		Assert.isNotNull(resources, "Parameter resource cannot be null"); //$NON-NLS-1$
		if (isSuspended()) {
			return;
		}
		// An empty set does nothing; no trace and no scheduling.
		if (resources.size() > 0) {
			if (Logger.SHOULD_TRACE_REFERENCE_MANAGER) {
				// Fewer than 10 resources are traced one by one; larger sets only log their count.
				if (resources.size() < 10) {
					for (IResource res : resources) {
						Logger.trace(Logger.Category.REFERENCE_MANAGER, "[deprecated] Request analysis on " + res.toString()); //$NON-NLS-1$
					}
				} else {
					Logger.trace(Logger.Category.REFERENCE_MANAGER, "[deprecated] Request analysis on " + resources.size()); //$NON-NLS-1$
				}
			}
			List<ResourceChange> change = new ArrayList<ResourceChange>();
			for (IResource r : resources) {
				// Each resource is queued with change kind 4.
				change.add(new ResourceChange(r, 4));
			}

			getReferenceProcessor().getScheduler().requestChangeAnalysis(change, monitor);
		}
	}

	/**
	 * Schedules references analysis for a resource using the specified change
	 * types. It should be used in case a resource has been modified, exactly the
	 * same as there were unsaved changes, done by the user. In this case custom
	 * analyzers can detect links on the file, which is currently not persisted on
	 * disk.
	 * <p>
	 * Perfomance: In general this should be a fast operation, since it only
	 * schedules an async job.
	 * </p>
	 * 
	 * @param changes
	 *            is the list of {@link ResourceChange} that will be analyzed.
	 * @param monitor
	 *            is for showing progress. Caller can pass null, if he does not
	 *            want to report any progress, but should call
	 *            {@link IProgressMonitor#done()} on the monitor he gives in.
	 */
	public void requestChangeAnalysis(List<ResourceChange> changes, IProgressMonitor monitor) {
		Assert.isNotNull(changes, "Parameter changes cannot be null"); //$NON-NLS-1$
		if (isSuspended()) {
			return;
		}
		if (changes.size() > 0) {
			if (Logger.SHOULD_TRACE_REFERENCE_MANAGER) {
				if (changes.size() < 10) {
					for (ResourceChange resourceChange : changes) {
						Logger.trace(Logger.Category.REFERENCE_MANAGER, "Request analysis on " + resourceChange.toString()); //$NON-NLS-1$
					}
				} else {
					Logger.trace(Logger.Category.REFERENCE_MANAGER, "Request change analysis on " + changes.size() + " resources", new Throwable[] { null }); //$NON-NLS-1$ //$NON-NLS-2$
				}
			}

			getReferenceProcessor().getScheduler().requestChangeAnalysis(changes, monitor);
		}
	}

	/**
	 * Schedules references analysis for a single resource change.
	 * 
	 * @param change
	 *            {@link ResourceChange} that will be analyzed.
	 * @param monitor
	 *            is for showing progress. Caller can pass null, if he does not
	 *            want to report any progress, but should call
	 *            {@link IProgressMonitor#done()} on the monitor he gives in.
	 */
	public void requestChangeAnalysis(ResourceChange change, final IProgressMonitor monitor) {
		Assert.isNotNull(change, Messages.ReferenceManager_3);
		requestChangeAnalysis(Collections.singletonList(change), monitor);
	}

	/**
	 * Request that all markers within the workspace be removed and recalculated.
	 */
	public void requestRebuildAllMarkers() {
		getReferenceProcessor().getMarkersJob().rebuildAllMarkers();
	}

	/**
	 * Force a rebuild of the link database by scheduling the rebuild job.
	 * 
	 * @param monitor
	 *            unused
	 */
	public void requestRebuildIndex(IProgressMonitor monitor) {
		// The monitor is not used; the rebuild runs asynchronously in RebuildDBJob.
		rebuilder.schedule();
	}

	/**
	 * Force a rebuild of the link database. This is done by clearing the error
	 * state and starting the indexing process over again.
	 */
	public void rebuildIndex(IProgressMonitor monitor, boolean clearFaults) {
		// The same lock is taken again inside reset; this works because ReentrantLock lets the
		// holding thread re-enter it.
		this.lock.lock();
		try {
			if (clearFaults) {
				ErrorRecovery.clearFaultCount();
			}
			SubMonitor mon = SubMonitor.convert(monitor);
			try {
				mon.beginTask("", 4); //$NON-NLS-1$
				this.getAnnotationModelDocumentProvider().flushChanges(mon.newChild(1));
				// The forced flag is set for the whole rebuild; the nested reset sets it back to
				// false in its own finally, so after that point this method no longer marks the
				// rebuild.
				forced = true;
				// Cancels indexing before the reset, so the processor does not keep writing into a
				// database that is being cleared.
				cancelIndexing(mon.newChild(1));
				reset(mon.newChild(1));
				// Start with blank error state
				clearError();
				// A rebuild also re-enables a manager that was suspended by preferences or the
				// star, by forcing the override to false until clearOverride or clearError runs.
				if (isSuspended()) {
					setOverrideSuspendedFlag(false);
				}
				if (Logger.SHOULD_TRACE_REFERENCE_MANAGER) {
					Logger.trace(Logger.Category.REFERENCE_MANAGER, "FULL analysis", new Throwable[] { null }); //$NON-NLS-1$
				}
				// Recompute all linking
				IWorkspace workspace = ResourcesPlugin.getWorkspace();
				ResourceVisitor visitor = new ResourceVisitor();
				try {
					workspace.getRoot().accept(visitor);
				} catch (CoreException e) {
					Logger.log(e.getStatus());
				}
				List<ResourceChange> changes = visitor.getChanges();
				// Every resource the visitor found is queued as a change; requestChangeAnalysis
				// returns without queuing anything if the manager is still suspended.
				requestChangeAnalysis(changes, mon.newChild(1));
			} catch (Exception e) {
				// Any failure during the rebuild is routed to error recovery with logging and
				// blocking presentation instead of reaching the caller.
				ErrorRecovery.handleFrameworkException(ErrorRecovery.REBUILD_DB_ERROR, Messages.ReferenceManager_2, e, EnumSet.of(ErrorEvent.PresentationHints.LOG, ErrorEvent.PresentationHints.BLOCK), true);
			} finally {
				// The caller's monitor is completed even on failure, contrary to the usual rule
				// that callers call done on their own monitors.
				if (monitor != null) {
					monitor.done();
				}
				forced = false;
			}
		} finally {
			this.lock.unlock();
		}
	}

	/**
	 * Schedules references detection for any resource that is affected by the
	 * given resources for the given triggerpoint id. If only the workspace root
	 * is given, the whole index is rebuilt.
	 * 
	 * @param affectedResources
	 *            {@link Set} of {@link IResource} that will be checked if other
	 *            resources are affected by them.
	 * @param triggerPointId
	 *            which should be used for enablement checks.
	 * @param triggerPointArguments
	 *            that are available for the given triggerpoint id.
	 * @param monitor
	 *            is for showing progress. Caller can pass null, if he does not
	 *            want to report any progress, but should call
	 *            {@link IProgressMonitor#done()} on the monitor he gives in.
	 */
	public void requestTriggeredEnablement(Set<IResource> affectedResources, String triggerPointId, Map<String, String> triggerPointArguments, IProgressMonitor monitor) {
		Assert.isNotNull(affectedResources, Messages.ReferenceManager_5);
		if (isSuspended()) {
			return;
		}
		if (affectedResources.size() > 0) {
			// A set that holds only the workspace root turns into a full rebuild job, and the
			// trigger point id and arguments are not used.
			if (affectedResources.size() == 1 && ResourcesPlugin.getWorkspace().getRoot().equals(affectedResources.iterator().next())) {
				requestRebuildIndex(monitor);
			} else {
				if (Logger.SHOULD_TRACE_REFERENCE_MANAGER) {
					Logger.trace(Logger.Category.REFERENCE_MANAGER, "TRIGGERED analysis by " + triggerPointId + " on " + affectedResources.size(), new Throwable[] { null }); //$NON-NLS-1$ //$NON-NLS-2$
				}
				Set<IProject> projects = new HashSet<IProject>();
				for (IResource resource : affectedResources) {
					IProject project = resource.getProject();
					if (!projects.contains(project)) {
						projects.add(project);
					}
				}
				// Enablement caches for the affected projects are cleared before scheduling, so
				// the new analysis sees the new enablement.
				Service.clearProjectEnablementCaches(projects);
				getReferenceProcessor().getScheduler().requestTriggeredEnablement(affectedResources, triggerPointId, triggerPointArguments, monitor);
			}
		}
	}

	/**
	 * Forces the reset of the linking database.
	 * 
	 * @param monitor
	 *            progress information
	 */
	public void reset(IProgressMonitor monitor) {
		// Returns without doing anything on the processor's active thread, since resetting the
		// processor from inside its own work would block or deadlock it.
		Thread t = getReferenceProcessor().getActiveThread();
		if (Thread.currentThread() == t) {
			return;
		}
		this.lock.lock();
		try {
			forced = true;
			try {
				SubMonitor mon = SubMonitor.convert(monitor, 2);
				getAnnotationModelDocumentProvider().flushChanges(mon.newChild(1));
				getReferenceProcessor().reset(mon.newChild(1));
				if (monitor != null) {
					monitor.done();
				}
				// The search counter is reset only after the processor reset succeeds; an
				// exception skips it.
				InternalSearchEngine.COUNT.set(0);
			} finally {
				forced = false;
			}
		} finally {
			this.lock.unlock();
		}
	}

	/**
	 * Force the marker processing job to run
	 */
	public void scheduleMarkerJob() {
		getReferenceProcessor().getMarkersJob().doSchedule();
	}

	/**
	 * Register an annotation model document provider to reuse by specific
	 * processors. May only be set once.
	 * 
	 * @param provider
	 *            instance
	 */
	public void setAnnotationModelDocumentProvider(InternalAPI.AbstractAnnotationModelDocumentProvider provider) {
		// The provider can be set only once; a second call fails the assert, even with the same
		// provider.
		if (this.provider != null) {
			Assert.isLegal(false, "Provider already set"); //$NON-NLS-1$
		}
		this.provider = provider;
	}

	/**
	 * This is used to report a serious, fatal condition, so the framework may
	 * override all suspension conditions, effectively shutting down operation.
	 */
	public void setFatalError() {
		// A fatal error forces suspension through the override, which survives preference changes
		// until clearError.
		setOverrideSuspendedFlag(true);
		this.error = true;
		InternalSearchEngine.removeCache();
	}

	/**
	 * This method indicates whether work may be interactive, which is to say that
	 * under these conditions, the user is working in some way and an
	 * approximation may suffice.
	 * 
	 * @param enabled
	 *            true if interactive jobs should be serviced
	 */
	public void setInteractiveMode(boolean enabled) {
		// The counter and the event are changed under one monitor, so at most one event is sent
		// for each change across zero; for example enable, enable, disable sends only a single
		// event, "true".
		synchronized (this) {
			boolean oldInteractive = isInteractive();
			if (enabled) {
				interactive++;
			} else {
				interactive--;
			}
			boolean newInteractive = isInteractive();
			// Events are sent only when the state changes; nested calls that keep the counter
			// above zero send nothing.
			if (oldInteractive != newInteractive) {
				final Map<String, Object> properties = new HashMap<String, Object>();
				properties.put("INTERACTIVE", newInteractive); //$NON-NLS-1$
				final Event e = new Event("com/ibm/etools/references/InternalEvent", properties); //$NON-NLS-1$
				// The event admin is injected; if it is not bound, this line throws.
				this.event.sendEvent(e);
			}
		}
	}

	/**
	 * This may be use to override all suspension conditions fo the manager,
	 * enabling operations regardless of the suspension state.
	 * 
	 * @param override
	 */
	public void setOverrideSuspendedFlag(boolean override) {
		synchronized (this.overrideSync) {
			this.override = override;
			this.overrideSet = true;
		}
	}

	/**
	 * Set (enable/disable significant level operations), such as the building of
	 * the link database.
	 * 
	 * @param shutdown
	 *            true if should shutdown
	 */
	public void setShutdown(boolean shutdown) {
		this.shutdown = shutdown;
	}

	/**
	 * ShutdownCode
	 */
	private class ShutdownCode implements Callable<Boolean> {
		private final InternalReferenceManager internalReferenceManager;
		private final IProgressMonitor monitor;

		public ShutdownCode(IProgressMonitor monitor, InternalReferenceManager internalReferenceManager) {
			this.monitor = monitor;
			this.internalReferenceManager = internalReferenceManager;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.util.concurrent.Callable#call()
		 */
		public Boolean call() throws Exception {
			internalReferenceManager.getAnnotationModelDocumentProvider().flushChanges(null);
			// Set after pending annotation changes are flushed, so that flush still sees a running
			// manager.
			shutdown = true;
			List<Exception> exceptions = new ArrayList<Exception>();
			boolean cleanShutdown = true;
			try {
				cleanShutdown = referenceProcessor.shutdown(this.monitor, this.internalReferenceManager);
			} catch (RuntimeException e) {
				exceptions.add(e);
				cleanShutdown = false;
			}
			// The database is flushed only when the processor stopped cleanly; flushing after a
			// failed processor shutdown would persist a state the processor may still be changing.
			if (cleanShutdown) {
				// Flush all DB data during shutdown
				try {
					database.shutdown();
				} catch (RuntimeException e) {
					exceptions.add(e);
					cleanShutdown = false;
				}
			}
			// Mark clean shutdown only if everything else succeeded
			if (cleanShutdown && isSuspended()) {
				cleanShutdown = false;
			}
			// Attempt to rapidly shutdown all associate threads
			support.getExecutor().shutdown();
			try {
				boolean terminated = support.getExecutor().awaitTermination(InternalAPI.Tweaks.THREADS_SHUTDOWN_TIMEOUT, TimeUnit.SECONDS);
				if (!terminated) {
					Logger.logWarning(Logger.Category.REFERENCE_MANAGER, Logger.Mode.USER, "Threads were still active at shutdown"); //$NON-NLS-1$
					cleanShutdown = false;
				}
			} catch (InterruptedException e) {
				Logger.logWarning(Logger.Category.REFERENCE_MANAGER, Logger.Mode.USER, "Shutdown process was interrupted"); //$NON-NLS-1$
				cleanShutdown = false;
			}
			// Allow clean shutdown for stars or startup failure
			cleanShutdown = cleanShutdown || hasStar() || startupFailedBigtime;
			if (Logger.SHOULD_TRACE_DEBUG) {
				if (startupFailedBigtime) {
					Logger.trace(Logger.Category.DEBUG, "Database shutdown cleanly because it failed to start: " + cleanShutdown, new Throwable[] { null }); //$NON-NLS-1$
				} else {
					Logger.trace(Logger.Category.DEBUG, "Database shutdown cleanly: " + cleanShutdown, new Throwable[] { null }); //$NON-NLS-1$
				}
			}
			// Deleting the crash-detector marker is what records a clean shutdown; if it remains,
			// the indexer is rebuilt on the next startup.
			if (cleanShutdown) {
				IPath location = InternalAPI.getStateLocation();
				if (location != null) {
					File directory = location.toFile();
					File marker = new File(directory, "workbench_crash_detector.marker"); //$NON-NLS-1$
					if (marker.exists()) {
						marker.delete();
					}
				}
			}
			// Collected exceptions are thrown only for an unclean shutdown; after a clean one they
			// are dropped and true is returned.
			ReferenceException x = InternalAPI.convertMultipleExceptions(118, exceptions);
			if (x != null) {
				if (!cleanShutdown) {
					throw x;
				}
			}
			return cleanShutdown;
		}
	}

	/**
	 * Must be called in order to ensure a shutdown.
	 * 
	 * @param monitor
	 *            progress information
	 * @return true if clean shutdown
	 */
	public boolean shutdown(IProgressMonitor monitor) {
		ReferenceThreadFactrory shutdownFactory = new ReferenceThreadFactrory(support.getGroup(), "Link indexer shutdown"); //$NON-NLS-1$
		ExecutorService shutdownService = Executors.newSingleThreadExecutor(shutdownFactory);
		Future<Boolean> shutdownResult = shutdownService.submit(new ShutdownCode(monitor, this));
		boolean result;
		try {
			result = shutdownResult.get(InternalAPI.Tweaks.OVERALL_SHUTDOWN_TIMEOUT, TimeUnit.SECONDS).booleanValue();
		} catch (InterruptedException e) {
			Logger.logWarning(Logger.Category.REFERENCE_MANAGER, Logger.Mode.USER, "Interrupted during shutdown"); //$NON-NLS-1$
			Thread.currentThread().interrupt();
			result = false;
		} catch (ExecutionException e) {
			// An exception from ShutdownCode, including the rethrown combined exception, arrives
			// here wrapped, so its cause is logged.
			Logger.logException("Exception during shutdown. Indexer will be rebuilt on next startup.", e.getCause()); //$NON-NLS-1$
			result = false;
		} catch (TimeoutException e) {
			Logger.logException("Timeout exceeded. Unsafe shutdown. Indexer will be rebuilt on next startup.", e); //$NON-NLS-1$
			result = false;
		}
		// shutdownNow interrupts ShutdownCode if it is still running after a timeout; the result
		// stays false.
		shutdownService.shutdownNow();
		return result;
	}

	/**
	 * Manually start the queue if neccessary.
	 */
	public void startQueue() {
		getReferenceProcessor().doSchedule(false);
	}

	/**
	 * Trigger the shutdown and wait for the process to complete.
	 */
	public void triggerAndWaitForShutdown() {
		shutdown(null); // trigger and wait for shutdown
	}

	/**
	 * This indicates that the user is at least actively entering data, such as
	 * typing, although explicit actions would be more preferable for clarity.
	 */
	public void userInitiatedAccess() {
		getReferenceProcessor().setUserInitiated();
	}

	/**
	 * Waits until workspace indexing has been completed for files relevant to the
	 * given search scope, unless the NOWAIT search hint is set.
	 * 
	 * @param monitor
	 *          Progress monitor
	 * @param scope
	 *          search scope
	 */
	public void waitForIndexing(IProgressMonitor monitor, SearchScope scope) {
		// With NOWAIT set, searches run against the index as it is at that moment and do not wait
		// for it to catch up.
		if (!InternalSearchEngine.getHint().contains(SearchEngine.SearchHint.NOWAIT)) {
			getReferenceProcessor().getScheduler().waitForIndexing(monitor, scope);
		}
	}

	/**
	 * Waits until indexing of the whole workspace has been completed.
	 */
	@Deprecated
	public void waitUntilUptodate(IProgressMonitor monitor) {
		SearchScope scope = SearchEngine.createWorkspaceScope();
		getReferenceProcessor().getScheduler().waitForIndexing(monitor, scope);
	}

	/**
	 * Not supported; always throws.
	 */
	@Deprecated
	public void waitUtilReady(IProgressMonitor monitor) {
		// Always throws, whatever the monitor.
		throw new RuntimeException("seriously, don't use this"); //$NON-NLS-1$
	}

	/**
	 * activate
	 * 
	 * @param context
	 *          context
	 */
	protected void activate(ComponentContext context) {
		// Activation order matters: INSTANCE and the listener lists are set before the latch
		// opens, and the inner finally always counts INIT_LATCH down, so callers blocked in
		// waitForActivation are released even when startup fails.
		try {
			INSTANCE = this;
			rebuilder = new RebuildDBJob();
			fullAnalysis = Initializer.init();
			jobCanceled = new CopyOnWriteArrayList<IJobCanceledListener>();
			listeners = new CopyOnWriteArrayList<IReferenceListener>();
			errorListeners = new CopyOnWriteArrayList<IErrorListener>();
			prefs = new ReferencesPreferencesAccess(this);
			prefs.start();
			if (hasStar()) {
				Logger.setGlobalLoggingEnabled(false);
			}
			try {
				database = new ReferenceDatabase(this.support);
				referenceProcessor = new ReferenceProcessor((ReferenceManager) this);
				listener = new ResourceChangeListener(this);
				ResourcesPlugin.getWorkspace().addResourceChangeListener(listener);
				setShutdown(false);
				saveParticipant = new SaveParticipant();
				startupJob = new ReferenceManagerStartupJob(this, fullAnalysis, saveParticipant);
				this.startupJobCompleted = new UISafeConditionalWait(new RunnableJobCondition(startupJob));
				startupJob.schedule();
			} catch (RuntimeException e) {
				// A failed start leaves the manager permanently suspended and, unless the star is
				// already set, adds a "*" ignored-resource entry so the next session does not try
				// to index anything.
				this.startupFailedBigtime = true;
				if (!hasStar()) {
					List<String> ignoreAll = new ArrayList<String>();
					ignoreAll.add("*"); //$NON-NLS-1$
					// The "*" entry is removed before it is added so that it appears only once in
					// the ignored list.
					prefs.removeIgnoredResource(ignoreAll);
					prefs.addIgnoredResource(ignoreAll);
					Logger.log(Logger.Category.DEVELOPMENT_ERROR_CHECKS, Logger.Severity.WARNING, Logger.Mode.USER, new Status(IStatus.ERROR, "com.ibm.etools.references", "The links indexer could not start.")); //$NON-NLS-1$ //$NON-NLS-2$
				}
			} finally {
				// LAST_ERROR is cleared even on inner startup failure; only an exception thrown
				// outside the inner try, before the latch opens, is kept in LAST_ERROR and clears
				// INSTANCE.
				LAST_ERROR = null;
				INIT_LATCH.countDown();
			}
		} catch (RuntimeException e) {
			// When this path runs the latch has not been counted down, so waitForActivation
			// callers keep blocking.
			LAST_ERROR = e;
			INSTANCE = null;
			return;
		} finally {
			if (Logger.SHOULD_TRACE_DEBUG) {
				Logger.trace(Logger.Category.DEBUG, "Links indexer startup successful: " + !startupFailedBigtime, new Throwable[] { null }); //$NON-NLS-1$
			}
			// Runs on every activation outcome, including the early return above.
			InternalAPI.Compatibility.postActivate();
		}
	}

	/**
	 * @param event
	 */
	public void addEventAdmin(EventAdmin event) {
		this.event = event;
	}

	/**
	 * @param event
	 */
	public void removeEventAdmin(EventAdmin event) {
		this.event = null;
	}

	/**
	 * @return EventAdmin
	 */
	public EventAdmin getEventAdmin() {
		return event;
	}

	/**
	 * @param support
	 *          support
	 */
	public void removeThreadSupport(ThreadSupport support) {
		this.support = null;
	}

	/**
	 * @param support
	 *          support
	 */
	public void addThreadSupport(ThreadSupport support) {
		this.support = support;
	}

	/**
	 * deactivate
	 * 
	 * @param context
	 *          context
	 */
	protected void deactivate(ComponentContext context) {
		// Close the activation latch again before shutting down
		INIT_LATCH.countUp();
		triggerAndWaitForShutdown();
		// Waits for a running rebuild before the fields it uses are cleared.
		rebuilder.join();
		rebuilder = null;
		startupJob = null;
		INSTANCE = null;
		if (listener != null) {
			ResourcesPlugin.getWorkspace().removeResourceChangeListener(listener);
		}
		listener = null;
		ResourcesPlugin.getWorkspace().removeSaveParticipant("com.ibm.etools.references"); //$NON-NLS-1$
		saveParticipant = null;
		startupJobCompleted = null;
		prefs.stop();
		prefs = null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.references.InternalAPI.InternalReferenceManagerAccess#injectLink(com.ibm.etools.references.management.ILink)
	 */
	public void injectLink(ILink link) {
		final EventCollector ec = new EventCollector();
		getDatabase().addOrUpdateArtifact(link, ec);
		final List<ReferenceEvent> events = ec.getEvents();
		if (!events.isEmpty()) {
			final EventNotification.EventInfo info = new EventNotification.EventInfo();
			info.events = Collections.unmodifiableList(events);
			info.listeners = Collections.unmodifiableList(getListeners());
			getReferenceProcessor().getEventNotification().addEvents(info);
			// Events are handed to notification, which is scheduled to run after 500 ms.
			getReferenceProcessor().getEventNotification().doSchedule(500L);
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.references.InternalAPI.InternalReferenceManagerAccess#storeValue(java.lang.String, java.lang.String, java.lang.String)
	 */
	public void storeValue(String nameSpace, String key, String value) {
		getDatabase().storeValue(nameSpace, key, value);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.references.InternalAPI.InternalReferenceManagerAccess#clearValue(java.lang.String, java.lang.String)
	 */
	public void clearValue(String nameSpace, String key) {
		getDatabase().clearValue(nameSpace, key);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.references.InternalAPI.InternalReferenceManagerAccess#readValue(java.lang.String, java.lang.String, org.eclipse.core.runtime.IProgressMonitor)
	 */
	public String readValue(String nameSpace, String key, IProgressMonitor monitor) {
		return getDatabase().readValue(nameSpace, key, monitor);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.references.InternalAPI.InternalReferenceManagerAccess#flushCaches()
	 */
	public void flushCaches() {
		InternalSearchEngine.removeCache();
		getReferenceProcessor().clearResolverCache();
		getDatabase().joinPendingWrites();
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.references.InternalAPI.InternalReferenceManagerAccess#printStats(java.io.PrintStream)
	 */
	public void printStats(PrintStream stream) {
		getDatabase().printCacheStats(stream);
		getReferenceProcessor().printResolverStats(stream);
		getDatabase().printIndexCacheStats(stream);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.references.InternalAPI.InternalReferenceManagerAccess#resetCacheStats()
	 */
	public void resetCacheStats() {
		getDatabase().resetStats();
		getReferenceProcessor().resetResolverCacheStats();
		getDatabase().resetIndexCacheStats();
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.references.InternalAPI.InternalReferenceManagerAccess#drainCaches(boolean)
	 */
	public void drainCaches(boolean immediate) {
		getReferenceProcessor().clearResolverCache();
		getDatabase().drainCache(immediate);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.references.InternalAPI.InternalReferenceManagerAccess#printDatabase(java.io.PrintStream)
	 */
	public void printDatabase(PrintStream stream) {
		getDatabase().print(stream);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.references.InternalAPI.InternalReferenceManagerAccess#printStringDatabase(java.io.PrintStream)
	 */
	public void printStringDatabase(PrintStream stream) {
		getDatabase().printStringDb(stream);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.references.InternalAPI.InternalReferenceManagerAccess#printStringIndex(java.io.PrintStream)
	 */
	public void printStringIndex(PrintStream stream) {
		getDatabase().printStringIndex(stream);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.references.InternalAPI.InternalReferenceManagerAccess#printIndex(java.io.File, java.io.PrintStream, boolean)
	 */
	public void printIndex(File file, PrintStream stream, boolean includeLinks) {
		getDatabase().getIndexManager().printIndexFile(file, stream, includeLinks);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.references.InternalAPI.InternalReferenceManagerAccess#getElement(int)
	 */
	public IReferenceElement getElement(int id) {
		return getDatabase().getReferenceElement(id);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.references.InternalAPI.InternalReferenceManagerAccess#getIndexes()
	 */
	public List<File> getIndexes() {
		return getDatabase().getIndexManager().getIndexFiles();
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.references.InternalAPI.InternalReferenceManagerAccess#getTree(java.io.File)
	 */
	public Object getTree(File file) {
		return getDatabase().getIndexManager().getTree(file);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.references.InternalAPI.InternalReferenceManagerAccess#getQueuedLinkDelta(com.ibm.etools.references.management.ILink)
	 */
	public InternalAPI.LinkDelta getQueuedLinkDelta(ILink link) {
		return getReferenceProcessor().getScheduler().getQueuedLinkDelta(link);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.references.InternalAPI.InternalReferenceManagerAccess#setExternalReadiness(boolean)
	 */
	public void setExternalReadiness(boolean ready) {
		getReferenceProcessor().getScheduler().setExternalReadiness(ready);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.references.InternalAPI.InternalReferenceManagerAccess#waitForExternalReadiness()
	 */
	public void waitForExternalReadiness() {
		getReferenceProcessor().getScheduler().waitForExternalReadiness();
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.references.InternalAPI.InternalReferenceManagerAccess#waitForMarkerJob()
	 */
	public void waitForMarkerJob() {
		// Runs the markers job at once and blocks until it finishes.
		getReferenceProcessor().getMarkersJob().schedule(0, TimeUnit.MILLISECONDS);
		getReferenceProcessor().getMarkersJob().get();
	}

	public void resetManager(IProgressMonitor monitor) {
		reset(monitor);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.references.InternalAPI.InternalReferenceManagerAccess#getStatistics(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public InternalAPI.DBStatistic[] getStatistics(IProgressMonitor monitor) {
		return ReferenceManager.getReferenceManager().getDatabase().getStatistics(monitor, (ReferenceManager) this);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.references.InternalAPI.InternalReferenceManagerAccess#getObject(int)
	 */
	public Object getObject(int id) {
		final IReferenceElement e = ReferenceManager.getReferenceManager().getDatabase().getReferenceElement(id);
		if (e != null) {
			return e;
		}
		return ReferenceManager.getReferenceManager().getDatabase().getInternalReferenceRecord(id);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.references.InternalAPI.InternalReferenceManagerAccess#getString(int)
	 */
	public Object getString(int id) {
		return ReferenceManager.getReferenceManager().getDatabase().getCountedString(id);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.references.InternalAPI.InternalReferenceManagerAccess#registerAnnotationModelDocumentProvider(com.ibm.etools.references.InternalAPI.AbstractAnnotationModelDocumentProvider)
	 */
	public void registerAnnotationModelDocumentProvider(InternalAPI.AbstractAnnotationModelDocumentProvider provider) {
		ReferenceManager.getReferenceManager().setAnnotationModelDocumentProvider(provider);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.references.InternalAPI.InternalReferenceManagerAccess#boostPriority()
	 */
	public void boostPriority() {
		getReferenceProcessor().getScheduler().boostPriority();
		getReferenceProcessor().boostPriority();
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.references.InternalAPI.InternalReferenceManagerAccess#createMarkersFor(java.util.List)
	 */
	public void createMarkersFor(List<BrokenReference> references) {
		getReferenceProcessor().getMarkersJob().createMarkersFor(references);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.references.InternalAPI.InternalReferenceManagerAccess#processLinkDeltas(java.util.List)
	 */
	public void processLinkDeltas(List<InternalAPI.LinkDelta> deltas) {
		getReferenceProcessor().getScheduler().processLinkDeltas(deltas);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.references.InternalAPI.InternalReferenceManagerAccess#removeMarkersFor(org.eclipse.core.resources.IFile)
	 */
	public void removeMarkersFor(IFile file) {
		getReferenceProcessor().getMarkersJob().removeMarkersFor(file);
		getReferenceProcessor().getMarkersJob().doSchedule();
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.references.InternalAPI.InternalReferenceManagerAccess#removeMarkersFor(java.util.List)
	 */
	public void removeMarkersFor(List<BrokenReference> references) {
		if (references.size() > 0) {
			getReferenceProcessor().getMarkersJob().removeMarkersFor(references);
			getReferenceProcessor().getMarkersJob().doSchedule();
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.references.InternalAPI.InternalReferenceManagerAccess#removeMarkersForLinks(java.util.List)
	 */
	public void removeMarkersForLinks(List<ILink> links) {
		if (links.size() > 0) {
			getReferenceProcessor().getMarkersJob().removeMarkersForLinks(links);
			getReferenceProcessor().getMarkersJob().doSchedule();
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.references.InternalAPI.InternalReferenceManagerAccess#getBrokenLinkSeverity(org.eclipse.core.resources.IProject)
	 */
	public int getBrokenLinkSeverity(IProject project) {
		int sev = 0;
		// Project-specific severity is used only when project validation is enabled; otherwise the
		// instance preference, then the default, then 0 applies.
		if (project != null && ReferencesProjectSettings.isProjectValidationEnabled(project)) {
			sev = ReferencesProjectSettings.getProjectValidationSeverity(project);
		} else {
			final IPreferencesService preferencesService = Platform.getPreferencesService();
			final IScopeContext[] lookupOrder = { // order of preference
			new InstanceScope(), // workbench's preference location
			new DefaultScope() // default preferences
			};
			sev = preferencesService.getInt("com.ibm.etools.references", "referenceBrokenLinkSeverity", 0, lookupOrder); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return sev;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.references.InternalAPI.InternalReferenceManagerAccess#newLinkDelta(java.lang.String, com.ibm.etools.references.management.SpecializedType, java.lang.String, java.lang.String, int, org.eclipse.core.runtime.IPath)
	 */
	public InternalAPI.LinkDelta newLinkDelta(String name, SpecializedType specializedType, String linkProvider, String modelinstanceref, int kind, IPath path) {
		final Link link = getDatabase().createNewLink(false);
		link.setSpecializedType(specializedType);
		link.setProviderId(LinkDetectorService.getInstance().getProviderId(linkProvider));
		link.setEndpoint(true);
		link.setName(name);
		// A null path leaves the link's path unchanged.
		if (path != null) {
			link.setPath(path);
		}
		InternalAPI.LinkDelta delta = new InternalAPI.LinkDelta();
		delta.link = link;
		delta.kind = kind;
		delta.modelinstanceref = modelinstanceref;
		return delta;
	}

	public ReferencesPreferencesAccess getPreferences() {
		return this.prefs;
	}

	public SearchEngine getSearchEngine() {
		return new SearchEngine((ReferenceManager) this);
	}

	public SearchEngine getSearchEngine(boolean ignoreParticipants) {
		return new SearchEngine(ignoreParticipants, (ReferenceManager) this);
	}

	public boolean isTargettable(IFile resource) {
		return Scheduler.isTargettable(resource, (ReferenceManager) this);
	}

	public boolean hasStar() {
		// Reads preferences, which are null before activate and after deactivate.
		return getPreferences().isDisabledWithStar();
	}

	public boolean ignoreContainedLinks(IFile resource) {
		return Scheduler.isIgnoringContainedLinks(resource, (ReferenceManager) this);
	}

	public List<StringMatcher> getEnabledIgnoredResources() {
		return getPreferences().getEnabledIgnoredResources(null);
	}
}
