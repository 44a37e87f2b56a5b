package com.ibm.etools.multicore.tuning.views.hotspots.hierarchy;

import com.ibm.etools.multicore.tuning.data.model.api.IProcessModel;
import com.ibm.etools.multicore.tuning.data.model.api.IProfileQueryResultItem;
import com.ibm.etools.multicore.tuning.data.model.api.IThreadModel;
import com.ibm.etools.multicore.tuning.data.model.api.ITimingModel;
import com.ibm.etools.multicore.tuning.views.hotspots.groups.IGroupingStrategy;
import com.ibm.etools.multicore.tuning.views.hotspots.groups.IThreadGroupExtension;
import com.ibm.etools.multicore.tuning.views.hotspots.groups.IThreadGrouping;
import com.ibm.etools.multicore.tuning.views.hotspots.groups.ThreadGroupExtensionManager;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.osgi.util.NLS;

/**
 * Profile tree node representing a single process in the process tree.
 */
public class ProfileNodeProcess extends ProfileNode {

	/**
	 * Name to use for default thread grouping node.
	 */
	public static final String CATCH_ALL_GROUP_NAME = Messages.NL_ProfileNodeProcess_catchAll;

	/**
	 * Profile query item. Never null.
	 */
	private final IProfileQueryResultItem queryResult;

	/**
	 * Process profiling result. Never null.
	 */
	private final IProcessModel processModel;

	/**
	 * Parent category for this process.
	 */
	private ProfileNodeCategory categoryNode;

	/**
	 * List of thread groups for this process. May be modified.
	 */
	private List<ProfileNodeThreadGroup> threadGroups;

	/**
	 * True if this process is filtered-out.
	 */
	private final boolean isFilteredOut;

	/**
	 * Constructor.
	 * @param categoryNode the parent category for this process
	 * @param query the model backing this node. Must have IProcessModel profile data.
	 * @param isFilteredOut true if the query itself is filtered-out (does not consider its children)
	 */
	protected ProfileNodeProcess(final ProfileNodeCategory categoryNode, final IProfileQueryResultItem query, final boolean isFilteredOut) {
		super(IProfileTreeNode.Type.PROCESS);
		this.categoryNode = categoryNode;
		this.queryResult = query;
		this.processModel = (IProcessModel)query.getProfileData();
		this.isFilteredOut = isFilteredOut;
	}

	@Override
	public boolean isFilteredOut() {
		return this.isFilteredOut;
	}

	/**
	 * Move this process to a new parent category.
	 * @param newCategory the new category for this process
	 */
	protected void moveTo(final ProfileNodeCategory newCategory) {
		this.categoryNode.removeProcess(this);
		newCategory.addProcess(this);
		this.categoryNode = newCategory;
	}

	@Override
	public ProfileNodeCategory getParent() {
		return this.categoryNode;
	}

	@Override
	public String getName() {
		return NLS.bind(Messages.NL_Process_Specific, this.processModel.getPID(), this.processModel.getName());
	}

	/**
	 * True if this process has been initialized (i.e. getThreadGroups() has been called at least once).
	 * Different from getThreadGroups().isEmpty() which could have the same result if there are no thread groups defined, although it is a bad practice
	 * to create a process with no threads in it.
	 * @return true if this process has been initialized (i.e. getThreadGroups() has been called at least once)
	 */
	protected boolean isInitialized() {
		return this.threadGroups != null;
	}

	private void initializeThreadGroups() {
		// The grouping saved with the opened profile is tried first.
		IThreadGrouping grouping = getRoot().getInitialTreeState();
		final List<IThreadModel> threads = getRoot().getHotspotsModel().getThreads(this.processModel);

		// Check the opened profile grouping to see if it has a model for this process
		// PERF we assume that there is a constant grouping strategy for a given hotspots file
		if (!threads.isEmpty()) {
			// Only the first thread is probed: if the saved grouping knows it, the whole process
			// is assumed to be covered by that grouping; otherwise the current extension's
			// strategy builds a fresh one.
			final int sampleThreadId = threads.get(0).getThreadID();
			final String group = grouping.getThreadGroup(sampleThreadId);
			if (group == null) {
				final IThreadGroupExtension extension = ThreadGroupExtensionManager.instance().getCurrentExtension();
				final IGroupingStrategy strategy = extension.getStrategy();
				grouping = strategy.createGrouping(getRoot().getHotspotsModel(), this.processModel);
			}
		}
		// Also reached with an empty thread list, which leaves threadGroups non-null but empty, so
		// the process counts as initialized.
		groupThreads(grouping, threads);
	}

