package com.ibm.etools.multicore.tuning.views.hotspots.hierarchy;

import com.ibm.etools.multicore.tuning.data.model.api.IProfileQueryResultItem;
import com.ibm.etools.multicore.tuning.data.model.api.ITimingModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Profile tree node representing a top-level process group in the process tree.
 */
public class ProfileNodeCategory extends ProfileNode {

	/**
	 * Parent/owning system for this category.
	 */
	private final ProfileNodeSystem system;

	/**
	 * List of processes in this category. May be modified.
	 */
	private final List<ProfileNodeProcess> processes = new ArrayList<ProfileNodeProcess>();

	/**
	 * Name of this category. May be modified.
	 */
	private String name;

	/**
	 * Profile time difference from the first original profile to the selected current profile.
	 */
	private final int difference;

	/**
	 * True if any of the processes in the category contain filtered data.
	 * Once set, this is never reset.
	 */
	private boolean hasFilter = false;

	/**
	 * Constructor.
	 * @param system the system this category belongs to
	 * @param name the name of the process group
	 * @param difference profile difference in seconds from original profile
	 */
	protected ProfileNodeCategory(final ProfileNodeSystem system, final String name, final int difference) {
		super(IProfileTreeNode.Type.CATEGORY);
		this.system = system;
		this.name = name;
		this.difference = difference;
	}

	/**
	 * Add a process to this category.
	 * @param query the new process
	 * @param isFilteredOut true if the query itself is filtered out
	 */
	protected void addProcess(final IProfileQueryResultItem query, final boolean isFilteredOut) {
		addProcess(new ProfileNodeProcess(this, query, isFilteredOut));
		// hasFilter is only ever set here, so processes added through the other overload or later
		// moved in never make the category filter its list.
		if (isFilteredOut)
			this.hasFilter = true;
	}

	protected void addProcess(final ProfileNodeProcess proc) {
		this.processes.add(proc);
	}

	protected void removeProcess(final ProfileNodeProcess proc) {
		this.processes.remove(proc);
	}

	@Override
	public ProfileNodeSystem getParent() {
		return this.system;
	}

	@Override
	public String getName() {
		return this.name;
	}

	/**
	 * @return the profile time difference (in seconds) of this category from the original profile
	 */
	public int getDifference() {
		return this.difference;
	}

	/**
	 * Delete this category. Fires a group change event.
	 */
	public void delete() {
		this.system.deleteCategory(this);
	}

	/**
	 * Returns true if this category has no processes remaining in it.
	 * @return true if this category has no processes remaining in it
	 */
	public boolean isEmpty() {
		return this.processes.isEmpty();
	}

	/**
	 * Rename this category. Fires a group change event.
	 * @param newName the new name. Assumed not null or empty string.
	 */
	public void setName(final String newName) {
		this.name = newName;
		// what we care about is the parent
		final ProfileNodeRoot root = getRoot();
		root.fireGroupEvent(getParent());
	}

	@Override
	public ITimingModel getTimingModel(final boolean filtered) {
		// return sum of children's times
		return computeTimingModelFromChildren(filtered);
	}

	/**
	 * Move the given processes into this category. Fires a group change event.
	 * @param procs list of processes to add to this category
	 */
	public void addProcesses(final Collection<ProfileNodeProcess> procs) {
		// move from the existing process to this new category
		for (final ProfileNodeProcess proc: procs.toArray(new ProfileNodeProcess[procs.size()]))
			proc.moveTo(this);
		// The event names the system, not this category, because category membership under the
		// system has changed.
		getRoot().fireGroupEvent(getParent());
	}

	/**
	 * Returns a list of processes in this category.
	 * @param filtered if true, the process list is filtered
	 * @return a list of processes in this category
	 */
	public List<ProfileNodeProcess> getProcesses(final boolean filtered) {
		// When no process was added as filtered-out, the unfiltered copy is returned even if
		// filtered is true, skipping the per-process check.
		if (filtered && this.hasFilter) {
			// copy only non-filtered processes into a new list
			final List<ProfileNodeProcess> filteredProcs = new ArrayList<ProfileNodeProcess>();
			for (final ProfileNodeProcess proc: this.processes)
				if (!proc.isFilteredOut())
					filteredProcs.add(proc);

			// sort before return
			Collections.sort(filteredProcs, getComparator(filtered));
			return filteredProcs;
		}
		// A copy is sorted so the internal list keeps insertion order and callers cannot mutate
		// it.
		final List<ProfileNodeProcess> result = new ArrayList<ProfileNodeProcess>(this.processes);
		Collections.sort(result, getComparator(filtered));
		return result;
	}

	@Override
	public List<? extends IProfileTreeNode> getChildren(final boolean filtered) {
		return getProcesses(filtered);
	}

	protected void buildTreeState(final TreeState.Builder builder) {
		if (this.processes != null) {
			final String name = getName();
			for (final ProfileNodeProcess proc: this.processes) {
				builder.addProcessToGroup(proc.getPID(), proc.getPPID(), proc.getProcName(), name);
				proc.buildTreeState(builder);
			}
			// An empty group is still recorded so a saved state can recreate a category with no
			// processes.
			if (this.processes.isEmpty())
				builder.addEmptyProcessGroup(name);
		}
	}
}
