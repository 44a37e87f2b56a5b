package com.ibm.etools.index.resource;

import com.ibm.etools.index.IIndexListener;
import com.ibm.etools.index.Index;
import com.ibm.etools.index.event.IndexChangedEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;

/**
 * The indexes of the workspace, one per open project, made on first request. Listeners added here
 * hear the changes of every project index.
 */
public class ResourceIndex {
	public static final ResourceIndex INSTANCE = new ResourceIndex();

	private final Map indexes = new HashMap();
	private final List listeners = new ArrayList();
	private final IIndexListener forwarder = new IIndexListener() {
		public void handleIndexChangedEvent(IndexChangedEvent event) {
			IIndexListener[] targets;
			synchronized (listeners) {
				targets = (IIndexListener[]) listeners.toArray(new IIndexListener[listeners.size()]);
			}
			for (int i = 0; i < targets.length; i++)
				targets[i].handleIndexChangedEvent(event);
		}
	};

	protected ResourceIndex() {
	}

	/** The project's index, made when missing; null for a project that is missing or closed. */
	public Index getIndexFor(IProject project) {
		if (project == null || !project.isAccessible())
			return null;
		synchronized (indexes) {
			Index index = (Index) indexes.get(project);
			if (index == null) {
				index = new Index();
				index.addListener(forwarder);
				indexes.put(project, index);
			}
			return index;
		}
	}

	/** Drops the project's index (project removed or closed). */
	public void removeIndexFor(IProject project) {
		Index index;
		synchronized (indexes) {
			index = (Index) indexes.remove(project);
		}
		if (index != null)
			index.removeListener(forwarder);
	}

	/**
	 * Keeps the index as the project's index while the project is open. The index lives in memory:
	 * no caller describes a stored form, so nothing is written to disk.
	 */
	public void saveIndex(Index index, IProject project) {
		if (index == null || project == null || !project.isAccessible())
			return;
		synchronized (indexes) {
			Object old = indexes.put(project, index);
			if (old != index) {
				if (old != null)
					((Index) old).removeListener(forwarder);
				index.addListener(forwarder);
			}
		}
	}

	public void addListener(IIndexListener listener) {
		synchronized (listeners) {
			if (!listeners.contains(listener))
				listeners.add(listener);
		}
	}

	public void removeListener(IIndexListener listener) {
		synchronized (listeners) {
			listeners.remove(listener);
		}
	}
}
