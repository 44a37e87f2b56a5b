package com.ibm.etools.references.internal.management;

import com.ibm.etools.references.InternalAPI;
import com.ibm.etools.references.events.ErrorEvent;
import com.ibm.etools.references.events.IReferenceListener;
import com.ibm.etools.references.events.IndexListener;
import com.ibm.etools.references.events.ReferenceEvent;
import com.ibm.etools.references.internal.InternalReferencesJob;
import com.ibm.etools.references.internal.ThreadPriorityPolicy;
import com.ibm.etools.references.internal.friend.Logger;
import com.ibm.etools.references.internal.index.InternalReferenceObject;
import com.ibm.etools.references.internal.nls.Messages;
import com.ibm.etools.references.management.BrokenReference;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IReferenceElement;
import com.ibm.etools.references.management.IResolvedReference;
import com.ibm.etools.references.management.LinkNode;
import com.ibm.etools.references.management.ReferenceException;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.search.DefaultSearchRequestor;
import com.ibm.etools.references.search.SearchEngine;
import com.ibm.etools.references.search.SearchPattern;
import com.ibm.etools.references.search.SearchScope;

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
import java.util.PriorityQueue;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.core.runtime.jobs.Job;

/**
 * This job handles the change events and recreates the problem markers.
 */
public class CreateOrUpdateMarkersJob extends InternalReferencesJob implements IReferenceListener, IndexListener {
	
	/**
	 * Running total of link markers, kept in the database under "marker"/"count". It is used to
	 * enforce the maxProblems limit across runs.
	 */
	private class MarkerCount {
		int count;
		
		public MarkerCount(IProgressMonitor monitor) {
			try {
				count = Integer.parseInt(
						ReferenceManager.getReferenceManager().
						getDatabase().readValue(
								"marker", "count", monitor)); //$NON-NLS-1$ //$NON-NLS-2$
			} catch (Exception e) {
				// A missing or unparsable stored value counts as zero markers.
				count = 0;
			}
		}
		
		public void save() {
			try {
				ReferenceManager.getReferenceManager().
						getDatabase().storeValue(
								"marker", "count", Integer.toString(count)); //$NON-NLS-1$ //$NON-NLS-2$
			} catch (Exception e) {
				Logger.logException(Messages.CreateOrUpdateMarkersJob_10, e);
			}
		}
		
		public int increment(int number) {
			count+=number;
			return count;
		}
		
		public int decrement(int number) {
			count-=number;
			return count;
		}
		
		public int getCount() {
			return count;
		}
		
		public void set(int i) {
			this.count = i;
		}
	}
	
	/**
	 * One unit of marker work. Only the type-relevant fields among link, brokenreference and
	 * resource are set. Equal items collapse in the putBack set.
	 */
	static class WorkItem implements IAdaptable {
		public static final int CREATED_DISABLED_MARKER = 1;
		
		public static final int REMOVE_ALL = 2;
		public static final int UPDATE_ALL = 12;
		public static final int REMOVE_FILE_MARKERS = 4;
		public static final int REMOVE_MARKER = 5;
		
		/**
		 * links in the work queue are only for those
		 * that are to be created.
		 */
		public static final int CREATE_MARKER = 6;
		
		public static final int REMOVED = 10;
		public static final int CHANGED = 11;
		
		public final int type;
		public ILink link;
		public BrokenReference brokenreference;
		public IResource resource;
		
		public boolean checkProjects = false;
		
		public WorkItem(int type) {
			// Only the listed type codes are accepted. The codes are not consecutive, for example
			// UPDATE_ALL is 12.
			Assert.isTrue(type==CREATED_DISABLED_MARKER || 
					type == REMOVE_ALL || type == UPDATE_ALL ||
					type == REMOVE_FILE_MARKERS || type == REMOVE_MARKER
					|| type == CREATE_MARKER || type == REMOVED
					|| type == CHANGED, "Invalid type: " + type); //$NON-NLS-1$
			this.type = type;
		}
		
		@Override
		public String toString() {
			String string = ""; //$NON-NLS-1$
			if (type == CREATED_DISABLED_MARKER)
				string+="CREATED_DISABLED_MARKER"; //$NON-NLS-1$
			else
			if (type == REMOVE_ALL)
				string+="REMOVE_ALL"; //$NON-NLS-1$
			else
			if (type == UPDATE_ALL)
				string+="UPDATE_ALL"; //$NON-NLS-1$
			else
			if (type == REMOVE_MARKER)
				string+="REMOVE_MARKER"; //$NON-NLS-1$
			else
			if (type == REMOVE_FILE_MARKERS)
				string+="REMOVE_FILE_MARKERS"; //$NON-NLS-1$
			else
			if (type == CREATE_MARKER)
				string+="CREATE_MARKER"; //$NON-NLS-1$
			else
			if (type == REMOVED)
				string+="REMOVED"; //$NON-NLS-1$
			else
			if (type==CHANGED)
				string+="CHANGED"; //$NON-NLS-1$
			string+=" Link: " + link + " Resource: " + resource; //$NON-NLS-1$ //$NON-NLS-2$
			return string;
		}
		
		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime
					* result
					+ ((brokenreference == null) ? 0 : brokenreference
							.hashCode());
			result = prime * result + ((link == null) ? 0 : link.hashCode());
			result = prime * result
					+ ((resource == null) ? 0 : resource.hashCode());
			result = prime * result + type;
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
			WorkItem other = (WorkItem) obj;
			if (brokenreference == null) {
				if (other.brokenreference != null)
					return false;
			} else if (!brokenreference.equals(other.brokenreference))
				return false;
			if (link == null) {
				if (other.link != null)
					return false;
			} else if (!link.equals(other.link))
				return false;
			if (resource == null) {
				if (other.resource != null)
					return false;
			} else if (!resource.equals(other.resource))
				return false;
			if (type != other.type)
				return false;
			return true;
		}