	/**
	 * Apply the thread grouping strategy to this process, and then fire an event to notify listeners.
	 * @param strategy thread grouping strategy to apply to this process
	 * @see IThreadGroupExtension
	 */
	public void applyThreadGroupingStrategy(final IGroupingStrategy strategy) {
		applyThreadGroupingStrategy(strategy, true);
	}

	/**
	 * @param strategy thread grouping strategy to apply to this process
	 * @param fireEvent true if we should fire an event for this tree change
	 * @see IThreadGroupExtension
	 */
	protected void applyThreadGroupingStrategy(final IGroupingStrategy strategy, final boolean fireEvent) {

		// Apply the strategy to this process
		final IThreadGrouping grouping = strategy.createGrouping(getRoot().getHotspotsModel(), this.processModel);
		final List<IThreadModel> threads = getRoot().getHotspotsModel().getThreads(this.processModel);

		// Replaces every existing thread group, including any user-created ones.
		groupThreads(grouping, threads);
		if (fireEvent) {
			getRoot().fireGroupEvent(this);
		}
	}

	private void groupThreads(final IThreadGrouping grouping, final List<IThreadModel> threads) {
		// map of group name -> list of threads to go in the group
		final Map<String, List<IThreadModel>> groupMappings = new HashMap<String, List<IThreadModel>>();

		// iterate over threads
		for (final IThreadModel thread: threads) {
			// compute thread group name
			String name = grouping.getThreadGroup(thread.getThreadID());
			if (name == null) {
				// Threads the grouping does not place all share one catch-all group.
				name = CATCH_ALL_GROUP_NAME;
			}

			// add the thread to the group
			List<IThreadModel> group = groupMappings.get(name);
			if (group == null)
				groupMappings.put(name, group = new ArrayList<IThreadModel>());
			group.add(thread);
		}

		// same thing, but with query filter
		// Note that a filtered query has one thread child for each process child - even if the process doesn't contain any data
		// - but we're only interested in 'real' threads that appear in the model/base query
		Map<Integer, IProfileQueryResultItem> remainingThreads = null;
		Map<String, Integer> filterCounts = null; // corresponds to remainingThreads
		// An empty child list means the query carries no per-thread filter data; the maps then
		// stay null and no thread is marked filtered-out unless the process itself is.
		final List<IProfileQueryResultItem> filteredThreads = this.queryResult.getChildren();
		if (!filteredThreads.isEmpty()) {
			remainingThreads = new HashMap<Integer, IProfileQueryResultItem>();
			filterCounts = new HashMap<String, Integer>();
			for (final IProfileQueryResultItem item: filteredThreads) {
				// compute thread group name
				final Integer threadId = ((IThreadModel)item.getProfileData()).getThreadID();
				String name = grouping.getThreadGroup(threadId.intValue());
				if (name == null) {
					name = CATCH_ALL_GROUP_NAME;
				}

				// store in the remaining filter info
				remainingThreads.put(threadId, item);
				final Integer count = filterCounts.get(name);
				// Counts filtered threads per group name, e.g. three filtered threads in group "A"
				// give {"A"=3}; this feeds the group's difference.
				filterCounts.put(name, count == null ? 1 : count.intValue() + 1);
			}
		}

		// Set thread groups
		this.threadGroups = new ArrayList<ProfileNodeThreadGroup>(groupMappings.size());
		for (final Map.Entry<String, List<IThreadModel>> group: groupMappings.entrySet()) {
			final String name = group.getKey();
			final List<IThreadModel> results = group.getValue();
			final int difference = ProfileNodeSystem.getDifference(name, results, filterCounts);
			final ProfileNodeThreadGroup threadGroup = new ProfileNodeThreadGroup(this, name, difference);
			for (final IThreadModel thread: results) {
				final IProfileQueryResultItem queryResult = remainingThreads == null ? null : remainingThreads.get(thread.getThreadID());
				// With filter data present, a thread missing from the filtered children was
				// removed by the filter and is marked filtered-out.
				if (queryResult == null) {
					// mark as filtered-out - if the query itself is filtered, then all objects are filtered
					threadGroup.addThread(thread, this.isFilteredOut || (remainingThreads != null));
				} else {
					threadGroup.addThread(queryResult);
				}
			}
			this.threadGroups.add(threadGroup);
		}
	}

