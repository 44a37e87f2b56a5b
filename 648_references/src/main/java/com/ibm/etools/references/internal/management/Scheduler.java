/*
 * Keeps the ordered queue of pending index work for the references index and hands it out one item
 * at a time through getNextItem. That work is resource changes, link deltas and markers for
 * callers waiting on a search scope. Requests reach AddToIndexJob through requestChangeAnalysis,
 * requestTriggeredEnablement and processLinkDeltas. Its SchedulerItem objects come back through
 * addItemToIndex, which filters them, merges them with changes already queued for the same
 * resource, and then inserts them in ScheduleSorter order or appends them and re-sorts. The queue,
 * resource map, condition set, per-project counts and cached priority list are all guarded by the
 * ReentrantLock, while the delayed processor job is guarded by synchronizing on the Scheduler
 * itself. The queue is saved to the reference database by saveItems and restored in the
 * constructor.
 */
package com.ibm.etools.references.internal.management;

import com.ibm.etools.references.InternalAPI;
import com.ibm.etools.references.InternalAPI.LinkDelta;
import com.ibm.etools.references.events.ReferenceEvent;
import com.ibm.etools.references.events.ReferenceEvent.Kind;
import com.ibm.etools.references.internal.CountUpDownLatch;
import com.ibm.etools.references.internal.InternalReferencesJob;
import com.ibm.etools.references.internal.bplustree.db.FatalIOException;
import com.ibm.etools.references.internal.friend.Logger;
import com.ibm.etools.references.internal.friend.Logger.Category;
import com.ibm.etools.references.internal.friend.Logger.Mode;
import com.ibm.etools.references.internal.friend.StringMatcher;
import com.ibm.etools.references.internal.index.ReferenceDatabase;
import com.ibm.etools.references.internal.management.AddToIndexJob.SchedulerItem;
import com.ibm.etools.references.internal.nls.Messages;
import com.ibm.etools.references.internal.resource.FileVisitor;
import com.ibm.etools.references.internal.services.AdditionalResourceService;
import com.ibm.etools.references.internal.services.LinkDetectorService;
import com.ibm.etools.references.internal.services.LinkNodeModelService;
import com.ibm.etools.references.internal.services.LinkTransformerService;
import com.ibm.etools.references.internal.services.ReferenceGeneratorService;
import com.ibm.etools.references.internal.services.ReferenceResolverService;
import com.ibm.etools.references.internal.services.ResourceApproverService;
import com.ibm.etools.references.internal.services.ResourceEnablementService;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.LinkNode;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.management.ResourceChange;
import com.ibm.etools.references.management.SpecializedType;
import com.ibm.etools.references.search.SearchScope;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceStatus;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.core.runtime.jobs.IJobManager;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.osgi.util.NLS;

/**
 * 
 * This code is generally only called from within a synchronized block
 * 
 */
public class Scheduler {

    /**
     * Result of createFilteredIndexItems: the accepted items plus counters that are read only by
     * the trace at the end of addItemToIndex. ignoredContainsLinks counts items that are queued
     * but flagged to skip their own links. ignoredCompletely counts dropped changes or deltas.
     * added counts normal items. additionalItems counts companion resources of added or removed
     * projects. Removals are kept in items but are counted by none of these.
     */
    public class FilteredIndexItems {
        Collection<ItemToIndex> items = new ArrayList<ItemToIndex>();
        public int ignoredContainsLinks;
        public int ignoredCompletely;
        public int added;
        public int additionalItems;

        public void add(ItemToIndex indexItem) {
            items.add(indexItem);
        }
    }

    /**
     * Guards itemQueue, resourceToItem, conditionSet, projectsInScheduler,
     * lastSchedulerPriorityList and currentItem. It is reentrant, so helpers such as getSorter and
     * getExistingCondition can lock again while their caller already holds it.
     */
    private final ReentrantLock lock = new ReentrantLock();

    private final ReferenceDatabase DATABASE;
    private final LinkNodeModelService MODELSERVICE = LinkNodeModelService.getInstance();
    private final ReferenceManager MANAGER;

    /**
     * Used to start indexing runs, to release pending markers, and to request a full rebuild when
     * the saved queue can't be read.
     */
    private final ReferenceProcessor processor;

    /**
     * Pending work in processing order; the head is what getNextItem returns next. Its order
     * matches the current sorter only while lastSchedulerPriorityList equals the sorter's priority
     * list.
     */
    private final LinkedList<ItemToIndex> itemQueue;
    /**
     * Mirrors itemQueue's length so getSize can read it without the lock. Every helper that adds
     * to or removes from the list adjusts it, and both places that clear the list set it back to
     * 0.
     */
    private volatile int size = 0;
    /**
     * Maps a resource to its queued change so that a later change for the same resource can be
     * merged in doReplacements instead of queued twice. Only items that carry a change are entered
     * here; link deltas and condition markers never are.
     */
    private final Map<IResource, ItemToIndex> resourceToItem;

    /**
     * Conditions of callers waiting for a search scope, kept in creation order. Their paths become
     * the sorter's priority list, so adding or removing a condition changes how the queue must be
     * ordered.
     */
    private final LinkedHashSet<SchedulerCondition> conditionSet;
    /**
     * Keeps track of the number of threads running addToIndex in
     * AddToIndexJob.
     */
    private final AtomicInteger addingNodes;

    /**
     * Counts external "not ready" signals made through setExternalReadiness. It starts at zero, so
     * waitForExternalReadiness does not block until some caller counts it up.
     */
    final CountUpDownLatch readinessLatch;

    /**
     * Monitor used only to wake cancelRequestIndexing when addingNodes falls back to zero.
     */
    private final Object ADD_NODES;

    /**
     * Receives the change, trigger and link-delta requests; the SchedulerItem objects it produces
     * are what addItemToIndex consumes.
     */
    private final AddToIndexJob addJob;

    /**
     * Pending job that starts the processor after a maximum delay while the queue is still below
     * the batch threshold. It is read and replaced only inside synchronized(this).
     */
    private InternalReferencesJob delayedProcessorScheduler;

    /**
     * Platform job manager that getRunningJobs queries for other running jobs.
     */
    private final IJobManager manager = Job.getJobManager();

    /**
     * Kept sorted so binarySearch can find a project. Each entry counts the queued items of one
     * project and is removed when its count reaches zero.
     */
    private final List<SchedulerProjectInfo> projectsInScheduler;
    /**
     * Priority list the queue was last sorted with. insertSingle compares it to a fresh sorter to
     * decide whether a binary-search insert still lands in the right place. It starts empty.
     */
    private List<String> lastSchedulerPriorityList;

    /**
     * Item returned by getNextItem that is still being processed, cleared by clearActive. A new
     * condition that would sit at the head becomes ready at once only if it sorts before this
     * item.
     */
    private ItemToIndex currentItem;

    public Scheduler(ReferenceProcessor processor, ReferenceManager manager) {
        super();

        this.projectsInScheduler = new ArrayList<SchedulerProjectInfo>();
        this.lastSchedulerPriorityList = Collections.emptyList();

        // The database comes from the global reference manager, not from the manager parameter.
        this.DATABASE = ReferenceManager.getReferenceManager().getDatabase();
        Assert.isNotNull(processor, "ReferenceProcessor can not be null");
        Assert.isNotNull(manager, "InternalReferenceManager can not be null");

        this.processor = processor;
        this.MANAGER = manager;
        this.conditionSet = new LinkedHashSet<SchedulerCondition>();
        this.itemQueue = new LinkedList<ItemToIndex>();

        this.resourceToItem = new HashMap<IResource, ItemToIndex>();
        this.addJob = new AddToIndexJob(this);
        // The add job runs on the manager's scheduled executor.
        this.addJob.setExecutor(manager.support.getScheduled());
        // A latch count of zero means external readiness is granted from the start.
        this.readinessLatch = new CountUpDownLatch(0);
        this.ADD_NODES = new Object();
        this.addingNodes = new AtomicInteger();

        // Restoring the saved queue must come last, because it fills the collections created above
        // and may ask the processor for an index rebuild.
        loadUnprocessedIndexItems();
    }

    /**
     * @return the lock
     */
    ReentrantLock getLock() {
        return this.lock;
    }

    void doRateLimit(int priority) {
        // Throttling for the given priority is left to the reference manager; no scheduler state
        // is involved.
        MANAGER.doRateLimit(priority);
    }

