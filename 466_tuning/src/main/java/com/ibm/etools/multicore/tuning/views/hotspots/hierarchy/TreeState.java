package com.ibm.etools.multicore.tuning.views.hotspots.hierarchy;

import com.ibm.etools.multicore.tuning.data.model.api.IProcessModel;
import com.ibm.etools.multicore.tuning.views.hotspots.groups.IThreadGrouping;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Immutable snapshot of the user's grouping of a profile tree: which group each process is in,
 * which thread group each thread is in, and the process groups that hold no process.
 */
public final class TreeState implements IThreadGrouping {

	private static final TreeState EMPTY = new Builder().build();

	/** Identifies a process across queries by pid, parent pid and name. */
	public static final class ProcKey {
		private final Integer pid;
		private final Integer ppid;
		private final String name;

		public ProcKey(IProcessModel model) {
			this(model.getPID(), model.getPPID(), model.getName());
		}

		public ProcKey(Integer pid, Integer ppid, String name) {
			this.pid = pid;
			this.ppid = ppid;
			this.name = name;
		}

		@Override
		public boolean equals(Object o) {
			if (!(o instanceof ProcKey))
				return false;
			ProcKey k = (ProcKey) o;
			return eq(pid, k.pid) && eq(ppid, k.ppid) && eq(name, k.name);
		}

		@Override
		public int hashCode() {
			return (pid == null ? 0 : pid.hashCode()) * 31 + (name == null ? 0 : name.hashCode());
		}

		private static boolean eq(Object a, Object b) {
			return a == null ? b == null : a.equals(b);
		}
	}

	/** Collects a tree state; the first group recorded for a process or thread wins. */
	public static final class Builder {
		private final Map<ProcKey, String> processGroups = new HashMap<ProcKey, String>();
		private final Map<Integer, String> threadGroups = new HashMap<Integer, String>();
		private final Set<String> emptyGroups = new LinkedHashSet<String>();

		public Builder addProcessToGroup(Integer pid, Integer ppid, String procName, String group) {
			ProcKey key = new ProcKey(pid, ppid, procName);
			if (!processGroups.containsKey(key))
				processGroups.put(key, group);
			return this;
		}

		public Builder addEmptyProcessGroup(String group) {
			emptyGroups.add(group);
			return this;
		}

		public Builder addThreadToGroup(int tid, String group) {
			if (!threadGroups.containsKey(tid))
				threadGroups.put(tid, group);
			return this;
		}

		/**
		 * Adds the process and thread groups the given state knows and this builder does not yet
		 * (threads of processes never expanded). Its empty groups are not taken: every live group is
		 * recorded already, so an empty group the user deleted stays deleted.
		 */
		public Builder mergeWith(TreeState other) {
			for (Map.Entry<ProcKey, String> e : other.processGroups.entrySet())
				if (!processGroups.containsKey(e.getKey()))
					processGroups.put(e.getKey(), e.getValue());
			for (Map.Entry<Integer, String> e : other.threadGroups.entrySet())
				if (!threadGroups.containsKey(e.getKey()))
					threadGroups.put(e.getKey(), e.getValue());
			return this;
		}

		public TreeState build() {
			Set<String> empty = new LinkedHashSet<String>(emptyGroups);
			// a group that holds a process is not empty
			empty.removeAll(processGroups.values());
			return new TreeState(new HashMap<ProcKey, String>(processGroups), new HashMap<Integer, String>(threadGroups), empty);
		}
	}

	private final Map<ProcKey, String> processGroups;
	private final Map<Integer, String> threadGroups;
	private final Set<String> emptyGroups;

	private TreeState(Map<ProcKey, String> processGroups, Map<Integer, String> threadGroups, Set<String> emptyGroups) {
		this.processGroups = processGroups;
		this.threadGroups = threadGroups;
		this.emptyGroups = emptyGroups;
	}

	public static TreeState empty() {
		return EMPTY;
	}

	public boolean isEmpty() {
		return processGroups.isEmpty() && threadGroups.isEmpty() && emptyGroups.isEmpty();
	}

	/** @return the group of the process, or defaultGroup when the state does not place it */
	public String getProcessGroup(IProcessModel model, String defaultGroup) {
		String group = processGroups.get(new ProcKey(model));
		return group == null ? defaultGroup : group;
	}

	public Set<String> getEmptyProcessGroups() {
		return Collections.unmodifiableSet(emptyGroups);
	}

	@Override
	public String getThreadGroup(int tid) {
		return threadGroups.get(tid);
	}
}
