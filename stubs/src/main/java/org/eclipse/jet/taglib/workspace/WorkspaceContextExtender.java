/*
 * Stand-in for JET's workspace extension of a context
 * (org.eclipse.jet.taglib.workspace.WorkspaceContextExtender, EMF Model-to-Text), which no registry
 * serves: the workspace actions queued in one transformation context, run in order on commit.
 */
package org.eclipse.jet.taglib.workspace;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jet.JET2Context;
import org.eclipse.jet.taglib.JET2TagException;

public class WorkspaceContextExtender {
	private static final Map EXTENDERS = new WeakHashMap();

	private final List actions = new ArrayList();

	private WorkspaceContextExtender() {
	}

	/** @return the extender of that context, made on first use */
	public static synchronized WorkspaceContextExtender getInstance(JET2Context context) {
		WorkspaceContextExtender extender = (WorkspaceContextExtender) EXTENDERS.get(context);
		if (extender == null) {
			extender = new WorkspaceContextExtender();
			EXTENDERS.put(context, extender);
		}
		return extender;
	}

	public void addAction(IWorkspaceAction action) {
		actions.add(action);
	}

	public List getActions() {
		return new ArrayList(actions);
	}

	/** Runs the queued actions in order and empties the queue. */
	public void commit(IProgressMonitor monitor) throws JET2TagException {
		List toRun = new ArrayList(actions);
		actions.clear();
		for (Iterator it = toRun.iterator(); it.hasNext();) {
			((IWorkspaceAction) it.next()).performAction(monitor);
		}
	}
}