    private void loadUnprocessedIndexItems() {
        boolean requestReset = false;
        try {
            SavedIndexQueue savedInfo = DATABASE.getSavedIndexQueue();
            if (savedInfo != null) {
                for (ItemToIndex itemToIndex : savedInfo.getSavedLinkNodes()) {
                    // Restored items are appended unsorted and keep their saved order;
                    // addItemUnsorted also rebuilds size and the per-project counts.
                    addItemUnsorted(itemToIndex);
                }
                // A failed Assert.isTrue throws an unchecked exception, which the catch below
                // turns into a rebuild request like a missing queue.
                Assert.isTrue(savedInfo.getSavedLinkNodes().size() == itemQueue.size(), "Loaded size doesn't match actual size: " + savedInfo.getSavedLinkNodes().size() + " vs " + itemQueue.size());
                // Once its items are in the live queue, the saved list is emptied.
                savedInfo.getSavedLinkNodes().clear();
                if (Logger.SHOULD_TRACE_DEBUG) {
                    Logger.trace(Category.DEBUG, size + " persisted indexer items where found", (Throwable) null);
                }
                // The resource map is rebuilt so that new changes can merge with restored ones.
                // Items without a change, such as link deltas, are left out of it.
                for(ItemToIndex info : itemQueue) {
                    if(info.change != null && info.change.getResource() != null) {
                        this.resourceToItem.put(info.change.getResource(), info);
                    }
                }
            } else {
                IStatus status = new Status(IStatus.ERROR, "com.ibm.etools.references", 0, "Errors reading index [queue]. Index will be regenerated.", null);
                Logger.log(status);
                requestReset = true;
            }
        } catch (RuntimeException e) {
            IStatus status = new Status(IStatus.ERROR, "com.ibm.etools.references", 0, "Errors reading index [queue]. Index will be regenerated.", e);
            Logger.log(status);
            requestReset = true;
        }
        // On a missing record or any runtime failure, the partly loaded queue is discarded and a
        // full index rebuild is requested instead.
        if (requestReset) {
            itemQueue.clear();
            size = 0;
            processor.referenceManager.requestRebuildIndex(null);
        }
    }

    private ScheduleSorter getSorter() {
        // Paths of every waiting condition are gathered in the set's creation order. The copy is
        // made under the lock so conditions can't change partway, and a new sorter is built on
        // each call.
        List<IPath> pathPriorities = new ArrayList<IPath>();
        try {
            lock.lock();
            for (SchedulerCondition cond : conditionSet) {
                pathPriorities.addAll(cond.paths);
            }
        } finally {
            lock.unlock();
        }
        return new ScheduleSorter(pathPriorities);
    }

    public void requestChangeAnalysis(List<ResourceChange> changes, IProgressMonitor monitor) {
        // The changes are only handed to the add job here; filtering and queueing happen later in
        // addItemToIndex. The caller's monitor is finished either way.
        SubMonitor mon = SubMonitor.convert(monitor, 1);
        addJob.addChangeItem(changes);
        mon.worked(1);
        if (monitor != null) {
            monitor.done();
        }
    }

    public void requestTriggeredEnablement(Set<IResource> affectedResources, String triggerPointId, Map<String, String> triggerPointArguments, IProgressMonitor monitor) {
        SubMonitor mon = SubMonitor.convert(monitor, 1);
        // The trigger request is expanded into concrete file changes later, in doExpandTriggers.
        addJob.addTriggerRequest(affectedResources, triggerPointId, triggerPointArguments);
        mon.worked(1);
        if (monitor != null) {
            monitor.done();
        }
    }

    public void processLinkDeltas(List<LinkDelta> deltas) {
        // Deltas are queued on the add job and later handled by the deltas branch of
        // addItemToIndex.
        addJob.addLinkDeltas(deltas);
    }

    /**
     * Evaluate resource changes
     * 
     * @param item
     * @param monitor
     * @return
     */
    FilteredIndexItems createFilteredIndexItems(SchedulerItem item, IProgressMonitor monitor) {
        FilteredIndexItems items = new FilteredIndexItems();
        // Items that carry no changes (a condition, deltas or a trigger request) get an empty
        // result, and the monitor is never begun.
        if (item.changes != null) {
            monitor.beginTask("", item.changes.size());
            for (ResourceChange change : item.changes) {
                IResource res = change.getResource();
                monitor.subTask(res.getFullPath().toString());
                // The workspace root itself is skipped without touching any counter.
                if (res.getType() != IResource.ROOT) {
                    ItemToIndex indexItem = new ItemToIndex();
                    indexItem.change = change;
                    // A removal is queued even for a resource that is not targettable, but not
                    // after a fatal error. In that case it falls to the else branch, where the
                    // same fatal-error check drops it and counts it as ignored completely.
                    if (change.isRemove() && !MANAGER.hasFatalError()) {
                        // removals are always indexed
                        items.add(indexItem);
                    } else {
                        // Three checks must all pass before a change is kept: the resource is
                        // targettable, indexing isn't disabled with the star preference, and no
                        // fatal error is recorded.
                        if (isTargettable(res, MANAGER) && !MANAGER.getPreferences().isDisabledWithStar() && !MANAGER.hasFatalError()) {
                            // The resource can still be a link target, but its own contents are
                            // not scanned; it is queued with ignoreContainedLinks set.
                            if (isIgnoringContainedLinks(res, MANAGER)) {
                                if (Logger.SHOULD_TRACE_RESOURCE_DELTA) {
                                    Logger.trace(Category.RESOURCE_DELTA, "ignoreContainedLinks: " + indexItem.change);
                                }
                                indexItem.ignoreContainedLinks = true;
                                items.ignoredContainsLinks++;
                                items.add(indexItem);
                            } else {
                                if (Logger.SHOULD_TRACE_RESOURCE_DELTA) {
                                    Logger.trace(Category.RESOURCE_DELTA, "Normal: " + indexItem.change);
                                }

                                // Model ids already carried by the request are reused; otherwise
                                // they are looked up for each resource.
                                if (item.addedModelDeps) {
                                    indexItem.modelIds = item.modelIds;
                                    indexItem.addedModelDeps = item.addedModelDeps;
                                } else {
                                    indexItem.modelIds = MODELSERVICE.getNodeModelIds(res);
                                }
                                items.added++;
                                items.add(indexItem);
                            }
                        } else {
                            if (Logger.SHOULD_TRACE_RESOURCE_DELTA) {
                                Logger.trace(Category.RESOURCE_DELTA, "Not targettable: " + indexItem.change);
                            }
                            items.ignoredCompletely++;
                        }
                    }
                }
                monitor.worked(1);
            }
            return items;
        }
        return items;
    }

