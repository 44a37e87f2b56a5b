package com.ibm.etools.references.internal.management;

import com.ibm.etools.references.InternalAPI.LinkDelta;
import com.ibm.etools.references.internal.InternalReferencesJob;
import com.ibm.etools.references.internal.ThreadPriorityPolicy;
import com.ibm.etools.references.management.ResourceChange;
import com.ibm.etools.references.search.SearchScope;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;

/**
 * Takes the requests for indexing (changed resources, link deltas, triggers) off the callers'
 * threads: they are queued here and added to the scheduler's queue on the job's thread, after
 * which the reference processor is started.
 */
public class AddToIndexJob extends InternalReferencesJob {

	/**
	 * One request for the scheduler. Exactly one of changes, deltas, condition and affected
	 * resources is set.
	 */
	public static class SchedulerItem {
		public List<ResourceChange> changes;

		public List<LinkDelta> deltas;

		public SchedulerCondition condition;

		/** Resources a trigger point affects. */
		public Set<IResource> affectedResources;

		public String triggerPoint;

		public Map<String, String> arguments;

		/** Link models chosen for the resources, when {@link #addedModelDeps} is set. */
		public String[] modelIds;

		public boolean addedModelDeps;

		public SchedulerItem(List<ResourceChange> changes, List<LinkDelta> deltas, SchedulerCondition condition,
				Set<IResource> affectedResources, String triggerPoint, Map<String, String> arguments) {
			this.changes = changes;
			this.deltas = deltas;
			this.condition = condition;
			this.affectedResources = affectedResources;
			this.triggerPoint = triggerPoint;
			this.arguments = arguments;
		}
	}

	private final Scheduler scheduler;

	private final ConcurrentLinkedQueue<SchedulerItem> pending = new ConcurrentLinkedQueue<SchedulerItem>();

	public AddToIndexJob(Scheduler scheduler) {
		super("Link indexer scheduling"); //$NON-NLS-1$
		this.scheduler = scheduler;
	}

	public void addChangeItem(List<ResourceChange> changes) {
		enqueue(new SchedulerItem(changes, null, null, null, null, null));
	}

	public void addLinkDeltas(List<LinkDelta> deltas) {
		enqueue(new SchedulerItem(null, deltas, null, null, null, null));
	}

	public void addTriggerRequest(Set<IResource> affectedResources, String triggerPointId, Map<String, String> arguments) {
		enqueue(new SchedulerItem(null, null, null, affectedResources, triggerPointId, arguments));
	}

	private void enqueue(SchedulerItem item) {
		pending.add(item);
		schedule();
	}

	@Override
	protected IStatus call() {
		boolean modified = false;
		IProgressMonitor monitor = getProgressMonitor();
		SchedulerItem item;
		while ((item = pending.poll()) != null) {
			if (scheduler.addItemToIndex(item, SubMonitor.convert(monitor))) {
				modified = true;
			}
		}
		if (modified) {
			scheduler.scheduleProcessor();
		}
		return Status.OK_STATUS;
	}

	/**
	 * @return whether every queued request was handed to the scheduler
	 */
	public boolean isReady() {
		return pending.isEmpty() && !isRunning();
	}

	/**
	 * Hands the queued requests to the scheduler now, then waits until the reference processor has
	 * reached the point in its queue where everything up to now inside the scope is indexed.
	 */
	public void waitForScope(SearchScope scope, IProgressMonitor monitor) {
		SubMonitor sub = SubMonitor.convert(monitor, 2);
		runPending();
		SchedulerCondition condition = scheduler.getOrCreateCondition(scope);
		if (!condition.isReady()) {
			if (scheduler.addItemToIndex(new SchedulerItem(null, null, condition, null, null, null), sub.newChild(1))) {
				scheduler.scheduleProcessor();
			}
			condition.waitUntilReady(sub.newChild(1));
		}
	}

	/**
	 * @return whether no request waits to be handed to the scheduler
	 */
	public boolean isScopeReady(SearchScope scope, IProgressMonitor monitor) {
		return isReady();
	}

	private void runPending() {
		if (!pending.isEmpty()) {
			wakeUp();
			get();
		}
	}

	/**
	 * Raises the priority of the job's thread to that of the calling thread.
	 */
	public void boostPriority() {
		Thread t = getThread();
		if (t != null) {
			ThreadPriorityPolicy.boostPriority(t, Thread.currentThread());
		}
	}
}
