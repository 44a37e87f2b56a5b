package com.ibm.etools.model2.diagram.web.internal.edithelper.cmds;

import com.ibm.etools.diagram.model.internal.emf.MEdge;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;

/**
 * Carries edges from an edge creation command to the commands composed after it: the create command
 * records the edges that the new one duplicates, and a later command (e.g. one deleting them) reads them.
 */
public class EdgeAdapter implements IAdaptable {
	private final List<MEdge> edges = new ArrayList<MEdge>();

	public void addEdge(MEdge edge) {
		if (edge != null && !edges.contains(edge))
			edges.add(edge);
	}

	/** Records the given edges (each once). */
	public void addAllEdge(List edges) {
		if (edges == null)
			return;
		for (Object o : edges)
			if (o instanceof MEdge)
				addEdge((MEdge) o);
	}

	/** The recorded edges, in the order they were added. */
	public List<MEdge> getEdges() {
		return edges;
	}

	/** The first recorded edge when an edge is asked for, else nothing. */
	public Object getAdapter(Class adapter) {
		if (adapter.isInstance(this))
			return this;
		if (!edges.isEmpty() && adapter.isInstance(edges.get(0)))
			return edges.get(0);
		return null;
	}
}