    /**
     * Add resource changes and return true if the queue was modified.
     * 
     * @param item
     *            the scheduler item to add
     * @param monitor
     *            progress monitor that doesn't have begin/done called
     */
    boolean addItemToIndex(SchedulerItem item, IProgressMonitor monitor) {
        // Progress is split into 25 units for filtering and 50 for queueing; the rest of the 100
        // is never claimed.
        SubMonitor sub = SubMonitor.convert(monitor, 100);
        FilteredIndexItems items = createFilteredIndexItems(item, sub.newChild(25));
        if (items.items != null) {
            List<ItemToIndex> additionalItems = new ArrayList<ItemToIndex>();
            for (ItemToIndex indexItem : items.items) {
                // Adding or removing a project also queues companion resources from the
                // additional-resource service. type is 1 for an added project and 2 for a removed
                // one, and that number becomes the kind of each companion's ResourceChange. The
                // companions skip the targettable checks above and carry their own model ids with
                // addedModelDeps set.
                if (indexItem.change != null && indexItem.change.getResource() != null && indexItem.change.getResource().getType() == IResource.PROJECT) {
                    if (indexItem.change.isAdd() || indexItem.change.isRemove()) {
                        int type = 0;
                        if (indexItem.change.isAdd()) {
                            type = 1;
                        } else {
                            type = 2;
                        }
                        Collection<IResource> resources = AdditionalResourceService.getInstance().getAdditionalResources((IProject)indexItem.change.getResource(), type == 2);
                        for (IResource res : resources) {
                            if (res == null) {
                                continue;
                            }
                            ItemToIndex additional = new ItemToIndex();
                            additional.change = new ResourceChange(res, type);
                            additional.addedModelDeps = true;
                            additional.modelIds = MODELSERVICE.getNodeModelIds(res);
                            additionalItems.add(additional);
                        }
                    }
                }
            }
            items.items.addAll(additionalItems);
            items.additionalItems = additionalItems.size();
        }
        // Stays true except when a condition became ready without being queued, or when no change
        // survived filtering.
        boolean queueModified = true;
        try {
            lock.lock();
            // addingNodes is raised under the lock and lowered in the finally block, so
            // cancelRequestIndexing can wait until no thread is inside this section.
            addingNodes.incrementAndGet();
            SubMonitor part1 = sub.newChild(50);
            if (item.condition != null) {
                ItemToIndex i = new ItemToIndex();
                i.condition = item.condition;
                i.addedModelDeps = item.addedModelDeps;
                i.modelIds = item.modelIds;
                // insertSingle returns true when the condition was marked ready instead of being
                // queued, which means the queue did not change.
                queueModified = !insertSingle(i);
            } else if (item.deltas != null) {
                int deltaSize = item.deltas.size();

                part1.beginTask("", deltaSize + 25);
                for (LinkDelta delta : item.deltas) {
                    ItemToIndex info = new ItemToIndex();
                    info.affectedLink = delta.link;
                    info.modelinstanceref = delta.modelinstanceref;
                    IPath path = info.affectedLink == null ? null : info.affectedLink.getPath();
                    IResource javaFile = path == null ? null : path.isRoot() ? 
                            ResourcesPlugin.getWorkspace().getRoot() : ResourcesPlugin.getWorkspace().getRoot().getFile(path);

                    // && binds tighter than ||, so a delta is skipped when its target exists and
                    // is not targettable, or when indexing is disabled with the star, or after a
                    // fatal error. For a delta whose link has no path, javaFile is null and only
                    // the last two conditions matter.
                    if (javaFile != null && !isTargettable(javaFile, MANAGER) || MANAGER.getPreferences().isDisabledWithStar() || MANAGER.hasFatalError()) {
                        items.ignoredCompletely++;
                        continue;
                    }

                    // Kind 1 becomes ADD and kind 2 becomes REMOVE. Any other kind throws out of
                    // the loop; the finally block still releases the lock and lowers addingNodes.
                    if (delta.kind == 1) {
                        info.linkType = ReferenceEvent.Kind.ADD;
                    } else if (delta.kind == 2) {
                        info.linkType = ReferenceEvent.Kind.REMOVE;
                    } else {
                        throw new UnsupportedOperationException("Delta kind not supported");
                    }

                    // Large batches are appended and sorted once at the end, small ones are placed
                    // one by one. With 150 deltas that is 150 appends and one sort; with 20 it is
                    // 20 binary-search inserts. Delta items carry no change, so addToMap leaves
                    // the map alone and returns null.
                    if (deltaSize >= 100) {
                        addItemUnsorted(info);
                        ItemToIndex i = addToMap(info);
                        if (i != null) {
                            Logger.logWarning(Category.SCHEDULE_REPLACEMENT, Mode.DEV, "Found duplicate");
                        }
                    } else {
                        // insert into correct place
                        insertSingle(info);
                    }
                    part1.worked(1);
                    items.added++;
                }
                // The queue is re-sorted only if at least one delta was appended unsorted.
                if (deltaSize >= 100 && items.added > 0) {
                    // no better way to tell if the inserts had to change the
                    // list
                    createSchedule(part1.newChild(25));
                } else {
                    // The unused 25 units are still claimed so the progress total adds up.
                    part1.newChild(25);
                }
            } else if (item.affectedResources != null) {
                // Trigger requests queue nothing here; doExpandTriggers turns them into new change
                // requests.
                doExpandTriggers(item, part1);
            } else {
                doReplacements(item, items.items, part1);
                // If no change survived filtering, the caller is told that the queue is unchanged.
                if (items.items.size() == 0) {
                    queueModified = false;
                }
            }
        } finally {
            // The last thread to leave wakes waiters in cancelRequestIndexing. notifyAll must be
            // called while holding the ADD_NODES monitor.
            if (addingNodes.decrementAndGet() == 0) {
                synchronized (ADD_NODES) {
                    ADD_NODES.notifyAll();
                }
            }
            lock.unlock();
            if (monitor != null) {
                monitor.done();
            }
            // Condition markers produce no summary trace.
            if (item.condition == null && Logger.SHOULD_TRACE_REFERENCE_MANAGER) {
                Logger.trace(Category.REFERENCE_MANAGER, "Add to index finished, added: " + items.added + " Ignored containsLinks: " + items.ignoredContainsLinks + ", Ignored completely: " + items.ignoredCompletely + ", Additional runtime resources: " + items.additionalItems);
            }
        }
        return queueModified;
    }

    /**
     * @param item 
     * @param monitor 
     * 
     */
    private void doExpandTriggers(SchedulerItem item, IProgressMonitor monitor) {
        // Without a trigger point, every file under the affected resources is sent back as a
        // change of kind 12. The changes go to the add job through requestChangeAnalysis and are
        // not queued directly from here.
        if (item.triggerPoint == null) {
            Collection<IResource> resources = getResourcesAndChildren(item.affectedResources);
            List<ResourceChange> changes = new ArrayList<ResourceChange>(resources.size());
            for (IResource r : resources) {
                changes.add(new ResourceChange(r, 12));
            }
            requestChangeAnalysis(changes, monitor);
            return;
        }

        // If the trigger enables any node model, every file under the affected resources is
        // analysed again.
        List<String> modelIds = LinkNodeModelService.getInstance().getTriggeredIds(item.triggerPoint, item.arguments);
        if (!modelIds.isEmpty()) {
            Collection<IResource> resources = getResourcesAndChildren(item.affectedResources);
            List<ResourceChange> changes = new ArrayList<ResourceChange>(resources.size());
            for (IResource r : resources) {
                changes.add(new ResourceChange(r, 12));
            }
            requestChangeAnalysis(changes, monitor);
            return;
        }

        // Otherwise the trigger's link types are gathered from detectors and transformers.
        // Reference types from generators and resolvers add the link types their references are
        // built on.
        Set<String> linkTypes = LinkDetectorService.getInstance().getTriggeredLinkTypes(item.triggerPoint, item.arguments);
        linkTypes.addAll(LinkTransformerService.getInstance().getTriggeredLinkTypes(item.triggerPoint, item.arguments));
        Set<String> refTypes = ReferenceGeneratorService.getInstance().getTriggeredReferenceTypes(item.triggerPoint, item.arguments);
        refTypes.addAll(ReferenceResolverService.getInstance().getTriggeredReferenceTypes(item.triggerPoint, item.arguments));
        for (String refType : refTypes) {
            List<SpecializedType> specialTypes = ReferenceGeneratorService.getInstance().getLinkTypesForRef(refType);
            for (SpecializedType specializedType : specialTypes) {
                linkTypes.add(specializedType.getId());
            }
        }

        // Model providers of the collected link types decide which files are affected; if none are
        // found, nothing is requested.
        modelIds.addAll(LinkDetectorService.getInstance().getModelProvidersIds(linkTypes));
        if (!modelIds.isEmpty()) {
            Collection<IResource> resources = getResourcesAndChildren(item.affectedResources);
            // A file is kept only if at least one of its own model ids is among the collected
            // ones. For example, a file with ids {a, b} stays if a was collected and is dropped if
            // neither was.
            for (Iterator<IResource> iterator = resources.iterator(); iterator.hasNext();) {
                IResource r = iterator.next();
                String[] mIds = LinkNodeModelService.getInstance().getNodeModelIds(r);
                boolean found = false;
                for (String modelId : mIds) {
                    if (modelIds.contains(modelId)) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    iterator.remove();
                }
            }
            List<ResourceChange> changes = new ArrayList<ResourceChange>(resources.size());
            for (IResource r : resources) {
                changes.add(new ResourceChange(r, 12));
            }
            requestChangeAnalysis(changes, monitor);
        }
    }

    /**
     * @param resources
     * @return
     */
    private Collection<IResource> getResourcesAndChildren(Set<IResource> resources) {
        Set<IResource> allResources = new HashSet<IResource>();

        // One visitor collects the files of every given resource tree. The HashSet removes files
        // reached through overlapping inputs.
        FileVisitor visitor = new FileVisitor();
        for (Iterator<IResource> iterator = resources.iterator(); iterator.hasNext();) {
            IResource resource = iterator.next();
                try {
                    resource.accept(visitor);
                } catch (CoreException e) {
                    // Resource errors whose status code falls in any of the four listed ranges
                    // skip just that resource. Any other CoreException stops the whole walk as a
                    // RuntimeException.
                    if (e.getStatus() instanceof IResourceStatus) {
                        int code = e.getStatus().getCode();
                        // skip resources whose status code falls in these ranges
                        if (code >= 66 && code <= 98 || code >= 266 && code <= 298 || code >= 366 && code <= 398 || code >= 566 && code <= 598) {
                            continue;
                        }
                        throw new RuntimeException(e);
                    } else {
                        throw new RuntimeException(e);
                    }
                }
        }
        allResources.addAll(visitor.getFiles());
        return allResources;
    }

