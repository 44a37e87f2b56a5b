/*
 * A named thread group under a process node, whose name the user can change. Threads come either
 * from query results or from thread models with a filtered-out flag, and hasFilter records whether
 * filtering shaped this group. getThreads uses that flag to decide whether filtered-out threads
 * are hidden. Timing is summed from the children, and renames and bulk moves fire a group event on
 * the parent process.
 */
package com.ibm.etools.multicore.tuning.views.hotspots.hierarchy;

import com.ibm.etools.multicore.tuning.data.model.api.IProfileQueryResultItem;
import com.ibm.etools.multicore.tuning.data.model.api.IThreadModel;
import com.ibm.etools.multicore.tuning.data.model.api.ITimingModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class ProfileNodeThreadGroup extends ProfileNode {

	private final ProfileNodeProcess process;
	private final List<ProfileNodeThread> threads = new ArrayList<ProfileNodeThread>();
	private String name; // can be set by the user
	/**
	 * Fixed at construction and only reported by getDifference.
	 */
	private final int difference; // difference during the last filter run
	private boolean hasFilter = false;

	protected ProfileNodeThreadGroup(ProfileNodeProcess process, String name, int difference) {
		super(Type.THREAD_GROUP);
		this.process = process;
		this.name = name;
		this.difference = difference;
	}

	/**
	 * hasFilter is set only when this thread is flagged filtered out.
	 */
	protected void addThread(IThreadModel thread, boolean isFilteredOut) {
		addThread(new ProfileNodeThread(this, thread, isFilteredOut));
		if (isFilteredOut)
			hasFilter = true;
	}
	
	/**
	 * A thread from a query result means filtering ran, so hasFilter is set.
	 */
	protected void addThread(IProfileQueryResultItem thread) {
		addThread(new ProfileNodeThread(this, thread));
		hasFilter = true;
	}
	
	protected void addThread(ProfileNodeThread thread) {
		threads.add(thread);
	}

	protected void removeThread(ProfileNodeThread thread) {
		threads.remove(thread);
	}

	/**
	 * Iterates over an array copy because each moveTo removes the thread from its current group's
	 * list. Only one event is fired, after all moves.
	 */
	public void addThreads(Collection<ProfileNodeThread> threads) {
		for (ProfileNodeThread thread : threads.toArray(new ProfileNodeThread[threads.size()]))
			thread.moveTo(this);
		getRoot().fireGroupEvent(getParent());
	}

	@Override
	public ITimingModel getTimingModel(boolean wantFiltered) {
		return computeTimingModelFromChildren(wantFiltered);
	}

	public boolean isEmpty() {
		return threads.isEmpty();
	}

	@Override
	public ProfileNodeProcess getParent() {
		return process;
	}

	@Override
	public String getName() {
		return name;
	}
	
	public int getDifference() {
		return difference;
	}
	
	@Override
	public boolean isFilteredOut() {
		return process.isFilteredOut();
	}

	public void delete() {
		process.deleteThreadGroup(this);
	}

	public void setName(String name) {
		this.name = name;
		getRoot().fireGroupEvent(getParent());
	}

	public List<ProfileNodeThread> getThreads(boolean wantFiltered) {
		// Filtered-out threads are hidden only when filtering is wanted and hasFilter is set;
		// otherwise a sorted copy of every thread is returned.
		if (wantFiltered && hasFilter) {
			List<ProfileNodeThread> filteredThreads = new ArrayList<ProfileNodeThread>();
			for (ProfileNodeThread thread : threads) {
				if (!thread.isFilteredOut())
					filteredThreads.add(thread);
			}
			Collections.sort(filteredThreads, getComparator(wantFiltered));
			return filteredThreads;
		} else {
			List<ProfileNodeThread> result = new ArrayList<ProfileNodeThread>(threads);
			Collections.sort(result, getComparator(wantFiltered));
			return result;
		}
	}
	
	@Override
	public List<? extends IProfileTreeNode> getChildren(boolean wantFiltered) {
		return getThreads(wantFiltered);
	}

	/**
	 * Records each thread ID with this group's current name, so the grouping can be restored
	 * later.
	 */
	protected void buildTreeState(TreeState.Builder builder) {
		for (ProfileNodeThread thread : threads)
			builder.addThreadToGroup(thread.getThreadID(), name);
	}
}