		/**
		 * Adapts to the item's resource, or to the resource of the link's container, so progress
		 * views can show which file is affected.
		 */
		public Object getAdapter(Class adapter) {
			try {
				if (adapter == IResource.class) {
					if (resource != null) {
						return resource;
					}
					if (link != null) {
						LinkNode<IResource> node = link.getContainer();
						if (node != null) {
							return node.getResource();
						}
					}
					return null;
				} else {
					return null;
				}
			}
			catch (RuntimeException e) {
				Logger.logException("Exception retrieving adapter: " + adapter.getCanonicalName() + " for " +  link, e); //$NON-NLS-1$ //$NON-NLS-2$
			}
			return null;
		}
	}
	
	/**
	 * Pending work items, kept in a priority queue.
	 */
	private final PriorityQueue<WorkItem> itemQueue = new PriorityQueue<WorkItem> (11, new WorkItemComparator());
	private int mySize = 0;
	
	private final ReentrantLock SYNC = new ReentrantLock();
	
	private final ReferenceProcessor processor;
	
	private final Set<ILink> removedLinks = new HashSet<ILink> ();
	private final Set<ILink> changedLinks = new HashSet<ILink> (); 
	
	private final Set<IProject> whichProjects = Collections.synchronizedSet(new HashSet<IProject>());
	
	/**
	 * Constructor.
	 * @param processor
	 */
	public CreateOrUpdateMarkersJob(ReferenceProcessor processor) {
		super(Messages.update_broken_link_problems);
		setExecutor(processor.referenceManager.support.getScheduled());
		
		this.processor = processor;
		// Calling equals(null) on a null processor throws, so construction fails fast when no
		// processor is given.
		this.processor.equals(null);
		
		InternalAPI.registerIndexListener(this);
		
		this.setSystem(true);
		
		// Load the saved markers state
		loadSavedState();
	}
	
	public boolean needsMonitor() {
		return true;
	}

	/**
	 * This methods is called from the constructor.
	 * It loads the saved markers queue state from the database, 
	 * if available, or requests the complete rebuild, if the saved
	 * state is not found.
	 */
	private void loadSavedState() {
		boolean requestReset = false;
		try {
			SavedMarkerQueue savedInfo = ReferenceManager.getReferenceManager().getDatabase().getSavedMarkerQueue();
			if (savedInfo != null) {
				addItems(savedInfo.getSavedMarkerQueue());
				// Every saved item must land in the queue. This fails if marker creation is
				// switched off, because addItems then drops all items.
				Assert.isTrue(savedInfo.getSavedMarkerQueue().size() == itemQueue.size(), "Size doesn't match: " + savedInfo.getSavedMarkerQueue().size() + " vs " + itemQueue.size()); //$NON-NLS-1$ //$NON-NLS-2$
				// Clears the stored queue once it is loaded, so a crash before the next save
				// cannot replay the same items twice.
				savedInfo.getSavedMarkerQueue().clear(); // destroys the saved information, done so that if we ever crash bad information is not reused next time
				if (Logger.SHOULD_TRACE_DEBUG)
					Logger.trace(Logger.Category.DEBUG, itemQueue.size() + " persisted markers items where found", new Throwable [] { null }); //$NON-NLS-1$
			}
			else {
				requestReset = true;
				Status status = new Status(IStatus.ERROR, "com.ibm.etools.references", 0, //$NON-NLS-1$
						"Errors reading index [markers]. Index will be regenerated.", null); //$NON-NLS-1$
				Logger.log(status);
			}
		}
		catch (RuntimeException e) {
			requestReset = true;
			Status status = new Status(IStatus.ERROR, "com.ibm.etools.references", 0, //$NON-NLS-1$
					"Errors reading index [markers]. Index will be regenerated.", e); //$NON-NLS-1$
			Logger.log(status);
		}
		if (requestReset) {
			// When no saved state can be read, all markers are rebuilt rather than trusting what
			// is on disk.
			rebuildAllMarkers();
		}
		else if (itemQueue.size() > 0) {
			doSchedule();
		}
	}
	
	private void addItem(WorkItem item) {
		addItems(Collections.singleton(item));
	}
	
	private void addItems(Collection<WorkItem> item) {
		if (!InternalAPI.Tweaks.SHOULD_CREATE_MARKERS)
			return;
		
		try {
			SYNC.lock();
			mySize+=item.size();
			
			if (Logger.SHOULD_TRACE_MARKERS && item.size()>0) {
				Logger.trace(Logger.Category.MARKERS, "Add items"); //$NON-NLS-1$
				for (WorkItem workItem : item) {
					Logger.trace(Logger.Category.MARKERS, workItem.toString());
				}
			}
			
			itemQueue.addAll(item);
		}
		finally {
			SYNC.unlock();
		}
	}
	
	/**
	 * Returns the next reference change
	 * @return
	 */
	private WorkItem getNextChange() {		
		try {
			SYNC.lock();
			WorkItem item = itemQueue.poll();
			if (item!=null) {
				mySize--;
			}
			return item;
		}
		finally {
			SYNC.unlock();
		}
	}
	
	public void clear() {
		synchronized (whichProjects) {
			whichProjects.clear();
		}
		
		cancel();
		
		try {
			SYNC.lock();
			itemQueue.clear();
			mySize = 0;
			addItem(new WorkItem(WorkItem.REMOVE_ALL));
		}
		finally {
			SYNC.unlock();
		}
		
		doScheduleNow();
	}
	
	public void handleReferenceEvents(java.util.List<ReferenceEvent> events) {
		// changedLinks doubles as the lock for both event sets. flushEvents and hasChanges use the
		// same monitor.
		synchronized (changedLinks) {
			for (ReferenceEvent e : events) {
				// A fatal error throws away pending events, clears everything and queues the
				// disabled marker. Later events in the batch are ignored.
				if (e.getKind() == ReferenceEvent.Kind.FATAL_ERROR) {
					changedLinks.clear();
					removedLinks.clear();
					clear();
					createDisabledProcessorMarker();
					break;
				}
				else if (e.getKind() == ReferenceEvent.Kind.RESET) {
					clear();
				}
				else if (e.getKind() == ReferenceEvent.Kind.REMOVE) {
					if (e.getOriginalElement().getElementType() == IReferenceElement.ElementType.LINK) {
						removedLinks.add((ILink)e.getOriginalElement());
					}
					else if (e.getOriginalElement().getElementType() == IReferenceElement.ElementType.RESOLVED_REFERENCE) {
						try {
							// queues the source link of the removed reference
							ILink link = ((IResolvedReference)e.getOriginalElement()).getSource();
							if (link!=null)
								removedLinks.add(link);
						}
						catch (RuntimeException ex) { }
					}
				}
				else if ((e.getKind() == ReferenceEvent.Kind.ADD ||
						e.getKind() == ReferenceEvent.Kind.CHANGE)
						&& e.getChangedElement().getElementType() == IReferenceElement.ElementType.RESOLVED_REFERENCE) {
					try {
						// creates markers for the updated elements
						ILink link = ((IResolvedReference)e.getChangedElement()).getSource();
						if (link!=null)
							changedLinks.add(link);
					}
					catch (RuntimeException ex) { }
				}
			}
		}
		// Scheduling waits while the processor thread is active; the events stay buffered until
		// the job next runs.
		if ((!changedLinks.isEmpty() || !removedLinks.isEmpty()) && processor.getActiveThread() == null)
			doSchedule();
	}
	
	/**
	 * Flush events from the Set to the queue
	 */
	private void flushEvents() {
		synchronized (changedLinks) {
			// A link that was both removed and changed is handled only as changed, because
			// recreating its markers already deletes the old ones.
			removedLinks.removeAll(changedLinks);
			if (!removedLinks.isEmpty() || !changedLinks.isEmpty()) {
				addLinks(changedLinks, removedLinks);
			}		
			changedLinks.clear();
			removedLinks.clear();
		}
	}
	
	/**
	 * Queues an item to validate if we need to remove its markers
	 * or create new markers.
	 * 
	 * @param changed
	 * @param removed
	 */
	private void addLinks(Collection<ILink> changed, Set<ILink> removed) {
		// Checks removed links.
		List<WorkItem> items = new ArrayList<WorkItem> (changed.size() + removed.size());
		for (ILink l : removed) {
			WorkItem item = new WorkItem(WorkItem.REMOVED);
			item.link = l;
			item.checkProjects = true;
			items.add(item);
		}
		// Changed links are queued up to recreate their markers
		for (ILink l : changed) {
			WorkItem item = new WorkItem(WorkItem.CHANGED);
			item.link = l;
			item.checkProjects = true;
			items.add(item);
		}
		addItems(items);
	}
	
	/**
	 * Schedules the job
	 */
	public void doSchedule() {
		// If the job is already running, it is not scheduled here; pending work is picked up by
		// the finally block's reschedule.
		if (!isRunning()) {
			schedule(InternalAPI.Tweaks.MARKERS_SCHEDULE_DELAY, TimeUnit.MILLISECONDS);
		}
	}
	
	private void doScheduleNow() {
		if (!isRunning()) {
			schedule(0, TimeUnit.MILLISECONDS);
		}
	}
	
	@Override
	protected boolean shouldSchedule() {
		return InternalAPI.Tweaks.SHOULD_CREATE_MARKERS;
	}

	public boolean belongsTo(Object family) {
		if (family == InternalAPI.MARKERS_FAMILY) {
			return true;
		}
		return false;
	}
	
	@Override
	public boolean canControlMonitoringJob() {
		return true;
	}
	@Override
	public IStatus call() {
		// Starts as CANCEL_STATUS, so the job reports cancelled when no workspace is available and
		// the runnable never runs.
		final IStatus[] status = { Status.CANCEL_STATUS };		
		
		IWorkspace space = ResourcesPlugin.getWorkspace();		
        if (space != null) {
        	
        	// wait while a running job holds the workspace root as its rule
        	if (InternalAPI.Tweaks.SHOULD_MARKERS_AVOID_ROOT) {
        		boolean foundRoot = true;
        		boolean interrupted = false;
        		// Loops until a full scan finds no running job whose rule is the workspace root,
        		// sleeping 750 ms after every scan, including the last one. An interrupt does not
        		// end the wait; it only sets a flag.
        		while(foundRoot) {
        			foundRoot = false;

        			// Get a list of jobs that are running
        			List<Job> jobs = getRunningJobs();
        			
        			// Find out if job has the workspace root
        			for (Job job : jobs) {
        				if (ResourcesPlugin.getWorkspace().getRoot() == job.getRule()) {
        					foundRoot = true;
        					break;
        				}
        			}
        			
        			try {
        				// Slight delay before checking the running jobs again
        				Thread.sleep(750);
        			} catch (InterruptedException e) {
        				interrupted = true;
        			}        			
        		}

        		// The interrupt is swallowed during the sleep loop so the wait can finish, then
        		// restored here so callers further up still see it.
        		if (interrupted) {
    				Thread.currentThread().interrupt();
        		}
        	}
        	
        	getMonitoringJob().started(Thread.currentThread());
        	try {
        		// Runs inside a workspace operation with AVOID_UPDATE, so resource change
        		// notifications for the markers created here may be batched rather than sent per
        		// marker.
        		space.run(new IWorkspaceRunnable() {
        			public void run(IProgressMonitor monitor) throws CoreException {
        				status[0] = runInWorkspace(monitor);
        			}
        		}, null, IWorkspace.AVOID_UPDATE, getProgressMonitor());
        	}
        	catch (CoreException e) {
        		status[0] = e.getStatus();
        	}
        }
		
		return status[0];
	}
	
	private List<Job> getRunningJobs() {
		List<Job> jobs = new ArrayList<Job>();
		jobs.addAll(Arrays.asList(Job.getJobManager().find(null)));
		// Remove any jobs that are not running from array list
		Iterator<Job> iterator = jobs.iterator();
		while (iterator.hasNext()) {
			Job job = iterator.next();
			if (job.getState() != Job.RUNNING)
				iterator.remove();			
		}
		return jobs;
	}
	
	/**
	 * This method will process the work queue until it empties.
	 */
	@SuppressWarnings("boxing")
	private IStatus runInWorkspace(IProgressMonitor monitor) throws CoreException {
		if (Logger.SHOULD_TRACE_MARKERS)
			Logger.trace(Logger.Category.MARKERS,"Markers job running"); //$NON-NLS-1$
		
		// Moves the event sets into the priority queue first, so that mySize below already
		// includes them when the monitor is sized.
		flushEvents();
		
		// One extra unit of work covers the MarkerCount read done by root.newChild(1) below.
		SubMonitor root = SubMonitor.convert(monitor, Messages.updating, mySize + 1);
		int maxMarkers = ReferenceManager.getReferenceManager().getPreferences().getMaxProblems();
		
		HashSet <IProject> localWhichProjects;
		synchronized (whichProjects) {
			// Works on a copy so that projects released while this run is in progress are not
			// removed from whichProjects in the finally block.
			localWhichProjects = new HashSet<IProject> (whichProjects); // weak attempt to get better local coherent information about dirty pending flags, still many loopholes possible,  we rely mostly on pending job rescheduling.
		}
		
		// Skipped or deferred items are collected here and re-queued only after the loop ends.
		// Re-adding them inside the loop would poll them straight back and never finish.
		Set<WorkItem> putBack = new HashSet<WorkItem> ();
			
		MarkerCount count = null;
		try {
			count = new MarkerCount(root.newChild(1));
			
			ThreadPriorityPolicy.setMinimumPriority(getThread());
			
			SearchEngine.setSearchHint(EnumSet.of(SearchEngine.SearchHint.NOWAIT));
			
			WorkItem item = getNextChange();
			while (item!=null) {
				try {
					root.setWorkRemaining(mySize);
					
					String path = ""; //$NON-NLS-1$

					// If the type is remove markers or damaged was removed
					// or was staled then we should keep the source around
					// so it is possible to delete the markers
					if (item.link!=null) {
						// Removal-type items are processed even when the link is no longer valid,
						// because their markers still have to be deleted. Any other item with an
						// invalid link is dropped.
						if (item.type == WorkItem.REMOVE_MARKER
								|| item.type == WorkItem.REMOVE_FILE_MARKERS
								|| item.type == WorkItem.REMOVED
								|| item.type == WorkItem.CHANGED
								|| item.link.isValid()) {
							try {
								if (item.link.isValid()) {
									path = item.link.getPath().toString();
								}
							}
							catch (RuntimeException e) {
								// the path cannot be computed, skip this item
								item = getNextChange();
								continue;
							}
						}
						else {
							item = getNextChange();
							continue;
						}
					}
					
					root.subTask(path);
					
					boolean skip = false;
					
					IProject project = null;
					if (item.brokenreference!=null) {
						if (item.brokenreference.getSource()!=null && 
								item.brokenreference.getSource().isValid() && item.brokenreference.getResource()!=null) {
							project = item.brokenreference.getResource().getProject();
						}
					}
					else if (item.link!=null) {
						if (item.link.isValid() && item.link.getContainer()!=null) {
							project = item.link.getContainer().getResource().getProject();
						}
					}
					else if (item.resource!=null) {
						project = item.resource.getProject();
					}
					
					// need to keep important red flag: markers not synced
					if (item.checkProjects && item.type == WorkItem.CHANGED && !localWhichProjects.contains(project)) {
						if (Logger.SHOULD_TRACE_MARKERS)
							Logger.trace(Logger.Category.MARKERS, "Skip: " + item); //$NON-NLS-1$
						putBack.add(item); // we cannot destroy information! We will not know later
						skip = true;
					}
					
					if (!skip) {						
						// processItem returns true when the search was not ready (status code
						// 100), so the item is retried on a later run.
						boolean doPutBack = processItem(item, count, maxMarkers, root.newChild(1));
						if (doPutBack)
							putBack.add(item);
					}
					
					// Checked after each item so that a cancel keeps the work already done, while
					// the remaining items stay in the queue.
					if (root.isCanceled()) {
						break;
					}
				}
				catch (RuntimeException e) {
					// A failure on one item is logged and the loop moves on, so one bad item
					// cannot stall the whole queue.
					ErrorRecovery.handleContributionException(
							Messages.errorMsg_error_while_updating_link_problem_markers, 
							"com.ibm.etools.references", //$NON-NLS-1$
							e, 
							EnumSet.of(ErrorEvent.PresentationHints.LOG));
				}
				
				item = getNextChange();
			}
			if (!putBack.isEmpty()) {
				addItems(putBack);
			}
			
		}
		catch (OperationCanceledException e) {
			return Status.CANCEL_STATUS;
		}
		finally {
			// Skipped when no project was released at the start, so whichProjects is changed only
			// for projects this run actually saw.
			if (!localWhichProjects.isEmpty()) {  // no project was dirty when we started, we do not play with the flag then!
				// we cannot rely on local knowledge, mostly because 
				// of objects added from ReferenceProcessor to the work queue
				boolean hasChanges = hasChanges();
				if (hasChanges) {
					if (!processor.canBeActive()) {
						// A project is cleared from whichProjects only when the processor's
						// scheduler is idle and ready. Only then can no further marker work for it
						// arrive behind this run.
						if (processor.getScheduler().isEmpty() && processor.getScheduler().isAddJobReady()) {
							// opportunity to process marker updates
							synchronized (whichProjects) {
								whichProjects.removeAll(localWhichProjects);  // thats a higher level guarantee, markers will be updated, so the project is not dirty
							}
						}
						
						// Work is still queued, or events are pending, so the job reschedules
						// itself to keep draining.
						schedule();
					}
				}
				else {
					if (!processor.canBeActive()) {
						if (processor.getScheduler().isEmpty() && processor.getScheduler().isAddJobReady()) {
							// opportunity to process marker updates
							synchronized (whichProjects) {
								whichProjects.removeAll(localWhichProjects);  // thats a higher level guarantee, markers will be updated, that the project is not dirty							
							}
						}
						else {
							// Nothing is left here, but the scheduler is still busy, so the
							// processor is scheduled again to get another chance to clear the
							// flags.
							processor.schedule();  // we got lazy, lets be more aggressive trying to remove those flags
						}
					}
				}
			}		
			
			// The marker total is written back even after a cancel or an error, so the limit check
			// on the next run starts from the current count.
			if (count!=null)
				count.save();
			
			// Clears the NOWAIT hint set before the loop, so the hint does not stay on this thread
			// for other searches.
			SearchEngine.clearSearchHint(EnumSet.of(SearchEngine.SearchHint.NOWAIT));
			root.done();
		}
		return Status.OK_STATUS;
	}
	
	/**
	 * Returns true if the item needs to undergo a put back
	 * @param item
	 * @param count
	 * @param maxMarkers
	 * @param monitor
	 * @return
	 * @throws CoreException
	 */
	private boolean processItem(WorkItem item, MarkerCount count, int maxMarkers, IProgressMonitor monitor) throws CoreException {
		if (Logger.SHOULD_TRACE_MARKERS)
			Logger.trace(Logger.Category.MARKERS, "Processing: " + item);  //$NON-NLS-1$
		
		// processItem takes one unit from its caller. Inside, a child with 7 units is split
		// further by each branch's beginTask.
		SubMonitor root = SubMonitor.convert(monitor, 1);
		root.beginTask("", 1); //$NON-NLS-1$
		SubMonitor mon = root.newChild(1, 7);
		
		ILink link = item.link;
		if (item.type == WorkItem.CHANGED) {
			if (link == null) {
				return false;
			}
			// A stale record means the index is about to replace this link, so its markers are
			// left untouched.
			if (((InternalReferenceObject)link).getRecord().isStale()) {
				return false;
			}
			if (ReferenceManager.getReferenceManager().hasFatalError()) {
				if (Logger.SHOULD_TRACE_MARKERS)
					Logger.trace(Logger.Category.MARKERS, "Abort (fatal error): " + link); //$NON-NLS-1$
				return false;
			}
			
			// Check the model for it
			InternalAPI.AnnotationModelDocumentPair model = null;
			if (link.getContainer()==null) {
				if (Logger.SHOULD_TRACE_MARKERS)
					Logger.trace(Logger.Category.MARKERS, "Abort (container==null): " + link); //$NON-NLS-1$
				return false; // no markers on missing resources
			}
			if (link.getContainer().getResource().getType() == IResource.FILE) {
				InternalAPI.AbstractAnnotationModelDocumentProvider listener = 
						ReferenceManager.getReferenceManager().getAnnotationModelDocumentProvider();
				model = listener.getAnnotationModel(
						(IFile)link.getContainer().getResource());
			}
			// Markers are rebuilt only when the file is not open with unsaved changes, because
			// positions taken from the index would not match the editor buffer.
			boolean createMarkers = model==null?true:!model.getBuffer().isDirty();
			if (createMarkers) {
				mon.beginTask("", 3); //$NON-NLS-1$
				// Old markers are always deleted before new ones are created, so the count stays
				// accurate and no duplicates build up.
				count.decrement(deleteMarkerFor(link, mon.newChild(1)));
				if (!link.isValid()) {
					if (Logger.SHOULD_TRACE_MARKERS)
						Logger.trace(Logger.Category.MARKERS, "Link not valid, skipping create new markers: " +  ((InternalReferenceObject)link).getRecord());    //$NON-NLS-1$
				}
				else {
					// relax, we are not synced here!
					boolean scopeReady = ReferenceManager.getReferenceManager().isScopeReady(
							null, SearchEngine.createWorkspaceScope());
					
					try {
						Collection<BrokenReference> refs = link.findBrokenReferences(
								mon.newChild(1), scopeReady);
						if (Logger.SHOULD_TRACE_MARKERS && refs.isEmpty())
							Logger.trace(Logger.Category.MARKERS, "No broken refs: " + link); //$NON-NLS-1$
						SubMonitor create = mon.newChild(1);
						create.beginTask("",refs.size()); //$NON-NLS-1$
						for (BrokenReference ref:refs) {
							IProject project = ref.getResource().getProject();
							int severity = ReferenceManager.getReferenceManager()
									.getBrokenLinkSeverity(project);
							// A negative maxMarkers means no limit. Otherwise creation stops once
							// the stored count reaches the limit, for example at count 500 with a
							// limit of 500.
							if (maxMarkers<0 ||
									count.getCount()<maxMarkers) { // Only create marker if we are within range
								IMarker marker = createMarker(ref, severity); 
								if (marker!=null) {
									count.increment(1);
								}
							}
							create.worked(1);
						}
					}
					catch (ReferenceException ex) {
						// Code 100 marks a search that could not complete yet. Returning true asks
						// the caller to put the item back for another run.
						if (ex.getStatus().getCode() == 100) {
							return true;
						}
					}
				}						
			}
			else {
				if (Logger.SHOULD_TRACE_MARKERS)
					Logger.trace(Logger.Category.MARKERS,"Model is dirty, not creating new markers: " + link);  //$NON-NLS-1$
				mon.worked(1);
			}
		} // Link changed
		else if (item.type==WorkItem.REMOVED) {
			if (link==null) {
				return false;
			}
			if (ReferenceManager.getReferenceManager().hasFatalError()) {
				if (Logger.SHOULD_TRACE_MARKERS)
					Logger.trace(Logger.Category.MARKERS, "Abort (fatal error): " + link); //$NON-NLS-1$
				return false;
			}
			
			// Check the model for it
			InternalAPI.AnnotationModelDocumentPair model = null;
			if (link.getContainer()==null) {
				if (Logger.SHOULD_TRACE_MARKERS)
					Logger.trace(Logger.Category.MARKERS, "Abort (container==null): " + link); //$NON-NLS-1$
				return false; // no markers on missing resources
			}
			if (link.getContainer()!=null && link.getContainer().getResource().getType() == IResource.FILE) {
				InternalAPI.AbstractAnnotationModelDocumentProvider listener = 
						ReferenceManager.getReferenceManager().getAnnotationModelDocumentProvider();
				model = listener.getAnnotationModel(
						(IFile)link.getContainer().getResource());
			}
			boolean createMarkers = model==null?true:!model.getBuffer().isDirty();
			if (createMarkers) {
				count.decrement(deleteMarkerFor(link, mon));
			}
			else {
				mon.worked(1);
			}
		} // Link removed
		else if (item.type == WorkItem.REMOVE_FILE_MARKERS) {
			count.decrement(deleteMarkerFor(item.resource, mon));
		} // Remove markers for a file (resource)
		else if (item.type == WorkItem.REMOVE_MARKER) {
			BrokenReference reference = item.brokenreference;
			if (reference==null) {
				count.decrement(deleteMarkerFor(item.link, mon));
			}
			else {
				count.decrement(deleteMarkerFor(reference.getSource(), mon));
			}
		}
		else if (item.type == WorkItem.CREATE_MARKER) {
			if (ReferenceManager.getReferenceManager().hasFatalError()) {
				return false;
			}
			BrokenReference reference = item.brokenreference;
			if (maxMarkers<0 || count.getCount()<maxMarkers) {
				// Unlike the CHANGED path, this does not check the link's validity or a null
				// resource before reading the project. createMarker checks validity only after
				// this point.
				IProject project = reference.getResource().getProject();
				int severity = ReferenceManager.getReferenceManager().getBrokenLinkSeverity(project);
				
				// Only create marker if we are within range
				IMarker marker = createMarker(reference, severity);
				if (marker!=null) {
					count.increment(1);
				}
			}
			else {
				if (Logger.SHOULD_TRACE_MARKERS)
					Logger.trace(Logger.Category.MARKERS, "Marker not created, limits exceeded. " + //$NON-NLS-1$
							"maxMarkers: " +maxMarkers+", count: " + count.getCount()+link);    //$NON-NLS-1$ //$NON-NLS-2$
			}
		} // Marker created for broken references
		else if (item.type == WorkItem.CREATED_DISABLED_MARKER) {
			// A disabled framework makes the pending per-project sync flags meaningless, so they
			// are dropped.
			whichProjects.clear();
			IMarker marker=null;
			try {
				String DISABLED = "disabled_framework_marker"; //$NON-NLS-1$
				IResource resource = ResourcesPlugin.getWorkspace().getRoot();
				IMarker[] markers = resource.findMarkers("com.ibm.etools.references.linkmarker", false, IResource.DEPTH_ZERO); //$NON-NLS-1$
				boolean found = false;
				for (IMarker m : markers) {
					// Only one disabled marker is ever kept on the workspace root; the DISABLED
					// attribute identifies it.
					if (m.getAttribute(DISABLED)!=null) {
						found = true;
						break;
					}
				}
				if (!found) {
					String completeBrokenText = Messages.errorMsg_Links_indexer_diabled_marker_text;
					marker = resource.createMarker("com.ibm.etools.references.linkmarker"); //$NON-NLS-1$
					marker.setAttribute(DISABLED, true);
					marker.setAttribute(IMarker.MESSAGE, completeBrokenText);
					marker.setAttribute(IMarker.SEVERITY, IMarker.SEVERITY_ERROR);
					
					count.increment(1);
				}
			}
			catch (CoreException e) { }			
		} // Marker created when indexer framework is disabled
		else if (item.type == WorkItem.REMOVE_ALL) {
			whichProjects.clear();
			// The count is reset together with deleting every marker, so it matches the empty
			// workspace state.
			count.set(0);
			removeAll(mon);
		} // Removes all link problem markers
		else if (item.type == WorkItem.UPDATE_ALL) {
			whichProjects.clear();
			count.set(0);
			root.subTask(Messages.CreateOrUpdateMarkersJob_AllMarkersBroken);
			mon.beginTask("", 3); //$NON-NLS-1$
			removeAll(mon.newChild(1));
			// When the index is in fatal error, markers are cleared but not rebuilt, and the
			// disabled marker is queued instead.
			if (ReferenceManager.getReferenceManager().hasFatalError()) {
				createDisabledProcessorMarker();
				return false;
			}
			
			SearchEngine engine = processor.getReferenceManager().getSearchEngine();
			SearchScope scope =  SearchEngine.createWorkspaceScope();
			SearchPattern pattern = SearchPattern.createWildcardPattern();
			DefaultSearchRequestor<ILink> req = new DefaultSearchRequestor<ILink> ();
			// A wildcard search over the whole workspace scope collects every link, each of which
			// is then checked for broken references.
			engine.search(pattern, scope, req, mon.newChild(1));

			Set<ILink> matches = req.getMatches();			
			SubMonitor create = mon.newChild(1);
			create.beginTask("", matches.size()); //$NON-NLS-1$
			for (ILink match : matches) {
				try {
					if (match.isValid()) {
						// relax, we are not synced here!
						boolean scopeReady = ReferenceManager.getReferenceManager().isScopeReady(
								null, SearchEngine.createWorkspaceScope());
						
						Collection<BrokenReference> refs = match.findBrokenReferences(create.newChild(1), scopeReady);
						for (BrokenReference ref:refs) {
							if (maxMarkers<0 ||
									count.getCount()<maxMarkers) { // Only create marker if we are within range
								IProject project = ref.getResource().getProject();
								int severity = ReferenceManager.getReferenceManager().getBrokenLinkSeverity(project);					

								IMarker marker = createMarker(ref, severity);
								if (marker!=null) {
									count.increment(1);
								}
							}
						}
					}
				}
				catch (ReferenceException ex) { // abort
					if (ex.getStatus().getCode() == 100) {
						return true;
					}
				}
			}
		} // Removes markers and readds them
		return false;
	}
	
	/**
	 * markers are not created immediately, it queues up
	 * the markers to be created when the markers thread
	 * is able to process the markers.
	 * 
	 * @param references
	 */
	public void createMarkersFor(java.util.List<BrokenReference> references) {
		Set<IResource> resources = new HashSet<IResource> ();
		List<WorkItem> items = new ArrayList<WorkItem> ();
		
		for (BrokenReference brokenReference: references) {
			resources.add(brokenReference.getResource());
			
			WorkItem item = new WorkItem(WorkItem.CREATE_MARKER);
			item.checkProjects = true;
			item.brokenreference = brokenReference;
			items.add(item);
		}
		
		if (!items.isEmpty()) {
			try {
				SYNC.lock();
				// Adds to the queue directly under the lock rather than through addItems, so
				// SHOULD_CREATE_MARKERS is not checked and no trace is written for these items.
				itemQueue.addAll(items);
				mySize+=items.size();
			}
			finally {
				SYNC.unlock();
			}
			doSchedule();
		}
	}
	
	public void removeMarkersFor(IFile file) {
		WorkItem item = new WorkItem(WorkItem.REMOVE_FILE_MARKERS);
		item.resource = file;
		item.checkProjects = true;
		addItem(item);
	}
	
	public void removeMarkersForLinks(List<ILink> links) {
		List<WorkItem> items = new ArrayList<WorkItem> ();
		for (ILink link : links) {
			WorkItem item = new WorkItem(WorkItem.REMOVE_MARKER);
			item.link = link;
			item.checkProjects = true;
			items.add(item);
		}
		addItems(items);
	}
	
	public void removeMarkersFor(List<BrokenReference> references) {
		List<WorkItem> items = new ArrayList<WorkItem> ();
		for (BrokenReference brokenReference : references) {
			WorkItem item = new WorkItem(WorkItem.REMOVE_MARKER);
			item.checkProjects = true;
			item.brokenreference = brokenReference;
			items.add(item);
		}
		addItems(items);
	}
	
	private IMarker[] removeAll(IProgressMonitor monitor) throws CoreException {
		IMarker[] markers = ResourcesPlugin.getWorkspace().getRoot().findMarkers(
				"com.ibm.etools.references.linkmarker", false, IResource.DEPTH_INFINITE); //$NON-NLS-1$
		SubMonitor mon = SubMonitor.convert(monitor, markers.length);
		for (IMarker marker : markers) {
			delete(marker);
			mon.worked(1);
		}
		return markers;
	}
	
	private void delete(IMarker marker) {
		if (Logger.SHOULD_TRACE_MARKERS) {
			String out = ""; //$NON-NLS-1$
			try {
				Map<?,?> map = marker.getAttributes();
				for (Map.Entry<?,?> entry : map.entrySet()) {
					out += entry.getKey();
					out += "=";  //$NON-NLS-1$
					out += entry.getValue();
					out += ",";  //$NON-NLS-1$
				}
			}
			catch (CoreException e) {
				out += e.getMessage();
			}
			Logger.trace(Logger.Category.MARKERS, "Delete marker: " + out); //$NON-NLS-1$
		}
		try {
			marker.delete();
		} catch (CoreException e) { }
	}
	
	private int deleteMarkerFor(ILink link, IProgressMonitor monitor) {
		int count = 0;
		try {
			if (link != null && link.getContainer() != null) {
				IMarker[] markers = link.getContainer().getResource().
						findMarkers("com.ibm.etools.references.linkmarker", false, IResource.DEPTH_ZERO); //$NON-NLS-1$
				SubMonitor mon = SubMonitor.convert(monitor, markers.length);
				for (IMarker marker : markers) {
					try {
						// refId holds the source link id written by createMarker. Only the markers
						// of this link are deleted, not others on the same resource.
						Integer integer = (Integer)marker.getAttribute("refId"); //$NON-NLS-1$
						if (integer != null && integer.intValue() == link.getId()) {
							delete(marker);
							count++;
						}
					} catch (CoreException e) { }
					mon.worked(1);
				}
			}
		} catch (CoreException e) { }	
		return count;
	}
	
	private int deleteMarkerFor(IResource resource, IProgressMonitor monitor) {
		int count = 0;
		try {
			IMarker[] markers = resource.findMarkers("com.ibm.etools.references.linkmarker", false, IResource.DEPTH_ZERO); //$NON-NLS-1$
			// Every link marker on the resource counts as removed, even if a delete fails silently
			// in delete().
			count  = markers.length;
			SubMonitor mon = SubMonitor.convert(monitor, markers.length);
			for (IMarker marker : markers) {
				delete(marker);
				mon.worked(1);
			}
		} catch (CoreException e) { }	
		return count;
	}
	
	private IMarker createMarker(BrokenReference ref, int severity) {
		IMarker marker = null;
		if (ref.getSource().isValid() && 
				!ref.getSource().getSpecializedType().isInternal() && 
				severity != IMarker.SEVERITY_INFO) {
			IResource resource = ref.getResource();
			if (resource.exists()) {
				try {
					String completeBrokenText = ref.getBrokenText();
					if (completeBrokenText==null) {
						completeBrokenText = "Broken link"; //$NON-NLS-1$
					}
					
					HashMap<String, Object> map = new HashMap<String, Object>();
					map.put(IMarker.MESSAGE, completeBrokenText);
					map.put(IMarker.LINE_NUMBER, ref.getBrokenReferenceRange().getLinenumber());
					map.put(IMarker.CHAR_START, ref.getBrokenReferenceRange().getOffset());
					// CHAR_END is exclusive, offset plus length. For example, offset 40 with
					// length 12 gives the range 40 to 52.
					map.put(IMarker.CHAR_END, ref.getBrokenReferenceRange().getOffset()+ref.getBrokenReferenceRange().getLength());
					map.put(IMarker.SEVERITY, severity);
					
					map.put("refId", ref.getSource().getId()); //$NON-NLS-1$
					map.put("brokenResolvedReferenceId", ref.getBrokenResolvedReferenceId()); //$NON-NLS-1$
					
					// Build the list of known provider ids
					StringBuilder builder = new StringBuilder();
					List<IResolvedReference> refs = ref.getPotentialTargets();
					Iterator<IResolvedReference> iterator = refs.iterator();
					while (iterator.hasNext()) {
						IResolvedReference rr = iterator.next();
						if (rr instanceof InternalReferenceObject) {
							int providerId = ((InternalReferenceObject)rr).getProviderId();
							builder.append(providerId);
							// When the last target is not an InternalReferenceObject, the string
							// can end with a trailing comma.
							if (iterator.hasNext()) {
								builder.append(","); //$NON-NLS-1$
							}
						}
					}
					map.put("providerIds", builder.toString()); //$NON-NLS-1$
					
					// Now stick the data in the created marker
					marker = resource.createMarker("com.ibm.etools.references.linkmarker"); //$NON-NLS-1$
					
					if (Logger.SHOULD_TRACE_MARKERS) {
						String out = ""; //$NON-NLS-1$
						for (Map.Entry<String, Object> entry : map.entrySet()) {
							out += entry.getKey();
							out += "=";  //$NON-NLS-1$
							out += entry.getValue();
							out += ",";  //$NON-NLS-1$
						}
						Logger.trace(Logger.Category.MARKERS, "Created marker: " + out); //$NON-NLS-1$
					}
					
					// All attributes are set in one call so that the marker's attributes are
					// filled in a single update.
					marker.setAttributes(map);
				} catch (CoreException e) { 
					// ignore
				}
				catch (RuntimeException e) {
					Logger.logException(Messages.CreateOrUpdateMarkersJob_11, e);
				}
			}
		}
		return marker;
	}
	
	/**
	 * Reports pending work in either place: items already in the queue, or events not yet flushed
	 * into it.
	 */
	private boolean hasChanges() {
		int s;
		try {
			SYNC.lock();
			s = mySize;
		}
		finally {
			SYNC.unlock();
		}
		if (s>0)
			return true;
		
		boolean hasPendingChanges;
		synchronized (changedLinks) {
			hasPendingChanges = !changedLinks.isEmpty() || !removedLinks.isEmpty(); 
		}
		return hasPendingChanges;
	}
	
	/**
	 * shutdown the job creator
	 */
	public void shutdown() {
		InternalAPI.unregisterIndexListener(this);		
		cancelJoin();
	}

	// Puts a single item in the queue that removes all link
	// problem markers and recreates them for the whole workspace
	public void rebuildAllMarkers() {
		WorkItem item = new WorkItem(WorkItem.UPDATE_ALL);
		addItem(item);
		doScheduleNow();
	}
	
	public void createDisabledProcessorMarker() {
		WorkItem item = new WorkItem(WorkItem.CREATED_DISABLED_MARKER);
		addItem(item);
		doScheduleNow();
	}
	
	/**
	 * This method marks that a certain project should have
	 * the markers created if the they were not generated.
	 * 
	 * The rational here is that at maybe a time when markers
	 * were dirty, they might be created now.
	 * @param project
	 */
	public void releasePendingMarkersForProject(IProject project) {
		if (Logger.SHOULD_TRACE_MARKERS)
			Logger.trace(Logger.Category.MARKERS, "Release pending markers for: " + project);		 //$NON-NLS-1$
		synchronized (whichProjects) {
			whichProjects.add(project);
		}
		// Schedules with no delay so that CHANGED items held back for this project are retried
		// right away.
		schedule (0, TimeUnit.MILLISECONDS);
	}

	/**
	 * Saves the state on workbench shuts down
	 */
	public void persistSavedState() {
		// The lock keeps the queue from changing while it is being saved.
		SYNC.lock();
		try {
			saveWorkQueue();
		}
		catch (RuntimeException e) {
			throw new RuntimeException("Exceptions during save of marker queue", e); //$NON-NLS-1$
		}
		finally {
			SYNC.unlock();
		}		
	}
	
	/**
	 * This method is called from the save method.
	 * It is called to save the currently already sorted queue
	 * The queue should not be used at this stage and should 
	 * only be saved.
	 */
	private void saveWorkQueue() {
		SavedMarkerQueue savedInfo = ReferenceManager.getReferenceManager().getDatabase().getSavedMarkerQueue();
		if (savedInfo!=null) {
			// The live queue object is handed over as it is; no copy is made here.
			savedInfo.setSavedMarkerQueue(itemQueue);
			ReferenceManager.getReferenceManager().getDatabase().updateSavedMarkerQueue(savedInfo);
			if (Logger.SHOULD_TRACE_DEBUG)
				Logger.trace(Logger.Category.DEBUG, "At shutdown " + itemQueue.size() + " pending marker items were saved, to be resumed during next workbench startup." , new Throwable [] { null }); //$NON-NLS-1$ //$NON-NLS-2$
		}
		else {
			throw new RuntimeException("Expected marker queue was not found"); //$NON-NLS-1$
		}
	}

	public void workspaceIndexingStarted() {
	}

	/**
	 * Schedules the job once the workspace indexing finishes.
	 */
	public void workspaceIndexingEnded() {
		doScheduleNow();
	}
}