    /**
     * Replace items as needed
     */
    private void doReplacements(SchedulerItem item, Collection<ItemToIndex> items, IProgressMonitor monitor) {
        // Half the progress goes to merging and half to the optional re-sort at the end.
        SubMonitor sub = SubMonitor.convert(monitor, 2);
        IProgressMonitor part1 = sub.newChild(1);
        part1.beginTask("", items.size());
        boolean didReplacement = false;
        boolean noop = true;
        ItemToIndex oldIndexItem;
        for (Iterator iterator = items.iterator(); iterator.hasNext();) {
            ItemToIndex indexItem = (ItemToIndex) iterator.next();
            IResource res = indexItem.change.getResource();
            part1.subTask(res.getFullPath().toString());
            // The old entry is removed from the map first. Each branch that keeps a queued item
            // for the resource therefore puts an item back into the map, or leaves it absent.
            oldIndexItem = resourceToItem.remove(res);
            if (oldIndexItem == null) {
                if (Logger.SHOULD_TRACE_SCHEDULE_REPLACEMENT) {
                    Logger.trace(Category.SCHEDULE_REPLACEMENT, "No replacement: " + indexItem);
                }
                // A resource with nothing queued is binary-inserted only while no replacement has
                // happened yet and the batch is under 100. After that, items are appended and the
                // final re-sort orders them.
                if (!didReplacement && items.size() < 100) {
                    insertSingle(indexItem);
                } else {
                    addItemUnsorted(indexItem);
                    ItemToIndex i = addToMap(indexItem);
                    if (i != null) {
                        Logger.logWarning(Category.SCHEDULE_REPLACEMENT, Mode.DEV, "Found duplicate");
                    }
                }
            } else {
                didReplacement = true;
                if (Logger.SHOULD_TRACE_SCHEDULE_REPLACEMENT) {
                    Logger.trace(Category.SCHEDULE_REPLACEMENT, "Replacement: Found old change (" + oldIndexItem + "), not adding new change (" + indexItem + ")");
                }
                // Merge table: ADD then ADD or CHANGE keeps the old ADD. ADD then REMOVE drops the
                // old ADD and queues nothing. REMOVE then ADD drops the old REMOVE and queues
                // nothing. REMOVE then REMOVE or CHANGE keeps the old REMOVE. CHANGE then REMOVE,
                // or a triggered CHANGE then ADD, overwrites the old item in place. When the old
                // item is kept, the map points at the new one while the queued old item takes its
                // flags.
                if (oldIndexItem.change.isAdd()) {
                    if (indexItem.change.isAdd()) {
                        ItemToIndex i = addToMap(indexItem);
                        if (i != null) {
                            Logger.logWarning(Category.SCHEDULE_REPLACEMENT, Mode.DEV, "Found duplicate");
                        }
                        if (oldIndexItem.change.isTrigger() != indexItem.change.isTrigger()) {
                            if (Logger.SHOULD_TRACE_SCHEDULE_REPLACEMENT) {
                                Logger.trace(Category.SCHEDULE_REPLACEMENT, "Replacement: ADD followed by ADD, trigger updated to " + (oldIndexItem.change.isTrigger() || indexItem.change.isTrigger()));
                            }
                            // The kept item is triggered if either change was.
                            oldIndexItem.change.setTrigger(oldIndexItem.change.isTrigger() || indexItem.change.isTrigger());
                        }
                    } else if (indexItem.change.isRemove()) {
                        // remove replaces add
                        if (Logger.SHOULD_TRACE_SCHEDULE_REPLACEMENT) {
                            Logger.trace(Category.SCHEDULE_REPLACEMENT, "Replacement: ADD followed by REMOVE, remove old ADD");
                        }

                        // The matching removal is not queued, so the resource ends up with no
                        // queued item and no map entry.
                        removeFromQueue(oldIndexItem);
                    } else if (indexItem.change.isChange()) {
                        ItemToIndex i = addToMap(indexItem);
                        if (i != null) {
                            Logger.logWarning(Category.SCHEDULE_REPLACEMENT, Mode.DEV, "Found duplicate");
                        }
                        if (oldIndexItem.change.isTrigger() != indexItem.change.isTrigger()) {
                            if (Logger.SHOULD_TRACE_SCHEDULE_REPLACEMENT) {
                                Logger.trace(Category.SCHEDULE_REPLACEMENT, "Replacement: ADD followed by CHANGE, trigger updated to " + (oldIndexItem.change.isTrigger() || indexItem.change.isTrigger()));
                            }
                            oldIndexItem.change.setTrigger(oldIndexItem.change.isTrigger() || indexItem.change.isTrigger());
                        }
                        // When both items carry explicit model dependencies their ids are united:
                        // old {a, b} and new {b, c} give {a, b, c} in HashSet order. When only the
                        // new item carries them, its ids replace the old ones. When only the old
                        // item does, its ids stay.
                        if (oldIndexItem.addedModelDeps && oldIndexItem.addedModelDeps == indexItem.addedModelDeps) {
                            Set<String> merged = new HashSet<String>(oldIndexItem.modelIds.length + indexItem.modelIds.length);
                            merged.addAll(Arrays.asList(oldIndexItem.modelIds));
                            merged.addAll(Arrays.asList(indexItem.modelIds));
                            oldIndexItem.modelIds = merged.toArray(new String[merged.size()]);
                        } else if (oldIndexItem.addedModelDeps != indexItem.addedModelDeps && indexItem.addedModelDeps) {
                            oldIndexItem.modelIds = indexItem.modelIds;
                            oldIndexItem.addedModelDeps = true;
                        }
                    }
                } else if (oldIndexItem.change.isRemove()) {
                    if (indexItem.change.isAdd()) {
                        // add replaces remove
                        if (Logger.SHOULD_TRACE_SCHEDULE_REPLACEMENT) {
                            Logger.trace(Category.SCHEDULE_REPLACEMENT, "Replacement: REMOVE followed by ADD, remove old REMOVE ");
                        }
                        // The add is not queued either, so the resource is left with nothing
                        // pending.
                        removeFromQueue(oldIndexItem);
                    } else if (indexItem.change.isRemove()) {
                        ItemToIndex i = addToMap(indexItem);
                        if (i != null) {
                            Logger.logWarning(Category.SCHEDULE_REPLACEMENT, Mode.DEV, "Found duplicate");
                        }
                        if (oldIndexItem.change.isTrigger() != indexItem.change.isTrigger()) {
                            if (Logger.SHOULD_TRACE_SCHEDULE_REPLACEMENT) {
                                Logger.trace(Category.SCHEDULE_REPLACEMENT, "Replacement: REMOVE followed by REMOVE, update trigger to: " + (oldIndexItem.change.isTrigger() || indexItem.change.isTrigger()));
                            }
                            oldIndexItem.change.setTrigger(oldIndexItem.change.isTrigger() || indexItem.change.isTrigger());
                        }
                    } else if (indexItem.change.isChange()) {
                        ItemToIndex i = addToMap(indexItem);
                        if (i != null) {
                            Logger.logWarning(Category.SCHEDULE_REPLACEMENT, Mode.DEV, "Found duplicate");
                        }
                        if (oldIndexItem.change.isTrigger() != indexItem.change.isTrigger()) {
                            if (Logger.SHOULD_TRACE_SCHEDULE_REPLACEMENT) {
                                Logger.trace(Category.SCHEDULE_REPLACEMENT, "Replacement: REMOVE followed by CHANGE, update trigger to: " + (oldIndexItem.change.isTrigger() || indexItem.change.isTrigger()));
                            }
                            oldIndexItem.change.setTrigger(oldIndexItem.change.isTrigger() || indexItem.change.isTrigger());
                        }
                    }
                } else if (oldIndexItem.change.isChange()) {
                    if (indexItem.change.isAdd()) {
                        // Only a triggered change is converted into the add. For a plain change,
                        // the add is only traced and discarded.
                        if (oldIndexItem.change.isTrigger()) {
                            if (Logger.SHOULD_TRACE_SCHEDULE_REPLACEMENT) {
                                Logger.trace(Category.SCHEDULE_REPLACEMENT, "Replacement: TRIGGERED CHANGED followed by ADD, convert old TRIGGERED CHANGE to new ADD");
                            }
                            // copyFrom overwrites the queued item where it stands. Setting noop to
                            // false forces the re-sort, because the item's kind changed but its
                            // position did not.
                            oldIndexItem.copyFrom(indexItem);
                            resourceToItem.put(oldIndexItem.change.getResource(), oldIndexItem);
                            noop = false;
                        } else {
                            if (Logger.SHOULD_TRACE_SCHEDULE_REPLACEMENT) {
                                Logger.trace(Category.SCHEDULE_REPLACEMENT, "WARNING: (should be IMPOSSIBLE) Replacement:CHANGED followed by ADD");
                            }
                        }
                    } else if (indexItem.change.isRemove()) {
                        if (Logger.SHOULD_TRACE_SCHEDULE_REPLACEMENT) {
                            Logger.trace(Category.SCHEDULE_REPLACEMENT, "Replacement:  CHANGED followed by REMOVE, convert old CHANGE to new REMOVE");
                        }
                        oldIndexItem.copyFrom(indexItem);
                        resourceToItem.put(oldIndexItem.change.getResource(), oldIndexItem);
                        noop = false;
                    } else if (indexItem.change.isChange()) {
                        ItemToIndex i = addToMap(indexItem);
                        if (i != null) {
                            Logger.logWarning(Category.SCHEDULE_REPLACEMENT, Mode.DEV, "Found duplicate");
                        }
                        if (oldIndexItem.change.isTrigger() != indexItem.change.isTrigger()) {
                            if (Logger.SHOULD_TRACE_SCHEDULE_REPLACEMENT) {
                                Logger.trace(Category.SCHEDULE_REPLACEMENT, "Replacement:  CHANGED followed by CHANGE, trigger updated to: " + (oldIndexItem.change.isTrigger() || indexItem.change.isTrigger()));
                            }
                            oldIndexItem.change.setTrigger(oldIndexItem.change.isTrigger() || indexItem.change.isTrigger());
                        }
                        if (oldIndexItem.addedModelDeps && oldIndexItem.addedModelDeps == indexItem.addedModelDeps) {
                            Set<String> merged = new HashSet<String>(oldIndexItem.modelIds.length + indexItem.modelIds.length);
                            merged.addAll(Arrays.asList(oldIndexItem.modelIds));
                            merged.addAll(Arrays.asList(indexItem.modelIds));
                            oldIndexItem.modelIds = merged.toArray(new String[merged.size()]);
                        } else if (oldIndexItem.addedModelDeps != indexItem.addedModelDeps && indexItem.addedModelDeps) {
                            oldIndexItem.modelIds = indexItem.modelIds;
                            oldIndexItem.addedModelDeps = true;
                        }
                    }
                }
            }

            part1.worked(1);
        }

        // re-sort when replacements changed the queue or the batch was large
        if ((didReplacement && !noop) || item.changes.size() >= 100) {
            createSchedule(sub.newChild(1));
        } else {
            sub.newChild(1);
        }
    }