	/**
	 * Create a new thread group with the given listed threads inside.
	 * This method fires a group change event for the parent category.
	 * @param threads a list of threads to move to the new group
	 * @param name the name of the new thread group
	 * @return the new thread group
	 */
	public ProfileNodeThreadGroup createThreadGroup(final Collection<ProfileNodeThread> threads, final String name) {
		// A user-created group starts with a difference of zero.
		final ProfileNodeThreadGroup newThreadGroup = new ProfileNodeThreadGroup(this, name, 0);
		for (final ProfileNodeThread thread: threads)
			thread.moveTo(newThreadGroup);
		// The new group is added after the moves so the threads have already left their old
		// groups.
		this.threadGroups.add(newThreadGroup);
		// The category is refreshed, not this process, although the change is to the process's
		// children.
		getRoot().fireGroupEvent(getParent());
		return newThreadGroup;
	}

	/**
	 * Delete the given thread group.
	 * This method fires a group change event for this process if any change was made.
	 * @param threadGroup the thread group to delete
	 * @return true if the group was deleted (if the given group was a descendant of this process)
	 */
	public boolean deleteThreadGroup(final ProfileNodeThreadGroup threadGroup) {
		// Throws a NullPointerException if called before the thread groups are initialized.
		final boolean removed = this.threadGroups.remove(threadGroup);
		if (removed)
			getRoot().fireGroupEvent(this);
		return removed;
	}

	/**
	 * @param filtered if true, the thread group list is filtered
	 * @return a list of thread groups for this process
	 */
	public List<ProfileNodeThreadGroup> getThreadGroups(final boolean filtered) {
		// lazily initialize the thread groups
		if (this.threadGroups == null) {
			initializeThreadGroups();
		}

		// note: we need to create a copy of the list because the sort method has side-effects
		final List<ProfileNodeThreadGroup> result = new ArrayList<ProfileNodeThreadGroup>(this.threadGroups);
		Collections.sort(result, getComparator(filtered));
		return result;
	}

	@Override
	public List<? extends IProfileTreeNode> getChildren(final boolean filtered) {
		return getThreadGroups(filtered);
	}

	@Override
	public IProfileQueryResultItem getQueryResult() {
		return this.queryResult;
	}

	@Override
	public ITimingModel getTimingModel(final boolean filtered) {
		if (this.queryResult == null) {
			return this.processModel;
		}
		return filtered ? (ITimingModel)this.queryResult : this.processModel;
	}

	@Override
	public IProcessModel getProfileData() {
		return this.processModel;
	}

	/**
	 * @return the process ID of this process
	 */
	public int getPID() {
		return this.processModel.getPID();
	}

	/**
	 * @return the parent PID of this process, or null if none was found
	 */
	public Integer getPPID() {
		return this.processModel.getPPID();
	}

	/**
	 * Shortcut to this.getProfileData().getName()
	 * @return the name of this process, corresponds to this.getQueryResult().getProfileData().getName()
	 */
	public String getProcName() {
		return this.processModel.getName();
	}

	protected void buildTreeState(final TreeState.Builder builder) {
		// Uninitialized processes are skipped so building a state never forces thread grouping;
		// their grouping is later taken from the merged initial state.
		if (this.threadGroups != null) {
			for (final ProfileNodeThreadGroup threadGroup: getThreadGroups(false)) {
				threadGroup.buildTreeState(builder);
			}
		}
	}
}