    /**
     * Checks if a resource can be targetted by links Takeaway: Doesn't have to
     * exist
     * 
     * @param resource
     * @param referenceManager
     * @return
     */
    public static boolean isTargettable(IResource resource, ReferenceManager referenceManager) {
        // Checks run in order: enablement service, derived-resource preference, ignored-resource
        // patterns, then resource approvers. Each later check runs only while the resource is
        // still targettable, so the first refusal decides.
        boolean targettable = true;

        if (!ResourceEnablementService.getInstance().isTargettable(resource)) {
            targettable = false;
        }

        // Derived status is checked with CHECK_ANCESTORS, so a file below a derived folder counts
        // as derived. This applies only when the project's preferences ignore derived resources.
        if (targettable && referenceManager.getPreferences().isIgnoredDerived(resource.getProject()) && resource.isDerived(IResource.CHECK_ANCESTORS)) {
            targettable = false;
        }

        if (targettable) {
            // see if any of the names of the classes in the path are in the
            // "ignored segments" list
            IPath path = resource.getFullPath();
            boolean proceed = true;
            if (path.segmentCount() > 0) {
                // The patterns are looked up for the project named by the first path segment, so a
                // path with no segments skips the pattern check.
                IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(path.segment(0));
                if (proceed) {
                    List<StringMatcher> matcher = referenceManager.getPreferences().getEnabledIgnoredResources(project);
                    String[] pathSegments = path.segments();
                    String pathString = path.toString();
                    for (StringMatcher stringMatcher : matcher) {
                        if (!targettable) {
                            break;
                        }
                        // A pattern without a slash is matched against each path segment, so one
                        // matching segment anywhere excludes the resource. A pattern with a slash
                        // must match the whole path string.
                        if (!stringMatcher.containsSlash()) { // Old behavior -
                                                              // check for each
                                                              // segment of path
                            for (String segment : pathSegments) {
                                targettable = !stringMatcher.match(segment);
                                if (!targettable) {
                                    break;
                                }
                            }
                        } else { // New behavior, match against the whole string
                            targettable = !stringMatcher.match(pathString);
                            if (!targettable) {
                                break;
                            }
                        }
                    }
                }
            }
        }
        if (targettable) {
            // Approvers enabled for the project get the final say only when every earlier check
            // passed.
            targettable = ResourceApproverService.getInstance().isTargettable(resource, referenceManager.getPreferences().getEnabledResourceApprovers(resource.getProject()));
        }
        Logger.trace(Category.SCHEDULE_RESOURCE_TARGETABLE, "targettable: " + targettable + ", Resource: " + resource.getFullPath());
        return targettable;
    }

    /**
     * Answers whether a resource's own contents should go unscanned, using the same pattern rules
     * as isTargettable. The enablement service decides first and the project's resource approvers
     * decide last.
     */
    public static boolean isIgnoringContainedLinks(IResource resource, ReferenceManager referenceManager) {
        boolean ignored = false;
        if (!ResourceEnablementService.getInstance().containsLinks(resource)) {
            ignored = true;
        }
        if (!ignored) {
            // see if any of the names of the classes in the path are in the
            // "ignored segments" list
            IPath path = resource.getFullPath();
            boolean proceed = true;
            if (path.segmentCount() > 0) {
                IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(path.segment(0));
                if (proceed) {
                    List<StringMatcher> matcher = referenceManager.getPreferences().getEnabledIgnoredResources(project);
                    String[] pathSegments = path.segments();
                    String pathString = path.toString();
                    for (StringMatcher stringMatcher : matcher) {
                        if (ignored) {
                            break;
                        }
                        if (!stringMatcher.containsSlash()) { // Old behavior -
                                                              // check for each
                                                              // segment of path
                            for (String segment : pathSegments) {
                                // As in isTargettable, a slash-free pattern that matches any
                                // single segment is enough to mark the resource ignored.
                                ignored = stringMatcher.match(segment);
                                if (ignored) {
                                    break;
                                }
                            }
                        } else { // New behavior, match against the whole string
                            ignored = stringMatcher.match(pathString);
                            if (ignored) {
                                break;
                            }
                        }
                    }
                }
            }
        }
        if (!ignored) {
            // The approvers' containsLinks answer is inverted: an approver saying the resource has
            // no links makes it ignored.
            ignored = !ResourceApproverService.getInstance().containsLinks(resource, referenceManager.getPreferences().getEnabledResourceApprovers(resource.getProject()));
        }
        Logger.trace(Category.SCHEDULE_RESOURCE_CONTAINS_LINKS, "ignoredLinks: " + ignored + ", Resource: " + resource.getFullPath());
        return ignored;
    }

    private boolean hasSameSortOrder(ScheduleSorter sorter) {
        // List equality requires the same paths in the same order, so reordering the conditions
        // counts as a change.
        return sorter.getPriorityList().equals(lastSchedulerPriorityList);
    }

    public ItemToIndex removeHead() {
        // Only size is adjusted here; project counts, the resource map and conditions are updated
        // by getNextItem, or by insertSingle for a condition that is dropped from the head.
        ItemToIndex item = itemQueue.poll();
        if (item != null) {
            size--;
        }
        return item;
    }

    /**
     * @param item
     *            SHOULD BE FROM item queue.
     * @return
     */
    private boolean removeFromQueue(ItemToIndex item) {
        // LinkedList.remove matches with equals, which ItemToIndex implements. When this was the
        // project's last queued item, that project's pending markers are released.
        boolean b = itemQueue.remove(item);
        if (b) {
            size--;
            boolean last = decrementProjectItemCount(item);
            if (last) {
                processor.getMarkersJob().releasePendingMarkersForProject(item.change.getResource().getProject());
            }
        }
        return b;
    }

    private void addItemUnsorted(ItemToIndex item) {
        // Every add goes through these helpers so that size and the per-project counts stay in
        // step with the list.
        itemQueue.add(item);
        size++;
        incrementProjectItemCount(item);
    }

    private void addItemAtIndex(int index, ItemToIndex item) {
        itemQueue.add(index, item);
        size++;
        incrementProjectItemCount(item);
    }

    private void incrementProjectItemCount(ItemToIndex item) {
        // The project comes from the change's resource, else from the link's container resource,
        // else from the link path when it has at least two segments. A path like /p/a.html gives
        // project p, and a one-segment path gives no project. Condition markers resolve to no
        // project and are not counted.
        IProject project = null;
        if (item.change != null) {
            project = item.change.getResource().getProject();
        } else if (item.affectedLink != null) {
            LinkNode<IResource> node = item.affectedLink.getContainer();
            if (node != null) {
                project = node.getResource().getProject();
            } else {
                IPath path = item.affectedLink.getPath();
                if (path != null && path.segmentCount() >= 2) {
                    IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
                    if (file != null) {
                        project = file.getProject();
                    }
                }
            }
        }

        if (project != null) {
            SchedulerProjectInfo info = new SchedulerProjectInfo(project);
            // A missing project is inserted where binarySearch says it belongs, at -(result) - 1,
            // so a result of -3 inserts at index 2 and the list stays sorted. A project already
            // present has its count raised.
            int result = Collections.binarySearch(projectsInScheduler, info);
            if (result < 0) {
                int insert = (-result) - 1;
                projectsInScheduler.add(insert, info);
            } else {
                SchedulerProjectInfo cached = projectsInScheduler.get(result);
                cached.increment();
            }
        }
    }

    private boolean decrementProjectItemCount(ItemToIndex item) {
        // Resolves the project the same way as incrementProjectItemCount. Returns true, and flags
        // the item lastInProject, only when this brings the project's count to zero; that entry is
        // then removed.
        IProject project = null;
        if (item.change != null) {
            project = item.change.getResource().getProject();
        } else if (item.affectedLink != null) {
            LinkNode<IResource> node = item.affectedLink.getContainer();
            if (node != null) {
                project = node.getResource().getProject();
            } else {
                IPath path = item.affectedLink.getPath();
                if (path != null && path.segmentCount() >= 2) {
                    IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
                    if (file != null) {
                        project = file.getProject();
                    }
                }
            }
        }

        if (project != null) {
            SchedulerProjectInfo info = new SchedulerProjectInfo(project);
            int result = Collections.binarySearch(projectsInScheduler, info);
            if (result >= 0) {
                SchedulerProjectInfo cached = projectsInScheduler.get(result);
                int newCount = cached.decrement();
                if (newCount == 0) {
                    projectsInScheduler.remove(result);
                    item.lastInProject = true;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Insert the single item though don't insert if condition is ready**
     * 
     * @param info
     * @return true if the condition contained by the item is ready
     */
    private boolean insertSingle(ItemToIndex info) {
        boolean wasReady = false;
        boolean shouldAdd = true;
        // The fast path binary-searches only when the cached order still matches the current
        // priorities, or when the queue is empty and order cannot be off.
        ScheduleSorter sorter = getSorter();
        if (hasSameSortOrder(sorter) || itemQueue.isEmpty()) {
            int index = Collections.binarySearch(itemQueue, info, sorter);
            int insert;
            if (index < 0) {
                insert = (-index) - 1;
                // A condition that belongs at the head is marked ready instead of being queued,
                // provided nothing is being processed or it sorts before the running item.
                if (insert == 0) {
                    if (info.condition != null) {
                        if (currentItem == null) {
                            // doesn't matter if re-sorted, quick set ready
                            info.condition.setReady();
                            wasReady = true;
                        } else {
                            if (sorter.compare(info, currentItem) < 0) {
                                info.condition.setReady();
                                wasReady = true;
                            }
                        }
                    }
                }
            } else {
                // An exact sorter match is inserted at that index unless an equal item is already
                // queued.
                if (queueContains(info)) {
                    shouldAdd = false;
                }
                insert = index;
            }
            if (!wasReady && shouldAdd) {
                addItemAtIndex(insert, info);
                ItemToIndex i = addToMap(info);
                if (i != null) {
                    Logger.logWarning(Category.SCHEDULE_REPLACEMENT, Mode.DEV, "Found duplicate");
                }
            }
            // The cached priority list is refreshed so the next insert can take the fast path
            // again.
            lastSchedulerPriorityList = sorter.getPriorityList();
            printSchedule(false);
        } else {
            // When priorities changed, an item that is not yet queued is appended and the whole
            // queue is re-sorted. A condition that lands at the head is then taken back out and
            // marked ready under the same rule as above.
            if (!queueContains(info)) {
                addItemUnsorted(info);
                ItemToIndex i = addToMap(info);
                if (i != null) {
                    Logger.logWarning(Category.SCHEDULE_REPLACEMENT, Mode.DEV, "Found duplicate");
                }
                // list order is out of date
                createSchedule(null);
                if (info == itemQueue.peek()) {
                    if (info.condition != null) {
                        if (currentItem == null) {
                            // doesn't matter if re-sorted, quick set ready
                            removeHead();
                            info.condition.setReady();
                            wasReady = true;
                        } else {
                            if (sorter.compare(info, currentItem) < 0) {
                                removeHead();
                                info.condition.setReady();
                                wasReady = true;
                            }
                        }
                    }
                }
            }
        }
        return wasReady;
    }

    /**
     * Check if the queue contains a copy of item. Copy meaning that it is not
     * just the same reference, but that it is the same item
     * 
     * @param item
     * @return
     */
    private boolean queueContains(ItemToIndex item) {
        // A linear scan over the whole queue, matching with equals rather than identity.
        return itemQueue.contains(item); // we implement equals for this check
    }

    /**
     * Add the item to the resource -> index item map
     * 
     * @param info
     * @return null unless 2 things were mapped to the same resource, then the
     *         old item is returned
     */
    private ItemToIndex addToMap(ItemToIndex info) {
        // this map is used for matching up changes with other changes
        if (info != null && info.change != null) {
            // Returns the item previously mapped to the resource; callers log "Found duplicate"
            // when it is not null. Items without a change are never mapped.
            return resourceToItem.put(info.change.getResource(), info);
        }
        return null;
    }

    /**
     * should hold the lock while processing items, including poll calls
     * 
     * @return get and remove the next item to be indexed (or null if nothing to
     *         be indexed)
     */
    public ItemToIndex getNextItem() {
        ItemToIndex next = null;
        try {
            lock.lock();
            // removeHead adjusts size; the steps below update the project count, drop the resource
            // mapping and retire the condition. The item becomes currentItem even when it is null,
            // which marks that nothing is running.
            next = removeHead();
            if (next != null) {
                decrementProjectItemCount(next);
                if (next.change != null) {
                    resourceToItem.remove(next.change.getResource());
                }
                if (next.condition != null) {
                    conditionSet.remove(next.condition);
                }
            }
            currentItem = next;
        } finally {
            lock.unlock();
        }
        return next;
    }

    public void clearActive() {
        try {
            lock.lock();
            // With no current item, the next condition that would sit at the head becomes ready
            // immediately.
            currentItem = null;
        } finally {
            lock.unlock();
        }
    }

    private void saveUnprocessedIndexItems() throws FatalIOException {
        // The caller holds the lock. A snapshot copy of the queue is written back into the
        // existing saved record; if there is no record, a RuntimeException is thrown.
        SavedIndexQueue savedInfo = DATABASE.getSavedIndexQueue();
        if (savedInfo != null) {
            savedInfo.setLinkNodeInfos(new ArrayList<ItemToIndex>(itemQueue));
            DATABASE.updateSavedIndexQueue(savedInfo);
            if (Logger.SHOULD_TRACE_DEBUG) {
                Logger.trace(Category.DEBUG, "At shutdown " + itemQueue.size() + " index items were saved, to be resumed during next workbench startup.", (Throwable) null);
            }
        } else {
            throw new RuntimeException(Messages.save_queue_info_not_found);
        }
    }

    public void reset() {
        try {
            lock.lock();
            // All queued work and waiting conditions are dropped without being marked ready.
            // currentItem and any delayed processor job are left as they are.
            itemQueue.clear();
            resourceToItem.clear();
            lastSchedulerPriorityList = Collections.emptyList();
            projectsInScheduler.clear();
            conditionSet.clear();
            size = 0;
        } finally {
            lock.unlock();
        }
    }

    public void saveItems() {
        try {
            lock.lock();
            // The lock keeps the queue from changing while it is copied. Any runtime failure,
            // FatalIOException included, surfaces as one RuntimeException carrying the
            // save-failure message.
            saveUnprocessedIndexItems();
        } catch (RuntimeException e) {
            throw new RuntimeException(Messages.exception_during_save_of_queue, e);
        } finally {
            lock.unlock();
        }
    }

    public int getSize() {
        // A read of the volatile counter without the lock, so it can lag an update in progress.
        return size;
    }

    public boolean isEmpty() {
        try {
            lock.lock();
            return itemQueue.isEmpty();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Note: this should be called to perform a query, but the addition of
     * conditions should be avoided The lock should be held
     * 
     * @return the *existing* condition
     */
    public SchedulerCondition getExistingCondition(Set<IPath> paths) {
        try {
            lock.lock();
            for (SchedulerCondition cond : conditionSet) {
                // Sets are compared by their contents, so {/a, /b} matches {/b, /a} whatever the
                // scope's path order or duplicates.
                if (paths.equals(cond.paths)) {
                    return cond;
                }
            }
            return null;
        } finally {
            lock.unlock();
        }
    }

    public void waitForIndexing(IProgressMonitor monitor, SearchScope scope) {
        try {
            // Three steps of one unit each: wait for manager initialization, flush pending
            // annotation-model edits, then wait on the add job for the scope. Any delayed
            // processor run is started at once first, so the wait doesn't include its delay.
            SubMonitor sub = SubMonitor.convert(monitor);
            sub.beginTask("", 3);
            MANAGER.internalWaitForInit(MonitorPolicy.monitorFor(monitor, sub.newChild(1)));
            MANAGER.getAnnotationModelDocumentProvider().flushChanges(MonitorPolicy.monitorFor(monitor, sub.newChild(1)));
            cancelAndRunNow();
            addJob.waitForScope(scope, MonitorPolicy.monitorFor(monitor, sub.newChild(1)));
        } finally {
            if (monitor != null) {
                monitor.done();
            }
        }
    }

    public boolean isScopeReady(IProgressMonitor monitor, SearchScope scope) {
        try {
            boolean result = false;
            SubMonitor sub = SubMonitor.convert(monitor);
            sub.beginTask("", 3);
            MANAGER.internalWaitForInit(MonitorPolicy.monitorFor(monitor, sub.newChild(1)));
            try {
                lock.lock();
                // Any queued item makes the answer false right away, without flushing edits or
                // asking the add job.
                if (!itemQueue.isEmpty()) {
                    return result;
                }
            } finally {
                lock.unlock();
            }
            MANAGER.getAnnotationModelDocumentProvider().flushChanges(MonitorPolicy.monitorFor(monitor, sub.newChild(1)));
            cancelAndRunNow();
            // Only with an empty queue does the add job decide readiness for the scope.
            result = addJob.isScopeReady(scope, MonitorPolicy.monitorFor(monitor, sub.newChild(1)));
            return result;
        } finally {
            if (monitor != null) {
                monitor.done();
            }
        }
    }

    /**
     * This could be called just prior to indexing or just after adding a single
     * item to the scheduler.
     * 
     * Call {@link Scheduler#lock} before calling this
     */
    public void createSchedule(IProgressMonitor monitor) {
        // The caller must already hold the lock. The new priority list is cached before sorting,
        // and every item's cachedDependencies is reset to -1 before the sort runs. A null monitor
        // is accepted through SubMonitor.convert.
        SubMonitor sub = SubMonitor.convert(monitor, 1);
        sub.subTask(Messages.sorting_items_to_index);
        ScheduleSorter sorter = getSorter();
        lastSchedulerPriorityList = sorter.getPriorityList();
        clearItemCaches();
        Collections.sort(itemQueue, sorter);
        sub.worked(1);
        printSchedule(true);
    }

    private void clearItemCaches() {
        for (Object element : itemQueue) {
            ItemToIndex item = (ItemToIndex) element;
            item.cachedDependencies = -1;
        }
    }

    public void printSchedule(boolean large) {
        // Does nothing unless tracing is on for the chosen category: large for full re-sorts,
        // small for single inserts.
        if (large ? Logger.SHOULD_TRACE_SCHEDULE_LARGE : Logger.SHOULD_TRACE_SCHEDULE_SMALL) {

            Logger.Category c = large ? Category.SCHEDULE_LARGE : Logger.Category.SCHEDULE_SMALL;
            if (!itemQueue.isEmpty()) {
                Logger.trace(c, "Schedule [start]");
                List<String> prorities = getSorter().getPriorityList();
                for (String s : prorities) {
                    Logger.trace(c, "Priority: " + s);
                }
                for (Object element : itemQueue) {
                    ItemToIndex index = (ItemToIndex) element;
                    if (index.change != null) {
                        Logger.trace(c, index.change.toString());
                    } else if (index.condition != null) {
                        Logger.trace(c, index.condition.toString());
                    } else {
                        Logger.trace(c, "Other " + index.toString());
                    }
                }
                Logger.trace(c, "Schedule [end]");
            }
        }
    }

    public void notifyAllConditions() {
        try {
            lock.lock();
            if (!conditionSet.isEmpty()) {
                // Safety net that wakes every waiting caller at once, logged as a warning in
                // development mode. The set is emptied afterwards.
                IStatus status = new Status(IStatus.ERROR, "com.ibm.etools.references", "Something interupted the normal notification process for threads waiting for index to finish. Notifying now to prevent threads from waiting indefinately.");
                Logger.log(Logger.Category.DEBUG, Logger.Severity.WARNING, Logger.Mode.DEV_MANDATORY, status);
                // generate a copy since the conditionReady will attempt to
                // remove itself from the conditionSet
                LinkedHashSet<SchedulerCondition> copy = new LinkedHashSet<SchedulerCondition>(conditionSet);
                for (SchedulerCondition condition : copy) {
                    condition.setReady();
                }
                conditionSet.clear();
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * @param schedulerCondition
     * @return
     */
    public int getItemsBeforeConditionMarker(SchedulerCondition schedulerCondition) {
        try {
            // Counting starts at -1 and rises once per item before the marker. A marker at
            // position 0 returns -1, and one at position 3 returns 2; an absent marker returns the
            // queue length minus one.
            int i = -1;
            lock.lock();
            for (Object element : itemQueue) {
                ItemToIndex index = (ItemToIndex) element;
                if (schedulerCondition == index.condition) {
                    return i;
                }
                i++;
            }
            return i;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Wakes up the add job and waits until no thread is adding nodes.
     */
    void cancelRequestIndexing(IProgressMonitor monitor) {
        boolean interupted = false;

        // The add job is woken and this thread blocks until its current pass completes. It then
        // polls addingNodes, waiting at most 250 ms between checks in case a notify is missed.
        addJob.wakeUp();
        addJob.get(); // wait for the add job

        // wait for queries to finish
        for (;;) {
            if (addingNodes.get() == 0) {
                if (interupted) {
                    Thread.currentThread().interrupt();
                }
                return;
            }

            synchronized (ADD_NODES) {
                try {
                    ADD_NODES.wait(250); // retry in 250ms if miss the signal
                } catch (InterruptedException e) {
                    // An interrupt cancels the monitor but does not end the wait. The interrupt
                    // flag is restored once no thread is adding nodes.
                    if (monitor != null) {
                        monitor.setCanceled(true);
                    }
                    interupted = true;
                }
            }
        }
    }

    public boolean isAddJobReady() {
        return addJob.isReady();
    }

    /**
     * Finds and returns an existing condition or creates a new condition.
     * Existing condition can be ready.
     * 
     * @param scope
     * @return
     */
    public SchedulerCondition getOrCreateCondition(SearchScope scope) {
        try {
            lock.lock();
            // Because the lock is reentrant, the lookup can lock again here. A new condition joins
            // the set, so the next insert sees a changed priority list and takes the re-sort path.
            SchedulerCondition cond = getExistingCondition(new HashSet<IPath>(Arrays.asList(scope.getPaths())));
            if (cond == null) {
                if (Logger.SHOULD_TRACE_DEBUG_CONDITIONS) {
                    Logger.trace(Category.DEBUG_CONDITIONS, "Condition for scope not cached.  New condition created for scope: " + " " + scope);
                }
                cond = new SchedulerCondition(scope, this, processor);
                conditionSet.add(cond);
            }
            return cond;
        } finally {
            lock.unlock();
        }
    }

    public void setExternalReadiness(boolean ready) {
        if (Logger.SHOULD_TRACE_DEBUG_CONDITIONS) {
            Logger.trace(Category.DEBUG_CONDITIONS, "Set external ready: " + ready);
        }
        // Each false counts the latch up and each true counts it down, so paired calls balance
        // out.
        if (ready) {
            readinessLatch.countDown();
        } else {
            readinessLatch.countUp();
        }
    }

    public void waitForExternalReadiness() {
        boolean interrupted = false;
        try {
            // An interrupt does not end the wait; await is retried until it returns normally, and
            // the interrupt flag is then restored.
            for (;;) {
                try {
                    readinessLatch.await();
                    return;
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public void removeCondition(SchedulerCondition cond) {
        try {
            lock.lock();
            conditionSet.remove(cond);
        } finally {
            lock.unlock();
        }
    }

    /**
     * @param condition
     */
    public boolean hasWaitingConditions(SchedulerCondition condition) {
        try {
            lock.lock();
            return conditionSet.contains(condition);
        } finally {
            lock.unlock();
        }
    }

    public int waitingClients() {
        int waitingThreads = 0;
        try {
            lock.lock();
            for (SchedulerCondition cond : conditionSet) {
                // Sums the waiting threads of all conditions; avoidOtherJobs stops yielding as
                // soon as this is above zero.
                waitingThreads += cond.getWaitingThreads().size();
            }
            return waitingThreads;
        } finally {
            lock.unlock();
        }
    }

    void scheduleProcessor() {
        // Batching applies only when the threshold is zero or more and the manager is not
        // interactive; otherwise the processor is scheduled at once. size is read under the lock,
        // and the delayed job is handled under synchronized(this).
        if (InternalAPI.Tweaks.SCHEDULER_MIN_SIZE_BEFORE_INDEX >= 0 && !ReferenceManager.getReferenceManager().isInteractive()) {
            int localSize;
            try {
                lock.lock();
                localSize = size;
            } finally {
                lock.unlock();
            }
            if (localSize >= InternalAPI.Tweaks.SCHEDULER_MIN_SIZE_BEFORE_INDEX) {
                synchronized (this) {
                    if (delayedProcessorScheduler != null) {
                        // A pending delayed job is cancelled; cancelAndWait already runs
                        // doSchedule for it and returns true, so doSchedule is then called here as
                        // well.
                        if (cancelAndWait()) {
                            processor.doSchedule(false);
                        }
                    } else {
                        processor.doSchedule(false);
                    }
                }
            } else {
                synchronized (this) {
                    // Below the threshold, any pending delayed job is cancelled, which runs
                    // doSchedule once, and a new job is scheduled after the maximum wait. With a
                    // threshold of 50 and 10 queued items, indexing starts only when that wait
                    // ends or a later call finds at least 50.
                    cancelAndWait();
                    delayedProcessorScheduler = new InternalReferencesJob() {
                        @Override
                        protected IStatus call() {
                            processor.doSchedule(false);
                            return Status.OK_STATUS;
                        }
                    };
                    delayedProcessorScheduler.schedule(InternalAPI.Tweaks.SCHEDULER_MIN_SIZE_BEFORE_INDEX_MAX_WAIT, TimeUnit.MILLISECONDS);
                }
            }
        } else {
            processor.doSchedule(false);
        }
    }

    private List<Job> getRunningJobs(Object family) {
        // A null family matches all jobs. Only running jobs are kept, and those are dropped if
        // they run on this thread, belong to the ReferenceManager family, carry either marker
        // property, or match the excluded class names or package prefix.
        QualifiedName infrastructureJob = new QualifiedName("org.eclipse.ui", "INFRASTRUCTURE_PROPERTY"); //$NON-NLS-1$ //$NON-NLS-2$
        QualifiedName nonConflictingJob = new QualifiedName("com.ibm.etools.references", "MONITORINGJOB_PROPERTY"); //$NON-NLS-1$ //$NON-NLS-2$
        Thread current = Thread.currentThread();
        List<Job> jobs = new ArrayList<Job>();
        jobs.addAll(Arrays.asList(manager.find(family)));
        for (Iterator<Job> iterator = jobs.iterator(); iterator.hasNext();) {
            Job job = iterator.next();
            if (job.getState() != Job.RUNNING || job.getThread() == current || job.belongsTo(ReferenceManager.class) || job.getProperty(infrastructureJob) != null || job.getProperty(nonConflictingJob) != null || "InputReadJob".equals(job.getClass().getSimpleName()) || "UIMonitor".equals(job.getClass().getSimpleName()) || "MemoryMonitor".equals(job.getClass().getSimpleName()) || job.getClass().getName().indexOf("org.eclipse.epp.usagedata") == 0) {
                iterator.remove();
            }
        }
        return jobs;
    }

    public void avoidOtherJobs(IProgressMonitor monitor) {
        // Yielding is skipped when turned off in the tweaks or when the manager is interactive.
        if (!InternalAPI.Tweaks.SHOULD_AVOID_OTHER_JOBS || MANAGER.isInteractive())
            return;

        SubMonitor sub = SubMonitor.convert(monitor);
        boolean interrupted = false;
        List<Job> jobs = getRunningJobs(null);
        boolean setMsg = false;
        // Polls every 750 ms while other jobs run, until a client waits on a condition, the
        // monitor is cancelled or the manager shuts down. The blocked status is shown once and
        // cleared at the end.
        while (!jobs.isEmpty() && waitingClients() == 0 && !sub.isCanceled() && !MANAGER.isShutdown()) {
            if (!setMsg) {
                IStatus status = new Status(IStatus.INFO, "com.ibm.etools.references", Messages.pause_indexing0);
                sub.setBlocked(status);
                setMsg = true;
            }

            sub.subTask(NLS.bind(Messages.X_files_to_index0, Integer.toString(getSize())));
            // If enabled, the database cache is drained during each pause.
            if (InternalAPI.Tweaks.SHOULD_FLUSH_CACHE_DURING_AVOIDJOBS) {
                MANAGER.getDatabase().drainCache(true);
            }
            try {
                Thread.sleep(750);
            } catch (InterruptedException e) {
                // An interrupt ends the wait, and the flag is restored after the blocked status is
                // cleared.
                interrupted = true;
                break;
            }
            jobs = getRunningJobs(null);
        }

        if (setMsg) {
            sub.clearBlocked();
        }

        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    private void cancelAndRunNow() {
        synchronized (this) {
            // If a delayed run is pending, it is cancelled and joined, and the processor is
            // scheduled now so a waiting caller doesn't sit out the delay.
            if (delayedProcessorScheduler != null) {
                delayedProcessorScheduler.cancelJoin();
                processor.doSchedule(false);
                delayedProcessorScheduler = null;
            }
        }
    }

    private boolean cancelAndWait() {
        synchronized (this) {
            // Same steps as cancelAndRunNow, and the result is true in every case.
            if (delayedProcessorScheduler != null) {
                delayedProcessorScheduler.cancelJoin();
                processor.doSchedule(false);
                delayedProcessorScheduler = null;
            }
        }
        return true;
    }

    public void boostPriority() {
        addJob.boostPriority();
    }

    public void shutdown() {
        // Order matters: wait for adding threads, stop the add job, schedule it once more to
        // handle the remaining requests, stop it again, then start any delayed processor run.
        cancelRequestIndexing(null);
        addJob.cancelJoin();
        addJob.schedule(); // schedules the remaining
        addJob.cancelJoin();
        cancelAndRunNow();
    }

    /**
     * Get a link delta from the queue.
     * 
     * @param link
     * @return LinkDelta or null if there isn't one queued.
     */
    public LinkDelta getQueuedLinkDelta(ILink link) {
        lock.lock();
        try {
            // Items are matched by link identity and the first match wins. The delta is rebuilt
            // with 2 for REMOVE and 1 for ADD, the reverse of the mapping in addItemToIndex; any
            // other kind throws.
            for (Iterator<ItemToIndex> iterator = itemQueue.iterator(); iterator.hasNext();) {
                ItemToIndex item = iterator.next();
                if (item.affectedLink == link) {
                    LinkDelta delta = new LinkDelta();
                    if (item.linkType == Kind.REMOVE) {
                        delta.kind = 2;
                    } else if (item.linkType == Kind.ADD) {
                        delta.kind = 1;
                    } else {
                        throw new RuntimeException("Unknown kind: " + item.linkType);
                    }
                    delta.modelinstanceref = item.modelinstanceref;
                    delta.link = link;
                    return delta;
                }
            }
        } finally {
            lock.unlock();
        }
        return null;
    }

    public ReferenceProcessor getProcessor() {
        return processor;
    }
}
